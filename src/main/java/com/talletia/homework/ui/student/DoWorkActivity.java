/*
 * Runs one student homework session: it fetches the task's questions from the server, reorders
 * them with a second request, and shows one top-level question per ViewPager page through
 * PageFragmentAdapter. Handwriting on subjective pages is drawn on one shared PaintView, and it is
 * saved into the current DoWorkSubjectFragment before the page changes, the screen closes or the
 * overview opens. Answers, image attachments and elapsed time are kept in local database rows
 * keyed by userId and testId, so a reopened session gets its timer and attachments back.
 * Submission starts from the RESULT_OK data that HomeworkOverviewActivity returns, which leads to
 * doCommitHomeWork.
 */
package com.talletia.homework.ui.student;

import com.talletia.homework.Constants;
import com.talletia.homework.ui.FingerGuideActivity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.talletia.api.listener.DataListener;
import com.talletia.homework.R;
import com.talletia.homework.SystemConfig;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.GetQestionLibOrderEntity;
import com.talletia.homework.api.entity.HttpHeadEntity;
import com.talletia.homework.api.entity.QuestionEntity;
import com.talletia.homework.api.entity.SubQuestionEntity;
import com.talletia.homework.api.entity.student.PendingWorkTestList;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.homework.db.dao.StudentAnswerDao;
import com.talletia.homework.db.dao.StudentCommitWorkDao;
import com.talletia.homework.db.entity.StudentAnswer;
import com.talletia.homework.db.entity.StudentCommitWork;
import com.talletia.homework.entity.DoWorkPageEntity;
import com.talletia.homework.service.CommitStudentWorkService;
import com.talletia.homework.ui.HomeworkOverviewActivity;
import com.talletia.homework.ui.adapter.DoWorkPicAttachmentAdapter;
import com.talletia.homework.ui.adapter.ImageAdapter;
import com.talletia.homework.ui.base.PageFragmentAdapter;
import com.talletia.homework.ui.base.PageFragmentInterface;
import com.talletia.homework.ui.fragment.ViewPenFragment;
import com.talletia.homework.ui.student.fragment.DoWorkClozeReadFragment;
import com.talletia.homework.ui.student.fragment.DoWorkObjectFragment;
import com.talletia.homework.ui.student.fragment.DoWorkSubjectFragment;
import com.talletia.homework.ui.view.PaintView;
import com.talletia.homework.ui.view.toolbar.DoWorkToolBar;
import com.talletia.homework.utils.FileUtils;
import com.talletia.homework.utils.ImageUtils;
import com.talletia.homework.utils.TimeUtils;
import com.talletia.homework.utils.TimerUtils;
import com.talletia.homework.utils.ToastCustom;
import com.talletia.homework.utils.ToastUtils;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.AppUtils;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.Remember;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import me.iwf.photopicker.PhotoPickUtils;
import me.iwf.photopicker.PhotoPreview;
import me.iwf.photopicker.PhotoPicker;

public class DoWorkActivity extends BaseActivity implements DoWorkToolBar.DoWorkToolBarListener, TimerUtils.TimerUtilsListener, View.OnClickListener, ViewPager.OnPageChangeListener, DoWorkPicAttachmentAdapter.PicAttachmentCallback, ImageAdapter.ImageAdapterIf {
    private static final String TAG = DoWorkActivity.class.getSimpleName();
    /**
     * Status value in a StudentCommitWork row that doesCommitAgain treats as an earlier failed
     * commit. When it matches, setPreNextButton keeps the commit button visible on every page.
     */
    private static final int COMMIT_FAILED_STATUS = 4;
    /**
     * Request code for HomeworkOverviewActivity. onActivityResult sends its RESULT_OK data to
     * doResultOverView.
     */
    private static final int REQUEST_FOR_OVERVIEW = 900;
    /**
     * Limit in kilobytes that compressAndSaveBitmap's quality loop compares the JPEG size against.
     */
    private static final int MAX_SIZE = 500;
    /**
     * Camera output location. doCapturePhoto sets it and onActivityResult reads it back to find
     * the photo. Because it is static, it is shared by every instance of this activity.
     */
    public static Uri mUri;
    public static Uri outputUri;
    protected ViewPager mViewPager;
    protected PageFragmentAdapter mAdapter;
    /**
     * Holds one DoWorkPageEntity per top-level question, in server order. A pager position indexes
     * this list directly, and getFragment() on an entry gives that page's fragment.
     */
    protected List<PageFragmentInterface> dataList = new ArrayList<PageFragmentInterface>();
    protected boolean lastPageChange = false;
    private TextView tv_testName, tv_timeCount;
    private TextView tv_page;
    protected Button btn_commit;
    private Button btn_previous, btn_next, btn_continue, btn_answer_sheet;
    protected boolean dialogShowing = false;
    protected ImageButton btn_back;
    protected DrawerLayout mDrawerLayout;
    protected PaintView mPaintView;
    protected ImageView btn_slide_inside;
    private String userId;
    private String homeworkId;
    private String testName;
    private String testId;
    /**
     * Elapsed working time for this test. It is restored from the StudentCommitWork row at start,
     * fed into TimerUtils, and written back in onDestroy.
     */
    private long testTimeCount;
    /**
     * Start and end of the working period. setWorkTime formats them as strings on every stored
     * answer when the work is committed.
     */
    private long startdoWorkTime;
    private long enddoWorkTime;
    /**
     * All top-level questions of the task. getQuestionOrder replaces the contents with the
     * server-ordered subset, and every position-based list and page index refers to this list
     * afterwards.
     */
    private ArrayList<QuestionEntity> allChoiceList = new ArrayList<QuestionEntity>();
    private ArrayList<QuestionEntity> singleChoiceList;
    private ArrayList<QuestionEntity> multiChoiceList;
    private ArrayList<QuestionEntity> judgeChoiceList;
    private ArrayList<QuestionEntity> fillInList;
    private ArrayList<QuestionEntity> qaList;
    private ArrayList<QuestionEntity> readList;
    private ArrayList<QuestionEntity> clozeList;
    private String mTestId;
    private String questlibId;
    /**
     * Id and type of the question on the current page, set by initCurrenPage. Attachments added
     * through addToDB, loaded by loadPageImageData and replaced by deleteDataFromDb are all keyed
     * by questlibId.
     */
    private String questlibType;
    private DoWorkToolBar mDoWorkToolBar;
    private TextView mTv_index;
    private RecyclerView mPicRecyclerView;
    private DoWorkPicAttachmentAdapter mPicAdapter;
    /**
     * This list and the next two are parallel, with one entry per answerable item. The entries are
     * the item's id, which is the sub-question id when the question has sub-questions, the index
     * of its top-level question in allChoiceList, and its index among that question's
     * sub-questions or -1. The three lists go to HomeworkOverviewActivity unchanged.
     */
    private ArrayList<String> questLibIdList = new ArrayList<String>();
    private ArrayList<Integer> parentPosList = new ArrayList<>();
    private ArrayList<Integer> subPosList = new ArrayList<Integer>();
    /**
     * Set to false when a drag starts and to true once the pager settles. A false value at idle
     * therefore means a drag ended without changing the page.
     */
    private boolean mIsScrolled;
    private LoadFrameLayout mLoadFrameLayout;
    private AlertDialog attachPicDialog;
    private ViewPager mVp_attach_pic;
    private ImageAdapter mShowBigImageAdapter;
    /**
     * Attachment paths of the current page. The same list object is handed to both the thumbnail
     * adapter and the big-picture ImageAdapter.
     */
    private ArrayList<String> mImgUrlList = new ArrayList<>();
    /**
     * Guard so that only one overview is launched at a time. It is set when the overview starts
     * and cleared when the overview returns either RESULT_OK or RESULT_CANCELED.
     */
    private boolean showOverviewDialog = false;
    /**
     * Marks that the current touch gesture has already saved the pen record, so the save happens
     * once per gesture rather than on every move event.
     */
    private boolean savePenRecord = false;


