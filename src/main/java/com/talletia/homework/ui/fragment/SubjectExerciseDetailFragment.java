/*
 * Shows one graded exercise: the question, reference answer, analysis and knowledge in a left
 * drawer, plus a large image, a thumbnail strip, the score, the recommendation level and the
 * teacher's voice notes. The lifecycle calls onCreateView before onActivityCreated, so init()
 * binds the views first and initValues() can fill them from the ExerciseEntity in the arguments.
 * initValues builds allImageUrlList in this order: teacher check image, then postil images (or
 * student answer images when the postil has none), then student images. The first entry goes to
 * content_image. Thumbnail taps open a full-screen dialog pager. Voice items are taken as local
 * paths or downloaded, then played through one shared MediaPlayer.
 */
package com.talletia.homework.ui.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.FileAsyncHttpResponseHandler;
import com.talletia.homework.R;
import com.talletia.homework.SystemConfig;
import com.talletia.homework.api.entity.DisplayableItem;
import com.talletia.homework.api.entity.ExerciseEntity;
import com.talletia.homework.entity.PicUrl;
import com.talletia.homework.entity.PicsItem;
import com.talletia.homework.entity.VoiceItem;
import com.talletia.homework.ui.adapter.ImageAdapter;
import com.talletia.homework.ui.adapter.StudentVoiceRcordAdapter;
import com.talletia.homework.ui.view.buttomImages.GalleryAdapter;
import com.talletia.homework.ui.view.buttomImages.MutualRecyclerView;
import com.talletia.homework.ui.view.widget.HackyDrawerLayout;
import com.talletia.homework.utils.AnsResultUtils;
import com.talletia.homework.utils.QuestionUtils;
import com.talletia.homework.utils.ToastUtils;
import com.talletia.iwork.framework.base.BaseFragment;
import com.talletia.iwork.framework.utils.LogUtils;
import com.talletia.iwork.framework.utils.WebViewImageHtmlParser;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 习题详情
 */
public class SubjectExerciseDetailFragment extends BaseFragment implements StudentVoiceRcordAdapter.OnRecyclerViewListener2, DrawerLayout.DrawerListener, View.OnClickListener, GalleryAdapter.OnItemClickListener, ImageAdapter.ImageAdapterIf {
    /**
     * Log tag for LogUtils; the ad-hoc traces below log under the fixed tag "Mine" instead.
     */
    private static final String TAG = LogUtils.makeLogTag(SubjectExerciseDetailFragment.class);
    private ViewPager mVp_attach_pic;
    private StudentVoiceRcordAdapter mVoiceAdapter;
    private ImageAdapter mShowBigImageAdapter;
    /**
     * Handed to GalleryAdapter in initMutualRecyclerView and refilled by initValues. Its order
     * decides which image fills content_image and what the pager shows.
     */
    private List<String> allImageUrlList = new ArrayList<String>();//包含所有下方缩略图的url集合
    /**
     * Despite the name, it also takes the student's answer images when the postil holds no
     * pictures.
     */
    private List<String> postilImageUrlList = new ArrayList<String>();//老师批注中图片url集合
    private List<String> imageUrlList = new ArrayList<String>();//学生答案中图片Url集合
    /**
     * Emptied and refilled from allImageUrlList on every thumbnail tap, so the pager shows the
     * strip's current contents.
     */
    private List<String> imageUrlList_showBigAttachment = new ArrayList<String>();//大图ViewPager显示图片集合
    private List<String> mVoicePathList;
    private RecyclerView mVoiceRecyclerView;
    private TextView tvVoice;
    private MediaPlayer mMediaPlayer;
    private LinearLayout mLl_leftDrawer;
    private GalleryAdapter mGalleryAdapter;
    private RelativeLayout mRl_bottom;
    private ImageButton mIb_openBottom;
    private ImageButton mIb_closeBottom;
    private HackyDrawerLayout mDrawerLayout;
    private MutualRecyclerView mMutualRecyclerView;
    private View view;
    private AlertDialog attachPicDialog;
    private ImageView btn_slide;
    private TextView question_type;
    private WebView question_title;
    private WebView question_title_drawer;
    private ImageView content_image;
    private WebView question_answer;
    private WebView question_analysis;
    private WebView question_knowledge;
    private TextView tv_questionType;
    private LinearLayout mLl_marked;
    private TextView mTv_toBeMark;
    private ImageView ratingbar;
    private ImageView ivPush;
    private TextView tvPush;

