/*
 * Drives the knowledge map module's screens under Robolectric against a local HTTP server started
 * by StandIn, whose port setUp hands to KMapApi before any screen is built. Each test logs in
 * through the real login screen with login(), builds the screen under test from an intent, and
 * polls with StandIn.idleUntil until the asynchronous loads reach the views or the server's
 * recorded state. Screens that subscribe to the static EventBus are started through map() and kept
 * in the static MAPS list. tearDown destroys those screens and takes them off the bus before
 * stopping the server, so none of them hears a later test's events.
 */
package com.talletia.knowledgemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.talletia.iwork.framework.mediaplayer.PlayerActivity;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.ui.view.BProgressPullToRefreshGridView;
import com.talletia.iwork.framework.ui.view.BProgressPullToRefreshListView;
import com.talletia.knowledgemap.api.KMapApi;
import com.talletia.knowledgemap.api.entity.TeacherClassKnowledgeListEntity;
import com.talletia.knowledgemap.api.test.ApiTestActivity;
import com.talletia.knowledgemap.ui.LoginActivity;
import com.talletia.knowledgemap.ui.ScoreAnalyzeActivity;
import com.talletia.knowledgemap.ui.student.LearningReportDetailsActivity;
import com.talletia.knowledgemap.ui.student.LearningSituationStudentActivity;
import com.talletia.knowledgemap.ui.student.MicroVideoListActivity;
import com.talletia.knowledgemap.ui.student.StudentKnowledgeDetailActivity;
import com.talletia.knowledgemap.ui.student.StudentMainActivity;
import com.talletia.knowledgemap.ui.teacher.KnowledgeMapActivity;
import com.talletia.knowledgemap.ui.teacher.TeacherMainActivity;
import com.talletia.knowledgemap.ui.teacher.TecherKnowledgeDetailActivity;
import com.talletia.knowledgemap.ui.teacher.fragment.StudentListFragment;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import server.Server;
import server.StandIn;

