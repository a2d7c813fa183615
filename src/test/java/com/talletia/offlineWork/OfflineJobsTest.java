/*
 * Runs the offline-work screens under Robolectric against a local server. It covers downloading a
 * textbook package, listing books with and without a network, paging the book list, deleting a
 * download with its files and rows, and practising a catalog offline through to its report and
 * review. setUp resets the DownLoadMgr singleton by reflection, starts the server, initialises
 * Remember, the offline database and HomeWorkApi, then logs account s1001 in and stores its ids,
 * so every screen opened later sees a logged-in student. downloadMathsBook is the shared first
 * step; later checks read the database managers directly to see what the screens wrote.
 */
package com.talletia.offlineWork;

import static com.talletia.wqbook.api.Calls.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.UserEntity;
import com.talletia.iwork.framework.ui.view.BProgressPullToRefreshGridView;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.offlineWork.api.entity.OffLineTextBookInfo;
import com.talletia.offlineWork.db.STWorkDBManager;
import com.talletia.offlineWork.db.dbManager.CatalogDBManager;
import com.talletia.offlineWork.db.dbManager.DownloadDBManager;
import com.talletia.offlineWork.download.DownLoadMgr;
import com.talletia.offlineWork.download.DownloadTask;
import com.talletia.offlineWork.download.entity.DownLoadInfo;
import com.talletia.offlineWork.ui.OfflineCatalogActivity;
import com.talletia.offlineWork.ui.OfflineResourceActivity;
import com.talletia.offlineWork.ui.DoOffExerciseActivity;
import com.talletia.offlineWork.ui.OffExerciseOverviewActivity;
import com.talletia.offlineWork.ui.OffExerciseReportActivity;
import com.talletia.offlineWork.ui.OfflineExercisesResultActivity;
import com.talletia.offlineWork.ui.TextbookDownloadEditActivity;
import com.talletia.offlineWork.db.dbEntity.OffExerciseAnswer;
import com.talletia.offlineWork.db.dbEntity.OffExerciseRecord;
import com.talletia.offlineWork.db.dbEntity.OffQuestionDetail;
import com.talletia.offlineWork.db.dbManager.OffAnswerDBManager;
import com.talletia.offlineWork.db.dbManager.OffExerciseRecordDBManager;
import com.talletia.offlineWork.db.dbManager.QuestionDBManager;
import com.talletia.assignwork.ui.view.TreeView;
import com.talletia.homework.utils.MD5Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

import server.Server;
import server.StandIn;

