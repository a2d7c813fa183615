/*
 * Drives the student app through its real screens under Robolectric, against a local HTTP server
 * that StandIn starts fresh for each test and whose state some tests read or change directly. Most
 * tests first call pointAtStandIn so every API client and the stored server settings aim at that
 * server, then log in through the login screen and act on the screens it opens. Tests reach later
 * screens by building each one from the intent the previous screen started, since Robolectric only
 * records started activities. Waiting is done by waitFor, which fails the test after ten seconds.
 */
package com.talletia.iwork.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.HomeWorkConfig;
import com.talletia.homework.db.business.DBCore;
import com.talletia.iwork.R;
import com.talletia.iwork.api.IWorkApi;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.student.ui.LoginActivity;
import com.talletia.iwork.student.ui.MainActivity;
import com.talletia.knowledgemap.api.KMapApi;
import com.talletia.live.api.LiveApi;
import com.talletia.syncpractice.api.SyncApi;
import com.talletia.wqbook.api.CtbApi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.Server;
import server.StandIn;

/** The student app's jobs, from its own screens, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StudentAppTest {

    /**
     * Recreated in setUp and stopped in tearDown, so no test sees users, messages or points left
     * by another.
     */
    private Server server;
    /**
     * Kept as a string because Remember and every setBaseUrl call take the port as text.
     */
    private String port;

    @Before
    public void setUp() {
        // Started before the site list URL is set, because that URL is built from the port the
        // server was given.
        server = StandIn.start();
        port = String.valueOf(server.port());
        // The site list query is the one address set here for all tests; the site picker test
        // relies on it because it never calls pointAtStandIn.
        HomeWorkConfig.setQueryAllSiteUrl("http://127.0.0.1:" + port);
    }

    @After
    public void tearDown() {
        // Stopping the server after each test frees its port and discards the state the test
        // changed.
        server.stop();
    }

    /** What the server editor stores and sets, for the tests that start past it. */
    private void pointAtStandIn() {
        // The stored IP and port are what screens read when they build clients later; setBaseUrl
        // moves the clients that already exist. Both are needed, or some requests would go to the
        // default server.
        Remember.putString("SERVER_IP", "127.0.0.1");
        Remember.putString("SERVER_PORT", port);
        IWorkApi.build().setBaseUrl("127.0.0.1", port);
        HomeWorkApi.build().setBaseUrl("127.0.0.1", port);
        KMapApi.build().setBaseUrl("127.0.0.1", port);
        CtbApi.build().setBaseUrl("127.0.0.1", port);
        SyncApi.build().setBaseUrl("127.0.0.1", port);
        LiveApi.build().setBaseUrl("127.0.0.1", port);
    }

    /**
     * StandIn.idleUntil polls the condition for up to 10000 ms and answers whether it became true;
     * a false answer becomes a "timed out" failure.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) {
        assertTrue("timed out", StandIn.idleUntil(done, 10000));
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private LoginActivity loginScreen() {
        // setup() runs create, start and resume, so the login screen's startup work
        // (stored-session check, site dialog) has already run when this returns.
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Logs in through the login screen and answers the screen it opened. */
    private Intent logIn(String account) {
        LoginActivity login = loginScreen();
        type(login, R.id.et_userName, account);
        type(login, R.id.et_passWord, "123456");
        login.findViewById(R.id.bt_login).performClick();
        // A successful login finishes the login screen, so its finishing is the sign that the
        // server's answer has been handled.
        waitFor(login::isFinishing);
        // getNextStartedActivity removes the intent it returns, so a later check on the same
        // screen sees only intents started after this one.
        return shadowOf(login).getNextStartedActivity();
    }

    @Test
    public void logInAndOutWithEachWrongInputGettingItsMessage() {
        pointAtStandIn();
        LoginActivity login = loginScreen();
        // An empty account is refused locally with an error on the field, so the assertion below
        // needs no waiting.
        type(login, R.id.et_userName, "");
        login.findViewById(R.id.bt_login).performClick();
        assertEquals(login.getString(R.string.login_unempty_username),
                ((EditText) login.findViewById(R.id.et_userName)).getError().toString());

        type(login, R.id.et_userName, "s1001");
        type(login, R.id.et_passWord, "wrong");
        login.findViewById(R.id.bt_login).performClick();
        // A wrong password is only known after the server answers, so the error view is waited for
        // rather than checked at once.
        View error = login.findViewById(R.id.tv_error);
        waitFor(() -> error.getVisibility() == View.VISIBLE);

        // The teacher account t2001 has a valid password but is refused by the student app with a
        // toast, and the screen stays open.
        type(login, R.id.et_userName, "t2001");
        type(login, R.id.et_passWord, "123456");
        login.findViewById(R.id.bt_login).performClick();
        waitFor(() -> login.getString(R.string.login_filter_teacher_tip).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());

        assertEquals(MainActivity.class.getName(), logIn("s1001").getComponent().getClassName());
        // After a login, Constants holds the user id and a non-empty token, and the local
        // database's first user record is the same user.
        assertEquals("1001", Constants.getUserId());
        assertFalse(Constants.getToken().isEmpty());
        assertEquals("1001", DBCore.queryAllUserDesc().get(0).getUserId());

        // a stored session skips the form
        LoginActivity again = loginScreen();
        // With a session stored by the login above, the screen finishes during setup and opens the
        // main screen without showing the form.
        assertTrue(again.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());

        // Logging out from the drawer clears the token to an empty string and returns to the login
        // screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.ly_loginout).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", Constants.getToken());

        // the recent users (the teacher's refused try is saved too) are offered under the account field
        LoginActivity back = loginScreen();
        // The pull-down arrow opens a popup list of recent users; it holds two entries because the
        // refused teacher login was stored too.
        back.findViewById(R.id.iv_pullDown).performClick();
        android.widget.ListView recent = (android.widget.ListView) shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.popupwindow_list);
        assertEquals(2, recent.getCount());
        // The account field is emptied first so the assertion below can only pass if the row click
        // filled it.
        type(back, R.id.et_userName, "");
        // The first recent row fills the account field with "1001", the user id, not the "s1001"
        // typed earlier.
        recent.performItemClick(null, 0, 0);
        assertEquals("1001", ((EditText) back.findViewById(R.id.et_userName)).getText().toString());

        // logged in without "remember password", the account comes back without its password
        ((android.widget.CheckBox) back.findViewById(R.id.cb_remember)).setChecked(false);
        // The form is still filled from the chosen recent user, so this click logs in with
        // "remember password" off.
        back.findViewById(R.id.bt_login).performClick();
        waitFor(back::isFinishing);
        // The main screen built earlier is reused to log out; the fresh login screen built below
        // must then show an empty password.
        main.findViewById(R.id.ly_loginout).performClick();
        assertEquals("", ((EditText) loginScreen().findViewById(R.id.et_passWord)).getText().toString());
    }

    @Test
    public void aRequestThatCannotConnectKeepsTheSession() {
        pointAtStandIn();
        logIn("s1001");
        // Only IWorkApi is moved to port 1, where nothing listens, so the profile screen's request
        // fails to connect while other clients stay on the server.
        IWorkApi.build().setBaseUrl("127.0.0.1", "1");
        com.talletia.iwork.student.ui.PersonInfoActivity profile =
                Robolectric.buildActivity(com.talletia.iwork.student.ui.PersonInfoActivity.class).setup().get();
        View error = profile.findViewById(R.id.ly_network_error);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        // Idling the main looper runs the tasks posted with the error, so the connection toast is
        // the latest one when checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(profile.getString(R.string.error_no_connection), ShadowToast.getTextOfLatestToast());
        // A failed connection must not be treated as a rejected session, so the token stays set.
        assertFalse(Constants.getToken().isEmpty());
    }

    @Test
    public void theServerIsSetByTheHiddenEditorOrPickedFromTheSites() {
        android.location.LocationManager locations = (android.location.LocationManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
        // Both location providers are turned off so no place can be found and the login screen
        // falls back to offering every site.
        shadowOf(locations).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, false);
        shadowOf(locations).setProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER, false);
        // no place found: every site of the stand-in is offered, and picking one points the app there
        LoginActivity login = loginScreen();
        // The site dialog is opened by the login screen's startup work, so it is waited for rather
        // than read at once.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.talletia.homework.ui.view.dialog.GPSUrlDialog);
        Dialog sites = ShadowDialog.getLatestDialog();
        android.support.v7.widget.RecyclerView list = (android.support.v7.widget.RecyclerView) sites.findViewById(R.id.recyclerView_addresslist);
        // A RecyclerView creates its row views only when measured and laid out; without these two
        // calls getChildAt(0) would be null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 1000);
        list.getChildAt(0).performClick();
        // Picking the first site shows its name on the login screen and stores the server's port.
        assertEquals("示范中学", ((TextView) login.findViewById(R.id.iv_loc)).getText().toString());
        assertEquals(port, Remember.getString("SERVER_PORT", ""));
        assertEquals("http://127.0.0.1:" + port, LiveApi.getBaseUrl().replaceAll("/serviceProxy.*", ""));

        // three quick taps on the icon open the editor; "ip:port" is cut at its last colon
        for (int i = 0; i < 3; i++) {
            login.findViewById(R.id.iv_app).performClick();
        }
        // The three clicks above are the taps that reveal the hidden server editor row.
        assertEquals(View.VISIBLE, login.findViewById(R.id.rl_platformaddress).getVisibility());
        // With "localhost:PORT" the cut at the last colon gives "localhost" as the IP and PORT as
        // the port, as the stored values below show.
        type(login, R.id.et_platformaddress, "localhost:" + port);
        login.findViewById(R.id.tv_address_setting).performClick();
        // Saving asks for confirmation in a dialog; confirming stores the address, points the
        // clients at it and restarts the login screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals("localhost", Remember.getString("SERVER_IP", ""));
        assertEquals(port, Remember.getString("SERVER_PORT", ""));
        assertTrue(LiveApi.getBaseUrl().contains("localhost:" + port));
        assertEquals(LoginActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewStudentRegistersJoinsAClassAndLogsIn() {
        pointAtStandIn();
        com.talletia.iwork.student.ui.StudentRegisterActivity register =
                Robolectric.buildActivity(com.talletia.iwork.student.ui.StudentRegisterActivity.class).setup().get();
        type(register, R.id.et_fill_real_name, "王小刚");
        // Every registration field is filled, so the next step sends the registration instead of
        // stopping on a field error.
        type(register, R.id.et_fill_student_number, "20");
        type(register, R.id.et_set_user_name, "s1001x");
        type(register, R.id.et_fill_password, "abc123");
        register.findViewById(R.id.btn_next_step).performClick();
        // peekNextStartedActivity waits without consuming the intent, which getNextStartedActivity
        // then takes to build the next screen.
        waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
        Intent toClass = shadowOf(register).getNextStartedActivity();

        // The join screen is built from the register screen's own intent, so it carries the new
        // account's data.
        com.talletia.iwork.student.ui.StudentRegisterJoinClassActivity join = Robolectric.buildActivity(
                com.talletia.iwork.student.ui.StudentRegisterJoinClassActivity.class, toClass).setup().get();
        // "702" is the class number searched for; the result row appears only once the server
        // answers.
        type(join, R.id.et_class_num, "702");
        join.findViewById(R.id.btn_search_class).performClick();
        View found = join.findViewById(R.id.search_class_result_layout);
        waitFor(() -> found.getVisibility() == View.VISIBLE);
        assertEquals("班级：七年级(2)班", ((TextView) join.findViewById(R.id.tv_join_class_class)).getText().toString());
        join.findViewById(R.id.btn_join_class).performClick();
        waitFor(() -> shadowOf(join).peekNextStartedActivity() != null);

        // The success screen is built from the join screen's intent and shows the registered name
        // from it.
        com.talletia.iwork.student.ui.StudentRegisterSuccessActivity done = Robolectric.buildActivity(
                com.talletia.iwork.student.ui.StudentRegisterSuccessActivity.class, shadowOf(join).getNextStartedActivity()).setup().get();
        assertEquals("姓名：王小刚", ((TextView) done.findViewById(R.id.tv_real_name)).getText().toString());
        done.findViewById(R.id.btn_login_on).performClick();
        waitFor(() -> shadowOf(done).peekNextStartedActivity() != null);
        // The success screen's login button logs the new account in and, with no homework to
        // submit, opens the main screen.
        assertEquals(MainActivity.class.getName(), shadowOf(done).getNextStartedActivity().getComponent().getClassName());
        assertEquals("王小刚", Constants.getUserName());
    }

    @Test
    public void theRegistrationsLoginOpensTheHomeworkListWhenThereIsHomeworkToSubmit() {
        pointAtStandIn();
        // s1003 has homework to submit: the registration's login opens the homework list
        com.talletia.homework.api.entity.UserInfoEntity.UserInfo s1003 = new com.google.gson.Gson().fromJson(
                "{userNumber:'s1003',password:'123456'}", com.talletia.homework.api.entity.UserInfoEntity.UserInfo.class);
        // The entity is passed under the extra key the success screen reads, so the screen logs in
        // as s1003 without going through registration.
        com.talletia.iwork.student.ui.StudentRegisterSuccessActivity done = Robolectric.buildActivity(
                com.talletia.iwork.student.ui.StudentRegisterSuccessActivity.class,
                new Intent().putExtra("INTENT_USER_REGISTER_INFO", s1003)).setup().get();
        done.findViewById(R.id.btn_login_on).performClick();
        waitFor(() -> shadowOf(done).peekNextStartedActivity() != null);
        // For s1003 the success screen opens the homework list instead of the main screen.
        assertEquals(com.talletia.homework.ui.student.MainStudentActivity.class.getName(),
                shadowOf(done).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theLoginOpensTheHomeworkListWhenThereIsHomeworkToSubmit() {
        pointAtStandIn();
        // s1003 has homework to submit: the login opens the homework list once the count has come
        String list = com.talletia.homework.ui.student.MainStudentActivity.class.getName();
        // Logging in as s1003 opens the homework list rather than the main screen.
        assertEquals(list, logIn("s1003").getComponent().getClassName());
        // started again after a count request failed, the login screen asks the count before choosing
        Remember.putLong("testTobeSubmitCount", -1L);
        LoginActivity again = loginScreen();
        // The stored session logs in during setup, and the screen finishes only after the count
        // has been asked.
        waitFor(again::isFinishing);
        assertEquals(list, shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPeriodStartingLaterTodayShowsItsOwnTimeInARecycledRow() {
        java.util.List<com.talletia.iwork.api.entity.PeriodEntity> periods = new java.util.ArrayList<>();
        // Two periods on one day: 08:00 starts before the 10:00 server time and 14:00 after it;
        // replace(":00", ":45") turns "08:00" into "08:45" and "14:00" into "14:45" for the end
        // times.
        for (String start : new String[] {"08:00", "14:00"}) {
            com.talletia.iwork.api.entity.PeriodEntity period = new com.talletia.iwork.api.entity.PeriodEntity();
            period.setStuStartTime("2026-05-01 " + start + ":00");
            period.setStuEndTime("2026-05-01 " + start.replace(":00", ":45") + ":00");
            period.setNowTime("2026-05-01 10:00:00");
            periods.add(period);
        }
        com.talletia.iwork.student.ui.adapter.PeriodAdapter adapter =
                new com.talletia.iwork.student.ui.adapter.PeriodAdapter(RuntimeEnvironment.getApplication(), periods);
        // Row 0 is built fresh, then handed back as convertView for position 1, as a ListView
        // recycles rows.
        View row = adapter.getView(0, null, null);
        adapter.getView(1, row, null);
        // The recycled row must show position 1's own times, not position 0's, and its period
        // label must be hidden.
        assertEquals("今天 14:00 - 14:45", ((TextView) row.findViewById(R.id.tv_time)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.tv_period).getVisibility());
    }

    private MainActivity home() {
        // Logs in as s1001 before building the main screen, so the home loads that user's counts
        // and state.
        pointAtStandIn();
        logIn("s1001");
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private static String started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Implicit intents have no component, so the action is answered instead, as for the
        // ACTION_VIEW started when a class is to be joined.
        return next.getComponent() != null ? next.getComponent().getClassName() : next.getAction();
    }

    /** A teacher's call on the stand-in, as the teacher's screens make it. */
    private void asTeacher(String json) {
        // Calls the server directly as teacher t2001; the token from the login body is added below
        // as CONSUMER_ID, as the server expects.
        com.google.gson.JsonObject login = server.call(com.google.gson.JsonParser.parseString(
                "{SERVICE_CODE:'taltetec.proxy.user.Login',USER_ID:'t2001',PASSWORD:'123456'}").getAsJsonObject());
        com.google.gson.JsonObject call = com.google.gson.JsonParser.parseString(json).getAsJsonObject();
        call.add("CONSUMER_ID", login.getAsJsonObject("BODY").get("login_Proxy_Token"));
        // Asserting RET_STATUS "S" makes a refused teacher call fail the test here, not later as a
        // missing count.
        assertEquals("S", server.call(call).getAsJsonObject("SYS_HEAD").get("RET_STATUS").getAsString());
    }

    @Test
    public void theHomeShowsItsCountsAndEachTileOpensItsModule() {
        String homework = "com.talletia.space.homework.business.BusinessCenter4Homework.";
        // One pre-class homework and one weekly test for class 1 give the home's two badges a
        // count of 1 each.
        asTeacher("{SERVICE_CODE:'" + homework + "task__addPreClassHomework',homework:{homeworkName:'预习',"
                + "homeworkType:'2',subjectId:2,textId:101,catalogId:'1012'},paperQuests:[{questlibId:'5001'}],testClasses:[{classId:1}]}");
        asTeacher("{SERVICE_CODE:'" + homework + "task__addHomework',homework:{homeworkName:'第15周 周测',paperId:7501,"
                + "parentHomeworkId:8501,weekNum:15,subjectId:2},testClasses:[{classId:1}]}");
        MainActivity main = home();
        // The guide overlay shows on the first login, checked before anything is waited for.
        assertEquals("a first login shows the guide", View.VISIBLE, main.findViewById(R.id.rl_guide001).getVisibility());
        TextView messages = (TextView) main.findViewById(R.id.tx_msgcount);
        waitFor(() -> messages.getVisibility() == View.VISIBLE);
        assertTrue(Integer.parseInt(messages.getText().toString()) > 0);
        // Each badge is hidden until its count arrives, so each is waited for before its text is
        // read.
        for (int badge : new int[]{R.id.tv_preview_count, R.id.txt_week_test_count}) {
            TextView count = (TextView) main.findViewById(badge);
            waitFor(() -> count.getVisibility() == View.VISIBLE);
            assertEquals("1", count.getText().toString());
        }

        // tiles and screens are paired by index, nine each; a tile added to one array needs its
        // screen at the same place in the other.
        int[] tiles = {R.id.menu_do_homework, R.id.menu_preparation_class, R.id.menu_week_test,
                R.id.menu_wrong_exercise_book, R.id.menu_exercise_sync, R.id.menu_knowledge_diagnose,
                R.id.menu_study_report, R.id.menu_live, R.id.iv_msg};
        String[] screens = {"com.talletia.homework.ui.student.MainStudentActivity",
                "com.talletia.homework.ui.student.classprepare.MainClassprepareActivity",
                "com.talletia.homework.ui.student.WeekTestActivity", "com.talletia.wqbook.ui.MainActivity",
                "com.talletia.syncpractice.ui.MainActivity", "com.talletia.knowledgemap.ui.student.StudentMainActivity",
                "com.talletia.knowledgemap.ui.student.LearningSituationStudentActivity",
                "com.talletia.live.ui.LiveListActivity", "com.talletia.iwork.student.msg.ui.MsgAll"};
        for (int i = 0; i < tiles.length; i++) {
            main.findViewById(tiles[i]).performClick();
            // started consumes each intent, so every click is checked against the intent it alone
            // started.
            assertEquals(screens[i], started(main));
        }
        // Class testing with no test to take shows a toast instead of opening a screen.
        main.findViewById(R.id.menu_class_testing).performClick();
        assertEquals(main.getString(R.string.classtest_check_result_none), ShadowToast.getTextOfLatestToast());

        // offline, the home offers the downloaded resources
        android.net.ConnectivityManager net = (android.net.ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        // A null active network is read as offline, so a new main screen offers the downloaded
        // resources in a dialog at setup.
        shadowOf(net).setActiveNetworkInfo(null);
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertEquals(offline.getString(R.string.offline_dialog_prompt),
                ((TextView) offer.findViewById(R.id.tv_context)).getText().toString());
        offer.findViewById(R.id.btn_assign_publish_sure).performClick();
        assertEquals("com.talletia.offlineWork.ui.OfflineResourceActivity", started(offline));
    }

    @Test
    public void aStudentWithoutAClassIsAskedToJoinOne() {
        // Removing classId from user 1005 in the server's state makes that student log in without
        // a class.
        server.state.user("1005").remove("classId");
        pointAtStandIn();
        logIn("s1005");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String ask = main.getString(R.string.settings_configuration_student);
        // The latest dialog can be another one with no message view, so each step is null-checked
        // before comparing the text.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.message) != null
                && ask.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.message)).getText().toString()));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // Confirming opens an implicit ACTION_VIEW intent, which started reports by its action.
        assertEquals(Intent.ACTION_VIEW, started(main));
    }

    @Test
    public void aSecondSignInTheSameDayShowsTheSignedDayAgain() {
        MainActivity main = home();
        TextView sign = (TextView) main.findViewById(R.id.txt_sign);
        // The sign button becomes enabled only once the sign state has loaded.
        waitFor(sign::isEnabled);
        sign.performClick();
        // The signed text shows as soon as the button is clicked, before the server has answered.
        assertEquals(main.getString(R.string.user_signed), sign.getText().toString());
        // the signed state shows before the request is answered: the points screen asks after it
        waitFor(() -> !server.state.where("points", "userId", "1001").isEmpty());

        com.talletia.iwork.student.ui.IntegralActivity points =
                Robolectric.buildActivity(com.talletia.iwork.student.ui.IntegralActivity.class).setup().get();
        TextView total = (TextView) points.findViewById(R.id.tx_total);
        waitFor(() -> "5".equals(total.getText().toString()));
        assertEquals(main.getString(R.string.user_signed), ((TextView) points.findViewById(R.id.tx_sign)).getText().toString());
        // The icon switches to the points history, which shows one entry for the single sign-in
        // while the total stays 5.
        points.findViewById(R.id.bt_integralicon).performClick();
        waitFor(() -> ((android.widget.ListView) points.findViewById(R.id.listview)).getCount() > 0);
        assertEquals("5", total.getText().toString());
        assertEquals(1, ((android.widget.ListView) points.findViewById(R.id.listview)).getCount());
    }

    /** The message rows shown, laid out, each as its title text -> row. */
    private static java.util.Map<String, View> rows(com.talletia.iwork.student.msg.ui.MsgAll msgs) {
        android.support.v7.widget.RecyclerView list = ((com.talletia.iwork.framework.ui.view.BPullToRefreshRecyclerView)
                msgs.findViewById(R.id.lv_msg_all)).getRefreshableView();
        // Exact 1080 by 4000 specs give the list room to lay out every message row; only laid-out
        // rows are children and can be returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        // A LinkedHashMap keeps the shown order; rows with the same title keep only the last one.
        // The map is rebuilt on each call, so it reflects the list as it is now.
        java.util.Map<String, View> rows = new java.util.LinkedHashMap<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.put(((TextView) row.findViewById(R.id.tv_msgtypename)).getText().toString(), row);
        }
        return rows;
    }

    @Test
    public void theMessageCentreOpensEachMessageByItsTypeAndDeletesAndClears() {
        pointAtStandIn();
        // The teacher logs in through the app's own client, and that token is set on KMapApi so
        // the message below is sent as the teacher.
        com.talletia.iwork.api.entity.UserEntity teacher = com.talletia.wqbook.api.Calls.await(
                l -> IWorkApi.build().login("t2001", "123456", l));
        KMapApi.build().setToken(teacher.getToken());
        // Sends a knowledge point recommendation to user 1001, which appears in the student's
        // message centre.
        com.talletia.wqbook.api.Calls.<Object>await(l -> KMapApi.build().sendMessage(teacher.getUSERID(), "数学", "有理数", "", "", "", 6001, "1001", "2", "2",
                "1", "7", "200", l));
        // Releases a layered exercise to user 1001, the source of the layered exercise message
        // opened below.
        asTeacher("{SERVICE_CODE:'com.talletia.space.homework.business.BusinessCenter4Homework.task__releaseLayeringExercises',"
                + "eduLayeringExercis:[{classId:1,homeworkLevel:1,teacherId:2001,userIds:'1001',knowledgeId:'204',"
                + "questionLibIds:'5006,5007',userTestId:8101}]}");
        // The student logs in only after the teacher's calls, so the message centre loads with
        // both messages present.
        logIn("s1001");

        com.talletia.iwork.student.msg.ui.MsgAll msgs =
                Robolectric.buildActivity(com.talletia.iwork.student.msg.ui.MsgAll.class).setup().get();
        String recommend = msgs.getString(R.string.msg_title_600);
        String report = msgs.getString(R.string.msg_title_8020);
        // rows is called again in each check because the list's views change as the server
        // answers.
        waitFor(() -> rows(msgs).containsKey(recommend) && rows(msgs).containsKey(report));
        assertEquals("王建国老师向你推荐了知识点【有理数】",
                ((TextView) rows(msgs).get(recommend).findViewById(R.id.tv_msgcontent)).getText().toString());

        // opening a message marks it read (its red dot goes once the server has it)
        rows(msgs).get(recommend).performClick();
        waitFor(() -> shadowOf(msgs).peekNextStartedActivity() != null);
        assertEquals("com.talletia.knowledgemap.ui.student.StudentMainActivity", started(msgs));
        // The red dot goes only after the server has stored the read state, so it is waited for.
        waitFor(() -> rows(msgs).get(recommend).findViewById(R.id.iv_reddot).getVisibility() == View.GONE);
        rows(msgs).get(report).performClick();
        assertEquals("com.talletia.knowledgemap.ui.student.LearningReportDetailsActivity", started(msgs));
        waitFor(() -> rows(msgs).get(report).findViewById(R.id.iv_reddot).getVisibility() == View.GONE);
        // a layered exercise not done yet opens the exercise itself
        rows(msgs).get(msgs.getString(R.string.msg_title_8012)).performClick();
        waitFor(() -> shadowOf(msgs).peekNextStartedActivity() != null);
        Intent layered = shadowOf(msgs).getNextStartedActivity();
        assertEquals("com.talletia.syncpractice.ui.SyncExercisesActivity", layered.getComponent().getClassName());
        // The exercise screen gets the id of the second row in the server's layeringExercises
        // table as the FENCENG_ID extra.
        assertEquals(server.state.table("layeringExercises").get(1).get("id").getAsString(), layered.getStringExtra("FENCENG_ID"));

        // Deleting one row is checked by the count falling by exactly one and the recommendation's
        // title being gone.
        int before = rows(msgs).size();
        rows(msgs).get(recommend).findViewById(R.id.delete).performClick();
        waitFor(() -> rows(msgs).size() == before - 1);
        assertFalse(rows(msgs).containsKey(recommend));

        // Clearing asks for confirmation; after confirming, every row disappears.
        msgs.findViewById(R.id.btn_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        waitFor(() -> rows(msgs).isEmpty());
    }

    @Test
    public void theProfileShowsTheUserAndChangesTheClass() {
        pointAtStandIn();
        logIn("s1001");
        com.talletia.iwork.student.ui.PersonInfoActivity profile =
                Robolectric.buildActivity(com.talletia.iwork.student.ui.PersonInfoActivity.class).setup().get();
        TextView klass = (TextView) profile.findViewById(R.id.tx_class);
        // The class name arrives with the profile's request, so it is waited for before the name
        // and class are read.
        waitFor(() -> klass.getText().length() > 0);
        assertEquals("张小明", ((TextView) profile.findViewById(R.id.tx_surname)).getText().toString());
        assertTrue(klass.getText().toString().startsWith("七年级(1)班"));

        // The more-info row opens the password change screen.
        profile.findViewById(R.id.lv_moreinfo).performClick();
        assertEquals("com.talletia.homework.ui.password.ModifyPwdActivity", started(profile));
        profile.findViewById(R.id.btn_change_class).performClick();
        // The join screen is built from the profile's intent, so it changes the logged-in
        // student's class instead of registering.
        com.talletia.iwork.student.ui.StudentRegisterJoinClassActivity change = Robolectric.buildActivity(
                com.talletia.iwork.student.ui.StudentRegisterJoinClassActivity.class, shadowOf(profile).getNextStartedActivity())
                .setup().get();
        type(change, R.id.et_class_num, "702");
        change.findViewById(R.id.btn_search_class).performClick();
        View join = change.findViewById(R.id.btn_join_class);
        waitFor(() -> join.getVisibility() == View.VISIBLE);
        join.performClick();
        // Joining a class from the profile finishes the join screen.
        waitFor(change::isFinishing);

        com.talletia.iwork.student.ui.PersonInfoActivity again =
                Robolectric.buildActivity(com.talletia.iwork.student.ui.PersonInfoActivity.class).setup().get();
        TextView moved = (TextView) again.findViewById(R.id.tx_class);
        // A new profile screen loads the class from the server, so the change shows there.
        waitFor(() -> moved.getText().toString().startsWith("七年级(2)班"));
    }

    @Test
    public void aNewerVersionIsOfferedAndSettingsShowItsPushSwitchAndServerEditor() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        com.talletia.iwork.student.ui.SettingsActivity settings = Robolectric.buildActivity(
                com.talletia.iwork.student.ui.SettingsActivity.class).setup().get();
        // The title shows the app's version name; before any update check the no-update label is
        // visible.
        assertEquals("爱作业 V1.0", ((TextView) settings.findViewById(R.id.settings_title)).getText().toString());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.tv_no_update).getVisibility());
        android.widget.ToggleButton push = (android.widget.ToggleButton) settings.findViewById(R.id.settiongs_toggle);
        // Switching push on and then off must leave the stored message reminder off.
        push.setChecked(true);
        push.setChecked(false);
        assertFalse(Constants.isMsgRemind());

        // the home checks for a newer edition on the stand-in and offers it
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = 0;
        MainActivity main = home();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.talletia.iwork.framework.ui.view.StyleDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.btn_ok).performClick();
        assertEquals(main.getString(R.string.downloading_update_app), ShadowToast.getTextOfLatestToast());
        org.robolectric.shadows.ShadowDownloadManager downloads = shadowOf((android.app.DownloadManager)
                app.getSystemService(android.content.Context.DOWNLOAD_SERVICE));
        // The request just made is taken as the one with the highest id, that is the request count
        // minus one.
        long download = downloads.getRequestCount() - 1;
        assertTrue(shadowOf(downloads.getRequest(download)).getUri().toString()
                .startsWith("http://127.0.0.1:" + port + "/fUpload/fileDownloadServlet?FILE_ID=9201"));
        // once downloaded, the package is offered to the installer
        shadowOf(downloads.getRequest(download)).setStatus(android.app.DownloadManager.STATUS_SUCCESSFUL);
        app.sendBroadcast(new Intent(android.app.DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(android.app.DownloadManager.EXTRA_DOWNLOAD_ID, download));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The installer is opened with the package archive MIME type.
        assertEquals("application/vnd.android.package-archive", shadowOf(app).getNextStartedActivity().getType());
        com.talletia.iwork.student.ui.SettingsActivity later = Robolectric.buildActivity(
                com.talletia.iwork.student.ui.SettingsActivity.class).setup().get();
        // After the update flow, settings show the update label instead of the no-update one.
        assertEquals(View.VISIBLE, later.findViewById(R.id.tv_update).getVisibility());

        // Three taps on the settings icon reveal the same server editor as on the login screen.
        for (int i = 0; i < 3; i++) {
            later.findViewById(R.id.iv_appicon).performClick();
        }
        type(later, R.id.et_platformaddress, "localhost:" + port);
        later.findViewById(R.id.tv_address_setting).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals("localhost", Remember.getString("SERVER_IP", ""));
        assertTrue(LiveApi.getBaseUrl().contains("localhost:" + port));
        // Saving a server address from settings restarts at the login screen.
        assertEquals(LoginActivity.class.getName(), started(later));
    }

    @Test
    public void pushMessagesAreRoutedAndTheReceiversDoWhatTheySay() {
        pointAtStandIn();
        logIn("s1001");
        android.app.Application app = RuntimeEnvironment.getApplication();
        com.talletia.iwork.student.getui.GetuiIntentService push =
                Robolectric.buildService(com.talletia.iwork.student.getui.GetuiIntentService.class).create().get();
        // The payload is a title and a JSON body joined by "##"; msgType 8014 is routed to a
        // broadcast carrying homeworkId 5.
        push.onReceiveMessageData(push, new com.igexin.sdk.message.GTTransmitMessage("app", "task", "msg",
                "随堂测试结束##{\"msgType\":\"8014\",\"homeworkId\":5}".getBytes(), app.getPackageName(), "cid"));
        // The last broadcast sent is the routed one.
        Intent ended = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals("MSG_CLASSTEST_ENDED", ended.getAction());
        assertEquals(5, ended.getIntExtra("NOTIFY_CLASSTST_END_HOMEWORK_ID", 0));

        // a lost connection coming back starts the offline sync
        app.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION));
        // The condition is never true, so this only lets 200 ms pass for the services to start;
        // its result is ignored.
        StandIn.idleUntil(() -> false, 200);
        java.util.List<String> services = new java.util.ArrayList<>();
        // Drains every started service intent, so the check does not depend on the order they were
        // started in.
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            services.add(started.getComponent().getClassName());
        }
        assertTrue(services.contains("com.talletia.offlineWork.OfflineSyncService"));

        // the alarm logs in again with the remembered account and renews the token
        String old = Constants.getToken();
        // The alarm receiver logs in again with the remembered account; a new token shows the
        // login went through.
        new com.talletia.iwork.student.receiver.AlarmBroadCastReceiver().onReceive(app, new Intent());
        waitFor(() -> !Constants.getToken().equals(old));

        // every listener's token.time.out reaches TokenReceiver, which logs out
        app.sendBroadcast(new Intent("token.time.out"));
        waitFor(() -> Constants.getToken().isEmpty());
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void feedbackFromTheDrawerIsSentAndAnEmptyOneIsRefused() {
        MainActivity main = home();
        main.findViewById(R.id.ly_feedback).performClick();
        com.talletia.iwork.student.ui.SuggestActivity suggest = Robolectric.buildActivity(
                com.talletia.iwork.student.ui.SuggestActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // An empty suggestion is refused locally with an error on the field and sends nothing.
        suggest.findViewById(R.id.btn_commit).performClick();
        assertNotNull(((EditText) suggest.findViewById(R.id.et_suggest_content)).getError());
        type(suggest, R.id.et_suggest_content, "错题本能按知识点筛选就好了");
        suggest.findViewById(R.id.btn_commit).performClick();
        // A filled suggestion is sent, and the screen finishes with a success toast once the
        // server answers.
        waitFor(suggest::isFinishing);
        assertEquals(suggest.getString(R.string.suggest_success), ShadowToast.getTextOfLatestToast());
    }
}
