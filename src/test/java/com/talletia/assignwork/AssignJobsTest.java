/*
 * Drives the teacher's assign-work screens under Robolectric against a local server.Server, with
 * HomeWorkApi logged in as t2001 by setUp, and checks what ends up in the server's state tables.
 * Screens are built through started(), which records their controllers so tearDown can pause, stop
 * and destroy them before sticky EventBus events are cleared and the server stopped. Asynchronous
 * answers are awaited with StandIn.idleUntil and a limit in milliseconds, while the test's own API
 * calls go through Calls.await, which returns the listener's result. Helpers that log in as
 * another user leave the API on that login, so tests log back in or call them last. Some tests
 * hold the monitor of server.state so the server answers only after a chosen step.
 */
package com.talletia.assignwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;


import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.CommonEntity;
import com.talletia.homework.api.entity.HttpHeadEntity;
import com.talletia.homework.api.entity.QuestionLibIdBean;
import com.talletia.homework.api.entity.QuestionLibTypeBean;
import com.talletia.homework.api.entity.QuestionTopicListBean;
import com.talletia.homework.api.entity.UserEntity;
import com.talletia.homework.api.entity.GuideResourceBean;
import com.talletia.homework.api.entity.student.PrepareClassEntity;
import com.talletia.homework.ui.teacher.classtest.ClassTestingActivity;
import com.talletia.homework.api.entity.student.PendingWork;
import com.talletia.iteacherwork.api.entity.*;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talletia.assignwork.entity.QuestionDetailEntity;
import com.talletia.assignwork.entity.MakePicTopicUsefulInfo;
import com.talletia.assignwork.ui.AssignAttachmentActivity;
import com.talletia.assignwork.ui.AssignBankWorkQuestionDetailClozeOrReadActivity;
import com.talletia.assignwork.ui.pictopic.activity.AssignWorkMakePicTopicActivity;
import com.talletia.assignwork.ui.pictopic.activity.AssignWorkTopicPreviewActivity;
import com.talletia.assignwork.ui.pictopic.fragment.AssignMessageNewTipDialog;
import com.talletia.assignwork.ui.pictopic.fragment.AssignWorkTakePicFragment;
import com.talletia.assignwork.ui.AssignAttachmentFromBankActivity;
import com.talletia.assignwork.ui.AssignBankCollectDialog;
import com.talletia.assignwork.ui.AssignPublishDialog;
import com.talletia.assignwork.ui.CollectBagMainFragment;
import com.talletia.assignwork.ui.AssignQuestionBankActivity;
import com.talletia.assignwork.ui.CatalogBankMainFragment;
import com.talletia.assignwork.ui.QuestionContentFragment;
import com.talletia.assignwork.ui.AssignWorkMainActivity;
import com.talletia.assignwork.ui.LoginActivity;
import com.talletia.assignwork.ui.AssignWorkBankChooseActivity;
import com.talletia.assignwork.ui.AssignWorkCollectClassifyDialog;
import com.talletia.assignwork.ui.AssignWorkCorrectErrorActivity;
import com.talletia.assignwork.ui.AssignWorkQuestionDetailActivity;
import com.talletia.assignwork.ui.view.TreeView;
import com.talletia.assignwork.ui.view.richtext.RichTextEditor;
import com.talletia.homework.R;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.wqbook.api.Calls;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;
import me.iwf.photopicker.PhotoPreview;
import server.Server;
import server.State;
import server.StandIn;

/** The assign jobs through the app's API layer (HomeWorkApi) against the server stand-in, teacher t2001. */
@RunWith(RobolectricTestRunner.class)
@Config(application = TeacherWorkApplication.class)
public class AssignJobsTest {

    /**
     * A new local server for each test, started in setUp and stopped in tearDown; its state field
     * holds the tables the tests seed, lock and read back.
     */
    private Server server;
    /**
     * The API the test calls directly; the screens' requests carry the login set on it as well,
     * which is why putting a bad token here makes their later requests come back refused.
     */
    private HomeWorkApi api;


    /**
     * Order matters: the server has to be running before its port goes to setBaseUrl, the API
     * initialised before it is pointed at the host, and the login made before its token and user
     * id are set. t2001's user id is "2001", the id the run-out calls and bagNames use.
     */
    @Before
    public void setUp() {
        server = StandIn.start();
        api = HomeWorkApi.build();
        api.init(RuntimeEnvironment.getApplication());
        api.setBaseUrl("127.0.0.1", String.valueOf(server.port()));
        // Calls.await blocks until the listener passed as l receives the login's answer, and
        // returns it.
        UserEntity user = Calls.await(l -> api.login("t2001", "123456", l));
        api.initUserInfo(user.getToken(), user.getUSERID());
    }

    /** Activities this test started; destroyed after it, so none stays registered for events. */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /**
     * The controller is recorded so tearDown can destroy the screen; setup() takes the activity
     * through create, start and resume, so its first requests are already under way when it
     * returns.
     */
    private <A extends Activity> A started(ActivityController<A> controller) {
        screens.add(controller);
        return controller.setup().get();
    }

    /**
     * Screens go first so their callbacks are gone before the server stops. Sticky events are
     * cleared because the default EventBus outlives each test and would hand them to the next
     * test's screens. Screens a test destroys itself are never added to the list.
     */
    @After
    public void tearDown() {
        for (ActivityController<?> screen : screens) {
            screen.pause().stop().destroy();
        }
        EventBus.getDefault().removeAllStickyEvents();
        server.stop();
    }

    /**
     * A temporary paper for textbook 101, chapter 1011 and subject 2, made through the API rather
     * than the bank screen; returns the id the server gave it.
     */
    private int tempPaper() {
        EduPaperSendEntity send = new EduPaperSendEntity();
        send.setTextId("101");
        send.setCatalogId("1011");
        send.setSubject("2");
        CreatePaperTempEntity r = Calls.await(l -> api.createTempPaper(send, l));
        return r.getPaper().getPaperId();
    }

    /**
     * The paper's question ids in the server's order, so comparing the list checks order as well
     * as membership.
     */
    private List<Integer> paperIds(int paperId) {
        GetQuestionlistSendEntity send = new GetQuestionlistSendEntity();
        send.setPaperId(String.valueOf(paperId));
        GetQuestionListEntity r = Calls.await(l -> api.getQuestionList(send, l));
        List<Integer> ids = new ArrayList<>();
        for (GetQuestionListEntity.ItemListBean item : r.getItemList()) {
            ids.add(item.getQuestlibId());
        }
        return ids;
    }

    private List<GetQuestPaginationEntity.QuestionListBean.ItemsBean> page(QuestionLibsSendEntity cond) {
        GetQuestPaginationEntity r = Calls.await(l -> api.getQuestPaginationByCondition(cond, "1", "50", l));
        return r.getQuestionList().getItems();
    }

