/*
 * Shows one checked exercise for a student: it fetches the exercise list for a test and student,
 * takes the first exercise as the parent, drops unsupported sub-exercise types in place, and pages
 * through the rest in a view pager. Each page change runs chageQuestionState, which shows the
 * parent's stem and, for type "5", rebuilds the drawer and calls loadPageImageData to fill the
 * shared image and voice lists; queryGoodWork then asks the server for that sub-exercise's student
 * list to show or hide the right header button. Voice notes are local paths or downloaded MP3s,
 * played one at a time by a single MediaPlayer. initValues sets adapters on views found in
 * initView and uses mVoicePathList, so it needs initView to have run first.
 */
package com.talletia.homework.ui;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.umeng.analytics.MobclickAgent;
import com.talletia.api.RequestManager;
import com.talletia.homework.R;
import com.talletia.homework.SystemConfig;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.DisplayableItem;
import com.talletia.homework.api.entity.ExerciseEntity;
import com.talletia.homework.api.entity.ExerciseResulListEntity;
import com.talletia.homework.api.entity.HomeworkReportInfo;
import com.talletia.homework.api.entity.HttpHeadEntity;
import com.talletia.homework.api.entity.MarketByQuestionStuListEntity;
import com.talletia.homework.api.entity.TestDetail;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.entity.PicUrl;
import com.talletia.homework.entity.PicsItem;
import com.talletia.homework.entity.VoiceItem;
import com.talletia.homework.ui.adapter.AssignDetailImgAdapter;
import com.talletia.homework.ui.adapter.ExercisePhotoDetailPageAdapter;
import com.talletia.homework.ui.adapter.ExercisePhotoDetailPhotosAdapter;
import com.talletia.homework.ui.adapter.StudentVoiceRcordAdapter;
import com.talletia.homework.ui.view.widget.HackyDrawerLayout;
import com.talletia.homework.utils.AnsResultUtils;
import com.talletia.homework.utils.QuestionUtils;
import com.talletia.homework.utils.ToastUtils;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.AdaptiveHeightViewPager;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.ui.view.NoCacheViewPager;
import com.talletia.iwork.framework.utils.NetUtils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

public class ViewExercisePhotoDetailActivity extends BaseActivity implements View.OnClickListener, ExercisePhotoDetailPhotosAdapter.PreviewPhotoListener, NoCacheViewPager.OnPageChangeListener, StudentVoiceRcordAdapter.OnRecyclerViewListener2, AssignDetailImgAdapter.PicGalleryCallback {
    private String myQuestlibId;

    AdaptiveHeightViewPager mViewPager;
    private TextView tvVoice;
    private RecyclerView mVoiceRecyclerView;
    private StudentVoiceRcordAdapter mVoiceAdapter;
    /**
     * Local file paths of the current page's voice notes; created once in initVoiceRecyclerView
     * and handed to mVoiceAdapter, then only cleared and appended to, each change followed by
     * notifyDataSetChanged.
     */
    private List<String> mVoicePathList;
    private MediaPlayer mMediaPlayer;
    /**
     * Path the current mMediaPlayer was created for; null whenever no player exists, so playVoice
     * can tell a repeat click from a click on another recording.
     */
    private String mPlayingPath;
    /**
     * Incremented each time loadPageImageData resets the voice list; a download records the value
     * at start and drops its result if it changed. Example: a download starts at 3, the user
     * swipes so it becomes 4, and the finished file is not added.
     */
    private int mVoiceGeneration;

    private RelativeLayout mRl_header;
    private TextView mTv_page;
    private List<ExerciseEntity> mExercises;
    /**
     * Sub-exercises of the parent exercise; setExericesViewPager removes unsupported types from
     * this list in place, so pager indexes, praise levels and queryGoodWork all refer to the
     * filtered order.
     */
    private List<ExerciseEntity> mSubExercises;
    private ExerciseEntity mExerciseEntity;
    LoadFrameLayout loadFrameLayout;
    ExercisePhotoDetailPageAdapter mAdapter;
    /**
     * True only while a drag starts or continues with the last page current; recomputed on every
     * scroll state change.
     */
    boolean lastPageChange = false;
    boolean dialogShowing = false;
    private Button btnRight;
    /**
     * Page requested by the intent; applied after loading, after parentPosition, so it decides the
     * final page.
     */
    int curPageIndex = 0;
    int parentPosition = 0;
    int subPosition = 0;