    @Override
    public int getLayoutId() {
        return R.layout.do_work_layout;
    }

    @Override
    public void initView() {
        //保存最后进入的activity的class
        Remember.putString("last_class", this.getClass().getName());
        mPaintView = (PaintView) findViewById(R.id.pentview);
        mDoWorkToolBar = (DoWorkToolBar) findViewById(R.id.toolbar);
        mTv_index = (TextView) mDoWorkToolBar.findViewById(R.id.tv_do_work_index);
        mPicRecyclerView = (RecyclerView) mDoWorkToolBar.findViewById(R.id.rv_photos);
        // The attachment thumbnails are laid out in a vertical list. This activity is both the
        // context and the PicAttachmentCallback that receives deletions and taps.
        mPicRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPicAdapter = new DoWorkPicAttachmentAdapter(this, this);
        mPicRecyclerView.setAdapter(mPicAdapter);
        mLoadFrameLayout = (LoadFrameLayout) findViewById(R.id.loadFrameLayout);
        tv_testName = (TextView) findViewById(R.id.tv_testName_stu_head);
        tv_timeCount = (TextView) findViewById(R.id.tv_timeCount_stu_head);
        tv_page = (TextView) findViewById(R.id.tv_page);
        btn_back = (ImageButton) findViewById(R.id.btn_back_stu_head);
        btn_commit = (Button) findViewById(R.id.btn_commit_stu_head);
        btn_continue = (Button) findViewById(R.id.btn_continue_stu_head);
        btn_previous = (Button) findViewById(R.id.btn_previous);
        btn_next = (Button) findViewById(R.id.btn_next);
        btn_answer_sheet = (Button) findViewById(R.id.btn_answer_sheet);
        // The commit button starts hidden. setPreNextButton decides its visibility once the pages
        // exist.
        btn_commit.setVisibility(View.GONE);
        // do_work_layout is shared with the teacher's marking screens (BasePageActivity): their
        // title bar views are not shown here.
        for (int teacherView : new int[]{R.id.btn_back, R.id.title, R.id.btn_commit, R.id.btn_next_continue}) {
            findViewById(teacherView).setVisibility(View.GONE);
        }

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        btn_slide_inside = (ImageView) findViewById(R.id.btn_slide_inside);

        mViewPager = (ViewPager) findViewById(R.id.base_viewpager);
        // Two pages on each side stay attached, so neighbouring fragments keep their state while
        // the student moves back and forth.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(this);
        mDoWorkToolBar.setDoWorkToolBarListener(this);
        initShowBigAttachPic();
        // Saves the current page's pen record at the start of each touch gesture, before a swipe
        // can move to another page and reload the shared PaintView. Returning false leaves the
        // touch to the ViewPager, so swiping still works.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {//手指按下
                    saveCurrentFragmentData(null);
                    savePenRecord = true;
                } else if (action == MotionEvent.ACTION_MOVE) {//手指移动
                    // A move event that arrives when no save has been made for this gesture still
                    // triggers exactly one save.
                    if (!savePenRecord) {
                        saveCurrentFragmentData(null);
                        savePenRecord = true;
                    }
                } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_POINTER_UP) {//手指抬起|手指取消|多指中的一指抬起
                    // A pointer-up also clears the flag. A further move within the same
                    // multi-touch gesture therefore saves again.
                    savePenRecord = false;
                }
                return false;
            }
        });

    }

    /**
     * Builds the big-picture dialog once. Its ImageAdapter is given mImgUrlList itself, and this
     * activity acts as its ImageAdapterIf, so onImageClick dismisses the dialog.
     */
    private void initShowBigAttachPic() {
        attachPicDialog = new AlertDialog.Builder(this, R.style.show_big_attach_pic_dialog).create();
        View view = LayoutInflater.from(this).inflate(R.layout.attach_pic_show_layout, null);
        attachPicDialog.setView(view);
        mVp_attach_pic = (ViewPager) view.findViewById(R.id.vp_attach_pic_show);
        mShowBigImageAdapter = new ImageAdapter(mImgUrlList);
        mVp_attach_pic.setAdapter(mShowBigImageAdapter);
        mShowBigImageAdapter.setmImageAdapterIf(this);

    }

    @Override
    public void bindEvents() {
        btn_back.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
        btn_continue.setOnClickListener(this);
        btn_previous.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        btn_answer_sheet.setOnClickListener(this);

        // Registers this activity with the TimerUtils singleton, so onTime refreshes the time
        // label.
        TimerUtils.getInstance().setListener(this);
    }

    @Override
    public void initValues() {
        // An empty string is used when no userId is stored. Database lookups then use that empty
        // id.
        userId = Remember.getString("userId", "");
        testId = getIntent().getStringExtra("testId");
        // When no row or no stored count exists, the field's current value is returned, which is 0
        // on first entry.
        testTimeCount = queryTestTimeCount(userId, testId);//查询本地时间,防止应用崩溃时时间计时丢失
        TimerUtils.getInstance().setTime(testTimeCount);
        homeworkId = getIntent().getStringExtra("homeworkId");//提交作业后,查询所有试题的正确答案和老师批语需要的id字段
        // Starts the chain that ends in page building. It goes from getTaskById to
        // getQuestionOrder and then to initPageData.
        loadHomeWorkData();
    }


    @Override
    public void onClick(View view) {
        // Every button is dispatched inside one try block, so any exception thrown by a branch is
        // only printed.
        try {
            int id = view.getId();
            if (id == R.id.btn_back_stu_head) {
                saveCurrentFragmentData(null);
                finish();
            } else if (id == R.id.btn_commit_stu_head) {//提交作业
                // Without a network, commit shows the network view instead of opening the
                // overview.
                if (!NetUtils.isNetworkAvailable(this)) {
                    ToastUtils.showShort(this, R.string.error_network);
                    mLoadFrameLayout.showNetWorkView();
                } else {
                    //提交之前,保存手笔记录
                    ViewPenFragment targetFragment = dataList.get(mViewPager.getCurrentItem()).getFragment();
                    if (targetFragment instanceof DoWorkSubjectFragment) {
                        handler.sendEmptyMessage(0);
                        saveCurrentFragmentData(new ViewPenFragment.OnSaveListener() {
                            @Override
                            public void onSaveOk(boolean isSuccess) {
                                handler.sendEmptyMessage(1);
                                if (isSuccess) {
                                    Log.e("Mine", "onSaveOk==success==>");
                                } else {
                                    Log.e("Mine", "onSaveOk==not success==>");
                                }
                                goToHomeworkOverviewActivity();
                            }
                        });
                    } else {
                        goToHomeworkOverviewActivity();
                        Log.e("Mine", "response directly==>");
                    }

                }
            } else if (id == R.id.btn_continue_stu_head) {
                saveCurrentFragmentData(null);
                finish();
            } else if (id == R.id.btn_previous) {
                //一定要判断 点击事件的执行时机.

                if (AppUtils.isUsefulClick()) {

                    // Stays at index 0 or above. The pen record is saved before moving because the
                    // PaintView is shared between pages and initCurrenPage refills it for the new
                    // page.
                    if (mViewPager != null) {
                        if (mViewPager.getCurrentItem() - 1 >= 0) {
                            saveCurrentFragmentData(null);
                            mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                        }
                    }
                    MobclickAgent.onEvent(this, "ID_WORK_OQ_LAST/NEXT");
                }

            } else if (id == R.id.btn_next) {
                //一定要判断 点击事件的执行时机.
                if (AppUtils.isUsefulClick()) {

                    if (mViewPager != null && mAdapter != null) {
                        // Moves only while a later page exists, with the same save-before-move
                        // order as the previous button.
                        if (mViewPager.getCurrentItem() + 1 < mAdapter.getCount()) {
                            saveCurrentFragmentData(null);
                            mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                        }
                    }
                    MobclickAgent.onEvent(this, "ID_WORK_OQ_LAST/NEXT");
                }
            } else if (id == R.id.btn_answer_sheet) {
                // Unlike commit, the answer sheet starts the save and opens the overview at once,
                // without waiting for onSaveOk.
                saveCurrentFragmentData(null);
                goToHomeworkOverviewActivity();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * 跳转到概览页面
     */
    private void goToHomeworkOverviewActivity() {
        // Later calls are ignored until onActivityResult resets the flag. The Bundle carries the
        // three parallel item lists and the ids. The overview answers with TO_POSITION,
        // TO_SUB_POSITION and COMMIT_OR_NOT, which doResultOverView reads.
        if (!showOverviewDialog) {
            showOverviewDialog = true;
            Intent intent = new Intent(this, HomeworkOverviewActivity.class);
            Bundle b = new Bundle();
            b.putStringArrayList("questLibIdList", questLibIdList);
            b.putIntegerArrayList("parentPosList", parentPosList);
            b.putIntegerArrayList("subPosList", subPosList);
            b.putString("userId", userId);
            b.putString("testId", testId);
            intent.putExtras(b);
            startActivityForResult(intent, REQUEST_FOR_OVERVIEW);
            MobclickAgent.onEvent(this, "ID_WORK_SQ_AS");
        }

    }

    @Override
    public void onBackPressed() {
        Log.d(TAG, "onBackPressed =");
        saveCurrentFragmentData(null);
        super.onBackPressed();
    }

    private int pageIndex;

    /**
     * Only DoWorkSubjectFragment pages hold pen records. On any other page nothing is saved and
     * the listener is never called, so callers that need the callback check the fragment type
     * first.
     */
    private void saveCurrentFragmentData(ViewPenFragment.OnSaveListener listener) {
        pageIndex = mViewPager.getCurrentItem();
        int size = dataList.size();
        if (size > 0 && pageIndex <= size && pageIndex >= 0) {
            ViewPenFragment fragment = dataList.get(pageIndex).getFragment();
            if (fragment instanceof DoWorkSubjectFragment) {
                DoWorkSubjectFragment svpFragment = (DoWorkSubjectFragment) fragment;
                svpFragment.savePenRecord(mPaintView, listener);

            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    //辅助线程处理子线程跟ui线程的通讯
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showLoadingDialog(getString(R.string.loading_saveAndQuery));
                    break;
                case 1:
                    dismissLoadingDailog();
                    break;
            }
        }
    };
    /**
     * True when the last commit of this test failed. It is read before the pages are built, so
     * setPreNextButton sees it from the first page on.
     */
    private boolean doesCmtAgn = false;
    /**
     * Taken from the do_work_crash intent extra. When it is true, onDestroy reopens
     * MainStudentActivity.
     */
    private boolean mDoWorkCrash = false;

    /**
     * 获取数据
     */
    private void loadHomeWorkData() {
        try {
            if (!NetUtils.isNetworkAvailable(this)) {
                mLoadFrameLayout.showNetWorkView();
            } else {
                mLoadFrameLayout.showLoadingView();
                // Both flags are set before the request goes out, so they are ready when the
                // response builds the pages.
                mDoWorkCrash = getIntent().getBooleanExtra("do_work_crash", false);
                //查询数据库,是否有上次提交未成功的记录
                doesCmtAgn = doesCommitAgain(userId, testId);
                HomeWorkApi.build().getTaskById("" + testId, new ApiListener<HttpHeadEntity<PendingWorkTestList>>(this) {

                    @Override
                    public void onSuccess(HttpHeadEntity<PendingWorkTestList> result) {
                        // A response without data shows the empty view, and no pages are built.
                        if (result.getData() != null) {
                            testName = result.getData().getHomeworkName();
                            tv_testName.setText(testName);
                            // Clearing first keeps a repeated load from adding the same questions
                            // twice.
                            allChoiceList.clear();
                            allChoiceList.addAll(result.getData().getQuestionLists());
                            // Pages are built only after the ordering request returns, never from
                            // this first response alone.
                            getQuestionOrder();
                        } else {
                            mLoadFrameLayout.showEmptyView();
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        super.onError(error);
                        mLoadFrameLayout.showErrorView();
                        TimerUtils.getInstance().stopTime();
                    }
                });
            }
        } catch (Exception e) {

        }
    }

    private void getQuestionOrder() {
        // Asks for a questlibOrder per question id. On success it sorts the beans, picks the
        // questions in that order, builds the parallel item lists, creates the pages and stores
        // blank answer rows. If isSuccess is not "true" or the data is empty, none of this
        // happens.
        HomeWorkApi.build().getQestionLibOrder(testId, homeworkId, new DataListener<GetQestionLibOrderEntity>() {
            @Override
            public void onSuccess(GetQestionLibOrderEntity getQestionLibOrderEntity) {
                if (getQestionLibOrderEntity != null && getQestionLibOrderEntity.getIsSuccess().equals("true")) {
                    List<GetQestionLibOrderEntity.DataBean> data = getQestionLibOrderEntity.getData();
                    if (data != null && !data.isEmpty()) {
                        sortEntity(data);
                        ArrayList<QuestionEntity> temp = new ArrayList<>();
                        for (GetQestionLibOrderEntity.DataBean bean : data) {
                            for (int i = 0; i < allChoiceList.size(); i++) {
                                // A question is added once for each bean whose id matches it, and
                                // questions with no matching bean drop out of allChoiceList.
                                // Example: bean ids [12, 7] and questions [7, 12, 30] give [12,
                                // 7].
                                if (bean.getQuestlibId() == Integer.valueOf(allChoiceList.get(i).getQuestlibId())) {
                                    temp.add(allChoiceList.get(i));
                                }
                            }
                        }
                        allChoiceList.clear();
                        allChoiceList.addAll(temp);
                        // Example: question A has no sub-questions and question B has three. The
                        // ids become [A, B1, B2, B3], the parent positions [0, 1, 1, 1] and the
                        // sub positions [-1, 0, 1, 2].
                        for (int i = 0; i < allChoiceList.size(); i++) {
                            List<SubQuestionEntity> subQuestions = allChoiceList.get(i).getSubQuestions();
                            if (subQuestions != null && subQuestions.size() > 0) {
                                for (int j = 0; j < subQuestions.size(); j++) {
                                    questLibIdList.add("" + subQuestions.get(j).getQuestlibId());
                                    parentPosList.add(i);
                                    subPosList.add(j);
                                }
                            } else {
                                questLibIdList.add(allChoiceList.get(i).getQuestlibId());
                                parentPosList.add(i);
                                subPosList.add(-1);
                            }
                        }
                        initPageData();
                        // Runs after the pages exist and writes on a background thread, so page
                        // display does not wait for the database.
                        saveTestToDb();
                        // Only the enabled state is set here. Visibility stays under
                        // setPreNextButton's control.
                        btn_commit.setEnabled(true);
                        mLoadFrameLayout.showContentView();
                    }
                }
            }

            // Errors replace the loading view with the error view and stop the timer, as a failed
            // task load does.
            @Override
            public void onError(VolleyError volleyError) {
                mLoadFrameLayout.showErrorView();
                TimerUtils.getInstance().stopTime();
            }
        });
    }

    /**
     * The TreeMap orders beans by questlibOrder, lowest first. The list is rewritten only when the
     * map is as large as the list, that is, when every order value is distinct. Otherwise the list
     * keeps the order it was received in. Example: orders 3, 1, 2 become 1, 2, 3.
     */
    private void sortEntity(List<GetQestionLibOrderEntity.DataBean> data) {
        Map<Integer, GetQestionLibOrderEntity.DataBean> sort = new TreeMap<>();
        for (GetQestionLibOrderEntity.DataBean bean : data) {
            sort.put(bean.getQuestlibOrder(), bean);
        }
        Iterator<Map.Entry<Integer, GetQestionLibOrderEntity.DataBean>> iterator = sort.entrySet().iterator();
        if (sort.size() >= data.size()) {
            data.clear();
            while (iterator.hasNext()) {
                data.add(iterator.next().getValue());
            }
        }
    }

    /**
     * Inserts one StudentAnswer per top-level question that has no row yet. Rows from an earlier
     * session, with their answers and attachments, are left untouched. Sub-questions get no rows
     * here.
     */
    private void saveTestToDb() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                StudentAnswerDao dao = WorkDBManager.newSession().getStudentAnswerDao();
                for (QuestionEntity ques : allChoiceList) {
                    StudentAnswer oldAnswer = dao.queryQuestionAnswer(userId, testId, ques.getQuestlibId());
                    if (oldAnswer == null) {
                        StudentAnswer answer = new StudentAnswer();
                        answer.setUserId(userId);
                        answer.setTestId(testId);
                        answer.setQuestlibId(ques.getQuestlibId());
                        answer.setQuestType(ques.getType());
                        answer.setStudentAnswer(ques.getStuAnswer());
                        dao.insert(answer);
                    }
                }

                return null;
            }
        }.execute();
    }

    /**
     * Returns true only when a row exists, its status is not null, and the status equals
     * COMMIT_FAILED_STATUS. The query runs synchronously on the calling thread.
     */
    private boolean doesCommitAgain(String userId, String testId) {
        StudentCommitWorkDao workDao = WorkDBManager.newSession().getStudentCommitWorkDao();
        StudentCommitWork work = workDao.queryWorkToCommit(userId, testId);
        return work != null && work.getStatus() != null && COMMIT_FAILED_STATUS == work.getStatus();
    }

    /**
     * Shows the 1-based number of the current answerable item and the total count. Questions of
     * type 7 or 8 count once per sub-question, and every other question counts once. Example:
     * types [1, 7 with 3 subs, 2] give a total of 5, and showPageIndex(1, 1) counts 1 for question
     * 0 plus 2 inside question 1, which is item 3 of 5. For a question not of type 7 or 8,
     * subPosition has no effect.
     */
    public void showPageIndex(int parentPosition, int subPosition) {
        if (allChoiceList == null || allChoiceList.size() == 0)
            return;
        // Only the size of this flat list is used, so each placeholder entry carries just the
        // type.
        List<QuestionEntity> allSmallQuestionList = new ArrayList<QuestionEntity>();
        for (int i = 0; i < allChoiceList.size(); i++) {
            String type = allChoiceList.get(i).getType();
            if ("7".equals(type) || "8".equals(type)) {
                List<SubQuestionEntity> subQuestions = allChoiceList.get(i).getSubQuestions();
                for (int j = 0; j < subQuestions.size(); j++) {
                    QuestionEntity entity = new QuestionEntity();
                    entity.setType(type);
                    allSmallQuestionList.add(entity);
                }
            } else {
                QuestionEntity entity = new QuestionEntity();
                entity.setType(type);
                allSmallQuestionList.add(entity);
            }
        }

        int curPageIndex = 0;
        for (int i = 0; i < allChoiceList.size(); i++) {
            String type = allChoiceList.get(i).getType();
            if ("7".equals(type) || "8".equals(type)) {
                for (int j = 0; j < allChoiceList.get(i).getSubQuestions().size(); j++) {
                    curPageIndex += 1;
                    if (subPosition == j && parentPosition == i)
                        break;
                }
            } else {
                curPageIndex += 1;
            }
            if (parentPosition == i)
                break;
        }
        int allSmallQuestionCount = allSmallQuestionList.size();
        tv_page.setText(String.format(getString(R.string.txt_page_index), curPageIndex, allSmallQuestionCount));
        mTv_index.setText(String.format(getString(R.string.bottom_page_index), curPageIndex, allSmallQuestionCount));

    }

    /**
     * Creates one DoWorkPageEntity per top-level question, each with its position, the page count
     * and the ids, and then attaches the adapter at page 0. The first page is set up by posting
     * initCurrenPage(0) to the pager's queue, so it runs after the pager has handled the new
     * adapter rather than relying on a page-selected callback for the first page.
     */
    private void initPageData() {
        showPageIndex(0, 0);
        for (int i = 0; i < allChoiceList.size(); i++) {
            DoWorkPageEntity stuPageEntity = new DoWorkPageEntity();
            stuPageEntity.setQuestionEntity(allChoiceList.get(i));
            stuPageEntity.setPagePosition(i);
            stuPageEntity.setPageCount(allChoiceList.size());
            stuPageEntity.setTestId(testId);
            stuPageEntity.setUserId(userId);
            dataList.add(stuPageEntity);
        }
        mAdapter = new PageFragmentAdapter(getSupportFragmentManager(), dataList);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(0);
        setPreNextButton(0);
        try {//get type and set bottom button visible
            DoWorkPageEntity pageData = (DoWorkPageEntity) dataList.get(0);
            questlibType = pageData.getQuestionEntity().getType();
            int type = Integer.parseInt(questlibType);
            // Question types 4 through 6 show the drawing toolbar, and all others hide it.
            // Example: type "5" shows it and type "7" hides it. A type that is not a number throws
            // here and is only printed.
            if (type > 3 && type < 7) {
                mDoWorkToolBar.setVisibility(View.VISIBLE);
            } else {
                mDoWorkToolBar.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                initCurrenPage(0);

            }
        });

    }

    /**
     * The steps run in order on the calling thread. It stamps the end time, writes start and end
     * times onto every stored answer of this test, starts CommitStudentWorkService, sets the
     * commit row's status to 0 (inserting the row if none exists), and closes the screen. Any
     * exception goes up to doResultOverView's catch.
     */
    private void doCommitHomeWork() {
        enddoWorkTime = System.currentTimeMillis();
        StudentAnswerDao dao = WorkDBManager.newSession().getStudentAnswerDao();
        List<StudentAnswer> answers = dao.queryWorkAnswers(userId, testId);
        if (answers != null && answers.size() > 0) {
            setWorkTime(answers);
            for (StudentAnswer answer : answers) {
                dao.update(answer);
            }
        }
        Intent workIntent = new Intent(this, CommitStudentWorkService.class);
        workIntent.putExtra("testId", testId);
        workIntent.putExtra("testType", "1");
        startService(workIntent);

        Log.e(TAG, "isExisted ==userId=" + userId + " testId=" + testId);
        StudentCommitWorkDao workDao = WorkDBManager.newSession().getStudentCommitWorkDao();
        if (!workDao.isExisted(userId, testId)) {
            StudentCommitWork work = new StudentCommitWork();
            work.setUserId(userId);
            work.setTestId(testId);
            work.setTestType("2");
            work.setStatus(0);
            workDao.insert(work);
        } else {
            StudentCommitWork old_work = workDao.queryWorkToCommit(userId, testId);
            old_work.setStatus(0);
            workDao.update(old_work);
        }

        finish();

    }

    /**
     * Both times are formatted once as "yyyy-MM-dd HH:mm:ss", and every answer gets the same pair.
     */
    private void setWorkTime(List<StudentAnswer> answers) {

        String stTimeStr = TimeUtils.longToString(startdoWorkTime, "yyyy-MM-dd HH:mm:ss");
        String endTimeStr = TimeUtils.longToString(enddoWorkTime, "yyyy-MM-dd HH:mm:ss");
        for (int i = 0; i < answers.size(); i++) {
            answers.get(i).setStartTime(stTimeStr);
            answers.get(i).setEndTime(endTimeStr);

        }

    }

    /**
     * After a failed commit, only the commit button is changed, and the previous and next buttons
     * keep their current state. Otherwise, with 5 pages, position 0 shows only next, position 4
     * shows previous and commit, and position 2 shows both arrows. A single page shows only
     * commit.
     */
    private void setPreNextButton(int position) {
        //如果这张试卷之前提交失败,显示提交按钮
        if (doesCmtAgn) {
            btn_commit.setVisibility(View.VISIBLE);
        } else {
            if (mAdapter.getCount() == 1) {
                btn_previous.setVisibility(View.GONE);
                btn_next.setVisibility(View.GONE);
                btn_commit.setVisibility(View.VISIBLE);
            } else if (position == 0 && mAdapter.getCount() > 1) {
                btn_previous.setVisibility(View.GONE);
                btn_next.setVisibility(View.VISIBLE);
                btn_commit.setVisibility(View.GONE);
            } else if (position == mAdapter.getCount() - 1 && mAdapter.getCount() > 1) {
                btn_previous.setVisibility(View.VISIBLE);
                btn_next.setVisibility(View.GONE);
                btn_commit.setVisibility(View.VISIBLE);
            } else {
                btn_previous.setVisibility(View.VISIBLE);
                btn_next.setVisibility(View.VISIBLE);
                btn_commit.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public void onPageSelected(int position) {
        initCurrenPage(position);
    }


    /**
     * Takes the page index from mViewPager.getCurrentItem(). The position argument is used only to
     * fetch the fragment whose inner pager gives the sub-question index. It then updates the
     * counters, buttons, current question id and type, and drawing tools, restores the page's pen
     * record into the shared PaintView, and reloads that question's attachments.
     */
    private void initCurrenPage(int position) {
        try {
            int curPageIndex = mViewPager.getCurrentItem();
            int subPosition = 0;
            // instantiateItem returns the fragment already attached at this position, or creates
            // it. A cloze or reading page reports the sub-question index its inner pager currently
            // shows.
            Fragment targetFragment = (Fragment) mAdapter.instantiateItem(mViewPager, position);
            if (targetFragment != null && targetFragment instanceof DoWorkClozeReadFragment) {
                subPosition = ((DoWorkClozeReadFragment) targetFragment).mSmallQuestionVP
                        .getCurrentItem();
            }

            showPageIndex(curPageIndex, subPosition);
            setPreNextButton(curPageIndex);
            DoWorkPageEntity pageData = (DoWorkPageEntity) dataList.get(curPageIndex);
            questlibId = pageData.getQuestionEntity().getQuestlibId();
            questlibType = pageData.getQuestionEntity().getType();
            int type = Integer.parseInt(questlibType);
            if (type > 3 && type < 7) {
                mDoWorkToolBar.setVisibility(View.VISIBLE);
                mPaintView.setVisibility(View.VISIBLE);
            } else {
                mPaintView.setVisibility(View.GONE);
                mDoWorkToolBar.setVisibility(View.GONE);
            }
            if (pageData.getFragment() instanceof DoWorkSubjectFragment) {
                DoWorkSubjectFragment subFragment = (DoWorkSubjectFragment) pageData.getFragment();
                subFragment.recoveryPenRecord(mPaintView);
            }

            loadPageImageData();

        } catch (Exception e) {
            Log.e(TAG, "Exception =" + e.getMessage());
        }
    }

    /**
     * A swipe that changes page goes from dragging (false) to settling (true) to idle, and nothing
     * happens. A drag that cannot move, past the last or first page, goes from dragging straight
     * to idle with the flag still false. That opens the overview or shows the first-page hint. On
     * a one-page test both happen.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        try {
            switch (state) {
                case ViewPager.SCROLL_STATE_DRAGGING:
                    mIsScrolled = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    mIsScrolled = true;
                    break;
                case ViewPager.SCROLL_STATE_IDLE:
                    // 当视图在最后一个时,并且是拖动状态(没有发生翻页)
                    if (mAdapter != null) {
                        if (mViewPager.getCurrentItem() == mAdapter.getCount() - 1 && mIsScrolled == false) {
                            doLastPage();
                        }
                        // 当视图在第一个时
                        if (mViewPager.getCurrentItem() == 0 && mIsScrolled == false) {
                            doFirstPageChange();
                        }
                    }
                    // Setting the flag to true at idle keeps a later idle that has no drag before
                    // it, such as the end of a programmatic scroll, from triggering these actions.
                    mIsScrolled = true;
                    break;
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception =" + e.getMessage());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    //跳转到全部作答
    public void doLastPage() {
        if (dataList.get(mViewPager.getCurrentItem()).getFragment() instanceof DoWorkObjectFragment) {//选择题
            goToHomeworkOverviewActivity();
        } else if (dataList.get(mViewPager.getCurrentItem()).getFragment() instanceof DoWorkClozeReadFragment) {//完型
            goToHomeworkOverviewActivity();
        } else {
            saveCurrentFragmentData(new ViewPenFragment.OnSaveListener() {
                @Override
                public void onSaveOk(boolean isSuccess) {
                    if (isSuccess) {
                        Log.e("Mine", "doLastPage==>saveSuccess");
                    } else {
                        Log.e("Mine", "doLastPage==>saveFailed");
                    }
                    goToHomeworkOverviewActivity();
                }
            });//问答题
        }

    }

    private void doFirstPageChange() {
        // 首页——向左滑动，滚动到第一个的 toast提示
        ToastUtils.showLong(this, R.string.firstPageChagneTips);

    }


    /**
     * The timer starts on every resume and continues from the time it already holds.
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Back-dates the start so the timer's elapsed time counts as already worked. Example: 600000
        // ms passed means the start is now minus ten minutes.
        long time = TimerUtils.getInstance().getPassedTime();
        startdoWorkTime = System.currentTimeMillis() - time;
        TimerUtils.getInstance().startTime();


        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();


        MobclickAgent.onPause(this);
    }


    /**
     * Also writes the result into the testTimeCount field. The caller then hands it to TimerUtils.
     */
    private long queryTestTimeCount(String userId, String testId) {

        //根据 studentId和testId从数据库中取 studentTest对象 get :TestTimeCount
        StudentCommitWorkDao dao = WorkDBManager.newSession().getStudentCommitWorkDao();
        StudentCommitWork old_commitWork = dao.queryWorkToCommit(userId, testId);
        if (old_commitWork != null) {
            testTimeCount = old_commitWork.getTestTimeCount() != null ? old_commitWork.getTestTimeCount() : testTimeCount;
        }
        return testTimeCount;
    }

    /**
     * The elapsed time is taken from the timer before clearTime resets the singleton. The next
     * session then starts from the stored value through initValues.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        testTimeCount = TimerUtils.getInstance().getPassedTime();
        saveTestTime(testTimeCount);
        TimerUtils.getInstance().clearTime();
        // 应用崩溃后,恢复应用
        if (mDoWorkCrash) {
            Intent intent = new Intent(this, MainStudentActivity.class);
            startActivity(intent);
        }

    }

    /**
     * Updates the stored count on an existing row. Otherwise it inserts a row holding only the ids
     * and the count. Such a new row has no status, so doesCommitAgain returns false for it.
     */
    private void saveTestTime(long testTimeCount) {
        StudentCommitWorkDao dao = WorkDBManager.newSession().getStudentCommitWorkDao();
        StudentCommitWork old_commitWork = dao.queryWorkToCommit(userId, testId);
        if (old_commitWork != null) {
            //如果存在则更新时间
            old_commitWork.setTestTimeCount(testTimeCount);
            dao.update(old_commitWork);
        } else {
            //如果不存在, 则添加到数据库中
            if (userId != null && testId != null) {
                StudentCommitWork new_commitWork = new StudentCommitWork();
                new_commitWork.setUserId(userId);
                new_commitWork.setTestId(testId);
                new_commitWork.setTestTimeCount(testTimeCount);
                dao.insert(new_commitWork);
            }
        }
        Log.e("Mine", "saveTestTime==>userId: " + userId + "testId: " + testId + ";" + "testTimeCount :  " + testTimeCount);
    }


    /**
     * The timer may call back off the main thread, so the label is updated through runOnUiThread.
     * The text comes from getShowTime, not from passedTime.
     */
    @Override
    public void onTime(long passedTime) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_timeCount.setText(TimerUtils.getInstance().getShowTime());
            }
        });

    }

    /**
     * Any RESULT_CANCELED clears the overview guard, including a cancelled camera or picker. The
     * camera branch reads the static mUri, because the photo was written to the EXTRA_OUTPUT
     * location chosen in doCapturePhoto.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 相机
                case Constants.REQUEST_CODE_IMAGE_CAMERA:
                    String realFilePath = ImageUtils.getRealFilePath(getApplicationContext(), mUri);
                    showImgToView(realFilePath);
                    break;
                case REQUEST_FOR_OVERVIEW:
                    doResultOverView(data);
                    break;
                // 相册选图及预览
                case PhotoPicker.REQUEST_CODE:
                case PhotoPreview.REQUEST_CODE:
                    updateAlbum(requestCode, resultCode, data);
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {//返回键取消了Overview界面
            showOverviewDialog = false;
        }
    }

    /**
     * Only the first picked photo is used, which matches the single-photo limit set in
     * doPickPhoto.
     */
    private void updateAlbum(int requestCode, int resultCode, Intent data) {
        PhotoPickUtils.onActivityResult(requestCode, resultCode, data, new PhotoPickUtils.PickHandler() {
            @Override
            public void onPickSuccess(ArrayList<String> photos) {
                if (photos != null && photos.size() > 0) {
                    showImgToView(photos.get(0));
                }
            }

            @Override
            public void onPreviewBack(ArrayList<String> photos) {
            }

            @Override
            public void onPickFail(String error) {
                Toast.makeText(DoWorkActivity.this, error, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onPickCancle() {
            }
        });
    }

    private void handleImageBeforeKitKat(Intent data) {
        Uri uri = data.getData();
        String imagePath = ImageUtils.getImagePath(getApplicationContext(), uri, null);
        showImgToView(imagePath);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void handleImageOnKitKat(Intent data) {
        String imagePath = ImageUtils.getImageOnKitKat(data, getApplicationContext());
        showImgToView(imagePath);
    }

    /**
     * A null or empty path is ignored, so no empty attachment entry is stored.
     */
    private void showImgToView(String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {
            addImage(imagePath);
        }
    }

    /**
     * TO_POSITION defaults to 0, and -1 means no jump. TO_SUB_POSITION is applied only when the
     * target page is a cloze or reading fragment. If a commit is requested and throws, a toast
     * asks the student to retry, the commit button is shown and the pager jumps to the last page.
     */
    private void doResultOverView(Intent data) {
        showOverviewDialog = false;
        if (data.getIntExtra("TO_POSITION", 0) > -1) {
            mViewPager.setCurrentItem(data.getIntExtra("TO_POSITION", 0));
            if (data.getIntExtra("TO_SUB_POSITION", 0) > -1) {
                Fragment targetFragment = dataList.get(data.getIntExtra("TO_POSITION", 0)).getFragment();
                if (targetFragment != null && targetFragment instanceof DoWorkClozeReadFragment) {
                    ((DoWorkClozeReadFragment) targetFragment).mSmallQuestionVP
                            .setCurrentItem(data.getIntExtra("TO_SUB_POSITION", 0));
                }
            }
        }
        boolean commitOrNOt = data.getBooleanExtra("COMMIT_OR_NOT", false);
        if (commitOrNOt) {
            try {
                doCommitHomeWork();
            } catch (Exception e) {
                ToastCustom.showToast(getApplicationContext(), getString(R.string.commiting_work_exceptionAndTry),
                        null, getResources().getDrawable(R.drawable.week_test_assing_icon_ok));
                btn_commit.setVisibility(View.VISIBLE);
                if (mViewPager != null && mAdapter != null) {
                    mViewPager.setCurrentItem(mAdapter.getCount() - 1);
                }
            }
        }
    }

    private String compressAndSaveBitmap(String path) {
        //压缩并保存图片

        String compressdPicPath = "";
        //获取屏幕宽高
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        Bitmap bitmap = resizeImg(path, width, height);
        if (bitmap != null) {
            //保存bitmap
            String oldName = path.substring(path.lastIndexOf("/"), path.lastIndexOf("."));
            String name = oldName + "_cpr.jpg";
            String saveDir = SystemConfig.PHOTO_PATH + "/compress";
            File dir = new File(saveDir);
            if (!dir.exists()) {
                dir.mkdir();
            }
            File file = new File(saveDir, name);

            //质量压缩方法
            // 配置用户存放压缩文件的输出流
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            //质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
            int options = 100;
            //循环判断如果压缩后图片是否大于500kb,大于继续压缩
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            Log.e("Mine", "before compress: " + baos.toByteArray().length / 1024 + " K");
            while (baos.toByteArray().length / 1024 > MAX_SIZE) {
                //重置baos即清空baos
                baos.reset();
                //每次质量降低10,把压缩后的数据存放到baos中
                options -= 10;
                if (options < 11) {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                    break;
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                }
            }
            Log.e("Mine", "after compress: " + baos.toByteArray().length / 1024 + " K");
            try {
                FileOutputStream out = new FileOutputStream(file);
                out.write(baos.toByteArray());
                out.flush();
                out.close();
                compressdPicPath = "file://" + file.getAbsolutePath();
                Log.e("Mine", "compressdPicPath==>" + compressdPicPath);
                File oldFile = new File(path);
                if (oldFile.exists()) {
                    oldFile.delete();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return compressdPicPath;
    }

    private Bitmap resizeImg(String url, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(url, options);
        int w = options.outWidth;
        int h = options.outHeight;
        int sampleSzie = 1;
        while ((w / sampleSzie > width) || (h / sampleSzie > height)) {
            sampleSzie *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSzie;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(url, options);
    }

    /**
     * Adds the path to the shared list, hands that list to the thumbnail adapter, and appends
     * "path," to the current question's attachment string.
     */
    private void addImage(String imagePath) {
        //添加多个照片到adapter
        mImgUrlList.add(imagePath);
        mPicAdapter.setImgUrlList(mImgUrlList);
        //保存到数据库
        addToDB(imagePath + ",", questlibType, questlibId);

    }

    /**
     * The attachment string is a sequence of paths, each followed by a comma. Example: "a.jpg,"
     * plus b.jpg becomes "a.jpg,b.jpg,". split(",") in loadPageImageData drops the trailing empty
     * piece. A question without a row gets a new one that holds only this attachment and its type.
     */
    private void addToDB(String savePath, String type, String questlibId) {
        StudentAnswerDao dao = WorkDBManager.newSession().getStudentAnswerDao();
        StudentAnswer oldAnswer = dao.queryQuestionAnswer(userId, testId, questlibId);
        if (oldAnswer != null) {
            String attachments = oldAnswer.getImageAttachments();
            if (!TextUtils.isEmpty(attachments)) {
                attachments += savePath;
            } else {
                attachments = savePath;
            }
            oldAnswer.setImageAttachments(attachments);
            dao.update(oldAnswer);
        } else {
            StudentAnswer answer = new StudentAnswer();
            answer.setUserId(userId);
            answer.setTestId(testId);
            answer.setQuestlibId(questlibId);
            answer.setImageAttachments(savePath);
            answer.setQuestType(type);
            dao.insert(answer);
        }

    }

    /**
     * The list is cleared at once, read from the database off the UI thread and refilled on it.
     * The adapter receives null when the page has no attachments.
     */
    private void loadPageImageData() {
        mImgUrlList.clear();
        new AsyncTask<Void, Void, List<String>>() {
            @Override
            protected List<String> doInBackground(Void... params) {
                StudentAnswerDao dao = WorkDBManager.newSession().getStudentAnswerDao();
                // Without a test id or a current question id, no query runs and the page shows no
                // attachments.
                if (!TextUtils.isEmpty(testId) && !TextUtils.isEmpty(questlibId)) {
                    StudentAnswer answer = dao.queryQuestionAnswer(userId, testId, questlibId);
                    if (answer != null) {
                        String attachmentStr = answer.getImageAttachments();
                        if (!TextUtils.isEmpty(attachmentStr)) {
                            String[] attachments = attachmentStr.split(",");
                            List list = Arrays.asList(attachments);
                            return list;
                        }
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(List<String> temp) {
                mImgUrlList.clear();
                if (temp != null) {
                    mImgUrlList.addAll(temp);
                }
                mPicAdapter.setImgUrlList(temp);
                mPicAdapter.notifyDataSetChanged();
            }
        }.execute();

    }

    /**
     * Switches the shared PaintView between eraser and pen when the toolbar menus open.
     */
    @Override
    public void onEraserMenuOpen() {
        mPaintView.setEraserPen();
    }

    @Override
    public void onPenMenuOpen() {
        mPaintView.cancelEraserToolType();
    }

    /**
     * The photo is written to a file named by the current time. The file's URI is kept in mUri for
     * onActivityResult. If no camera app can handle the intent, a toast is shown instead.
     */
    @Override
    public void doCapturePhoto() {
        try {
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            mUri = Uri.fromFile(new File(FileUtils.getPhotoNameByTime()));
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
            openCameraIntent.putExtra("return-data", true);
            startActivityForResult(openCameraIntent, Constants.REQUEST_CODE_IMAGE_CAMERA);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showDizzyImageString(this, getResources().getString(R.string.openCameraError));
        }
    }

    /**
     * Limits the picker to one photo with no camera tile and no preview. The result arrives under
     * PhotoPicker.REQUEST_CODE and is handled by updateAlbum.
     */
    @Override
    public void doPickPhoto() {
        PhotoPicker.builder().setPhotoCount(1).setShowCamera(false).setPreviewEnabled(false).start(this);
    }

    /**
     * The finger guide opens only on the first handwriting-type click and only while
     * Constants.iSGuideOpen() is true.
     */
    @Override
    public void clickHandTypeFirst(boolean clickFirst) {
        if (clickFirst && Constants.iSGuideOpen()) startActivity(new Intent(this, FingerGuideActivity.class));
    }

    /**
     * Uses the same save-then-open flow as the commit button but without the network check.
     * Subjective pages wait for onSaveOk behind the loading dialog, and other pages open the
     * overview at once.
     */
    @Override
    public void clickIndex() {
        ViewPenFragment targetFragment = dataList.get(mViewPager.getCurrentItem()).getFragment();
        if (targetFragment instanceof DoWorkSubjectFragment) {
            handler.sendEmptyMessage(0);
            saveCurrentFragmentData(new ViewPenFragment.OnSaveListener() {
                @Override
                public void onSaveOk(boolean isSuccess) {
                    handler.sendEmptyMessage(1);
                    if (isSuccess) {
                        Log.e("Mine", "onSaveOk=clickIndex=success==>");
                    } else {
                        Log.e("Mine", "onSaveOk=clickIndex=not success==>");
                    }
                    goToHomeworkOverviewActivity();
                }
            });
        } else {
            goToHomeworkOverviewActivity();
            Log.e("Mine", "response directly=clickIndex=>");
        }
    }

    /**
     * The adapter passes the remaining attachment string and the removed position. An out-of-range
     * position throws, and the exception is only printed, so the database is then not changed.
     */
    @Override
    public void dealWithPic(String attachments, int pos) {
        //点击x后,删除图片,删除数据库中的图片
        try {
            mImgUrlList.remove(pos);
            Log.e("Mine", "mImgUrlList==>" + mImgUrlList);
            deleteDataFromDb(attachments);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void deleteDataFromDb(String attachments) {
        //这里应该找到对应的questionId, 只有所有的图片都是一个questionId .
        StudentAnswerDao dao = WorkDBManager.newSession().getStudentAnswerDao();
        // The given string replaces the current question's whole attachment value. Nothing is
        // written when no answer row exists.
        StudentAnswer answer = dao.queryQuestionAnswer(userId, testId, questlibId);
        if (answer != null) {
            answer.setImageAttachments(attachments);
            dao.update(answer);
        }

    }

    @Override
    public void showBigPic(int position) {

        // Opens the photo preview on the current page's attachments, starting at the tapped
        // position.
        PhotoPickUtils.goToPerviewByPad(mImgUrlList, position, this);
    }

    @Override
    public void onImageClick() {
        // Called from the big-picture ImageAdapter on a tap, and closes the dialog when it exists.
        if (attachPicDialog != null)
            attachPicDialog.dismiss();

    }

    public interface OnQuitListener {
        void onActivityQuit();
    }
}