    /**
     * In the question bank, the chapter tab lists the questions of the first section, and
     * choosing one puts it into the temporary paper on the server and counts it.
     */
    @Test
    public void bankQuestionsGoIntoTheTemporaryPaper() {
        // Opening the bank creates the temporary paper and stores its id under VALUE_TEMP_PAGE_ID;
        // -1 means it is not there yet.
        AssignQuestionBankActivity bank = started(Robolectric.buildActivity(AssignQuestionBankActivity.class, bankIntent()));
        assertTrue(StandIn.idleUntil(() -> Remember.getInt("VALUE_TEMP_PAGE_ID", -1) != -1, 10000));
        final int paperId = Remember.getInt("VALUE_TEMP_PAGE_ID", -1);

        // The chapter tab lists the first section's questions without any pick in the tree.
        final ListView questions = chapterQuestions(chapterTab(bank));
        // The adapter is wrapped with the list's header and footer views, so those are subtracted
        // to count only the four questions.
        assertTrue(StandIn.idleUntil(() -> questions.getAdapter() != null
                && questions.getAdapter().getCount() - questions.getHeaderViewsCount() - questions.getFooterViewsCount() == 4, 10000));
        // The wrapped adapter's position 0 is the first question itself, with no header in front
        // of it.
        ListAdapter rows = ((HeaderViewListAdapter) questions.getAdapter()).getWrappedAdapter();
        // getView with no convertView builds a fresh row bound to item 0, and clicking its select
        // button acts on that question.
        View first = rows.getView(0, null, questions);
        assertEquals(bank.getString(R.string.single_choices), ((TextView) first.findViewById(R.id.txt_work_question_type)).getText().toString());
        first.findViewById(R.id.btn_work_question_select).performClick();
        // Waits until the paper on the server holds one question, then checks that it is 5001, the
        // first row.
        assertTrue(StandIn.idleUntil(() -> paperIds(paperId).size() == 1, 10000));
        assertEquals(Arrays.asList(5001), paperIds(paperId));
        // The screen's own record of chosen questions must agree with the server.
        assertTrue(bank.isInQuestionSet("5001"));
    }

    /**
     * On the bank's teaching-aid tab, a next page that fails to load is asked for again by the
     * next pull-up, so its questions still come.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void aidPageThatFailedIsAskedForAgain() throws Exception {
        // the aids hold the first chapter's fifteen questions and six more like them: three pages
        com.google.gson.JsonArray chapter = new com.google.gson.JsonArray();
        // Questions whose catalogId starts with 1011 are those of the first chapter and its
        // sections.
        List<JsonObject> inChapter = server.state.where("questions", q -> q.get("catalogId").getAsString().startsWith("1011"));
        // Six copies come first: removing questlibId makes insert give each copy a new id, which
        // comes back in the row it returns.
        for (JsonObject q : inChapter.subList(0, 6)) {
            JsonObject more = q.deepCopy();
            more.remove("questlibId");
            chapter.add(server.state.insert("questions", "questlibId", more).get("questlibId"));
        }
        // Then the fifteen originals, 21 in all; at ten per page that is pages of 10, 10 and 1.
        for (JsonObject q : inChapter) {
            chapter.add(q.get("questlibId"));
        }
        // Every aid row gets the same id list, so whichever aid the tab shows serves these 21
        // questions.
        for (JsonObject aid : server.state.table("textAuxiliaries")) {
            aid.add("questlibIds", chapter);
        }
        AssignQuestionBankActivity bank = started(Robolectric.buildActivity(AssignQuestionBankActivity.class, bankIntent()));
        // txt_bank_jiaofu switches the bank to its teaching-aid tab.
        bank.findViewById(R.id.txt_bank_jiaofu).performClick();
        Fragment aids = null;
        // The loop keeps the last matching fragment; aids stays null if the tab added none.
        for (Fragment f : bank.getSupportFragmentManager().getFragments()) {
            aids = f instanceof com.talletia.assignwork.ui.SupplementaryMainFragment ? f : aids;
        }
        // The question list sits in the right-hand container of the aid fragment's own child
        // fragments.
        final PullToRefreshListView list = (PullToRefreshListView) aids.getChildFragmentManager()
                .findFragmentById(R.id.fragment_container_right).getView().findViewById(R.id.question_list);
        final ListView questions = list.getRefreshableView();
        // the first section's questions come first; then the whole chapter is picked in the tree
        assertTrue(StandIn.idleUntil(() -> questions.getAdapter() != null
                && questions.getAdapter().getCount() - questions.getHeaderViewsCount() - questions.getFooterViewsCount() > 0, 10000));
        ((TreeView) aids.getChildFragmentManager().findFragmentById(R.id.fragment_container_left).getView()
                .findViewById(R.id.tree_view)).performItemClick(null, 0, 0);
        // After the chapter is picked, the first page shows 10 of the 21 questions.
        assertTrue(StandIn.idleUntil(() -> questions.getAdapter().getCount() - questions.getHeaderViewsCount() - questions.getFooterViewsCount() == 10, 10000));
        // The pull-to-refresh listener is read from the library's private field so the test can
        // call onPullUpToRefresh as a drag past the list's end would.
        java.lang.reflect.Field pull = com.handmark.pulltorefresh.library.PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
        pull.setAccessible(true);
        com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView> pullUp =
                (com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2<ListView>) pull.get(list);
        // the second page is refused, the login having run out; the next pull-up brings it
        api.initUserInfo("run-out", "2001");
        pullUp.onPullUpToRefresh(list);
        // The refusal shows a toast with a custom view, so its text is read from the view's
        // txt_msg rather than through getTextOfLatestToast.
        String runOut = bank.getString(R.string.user_login_invalid);
        assertTrue(StandIn.idleUntil(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null
                && runOut.contentEquals(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_msg)).getText()), 10000));
        // A fresh login restores a valid token before the second pull-up.
        UserEntity again = Calls.await(l -> api.login("t2001", "123456", l));
        api.initUserInfo(again.getToken(), again.getUSERID());
        pullUp.onPullUpToRefresh(list);
        // 20 shows page two was asked for again; had the page number moved on after the failure,
        // page three's single question would have made 11.
        assertTrue(StandIn.idleUntil(() -> questions.getAdapter().getCount() - questions.getHeaderViewsCount() - questions.getFooterViewsCount() == 20, 10000));
    }

    /** Teaching aids that answer after the teacher has left the bank do not close the app. */
    @Test
    public void aidsAnsweringAfterTheBankIsLeftIsNoCrash() {
        leaveTheBankWhileItsAidsAreAsked(false);
    }

    /** Nor does a refusal of the aids, the login having run out, that comes after the bank is left. */
    @Test
    public void aidsRefusedAfterTheBankIsLeftIsNoCrash() {
        leaveTheBankWhileItsAidsAreAsked(true);
    }

