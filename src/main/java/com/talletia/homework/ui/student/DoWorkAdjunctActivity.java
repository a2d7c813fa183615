/*
 * Runs one "adjunct" homework question for a student. The task is fetched by its test id, and its
 * text and attachments go into the left drawer fragment. The student draws on a PaintView and
 * attaches cropped camera or gallery photos, and these are kept in a local StudentAnswer row keyed
 * by user id and test id. onResume rebuilds the photo list and handwriting from that row, onPause
 * saves a snapshot of the answer area, and onDestroy stores the elapsed time from the shared
 * TimerUtils singleton. Handing in saves the snapshot, stamps the answer times, queues
 * CommitStudentWorkService, marks the commit row with status 0 and finishes.
 */
package com.talletia.homework.ui.student;

import com.talletia.homework.Constants;
import com.talletia.homework.ui.AdjunctGuideActivity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.soundcloud.android.crop.Crop;
import com.talletia.homework.R;
import com.talletia.homework.SystemConfig;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.AdjunctWorkEntity;
import com.talletia.homework.api.entity.AttachmentFileEntity;
import com.talletia.homework.api.entity.HttpHeadEntity;
import com.talletia.homework.api.entity.QuestionDetailEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.base.BaseActivity;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.homework.db.dao.StudentAnswerDao;
import com.talletia.homework.db.dao.StudentCommitWorkDao;
import com.talletia.homework.db.entity.StudentAnswer;
import com.talletia.homework.db.entity.StudentCommitWork;
import com.talletia.homework.service.CommitStudentWorkService;
import com.talletia.homework.ui.adapter.DoWorkPicAttachmentAdapter;
import com.talletia.homework.ui.adapter.ImageAdapter;
import com.talletia.homework.ui.fragment.TestAdjunctAnalysisLeftFragment;
import com.talletia.homework.ui.view.PaintView;
import com.talletia.homework.ui.view.toolbar.DoWorkToolBar;
import com.talletia.homework.utils.FileUtils;
import com.talletia.homework.utils.ImageTools;
import com.talletia.homework.utils.ImageUtils;
import com.talletia.homework.utils.ScreenUtils;
import com.talletia.homework.utils.TimeUtils;
import com.talletia.homework.utils.TimerUtils;
import com.talletia.homework.utils.ToastUtils;
import com.talletia.iwork.framework.utils.Remember;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.bither.util.NativeUtil;

/**
 * The toolbar callbacks handle photo capture, photo picking and pen or eraser switching. The
 * picture adapter callbacks handle deleting and enlarging a photo, TimerUtils delivers ticks, and
 * the drawer listener shows or hides the button that reopens the drawer.
 */
