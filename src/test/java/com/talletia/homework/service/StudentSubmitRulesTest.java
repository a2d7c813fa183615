/*
 * Checks what happens to hand-ins waiting in the local database. The commit broadcast receiver is
 * driven with each status, and CommitStudentWorkService is run after a network failure, with an
 * expired token, with no test id, and with two photo-carrying works. waiting() seeds one answer
 * row and one commit row for 1003 on 8101. broadcast() sends the receiver its intent and idles the
 * main looper, so the receiver has run before the assertions. DAOs come from a new session on
 * every call, so reads see what the receiver and service wrote.
 */
package com.talletia.homework.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.talletia.homework.HomeWorkApplcation;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.UserEntity;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.homework.db.dao.StudentAnswerDao;
import com.talletia.homework.db.dao.StudentCommitWorkDao;
import com.talletia.homework.db.entity.StudentAnswer;
import com.talletia.homework.db.entity.StudentCommitWork;
import com.talletia.homework.ui.StudentScreensTest;
import com.talletia.homework.ui.student.MainStudentActivity;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.wqbook.api.Calls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.Server;
import server.StandIn;

/** The rules under a hand-in: what the receiver does for each status, and the resubmit of waiting work. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HomeWorkApplcation.class)
public class StudentSubmitRulesTest {

    private Server server;

    @Before
    public void setUp() {
        server = StandIn.start();
        // Only the base url is set; tests that call the service log in themselves, and the
        // receiver tests need no login.
        HomeWorkApi.build().setBaseUrl("127.0.0.1", String.valueOf(server.port()));
    }

    /** A fresh session each time: the receiver writes through its own. */
    private static StudentAnswerDao answers() {
        return WorkDBManager.newSession().getStudentAnswerDao();
    }

    private static StudentCommitWorkDao works() {
        return WorkDBManager.newSession().getStudentCommitWorkDao();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** s1003's judgement answer to 5002 of test 8101, waiting to be handed in with the given status. */
    private void waiting(int status) {
        StudentAnswer a = new StudentAnswer();
        a.setUserId("1003");
        a.setTestId("8101");
        a.setQuestlibId("5002");
        a.setQuestType("3");
        a.setStudentAnswer("2");
        answers().insert(a);
        // The time count 95 is the value the success broadcast later stores in Remember.
        works().insert(new StudentCommitWork(null, "1003", "8101", "1", status, 95L));
    }

    private static void broadcast(int status) {
        // The action and default category reach the receiver; the status extra chooses what it
        // does, and the user, test and type extras name the work it updates.
        Intent i = new Intent("com.talletia.homework.student.commit.BROADCAST").addCategory(Intent.CATEGORY_DEFAULT)
                .putExtra("com.student.commit.STATUS", status).putExtra("userId", "1003").putExtra("testId", "8101")
                .putExtra("testType", "1");
        RuntimeEnvironment.getApplication().sendBroadcast(i);
        // The broadcast is delivered on the main looper, so it is idled before the database is
        // read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void theReceiverMarksAFailureKeepsTheAnswersAndCleansUpOnSuccess() {
        waiting(0);
        broadcast(2); // the pictures failed: marked failed, as a failed hand-in is
        assertEquals(4, (int) works().queryWorkToCommit("1003", "8101").getStatus());
        broadcast(4); // the hand-in failed: marked, the answers stay for a resubmit
        assertEquals(4, (int) works().queryWorkToCommit("1003", "8101").getStatus());
        assertEquals(1, answers().queryWorkAnswers("1003", "8101").size());
        broadcast(3); // handed in: the time kept, the rows gone
        assertNull(works().queryWorkToCommit("1003", "8101"));
        assertTrue(answers().queryWorkAnswers("1003", "8101").isEmpty());
        // The key joins user id and test id with a separator character; the default -1 would show
        // that nothing was stored.
        assertEquals(95L, Remember.getLong("1003\u0451" + "8101", -1));
    }

    @Test
    public void aHandInThatFailsOnTheNetworkIsMarkedFailed() {
        UserEntity user = Calls.await(l -> HomeWorkApi.build().login("s1003", "123456", l));
        HomeWorkApi.build().initUserInfo(user.getToken(), user.getUSERID());
        Remember.putString("userId", "1003");
        waiting(0);
        server.stop(); // no server answers: a network error, not a DataError

        CommitStudentWorkService service = Robolectric.setupService(CommitStudentWorkService.class);
        service.onHandleIntent(new Intent().putExtra("testId", "8101").putExtra("testType", "1"));
        // Status 4 is what the receiver test shows for a failed hand-in. The single answer row is
        // kept for a later resubmit.
        assertTrue(StandIn.idleUntil(() -> works().queryWorkToCommit("1003", "8101").getStatus() == 4, 10000));
        assertEquals(1, answers().queryWorkAnswers("1003", "8101").size());
        // with the server back, the homework list's row reads 提交失败
        server = StandIn.start();
        HomeWorkApi.build().setBaseUrl("127.0.0.1", String.valueOf(server.port()));
        View list = StudentScreensTest.login("s1003", MainStudentActivity.class).getWindow().getDecorView();
        assertTrue(StandIn.idleUntil(() -> StudentScreensTest.texts(list).contains("提交失败"), 10000));
    }

    @Test
    public void aHandInWhoseTokenExpiredWithNoRememberedPasswordIsMarkedFailed() {
        UserEntity user = Calls.await(l -> HomeWorkApi.build().login("s1003", "123456", l));
        HomeWorkApi.build().initUserInfo("expired", user.getUSERID()); // "remember" was not ticked: no password kept
        Remember.putString("userId", "1003");
        waiting(0);

        CommitStudentWorkService service = Robolectric.setupService(CommitStudentWorkService.class);
        service.onHandleIntent(new Intent().putExtra("testId", "8101").putExtra("testType", "1"));
        // With an expired token and no stored password the hand-in cannot go through, so the work
        // ends at status 4 with its answer kept.
        assertTrue(StandIn.idleUntil(() -> works().queryWorkToCommit("1003", "8101").getStatus() == 4, 10000));
        assertEquals(1, answers().queryWorkAnswers("1003", "8101").size());
    }

    @Test
    public void theServiceWithNoTestHandsInWhatWaits() throws Exception {
        UserEntity user = Calls.await(l -> HomeWorkApi.build().login("s1003", "123456", l));
        HomeWorkApi.build().initUserInfo(user.getToken(), user.getUSERID());
        Remember.putString("userId", "1003");
        // Status 4 stands for a work that already failed once and waits to be handed in again.
        waiting(4);

        CommitStudentWorkService service = Robolectric.setupService(CommitStudentWorkService.class);
        // Called by reflection with an empty intent, so no test id is given. The service then
        // hands in the waiting work of user 1003 found in the database.
        java.lang.reflect.Method handle = CommitStudentWorkService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, new Intent());
        assertTrue(StandIn.idleUntil(() -> works().queryWorkToCommit("1003", "8101") == null, 10000));
        // The server's own attempt row for 1003 on 8101, read after the local commit row has gone.
        com.google.gson.JsonObject attempt = server.state.where("userTests", "testId", "8101").stream()
                .filter(t -> "1003".equals(t.get("userId").getAsString())).findFirst().get();
        assertEquals("2", attempt.get("status").getAsString()); // handed in; its one judgement scored at once
    }

    @Test
    public void twoWaitingWorksWithPhotosAreEachHandedInWithTheirOwnAnswers() throws Exception {
        // Creates the attachment homework named 预习有理数. Its test id is then found through the
        // testClasses row linked to that homework.
        StudentScreensTest.giveAttachmentHomework();
        String plan = server.state.where("testClasses", "homeworkId",
                server.state.get("homeworks", "homeworkName", "预习有理数").get("homeworkId").getAsString()).get(0).get("testId").getAsString();
        UserEntity user = Calls.await(l -> HomeWorkApi.build().login("s1003", "123456", l));
        HomeWorkApi.build().initUserInfo(user.getToken(), user.getUSERID());
        Remember.putString("userId", "1003");
        java.io.File photo = java.io.File.createTempFile("answer", ".jpg");
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        // 8101's blank 5003, typed and photographed, then the attachment homework's photo
        for (String[] given : new String[][]{{"8101", "5003", "4", "-60"}, {plan, "", "6", ""}}) {
            StudentAnswer a = new StudentAnswer();
            a.setUserId("1003");
            a.setTestId(given[0]);
            a.setQuestlibId(given[1]);
            a.setQuestType(given[2]);
            a.setStudentAnswer(given[3]);
            a.setImageAttachments(photo.getPath() + ",");
            answers().insert(a);
            works().insert(new StudentCommitWork(null, "1003", given[0], "1", 4, 95L));
        }

        CommitStudentWorkService service = Robolectric.setupService(CommitStudentWorkService.class);
        java.lang.reflect.Method handle = CommitStudentWorkService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, new Intent());
        // Waits until both commit rows are gone, since the two works are handed in separately.
        assertTrue(StandIn.idleUntil(() -> works().queryWorkToCommit("1003", "8101") == null
                && works().queryWorkToCommit("1003", plan) == null, 10000));
        String blank = server.state.where("testDetails", d -> "1003".equals(d.get("userId").getAsString())
                && "5003".equals(d.get("questlibId").getAsString())).get(0).get("studentAnswer").getAsString();
        assertTrue(blank, blank.startsWith("-60<p><img"));
        // The attachment homework's answer starts with the image paragraph, as no text was typed
        // for it.
        String board = server.state.where("userTests", "testId", plan).stream()
                .filter(t -> "1003".equals(t.get("userId").getAsString())).findFirst().get().get("studentAnswer").getAsString();
        assertTrue(board, board.startsWith("<p><img"));
    }
}
