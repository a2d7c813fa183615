/*
 * Runs one photo-answer test in two modes, chosen by an intent flag: a timed class test that
 * counts down and submits itself, or an untimed prep session that counts up and saves elapsed
 * time. It loads one parent question and shows each of its sub-questions as a ViewPager page, with
 * a shared PaintView for handwriting and a toolbar for camera or gallery photos. Each
 * sub-question's answer lives in a local StudentAnswer row keyed by userId, testId and questlibId;
 * the current page's id and type are kept in fields for attachment writes. Submitting goes through
 * the answer-sheet activity, then doCommitHomeWork, doUploadWorks and doSubmiWork, then a
 * recursive upload chain driven by curUploadPos, and ends with doCommitWork.
 */
package com.talletia.homework.ui.student.classtest;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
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

import com.android.volley.DataError;
import com.android.volley.VolleyError;
import com.soundcloud.android.crop.Crop;
import com.umeng.analytics.MobclickAgent;
import com.talletia.api.RequestManager;
import com.talletia.homework.Constants;
import com.talletia.homework.R;
import com.talletia.homework.SystemConfig;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.CommitResult;
import com.talletia.homework.api.entity.QuestionContentEntity;
import com.talletia.homework.api.entity.QuestionEntity;
import com.talletia.homework.api.entity.student.ClassTestQuestionStudentEntity;
import com.talletia.homework.api.entity.student.SubmitWorkParams;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.homework.db.dao.StudentAnswerDao;
import com.talletia.homework.db.dao.StudentCommitWorkDao;
import com.talletia.homework.db.entity.StudentAnswer;
import com.talletia.homework.db.entity.StudentCommitWork;
import com.talletia.homework.entity.DoPhotoWorkPageEntity;
import com.talletia.homework.ui.adapter.DoPhotoWorkImgAdapter;
import com.talletia.homework.ui.adapter.DoWorkPicAttachmentAdapter;
import com.talletia.homework.ui.adapter.ImageAdapter;
import com.talletia.homework.ui.base.PageFragmentAdapter;
import com.talletia.homework.ui.base.PageFragmentInterface;
import com.talletia.homework.ui.fragment.ViewPenFragment;
import com.talletia.homework.ui.student.MainStudentActivity;
import com.talletia.homework.ui.student.fragment.DoPhotoSubjectFragment;
import com.talletia.homework.ui.student.fragment.DoWorkClozeReadFragment;
import com.talletia.homework.ui.student.fragment.DoWorkPhotoObjectQuestionFragment;
import com.talletia.homework.ui.view.PaintView;
import com.talletia.homework.ui.view.toolbar.DoWorkToolBar;
import com.talletia.homework.utils.CountDownTimerUtils;
import com.talletia.homework.utils.FileUtils;
import com.talletia.homework.utils.ImageUtils;
import com.talletia.homework.utils.QuestionUtils;
import com.talletia.homework.utils.TimeUtils;
import com.talletia.homework.utils.TimerUtils;
import com.talletia.homework.utils.ToastCustom;
import com.talletia.homework.utils.ToastUtils;
import com.talletia.homework.utils.WorkRichTextUtils;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.entity.UploadResponseEntity;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.upload.FileUploader;
import com.talletia.iwork.framework.utils.AppUtils;
import com.talletia.iwork.framework.utils.IntentUtils;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.RichTextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

/**
 * 拍照作答
 */
