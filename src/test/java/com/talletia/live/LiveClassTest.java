/*
 * Exercises the live-class module end to end under Robolectric: listing live classes and
 * recordings, joining as a student, going live and ending as a teacher, and creating a class with
 * a cover image. Each test gets a fresh local server, and setUp points LiveApi at it. The static
 * helpers list and find query LiveApi directly through await to check what the server holds, while
 * openList, grid and tap drive the screens as a user would. openList writes the user into Remember
 * and LiveApi before building the list, so it has to run before any screen reads the user. The
 * class-creation test runs under the teacher host's application so that its login screen can be
 * used.
 */
package com.talletia.live;

import static com.talletia.wqbook.api.Calls.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.talletia.api.listener.DataListener;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.iwork.framework.ui.view.BProgressPullToRefreshGridView;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.teacher.ITWorkApplication;
import com.talletia.live.api.LiveApi;
import com.talletia.live.entity.CommitResultLv;
import com.talletia.live.entity.CountLiveEntity;
import com.talletia.live.entity.CreateLiveSubmitEntity;
import com.talletia.live.entity.LiveListNewEntity;
import com.talletia.live.middleware.activity.XZBLinkMicLivePlayActivity;
import com.talletia.live.middleware.activity.XZBLinkMicScreenRecordActivity;
import com.talletia.live.middleware.activity.XZBLivePlayerActivity;
import com.talletia.live.ui.CreateLiveActivity;
import com.talletia.live.ui.LiveListActivity;
import com.tencent.qcloud.xiaozhibo.userinfo.TCUserInfoMgr;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import server.Server;
import server.StandIn;

