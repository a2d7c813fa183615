/*
 * Runs a photo-and-drawing homework screen for a student, with one page per sub-question of a
 * single parent question fetched by homework id. After loading, each sub-question becomes a
 * ViewPager page and gets a seeded row in the local answer database. While a page is current, its
 * sub-question id and type steer where camera or gallery photos are stored as comma-joined
 * attachment paths. Pen strokes on the shared PaintView are saved into the current page's fragment
 * before any page change, overview launch or exit. Elapsed time comes from a singleton timer that
 * is seeded from and saved back to the commit-work record. Submission happens only after the
 * overview screen returns a commit flag, which stamps answer times, starts the background commit
 * service and finishes.
 */
package com.talletia.homework.ui.student;

import com.talletia.homework.Constants;
import com.talletia.homework.ui.FingerGuideActivity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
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
import com.talletia.api.RequestManager;
import com.talletia.homework.R;
import com.talletia.homework.SystemConfig;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.QuestionContentEntity;
import com.talletia.homework.api.entity.QuestionEntity;
import com.talletia.homework.api.entity.student.ClassTestQuestionStudentEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.homework.db.dao.StudentAnswerDao;
import com.talletia.homework.db.dao.StudentCommitWorkDao;
import com.talletia.homework.db.entity.StudentAnswer;
import com.talletia.homework.db.entity.StudentCommitWork;
import com.talletia.homework.entity.DoPhotoWorkPageEntity;
import com.talletia.homework.service.CommitStudentWorkService;
import com.talletia.homework.ui.HomeworkOverviewActivity;
import com.talletia.homework.ui.adapter.DoPhotoWorkImgAdapter;
import com.talletia.homework.ui.adapter.DoWorkPicAttachmentAdapter;
import com.talletia.homework.ui.adapter.ImageAdapter;
import com.talletia.homework.ui.base.PageFragmentAdapter;
import com.talletia.homework.ui.base.PageFragmentInterface;
import com.talletia.homework.ui.fragment.ViewPenFragment;
import com.talletia.homework.ui.student.fragment.DoPhotoSubjectFragment;
import com.talletia.homework.ui.view.PaintView;
import com.talletia.homework.ui.view.toolbar.DoWorkToolBar;
import com.talletia.homework.utils.FileUtils;
import com.talletia.homework.utils.ImageUtils;
import com.talletia.homework.utils.QuestionUtils;
import com.talletia.homework.utils.TimeUtils;
import com.talletia.homework.utils.TimerUtils;
import com.talletia.homework.utils.ToastCustom;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.ToastUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.iwf.photopicker.PhotoPickUtils;
import me.iwf.photopicker.PhotoPreview;
import me.iwf.photopicker.PhotoPicker;

/**
 * Registers itself as the listener for the toolbar, the timer, button clicks, page changes, the
 * attachment list, the full-size image pager and the question-image list, so every one of these
 * callbacks lands in this instance.
 */