/** The offline-work jobs through their screens against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class OfflineJobsTest {

    private Server server;

    @Before
    public void setUp() throws Exception {
        // DownLoadMgr is a process-wide singleton: each test starts as a fresh app process would
        Field mgr = DownLoadMgr.class.getDeclaredField("mgr");
        mgr.setAccessible(true);
        mgr.set(null, null);
        server = StandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        // Preferences, the offline database and the api are initialised before the login and
        // before any screen is built, since the screens read from them.
        Remember.init(app, "ISWor_Prefs");
        STWorkDBManager.init(app);
        HomeWorkApi.build().init(app);
        HomeWorkApi.build().setBaseUrl("127.0.0.1", String.valueOf(server.port()));
        // await blocks until the login answers. The returned token and USERID go to initUserInfo
        // so that later requests carry them.
        UserEntity user = await(l -> HomeWorkApi.build().login("s1001", "123456", l));
        HomeWorkApi.build().initUserInfo(user.getToken(), user.getUSERID());
        // Both ids match the account just logged in. The screens look the user up under these
        // keys.
        Remember.putString("userId", "1001");
        Remember.putString("lastLoginId", "1001");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Downloads the maths book from the download tab; answers the screen. */
    private OfflineResourceActivity downloadMathsBook() {
        // The first load is expected to show three books. Tapping position 0 starts the download
        // of package "9301", whose record is stored under that id as its url. The poll allows up
        // to 20000 ms for the record to reach DOWNLOAD_STATUS_SUCCESS.
        OfflineResourceActivity activity = Robolectric.buildActivity(OfflineResourceActivity.class).setup().get();
        final GridView grid = books(activity);
        assertTrue(StandIn.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 3, 10000));
        grid.performItemClick(null, 0, 0);
        assertTrue(StandIn.idleUntil(() -> {
            DownLoadInfo info = DownloadDBManager.getDownLoadInfoByUrl("9301");
            return info != null && info.getStatus() == DownloadTask.DOWNLOAD_STATUS_SUCCESS;
        }, 20000));
        return activity;
    }

    private static GridView books(android.app.Activity activity) {
        // getRefreshableView unwraps the pull-to-refresh wrapper to the inner grid that holds the
        // adapter.
        return ((BProgressPullToRefreshGridView) activity.findViewById(R.id.textbook_download_list)).getRefreshableView();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void pullingUpTheTextbookListListsNoBookTwice() throws Exception {
        // ten books of the student's grade: a full first page of the fragment's count
        for (int id = 104; id <= 110; id++) {
            // Books 104 to 110 are added to the grade's books. JsonParser.parseString parses
            // leniently, so the unquoted keys and single-quoted strings are accepted.
            server.state.insert("textbooks", "textId", com.google.gson.JsonParser.parseString("{textId:" + id
                    + ",textName:'书" + id + "',subjectId:2,gradeId:7,stageId:2,packageFileId:'9301'}").getAsJsonObject());
        }
        OfflineResourceActivity activity = Robolectric.buildActivity(OfflineResourceActivity.class).setup().get();
        final BProgressPullToRefreshGridView list = (BProgressPullToRefreshGridView) activity.findViewById(R.id.textbook_download_list);
        // The wait checks visibility as well as count, because the list is hidden while it loads.
        assertTrue(StandIn.idleUntil(() -> list.getVisibility() == View.VISIBLE && books(activity).getAdapter() != null
                && books(activity).getAdapter().getCount() == 10, 10000));
        // The listener is read from PullToRefreshBase's private field so a pull-up can be fired
        // without a touch gesture. This depends on the field keeping that name in the library.
        Field pull = com.handmark.pulltorefresh.library.PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        pull.setAccessible(true);
        ((com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<com.talletia.iwork.framework.ui.view.HeaderGridView>)
                pull.get(list)).onPullUpToRefresh(list);
        // Right after the pull the list is GONE, showing that a load began. Once it is visible
        // again the count must still be ten, so the next page added none of the books already
        // shown.
        assertEquals(View.GONE, list.getVisibility());
        assertTrue(StandIn.idleUntil(() -> list.getVisibility() == View.VISIBLE, 10000));
        assertEquals(10, books(activity).getAdapter().getCount());
    }

    /** Clicks OK on the confirmation dialog that is showing. */
    private static void confirm() {
        // Takes the most recently shown dialog, so it must be called straight after the action
        // that opened it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
    }

    @Test
    public void downloadTextbookThenOpenItsCatalog() {
        OfflineResourceActivity activity = downloadMathsBook();
        // The downloaded package filled seven catalog rows for textbook "101".
        assertEquals(7, CatalogDBManager.getCatalogInfoList("101").size());

        // Tapping a book that is already downloaded opens its catalog instead of downloading
        // again.
        books(activity).performItemClick(null, 0, 0);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OfflineCatalogActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("101", next.getStringExtra("textId"));

        // without a network the tab lists the books stored locally, the downloaded one first
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the next screen built takes its local path.
        shadowOf(cm).setActiveNetworkInfo(null);
        OfflineResourceActivity offline = Robolectric.buildActivity(OfflineResourceActivity.class).setup().get();
        final GridView local = books(offline);
        assertTrue(StandIn.idleUntil(() -> local.getAdapter() != null && local.getAdapter().getCount() == 3, 10000));
        // The local list also holds three books, and the downloaded book "101" is first.
        assertEquals("101", ((OffLineTextBookInfo) local.getAdapter().getItem(0)).getTEXT_ID());
    }

    @Test
    public void deleteDownloadedTextbookWithItsFolderCatalogAndQuestions() {
        downloadMathsBook();
        // The package folder is named by the MD5 string of the package id, under
        // OFFLINE_DOWNLOAD_PATH.
        File folder = new File(OfflineConifg.OFFLINE_DOWNLOAD_PATH, MD5Util.getMD5String("9301"));
        assertTrue(folder.isDirectory());
        TextbookDownloadEditActivity edit = Robolectric.buildActivity(TextbookDownloadEditActivity.class).setup().get();
        final GridView grid = ((BProgressPullToRefreshGridView) edit.findViewById(R.id.textbook_download_edit))
                .getRefreshableView();
        // The edit screen lists only the one downloaded book.
        assertTrue(StandIn.idleUntil(() -> grid.getAdapter().getCount() == 1, 10000));
        edit.findViewById(R.id.btn_select_all).performClick();
        edit.findViewById(R.id.btn_delete).performClick();
        // AsyncTask work is routed to a paused executor, so the deletion's background part runs
        // only at runAll, after the dialog is confirmed. The grid can then be checked between that
        // work and the UI update that follows it.
        org.robolectric.android.util.concurrent.PausedExecutorService background =
                new org.robolectric.android.util.concurrent.PausedExecutorService();
        org.robolectric.shadows.ShadowPausedAsyncTask.overrideExecutor(background);
        confirm();
        background.runAll();
        // the deletion's background work leaves the grid's books alone: a layout then still finds them
        assertEquals(1, grid.getAdapter().getCount());
        // The book leaves the grid only once the main looper has run the update.
        assertTrue(StandIn.idleUntil(() -> grid.getAdapter().getCount() == 0, 10000));
        // Every trace of the download is gone: catalog rows, question 5001, the package folder and
        // the download record.
        assertTrue(CatalogDBManager.getCatalogInfoList("101").isEmpty());
        assertEquals(null, QuestionDBManager.getQuestionDetail("5001"));
        assertFalse(folder.exists());
        assertEquals(null, DownloadDBManager.getDownLoadInfoByUrl("9301"));
    }

    @Test
    public void practiseACatalogOfflineCommitScoreAndReview() {
        downloadMathsBook();
        // The catalog is opened directly, with the same extras the download tab's tap passes.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), OfflineCatalogActivity.class)
                .putExtra("textId", "101").putExtra("textName", "数学七年级上册").putExtra("subjectId", "2");
        OfflineCatalogActivity catalog = Robolectric.buildActivity(OfflineCatalogActivity.class, open).setup().get();
        TreeView tree = (TreeView) catalog.findViewById(R.id.tree_view);
        // Scans the tree's visible elements for id 10112. The last match wins, and leaf stays -1
        // if none is found.
        int leaf = -1;
        for (int i = 0; i < tree.getCurrentElements().size(); i++) {
            if ("10112".equals(tree.getCurrentElements().get(i).getId())) {
                leaf = i;
            }
        }
        tree.performItemClick(null, leaf, 0);
        Intent doIt = shadowOf(catalog).getNextStartedActivity();
        assertEquals(DoOffExerciseActivity.class.getName(), doIt.getComponent().getClassName());

        final DoOffExerciseActivity exercise = Robolectric.buildActivity(DoOffExerciseActivity.class, doIt).setup().get();
        final ViewPager pager = (ViewPager) exercise.findViewById(R.id.viewpager);
        // Six questions are expected on the pager.
        assertTrue(StandIn.idleUntil(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 6, 10000));
        // The first stored record is taken as this exercise's, since only one practice has been
        // started at this point.
        String offTestId = STWorkDBManager.newSession().getOffExerciseRecordDao().loadAll().get(0).getOffTestId() + "";
        // One answer row per question already exists when the exercise opens, before any option is
        // tapped.
        List<OffExerciseAnswer> answers = OffAnswerDBManager.queryOffAnswer("1001", offTestId, null);
        assertEquals(6, answers.size());
        int right = 0;
        for (OffExerciseAnswer a : answers) {
            // what a tap on an option stores: the chosen option's id, the right one for 5006 and 5007
            OffQuestionDetail q = QuestionDBManager.getQuestionDetail(a.getQuestlibId());
            if ("5006".equals(a.getQuestlibId()) || "5007".equals(a.getQuestlibId())) {
                a.setStudentAnswer(q.getQuestlibAnswer());
                right++;
            } else if ("5008".equals(a.getQuestlibId())) {
                a.setStudentAnswer("1");
            }
            OffAnswerDBManager.saveOffAnswer(a);
        }
        assertEquals(2, right);

        // The answer-sheet button opens the overview, and its commit needs confirm() before the
        // report starts.
        exercise.findViewById(R.id.btn_right_answer_sheet).performClick();
        Intent sheet = shadowOf(exercise).getNextStartedActivity();
        OffExerciseOverviewActivity overview = Robolectric.buildActivity(OffExerciseOverviewActivity.class, sheet).setup().get();
        overview.findViewById(R.id.commit).performClick();
        confirm();
        Intent report = shadowOf(overview).getNextStartedActivity();
        assertEquals(OffExerciseReportActivity.class.getName(), report.getComponent().getClassName());
        List<String> scores = report.getStringArrayListExtra("offTestScoreList");
        // Six scores are counted by value. The two right answers give 2 each, 5008's answer gives
        // 1, and the three unanswered give 0, for 2 + 1 + 3 = 6 entries.
        int twos = 0, ones = 0, zeros = 0;
        for (String score : scores) {
            twos += "2".equals(score) ? 1 : 0;
            ones += "1".equals(score) ? 1 : 0;
            zeros += "0".equals(score) ? 1 : 0;
        }
        assertEquals(2, twos);
        assertEquals(1, ones);
        assertEquals(3, zeros);
        OffExerciseRecord record = OffExerciseRecordDBManager.queryOffRecord("1001", offTestId);
        assertEquals(0, (int) record.getStatus());
        // Two right out of six questions: the stored rate is 2/6, about 0.333, checked to within
        // 0.001.
        assertEquals(2, (int) record.getRightCount());
        assertEquals(2f / 6, record.getAvrgRightRate(), 0.001f);

        OffExerciseReportActivity reportScreen = Robolectric.buildActivity(OffExerciseReportActivity.class, report).setup().get();
        assertTrue(((TextView) reportScreen.findViewById(R.id.answer_report)).getText().toString().contains("2"));
        // The wrong-answer button opens the review, and its pager must page all six questions, not
        // just the wrong ones.
        reportScreen.findViewById(R.id.look_error_exercises).performClick();
        Intent results = shadowOf(reportScreen).getNextStartedActivity();
        OfflineExercisesResultActivity review = Robolectric.buildActivity(OfflineExercisesResultActivity.class, results).setup().get();
        final ViewPager reviewPager = (ViewPager) review.findViewById(R.id.viewpager);
        assertTrue(StandIn.idleUntil(() -> reviewPager.getAdapter() != null && reviewPager.getAdapter().getCount() == 6, 10000));

        // A fresh home screen whose record tab lists practices. The records list wraps its adapter
        // in a HeaderViewListAdapter, so the count is read from the wrapped one.
        OfflineResourceActivity home = Robolectric.buildActivity(OfflineResourceActivity.class).setup().get();
        home.findViewById(R.id.btn_exercise_record).performClick();
        final ListView records = (ListView) home.findViewById(R.id.uphLv_off_record_list);
        assertTrue(StandIn.idleUntil(() -> records.getAdapter() instanceof HeaderViewListAdapter
                && ((HeaderViewListAdapter) records.getAdapter()).getWrappedAdapter().getCount() == 2, 10000));
        ListAdapter byDay = ((HeaderViewListAdapter) records.getAdapter()).getWrappedAdapter();
        // Position 1 of the wrapped adapter holds this practice's record. getView with a null
        // convertView inflates it fresh.
        View row = byDay.getView(1, null, records);
        assertEquals("1.2 有理数", ((TextView) row.findViewById(R.id.tv_off_excs_rcd_item_testName)).getText().toString());
        // The 2/6 rate shown as a whole percent: 33.3 becomes 33%.
        assertEquals("33%", ((TextView) row.findViewById(R.id.tv_off_excs_rcd_item_rightRate)).getText().toString());
    }
}
