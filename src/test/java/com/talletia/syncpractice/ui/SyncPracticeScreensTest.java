/*
 * Drives the sync practice activities under Robolectric against a local HTTP server, in the zh-rCN
 * locale unless a test overrides it. Most tests first log in through SyncApi, then build an
 * activity with the extras its starters pass. They wait with waitFor until the server's answers
 * reach the views, then read the views, the next started intent or the server's tables.
 * answerAndSubmit chains the practice, answer sheet and submit steps and returns the intent meant
 * for the report screen, which the caller builds itself. Tests edit the server's tables directly
 * when they need data the default tables lack.
 */
package com.talletia.syncpractice.ui;

import static com.talletia.wqbook.api.Calls.await;
import static com.talletia.wqbook.ui.Screens.confirmDialog;
import static com.talletia.wqbook.ui.Screens.page;
import static com.talletia.wqbook.ui.Screens.tap;
import static com.talletia.wqbook.ui.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.syncpractice.Constants;
import com.talletia.syncpractice.R;
import com.talletia.syncpractice.SyncApplication;
import com.talletia.syncpractice.api.SyncApi;
import com.talletia.syncpractice.api.entity.UserEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.Server;
import server.StandIn;

/** The sync practice screens, started as their starters start them, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = SyncApplication.class, qualifiers = "zh-rCN")
public class SyncPracticeScreensTest {

    private Server server;

    @Before
    public void setUp() {
        server = StandIn.start();
        SyncApi.build().setBaseUrl("127.0.0.1", String.valueOf(server.port()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Logs the student in as the module's own login screen does. */
    private void login() {
        // The token and user id go into both SyncApi and Constants, the two places the screens
        // under test take them from.
        UserEntity user = await(l -> SyncApi.build().login("s1001", "123456", l));
        SyncApi.build().initUserInfo(user.getToken(), user.getUSERID());
        Constants.setToken(user.getToken());
        Constants.setUserId(user.getUSERID());
    }

    private static Intent intent(Class<? extends Activity> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    /** Answers the pages, opens the answer sheet and hands the answers in; answers the next screen. */
    private static Intent answerAndSubmit(SyncExercisesActivity practice, String... answers) throws Exception {
        // The answers come as pairs of question id and picked answer; an odd count would index
        // past the end of the array.
        for (int i = 0; i < answers.length; i += 2) {
            tap(page(practice, answers[i]), answers[i], answers[i + 1]);
        }
        // The main looper runs the pending work from the taps before the answer sheet is opened.
        shadowOf(Looper.getMainLooper()).idle();
        practice.findViewById(R.id.btn_right_answer_sheet).performClick();
        // The sheet is started for a result. The next call takes the same start off the practice's
        // plain started-activity queue, so it does not linger there.
        Intent toSheet = shadowOf(practice).getNextStartedActivityForResult().intent;
        shadowOf(practice).getNextStartedActivity();
        // The sheet class is read from the intent, because a practice can open a different sheet
        // activity depending on its kind.
        final Activity sheet = Robolectric.buildActivity(Class.forName(toSheet.getComponent().getClassName()).asSubclass(Activity.class), toSheet).setup().get();
        sheet.findViewById(R.id.commit).performClick();
        // After the submit dialog is confirmed, the wait lasts until the sheet starts its next
        // screen, which happens once the server has answered.
        confirmDialog();
        waitFor(() -> shadowOf(sheet).peekNextStartedActivity() != null);
        return shadowOf(sheet).getNextStartedActivity();
    }

    @Test
    public void moduleStartLogsInOrGoesStraightToTheTextbooks() {
        // The first start logs in through the screen's own fields and button, then must finish and
        // open MainActivity for user 1001.
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_userName)).setText("s1001");
        ((EditText) login.findViewById(R.id.et_passWord)).setText("123456");
        login.findViewById(R.id.bt_login).performClick();
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1001", SyncApi.build().getUserID());

        // with the token stored, the login screen goes straight on
        Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A second LoginActivity finds the token stored by the first login and finishes during
        // setup.
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        // Building ApiTestActivity is enough to make it show a toast, which the test waits for.
        Robolectric.buildActivity(com.talletia.syncpractice.api.test.ApiTestActivity.class).setup();
        waitFor(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void homeShowsTextbookCatalogStatisticsAndRemembersTheSubject() throws Exception {
        login();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final TextView course = (TextView) main.findViewById(R.id.tv_coursetitle);
        // the statistics and the recent list both answer, and both show that the section is not practised yet
        waitFor(() -> main.textbookLists.size() == 3 && course.getText().length() > 0
                && main.findViewById(R.id.tv_noexercise).getVisibility() == View.VISIBLE);
        // The remembered subject is still unset, so the first textbook is the one shown.
        assertEquals("语文七年级上册", ((TextView) main.findViewById(R.id.text_subject)).getText().toString());

        main.findViewById(R.id.subject_layout).performClick();
        ListView books = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_spinner);
        // Picking position 1 in the popup switches to the second textbook and stores its subject
        // "2" under the key SyncMainActivity followed by the user id.
        books.performItemClick(null, 1, 1);
        waitFor(() -> "数学七年级上册".equals(((TextView) main.findViewById(R.id.text_subject)).getText().toString())
                && course.getText().toString().startsWith("第一章"));
        assertEquals("2", Remember.getString("SyncMainActivity1001", ""));

        // A newly built MainActivity reads that key and shows the same textbook.
        final MainActivity reopened = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> "数学七年级上册".equals(((TextView) reopened.findViewById(R.id.text_subject)).getText().toString()));
    }

    @Test
    @Config(qualifiers = "en-rUS")
    public void homeShowsAPractisedSectionsStatisticsInAnEnglishLocaleToo() {
        login();
        // One right answer in catalog 10211 gives the 100.00% rate and one practiser; the expected
        // labels are the Chinese ones even in the en-rUS locale.
        submitted("1", "102", "10211", "[{\"questlibId\":\"5101\",\"studentAnswer\":\"51011\",\"type\":\"1\"}]");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final TextView rate = (TextView) main.findViewById(R.id.tv_rate);
        // the English branch formats the rate with three values where Chinese takes five
        waitFor(() -> rate.getText().toString().startsWith("我的正确率：100.00%"));
        assertTrue(rate.getText().toString().contains("已练习：1人"));
    }

    @Test
    public void catalogPracticeIsSubmittedScoredReportedAndReviewed() throws Exception {
        login();
        final SyncExercisesActivity practice = Robolectric.buildActivity(SyncExercisesActivity.class, intent(SyncExercisesActivity.class)
                .putExtra("INTENT_TEXT_ID", "101").putExtra("INTENT_CATALOG_ID", "10111").putExtra("INTENT_SUNJECT_ID", "2")).setup().get();
        // Catalog 10111 has 3 questions and only 5001 and 5002 are answered, so one is left open.
        waitFor(() -> practice.mAdapter.getCount() == 3);
        Intent toReport = answerAndSubmit(practice, "5001", "50013", "5002", "2");

        final ExerciseReportActivity report = Robolectric.buildActivity(ExerciseReportActivity.class, toReport).setup().get();
        final TextView answerReport = (TextView) report.findViewById(R.id.answer_report);
        waitFor(() -> answerReport.getText().length() > 0 && report.findViewById(R.id.ly_resource).getVisibility() == View.VISIBLE);
        // the question left open counts as not right
        assertTrue(answerReport.getText().toString().startsWith("答对1题，答错2题"));
        // The report lists exactly one recommended resource.
        assertEquals(1, ((ListView) report.findViewById(R.id.lv_recommend)).getAdapter().getCount());

        // The review opened from the report shows all 3 questions; index 1 is question 5002 with
        // the "2" given for it.
        report.findViewById(R.id.look_error_exercises).performClick();
        final SyncExercisesResultActivity results = Robolectric.buildActivity(SyncExercisesResultActivity.class,
                shadowOf(report).getNextStartedActivity()).setup().get();
        waitFor(() -> results.mAdapter.getCount() == 3);
        assertEquals("2", results.mAdapter.getExercises().get(1).getStudentAnswer());
        // the page of the question answered wrong shows its knowledge point under the analysis
        android.support.v4.app.Fragment wrong = results.getSupportFragmentManager().getFragments().get(1);
        assertEquals(5002, ((com.talletia.syncpractice.api.entity.ExerciseEntity) wrong.getArguments().getSerializable("EXERCISES")).getQuestlibId());
        android.view.ViewGroup knowledge = (android.view.ViewGroup) wrong.getView().findViewById(R.id.ly_analyze_knowledge);
        // The knowledge point's name is the text of the last child in the analysis' knowledge
        // layout.
        assertEquals("正数和负数", ((TextView) knowledge.getChildAt(knowledge.getChildCount() - 1).findViewById(R.id.text)).getText().toString());
    }

    /** The rows a pull-to-refresh list shows (without its header and footer). */
    private static int rows(View list) {
        // rows counts only data rows, because the pull-to-refresh list wraps its adapter in a
        // HeaderViewListAdapter.
        return wrapped(list).getCount();
    }

    private static android.widget.Adapter wrapped(View list) {
        ListView shown = ((com.talletia.iwork.framework.ui.view.BProgressPullToRefreshListView) list).getRefreshableView();
        return ((android.widget.HeaderViewListAdapter) shown.getAdapter()).getWrappedAdapter();
    }

    /** Submits the answers as a practice of 1 minute 5 seconds; answers the test id. */
    private String submitted(String subjectId, String textId, String catalogId, String answers) {
        // "0,1,5" is the use time of 1 minute 5 seconds; the test id in the reply lets callers
        // open that test's results.
        com.talletia.wqbook.api.entity.SubmitExerciseEntity done =
                await(l -> SyncApi.build().submitExerciseAnswer(subjectId, "0,1,5", "", textId, catalogId, "3", answers, "2", l));
        return done.getTestId();
    }

    @Test
    public void recentExercisesOfACatalogAndTheHistoryFilteredBySubject() {
        login();
        // Two submissions in two subjects: only the first falls under catalog 1011 (10111 is its
        // child), while the history lists both.
        submitted("2", "101", "10111", "[{\"questlibId\":\"5001\",\"studentAnswer\":\"50013\",\"type\":\"1\"}]");
        submitted("1", "102", "10211", "[{\"questlibId\":\"5101\",\"studentAnswer\":\"51012\",\"type\":\"1\"}]");

        final RecentExerciseMoreActivity recent = Robolectric.buildActivity(RecentExerciseMoreActivity.class, intent(RecentExerciseMoreActivity.class)
                .putExtra("INTENT_TEXT_ID", "101").putExtra("INTENT_CATALOG_ID", "1011")).setup().get();
        waitFor(() -> rows(recent.findViewById(R.id.recent_more_lists)) == 1);

        final ExerciseHistoryActivity history = Robolectric.buildActivity(ExerciseHistoryActivity.class).setup().get();
        final View all = history.findViewById(R.id.recent_lists);
        waitFor(() -> rows(all) == 2);
        // Picking item 1 in the history's popup filters to one subject, and the header then shows
        // that subject's name.
        history.mPopupWindow.onItemClick(null, null, 1, 1);
        waitFor(() -> rows(all) == 1);
        assertEquals("语文", ((TextView) history.findViewById(R.id.textbook_num)).getText().toString());
    }

    @Test
    public void layeredKnowledgePointAndLikeQuestionPracticeAreSubmittedAsTheirKinds() throws Exception {
        login();
        // layered practice, from a teacher's message
        final SyncExercisesActivity layered = Robolectric.buildActivity(SyncExercisesActivity.class, intent(SyncExercisesActivity.class)
                .putExtra("isFromFENCENG", true).putExtra("FENCENG_ID", "1")).setup().get();
        // The layered practice of teacher message 1 loads 4 questions; its submission is stored
        // with exerciseType "10" and fromType "1".
        waitFor(() -> layered.mAdapter != null && layered.mAdapter.getCount() == 4);
        Intent report = answerAndSubmit(layered, "5001", "50013");
        assertEquals(ExerciseReportActivity.class.getName(), report.getComponent().getClassName());
        JsonObject exercise = server.state.get("exercises", "testId", report.getStringExtra("INTENT_TEST_ID"));
        assertEquals("10", exercise.get("exerciseType").getAsString());
        assertEquals("1", exercise.get("fromType").getAsString());

        // knowledge-point practice, opened by the knowledge map's action
        Intent byAction = new Intent("com.talletia.syncpractice.ui.SyncExercisesForKnowledgeMapActivity")
                .putExtra("INTENT_SUNJECT_ID", "2").putExtra("INTENT_KNOWLEDGE_ID", "210")
                .putExtra("INTENT_KNOWLEDGE_STAGE_ID", "2").putExtra("INTENT_KNOWLEDGE_CODE", "M0203");
        // The manifest's intent filter must resolve the knowledge map's action to
        // SyncExercisesForKnowledgeMapActivity.
        assertEquals(SyncExercisesForKnowledgeMapActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(byAction, 0).activityInfo.name);
        final SyncExercisesForKnowledgeMapActivity point = Robolectric.buildActivity(SyncExercisesForKnowledgeMapActivity.class, byAction).setup().get();
        waitFor(() -> point.mAdapter.getCount() == 2);
        report = answerAndSubmit(point, "5019", "50191");
        assertEquals(ExerciseReportForKnowledgeMapActivity.class.getName(), report.getComponent().getClassName());
        // A knowledge-point practice goes to its own report screen and is stored with exerciseType
        // "5".
        assertEquals("5", server.state.get("exercises", "testId", report.getStringExtra("INTENT_TEST_ID")).get("exerciseType").getAsString());

        // like questions recommended after a homework question answered wrong
        JsonObject attempt = server.state.get("userTests", "userTestId", 8111);
        attempt.addProperty("status", "1");
        JsonObject wrong = new JsonObject();
        wrong.addProperty("testDetailId", 1);
        wrong.addProperty("userTestId", 8111);
        wrong.addProperty("testId", 8101);
        wrong.addProperty("userId", 1001);
        wrong.addProperty("questlibId", 5001);
        wrong.addProperty("studentAnswer", "50012");
        wrong.addProperty("isRight", "0");
        server.state.table("testDetails").add(wrong);
        // HomeWorkApi is pointed at the same server with SyncApi's token before the like-question
        // screen is built.
        com.talletia.homework.api.HomeWorkApi.build().setBaseUrl("127.0.0.1", String.valueOf(server.port()));
        com.talletia.homework.api.HomeWorkApi.build().initUserInfo(SyncApi.build().getToken(), "1001");
        final SyncExercisesActivity like = Robolectric.buildActivity(SyncExercisesActivity.class, intent(SyncExercisesActivity.class)
                .putExtra("isFromRecommand", true).putExtra("userId", "1001").putExtra("testId", "8101").putExtra("position", 0)).setup().get();
        waitFor(() -> like.mAdapter != null && like.mAdapter.getCount() == 2);
        report = answerAndSubmit(like, "5002", "1", "5004", "50042");
        // The like-question submission is recorded in similarTests, and the test expects isCorrect
        // 1 for it.
        assertEquals(1, server.state.get("similarTests", "testId", report.getStringExtra("INTENT_TEST_ID")).get("isCorrect").getAsInt());
    }

    @Test
    public void anUnansweredTrueOrFalseQuestionWhoseAnswerIsFalseReadsAsNotAnswered() {
        java.util.List<com.talletia.syncpractice.api.entity.QuestionOptionEntity> options = new java.util.ArrayList<>();
        for (int i = 1; i <= 2; i++) { // as the stand-in's true/false items: id and index 1 true, 2 false
            com.talletia.syncpractice.api.entity.QuestionOptionEntity option = new com.talletia.syncpractice.api.entity.QuestionOptionEntity();
            option.setQuestionitemId("" + i);
            option.setItemIndex(i);
            options.add(option);
        }
        TextView answer = new TextView(RuntimeEnvironment.getApplication());
        // The right answer is item "2" and the student's answer is empty, so the text must read as
        // not answered.
        com.talletia.syncpractice.utils.QuestionUtils.showTfAnswer(RuntimeEnvironment.getApplication(),
                new android.widget.LinearLayout(RuntimeEnvironment.getApplication()), answer, options, "2", "");
        assertTrue(answer.getText().toString().contains("我的答案：" + RuntimeEnvironment.getApplication().getString(R.string.no_answer)));
    }

    @Test
    public void aTextbookWithoutANameLeavesTheListedTextbooksTappable() {
        login();
        // Textbook 102 gets an empty name; picking position 0 must still switch to the maths
        // textbook.
        server.state.get("textbooks", "textId", 102).addProperty("textName", "");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> main.textbookLists.size() == 3);
        main.findViewById(R.id.subject_layout).performClick();
        ((ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lv_spinner)).performItemClick(null, 0, 0);
        assertEquals("数学七年级上册", ((TextView) main.findViewById(R.id.text_subject)).getText().toString());
    }

    @Test
    public void theRememberedSubjectsTextbookIsPractisedInThatSubject() {
        login();
        // With subject "2" remembered, the practice button must start the practice with that
        // subject id.
        Remember.putString("SyncMainActivity1001", "2");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> "数学七年级上册".equals(((TextView) main.findViewById(R.id.text_subject)).getText().toString()));
        main.findViewById(R.id.bt_exercise).performClick();
        assertEquals("2", shadowOf(main).getNextStartedActivity().getStringExtra("INTENT_SUNJECT_ID"));
    }

    @Test
    public void aUseTimeUnderAnHourReadsAsMinutesAndSecondsInTheRecentLists() {
        login();
        // The use time "0,1,5" must show as 1 minute 5 seconds both in the home screen's recent
        // list and on the more screen.
        submitted("1", "102", "10211", "[{\"questlibId\":\"5101\",\"studentAnswer\":\"51011\",\"type\":\"1\"}]");
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView recent = (ListView) main.findViewById(R.id.listview);
        waitFor(() -> recent.getAdapter().getCount() == 1);
        assertEquals("1分5秒", ((TextView) recent.getAdapter().getView(0, null, recent).findViewById(R.id.tv_used_time)).getText().toString());

        final RecentExerciseMoreActivity more = Robolectric.buildActivity(RecentExerciseMoreActivity.class, intent(RecentExerciseMoreActivity.class)
                .putExtra("INTENT_TEXT_ID", "102").putExtra("INTENT_CATALOG_ID", "1021")).setup().get();
        final View list = more.findViewById(R.id.recent_more_lists);
        waitFor(() -> rows(list) == 1);
        assertTrue(((TextView) wrapped(list).getView(0, null, null).findViewById(R.id.tv_excerciseinfo)).getText().toString().contains("1分5秒"));
    }

    @Test
    public void aChangedPickIsTheOnlyOneShownWhenItsPageIsBuiltAgain() throws Exception {
        login();
        final SyncExercisesActivity practice = Robolectric.buildActivity(SyncExercisesActivity.class, intent(SyncExercisesActivity.class)
                .putExtra("INTENT_TEXT_ID", "101").putExtra("INTENT_CATALOG_ID", "10111").putExtra("INTENT_SUNJECT_ID", "2")).setup().get();
        waitFor(() -> practice.mAdapter.getCount() == 3);
        // The same question is answered twice, first with 50013 and then with 50011.
        tap(page(practice, "5001"), "5001", "50013");
        tap(page(practice, "5001"), "5001", "50011");
        practice.mViewPager.setCurrentItem(2, false); // the first page is dropped
        practice.mViewPager.setCurrentItem(0, false); // and built again
        // The page's HTML is the last data loaded into its WebView, which must check only the
        // later pick.
        String html = shadowOf(page(practice, "5001")).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("checked id=\"5001_50011\"") && !html.contains("checked id=\"5001_50013\""));
    }

    @Test
    public void aPageWhoseOptionIsPickedHasAnAnswer() throws Exception {
        login();
        final SyncExercisesActivity practice = Robolectric.buildActivity(SyncExercisesActivity.class, intent(SyncExercisesActivity.class)
                .putExtra("INTENT_TEXT_ID", "101").putExtra("INTENT_CATALOG_ID", "10111").putExtra("INTENT_SUNJECT_ID", "2")).setup().get();
        waitFor(() -> practice.mAdapter.getCount() == 3);
        // The first fragment is question 5001's page; it has no answer until one of its options is
        // tapped.
        com.talletia.syncpractice.ui.fragment.ExerciseDetailFragment first =
                (com.talletia.syncpractice.ui.fragment.ExerciseDetailFragment) practice.getSupportFragmentManager().getFragments().get(0);
        assertTrue(!first.hasUserAnswer());
        tap(page(practice, "5001"), "5001", "50013");
        assertTrue(first.hasUserAnswer());
    }

    @Test
    public void aPullDownWithoutANetworkStopsItsIndicator() throws Exception {
        login();
        final RecentExerciseMoreActivity recent = Robolectric.buildActivity(RecentExerciseMoreActivity.class, intent(RecentExerciseMoreActivity.class)
                .putExtra("INTENT_TEXT_ID", "101").putExtra("INTENT_CATALOG_ID", "1011")).setup().get();
        com.talletia.iwork.framework.ui.view.BProgressPullToRefreshListView list =
                (com.talletia.iwork.framework.ui.view.BProgressPullToRefreshListView) recent.findViewById(R.id.recent_more_lists);
        // With no active network, a pull down must stop its indicator rather than keep turning.
        shadowOf((android.net.ConnectivityManager) recent.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // as a released pull down does: the indicator turns, then the list's listener is called
        list.setRefreshing(false);
        // The list's listener field is private to PullToRefreshBase, so it is reached by
        // reflection and called as a released pull would call it.
        java.lang.reflect.Field pull = com.handmark.pulltorefresh.library.PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        pull.setAccessible(true);
        ((com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView>) pull.get(list)).onPullDownToRefresh(list);
        assertTrue(!list.isRefreshing());
    }

    @Test
    public void aPullDownWithoutANetworkKeepsTheRowsShownAndTappable() throws Exception {
        login();
        submitted("2", "101", "10111", "[{\"questlibId\":\"5001\",\"studentAnswer\":\"50013\",\"type\":\"1\"}]");
        final RecentExerciseMoreActivity recent = Robolectric.buildActivity(RecentExerciseMoreActivity.class, intent(RecentExerciseMoreActivity.class)
                .putExtra("INTENT_TEXT_ID", "101").putExtra("INTENT_CATALOG_ID", "1011")).setup().get();
        final com.talletia.iwork.framework.ui.view.BProgressPullToRefreshListView list =
                (com.talletia.iwork.framework.ui.view.BProgressPullToRefreshListView) recent.findViewById(R.id.recent_more_lists);
        waitFor(() -> rows(list) == 1);
        shadowOf((android.net.ConnectivityManager) recent.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        list.setRefreshing(false);
        java.lang.reflect.Field pull = com.handmark.pulltorefresh.library.PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        pull.setAccessible(true);
        ((com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView>) pull.get(list)).onPullDownToRefresh(list);
        // The pull down without a network must keep the row already loaded.
        assertEquals(1, rows(list));
        // the row under the list's header still opens its result
        list.getRefreshableView().performItemClick(null, 1, 1);
        assertEquals(SyncExercisesResultActivity.class.getName(), shadowOf(recent).getNextStartedActivity().getComponent().getClassName());
        // the history's pull-down too
        shadowOf((android.net.ConnectivityManager) recent.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                org.robolectric.shadows.ShadowNetworkInfo.newInstance(android.net.NetworkInfo.DetailedState.CONNECTED, android.net.ConnectivityManager.TYPE_WIFI, 0, true, true));
        final ExerciseHistoryActivity history = Robolectric.buildActivity(ExerciseHistoryActivity.class).setup().get();
        final com.talletia.iwork.framework.ui.view.BProgressPullToRefreshListView all =
                (com.talletia.iwork.framework.ui.view.BProgressPullToRefreshListView) history.findViewById(R.id.recent_lists);
        waitFor(() -> rows(all) == 1);
        shadowOf((android.net.ConnectivityManager) history.getSystemService(android.content.Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ((com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView>) pull.get(all)).onPullDownToRefresh(all);
        assertEquals(1, rows(all));
        all.getRefreshableView().performItemClick(null, 1, 1);
        assertEquals(SyncExercisesResultActivity.class.getName(), shadowOf(history).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void draggingPastTheLastLayeredQuestionOpensTheSheetForLayeredPractice() {
        login();
        final SyncExercisesActivity layered = Robolectric.buildActivity(SyncExercisesActivity.class, intent(SyncExercisesActivity.class)
                .putExtra("isFromFENCENG", true).putExtra("FENCENG_ID", "1")).setup().get();
        waitFor(() -> layered.mAdapter != null && layered.mAdapter.getCount() == 4);
        // Page 3 is the last of the 4 layered questions; a fake drag of -40 past it must open the
        // sheet with the layered extras.
        layered.mViewPager.setCurrentItem(3, false);
        layered.mViewPager.beginFakeDrag();
        layered.mViewPager.fakeDragBy(-40);
        Intent sheet = shadowOf(layered).getNextStartedActivityForResult().intent;
        assertTrue(sheet.getBooleanExtra("isFromFENCENG", false));
        assertEquals("1", sheet.getStringExtra("FENCENG_ID"));
    }

    @Test
    public void resultPagesHighlightARightChoiceAndShowAQuestionsAnswers() {
        login();
        // Two answers are submitted: an option for 5011 and the text "-3" for the type 5 question
        // 5015.
        String testId = submitted("2", "101", "10113", "[{\"questlibId\":\"5011\",\"studentAnswer\":\"50111\",\"type\":\"1\"},"
                + "{\"questlibId\":\"5015\",\"studentAnswer\":\"-3\",\"type\":\"5\"}]");
        final SyncExercisesResultActivity results = Robolectric.buildActivity(SyncExercisesResultActivity.class,
                intent(SyncExercisesResultActivity.class).putExtra("INTENT_TEST_ID", testId)).setup().get();
        waitFor(() -> results.mAdapter.getCount() == 2);
        // Idling the main looper lets the fragments build their views before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        java.util.List<android.support.v4.app.Fragment> pages = results.getSupportFragmentManager().getFragments();
        // The first page's answer list must have exactly this background colour, and the second
        // page shows the question's answer text and the student's "-3".
        assertEquals(0xFFEAF7F1, ((android.graphics.drawable.ColorDrawable) pages.get(0).getView().findViewById(R.id.lv_answer).getBackground()).getColor());
        assertEquals("原式=-12+7+5-3=-3", ((TextView) pages.get(1).getView().findViewById(R.id.answer_right)).getText().toString());
        assertTrue(((TextView) pages.get(1).getView().findViewById(R.id.answer_student)).getText().toString().contains("-3"));
    }
}