public class DoPhotoWorkActivity extends BaseActivity implements DoWorkToolBar.DoWorkToolBarListener,
        TimerUtils.TimerUtilsListener, View.OnClickListener, ViewPager.OnPageChangeListener, DoWorkPicAttachmentAdapter.PicAttachmentCallback
        , ImageAdapter.ImageAdapterIf, DoPhotoWorkImgAdapter.ItemClickListener
{

    private static final String TAG = DoPhotoWorkActivity.class.getSimpleName();
    /**
     * Written only by saveCurrentFragmentData, which copies the pager's current item into it
     * before picking the fragment to save.
     */
    private int pageIndex;
    /**
     * Built once in initShowBigAttachPic around a pager over mImgUrlList, and dismissed by
     * onImageClick.
     */
    private AlertDialog attachPicDialog;


    /**
     * False while a drag is in progress and true once the pager settles or goes idle, so the idle
     * handler only treats the first or last page as an edge swipe when a drag ended with no
     * settling phase.
     */
    private boolean mIsScrolled;
    protected Button btn_commit;
    private Button btn_continue;
    protected ImageButton btn_back;
    private TextView tv_page, tv_timeCount, tv_testName, tv_typeName, tv_content;
    private Button btn_previous, btn_next, btn_answer_sheet;
    protected PageFragmentAdapter mAdapter;
    /**
     * One page entity per sub-question, so an index here matches both the pager position and the
     * same index in allChoiceList.
     */
    protected List<PageFragmentInterface> dataList = new ArrayList<>();

    /**
     * questlibType and questlibId always describe the current page; initCurrenPage sets them, and
     * the attachment add, delete and load paths read them.
     */
    private String userId, testId, questlibType, questlibId;
    /**
     * Milliseconds already spent on this test. It is loaded from the commit-work record in
     * initValues, backdates the start time on first resume, and is overwritten with the timer's
     * value in onDestroy.
     */
    private long testTimeCount;
    private long enddoWorkTime, startdoWorkTime;
    /**
     * The first entry of the server response, treated as the parent question; its questlibId
     * becomes the parent id on every attachment row, and its contentFiles supply the question
     * images.
     */
    private QuestionEntity dataBean;
    private static final int REQUEST_FOR_OVERVIEW = 900;

    /**
     * Sub-questions of the parent, replaced wholesale on each successful load; every page and
     * every seeded answer row is built from this list.
     */
    private ArrayList<QuestionContentEntity.EduQuestionLibs> allChoiceList = new ArrayList<>();

    //题目索引用到的集合
    private ArrayList<String> questLibIdList = new ArrayList<String>();//试题的ID集合
    /**
     * Filled by initPageData alongside questLibIdList, with entry i equal to i and the matching
     * subPosList entry -1, then sent to the overview screen as index data.
     */
    private ArrayList<Integer> parentPosList = new ArrayList<>();
    private ArrayList<Integer> subPosList = new ArrayList<>();

    protected DrawerLayout mDrawerLayout;
    protected ViewPager mViewPager;
    private String homeworkId;
    protected PaintView mPaintView;
    private DoWorkToolBar mDoWorkToolBar;

    /**
     * Commit-work status value that doesCommitAgain compares against; when it matches, the commit
     * button stays visible on every page.
     */
    private static final int COMMIT_FAILED_STATUS = 4;

    private ViewPager mVp_attach_pic;
    private RecyclerView mPicRecyclerView, mRylQuestionPhoto;
    private LoadFrameLayout mLoadFrameLayout;
    private TextView mTv_index;
    private DoWorkPicAttachmentAdapter mPicAdapter;

    private ImageAdapter mShowBigImageAdapter;
    /**
     * Attachment paths of the current sub-question. The same list object is handed to the
     * full-size ImageAdapter and to the attachment adapter, so it is cleared and refilled in place
     * rather than replaced.
     */
    private ArrayList<String> mImgUrlList = new ArrayList<>();

    private DoPhotoWorkImgAdapter mImgAdapter;
    /**
     * Question content images split from the parent's contentFiles; onClickItem previews from this
     * list.
     */
    ArrayList<String> imgList;//单题包含的所有图片

    /**
     * Guard so that the overview is launched at most once until a result comes back; it is reset
     * by doResultOverView or by any cancelled result.
     */
    private boolean showOverviewDialog = false;
    protected ImageView btn_slide_inside;
    /**
     * True from the first DOWN or MOVE of a touch gesture until it ends, so strokes are saved once
     * per gesture rather than on every move event.
     */
    private boolean savePenRecord = false;

    /**
     * Created on the activity's thread, so message 0 (show the loading dialog) and 1 (dismiss it)
     * are always handled on the UI thread, even when a save callback arrives from elsewhere.
     */
    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            if(msg.what == 0)
            {
                showLoadingDialog(getString(R.string.loading_saveAndQuery));
            }
            else if(msg.what == 1)
            {
                dismissLoadingDailog();
            }
        }
    };

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_do_photo_after_class;
    }

    /**
     * Holds the camera output Uri between doCapturePhoto and onActivityResult; being static, it
     * belongs to the class rather than to a single activity instance.
     */
    public static Uri mUri, outputUri;
    private boolean doesCmtAgn = false;
    private boolean mDoWorkCrash = false;
    /**
     * Size limit in kilobytes for the JPEG quality loop in compressAndSaveBitmap.
     */
    private static final int MAX_SIZE = 500;//500kPic
    /**
     * Starts true and is set false only when a permission result is denied; the pen, eraser,
     * camera and picker entry points all check it.
     */
    private boolean isPermission = true;

    @Override
    public void initView()
    {
        // Stores this class name under the key "last_class" so other code can reopen this screen.
        Remember.putString("last_class", this.getClass().getName());//保存最后需要进入的Class的名字
        mPaintView = (PaintView) findViewById(R.id.pentview);
        mDoWorkToolBar = (DoWorkToolBar) findViewById(R.id.toolbar);
        mTv_index = (TextView) mDoWorkToolBar.findViewById(R.id.tv_do_work_index);
        tv_content = (TextView) findViewById(R.id.tv_content);
        tv_typeName = (TextView) findViewById(R.id.tv_typeName);
        mPicRecyclerView = (RecyclerView) mDoWorkToolBar.findViewById(R.id.rv_photos);
        mRylQuestionPhoto = (RecyclerView) findViewById(R.id.rylv_imgs);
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
        // The commit button stays hidden until setPreNextButton decides visibility for the first
        // page after loading.
        btn_commit.setVisibility(View.GONE);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        btn_slide_inside = (ImageView) findViewById(R.id.btn_slide_inside);

        // These helpers depend on the views looked up above, so they must run after the
        // findViewById calls.
        initViewPager();
        mDoWorkToolBar.setDoWorkToolBarListener(this);
        initUploadPic();
        initPhotoCotent();
        initShowBigAttachPic();

    }

    /**
     * Checks write storage and camera. When either is missing it asks for storage and camera
     * together, with request code 1.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initPermissions() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA},1);
    }

    /**
     * Only the first entry of grantResults is checked; for the request made in initPermissions,
     * that is the storage permission. The request code is not examined.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            isPermission = true;
        }else{
            ToastUtils.show(this,getString(R.string.no_permissions_pen));
            isPermission = false;
        }
    }

    private void initViewPager()
    {
        mViewPager = (ViewPager) findViewById(R.id.base_viewpager);
        // Keeps two pages on each side alive, so neighbouring fragments and their saved strokes
        // survive a one-page swipe.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.addOnPageChangeListener(this);
        // Saves the current page's strokes at the start of each gesture, before a swipe can change
        // the page, with a MOVE fallback in case no DOWN was delivered. Returning false lets the
        // pager still handle the swipe.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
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
                }
                return false;
            }
        });
    }


    /**
     * The attachment list inside the toolbar; its adapter calls back dealWithPic on delete and
     * showBigPic on tap.
     */
    private void initUploadPic()
    {
        mPicRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPicAdapter = new DoWorkPicAttachmentAdapter(this, this);
        mPicRecyclerView.setAdapter(mPicAdapter);
    }

    /**
     * Vertical list of the parent question's content images; its item clicks reach onClickItem
     * once bindEvents has run.
     */
    private void initPhotoCotent()
    {
        LinearLayoutManager layoutManager = new LinearLayoutManager(DoPhotoWorkActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRylQuestionPhoto.setLayoutManager(layoutManager);
        mImgAdapter = new DoPhotoWorkImgAdapter();
        mRylQuestionPhoto.setAdapter(mImgAdapter);
    }

    private void initShowBigAttachPic() {
        attachPicDialog = new AlertDialog.Builder(this, R.style.show_big_attach_pic_dialog).create();
        View view = LayoutInflater.from(this).inflate(R.layout.attach_pic_show_layout, null);
        attachPicDialog.setView(view);

        mVp_attach_pic = (ViewPager) view.findViewById(R.id.vp_attach_pic_show);
        // The adapter wraps mImgUrlList itself, not a copy, so later edits to that list show up
        // here.
        mShowBigImageAdapter = new ImageAdapter(mImgUrlList);
        mVp_attach_pic.setAdapter(mShowBigImageAdapter);

        mShowBigImageAdapter.setmImageAdapterIf(this);

    }

    @Override
    public void bindEvents()
    {
        btn_back.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
        btn_continue.setOnClickListener(this);
        btn_previous.setOnClickListener(this);
        btn_next.setOnClickListener(this);
        btn_answer_sheet.setOnClickListener(this);
        mImgAdapter.setItemClickListener(this);
        // The timer reports ticks to onTime, which refreshes the elapsed-time label.
        TimerUtils.getInstance().setListener(this);
    }

    @Override
    public void initValues()
    {
        // userId and testId must be read before queryTestTimeCount, which looks up the commit-work
        // record by both of them.
        homeworkId = getIntent().getStringExtra("homeworkId");
        userId = Remember.getString("userId", "");
        testId = getIntent().getStringExtra("testId");
        testTimeCount = queryTestTimeCount(userId, testId);
        // Seeding the timer with the stored count makes it continue from earlier sessions instead
        // of starting at zero.
        TimerUtils.getInstance().setTime(testTimeCount);
        loadHomeWorkData();
    }

    @Override
    public void onClick(View view)
    {
        // Swallows any exception from the branches below, for example dataList.get on an empty
        // list when a button is tapped before the data has loaded.
        try
        {
            int id = view.getId();
            if(id == R.id.btn_back_stu_head)
            {
                saveCurrentFragmentData(null);
                finish();
            }
            else if(id == R.id.btn_commit_stu_head)
            {
                if(!NetUtils.isNetworkAvailable(this))
                {
                    com.talletia.homework.utils.ToastUtils.showShort(this, R.string.error_network);
                    mLoadFrameLayout.showNetWorkView();
                }
                else
                {
                    // A drawing page saves its strokes asynchronously and opens the overview only
                    // from the save callback, with a loading dialog shown in between. Any other
                    // page opens the overview at once.
                    if(dataList.get(mViewPager.getCurrentItem()).getFragment() instanceof DoPhotoSubjectFragment)
                    {
                        handler.sendEmptyMessage(0);
                        saveCurrentFragmentData(new ViewPenFragment.OnSaveListener() {
                            @Override
                            public void onSaveOk(boolean isSuccess) {
                                handler.sendEmptyMessage(1);
                                if(isSuccess)
                                    Log.e("Mine", "onSaveOk==success==>");
                                else
                                    Log.e("Mine", "onSaveOk==not success==>");
                                goToHomeworkOverviewActivity();
                            }
                        });
                    }else{
                        goToHomeworkOverviewActivity();
                        Log.e("Mine", "response directly==>");
                    }
                }
            }
            else if(id == R.id.btn_continue_stu_head)
            {
                saveCurrentFragmentData(null);
                finish();
            }
            else if(id == R.id.btn_previous)
            {
                // On page 0 this branch does not move the pager; it shows the first-page tip
                // instead. On any later page, the strokes are saved before moving back by one.
                if(mViewPager != null && mViewPager.getCurrentItem() - 1 >= 0)
                {
                    saveCurrentFragmentData(null);
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
                }
                else
                {
                    //跳转到第一题的后一题需要提示，第一题和最后一题能自由跳转
                    doFirstPageChange();
                }
                MobclickAgent.onEvent(this, "ID_WORK_OQ_LAST/NEXT");
            }
            else if(id == R.id.btn_next)
            {
                // On the last page nothing happens here apart from the analytics event, because
                // there is no next item.
                if(mViewPager != null && mAdapter != null && mViewPager.getCurrentItem() + 1 < mAdapter.getCount())
                {
                    saveCurrentFragmentData(null);
                    mViewPager.setCurrentItem((mViewPager.getCurrentItem()) + 1);
                }
                MobclickAgent.onEvent(this, "ID_WORK_OQ_LAST/NEXT");
            }
            else if(id == R.id.btn_answer_sheet)
            {
                saveCurrentFragmentData(null);
                goToHomeworkOverviewActivity();
            }
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }


    /**
     *跳转到作业概览界面
     */
    private void goToHomeworkOverviewActivity()
    {
        // A second tap, or an edge swipe while the overview is still open, is ignored until
        // onActivityResult resets the flag.
        if(!showOverviewDialog)
        {
            showOverviewDialog = true;
            Intent intent = new Intent(this, HomeworkOverviewActivity.class);
            Bundle b = new Bundle();

            // Passes the three parallel index lists plus the user and test ids, so the overview
            // can list every sub-question and report back a position.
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
        Log.d(TAG,"onBackPressed =");
        saveCurrentFragmentData(null);
        super.onBackPressed();
    }

    /**
     * Saves the pen strokes of the page the pager shows. The listener may be null when the caller
     * does not wait; when the list is empty or the page is not a DoPhotoSubjectFragment, nothing
     * is saved and the listener is not invoked.
     */
    private void saveCurrentFragmentData(ViewPenFragment.OnSaveListener listener)
    {
        pageIndex = mViewPager.getCurrentItem();
        int size = dataList.size();
        if(size > 0 && pageIndex <= size && pageIndex>=0)
        {
            ViewPenFragment fragment = dataList.get(pageIndex).getFragment();
            if(fragment instanceof DoPhotoSubjectFragment)
            {
                DoPhotoSubjectFragment svpFragment = (DoPhotoSubjectFragment) fragment;
                svpFragment.savePenRecord(mPaintView, listener);
            }
        }
    }


    /**
     * With no network, only the network view is shown and the timer keeps running. Otherwise the
     * crash flag and the commit-again flag are read before the request, so they are ready by the
     * time the first page is set up.
     */
    private void loadHomeWorkData()
    {
        try
        {
            if(!NetUtils.isNetworkAvailable(this))
            {
                mLoadFrameLayout.showNetWorkView();
            }
            else
            {
                mLoadFrameLayout.showLoadingView();
                mDoWorkCrash = getIntent().getBooleanExtra("do_work_crash", false);
                doesCmtAgn = doesCommitAgain(userId, testId);
                HomeWorkApi.build().getClassTestQuestionList(homeworkId, new ApiListener<ClassTestQuestionStudentEntity>(this) {
                    @Override
                    public void onSuccess(ClassTestQuestionStudentEntity result)
                    {
                        if(result.getDATA() != null && !result.getDATA().isEmpty())
                        {
                            // Only the first entry is used, as the parent question whose questlibs
                            // become the pages.
                            dataBean = result.getDATA().get(0);
                            List<QuestionContentEntity.EduQuestionLibs> questionlibs = dataBean.getQuestionlibs();
                            if(questionlibs != null && questionlibs.size() > 0)
                            {
                                allChoiceList.clear();
                                allChoiceList.addAll(questionlibs);
                                // The order matters: saveTestToDb runs last because it reads
                                // allChoiceList and dataBean, and initPageData has already set the
                                // first page's ids by posting initCurrenPage.
                                initQuestionTypeAndContent();
                                initPhotoImgs();
                                initPageData();
                                saveTestToDb();
                                btn_commit.setEnabled(true);
                                mLoadFrameLayout.showContentView();
                            }
                            else
                            {
                                // Both empty cases stop the timer, so no time accumulates for a
                                // test without questions.
                                mLoadFrameLayout.showEmptyView();
                                TimerUtils.getInstance().stopTime();
                            }
                        }
                        else
                        {
                            mLoadFrameLayout.showEmptyView();
                            TimerUtils.getInstance().stopTime();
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
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Runs on a background thread. It inserts a row for each sub-question only when none exists,
     * so answers and attachments from earlier sessions are kept, and new rows take the answer the
     * server returned. The parent row is written after the loop.
     */
    private void saveTestToDb()
    {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                StudentAnswerDao dao = WorkDBManager.newSession().getStudentAnswerDao();
                for (QuestionContentEntity.EduQuestionLibs ques:allChoiceList)
                {

                    StudentAnswer oldAnswer = dao.queryQuestionAnswer(userId, testId, String.valueOf(ques.getQuestlibId()));
                    if(oldAnswer == null)
                    {
                        //数据库不存在,新增
                        StudentAnswer answer = new StudentAnswer();
                        answer.setUserId(userId);                   //用户ID
                        answer.setTestId(testId);                   //试卷ID
                        answer.setParentQuestlibId(ques.getParentQuestlibId()+"");   //所属大题的id
                        answer.setQuestlibId(String.valueOf(ques.getQuestlibId())); //试题ID
                        answer.setQuestType(ques.getType());
                        answer.setStudentAnswer(ques.getStuAnswer());       //学生作答的答案

                        dao.insert(answer);
                    }
                }
                //初始化父题的信息
                saveParentInfo();
                return null;
            }
        }.execute();

    }

    /**
     * Called from the background task in saveTestToDb. An existing parent row gets its answer
     * overwritten with "9"; a new one gets "9" as both type and answer. The user id is re-read
     * from the same stored key that initValues uses.
     */
    private void saveParentInfo()
    {
        String userId = Remember.getString("userId", "");

        StudentAnswer answer = WorkDBManager.newSession().getStudentAnswerDao().queryQuestionAnswer(
                userId, testId, dataBean.getQuestlibId());
        if(answer != null)
        {
            answer.setStudentAnswer("9");
            WorkDBManager.newSession().getStudentAnswerDao().update(answer);
        }
        else
        {
            StudentAnswer newAnswer = new StudentAnswer();
            newAnswer.setUserId(userId);
            newAnswer.setTestId(testId);
            newAnswer.setQuestlibId(dataBean.getQuestlibId());
            newAnswer.setQuestType("9");
            newAnswer.setStudentAnswer("9");
            WorkDBManager.newSession().getStudentAnswerDao().insert(newAnswer);
        }
    }
    /**
     * 查看是否需要重新提交作业
     * @param userId
     * @param testId
     * @return
     */
    private boolean doesCommitAgain(String userId, String testId)
    {
        StudentCommitWorkDao workDao = WorkDBManager.newSession().getStudentCommitWorkDao();
        StudentCommitWork work = workDao.queryWorkToCommit(userId, testId);
        // True only when a record exists, its status is non-null and the status equals
        // COMMIT_FAILED_STATUS; a missing record or a null status gives false.
        return (work != null && work.getStatus() != null && COMMIT_FAILED_STATUS == work.getStatus());

    }

    public void showPageIndex(int curPageIndex) {
        if(allChoiceList == null || allChoiceList.size() == 0)
            return;

        int allQuestionCount = allChoiceList.size();
        // Positions are 0-based and the labels are 1-based: position 0 of 5 sub-questions fills
        // the formats with 1 and 5.
        tv_page.setText(String.format(getString(R.string.txt_page_index), curPageIndex + 1, allQuestionCount));
        mTv_index.setText(String.format(getString(R.string.bottom_page_index), curPageIndex + 1, allQuestionCount));
    }

    /***
     * 初始化当前大题的内容
     */
    private void initQuestionTypeAndContent() {
        // The catch covers a failing getter, so a bad content field leaves the label unchanged
        // instead of stopping the load.
        try {
            String content = dataBean.getContent();
            tv_content.setText(content);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void initPhotoImgs() {
        // String.split drops trailing empty strings, so "a.jpg,b.jpg," yields two entries. The
        // loop copies them into a resizable list, because Arrays.asList returns a fixed-size view.
        String[] imgs = dataBean.getContentFiles().split(",");
        imgList = new ArrayList<>();
        List<String> strings = Arrays.asList(imgs);
        for (int i = 0; i < strings.size(); i++) {
            imgList.add(strings.get(i));
        }
        mImgAdapter.setDataList(this,imgList);
    }

    /***
     * 初始化ViewPager
     */
    private void initPageData()
    {
        // Appends to the index lists and the page list once per sub-question, so position i,
        // questLibIdList entry i and dataList entry i all refer to allChoiceList entry i.
        for(int i = 0; i < allChoiceList.size(); i++)
        {
            questLibIdList.add(String.valueOf(allChoiceList.get(i).getQuestlibId()));
            parentPosList.add(i);
            subPosList.add(-1);

            DoPhotoWorkPageEntity stuPageEntity = new DoPhotoWorkPageEntity();
            stuPageEntity.setQuestionLibsEntity(allChoiceList.get(i));
            stuPageEntity.setPagePosition(i);
            stuPageEntity.setPageCount(allChoiceList.size());
            stuPageEntity.setTestId(testId);
            stuPageEntity.setUserId(userId);

            // 添加到DATA List中
            dataList.add(stuPageEntity);
        }

        mAdapter = new PageFragmentAdapter(getSupportFragmentManager(), dataList);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setCurrentItem(0);
        // Setting item 0 on a pager already at 0 reports no selection, so the first page is set up
        // explicitly. Posting lets that run after the pager has handled the work queued by
        // setAdapter.
        mViewPager.post(new Runnable()
        {
            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public void run() {
                initCurrenPage(0);
            }
        });
    }

    /**
     * 完成作业
     */
    private void doCommitHomeWork()
    {
        // The end time is taken here, and the start time set in onResume already includes earlier
        // sessions, so the stamped span covers all the time spent.
        enddoWorkTime = System.currentTimeMillis(); //任务时间
        //update the problem time
        StudentAnswerDao dao = WorkDBManager.newSession().getStudentAnswerDao();
        // Every stored answer of this test gets the same start and end strings before the commit
        // service reads them.
        List<StudentAnswer> answers = dao.queryWorkAnswers(userId, testId);
        if (answers != null && answers.size() > 0) {
            setWorkTime(answers);
            for (StudentAnswer answer : answers) {
                dao.update(answer);
            }
        }
        // 服务提交作业
        Intent workIntent = new Intent(this, CommitStudentWorkService.class);
        workIntent.putExtra("testId", testId);
        workIntent.putExtra("testType", "1");
        startService(workIntent);   // 开启服务，后台提交作业

        Log.e(TAG, "isExisted " + "==userId=" + userId + " testId=" + testId);

        StudentCommitWorkDao workDao = WorkDBManager.newSession().getStudentCommitWorkDao();
        // Either way the record ends up with status 0. A new record also gets testType "2", while
        // the service was given "1".
        if (!workDao.isExisted(userId, testId)) //测试记录不存在就插入一条数据
        {
            StudentCommitWork work = new StudentCommitWork();
            work.setUserId(userId); //用户ID
            work.setTestId(testId);  //试卷ID
            work.setTestType("2");
            work.setStatus(0);  //状态是未提交
            workDao.insert(work);
        } else {    //测试记录已经存在就更新数据
            StudentCommitWork old_work = workDao.queryWorkToCommit(userId, testId);
            old_work.setStatus(0);//状态是未提交
            workDao.update(old_work);
        }
        finish();
    }


    // 提交作业时，设置作业做题时间
    private void setWorkTime(List<StudentAnswer> answers) {
        // Both timestamps use the same pattern, so a start of T-600000 and an end of T become
        // strings ten minutes apart.
        String stTimeStr = TimeUtils.longToString(startdoWorkTime, "yyyy-MM-dd HH:mm:ss");
        String endTimeStr = TimeUtils.longToString(enddoWorkTime, "yyyy-MM-dd HH:mm:ss");

        for (int i = 0; i < answers.size(); i++) {
            answers.get(i).setStartTime(stTimeStr);
            answers.get(i).setEndTime(endTimeStr);
        }
    }


    /**
     * When a recommit is pending, only the commit button is forced visible and previous/next keep
     * their old state. Otherwise, with 3 pages: position 0 shows next only, 1 shows previous and
     * next, and 2 shows previous and commit; a single page shows only commit.
     */
    private void setPreNextButton(int position) {
        if(doesCmtAgn){ //如果需要重写提交作业
            btn_commit.setVisibility(View.VISIBLE);
        }
        else if (mAdapter.getCount() == 1) {
            btn_previous.setVisibility(View.GONE);
            btn_next.setVisibility(View.GONE);
            btn_commit.setVisibility(View.VISIBLE);
        }
        else if (position == 0 && mAdapter.getCount() > 1) {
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

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void onPageSelected(int position) {
        initCurrenPage(position);
    }

    /**
     * Sets the current question id and type first, because attachment loading and the later add
     * and delete calls read them. A type that is not a number throws here; the exception is
     * logged, and stroke recovery and image loading are skipped for that page.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void initCurrenPage(int position) {
        try {
            showPageIndex(position);
            setPreNextButton(position);
            DoPhotoWorkPageEntity pageData = (DoPhotoWorkPageEntity) dataList.get(position);
            questlibId = String.valueOf(pageData.getQuestionLibsEntity().getQuestlibId());
            questlibType = pageData.getQuestionLibsEntity().getType();
            tv_typeName.setText(QuestionUtils.getQuestionType(questlibType));

            // Only type 5 shows the drawing surface and its toolbar, and it checks permissions
            // each time such a page becomes current.
            if(Integer.parseInt(questlibType) == 5)//则视为画画题
            {
                mDoWorkToolBar.setVisibility(View.VISIBLE);
                mPaintView.setVisibility(View.VISIBLE);
                initPermissions();
            }else{
                mPaintView.setVisibility(View.GONE);
                mDoWorkToolBar.setVisibility(View.GONE);
            }

            // The PaintView is shared by all pages, so it is refilled from the strokes saved in
            // the selected page's fragment.
            if (pageData.getFragment() instanceof DoPhotoSubjectFragment) {
                DoPhotoSubjectFragment subFragment = (DoPhotoSubjectFragment) pageData.getFragment();

                subFragment.recoveryPenRecord(mPaintView);//恢复画笔记录则从ViewPager相对应得Fragment中获取并显示
            }
            loadPageImageData();
        } catch (Exception e) {
            Log.e(TAG, "Exception =" + e.getMessage());
        }
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {

    }

    /**
     * After a drag that ends idle without settling, the last page opens the overview and the first
     * page shows the tip. With a single page, both fire.
     */
    @Override
    public void onPageScrollStateChanged(int state) {
        try {
            switch (state) {
                case ViewPager.SCROLL_STATE_IDLE: {
                    if (mAdapter != null) {
                        if (mViewPager.getCurrentItem() == (mAdapter.getCount() - 1)
                                && !mIsScrolled) {
                            doLastPage();
                        }
                        if(mViewPager.getCurrentItem() == 0 && !mIsScrolled) {
                            doFirstPageChange();
                        }

                    }
                    mIsScrolled = true;
                    break;
                }

                case ViewPager.SCROLL_STATE_DRAGGING: {
                    mIsScrolled = false;
                    break;
                }

                case ViewPager.SCROLL_STATE_SETTLING: {
                    mIsScrolled = true;
                    break;
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception =" + e.getMessage());
        }
    }

    /**
     * Same save-then-open sequence as the commit button: the loading dialog covers the
     * asynchronous stroke save, and the overview opens from its callback.
     */
    public void doLastPage() {
        if(dataList.get(mViewPager.getCurrentItem()).getFragment() instanceof DoPhotoSubjectFragment)
        {
            handler.sendEmptyMessage(0);
            saveCurrentFragmentData(new ViewPenFragment.OnSaveListener()
            {
                @Override
                public void onSaveOk(boolean isSuccess)
                {
                    handler.sendEmptyMessage(1);
                    if(isSuccess)
                        Log.e("Mine", "onSaveOk==success==>");
                    else
                        Log.e("Mine", "onSaveOk==not success==>");
                    goToHomeworkOverviewActivity();
                }
            });
        }else{
            goToHomeworkOverviewActivity();
            Log.e("Mine", "response directly==>");
        }
    }

    //跳转到第一题的后一题需要提示，第一题和最后一题能自由跳转
    private void doFirstPageChange() {
        com.talletia.homework.utils.ToastUtils.showLong(this,R.string.firstPageChagneTips);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // On the first resume, backdates the start by the time already spent (loaded in
        // initValues). With 600000 ms saved and a resume at T, the start becomes T-600000, so
        // setWorkTime reports the accumulated span rather than the time since this resume.
        if (startdoWorkTime == 0) {
            startdoWorkTime = System.currentTimeMillis() - testTimeCount;
        }
        TimerUtils.getInstance().startTime();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        // Only analytics is paused here; time is persisted in onDestroy.
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Returns the stored count when the record has one; otherwise it returns the field's current
     * value, which is 0 on a fresh instance. It also writes the result into the field.
     */
    private long queryTestTimeCount(String userId, String testId) {
        StudentCommitWorkDao dao = WorkDBManager.newSession().getStudentCommitWorkDao();
        StudentCommitWork old_commitWork = dao.queryWorkToCommit(userId, testId);
        if (old_commitWork != null) {
            testTimeCount = old_commitWork.getTestTimeCount() == null ?
                    testTimeCount : old_commitWork.getTestTimeCount();
        }

        return testTimeCount;
    }

    @Override
    protected void onDestroy() {
        // Cancels the pending question-list request by its tag, so a late response cannot update
        // views that are being torn down.
        super.onDestroy();
        RequestManager.cancelAll("API_GET_CLASS_TEST_LIST");
        // 保存测试时间
        testTimeCount = TimerUtils.getInstance().getPassedTime();
        saveTestTime(testTimeCount);
        TimerUtils.getInstance().clearTime();

        // When the launch intent carried the crash flag, closing this screen reopens the main
        // student screen.
        if (mDoWorkCrash) {
            Intent intent = new Intent(this, MainStudentActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Updates the time on an existing record; otherwise a new record is inserted, but only when
     * both user id and test id are non-null.
     */
    private void saveTestTime(long testTimeCount) {
        StudentCommitWorkDao dao = WorkDBManager.newSession().getStudentCommitWorkDao();
        StudentCommitWork old_commitWork = dao.queryWorkToCommit(userId, testId);
        if (old_commitWork != null) { // 如果开始时取出的记录不为空，则更新数据库
            old_commitWork.setTestTimeCount(testTimeCount);
            dao.update(old_commitWork);

        } else if (userId != null) { //如果为空则新建一个记录，然后插进数据库
            if (testId != null) {
                StudentCommitWork new_commitWork = new StudentCommitWork();
                new_commitWork.setUserId(userId);
                new_commitWork.setTestId(testId);
                new_commitWork.setTestTimeCount(testTimeCount);
                dao.insert(new_commitWork);
            }
        }
        Log.e("Mine", "saveTestTime==>" + "userId: " + userId + "testId: " + testId
                + ";testTimeCount :  " +testTimeCount);
    }

    @Override
    public void onTime(long passedTime) {
        // The label is updated through runOnUiThread, which runs the block at once on the UI
        // thread or posts it there from any other thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run()
            {
                tv_timeCount.setText(TimerUtils.getInstance().getShowTime());
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only RESULT_OK results are handled. Any cancelled result, including a cancelled camera
        // or picker, also clears the overview guard.
        if(resultCode == RESULT_OK) {
            switch(requestCode) {
                case Constants.REQUEST_CODE_IMAGE_CAMERA:
                {
                    // mUri is the file Uri that doCapturePhoto handed to the camera, resolved here
                    // to an absolute path.
                    String realFilePath = ImageUtils.getRealFilePath(getApplicationContext(), mUri);//将Uri解析得到图片的绝对路径
                    showImgToView(realFilePath);
                    break;
                }

                case REQUEST_FOR_OVERVIEW:  //作业概览发返回按钮事件
                {
                    doResultOverView(data);
                    break;
                }

                case PhotoPicker.REQUEST_CODE:
                case PhotoPreview.REQUEST_CODE:
                    updateAlbum(requestCode,resultCode,data);
                    break;

            }
        }else if(resultCode == RESULT_CANCELED){

            showOverviewDialog = false;
        }
    }

    /**
     * Delegates the picker and preview results to PhotoPickUtils. Only the first picked path is
     * used, which matches the single-photo limit set in doPickPhoto.
     */
    private void updateAlbum(int requestCode, int resultCode, Intent data) {

        PhotoPickUtils.onActivityResult(requestCode, resultCode, data, new PhotoPickUtils.PickHandler() {
            @Override
            public void onPickSuccess(ArrayList<String> photos) {
                if (photos!=null && photos.size()>0) {

                    showImgToView(photos.get(0));
                }
            }

            @Override
            public void onPreviewBack(ArrayList<String> photos) {
            }

            @Override
            public void onPickFail(String error) {
                Toast.makeText(DoPhotoWorkActivity.this, error, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onPickCancle() {}
        });
    }


    /**
     * Resolves the path from the Intent's data Uri through ImageUtils and adds it as an
     * attachment.
     */
    private void handleImageBeforeKitKat(Intent data) {
        Uri uri = data.getData();
        String imagePath = ImageUtils.getImagePath(getApplicationContext(), uri, null);
        showImgToView(imagePath);

    }

    /**
     * Lets ImageUtils resolve the path from the whole Intent and adds it as an attachment;
     * annotated for KitKat and later.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private void handleImageOnKitKat(Intent data) {

        String imagePath = ImageUtils.getImageOnKitKat(data, getApplicationContext());
        showImgToView(imagePath);

    }

    /**
     * A null or empty path is ignored, so a failed resolution adds nothing to the list or the
     * database.
     */
    private void showImgToView(   String imagePath) {
        if (!TextUtils.isEmpty(imagePath)) {

            addImage(imagePath);
        }
    }

    private void doResultOverView(Intent data) {

        // The pager moves to the returned position, or to 0 when none was sent, before any commit
        // is attempted.
        showOverviewDialog = false;
        mViewPager.setCurrentItem(data.getIntExtra("TO_POSITION", 0));
        boolean commitOrNOt = data.getBooleanExtra("COMMIT_OR_NOT", false);  // 是否提交作业
        if (commitOrNOt) {
            // If committing throws, the user is told to retry, and the commit button plus the last
            // page are shown so the commit can be started again.
            try {
                doCommitHomeWork();
            } catch (Exception e) {
                ToastCustom.showToast(
                        getApplicationContext(), getString(R.string.commiting_work_exceptionAndTry), null,
                        getResources().getDrawable(R.drawable.week_test_assing_icon_ok));

                btn_commit.setVisibility(View.VISIBLE);
                if (mViewPager != null && mAdapter != null) {
                    mViewPager.setCurrentItem(mAdapter.getCount() - 1);
                }
            }
        }
    }


    /**压缩并且保存新的图片
     *
     */
    private String compressAndSaveBitmap(String path)
    {
        String compressdPicPath = "";
        //把图片PAD大小作为缩放
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;
        //先对图片进行缩放再进行质量压缩
        Bitmap bitmap = resizeImg(path, width, height);
        if (bitmap != null)
        {
            // Keeps the slash before the file name, so "/x/IMG_1.png" gives "/IMG_1", and File
            // joins "/IMG_1_cpr.jpg" under saveDir.
            String oldName = path.substring(path.lastIndexOf("/"), path.lastIndexOf("."));
            String name = oldName + "_cpr.jpg";
            String saveDir = SystemConfig.PHOTO_PATH + "/compress";
            File dir = new File(saveDir);
            if (!dir.exists())
            {
                // mkdir creates only the last directory level, so the parent photo path must
                // already exist.
                dir.mkdir();
            }
            File file = new File(saveDir, name);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            int options = 100;
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

            Log.e("Mine", "before compress: " + baos.toByteArray().length / 1024 + " K");
            // Quality drops by 10 per pass from 100 while the result exceeds MAX_SIZE. When the
            // value would fall below 11 (that is, 10), one last compress is done and the loop
            // stops, so 10 is the lowest quality tried.
            while (baos.toByteArray().length / 1024 > MAX_SIZE)
            {
                baos.reset();
                options -= 10;
                if(options < 11)//防止遍历导致异常闪退
                {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//质量压缩方法，把压缩后的数据存放到baos中
                    break;
                }

                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);//质量压缩方法，把压缩后的数据存放到baos中
            }
            Log.e("Mine", "after compress: " + baos.toByteArray().length / 1024 + " K");

            try
            {
                FileOutputStream out = new FileOutputStream(file);
                out.write(baos.toByteArray());
                out.flush();
                out.close();
                compressdPicPath = "file://" + file.getAbsolutePath();
                Log.e("Mine", "compressdPicPath==>" + compressdPicPath);

                //压缩后的图片已保存，原始图片多余，这里删除
                File oldFile = new File(path);
                if(oldFile.exists())
                    oldFile.delete();
            } catch (IOException e)
            {
                e.printStackTrace();
            }
            return compressdPicPath;
        }
        return "";
    }

    /**
     * 按照指定大小进行缩放
     *
     * @param url
     * @param width
     * @param height
     * @return
     */
    private Bitmap resizeImg(String url, int width, int height)
    {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions, without allocating pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(url, options);
        int w = options.outWidth;
        int h = options.outHeight;
        int sampleSzie = 1;
        // Doubles the sample size until both sides fit. For a 4000x3000 image on a 1280x800
        // screen: 2 gives 2000x1500 (too wide), 4 gives 1000x750, which fits. An unreadable file
        // reports -1 dimensions, so the loop ends at 1 and the final decode returns null.
        while (w / sampleSzie > width || h / sampleSzie > height)//进行缩放
        {
            sampleSzie *= 2; //该值为2的n次方，采用缩放
        }
        // 根据计算出得比例进行缩放,得到缩放后的Bitmap对象
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSzie;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        return BitmapFactory.decodeFile(url, options);
    }

    /**
     * Adds the path to the shared list for display, and appends it with a trailing comma to the
     * current sub-question's row. The trailing comma is what lets later paths be concatenated
     * directly.
     */
    private void addImage(String imagePath)
    {

        mImgUrlList.add(imagePath);
        mPicAdapter.setImgUrlList(mImgUrlList);

        addToDB(imagePath + ",", questlibType, questlibId);
    }

    /**
     * Paths are concatenated: stored "a.jpg," plus "b.jpg," becomes "a.jpg,b.jpg,". Both branches
     * set the parent id from dataBean, so it must be loaded before an image can be added.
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
            oldAnswer.setParentQuestlibId(dataBean.getQuestlibId());
            oldAnswer.setImageAttachments(attachments);     //拼接之前的图片路径设置学生题转图片的路径
            dao.update(oldAnswer);
        } else {
            //数据库不存在,新增
            StudentAnswer answer = new StudentAnswer();
            answer.setUserId(userId);
            answer.setTestId(testId);
            answer.setQuestlibId(questlibId);
            answer.setParentQuestlibId(dataBean.getQuestlibId());
            answer.setImageAttachments(savePath);
            answer.setQuestType(type);
            dao.insert(answer);

        }

    }

    /**
     * Clears the shared list on the UI thread, reads the attachment string of the current
     * question in the background, and refills the list in onPostExecute if that question is still
     * current. onPostExecute receives null when the ids are empty, no row exists or no
     * attachments are stored.
     */
    private void loadPageImageData() {

        mImgUrlList.clear();
        // Captures the id at call time, so onPostExecute can tell whether the user has since moved
        // to another page.
        final String pageQuestlibId = questlibId;

        new AsyncTask<Void, Void, List<String>>() {

            @Override
            protected List<String> doInBackground(Void... params) {

                StudentAnswerDao dao = WorkDBManager.newSession().getStudentAnswerDao();
                if (TextUtils.isEmpty(testId) ||  TextUtils.isEmpty(pageQuestlibId)) {
                    return null;
                }
                StudentAnswer answer = dao.queryQuestionAnswer(userId, testId, pageQuestlibId);
                if (answer != null) {
                    String attachmentStr = answer.getImageAttachments();
                    if (!TextUtils.isEmpty(attachmentStr)) {
                        // The trailing comma left by addToDB yields no empty entry, because split
                        // drops trailing empty strings.
                        String[] attachments = attachmentStr.split(",");
                        List<String> list = Arrays.asList(attachments);
                        return (list);
                    }
                }

                return null;
            }

            @Override
            protected void onPostExecute(List<String> temp) {
                if (!TextUtils.equals(pageQuestlibId, questlibId)) {
                    return;
                }
                mImgUrlList.clear();
                if (temp != null) {
                    mImgUrlList.addAll(temp);
                }
                // The adapter is given the background result directly, which is null when nothing
                // is stored.
                mPicAdapter.setImgUrlList(temp);
                mPicAdapter.notifyDataSetChanged();
            }
        }.execute();
    }

    @Override
    public void onClickItem(int position) {

        // Opens the preview at the tapped position within the parent question's content images.
        PhotoPickUtils.goToPerviewByPad(imgList,position,this);

    }

    @Override
    public void onEraserMenuOpen()
    {
        // Pen and eraser switching is refused while isPermission is false; only a toast is shown.
        if(isPermission)
            mPaintView.setEraserPen();
        else
            ToastUtils.show(this, getString(R.string.no_permissions_pen));
    }

    @Override
    public void onPenMenuOpen()
    {
        if(isPermission)
            mPaintView.cancelEraserToolType();
        else
            ToastUtils.show(this, getString(R.string.no_permissions_pen));
    }

    @Override
    public void doCapturePhoto()
    {
        if(!isPermission)
            ToastUtils.show(this, getString(R.string.no_permissions));
        else
        {
            try
            {
                Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                // The output file name comes from the current time. The Uri is kept in the static
                // mUri so onActivityResult can find the captured file.
                mUri = Uri.fromFile(new File(FileUtils.getPhotoNameByTime()));
                openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
                openCameraIntent.putExtra("return-data", true);
                startActivityForResult(openCameraIntent, Constants.REQUEST_CODE_IMAGE_CAMERA);
            }
            catch (ActivityNotFoundException e)
            {
                // Thrown when no activity handles the capture intent; a SecurityException is
                // reported as a permission problem instead.
                com.talletia.homework.utils.ToastUtils.showDizzyImageString(this, getResources().getString(R.string.openCameraError));
            }
            catch (SecurityException e)
            {
                ToastUtils.show(this, getString(R.string.no_permissions));
            }
        }
    }

    @Override
    public void doPickPhoto()
    {
        if(isPermission)
        {
            // Allows one photo with no camera tile and no preview; the result arrives with
            // PhotoPicker's request code and goes through updateAlbum.
            PhotoPicker.builder()
                    .setPhotoCount(1)
                    .setShowCamera(false)
                    .setPreviewEnabled(false)
                    .start(DoPhotoWorkActivity.this);
        }
        else
            ToastUtils.show(this, getString(R.string.no_permissions));

    }

    @Override
    public void clickHandTypeFirst(boolean clickFirst) {
        // The guide opens only on the first hand-type click, and only when Constants reports the
        // guide as enabled.
        if (clickFirst && Constants.iSGuideOpen()) startActivity(new Intent(this, FingerGuideActivity.class));
    }

    @Override
    public void clickIndex()
    {
        // Same save-then-open sequence as the commit button, triggered from the toolbar's index
        // control.
        if(dataList.get(mViewPager.getCurrentItem()).getFragment() instanceof DoPhotoSubjectFragment)
        {
            handler.sendEmptyMessage(0);
            saveCurrentFragmentData(new ViewPenFragment.OnSaveListener()
            {
                @Override
                public void onSaveOk(boolean isSuccess)
                {
                    handler.sendEmptyMessage(1);
                    if(isSuccess)
                        Log.e("Mine", "onSaveOk=clickIndex=success==>");
                    else
                        Log.e("Mine", "onSaveOk=clickIndex=not success==>");
                    goToHomeworkOverviewActivity();
                }
            });
        }else{
            goToHomeworkOverviewActivity();
            Log.e("Mine", "response directly=clickIndex=>");
        }

    }
    //点击删除按钮触发
    @Override
    public void dealWithPic(String attachments, int pos) //each  delete operation
    {
        // The adapter supplies the remaining attachment string and the removed index. An
        // out-of-range index throws before the database is touched, and the exception is only
        // printed.
        try
        {
            mImgUrlList.remove(pos);
            Log.e("Mine", "mImgUrlList==>" + mImgUrlList);
            deleteDataFromDb(attachments);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the whole attachment string of the current sub-question with the adapter's value.
     * When there is no row, nothing is written.
     */
    private void deleteDataFromDb(String attachments) {
        StudentAnswerDao dao = WorkDBManager.newSession().getStudentAnswerDao();
        StudentAnswer answer = dao.queryQuestionAnswer(userId, testId, questlibId);
        if (answer != null) {
            answer.setImageAttachments(attachments);
            dao.update(answer);
        }
    }



    @Override
    public void showBigPic(int position) {

        // Previews the current sub-question's attachments starting at the tapped one.
        PhotoPickUtils.goToPerviewByPad(mImgUrlList,position,this);
    }

    @Override
    public void onImageClick() {
        // Tapping an image in the full-size pager closes its dialog.
        if(attachPicDialog != null)
            attachPicDialog.dismiss();
    }


}