    /**
     * Keeps its default of 0 when the exercise has no score string, so the studentScore < 0 test
     * in initValues only sees negatives parsed from real scores.
     */
    private int studentScore;
    private TextView mTv_noAnsNoMark;

    private ExerciseEntity mExercise;
    /**
     * Raw strings copied from mExercise in initValues; empty or null values decide which image
     * sources are used.
     */
    private String studentAnswerImgs;
    private String studentAnswer;
    private String teacherCheckImgs;
    private String postil;


    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getArguments() != null) {
            mExercise = (ExerciseEntity) getArguments().getSerializable("EXERCISES");
        }
        initValues();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout params come from the fragment
        // container rather than the XML root.
        view = inflater.inflate(R.layout.exercise_detail ,null);
        init();
        return view;
    }

    /**
     * Binds all views and builds the adapters, dialog and listeners. It must finish before
     * initValues, which assumes every field here is non-null.
     */
    public void init(){
        mDrawerLayout = (HackyDrawerLayout) view.findViewById(R.id.drawer_layout);
        // A transparent scrim keeps the main content fully visible while the drawer is open.
        mDrawerLayout.setScrimColor(android.graphics.Color.TRANSPARENT);
        // Locked closed so a swipe cannot open the drawer. Only the btn_slide touch handler opens
        // it, through openDrawer, which still works under this lock.
        mDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);


        mLl_leftDrawer = (LinearLayout) view.findViewById(R.id.view_sub_result_leftDrawer);
        // These ids are looked up inside the drawer, because the main view reuses question_title
        // and question_type for its own widgets.
        question_title_drawer = (WebView) mLl_leftDrawer.findViewById(R.id.question_title);
        question_answer = (WebView) mLl_leftDrawer.findViewById(R.id.question_answer);
        question_analysis = (WebView) mLl_leftDrawer.findViewById(R.id.question_analysis);
        question_knowledge = (WebView) mLl_leftDrawer.findViewById(R.id.question_konwledge);
        tv_questionType = (TextView) mLl_leftDrawer.findViewById(R.id.question_type);

        question_title_drawer.setBackgroundColor(Color.parseColor("#F4F4F4"));
        question_answer.setBackgroundColor(Color.parseColor("#F4F4F4"));
        question_analysis.setBackgroundColor(Color.parseColor("#F4F4F4"));
        question_knowledge.setBackgroundColor(Color.parseColor("#F4F4F4"));

        btn_slide = (ImageView) view.findViewById(R.id.btn_slide);
        btn_slide.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Opens on any touch event, including the first down. Returning false leaves the
                // event unconsumed for the view's other handling.
                mDrawerLayout.openDrawer(Gravity.START);
                return false;
            }
        });


        question_type = (TextView) view.findViewById(R.id.question_type);

        question_title = (WebView) view.findViewById(R.id.question_title);
        question_title.setBackgroundColor(0); //透明颜色  0 = Color.TRANSPARENT;
        question_title.setAlpha(1.0f);
        content_image = (ImageView) view.findViewById(R.id.content_image);
        mTv_noAnsNoMark = (TextView) view.findViewById(R.id.tv_noAnsNoMark);

        // Built once and reused: onItemClick shows it and hideBigAttach dismisses it, so the pager
        // and its adapter keep living between openings.
        attachPicDialog = new AlertDialog.Builder(getActivity(), R.style.show_big_attach_pic_dialog).create();
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        View dialog_view = mInflater.inflate(R.layout.attach_pic_show_layout, null);
        attachPicDialog.setView(dialog_view);

        mVp_attach_pic = (ViewPager) dialog_view.findViewById(R.id.vp_attach_pic_show);
        mVp_attach_pic.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the strip's highlight in step with the page swiped to, passing the page
                // index plus one as the current position.
                if (mGalleryAdapter != null) {
                    mGalleryAdapter.setCurPos(position + 1);
                    mGalleryAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The adapter wraps the list that onItemClick later refills, which is why that method only
        // needs notifyDataSetChanged.
        mShowBigImageAdapter = new ImageAdapter(imageUrlList_showBigAttachment);
        // Size must be set before the pager asks for its first page.
        setAttachBigImgShowSize(mShowBigImageAdapter);
        mVp_attach_pic.setAdapter(mShowBigImageAdapter);
        // Makes a tap on a big image call onImageClick, which closes the dialog.
        mShowBigImageAdapter.setmImageAdapterIf(this);
        mRl_bottom = (RelativeLayout) view.findViewById(R.id.bottom_images_layout);

        initMutualRecyclerView();

        mIb_openBottom = (ImageButton) view.findViewById(R.id.open_btn);
        mIb_closeBottom = (ImageButton) view.findViewById(R.id.close_btn);
        // Both buttons go to onClick, which tells them apart by view id.
        mIb_closeBottom.setOnClickListener(this);
        mIb_openBottom.setOnClickListener(this);

        //批注＋语音部分
        mLl_marked = (LinearLayout) view.findViewById(R.id.ll_marked);
        mTv_toBeMark = (TextView) view.findViewById(R.id.tv_to_be_marked);
        ratingbar = (ImageView) view.findViewById(R.id.ratingbar);
        ivPush = (ImageView) view.findViewById(R.id.iv_tuijian);
        tvPush = (TextView) view.findViewById(R.id.tv_push_tip);

        //初始化语音记录RecyclerView
        initVoiceRecyclerView();
    }

    /**
     * 大图查看模式下,让ImageAdapter中的ImageView的宽和高被屏幕的宽和高所替代
     *
     * @param mShowBigImageAdapter2
     */
    private void setAttachBigImgShowSize(ImageAdapter mShowBigImageAdapter2) {
        // Reads the current display size in pixels, e.g. 1080 by 1920, and gives it to the adapter
        // so each page fills the screen.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        mShowBigImageAdapter2.setSize(width, height);
    }

    @Override
    public void onClick(View v) {
        // The open button shows the strip and hides itself. The close button hides the strip and
        // brings the open button back.
        int id = v.getId();
        if (id == R.id.open_btn) {
            mRl_bottom.setVisibility(View.VISIBLE);
            mIb_openBottom.setVisibility(View.GONE);
        } else if (id == R.id.close_btn) {
            mRl_bottom.setVisibility(View.GONE);
            mIb_openBottom.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Loads the drawer's four WebViews from the exercise through WebViewImageHtmlParser. Each
     * block needs its target view and the exercise to be non-null, so a missing view only skips
     * that section.
     */
    private void setLeftDrawer(ExerciseEntity mExercise) {

        if (question_title != null && mExercise != null) {
            Log.e("Mine", "设置题目类型和内容-->execute");
            tv_questionType.setText(QuestionUtils.getQuestionType(mExercise.getType()));

            WebViewImageHtmlParser mViewImageHtmlParser = new WebViewImageHtmlParser(question_title_drawer, getActivity());
            mViewImageHtmlParser.loadHtml(mExercise.getContent());

        }

        if (question_answer != null && mExercise != null) {
            WebViewImageHtmlParser mViewImageHtmlParser = new WebViewImageHtmlParser(question_answer, getActivity());
            mViewImageHtmlParser.loadHtml(mExercise.getQuestlibAnswer());
        }

        if (question_analysis != null && mExercise != null) {
            WebViewImageHtmlParser mViewImageHtmlParser = new WebViewImageHtmlParser(question_analysis, getActivity());
            mViewImageHtmlParser.loadHtml(mExercise.getDetailAnalysis());
        }
        if (question_analysis != null && mExercise != null) {
            WebViewImageHtmlParser mViewImageHtmlParser = new WebViewImageHtmlParser(question_knowledge, getActivity());
            mViewImageHtmlParser.loadHtml(mExercise.getKnowledge());
            Log.e("Mine", "question_knowledge--->" + mExercise.getKnowledge());
        }
    }

    /**
     * 设置全部图片滑动查看控件RecyclerView
     */
    private void initMutualRecyclerView() {
        // A horizontal list for the thumbnails. Item taps reach onItemClick(View, int) through
        // setOnItemClickLitener.
        mMutualRecyclerView = (MutualRecyclerView) view.findViewById(R.id.id_recyclerview_horizontal);
        mMutualRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        mGalleryAdapter = new GalleryAdapter(getActivity(), allImageUrlList);
        mGalleryAdapter.setOnItemClickLitener(this);
        mMutualRecyclerView.setAdapter(mGalleryAdapter);
    }

    //设定语音记录的RecyclerView控件相关
    private void initVoiceRecyclerView() {
        mVoiceRecyclerView = (RecyclerView) view.findViewById(R.id.voice_list);
        tvVoice = (TextView) view.findViewById(R.id.tv_voice);
        // Stays INVISIBLE, keeping its space, until the first voice path is added by initValues or
        // a finished download.
        tvVoice.setVisibility(View.INVISIBLE);
        // Filled later by initValues and by download callbacks; playVoice reads paths from it by
        // adapter position.
        mVoicePathList = new ArrayList<String>();
        mVoiceAdapter = new StudentVoiceRcordAdapter(getActivity(), mVoicePathList);
        // The list is read-only here: the delete icon is hidden, and onItemDeleteClick does
        // nothing.
        mVoiceAdapter.showDeleteVoiceIcon(false);
        mVoiceAdapter.setOnRecyclerViewListener(this);
        mVoiceRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mVoiceRecyclerView.setAdapter(mVoiceAdapter);
    }


    /**
     * Fills every content view from mExercise. The whole body sits in one try block, so any
     * exception stops the remaining steps and is only logged.
     */
    public void initValues() {

        // Only the three image lists are cleared on re-entry. Voice paths collected earlier stay
        // in mVoicePathList.
        allImageUrlList.clear();
        postilImageUrlList.clear();
        imageUrlList.clear();
        try {
            if (mExercise != null) {
                Log.e("Mine", "mExercise--->" + mExercise);
                //执行设置左边LeftDrawer
                setLeftDrawer(mExercise);

                //设置题号和题目内容webView
                String type = mExercise.getType();
                Log.e("Mine", "type-->" + type);
                question_type.setText(QuestionUtils.getQuestionType(type));

                WebViewImageHtmlParser mViewImageHtmlParser = new WebViewImageHtmlParser(question_title, getActivity());
                mViewImageHtmlParser.loadHtml(mExercise.getContent());

                postil = mExercise.getPostil();
                teacherCheckImgs = mExercise.getTeacherCheckImgs();
                studentAnswerImgs = mExercise.getStudentAnswerImgs();
                studentAnswer = mExercise.getStudentAnswer();
                //获取到的老师评分信息，并解析显示到界面
                String score = mExercise.getStudentScore();
                // Only the integer part of the score is kept, e.g. "4.5" splits on the dot into
                // "4", giving studentScore 4 and the rat4 image. A non-numeric string makes
                // parseInt throw into the catch below.
                if (!TextUtils.isEmpty(score)) {
                    if (score.contains(".")) {
                        String[] result_scores = score.split("\\.");
                        score = result_scores[0];
                    }
                    studentScore = Integer.parseInt(score);
                    setRatingScore(studentScore);
                    //设置推荐状态等级信息界面
                    String praiseLevel = mExercise.getPraiseLevel();
                    // Praise level "1" shows the normal recommendation and "2" the special one.
                    // Any other value, including null, hides both the icon and the text.
                    if ("1".equals(praiseLevel)) {
                        ivPush.setImageResource(R.drawable.noraml_push_loo0k);
                        tvPush.setText(getString(R.string.commom_push));
                    } else if ("2".equals(praiseLevel)) {
                        ivPush.setImageResource(R.drawable.special_push_look);
                        tvPush.setText(R.string.special_push);

                    } else {
                        ivPush.setVisibility(View.INVISIBLE);
                        tvPush.setVisibility(View.INVISIBLE);
                    }
                } else {//没有评分（包括未批改和无答案）
                    // With no score, the result block is hidden and the "to be marked" text is
                    // shown instead.
                    setMarkResultVisibility();
                }

                // A negative score with no postil is also treated as unmarked, e.g. score "-1" and
                // empty postil. Score "-1" with a postil keeps the result block and shows rat0.
                if (TextUtils.isEmpty(postil) && studentScore < 0) {
                    setMarkResultVisibility();
                }
                //先放老师批改图片，再放老师批注图片，最后放学生答案图片

                if (!TextUtils.isEmpty(teacherCheckImgs)) {
                    // The teacher check image always takes slot 0 and is loaded into content_image
                    // at once, ahead of any postil or student image.
                    allImageUrlList.add(teacherCheckImgs);
                    glideContenImage(teacherCheckImgs);
                    Log.e("Mine", "glide with teacherCheckImgs successfully! ");
                }
                //有老师批注时，解析老师批注，有图片需要显示，有语音需要下载和显示
                if (!TextUtils.isEmpty(postil)) {
                    //初始化显示内容集合
                    List<DisplayableItem> disList = AnsResultUtils.getAnsItems(postil);
                    Log.e("Mine", "disList" + disList);
                    //解析老师批注内容 判断是 图片 语音  文字
                    if (disList != null && disList.size() > 0) {
                        for (int i = 0; i < disList.size(); i++) {
                            //如果是图片资源的话
                            if (disList.get(i) instanceof PicsItem) {
                                PicsItem picItem = (PicsItem) disList.get(i);
                                if (picItem != null && picItem.getPicUrls().size() > 0) {

                                    //开始处理图片url的解析问题
                                    for (int j = 0; j < picItem.getPicUrls().size(); j++) {
                                        String loadUrl = picItem.getPicUrls().get(j).getUrl();
                                        // Strips one pair of surrounding double quotes, e.g.
                                        // "\"a.png\"" becomes "a.png".
                                        if (loadUrl.startsWith("\"") && loadUrl.endsWith("\"")) {
                                            loadUrl = picItem.getPicUrls().get(j).getUrl().substring(1, picItem.getPicUrls().get(j).getUrl().length() - 1);
                                        }
                                        Log.e("Mine", "loadUrl--->" + loadUrl);
                                        if (!TextUtils.isEmpty(loadUrl)) {
                                            postilImageUrlList.add(loadUrl);
                                            // allImageUrlList stays empty until postil images are
                                            // merged after the loop. Without a teacher check
                                            // image, each further postil image therefore loads the
                                            // same first postil image again.
                                            if (allImageUrlList.size() == 0) {//没有老师批改图时，加载第一张批注图

                                                glideContenImage(postilImageUrlList.get(0));
                                                Log.e("Mine", "glide with postil Img successfully! i = " + i);
                                            }
                                        }
                                    }
                                }
                            } else if (disList.get(i) instanceof VoiceItem) {//判断是否是语音项

                                String voiceLoadUrl = null;
                                VoiceItem voiceItem = (VoiceItem) disList.get(i);
                                //处理语音url带有转义引号的问题
                                if (voiceItem != null) {

                                    voiceLoadUrl = voiceItem.getLoadUrl();
                                }
                                // Handles a URL wrapped in backslash-escaped quotes by cutting two
                                // characters from each end, e.g. \"a.mp3\" becomes a.mp3.
                                if (voiceLoadUrl != null && voiceLoadUrl.startsWith("\\\"")) {
                                    voiceLoadUrl = voiceLoadUrl.substring(2, voiceLoadUrl.length() - 2);
                                }
                                if (voiceLoadUrl != null && !TextUtils.isEmpty(voiceLoadUrl)) {
                                    Log.e("Mine", "voiceLoadUrl--->" + voiceLoadUrl);
                                    if (voiceLoadUrl.startsWith("file:///")) {
                                        mVoicePathList.add(voiceLoadUrl.substring(7));
                                        tvVoice.setVisibility(View.VISIBLE);
                                        mVoiceAdapter.notifyDataSetChanged();
                                    } else {
                                        downloadVoiceRecordMP3(voiceLoadUrl);
                                    }
                                }
                            }
                        }
                    }
                    /*如果老师批注有图片的话 他会有postilImageUrlList的集合 ，如果集合是空的就继续向下走
                     * 走到这里说明老师没有图片批注，然后去看学生答案里面有没有图片，如果有就显示*/
                    if (postilImageUrlList.size() < 1 && !TextUtils.isEmpty(studentAnswer)) {
                        List<DisplayableItem> disList2 = AnsResultUtils.getAnsItems(studentAnswer);
                        //解析学生答案内容 判断是 图片 语音  文字
                        if (disList2 != null && disList2.size() > 0) {

                            for (DisplayableItem item : disList2) {
                                //这里只处理学生答案中的图片，没有处理语音
                                if (item instanceof PicsItem) {

                                    if (((PicsItem) item).getPicUrls().size() > 0) {
                                        //开始处理图片url的解析问题
                                        for (int i = 0; i < ((PicsItem) item).getPicUrls().size(); i++) {

                                            // These URLs are used as parsed, without the quote
                                            // stripping applied to postil images.
                                            postilImageUrlList.add(((PicsItem) item).getPicUrls().get(i).getUrl());
                                            if (allImageUrlList.size() == 0 && postilImageUrlList.size() > 0) {//如果allImageUrlList为空且postilImageUrlList数量大于0的话就加载第一张图
                                                glideContenImage(postilImageUrlList.get(0));
                                                Log.e("Mine", "postil is not null--glide with studentAnswer Img successfully! i = " + i);
                                            }
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
                //下方缩略图集合
                allImageUrlList.addAll(postilImageUrlList);

                //有学生答案图  显示学生答案图
                if (!TextUtils.isEmpty(studentAnswerImgs) && TextUtils.isEmpty(teacherCheckImgs)) {
                    allImageUrlList.add(studentAnswerImgs);
                    if (allImageUrlList.size() == 1) {
                        glideContenImage(allImageUrlList.get(0));
                        Log.e("Mine", "glide with studentAnswerImgs successfully!");
                    }
                }

                //只有学生答案时，解析学生答案中的图片
                if (!TextUtils.isEmpty(studentAnswer) && TextUtils.isEmpty(postil) && TextUtils.isEmpty(teacherCheckImgs)) {
                    List<DisplayableItem> disList = AnsResultUtils.getAnsItems(studentAnswer);
                    //解析学生答案内容 判断是 图片 语音  文字
                    if (disList != null && disList.size() > 0) {

                        for (DisplayableItem item : disList) {
                            if (item instanceof PicsItem) {
                                if (((PicsItem) item).getPicUrls().size() > 0) {
                                    //开始处理图片url的解析问题
                                    for (int i = 0; i < ((PicsItem) item).getPicUrls().size(); i++) {
                                        imageUrlList.add(((PicsItem) item).getPicUrls().get(i).getUrl());
                                    }
                                }
                            }
                        }
                        Log.e("Mine", "imageUrlList--->" + imageUrlList);
                    }
                    allImageUrlList.addAll(imageUrlList);
                    // Equal sizes mean nothing was added earlier, so the first student image
                    // becomes the main image. For example, a separate student image plus two
                    // parsed ones gives sizes 3 and 2, and no reload happens.
                    if (allImageUrlList.size() == imageUrlList.size() && imageUrlList.size() > 0) {
                        glideContenImage(allImageUrlList.get(0));
                        Log.e("Mine", "glide with studentAttachImgs successfully!");
                    }
                }
            }
            //展示Gallery小图部分，包括展示哪个,以及处理无内容等情况
            if (allImageUrlList.size() < 2) {
                mRl_bottom.setVisibility(View.GONE);
                if (allImageUrlList.size() <= 0) {
                    content_image.setVisibility(View.GONE);
                    mTv_noAnsNoMark.setVisibility(View.VISIBLE);
                } else {
                    content_image.setVisibility(View.VISIBLE);
                    mTv_noAnsNoMark.setVisibility(View.GONE);
                }
            }
            //如果只有一张老师批注图和学生图片的话，满足上述if条件时，要在除去第一张的图
            if (!TextUtils.isEmpty(teacherCheckImgs) || (!TextUtils.isEmpty(studentAnswerImgs) && TextUtils.isEmpty(postil) && TextUtils.isEmpty(teacherCheckImgs))) {
                allImageUrlList.remove(0);
            }

        } catch (Exception e) {
            LogUtils.LOGE(TAG, "Exception =" + e.getMessage());
            e.printStackTrace();
        }
    }


    /**
     * 解析字符串并加载网络图片
     * @param url
     */
    private void glideContenImage(String url) {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        //glide 加载图片
        Log.e("Mine", "width==>" + width + "; height==>" + height);
        if (url.startsWith("file:///")) {
            Glide.with(getActivity()).load(new File(url.substring(7))).placeholder(R.drawable.img_default_small_picture)
                    .override(width, height).into(content_image);
        } else {
            Glide.with(getActivity()).load(url).placeholder(R.drawable.img_default_small_picture)
                    .override(width, height).into(content_image);
        }

    }


    /**
     * 设置展示批注结果控件相关的可见性
     */
    private void setMarkResultVisibility() {

        mLl_marked.setVisibility(View.GONE);
        mTv_toBeMark.setVisibility(View.VISIBLE);
    }

    /**
     * 异步下载
     *
     * @param voiceUrl
     */

    private void downloadVoiceRecordMP3(String voiceUrl) {
        try {
            String fileName = voiceUrl.substring(voiceUrl.lastIndexOf("/"));
            String savePath = SystemConfig.VIOCE_PATH + fileName;
            AsyncHttpClient httpClient = new AsyncHttpClient();
            File downloadFile = new File(savePath);
            if (downloadFile.exists()) {

                downloadFile.createNewFile();
            }
            // Runs asynchronously; the callbacks below update the voice list when the request
            // ends, so entries may arrive out of the postil's order.
            httpClient.get(voiceUrl, new FileAsyncHttpResponseHandler(new File(savePath)) {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onProgress(long bytesWritten, long totalSize) {
                    super.onProgress(bytesWritten, totalSize);
                }

                @Override
                public void onSuccess(int statusCode, Header[] headers, File file) {
                    try {
                        tvVoice.setVisibility(View.VISIBLE);
                        // Each successful download adds one row and shows the voice label.
                        mVoicePathList.add(file.getPath());
                        mVoiceAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        tvVoice.setVisibility(View.INVISIBLE);
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                    // On failure, the label is hidden only when no other voice has been listed
                    // yet, so earlier successes stay visible.
                    if (mVoicePathList.isEmpty()) {
                        tvVoice.setVisibility(View.INVISIBLE);
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Maps whole scores to star images; -1 and 0 share the empty image. Scores outside -1..5 leave
     * the image as set in the layout.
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

    /**
     * 根据题目设置 相关知识点
     */
    private void showKnowledgePoints(String knowNames, String knowIds) {

        if (!TextUtils.isEmpty(knowIds)) {
            String[] knowledgeNames = null;
            String[] knowledgeIds = null;

            // A leading comma is dropped before splitting, e.g. ",12,34" becomes "12,34" and then
            // ids "12" and "34".
            if (knowIds.startsWith(",")) {
                knowIds = knowIds.substring(1, knowIds.length());
            }
            knowledgeNames = knowNames.split(",");
            knowledgeIds = knowIds.split(",");
            for (int i = 0; i < knowledgeNames.length; i++) {
                View knowledge_point = View.inflate(getActivity(), R.layout.knowledge_point, null);
                TextView textview = (TextView) knowledge_point.findViewById(R.id.text);
                textview.setText(knowledgeNames[i]);
                final String pointId = knowledgeIds[i];
                textview.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        goToKMPStudentKnowledgeDetailActivity(pointId);
                    }
                });
            }
        }
    }

    private void goToKMPStudentKnowledgeDetailActivity(String pointId) {
        // An implicit intent matched only by its action string. If no installed activity declares
        // that action, startActivity throws ActivityNotFoundException.
        Intent intent = new Intent();
        intent.setAction("com.talletia.knowledgemap.ui.student.StudentKnowledgeDetailActivity");
        intent.putExtra("pointId", pointId);
        startActivity(intent);
    }

    /*播放语音监听事件*/
    @Override
    public void onItemClick(int postion) {
    }

    @Override
    public void onItemDeleteClick(int postion) {
    }

    @Override
    public void onItemPlayClick(int postion, View v) {
        // The voice play button is the only adapter callback acted on; the click, delete and
        // long-press callbacks do nothing.
        playVoice(postion, v);
    }

    @Override
    public boolean onItemLongClick(int postion) {
        return false;
    }

    /**
     * One MediaPlayer serves every row. The position is read only when no player exists; later
     * taps pause or resume the existing player, whichever row was tapped.
     */
    private void playVoice(int postion, final View v) {
        // The row's background becomes a frame animation that runs for the whole playback, until
        // completion or a failed start resets it.
        v.setBackgroundResource(R.drawable.play_anim);
        final AnimationDrawable ad = (AnimationDrawable) v.getBackground();
        ad.start();
        if (mMediaPlayer == null) {

            mMediaPlayer = new MediaPlayer();
            try {
                mMediaPlayer.setDataSource(mVoicePathList.get(postion));
                // prepare() is synchronous, so a local file is loaded before start(), and the call
                // blocks the UI thread until then.
                mMediaPlayer.prepare();
                mMediaPlayer.start();
                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer arg0) {

                        v.setBackgroundResource(R.drawable.voice_all);
                        if (getActivity() != null) {
                            ToastUtils.showStringShort(getActivity(), R.string.play_voice_end);
                        }
                        // Releasing the player and clearing the field on completion lets the next
                        // tap build a fresh player for the tapped row.
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                    }
                });
            } catch (IllegalArgumentException | IllegalStateException | IOException e) {
                e.printStackTrace();
                // A bad path or state resets the icon and drops the player, so the next tap starts
                // over.
                releaseBrokenPlayer(v);
            }
        } else if (mMediaPlayer.isPlaying()) {

            mMediaPlayer.pause();
        } else if (!mMediaPlayer.isPlaying()) {

            mMediaPlayer.start();
        }
    }

    /**
     * Assumes mMediaPlayer is set; it is called only from playVoice's catch, after the player was
     * created.
     */
    private void releaseBrokenPlayer(View v) {
        v.setBackgroundResource(R.drawable.voice_all);
        mMediaPlayer.release();
        mMediaPlayer = null;
    }

    @Override
    public void onDrawerClosed(View arg0) {
        // While the drawer is closed, the slide button is shown so it can be used to open it
        // again.
        btn_slide.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDrawerOpened(View arg0) {
        btn_slide.setVisibility(View.GONE);
    }

    /**
     * Any drawer movement hides the button, so it does not sit over the sliding panel.
     */
    @Override
    public void onDrawerSlide(View arg0, float arg1) {
        btn_slide.setVisibility(View.GONE);
    }

    @Override
    public void onDrawerStateChanged(int arg0) {
    }

    @Override
    public void onItemClick(View view, int pos) {
        if (mVp_attach_pic != null && mShowBigImageAdapter != null) {
            imageUrlList_showBigAttachment.clear();
            imageUrlList_showBigAttachment.addAll(allImageUrlList);
            mShowBigImageAdapter.notifyDataSetChanged();
            mVp_attach_pic.setCurrentItem(pos);
            mTv_noAnsNoMark.setVisibility(View.GONE);
            attachPicDialog.show();
        }
        if (mGalleryAdapter != null) {
            mGalleryAdapter.setCurPos(pos);
        }
    }

    @Override
    public void onImageClick() {
        // A tap on any big image closes the viewer.
        hideBigAttach();
    }

    /**
     * 关闭界面显示大图的dialog
     */
    public void hideBigAttach() {
        if (attachPicDialog != null && attachPicDialog.isShowing()) {
            attachPicDialog.dismiss();
        }
        if (mGalleryAdapter != null) {
            mGalleryAdapter.setCurPos(-1);
            mGalleryAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Only pauses playback here. The player is released in onDestroy.
        if (mMediaPlayer != null) {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The player is only paused in onStop; it is freed here and set to null so a later
        // playVoice builds a new one.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }


}
