package com.talletia.knowledgemap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.android.volley.VolleyError;
import com.talletia.api.listener.DataListener;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.knowledgemap.api.KMapApi;
import com.talletia.knowledgemap.api.entity.TeacherClassKnowledgeListEntity;
import com.talletia.knowledgemap.ui.student.LearningReportDetailsActivity;
import com.talletia.knowledgemap.ui.student.StudentMainActivity;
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

import server.KnowledgeMapCentre;
import server.Server;
import server.StandIn;

/** The rules the knowledge map rests on: the four mastery groups, the report page's links, the logout. */
@RunWith(RobolectricTestRunner.class)
@Config(application = KMapApplication.class)
public class KnowledgeMapRulesTest {

    private Server server;

    @Before
    public void setUp() {
        server = StandIn.start();
        KMapApi.build().setBaseUrl("127.0.0.1", String.valueOf(server.port()));
    }

    @After
    public void tearDown() {
        KnowledgeMapJobsTest.closeMaps();
        server.stop();
    }

    /** The student's points of one group (control 1 weak, 2 normal, 3 skilled, 4 unlearned). */
    private String group(String control) {
        Object[] box = new Object[1];
        KMapApi.build().stuQueryMyKnowledgeDetailList("1001", "2", "2", "1", control, 1, 14,
                new DataListener<TeacherClassKnowledgeListEntity>() {
                    @Override
                    public void onSuccess(TeacherClassKnowledgeListEntity result) {
                        box[0] = KnowledgeMapJobsTest.names(result.data.list.details).toString();
                    }

                    @Override
                    public void onError(VolleyError error) {
                        box[0] = error.toString();
                    }
                });
        assertTrue(StandIn.idleUntil(() -> box[0] != null, 10000));
        return (String) box[0];
    }

    @Test
    public void theMapSortsEachPointByItsShareOfRightAnswers() {
        Intent next = KnowledgeMapJobsTest.login("s1001");
        Remember.putString("StuMainActivity1001", "初中数学");
        StudentMainActivity map = KnowledgeMapJobsTest.map(StudentMainActivity.class, next);
        assertTrue(StandIn.idleUntil(() -> !map.weakDatalist.isEmpty() && !map.normalDatalist.isEmpty()
                && !map.profiencyDatalist.isEmpty() && !map.unlearnDatalist.isEmpty(), 10000));
        assertEquals("[有理数的概念, 相反数, 绝对值, 有理数的减法, 合并同类项]", KnowledgeMapJobsTest.names(map.weakDatalist).toString());
        assertEquals("[正数和负数, 数轴, 有理数的加法]", KnowledgeMapJobsTest.names(map.normalDatalist).toString());
        assertEquals("[单项式]", KnowledgeMapJobsTest.names(map.profiencyDatalist).toString());
        assertEquals("[多项式]", KnowledgeMapJobsTest.names(map.unlearnDatalist).toString());

        // 多项式 (5017): 9 of 10 right is skilled; one more wrong, 9 of 11, is normal
        for (int i = 0; i < 10; i++) {
            KnowledgeMapCentre.answered(server.state, "1001", "5017", "", i > 0, null, "exercise");
        }
        assertEquals("[单项式, 多项式]", group("3"));
        KnowledgeMapCentre.answered(server.state, "1001", "5017", "", false, null, "exercise");
        assertEquals("[正数和负数, 数轴, 有理数的加法, 多项式]", group("2"));
        // 单项式 (5016, 5018 right): 3 of 5 right is normal still, 3 of 6 is weak
        for (int i = 0; i < 3; i++) {
            KnowledgeMapCentre.answered(server.state, "1001", "5016", "", i == 0, null, "exercise");
        }
        assertTrue(group("2").contains("单项式"));
        KnowledgeMapCentre.answered(server.state, "1001", "5016", "", false, null, "exercise");
        assertTrue(group("1").endsWith("单项式, 合并同类项]"));
        assertEquals("[]", group("4"));
    }

