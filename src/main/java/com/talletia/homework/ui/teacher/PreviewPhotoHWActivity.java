/*
 * Loads the analysis data of one homework, whose id comes from the "homeworkId" intent extra, and
 * shows the first question library entry of the response: its text, its photos in a vertical list
 * and its small questions in a pager. The request starts from bindEvents only when a network is
 * available. On success the callback fills the three areas and swaps the loading view for the
 * content view; an unsuccessful or empty response shows the error view. Selecting a pager page
 * rewrites the type, index and count labels, a tapped photo opens a preview, and onDestroy cancels
 * requests by tag.
 */
package com.talletia.homework.ui.teacher;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talletia.api.RequestManager;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.QuLibListEntity;
import com.talletia.homework.api.entity.TeacherPreviewData;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.ui.adapter.DetailPhotoSmallPageAdapter;
import com.talletia.homework.ui.adapter.ExercisePhotoDetailPhotosAdapter;
import com.talletia.homework.utils.QuestionUtils;
import com.talletia.homework.utils.ToastUtils;
import com.talletia.iteacherwork.api.entity.EduQuestionLibs;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.AdaptiveHeightViewPager;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.ui.view.NoCacheViewPager;
import com.talletia.iwork.framework.utils.NetUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

public class PreviewPhotoHWActivity extends BaseActivity implements ExercisePhotoDetailPhotosAdapter.PreviewPhotoListener, NoCacheViewPager.OnPageChangeListener {

    private TextView tv_title;
    private TextView question_type, question_index, question_count, question_title;
    private String homeworkId;
    private LoadFrameLayout mLoadFrameLayout;
    private RecyclerView question_photos;
    private ExercisePhotoDetailPhotosAdapter mPhotoListAdapter;
    private AdaptiveHeightViewPager mSmallQuestionVP;
    private DetailPhotoSmallPageAdapter mSmallQuestionAdapter;
    /**
     * Photo addresses for the list, built from the comma-separated content files string and handed
     * to the photo adapter.
     */
    private ArrayList<String> mImgUrlList = new ArrayList<>();
    
    /**
     * Small questions of the shown entry; the labels read from it by page index, so it must hold
     * an item for every page the pager reports.
     */
    private List<EduQuestionLibs> mEduQuestionLibs = new ArrayList<>();
    private QuLibListEntity mQuLibListEntity;

    @Override
    public int getLayoutId() {
        return R.layout.preview_photo_homework_layout;
    }

    @Override
    public void initView() {
        initToolbar();
        mLoadFrameLayout = (LoadFrameLayout) findViewById(R.id.loadFrameLayout);
        question_type = (TextView) findViewById(R.id.question_type);
        question_index = (TextView) findViewById(R.id.question_index);
        question_count = (TextView) findViewById(R.id.question_count);
        question_title = (TextView) findViewById(R.id.question_title);
        question_photos = (RecyclerView) findViewById(R.id.question_photos);
        mSmallQuestionVP = (AdaptiveHeightViewPager) findViewById(R.id.vp_small_question);

    }


