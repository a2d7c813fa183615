/*
 * Drives the learning-report page under Robolectric against a local server started for each test,
 * checking how the page's WebViewClient routes custom-scheme links to other modules' screens and
 * how logging out chooses a login screen by user type. setUp points KMapApi at the server, and
 * reportPage logs a user in and points HomeWorkApi and CtbApi at the same port before building the
 * page, so the page and every screen it opens reach one server. follow hands a link to the
 * WebViewClient and waits for the screen it starts. tearDown stops the server after each test.
 */
package com.talletia.knowledgemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.talletia.knowledgemap.api.KMapApi;
import com.talletia.knowledgemap.ui.student.LearningReportDetailsActivity;
import com.talletia.assignwork.ui.QuestionDetailH5Activity;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.wqbook.api.CtbApi;
import com.talletia.wqbook.ui.EliminateWqActivity;
import com.talletia.wqbook.ui.QuestionDetailActivity;
import com.talletia.wqbook.ui.SyncExercisesActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import server.Server;
import server.StandIn;

/** The rules the knowledge map rests on: the report page's links, the logout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = KMapApplication.class)
public class KnowledgeMapRulesTest {

    /**
     * Created in setUp and stopped in tearDown; the teacher test also reads its state tables
     * directly to see the homework a link created.
     */
    private Server server;

    @Before
    public void setUp() {
        server = StandIn.start();
        // Set before any page is built, so the page's own requests go to this test's server.
        KMapApi.build().setBaseUrl("127.0.0.1", String.valueOf(server.port()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The report page of the logged-in user, with the other modules' apis pointed as a host app points them. */
    private LearningReportDetailsActivity reportPage(String account, boolean student) {
        // The token and user id handed to the other apis are read from Constants after this call,
        // so the login has to come first.
        KnowledgeMapJobsTest.login(account);
        HomeWorkApi.build().setBaseUrl("127.0.0.1", String.valueOf(server.port()));
        HomeWorkApi.build().initUserInfo(Constants.getToken(), Constants.getUserId());
        CtbApi.build().setBaseUrl("127.0.0.1", String.valueOf(server.port()));
        CtbApi.build().initUserInfo(Constants.getToken(), Constants.getUserId());
        // isFromStu carries the student flag: the student links are checked on a page built with
        // true, the teacher links on one built with false. setup() runs the whole
        // create-start-resume cycle, so the WebView and its client exist before any link is
        // followed.
        return Robolectric.buildActivity(LearningReportDetailsActivity.class, new Intent()
                .putExtra("analyseId", "2026120102").putExtra("analyseName", "2026年12月学情报告").putExtra("subjectId", "2")
                .putExtra("subjectName", "数学").putExtra("calzzId", "1").putExtra("teacherId", Constants.getUserId())
                .putExtra("isFromStu", student)).setup().get();
    }

    /** Hands the link to the page's WebViewClient as a tap would; answers the screen it opens. */
    private static Intent follow(LearningReportDetailsActivity page, String link) {
        // shouldOverrideUrlLoading must answer true, meaning the page took the link itself. The
        // poll allows up to 10000 ms because the start can come after a server reply. peek leaves
        // the intent in place, while getNextStartedActivity removes it, so each follow sees only
        // the screen opened by its own link.
        WebView web = (WebView) page.findViewById(R.id.score_report_webview);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertTrue(StandIn.idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null, 10000));
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void theReportPageRoutesEachLinkToTheScreenItNames() {
        LearningReportDetailsActivity page = reportPage("s1001", true);
        // The value after '=' is passed on unchanged, commas included: "202,205" arrives as
        // INTENT_KNOWLEDGE_ID.
        Intent practice = follow(page, "webxq://knowledgeId=202,205");
        assertEquals("com.talletia.syncpractice.ui.SyncExercisesForKnowledgeMapActivity", practice.getComponent().getClassName());
        assertEquals("202,205", practice.getStringExtra("INTENT_KNOWLEDGE_ID"));
        Intent eliminate = follow(page, "padwrongt://subjectId=2");
        assertEquals(EliminateWqActivity.class.getName(), eliminate.getComponent().getClassName());
        assertTrue(eliminate.getBooleanExtra("IS_FORM_LEARN_REPORT", false));
        // Each '/'-separated segment carries one key=value pair: questLibId=5005 and
        // knowledgeIds=202 become the two extras checked below.
        Intent like = follow(page, "studentggu://questLibId=5005/knowledgeIds=202");
        assertEquals(SyncExercisesActivity.class.getName(), like.getComponent().getClassName());
        assertEquals("5005", like.getStringExtra("INTENT_QUESTION_ID"));
        assertEquals("202", like.getStringExtra("INTENT_KNOWLEDGE_ID"));
        Intent wrong = follow(page, "studentwrong://questLibId=5005/type=2/studentanswer=50053");
        assertEquals(QuestionDetailActivity.class.getName(), wrong.getComponent().getClassName());
        assertEquals("50053", wrong.getStringExtra("studentAnswer"));
        WebView web = (WebView) page.findViewById(R.id.score_report_webview);
        // A plain http link that is not the portal login is not overridden, so the WebView loads
        // it itself. The portal login link instead starts the student login screen.
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/other.html"));
        assertEquals("com.talletia.iwork.student.ui.LoginActivity",
                follow(page, "http://127.0.0.1/portal/login.html").getComponent().getClassName());

        // A second page for a teacher account, where the teacher link schemes are checked.
        page = reportPage("t2001", false);
        Intent question = follow(page, "teacherwrong://questLibId=5005");
        assertEquals(QuestionDetailH5Activity.class.getName(), question.getComponent().getClassName());
        // Counted before the tap, so the poll below can demand exactly one new homework row.
        int homeworks = server.state.table("homeworks").size();
        web = (WebView) page.findViewById(R.id.score_report_webview);
        // This link starts no screen. It shows a confirmation dialog, and only pressing btn_sure
        // makes the page submit the two question ids as one homework, which the poll then finds on
        // the server.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "padhomework://strquestlibid=5005,5009"));
        ShadowDialog.getLatestDialog().findViewById(com.talletia.knowledgemap.R.id.btn_sure).performClick();
        assertTrue(StandIn.idleUntil(() -> server.state.table("homeworks").size() == homeworks + 1, 10000));
    }

    @Test
    public void loggingOutLeadsAStudentToTheStudentLoginAndAnyoneElseToTheTeacherLogin() {
        // "00" is the student case. The token is made non-empty first so the check below proves
        // that logout clears it.
        Constants.setUserType("00");
        Constants.setToken("t");
        Constants.loginOutByUserType(RuntimeEnvironment.getApplication());
        Intent student = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.talletia.iwork.student.ui.LoginActivity", student.getComponent().getClassName());
        assertEquals("", Constants.getToken());
        // Any other type, here "01", leads to the teacher login. The token is not set again before
        // this second logout.
        Constants.setUserType("01");
        Constants.loginOutByUserType(RuntimeEnvironment.getApplication());
        assertEquals("com.talletia.iwork.teacher.ui.LoginActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
