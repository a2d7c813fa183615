/*
 * Runs the student's hand-in from stored answers to the server's report. Answers and a commit row
 * are written to the local database, and CommitStudentWorkService is called directly through
 * onHandleIntent with a test id and type. The test waits until the service's work has emptied the
 * local answer rows, then checks the commit row, the server's stored answers or the report. login
 * sets the API token and also stores the user id under "userId" in Remember.
 */
package com.talletia.homework.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.talletia.wqbook.api.Calls;
import com.talletia.homework.HomeWorkApplcation;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.HttpHeadEntity;
import com.talletia.homework.api.entity.QuestionEntity;
import com.talletia.homework.api.entity.UserEntity;
import com.talletia.homework.api.entity.student.HomeworkReportInfo1;
import com.talletia.homework.api.entity.student.PendingWorkTestList;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.homework.db.dao.StudentAnswerDao;
import com.talletia.homework.db.entity.StudentAnswer;
import com.talletia.homework.db.entity.StudentCommitWork;
import com.talletia.iwork.framework.utils.Remember;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.Server;
import server.StandIn;

/** The student's homework jobs through HomeWorkApi, the commit service and its receiver, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HomeWorkApplcation.class)
public class StudentHomeworkJobsTest {

    private Server server;

    @Before
    public void setUp() {
        server = StandIn.start();
        // Only the base url is set here; each test logs in through login before making calls.
        HomeWorkApi.build().setBaseUrl("127.0.0.1", String.valueOf(server.port()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void login(String number) {
        UserEntity user = Calls.await(l -> HomeWorkApi.build().login(number, "123456", l));
        HomeWorkApi.build().initUserInfo(user.getToken(), user.getUSERID());
        // Stores the user id under "userId" in Remember in addition to the API token.
        Remember.putString("userId", user.getUSERID());
    }

    @Test
    public void answersKeptLocallyAreHandedInScoredAndCleanedUp() {
        login("s1003");
        HttpHeadEntity<PendingWorkTestList> task = Calls.await(l -> HomeWorkApi.build().getTaskById("8101", l));
        StudentAnswerDao answers = WorkDBManager.newSession().getStudentAnswerDao();
        String[] given = {"50013", "2", "-60", "50062", "<p>-3<0<2.5</p>"};
        int i = 0;
        // Answers are matched to the task's questions by position through i, so given needs at
        // least one entry per question.
        for (QuestionEntity q : task.getData().getQuestionLists()) {
            StudentAnswer a = new StudentAnswer();
            a.setUserId("1003");
            a.setTestId("8101");
            a.setQuestlibId(q.getQuestlibId());
            a.setQuestType(q.getType());
            a.setStudentAnswer(given[i++]);
            a.setStartTime("2026-12-03 19:00:00");
            a.setEndTime("2026-12-03 19:10:00");
            answers.insert(a);
        }
        // A time count of 600000, ten minutes in milliseconds, matches the start and end times set
        // on the answers; status 0 marks the work as waiting.
        WorkDBManager.newSession().getStudentCommitWorkDao().insert(new StudentCommitWork(null, "1003", "8101", "1", 0, 600000L));

        // setupService creates the service under Robolectric; onHandleIntent is then called on the
        // test thread with the test id and type.
        CommitStudentWorkService service = Robolectric.setupService(CommitStudentWorkService.class);
        service.onHandleIntent(new Intent().putExtra("testId", "8101").putExtra("testType", "1"));
        // The hand-in completes asynchronously, so the test idles for up to 10000 ms until the
        // answer rows are gone. It then checks that the commit row was removed too.
        assertTrue(StandIn.idleUntil(() -> answers.queryWorkAnswers("1003", "8101").isEmpty(), 10000));
        assertNull(WorkDBManager.newSession().getStudentCommitWorkDao().queryWorkToCommit("1003", "8101"));

        HttpHeadEntity<HomeworkReportInfo1> report = Calls.await(l -> HomeWorkApi.build().queryViewReport("8101", "1003", l));
        HomeworkReportInfo1 info = report.getData();
        // The server's report for 1003 on 8101 counts two correct answers and one wrong, with
        // accuracy "33".
        assertEquals(2, info.getCorrectCount());
        assertEquals(1, info.getNotCorrect());
        assertEquals("33", info.getMyAccuracy());
    }

    @Test
    public void aTypedAnswerWithAPhotoIsHandedInWithItsText() throws Exception {
        login("s1003");
        HttpHeadEntity<PendingWorkTestList> task = Calls.await(l -> HomeWorkApi.build().getTaskById("8101", l));
        // The third question of the task is the one answered with both typed text and a photo.
        QuestionEntity blank = task.getData().getQuestionLists().get(2);
        java.io.File photo = java.io.File.createTempFile("answer", ".jpg");
        // A few bytes written to a temporary .jpg file serve as the photo. Its path is stored with
        // a trailing comma as the attachment list.
        java.nio.file.Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        StudentAnswerDao answers = WorkDBManager.newSession().getStudentAnswerDao();
        StudentAnswer a = new StudentAnswer();
        a.setUserId("1003");
        a.setTestId("8101");
        a.setQuestlibId(blank.getQuestlibId());
        a.setQuestType(blank.getType());
        a.setStudentAnswer("-60");
        a.setImageAttachments(photo.getPath() + ",");
        answers.insert(a);

        CommitStudentWorkService service = Robolectric.setupService(CommitStudentWorkService.class);
        service.onHandleIntent(new Intent().putExtra("testId", "8101").putExtra("testType", "1"));
        assertTrue(StandIn.idleUntil(() -> answers.queryWorkAnswers("1003", "8101").isEmpty(), 10000));
        // The server's stored answer for that question starts with the typed -60 followed by an
        // image paragraph, so the text comes before the photo.
        String handedIn = server.state.where("testDetails", d -> "1003".equals(d.get("userId").getAsString())
                && blank.getQuestlibId().equals(d.get("questlibId").getAsString())).get(0).get("studentAnswer").getAsString();
        assertTrue(handedIn, handedIn.startsWith("-60<p><img"));
    }
}