public class DoWorkAdjunctActivity extends BaseActivity implements DrawerLayout.DrawerListener,
        DoWorkToolBar.DoWorkToolBarListener,
        DoWorkPicAttachmentAdapter.PicAttachmentCallback,
        View.OnClickListener, TimerUtils.TimerUtilsListener, ImageAdapter.ImageAdapterIf {



    /**
     * Both Uris are static, so every instance of this activity shares them. mUri is the camera
     * output file or the picked image, and outputUri is the crop destination that is read when the
     * crop result returns.
     */
    public static Uri outputUri;
    public static Uri mUri;
    protected PaintView mPaintView;

    private LinearLayout mDoworkArea;
    private static final String TAG = DoWorkAdjunctActivity.class.getSimpleName();


    protected TextView tv_title;

    protected TextView mTv_time;

    private ImageButton btn_back;

    protected Button btn_continue;
    protected Button btn_commit;
    /**
     * Read from the "firstDoAdjunct" preference, which defaults to true, and written back as false
     * the first time onResume runs.
     */
    private boolean firstDoAdunct;

    protected DrawerLayout mDrawerLayout;
    protected DoWorkToolBar mDoWorkToolBar;
    private DoWorkPicAttachmentAdapter mPicAdapter;

    /**
     * This one list object is handed to the enlarged-image adapter when it is built, and to the
     * picture adapter in setPicRecyclerView. dealWithPic also removes entries from it, so all
     * three see the same contents.
     */
    private List<String> mImgUrlList = new ArrayList<>();
    /**
     * Set once in onCreate, so updateDoWorkTime stamps answers with the start of this activity
     * instance, not of an earlier session.
     */
    private long startdoWorkTime;
    protected RecyclerView mPicRecyclerView;

    private String testId;
    /**
     * Elapsed answer time. It is 0 until queryTestTimeCount finds a stored value, and onDestroy
     * overwrites it with the timer's reading.
     */
    private long testTimeCount;
    // Set once the work is handed in: the snapshot is then saved, and onPause must not rewrite it
    // while the service uploads it.
    private boolean mCommitting;

    private String userId;
    protected ImageButton mImgBtn;

    private AlertDialog attachPicDialog;
    private ViewPager mVp_attach_pic;
    private ImageAdapter mShowBigImageAdapter;


    /**
     * Taken from the first question once loading succeeds. Every database write stores "" in its
     * place while it is still unset.
     */
    private String questlibId;
    private AdjunctWorkEntity.QuestionListsEntity mQuestionListsEntity;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.do_adjunct_work_layout);
        initViews();
        bindEvents();
        loadData();

        // This must come after loadData, because loadData assigns userId and testId synchronously
        // before it sends the request. The stored time then seeds the timer, so a resumed test
        // keeps counting from where it stopped.
        testTimeCount = queryTestTimeCount(userId, testId);
        firstDoAdunct = Remember.getBoolean("firstDoAdjunct", true);

        TimerUtils.getInstance().setTime(testTimeCount);
        startdoWorkTime = System.currentTimeMillis();
    }

    /**
     * 初始化控件
     */
    private void initViews() {
        mDoworkArea = (LinearLayout) findViewById(R.id.ll_pentview);
        tv_title = (TextView) findViewById(R.id.tv_testName_stu_head);
        mTv_time = (TextView) findViewById(R.id.tv_timeCount_stu_head);

        btn_back = (ImageButton) findViewById(R.id.btn_back_stu_head);
        btn_continue = (Button) findViewById(R.id.btn_continue_stu_head);
        btn_commit = (Button) findViewById(R.id.btn_commit_stu_head);
        mDoWorkToolBar = (DoWorkToolBar) findViewById(R.id.toolbar);
        mDoWorkToolBar.setBottomIndexVisibility(false);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout_adunt);
        // The drawer starts open so the question is visible first, and a scrim color of 0 leaves
        // the answer area undimmed behind it.
        mDrawerLayout.openDrawer(Gravity.START);
        mDrawerLayout.setScrimColor(0);

        mPaintView = (PaintView) findViewById(R.id.pentview);

        mImgBtn = (ImageButton) findViewById(R.id.ib_adunt_homework_slide);
        // The photo list lives inside the toolbar's layout, so it is looked up through the toolbar
        // rather than the activity.
        mPicRecyclerView = (RecyclerView) mDoWorkToolBar.findViewById(R.id.rv_photos);

        initPicRecyclerView();

        // bindEvents registers a listener on mShowBigImageAdapter, so this must run first, and
        // onCreate calls initViews before bindEvents.
        initShowBigAttachPic();
    }

    public void bindEvents() {
        btn_back.setOnClickListener(this);
        btn_commit.setOnClickListener(this);
        btn_continue.setOnClickListener(this);

        mDoWorkToolBar.setDoWorkToolBarListener(this);
        mDrawerLayout.setDrawerListener(this);
        mShowBigImageAdapter.setmImageAdapterIf(this);

        TimerUtils.getInstance().setListener(this);

        // Any touch event, including the initial down, opens the drawer. Returning false leaves
        // the event unconsumed.
        mImgBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                mDrawerLayout.openDrawer(Gravity.START);
                return false;
            }
        });

    }

    /**
     * 查询该任务的作答时间
     */
    private long queryTestTimeCount(String userId, String testId) {
        // Writes the field as well as returning it. When no row exists, or the row has no stored
        // time, the current field value is kept, which is 0 on first creation.
        StudentCommitWorkDao dao = WorkDBManager.newSession().getStudentCommitWorkDao();

        StudentCommitWork old_commitWork = dao.queryWorkToCommit(userId, testId);

        if (old_commitWork != null) {
            testTimeCount = old_commitWork.getTestTimeCount() != null ? old_commitWork.getTestTimeCount() : testTimeCount;
        }

        return testTimeCount;
    }

    /**
     * 保存作答时间
     */
    private void saveTestTime(long testTimeCount) {
        // Updates the time on the existing commit row for this user and test, or inserts a new row
        // holding only the ids and the time.
        StudentCommitWorkDao dao = WorkDBManager.newSession().getStudentCommitWorkDao();

        StudentCommitWork old_commitWork = dao.queryWorkToCommit(userId, testId);

        if (old_commitWork != null) {
            old_commitWork.setTestTimeCount(testTimeCount);
            dao.update(old_commitWork);
        } else {
            StudentCommitWork new_commitWork = new StudentCommitWork();
            new_commitWork.setUserId(userId);
            new_commitWork.setTestId(testId);
            new_commitWork.setTestTimeCount(testTimeCount);
            dao.insert(new_commitWork);
        }

    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The continue button is wired to this listener but has no branch that does anything.
        if (viewId == R.id.btn_commit_stu_head) {
            doCommitHomeWork();
        } else if (viewId == R.id.btn_back_stu_head) {
            finish();
        } else if (viewId == R.id.btn_continue_stu_head) {

        }
    }

    /**
     * 加载作业数据
     */
    private void loadData() {
        showDialogLoading();

        // userId falls back to "" when no value is remembered, and testId comes from the launching
        // intent.
        userId = Remember.getString("userId", "");
        testId = getIntent().getStringExtra("testId");

        HomeWorkApi.build().getTaskByIdReturnAdjunctData(testId, new ApiListener<HttpHeadEntity<AdjunctWorkEntity>>(this) {
            @Override
            public void onSuccess(HttpHeadEntity<AdjunctWorkEntity> pendingWorkDo) {
                // Only a result message of exactly "SUCCESS" counts. The commit button is enabled
                // on this path only, and any other message is shown in a toast.
                boolean isSuccess = "SUCCESS".equals(pendingWorkDo.getResultMessage());
                if (isSuccess) {
                    if (pendingWorkDo.getData() != null) {
                        updateUI(pendingWorkDo.getData());
                    }
                    hideProgressDialog();
                    btn_commit.setEnabled(true);
                } else {
                    ToastUtils.showSadImageString(DoWorkAdjunctActivity.this, pendingWorkDo.getResultMessage());
                    hideProgressDialog();
                }
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                hideProgressDialog();
            }
        });
    }

    /**
     * The first entry supplies the question text and questlibId. When there are two or more
     * entries, the attachments come from the second entry's file list. With an empty or null list
     * nothing changes, not even the title.
     */
    private void updateUI(AdjunctWorkEntity result) {

        List<AdjunctWorkEntity.QuestionListsEntity> questionLists = result.getQuestionLists();
        if (questionLists != null && questionLists.size() > 0) {
            mQuestionListsEntity = questionLists.get(0);
            questlibId = mQuestionListsEntity.getQuestlibId();

            String title = result.getHomeworkName();
            tv_title.setText(title);

            TestAdjunctAnalysisLeftFragment leftFragment = (TestAdjunctAnalysisLeftFragment) getSupportFragmentManager().findFragmentById(R.id.left_drawer);

            QuestionDetailEntity detal = new QuestionDetailEntity();
            detal.setContent(mQuestionListsEntity.getContent());
            // Type "6" matches the questType written to StudentAnswer rows for this question.
            detal.setType("6");

            if (questionLists.size() > 1) {
                List<AttachmentFileEntity> files = questionLists.get(1).getFileRels();
                detal.setAttachments(files);
            }
            leftFragment.initViewWithData(detal);
        }

    }

    @Override
    public void doCapturePhoto() {
        try {
            Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera writes the full-size photo into a new time-named file, and mUri keeps
            // that file for the crop step.
            mUri = Uri.fromFile(new File(FileUtils.getPhotoNameByTime()));
            openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
            openCameraIntent.putExtra("return-data", true);
            startActivityForResult(openCameraIntent, Constants.REQUEST_CODE_IMAGE_CAMERA);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showDizzyImageString(this, getResources().getString(R.string.openCameraError));
        }
    }

    @Override
    public void doPickPhoto() {
        Crop.pickImage(DoWorkAdjunctActivity.this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Camera and gallery both lead into a crop that writes to
        // outputUri. When the crop returns, outputUri's string form becomes the image path, so a
        // photo goes through camera, then crop, then addImage.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case Constants.REQUEST_CODE_IMAGE_CAMERA://拍照返回
                    outputUri = ImageUtils.cropImageWithUri(DoWorkAdjunctActivity.this, mUri);
                    break;
                case Crop.REQUEST_PICK:
                    // The picked image replaces mUri as the crop source.
                    mUri = data.getData();
                    outputUri = ImageUtils.cropImageWithUri(DoWorkAdjunctActivity.this, mUri);
                    break;
                case Crop.REQUEST_CROP://裁剪图片返回
                    String imagePath = outputUri.toString();
                    addImage(imagePath);
                    break;
                default:
                    break;
            }
        }
    }


    private void addImage(String imagePath) {
        mPicAdapter.addImage(imagePath);
        // A trailing comma acts as the separator. Adding "a" and then "b" stores "a,b,", and
        // setPicRecyclerView splits that back into [a, b].
        addToDB(imagePath + ",");

    }

    /**
     * 保存一张图片到数据库的关键字段
     */
    private void addToDB(String savePath) {
        // Appends to the stored attachment string when a row exists, otherwise inserts a new type
        // "6" row holding just this path.
        StudentAnswerDao dao = WorkDBManager.newSession().getStudentAnswerDao();
        StudentAnswer oldAnswer = dao.queryAdjunctQuestionAnswer(userId, testId);

        if (oldAnswer != null) {
            String attachments = oldAnswer.getImageAttachments();
            if (!TextUtils.isEmpty(attachments)) {
                attachments = attachments + savePath;
            } else {
                attachments = savePath;
            }
            oldAnswer.setQuestlibId(TextUtils.isEmpty(questlibId)?"":questlibId);
            oldAnswer.setImageAttachments(attachments);
            dao.updateAdjunctAnswer(oldAnswer);

        } else {
            StudentAnswer answer = new StudentAnswer();
            answer.setUserId(userId);
            answer.setTestId(testId);
            answer.setQuestlibId(TextUtils.isEmpty(questlibId)?"":questlibId);
            answer.setImageAttachments(savePath);
            answer.setQuestType("6");

            dao.insert(answer);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

    }


    private void initPicRecyclerView() {
        mPicRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mPicAdapter = new DoWorkPicAttachmentAdapter(this, this);
        mPicRecyclerView.setAdapter(mPicAdapter);
    }


    /**
     * 加载图片
     */
    private void setPicRecyclerView() {

        // The list is rebuilt only when both ids are set and the stored string is non-empty;
        // otherwise the current list is passed unchanged. Empty pieces from the split are dropped,
        // so "a,,b," yields [a, b].
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(testId)) {
            StudentAnswerDao dao = WorkDBManager.newSession().getStudentAnswerDao();
            StudentAnswer answer = dao.queryAdjunctQuestionAnswer(userId, testId);
            if (answer != null) {
                String temp = answer.getImageAttachments();
                if (!TextUtils.isEmpty(temp)) {
                    mImgUrlList.clear();
                    String[] attachs = temp.split(",");
                    for (int i = 0; i < attachs.length; i++) {
                        String filePath = attachs[i];
                        if (!TextUtils.isEmpty(filePath)) {
                            mImgUrlList.add(filePath);
                        }
                    }
                }
            }
            mPicAdapter.setImgUrlList(mImgUrlList);
        } else {
            mPicAdapter.setImgUrlList(mImgUrlList);
        }

    }

    /**
     * 加载手绘笔保存的图片
     */
    private void recoverySaveSataus() {
        // The handwriting file is read on a background thread, and the bitmap is applied to the
        // paint view on the UI thread only when it loaded.
        try {
            new AsyncTask<Void, Void, Bitmap>() {
                @Override
                protected Bitmap doInBackground(Void... params) {
                    Bitmap bitmap = null;
                    StudentAnswerDao dao = WorkDBManager.newSession().getStudentAnswerDao();
                    StudentAnswer answer = dao.queryAdjunctQuestionAnswer(userId, testId);
                    if (answer != null) {
                        String penPath = answer.getHandWritePath();
                        if (!TextUtils.isEmpty(penPath)) {
                            bitmap = ImageTools.getPhotoFromSDCard(penPath);
                        }
                    }

                    return bitmap;
                }

                @Override
                protected void onPostExecute(Bitmap bitmap) {
                    if (bitmap != null) {
                        mPaintView.setSignatureBitmap(bitmap);
                    }
                }
            }.execute();
        } catch (Exception e) {
            Log.e(TAG, "recoverySaveSataus===" + e.toString());
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 保存作答区域快照和手写笔迹图片，并更新数据库中的作答记录
     */
    public void saveQuestionMarket() {
        // Both bitmaps are captured on the calling thread. Files and the database row are written
        // in the background. handBitmap stays null if getCanvasBitmap throws, and then
        // saveHandPenImage writes no file.
        if (mPaintView != null && mDoworkArea != null) {
            Bitmap bitmap = ScreenUtils.viewShot(mDoworkArea);
            Bitmap handBitmap = null;
            try {
                handBitmap = mPaintView.getCanvasBitmap();
            } catch (Exception e) {

            }
            new AsyncTask<Bitmap, Void, StudentAnswer>() {

                @Override
                protected StudentAnswer doInBackground(Bitmap... params) {
                    StudentAnswerDao dao = WorkDBManager.newSession().getStudentAnswerDao();
                    StudentAnswer dbData = dao.queryAdjunctQuestionAnswer(userId, testId);

                    // Index 0 is the area snapshot and index 1 the handwriting, matching the order
                    // of the execute arguments.
                    String filePath = saveViewImage(params[0]);
                    String imagePath = saveHandPenImage(params[1]);

                    if (dbData != null) {
                        dbData.setHandWritePath(imagePath);
                        dbData.setQuestlibId(TextUtils.isEmpty(questlibId)?"":questlibId);
                        dbData.setHandWriteImages(FileUtils.packageLocalFilePath(filePath));
                        dao.updateAdjunctAnswer(dbData);

                    } else {
                        StudentAnswer answer = new StudentAnswer();
                        answer.setUserId(userId);
                        answer.setTestId(testId);
                        answer.setQuestlibId(TextUtils.isEmpty(questlibId)?"":questlibId);
                        answer.setQuestType("6");
                        answer.setHandWritePath(imagePath);//笔迹路径
                        answer.setHandWriteImages(FileUtils.packageLocalFilePath(filePath));//全局画板快照
                        dao.insert(answer);
                    }
                    return null;
                }
            }.execute(bitmap, handBitmap);
        }
    }


    private String saveHandPenImage(Bitmap bitmap) {
        // The name depends only on the test and user ids, so each save overwrites the previous
        // file. The returned path is stored even when nothing was written.
        String photoName = testId + "_" + userId + "_adjunct_handPen.png";
        String savePath = SystemConfig.PHOTO_PATH;
        if (bitmap != null && !bitmap.isRecycled()) {
            ImageTools.savePhotoToSDCard(savePath + photoName, bitmap);
            // The bitmap is recycled after writing, so callers must not use it again.
            bitmap.recycle();
            Log.e("", "===保存成功了==saveViewImage==" + savePath + photoName);
        }
        return savePath + photoName;
    }


    private String saveViewImage(Bitmap bitmap) {
        String photoName = testId + "_" + userId + "_adjunct" + ".jpg";
        String savePath = SystemConfig.PHOTO_PATH;
        if (bitmap != null && !bitmap.isRecycled()) {
            // The snapshot is written as a JPEG through NativeUtil, and the handwriting is written
            // as a PNG through ImageTools.
            NativeUtil.compressBitmap(bitmap, savePath + photoName);
            bitmap.recycle();
            Log.e("", "===保存成功了==saveViewImage==" + savePath + photoName);
        }

        return savePath + photoName;
    }


    /**
     * 提交作业
     */
    private void doCommitHomeWork() {
        Log.e(TAG, "doCommitHomeWork ==");
        // The snapshot is saved on a background task, and the status row is written before finish.
        saveQuestionMarket();
        // This is set before finish, so the onPause that finishing triggers does not start a
        // second snapshot save.
        mCommitting = true;
        updateDoWorkTime();
        final Intent workIntent = new Intent(this, CommitStudentWorkService.class);
        workIntent.putExtra("testId", testId);
        workIntent.putExtra("testType", "2");
        // The service is queued on the same serial executor as the snapshot save, so it starts
        // only after that save has finished.
        AsyncTask.SERIAL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                startService(workIntent);
            }
        });
        // Inserts a type "2" commit row with status 0, or resets an existing row to status 0.
        // Either way the row exists before the activity closes.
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
     * 保存作答时间
     */
    private void updateDoWorkTime() {
        // Every answer row of this test gets the same start and end stamps. For example, opening
        // at 10:00:00 and committing at 10:20:00 stores "…10:00:00" and "…10:20:00" in each row.
        long enddoWorkTime = System.currentTimeMillis();

        StudentAnswerDao dao = WorkDBManager.newSession().getStudentAnswerDao();
        List<StudentAnswer> answers = dao.queryWorkAnswers(userId, testId);

        if (answers != null && answers.size() > 0) {
            String stTimeStr = TimeUtils.longToString(startdoWorkTime, "yyyy-MM-dd HH:mm:ss");
            String endTimeStr = TimeUtils.longToString(enddoWorkTime, "yyyy-MM-dd HH:mm:ss");
            for (StudentAnswer answer : answers) {

                answer.setStartTime(stTimeStr);
                answer.setEndTime(endTimeStr);
                answer.setQuestlibId(TextUtils.isEmpty(questlibId)?"":questlibId);
                dao.updateAdjunctAnswer(answer);
            }
        }
    }


    @Override
    public void dealWithPic(String attachments, int position) {
        try {
            // The adapter passes the full new attachment string, which replaces the stored value.
            // If the removal throws, for example on a bad position, the exception is printed and
            // the database is left unchanged.
            mImgUrlList.remove(position);
            deleteDataFromDb(attachments);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新数据库中的图片附件
     */
    private void deleteDataFromDb(String attachments) {
        StudentAnswerDao dao = WorkDBManager.newSession().getStudentAnswerDao();
        StudentAnswer answer = dao.queryAdjunctQuestionAnswer(userId, testId);
        if (answer != null) {
            answer.setImageAttachments(attachments);
            answer.setQuestlibId(TextUtils.isEmpty(questlibId)?"":questlibId);
            dao.updateAdjunctAnswer(answer);
        }
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

        // The reopen button is hidden as soon as the drawer moves and shown again only once it is
        // fully closed.
        mImgBtn.setVisibility(View.GONE);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        mImgBtn.setVisibility(View.GONE);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        mImgBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // The guide is shown only while the flag is set and Constants.iSGuideOpen() is true. The
        // flag is cleared and saved either way, so the guide appears at most on the first run.
        if (firstDoAdunct) {
            if (Constants.iSGuideOpen()) startActivity(new Intent(this, AdjunctGuideActivity.class));
            firstDoAdunct = false;
            Remember.putBoolean("firstDoAdjunct", firstDoAdunct);
        }

        TimerUtils.getInstance().startTime();

        // Android delivers activity results before onResume, so a photo added by addImage is
        // included when the list is rebuilt here from the database.
        setPicRecyclerView();
        recoverySaveSataus();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!mCommitting) {
            saveQuestionMarket();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The elapsed time is read before clearTime resets the shared timer, and it is saved so
        // the next onCreate can resume from it.
        testTimeCount = TimerUtils.getInstance().getPassedTime();
        saveTestTime(testTimeCount);
        TimerUtils.getInstance().clearTime();

    }


    @Override
    public void onTime(long passedTime) {
        // The label update is posted to the UI thread so it is valid whatever thread the timer
        // ticks on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mTv_time.setText(TimerUtils.getInstance().getShowTime());
            }
        });

    }



    @Override
    public void clickHandTypeFirst(boolean clickFirst) {
        // The toolbar passes true only for the first hand-type click, and only that click shows
        // the tip.
        if (clickFirst) {
            ToastUtils.showLong(this, R.string.change_page_with_fingers_tip);
        }
    }

    @Override
    public void clickIndex() {

    }

    /**
     * 初始化查看附件原图
     */
    private void initShowBigAttachPic() {
        // The dialog and its pager are built once over mImgUrlList and reused for every enlarge
        // request.
        attachPicDialog = new AlertDialog.Builder(this, R.style.show_big_attach_pic_dialog).create();
        View view = LayoutInflater.from(this).inflate(R.layout.attach_pic_show_layout, null);
        attachPicDialog.setView(view);

        mVp_attach_pic = (ViewPager) view.findViewById(R.id.vp_attach_pic_show);
        mShowBigImageAdapter = new ImageAdapter(mImgUrlList);
        mVp_attach_pic.setAdapter(mShowBigImageAdapter);

    }

    @Override
    public void showBigPic(int position) {
        // The pager is refreshed before jumping to the page, so added or removed photos are
        // reflected and the position matches the current list.
        mShowBigImageAdapter.notifyDataSetChanged();
        mVp_attach_pic.setCurrentItem(position);
        attachPicDialog.show();
    }

    @Override
    public void onImageClick() {
        // Tapping the enlarged image closes the dialog.
        if (attachPicDialog != null) {
            attachPicDialog.dismiss();
        }

    }

    @Override
    public void onEraserMenuOpen() {

        if (mPaintView != null) {
            // Switches the paint view to the eraser, and onPenMenuOpen switches it back to the
            // pen.
            mPaintView.setEraserPen();
        }

    }

    @Override
    public void onPenMenuOpen() {
        if (mPaintView != null) {
            mPaintView.cancelEraserToolType();
        }
    }
}