    /** The report page of the logged-in user, with the other modules' apis pointed as a host app points them. */
    private LearningReportDetailsActivity reportPage(String account, boolean student) {
        KnowledgeMapJobsTest.login(account);
        HomeWorkApi.build().setBaseUrl("127.0.0.1", String.valueOf(server.port()));
        HomeWorkApi.build().initUserInfo(Constants.getToken(), Constants.getUserId());
        CtbApi.build().setBaseUrl("127.0.0.1", String.valueOf(server.port()));
        CtbApi.build().initUserInfo(Constants.getToken(), Constants.getUserId());
        return Robolectric.buildActivity(LearningReportDetailsActivity.class, new Intent()
                .putExtra("analyseId", "2026120102").putExtra("analyseName", "2026年12月学情报告").putExtra("subjectId", "2")
                .putExtra("subjectName", "数学").putExtra("calzzId", "1").putExtra("teacherId", Constants.getUserId())
                .putExtra("isFromStu", student)).setup().get();
    }

    /** Hands the link to the page's WebViewClient as a tap would; answers the screen it opens. */
    private static Intent follow(LearningReportDetailsActivity page, String link) {
        WebView web = (WebView) page.findViewById(R.id.score_report_webview);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertTrue(StandIn.idleUntil(() -> shadowOf(page).peekNextStartedActivity() != null, 10000));
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void theReportPageRoutesEachLinkToTheScreenItNames() {
        LearningReportDetailsActivity page = reportPage("s1001", true);
        Intent practice = follow(page, "webxq://knowledgeId=202,205");
        assertEquals("com.talletia.syncpractice.ui.SyncExercisesForKnowledgeMapActivity", practice.getComponent().getClassName());
        assertEquals("202,205", practice.getStringExtra("INTENT_KNOWLEDGE_ID"));
        Intent eliminate = follow(page, "padwrongt://subjectId=2");
        assertEquals(EliminateWqActivity.class.getName(), eliminate.getComponent().getClassName());
        assertTrue(eliminate.getBooleanExtra("IS_FORM_LEARN_REPORT", false));
        Intent like = follow(page, "studentggu://questLibId=5005/knowledgeIds=202");
        assertEquals(SyncExercisesActivity.class.getName(), like.getComponent().getClassName());
        assertEquals("5005", like.getStringExtra("INTENT_QUESTION_ID"));
        assertEquals("202", like.getStringExtra("INTENT_KNOWLEDGE_ID"));
        Intent wrong = follow(page, "studentwrong://questLibId=5005/type=2/studentanswer=50053");
        assertEquals(QuestionDetailActivity.class.getName(), wrong.getComponent().getClassName());
        assertEquals("50053", wrong.getStringExtra("studentAnswer"));
        WebView web = (WebView) page.findViewById(R.id.score_report_webview);
        assertFalse(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://127.0.0.1/other.html"));
        assertEquals("com.talletia.iwork.student.ui.LoginActivity",
                follow(page, "http://127.0.0.1/portal/login.html").getComponent().getClassName());

        page = reportPage("t2001", false);
        Intent question = follow(page, "teacherwrong://questLibId=5005");
        assertEquals(QuestionDetailH5Activity.class.getName(), question.getComponent().getClassName());
        int homeworks = server.state.table("homeworks").size();
        web = (WebView) page.findViewById(R.id.score_report_webview);
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "padhomework://strquestlibid=5005,5009"));
        ShadowDialog.getLatestDialog().findViewById(com.talletia.knowledgemap.R.id.btn_sure).performClick();
        assertTrue(StandIn.idleUntil(() -> server.state.table("homeworks").size() == homeworks + 1, 10000));
    }

    @Test
    public void loggingOutLeadsAStudentToTheStudentLoginAndAnyoneElseToTheTeacherLogin() {
        Constants.setUserType("00");
        Constants.setToken("t");
        Constants.loginOutByUserType(RuntimeEnvironment.getApplication());
        Intent student = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.talletia.iwork.student.ui.LoginActivity", student.getComponent().getClassName());
        assertEquals("", Constants.getToken());
        Constants.setUserType("01");
        Constants.loginOutByUserType(RuntimeEnvironment.getApplication());
        assertEquals("com.talletia.iwork.teacher.ui.LoginActivity",
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