    /**
     * 题目
     */
    private TextView tv_content;
    private RecyclerView rv_photos;
    private AssignDetailImgAdapter mImgAdapter;

    /**
     * 侧滑
     */
    private HackyDrawerLayout mDrawerLayout;
    private LinearLayout ll_leftDrawer;
    private TextView question_title;
    private RecyclerView question_photos;
    private ImageButton btn_slide;

    private TextView tv_question_type;
    private ImageView ratingbar;
    private LinearLayout mLl_marked;
    private TextView mTv_toBeMark;
    private RelativeLayout rl_view_result;

    /**
     * Per-page values copied from the current sub-exercise by loadPageImageData and overwritten on
     * each type-5 page.
     */
    private String studentAnswerImgs;
    private String postil;
    private String teacherCheckImgs;
    private String studentAnswer;
    /**
     * Not reset when a page has no score, so it keeps the last parsed value until another score is
     * parsed.
     */
    private int studentScore;

    /**
     * Stem image URLs from the parent's contentFiles, shown for types 1 to 3; may be null when
     * getImgUrls finds no parts.
     */
    private ArrayList<String> mImgUrls = new ArrayList<>();
    /**
     * Images for a type-5 page in display order: teacher check images, then postil or answer
     * pictures, then the student's answer images.
     */
    private ArrayList<String> allImageUrlList = new ArrayList<>();
    private List<String> postilImageUrlList = new ArrayList<>();
    private List<String> imageUrlList = new ArrayList<>();

    /**
     * Praise levels from the "PUSH" extra; never null after initValues, and element i is applied
     * to filtered sub-exercise i.
     */
    private ArrayList<String> praiseLevel;

    private List<HomeworkReportInfo.AnswerTextEntity> answerTextEntitys;
    private List<HomeworkReportInfo.SingleEntity> singleEntitys;

    String testId;
    private String homeworkId;
    String studentId;
    /**
     * Last queryGoodWork result whose test detail list was non-empty; passed whole to
     * TeacherPushGoodWorkActivity.
     */
    private MarketByQuestionStuListEntity marketByQuestionStuListEntity;

    @Override
    public int getLayoutId() {
        return R.layout.view_exercise_photo_detail_layout;
    }

