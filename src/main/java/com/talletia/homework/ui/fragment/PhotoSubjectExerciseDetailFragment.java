/*
 * Shows one exercise's answer and its marking: a large content image, a horizontal strip of
 * further images, a star rating, a recommendation badge and a list of playable voice notes.
 * onActivityCreated reads the ExerciseEntity from the arguments and binds the views. Only for type
 * "5" does it run loadPageImageData, which gathers image URLs from the teacher attachments, the
 * postil items and the student answer into allImageUrlList and loads one of them into the content
 * image. Voice items found in the postil become local paths in mVoicePathList, either directly or
 * after a download. A single MediaPlayer, created on demand in playVoice, is paused in onStop and
 * released on completion, on a failed setup or in onDestroy.
 */
package com.talletia.homework.ui.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.talletia.homework.entity.PicsItem;
import com.talletia.homework.entity.VoiceItem;
import com.talletia.homework.ui.adapter.ImageAdapter;
import com.talletia.homework.ui.adapter.StudentVoiceRcordAdapter;
import com.talletia.homework.ui.view.buttomImages.GalleryAdapter;
import com.talletia.homework.ui.view.buttomImages.MutualRecyclerView;
import com.talletia.homework.utils.AnsResultUtils;
import com.talletia.homework.utils.ToastUtils;
import com.talletia.iwork.framework.base.BaseFragment;
import com.talletia.iwork.framework.utils.LogUtils;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

/**
 * Acts as the listener for four sources: View clicks toggle the bottom strip, GalleryAdapter item
 * clicks open a full preview, StudentVoiceRcordAdapter play clicks drive playVoice, and the
 * ImageAdapter image click clears the gallery selection.
 */
