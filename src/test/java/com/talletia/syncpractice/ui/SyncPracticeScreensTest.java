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
        for (int i = 0; i < answers.length; i += 2) {
            tap(page(practice, answers[i]), answers[i], answers[i + 1]);
        }
        shadowOf(Looper.getMainLooper()).idle();
        practice.findViewById(R.id.btn_right_answer_sheet).performClick();
        Intent toSheet = shadowOf(practice).getNextStartedActivityForResult().intent;
        shadowOf(practice).getNextStartedActivity();
        final Activity sheet = Robolectric.buildActivity(Class.forName(toSheet.getComponent().getClassName()).asSubclass(Activity.class), toSheet).setup().get();
        sheet.findViewById(R.id.commit).performClick();
        confirmDialog();
        waitFor(() -> shadowOf(sheet).peekNextStartedActivity() != null);
        return shadowOf(sheet).getNextStartedActivity();
    }

    @Test
    public void moduleStartLogsInOrGoesStraightToTheTextbooks() {
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_userName)).setText("s1001");
        ((EditText) login.findViewById(R.id.et_passWord)).setText("123456");
        login.findViewById(R.id.bt_login).performClick();
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertEquals("1001", SyncApi.build().getUserID());

        // with the token stored, the login screen goes straight on
        Activity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        Robolectric.buildActivity(com.talletia.syncpractice.api.test.ApiTestActivity.class).setup();
        waitFor(() -> ShadowToast.getLatestToast() != null);
    }

    @Test
    public void homeShowsTextbookCatalogStatisticsAndRemembersTheSubject() throws Exception {
        login();
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final TextView course = (TextView) main.findViewById(R.id.tv_coursetitle);
        waitFor(() -> main.textbookLists.size() == 3 && course.getText().length() > 0);
        assertEquals("语文七年级上册", ((TextView) main.findViewById(R.id.text_subject)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_noexercise).getVisibility());

        main.findViewById(R.id.subject_layout).performClick();
        ListView books = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.lv_spinner);
        books.performItemClick(null, 1, 1);
        waitFor(() -> "数学七年级上册".equals(((TextView) main.findViewById(R.id.text_subject)).getText().toString())
                && course.getText().toString().startsWith("第一章"));
        assertEquals("2", Remember.getString("SyncMainActivity1001", ""));

        final MainActivity reopened = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> "数学七年级上册".equals(((TextView) reopened.findViewById(R.id.text_subject)).getText().toString()));
    }

    @Test
    public void catalogPracticeIsSubmittedScoredReportedAndReviewed() throws Exception {
        login();
        final SyncExercisesActivity practice = Robolectric.buildActivity(SyncExercisesActivity.class, intent(SyncExercisesActivity.class)
                .putExtra("INTENT_TEXT_ID", "101").putExtra("INTENT_CATALOG_ID", "10111").putExtra("INTENT_SUNJECT_ID", "2")).setup().get();
        waitFor(() -> practice.mAdapter.getCount() == 3);
        Intent toReport = answerAndSubmit(practice, "5001", "50013", "5002", "2");

        final ExerciseReportActivity report = Robolectric.buildActivity(ExerciseReportActivity.class, toReport).setup().get();
        final TextView answerReport = (TextView) report.findViewById(R.id.answer_report);
        waitFor(() -> answerReport.getText().length() > 0 && report.findViewById(R.id.ly_resource).getVisibility() == View.VISIBLE);
        // the question left open counts as not right
        assertEquals("答对1题，答错2题", answerReport.getText().toString());
        assertEquals(1, ((ListView) report.findViewById(R.id.lv_recommend)).getAdapter().getCount());

        report.findViewById(R.id.look_error_exercises).performClick();
        final SyncExercisesResultActivity results = Robolectric.buildActivity(SyncExercisesResultActivity.class,
                shadowOf(report).getNextStartedActivity()).setup().get();
        waitFor(() -> results.mAdapter.getCount() == 3);
        assertEquals("2", results.mAdapter.getExercises().get(1).getStudentAnswer());
    }
}