    @Override
    public void initView() {
        loadFrameLayout = (LoadFrameLayout) findViewById(R.id.loadFrameLayout);
        mViewPager = (AdaptiveHeightViewPager) findViewById(R.id.viewpager);
        mRl_header = (RelativeLayout) findViewById(R.id.layout_header);
        mTv_page = (TextView) mRl_header.findViewById(R.id.tv_page_view_report);
        btnRight = (Button) mRl_header.findViewById(R.id.b_right);
        title.setText(R.string.look_check);
        //题目内容布局
        rv_photos = (RecyclerView) findViewById(R.id.rv_photos);
        tv_question_type = (TextView) findViewById(R.id.tv_question_type);
        tv_content = (TextView) findViewById(R.id.tv_content);
        //主布局
        mDrawerLayout = (HackyDrawerLayout) findViewById(R.id.drawer_layout);
        //左侧布局
        ll_leftDrawer = (LinearLayout) findViewById(R.id.view_sub_result_leftDrawer);
        question_title = (TextView) ll_leftDrawer.findViewById(R.id.question_title);
        question_photos = (RecyclerView) ll_leftDrawer.findViewById(R.id.question_photos);
        //滑动
        btn_slide = (ImageButton) findViewById(R.id.btn_slide);
        // Any touch on the slide button opens the drawer; returning false leaves the event
        // unconsumed so the button still handles it.
        btn_slide.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mDrawerLayout.openDrawer(Gravity.START);
                return false;
            }
        });
        //批改
        mLl_marked = (LinearLayout) findViewById(R.id.ll_marked);
        mTv_toBeMark = (TextView) findViewById(R.id.tv_to_be_marked);
        ratingbar = (ImageView) findViewById(R.id.ratingbar);
        rl_view_result = (RelativeLayout) findViewById(R.id.rl_view_result);
        // Must run here because loadPageImageData uses mVoicePathList, mVoiceAdapter and tvVoice,
        // which are created only in this call.
        initVoiceRecyclerView();
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space in the header, so the title and page
     * label do not shift as pages change.
     */
    public void setBtnRight(boolean isEnable) {
        if (isEnable) {
            btnRight.setVisibility(View.VISIBLE);
        } else {
            btnRight.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void bindEvents() {
        btn_back.setOnClickListener(this);
        btnRight.setOnClickListener(this);
    }

    @Override
    public void initValues() {
        super.initValues();
        // Missing integer extras default to 0, so the first page is used when no position is
        // passed.
        myQuestlibId = getIntent().getStringExtra("QUESTLIBID_FROM_MSG");
        curPageIndex = getIntent().getIntExtra("INTENT_EXERCISES_INDEX", 0);
        parentPosition = getIntent().getIntExtra("parentPosition", 0);
        subPosition = getIntent().getIntExtra("subPosition", 0);
        testId = getIntent().getStringExtra("INTENT_TEST_ID");
        homeworkId = getIntent().getStringExtra("homeworkId");
        studentId = getIntent().getStringExtra("studentId");
        praiseLevel = getIntent().getStringArrayListExtra("PUSH");
        // An absent extra becomes an empty list, so the praise loop in setExericesViewPager runs
        // zero times.
        if (praiseLevel == null) {
            praiseLevel = new ArrayList<>();
        }

        mAdapter = new ExercisePhotoDetailPageAdapter(getSupportFragmentManager(), this);
        mViewPager.setAdapter(mAdapter);
        // The listener is registered before data arrives; onPageSelected returns early until
        // mSubExercises holds items.
        mViewPager.setOnPageChangeListener(this);

        //内容初始化
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_photos.setLayoutManager(linearLayoutManager);
        mImgAdapter = new AssignDetailImgAdapter(this, this);
        rv_photos.setAdapter(mImgAdapter);

        // loadData is called last, after the pager and stem image adapters exist, because its
        // callback fills both.
        loadData();
    }

    private void loadData() {
        // With no network only the network view is shown and no request is made.
        if (NetUtils.isNetworkAvailable(this)) {
            querySyncExercises();
        } else {
            loadFrameLayout.showNetWorkView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both page names are started here and ended together in onPause so each visit is counted
        // as a pair.
        MobclickAgent.onPageStart("exec_detail");
        MobclickAgent.onPageStart("exec_answer_detail");
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("exec_detail");
        MobclickAgent.onPageEnd("exec_answer_detail");
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels queued requests under these three tags, then releases the voice player so no
        // audio outlives the screen.
        RequestManager.cancelAll("getQestionLibOrder");
        RequestManager.cancelAll("queryViewReport");
        RequestManager.cancelAll("queryStudentHomeWorkReport");
        releaseVoicePlayer();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Two separate checks; the ids differ, so at most one action runs per click.
        if (id == R.id.btn_back) {
            finish();
        }
        if (id == R.id.b_right) {
            lookGoodWork();
        }
    }

    private void lookGoodWork() {
        // Sends the stored result, which is set only when a query returned a non-empty detail
        // list, matching when the button is visible.
        Intent intent = new Intent(this, TeacherPushGoodWorkActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("MARKETBYQUESTIONSTULISTENTITY", marketByQuestionStuListEntity);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    private void querySyncExercises() {
        // Both ids are required; without either, the empty view is shown and nothing is requested.
        if (!TextUtils.isEmpty(testId) && !TextUtils.isEmpty(studentId)) {
            loadFrameLayout.showLoadingView();
            HomeWorkApi.build().queryExercisesDetail(testId, studentId, new ApiListener<HttpHeadEntity<ExerciseResulListEntity>>(this) {
                @Override
                public void onSuccess(final HttpHeadEntity<ExerciseResulListEntity> result) {
                    mExercises = result.getData().getExerciseList();
                    result.getData().getQuestLibList();
                    if (mExercises != null && mExercises.size() > 0) {
                        // Only the first exercise is used; it acts as the parent whose stem is
                        // shown on every page.
                        mExerciseEntity = mExercises.get(0);//找到母题目
                        mSubExercises = mExerciseEntity.getSubExerciseList();//找到母题目的子题目
                        // Drawer and stem images are filled before setExericesViewPager because it
                        // may call chageQuestionState, which reads mImgUrls for types 1 to 3.
                        setLeftDrawer(mExerciseEntity);
                        setRecycleView();
                        setExericesViewPager();
                    } else {
                        loadFrameLayout.showEmptyView();
                    }
                    // Runs after setExericesViewPager moved to parentPosition, so curPageIndex
                    // sets the final page; if it differs, onPageSelected refreshes that page.
                    mViewPager.setCurrentItem(curPageIndex);
                }

                @Override
                public void onError(VolleyError error) {
                    super.onError(error);
                    loadFrameLayout.showEmptyView();
                }
            });
        } else {
            loadFrameLayout.showEmptyView();
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
        // Example: with 4 pages, item 3 current and a drag starting, lastIdx is 3 and the flag
        // becomes true; settling back to idle clears it.
        int lastIdx = mAdapter.getCount() - 1;
        int curItem = mViewPager.getCurrentItem();

        if (curItem == lastIdx && arg0 == ViewPager.SCROLL_STATE_DRAGGING) {
            lastPageChange = true;
        } else {
            lastPageChange = false;
        }
    }

    @Override
    public void onPageSelected(int idx) {
        // Page events before the sub-exercises load are ignored.
        if (null == mSubExercises || mSubExercises.size() <= 0) {
            return;
        }
        // The label is 1-based: idx 2 of 5 sub-exercises shows 3 and 5.
        mTv_page.setText(String.format(getString(R.string.txt_page_index), idx + 1, mSubExercises.size()));
        chageQuestionState(idx);
        // Queries by the pager's current item, which is idx here.
        queryGoodWork();
    }

    /**
     * 每次滑动切换题目时，更改界面状态
     *
     * @param idx
     */
    private void chageQuestionState(int idx) {
        if (null == mSubExercises || mSubExercises.size() <= 0) {
            return;
        }
        mTv_page.setText(String.format(getString(R.string.txt_page_index), idx + 1, mSubExercises.size()));

        // The parent's stem text is shown on every page; a null content hides the view.
        if (mExerciseEntity.getContent() == null) {
            tv_content.setVisibility(View.GONE);
        } else {
            tv_content.setVisibility(View.VISIBLE);
            tv_content.setText(mExerciseEntity.getContent());
        }

        tv_question_type.setText(QuestionUtils.getQuestionType(mSubExercises.get(idx).getType()));
        String currType = mSubExercises.get(idx).getType();
        // Types 1 to 3 lock the drawer closed and show the stem images; type 5 opens the drawer up
        // and loads the checked answer. A type outside these that survives the filter only changes
        // the label, leaving the previous page's drawer and images.
        if ("1".equals(currType) || "2".equals(currType) || "3".equals(currType)) {// 选择,判断，填空
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            btn_slide.setVisibility(View.GONE);
            mImgAdapter.setImgUrlList(mImgUrls);
            rl_view_result.setVisibility(View.GONE);
        } else if ("5".equals(currType)) {//简答
            mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            // Rebuilds the drawer content on each type-5 page before loading the answer images.
            setLeftDrawer(mExerciseEntity);
            loadPageImageData(mSubExercises.get(idx));
            // Must follow loadPageImageData, which refills allImageUrlList; voice files still
            // downloading are added later by their callbacks.
            mImgAdapter.setImgUrlList(allImageUrlList);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    btn_slide.setVisibility(View.VISIBLE);
                    rl_view_result.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    /**
     * 设置题干图片
     */
    private void setRecycleView() {
        // Kept in a field so chageQuestionState can restore the stem images when moving from a
        // type-5 page back to types 1 to 3.
        mImgUrls = getImgUrls(mExerciseEntity);
        mImgAdapter.setImgUrlList(mImgUrls);
    }

    /**
     * 获取图片地址列表
     *
     * @param exerciseEntity
     * @return
     */
    private ArrayList<String> getImgUrls(ExerciseEntity exerciseEntity) {
        ArrayList<String> list = new ArrayList<>();
        // Splits on commas: "a.jpg,b.jpg" gives two entries. When the split yields no parts the
        // method returns null rather than an empty list.
        String[] Array = exerciseEntity.getContentFiles().split(",");
        if (Array != null) {//arr长度在 0---n
            for (int i = 0; i < Array.length; i++) {
                list.add(Array[i]);
            }
        }
        if (list.size() == 0) {
            list = null;
        }
        return list;
    }

    /**
     * queryGoodWork runs after the type filter below, so the current page indexes the
     * filtered sub-exercise list.
     */
    private void setExericesViewPager() {
        // A placeholder 1 of 1 label, replaced below once the filtered count is known.
        mTv_page.setText(String.format(getString(R.string.txt_page_index), 1, 1));
        // Removing through the iterator lets types 4, 6, 7 and 8 be dropped while iterating
        // without a ConcurrentModificationException.
        Iterator<ExerciseEntity> overIterator = mSubExercises.iterator();
        while (overIterator.hasNext()) {
            String currType = overIterator.next().getType();
            if (currType.equals("6") || currType.equals("7") || currType.equals("8") || currType.equals("4")) {
                overIterator.remove();
            }
        }

        if (mSubExercises.size() > 0) {
            loadFrameLayout.showContentView();
            mTv_page.setText(String.format(getString(R.string.txt_page_index), 1, mSubExercises.size()));
            // Praise levels are matched by position in the filtered list, so they must be ordered
            // the same way.
            for (int i = 0; i < praiseLevel.size(); i++) {
                mSubExercises.get(i).setPraiseLevel(praiseLevel.get(i));
            }
            mAdapter.setExercises(mSubExercises);

            // setCurrentItem reports a selection only when the item changes; on page 0 nothing
            // fires, so the state and button query are run directly.
            mViewPager.setCurrentItem(parentPosition);
            if (parentPosition == 0) {
                chageQuestionState(0);
                queryGoodWork();
            }
        } else {
            // When no supported sub-exercise remains, a toast is shown and the screen closes.
            loadFrameLayout.showEmptyView();
            Toast.makeText(this, R.string.not_support_question, Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    private void queryGoodWork() {
        // The sub-exercise is chosen by the pager's current item, so this must run after the pager
        // has moved to the page being shown.
        int index = mViewPager.getCurrentItem();
        // Skips when data is not loaded or the index is past the filtered list.
        if (mSubExercises == null || index >= mSubExercises.size()) {
            return;
        }
        long testId = mSubExercises.get(index).getTestId();
        long questlibId = mSubExercises.get(index).getQuestlibId();
        //request server data
        HomeWorkApi.build().getTestDetailStuList(String.valueOf(testId), String.valueOf(questlibId), "", "1,2",
                new ApiListener<MarketByQuestionStuListEntity>(this) {

                    @Override
                    public void onError(VolleyError arg0) {
                        super.onError(arg0);
                        setBtnRight(false);
                    }

                    @Override
                    public void onSuccess(MarketByQuestionStuListEntity result) {
                        // The right button is shown only when the returned detail list has at
                        // least one entry; an error hides it too.
                        List<TestDetail> testDetailList = result.getTestDetailList();
                        result.getQuestLibList();
                        if (null != testDetailList && !testDetailList.isEmpty()) {
                            //有点赞的情况
                            setBtnRight(true);
                            marketByQuestionStuListEntity = result;
                        } else {
                            //没点赞的情况
                            setBtnRight(false);
                        }
                    }
                });
    }

    /**
     * 加载试题内容
     *
     * @param exerciseEntity
     */
    private void setLeftDrawer(ExerciseEntity exerciseEntity) {
        // A null exercise leaves the drawer as it was; a null content clears the title to an empty
        // string.
        if (null == exerciseEntity) {
            return;
        }
        String content = "";
        if (exerciseEntity.getContent() != null) {//题干
            content = exerciseEntity.getContent();
        }
        question_title.setText(content);
        setQuestionPhotos(exerciseEntity.getContentFiles());
    }

    /**
     * 加载题干图片
     *
     * @param contentFiles
     */
    private void setQuestionPhotos(String contentFiles) {
        ArrayList<String> mImgUrlList = new ArrayList<>();
        // A new adapter is made and attached on each call, so each drawer refresh replaces the
        // previous photo list.
        ExercisePhotoDetailPhotosAdapter mPhotoListAdapter = new ExercisePhotoDetailPhotosAdapter();
        question_photos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        question_photos.setAdapter(mPhotoListAdapter);
        question_photos.setNestedScrollingEnabled(false);
        mPhotoListAdapter.setPreviewPhotoListener(this);

        // "x,y" gives two URLs and "x" gives one; an empty or null string leaves the list empty.
        if (!TextUtils.isEmpty(contentFiles)) {
            if (contentFiles.contains(",")) {
                String[] files = contentFiles.split(",");
                List<String> strings = Arrays.asList(files);
                mImgUrlList.clear();
                mImgUrlList.addAll(strings);
            } else {
                mImgUrlList.clear();
                mImgUrlList.add(contentFiles);
            }
        }
        mPhotoListAdapter.setDataList(this, mImgUrlList);
    }

    /**
     * 加载题干每张图片
     *
     * @param mImgUrlList
     * @param position
     */
    @Override
    public void previewPhoto(ArrayList<String> mImgUrlList, int position) {
        PhotoPreview.builder().setCurrentItem(position).setPhotos(mImgUrlList).startOnlyPreview(this);
    }

    @Override
    public void showBigPic(int position, ArrayList<String> list) {
        PhotoPreview.builder().setCurrentItem(position).setPhotos(list).startOnlyPreview(this);
    }

    private void loadPageImageData(ExerciseEntity mExercise) {
        // All per-page lists are cleared and the generation bumped first, so nothing from the
        // previous page survives and its pending downloads are dropped.
        allImageUrlList.clear();
        postilImageUrlList.clear();
        imageUrlList.clear();
        mVoicePathList.clear();
        mVoiceGeneration++;
        mVoiceAdapter.notifyDataSetChanged();
        tvVoice.setVisibility(View.INVISIBLE);

        if (mExercise != null) {
            try {
                Log.e("Mine", "mExercise--->" + mExercise);
                postil = mExercise.getPostil();
                teacherCheckImgs = mExercise.getTeacherCheckImgs();
                studentAnswerImgs = mExercise.getStudentAnswerImgs();
                studentAnswer = mExercise.getStudentAnswer();
                // A score such as "4.0" is cut at the dot to "4", parsed to 4 and shown with rat4.
                // A non-numeric score throws and skips the rest of the block through the catch
                // below.
                String score = mExercise.getStudentScore();
                if (!TextUtils.isEmpty(score)) {
                    if (score.contains(".")) {
                        score = score.split("\\.")[0];
                    }
                    studentScore = Integer.parseInt(score);
                    mLl_marked.setVisibility(View.VISIBLE);
                    mTv_toBeMark.setVisibility(View.GONE);
                    setRatingScore(studentScore);
                } else {
                    setMarkResultVisibility();
                }
                // A negative score with no postil, such as -1, is shown as still to be marked.
                if (TextUtils.isEmpty(postil) && studentScore < 0) {
                    setMarkResultVisibility();
                }

                // Teacher check images are comma-separated and always go first in allImageUrlList.
                if (!TextUtils.isEmpty(teacherCheckImgs)) {
                    if (teacherCheckImgs.contains(",")) {
                        String[] files = teacherCheckImgs.split(",");
                        List<String> checkImgs = Arrays.asList(files);
                        allImageUrlList.addAll(checkImgs);
                    } else {
                        allImageUrlList.add(teacherCheckImgs);
                    }
                    Log.e("Mine", "glide with teacherCheckImgs successfully! ");
                }
                if (!TextUtils.isEmpty(postil)) {
                    // The postil is parsed into display items; picture items feed the image list
                    // and voice items feed the voice list.
                    List<DisplayableItem> disList = AnsResultUtils.getAnsItems(postil);
                    Log.e("Mine", "disList" + disList);
                    if (disList != null && disList.size() > 0) {
                        for (int i = 0; i < disList.size(); i++) {
                            if (disList.get(i) instanceof PicsItem) {
                                PicsItem picItem = (PicsItem) disList.get(i);
                                if (picItem != null && picItem.getPicUrls().size() > 0) {
                                    for (int j = 0; j < picItem.getPicUrls().size(); j++) {
                                        String loadUrl = picItem.getPicUrls().get(j).getUrl();
                                        // Strips one pair of surrounding quote characters, so a
                                        // URL wrapped in double quotes loses them before use.
                                        if (loadUrl.startsWith("\"") && loadUrl.endsWith("\"")) {
                                            loadUrl = picItem.getPicUrls().get(j).getUrl().substring(1, picItem.getPicUrls().get(j).getUrl().length() - 1);
                                        }
                                        Log.e("Mine", "loadUrl--->" + loadUrl);
                                        if (!TextUtils.isEmpty(loadUrl)) {
                                            postilImageUrlList.add(loadUrl);
                                        }
                                    }
                                }
                            } else if (disList.get(i) instanceof VoiceItem) {
                                VoiceItem voiceItem = (VoiceItem) disList.get(i);
                                String voiceLoadUrl = null;
                                if (voiceItem != null) {
                                    voiceLoadUrl = voiceItem.getLoadUrl();
                                }
                                // Removes two characters from each end when the URL starts with a
                                // backslash and a quote, the escaped form of a quoted URL.
                                if (voiceLoadUrl != null && voiceLoadUrl.startsWith("\\\"")) {
                                    voiceLoadUrl = voiceLoadUrl.substring(2, voiceLoadUrl.length() - 2);
                                }
                                if (null != voiceLoadUrl && !TextUtils.isEmpty(voiceLoadUrl)) {
                                    Log.e("Mine", "voiceLoadUrl--->" + voiceLoadUrl);
                                    if (voiceLoadUrl.startsWith("file:///")) {
                                        mVoicePathList.add(voiceLoadUrl.substring(7));
                                        tvVoice.setVisibility(View.VISIBLE);
                                        mVoiceAdapter.notifyDataSetChanged();
                                    } else {
                                        // Remote notes are fetched and added when their download
                                        // finishes.
                                        downloadVoiceRecordMP3(voiceLoadUrl);
                                    }
                                }
                            }
                        }
                    }

                    // If the postil held no pictures, pictures from the student's answer are used
                    // in their place.
                    if (postilImageUrlList.size() < 1 && !TextUtils.isEmpty(studentAnswer)) {//有文字没图片
                        List<DisplayableItem> disList2 = AnsResultUtils.getAnsItems(studentAnswer);
                        if (disList2 != null && disList2.size() > 0) {
                            for (DisplayableItem item : disList2) {
                                if (item instanceof PicsItem) {
                                    if (((PicsItem) item).getPicUrls().size() > 0) {
                                        for (int i = 0; i < ((PicsItem) item).getPicUrls().size(); i++) {
                                            postilImageUrlList.add(((PicsItem) item).getPicUrls().get(i).getUrl());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }


                // Postil or answer pictures follow the teacher images; the raw studentAnswerImgs
                // string is appended only when there are no teacher check images.
                allImageUrlList.addAll(postilImageUrlList);
                if (!TextUtils.isEmpty(studentAnswerImgs) && TextUtils.isEmpty(teacherCheckImgs)) {
                    allImageUrlList.add(studentAnswerImgs);
                }

                // Answer pictures are added here only when there is neither a postil nor teacher
                // check images, so the postil branch above did not already add them.
                if (!TextUtils.isEmpty(studentAnswer) && TextUtils.isEmpty(postil) && TextUtils.isEmpty(teacherCheckImgs)) {
                    List<DisplayableItem> disList = AnsResultUtils.getAnsItems(studentAnswer);
                    if (disList != null && disList.size() > 0) {
                        for (DisplayableItem item : disList) {
                            if (item instanceof PicsItem) {
                                if (((PicsItem) item).getPicUrls().size() > 0) {
                                    for (int i = 0; i < ((PicsItem) item).getPicUrls().size(); i++) {
                                        imageUrlList.add(((PicsItem) item).getPicUrls().get(i).getUrl());
                                    }
                                }
                            }
                        }
                        Log.e("Mine", "imageUrlList--->" + imageUrlList);
                    }
                    allImageUrlList.addAll(imageUrlList);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void setMarkResultVisibility() {
        mLl_marked.setVisibility(View.GONE);
        mTv_toBeMark.setVisibility(View.VISIBLE);
    }

    /**
     * 打分
     *
     * @param score
     */
    private void setRatingScore(int score) {
        switch (score) {
            case -1:
                ratingbar.setImageResource(R.drawable.rat0);
                break;
            case 0:
                ratingbar.setImageResource(R.drawable.rat0);
                break;
            case 1:
                ratingbar.setImageResource(R.drawable.rat1);
                break;
            case 2:
                ratingbar.setImageResource(R.drawable.rat2);
                break;
            case 3:
                ratingbar.setImageResource(R.drawable.rat3);
                break;
            case 4:
                ratingbar.setImageResource(R.drawable.rat4);
                break;
            case 5:
                ratingbar.setImageResource(R.drawable.rat5);
                break;
            default:
                break;
        }
    }

    private void initVoiceRecyclerView() {
        mVoiceRecyclerView = (RecyclerView) findViewById(R.id.voice_list);
        tvVoice = (TextView) findViewById(R.id.tv_voice);
        tvVoice.setVisibility(View.INVISIBLE);
        mVoicePathList = new ArrayList<>();
        mVoiceAdapter = new StudentVoiceRcordAdapter(this, mVoicePathList);
        // Delete icons are hidden; these recordings are only played here.
        mVoiceAdapter.showDeleteVoiceIcon(false);
        mVoiceAdapter.setOnRecyclerViewListener(this);
        mVoiceRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mVoiceRecyclerView.setAdapter(mVoiceAdapter);
    }

    @Override
    public void onItemClick(int position) {
        //Not use
    }

    @Override
    public void onItemDeleteClick(int position) {
        //Not use
    }

    @Override
    public void onItemPlayClick(int position, View v) {
        playVoice(position, v);
    }

    @Override
    public boolean onItemLongClick(int position) {
        //Not use
        return false;
    }

    /**
     * The first click creates a player for that position. Later clicks on the same recording
     * pause or resume the existing player; a click on another recording replaces it. Completion
     * releases it and sets it to null.
     */
    private void playVoice(int position, final View v) {
        v.setBackgroundResource(R.drawable.play_anim);
        final AnimationDrawable ad = (AnimationDrawable) v.getBackground();
        ad.start();

        String path = mVoicePathList.get(position);
        // A click on a different recording releases the current player first, so at most one
        // recording plays.
        if (mMediaPlayer != null && !path.equals(mPlayingPath)) {
            releaseVoicePlayer();
        }
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            mPlayingPath = path;
            try {
                mMediaPlayer.setDataSource(mVoicePathList.get(position));
                // prepare is synchronous, so the file must be readable before start; any failure
                // lands in the catches below.
                mMediaPlayer.prepare();
                mMediaPlayer.start();
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        v.setBackgroundResource(R.drawable.voice_all);
                        if (this != null) {
                            ToastUtils.showStringShort(ViewExercisePhotoDetailActivity.this, R.string.play_voice_end);
                        }
                        // Releasing on completion means the next click on the same item creates a
                        // new player and plays from the start.
                        releaseVoicePlayer();
                    }
                });
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                // Each failure releases the player so the next click starts with a fresh one
                // instead of a half-set-up instance.
                releaseVoicePlayer();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                releaseVoicePlayer();
            } catch (IOException e) {
                e.printStackTrace();
                releaseVoicePlayer();
            }
        } else {
            // A repeat click on the same recording toggles between pause and resume.
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            } else if (!mMediaPlayer.isPlaying()) {
                mMediaPlayer.start();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();

        // Pauses a playing player, so a later tap resumes it; onDestroy releases it.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        }
    }

    /**
     * Can be called with no player; it then only clears mPlayingPath.
     */
    private void releaseVoicePlayer() {
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mPlayingPath = null;
    }

    private void downloadVoiceRecordMP3(final String url) {
        // Records the generation now so the callbacks can tell whether the user has moved to
        // another page.
        final int generation = mVoiceGeneration;
        try {
            // The file name is the URL's last segment with its leading slash: for a URL ending in
            // /b.mp3 the path is VIOCE_PATH followed by /b.mp3.
            String savePath = SystemConfig.VIOCE_PATH + url.substring(url.lastIndexOf("/"));
            AsyncHttpClient client = new AsyncHttpClient();
            File file2 = new File(savePath);
            if(file2.exists()){
                file2.createNewFile();
            }
            client.get(url, new FileAsyncHttpResponseHandler(new File(savePath)) {

                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onProgress(long bytesWritten, long totalSize) {
                    super.onProgress(bytesWritten, totalSize);
                }

                @Override
                public void onSuccess(int arg0, Header[] arg1, File file) {
                    try {
                        // A result for a page the user has left is discarded.
                        if (generation != mVoiceGeneration) {
                            return;
                        }
                        tvVoice.setVisibility(View.VISIBLE);
                        mVoicePathList.add(file.getPath());
                        mVoiceAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        // If adding the file fails, the voice label is hidden.
                        tvVoice.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onFailure(int arg0, Header[] arg1, Throwable arg2, File file) {
                    // A failure for a page the user has left leaves the current label alone.
                    if (generation != mVoiceGeneration) {
                        return;
                    }
                    tvVoice.setVisibility(View.INVISIBLE);
                }
            });
        } catch (Exception e) {
            // Exceptions before the request starts, such as a URL with no slash making substring
            // fail, are printed and no download happens.
            e.printStackTrace();
        }
    }
}