public class DoPhotoClassTestActivity extends BaseActivity implements View.OnClickListener,  DoWorkToolBar.DoWorkToolBarListener, TimerUtils.TimerUtilsListener, CountDownTimerUtils.TimerUtilsListener,
        ViewPager.OnPageChangeListener,DoWorkPicAttachmentAdapter.PicAttachmentCallback, ImageAdapter.ImageAdapterIf,
        DoPhotoWorkImgAdapter.ItemClickListener {
    private static final String TAG= DoPhotoClassTestActivity.class.getSimpleName();

    /**
     * Remember key under which initValues stores the wall-clock time the test was opened, written
     * only when a mode flag was supplied.
     */
    private static final String CLASSTEST_STARTTIME = "CLASSTEST_STARTTIME";

    /**
     * String codes used by the commit path: NUMBER_2 is the test type stored in the commit row and
     * sent with the submit call, and NUMBER_1 is the testType passed down the upload chain and
     * into failure broadcasts.
     */
    private static final String NUMBER_0 = "0";
    private static final String NUMBER_1 = "1";
    private static final String NUMBER_2 = "2";

    /**
     * Request code for DoPhotoAnswerSheetActivity; onActivityResult sends its OK results to
     * doResultOverView.
     */
    private static final int REQUEST_FOR_OVERVIEW = 900;
    protected ViewPager mViewPager;
    protected PageFragmentAdapter mAdapter; //适配器
    /**
     * One DoPhotoWorkPageEntity per sub-question, built in initPageData; the list index equals the
     * ViewPager position, and getFragment on an entry gives that page's fragment.
     */
    protected List<PageFragmentInterface> dataList = new ArrayList<PageFragmentInterface>();
    protected boolean lastPageChange = false;
    protected boolean dialogShowing = false;
    private String mTestId;

    private TextView tv_page;
    protected ImageButton btn_back;
    protected Button btn_commit;
    private Button btn_continue;

    private TextView tv_testName;
    private TextView tv_timeCount;
    private LoadFrameLayout mLoadFrameLayout;

    // 手写笔和橡皮泽相关
    protected PaintView mPaintView; // 手写笔
    private DoWorkToolBar mDoWorkToolBar;//底部控制栏

    // 侧滑栏相关
    protected DrawerLayout mDrawerLayout;
    private TextView mTv_index;
    protected ImageView btn_slide_inside;

    /**
     * First entry of the server's DATA list, i.e. the parent question; its type and content fill
     * the header, and its questlibId is sent as the parent id of every submitted answer.
     */
    private QuestionEntity dataBean;

    private Button btn_previous,btn_next,btn_answer_sheet;

    // 题目分类显示
    private TextView tv_typeName;
    private TextView tv_content;

    // 拍照图片
    private RecyclerView mPicRecyclerView;
    private DoWorkPicAttachmentAdapter mPicAdapter;
    /**
     * Pictures belonging to the question itself, parsed from the parent's contentFiles;
     * onClickItem previews these, not the student's attachments.
     */
    ArrayList<String> imgList;

    //显示所有大图
    private AlertDialog attachPicDialog ;
    /**
     * The big-image pager is given mImgUrlList, the list that addImage, dealWithPic and
     * loadPageImageData change, so showBigPic positions refer to the current page's attachments.
     */
    private ViewPager mVp_attach_pic;
    private ImageAdapter mShowBigImageAdapter;

    /**
     * True in TYPE_PREPARE mode (count-up TimerUtils), false otherwise; it also decides which
     * timer listener is bound and how onDestroy saves the time.
     */
    private boolean isPrepare;

    /**
     * Total class-test duration taken from the intent, in the form TimeUtils.minsecStrToMills
     * parses.
     */
    private String timeStr;
    /**
     * Elapsed milliseconds restored from and written back to the StudentCommitWork row;
     * queryTestTimeCount keeps the old value when the row has none.
     */
    private long testTimeCount;

    /**
     * mUri holds the camera target file or the picked image, and outputUri the crop result; they
     * carry the image between the separate camera, pick and crop activity results.
     */
    public static Uri outputUri;
    public static Uri mUri;
    // 所有选择及填空的集合
    private ArrayList<QuestionContentEntity.EduQuestionLibs> allChoiceList = new ArrayList<>();
    private DoPhotoWorkImgAdapter mImgAdapter;
    private RecyclerView mRylQuestionPhoto;
    // 计算每个主客观选择题的位置
    private ArrayList<String> questLibIdList = new ArrayList<>();
    private ArrayList<Integer> parentPosList = new ArrayList<>();
    private ArrayList<Integer> subPosList = new ArrayList<>();
    /**
     * Size limit in kilobytes that compressAndSaveBitmap lowers JPEG quality to reach.
     */
    private static final int MAX_SIZE = 500;

    /**
     * Question id of the page on screen, set by initCurrenPage; attachment adds, deletes and loads
     * all use it.
     */
    private String questlibId;

    /**
     * Attachment paths of the current page only; loadPageImageData replaces its contents each time
     * the page changes.
     */
    private List<String> mImgUrlList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_do_photo_class_test;
    }

    @Override
    public void initView() {
        // Records this activity's class name under "last_class" each time the view is built.
        Remember.putString("last_class", getClass().getName());
        mPaintView = (PaintView) findViewById(R.id.pentview);
        mDoWorkToolBar = (DoWorkToolBar) findViewById(R.id.toolbar);

        mTv_index = (TextView) mDoWorkToolBar.findViewById(R.id.tv_do_work_index);

        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_typeName = (TextView) findViewById(R.id.tv_typeName);

        // The attachment thumbnail list sits inside the toolbar, so it shows only while the
        // toolbar is visible.
        mPicRecyclerView = (RecyclerView) mDoWorkToolBar.findViewById(R.id.rv_photos);
        mPicRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPicAdapter = new DoWorkPicAttachmentAdapter(this, this);
        mPicRecyclerView.setAdapter(mPicAdapter);

        mRylQuestionPhoto = (RecyclerView) findViewById(R.id.rylv_imgs);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRylQuestionPhoto.setLayoutManager(layoutManager);
        mImgAdapter = new DoPhotoWorkImgAdapter();
        mRylQuestionPhoto.setAdapter(mImgAdapter);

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
        btn_commit.setVisibility(View.GONE);
        // 侧滑栏
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        btn_slide_inside = (ImageView) findViewById(R.id.btn_slide_inside);

        mViewPager = (ViewPager) findViewById(R.id.base_viewpager);
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(this);

        mDoWorkToolBar.setDoWorkToolBarListener(this);

        initShowBigAttachPic();

        // Saves the current page's drawing once per touch gesture, before a swipe can move to
        // another page. ACTION_DOWN saves at once; ACTION_MOVE saves only if this gesture has not
        // saved yet (savePenRecord false), and up or cancel clears the flag for the next gesture.
        // Returning false leaves the event to the ViewPager, so swiping still works.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        saveCurrentFragmentData(null);
                        savePenRecord = true;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (!savePenRecord) {
                            saveCurrentFragmentData(null);
                            savePenRecord = true;
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_POINTER_UP:
                        savePenRecord = false;
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    private void initShowBigAttachPic() {
        // The dialog and its pager are built once here and reused by showBigPic and onImageClick.
        attachPicDialog = new AlertDialog.Builder(this,R.style.show_big_attach_pic_dialog).create();
        View view = LayoutInflater.from(this).inflate(R.layout.attach_pic_show_layout,null);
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

        mImgAdapter.setItemClickListener(this);


        // Both timer singletons report through onTime; isPrepare picks which one gets this
        // activity as listener.
        if(isPrepare){
            TimerUtils.getInstance().setListener(this);
        }else{
            CountDownTimerUtils.getInstance().setListener(this);
        }
    }

    /**
     * Converts the duration string to milliseconds and starts the countdown; onTime then receives
     * the remaining time.
     */
    public void startTimer(String timeStr) {
        CountDownTimerUtils.getInstance().startTimer(TimeUtils.minsecStrToMills(timeStr));
    }

    @Override
    public void initValues() {
        homeworkId = getIntent().getStringExtra("homeworkId");
        userId = Remember.getString("userId", "");
        testId = getIntent().getStringExtra("testId");

        // The flag is also stored in Remember; any value other than the two known ones leaves
        // isPrepare false and starts no timer.
        String intentFlag = getIntent().getStringExtra("CLASSTEST_OR_PREPARE");
        Remember.putString("CLASSTEST_OR_PREPARE", intentFlag);
        if(!TextUtils.isEmpty(intentFlag)){
            if(intentFlag.equals("TYPE_CLASSTEST")){
                isPrepare = false;
                timeStr = getIntent().getStringExtra("CLASS_TEST_TIME");
                startTimer(timeStr);
                // The end-of-test receiver is registered only in class-test mode; onDestroy
                // unregisters it only when isPrepare is false.
                IntentFilter filter = new IntentFilter();
                filter.addAction("MSG_CLASSTEST_ENDED");
                registerReceiver(mReceiver, filter);
                tv_testName.setText(getResources().getString(R.string.class_test));
            }else if (intentFlag.equals("TYPE_PREPARE")){
                isPrepare = true;
                tv_testName.setText(getResources().getString(R.string.prepare_class));
                // Prep mode resumes counting from the elapsed time saved by the last session, so
                // reopening the same test does not restart the clock.
                testTimeCount = queryTestTimeCount(userId, testId);
                TimerUtils.getInstance().setTime(testTimeCount);
                TimerUtils.getInstance().startTime();
            }
            Remember.putLong(CLASSTEST_STARTTIME, System.currentTimeMillis());
        }
        // Runs in either mode, even when no flag was given.
        loadHomeWorkData();
    }


    @Override
    public void onClick(View view) {
        try {
            int id = view.getId();
            if (id == R.id.btn_back_stu_head) {
                saveCurrentFragmentData(null);
                finish();
            } else if (id == R.id.btn_commit_stu_head) {
                // 有网络时才能提交作答
                if (!NetUtils.isNetworkAvailable(this)) {
                    ToastUtils.showShort(this, R.string.error_network);
                    mLoadFrameLayout.showNetWorkView();
                } else {
                    // Only handwriting pages need the pen record saved. Message 0 shows a loading
                    // dialog, the save runs with a callback, and message 1 hides the dialog before
                    // the answer sheet opens, whether or not the save succeeded.
                    if (dataList.get(mViewPager.getCurrentItem()).getFragment() instanceof DoPhotoSubjectFragment) {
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
                // isUsefulClick filters rapid repeat taps. The bounds check keeps the index in
                // range, and the drawing is saved before the page changes so its strokes stay with
                // the page they were drawn on.
                if (AppUtils.isUsefulClick()) {
                    if (mViewPager != null && (mViewPager.getCurrentItem() - 1 >= 0)) {
                        saveCurrentFragmentData(null);
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                    }
                    MobclickAgent.onEvent(this, "ID_WORK_OQ_LAST/NEXT");
                }
            } else if (id == R.id.btn_next) {
                if (AppUtils.isUsefulClick()) {
                    if (mViewPager != null && mAdapter != null
                            && (mViewPager.getCurrentItem() + 1 < mAdapter.getCount())) {
                        saveCurrentFragmentData(null);
                        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                    }
                    MobclickAgent.onEvent(this, "ID_WORK_OQ_LAST/NEXT");
                }
            } else if (id == R.id.btn_answer_sheet) {
                goToHomeworkOverviewActivity();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    private void goToHomeworkOverviewActivity() {
        // 保证点击答题卡或提交按钮之后，本页不会再有其它操作
        if (!showOverviewDialog) {
            showOverviewDialog = true;
            // 跳转至作业概览页面
            Intent intent = new Intent(this, DoPhotoAnswerSheetActivity.class);
            Bundle b = new Bundle();
            b.putStringArrayList("questLibIdList",questLibIdList);
            b.putIntegerArrayList("parentPosList",parentPosList);
            b.putIntegerArrayList("subPosList",subPosList);

            b.putString("userId", userId);
            b.putString("testId", testId);
            // startdoWorkTime is rebuilt in onResume as now minus the stored elapsed time, so the
            // start sent here includes earlier sessions.
            b.putLong("CLASSTEST_START_TIME", startdoWorkTime);
            b.putLong("CLASSTEST_END_TIME", System.currentTimeMillis());
            b.putString("homeworkType", dataBean.getType());
            b.putString("parentQestionId", dataBean.getQuestlibId());
            // rightAnswers is in page order, matching questLibIdList.
            b.putStringArrayList("CLASS_TEST_RIGHT_ANWSER", rightAnswers);
            b.putString("homeworkId", homeworkId);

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

    /**
     * A null listener means save without waiting for the result. Only DoPhotoSubjectFragment pages
     * keep a pen record; other fragment types are skipped.
     */
    private void saveCurrentFragmentData(ViewPenFragment.OnSaveListener listener) {
        pageIndex = mViewPager.getCurrentItem();
        int size = dataList.size();
        if (size > 0 && pageIndex <= size && pageIndex >= 0) {
            ViewPenFragment fragment = dataList.get(pageIndex).getFragment();
            if (fragment instanceof DoPhotoSubjectFragment) {
                DoPhotoSubjectFragment svpFragment = (DoPhotoSubjectFragment) fragment;
                svpFragment.savePenRecord(mPaintView,listener);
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

    // 加载题目数据
    private void loadHomeWorkData() {
        try {
            // 没网时显示网络错误UI
            if (!NetUtils.isNetworkAvailable(this)) {
                mLoadFrameLayout.showNetWorkView();
            } else {
                mLoadFrameLayout.showLoadingView();
                userId = Remember.getString("userId", "");
                // Remembered so onDestroy can return to MainStudentActivity after the app restarts
                // into this screen.
                mDoWorkCrash = getIntent().getBooleanExtra("do_work_crash", false);

                // Read synchronously before the request; when true, setPreNextButton keeps the
                // commit button visible on every page.
                doesCmtAgn = doesCommitAgain(userId, testId);
                HomeWorkApi.build().getClassTestQuestionList(homeworkId, new ApiListener<ClassTestQuestionStudentEntity>(this){
                    @Override
                    public void onSuccess(ClassTestQuestionStudentEntity result) {
                        if (result == null) {
                            mLoadFrameLayout.showEmptyView();
                        } else if (result.getDATA() != null && !result.getDATA().isEmpty()) {

                            // Only the first entry of DATA is used; its questionlibs become the
                            // pages.
                            dataBean = result.getDATA().get(0);
                            if (dataBean == null) {
                                mLoadFrameLayout.showEmptyView();
                            } else {
                                allChoiceList.clear();
                                List<QuestionContentEntity.EduQuestionLibs> questionlibs = dataBean.getQuestionlibs();
                                if (questionlibs == null) {
                                    mLoadFrameLayout.showEmptyView();
                                } else {
                                    allChoiceList.addAll(questionlibs);
                                    // Order matters: the header and question images come first,
                                    // then initPageData builds pages from allChoiceList, and
                                    // saveTestToDb seeds DB rows from the same list.
                                    initQuestionTypeAndContent(); //初始化题目类型和题目内容
                                    initPhotoImgs();//初始化提目的图片集
                                    initPageData();//初始化fragment
                                    saveTestToDb();

                                    btn_commit.setEnabled(true);
                                    mLoadFrameLayout.showContentView();
                                }
                            }
                        } else {
                            mLoadFrameLayout.showEmptyView();
                        }
                    }
                    @Override
                    public void onError(VolleyError error) {
                        super.onError(error);
                        mLoadFrameLayout.showErrorView();
                        // Stops the count-up timer so a failed load does not add to the saved prep
                        // time.
                        TimerUtils.getInstance().stopTime();
                    }
                });
            }
        } catch (Exception e1) {
        }
    }

    // 保存题目到数据库中
    private void saveTestToDb() {

        new AsyncTask<Void, Void, Void>(){
            @Override
            protected Void doInBackground(Void... params) {
                StudentAnswerDao dao = WorkDBManager.newSession().getStudentAnswerDao();

                // 将每道题目存入数据库
                for (QuestionContentEntity.EduQuestionLibs ques: allChoiceList){
                    StudentAnswer oldAnswer = dao.queryQuestionAnswer(userId,testId,String.valueOf(ques.getQuestlibId()));
                    if(oldAnswer==null){
                        StudentAnswer answer = new StudentAnswer();
                        answer.setUserId(userId);
                        answer.setTestId(testId);
                        answer.setQuestlibId(String.valueOf(ques.getQuestlibId()));
                        answer.setQuestType(ques.getType());
                        answer.setStudentAnswer(ques.getStuAnswer());
                        dao.insert(answer);
                    }

                }
                return null;
            }
        }.execute();
    }

    // 查询该份试卷是否需要重新提交
    private boolean doesCommitAgain(String userId, String testId) {
        StudentCommitWorkDao workDao = WorkDBManager.newSession().getStudentCommitWorkDao();
        StudentCommitWork work = workDao.queryWorkToCommit(userId, testId);
        if(work != null && work.getStatus() != null && COMMIT_FAILED_STATUS == work.getStatus()){
            return true;
        }else{
            return false;
        }
    }

    /**
     * Shows a 1-based index against the question count in both the header and the toolbar; for
     * example, index 0 of 5 questions fills the format strings with 1 and 5. With no questions
     * nothing changes.
     */
    public void showPageIndex(int curPageIndex) {
        if(allChoiceList==null || allChoiceList.size() == 0){
            return;
        }
        int allQuestionCount = allChoiceList.size();
        tv_page.setText(String.format(getString(R.string.txt_page_index), curPageIndex + 1, allQuestionCount));
        mTv_index.setText(String.format(getString(R.string.bottom_page_index), curPageIndex + 1, allQuestionCount));
    }

    /**
     * A rich-text failure is only printed, so the type name still shows while the content view
     * keeps its earlier text.
     */
    private void initQuestionTypeAndContent() {
        tv_typeName.setText(QuestionUtils.getQuestionType(dataBean.getType()));
        try {
            String content = dataBean.getContent();
            RichTextUtils.loadRichTextFix(content, tv_content);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits the comma-separated file list; "a.jpg,b.jpg" becomes two entries and "a.jpg" one. On
     * a null or empty value, imgList stays empty and the adapter is not updated.
     */
    private void initPhotoImgs() {
        imgList = new ArrayList<>();
        String contentFiles = dataBean.getContentFiles();
        if(contentFiles==null || "".equals(contentFiles)){
            return;
        }
        if(!contentFiles.contains(",")){
            imgList.add(contentFiles);
        }else{
            String[] strings = contentFiles.split(",");
            List<String> list= Arrays.asList(strings);
            if(list!=null && list.size()>0){
                for(int i= 0;  i < list.size(); i++){
                    imgList.add(list.get(i));
                }
            }
        }
        mImgAdapter.setDataList(this,imgList);
    }

    private void initPageData() {
        showPageIndex(0);
        // Each iteration appends to the position lists and rightAnswers, so all of them stay
        // index-aligned with dataList and allChoiceList.
        for (int i = 0; i < allChoiceList.size(); i++) {
            questLibIdList.add(String.valueOf(allChoiceList.get(i).getQuestlibId()));
            parentPosList.add(i);
            subPosList.add(-1);

            retriveRightAnswer(allChoiceList.get(i));
            DoPhotoWorkPageEntity stuPageEntity = new DoPhotoWorkPageEntity();
            stuPageEntity.setQuestionLibsEntity(allChoiceList.get(i));
            stuPageEntity.setPagePosition(i);
            stuPageEntity.setPageCount(allChoiceList.size());
            stuPageEntity.setTestId(testId);
            stuPageEntity.setUserId(userId);
            stuPageEntity.setParentQuestlibId(dataBean.getQuestlibId());
            dataList.add(stuPageEntity);
        }

        mAdapter = new PageFragmentAdapter(getSupportFragmentManager(), dataList);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(0);
        // Button state is set for page 0 here because the posted initCurrenPage(0) may run later.
        setPreNextButton(0);

        try {
            DoPhotoWorkPageEntity pageData = (DoPhotoWorkPageEntity) dataList.get(0);
            questlibType = pageData.getQuestionLibsEntity().getType();
            int type = Integer.parseInt(questlibType);
            // Only types 4, 5 and 6 show the pen and photo toolbar; "5" shows it, "3" hides it,
            // and a non-numeric type throws and leaves the visibility unchanged.
            if(type>3 && type <7){
                mDoWorkToolBar.setVisibility(View.VISIBLE);
            }else{
                mDoWorkToolBar.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Posted to the pager's queue so it runs after the new adapter is set; initCurrenPage
        // reads getCurrentItem and the page fragment.
        mViewPager.post(new Runnable() {
            @Override
            public void run() {
                initCurrenPage(0);
            }
        });
    }


    /**
     * Appends one answer key per page in page order; doSubmiWork pairs these with the stored
     * answers by index.
     */
    protected void retriveRightAnswer(QuestionContentEntity.EduQuestionLibs mExercise) {
        if (rightAnswers == null) {
            rightAnswers = new ArrayList<String>();
        }
        rightAnswers.add(mExercise.getQuestlibAnswer());
    }

    // 设置试卷成绩
    // 1 = 错误 2 = 正确 0 = 未做
    private void queryScoreList(String stuanswer, String rightAnswer) {
        // An empty right answer adds no entry, so scoreList can be shorter than the answer list.
        // Matching is exact string equality: "A" against "A" gives "2", "B" against "A" gives "1",
        // and an empty answer gives "0".
        if(!TextUtils.isEmpty(rightAnswer)){
            Log.e("mine_tag","StudentAnswer==>" + stuanswer + ";  rightAnswer==>"+rightAnswer);

            if(scoreList==null){
                scoreList = new ArrayList<>();
            }
            if(TextUtils.isEmpty(stuanswer)){
                scoreList.add("0");
            }else if(stuanswer.equals(rightAnswer)){
                scoreList.add("2");
            }else{
                scoreList.add("1");
            }
        }
    }
    private boolean doesCmtAgn = false; // 是否需要重新提交
    private boolean mDoWorkCrash = false; // 做试卷时：应用crash，是否再次进入做试卷页面
    private ArrayList<String> scoreList = new ArrayList<>();// 纪录学生试卷题目的SCORE
    /**
     * Runs the DB steps on the calling thread: it stamps the end time and copies the session times
     * into every answer row. It then creates or resets the commit row to status 0, shows a loading
     * dialog only for a non-empty message, and starts the upload chain.
     */
    private void doCommitHomeWork(String dialogMsg) {
        enddoWorkTime = System.currentTimeMillis();

        StudentAnswerDao dao = WorkDBManager.newSession().getStudentAnswerDao();
        List<StudentAnswer> answers = dao.queryWorkAnswers(userId, testId);
        if(answers != null && answers.size() >0){
            setWorkTime(answers);
            for (StudentAnswer answer : answers) {
                dao.update(answer);
            }
        }

        Log.e(TAG, "isExisted ==userId=" + userId + " testId=" + testId);
        //存放此次答题数据至待提交表
        StudentCommitWorkDao workDao = WorkDBManager.newSession().getStudentCommitWorkDao();
        // An existing row, including one marked COMMIT_FAILED_STATUS, is reset to status 0 rather
        // than duplicated.
        if(!workDao.isExisted(userId,testId)){
            StudentCommitWork work = new StudentCommitWork();
            work.setUserId(userId);
            work.setTestId(testId);
            work.setTestType(NUMBER_2);
            work.setStatus(0);
            workDao.insert(work);
        }else{
            StudentCommitWork old_work = workDao.queryWorkToCommit(userId,testId);
            old_work.setStatus(0);
            workDao.update(old_work);
        }

        if (dialogMsg != null && !"".equals(dialogMsg)) {
            showLoadingDialog(dialogMsg);
        }
        doUploadWorks(NUMBER_1);
    }

    // 提交试卷至服务器
    private void doUploadWorks(String testType){
        Log.e(TAG, "doUploadWorks  ==");
        try {
            // With a testId this test is submitted with notify true; without one, doSubmiWork is
            // called once for each pending row whose status is not 1, with notify false.
            if(TextUtils.isEmpty(testId)){
                StudentCommitWorkDao workDao = WorkDBManager.newSession().getStudentCommitWorkDao();
                List<StudentCommitWork> works = workDao.queryWorksWaitForCommit(userId);
                for (StudentCommitWork work : works) {
                    if(work.getStatus() != null && work.getStatus() != 1 ){
                        doSubmiWork(testType, false);
                    }
                }
            }else{
                doSubmiWork(testType, true);
            }
        } catch (Exception e1) {
            Log.e(TAG, "Exception =" + e1.getMessage());
        }
    }

    // 从数据库中获取到试卷题目信息，并上传图片
    private void doSubmiWork(String testType,boolean notify) {
        Log.e(TAG, "doSubmiWork  userId=" + userId + " testId=" + testId);
        try {
            StudentAnswerDao dao = WorkDBManager.newSession().getStudentAnswerDao();
            List<StudentAnswer> answers = dao.queryWorkAnswers(userId, testId);

            SubmitWorkParams params = new SubmitWorkParams();
            scoreList.clear();
            for(int i= 0; i<answers.size();i++){
                queryScoreList(answers.get(i).getStudentAnswer(),rightAnswers.get(i));
            }
            curUploadPos = 0;
            updateTestImagesAndSubmit(testType,answers,params,notify);
        } catch (Exception e1) {
            Log.e(TAG, "Exception =" + e1.getMessage());
        }
    }

    /**
     * curUploadPos is the index of the next answer to upload; questionList collects request
     * entries across the asynchronous callbacks and is recreated whenever the chain is at position
     * 0.
     */
    private int curUploadPos = 0;
    List<SubmitWorkParams.WorkParams> questionList =null;
    // 将簇习图片上传至服务
    private void updateTestImagesAndSubmit(String testType,
                                           List<StudentAnswer> answers, SubmitWorkParams params,boolean notify) {
        try {
            if(curUploadPos == 0){
                questionList = new ArrayList<>();
            }
            int size = answers.size();

            if (curUploadPos == size) {//上传完全部图片，准备提交答案
                params.setTestDetailList(questionList);
                // 上传答案
                doCommitWork(testType, params, notify);
            } else if (curUploadPos >= 0 && curUploadPos < size) {
                StudentAnswer answer = answers.get(curUploadPos);

                // Before the first child, a parent entry is added with the session's start and end
                // times and an empty answer.
                if(curUploadPos == 0){
                    SubmitWorkParams.WorkParams queParam = params.new WorkParams();
                    queParam.setQuestlibId(dataBean.getQuestlibId());
                    queParam.setType(dataBean.getType());
                    queParam.setCreateTime(TimeUtils.longToString(startdoWorkTime,"yyyy-MM-dd HH:mm:ss"));
                    queParam.setUpdateTime(TimeUtils.longToString(enddoWorkTime,"yyyy-MM-dd HH:mm:ss"));
                    queParam.setStudentAnswer("");
                    questionList.add(queParam);
                }

                SubmitWorkParams.WorkParams queParam = params.new WorkParams();
                queParam.setQuestlibId(answer.getQuestlibId());
                queParam.setParentQuestlibId(dataBean.getQuestlibId());
                queParam.setType(answer.getQuestType());
                queParam.setCreateTime(answer.getStartTime());
                queParam.setUpdateTime(answer.getEndTime());
                queParam.setStudentAnswer(answer.getStudentAnswer());
                questionList.add(queParam);

                // Handwriting images go first and attachments after, and handImageSize records the
                // split. For example, handwriting "h1,h2" and attachments "p1," give [h1, h2, p1]
                // with handImageSize 2, and the upload callback splits the results at that index.
                ArrayList<String> imagesTheadList = new ArrayList<>();
                int handImageSize =0;
                String handImage = answer.getHandWriteImages();
                if(!TextUtils.isEmpty(handImage)){
                    String[] handImages = handImage.split(",");
                    if(handImages!=null&&handImages.length>0){
                        for(String url:handImages){
                            imagesTheadList.add(url);
                            handImageSize++;
                        }
                    }
                }
                String attachment = answer.getImageAttachments();
                if(!TextUtils.isEmpty(attachment)){
                    String[] attachmentPaths = attachment.split(",");
                    for(String path:attachmentPaths){
                        imagesTheadList.add(path);
                    }
                }

                // The attachment retry counter is reset for each answer that has images; an answer
                // with none adds its entry and moves on at once.
                if(imagesTheadList.size()>0){
                    commitAttachmentRetryTimes = 0;
                    uploadAtachmentImages(userId, testId, testType, answers, params, queParam, handImageSize, imagesTheadList, notify);
                }else{
                    curUploadPos++;
                    updateTestImagesAndSubmit(testType,answers,params,notify);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Commit-row status read by doesCommitAgain to decide that a test must be submitted again.
     */
    private static final int COMMIT_FAILED_STATUS = 4;
    private int commitWorkRetryTimes = 0; // 提交作业的重试次数
    private int commitAttachmentRetryTimes = 0; // 提交附件的重试次数

    /**
     * Upload results are split at handImagesSize: the first ones become a comma-joined handwriting
     * URL list, and the rest become attachment HTML that replaces the answer text set earlier on
     * queParam. queParam is already in questionList, so these changes reach the request. A failed
     * or empty result retries while the counter stays under 4, giving four attempts in all, and
     * then broadcasts status 2 and stops the chain without submitting.
     */
    private void uploadAtachmentImages(final String userId, final String testId, final String testType, final List<StudentAnswer> answers, final SubmitWorkParams params, final SubmitWorkParams.WorkParams queParam, final int handImagesSize, final ArrayList<String> imagesTheadList, final boolean notify) {
        FileUploader upload = new FileUploader();
        upload.uploadImages(this, HomeWorkApi.getFileUploadUrl(), imagesTheadList,
                new FileUploader.FilesUploaderListener() {
                    @Override
                    public void onFilesUploadComplete(boolean isSuccessed,
                                                      ArrayList<UploadResponseEntity.UploadResponseData> netPath) {
                        if (isSuccessed) {
                            if(netPath != null && netPath.size()>0){
                                StringBuilder sb = new StringBuilder();//用来存放手写图片
                                for (int i = 0; i < handImagesSize; i++) {
                                    if (i > 0) {
                                        sb.append(",");
                                    }
                                    sb.append(WorkRichTextUtils.packageImageUrl(getApplicationContext(), netPath.get(i).getFileId()));
                                }
                                queParam.setStudentAnswerImgs(sb.toString());

                                StringBuilder atachmentImages = new StringBuilder();//用来存放图片附件
                                for (int i = handImagesSize; i < netPath.size(); i++) {
                                    UploadResponseEntity.UploadResponseData data = netPath.get(i);
                                    String imageHtmlPath = WorkRichTextUtils.packageImageToHtml(getApplicationContext(), data.getFileId(),data.getFieldName());
                                    atachmentImages.append(imageHtmlPath);
                                }
                                queParam.setStudentAnswer(atachmentImages.toString());
                                curUploadPos++;
                                updateTestImagesAndSubmit(testType, answers, params, notify);
                                Log.d(TAG, "upload successed=");
                            }else{
                                commitAttachmentRetryTimes++;
                                if (commitAttachmentRetryTimes < 4) {
                                    uploadAtachmentImages(userId, testId, testType, answers, params, queParam, handImagesSize, imagesTheadList, notify);
                                    Log.d("test", "========学生提交图片上次失败重试======" + commitAttachmentRetryTimes);
                                } else {
                                    Intent localIntent = new Intent();
                                    localIntent.setAction("com.talletia.homework.student.commit.BROADCAST");
                                    localIntent.putExtra("testId", testId);
                                    localIntent.putExtra("userId", userId);
                                    localIntent.putExtra("testType", testType);
                                    localIntent.putExtra("com.student.commit.STATUS", 2);
                                    localIntent.addCategory("android.intent.category.DEFAULT");
                                    sendBroadcast(localIntent);
                                }
                                Log.d(TAG, "upload image failed=====");
                            }

                        } else {
                            commitAttachmentRetryTimes++;
                            if (commitAttachmentRetryTimes < 4) {
                                uploadAtachmentImages(userId, testId, testType, answers, params, queParam, handImagesSize, imagesTheadList, notify);
                                Log.d("test", "========学生提交图片上次失败重试======" + commitAttachmentRetryTimes);
                            } else {
                                Intent localIntent = new Intent();
                                localIntent.setAction("com.talletia.homework.student.commit.BROADCAST");
                                localIntent.putExtra("testId", testId);
                                localIntent.putExtra("userId", userId);
                                localIntent.putExtra("testType", testType);
                                localIntent.putExtra("com.student.commit.STATUS", 2);
                                localIntent.addCategory("android.intent.category.DEFAULT");
                                sendBroadcast(localIntent);
                            }
                            Log.d(TAG, "upload failed=====");
                        }
                    }
                });
    }


    /**
     * 提交答案至服务器
     */
    private void doCommitWork(String testType,SubmitWorkParams params,boolean notify) {
        Log.e(TAG, "doCommitWork  ===");
        String time = TimeUtils.getDistanceTime(startdoWorkTime,enddoWorkTime);
        HomeWorkApi.build().submitOrSaveHomeWorkAnswer(testId, NUMBER_2, params, new ApiListener<CommitResult>(this) {
            @Override
            public void onSuccess(CommitResult result) {
                if (result.isSuccess()) {
                    startActivity(IntentUtils.buildIntent(DoPhotoClassTestActivity.this, ClasstestReportActivity.class)
                            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .putExtra("INTENT_EXERCISES_TIME", time)
                            .putStringArrayListExtra("stuScoreList", scoreList)
                            .putExtra("homeworkId", homeworkId)
                            .putExtra("INTENT_TEST_ID", testId)
                            .putExtra("TYPE_DO_PHOTO_WORK","TYPE_DO_PHOTO_WORK")
                    );
                    setResult(RESULT_FIRST_USER);
                    Toast.makeText(DoPhotoClassTestActivity.this, R.string.submit_success, Toast.LENGTH_SHORT).show();
                    finish();
                }else{
                    dismissLoadingDailog();
                    Toast.makeText(DoPhotoClassTestActivity.this, R.string.submit_failed, Toast.LENGTH_SHORT).show();
                }
            }
            @Override
            public void onError(VolleyError error){
                Log.e(TAG,"VolleyError =="+error.getMessage());
                try {
                    // A DataError with that code shows a toast only while retries remain, another
                    // DataError shows none, and any other error always shows one.
                    if(error instanceof DataError){
                        DataError dError = (DataError)error;
                        if("008899".equals(dError.getErrorCode())){//提交答案失败
                            if(commitWorkRetryTimes <4){
                                Toast.makeText(DoPhotoClassTestActivity.this, R.string.submit_failed, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }else{
                        Toast.makeText(DoPhotoClassTestActivity.this, R.string.submit_failed, Toast.LENGTH_SHORT).show();
                    }
                }catch (Exception e1){
                    e1.printStackTrace();
                }
                // The counter goes up on every error and the call repeats while it is under 4, so
                // there are four attempts at most; after the fourth failure only the loading
                // dialog is hidden.
                commitWorkRetryTimes++;
                if (commitWorkRetryTimes < 4) {
                    doCommitWork(testType, params, notify);
                } else {
                    dismissLoadingDailog();
                }
            }
        });
    }

    // 设置提交时间
    private void setWorkTime(List<StudentAnswer> answers) {
        String stTimeStr = TimeUtils.longToString(startdoWorkTime, "yyyy-MM-dd HH:mm:ss");
        String endTimeStr = TimeUtils.longToString(enddoWorkTime, "yyyy-MM-dd HH:mm:ss");
        for(int i=0; i < answers.size();i++){
            answers.get(i).setStartTime(stTimeStr);
            answers.get(i).setEndTime(endTimeStr);
        }
    }

    /**
     * When a resubmit is pending only the commit button is forced visible. Otherwise: with one
     * page both arrows are hidden and commit shows; on the first page only next shows; on the last
     * page previous and commit show. For example, with 3 pages, position 2 shows previous and
     * commit and hides next.
     */
    private void setPreNextButton(int position) {
        // 上一个按钮是否可见
        if (doesCmtAgn) {
            btn_commit.setVisibility(View.VISIBLE);
        } else if (mAdapter.getCount() == 1) {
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

    @Override
    public void onPageSelected(int position) {
        initCurrenPage(position);
    }

    /**
     * Reads the pager's current item rather than the argument. It updates the index, buttons and
     * the current question id and type used for attachments. It shows the pen tools for types 4 to
     * 6, loads this page's saved drawing into the shared PaintView, and reloads its attachments. A
     * bad type string stops these steps and is only logged.
     */
    private void initCurrenPage(int position) {
        try {
            int curPageIndex = mViewPager.getCurrentItem();
            showPageIndex(curPageIndex);
            setPreNextButton(curPageIndex);

            DoPhotoWorkPageEntity pageData = (DoPhotoWorkPageEntity) dataList.get(curPageIndex);
            questlibId  = String.valueOf(pageData.getQuestionLibsEntity().getQuestlibId());
            questlibType = pageData.getQuestionLibsEntity().getType();

            int type = Integer.parseInt(questlibType);
            if(type>3 && type <7){
                mDoWorkToolBar.setVisibility(View.VISIBLE);
                mPaintView.setVisibility(View.VISIBLE);
            }else{
                mPaintView.setVisibility(View.GONE);
                mDoWorkToolBar.setVisibility(View.GONE);
            }
            tv_typeName.setText(QuestionUtils.getQuestionType(String.valueOf(type)));

            if (pageData.getFragment() instanceof DoPhotoSubjectFragment) {
                DoPhotoSubjectFragment subFragment = (DoPhotoSubjectFragment) pageData.getFragment();
                subFragment.recoveryPenRecord(mPaintView);
            }
            // 显示附件图片
            loadPageImageData();

        }catch (Exception e){
            Log.e(TAG, "Exception ="+e.getMessage());
        }
    }

    /**
     * DRAGGING clears mIsScrolled and SETTLING sets it, so a drag that returns to IDLE without
     * settling, one that did not change the page, leaves it false. On the last page that opens the
     * answer sheet, and on the first it shows a tip; with a single page both happen. Setting it
     * true afterwards keeps later idle events from repeating this.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        try {
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE: // 0 回复到停止
                    if (null != mAdapter) {
                        if (mViewPager.getCurrentItem() == (mAdapter.getCount() - 1)
                                && !mIsScrolled) {
                            doLastPage();
                        }
                        if (mViewPager.getCurrentItem() == 0 && !mIsScrolled) {
                            doFirstPageChange();
                        }
                    }

                    mIsScrolled = true;
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING: // 1 开始拖动
                    mIsScrolled = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING: // 2 松开
                    mIsScrolled = true;
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            Log.e(TAG, "Exception ="+e.getMessage());
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * 到最后一页，打开答题卡
     */
    public void doLastPage() {
        // 所有大部分是客观题
        if (dataList.get(mViewPager.getCurrentItem()).getFragment() instanceof DoWorkPhotoObjectQuestionFragment) {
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
            });
        }
    }

    private boolean mIsScrolled;

    private void doFirstPageChange() {
        ToastUtils.showLong(this, R.string.firstPageChagneTips);
    }

    /**
     * 保存白板图片
     */
    private boolean savePenRecord = false;

    private long enddoWorkTime;
    private String userId;
    private String testId ;
    /**
     * Current pager index captured by saveCurrentFragmentData.
     */
    private int pageIndex ;

    private long startdoWorkTime ;
    private ArrayList<String> rightAnswers;
    private String homeworkId;

    @Override
    public void clickHandTypeFirst(boolean handTypeFirst) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 恢复已用时间
        long time = queryTestTimeCount(userId, testId);
        startdoWorkTime = System.currentTimeMillis() - time;

        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    //根据UserId和TestId，去数据中查询已经消耗的时间
    private long queryTestTimeCount(String userId, String testId) {
        StudentCommitWorkDao dao = WorkDBManager.newSession().getStudentCommitWorkDao();
        StudentCommitWork old_commitWork = dao.queryWorkToCommit(userId,testId);
        if( old_commitWork != null){
            testTimeCount = old_commitWork.getTestTimeCount()!=null?old_commitWork.getTestTimeCount():testTimeCount;
        }
        return testTimeCount;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Set when the screen was reopened after a crash, so leaving returns to the student main
        // screen.
        if(mDoWorkCrash){
            Intent intent = new Intent(this, MainStudentActivity.class);
            startActivity(intent);
        }

        // Class-test mode saves as used time the gap between the full duration and the remaining
        // time shown on screen; prep mode saves the count-up timer's passed time and clears the
        // timer.
        if(!isPrepare){
            CountDownTimerUtils.getInstance().cancelTimer();
            unregisterReceiver(mReceiver);
            Long endTime = TimeUtils.minsecStrToMills(timeStr);
            long startTime = TimeUtils.minsecStrToMills(tv_timeCount.getText().toString());
            String doHomeworkUsedTime = TimeUtils.getDistanceTime(startTime,endTime);
            saveTestTime(TimeUtils.minsecStrToMills(doHomeworkUsedTime));
        }else{
            testTimeCount = TimerUtils.getInstance().getPassedTime();
            saveTestTime(testTimeCount);
            TimerUtils.getInstance().clearTime();
        }

        // 取消获取题目的请求
        RequestManager.cancelAll("API_GET_CLASS_TEST_LIST");
    }

    /**
     * Updates the row's time if a row exists; otherwise inserts a new row carrying only the ids
     * and the time, and only when both ids are non-null.
     */
    private void saveTestTime(long testTimeCount) {
        StudentCommitWorkDao dao = WorkDBManager.newSession().getStudentCommitWorkDao();
        StudentCommitWork old_commitWork = dao.queryWorkToCommit(userId,testId);
        if( old_commitWork != null){
            old_commitWork.setTestTimeCount(testTimeCount);
            dao.update(old_commitWork);
        }else{
            if(userId!=null && testId!=null){
                StudentCommitWork new_commitWork = new StudentCommitWork();
                new_commitWork.setUserId(userId);
                new_commitWork.setTestId(testId);
                new_commitWork.setTestTimeCount(testTimeCount);
                dao.insert(new_commitWork);
            }
        }

        Log.e("Mine","saveTestTime==>userId: " + userId + "testId: " + testId + ";testTimeCount :  "+ testTimeCount );
    }
    @Override
    public void onTime(final long passedTime) {
        // The timer callback is moved to the UI thread before touching views. In class-test mode,
        // a remaining time of exactly 0 triggers an automatic submit with the auto-submit message.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tv_timeCount.setText(TimerUtils.getInstance().getShowTime());
                if(isPrepare){
                    tv_timeCount.setText(TimerUtils.getInstance().getShowTime());
                }else{
                    tv_timeCount.setText(CountDownTimerUtils.getInstance().getShowTime(passedTime));
                    if (passedTime == 0) {
                        doCommitHomeWork(getResources().getString(R.string.auto_submit));
                    }
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) { //回调
        super.onActivityResult(requestCode, resultCode, data); //调用基类方法
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The camera wrote to mUri, so cropping starts from it and outputUri receives the
                // crop target.
                case Constants.REQUEST_CODE_IMAGE_CAMERA: // 拍照返回
                    outputUri = ImageUtils.cropImageWithUri(this,mUri);
                    break;

                case REQUEST_FOR_OVERVIEW:
                    doResultOverView(data);
                    break;
                case Crop.REQUEST_CROP:
                    String imagePath = outputUri.toString();
                    if (imagePath.startsWith("file://")) {
                        imagePath = imagePath.substring(7);
                    }
                    imagePath = compressAndSaveBitmap(imagePath);
                    if (!TextUtils.isEmpty(imagePath)) {
                        addImage(imagePath);
                    }
                    break;
                case Crop.REQUEST_PICK:
                    // The picked image's URI replaces mUri, so both sources go through the same
                    // crop step.
                    mUri = data.getData();
                    outputUri = ImageUtils.cropImageWithUri(this,mUri);
                    break;
                default:
                    break;
            }

        } else if (resultCode == RESULT_CANCELED) {
            // Any cancelled result clears the answer-sheet guard, so the sheet can be opened
            // again.
            showOverviewDialog = false;
        }
    }

    /**
     * Clears the guard and, when the sheet asks for a position of 0 or more, jumps there; a
     * sub-position is applied only to reading-comprehension fragments. COMMIT_OR_NOT starts the
     * submit with an empty message, so no loading dialog is shown. If the submit throws, a toast
     * appears, the commit button is shown and the pager moves to the last page.
     */
    private void doResultOverView(Intent data) {
        showOverviewDialog = false;
        if (data.getIntExtra("TO_POSITION", 0) > -1) {
            mViewPager.setCurrentItem(data.getIntExtra("TO_POSITION", 0));
            if (data.getIntExtra("TO_SUB_POSITION", 0) > -1) {
                // 仅针对阅读理解的设置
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
                doCommitHomeWork("");
            } catch (Exception e) {
                ToastCustom.showToast(getApplicationContext(),
                        getString(R.string.commiting_work_exceptionAndTry),
                        null, getResources().getDrawable(R.drawable.week_test_assing_icon_ok));
                btn_commit.setVisibility(View.VISIBLE);
                // 跳转到最后一页的答题卡
                if (mViewPager != null && mAdapter != null) {
                    mViewPager.setCurrentItem(mAdapter.getCount() - 1);
                }
            }
        }
    }

    // 压缩图片并将其保存
    private String compressAndSaveBitmap(String path) {
        String compressdPicPath = "";
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        // 等比例缩小图片
        Bitmap bitmap = resizeImg(path,width,height);
        // The base name keeps its leading slash: "/x/IMG_1.jpg" gives "/IMG_1", so the file
        // becomes IMG_1_cpr.jpg inside the compress folder.
        String oldName = path.substring(path.lastIndexOf("/"),path.lastIndexOf("."));
        String name = oldName + "_cpr"+".jpg";
        String saveDir = SystemConfig.PHOTO_PATH+"/compress";
        File dir = new File(saveDir);
        if (!dir.exists()) {
            // mkdir creates only the last folder level, so PHOTO_PATH itself must already exist.
            dir.mkdir(); // 创建文件夹
        }
        File file = new File(saveDir, name);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        Log.e("Mine","before compress: " + baos.toByteArray().length/1024 + " K");

        // 循环，以不断降低图片质量
        while (baos.toByteArray().length / 1024 > MAX_SIZE) {
            baos.reset();
            options -= 10;
            if (options < 11) {
              bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
              break;
            }
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        Log.e("Mine","after compress: " + baos.toByteArray().length/1024 + " K");
        try {
            FileOutputStream out = new FileOutputStream(file);
            out.write(baos.toByteArray());
            out.flush();
            out.close();
            compressdPicPath = "file://"+file.getAbsolutePath();
            Log.e("Mine","compressdPicPath==>" + compressdPicPath);

            File oldFile= new File(path);
            if(oldFile.exists()){
                oldFile.delete();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return compressdPicPath;
    }

    /**
     * Reads only the dimensions first, then doubles the sample size until both sides fit. For
     * example, a 4000x3000 image on a 1080x1920 screen goes 1, 2, 4 and decodes at about 1000x750.
     */
    private Bitmap resizeImg(String url,int width,int height){
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;//只读取图片原尺寸，不加载到内存
        BitmapFactory.decodeFile(url,options);
        int w = options.outWidth;
        int h = options.outHeight;
        int sampleSzie =1;
        while((w/sampleSzie) > width || h/sampleSzie > height){
                sampleSzie *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize =sampleSzie;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;//设定颜色格式
        return BitmapFactory.decodeFile(url,options);
    }
    /**
     * Guard against opening the answer sheet twice; set in goToHomeworkOverviewActivity and
     * cleared when the sheet returns.
     */
    private boolean showOverviewDialog = false;

    /**
     * 添加图片
     */
    private void addImage(String imagePath) {
        mImgUrlList.add(imagePath);
        mPicAdapter.setImgUrlList(mImgUrlList);

        addToDB(imagePath + ",",questlibType,questlibId);
    }

    /**
     * Runs on the calling thread. An existing row gets the path appended, for example "a," plus
     * "b," gives "a,b,"; without a row a new one is inserted carrying the page's type.
     */
    private void addToDB(String savePath,String type,String questlibId) {
        StudentAnswerDao dao = WorkDBManager.newSession().getStudentAnswerDao();
        StudentAnswer oldAnswer = dao.queryQuestionAnswer(userId,testId,questlibId);
        if (oldAnswer != null){
            String attachments = oldAnswer.getImageAttachments();
            if(!TextUtils.isEmpty(attachments)){
                attachments = attachments + savePath;
            }else{
                attachments = savePath;
            }
            oldAnswer.setImageAttachments(attachments);
            dao.update(oldAnswer);
        }else{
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
     * Clears the list at once, so the previous page's images are not reused, then reads this
     * page's stored attachments on a background thread. Java's split drops the trailing empty item
     * left by the final comma. A missing row, an empty value or an empty id yields null, and the
     * adapter receives that null.
     */
    private void loadPageImageData() {
        mImgUrlList.clear();
        new AsyncTask<Void, Void, List<String>>(){
            @Override
            protected List<String> doInBackground(Void... params) {
                StudentAnswerDao dao = WorkDBManager.newSession().getStudentAnswerDao();
                if (!TextUtils.isEmpty(testId) && !TextUtils.isEmpty(questlibId)) {
                    StudentAnswer answer = dao.queryQuestionAnswer(userId,testId,questlibId);
                    if(answer != null){
                        String attachmentStr = answer.getImageAttachments();
                        if(!TextUtils.isEmpty(attachmentStr)){
                            String[] attachments = attachmentStr.split(",");
                            List<String> list= Arrays.asList(attachments);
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


    @Override
    public void onClickItem(int position) {
        PhotoPreview.builder()
                .setCurrentItem(position)
                .setPhotos(imgList)
                .startOnlyPreview(this);
    }

    @Override
    public void onEraserMenuOpen() {
        mPaintView.setEraserPen();
    }

    @Override
    public void onPenMenuOpen() {
        mPaintView.cancelEraserToolType();
    }


    @Override
    public void doCapturePhoto() {
        try {
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            mUri = Uri.fromFile(new File(FileUtils.getPhotoNameByTime()));
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
            openCameraIntent.putExtra("return-data", true);
            startActivityForResult(openCameraIntent,
                    Constants.REQUEST_CODE_IMAGE_CAMERA);
        }catch (ActivityNotFoundException e ){
            ToastUtils.showDizzyImageString(this, getResources().getString(R.string.openCameraError));
        }
    }

    @Override
    public void doPickPhoto() {
        // The picker's result arrives in onActivityResult as Crop.REQUEST_PICK.
        Crop.pickImage(this);
    }

    @Override
    public void clickIndex() {
        if (dataList.get(mViewPager.getCurrentItem()).getFragment() instanceof DoPhotoSubjectFragment) {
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

    @Override
    public void dealWithPic(String attachments,int pos) {
        try {
            mImgUrlList.remove(pos);
            Log.e("Mine","mImgUrlList==>"+mImgUrlList);
            deleteDataFromDb(attachments);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Overwrites the whole attachments value of the current question; when no row exists nothing
     * is written.
     */
    private void deleteDataFromDb(String attachments) {
        StudentAnswerDao dao = WorkDBManager.newSession().getStudentAnswerDao();
        StudentAnswer answer = dao.queryQuestionAnswer(userId,testId,questlibId);
        if (answer != null) {
            answer.setImageAttachments(attachments);
            dao.update(answer);
        }
    }

    @Override
    public void showBigPic(int position) {
        mShowBigImageAdapter.notifyDataSetChanged();
        mVp_attach_pic.setCurrentItem(position);
        if(!attachPicDialog.isShowing()){
            attachPicDialog.show();
        }
    }

    @Override
    public void onImageClick() {
        if(attachPicDialog!=null){
            attachPicDialog.dismiss();
        }
    }

    private MyReceiver mReceiver = new MyReceiver();
    private String questlibType;

    // 接收推送结束考试后台通知
    private class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if(intent.getAction().equals("MSG_CLASSTEST_ENDED")){
                String hwkId = homeworkId;
                String notifyHomeworkId = String.valueOf(intent.getIntExtra("NOTIFY_CLASSTST_END_HOMEWORK_ID", 0));
                if(hwkId.equals(notifyHomeworkId)){
                    doCommitHomeWork(getResources().getString(R.string.cancle_test_submit));
                }
            }
        }
    }
    /**
     * Message 0 shows the save-and-query loading dialog and message 1 hides it; the save callbacks
     * post these rather than touching the dialog directly.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                showLoadingDialog(getString(R.string.loading_saveAndQuery));
            } else if (msg.what == 1) {
                dismissLoadingDailog();
            }
        }
    };

}