    private void initToolbar() {
        tv_title = (TextView) findViewById(R.id.title);
        tv_title.setText(getString(R.string.detail_title));
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private String mTestId = "";

    @Override
    public void bindEvents() {
        // Without a network no request is made and the loading view is never shown; only a toast
        // appears.
        if (NetUtils.isNetworkAvailable(this)) {
            initData();
        } else {
            ToastUtils.showDizzyImageString(this, getString(R.string.net_unconnect));
        }

    }

    private void initData() {
        mLoadFrameLayout.showLoadingView();
        homeworkId = getIntent().getStringExtra("homeworkId");
       
        HomeWorkApi.build().queryHomeWorkAnalysisInfo(homeworkId, new ApiListener<TeacherPreviewData>(this) {
            @Override
            public void onSuccess(TeacherPreviewData mTeacherPreviewData) {
                // A null response, a response not marked successful, or an empty question library
                // list all end in the error view.
                if (mTeacherPreviewData != null && mTeacherPreviewData.isSuccess()) {
                    if (mTeacherPreviewData.getQuLibList() != null && mTeacherPreviewData.getQuLibList().size() > 0) {
                        // Only the first entry is shown; any further entries are ignored.
                        mQuLibListEntity = mTeacherPreviewData.getQuLibList().get(0);
                        // The posted label task and onPageSelected read this field, while the
                        // pager adapter is given the entity's list directly.
                        mEduQuestionLibs = mQuLibListEntity.getEduQuestionLibs();
                        if (!TextUtils.isEmpty(mQuLibListEntity.getContent())) {
                            question_title.setText(mQuLibListEntity.getContent());
                        }
                        setQuestionPhotos(mQuLibListEntity.getContentFiles());
                        setSmallQuestion(mQuLibListEntity.getEduQuestionLibs());
                        mLoadFrameLayout.showContentView();
                    } else {
                        mLoadFrameLayout.showErrorView();
                    }

                } else {
                    mLoadFrameLayout.showErrorView();
                }
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                mLoadFrameLayout.showErrorView();
            }
        });
    }

    /**
     * Builds a new adapter on each call, then turns the content string into addresses:
     * "a.jpg,b.jpg" gives two entries and "a.jpg" gives one. An empty or null string leaves the
     * list unchanged, which on the first call means empty.
     */
    private void setQuestionPhotos(String contentFiles) {

        mPhotoListAdapter = new ExercisePhotoDetailPhotosAdapter();
        question_photos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        question_photos.setAdapter(mPhotoListAdapter);
        question_photos.setNestedScrollingEnabled(false);//禁止滑动，防止出现滑动事件冲突
        mPhotoListAdapter.setPreviewPhotoListener(this);
        if (!TextUtils.isEmpty(contentFiles)) {
            if (contentFiles.contains(",")) {
                // String.split drops trailing empty parts, so "a.jpg,b.jpg," still yields two
                // entries; Arrays.asList is fixed-size, but its items are copied into the growable
                // field.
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
     * Creates a new pager adapter on each call, bound to the activity's fragment manager. The page
     * change listener is attached after page 0 is selected, so the first labels come from the
     * posted task rather than from onPageSelected.
     */
    private void setSmallQuestion(List<EduQuestionLibs> eduQuestionLibs) {
        mSmallQuestionAdapter = new DetailPhotoSmallPageAdapter(getSupportFragmentManager(), this);
        mSmallQuestionVP.setAdapter(mSmallQuestionAdapter);
        mSmallQuestionAdapter.setDataList(eduQuestionLibs);
        mSmallQuestionVP.setCurrentItem(0);
        mSmallQuestionVP.setOnPageChangeListener(this);
        mSmallQuestionVP.setParentIntercept(false);
        // Posted so the labels for page 0 are set after the pager has been laid out. This is
        // skipped when there is no small question, since initCurrenPage calls get(0).
        mSmallQuestionVP.post(new Runnable() {
            @Override
            public void run() {
                if (mEduQuestionLibs != null && !mEduQuestionLibs.isEmpty()) {
                    initCurrenPage(0);
                }
            }
        });
    }

    /**
     * Reads the entry at position, so position must be below the list size. The labels are
     * one-based: position 2 of 5 entries shows "3" and " / 5". The type text comes from a string
     * resource id that QuestionUtils maps from the entry's type.
     */
    private void initCurrenPage(int position) {
        mSmallQuestionVP.setCurrentItem(position);
        String type = mEduQuestionLibs.get(position).getType();
        question_type.setText(getString(QuestionUtils.getQuestionType(type)));
        question_index.setText(position + 1 + "");
        question_count.setText(" / " + mEduQuestionLibs.size());
    }

    @Override
    public void previewPhoto(ArrayList<String> mImgUrlList, int position) {
        PhotoPreview.builder()
                .setCurrentItem(position)
                .setPhotos(mImgUrlList)
                .startOnlyPreview(this);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        initCurrenPage(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
    
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels requests filed under this tag through RequestManager once the screen is
        // destroyed.
        RequestManager.cancelAll("queryHomeWorkAnalysisInfo");
    }
}