/** The knowledge map's jobs, each from its screen against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = KMapApplication.class)
public class KnowledgeMapJobsTest {

    /**
     * A fresh server for each test; tests query its recorded state through server.state.where to
     * check what the screens sent.
     */
    private Server server;

    @Before
    public void setUp() {
        server = StandIn.start();
        // Has to run before any screen is built, because the screens reach the server through
        // KMapApi; the port is passed as a string.
        KMapApi.build().setBaseUrl("127.0.0.1", String.valueOf(server.port()));
    }

    @After
    public void tearDown() {
        // MAPS is static and survives between tests, so it is emptied here, and its screens are
        // closed while the server is still up.
        closeMaps();
        server.stop();
    }

    /** The map screens started, which subscribe to the static EventBus. */
    private static final List<ActivityController<? extends Activity>> MAPS = new ArrayList<>();

    /** Starts a map screen, to be closed after the test so that it hears no later test's events. */
    static <T extends Activity> T map(Class<T> type, Intent intent) {
        // setup() drives the new activity through creation to a resumed, visible state, so its
        // first loads start here.
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        // Recorded so that closeMaps can reach it after the test, even if an assertion fails
        // first.
        MAPS.add(screen);
        return screen.get();
    }

    /** Closes the map screens started, and takes any that still listen off the bus. */
    static void closeMaps() {
        for (ActivityController<? extends Activity> screen : MAPS) {
            // Takes each screen through the rest of its lifecycle in order: pause, then stop, then
            // destroy.
            screen.pause().stop().destroy();
            // The check unregisters only screens that are still on the bus after being destroyed,
            // such as a screen that does not take itself off in its own teardown.
            if (EventBus.getDefault().isRegistered(screen.get())) {
                EventBus.getDefault().unregister(screen.get());
            }
        }
        // Cleared so that the next test starts with no screens of its own to close.
        MAPS.clear();
    }

    /** Logs in on the module's login screen; answers the screen it starts. */
    static Intent login(String account) {
        Constants.setToken(""); // signed out: the login screen would go straight on with a saved token
        // Built directly rather than through map(), so it is not closed in tearDown.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_userName)).setText(account);
        ((EditText) login.findViewById(R.id.et_passWord)).setText("123456");
        ((Button) login.findViewById(R.id.bt_login)).performClick();
        // Waits up to 10000 for the server's answer to make the login screen start its next
        // activity; peek leaves that intent queued.
        assertTrue(StandIn.idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null, 10000));
        // This call removes the intent from the shadow's queue, and callers build the next screen
        // from it.
        return shadowOf(login).getNextStartedActivity();
    }

    /**
     * Keeps the list's order, so the tests compare toString forms such as "[单项式]" to check both
     * the members of a group and their order.
     */
    static List<String> names(List<TeacherClassKnowledgeListEntity.Details> list) {
        List<String> out = new ArrayList<>();
        for (TeacherClassKnowledgeListEntity.Details d : list) {
            out.add(d.knowledgeName);
        }
        return out;
    }

    @Test
    public void studentMapSortsTheSubjectsPointsIntoItsFourGroups() {
        Intent next = login("s1001");
        assertEquals(StudentMainActivity.class.getName(), next.getComponent().getClassName());
        Remember.putString("StuMainActivity1001", "初中数学"); // the subject the map shows last
        StudentMainActivity map = map(StudentMainActivity.class, next);
        TextView weakCount = (TextView) map.findViewById(R.id.tv_knowledge_type_weakness_num);
        // The four lists and the count text fill in asynchronously, so all of them are polled
        // together before any value is read.
        assertTrue(StandIn.idleUntil(() -> !map.weakDatalist.isEmpty() && !map.normalDatalist.isEmpty()
                && !map.profiencyDatalist.isEmpty() && !map.unlearnDatalist.isEmpty()
                && weakCount.getText().toString().contains("5个"), 10000));
        assertEquals("[有理数的概念, 相反数, 绝对值, 有理数的减法, 合并同类项]", names(map.weakDatalist).toString());
        assertEquals("[正数和负数, 数轴, 有理数的加法]", names(map.normalDatalist).toString());
        assertEquals("[单项式]", names(map.profiencyDatalist).toString());
        assertEquals("[多项式]", names(map.unlearnDatalist).toString());
        // The four groups hold 5 + 3 + 1 + 1 = 10 points, and 5 weak points out of 10 give the 50%
        // shown.
        assertEquals("薄弱知识点：5个，占50%", weakCount.getText().toString());
    }

    @Test
    public void studentMapStillShowsAfterTheScreenIsTurned() {
        // Built without map() so that the controller is available for recreate, but still added to
        // MAPS so that tearDown closes it.
        ActivityController<StudentMainActivity> screen = Robolectric.buildActivity(StudentMainActivity.class, login("s1001")).setup();
        MAPS.add(screen);
        assertTrue(StandIn.idleUntil(() -> !screen.get().weakDatalist.isEmpty(), 10000));
        // recreate simulates a configuration change; screen.get() then returns the new instance,
        // which has to show its weak list again.
        screen.recreate();
        assertTrue(StandIn.idleUntil(() -> !screen.get().weakDatalist.isEmpty(), 10000));
    }

    @Test
    public void studentPointDetailShowsMasteryRankVideosAndLinksOn() {
        // Run only for its side effect of saving the student's token; the intent it returns is not
        // used.
        login("s1001");
        // The class id is set in Constants before the screen is built; the intent carries only the
        // point id.
        Constants.setClassId("1");
        StudentKnowledgeDetailActivity detail = Robolectric.buildActivity(StudentKnowledgeDetailActivity.class,
                new Intent().putExtra("pointId", "201")).setup().get();
        GridView videos = (GridView) detail.findViewById(R.id.gv_micro_curriculum);
        TextView top10 = (TextView) detail.findViewById(R.id.knowledge_detail_notice_rightbtn);
        // Waits for exactly one video and for the top-10 button to show, since both appear only
        // after the loads finish.
        assertTrue(StandIn.idleUntil(() -> videos.getAdapter().getCount() == 1 && top10.getVisibility() == View.VISIBLE, 10000));
        assertEquals("正数和负数", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals("全班掌握程度：一般", ((TextView) detail.findViewById(R.id.tv_class_mastery)).getText().toString());
        assertEquals("你超过了全班100.00%的同学", ((TextView) detail.findViewById(R.id.knwoledgedetail_you_rate_to_all_stu)).getText().toString());

        // The player starts with no wait, so it is launched directly from the grid's click
        // handler.
        videos.performItemClick(videos, 0, 0);
        Intent play = shadowOf(detail).getNextStartedActivity();
        assertEquals(PlayerActivity.class.getName(), play.getComponent().getClassName());
        assertTrue(play.getStringExtra(PlayerActivity.EXTRA_URL).endsWith("/fUpload/fileDownloadServlet?FILE_ID=9101"));

        GridView recommend = (GridView) detail.findViewById(R.id.knwoledgedetail_recommend_gv);
        recommend.performItemClick(recommend, 0, 0);
        // Unlike the second item, the first recommendation starts its screen only after a round
        // trip to the server, so the test waits for it.
        assertTrue(StandIn.idleUntil(() -> shadowOf(detail).peekNextStartedActivity() != null, 10000));
        Intent eliminate = shadowOf(detail).getNextStartedActivity();
        // Screens in other modules are opened by action string, and the knowledge id "201" matches
        // the pointId given to this screen.
        assertEquals("com.talletia.wqbook.ui.EliminateWqActivity", eliminate.getAction());
        assertEquals("201", eliminate.getStringExtra("INTENT_KNOWLEDGE_ID"));
        recommend.performItemClick(recommend, 1, 1);
        assertEquals("com.talletia.syncpractice.ui.SyncExercisesForKnowledgeMapActivity",
                shadowOf(detail).getNextStartedActivity().getAction());
        detail.findViewById(R.id.tv_micro_curriculum_hint).performClick();
        Intent more = shadowOf(detail).getNextStartedActivity();
        // The "more" link passes the knowledge id "M0101" from the loaded data, not the pointId
        // "201" from the intent.
        assertEquals(MicroVideoListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("M0101", more.getStringExtra("knowledgeId"));
    }

    @Test
    public void teacherClassMapOpensAPointsStudentsAStudentsMapAndRemindsTheUnlearned() {
        Intent next = login("t2001");
        assertEquals(TeacherMainActivity.class.getName(), next.getComponent().getClassName());
        TeacherMainActivity map = map(TeacherMainActivity.class, next);
        assertTrue(StandIn.idleUntil(() -> !map.weakDatalist.isEmpty() && !map.unlearnDatalist.isEmpty(), 10000));
        assertEquals("初中数学", ((TextView) map.findViewById(R.id.toolbar_pulldown_tv_1)).getText().toString());
        assertEquals("七年级(1)班", ((TextView) map.findViewById(R.id.toolbar_pulldown_tv_2)).getText().toString());
        assertEquals("[多项式]", names(map.unlearnDatalist).toString());

        // The first weak point's Details object goes to the teacher's detail screen as an extra;
        // pointId is turned into a string by concatenating it with "".
        TeacherClassKnowledgeListEntity.Details weak = map.weakDatalist.get(0);
        TecherKnowledgeDetailActivity detail = Robolectric.buildActivity(TecherKnowledgeDetailActivity.class,
                new Intent().putExtra("details", weak).putExtra("subjectId", "2").putExtra("classId", "1")
                        .putExtra("gradeId", "7").putExtra("pointId", "" + weak.pointId).putExtra("subjectName", "数学").putExtra("className", "七年级(1)班"))
                .setup().get();
        ViewPager pager = (ViewPager) detail.findViewById(R.id.knowledgedetail_viewpager);
        // The pager has four pages, and page 2 holds the students who are weak in this point.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(2);
        // Idling the main looper lets the pager build page 2 and lets its fragment load its
        // students before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        StudentListFragment weakStudents = (StudentListFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(2);
        // The number of students on the weak page has to equal the weakCount carried by the
        // point's Details.
        assertEquals(weak.weakCount, weakStudents.getDataList().size());
        String studentId = weakStudents.getDataList().get(0).studentId;

        // Opens the first weak student's own map; it goes through map() because it subscribes to
        // the bus.
        KnowledgeMapActivity one = map(KnowledgeMapActivity.class, new Intent()
                .putExtra("userId", studentId).putExtra("userName", "x").putExtra("subjectId", "2").putExtra("gradeId", "7"));
        assertTrue(StandIn.idleUntil(() -> !one.weakDatalist.isEmpty(), 10000));

        TeacherClassKnowledgeListEntity.Details unlearned = map.unlearnDatalist.get(0);
        detail = Robolectric.buildActivity(TecherKnowledgeDetailActivity.class,
                new Intent().putExtra("details", unlearned).putExtra("subjectId", "2").putExtra("classId", "1")
                        .putExtra("gradeId", "7").putExtra("pointId", "" + unlearned.pointId).putExtra("subjectName", "数学").putExtra("className", "七年级(1)班"))
                .setup().get();
        ((ViewPager) detail.findViewById(R.id.knowledgedetail_viewpager)).setCurrentItem(3);
        // Page 3 of the unlearned point is selected before the notice button is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        detail.findViewById(R.id.knowledge_detail_notice_rightbtn).performClick();
        // The button opens a dialog; the test types the reminder into it and confirms.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_input)).setText("请学习多项式");
        dialog.findViewById(R.id.btn_ok).performClick();
        // The dialog closes only after sending, so the wait also covers the request to the server.
        assertTrue(StandIn.idleUntil(() -> !dialog.isShowing(), 10000));
        // The server recorded three messages of type "6005", and the one for user "1003" carries
        // the typed text.
        assertEquals(3, server.state.where("messages", "msgType", "6005").size());
        assertTrue(server.state.where("messages", "userId", "1003").get(0).get("msgContent").getAsString().contains("请学习多项式"));
    }

    @Test
    public void teacherPointDetailStillShowsItsStudentsAfterTheScreenIsTurned() {
        TeacherMainActivity map = map(TeacherMainActivity.class, login("t2001"));
        assertTrue(StandIn.idleUntil(() -> !map.weakDatalist.isEmpty(), 10000));
        TeacherClassKnowledgeListEntity.Details weak = map.weakDatalist.get(0);
        ActivityController<TecherKnowledgeDetailActivity> screen = Robolectric.buildActivity(TecherKnowledgeDetailActivity.class,
                new Intent().putExtra("details", weak).putExtra("subjectId", "2").putExtra("classId", "1")
                        .putExtra("gradeId", "7").putExtra("pointId", "" + weak.pointId).putExtra("subjectName", "数学").putExtra("className", "七年级(1)班"))
                .setup();
        // Recreated before any page is selected, so the new instance has to bring back its
        // fragments.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // FragmentPagerAdapter tags each page's fragment "android:switcher:<pager id>:<position>",
        // which finds page 2 in the recreated screen.
        StudentListFragment weakStudents = (StudentListFragment) screen.get().getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.knowledgedetail_viewpager + ":2");
        assertEquals(weak.weakCount, weakStudents.getDataList().size());
    }

    @Test
    public void microVideosListAPointsVideosAndPlayOne() {
        login("s1001");
        MicroVideoListActivity videos = Robolectric.buildActivity(MicroVideoListActivity.class, new Intent()
                .putExtra("subjectId", "2").putExtra("stageId", "2").putExtra("knowledgeId", "M0101")).setup().get();
        ListView list = ((BProgressPullToRefreshListView) videos.findViewById(R.id.microvideo_videolist_lv)).getRefreshableView();
        // Waits until the pull-to-refresh list's adapter reports three videos.
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 3, 10000));
        list.performItemClick(list, 1, 1);
        Intent play = shadowOf(videos).getNextStartedActivity();
        assertTrue(play.getStringExtra(PlayerActivity.EXTRA_URL).endsWith("FILE_ID=9101"));
        // Playing a video also records a read for user 1001 on the server, and exactly one is
        // expected.
        assertTrue(StandIn.idleUntil(() -> server.state.where("resourceReads", "userId", "1001").size() == 1, 10000));
    }

    @Test
    public void moduleStartsLoginThenTheScoreAnalysisAndTheApiTestScreen() {
        // Starts from the login form with a wrong password, so the error view must show before a
        // good login is tried.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_userName)).setText("s1001");
        ((EditText) login.findViewById(R.id.et_passWord)).setText("bad");
        login.findViewById(R.id.bt_login).performClick();
        assertTrue(StandIn.idleUntil(() -> login.findViewById(R.id.tv_error).getVisibility() == View.VISIBLE, 10000));
        // login() clears the token, so this second attempt goes through the form again and reaches
        // the student map.
        assertEquals(StudentMainActivity.class.getName(), login("s1001").getComponent().getClassName());

        Activity report = Robolectric.buildActivity(ScoreAnalyzeActivity.class, new Intent()
                .putExtra("INTENT_SUNJECT_ID", "2").putExtra("INTENT_CLASS_ID", "1").putExtra("VALUE_STAGE_ID", "2")).setup().get();
        String url = shadowOf((WebView) report.findViewById(R.id.score_report_webview)).getLastLoadedUrl();
        // The report page loads in a WebView from the configured host and port, with the logged-in
        // user id and the intent's ids in the query.
        assertTrue(url, url.startsWith("http://127.0.0.1:" + server.port() + "/eduSpace/task/analysis/report.html?userId=1001&partId=1&userType=00"));
        // The API test screen is only set up; the test passes as long as setup does not throw.
        Robolectric.buildActivity(ApiTestActivity.class).setup();
    }

    @Test
    public void aSavedLoginSkipsTheFormAndLeavesNoLoginScreenBehind() {
        // Leaves a saved token behind, so the next login screen goes straight on without showing
        // the form.
        login("s1001");
        Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The login screen finishes itself right away, so it is not left on the back stack.
        assertTrue(again.isFinishing());
        assertEquals(StudentMainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void learningReportsListTheMonthsReportsAndOpenOnesPage() {
        login("s1001");
        // Type 2 with a student's user id lists that student's reports.
        LearningSituationStudentActivity list = Robolectric.buildActivity(LearningSituationStudentActivity.class,
                new Intent().putExtra("type", 2).putExtra("userId", "1001")).setup().get();
        GridView grid = ((BProgressPullToRefreshGridView) list.findViewById(R.id.recyclerView)).getRefreshableView();
        // The grid's adapter is set only after loading, so the wait checks for null, and the
        // server must also have recorded five messages of type "8020".
        assertTrue(StandIn.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 5
                && server.state.where("messages", "msgType", "8020").size() == 5, 10000));
        grid.performItemClick(grid, 0, 0);
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals("2027010102", open.getStringExtra("analyseId"));
        // Opening a report marks exactly one message on the server with status "1".
        assertTrue(StandIn.idleUntil(() -> server.state.where("messages", "status", "1").size() == 1, 10000));

        LearningReportDetailsActivity page = Robolectric.buildActivity(LearningReportDetailsActivity.class, open).setup().get();
        String url = shadowOf((WebView) page.findViewById(R.id.score_report_webview)).getLastLoadedUrl();
        // The page URL carries the current token from Constants, so it has to be read before the
        // teacher logs in below.
        assertTrue(url, url.contains("/eduSpace/task/studentReport/padstudentReport.html?type=pad&CONSUMER_ID="
                + Constants.getToken() + "&jobs=student&analyseId=2027010102"));
        // The teacher's login replaces the saved token, and type 4 with the teacher's id lists
        // four reports.
        login("t2001");
        LearningSituationStudentActivity classes = Robolectric.buildActivity(LearningSituationStudentActivity.class,
                new Intent().putExtra("type", 4).putExtra("userId", "2001")).setup().get();
        GridView reports = ((BProgressPullToRefreshGridView) classes.findViewById(R.id.recyclerView)).getRefreshableView();
        assertTrue(StandIn.idleUntil(() -> reports.getAdapter() != null && reports.getAdapter().getCount() == 4, 10000));
    }
}
