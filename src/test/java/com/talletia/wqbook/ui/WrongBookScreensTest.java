package com.talletia.wqbook.ui;

import static com.talletia.wqbook.api.Calls.await;
import static com.talletia.wqbook.ui.Screens.confirmDialog;
import static com.talletia.wqbook.ui.Screens.page;
import static com.talletia.wqbook.ui.Screens.tap;
import static com.talletia.wqbook.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.talletia.iwork.framework.utils.Remember;
import com.talletia.wqbook.CtbApplication;
import com.talletia.wqbook.R;
import com.talletia.wqbook.api.CtbApi;
import com.talletia.wqbook.api.entity.CtbApiEntity;
import com.talletia.wqbook.api.entity.QuestionInfoEntity;
import com.talletia.wqbook.api.entity.SubjectEntity;
import com.talletia.wqbook.api.entity.UserEntity;
import com.talletia.api.listener.DataListener;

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

/** The wrong-question book's screens, started as their starters start them, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = CtbApplication.class, qualifiers = "zh-rCN")
public class WrongBookScreensTest {

    /**
     * Started in setUp and stopped in tearDown. The state field lets tests insert rows and count
     * them without going through the app.
     */
    private Server server;

    @Before
    public void setUp() {
        server = StandIn.start();
        // Each test gets its own server port, so the client is pointed at it before any call is
        // made.
        CtbApi.build().setBaseUrl("127.0.0.1", String.valueOf(server.port()));
        UserEntity user = await(l -> CtbApi.build().login("s1001", "123456", l));
        // Must follow the login, because it needs the token and user id that the login returns.
        CtbApi.build().initUserInfo(user.getToken(), user.getUSERID());
        // The student app's login keeps the user's id under this key too.
        Remember.putString("userId", user.getUSERID());
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Asks the server for the subject list and returns the wrong count of subject id 2, the maths
     * subject. It returns -1 when that subject is missing, so an assertion fails instead of the
     * test throwing.
     */
    private int mathWrongCount() {
        // The explicit listener type on the lambda parameter lets await infer the result type.
        for (SubjectEntity s : await((DataListener<CtbApiEntity<List<SubjectEntity>>> l) -> CtbApi.build().querySubjectCategorys(l)).getData()) {
            if (s.getSubjectId() == 2) {
                return s.getWrongCount();
            }
        }
        return -1;
    }

    @Test
    public void subjectOverviewListsCountsAndOpensTheSubjectsWrongQuestions() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView list = (ListView) main.findViewById(R.id.subject_list);
        // The subject rows come from the server, so the test waits until all three have arrived
        // before clicking.
        waitFor(() -> list.getAdapter().getCount() == 3);
        // Position 1 is the second row, which the assertions below expect to be subject 2.
        list.performItemClick(null, 1, 1);
        // This only reads the intent the click started. The next activity is not launched.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WrongQuestionListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("INTENT_SUNJECT_ID"));
        assertEquals("数学", next.getStringExtra("INTENT_SUNJECT_NAME"));
    }

    @Test
    public void wrongQuestionListFiltersByKnowledgeAndDeletes() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WrongQuestionListActivity.class)
                .putExtra("INTENT_SUNJECT_ID", "2").putExtra("INTENT_SUNJECT_NAME", "数学");
        final WrongQuestionListActivity list = Robolectric.buildActivity(WrongQuestionListActivity.class, start).setup().get();
        // Waits for both adapters: the six wrong questions, and a knowledge tree with more than
        // one row.
        waitFor(() -> list.mAdapter.getCount() == 6 && list.mTreeAdapter.getCount() > 1);
        assertEquals("数学错题本", ((TextView) list.findViewById(R.id.title)).getText().toString());

        // Stays -1 if no tree row has knowledge 205. If several rows do, the last one wins.
        int absolute = -1;
        for (int i = 0; i < list.mTreeAdapter.getCount(); i++) {
            if ("205".equals(list.mTreeAdapter.getItem(i).getKnowledge())) {
                absolute = i;
            }
        }
        // The knowledge tree is shown in a popup, and clicking one of its rows filters the list.
        ListView points = (ListView) list.mPopupWindow.getContentView().findViewById(R.id.list);
        points.performItemClick(null, absolute, absolute);
        waitFor(() -> list.mAdapter.getCount() == 1);
        assertEquals(5007, list.mAdapter.getItem(0).getQuestlibId());

        // Builds a new row view bound to position 0, so its remove button deletes the question at
        // that position.
        View row = list.mAdapter.getView(0, null, list.mPullRefreshListView.getRefreshableView());
        row.findViewById(R.id.remove_wq).performClick();
        waitFor(() -> list.mAdapter.getCount() == 0);
        // The list held 6 questions before the delete, so the server's maths count should now be 6
        // − 1 = 5.
        assertEquals(5, mathWrongCount());
    }

    /**
     * Five inserted rows plus the six already there make 11, so with pages of 10 the list needs a
     * second page.
     */
    @Test
    public void aListPagedOnIsRefreshedFromItsFirstPageAfterADeletionInTheDetail() throws Exception {
        // eleven wrong questions: two pages
        for (int id : new int[] {5002, 5003, 5004, 5005, 5009}) {
            // Rows go straight into the server table, keyed by wrongId, for user 1001 and subject
            // 2.
            server.state.insert("wrongQuestions", "wrongId",
                    com.google.gson.JsonParser.parseString("{userId:1001,subjectId:2,questlibId:" + id + "}").getAsJsonObject());
        }
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WrongQuestionListActivity.class).putExtra("INTENT_SUNJECT_ID", "2");
        final WrongQuestionListActivity list = Robolectric.buildActivity(WrongQuestionListActivity.class, start).setup().get();
        waitFor(() -> list.mAdapter.getCount() == 10);
        // The pull-up listener is private to the pull-to-refresh view. The test calls it by
        // reflection instead of making a gesture.
        java.lang.reflect.Field pull = com.handmark.pulltorefresh.library.PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        pull.setAccessible(true);
        ((com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView>) pull.get(list.mPullRefreshListView))
                .onPullUpToRefresh(list.mPullRefreshListView);
        // The second page adds the eleventh row.
        waitFor(() -> list.mAdapter.getCount() == 11);
        // a deletion in the detail answers OK
        list.mPullRefreshListView.getRefreshableView().performItemClick(null, 1, 1);
        // Hands RESULT_OK back to the list, as the detail does after a deletion.
        shadowOf(list).receiveResult(shadowOf(list).getNextStartedActivity(), android.app.Activity.RESULT_OK, null);
        waitFor(() -> !list.isLoadingData);
        // The list reloads from its first page, so it shows 10 rows, not 11 − 1 kept from both
        // pages.
        assertEquals(10, list.mAdapter.getCount());
    }

    @Test
    public void questionDetailShowsAnswerAnalysisKnowledgeAndVideos() {
        // The list passes question entities carrying only their id. The detail fetches everything
        // else from the server.
        QuestionInfoEntity info = new QuestionInfoEntity();
        info.setQuestlibId(5001);
        ArrayList<QuestionInfoEntity> questions = new ArrayList<>();
        questions.add(info);
        Bundle extras = new Bundle();
        extras.putSerializable("INTENT_QUESTION_LIST", questions);
        extras.putInt("INTENT_QUESTION_POS", 0);
        extras.putString("INTENT_QUESTION_TYPE", "1");
        // The student's answer is passed as given. Only the correct answer shown below is checked.
        extras.putString("studentAnswer", "50012");
        final QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class).putExtras(extras)).setup().get();
        waitFor(() -> detail.recommendList.size() == 1);
        assertTrue(detail.objective_answer.getText().toString().contains("正确答案：C"));
        assertEquals("正数和负数", ((TextView) detail.knowledge_container.getChildAt(0).findViewById(R.id.text)).getText().toString());
        assertEquals("正数和负数", detail.recommendList.get(0).getProName());

        // other modules open it by its action with just the question's id
        Intent byAction = new Intent("com.talletia.wqbook.ui.QuestionDetailActivityForOtherAPP")
                .putExtra("questionId", "5007").putExtra("isError", false).putExtra("studentAnswer", "50071");
        // Checks that the manifest maps the action to this activity, which is how other modules
        // reach it.
        assertEquals(QuestionDetailActivityForOtherAPP.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(byAction, 0).activityInfo.name);
        final QuestionDetailActivityForOtherAPP other = Robolectric.buildActivity(QuestionDetailActivityForOtherAPP.class, byAction).setup().get();
        // The answer text stays empty until the server's answer has been shown.
        waitFor(() -> other.objective_answer.getText().length() > 0);
        assertEquals("题目详情", ((TextView) other.findViewById(R.id.view_title)).getText().toString());
        assertTrue(other.objective_answer.getText().toString().contains("正确答案：B"));
    }

    @Test
    public void deletingInTheDetailShowsOnlyTheNextQuestionsKnowledgePoints() {
        ArrayList<QuestionInfoEntity> questions = new ArrayList<>();
        for (long id : new long[] {5001, 5007}) {
            QuestionInfoEntity info = new QuestionInfoEntity();
            info.setQuestlibId(id);
            questions.add(info);
        }
        final QuestionDetailActivity detail = Robolectric.buildActivity(QuestionDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), QuestionDetailActivity.class).putExtra("INTENT_QUESTION_LIST", questions)).setup().get();
        waitFor(() -> detail.question != null);
        detail.findViewById(R.id.remove_wq).performClick();
        confirmDialog();
        // After the deletion the detail moves on to the next question, 5007.
        waitFor(() -> detail.question.getQuestlibId() == 5007);
        // Only 5007's single knowledge point may show. Points left over from 5001 would raise the
        // count above 1.
        assertEquals(1, detail.knowledge_container.getChildCount());
        assertEquals("绝对值", ((TextView) detail.knowledge_container.getChildAt(0).findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void aQuestionImageLeftEmptyByAFailedDownloadIsFetchedAgain() throws Exception {
        String url = "http://127.0.0.1:" + server.port() + "/fUpload/FastDownloadServlet?fileId=a.png";
        // The cache name is the URL's MD5 followed by the last path part of the URL. Here that
        // last part is "FastDownloadServlet?fileId=a.png".
        java.io.File empty = new java.io.File(android.os.Environment.getExternalStorageDirectory() + "/ihomework/cach/image/"
                + com.talletia.iwork.framework.utils.MD5Util.MD5(url) + new java.io.File(url).getName());
        empty.getParentFile().mkdirs();
        // A zero-length file stands for a download that failed. The assert also makes sure no such
        // file existed before.
        assertTrue(empty.createNewFile());
        com.talletia.iwork.framework.utils.WebViewImageHtmlParser parser = new com.talletia.iwork.framework.utils.WebViewImageHtmlParser(
                new android.webkit.WebView(RuntimeEnvironment.getApplication()), RuntimeEnvironment.getApplication());
        parser.loadHtml("<img src=\"" + url + "\">", "");
        // The empty cached file must not count as a cached image, so the URL is still listed for
        // fetching.
        assertEquals(java.util.Collections.singletonList(url), parser.getImgUrls());
    }

    /** The maths elimination screen of the knowledge points, started. */
    private static EliminateWqActivity eliminate(String knowledgeIds) {
        // Knowledge ids are passed as one comma-separated string.
        Intent start = new Intent(RuntimeEnvironment.getApplication(), EliminateWqActivity.class)
                .putExtra("INTENT_SUNJECT_ID", "2").putExtra("INTENT_KNOWLEDGE_ID", knowledgeIds);
        return Robolectric.buildActivity(EliminateWqActivity.class, start).setup().get();
    }

    @Test
    public void eliminationDeletesOnlyTheQuestionsAnsweredRight() throws Exception {
        final EliminateWqActivity eliminate = eliminate("201,204");
        final com.talletia.wqbook.ui.adapter.PagernAdapter<?> pages = eliminate.mAdapter;
        // Two knowledge ids give two question pages here.
        waitFor(() -> pages.getCount() == 2);
        // Option C is the right answer for 5001, as the detail test shows, and B is a wrong answer
        // for 5006.
        tap(page(eliminate, "5001"), "5001", "C");
        tap(page(eliminate, "5006"), "5006", "B");
        // Runs the work the bridge posted to the main looper before the elimination button is
        // pressed.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        eliminate.findViewById(R.id.btn_ewq).performClick();
        confirmDialog();
        // The screen finishes once the server has answered the elimination.
        waitFor(eliminate::isFinishing);

        List<String> left = new ArrayList<>();
        // Reads the first page of 10 maths questions still in the book.
        for (QuestionInfoEntity q : await((DataListener<CtbApiEntity<com.talletia.wqbook.api.entity.SubjectQuestionEntity>> l) ->
                CtbApi.build().queryKnowledgeQuestions("2", "", 1, 10, l)).getData().getStuTestList()) {
            left.add(String.valueOf(q.getQuestlibId()));
        }
        assertTrue(left.contains("5006"));
        assertTrue(!left.contains("5001"));
        // Of the six maths questions, only 5001 was answered right, so five remain.
        assertEquals(5, left.size());
    }

    @Test
    public void aSingleChoiceQuestionIsJudgedOnlyOnItsFirstTap() throws Exception {
        final EliminateWqActivity eliminate = eliminate("201,204");
        waitFor(() -> eliminate.mAdapter.getCount() == 2);
        android.webkit.WebView question = page(eliminate, "5001");
        // A is a wrong answer to 5001, so this first tap settles the question as wrong.
        tap(question, "5001", "A");
        tap(question, "5001", "C");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A count of 0 means the later right tap was ignored. The default of -1 makes the assert
        // fail if the count was never stored.
        assertEquals(0, Remember.getInt("ELIMINATE_QUE_NUM", -1));
    }

    @Test
    public void eliminationLoadsTheNextBatchOnlyAfterTheLastPage() throws Exception {
        final EliminateWqActivity eliminate = eliminate("201,203,204,205");
        waitFor(() -> eliminate.mAdapter.getCount() == 4);
        // Taps the first three of the four pages. Each time it uses the fragment whose
        // user-visible hint is set, which is the page currently shown.
        for (int i = 0; i < 3; i++) {
            String id = String.valueOf(eliminate.mAdapter.getExercises().get(i).getQuestlibId());
            for (android.support.v4.app.Fragment f : eliminate.getSupportFragmentManager().getFragments()) {
                if (f != null && f.getUserVisibleHint()) {
                    tap((android.webkit.WebView) f.getView().findViewById(R.id.question_title), id, "A");
                }
            }
            // The 1.5 s of looper time lets the delayed move to the next page run.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1500));
        }
        // a batch reloaded too early would come back within this time
        StandIn.idleUntil(() -> eliminate.mAdapter.getCount() > 4, 3000);
        assertEquals(4, eliminate.mAdapter.getCount());
        // Item 3, counted from zero, is the fourth and last page, reached without a new batch.
        assertEquals(3, eliminate.mViewPager.getCurrentItem());
    }

    @Test
    public void similarPracticeIsAnsweredSubmittedScoredAndReviewed() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SyncExercisesActivity.class)
                .putExtra("INTENT_SUNJECT_ID", "2").putExtra("INTENT_QUESTION_ID", "5001")
                .putExtra("INTENT_KNOWLEDGE_ID", "201").putExtra("INTENT_KNOWLEDGE_CODE", "M0101");
        final SyncExercisesActivity practice = Robolectric.buildActivity(SyncExercisesActivity.class, start).setup().get();
        waitFor(() -> practice.mAdapter.getCount() == 2);
        tap(page(practice, "5002"), "5002", "1");
        // One of these two answers is right and one is wrong, as the report text below expects.
        tap(page(practice, "5004"), "5004", "50041");
        shadowOf(android.os.Looper.getMainLooper()).idle();

        Intent toReport = handIn(practice);

        final ExerciseReportActivity report = Robolectric.buildActivity(ExerciseReportActivity.class, toReport).setup().get();
        final TextView answerReport = (TextView) report.findViewById(R.id.answer_report);
        waitFor(() -> answerReport.getText().length() > 0);
        assertTrue(answerReport.getText().toString().startsWith("答对1题，答错1题"));

        report.findViewById(R.id.look_error_exercises).performClick();
        Intent toResults = shadowOf(report).getNextStartedActivity();
        final SyncExercisesResultActivity results = Robolectric.buildActivity(SyncExercisesResultActivity.class, toResults).setup().get();
        waitFor(() -> results.mAdapter.getCount() == 2);
        // The second question keeps the answer typed for it, 50041.
        assertEquals("50041", results.mAdapter.getExercises().get(1).getStudentAnswer());
        // The count rises from the six wrong questions seen in the list tests to 7, one more than
        // before the practice.
        assertEquals(7, mathWrongCount());
    }

    /** Hands the practice in through its answer sheet and answers the intent of the report it opens. */
    private Intent handIn(SyncExercisesActivity practice) {
        practice.findViewById(R.id.btn_right_answer_sheet).performClick();
        // Removes the answer sheet's start from Robolectric's for-result queue.
        Intent toSheet = shadowOf(practice).getNextStartedActivityForResult().intent;
        // Robolectric keeps plain starts in a separate queue. Draining the same start from there
        // keeps that queue empty for later reads.
        shadowOf(practice).getNextStartedActivity();
        final ExerciseSheetActivity sheet = Robolectric.buildActivity(ExerciseSheetActivity.class, toSheet).setup().get();
        sheet.findViewById(R.id.commit).performClick();
        confirmDialog();
        // peek does not consume the start, so the wait can poll it until the server's answer makes
        // the sheet open the report.
        waitFor(() -> shadowOf(sheet).peekNextStartedActivity() != null);
        return shadowOf(sheet).getNextStartedActivity();
    }

    @Test
    public void theReportOfAPracticeFromTheDetailRecommendsVideosOfItsSubjectOnly() throws Exception {
        // as the wrong question's detail starts it: no knowledge code
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SyncExercisesActivity.class)
                .putExtra("INTENT_SUNJECT_ID", "2").putExtra("INTENT_QUESTION_ID", "5001").putExtra("INTENT_KNOWLEDGE_ID", "201");
        final SyncExercisesActivity practice = Robolectric.buildActivity(SyncExercisesActivity.class, start).setup().get();
        waitFor(() -> practice.mAdapter.getCount() == 2);
        tap(page(practice, "5002"), "5002", "1");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        final ExerciseReportActivity report = Robolectric.buildActivity(ExerciseReportActivity.class, handIn(practice)).setup().get();
        waitFor(() -> report.recommendList.size() > 0);
        // Expects four videos, and every one is checked below to be a maths video.
        assertEquals(4, report.recommendList.size());
        for (com.talletia.wqbook.api.entity.GetSynResourceListResultEntity.GetSynResourceListResultData video : report.recommendList) {
            assertEquals("数学", video.getSubjectName());
        }
    }

    @Test
    public void moduleStartsAndItsApiTestScreenReachesTheServer() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof CtbApplication);
        Robolectric.buildActivity(com.talletia.wqbook.api.test.ApiTestActivity.class).setup();
        // The API test screen shows a toast once its call has come back.
        waitFor(() -> org.robolectric.shadows.ShadowToast.getLatestToast() != null);
    }

    @Test
    public void theLoginCarriesThePasswordInItsBodyNotInItsAddress() {
        final String[] url = new String[1];
        // login returns the request it sent, so its URL can be checked after the answer.
        UserEntity user = await(l -> url[0] = CtbApi.build().login("s1002", "123456", l).getUrl());
        assertEquals("1002", user.getUSERID());
        // The password, 123456, must not appear anywhere in the request URL.
        assertFalse(url[0], url[0].contains("123456"));
    }

    @Test
    public void twoQuickDeletesRemoveTheTwoTappedRows() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), WrongQuestionListActivity.class)
                .putExtra("INTENT_SUNJECT_ID", "2").putExtra("INTENT_SUNJECT_NAME", "数学");
        final WrongQuestionListActivity list = Robolectric.buildActivity(WrongQuestionListActivity.class, start).setup().get();
        waitFor(() -> list.mAdapter.getCount() == 6);
        long third = list.mAdapter.getItem(2).getQuestlibId();
        ListView parent = list.mPullRefreshListView.getRefreshableView();
        // Both rows are built before either delete, so each stays bound to its original position,
        // 0 or 1.
        View row0 = list.mAdapter.getView(0, null, parent), row1 = list.mAdapter.getView(1, null, parent);
        // The server table's size before the first delete, used to see when that delete has
        // landed.
        int rows = server.state.table("wrongQuestions").size();
        row0.findViewById(R.id.remove_wq).performClick();
        // the first deletion's answer arrives before the second tap is answered
        for (int i = 0; i < 500 && server.state.table("wrongQuestions").size() == rows; i++) {
            Thread.sleep(10);
        }
        Thread.sleep(300);
        row1.findViewById(R.id.remove_wq).performClick();
        waitFor(() -> list.mAdapter.getCount() == 4);
        // Two rows gone and the old third question now first means the second tap removed the old
        // second row. It did not remove whatever had moved up into position 1.
        assertEquals(third, list.mAdapter.getItem(0).getQuestlibId());
    }

    @Test
    public void aPageShownAgainIsNotReloaded() throws Exception {
        final EliminateWqActivity eliminate = eliminate("201,204");
        waitFor(() -> eliminate.mAdapter.getCount() == 2);
        android.webkit.WebView question = page(eliminate, "5001");
        tap(question, "5001", "C");
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The last HTML loaded after the answer. The same object after leaving the page and coming
        // back means no reload happened.
        Object shown = shadowOf(question).getLastLoadDataWithBaseURL();
        eliminate.mViewPager.setCurrentItem(1);
        eliminate.mViewPager.setCurrentItem(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        org.junit.Assert.assertSame(shown, shadowOf(question).getLastLoadDataWithBaseURL());
    }

    @Test
    public void aRightSingleChoiceAnswerIsHighlighted() {
        Intent byAction = new Intent("com.talletia.wqbook.ui.QuestionDetailActivityForOtherAPP")
                .putExtra("questionId", "5007").putExtra("isError", false).putExtra("studentAnswer", "50072");
        final QuestionDetailActivityForOtherAPP detail = Robolectric.buildActivity(QuestionDetailActivityForOtherAPP.class, byAction).setup().get();
        waitFor(() -> detail.objective_answer.getText().length() > 0);
        // The cast expects the answer row's background to be a plain colour. The test expects that
        // colour to be exactly 0xFFE6F7F4.
        assertEquals(0xFFE6F7F4, ((android.graphics.drawable.ColorDrawable) detail.lv_answer.getBackground()).getColor());
    }
}