    /**
     * Opens the bank's teaching-aid tab, then leaves the bank while the aids of a textbook picked
     * in its tree are asked for (with a login run out if runOut), and lets them answer.
     */
    private void leaveTheBankWhileItsAidsAreAsked(boolean runOut) {
        // This controller is kept out of the screens list because the method destroys it itself.
        ActivityController<AssignQuestionBankActivity> controller = Robolectric.buildActivity(AssignQuestionBankActivity.class, bankIntent()).setup();
        AssignQuestionBankActivity bank = controller.get();
        bank.findViewById(R.id.txt_bank_jiaofu).performClick();
        Fragment aids = null;
        for (Fragment f : bank.getSupportFragmentManager().getFragments()) {
            aids = f instanceof com.talletia.assignwork.ui.SupplementaryMainFragment ? f : aids;
        }
        com.talletia.assignwork.ui.SupplyQuestionContentFragment content = (com.talletia.assignwork.ui.SupplyQuestionContentFragment)
                aids.getChildFragmentManager().findFragmentById(R.id.fragment_container_right);
        final ListView questions = ((PullToRefreshListView) content.getView().findViewById(R.id.question_list)).getRefreshableView();
        assertTrue(StandIn.idleUntil(() -> questions.getAdapter() != null
                && questions.getAdapter().getCount() - questions.getHeaderViewsCount() - questions.getFooterViewsCount() > 0, 10000));
        // A one-element array, since the listener lambda cannot assign a local variable.
        final boolean[] answered = new boolean[1];
        // Set once the request tagged API_GET_AUXILIARY_BY_TEXT has finished, so the wait below
        // ends only after its answer is handled; |= keeps it true.
        com.talletia.api.RequestManager.buildRequestManager(bank).addRequestFinishedListener(
                request -> answered[0] |= "API_GET_AUXILIARY_BY_TEXT".equals(request.getTag()));
        if (runOut) {
            api.initUserInfo("run-out", "2001");
        }
        // Section 10112 of textbook 101, asked for directly on the aid content fragment.
        QuestionLibsSendEntity section = new QuestionLibsSendEntity();
        section.setCatalogIds("10112");
        section.setTextId("101");
        // the stand-in answers the aids of the textbook picked in the tree only once the bank is left
        synchronized (server.state) {
            // The request starts while the lock is held and the bank is destroyed before the lock
            // is released, so the answer always reaches a screen already left.
            content.getQuestionPagination(section, true, "2");
            controller.pause().stop().destroy();
        }
        // Idling runs the answer's callbacks on the main looper, so an exception they throw on the
        // left screen surfaces in this test.
        assertTrue(StandIn.idleUntil(() -> answered[0], 10000));
    }

    /** The bank's chapter tab, opened. */
    private CatalogBankMainFragment chapterTab(AssignQuestionBankActivity bank) {
        // Clicking txt_bank_zhangjie shows the chapter tab; the last CatalogBankMainFragment found
        // is returned, or null when there is none.
        bank.findViewById(R.id.txt_bank_zhangjie).performClick();
        CatalogBankMainFragment chapters = null;
        for (Fragment f : bank.getSupportFragmentManager().getFragments()) {
            chapters = f instanceof CatalogBankMainFragment ? (CatalogBankMainFragment) f : chapters;
        }
        return chapters;
    }

    /** The chapter tab's list of the picked section's questions. */
    private ListView chapterQuestions(CatalogBankMainFragment chapters) {
        QuestionContentFragment content = null;
        // The question list lives in a child fragment of the chapter tab, not among the activity's
        // fragments.
        for (Fragment f : chapters.getChildFragmentManager().getFragments()) {
            content = f instanceof QuestionContentFragment ? (QuestionContentFragment) f : content;
        }
        return ((PullToRefreshListView) content.getView().findViewById(R.id.question_list)).getRefreshableView();
    }

