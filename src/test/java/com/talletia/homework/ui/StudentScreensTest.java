/*
 * Drives the student's screens end to end under Robolectric, against a local server that
 * StandIn.start() brings up for each test. Screens are built with Robolectric.buildActivity and
 * clicked, then checked by the texts they show, the intents they start, the local answer tables
 * reached through WorkDBManager, and the rows in server.state. Network replies arrive
 * asynchronously, so most checks poll a condition through StandIn.idleUntil instead of asserting
 * at once. The helpers chain together: open calls login, which drives the real login screen. give
 * and giveAttachmentHomework log in as a teacher through HomeWorkApi and create the homework that
 * a later student step opens. Hand-ins finish by calling the commit service's onHandleIntent by
 * reflection with the intent the screen started.
 */
package com.talletia.homework.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.talletia.homework.HomeWorkApplcation;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.homework.db.business.DBCore;
import com.talletia.homework.service.CommitStudentWorkService;
import com.talletia.homework.ui.student.DoWorkActivity;
import com.talletia.homework.ui.student.MainStudentActivity;
import com.talletia.wqbook.api.Calls;

import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import server.Server;
import server.StandIn;

/** The student's screens of the homework app, from its login, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HomeWorkApplcation.class, qualifiers = "w800dp-h1280dp")
public class StudentScreensTest {

    /**
     * Replaced in every setUp and stopped in every tearDown, so no test sees rows that another
     * test wrote on the server; tests read server.state to check what a hand-in stored.
     */
    private Server server;

    /**
     * Runs before each test, so each test starts with a fresh server and the API's base URL
     * pointing at it.
     */
    @Before
    public void setUp() {
        // The server must be running before the base URL is set to its port, because port() is
        // only known once it has started.
        server = StandIn.start();
        // Points the API's shared builder at the loopback address and this server's port; every
        // later login and request in the test goes there, until a test repoints it to another
        // port.
        HomeWorkApi.build().setBaseUrl("127.0.0.1", String.valueOf(server.port()));
    }

    /**
     * Runs after each test, whether it passed or failed, so no test leaves a server behind.
     */
    @After
    public void tearDown() {
        server.stop();
    }

    /** The texts shown under the view. */
    public static List<String> texts(View v) {
        // Collects texts in depth-first order, with a parent's own text ahead of its children's,
        // so a Button's or an EditText's text is gathered like any other TextView's.
        List<String> out = new ArrayList<>();
        // An invisible or gone view returns an empty list before its children are visited, so a
        // hidden page's texts never reach the assertions.
        if (v.getVisibility() != View.VISIBLE) {
            return out;
        }
        // Empty texts are skipped, so the list holds only texts that can be seen; a view that is
        // both a TextView and a ViewGroup would be read in both steps.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out;
    }

    /** Logs in through the login screen and answers the screen it opens. */
    public static <A extends Activity> A login(String user, Class<A> next) {
        // setup() takes the login screen through create, start and resume, so its fields exist
        // before they are filled in.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_userName)).setText(user);
        ((EditText) login.findViewById(R.id.et_passWord)).setText("123456");
        // Every account in these tests shares one password.
        login.findViewById(R.id.bt_login).performClick();
        // peek waits for the started intent without removing it from the queue; the next line then
        // takes it off.
        assertTrue(StandIn.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null, 10000));
        // Consuming the intent here keeps it from being found again by a later
        // getNextStartedActivity on the same login screen.
        Intent started = shadowOf(login).getNextStartedActivity();
        // Fails the login if it opened a screen other than the one the caller expects, for example
        // if the user lands on another role's home.
        assertEquals(next.getName(), started.getComponent().getClassName());
        // The next screen is built from the very intent the login sent, so any extras it carried
        // reach that screen.
        return Robolectric.buildActivity(next, started).setup().get();
    }

    /**
     * Checks that s1003's pending list fills from the server with the chapter homework.
     */
    @Test
    public void aStudentLogsInAndSeesTheHomeworkToDo() {
        MainStudentActivity main = login("s1003", MainStudentActivity.class);
        // Texts are read from the decor view, so they include every visible part of the window.
        View root = main.getWindow().getDecorView();
        // The list fills only after the server replies, so this polls with a limit of 10000
        // instead of asserting at once.
        assertTrue(StandIn.idleUntil(() -> texts(root).contains("第一章 有理数 课后作业"), 10000));
        assertNotNull(main.findViewById(R.id.btn_work_pending));
        // the module's API test screen starts too
        assertNotNull(Robolectric.buildActivity(com.talletia.homework.api.test.ApiTestActivity.class).setup().get());
    }

    /**
     * Checks that the remember box stores the password encoded in the local user table, and that a
     * new login screen decodes it back into the field.
     */
    @Test
    public void aRememberedPasswordIsStoredEncryptedAndFilledInAgain() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_userName)).setText("s1003");
        ((EditText) login.findViewById(R.id.et_passWord)).setText("123456");
        ((android.widget.CheckBox) login.findViewById(R.id.cb_remember)).setChecked(true);
        login.findViewById(R.id.bt_login).performClick();
        // The user row is written only after the login reply, so this waits until the table has a
        // row.
        assertTrue(StandIn.idleUntil(() -> !DBCore.queryAllUser().isEmpty(), 10000));
        // The stored value must differ from the typed password, which shows that it was not
        // written as plain text.
        assertNotEquals("123456", DBCore.queryAllUser().get(0).getPassWord());
        // A second login screen is built without typing anything, so any password it shows came
        // from the stored row.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("123456", ((EditText) again.findViewById(R.id.et_passWord)).getText().toString());
    }

    /**
     * Walks a whole hand-in: the student answers the true-or-false page by tapping, writes the
     * blank with a stylus, goes through the answer card, and the service sends everything to the
     * server.
     */
    @Test
    public void aStudentAnswersOnTheScreenAndHandsInFromTheAnswerCard() throws Exception {
        MainStudentActivity main = login("s1003", MainStudentActivity.class);
        final AdapterView<?> list = ((com.handmark.pulltorefresh.library.PullToRefreshBase<? extends AdapterView<?>>)
                main.findViewById(R.id.gv_tobecommit_works)).getRefreshableView();
        // The adapter counts rows only after the pending list arrives from the server.
        assertTrue(StandIn.idleUntil(() -> list.getCount() > 0, 10000));
        // Taps the first row; the list is expected to open DoWorkActivity for homework 8101.
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent doWork = shadowOf(main).getNextStartedActivity();
        DoWorkActivity work = Robolectric.buildActivity(DoWorkActivity.class, doWork).setup().get();
        ViewPager pages = (ViewPager) work.findViewById(R.id.base_viewpager);
        // The pager is ready once its adapter exists and holds all five questions of the paper.
        assertTrue(StandIn.idleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 5, 10000));

        // Page 1 is the second question, which is expected to be the true-or-false question 5002.
        pages.setCurrentItem(1);
        // A one-element array, because the lambda cannot assign a local variable but can write
        // into an array slot.
        final RadioGroup[] groups = new RadioGroup[1];
        // The loop is repeated until the page's views have been built and laid out, since
        // touchables appear only after that.
        assertTrue(StandIn.idleUntil(() -> {
            for (View v : pages.getTouchables()) {
                // The ternary keeps the last RadioButton whose parent is a RadioGroup, so with
                // several such groups on screen the group found is the one of the last button in
                // touch order.
                groups[0] = v instanceof RadioButton && v.getParent() instanceof RadioGroup ? (RadioGroup) v.getParent() : groups[0];
            }
            return groups[0] != null;
        }, 10000));
        RadioGroup judge = groups[0];
        // Clicks the group's first button, which the check on 5002 below expects to be stored as
        // the answer "1".
        judge.getChildAt(0).performClick();
        // the first press on the pen shows the finger guide
        work.findViewById(R.id.rbtn_pen).performClick();
        // Only the first press on the pen opens the guide, so a second run in the same state could
        // see no guide.
        assertEquals(com.talletia.homework.ui.FingerGuideActivity.class.getName(),
                shadowOf(work).getNextStartedActivity().getComponent().getClassName());
        // The answer is read from the local answer table by user 1003, test 8101 and question
        // 5002.
        assertEquals("1", WorkDBManager.newSession().getStudentAnswerDao().queryQuestionAnswer("1003", "8101", "5002").getStudentAnswer());
        // the blank (5003) is written on the pen board with a stylus
        pages.setCurrentItem(2);
        // Runs everything posted to the main looper, so the pager has made page 2 before the board
        // is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View board = work.findViewById(R.id.pentview);
        // A view that has not been laid out has a size of zero, so the board is given 400 by 400
        // before touches are sent to it.
        board.layout(0, 0, 400, 400);
        // The board is given a stylus as its tool type, so it treats these touches as the pen's
        // strokes and not as a finger.
        MotionEvent.PointerProperties stylus = new MotionEvent.PointerProperties();
        stylus.toolType = MotionEvent.TOOL_TYPE_STYLUS;
        // Sends 21 events with event times 0 to 20: a DOWN at (50, 50), 19 MOVEs, and an UP at
        // (250, 210), since i = 20 gives 50 + 200 and 50 + 160. Every point lies inside the
        // 400-pixel board.
        for (int i = 0; i <= 20; i++) {
            MotionEvent.PointerCoords at = new MotionEvent.PointerCoords();
            at.x = 50 + i * 10;
            at.y = 50 + i * 8;
            at.pressure = 0.6f;
            // The obtain call gives one pointer, no meta state, x and y precision 1, device 0, no
            // edge flags, source 0 and flags 0.
            board.dispatchTouchEvent(MotionEvent.obtain(0, i, i == 0 ? MotionEvent.ACTION_DOWN : i == 20 ? MotionEvent.ACTION_UP
                    : MotionEvent.ACTION_MOVE, 1, new MotionEvent.PointerProperties[]{stylus}, new MotionEvent.PointerCoords[]{at}, 0, 0, 1, 1, 0, 0, 0, 0));
        }

        // Opening the answer card is expected to save the board's drawing as the blank's
        // handwriting images before the card starts.
        work.findViewById(R.id.btn_answer_sheet).performClick();
        // Waits until the blank's answer row exists and holds handwriting images, which shows that
        // the drawing was saved.
        assertTrue(StandIn.idleUntil(() -> {
            com.talletia.homework.db.entity.StudentAnswer written = WorkDBManager.newSession().getStudentAnswerDao()
                    .queryQuestionAnswer("1003", "8101", "5003");
            return written != null && written.getHandWriteImages() != null;
        }, 10000));
        // The card is started for a result, so it is taken from the for-result queue and not from
        // the plain one.
        Intent card = shadowOf(work).getNextStartedActivityForResult().intent;
        HomeworkOverviewActivity overview = Robolectric.buildActivity(HomeworkOverviewActivity.class, card).setup().get();
        // The expected text counts 3, which matches the five questions less the two answered
        // above.
        assertTrue(texts(overview.getWindow().getDecorView()).contains("还有3题没有作答"));
        // The commit button of the card sets its result; the overview's result intent is then
        // handed back to the work screen.
        overview.findViewById(R.id.btn_overview_commit).performClick();
        // Delivers the card's result to the work screen as if the card had finished, so the work
        // screen reacts to it and starts the hand-in service.
        shadowOf(work).receiveResult(card, Activity.RESULT_OK, shadowOf(overview).getResultIntent());

        // Takes the service intent that the work screen started after it received the card's
        // result.
        Intent commit = shadowOf(work).getNextStartedService();
        assertEquals(CommitStudentWorkService.class.getName(), commit.getComponent().getClassName());
        // The service is built without the system running it, so its work is done by the direct
        // call below.
        CommitStudentWorkService service = Robolectric.setupService(CommitStudentWorkService.class);
        // onHandleIntent is looked up on the service class itself and made accessible, so it can
        // run on the test's thread with the intent the screen sent.
        java.lang.reflect.Method handle = CommitStudentWorkService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, commit);
        // Local answers of 1003 for 8101 are removed once the hand-in succeeds, so an empty result
        // marks the upload as done.
        assertTrue(StandIn.idleUntil(() -> WorkDBManager.newSession().getStudentAnswerDao().queryWorkAnswers("1003", "8101").isEmpty(), 10000));
        // the handwritten blank waits for the teacher's marks, and with it the homework
        com.google.gson.JsonObject attempt = server.state.where("userTests", "testId", "8101").stream()
                .filter(t -> "1003".equals(t.get("userId").getAsString())).findFirst().get();
        // The detail rows are tied to the attempt through its userTestId; the blank is found among
        // them by questlibId 5003.
        com.google.gson.JsonObject blank = server.state.where("testDetails", "userTestId", attempt.get("userTestId").getAsString()).stream()
                .filter(d -> "5003".equals(d.get("questlibId").getAsString())).findFirst().get();
        assertEquals("2", blank.get("status").getAsString());
        assertEquals("1", attempt.get("status").getAsString());
    }

    /**
     * Passes as long as no exception is thrown once the screen is gone and the delayed page turn
     * runs.
     */
    @Test
    public void aStudentWhoLeavesRightAfterAnsweringLeavesNoCrashBehind() {
        org.robolectric.android.controller.ActivityController<DoWorkActivity> controller =
                Robolectric.buildActivity(DoWorkActivity.class, open("第一章 有理数 课后作业")).setup();
        ViewPager pages = (ViewPager) controller.get().findViewById(R.id.base_viewpager);
        // The pager is ready once its adapter exists and holds all five questions of the paper.
        assertTrue(StandIn.idleUntil(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 5, 10000));
        pages.setCurrentItem(1);
        final RadioButton[] option = new RadioButton[1];
        assertTrue(StandIn.idleUntil(() -> {
            for (View v : pages.getTouchables()) {
                // Same last-match ternary as in the hand-in test, but it keeps the button itself
                // instead of its group.
                option[0] = v instanceof RadioButton && v.getParent() instanceof RadioGroup ? (RadioButton) v : option[0];
            }
            return option[0] != null;
        }, 10000));
        // the judgement (not the last page) turns the page half a second later; the student leaves first
        option[0].performClick();
        // Takes the screen through pause, stop and destroy, in the order the system would, before
        // the delayed page turn runs.
        controller.pause().stop().destroy();
        // Advancing the main looper 600 ms past the click runs anything the click posted with a
        // delay of up to that long, now that the screen is destroyed.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
    }

    /**
     * Checks that a new tick on a multiple-choice page is added to the ticks that were saved
     * before, not written over them.
     */
    @Test
    public void aMultipleChoiceOfAPhotoHomeworkKeepsItsSavedTicksWhenOneIsAdded() {
        // the student ticked A (id 11) of a multiple choice before leaving; back on the page, C (id 13) is added
        com.talletia.iwork.framework.utils.Remember.putString("userId", "1003");
        // Writes the earlier answer "11" straight into the local table, as if it had been saved on
        // an earlier visit to the page.
        com.talletia.homework.db.entity.StudentAnswer saved = new com.talletia.homework.db.entity.StudentAnswer();
        saved.setUserId("1003");
        saved.setTestId("8101");
        saved.setQuestlibId("77");
        saved.setStudentAnswer("11");
        WorkDBManager.newSession().getStudentAnswerDao().insert(saved);
        com.talletia.homework.api.entity.QuestionContentEntity.EduQuestionLibs question = new com.talletia.homework.api.entity.QuestionContentEntity.EduQuestionLibs();
        question.setQuestlibId(77);
        // Type "2" is the type that this test treats as multiple choice, so the options show as
        // check boxes.
        question.setType("2");
        List<com.talletia.homework.api.entity.QuestionContentEntity.EduQuestionLibs.ItemList> items = new ArrayList<>();
        // Makes three options: i = 1..3 gives item ids 11, 12 and 13 with letters A, B and C.
        for (int i = 1; i <= 3; i++) {
            com.talletia.homework.api.entity.QuestionContentEntity.EduQuestionLibs.ItemList item = new com.talletia.homework.api.entity.QuestionContentEntity.EduQuestionLibs.ItemList();
            item.setQuestionitemId(10 + i);
            item.setLetter(String.valueOf((char) ('A' + i - 1)));
            items.add(item);
        }
        question.setItemList(items);
        // The page entity makes the fragment for this question; testId 8101 and the userId of 1003
        // set above key where the answer is saved.
        com.talletia.homework.entity.DoPhotoWorkPageEntity page = new com.talletia.homework.entity.DoPhotoWorkPageEntity();
        page.setQuestionLibsEntity(question);
        page.setTestId("8101");
        page.setPageCount(1);
        // A plain FragmentActivity hosts the fragment, so no screen of the app is needed around
        // it.
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        // commitNow adds the fragment and builds its view at once, so its check boxes can be
        // searched on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page.getFragment()).commitNow();
        View optionC = null;
        // Keeps the last check box whose text is "C"; if there were none, optionC would stay null
        // and the click below would throw.
        for (View v : host.getWindow().getDecorView().getTouchables()) {
            optionC = v instanceof android.widget.CheckBox && "C".contentEquals(((TextView) v).getText()) ? v : optionC;
        }
        optionC.performClick();
        // The saved 11 followed by the new 13, joined by a comma, shows that the earlier tick was
        // kept.
        assertEquals("11,13", WorkDBManager.newSession().getStudentAnswerDao().queryQuestionAnswer("1003", "8101", "77").getStudentAnswer());
    }

    /** s1003's photo-homework choice page of 8101 for question qid of the type, its options numbered from first. */
    private static org.robolectric.android.controller.ActivityController<android.support.v4.app.FragmentActivity> photoChoicePage(
            int qid, String type, int first, String... letters) {
        // Sets the current user to 1003, so the fragment saves its answers under that user.
        com.talletia.iwork.framework.utils.Remember.putString("userId", "1003");
        com.talletia.homework.api.entity.QuestionContentEntity.EduQuestionLibs question = new com.talletia.homework.api.entity.QuestionContentEntity.EduQuestionLibs();
        question.setQuestlibId(qid);
        question.setType(type);
        List<com.talletia.homework.api.entity.QuestionContentEntity.EduQuestionLibs.ItemList> items = new ArrayList<>();
        // Item ids count up from first in the order of the letters, so photoChoicePage(78, "3",
        // 21, a, b) gives ids 21 and 22.
        for (String letter : letters) {
            com.talletia.homework.api.entity.QuestionContentEntity.EduQuestionLibs.ItemList item = new com.talletia.homework.api.entity.QuestionContentEntity.EduQuestionLibs.ItemList();
            item.setQuestionitemId(first + items.size());
            item.setLetter(letter);
            items.add(item);
        }
        question.setItemList(items);
        // The true-or-false fragment hosts both test cases below, the one of type "3" and the
        // multiple choice of type "2", with their options in the one rg_options group.
        com.talletia.homework.ui.student.fragment.DoWorkPhotoTrueFalseQuestionFragment page = new com.talletia.homework.ui.student.fragment.DoWorkPhotoTrueFalseQuestionFragment();
        page.setQuestionListsEntity(question);
        // testId is set on the field directly, and it joins the userId and the question id as the
        // key of the saved answer.
        page.testId = "8101";
        // The controller is returned instead of the activity, so callers can drive pause and
        // resume afterwards.
        org.robolectric.android.controller.ActivityController<android.support.v4.app.FragmentActivity> host =
                Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        return host;
    }

    @Test
    public void aTrueOrFalseChoiceOfAPhotoHomeworkIsSavedAndShownAgainOnResume() {
        // Question 78 of type "3" with its two options numbered 21 and 22.
        org.robolectric.android.controller.ActivityController<android.support.v4.app.FragmentActivity> host = photoChoicePage(78, "3", 21, "对", "错");
        RadioGroup options = (RadioGroup) host.get().findViewById(R.id.rg_options);
        // Child 1 is the second option, whose id is 22.
        options.getChildAt(1).performClick();
        assertEquals("22", WorkDBManager.newSession().getStudentAnswerDao().queryQuestionAnswer("1003", "8101", "78").getStudentAnswer());
        // Pausing and resuming the host makes the fragment refresh its state from what was saved,
        // which the check below reads back.
        host.pause().resume();
        assertTrue(((RadioButton) options.getChildAt(1)).isChecked());
    }

    @Test
    public void aMultipleChoiceOnTheMergedPhotoPageKeepsEveryTickedOption() {
        // Question 79 of type "2" with its options A, B and C numbered 11, 12 and 13.
        org.robolectric.android.controller.ActivityController<android.support.v4.app.FragmentActivity> host = photoChoicePage(79, "2", 11, "A", "B", "C");
        RadioGroup options = (RadioGroup) host.get().findViewById(R.id.rg_options);
        // Clicking child 0 and then child 2 ticks A and C, so the saved answer is their ids 11 and
        // 13 joined by a comma.
        options.getChildAt(0).performClick();
        options.getChildAt(2).performClick();
        assertEquals("11,13", WorkDBManager.newSession().getStudentAnswerDao().queryQuestionAnswer("1003", "8101", "79").getStudentAnswer());
        // After pause and resume, both ticks must be shown again from the saved answer.
        host.pause().resume();
        // Read as CompoundButton, the common parent of RadioButton and CheckBox, so the check
        // holds whichever of the two the options are.
        assertTrue(((android.widget.CompoundButton) options.getChildAt(0)).isChecked());
        assertTrue(((android.widget.CompoundButton) options.getChildAt(2)).isChecked());
    }

    @Test
    public void reopeningAHomeworkKeepsTheTimeAlreadySpentOnIt() {
        // The intent is taken before the earlier time is inserted, so the screen built from it
        // later finds that time.
        Intent doWork = open("第一章 有理数 课后作业");
        // ten minutes were spent on 8101 in an earlier visit
        com.talletia.homework.db.entity.StudentCommitWork earlier = new com.talletia.homework.db.entity.StudentCommitWork();
        earlier.setUserId("1003");
        earlier.setTestId("8101");
        // 600000 ms is 10 × 60 × 1000, the ten minutes.
        earlier.setTestTimeCount(600000L);
        WorkDBManager.newSession().getStudentCommitWorkDao().insert(earlier);
        // Runs the whole life of the screen, from create to destroy, which is where it is expected
        // to write back its time count.
        Robolectric.buildActivity(DoWorkActivity.class, doWork).setup().pause().stop().destroy();
        // At least, not exactly: the time of this visit may be added on top of the earlier 600000.
        assertTrue(WorkDBManager.newSession().getStudentCommitWorkDao().queryWorkToCommit("1003", "8101").getTestTimeCount() >= 600000L);
    }

    /**
     * s1002's homework 8101 is expected to be already marked on the server, so it shows in the
     * handed-in list.
     */
    @Test
    public void aStudentOpensTheReportOfAMarkedHomework() {
        MainStudentActivity main = login("s1002", MainStudentActivity.class);
        // Switches the main screen to the handed-in tab before its list is read.
        main.findViewById(R.id.btn_work_commited).performClick();
        final AdapterView<?> list = ((com.handmark.pulltorefresh.library.PullToRefreshBase<? extends AdapterView<?>>)
                main.findViewById(R.id.gv_commit_works)).getRefreshableView();
        assertTrue(StandIn.idleUntil(() -> list.getCount() > 0, 10000));
        list.performItemClick(list.getChildAt(0), 0, 0);
        // A report intent is expected to be the first thing the tap started.
        Intent report = shadowOf(main).getNextStartedActivity();
        assertEquals(com.talletia.homework.ui.student.WorkReportActivity.class.getName(), report.getComponent().getClassName());
        Activity screen = Robolectric.buildActivity(com.talletia.homework.ui.student.WorkReportActivity.class, report).setup().get();
        View root = screen.getWindow().getDecorView();
        // s1002's marked homework 8101: the stand-in scores 2 of its 5 questions right
        assertTrue(StandIn.idleUntil(() -> texts(root).contains("答对题数：2/5 (0道主观题待老师批改)"), 10000));
        // The list view may be absent until the report is laid out, so its presence is checked
        // before the cast.
        assertTrue(StandIn.idleUntil(() -> screen.findViewById(R.id.answer_list) != null
                && ((AdapterView<?>) screen.findViewById(R.id.answer_list)).getCount() == 1 + 5, 10000)); // a header, the questions
        assertTrue(StandIn.idleUntil(() -> texts(root).stream().anyMatch(t -> t.contains("下列各数中，是负数的是")), 10000));
        // a question of the report opens its detail: the paper's questions with the answers
        AdapterView<?> rows = (AdapterView<?>) screen.findViewById(R.id.answer_list);
        // Position 0 is the header, so position 1 is the first question; a null view is enough for
        // performItemClick.
        rows.performItemClick(null, 1, 1);
        Intent toDetail = shadowOf(screen).getNextStartedActivity();
        ViewExerciseDetailActivity detail = Robolectric.buildActivity(ViewExerciseDetailActivity.class, toDetail).setup().get();
        ViewPager questions = (ViewPager) detail.findViewById(R.id.viewpager);
        // The detail pager holds all five questions of the paper.
        assertTrue(StandIn.idleUntil(() -> questions.getAdapter() != null && questions.getAdapter().getCount() == 5, 10000));
        // s1002 chose A on 5001, whose right option is C
        assertTrue(StandIn.idleUntil(() -> texts(detail.getWindow().getDecorView()).stream()
                .anyMatch(t -> t.startsWith("正确答案：C") && t.contains("A")), 10000));
        // the last page, an answer question, shows as one too
        questions.setCurrentItem(4);
        // Reads only the pager's texts, so texts from other parts of the screen are not matched.
        assertTrue(StandIn.idleUntil(() -> texts(questions).contains("问答题"), 10000));
    }

    /**
     * Checks that building the report's view again does not add the questions to the list a second
     * time.
     */
    @Test
    public void aReportWhoseViewIsBuiltAgainListsEachQuestionOnce() {
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        com.talletia.homework.ui.student.fragment.ViewReportFragment report = reportOf8101(host);
        android.support.v4.app.FragmentManager fragments = host.getSupportFragmentManager();
        // The first load must show the header and five rows before the view is taken down.
        assertTrue(StandIn.idleUntil(() -> ((AdapterView<?>) report.getView().findViewById(R.id.answer_list)).getCount() == 1 + 5, 10000));
        // leaving for another page and coming back builds the view again and asks for the list again
        fragments.beginTransaction().detach(report).commitNow();
        fragments.beginTransaction().attach(report).commitNow();
        AdapterView<?> rows = (AdapterView<?>) report.getView().findViewById(R.id.answer_list);
        // Waits until the reloaded adapter holds more than the header, so the count below is read
        // after the second load.
        assertTrue(StandIn.idleUntil(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 1, 10000));
        // Exactly six: rows added to the rows already listed would give eleven.
        assertEquals(1 + 5, rows.getCount()); // a header, the questions
    }

    @Test
    public void aReportScreenLeftBeforeItsRequestsFailDoesNotCrash() throws Exception {
        // Logs in through the API, not the screen, so the report's requests carry s1002's token.
        com.talletia.homework.api.entity.UserEntity student = Calls.await(l -> HomeWorkApi.build().login("s1002", "123456", l));
        HomeWorkApi.build().initUserInfo(student.getToken(), student.getUSERID());
        // Port 0 asks the system for any free port; the socket listens but never answers, and it
        // is closed when the try block ends.
        try (java.net.ServerSocket silent = new java.net.ServerSocket(0)) {
            // Every request made from here on goes to the silent socket.
            HomeWorkApi.build().setBaseUrl("127.0.0.1", String.valueOf(silent.getLocalPort()));
            // testId and studentId are the extras the report screen reads to know which report to
            // fetch.
            Intent report = new Intent().putExtra("testId", "8101").putExtra("studentId", "1002");
            // The screen is destroyed while its requests are still waiting on the socket.
            Robolectric.buildActivity(com.talletia.homework.ui.student.WorkReportActivity.class, report).setup().pause().stop().destroy();
        }
        // the closed socket fails the report's requests after the screen is gone
        StandIn.idleUntil(() -> false, 2000);
    }

    /** s1002's report of 8101 in ViewReportFragment, added to a plain activity; its requests are not yet answered. */
    private static com.talletia.homework.ui.student.fragment.ViewReportFragment reportOf8101(android.support.v4.app.FragmentActivity host) {
        // Each caller gets a logged-in s1002 session before the fragment's requests start.
        com.talletia.homework.api.entity.UserEntity student = Calls.await(l -> HomeWorkApi.build().login("s1002", "123456", l));
        HomeWorkApi.build().initUserInfo(student.getToken(), student.getUSERID());
        com.talletia.homework.ui.student.fragment.ViewReportFragment report = new com.talletia.homework.ui.student.fragment.ViewReportFragment();
        // The report reads testId, studentId and homeworkType from its arguments.
        android.os.Bundle args = new android.os.Bundle();
        args.putString("testId", "8101");
        args.putString("studentId", "1002");
        args.putString("homeworkType", "1");
        report.setArguments(args);
        // commitNow builds the view at once; the fragment's requests go out and their replies come
        // later.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, report).commitNow();
        return report;
    }

    @Test
    public void thePracticeButtonAndAchievementLinkOfAReportStillLoadingDoNothing() {
        android.support.v4.app.FragmentActivity host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        View report = reportOf8101(host).getView();
        // Both are tapped before the report's data has arrived.
        report.findViewById(R.id.goto_exrecise).performClick();
        report.findViewById(R.id.more_achievement).performClick();
        // Neither tap started a screen while the report was still loading.
        assertEquals(null, shadowOf(host).getNextStartedActivity());
        // once the report has come, the button opens the practice
        assertTrue(StandIn.idleUntil(() -> ((AdapterView<?>) report.findViewById(R.id.answer_list)).getCount() == 1 + 5, 10000));
        // The tap is repeated on every poll until one starts an activity; performClick returns
        // true only when a click listener ran.
        assertTrue(StandIn.idleUntil(() -> report.findViewById(R.id.goto_exrecise).performClick() && shadowOf(host).getNextStartedActivity() != null, 10000));
    }

    /**
     * Passes as long as nothing throws when the report's replies arrive after its host is
     * destroyed.
     */
    @Test
    public void aReportLeftBeforeItsAnswersComeDoesNotCrash() {
        org.robolectric.android.controller.ActivityController<android.support.v4.app.FragmentActivity> host = Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup();
        // The returned fragment is not needed; only its pending requests matter.
        reportOf8101(host.get());
        host.pause().stop().destroy();
        // the report's two answers come after the screen is gone
        StandIn.idleUntil(() -> false, 2000);
    }

    @Test
    public void aStudentAnswersAClozeQuestionAndSeesItInTheReport() throws Exception {
        // t2003 gives class 1 the English bank's cloze (5206: three small questions, A right in each)
        // and reading question (5207: two small questions)
        com.talletia.homework.api.entity.UserEntity teacher = Calls.await(l -> HomeWorkApi.build().login("t2003", "123456", l));
        HomeWorkApi.build().initUserInfo(teacher.getToken(), teacher.getUSERID());
        com.talletia.iteacherwork.api.entity.AddHomeworkSendEntity work = new com.talletia.iteacherwork.api.entity.AddHomeworkSendEntity();
        work.setHomeworkName("Unit 1 完形与阅读");
        // The text, course and catalog ids are taken by this server as the place the homework
        // belongs.
        work.setTextId("103");
        work.setCourseId("5");
        work.setCatalogId("10312");
        give(work, "5206", "5207");

        // open logs in as s1003, so the student's session replaces the teacher's from here on.
        DoWorkActivity screen = Robolectric.buildActivity(DoWorkActivity.class, open("Unit 1 完形与阅读")).setup().get();
        View root = screen.getWindow().getDecorView();
        // Both question types' headings must show before any option is looked for.
        assertTrue(StandIn.idleUntil(() -> texts(root).contains("完形填空") && texts(root).contains("阅读理解"), 10000));
        // the cloze's passage with its small questions paged beside it: A, B (wrong), A; the reading left
        for (String option : new String[]{"A. is", "B. I", "A. meet"}) {
            final View[] found = new View[1];
            assertTrue(StandIn.idleUntil(() -> {
                for (View v : root.getTouchables()) {
                    // Matches the RadioButton by its full text and keeps the last one found on
                    // screen.
                    found[0] = v instanceof RadioButton && option.contentEquals(((RadioButton) v).getText()) ? v : found[0];
                }
                return found[0] != null;
            }, 10000));
            found[0].performClick();
            // Lets the page turn that the click posts run, about half a second later, before the
            // next option is searched.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        }
        screen.findViewById(R.id.btn_answer_sheet).performClick();
        // The card is taken from the for-result queue, since the answer-sheet button starts it for
        // a result.
        Intent card = shadowOf(screen).getNextStartedActivityForResult().intent;
        HomeworkOverviewActivity overview = Robolectric.buildActivity(HomeworkOverviewActivity.class, card).setup().get();
        overview.findViewById(R.id.btn_overview_commit).performClick();
        shadowOf(screen).receiveResult(card, Activity.RESULT_OK, shadowOf(overview).getResultIntent());
        CommitStudentWorkService service = Robolectric.setupService(CommitStudentWorkService.class);
        java.lang.reflect.Method handle = CommitStudentWorkService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        // The hand-in service is run directly with the intent the screen started once it had the
        // card's result.
        handle.invoke(service, shadowOf(screen).getNextStartedService());
        // The homework was created during this test, so its testId is read from the card's intent
        // instead of a fixed value.
        String testId = card.getStringExtra("testId");
        // Waits until the local answers of this homework are removed, which marks the hand-in as
        // done.
        assertTrue(StandIn.idleUntil(() -> WorkDBManager.newSession().getStudentAnswerDao().queryWorkAnswers("1003", testId).isEmpty(), 10000));

        // the report: two of the five small questions right, none waiting for the teacher
        MainStudentActivity again = Robolectric.buildActivity(MainStudentActivity.class).setup().get();
        again.findViewById(R.id.btn_work_commited).performClick();
        final AdapterView<?> done = ((com.handmark.pulltorefresh.library.PullToRefreshBase<? extends AdapterView<?>>)
                again.findViewById(R.id.gv_commit_works)).getRefreshableView();
        assertTrue(StandIn.idleUntil(() -> texts(done).contains("Unit 1 完形与阅读"), 10000));
        // Clicks the first row, on the assumption that the new homework is listed first.
        done.performItemClick(done.getChildAt(0), 0, 0);
        // started skips any other screens the tap opened and returns the report's intent.
        Activity report = Robolectric.buildActivity(com.talletia.homework.ui.student.WorkReportActivity.class,
                started(again, com.talletia.homework.ui.student.WorkReportActivity.class)).setup().get();
        assertTrue(StandIn.idleUntil(() -> texts(report.getWindow().getDecorView()).contains("答对题数：2/5 (0道主观题待老师批改)"), 10000));
        assertTrue(StandIn.idleUntil(() -> report.findViewById(R.id.answer_list) != null
                && ((AdapterView<?>) report.findViewById(R.id.answer_list)).getCount() == 1 + 3, 10000)); // a header, the answered ones
        AdapterView<?> rows = (AdapterView<?>) report.findViewById(R.id.answer_list);
        // a small question's row opens the cloze with the student's answers against the right ones
        rows.performItemClick(null, 2, 2);
        ViewExerciseDetailActivity detail = Robolectric.buildActivity(ViewExerciseDetailActivity.class,
                started(report, ViewExerciseDetailActivity.class)).setup().get();
        View page = detail.getWindow().getDecorView();
        // Both results must show on the detail page: an A marked as right and a B marked as wrong.
        assertTrue(StandIn.idleUntil(() -> texts(page).contains("A，正确") && texts(page).contains("B，错误"), 10000));
    }

    /** The teacher gives class 1 the homework of these questions, each weighted 1, due in 2030. */
    private static void give(com.talletia.iteacherwork.api.entity.AddHomeworkSendEntity work, String... questIds) {
        // One class, class 1, with a fixed end time far enough ahead that the homework stays open.
        com.talletia.iteacherwork.api.entity.AddHomeworkClassSendEntity cls = new com.talletia.iteacherwork.api.entity.AddHomeworkClassSendEntity();
        cls.setClassId("1");
        cls.setEndTimeStr("2030-12-31 23:59:59");
        List<com.talletia.homework.api.entity.WeightScoreEntity> quests = new ArrayList<>();
        // Each question is given a weight of "1"; ids are passed as strings in the given order.
        for (String id : questIds) {
            com.talletia.homework.api.entity.WeightScoreEntity quest = new com.talletia.homework.api.entity.WeightScoreEntity();
            quest.setQuestsId(id);
            quest.setRatio("1");
            quests.add(quest);
        }
        // Fails the test unless the reply is the entity returned for a created homework;
        // Calls.await waits for the listener's result.
        assertTrue(Calls.<Object>await(l -> HomeWorkApi.build().addHomework(work, quests, java.util.Collections.singletonList(cls), l)) instanceof com.talletia.iteacherwork.api.entity.AddHomeworkEntity);
    }

    /** t2001 gives class 1 the attachment homework 预习有理数: a requirement and these files, due in 2030. */
    public static void giveAttachmentHomework(com.talletia.iteacherwork.api.entity.AddAttHomeworkAttachmentSendEntity... files) {
        // Logs in as t2001 and sets the session, so the homework is created in that teacher's
        // name.
        com.talletia.homework.api.entity.UserEntity teacher = Calls.await(l -> HomeWorkApi.build().login("t2001", "123456", l));
        HomeWorkApi.build().initUserInfo(teacher.getToken(), teacher.getUSERID());
        com.talletia.iteacherwork.api.entity.AddAttHomeworkSendEntity work = new com.talletia.iteacherwork.api.entity.AddAttHomeworkSendEntity();
        work.setHomeworkName("预习有理数");
        work.setTextId("101");
        work.setCourseId("2");
        work.setCatalogId("10111");
        // The requirement holds only content text; the files are passed alongside it.
        com.talletia.iteacherwork.api.entity.AddAttHomeworkQuestionSendEntity requirement = new com.talletia.iteacherwork.api.entity.AddAttHomeworkQuestionSendEntity();
        requirement.setContent("读教案，完成课后练习");
        com.talletia.iteacherwork.api.entity.AddHomeworkClassSendEntity cls = new com.talletia.iteacherwork.api.entity.AddHomeworkClassSendEntity();
        cls.setClassId("1");
        cls.setEndTimeStr("2030-12-31 23:59:59");
        // Arrays.asList keeps the order of the files given; a call with no files sends an empty
        // list.
        assertTrue(Calls.<Object>await(l -> HomeWorkApi.build().addAttachmentHomework(work, requirement, java.util.Arrays.asList(files), java.util.Collections.singletonList(cls), l)) instanceof com.talletia.iteacherwork.api.entity.addAttachmentHomeworkEntity);
    }

    /** s1003 logs in and opens the homework of that name from the list to hand in. */
    private static Intent open(String name) {
        // Always logs in as s1003 first, so the list shows that student's pending homework.
        MainStudentActivity main = login("s1003", MainStudentActivity.class);
        final AdapterView<?> list = ((com.handmark.pulltorefresh.library.PullToRefreshBase<? extends AdapterView<?>>)
                main.findViewById(R.id.gv_tobecommit_works)).getRefreshableView();
        // Waits for the name to be shown, so the item search below runs on a filled list.
        assertTrue(StandIn.idleUntil(() -> texts(list).contains(name), 10000));
        int at = -1;
        // Keeps the last position whose item is a pending-work entry of that name; at stays -1 if
        // none matches.
        for (int i = 0; i < list.getCount(); i++) {
            Object item = list.getItemAtPosition(i);
            at = item instanceof com.talletia.homework.api.entity.student.PendingWork.ItemsEntity
                    && name.equals(((com.talletia.homework.api.entity.student.PendingWork.ItemsEntity) item).getHomeworkName()) ? i : at;
        }
        // A null view is enough; the click listener gets position and id both set to at.
        list.performItemClick(null, at, at);
        // The intent is consumed, so a later call on the same main screen will not find it again.
        return shadowOf(main).getNextStartedActivity();
    }

    /** The next screen of the given class that was started, passing over the others. */
    private static Intent started(Activity from, Class<?> screen) {
        // Each turn takes one intent off the queue, so screens started before the wanted one are
        // dropped.
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity();
            // Fails with the class name once the queue is empty without the wanted screen.
            assertNotNull(screen.getName() + " was not started", next);
        } while (!screen.getName().equals(next.getComponent().getClassName()));
        return next;
    }

    @Test
    public void aStudentAnswersAnAttachmentHomeworkOnTheBoardAndHandsItIn() throws Exception {
        // t2001 gives class 1 an attachment homework: a requirement and a lesson plan of the bank
        com.talletia.iteacherwork.api.entity.AddAttHomeworkAttachmentSendEntity plan = new com.talletia.iteacherwork.api.entity.AddAttHomeworkAttachmentSendEntity();
        // The attachment names a bank file by id, with the name and type code that the server
        // expects.
        plan.setFileId("9401");
        plan.setFileName("有理数导学案.doc");
        plan.setFileType("31");
        giveAttachmentHomework(plan);

        // the lists leave attachment homework out (homeworkType "2"); the student opens it from
        // the homework message of the student app's message centre, which sends the testId
        login("s1003", MainStudentActivity.class);
        // The homework row is found by its name, its testClasses rows by its homeworkId, and the
        // testId is taken from the first of those rows.
        String testId = server.state.where("testClasses", "homeworkId",
                server.state.get("homeworks", "homeworkName", "预习有理数").get("homeworkId").getAsString()).get(0).get("testId").getAsString();
        // The screen is started straight from an intent holding only the testId, since the lists
        // do not show attachment homework.
        Intent toWork = new Intent(RuntimeEnvironment.getApplication(), com.talletia.homework.ui.student.DoWorkAdjunctActivity.class)
                .putExtra("testId", testId);
        com.talletia.homework.ui.student.DoWorkAdjunctActivity screen = Robolectric.buildActivity(
                com.talletia.homework.ui.student.DoWorkAdjunctActivity.class, toWork).setup().get();
        View root = screen.getWindow().getDecorView();
        // The homework's name shows once its data has come from the server.
        assertTrue(StandIn.idleUntil(() -> texts(root).contains("预习有理数"), 10000));
        // the first attachment homework shows its guide over the board
        assertEquals(com.talletia.homework.ui.AdjunctGuideActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The commit button in the screen's head starts the hand-in of the board.
        screen.findViewById(R.id.btn_commit_stu_head).performClick();
        // the board's snapshot is kept as the answer, then the service hands it in
        assertTrue(StandIn.idleUntil(() -> !WorkDBManager.newSession().getStudentAnswerDao().queryWorkAnswers("1003", testId).isEmpty()
                && shadowOf(screen).peekNextStartedService() != null, 10000));
        Intent commit = shadowOf(screen).getNextStartedService();
        CommitStudentWorkService service = Robolectric.setupService(CommitStudentWorkService.class);
        java.lang.reflect.Method handle = CommitStudentWorkService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, commit);
        // The attempt row is read once; its status is then read again on each poll of the next
        // line.
        com.google.gson.JsonObject attempt = server.state.where("userTests", "testId", testId).stream()
                .filter(t -> "1003".equals(t.get("userId").getAsString())).findFirst().get();
        assertTrue(StandIn.idleUntil(() -> "1".equals(attempt.get("status").getAsString()), 10000));
        // The uploaded board is stored as an image reference that contains a fileId parameter.
        assertTrue(attempt.get("studentAnswerImgs").getAsString().contains("fileId="));
        // Local answers are removed only once the hand-in has succeeded.
        assertTrue(StandIn.idleUntil(() -> WorkDBManager.newSession().getStudentAnswerDao().queryWorkAnswers("1003", testId).isEmpty(), 10000));
    }

    @Test
    public void aStudentAnswersAPhotoHomeworkWithAPictureAndHandsItIn() throws Exception {
        // t2001 gives class 1 the chapter's paper as a picture homework (pageType 9: answered by photos)
        com.talletia.homework.api.entity.UserEntity teacher = Calls.await(l -> HomeWorkApi.build().login("t2001", "123456", l));
        HomeWorkApi.build().initUserInfo(teacher.getToken(), teacher.getUSERID());
        // the picture topic: a photo of the exercise with a single-choice sub-question (B right) and one answered by a photo of the working
        com.talletia.homework.api.entity.ConserveTopicListEntity topic = new com.talletia.homework.api.entity.ConserveTopicListEntity();
        // Type "9" marks the topic as a picture question; its content file refers to an image by
        // id.
        com.talletia.iteacherwork.api.entity.QuestionLibEntity lib = new com.talletia.iteacherwork.api.entity.QuestionLibEntity();
        lib.setContent("看图作答");
        lib.setContentFiles("9001");
        lib.setType("9");
        lib.setSubjectId("2");
        lib.setStageId("2");
        topic.setQuestionLibEntity(lib);
        com.talletia.homework.api.entity.EduQuestionLibConserveBean sub = new com.talletia.homework.api.entity.EduQuestionLibConserveBean();
        sub.setIndexNo(1);
        // Sub-question 1 has type 1, the single choice; sub-question 2 has type 5 and is answered
        // by a photo.
        sub.setType(1);
        sub.setTempQuestlibId(1);
        com.talletia.homework.api.entity.EduQuestionLibConserveBean working = new com.talletia.homework.api.entity.EduQuestionLibConserveBean();
        working.setIndexNo(2);
        working.setType(5);
        // tempQuestlibId links the options to the sub-question with the same value, here 1.
        working.setTempQuestlibId(2);
        topic.setEduList(java.util.Arrays.asList(sub, working));
        List<com.talletia.iteacherwork.api.entity.QuestionItemEntity> options = new ArrayList<>();
        // Four options A to D; only i == 2, which is B, is marked right with "1".
        for (int i = 1; i <= 4; i++) {
            com.talletia.iteacherwork.api.entity.QuestionItemEntity option = new com.talletia.iteacherwork.api.entity.QuestionItemEntity();
            option.setTempQuestlibId(1);
            option.setItemIndex(i);
            option.setItemContent(String.valueOf((char) ('A' + i - 1)));
            option.setAnswer(i == 2 ? "1" : "0");
            options.add(option);
        }
        topic.setOption(options);
        // Saves the topic on the server, which then gives it a real questlibId.
        Calls.<com.talletia.homework.api.entity.ConserveTopicListReturnBean>await(l -> HomeWorkApi.build().addOrUpdateQuestionsExtend(topic, l));
        // The new topic is found by its content, and its id is used to build the homework.
        String topicId = server.state.get("questions", "content", "看图作答").get("questlibId").getAsString();
        com.talletia.iteacherwork.api.entity.AddHomeworkSendEntity work = new com.talletia.iteacherwork.api.entity.AddHomeworkSendEntity();
        work.setHomeworkName("看图作答");
        work.setTextId("101");
        work.setCourseId("2");
        work.setCatalogId("1011");
        // pageType "9" makes this a picture homework answered by photos.
        work.setPageType("9");
        give(work, topicId);

        // open also logs in as s1003, which ends the teacher's session.
        Intent toWork = open("看图作答");
        com.talletia.homework.ui.student.DoPhotoWorkActivity screen = Robolectric.buildActivity(
                com.talletia.homework.ui.student.DoPhotoWorkActivity.class, toWork).setup().get();
        View root = screen.getWindow().getDecorView();
        // The option letters show only once the paper has loaded.
        assertTrue(StandIn.idleUntil(() -> texts(root).contains("B"), 10000));
        // B is chosen, then a photo of the working is picked from the album
        View optionB = null;
        // Keeps the last RadioButton with the text "B".
        for (View v : root.getTouchables()) {
            optionB = v instanceof RadioButton && "B".contentEquals(((RadioButton) v).getText()) ? v : optionB;
        }
        optionB.performClick();
        ViewPager pages = (ViewPager) screen.findViewById(R.id.base_viewpager);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertEquals(1, pages.getCurrentItem()); // a choice turns the page half a second later
        // An 8 by 8 PNG in a temp file stands for the photo picked from the album.
        java.io.File photo = java.io.File.createTempFile("working", ".png");
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(photo));
        // Calls onActivityResult directly with the picker's request code and the selected-photos
        // list, as the picker would on return.
        screen.onActivityResult(me.iwf.photopicker.PhotoPicker.REQUEST_CODE, Activity.RESULT_OK, new Intent().putStringArrayListExtra(
                me.iwf.photopicker.PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(java.util.Collections.singletonList(photo.getPath()))));
        // hand in from the answer card
        screen.findViewById(R.id.btn_commit_stu_head).performClick();
        // Waits until the card is started for a result, since it may come after earlier work on
        // the screen.
        assertTrue(StandIn.idleUntil(() -> shadowOf(screen).peekNextStartedActivityForResult() != null, 10000));
        Intent card = shadowOf(screen).getNextStartedActivityForResult().intent;
        HomeworkOverviewActivity overview = Robolectric.buildActivity(HomeworkOverviewActivity.class, card).setup().get();
        overview.findViewById(R.id.btn_overview_commit).performClick();
        shadowOf(screen).receiveResult(card, Activity.RESULT_OK, shadowOf(overview).getResultIntent());
        Intent commit = shadowOf(screen).getNextStartedService();
        CommitStudentWorkService service = Robolectric.setupService(CommitStudentWorkService.class);
        java.lang.reflect.Method handle = CommitStudentWorkService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        handle.invoke(service, commit);
        // The testId is taken from the intent that opened the homework.
        String testId = toWork.getStringExtra("testId");
        assertTrue(StandIn.idleUntil(() -> WorkDBManager.newSession().getStudentAnswerDao().queryWorkAnswers("1003", testId).isEmpty(), 10000));
        // All the detail rows of this test, one for each sub-question.
        List<com.google.gson.JsonObject> details = server.state.where("testDetails", "testId", testId);
        // the choice scored at once; the photo waits for the teacher
        assertEquals("1", details.stream().filter(d -> "1".equals(d.get("type").getAsString())).findFirst().get().get("isRight").getAsString());
        // The photo sub-question's answer holds an uploaded file reference.
        assertTrue(details.stream().filter(d -> "5".equals(d.get("type").getAsString())).findFirst().get().get("studentAnswer").getAsString().contains("fileId="));

        // its report from the handed-in list: the picture topic with its two sub-questions
        MainStudentActivity again = Robolectric.buildActivity(MainStudentActivity.class).setup().get();
        again.findViewById(R.id.btn_work_commited).performClick();
        final AdapterView<?> done = ((com.handmark.pulltorefresh.library.PullToRefreshBase<? extends AdapterView<?>>)
                again.findViewById(R.id.gv_commit_works)).getRefreshableView();
        assertTrue(StandIn.idleUntil(() -> texts(done).contains("看图作答"), 10000));
        done.performItemClick(done.getChildAt(0), 0, 0);
        Intent toReport;
        // Drops started intents until the report's, like the started helper; this loop has no null
        // check.
        do {
            toReport = shadowOf(again).getNextStartedActivity();
        } while (!com.talletia.homework.ui.student.WorkReportActivity.class.getName().equals(toReport.getComponent().getClassName()));
        Activity report = Robolectric.buildActivity(com.talletia.homework.ui.student.WorkReportActivity.class, toReport).setup().get();
        // This report lists rows in lv_content, not answer_list.
        assertTrue(StandIn.idleUntil(() -> report.findViewById(R.id.lv_content) != null
                && ((AdapterView<?>) report.findViewById(R.id.lv_content)).getCount() == 1 + 2, 10000)); // a header, the sub-questions
    }

    @Test
    public void tappingAQuestionPictureAfterACachedOneOpensThatPicture() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // The cache file name is PHOTO_PATH, then the MD5 of the image's src, then the src's file
        // name, so a.png counts as cached.
        java.io.File cached = new java.io.File(com.talletia.homework.SystemConfig.PHOTO_PATH
                + com.talletia.homework.utils.MD5Util.getMD5String("/img/a.png") + "a.png");
        cached.getParentFile().mkdirs();
        // One byte is enough for the file to exist.
        java.nio.file.Files.write(cached.toPath(), new byte[] {1});
        com.talletia.homework.utils.WebViewImageHtmlParser parser =
                new com.talletia.homework.utils.WebViewImageHtmlParser(new android.webkit.WebView(screen), screen);
        // Two images: index 0 is a.png, which is cached, and index 1 is b.png, which is not.
        parser.loadHtml("<img src=\"/img/a.png\"><img src=\"/img/b.png\">");
        // Reports a tap on image 1 through the parser's JavaScript bridge, as the page would.
        parser.new Js2JavaInterface().setImgSrc(1, "/img/b.png", "");
        // The viewer must get b.png's full image URL, not the path of the earlier cached a.png.
        assertEquals(HomeWorkApi.getImageUrl("/img/b.png"),
                shadowOf(screen).getNextStartedActivity().getStringExtra(ViewImageActivity.IMG_URL));
    }

    @Test
    public void anUnansweredTrueOrFalseQuestionOfAPhotoHomeworkReadsAsNotAnswered() {
        List<com.talletia.homework.api.entity.QuestionOptionEntity> options = new ArrayList<>();
        // Two options with ids "700" and "701" and item indexes 0 and 1.
        for (int i = 0; i < 2; i++) {
            com.talletia.homework.api.entity.QuestionOptionEntity option = new com.talletia.homework.api.entity.QuestionOptionEntity();
            option.setQuestionitemId("70" + i);
            option.setItemIndex(i);
            options.add(option);
        }
        TextView answer = new TextView(RuntimeEnvironment.getApplication());
        // An empty answer string stands for a question the student did not answer.
        com.talletia.homework.utils.QuestionUtils.showTfStudentAnswer(RuntimeEnvironment.getApplication(), answer, options, "");
        // endsWith allows for any label before the no_answer text.
        assertTrue(answer.getText().toString().endsWith(RuntimeEnvironment.getApplication().getString(R.string.no_answer)));
    }
}