public class PhotoSubjectExerciseDetailFragment extends BaseFragment implements View.OnClickListener,
        ImageAdapter.ImageAdapterIf, GalleryAdapter.OnItemClickListener, StudentVoiceRcordAdapter.OnRecyclerViewListener2 {

    private static final String TAG = LogUtils.makeLogTag(PhotoSubjectExerciseDetailFragment.class);

    /**
     * Root view set in onCreateView; every findViewById in initView runs against it, so initView
     * can only work after onCreateView has returned.
     */
    private View view;

    /**
     * 展示习题内容
     */
    private ImageView content_image;

    /**
     * 没有答案没有批阅
     */
    private TextView mTv_noAnsNoMark;

    /**
     * 展示所有的图片 （postilImageUrlList + studentAttachImgs）
     */
    private ArrayList<String> allImageUrlList = new ArrayList<String>();

    /**
     * 放研讨和普通习题(postil)批注的图片集合
     */
    private List<String> postilImageUrlList = new ArrayList<String>();

    /**
     * 放其他类型习题的学生作答（studentAttachImgs）图片集合
     */
    private List<String> imageUrlList = new ArrayList<String>();

    /**
     * Read from the "EXERCISES" argument; it stays null when no arguments are set, and initData
     * then leaves the inflated layout unchanged.
     */
    private ExerciseEntity mExercise;

    /**
     * 图片列表底部整个布局
     */
    private RelativeLayout mRl_bottom;

    /**
     * Horizontal strip that shows allImageUrlList; it is hidden when loadPageImageData gathers
     * fewer than two images.
     */
    private MutualRecyclerView mMutualRecyclerView;

    /**
     * 打开图片列表的按钮
     */
    private ImageButton mIb_openBottom;

    /**
     * 关闭图片列表的按钮
     */
    private ImageButton mIb_closeBottom;

    /**
     * Its current position is set on each strip click and reset to -1 by hideBigAttach.
     */
    private GalleryAdapter mGalleryAdapter;

    /**
     * 教师批注的整个布局
     */
    private LinearLayout mLl_marked;

    /**
     * 教师未批阅
     */
    private TextView mTv_toBeMark;

    /**
     * 推荐
     */
    private ImageView ivPush;

    private TextView tvPush;

    /**
     * 教师批阅完后的评星
     */
    private ImageView ratingbar;

    /**
     * 学生作答
     */
    private String studentAnswer;

    /**
     * 学生作答附件
     */
    private String studentAnswerImgs;

    /**
     * 老师批阅附件
     */
    private String teacherCheckImgs;

    /**
     * 老师批阅的批注 和 作为习题展示时的图片路径
     */
    private String postil;

    /**
     * 教师打分评星
     */
    private int studentScore;

    private RecyclerView mVoiceRecyclerView;

    private StudentVoiceRcordAdapter mVoiceAdapter;

    /**
     * Local file paths shown by mVoiceAdapter and passed to MediaPlayer.setDataSource; filled from
     * file URLs at once, or from downloads when they finish.
     */
    private List<String> mVoicePathList;

    /**
     * Created lazily by playVoice, one at a time; it is set back to null after each release so the
     * next play click builds a new one.
     */
    private MediaPlayer mMediaPlayer;

    /**
     * Label above the voice list; kept invisible until the first voice path is added.
     */
    private TextView tvVoice;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        view = inflater.inflate(R.layout.view_exercise_photo_detail_subject, container, false);

        return view;

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Arguments are optional; without them mExercise stays null.
        if (getArguments() != null) {
            mExercise = (ExerciseEntity) getArguments().getSerializable("EXERCISES");
        }

        // initView must run first, because initData writes into the views and adapters that
        // initView creates.
        initView();
        initData();
    }

    /**
     * 初始化视图
     */
    private void initView() {
        content_image = (ImageView) view.findViewById(R.id.content_image);

        mTv_noAnsNoMark = (TextView) view.findViewById(R.id.tv_noAnsNoMark);

        mRl_bottom = (RelativeLayout) view.findViewById(R.id.bottom_images_layout);

        // Built before initData runs, so mGalleryAdapter is already bound to allImageUrlList when
        // loadPageImageData fills that list.
        initMutualRecyclerView();

        mIb_openBottom = (ImageButton) view.findViewById(R.id.open_btn);
        mIb_closeBottom = (ImageButton) view.findViewById(R.id.close_btn);
        mIb_closeBottom.setOnClickListener(this);
        mIb_openBottom.setOnClickListener(this);

        mLl_marked = (LinearLayout) view.findViewById(R.id.ll_marked);
        mTv_toBeMark = (TextView) view.findViewById(R.id.tv_to_be_marked);
        ratingbar = (ImageView) view.findViewById(R.id.ratingbar);
        ivPush = (ImageView) view.findViewById(R.id.iv_tuijian);
        tvPush = (TextView) view.findViewById(R.id.tv_push_tip);

        initVoiceRecyclerView(); // 初始化语音列表控件
    }

    /**
     * 设置图片SourceView的宽度和高度
     * 
     * @param ia
     */
    private void setAttachBigImgShowSize(ImageAdapter ia) {
        // Reads the default display's full pixel width and height and hands both to the
        // ImageAdapter as the size of its large image.
        DisplayMetrics dm = new DisplayMetrics();
        Display d = getActivity().getWindowManager().getDefaultDisplay();
        d.getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;

        ia.setSize(width, height);

    }

    @Override
    public void onClick(View v) {
        // The open button shows the strip and hides itself; the close button hides the strip and
        // shows the open button again.
        int id = v.getId();
        if (id == R.id.open_btn) {
            mRl_bottom.setVisibility(View.VISIBLE);
            mIb_openBottom.setVisibility(View.GONE);
        } else if (id == R.id.close_btn) {
            mRl_bottom.setVisibility(View.GONE);
            mIb_openBottom.setVisibility(View.VISIBLE);
        }

    }

    private void initMutualRecyclerView() {
        mMutualRecyclerView = (MutualRecyclerView) view.findViewById(R.id.id_recyclerview_horizontal);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        // Horizontal orientation makes the images scroll sideways in a single row.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mMutualRecyclerView.setLayoutManager(linearLayoutManager);
        mGalleryAdapter = new GalleryAdapter(getActivity(), allImageUrlList);
        mGalleryAdapter.setOnItemClickLitener(this);
        mMutualRecyclerView.setAdapter(mGalleryAdapter);
    }

    private void initVoiceRecyclerView() {
        // 语音播放列表初始化
        mVoiceRecyclerView = (RecyclerView) view.findViewById(R.id.voice_list);
        tvVoice = (TextView) view.findViewById(R.id.tv_voice);
        // INVISIBLE rather than GONE, so the label keeps its space until a voice is added.
        tvVoice.setVisibility(View.INVISIBLE);
        mVoicePathList = new ArrayList<String>();
        mVoiceAdapter = new StudentVoiceRcordAdapter(getActivity(), mVoicePathList);
        // Passes false to showDeleteVoiceIcon; on this screen onItemDeleteClick does nothing.
        mVoiceAdapter.showDeleteVoiceIcon(false);
        mVoiceAdapter.setOnRecyclerViewListener(this);
        mVoiceRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));

        mVoiceRecyclerView.setAdapter(mVoiceAdapter);
    }

    /**
     * 初始化数据
     */
    private void initData() {
        if (mExercise != null) {
            String type = mExercise.getType();
            // Only type "5" builds the page; "1", "2", "3" and any other value leave the views as
            // they were inflated.
            switch (type) {
                case "1":
                    break;
                case "2":
                    break;
                case "3":
                    break;
                case "5":// 问答题
                    initQaView();
                    break;
            }
        }
    }

    /**
     * 初化问答题样式
     */
    private void initQaView() {

        // 加载页面上部的图片
        loadPageImageData();

    }

    /**
     * 加载底部图片的数据源，包含了 postilImageUrlList 和 studentAttachImgs
     */
    private void loadPageImageData() {
        // All three lists are cleared first, so calling this again does not append duplicates to
        // the strip.
        allImageUrlList.clear();
        postilImageUrlList.clear();
        imageUrlList.clear();
        // One try block covers the whole build: a failure such as a non-numeric score skips every
        // later step, including the visibility updates at the end, and is only logged.
        try {
            if (mExercise != null) {

                Log.e("Mine", "mExercise--->" + mExercise);
                // 学生作答 和 老师批阅
                postil = mExercise.getPostil();
                teacherCheckImgs = mExercise.getTeacherCheckImgs();
                // 学生作答附件
                studentAnswerImgs = mExercise.getStudentAnswerImgs();
                studentAnswer = mExercise.getStudentAnswer();

                // 得分可能带小数，只取整数部分
                String score = mExercise.getStudentScore();
                if (!TextUtils.isEmpty(score)) {
                    if (score.contains(".")) {
                        // Keeps the digits before the dot, so "4.8" becomes "4" and then 4; a
                        // value without a dot such as "3" is parsed unchanged.
                        score = score.split("\\.")[0];
                    }
                    studentScore = Integer.parseInt(score);
                    setRatingScore(studentScore);

                    // 设置教师推荐
                    String praiseLevel = mExercise.getPraiseLevel();
                    // Praise level "1" and "2" select the two badge styles; any other value,
                    // including null, hides both badge views.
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
                } else {
                    // 如果评论内容不存在
                    setMarkResultVisibility();
                }

                // When the score is empty, studentScore keeps its earlier value, which is 0 on
                // first use, so this branch fires only after a negative score was parsed and the
                // postil is also empty.
                if (TextUtils.isEmpty(postil) && studentScore < 0) {
                    setMarkResultVisibility();
                }

                // 优先读取老师批阅附件，将其添加到底部图片列表中
                if (!TextUtils.isEmpty(teacherCheckImgs)) {

                    // Teacher attachments are added first so they hold index 0. For example,
                    // "a.jpg,b.jpg" adds two entries and shows a.jpg, while a value without a
                    // comma is added and shown as it is.
                    if (teacherCheckImgs.contains(",")) {
                        String[] files = teacherCheckImgs.split(",");
                        List<String> checkImgs = Arrays.asList(files);
                        allImageUrlList.addAll(checkImgs);
                        // 显示内容图
                        glideContenImage(allImageUrlList.get(0));
                    } else {
                        allImageUrlList.add(teacherCheckImgs);
                        // 显示内容图
                        glideContenImage(teacherCheckImgs);
                    }
                    Log.e("Mine", "glide with teacherCheckImgs successfully! ");
                }

                // AnsResultUtils turns the postil into display items; pictures and voices are
                // handled below, and items of any other kind are skipped.
                if (!TextUtils.isEmpty(postil)) {

                    // （可能有评语，图片，语音，）如果 Json String 则说明是老师文字/语音批阅, 转换成list
                    List<DisplayableItem> disList = AnsResultUtils.getAnsItems(postil);
                    Log.e("Mine", "disList" + disList);

                    if (disList != null && disList.size() > 0) {
                        for (int i = 0; i < disList.size(); i++) {
                            // 批阅图片
                            if (disList.get(i) instanceof PicsItem) {
                                String loadUrl;
                                PicsItem picItem = (PicsItem) disList.get(i);
                                if (picItem != null && picItem.getPicUrls().size() > 0) {
                                    for (int j = 0; j < picItem.getPicUrls().size(); j++) {
                                        // 防止图片url地址多出双引号的情况
                                        loadUrl = picItem.getPicUrls().get(j).getUrl();
                                        // A URL wrapped in double quotes loses its first and last
                                        // characters; for example, a quoted 12-character value
                                        // yields the 10 characters between the quotes.
                                        if (loadUrl.startsWith("\"") && loadUrl.endsWith("\"")) {
                                            loadUrl = picItem.getPicUrls().get(j).getUrl()
                                                    .substring(1, picItem.getPicUrls().get(j).getUrl().length() - 1);
                                        }
                                        Log.e("Mine", "loadUrl--->" + loadUrl);
                                        if (!TextUtils.isEmpty(loadUrl)) {
                                            postilImageUrlList.add(loadUrl);
                                            // 没有老师批阅附件时，显示第一张批注图片
                                            if (allImageUrlList.size() == 0) {
                                                glideContenImage(postilImageUrlList.get(0));
                                                Log.e("Mine", "glide with postil Img successfully! i = " + i);
                                            }
                                        }
                                    }
                                }

                            } else if (disList.get(i) instanceof VoiceItem) {
                                // 批阅语音
                                String voiceLoadUrl;
                                VoiceItem voiceItem = (VoiceItem) disList.get(i);
                                if (voiceItem != null) {
                                    voiceLoadUrl = voiceItem.getLoadUrl();
                                } else {
                                    voiceLoadUrl = null;
                                }
                                if (voiceLoadUrl != null) {
                                    // This wrapper is a backslash followed by a quote, two
                                    // characters long, so two characters are cut from each end of
                                    // the URL.
                                    if (voiceLoadUrl.startsWith("\\\"")) {
                                        voiceLoadUrl = voiceLoadUrl.substring(2, voiceLoadUrl.length() - 2);
                                    }
                                }

                                // Local files are added at once, while network files are added
                                // only when their download succeeds, so the voice list can end up
                                // in a different order than the postil.
                                if (voiceLoadUrl != null && !TextUtils.isEmpty(voiceLoadUrl)) {
                                    Log.e("Mine", "voiceLoadUrl--->" + voiceLoadUrl);
                                    if (voiceLoadUrl.startsWith("file:///")) {
                                        // 本地声音资源直接播放
                                        mVoicePathList.add(voiceLoadUrl.substring(7));
                                        tvVoice.setVisibility(View.VISIBLE);
                                        mVoiceAdapter.notifyDataSetChanged();
                                    } else {
                                        // 网络声音资源,先下载,后播放
                                        downloadVoiceRecordMP3(voiceLoadUrl);
                                    }
                                }
                            }
                        }
                    }

                    // 批阅过程中postil里无图片，则将studentAnswer 中图片加入到列表中
                    if (postilImageUrlList.size() < 1 && !TextUtils.isEmpty(studentAnswer)) {
                        // Reached only when the postil is non-empty but yielded no picture URLs;
                        // the pictures in the student's answer then fill postilImageUrlList
                        // instead.
                        List<DisplayableItem> disList2 = AnsResultUtils.getAnsItems(studentAnswer);
                        if (disList2 != null && disList2.size() > 0) {
                            for (DisplayableItem item : disList2) { // 图片
                                if (item instanceof PicsItem && ((PicsItem) item).getPicUrls().size() > 0) {
                                    for (int i = 0; i < ((PicsItem) item).getPicUrls().size(); i++) {
                                        // Unlike the postil pictures above, these URLs are added
                                        // as they are, with no quote stripping.
                                        postilImageUrlList.add(((PicsItem) item).getPicUrls().get(i).getUrl());
                                        // 设置习题内容图片， 老师批阅没有的话就默认显示学生作答的第一张图片
                                        if (allImageUrlList.size() == 0 && postilImageUrlList.size() > 0) {
                                            // Runs only while no teacher attachment has been
                                            // added, and always reloads index 0, so several
                                            // pictures reload the same first URL.
                                            glideContenImage(postilImageUrlList.get(0));
                                            Log.e("Mine", "postil is not null--"
                                                    + "glide with studentAnswer Img successfully! i = " + i);
                                        }
                                    }
                                }
                            }
                        }

                    }
                }

                // 将批注图片集合中的内容添加到列表中
                allImageUrlList.addAll(postilImageUrlList);

                // 添加完老师批阅postil后，再将学生作答的附件 加入到图片列表中
                if (!TextUtils.isEmpty(studentAnswerImgs) && TextUtils.isEmpty(teacherCheckImgs)) {
                    // Added as a single entry without splitting on commas, after any postil
                    // images; it is shown only when nothing was gathered before it, leaving it at
                    // index 0.
                    allImageUrlList.add(studentAnswerImgs);
                    // 显示内容图
                    if (allImageUrlList.size() == 1) {
                        glideContenImage(allImageUrlList.get(0));
                        Log.e("Mine", "glide with studentAnswerImgs successfully!");
                    }
                }

                // 没有批阅内容和老师批阅附件时，将学生作答中的图片加入到列表中
                if (!TextUtils.isEmpty(studentAnswer) && TextUtils.isEmpty(postil) && TextUtils.isEmpty(teacherCheckImgs)) {
                    // Runs only when there is neither a postil nor a teacher attachment, so it
                    // never overlaps the student pictures gathered inside the postil branch.
                    List<DisplayableItem> disList = AnsResultUtils.getAnsItems(studentAnswer);
                    if (disList != null && disList.size() > 0) {
                        for (DisplayableItem item : disList) {
                            // 图片
                            if (item instanceof PicsItem && ((PicsItem) item).getPicUrls().size() > 0) {
                                for (int i = 0; i < ((PicsItem) item).getPicUrls().size(); i++) {
                                    imageUrlList.add(((PicsItem) item).getPicUrls().get(i).getUrl());
                                }
                            }
                        }

                        Log.e("Mine", "imageUrlList--->" + imageUrlList);
                    }

                    allImageUrlList.addAll(imageUrlList);

                    // 设置习题内容图片
                    if (allImageUrlList.size() == imageUrlList.size() && imageUrlList.size() > 0) {
                        // Equal sizes mean the list holds only these answer pictures; if
                        // studentAnswerImgs was added just before, the sizes differ and that
                        // attachment stays displayed.
                        glideContenImage(allImageUrlList.get(0));
                        Log.e("Mine", "glide with studentAttachImgs successfully!");
                    }
                }
            }

            // These counts include the entry that may be removed below: with two images the strip
            // stays visible, yet it holds one entry after the removal.
            if (allImageUrlList.size() < 2) {
                mRl_bottom.setVisibility(View.GONE);
                // 如果习题内容图片列表为0，则显示没有答案没有批阅
                if (allImageUrlList.size() <= 0) {
                    // Zero images: the content image is hidden and the no-answer, no-marking text
                    // is shown in its place.
                    content_image.setVisibility(View.GONE);
                    mTv_noAnsNoMark.setVisibility(View.VISIBLE);
                } else {
                    content_image.setVisibility(View.VISIBLE);
                    mTv_noAnsNoMark.setVisibility(View.GONE);
                }
            }

            // 将习题内容图片从底部的图片列表中删除
            if (!TextUtils.isEmpty(teacherCheckImgs)
                    || ((!TextUtils.isEmpty(studentAnswerImgs) && TextUtils.isEmpty(postil) && TextUtils
                            .isEmpty(teacherCheckImgs)))) {
                // Removes index 0 in the two cases where that entry is the displayed content
                // image: a teacher attachment, or the student attachment added with no postil and
                // no teacher attachment. A displayed postil picture stays in the strip.
                allImageUrlList.remove(0);
            }

        } catch (Exception e) {
            LogUtils.LOGE(TAG, "Exception =" + e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * 加载大题习题内容图
     * 
     * @param url 图片路径
     */
    private void glideContenImage(String url) {
        int width;
        int height;
        // Both branches request the image resized to the screen's full pixel width and height, and
        // show the small default picture until it loads.
        DisplayMetrics dm = new DisplayMetrics();
        Display d = getActivity().getWindowManager().getDefaultDisplay();
        d.getMetrics(dm);
        width = dm.widthPixels;
        height = dm.heightPixels;

        Log.e("Mine", "width==>" + width + "; height==>" + height);
        if (url.startsWith("file:///")) {
            // Same "file://" prefix strip as for local voice files. The remainder is loaded as a
            // File; anything else is loaded as a URL.
            Glide.with(getActivity()).load(new File(url.substring(7)))
                    .placeholder(R.drawable.img_default_small_picture)
                    .override(width, height)
                    .into(content_image);
        } else {
            Glide.with(getActivity()).load(url).placeholder(R.drawable.img_default_small_picture)
                    .override(width, height)
                    .into(content_image);
        }

    }

    /**
     * 当毫无批阅信息时全部显示未批阅状态
     */
    private void setMarkResultVisibility() {
        // Hides mLl_marked and shows mTv_toBeMark; nothing in this fragment reverses that.
        mLl_marked.setVisibility(View.GONE);
        mTv_toBeMark.setVisibility(View.VISIBLE);
    }

    /**
     * 下载录音文件
     * 
     * @param fileUrl
     */
    private void downloadVoiceRecordMP3(String fileUrl) {
        try {
            String savePath = SystemConfig.VIOCE_PATH + fileUrl.substring(fileUrl.lastIndexOf("/"));
            AsyncHttpClient fileDownload = new AsyncHttpClient();
            File file = new File(savePath);
            if (file.exists()) {
                file.createNewFile();
            }
            fileDownload.get(fileUrl, new FileAsyncHttpResponseHandler(new File(savePath)) {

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
                        // The saved path is appended and the adapter refreshed, so each successful
                        // download adds one playable row.
                        tvVoice.setVisibility(View.VISIBLE);
                        mVoicePathList.add(file.getPath());
                        mVoiceAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                        tvVoice.setVisibility(View.INVISIBLE);
                    }

                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, File file) {
                    // The label is hidden only while no voice has been added, so one failed
                    // download does not hide rows that are already listed.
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
     * 设置评星
     * 
     * @param score
     */
    private void setRatingScore(int score) {
        // -1 and 0 both show rat0 and 1 to 5 show rat1 to rat5; any other score leaves the star
        // image unchanged.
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
        }
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onItemDeleteClick(int position) {

    }

    @Override
    public void onItemPlayClick(int position, View v) {
        playVoice(position, v);
    }

    @Override
    public boolean onItemLongClick(int position) {
        return false;
    }

    /**
     * 播放语音
     * 
     */
    private void playVoice(final int position, final View v) {
        // The play_anim background starts on every click, whether the click starts, pauses or
        // resumes playback; only completion or a failed setup sets voice_all back.
        v.setBackgroundResource(R.drawable.play_anim);
        AnimationDrawable ad = (AnimationDrawable) v.getBackground();
        ad.start();

        // position is used only when a new player is created; while a player exists, a click on
        // any item pauses or resumes that same player.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            try {
                mMediaPlayer.setDataSource(mVoicePathList.get(position));
                // prepare() is synchronous, and the paths in mVoicePathList are local files.
                mMediaPlayer.prepare();
                mMediaPlayer.start();

                mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        v.setBackgroundResource(R.drawable.voice_all);
                        if (getActivity() != null) {
                            ToastUtils.showStringShort(getActivity(), R.string.play_voice_end);
                        }
                        // Releasing and nulling the player on completion lets the next click on
                        // any item start from a fresh player.
                        mMediaPlayer.release();
                        mMediaPlayer = null;
                    }
                });

            } catch (IllegalArgumentException | IllegalStateException | IOException e) {
                e.printStackTrace();
                // Setup failed, so the half-built player is dropped to keep the null check at the
                // top working for the next click.
                releaseBrokenPlayer(v);
            }
        } else {
            if (mMediaPlayer.isPlaying()) {
                // 正在播放时点击则暂停
                mMediaPlayer.pause();
            } else if (!mMediaPlayer.isPlaying()) {
                mMediaPlayer.start();
            }
        }

    }

    /**
     * Restores the item's idle background and discards the player so that the next play click
     * builds a new one.
     */
    private void releaseBrokenPlayer(View v) {
        v.setBackgroundResource(R.drawable.voice_all);
        mMediaPlayer.release();
        mMediaPlayer = null;
    }

    @Override
    public void onItemClick(View view, int position) {
        // position indexes the same list instance that was handed to mGalleryAdapter, after any
        // removal in loadPageImageData.
        PhotoPreview.builder().setCurrentItem(position).setPhotos(allImageUrlList).startOnlyPreview(getActivity());
        if (mGalleryAdapter != null) {
            mGalleryAdapter.setCurPos(position);
        }
    }

    @Override
    public void onImageClick() {
        hideBigAttach();
    }

    /**
     * A position of -1 clears the gallery's current selection, and the full refresh redraws every
     * item.
     */
    public void hideBigAttach() {
        if (mGalleryAdapter != null) {
            mGalleryAdapter.setCurPos(-1);
            mGalleryAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Pausing without releasing keeps the player object until onDestroy.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            // Playback resumes only after a later play click, which finds the player still set and
            // calls start on it.
            mMediaPlayer.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Release covers a player that was paused in onStop or is still playing; nulling it keeps
        // later null checks accurate.
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }
}
