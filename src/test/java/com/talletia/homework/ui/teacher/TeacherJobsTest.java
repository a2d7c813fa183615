/*
 * Drives the teacher app's screens from start to finish under Robolectric, against a local HTTP
 * server that StandIn.start() launches for each test. Most tests log in through LoginActivity,
 * build the screen under test from an Intent, and then poll with await until the asynchronous
 * network answers land. They check what the screens show and what the server recorded in its state
 * collections, such as messages, testDetails, homeworks and userTests. Some tests seed or read
 * local rows through WorkDBManager to check marking and upload status. setUp must point
 * HomeWorkApi at the server's port before any screen is built, and tearDown stops that server.
 */
package com.talletia.homework.ui.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.iwork.teacher.ITWorkApplication;
import com.talletia.iwork.teacher.ui.LoginActivity;
import com.talletia.wqbook.api.Calls;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import server.Server;
import server.StandIn;

/** The teacher's jobs from the teacher host's start, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ITWorkApplication.class)
public class TeacherJobsTest {

    /**
     * Replaced by setUp and stopped by tearDown in every test, so helpers such as messages always
     * read the state of the current test's server.
     */
    private Server server;

    /**
     * The base URL has to be set before any activity is built, because screens send their first
     * requests during setup(); the address set here is where those requests go.
     */
    @Before
    public void setUp() {
        // Each test gets a freshly started server, so its state begins from whatever
        // StandIn.start() seeds.
        server = StandIn.start();
        // Host and port are passed as strings; the port is whichever one the started server
        // reports.
        HomeWorkApi.build().setBaseUrl("127.0.0.1", String.valueOf(server.port()));
    }

    /**
     * Pairs with setUp one to one: every server a test starts is stopped when that test ends.
     */
    @After
    public void tearDown() {
        // Stops this test's server before the next test starts another one.
        server.stop();
    }

    /** Runs the started activity's screen and waits until the check holds. */
    static void await(java.util.function.BooleanSupplier done) {
        // assertTrue fails with "timed out" when StandIn.idleUntil returns false within its 10000
        // budget. Callers pass suppliers with side effects, such as popping intents into arrays or
        // tapping views. Because the supplier may be called many times, every such side effect
        // must tolerate being repeated.
        assertTrue("timed out", StandIn.idleUntil(done, 10000));
    }

    /**
     * Logs in as t2001 with typed credentials and expects the login to open MainTeacherActivity.
     * It then checks the first to-be-marked card and where pressing back leads.
     */
    @Test
    public void teacherLogsInAndSeesTheClassTestToMark() {
        // setup() runs the activity through create, start and resume, so its views exist for the
        // typing below.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_userName)).setText("t2001");
        ((EditText) login.findViewById(R.id.et_passWord)).setText("123456");
        // The click starts a network login; its result only shows up as the next started activity,
        // hence the polling.
        login.findViewById(R.id.bt_login).performClick();
        // A one-element array lets the lambda keep the intent it pops; getNextStartedActivity
        // removes it from the queue, so storing it here is the only way to use it after the wait
        // succeeds.
        final Intent[] next = new Intent[1];
        // Each poll pops one intent; the wait stops at the first non-null one, which is then held
        // in next[0].
        await(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        // Only the target class name is compared, so any extras the login adds are not checked
        // here.
        assertEquals(MainTeacherActivity.class.getName(), next[0].getComponent().getClassName());

        // Building with the captured intent gives the home screen the same extras the login sent.
        MainTeacherActivity home = Robolectric.buildActivity(MainTeacherActivity.class, next[0]).setup().get();
        // The grid sits inside a pull-to-refresh wrapper; getRefreshableView unwraps the GridView
        // whose adapter holds the cards.
        GridView grid = (GridView) ((com.talletia.iwork.framework.ui.view.BProgressPullToRefreshGridView)
                home.findViewById(R.id.tobe_marking_works)).getRefreshableView();
        // The adapter stays null until the first answer arrives, so the null check has to come
        // before the count.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        // With no recycled view passed, getView inflates and binds a fresh card for position 0.
        View item = grid.getAdapter().getView(0, null, grid);
        // The whole homework title must match exactly, not just a part of it.
        assertEquals("第一章 有理数 课后作业", ((TextView) item.findViewById(R.id.tv_item_homeworkName)).getText().toString());
        // The card's to-be-marked count text for this homework must read "1".
        assertEquals("1", ((TextView) item.findViewById(R.id.tv_toBeMarkedCount)).getText().toString());

        // Pressing back on the home screen is expected to start another screen instead of only
        // closing this one.
        home.onBackPressed();
        // The started intent is checked by its action, which must equal the host
        // MainTeacherActivity's fully qualified class name.
        assertEquals("com.talletia.iwork.teacher.ui.MainTeacherActivity", shadowOf(home).getNextStartedActivity().getAction());
    }

    /**
     * Writes a local mark row in the failed state for the first card's test and sees the card say
     * so. It then switches the row to "10" and sees the uploading text, which shows that getView
     * reads the status from the database each time it binds.
     */
    @Test
    public void aFailedUploadThatIsRetriedShowsAsUploading() {
        // Logs in as t2001 with remember ticked before the home screen is built.
        login();
        // The home screen is built with no intent extras, relying on the login done above.
        MainTeacherActivity home = Robolectric.buildActivity(MainTeacherActivity.class).setup().get();
        GridView grid = (GridView) ((com.talletia.iwork.framework.ui.view.BProgressPullToRefreshGridView)
                home.findViewById(R.id.tobe_marking_works)).getRefreshableView();
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() > 0);
        // Concatenating with "" turns the item's testId into the string the mark row needs,
        // whatever its declared type.
        String testId = "" + ((com.talletia.homework.api.entity.TeacherTaskEntity.Items) grid.getAdapter().getItem(0)).testClass.testId;
        // The row is for teacher "2001" and this card's test, with a score of 5; the "14" argument
        // is the submit status that setSubmitStatus changes below.
        com.talletia.homework.db.entity.TeaCheckInfo mark = new com.talletia.homework.db.entity.TeaCheckInfo(null, "2001", testId,
                "d", "q", "s", 5f, null, null, null, null, null, null, null, "14", null);
        // A new session inserts the row, so the adapter can only see it through the database.
        com.talletia.homework.db.WorkDBManager.newSession().getTeaCheckInfoDao().insert(mark);
        View row = grid.getAdapter().getView(0, null, grid);
        TextView status = (TextView) row.findViewById(R.id.tv_item_homeworkSubmitStatus);
        // Status "14" has to map to the commiting_work_failed text.
        assertEquals(home.getString(R.string.commiting_work_failed), status.getText().toString());
        // the upload is retried
        mark.setSubmitStatus("10");
        // The update goes through another new session, matching how the insert was written.
        com.talletia.homework.db.WorkDBManager.newSession().getTeaCheckInfoDao().update(mark);
        // Passing the old row as convertView rebinds that same view, so the status TextView
        // captured above is the one being checked.
        grid.getAdapter().getView(0, row, grid);
        // Status "10" has to map to the loading_submit text.
        assertEquals(home.getString(R.string.loading_submit), status.getText().toString());
    }

    /** Logs the teacher in through the host's login screen, as the host starts. */
    private void login() {
        // The default identity is teacher t2001.
        login("t2001");
    }

    /**
     * Always uses password "123456" and ticks remember. It is also used for student s1003 and
     * teacher t2002, so it switches the identity of the whole app.
     */
    private void login(String user) {
        // Each call builds a new login screen, whichever identity was logged in before.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_userName)).setText(user);
        ((EditText) login.findViewById(R.id.et_passWord)).setText("123456");
        ((android.widget.CheckBox) login.findViewById(R.id.cb_remember)).setChecked(true);
        // Login starts asynchronously; success is seen only through the activity it starts.
        login.findViewById(R.id.bt_login).performClick();
        // The started intent is popped and thrown away; only its arrival marks the login as done.
        await(() -> shadowOf(login).getNextStartedActivity() != null);
    }

    /**
     * Gathers the userId of every message the server recorded with the given msgType and sorts
     * them, so assertions compare recipients whatever order they were sent in. For example,
     * messages to 1002 and then 1001 give [1001, 1002]. Duplicates are kept, so two sends to one
     * user show up twice.
     */
    private java.util.List<String> messages(String msgType) {
        java.util.List<String> to = new java.util.ArrayList<>();
        // where(collection, field, value) returns the server's rows whose field equals the value.
        for (com.google.gson.JsonObject m : server.state.where("messages", "msgType", msgType)) {
            to.add(m.get("userId").getAsString());
        }
        // The list is sorted as strings; these ids all have the same length, so string order
        // matches numeric order.
        java.util.Collections.sort(to);
        return to;
    }

    /**
     * Releases layered exercises for test 8101 on knowledge point 201 and checks that the two
     * levels and their notices went out. Student 1002 then answers the simple level through the
     * sync API, and the report shows 1002 at 50%.
     */
    @Test
    public void layeredExercisesGoOutByLevelAndTheirReportOpens() {
        login();
        // classId is put as an int here, unlike the long used by the report test further down.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), LayDownJobActivity.class)
                .putExtra("knowledgeId", "201").putExtra("testId", "8101").putExtra("classId", 1);
        LayDownJobActivity job = Robolectric.buildActivity(LayDownJobActivity.class, open).setup().get();
        // btn_secondary becoming enabled is the sign that the level data has loaded.
        View medium = job.findViewById(R.id.btn_secondary);
        await(medium::isEnabled);
        // Clicking the one-button layout releases the exercises and starts the report screen.
        job.findViewById(R.id.ll_one_button_layout).performClick();
        final Intent[] report = new Intent[1];
        // Pops the started report intent and keeps it, so the report can be built later with the
        // same extras.
        await(() -> (report[0] = shadowOf(job).getNextStartedActivity()) != null);
        assertEquals(HierarchicalContactReportActivity.class.getName(), report[0].getComponent().getClassName());
        // 1002 is weak on point 201 and gets the simple level, 1001 is skilled and gets the hard one.
        java.util.List<com.google.gson.JsonObject> released = server.state.where("layeringExercises", "testId", "8101");
        // Two released rows for the test, one for each level that had students.
        assertEquals(2, released.size());
        // Rows come back in the order the server stored them: the simple level for 1002 first,
        // then the hard level for 1001.
        assertEquals("1002", released.get(0).getAsJsonArray("userIds").get(0).getAsString());
        assertEquals("1001", released.get(1).getAsJsonArray("userIds").get(0).getAsString());
        // Both students got a type "8012" message telling them about their exercise.
        assertEquals(java.util.Arrays.asList("1001", "1002"), messages("8012"));

        // 1002 does the simple practice from the message, one of its two questions right
        String exercisesId = com.google.gson.JsonParser.parseString(server.state.where("messages", "userId", "1002").get(0)
                .get("msgContent").getAsString()).getAsJsonObject().get("exercisesId").getAsString();
        // Logs student s1002 in by calling the server's login service directly, skipping any
        // screen, and keeps the token from the reply's BODY. The exercisesId above was read from
        // inside the JSON string in msgContent of 1002's first message.
        com.google.gson.JsonObject student = server.call(com.google.gson.JsonParser.parseString(
                "{SERVICE_CODE:'taltetec.proxy.user.Login',USER_ID:'s1002',PASSWORD:'123456'}").getAsJsonObject());
        // SyncApi is a separate client from HomeWorkApi and needs its own base URL.
        com.talletia.syncpractice.api.SyncApi.build().setBaseUrl("127.0.0.1", String.valueOf(server.port()));
        // The student token and id "1002" make the submit below count for that student.
        com.talletia.syncpractice.api.SyncApi.build().initUserInfo(student.getAsJsonObject("BODY").get("login_Proxy_Token").getAsString(), "1002");
        // Calls.await blocks until the callback l is answered. The answer list gives 5001 the
        // answer 50013 and 5002 the answer 2 for the fetched exercisesId.
        Calls.<Object>await(l -> com.talletia.syncpractice.api.SyncApi.build().submitExerciseAnswer("2", "00,30", "", "", "", "10",
                "[{\"questlibId\":\"5001\",\"studentAnswer\":\"50013\"},{\"questlibId\":\"5002\",\"studentAnswer\":\"2\"}]", exercisesId, l));
        // Built with the report intent the release screen started.
        HierarchicalContactReportActivity levels = Robolectric.buildActivity(HierarchicalContactReportActivity.class, report[0]).setup().get();
        // Because texts() ends each TextView with '\n', "name\n" matches a TextView whose text
        // ends with the student's name.
        await(() -> texts(levels.getWindow().getDecorView()).contains("李小红\n"));
        // "\n50%\n" matches only a whole TextView reading 50%: one of two answers right gives 1/2,
        // which is 50%.
        assertTrue(texts(levels.getWindow().getDecorView()).contains("\n50%\n"));
    }

    /**
     * Recreates the report screen right after setup, before its data can arrive, and expects the
     * new instance to still load its table.
     */
    @Test
    public void theLayeredReportStillLoadsAfterTheScreenTurns() {
        login();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HierarchicalContactReportActivity.class)
                .putExtra("knowledgeId", "201").putExtra("testId", "8101");
        // The controller is kept instead of the activity, so recreate can be called on it.
        ActivityController<HierarchicalContactReportActivity> screen = Robolectric.buildActivity(HierarchicalContactReportActivity.class, open).setup();
        // recreate destroys the activity and builds a new one from its saved state; screen.get()
        // then returns the new instance, which is why the lambda below calls get() on every poll.
        screen.recreate();
        // Waits for the table's column heading, which shows only once the report has loaded.
        await(() -> texts(screen.get().getWindow().getDecorView()).contains("学生姓名\n"));
    }

    /**
     * Opens the bank screen for text 101 and catalog 10111 with an empty attachment list. It then
     * switches to the lesson-guide tab and expects the empty-state message, not the load-failure
     * one.
     */
    @Test
    public void aBankTabWithNoFilesSaysSoRatherThanThatLoadingFailed() {
        login();
        // The extras carry the text id, the catalog id and an empty ArrayList of already chosen
        // files.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), com.talletia.assignwork.ui.AssignAttachmentFromBankActivity.class)
                .putExtra("VALUE_TEXT_ID", "101").putExtra("VALUE_CATALOG_ID", "10111")
                .putExtra("VALUE_ATTACH_FILE_LIST", new java.util.ArrayList<com.talletia.assignwork.entity.AttachBankFile>());
        com.talletia.assignwork.ui.AssignAttachmentFromBankActivity bank =
                Robolectric.buildActivity(com.talletia.assignwork.ui.AssignAttachmentFromBankActivity.class, open).setup().get();
        // Switches the pager to its lesson-guide page.
        bank.findViewById(R.id.txt_attach_bank_daoxuean).performClick(); // 1.1 has no lesson guide
        // The page fragments live in this ViewPager's FragmentPagerAdapter.
        android.support.v4.view.ViewPager pages = (android.support.v4.view.ViewPager) bank.findViewById(R.id.scrviewpager_attach_bank);
        // Takes the blank layout from the view of the page-1 fragment; the fragment must already
        // have a view, or getView() is null.
        View blank = ((android.support.v4.app.FragmentPagerAdapter) pages.getAdapter()).getItem(1).getView().findViewById(R.id.blankLayout);
        // isShown needs the view and all of its ancestors to be visible, so the wait ends only
        // once the empty state is really on screen.
        await(blank::isShown);
        // The message must be load_empty.
        assertEquals(bank.getString(R.string.load_empty), ((TextView) blank.findViewById(R.id.message)).getText().toString());
    }

    /** The texts shown under the view. */
    private static String texts(View v) {
        // Walks the tree depth first: each TextView's text plus '\n', then its children in index
        // order. For example, a layout holding TextViews "A" and "B" gives "A\nB\n". Visibility is
        // not checked, so hidden text counts too, and EditText and Button count because they
        // extend TextView.
        StringBuilder out = new StringBuilder();
        if (v instanceof TextView) {
            out.append(((TextView) v).getText()).append('\n');
        }
        // The instanceof test sits in the loop condition, so a view that is not a ViewGroup skips
        // the loop entirely.
        for (int i = 0; v instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) v).getChildCount(); i++) {
            out.append(texts(((android.view.ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    /** The teacher's kept mark of the student's answer on 8101 (a fresh session: no cached rows). */
    private static com.talletia.homework.db.entity.TeaCheckInfo mark(String student) {
        // Queries the rows waiting to be submitted for teacher 2001, test 8101 and the given
        // student. It returns the first row, or null when there is none.
        java.util.List<com.talletia.homework.db.entity.TeaCheckInfo> marks = com.talletia.homework.db.WorkDBManager.newSession()
                .getTeaCheckInfoDao().queryTeaCheckInfoListForSubmitByStudentId("2001", "8101", student);
        return marks.isEmpty() ? null : marks.get(0);
    }

    /** Taps the view until its screen starts (the marking tools ignore taps close together), and answers that screen. */
    private static Intent tap(android.app.Activity screen, int id) {
        // The supplier clicks on every poll and stops once a start is queued.
        // peekNextStartedActivity leaves the intent in the queue, so the get below returns that
        // same intent.
        await(() -> {
            screen.findViewById(id).performClick();
            return shadowOf(screen).peekNextStartedActivity() != null;
        });
        return shadowOf(screen).getNextStartedActivity();
    }

    /**
     * Logs in as t2001, then opens marking by question for test 8101, with the class name,
     * homework name and homeworkType "1" extras the screen reads.
     */
    private MarkHomeWorkByTestActivity openMarkingByQuestion() {
        login();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MarkHomeWorkByTestActivity.class)
                .putExtra("testId", "8101").putExtra("className", "七年级(1)班")
                .putExtra("homeworkName", "第一章 有理数 课后作业").putExtra("homeworkType", "1");
        return Robolectric.buildActivity(MarkHomeWorkByTestActivity.class, open).setup().get();
    }

    /**
     * Sends down at (40,60) at 0 ms, move to (120,90) at 20 ms and up at (200,120) at 40 ms, in
     * MotionEvent.obtain(downTime, eventTime, action, x, y, metaState) order. These make one
     * continuous stroke on the pen view.
     */
    private static void drawAStroke(MarkHomeWorkByTestActivity marking) {
        View pen = marking.findViewById(R.id.pentview);
        pen.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 40, 60, 0));
        pen.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 20, android.view.MotionEvent.ACTION_MOVE, 120, 90, 0));
        pen.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 40, android.view.MotionEvent.ACTION_UP, 200, 120, 0));
    }

    /**
     * Scores 1001's answer to question 5003, praises, records a voice note and draws a stroke,
     * then hands the mark in. It checks the saved score, the voice link and the JPEG drawing, then
     * the mode switch that leads to marking by person.
     */
    @Test
    public void markingByQuestionScoresPraisesAndLeavesAVoiceNote() throws Exception {
        // Logs in and opens marking by question for test 8101.
        MarkHomeWorkByTestActivity marking = openMarkingByQuestion();
        // question 1 (5003) waits for 1001 alone
        await(() -> texts(marking.getWindow().getDecorView()).contains("张小明"));
        // Calls the listener directly with a null RatingBar and fromUser true, as if the user had
        // set 5 stars.
        marking.onRatingChanged(null, 5f, true);
        // The rating is saved locally as a mark row for 1001.
        await(() -> mark("1001") != null);

        // tap clicks until the praise screen is queued, then builds it from the popped intent.
        ViewPraiseActivity praise = Robolectric.buildActivity(ViewPraiseActivity.class, tap(marking, R.id.btn_praise)).setup().get();
        praise.findViewById(R.id.ll_super_praise).performClick();
        // The super-praise choice finishes the praise screen once it is done.
        await(praise::isFinishing);
        // Type "8008" messages went to all three students.
        assertEquals(java.util.Arrays.asList("1001", "1002", "1003"), messages("8008"));

        // The voice recorder is built from the intent that the record button's tap started.
        com.talletia.homework.ui.VoiceRecordActivity voice = Robolectric.buildActivity(com.talletia.homework.ui.VoiceRecordActivity.class,
                tap(marking, R.id.btn_record)).setup().get();
        // mRecodeTime is private, so it is read by reflection; the wait ends once it reaches 1.
        java.lang.reflect.Field recorded = com.talletia.homework.ui.VoiceRecordActivity.class.getDeclaredField("mRecodeTime");
        recorded.setAccessible(true);
        await(() -> {
            try {
                return recorded.getFloat(voice) >= 1f;
            } catch (IllegalAccessException e) {
                // BooleanSupplier cannot throw checked exceptions, so the reflection failure is
                // wrapped.
                throw new IllegalStateException(e);
            }
        });
        // OK ends the recording; the voice URL then shows up on 1001's local mark.
        voice.findViewById(R.id.btn_ok).performClick();
        await(() -> mark("1001").getVoiceUrl() != null);
        // a pen stroke on the answer, kept as a drawing when the mark is handed in
        drawAStroke(marking);

        // Commit opens the submit confirmation.
        marking.findViewById(R.id.btn_commit).performClick();
        // the drawing is saved first, behind a loading dialog
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_correct_submit_confirm) != null);
        // Confirming starts the upload service.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_correct_submit_confirm).performClick();
        // Robolectric records the started service without running it, so the test runs it below.
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // create() then startCommand(flags 0, startId 1) runs the upload from the recorded intent.
        Robolectric.buildService(com.talletia.homework.service.CommitTeacherWorkService.class, upload).create().startCommand(0, 1);
        // The same JsonObject is polled, so the wait relies on the server changing this row in
        // place.
        com.google.gson.JsonObject answer = server.state.get("testDetails", "testDetailId", "81113");
        await(() -> "1".equals(answer.get("status").getAsString()));
        // The saved score is the 5 stars given above.
        assertEquals(5.0, answer.get("studentScore").getAsDouble(), 0.001);
        // The annotation holds a download link for the uploaded voice note.
        assertTrue(answer.get("postil").getAsString().contains("FastDownloadServlet?fileId="));
        // the drawing went up to the stand-in as a JPEG file
        String drawing = answer.get("teacherCheckImgs").getAsString();
        // The drawing's URL points at the server's own download servlet.
        assertTrue(drawing.startsWith(server.baseUrl() + "/fUpload/FastDownloadServlet?fileId="));
        // Fetches the uploaded drawing over HTTP from that URL.
        try (java.io.InputStream file = new java.net.URL(drawing).openStream()) {
            // The first two bytes read big-endian give 0xFF << 8 | 0xD8 = 0xFFD8, the JPEG
            // start-of-image marker.
            assertEquals(0xFFD8, file.read() << 8 | file.read());
        }
        // the next question (5010) waits for 1001 too
        await(() -> texts(marking.getWindow().getDecorView()).contains("正在批改第 2 题"));

        // the mode switch: its popup and the spinner's drop-down list both modes; by person opens 1001's marking
        marking.findViewById(R.id.tv_mode_choose).performClick();
        // The mode chooser's popup is the latest popup window the application shadow recorded.
        android.view.ViewGroup modes = (android.view.ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup must list exactly the two mode entries and nothing else.
        await(() -> texts(modes).equals("按题批改\n按人批改\n"));
        // The spinner's drop-down has to list the same two entries.
        marking.findViewById(R.id.spin_byperson_bytest).performClick();
        // Its list is the latest ListPopupWindow's list view.
        View drop = org.robolectric.shadows.ShadowListPopupWindow.getLatestListPopupWindow().getListView();
        await(() -> texts(drop).equals("按题批改\n按人批改\n"));
        ((android.widget.ListView) modes.getChildAt(0)).performItemClick(null, 1, 1);
        // Choosing item 1 in the popup's list starts the by-person screen.
        await(() -> shadowOf(marking).peekNextStartedActivity() != null);
        Intent byPerson = shadowOf(marking).getNextStartedActivity();
        assertEquals(MarkHomeWorkActivity.class.getName(), byPerson.getComponent().getClassName());
        // The by-person screen opens on student 1001, who is still waiting.
        assertEquals("1001", byPerson.getStringExtra("studentId"));
    }

    /**
     * After a stroke is drawn, the by-person button has to start MarkHomeWorkActivity exactly
     * once.
     */
    @Test
    public void aDrawingSavedBeforeMarkingByPersonOpensTheStudentOnce() {
        MarkHomeWorkByTestActivity marking = openMarkingByQuestion();
        // Waits until the student's name shows, so there is an answer to draw on.
        await(() -> texts(marking.getWindow().getDecorView()).contains("张小明"));
        drawAStroke(marking);
        marking.findViewById(R.id.btn_by_person).performClick();
        // Waits for the first start without taking it.
        await(() -> shadowOf(marking).peekNextStartedActivity() != null);
        assertEquals(MarkHomeWorkActivity.class.getName(), shadowOf(marking).getNextStartedActivity().getComponent().getClassName());
        // Allows up to 2000 for a second start; its result is not asserted, because the check is
        // the empty queue right after.
        StandIn.idleUntil(() -> shadowOf(marking).peekNextStartedActivity() != null, 2000);
        // No second MarkHomeWorkActivity start may be queued.
        assertEquals(null, shadowOf(marking).getNextStartedActivity());
    }

    /**
     * Student s1003 hands in an attachment homework and the teacher marks it with four stars. The
     * test checks the attempt's status and score on the server, and the report's rating and time
     * taken.
     */
    @Test
    public void anAttachmentHomeworkAStudentHandedInIsMarkedWithAScore() throws Exception {
        login();
        // The shared helper gives the attachment homework used in these tests.
        com.talletia.homework.ui.StudentScreensTest.giveAttachmentHomework();
        // Finds the test id by going from the homework's name to its homeworkId, then to the first
        // testClasses row for it.
        String testId = server.state.where("testClasses", "homeworkId",
                server.state.get("homeworks", "homeworkName", "预习有理数").get("homeworkId").getAsString()).get(0).get("testId").getAsString();

        // s1003 hands in the board from the homework's screen
        login("s1003");
        // Opens the hand-in screen as the student for that test.
        com.talletia.homework.ui.student.DoWorkAdjunctActivity doing = Robolectric.buildActivity(com.talletia.homework.ui.student.DoWorkAdjunctActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), com.talletia.homework.ui.student.DoWorkAdjunctActivity.class).putExtra("testId", testId)).setup().get();
        await(() -> texts(doing.getWindow().getDecorView()).contains("预习有理数"));
        // Throws away the guide screen this activity starts when it opens.
        shadowOf(doing).getNextStartedActivity(); // its guide
        doing.findViewById(R.id.btn_commit_stu_head).performClick();
        // Waits until 1003's answers for this test are saved locally, which has to happen before
        // the upload can send them.
        await(() -> !com.talletia.homework.db.WorkDBManager.newSession().getStudentAnswerDao().queryWorkAnswers("1003", testId).isEmpty());
        // setupService creates the service, so its method can be called directly.
        com.talletia.homework.service.CommitStudentWorkService handIn = Robolectric.setupService(com.talletia.homework.service.CommitStudentWorkService.class);
        java.lang.reflect.Method handle = com.talletia.homework.service.CommitStudentWorkService.class.getDeclaredMethod("onHandleIntent", Intent.class);
        handle.setAccessible(true);
        // onHandleIntent is not public, so it is called by reflection with the service intent the
        // screen started. This runs the hand-in on the test thread.
        handle.invoke(handIn, shadowOf(doing).getNextStartedService());
        // get() throws if 1003 has no attempt row for this test.
        com.google.gson.JsonObject attempt = server.state.where("userTests", "testId", testId).stream()
                .filter(t -> "1003".equals(t.get("userId").getAsString())).findFirst().get();
        // The attempt gains studentAnswerImgs once the hand-in has uploaded.
        await(() -> attempt.has("studentAnswerImgs"));

        // the teacher opens it from the to-be-marked tab and gives four stars
        login();
        // Home is rebuilt after the teacher logs in again, so it loads the teacher's to-be-marked
        // list.
        MainTeacherActivity home = Robolectric.buildActivity(MainTeacherActivity.class).setup().get();
        GridView grid = (GridView) ((com.talletia.iwork.framework.ui.view.BProgressPullToRefreshGridView)
                home.findViewById(R.id.tobe_marking_works)).getRefreshableView();
        // The attachment homework now appears as a second card.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 2);
        // Clicking card 0 starts the attachment-marking list.
        grid.performItemClick(null, 0, 0);
        MarkAdjunctHWMainActivity students = Robolectric.buildActivity(MarkAdjunctHWMainActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        android.widget.ListView answers = (android.widget.ListView) students.findViewById(R.id.lv_subject_works);
        await(() -> answers.getAdapter() != null && answers.getAdapter().getCount() == 2); // a header, the answer
        // Row 0 is the header, so row 1's check button opens the one answer.
        answers.getAdapter().getView(1, null, answers).findViewById(R.id.ll_teaCheck).performClick();
        MarkAdjunctHWActivity marking = Robolectric.buildActivity(MarkAdjunctHWActivity.class, shadowOf(students).getNextStartedActivity()).setup().get();
        await(() -> texts(marking.getWindow().getDecorView()).contains("预习有理数"));
        // Four stars are given through the listener directly, as in the tests above.
        marking.onRatingChanged(null, 4f, true);
        // Here the commit changes the attempt on the server without a confirmation dialog or a
        // service run by the test.
        marking.findViewById(R.id.btn_commit).performClick();
        // Status "2" on the attempt means it has been marked.
        await(() -> "2".equals(attempt.get("status").getAsString()));
        // The attempt's score is the 4 stars given.
        assertEquals(4.0, attempt.get("score").getAsDouble(), 0.001);
        // its report: the four stars and the seconds the student took
        ViewAdjunctReportActivity report = Robolectric.buildActivity(ViewAdjunctReportActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ViewAdjunctReportActivity.class).putExtra("testId", testId).putExtra("userId", "1003")).setup().get();
        // Waits for the submitter line with 1003's name, which shows once the report has loaded.
        await(() -> texts(report.getWindow().getDecorView()).contains("提交人王小刚"));
        // The rating bar shows the 4 stars.
        assertEquals(4f, ((android.widget.RatingBar) report.findViewById(R.id.ratingbar)).getRating(), 0.001f);
        // (?s) lets "." cross the newlines in the joined text, so the pattern finds the time-taken
        // label followed by a number of seconds anywhere.
        assertTrue(texts(report.getWindow().getDecorView()).matches("(?s).*作业用时：\\d+秒.*"));
    }

    /** A marked attachment report whose voice note cannot be fetched takes its loading popup away. */
    @Test
    public void aReportsVoiceNoteThatCannotBeFetchedEndsItsLoading() {
        // Marks 1003's attempt on the server directly, with a voice link whose file cannot be
        // fetched, and expects the report's loading popup to go away.
        login();
        com.talletia.homework.ui.StudentScreensTest.giveAttachmentHomework();
        String testId = server.state.where("testClasses", "homeworkId",
                server.state.get("homeworks", "homeworkName", "预习有理数").get("homeworkId").getAsString()).get(0).get("testId").getAsString();
        // Finds 1003's attempt for the homework just given.
        com.google.gson.JsonObject attempt = server.state.where("userTests", "testId", testId).stream()
                .filter(t -> "1003".equals(t.get("userId").getAsString())).findFirst().get();
        // Status "2", a submit time and a score of 4 make the attempt look marked without going
        // through the marking screen.
        attempt.addProperty("status", "2");
        attempt.addProperty("submitTime", "2026-09-01 10:00:00");
        attempt.addProperty("score", 4);
        String voice = "/fUpload/fileDownloadServlet?filename=gone.mp3";
        // The annotation is HTML whose only link is the voice path.
        attempt.addProperty("postil", "<p><a href=\"" + voice + "\">语音</a></p>");
        // The local cache file is VIOCE_PATH plus the MD5 of the voice path plus ".mp3".
        java.io.File fetched = new java.io.File(com.talletia.homework.SystemConfig.VIOCE_PATH
                + com.talletia.homework.utils.MD5Util.getMD5String(voice) + ".mp3");
        // The file is deleted first, so when it appears later it was made during this test.
        fetched.delete();
        ViewAdjunctReportActivity report = Robolectric.buildActivity(ViewAdjunctReportActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ViewAdjunctReportActivity.class).putExtra("testId", testId).putExtra("userId", "1003")).setup().get();
        await(fetched::exists); // the download has answered
        assertTrue(texts(report.getWindow().getDecorView()).contains("提交人王小刚"));
        // Runs the main-thread tasks posted after the download, before the popup is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.widget.PopupWindow loading = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup recorded last must stop showing.
        await(() -> !loading.isShowing());
    }

    /**
     * Without logging in, opens the preview of the attachment homework and checks that its
     * requirement HTML is loaded into the first row's WebView.
     */
    @Test
    public void anAttachmentHomeworksPreviewShowsItsRequirement() {
        com.talletia.homework.ui.StudentScreensTest.giveAttachmentHomework();
        String homeworkId = server.state.get("homeworks", "homeworkName", "预习有理数").get("homeworkId").getAsString();
        PreviewAdjunctHWActivity preview = Robolectric.buildActivity(PreviewAdjunctHWActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PreviewAdjunctHWActivity.class).putExtra("homeworkId", homeworkId)).setup().get();
        // Row 0's title view is a WebView; getView is called with a null parent.
        android.webkit.WebView requirement = (android.webkit.WebView) ((android.widget.ListView) preview.findViewById(R.id.adunct_list))
                .getAdapter().getView(0, null, null).findViewById(R.id.title);
        // The WebView shadow records the last loadDataWithBaseURL call, which stays null until the
        // content is loaded.
        await(() -> shadowOf(requirement).getLastLoadDataWithBaseURL() != null);
        // The loaded HTML must include the homework's requirement text.
        assertTrue(shadowOf(requirement).getLastLoadDataWithBaseURL().data.contains("读教案，完成课后练习"));
    }

    /** Lays a RecyclerView out so its rows exist, and answers row i's view. */
    static View row(android.support.v7.widget.RecyclerView list, int i) {
        // Measures to exactly 480 by 4000, then lays out, so the RecyclerView makes holders for
        // the rows that fit. Row i has to fall within that 4000-pixel height; otherwise
        // findViewHolderForAdapterPosition returns null and itemView throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Opens a host-home entry and answers the screen it starts. */
    private Intent fromHostHome(int entry) {
        // Builds the host's own home screen, clicks the given entry, and returns the popped
        // intent, or null if nothing was started.
        com.talletia.iwork.teacher.ui.MainTeacherActivity host =
                Robolectric.buildActivity(com.talletia.iwork.teacher.ui.MainTeacherActivity.class).setup().get();
        host.findViewById(entry).performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    /**
     * Opens the weekly tests from the host home, assigns the first one and publishes it to one
     * class. The published copy must be linked to parent 8501 and class 1.
     */
    @Test
    public void aWeeklyTestOfTheTeachersCourseIsGivenToAClass() {
        login();
        WeekTestActivity week = Robolectric.buildActivity(WeekTestActivity.class,
                fromHostHome(com.talletia.iwork.R.id.btn_week_test)).setup().get();
        android.support.v7.widget.RecyclerView weeks = (android.support.v7.widget.RecyclerView) week.findViewById(R.id.rv_week_test);
        // The teacher's course has three weekly tests.
        await(() -> weeks.getAdapter() != null && weeks.getAdapter().getItemCount() == 3);
        row(weeks, 0).findViewById(R.id.week_test_item_layout_assign).performClick();
        Intent preview = shadowOf(week).getNextStartedActivity();
        // The first row's preview intent carries week 15; 0 is the default when the extra is
        // missing.
        assertEquals(15, preview.getIntExtra("weekNum", 0));

        WeekTestAssignPreviewActivity assign = Robolectric.buildActivity(WeekTestAssignPreviewActivity.class, preview).setup().get();
        android.widget.ListView questions = (android.widget.ListView) assign.findViewById(R.id.question_list);
        // Waits until at least four questions are listed before the OK button is pressed.
        await(() -> questions.getAdapter() != null && questions.getAdapter().getCount() >= 4);
        assign.findViewById(R.id.btn_ok).performClick();
        // Looks through every shown dialog and keeps the last WeekTestAssignPublishDialog; if
        // there is none, shown stays null and the lookup below throws.
        android.app.Dialog publish = null;
        for (android.app.Dialog d : org.robolectric.shadows.ShadowDialog.getShownDialogs()) {
            publish = d instanceof com.talletia.homework.ui.view.dialog.WeekTestAssignPublishDialog ? d : publish;
        }
        final android.app.Dialog shown = publish;
        android.widget.ListView classes = (android.widget.ListView) shown.findViewById(R.id.listview_assign_publish_class);
        // Two classes are offered for publishing.
        await(() -> classes.getAdapter() != null && classes.getAdapter().getCount() == 2);
        // Binds the first class's row and ticks its box.
        View first = classes.getAdapter().getView(0, null, classes);
        ((android.widget.CheckBox) first.findViewById(R.id.chkbox_publish_class)).setChecked(true);
        // scrolling reuses the checked first class's row for the second, unchecked class
        classes.getAdapter().getView(1, first, classes);
        // Publishes with only class 1 ticked.
        shown.findViewById(R.id.btn_assign_publish_sure).performClick();
        // The server records the published weekly test as a new homework whose parentHomeworkId is
        // 8501.
        await(() -> !server.state.where("homeworks", "parentHomeworkId", "8501").isEmpty());
        String given = server.state.where("homeworks", "parentHomeworkId", "8501").get(0).get("homeworkId").getAsString();
        // The first testClasses row of the new homework is class 1, the ticked one.
        assertEquals("1", server.state.where("testClasses", "homeworkId", given).get(0).get("classId").getAsString());
    }

    /**
     * Teacher t2002's course has no weekly tests, so the screen shows its empty view and names her
     * course.
     */
    @Test
    public void aTeacherWithNoWeeklyTestsOfHerCourseSeesTheEmptyView() {
        login("t2002");
        WeekTestActivity week = Robolectric.buildActivity(WeekTestActivity.class,
                fromHostHome(com.talletia.iwork.R.id.btn_week_test)).setup().get();
        // The method reference binds the view found right now, so the same view is polled on every
        // check.
        await(week.findViewById(R.id.notify)::isShown);
        assertEquals("初中语文", ((TextView) week.findViewById(R.id.tvPullDown)).getText().toString()); // her course, with no weekly test
    }

    /**
     * Publishes a preview with guide resource 6007 to class 1. Student 1001 then answers its first
     * question correctly, and the preview list opens statistics that show 100%.
     */
    @Test
    public void aPreviewIsPublishedToAClassAndListed() {
        login();
        // This intent is kept so a second list screen can be built from it later.
        Intent list = fromHostHome(com.talletia.iwork.R.id.btn_pre_class);
        com.talletia.homework.ui.teacher.classprepare.activity.PreClassInstuctionListActivity previews =
                Robolectric.buildActivity(com.talletia.homework.ui.teacher.classprepare.activity.PreClassInstuctionListActivity.class, list).setup().get();
        previews.findViewById(R.id.btn_make_pre_instruction).performClick();
        // The make-preview button opens the screen for issuing preparation data.
        assertEquals(com.talletia.homework.ui.teacher.classprepare.activity.IssuedPrepareDataActivity.class.getName(),
                shadowOf(previews).getNextStartedActivity().getComponent().getClassName());

        // The guide resource needs only its id, 6007, for this screen.
        com.talletia.homework.api.entity.GuideResourceBean guide = new com.talletia.homework.api.entity.GuideResourceBean();
        guide.setResourceId("6007");
        Intent extract = new Intent(RuntimeEnvironment.getApplication(), com.talletia.homework.ui.teacher.classprepare.activity.PreTopicExtractActivity.class)
                .putExtra("VALUE_STUDY_RESOURCE_LIST", new java.util.ArrayList<>(java.util.Collections.singletonList(guide)))
                .putExtra("VALUE_CLASS_ID", "1").putExtra("VALUE_SUBJECT_ID", "2").putExtra("VALUE_CATALOG_ID", "10112")
                .putExtra("VALUE_TEXT_ID", "101").putExtra("VALUE_COURSE_ID", "2").putExtra("VALUE_TEXT_NAME", "数学七年级上册")
                .putExtra("VALUE_CATALOG_NAME", "1.2 有理数");
        com.talletia.homework.ui.teacher.classprepare.activity.PreTopicExtractActivity topics =
                Robolectric.buildActivity(com.talletia.homework.ui.teacher.classprepare.activity.PreTopicExtractActivity.class, extract).setup().get();
        // The question list sits inside a pull-to-refresh wrapper.
        android.support.v7.widget.RecyclerView questions = ((com.talletia.iwork.framework.ui.view.BProgressPullToRefreshRecyclerView)
                topics.findViewById(R.id.rcv_test_topic)).getRefreshableView();
        await(() -> questions.getAdapter() != null && questions.getAdapter().getItemCount() > 0);
        // Taps the first question's container before publishing.
        row(questions, 0).findViewById(R.id.ll_test_container).performClick();
        topics.findViewById(R.id.btn_publish).performClick();
        // This where overload takes a predicate; a homework row with a preClass field marks the
        // published preview.
        await(() -> !server.state.where("homeworks", h -> h.has("preClass")).isEmpty());
        com.google.gson.JsonObject preview = server.state.where("homeworks", h -> h.has("preClass")).get(0);
        com.google.gson.JsonObject test = server.state.where("testClasses", "homeworkId", preview.get("homeworkId").getAsString()).get(0);
        // noticeStatus shows up on the test row once the class has been notified.
        await(() -> test.has("noticeStatus"));
        assertEquals("1", test.get("classId").getAsString());
        // The preview keeps guide resource 6007 as its first entry.
        assertEquals("6007", preview.getAsJsonArray("guideResources").get(0).getAsJsonObject().get("resourceId").getAsString());

        // 1001 answers the preview's question right
        String teacher = com.talletia.homework.api.HomeWorkConfig.getToken();
        // Logs student s1001 in directly on the server; the teacher's token was saved just before,
        // so it can be put back.
        com.google.gson.JsonObject student = server.call(com.google.gson.JsonParser.parseString(
                "{SERVICE_CODE:'taltetec.proxy.user.Login',USER_ID:'s1001',PASSWORD:'123456'}").getAsJsonObject());
        // From here, HomeWorkApi requests are sent as student 1001.
        HomeWorkApi.build().initUserInfo(student.getAsJsonObject("BODY").get("login_Proxy_Token").getAsString(), "1001");
        // The preview paper's first question id.
        String question = server.state.get("papers", "paperId", preview.get("paperId").getAsString()).getAsJsonArray("questlibIds").get(0).getAsString();
        com.talletia.homework.api.entity.student.SubmitWorkParams work = new com.talletia.homework.api.entity.student.SubmitWorkParams();
        // WorkParams is an inner class, so it is created through the work instance.
        com.talletia.homework.api.entity.student.SubmitWorkParams.WorkParams answer = work.new WorkParams();
        answer.setQuestlibId(question);
        answer.setType(server.state.get("questions", "questlibId", question).get("type").getAsString());
        // The question's type and stored answer are copied from server state, so the submitted
        // answer is right by construction.
        answer.setStudentAnswer(server.state.get("questions", "questlibId", question).get("questlibAnswer").getAsString());
        work.setTestDetailList(java.util.Collections.singletonList(answer));
        // Blocks until the submit callback is answered.
        Calls.<Object>await(l -> HomeWorkApi.build().submitPracetceAnswer(test.get("testId").getAsString(), "2", work, l));
        // Puts the teacher's token and id 2001 back, so the list below loads as the teacher.
        HomeWorkApi.build().initUserInfo(teacher, "2001");

        com.talletia.homework.ui.teacher.classprepare.activity.PreClassInstuctionListActivity again =
                Robolectric.buildActivity(com.talletia.homework.ui.teacher.classprepare.activity.PreClassInstuctionListActivity.class, list).setup().get();
        android.support.v7.widget.RecyclerView listed = ((com.talletia.iwork.framework.ui.view.BProgressPullToRefreshRecyclerView)
                again.findViewById(R.id.recyclerView_pre_instrution)).getRefreshableView();
        // The list now has rows for the published preview.
        await(() -> listed.getAdapter() != null && listed.getAdapter().getItemCount() > 0);
        // row 0 is the day's heading; the preview's row opens its statistics
        row(listed, 1).performClick();
        // Clicking the preview's row started the statistics screen.
        Intent statistics = shadowOf(again).getNextStartedActivity();
        assertEquals(com.talletia.homework.ui.teacher.classprepare.activity.PreviewEffectiveStatisticsActivity.class.getName(),
                statistics.getComponent().getClassName());
        android.app.Activity figures = Robolectric.buildActivity(com.talletia.homework.ui.teacher.classprepare.activity.PreviewEffectiveStatisticsActivity.class, statistics).setup().get();
        // A TextView reading exactly 100% shows the right answer counted.
        await(() -> texts(figures.getWindow().getDecorView()).contains("\n100%\n"));
    }

    /**
     * Taps every question once and then publishes; the publish button must stay clickable
     * afterwards.
     */
    @Test
    public void publishWithNoQuestionCheckedLeavesThePreviewPublishable() {
        login();
        com.talletia.homework.api.entity.GuideResourceBean guide = new com.talletia.homework.api.entity.GuideResourceBean();
        guide.setResourceId("6007");
        // Unlike the previous test, no text or catalog name extras are given.
        com.talletia.homework.ui.teacher.classprepare.activity.PreTopicExtractActivity topics = Robolectric.buildActivity(
                com.talletia.homework.ui.teacher.classprepare.activity.PreTopicExtractActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                com.talletia.homework.ui.teacher.classprepare.activity.PreTopicExtractActivity.class)
                .putExtra("VALUE_STUDY_RESOURCE_LIST", new java.util.ArrayList<>(java.util.Collections.singletonList(guide)))
                .putExtra("VALUE_CLASS_ID", "1").putExtra("VALUE_SUBJECT_ID", "2").putExtra("VALUE_CATALOG_ID", "10112")
                .putExtra("VALUE_TEXT_ID", "101").putExtra("VALUE_COURSE_ID", "2")).setup().get();
        android.support.v7.widget.RecyclerView questions = ((com.talletia.iwork.framework.ui.view.BProgressPullToRefreshRecyclerView)
                topics.findViewById(R.id.rcv_test_topic)).getRefreshableView();
        await(() -> questions.getAdapter() != null && questions.getAdapter().getItemCount() > 0);
        // Scrolling to position i before calling row() lets the holder for i exist even past the
        // first screenful.
        for (int i = 0; i < questions.getAdapter().getItemCount(); i++) {
            questions.scrollToPosition(i);
            row(questions, i).findViewById(R.id.ll_test_container).performClick(); // each starts checked
        }
        topics.findViewById(R.id.btn_publish).performClick();
        // The publish button stays clickable after the attempt.
        assertTrue(topics.findViewById(R.id.btn_publish).isClickable());
    }

    /**
     * Seeds one mark and its answer image, runs the upload against port 1 so that it fails with
     * status "14", then runs it against the server. The annotation that is sent must name the
     * image only once.
     */
    @Test
    public void aMarkHandedInAgainAfterAFailedSubmitSendsItsPictureOnce() {
        login();
        // The mark is for teacher 2001, test 8101, detail 81113, question 5003, student 1001,
        // score 5, with no submit status.
        com.talletia.homework.db.WorkDBManager.newSession().getTeaCheckInfoDao().insert(new com.talletia.homework.db.entity.TeaCheckInfo(
                null, "2001", "8101", "81113", "5003", "1001", 5f, null, null, null, null, null, null, null, null, null));
        // The image row's key joins the ids: "2001"+"8101"+"1001"+"5003"+"81113" gives
        // "200181011001500381113".
        com.talletia.homework.db.WorkDBManager.newSession().getTeaCheckImgInfoDao().insert(new com.talletia.homework.db.entity.TeaCheckImgInfo(
                null, "2001" + "8101" + "1001" + "5003" + "81113", "http://127.0.0.1/answer.png", null, null));
        // Extras pick test 8101, test type "1", student 1001 and submit type "1".
        Intent upload = new Intent(RuntimeEnvironment.getApplication(), com.talletia.homework.service.CommitTeacherWorkService.class)
                .putExtra("testId", "8101").putExtra("testType", "1").putExtra("studentId", "1001").putExtra("WORK_SUBMIT_TYPE", "1");
        // the first hand-in finds no server and fails
        HomeWorkApi.build().setBaseUrl("127.0.0.1", "1");
        // The first run goes to port 1, set just before, where no server is expected to answer.
        Robolectric.buildService(com.talletia.homework.service.CommitTeacherWorkService.class, upload).create().startCommand(0, 1);
        // The failed run leaves the mark's submit status at "14".
        await(() -> "14".equals(com.talletia.homework.db.WorkDBManager.newSession().getTeaCheckInfoDao()
                .queryTeaCheckInfoListForSubmitByStudentId("2001", "8101", "1001").get(0).getSubmitStatus()));
        // Points the API back at the server's real port.
        HomeWorkApi.build().setBaseUrl("127.0.0.1", String.valueOf(server.port()));
        // A new service instance runs the same intent again.
        Robolectric.buildService(com.talletia.homework.service.CommitTeacherWorkService.class, upload).create().startCommand(0, 1);

        com.google.gson.JsonObject answer = server.state.get("testDetails", "testDetailId", "81113");
        // Status "1" on the answer means the mark arrived.
        await(() -> "1".equals(answer.get("status").getAsString()));
        String postil = answer.get("postil").getAsString();
        // The first and last indexes are equal only if the image name appears at most once; the
        // annotation is the failure message.
        assertEquals(postil, postil.indexOf("answer.png"), postil.lastIndexOf("answer.png"));
    }

    /**
     * Opens the student list for test 8101, scores 1001's question 5003 with 5 stars and confirms
     * the commit. It runs the upload with an expired token, then checks the server row, the
     * student's report and the switch to marking by question.
     */
    @Test
    public void teacherMarksAStudentsAnswersAndTheServiceUploadsThem() {
        login();
        // An intent with no class yet; setClass fills it in when the screen is built.
        Intent open = new Intent().putExtra("testId", "8101").putExtra("homeworkId", "8001")
                .putExtra("className", "七年级(1)班").putExtra("homeworkName", "第一章 有理数 课后作业");
        MarkHomeWorkMainActivity main = Robolectric.buildActivity(MarkHomeWorkMainActivity.class,
                open.setClass(RuntimeEnvironment.getApplication(), MarkHomeWorkMainActivity.class)).setup().get();
        android.widget.ListView students = (android.widget.ListView) main.findViewById(R.id.lv_student);
        // One student waits to be marked.
        await(() -> students.getAdapter() != null && students.getAdapter().getCount() == 1);
        android.widget.ListView subjects = (android.widget.ListView) main.findViewById(R.id.lv_subject_works);
        // Three subjective answers are listed.
        await(() -> subjects.getAdapter() != null && subjects.getAdapter().getCount() == 3);

        // The studentIds extra copies the main screen's studentDatas into a new ArrayList of
        // parcelables.
        Intent mark = new Intent(RuntimeEnvironment.getApplication(), MarkHomeWorkActivity.class)
                .putExtra("homeworkId", "8001").putExtra("testId", "8101").putExtra("studentId", "1001")
                .putExtra("studentName", "张小明").putExtra("questlibId", "5003").putExtra("eIndex", 0)
                .putParcelableArrayListExtra("studentIds", new java.util.ArrayList<>(main.studentDatas));
        MarkHomeWorkActivity marking = Robolectric.buildActivity(MarkHomeWorkActivity.class, mark).setup().get();
        // The marking screen's subjectList holds two entries once loaded.
        await(() -> marking.subjectList.size() == 2);
        marking.onRatingChanged(null, 5f, true);
        // The rating is saved as exactly one local mark row.
        await(() -> com.talletia.homework.db.WorkDBManager.newSession().getTeaCheckInfoDao()
                .queryTeaCheckInfoListForSubmitByStudentId("2001", "8101", "1001").size() == 1);
        marking.findViewById(R.id.btn_commit).performClick();
        await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        // Confirming starts the upload service.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_correct_submit_confirm).performClick();
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(com.talletia.homework.service.CommitTeacherWorkService.class.getName(), upload.getComponent().getClassName());
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the screen asks for its next question first
        HomeWorkApi.build().setToken("expired"); // the service logs in again with the password the login kept
        // The upload runs by hand on the recorded intent.
        Robolectric.buildService(com.talletia.homework.service.CommitTeacherWorkService.class, upload).create().startCommand(0, 1);

        com.google.gson.JsonObject answer = server.state.get("testDetails", "testDetailId", "81113");
        await(() -> "1".equals(answer.get("status").getAsString()));
        assertEquals(5.0, answer.get("studentScore").getAsDouble(), 0.001);
        // The answer is marked as right.
        assertEquals("1", answer.get("isRight").getAsString());

        // the student's report shows the third answer marked, the fifth still waiting
        ViewReportActivity report = Robolectric.buildActivity(ViewReportActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ViewReportActivity.class).putExtra("testId", "8101").putExtra("userId", "1001")).setup().get();
        android.widget.ListView rows = (android.widget.ListView) report.findViewById(R.id.answer_list);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1 + 5); // a header, the answers
        // Row 3, the third answer, shows its rating bar.
        assertEquals(View.VISIBLE, rows.getAdapter().getView(3, null, rows).findViewById(R.id.ratingbar).getVisibility());
        // Row 5, the fifth answer, shows its result text.
        assertEquals(View.VISIBLE, rows.getAdapter().getView(5, null, rows).findViewById(R.id.tv_result).getVisibility());

        // the marking screen's spinner: 按题批改 switches to marking by question
        ((android.widget.Spinner) marking.findViewById(R.id.spin_byperson_bytest)).setSelection(0);
        // Selecting spinner entry 0 starts a new screen.
        await(() -> shadowOf(marking).peekNextStartedActivity() != null);
        // The started screen is marking by question.
        assertEquals(MarkHomeWorkByTestActivity.class.getName(), shadowOf(marking).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The objective list shows a header plus the three choice answers.
     */
    @Test
    public void theMarkingScreenAlsoListsAStudentsChoiceAnswers() {
        login();
        MarkHomeWorkMainActivity main = Robolectric.buildActivity(MarkHomeWorkMainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MarkHomeWorkMainActivity.class).putExtra("testId", "8101").putExtra("homeworkId", "8001")).setup().get();
        // The choice answers have their own list, apart from the subjective one.
        android.widget.ListView objects = (android.widget.ListView) main.findViewById(R.id.lv_object_works);
        await(() -> objects.getAdapter() != null && objects.getAdapter().getCount() == 1 + 3); // a header, 5001, 5002, 5006
    }

    /**
     * Opens the report for test 8101 in class 1 and checks the submitted and marked counts. It
     * then sends reminders, top-three praise and redo encouragement, and checks each message
     * type's recipients.
     */
    @Test
    public void theReportShowsTheClassFiguresAndItsButtonsMotivateStudents() {
        login();
        // classId is a long here, and PREFERENCE_KEY_WORK_IS_PHOTO is the int 0.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), HomeWorkReportActivity.class)
                .putExtra("testId", "8101").putExtra("homeworkId", "8001").putExtra("homeworkType", "1")
                .putExtra("classId", 1L).putExtra("TEST_STATUS", "1").putExtra("PREFERENCE_KEY_WORK_IS_PHOTO", 0);
        HomeWorkReportActivity report = Robolectric.buildActivity(HomeWorkReportActivity.class, open).setup().get();
        TextView committed = (TextView) report.findViewById(R.id.tv_commit_pct);
        // Two of the three students have handed in.
        await(() -> "2/3".equals(committed.getText().toString()));
        // One of those two has been marked.
        assertEquals("1/2", ((TextView) report.findViewById(R.id.tv_mark_pct)).getText().toString());

        report.findViewById(R.id.btn_tab_status_of_work).performClick();
        // The remind button exists only after the tab's content is shown, hence the null check.
        await(() -> report.findViewById(R.id.btn_stu_remind_submit_work) != null);
        report.findViewById(R.id.btn_stu_remind_submit_work).performClick();
        // each step waits for the screen's own answer, so none comes during a later test
        await(() -> report.getString(R.string.send_submit_success).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // The reminder, type "8005", went only to 1003.
        assertEquals(java.util.Collections.singletonList("1003"), messages("8005"));
        View praise = report.findViewById(R.id.btn_stu_praise_score_top3);
        // The praise button becomes enabled once its data has loaded.
        await(praise::isEnabled);
        praise.performClick();
        await(() -> report.getString(R.string.parse_score_successful).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // Top-score praise, type "8010", went to 1001 and 1002.
        assertEquals(java.util.Arrays.asList("1001", "1002"), messages("8010"));
        report.findViewById(R.id.btn_stu_encourage_redo_error).performClick();
        await(() -> report.getString(R.string.send_redo_msg_success).equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // Redo encouragement, type "8009", went to 1001 and 1002.
        assertEquals(java.util.Arrays.asList("1001", "1002"), messages("8009"));
    }

    /**
     * Seeds the last catalog for teacher 2001, opens a class test from the host home, picks the
     * first question and launches the test. It checks the running screen's total and answer
     * letter, ends the test and expects the result screen and a stopped flag on the server.
     */
    @Test
    public void aClassTestStartsFromTheLastCatalogRunsAndEnds() {
        login();
        // The record names text 101 and catalog 10111, the ones the screen is expected to open on.
        com.talletia.homework.db.WorkDBManager.newSession().getRecordLastCatalogBeanDao()
                .insertOrUpdateLastCatalogId("2001", "101", "数学七年级上册", "10111", 1202);
        Intent open = fromHostHome(com.talletia.iwork.R.id.btn_class_test);
        com.talletia.homework.ui.teacher.classtest.ClassTestActivity setup =
                Robolectric.buildActivity(com.talletia.homework.ui.teacher.classtest.ClassTestActivity.class, open).setup().get();
        android.support.v7.widget.RecyclerView questions = ((com.talletia.iwork.framework.ui.view.BProgressPullToRefreshRecyclerView)
                setup.findViewById(R.id.ptr_test_list)).getRefreshableView();
        await(() -> questions.getAdapter() != null && questions.getAdapter().getItemCount() > 0);
        // measure(0, 0) is UNSPECIFIED in both dimensions; layout then gives 480 by 2000, so the
        // first rows get holders.
        questions.measure(0, 0);
        questions.layout(0, 0, 480, 2000);
        // Clicking the first question selects it, which enables launching.
        questions.findViewHolderForAdapterPosition(0).itemView.performClick();
        View launch = setup.findViewById(R.id.btn_launch_test);
        await(launch::isEnabled);
        launch.performClick();
        final Intent[] testing = new Intent[1];
        await(() -> (testing[0] = shadowOf(setup).getNextStartedActivity()) != null);
        // The running screen gets a positive time limit.
        assertTrue(testing[0].getLongExtra("max_time_value_tea", 0) > 0);

        com.talletia.homework.ui.teacher.classtest.ClassTestingActivity running =
                Robolectric.buildActivity(com.talletia.homework.ui.teacher.classtest.ClassTestingActivity.class, testing[0]).setup().get();
        TextView total = (TextView) running.findViewById(R.id.tv_stu_total_num);
        // The total student count must include "3".
        await(() -> total.getText().toString().contains("3"));
        android.support.v7.widget.RecyclerView content = ((com.talletia.iwork.framework.ui.view.BProgressPullToRefreshRecyclerView)
                running.findViewById(R.id.ptr_test_list)).getRefreshableView();
        // More than one item has to exist, so that position 1 can be read.
        await(() -> content.getAdapter() != null && content.getAdapter().getItemCount() > 1);
        // The same measure and layout as above, with 4000 in height, so position 1's holder
        // exists.
        content.measure(0, 0);
        content.layout(0, 0, 480, 4000);
        // question 2 is a single choice: its right answer shows as its letter, not the option's id
        assertEquals(running.getString(R.string.answer_right_txt) + "B", ((TextView) content.findViewHolderForAdapterPosition(1)
                .itemView.findViewById(R.id.answer_right)).getText().toString());
        // Ending the test opens a confirmation dialog.
        running.findViewById(R.id.btn_end_of_test).performClick();
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull(confirm);
        // The right button confirms ending.
        confirm.findViewById(R.id.dialog_right_btn).performClick();
        final Intent[] result = new Intent[1];
        await(() -> (result[0] = shadowOf(running).getNextStartedActivity()) != null);
        assertEquals(com.talletia.homework.ui.teacher.classtest.ClassTestResultActivity.class.getName(), result[0].getComponent().getClassName());
        // The server marks the test's class row as stopped.
        assertEquals("true", server.state.get("testClasses", "testId", testing[0].getStringExtra("testId")).get("stopped").getAsString());
    }

    /**
     * The last catalog record names text 103, which is not among the teacher's textbooks, so the
     * screen has to open on her math textbook instead.
     */
    @Test
    public void aClassTestOpensOnTheTeachersTextbookWhenTheLastOneIsNoLongerHers() {
        login();
        com.talletia.homework.db.WorkDBManager.newSession().getRecordLastCatalogBeanDao()
                .insertOrUpdateLastCatalogId("2001", "103", "英语七年级上册", "10311", 1202);
        com.talletia.homework.ui.teacher.classtest.ClassTestActivity setup = Robolectric.buildActivity(
                com.talletia.homework.ui.teacher.classtest.ClassTestActivity.class, fromHostHome(com.talletia.iwork.R.id.btn_class_test)).setup().get();
        android.support.v7.widget.RecyclerView questions = ((com.talletia.iwork.framework.ui.view.BProgressPullToRefreshRecyclerView)
                setup.findViewById(R.id.ptr_test_list)).getRefreshableView();
        await(() -> questions.getAdapter() != null && questions.getAdapter().getItemCount() > 0);
        // The subject label shows the teacher's own textbook name.
        assertEquals("数学七年级上册", ((TextView) setup.findViewById(R.id.text_subject)).getText().toString());
    }

    /**
     * Opens question 5001 from the report's rate grid, recommends similar questions, and expects
     * one type "8012" message to 1002 that carries knowledge point 201.
     */
    @Test
    public void similarQuestionsAreRecommendedToTheChosenStudents() {
        login();
        // the report's right-rate tab opens question 1 (5001, single choice): 1002 chose a wrong option
        HomeWorkReportActivity report = Robolectric.buildActivity(HomeWorkReportActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                HomeWorkReportActivity.class).putExtra("testId", "8101").putExtra("homeworkId", "8001").putExtra("homeworkType", "1")).setup().get();
        // The grid exists only after the rate tab's content is inflated; it must have five
        // question cells.
        await(() -> report.findViewById(R.id.gridview) != null && ((GridView) report.findViewById(R.id.gridview)).getCount() == 5);
        GridView rates = (GridView) report.findViewById(R.id.gridview);
        // Clicking the first cell's rate ring opens that question.
        rates.getAdapter().getView(0, null, rates).findViewById(R.id.cpb_quest_rate).performClick();
        MarkedQuestionActivity question = Robolectric.buildActivity(MarkedQuestionActivity.class, shadowOf(report).getNextStartedActivity()).setup().get();
        await(() -> texts(question.getWindow().getDecorView()).contains("李小红\n")); // 1002 under the option chosen
        question.findViewById(R.id.btn_test_question_recommand).performClick();
        // The recommend button starts the similar-questions screen.
        Intent open = shadowOf(question).getNextStartedActivity();
        SimilarTestRecommandActivity similar = Robolectric.buildActivity(SimilarTestRecommandActivity.class, open).setup().get();
        android.widget.ListView questions = (android.widget.ListView) similar.findViewById(R.id.question_list);
        // Recommending needs at least one similar question loaded.
        await(() -> questions.getAdapter() != null && questions.getAdapter().getCount() > 0);
        similar.findViewById(R.id.btn_recommand_to_student).performClick();
        // Runs the main looper so the dialog fragment's transaction is committed before it is
        // looked up by tag.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment)
                similar.getSupportFragmentManager().findFragmentByTag("recommandToStudent");
        // The dialog's OK button sends the recommendation.
        dialog.getView().findViewById(R.id.btn_ok).performClick();
        // The dialog is removed once the answer comes back.
        await(() -> similar.getSupportFragmentManager().findFragmentByTag("recommandToStudent") == null);
        assertEquals(java.util.Collections.singletonList("1002"), messages("8012"));
        // The message's JSON content carries knowledgeId 201.
        assertTrue(server.state.where("messages", "msgType", "8012").get(0).get("msgContent").getAsString().contains("\"knowledgeId\":\"201\""));
    }

    @Test
    public void theRecommendDialogStillSendsAfterTheScreenTurns() {
        // Turns the screen while the dialog is showing; the fragment manager must bring the dialog
        // back under its tag so its OK button still sends.
        ActivityController<SimilarTestRecommandActivity> screen = recommendDialogFor1002();
        // After recreate, screen.get() is the new activity, so the tag lookup below runs on its
        // fragment manager.
        screen.recreate();
        android.support.v4.app.DialogFragment dialog = (android.support.v4.app.DialogFragment)
                screen.get().getSupportFragmentManager().findFragmentByTag("recommandToStudent");
        dialog.getView().findViewById(R.id.btn_ok).performClick();
        // The new instance's dialog goes away once the answer comes.
        await(() -> screen.get().getSupportFragmentManager().findFragmentByTag("recommandToStudent") == null);
        assertEquals(java.util.Collections.singletonList("1002"), messages("8012"));
    }

    /** t2001's similar questions for student 1002 on 5001 of 8101, with the recommend dialog shown. */
    private ActivityController<SimilarTestRecommandActivity> recommendDialogFor1002() {
        // Returns the controller rather than the activity, so callers can recreate, pause or stop
        // the screen.
        login();
        // The userId extra is a string array list holding just 1002.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), SimilarTestRecommandActivity.class)
                .putStringArrayListExtra("userId", new java.util.ArrayList<>(java.util.Collections.singletonList("1002")))
                .putExtra("questlibId", "5001").putExtra("testId", "8101").putExtra("knowledgeId", "201");
        ActivityController<SimilarTestRecommandActivity> screen = Robolectric.buildActivity(SimilarTestRecommandActivity.class, open).setup();
        android.widget.ListView questions = (android.widget.ListView) screen.get().findViewById(R.id.question_list);
        // The recommend button needs the similar questions to be loaded.
        await(() -> questions.getAdapter() != null && questions.getAdapter().getCount() > 0);
        screen.get().findViewById(R.id.btn_recommand_to_student).performClick();
        // Runs the main looper so the dialog fragment is attached before callers look it up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void theRecommendDialogClosesWhenTheAnswerComesWhileTheScreenIsInTheBackground() {
        // Sends, then stops the screen before the answer arrives, and expects the dialog to be
        // gone anyway.
        ActivityController<SimilarTestRecommandActivity> screen = recommendDialogFor1002();
        // The fragment manager is held before stopping, so the same one is polled afterwards.
        android.support.v4.app.FragmentManager fragments = screen.get().getSupportFragmentManager();
        fragments.findFragmentByTag("recommandToStudent").getView().findViewById(R.id.btn_ok).performClick();
        // the teacher goes to another app before the answer comes
        screen.pause().saveInstanceState(new android.os.Bundle()).stop();
        // The dialog has to be removed even though the activity is stopped.
        await(() -> fragments.findFragmentByTag("recommandToStudent") == null);
        assertEquals(java.util.Collections.singletonList("1002"), messages("8012"));
    }

    @Test
    public void theRecommendDialogsAnswerAfterTheScreenTurnsIsShownWithoutACrash() {
        // Sends and then turns the screen before the answer; the success toast must still show.
        ActivityController<SimilarTestRecommandActivity> screen = recommendDialogFor1002();
        screen.get().getSupportFragmentManager().findFragmentByTag("recommandToStudent").getView().findViewById(R.id.btn_ok).performClick();
        // the screen turns before the answer comes
        screen.recreate();
        // The fixed success text must be the latest toast.
        await(() -> "发送成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals(java.util.Collections.singletonList("1002"), messages("8012"));
    }

    /**
     * Opens the all-homework tab, picks chapter one in the catalog tree, checks the listed
     * homework and deletes it. Its homework row and userTests rows must be gone from the server.
     */
    @Test
    public void theAllHomeworkTabListsACatalogsHomeworkAndDeletesIt() {
        login();
        // The "assign" extra is 10000 here.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MainTeacherActivity.class).putExtra("assign", 10000);
        MainTeacherActivity home = Robolectric.buildActivity(MainTeacherActivity.class, open).setup().get();
        com.talletia.assignwork.ui.view.TreeView tree = (com.talletia.assignwork.ui.view.TreeView) home.findViewById(R.id.tree_view);
        // The tree's adapter has to hold catalogs before one can be picked.
        await(() -> tree.getAdapter() != null && tree.getAdapter().getCount() > 0);
        android.widget.ListView all = ((com.talletia.iwork.framework.ui.view.BProgressPullToRefreshListView)
                home.findViewById(R.id.all_work_list)).getRefreshableView();
        // the tree's own first pick asks for its list too (the list's loading view shows); let that
        // answer land before picking chapter one
        View frame = all;
        // Walks up the parents until it reaches the LoadFrameLayout; if there were none, a null
        // parent would end the walk with a NullPointerException.
        while (!(frame instanceof com.talletia.iwork.framework.ui.view.LoadFrameLayout)) {
            frame = (View) frame.getParent();
        }
        final android.view.ViewGroup loads = (android.view.ViewGroup) frame;
        // Child 0 of the frame is taken as its loading view.
        await(() -> loads.getChildAt(0).getVisibility() == View.VISIBLE);
        // Picks tree item 0, the first chapter.
        tree.performItemClick(null, 0, 0);
        // The list counts headers and footers, so it has data only when the count exceeds their
        // sum.
        await(() -> all.getAdapter().getCount() > all.getHeaderViewsCount() + all.getFooterViewsCount());
        // The first data row sits right after the headers.
        View row = all.getAdapter().getView(all.getHeaderViewsCount(), null, all);
        assertEquals("第一章 有理数 课后作业", ((android.widget.TextView) row.findViewById(R.id.tv_titleName)).getText().toString());
        row.findViewById(R.id.txt_work_delete).performClick();
        // The confirmation dialog's sure button completes the delete.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_sure).performClick();
        // The homework row is gone from the server.
        await(() -> server.state.get("homeworks", "homeworkId", "8001") == null);
        // The homework's student test rows are removed as well.
        assertTrue(server.state.where("userTests", "homeworkId", "8001").isEmpty());
    }

    @Test
    public void aClassTestResultMarksOnlyTheRightOptionWhenAnotherIdIsPartOfIt() {
        // option A's id 7 is part of option B's id 17, and only B is right
        com.talletia.homework.api.entity.TaskAnswerListEntity question = new com.talletia.homework.api.entity.TaskAnswerListEntity();
        // Type "1" with answer "17": option B is the one that is right.
        question.setType("1");
        question.setQuestlibAnswer("17");
        java.util.List<com.talletia.homework.api.entity.QuestionOptionEntity> options = new java.util.ArrayList<>();
        // Option A has id "7", which is a substring of B's id "17".
        for (String[] o : new String[][] {{"A", "7"}, {"B", "17"}}) {
            com.talletia.homework.api.entity.QuestionOptionEntity option = new com.talletia.homework.api.entity.QuestionOptionEntity();
            option.setLetter(o[0]);
            option.setQuestionitemId(o[1]);
            options.add(option);
        }
        question.setLibItemList(options);
        com.talletia.homework.api.entity.TaskAnswerListEntity test = new com.talletia.homework.api.entity.TaskAnswerListEntity();
        test.setSubTaskAnswerList(java.util.Collections.singletonList(question));
        com.talletia.homework.api.entity.TaskStudentEntity students = new com.talletia.homework.api.entity.TaskStudentEntity();
        // Three people in the class.
        students.setPepleCount(3);
        com.talletia.homework.ui.adapter.ClassTestingPhotoResultAdapter adapter = new com.talletia.homework.ui.adapter.ClassTestingPhotoResultAdapter();
        // The adapter is filled with one question and the head count, without any activity.
        adapter.setDataList(RuntimeEnvironment.getApplication(), test, students);
        android.support.v7.widget.RecyclerView list = new android.support.v7.widget.RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new android.support.v7.widget.LinearLayoutManager(RuntimeEnvironment.getApplication()));
        // A layout manager must be set before row() can lay out rows.
        list.setAdapter(adapter);
        // row() lays the list out so that row 0's view exists.
        View rings = row(list, 0);
        android.content.res.Resources res = RuntimeEnvironment.getApplication().getResources();
        // Option A, which is wrong, must get the rfc484f arc color.
        assertEquals(res.getColor(R.color.rfc484f), ((com.talletia.iwork.framework.ui.view.CircleProgressTxtBar) rings.findViewById(R.id.options_A)).getArcColor());
        // Option B, which is right, must get the iwork_color arc color.
        assertEquals(res.getColor(R.color.iwork_color), ((com.talletia.iwork.framework.ui.view.CircleProgressTxtBar) rings.findViewById(R.id.options_B)).getArcColor());
    }

    /**
     * A knowledge point with only its name set, and no class average, still renders a card showing
     * that name.
     */
    @Test
    public void aKnowledgePointWithNoClassAverageShowsItsCard() {
        // KnowledgeOfWorkEntity is an inner class, so it is created through an outer instance.
        com.talletia.homework.api.entity.HomeworkKnowledgeOfWork.KnowledgeOfWorkEntity point =
                new com.talletia.homework.api.entity.HomeworkKnowledgeOfWork().new KnowledgeOfWorkEntity();
        point.setKnowledgeName("有理数的加法");
        android.widget.GridView grid = new GridView(RuntimeEnvironment.getApplication());
        // getView with no recycled view binds a fresh card for position 0.
        View card = new com.talletia.homework.ui.adapter.KnowledgeOfWorkAdapter(RuntimeEnvironment.getApplication(),
                java.util.Collections.singletonList(point)).getView(0, null, grid);
        assertEquals("有理数的加法", ((TextView) card.findViewById(R.id.tv_knowledge_point_name)).getText().toString());
    }

    @Test
    public void theMarkingToolbarLaysOutBeforeAnyRatingMenuIsOpened() {
        // A plain Activity hosts the toolbar, so only the toolbar's own code runs.
        android.app.Activity screen = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        com.talletia.homework.ui.view.toolbar.MarkWorkToolBar toolbar = new com.talletia.homework.ui.view.toolbar.MarkWorkToolBar(screen);
        screen.setContentView(toolbar);
        // Idling the main looper runs the pending layout pass.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The toolbar must be laid out without any rating menu having been opened.
        assertTrue(toolbar.isLaidOut());
    }
}
