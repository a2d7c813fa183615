/*
 * Lets a teacher mark one student's attachment-style homework answer, then move on to the next
 * unmarked student. loadExercises fetches the report, and initViewData shows the answer image and
 * builds a picture pager; each page saves and restores its strokes on the shared PaintView. Score,
 * drawing snapshot and picture URLs are kept in local database rows keyed by teacher, test and
 * student. Commit reads those rows back, uploads the images, posts JSON and deletes the submitted
 * rows. fileReportData must be loaded before the score methods run, and initView registers with
 * EventBus before initValues starts the load.
 */
package com.talletia.homework.ui.teacher;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.DataError;
import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talletia.homework.R;
import com.talletia.homework.SystemConfig;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.AttachmentFileEntity;
import com.talletia.homework.api.entity.CommonItem;
import com.talletia.homework.api.entity.DisplayableItem;
import com.talletia.homework.api.entity.FileReportData;
import com.talletia.homework.api.entity.HttpHeadEntity;
import com.talletia.homework.api.entity.QuestionDetailEntity;
import com.talletia.homework.api.entity.StudentEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.homework.db.dao.TeaCheckImgInfoDao;
import com.talletia.homework.db.dao.TeaCheckInfoDao;
import com.talletia.homework.db.entity.TeaCheckImgInfo;
import com.talletia.homework.db.entity.TeaCheckInfo;
import com.talletia.homework.entity.MarkWorkImagePageEntity;
import com.talletia.homework.entity.PicUrl;
import com.talletia.homework.entity.PicsItem;
import com.talletia.homework.entity.SubmitData;
import com.talletia.homework.ui.VoiceRecordActivity;
import com.talletia.homework.ui.base.BasePageWithImagesActivity;
import com.talletia.homework.ui.base.PageFragmentAdapter;
import com.talletia.homework.ui.fragment.TestAdjunctAnalysisLeftFragment;
import com.talletia.homework.ui.fragment.ViewPenFragment;
import com.talletia.homework.ui.teacher.fragment.MarkWorkImagesFragment;
import com.talletia.homework.ui.view.PaintView;
import com.talletia.homework.ui.view.toolbar.MarkWorkToolBar;
import com.talletia.homework.utils.AnsResultUtils;
import com.talletia.homework.utils.FileUtils;
import com.talletia.homework.utils.ImageUploadUtil;
import com.talletia.homework.utils.ScreenUtils;
import com.talletia.homework.utils.ToastUtils;
import com.talletia.iwork.framework.ui.view.RatingBar;
import com.talletia.iwork.framework.utils.AppUtils;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.bither.util.NativeUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as listener for its own clicks, the rating bar, page changes and the marking toolbar;
 * mViewPager, dataList, imageUrlList, mGalleryAdapter, loadFrameLayout and btn_commit are
 * inherited from BasePageWithImagesActivity.
 */