/** Live classes of the live module against the server stand-in, through LiveApi and its screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = LiveApplication.class)
public class LiveClassTest {

    private Server server;

    @Before
    public void setUp() {
        server = StandIn.start();
        LiveApi.build().setBaseUrl("127.0.0.1", String.valueOf(server.port()));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Asks for page "1" of at most "10" rows. The tests read type "0" as the live tab and "1" as
     * the recordings. await blocks until the DataListener answers, so callers get a plain list.
     */
    static List<LiveListNewEntity.LiveListBean> list(String userId, String type) {
        return await((DataListener<LiveListNewEntity> l) -> LiveApi.build().getLiveList(userId, "1", "10", type, l)).getLiveList();
    }

    /**
     * Linear scan by the row's period name. It gives null when no row matches, including on an
     * empty list, and the tests use that null to show that a class has left a list. On duplicate
     * names the first row wins.
     */
    static LiveListNewEntity.LiveListBean find(List<LiveListNewEntity.LiveListBean> rows, String name) {
        for (LiveListNewEntity.LiveListBean row : rows) {
            if (name.equals(row.getEduData().getStuPeriodName())) {
                return row;
            }
        }
        return null;
    }

    /** Logs a user of the seed in, as the student app stores it, and opens the live list. */
    private LiveListActivity openList(String userId, String userType, String userName) {
        // The keys the screens read the user from. In these tests userType "00" is a student and
        // "01" a teacher.
        Remember.putString("userId", userId);
        Remember.putString("userType", userType);
        Remember.putString("userName", userName);
        LiveApi.build().setUserID(userId);
        // Granted up front, so no permission request interrupts the list or the screens it opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA, android.Manifest.permission.READ_PHONE_STATE);
        return Robolectric.buildActivity(LiveListActivity.class).setup().get();
    }

    /** The grid of one tab (0 live classes, 1 recordings) once its first page has loaded. */
    private static GridView grid(LiveListActivity activity, int tab, int rows) {
        // The tab button is clicked first so the tab's fragment is created and shown. Fragments
        // are then fetched by index, which ties tab 0 and tab 1 to the order in which the activity
        // adds them.
        activity.findViewById(tab == 0 ? com.talletia.live.R.id.btn_live_course : com.talletia.live.R.id.btn_live_playback).performClick();
        Fragment page = activity.getSupportFragmentManager().getFragments().get(tab);
        GridView grid = ((BProgressPullToRefreshGridView) page.getView().findViewById(com.talletia.live.R.id.ptr_gv)).getRefreshableView();
        // The wait needs an adapter and exactly `rows` rows. A list that loads more or fewer rows
        // fails after 10000 ms, with the tab number in the message.
        assertTrue("tab " + tab + " not loaded", StandIn.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == rows, 10000));
        return grid;
    }

    private static String name(GridView grid, int position) {
        // Reads the name from the adapter's item, not from the row view.
        return ((LiveListNewEntity.LiveListBean) grid.getAdapter().getItem(position)).getEduData().getStuPeriodName();
    }

    /** Taps a row and answers the screen it starts (null when it starts none). */
    private static Intent tap(Activity activity, GridView grid, int position) {
        // The view argument is null, so the click goes straight to the grid's item listener with
        // position used as both position and id.
        grid.performItemClick(null, position, position);
        // A condition that never holds just idles the main looper for 300 ms, letting asynchronous
        // work started by the click finish before the started activity is read. A null result
        // means nothing was started.
        StandIn.idleUntil(() -> false, 300);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listsShowTheUsersClassesAndOnlyTeachersMayCreate() {
        LiveListActivity student = openList("1001", "00", "张小明");
        // For students the button is INVISIBLE, not GONE, so it still takes its place in the
        // layout.
        assertEquals(View.INVISIBLE, student.findViewById(com.talletia.live.R.id.btn_create_live).getVisibility());
        GridView live = grid(student, 0, 1);
        assertEquals("有理数的加法（直播）", name(live, 0));
        // getView with a null convertView inflates a fresh row, so this is the hour range exactly
        // as the adapter formats it from the row's times.
        assertEquals("19:00-19:45", ((TextView) live.getAdapter().getView(0, null, live)
                .findViewById(com.talletia.live.R.id.tv_hour)).getText().toString());
        assertEquals("正数和负数（直播回放）", name(grid(student, 1, 1), 0));

        // A second list in the same test, opened after Remember has been rewritten for the
        // teacher.
        LiveListActivity teacher = openList("2001", "01", "王建国");
        assertEquals(View.VISIBLE, teacher.findViewById(com.talletia.live.R.id.btn_create_live).getVisibility());
        teacher.findViewById(com.talletia.live.R.id.btn_create_live).performClick();
        assertEquals(CreateLiveActivity.class.getName(), shadowOf(teacher).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void studentJoinsAClassOnlyOnceItIsLive() {
        LiveListActivity list = openList("1001", "00", "张小明");
        GridView grid = grid(list, 0, 1);
        // Before the class is live, the tap starts no screen and only shows a toast.
        assertEquals(null, tap(list, grid, 0));
        assertTrue(ShadowToast.showedToast("直播还未开始，请稍后再来"));
        // Even the refused tap fills in TCUserInfoMgr: the nickname is the stored user name, and
        // the user id gets a guest_ prefix.
        assertEquals("张小明", TCUserInfoMgr.getInstance().getNickname());
        assertTrue(TCUserInfoMgr.getInstance().getUserId().startsWith("guest_"));

        LiveListNewEntity.LiveListBean.EduDataBean edu = find(list("1001", "0"), "有理数的加法（直播）").getEduData();
        // Status 1 with stream name live1 marks the class live on the server directly, the state
        // the third test shows a teacher's push screen producing.
        await((DataListener<CommitResultLv> l) -> LiveApi.build().updateLiveStatus(edu.getStuId(), edu.getStuLiveId(), 1, "live1", l));
        // The list is reopened so that its rows load with the new state. The earlier grid still
        // holds the old row.
        list = openList("1001", "00", "张小明");
        Intent room = tap(list, grid(list, 0, 1), 0);
        assertEquals(XZBLinkMicLivePlayActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("有理数的加法（直播）", room.getStringExtra("room_title"));
        // The room screen is built from the very intent the tap produced, so its play_url extra
        // must appear in the address text that texts collects.
        Activity screen = Robolectric.buildActivity(XZBLinkMicLivePlayActivity.class, room).setup().get();
        assertTrue(texts(screen).contains("直播地址：" + room.getStringExtra("play_url")));
    }

    @Test
    public void teacherGoesLiveThenTheClassEndsAmongTheRecordings() {
        LiveListActivity list = openList("2001", "01", "王建国");
        // For a teacher, the same tap on a class that is not live opens the push screen instead of
        // showing a toast.
        Intent intent = tap(list, grid(list, 0, 1), 0);
        assertEquals(XZBLinkMicScreenRecordActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<XZBLinkMicScreenRecordActivity> screen = Robolectric.buildActivity(XZBLinkMicScreenRecordActivity.class, intent).setup();
        assertEquals("正在直播", ((TextView) screen.get().findViewById(com.talletia.live.R.id.tv_push_status)).getText().toString());
        // Opening the push screen alone turns the class to live state "1" on the server, as seen
        // through the student's list.
        assertTrue(StandIn.idleUntil(() -> "1".equals(find(list("1001", "0"), "有理数的加法（直播）").getEduData().getLiveState()), 10000));

        // Ending finishes the screen at once, while the class appears among the recordings only
        // later, hence the poll.
        screen.get().findViewById(com.talletia.live.R.id.btn_end_live).performClick();
        assertTrue(screen.get().isFinishing());
        assertTrue(StandIn.idleUntil(() -> find(list("1001", "1"), "有理数的加法（直播）") != null, 10000));
        // Once ended, the class is no longer in the live list.
        assertEquals(null, find(list("1001", "0"), "有理数的加法（直播）"));
    }

    @Test
    public void aPushScreenClosedWithoutEndingStillEndsTheClass() {
        LiveListActivity list = openList("2001", "01", "王建国");
        ActivityController<XZBLinkMicScreenRecordActivity> screen = Robolectric.buildActivity(XZBLinkMicScreenRecordActivity.class, tap(list, grid(list, 0, 1), 0)).setup();
        assertTrue(StandIn.idleUntil(() -> "1".equals(find(list("1001", "0"), "有理数的加法（直播）").getEduData().getLiveState()), 10000));
        // Torn down without pressing btn_end_live: the lifecycle path alone has to end the class.
        screen.pause().stop().destroy();
        assertTrue(StandIn.idleUntil(() -> find(list("1001", "1"), "有理数的加法（直播）") != null, 10000));
    }

    @Test
    public void studentPlaysARecording() {
        LiveListActivity list = openList("1001", "00", "张小明");
        Intent intent = tap(list, grid(list, 1, 1), 0);
        assertEquals(XZBLivePlayerActivity.class.getName(), intent.getComponent().getClassName());
        // The default here is 0, so reading 1 proves the extra was set.
        assertEquals(1, intent.getIntExtra("play_type", 0));
        // The recording URL points at this run's server port.
        assertTrue(intent.getStringExtra("play_url").startsWith("http://127.0.0.1:" + server.port() + "/"));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(application = ITWorkApplication.class)
    public void teacherCreatesAClassWithACoverAndItsStudentsSeeIt() throws IOException {
        // the teacher host's login keeps the term year and part that the create screen asks with
        HomeWorkApi.build().setBaseUrl("127.0.0.1", String.valueOf(server.port()));
        // The teacher logs in through the login screen itself rather than an api call, so whatever
        // that screen stores on success is in place for the create screen.
        com.talletia.iwork.teacher.ui.LoginActivity login = Robolectric.buildActivity(com.talletia.iwork.teacher.ui.LoginActivity.class).setup().get();
        ((EditText) login.findViewById(com.talletia.homework.R.id.et_userName)).setText("t2001");
        ((EditText) login.findViewById(com.talletia.homework.R.id.et_passWord)).setText("123456");
        login.findViewById(com.talletia.homework.R.id.bt_login).performClick();
        // A started activity is the sign that the login succeeded.
        assertTrue(StandIn.idleUntil(() -> shadowOf(login).getNextStartedActivity() != null, 10000));
        Robolectric.buildActivity(com.talletia.iwork.teacher.ui.MainTeacherActivity.class).setup();
        CreateLiveActivity create = Robolectric.buildActivity(CreateLiveActivity.class).setup().get();
        final android.support.v7.widget.RecyclerView classes = (android.support.v7.widget.RecyclerView) create.findViewById(com.talletia.live.R.id.lv_classes);
        // The teacher is expected to have two classes.
        assertTrue(StandIn.idleUntil(() -> classes.getAdapter().getItemCount() == 2, 10000));
        // A manual measure and a layout in a 400 by 800 frame give the RecyclerView laid-out rows.
        // findViewHolderForAdapterPosition answers null for a position with no laid-out holder.
        classes.measure(0, 0);
        classes.layout(0, 0, 400, 800);
        // Picking the second class fills the student list with its two students.
        classes.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals(2, ((android.widget.ListView) create.findViewById(com.talletia.live.R.id.lv_stus)).getAdapter().getCount());

        // The cover takes two results in turn. First a pick whose data is a file URI to a real
        // PNG. Then a crop whose "output" extra names the file the crop should write. No crop
        // activity really runs, so the test writes a PNG at that path itself before reporting
        // RESULT_OK.
        create.findViewById(com.talletia.live.R.id.iv_replace_live_paper).performClick();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(com.talletia.live.R.id.tv_pick_pic).performClick();
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        File picked = png(new File(create.getCacheDir(), "picked.png"));
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(create).getNextStartedActivityForResult().intent;
        png(new File(((Uri) crop.getParcelableExtra("output")).getPath()));
        shadowOf(create).receiveResult(crop, Activity.RESULT_OK, new Intent());

        ((EditText) create.findViewById(com.talletia.live.R.id.et_live_subject)).setText("一元一次方程");
        ((TextView) create.findViewById(com.talletia.live.R.id.tv_live_time)).setText("2030-01-05 19:00");
        ((EditText) create.findViewById(com.talletia.live.R.id.et_live_duration)).setText("40");
        // Release submits the class with its cover. Finishing the screen is taken as success,
        // allowed up to 15000 ms because it waits on the upload.
        create.findViewById(com.talletia.live.R.id.btn_release_live).performClick();
        assertTrue(StandIn.idleUntil(create::isFinishing, 15000));

        // User 1004 is expected among the chosen class's students and 1001 is not. The stored
        // start time gains seconds, though the field was typed without them.
        LiveListNewEntity.LiveListBean row = find(list("1004", "0"), "一元一次方程");
        assertEquals("2030-01-05 19:00:00", row.getEduData().getStuStartTime());
        // The cover comes back as a download URL on this run's server.
        assertTrue(row.getEduData().getFilePath().startsWith("http://127.0.0.1:" + server.port() + "/fUpload/FastDownloadServlet?fileId="));
        assertEquals(null, find(list("1001", "0"), "一元一次方程"));
        assertEquals("1", await((DataListener<CountLiveEntity> l) -> LiveApi.build().getCountLive("1005", l)).getCountLive());
    }

    private static File png(File file) throws IOException {
        // Parent folders are created first because the crop's output path may point into a folder
        // that does not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 64 by 36 ARGB bitmap. PNG is lossless, so the quality value of 100 has no
            // effect.
            Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static String texts(Activity activity) {
        // Joins the text of every TextView under the window's decor view, one per line, so a test
        // can search the whole screen for a string.
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        // EditText and Button are TextViews too, so their text is included. Any other leaf view
        // adds nothing.
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        // Depth-first over the children in index order, so the text appears in view-tree order.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