    /**
     * On the paper screen a question is moved down and weighted (the slider snaps to a
     * quarter, 75 is weight 4), and the publish dialog sends the paper under its name to the first
     * class; the paper keeps the new order, the homework the weights, and it is in a student's list
     * of homework to do.
     */
    @Test
    public void paperIsOrderedAndPublishedToAStudentsList() {
        // The paper is built through the API with three questions, so the choose screen starts
        // from a known order.
        int paperId = tempPaper();
        // The type witness is needed because the result is not assigned, which leaves await no
        // target type to infer from.
        Calls.<AddQuestionLibsEntity>await(l -> api.addQuestionLibs("5001,5002,5003", String.valueOf(paperId), l));
        // The same key the bank screen fills in bankQuestionsGoIntoTheTemporaryPaper.
        Remember.putInt("VALUE_TEMP_PAGE_ID", paperId);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssignWorkBankChooseActivity.class);
        intent.putExtra("VALUE_TEXT_ID", "101");
        intent.putExtra("VALUE_TEXT_NAME", "数学七年级上册");
        intent.putExtra("VALUE_CATALOG_ID", "1011");
        intent.putExtra("VALUE_CATALOG_NAME", "第一章 有理数");
        intent.putExtra("VALUE_COURSE_ID", "2");
        intent.putExtra("VALUE_COURSE_ID2", "2");
        AssignWorkBankChooseActivity screen = started(Robolectric.buildActivity(AssignWorkBankChooseActivity.class, intent));
        final ListView list = (ListView) screen.findViewById(R.id.question_list);
        // Four items: the three questions plus one header or footer view of the wrapped adapter.
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 4, 10000));
        ListAdapter questions = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        // Moving the first row down turns 5001, 5002, 5003 into 5002, 5001, 5003, the order
        // checked on the server at the end.
        questions.getView(0, null, list).findViewById(R.id.btn_bank_work_down).performClick();
        ((CheckBox) screen.findViewById(R.id.cb_weight_score_switch)).setChecked(true);
        // The row is built again after the move, so position 0 is now 5002, the question that ends
        // with weight 4; weight mode was switched on first so the row has its slider.
        SeekBar weight = (SeekBar) questions.getView(0, null, list).findViewById(R.id.valueWeightSeekbar);
        weight.setProgress(60);
        // setProgress does not end a drag, so the test calls onStopTrackingTouch itself, where the
        // snapping happens, as lifting a finger would.
        Shadows.shadowOf(weight).getOnSeekBarChangeListener().onStopTrackingTouch(weight);
        assertEquals(75, weight.getProgress());

        // btn_child opens the publish dialog, which loads the teacher's two classes.
        screen.findViewById(R.id.btn_child).performClick();
        Dialog publish = shown(AssignPublishDialog.class);
        final ListView classes = (ListView) publish.findViewById(R.id.listview_assign_publish_class);
        assertTrue(StandIn.idleUntil(() -> classes.getAdapter().getCount() == 2, 10000));
        publish.findViewById(R.id.btn_assign_publish_sure).performClick();
        // The homework is named after the chapter, so its row is found by that name.
        assertTrue(StandIn.idleUntil(() -> server.state.get("homeworks", "homeworkName", "第一章 有理数") != null, 10000));
        assertEquals(Arrays.asList(5002, 5001, 5003), paperIds(paperId));
        JsonObject ratios = server.state.get("homeworks", "homeworkName", "第一章 有理数").getAsJsonObject("ratios");
        assertEquals(4, ratios.get("5002").getAsInt());
        // ratios are keyed by question id; 5001 was left alone and keeps weight 1.
        assertEquals(1, ratios.get("5001").getAsInt());

        assertTrue(todo("s1001").contains("第一章 有理数"));
    }

    private Dialog shown(Class<? extends Dialog> type) {
        // ShadowDialog lists dialogs in the order shown, so keeping the last match gives the
        // newest dialog of the type; null when none was shown.
        Dialog found = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            found = type.isInstance(dialog) ? dialog : found;
        }
        return found;
    }

    /** The detail screen of the bank's multiple-choice question 5005, as the bank opens it. */
    private AssignWorkQuestionDetailActivity detailOfQuestion5005() {
        Remember.putString("VALUE_STAGE_ID", "2");
        Remember.putString("VALUE_SUBJECT_ID", "2");
        // The detail goes to the screen as an extra, with type 2 and answer B,C, at bank position
        // 0.
        QuestionDetailEntity detail = new QuestionDetailEntity();
        detail.setId("5005");
        detail.setQuestionNum("5005");
        detail.setType("2");
        detail.setContent("<p>下列说法正确的是</p>");
        detail.setItems(Arrays.asList("0是正数", "-1是整数", "1/2是分数", "π是有理数"));
        detail.setAnswer("B,C");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssignWorkQuestionDetailActivity.class);
        intent.putExtra("VALUE_QUESTION_DETAIL", detail);
        intent.putExtra("BANK_QUESTION_POSITION", 0);
        return started(Robolectric.buildActivity(AssignWorkQuestionDetailActivity.class, intent));
    }

    /**
     * On the question detail screen the question is collected into a bag and uncollected,
     * and the correction screen it opens reports an error in it.
     */
    @Test
    public void questionIsCollectedUncollectedAndReportedOnItsScreens() {
        AssignWorkQuestionDetailActivity screen = detailOfQuestion5005();

        // The collect button opens the bag-choosing dialog, which loads the teacher's bags.
        screen.findViewById(R.id.imgtxt_collect).performClick();
        Dialog bags = shown(AssignWorkCollectClassifyDialog.class);
        final ListView list = (ListView) bags.findViewById(R.id.listview_work_collect_classify);
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() > 0, 10000));
        // Picking the first bag adds 5005 to it on the server.
        list.performItemClick(null, 0, 0);
        assertTrue(StandIn.idleUntil(() -> bagHolding("5005") != null, 10000));
        final TextView collect = (TextView) screen.findViewById(R.id.imgtxt_collect);
        // The button's text turns into the cancel-collect string once the add is confirmed;
        // contentEquals compares it with the CharSequence that getText returns.
        assertTrue(StandIn.idleUntil(() -> screen.getString(R.string.assign_question_cancel_collect).contentEquals(collect.getText()), 10000));
        // Clicked again, it takes 5005 out of the bag without the dialog.
        collect.performClick();
        assertTrue(StandIn.idleUntil(() -> bagHolding("5005") == null, 10000));

        screen.findViewById(R.id.imgtxt_correct).performClick();
        // Robolectric records a started activity but does not run it, so the test starts the
        // correction screen from the recorded intent.
        Intent correct = Shadows.shadowOf(screen).getNextStartedActivity();
        AssignWorkCorrectErrorActivity report = started(Robolectric.buildActivity(AssignWorkCorrectErrorActivity.class, correct));
        // The editor's first child group holds the text field at index 0, where the description is
        // typed.
        RichTextEditor editor = (RichTextEditor) report.findViewById(R.id.edt_correct_error_content);
        ((EditText) ((ViewGroup) editor.getChildAt(0)).getChildAt(0)).setText("选项C的说法不对");
        ((CheckBox) report.findViewById(R.id.chk_work_correct_type_daan)).setChecked(true);
        // Submitting sends the report; its row on the server is keyed by questNum, with the
        // description and errorType 2 for the answer checkbox.
        report.findViewById(R.id.btn_work_correct_submit).performClick();
        assertTrue(StandIn.idleUntil(() -> server.state.get("errorReports", "questNum", "5005") != null, 10000));
        JsonObject row = server.state.get("errorReports", "questNum", "5005");
        assertEquals("选项C的说法不对", row.get("errorDesc").getAsString());
        assertEquals("2", row.get("errorType").getAsString());

        // t2003's English book, Section B: the cloze 5206's detail pages through its three small
        // questions with the arrows.
        UserEntity t2003 = Calls.await(l -> api.login("t2003", "123456", l));
        api.initUserInfo(t2003.getToken(), t2003.getUSERID());
        Intent english = bankIntent();
        english.putExtra("VALUE_COURSE_ID", "3");
        english.putExtra("VALUE_COURSE_ID2", "3");
        english.putExtra("VALUE_TEXT_ID", "103");
        AssignQuestionBankActivity bank = started(Robolectric.buildActivity(AssignQuestionBankActivity.class, english));
        CatalogBankMainFragment chapters = chapterTab(bank);
        final ListView questions = chapterQuestions(chapters);
        TreeView sections = (TreeView) chapters.getView().findViewById(R.id.tree_view);
        // Section A's three questions first, then Section B picked in the tree
        assertTrue(StandIn.idleUntil(() -> questions.getAdapter() != null && questions.getAdapter().getCount() == 3 + 2, 10000));
        sections.performItemClick(null, 2, 0);
        final ListAdapter rows = ((HeaderViewListAdapter) questions.getAdapter()).getWrappedAdapter();
        // The wrapped adapter counts only questions: Section B's four.
        assertTrue(StandIn.idleUntil(() -> rows.getCount() == 4, 10000));
        assertEquals(5206, ((GetQuestPaginationEntity.QuestionListBean.ItemsBean) rows.getItem(2)).getQuestlibId());
        // Tapping the row's text area opens the cloze detail screen, recorded as the next started
        // activity.
        rows.getView(2, null, questions).findViewById(R.id.layout_textViews).performClick();
        Intent clozeIntent = Shadows.shadowOf(bank).getNextStartedActivity();
        AssignBankWorkQuestionDetailClozeOrReadActivity cloze = started(Robolectric.buildActivity(AssignBankWorkQuestionDetailClozeOrReadActivity.class, clozeIntent));
        // Idling lets the detail screen finish loading before the arrows are used.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // From the first small question, next, next and previous go 1, 2, 3, 2, so the label reads
        // 第2/3小题.
        cloze.findViewById(R.id.btn_next_question).performClick();
        cloze.findViewById(R.id.btn_next_question).performClick();
        cloze.findViewById(R.id.btn_previous_question).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("第2/3小题", ((TextView) cloze.findViewById(R.id.tv_small_question_index)).getText().toString());
    }

    /** A question that cannot go into the picked bag, the login having run out, takes its loading message away. */
    @Test
    public void failedAddToABagTakesItsLoadingMessageAway() {
        AssignWorkQuestionDetailActivity screen = detailOfQuestion5005();
        screen.findViewById(R.id.imgtxt_collect).performClick();
        final ListView list = (ListView) shown(AssignWorkCollectClassifyDialog.class).findViewById(R.id.listview_work_collect_classify);
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() > 0, 10000));
        // The bad token is set only after the bag list has loaded, so only the add is refused.
        api.initUserInfo("run-out", "2001");
        list.performItemClick(null, 0, 0);
        // The click shows a progress dialog at once; the test passes only when the refusal closes
        // it.
        final Dialog loading = shown(ProgressDialog.class);
        assertTrue(loading.isShowing());
        assertTrue(StandIn.idleUntil(() -> !loading.isShowing(), 10000));
    }

    /** A multiple-choice answer written as letters between bars opens its detail screen as it is. */
    @Test
    public void choiceAnswerOfLettersBetweenBarsIsShownOnTheDetail() {
        // Only id, type, content, items and answer are set, with no question number or bank
        // position; the answer B|C must appear unchanged.
        QuestionDetailEntity detail = new QuestionDetailEntity();
        detail.setId("5005");
        detail.setType("2");
        detail.setContent("<p>下列说法正确的是</p>");
        detail.setItems(Arrays.asList("0是正数", "-1是整数", "1/2是分数", "π是有理数"));
        detail.setAnswer("B|C");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssignWorkQuestionDetailActivity.class);
        intent.putExtra("VALUE_QUESTION_DETAIL", detail);
        AssignWorkQuestionDetailActivity screen = started(Robolectric.buildActivity(AssignWorkQuestionDetailActivity.class, intent));
        final TextView answer = (TextView) screen.findViewById(R.id.txt_work_answer_item_sin);
        assertTrue(StandIn.idleUntil(() -> answer.getText().toString().contains("B|C"), 10000));
    }

    /**
     * The first collect bag whose questlibIds array, as JSON text, contains the id; null when no
     * bag holds it.
     */
    private JsonObject bagHolding(String questlibId) {
        for (JsonObject bag : server.state.table("collectBags")) {
            if (bag.getAsJsonArray("questlibIds").toString().contains(questlibId)) {
                return bag;
            }
        }
        return null;
    }

    /** On the bank's collect tab a bag is added, renamed in edit mode, and deleted. */
    @Test
    public void bagIsAddedRenamedDeleted() {
        AssignQuestionBankActivity bank = started(Robolectric.buildActivity(AssignQuestionBankActivity.class, bankIntent()));
        // txt_bank_shoucang opens the collect tab.
        bank.findViewById(R.id.txt_bank_shoucang).performClick();
        CollectBagMainFragment bags = null;
        for (Fragment f : bank.getSupportFragmentManager().getFragments()) {
            bags = f instanceof CollectBagMainFragment ? (CollectBagMainFragment) f : bags;
        }
        final ListView list = (ListView) bags.getView().findViewById(R.id.collect_list_view);
        // One bag at the start, the default 未分类 that is also the one left at the end.
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 1, 10000));

        // add_collect opens the naming dialog that nameBag fills in and confirms.
        bags.getView().findViewById(R.id.add_collect).performClick();
        nameBag("易错题");
        assertTrue(StandIn.idleUntil(() -> list.getAdapter().getCount() == 2, 10000));
        // New bags come after the existing ones in the server table, so this one is name 1.
        assertEquals("易错题", bagNames().get(1));

        // Edit mode gives each row edit and delete buttons, so row 1 is built again to reach them.
        bags.getView().findViewById(R.id.collect_edit).performClick();
        list.getAdapter().getView(1, null, list).findViewById(R.id.item_edit).performClick();
        nameBag("常错题");
        assertTrue(StandIn.idleUntil(() -> bagNames().contains("常错题"), 10000));
        // Renaming changes the existing bag rather than adding another.
        assertFalse(bagNames().contains("易错题"));

        list.getAdapter().getView(1, null, list).findViewById(R.id.item_del).performClick();
        assertTrue(StandIn.idleUntil(() -> bagNames().size() == 1, 10000));
        // Deleting row 1 leaves only the default bag.
        assertEquals("未分类", bagNames().get(0));
    }

    private void nameBag(String name) {
        // The newest naming dialog, since the add and edit buttons each open one.
        Dialog dialog = shown(AssignBankCollectDialog.class);
        ((EditText) dialog.findViewById(R.id.edt_assign_collect_name)).setText(name);
        dialog.findViewById(R.id.btn_sure).performClick();
    }

    private List<String> bagNames() {
        List<String> names = new ArrayList<>();
        // Only t2001's bags, user id 2001, in the table's order.
        for (JsonObject bag : server.state.where("collectBags", "createUser", "2001")) {
            names.add(bag.get("collectName").getAsString());
        }
        return names;
    }

    private Intent bankIntent() {
        // The bank's start intent: textbook 101 数学七年级上册, chapter 1011, grade 7, course 2 and stage
        // 2, with MAIN_TO false.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssignQuestionBankActivity.class);
        intent.putExtra("MAIN_TO", false);
        intent.putExtra("VALUE_GRADE_ID", "7");
        intent.putExtra("VALUE_COURSE_ID", "2");
        intent.putExtra("VALUE_COURSE_ID2", "2");
        intent.putExtra("VALUE_STAGE_ID", "2");
        intent.putExtra("VALUE_TEXT_ID", "101");
        intent.putExtra("VALUE_CATALOG_ID", "1011");
        intent.putExtra("VALUE_CATALOG_NAME", "第一章 有理数");
        intent.putExtra("VALUE_TEXT_NAME", "数学七年级上册");
        intent.putExtra("VALUE_COURSE_NAME", "数学");
        return intent;
    }


    /**
     * A picture topic for after-class homework (as the bank starts it) is made on its
     * screen from an uploaded photo with a single-choice sub-question answered B, listed, and
     * published from its preview to the first class, where a student has it to do; then deleted.
     */
    @Test
    public void pictureTopicIsMadeListedPublishedDeleted() throws Exception {
        // Type 2, as the bank hands it over; the single-choice tab is picked and option B
        // answered, and the uploaded file id comes back.
        MakePicTopicUsefulInfo info = topicInfo(2);
        String photo = makeTopic(info, R.id.tv_single_choice);
        // The sub-question is the row whose parentQuestlibId is the topic's id.
        JsonObject answered = server.state.where("questions", "parentQuestlibId", server.state.get("questions", "content", "看图回答").get("questlibId").getAsString()).get(0);
        // The stored answer is the sub-question's id times 100 plus 2 for B; a sub-question 6001
        // would hold 600102.
        assertEquals(answered.get("questlibId").getAsLong() * 100 + 2, answered.get("questlibAnswer").getAsLong());

        QuestionLibTypeBean type = new QuestionLibTypeBean();
        // Type 9 is the type the picture topics are stored under, as the later lookup in the
        // questions table also relies on.
        type.setType("9");
        QuestionTopicListBean listed = Calls.await(l -> api.queryQuestionByType(type, 10, 1, l));
        QuestionTopicListBean.QuestionListBean.ItemsBean item = listed.getQuestionList().getItems().get(0);
        assertEquals("看图回答", item.getContent());
        // The topic's picture is linked through the download path that carries the uploaded file
        // id.
        assertTrue(item.getContentFiles().contains("/fUpload/FastDownloadServlet?fileId=" + photo));

        AssignWorkTopicPreviewActivity preview = preview(item.getQuestlibId(), info);
        preview.findViewById(R.id.tv_pubish).performClick();
        Dialog publish = shown(AssignPublishDialog.class);
        final ListView classes = (ListView) publish.findViewById(R.id.listview_assign_publish_class);
        assertTrue(StandIn.idleUntil(() -> classes.getAdapter().getCount() == 2, 10000));
        publish.findViewById(R.id.btn_assign_publish_sure).performClick();
        // The published homework is marked isQuestionsPhone 1.
        assertTrue(StandIn.idleUntil(() -> server.state.get("homeworks", "isQuestionsPhone", 1) != null, 10000));

        QuestionLibIdBean which = new QuestionLibIdBean();
        which.setQuestlibIds(String.valueOf(item.getQuestlibId()));
        // Deleting by id leaves the type-9 listing empty, this topic being the only one on the
        // server.
        Calls.<CommonEntity>await(l -> api.delQuestionList(which, l));
        QuestionTopicListBean after = Calls.await(l -> api.queryQuestionByType(type, 10, 1, l));
        assertTrue(after.getQuestionList().getItems().isEmpty());

        // s1003 is in the first class the homework went to.
        assertTrue(todo("s1003").contains("第一章 有理数"));
    }

    /**
     * A picture topic's other publishing: from the class-test screen it starts a class test in
     * the chosen class and opens its running screen; from the preview screen it goes to the
     * class's students as a preview; one with a sub-question to answer in words goes out as
     * neither.
     */
    @Test
    public void pictureTopicGoesOutAsAClassTestOrAPreviewButNotWithAWrittenAnswer() throws Exception {
        // Term year 1, the value the login screen stores, as
        // appLogsTheTeacherInAndListsTheHomework checks.
        Remember.putString("termyearId", "1");
        // Type 3, as the class-test screen hands it over; publishing then starts the test without
        // a class dialog.
        MakePicTopicUsefulInfo inClass = topicInfo(3);
        makeTopic(inClass, R.id.tv_single_choice);
        long topic = server.state.get("questions", "content", "看图回答").get("questlibId").getAsLong();
        preview(topic, inClass).findViewById(R.id.tv_pubish).performClick();
        // The running screen starts after a delay, so nextStarted keeps idling the looper while it
        // looks for it.
        Intent running = nextStarted(ClassTestingActivity.class);
        // The test row carries the class and a homework whose paper holds only the topic.
        JsonObject test = server.state.get("testClasses", "testId", running.getStringExtra("testId"));
        assertEquals("1", test.get("classId").getAsString());
        assertEquals(Arrays.asList(String.valueOf(topic)), State.list(server.state.get("papers", "paperId",
                server.state.get("homeworks", "homeworkId", test.get("homeworkId").getAsString()).get("paperId").getAsString()), "questlibIds"));

        // Type 1, as the preview screen hands it over, with one guide resource 9401 attached.
        MakePicTopicUsefulInfo preClass = topicInfo(1);
        GuideResourceBean resource = new GuideResourceBean();
        resource.setResourceId("9401");
        preClass.setGuideResourceBeanList(Arrays.asList(resource));
        preview(topic, preClass).findViewById(R.id.tv_pubish).performClick();
        // The homework is flagged preClass.
        assertTrue(StandIn.idleUntil(() -> server.state.get("homeworks", "preClass", true) != null, 10000));
        // Student s1001 of class 1 finds it first in the preview list.
        UserEntity student = Calls.await(l -> api.login("s1001", "123456", l));
        api.initUserInfo(student.getToken(), student.getUSERID());
        PrepareClassEntity previews = Calls.await(l -> api.getStudentPreList(1, 10, 1, l));
        assertEquals("第一章 有理数", previews.getData().getPreClassHomeworkList().get(0).getHomeworkName());

        // Back to the teacher before making the next topic.
        UserEntity teacher = Calls.await(l -> api.login("t2001", "123456", l));
        api.initUserInfo(teacher.getToken(), teacher.getUSERID());
        // Tab 0 keeps the default sub-question type, the one answered in words, and no option is
        // tapped.
        makeTopic(topicInfo(2), 0);
        // The second type-9 question is this new topic; the first is the one made above.
        long written = server.state.where("questions", "type", "9").get(1).get("questlibId").getAsLong();
        // The homework count before the refused publish, to show none is added.
        int works = server.state.table("homeworks").size();
        AssignWorkTopicPreviewActivity refused = preview(written, inClass);
        refused.findViewById(R.id.tv_pubish).performClick();
        // Publishing a topic with a written sub-question as a class test is refused with the
        // txt_this_topic_contain_qa toast.
        assertEquals(refused.getString(R.string.txt_this_topic_contain_qa), ShadowToast.getTextOfLatestToast());
        assertEquals(works, server.state.table("homeworks").size());
    }

    /** A picture taken off the grid while it still uploads ends its upload without the upload-failed message. */
    @Test
    public void pictureTakenOffWhileItUploadsIsNoFailure() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssignWorkMakePicTopicActivity.class);
        intent.putExtra("VALUE_MAKE_PICTOPIC_INFO", topicInfo(2));
        AssignWorkMakePicTopicActivity screen = started(Robolectric.buildActivity(AssignWorkMakePicTopicActivity.class, intent));
        AssignWorkTakePicFragment pictures = (AssignWorkTakePicFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_take_pic);
        // An 8 by 8 PNG in a temp file is enough for the picker result.
        File photo = File.createTempFile("topic", ".png");
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
        Intent picked = new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(Arrays.asList(photo.getPath())));
        // Counts every file row, to tell when the upload reaches the server.
        int files = server.state.where("files", row -> true).size();
        // the stand-in answers the upload only once the picture is off the grid
        synchronized (server.state) {
            // The pick, which starts the upload, and the tip click that takes the picture off both
            // run before the lock is released.
            pictures.onActivityResult(PhotoPicker.REQUEST_CODE, Activity.RESULT_OK, picked);
            pictures.onTipClick(0, 2);
        }
        // The upload does arrive; it has to end quietly now that the picture is gone.
        assertTrue(StandIn.idleUntil(() -> server.state.where("files", row -> true).size() > files, 10000));
        String failed = screen.getString(R.string.attachment_image_upload);
        // assertFalse over 2000 ms: the whole wait must pass without the upload-failed toast.
        assertFalse(StandIn.idleUntil(() -> failed.equals(ShadowToast.getTextOfLatestToast()), 2000));
    }

    /** An upload that fails after the user has left the picture-topic screen does not close the app. */
    @Test
    public void uploadFailingAfterTheScreenIsLeftIsNoCrash() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssignWorkMakePicTopicActivity.class);
        intent.putExtra("VALUE_MAKE_PICTOPIC_INFO", topicInfo(2));
        // Kept out of the screens list; the test destroys it itself.
        ActivityController<AssignWorkMakePicTopicActivity> screen = Robolectric.buildActivity(AssignWorkMakePicTopicActivity.class, intent).setup();
        final AssignWorkTakePicFragment pictures = (AssignWorkTakePicFragment) screen.get().getSupportFragmentManager().findFragmentById(R.id.fl_take_pic);
        File photo = File.createTempFile("topic", ".png");
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
        Intent picked = new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(Arrays.asList(photo.getPath())));
        // the server can't be reached, so the upload fails once its tries are over
        server.stop();
        // The upload starts and the screen is destroyed while it is still trying.
        pictures.onActivityResult(PhotoPicker.REQUEST_CODE, Activity.RESULT_OK, picked);
        screen.pause().stop().destroy();
        // Type 4 is the state a picture reaches when the server is down, as
        // failedPictureDeletedInThePreviewLeavesTheGrid shows; the longer 20 s limit gives the
        // tries time to run out, and reaching it without an exception is the pass.
        assertTrue(StandIn.idleUntil(() -> pictures.getTempBitmap().get(0).getType() == 4, 20000));
    }

    /** The picture grid of the picture-topic screen, as the bank opens it. */
    private AssignWorkTakePicFragment topicPictures() {
        // A fresh type-2 screen, registered for teardown.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssignWorkMakePicTopicActivity.class);
        intent.putExtra("VALUE_MAKE_PICTOPIC_INFO", topicInfo(2));
        AssignWorkMakePicTopicActivity screen = started(Robolectric.buildActivity(AssignWorkMakePicTopicActivity.class, intent));
        return (AssignWorkTakePicFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_take_pic);
    }

    /** A picture whose upload failed, deleted in the preview, leaves the grid with the other one. */
    @Test
    public void failedPictureDeletedInThePreviewLeavesTheGrid() throws Exception {
        final AssignWorkTakePicFragment pictures = topicPictures();
        File photo = File.createTempFile("topic", ".png");
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
        Intent picked = new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(Arrays.asList(photo.getPath())));
        pictures.onActivityResult(PhotoPicker.REQUEST_CODE, Activity.RESULT_OK, picked);
        // Type 3 marks an uploaded picture; its path is kept for the preview result.
        assertTrue(StandIn.idleUntil(() -> pictures.getTempBitmap().get(0).getType() == 3, 10000));
        String uploaded = pictures.getTempBitmap().get(0).getImagePath();
        // the second picture goes while the server can't be reached
        server.stop();
        // The same file picked again becomes the second picture, which fails with the server down.
        pictures.onActivityResult(PhotoPicker.REQUEST_CODE, Activity.RESULT_OK, picked);
        assertTrue(StandIn.idleUntil(() -> pictures.getTempBitmap().get(1).getType() == 4, 10000));
        // The preview's result lists only the uploaded path, as if the failed one had been deleted
        // there.
        Intent kept = new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(Arrays.asList(uploaded)));
        pictures.onActivityResult(PhotoPreview.REQUEST_CODE, Activity.RESULT_OK, kept);
        // The grid keeps exactly the uploaded picture.
        assertEquals(1, pictures.getTempBitmap().size());
        assertEquals(uploaded, pictures.getTempBitmap().get(0).getImagePath());
    }

    /** A picked file that is no picture is left out of the grid, and the screen goes on. */
    @Test
    public void pickedFileThatIsNoPictureIsLeftOut() throws Exception {
        AssignWorkTakePicFragment pictures = topicPictures();
        File notes = File.createTempFile("notes", ".jpg");
        // Text bytes under a .jpg name, so the name promises a picture that the content is not.
        new FileOutputStream(notes).write("第一章 笔记".getBytes("UTF-8"));
        // as on a device, the decoder gives no bitmap for it
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        Intent picked = new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(Arrays.asList(notes.getPath())));
        pictures.onActivityResult(PhotoPicker.REQUEST_CODE, Activity.RESULT_OK, picked);
        // Nothing enters the grid, and the pick throws nothing.
        assertTrue(pictures.getTempBitmap().isEmpty());
    }

    /** What the bank, the class-test and the preview screens hand the picture-topic screens (type 2, 3, 1). */
    private MakePicTopicUsefulInfo topicInfo(int type) {
        // Class 1 is the only chosen class; time setting 5, term year 1, textbook 101 with chapter
        // 1011, and course 2 are shared by every picture-topic test.
        MakePicTopicUsefulInfo info = new MakePicTopicUsefulInfo();
        info.setCourseId("2");
        info.setType(type);
        info.setmTextId("101");
        info.setmCatalogId("1011");
        info.setmCatalogName("第一章 有理数");
        info.setmTermYearId("1");
        AddHomeworkClassSendEntity first = new AddHomeworkClassSendEntity();
        first.setClassId("1");
        info.setmChooseClassArray(new ArrayList<>(Arrays.asList(first)));
        info.setmTimeSettingValue(5);
        return info;
    }

    /**
     * Makes a picture topic "看图回答" on its screen: a photo picked and uploaded, the first
     * sub-question's type tab tapped (0 keeps the screen's default) and its option B tapped as
     * the answer, then saved; answers the uploaded picture's file id.
     */
    private String makeTopic(MakePicTopicUsefulInfo info, int typeTab) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssignWorkMakePicTopicActivity.class);
        intent.putExtra("VALUE_MAKE_PICTOPIC_INFO", info);
        AssignWorkMakePicTopicActivity screen = started(Robolectric.buildActivity(AssignWorkMakePicTopicActivity.class, intent));
        final AssignWorkTakePicFragment pictures = (AssignWorkTakePicFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fl_take_pic);
        ((EditText) screen.findViewById(R.id.edt_topic_title)).setText("看图回答");
        File photo = File.createTempFile("topic", ".png");
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream(photo));
        Intent picked = new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(Arrays.asList(photo.getPath())));
        // The pick starts the upload; type 3 marks it done before the sub-question is set.
        pictures.onActivityResult(PhotoPicker.REQUEST_CODE, Activity.RESULT_OK, picked);
        assertTrue(StandIn.idleUntil(() -> pictures.getTempBitmap().get(0).getType() == 3, 10000));
        final RecyclerView questions = (RecyclerView) screen.findViewById(R.id.rcy_question);
        // With typeTab 0 no tab or option is tapped, leaving the screen's default sub-question.
        if (typeTab != 0) {
            questions.getChildAt(0).findViewById(typeTab).performClick();
            // The option grid shows only once a choice tab is on.
            assertTrue(StandIn.idleUntil(() -> questions.getChildAt(0).findViewById(R.id.gv_choice).isShown(), 10000));
            GridView options = (GridView) questions.getChildAt(0).findViewById(R.id.gv_choice);
            // Position 1 is option B.
            options.performItemClick(options.getChildAt(1), 1, 1);
        }
        // tv_pubish opens a confirmation dialog whose sure button saves; the screen finishes once
        // the save is done.
        screen.findViewById(R.id.tv_pubish).performClick();
        shown(AssignMessageNewTipDialog.class).findViewById(R.id.btn_sure).performClick();
        assertTrue(StandIn.idleUntil(screen::isFinishing, 10000));
        // The file id of the first uploaded picture.
        return pictures.getImgList().get(0);
    }

    private AssignWorkTopicPreviewActivity preview(long topic, MakePicTopicUsefulInfo info) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssignWorkTopicPreviewActivity.class);
        // The topic id goes as a string; the info decides which kind of publishing the preview
        // does.
        intent.putExtra("QUESTION_ID", String.valueOf(topic));
        intent.putExtra("VALUE_MAKE_PICTOPIC_INFO", info);
        AssignWorkTopicPreviewActivity preview = started(Robolectric.buildActivity(AssignWorkTopicPreviewActivity.class, intent));
        final TextView title = (TextView) preview.findViewById(R.id.edt_topic_title);
        // Waiting for the loaded title makes sure the topic's data is in before publish is tapped.
        assertTrue(StandIn.idleUntil(() -> "看图回答".equals(title.getText().toString()), 10000));
        return preview;
    }

    /** The next screen started of that type; the screens start theirs after a short delay. */
    private Intent nextStarted(Class<? extends Activity> type) {
        final Intent[] found = new Intent[1];
        assertTrue(StandIn.idleUntil(() -> {
            // Each poll moves the main looper on by 100 ms so delayed starts run.
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // getNextStartedActivity takes the intent off the queue, so intents for other screens
            // are dropped while looking.
            Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                found[0] = next;
            }
            return found[0] != null;
        }, 10000));
        return found[0];
    }

    /** The names of the homework a student has to do. */
    private List<String> todo(String user) {
        // Logs in as the student and leaves the API on that login.
        UserEntity student = Calls.await(l -> api.login(user, "123456", l));
        api.initUserInfo(student.getToken(), student.getUSERID());
        HttpHeadEntity<PendingWork> todo = Calls.await(l -> api.queryWrokPendingList("1", "1", "10", l));
        List<String> names = new ArrayList<>();
        // Homework names in the order the server lists them.
        for (PendingWork.ItemsEntity work : todo.getData().getItems()) {
            names.add(work.getHomeworkName());
        }
        return names;
    }

    /**
     * On the attachment screen a lesson plan is picked from the bank screen, a requirement
     * written, and the homework published to the first class; it is in a student's list.
     */
    @Test
    public void attachmentHomeworkIsMadeFromTheBankAndPublished() {
        // The chapter form the attachment screen starts with: textbook 101, section 10111 1.1
        // 正数和负数, course 2.
        Bundle form = new Bundle();
        form.putString("VALUE_TEXT_ID", "101");
        form.putString("VALUE_TEXT_NAME", "数学七年级上册");
        form.putString("VALUE_CATALOG_ID", "10111");
        form.putString("VALUE_CATALOG_NAME", "1.1 正数和负数");
        form.putString("VALUE_COURSE_ID", "2");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssignAttachmentActivity.class).putExtras(form);
        AssignAttachmentActivity screen = started(Robolectric.buildActivity(AssignAttachmentActivity.class, intent));
        // The bank button starts the file bank for a result; the test starts that screen from the
        // recorded intent.
        screen.findViewById(R.id.btn_attach_bank).performClick();
        Intent toBank = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;

        AssignAttachmentFromBankActivity bank = started(Robolectric.buildActivity(AssignAttachmentFromBankActivity.class, toBank));
        final ListView files = ((PullToRefreshListView) bank.findViewById(R.id.listview_bank_file)).getRefreshableView();
        assertTrue(StandIn.idleUntil(() -> files.getAdapter().getCount() > files.getHeaderViewsCount() + files.getFooterViewsCount(), 10000));
        // The wrapped rows; checking the first file's box chooses it.
        ListAdapter rows = ((HeaderViewListAdapter) files.getAdapter()).getWrappedAdapter();
        ((CheckBox) rows.getView(0, null, files).findViewById(R.id.item_attach_bank_choose)).setChecked(true);
        bank.findViewById(R.id.btn_child).performClick();
        // Robolectric does not pass results between activities, so the bank's result code and
        // intent are delivered to the attachment screen by hand.
        Shadows.shadowOf(screen).receiveResult(toBank, Shadows.shadowOf(bank).getResultCode(), Shadows.shadowOf(bank).getResultIntent());

        ((EditText) screen.findViewById(R.id.edt_attachment_name)).setText("预习有理数");
        ((EditText) screen.findViewById(R.id.edt_attachment_content)).setText("读教案，完成课后练习");
        screen.findViewById(R.id.btn_child).performClick();
        Dialog publish = shown(AssignPublishDialog.class);
        final ListView classes = (ListView) publish.findViewById(R.id.listview_assign_publish_class);
        assertTrue(StandIn.idleUntil(() -> classes.getAdapter().getCount() == 2, 10000));
        publish.findViewById(R.id.btn_assign_publish_sure).performClick();
        // The screen sets result code 112 once publishing is done.
        assertTrue(StandIn.idleUntil(() -> Shadows.shadowOf(screen).getResultCode() == 112, 10000));

        JsonObject row = server.state.get("homeworks", "homeworkName", "预习有理数");
        // The attachment homework is stored with homeworkType 2, the written requirement as
        // content, and the picked file 9401.
        assertEquals("2", row.get("homeworkType").getAsString());
        assertEquals("读教案，完成课后练习", row.get("content").getAsString());
        assertEquals("9401", row.getAsJsonArray("attachments").get(0).getAsJsonObject().get("fileId").getAsString());
        // s1002's first pending homework is this one.
        assertEquals("预习有理数", todo("s1002").get(0));
    }

    /**
     * A picked local file that can no longer be read is taken off the attachment list with a
     * message, so the homework can still be published.
     */
    @Test
    public void unreadableLocalFileIsTakenOffTheAttachmentList() {
        AssignAttachmentActivity screen = started(Robolectric.buildActivity(AssignAttachmentActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AssignAttachmentActivity.class)));
        screen.findViewById(R.id.btn_attach_local).performClick();
        Intent pick = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        Shadows.shadowOf(screen).getNextStartedActivity();
        // A file in the cache dir that is never created, so it cannot be read.
        File gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.pdf");
        // Handed back to the picker request as a file URI.
        Shadows.shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(gone)));
        final ListView files = (ListView) screen.findViewById(R.id.listview_attach_file);
        // The list must end empty, with the local-file error toast shown.
        assertTrue(StandIn.idleUntil(() -> files.getAdapter().getCount() == 0
                && screen.getString(R.string.attachment_local_file_error).equals(ShadowToast.getTextOfLatestToast()), 10000));
    }

    /**
     * The assign-work app's login screen logs the teacher in and opens the main screen,
     * whose all-homework tab lists the teacher's homework with its class, and whose bank button
     * opens the bank on the teacher's textbook with a temporary paper.
     */
    @Test
    public void appLogsTheTeacherInAndListsTheHomework() {
        LoginActivity login = started(Robolectric.buildActivity(LoginActivity.class));
        ((EditText) login.findViewById(R.id.et_userName)).setText("t2001");
        ((EditText) login.findViewById(R.id.et_passWord)).setText("123456");
        // A successful login finishes the login screen and starts the main screen.
        login.findViewById(R.id.bt_login).performClick();
        assertTrue(StandIn.idleUntil(login::isFinishing, 10000));
        Intent toMain = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(AssignWorkMainActivity.class.getName(), toMain.getComponent().getClassName());
        // The login also stores term year 1.
        assertEquals("1", Remember.getString("termyearId", ""));

        AssignWorkMainActivity main = started(Robolectric.buildActivity(AssignWorkMainActivity.class, toMain));
        final TreeView chapters = (TreeView) main.findViewById(R.id.tree_view);
        // The chapter tree fills from the server; its first element is the first chapter.
        assertTrue(StandIn.idleUntil(() -> chapters.getCurrentElements().size() > 0, 10000));
        assertEquals("第一章 有理数", chapters.getCurrentElements().get(0).getTitle());
        // the tree's own first pick loads its list while the tree is hidden; the user picks after
        assertTrue(StandIn.idleUntil(chapters::isShown, 10000));
        // Position 0 picks the first chapter, whose homework then fills the all-homework list.
        chapters.performItemClick(null, 0, 0);
        final ListView works = ((PullToRefreshListView) main.findViewById(R.id.all_work_list)).getRefreshableView();
        assertTrue(StandIn.idleUntil(() -> works.getAdapter() != null
                && works.getAdapter().getCount() > works.getHeaderViewsCount() + works.getFooterViewsCount(), 10000));
        ListAdapter rows = ((HeaderViewListAdapter) works.getAdapter()).getWrappedAdapter();
        View first = rows.getView(0, null, works);
        // The first homework's title is the chapter name followed by 课后作业.
        assertEquals("第一章 有理数 课后作业", ((TextView) first.findViewById(R.id.tv_titleName)).getText().toString());

        main.findViewById(R.id.btn_assign_questionbank).performClick();
        Intent toBank = Shadows.shadowOf(main).getNextStartedActivity();
        // the course the paper is published under: the textbook's school course (mathematics, 2)
        assertEquals("2", toBank.getStringExtra("VALUE_COURSE_ID2"));
        started(Robolectric.buildActivity(AssignQuestionBankActivity.class, toBank));
        // Opening the bank makes a temporary paper, and that paper belongs to textbook 101.
        assertTrue(StandIn.idleUntil(() -> Remember.getInt("VALUE_TEMP_PAGE_ID", -1) != -1, 10000));
        assertEquals("101", server.state.get("papers", "paperId", String.valueOf(Remember.getInt("VALUE_TEMP_PAGE_ID", -1))).get("textId").getAsString());
    }
}