public class MarkAdjunctHWActivity extends BasePageWithImagesActivity
        implements View.OnClickListener, View.OnLongClickListener,
        RatingBar.OnRatingChangeListener, MarkWorkToolBar.MarkWorkToolBarListener {

    private ImageButton btn_back;
    private TextView btn_back_title;
    /**
     * Taken from the intent and kept apart from the inherited questlibId, which initData clears;
     * it is what the praise screen and voice record updates receive.
     */
    protected String curQuestlibId;

    public String testId;
    public String studentId;
    public String studentName;
    public String userId;
    /**
     * Built from the "studentIds" extra as StudentEntity objects; markNextStudent removes the
     * marked student from it and picks the next one from what remains.
     */
    public ArrayList<StudentEntity> unMarkStudents = null;
    private static final String TAG = MarkAdjunctHWActivity.class.getSimpleName();
    private int markedCount = 0;
    protected int questionNum = 0;

    private TestAdjunctAnalysisLeftFragment leftFragment;
    private FrameLayout content_layout;

    /**
     * False from the start of a drag until the pager settles; an idle state reached while still
     * false means the drag could not turn the page.
     */
    boolean misScrolled;

    private ImageView content_image;

    /**
     * Report for the current student, replaced on every load; null until the first successful
     * load, and saveQuestionMarket does nothing while it is null.
     */
    private FileReportData fileReportData;

    /**
     * One drawing overlay shared by every page: page fragments save their strokes from it and
     * restore them into it.
     */
    private PaintView mPaintView;
    MarkWorkToolBar markWorkToolBar;
    CheckBox cb_mark;

    private TextView errorPromptTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_adjunct_imagestool_layout;
    }

    @Override
    public void initView() {
        super.initView();
        // Needed for the sticky onEvent subscription below; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_back_title = (TextView) findViewById(R.id.btn_back_title);
        content_layout = (FrameLayout) findViewById(R.id.content_layout);

        mPaintView = (PaintView) findViewById(R.id.pentview);
        content_image = (ImageView) findViewById(R.id.content_image);

        markWorkToolBar = (MarkWorkToolBar) findViewById(R.id.toolbar);
        cb_mark = (CheckBox) markWorkToolBar.findViewById(R.id.cb_mark);

        // Drawer fragment that shows the question text and attachments once loadExercises
        // succeeds.
        leftFragment = (TestAdjunctAnalysisLeftFragment) getSupportFragmentManager().findFragmentById(R.id.left_drawer);
        // The activity handles its own page events in onPageSelected and onPageScrollStateChanged.
        mViewPager.addOnPageChangeListener(this);
        errorPromptTv = (TextView) findViewById(R.id.error_prompt);
        initRightTooBar();
    }

    /**
     * Also called from hidenImages, so the toolbar and button listeners are set again whenever the
     * pager closes.
     */
    private void initRightTooBar() {
        markWorkToolBar.setMarkWorkToolBarListener(this);
        btn_commit.setOnClickListener(this);
        btn_back.setOnClickListener(this);

    }

    @Override
    public void initValues() {
        super.initValues();
        // initData starts the report load; the voice list and praise views are then set up by the
        // base class.
        initData();
        initVoiceRecyclerView();
        initPraiseView();
    }

    @Override
    protected void initData() {
        // The teacher id comes from stored preferences; the other ids come from the launching
        // intent.
        userId = Remember.getString("userId", "");
        testId = getIntent().getStringExtra("testId");
        studentId = getIntent().getStringExtra("studentId");
        studentName = getIntent().getStringExtra("studentName");
        curQuestlibId = getIntent().getStringExtra("questlibId");
        unMarkStudents = getIntent().getParcelableArrayListExtra("studentIds");
        // The inherited ids are cleared, so page entities and saved records for this homework
        // carry these values rather than any from the intent.
        questlibId = "";
        testDetailId = "";
        loadExercises();
    }


    /**
     * Also called by markNextStudent after studentId changes, so each run rebuilds all
     * report-driven views for the current student.
     */
    protected void loadExercises() {
        if (!NetUtils.isNetworkAvailable(this)) {
            loadFrameLayout.showNetWorkView();
        } else {
            // The loading view stays up until one of the callbacks swaps it for the content, error
            // or empty view.
            loadFrameLayout.showLoadingView();
            HomeWorkApi.build().queryAdjunctHomeWorkReport(testId, studentId, new ApiListener<HttpHeadEntity<FileReportData>>(this) {

                @Override
                public void onError(VolleyError volleyError) {
                    super.onError(volleyError);
                    loadFrameLayout.showErrorView();
                }

                @Override
                public void onSuccess(HttpHeadEntity<FileReportData> response) {
                    if (response.getData() != null) {
                        loadFrameLayout.showContentView();
                        FileReportData report = response.getData();
                        if(report != null) {
                            fileReportData = report;
                            initViewData();
                            // Wraps the report text and its attachment list in a detail entity of
                            // type "6" so the left fragment can render it.
                            QuestionDetailEntity detal = new QuestionDetailEntity();
                            detal.setContent(report.getContent());
                            List<AttachmentFileEntity> files = report.getFileRelList();
                            detal.setAttachments(files);
                            detal.setType("6");
                            leftFragment.initViewWithData(detal);
                        }
                    } else {
                        loadFrameLayout.showEmptyView();
                    }
                }
            });
        }
    }

    /**
     * Order matters: the rating is read first, then the answer is parsed into items_stu, and
     * initImageList reads those items.
     */
    private void initViewData() {
        readQuestionMarket();
        btn_back_title.setText(fileReportData.getHomeworkName());
        fileReportData.items_stu = AnsResultUtils.getAnsItems(fileReportData.getStudentAnswer());
        if(!TextUtils.isEmpty(fileReportData.getStudentAnswerImgs())) {
            // Loads the answer image with the application context; if there is no image URL, the
            // error prompt is shown instead.
            Glide.with(this.getApplicationContext()).load(fileReportData.getStudentAnswerImgs()).into(content_image);
        } else {
            errorPromptTv.setVisibility(View.VISIBLE);
        }
        //把学生答案图片转移到底部图片列表
        initImageList();
    }


    /**
     * 初始化图片列表
     */
    private void initImageList() {
        // Index 0 holds the "handWriteImage" placeholder, so real pictures start at index 1. For
        // example, an answer with two pictures gives three entries and three pages.
        imageUrlList.clear();
        imageUrlList.add("handWriteImage");
        if (fileReportData.items_stu != null) {
            for (int i = 0; i < fileReportData.items_stu.size(); i++) {
                // Only PicsItem entries add pictures; other answer items are skipped.
                if (fileReportData.items_stu.get(i) instanceof PicsItem) {
                    PicsItem pitem = (PicsItem) fileReportData.items_stu.get(i);
                    for (int j = 0; j < pitem.getPicUrls().size(); j++) {
                        imageUrlList.add(pitem.getPicUrls().get(j).getUrl());
                        //保存到图片类表数据库,当前学生 ID条件
                        saveOrUpdateImage(pitem.getPicUrls().get(j).getUrl());
                    }
                }
            }
        }
        mGalleryAdapter.notifyDataSetChanged();
        // Runs after the gallery is refreshed so the pager pages match imageUrlList one to one.
        initPageData();
    }

    /**
     * 保存学生图片URL地址到图片表
     */
    public void saveOrUpdateImage(String imageUrl){
        // Looks up the row by the three-part check id and the URL, so a repeated URL updates its
        // row instead of adding a second one. Any exception is caught and ignored, so a database
        // failure does not stop the list from loading.
        try {
            TeaCheckImgInfoDao dao = WorkDBManager.newSession().getTeaCheckImgInfoDao();
            TeaCheckImgInfo mTea = dao.queryTeaCheckImgInfoByteaCheckInfoId(getTeaCheckImgInfoId(), imageUrl);
            if (mTea != null) {
                mTea.setStuImageUrl(imageUrl);
                dao.update(mTea);
            } else {
                TeaCheckImgInfo mTeaCheckImgInfo = new TeaCheckImgInfo();
                mTeaCheckImgInfo.setTeaCheckInfoId(getTeaCheckImgInfoId());
                mTeaCheckImgInfo.setStuImageUrl(imageUrl);
                dao.insert(mTeaCheckImgInfo);
            }
        }catch (Exception e){
        }
    }

    /**
     * 标题、分数id、学生id，数据图片地址
     */
    private void initPageData() {
        // Reads the teacher id again from preferences rather than using the userId field.
        String user_id = Remember.getString("userId", "");
        dataList.clear();
        MarkWorkImagePageEntity teaPageEntity = null;
        // Pages are built only when at least one real picture follows the placeholder; otherwise
        // the gallery bar is hidden and dataList stays empty.
        if (imageUrlList.size() > 1) {
            for (int i = 0; i < imageUrlList.size(); i++) {
                teaPageEntity = new MarkWorkImagePageEntity();
                teaPageEntity.testId = testId;
                teaPageEntity.userId = user_id;
                teaPageEntity.studentId = studentId;
                teaPageEntity.questlibId = questlibId;
                teaPageEntity.testDetailId = testDetailId;

                teaPageEntity.imageUrl = imageUrlList.get(i);
                dataList.add(teaPageEntity);
            }
        } else {
            bottom_images_layout.setVisibility(View.GONE);
        }

        // A new adapter is created on every load, so switching student replaces the old pages.
        mAdapter = new PageFragmentAdapter(this.getSupportFragmentManager(), dataList);
        mViewPager.setAdapter(mAdapter);
    }

    /**
     * 点击打开图片列表
     */
    @Override
    public void openImageListBar() {
        openBtn.setVisibility(View.GONE);
        mGalleryAdapter.notifyDataSetChanged();
        bottom_images_layout.setVisibility(View.VISIBLE);
    }

    private boolean isShowImageList = false;

    @Override
    public void showImages(int position) {
        Log.e(TAG, "showImages ===");
        isShowImageList = true;
        mViewPager.setVisibility(View.VISIBLE);
        content_layout.setVisibility(View.GONE);
        mViewPager.setCurrentItem(position);
        // Updates the page buttons and restores the selected page's strokes into mPaintView.
        initCurrenPage();
    }

    @Override
    public void hidenImages() {
        Log.e(TAG, "hidenImages ===");
        isShowImageList = false;
        // Reverses showImages and hands the current page's data to the inherited save with no
        // listener.
        initRightTooBar();
        mViewPager.setVisibility(View.GONE);
        content_layout.setVisibility(View.VISIBLE);
        bottom_images_layout.setVisibility(View.GONE);
        openBtn.setVisibility(View.VISIBLE);
        //保存图片数据
        saveImagesCurrentFragmentData(null);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.btn_back_title) {//title返回 点击
            finish();
        } else if (id == R.id.btn_commit) {
            if (!NetUtils.isNetworkAvailable(this)) {
                loadFrameLayout.showNetWorkView();
                ToastUtils.showShort(this, R.string.error_network);
            } else {
                btn_commit.setEnabled(false);
                showLoadingDialog(getString(R.string.loading_submit));
                // Stores the score and any drawing snapshot before submitMarkResult reads the
                // stored records back.
                saveQuestionMarket(true);
                Log.e("TAG", "isShowImageList ="+isShowImageList);
                if (isShowImageList) {
                    // In pager mode, submission waits for the current page's strokes to be saved.
                    // The callback ignores isSuccess, so submission goes ahead either way.
                    saveCurrentFragmentData(new ViewPenFragment.OnSaveListener() {
                        @Override
                        public void onSaveOk(boolean isSuccess) {
                            submitMarkResult();
                        }
                    });

                } else {
                    submitMarkResult();
                }
            }
        } else if (id == R.id.btn_previous_page) {//上一页点击
            // Page 1 is the first real picture, so stepping back from it closes the pager instead
            // of showing the placeholder page 0.
            if (mViewPager.getCurrentItem() == 1) {
                hidenImages();
            } else {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() - 1);
            }
        } else if (id == R.id.btn_next_page) {//下一页点击
            if (mViewPager != null) {
                mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
            }
        }
    }

    @Override
    protected void quit() {
        // The page save here does not wait for its callback; the score and snapshot are stored
        // before the base class quits.
        if(isShowImageList){
            saveCurrentFragmentData(null);
        }
        saveQuestionMarket(true);
        super.quit();
    }

    private void saveCurrentFragmentData(ViewPenFragment.OnSaveListener listener) {
        // Does nothing when there are no pages; otherwise casts the current page's fragment and
        // has it save mPaintView's strokes.
        if (dataList.size() > 0) {
            MarkWorkImagesFragment fragement = (MarkWorkImagesFragment) dataList.get(mViewPager.getCurrentItem()).getFragment();
            fragement.savePenRecord(mPaintView, true, listener);
        }
    }

    @Override
    public void showVoiceRecordView() {
        if (AppUtils.isUsefulClick()) {
            startActivity(new Intent(this, VoiceRecordActivity.class));
        }
    }

    @Override
    public void showPraiseView() {
        // The praise screen opens only after a score has been stored for this student, and not
        // while the inherited isPraise flag is set.
        boolean isMarkScore = queryScoreFromDb(userId, testId, testDetailId, studentId, questlibId);
        if (!isMarkScore) {
            ToastUtils.showStringLong(this, this.getString(R.string.submit_student_uncheck2));
            return;
        }

        if (AppUtils.isUsefulClick() && !isPraise) {
            Bundle b = new Bundle();
            b.putString("testId", testId);
            b.putString("userId", userId);
            b.putString("studentId", studentId);
            b.putString("testDetailId", testDetailId);
            b.putString("userName", studentName);
            // Sends curQuestlibId, not the cleared inherited questlibId.
            b.putString("questlibId", curQuestlibId);

            Intent intent = new Intent(this, ViewPraiseActivity.class);
            intent.putExtras(b);
            this.startActivity(intent);
        }
    }

    @Override
    public void onRatingChange(float RatingCount) {

    }

    @Override
    public boolean onLongClick(View view) {

        return false;
    }

    @Override
    public void onPageSelected(int i) {
        super.onPageSelected(i);
        // Keeps the gallery highlight on the selected page; the button and stroke refresh runs
        // only for an index inside dataList.
        mGalleryAdapter.setCurPos(i);
        if (dataList.size() > i) {
            initCurrenPage();
        }
        initVoiceRecyclerView();
        initPraiseView();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Uses the ViewPager scroll states: 0 idle, 1 dragging, 2 settling. Example: on the last
        // page the user drags further; state 1 clears misScrolled, nothing settles, and idle then
        // arrives with it still false, so the pager closes. A normal swipe passes through state 2
        // and does not close it.
        switch (state) {
            case 0://end
                //到底了
                if (mViewPager != null) {
                    if (mViewPager.getCurrentItem() == mViewPager.getAdapter().getCount() - 1 && !misScrolled) {
                        hidenImages();
                    } else if (mViewPager.getCurrentItem() == 0 && !misScrolled) {
                        hidenImages();
                    }
                }
                // Set back to true so a later idle event, without a new drag, does not close the
                // pager.
                misScrolled = true;
                break;
            case 1://begin
                misScrolled = false;
                break;
            case 2://滑动
                misScrolled = true;
                break;
        }
    }

    protected void initCurrenPage() {
        // Example with three pages at index 2: previous is enabled and next is disabled.
        if (mViewPager.getCurrentItem() > 0) {
            btn_previous.setEnabled(true);
            btn_previous.setText(R.string.previous_image);
        } else {
            btn_previous.setEnabled(false);
        }

        if (mViewPager.getCurrentItem() < dataList.size() - 1) {
            btn_next.setEnabled(true);
            btn_next.setText(R.string.next_image);
        } else {
            btn_next.setEnabled(false);
        }

        // Needs a page at the current index; this restores that page's saved strokes onto the
        // shared overlay.
        MarkWorkImagesFragment fragement = (MarkWorkImagesFragment) dataList.get(mViewPager.getCurrentItem()).getFragment();
        fragement.recoveryPenRecord(mPaintView);
    }


    /** Shows the score kept for this student's answer, else the one the server gave. */
    public void readQuestionMarket() {
        TeaCheckInfo mTea = WorkDBManager.newSession().getTeaCheckInfoDao().queryTeaCheckInfo(userId, testId, studentId);
        // The stored score wins unless the record or its score is missing.
        fileReportData.ratingFloat = mTea == null || mTea.getStudentScore() == null ? fileReportData.getStudentScore() : mTea.getStudentScore();
        // The int cast drops any fraction, so a stored 3.5 shows as 3.
        mMarkWorkToolBar.setRating((int) fileReportData.ratingFloat);
    }

    /** Keeps the score (and with isSaveHandWrite a drawn-on answer's picture) for the upload. */
    public void saveQuestionMarket(boolean isSaveHandWrite) {
        if (fileReportData == null) {
            return;
        }
        // Upserts a single record per teacher, test and student. The rating callback calls it with
        // false, so a snapshot is taken only on commit or quit.
        TeaCheckInfoDao dao = WorkDBManager.newSession().getTeaCheckInfoDao();
        TeaCheckInfo mTea = dao.queryTeaCheckInfo(userId, testId, studentId);
        if (mTea == null) {
            mTea = new TeaCheckInfo();
            mTea.setUserId(userId);
            mTea.setTestId(testId);
            mTea.setStudentId(studentId);
        }
        mTea.setQuestlibId(questlibId);
        mTea.setTestDetailId(testDetailId);
        mTea.setStudentScore(fileReportData.ratingFloat);
        // A snapshot is made only when the overlay has strokes, so an unmarked answer keeps any
        // earlier handwriting path.
        if (isSaveHandWrite && mPaintView.hasDrawRecord()) {
            mTea.setHandWriteImages(FileUtils.packageLocalFilePath(saveViewImage()));
        }
        dao.insertOrReplace(mTea);
    }

    private String saveViewImage() {
        // The name depends only on test, teacher and student, so each save for the same student
        // overwrites one file, for example "t1_u1_s1.jpg" under PHOTO_PATH.
        String photoName = testId + "_" + userId + "_" + studentId + ".jpg";
        String savePath = SystemConfig.PHOTO_PATH;
        // Captures content_layout as a bitmap and compresses it to that path.
        Bitmap bitMap = ScreenUtils.viewShotByCache(content_layout);
        NativeUtil.compressBitmap(bitMap, savePath + photoName);
        return savePath + photoName;
    }

    private void submitMarkResult() {
        // Records are read from the database in the background. An empty result means nothing has
        // been marked, so commit is enabled again and a notice is shown.
        if (!TextUtils.isEmpty(studentId)) {
            new AsyncTask<Void, Void, List<TeaCheckInfo>>() {
                @Override
                protected List<TeaCheckInfo> doInBackground(Void... params) {
                    return getDbTeaCheckInfos();
                }

                @Override
                protected void onPostExecute(List<TeaCheckInfo> result) {
                    super.onPostExecute(result);
                    if (result != null && result.size() > 0) {
                        uploadImages(result);
                    } else {
                        btn_commit.setEnabled(true);
                        dismissLoadingDailog();
                        ToastUtils.showStringShort(MarkAdjunctHWActivity.this, R.string.submit_student_uncheck2);
                    }
                }
            }.execute();
        } else {
            dismissLoadingDailog();
            btn_commit.setEnabled(true);
            ToastUtils.showStringShort(this, R.string.submit_student_id_error);
        }
    }

    /**
     * 获取待提交试卷数据
     */
    private List<TeaCheckInfo> getDbTeaCheckInfos() {
        // Queries records not yet submitted for this teacher, student and test, passing null as
        // the fourth filter. Each record's workAnswer is extended with its picture rows before
        // upload.
        String userId = Remember.getString("userId", "");
        List<TeaCheckInfo> mTeaCheckInfos = new ArrayList<>();
        try {
            List<TeaCheckInfo> mTeas;
            mTeas = new ArrayList<>();
            TeaCheckInfoDao dao = WorkDBManager.newSession().getTeaCheckInfoDao();
            mTeas = dao.queryTeaCheckInfoListForSubmit(userId, studentId, testId, null);

            if (mTeas != null) {
                mTeaCheckInfos = mTeas;
                for (int i = 0; i < mTeaCheckInfos.size(); i++) {
                    TeaCheckInfo ti = mTeaCheckInfos.get(i);
                    //查询图片数据
                    String teaCheckInfoId = ti.getUserId() + ti.getTestId() + ti.getStudentId() + ti.getQuestlibId() + ti.getTestDetailId();
                    TeaCheckImgInfoDao mDao = WorkDBManager.newSession().getTeaCheckImgInfoDao();
                    List<TeaCheckImgInfo> imgInfoList = mDao.queryTeaCheckImgInfoListByteaCheckInfoId(teaCheckInfoId);
                    addImages(ti, imgInfoList);
                }
            }
        } catch (Exception e) {
            // On an exception, the list gathered so far is returned, which may be empty.
            e.printStackTrace();
        }
        return mTeaCheckInfos;
    }


    public String getTeaCheckImgInfoId(){
        // Three ids concatenated with no separator; saveOrUpdateImage keys picture rows by this
        // value.
        String id  = userId + testId + studentId;
        return id;
    }

    /**
     * 插入图片列表到work Answerse 结构体
     */
    private TeaCheckInfo addImages(TeaCheckInfo teaCheckInfo, List<TeaCheckImgInfo> imgInfoList) {
        // Every picture is added as a PicUrl of type 0, and the first one creates a PicsItem of
        // type 1. Because the last item is then always type 1, all pictures end up in that single
        // PicsItem.
        List<DisplayableItem> items_tea = new ArrayList<>();
        if(imgInfoList != null){
            for(int i = 0; i < imgInfoList.size(); i++){
                TeaCheckImgInfo teaCheckImgInfo = imgInfoList.get(i);
                PicUrl mPicUrl = new PicUrl();
                mPicUrl.setType(0);
                // A teacher-drawn image replaces the student picture for the same row.
                if(TextUtils.isEmpty(teaCheckImgInfo.getHandWriteImages())) {
                    mPicUrl.setUrl(teaCheckImgInfo.getStuImageUrl());
                }else {
                    mPicUrl.setUrl(teaCheckImgInfo.getHandWriteImages());
                }
                mPicUrl.setTitle("");
                if (items_tea.size() > 0 && ((CommonItem) items_tea.get(items_tea.size() - 1)).getType() == 1) {
                    ((PicsItem) items_tea.get(items_tea.size() - 1)).getPicUrls().add(mPicUrl);
                } else {
                    PicsItem mPicsItem = new PicsItem();
                    mPicsItem.setType(1);
                    mPicsItem.getPicUrls().add(mPicUrl);
                    items_tea.add(mPicsItem);
                }
            }

            // The serialised pictures are appended to any existing workAnswer. A null row list
            // leaves workAnswer unchanged. The record is changed in place and also returned.
            if (TextUtils.isEmpty(teaCheckInfo.getWorkAnswer())) {
                teaCheckInfo.setWorkAnswer(AnsResultUtils.getAnswerString(this, items_tea));
            } else {
                teaCheckInfo.setWorkAnswer(teaCheckInfo.getWorkAnswer() + AnsResultUtils.getAnswerString(this, items_tea));
            }
        }

        return teaCheckInfo;
    }



    /**
     * 上传Fragment图片
     */
    private boolean uploadImages(List<TeaCheckInfo> mTeaCheckInfos) {
        // Uploading is left to ImageUploadUtil; on success, commitResult receives the list the
        // listener hands back.
        ImageUploadUtil imageUploadUtil = new ImageUploadUtil(MarkAdjunctHWActivity.this);
        imageUploadUtil.setImageUploadListener(new ImageUploadUtil.ImageUploadListener() {
            @Override
            public void onUploadImagesSuccess(List<TeaCheckInfo> mTeaCheckInfoList) {
                Log.e("", "=======上传OK==onUploadImagesSuccess====");
                commitResult(mTeaCheckInfoList);
            }

            @Override
            public void onUploadImagesFailure(List<TeaCheckInfo> mTeaCheckInfoList) {
                Log.e(TAG, "=======上传失败==onUploadImagesFailure====");
                ToastUtils.showShort(MarkAdjunctHWActivity.this, R.string.markCommitFailureTips);
                btn_commit.setEnabled(true);
                dismissLoadingDailog();
            }
        });
        imageUploadUtil.upLoadImageByTeaCheckInfoList(mTeaCheckInfos);

        return false;
    }

    private void commitResult(final List<TeaCheckInfo> mTeaCheckInfoList) {
        // Posts the submission JSON for testId. Local rows are deleted only when the server
        // reports success, so after a failure the next commit sends them again.
        HomeWorkApi.build().submitAdjunctMarkResult(testId, getSubmintJson(mTeaCheckInfoList), new ApiListener<HttpHeadEntity<Object>>(this) {
            @Override
            public void onSuccess(HttpHeadEntity<Object> response) {
                if (response.isSuccess()) {
                    // Moves on before the local cleanup; the deletes below touch only the rows in
                    // the submitted list.
                    markNextStudent();
                    ToastUtils.showStringShort(MarkAdjunctHWActivity.this, R.string.submit_success);
                    try{
                        for (int i = 0; i < mTeaCheckInfoList.size(); i++) {
                            TeaCheckInfo ti = mTeaCheckInfoList.get(i);
                            //查询图片数据
                            String teaCheckInfoId = ti.getUserId() + ti.getTestId() + ti.getStudentId() + ti.getQuestlibId() + ti.getTestDetailId();
                            //提交后删除图片Id 对应teaCheckInfoId
                            TeaCheckImgInfoDao dao = WorkDBManager.newSession().getTeaCheckImgInfoDao();
                            List<TeaCheckImgInfo> imgInfoList = dao.queryTeaCheckImgInfoListByteaCheckInfoId(teaCheckInfoId);
                            dao.deleteInTx(imgInfoList);
                        }

                        TeaCheckInfoDao mDao = WorkDBManager.newSession().getTeaCheckInfoDao();
                        mDao.deleteInTx(mTeaCheckInfoList);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                } else {
                    ToastUtils.showStringShort(MarkAdjunctHWActivity.this, R.string.submit_failed);
                }
                dismissLoadingDailog();
                btn_commit.setEnabled(true);
            }

            @Override
            public void onError(VolleyError volleyError) {
                super.onError(volleyError);
                btn_commit.setEnabled(true);
                // The server message is logged only when the Volley error is a DataError.
                if(volleyError instanceof DataError){
                    DataError dError = (DataError)volleyError;
                    Log.e(TAG, "ErrorMsg =" +dError.getErrorMsg());
                }
                ToastUtils.showStringShort(MarkAdjunctHWActivity.this, R.string.submit_error);
                dismissLoadingDailog();
            }
        });
    }

    /**
     * Builds one SubmitData per record, with the student sent as userId and optional ids added
     * only when non-empty. The teacher image path is always set.
     */
    private String getSubmintJson(List<TeaCheckInfo> mTeaCheckInfos) {
        List<SubmitData> mSubmitDatas = new ArrayList<>();
        for (int i = 0; i < mTeaCheckInfos.size(); i++) {
            TeaCheckInfo mTeaCheckInfo = mTeaCheckInfos.get(i);
            SubmitData mSubmitData = new SubmitData();
            mSubmitData.setTestId(mTeaCheckInfo.getTestId());

            String studentId = mTeaCheckInfo.getStudentId();
            if(!TextUtils.isEmpty(studentId)){
                mSubmitData.setUserId(studentId);
            }

            String questlibId = mTeaCheckInfo.getQuestlibId();
            if(!TextUtils.isEmpty(questlibId)){
                mSubmitData.setQuestlibId(questlibId);
            }

            mSubmitData.setStudentScore(mTeaCheckInfo.getStudentScore());
            String testDetailId = mTeaCheckInfo.getTestDetailId();
            // testDetailId is sent whenever it is present. For example, "120" and "121" are both
            // sent.
            if(!TextUtils.isEmpty(testDetailId)){
                mSubmitData.setTestDetailId(String.valueOf(testDetailId));
            }

            // The workAnswer is passed through StringUtils.getJsonString and becomes the postil
            // when the result is not empty.
            String workAnswer = StringUtils.getJsonString(mTeaCheckInfo.getWorkAnswer());
            if(!TextUtils.isEmpty(workAnswer)){
                mSubmitData.setPostil(workAnswer);
            }

            // If postil was never set, the voice link alone becomes the postil. For example,
            // null and "a.mp3" give "a.mp3".
            if(!TextUtils.isEmpty(mTeaCheckInfo.getVoiceUrl())){
                String postil = mSubmitData.getPostil();
                mSubmitData.setPostil((postil == null ? "" : postil) + mTeaCheckInfo.getVoiceUrl());
            }

            mSubmitData.setTeacherCheckImgs(mTeaCheckInfo.getHandWriteImages());
            mSubmitDatas.add(mSubmitData);
        }

        GsonBuilder gb = new GsonBuilder().disableHtmlEscaping();
        Gson g = gb.create();
        String tmp = g.toJson(mSubmitDatas);
        return tmp;
    }

    private void markNextStudent() {
        // One or no entries left means the current student was the last one, so the screen closes.
        if (unMarkStudents.size() <= 1) {
            finish();
            ToastUtils.showStringShort(this, R.string.all_marked);
        } else {
            // Removes every entry with the current id. Example: [s1, s2, s3] with s2 current
            // leaves [s1, s3], and s1 is loaded next. If the current id is not in the list,
            // nothing is removed and the first entry is loaded.
            Iterator<StudentEntity> iter = unMarkStudents.iterator();
            while (iter.hasNext()) {
                StudentEntity stu = iter.next();
                if (stu.getUserId().equals(studentId)) {
                    iter.remove();
                }
            }

            studentId = unMarkStudents.get(0).getUserId();
            studentName = unMarkStudents.get(0).getUserName();
            loadExercises();
        }
    }

    @Override
    public void onRatingChanged(android.widget.RatingBar ratingBar, float v, boolean b) {
        // Expects fileReportData to be loaded; the new value is stored without a drawing snapshot.
        fileReportData.ratingFloat = v;
        saveQuestionMarket(false);
    }

    @Subscribe(sticky = true)
    public void onEvent(String voiceFilePath) {
        if (voiceFilePath.contains(".mp3")) {
            mVoicePathList.add(voiceFilePath);
            mVoiceAdapter.notifyDataSetChanged();
            mMarkWorkToolBar.showVoiceView();
            updateVoiceRecord(userId, studentId, curQuestlibId, 1, 0);
            uploadVoice(voiceFilePath);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with the registration in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onEraserMenuOpen() {
        if(mPaintView != null) {
            // Switches the overlay to erasing; onPenMenuOpen switches it back to drawing.
            mPaintView.setEraserPen();
        }
    }

    @Override
    public void onPenMenuOpen() {
        if(mPaintView != null) {
            mPaintView.cancelEraserToolType();
        }
    }
}
