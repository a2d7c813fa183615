/*
 * Shows a teacher the questions assigned in a class test, either as a pull-to-refresh list or,
 * when the first question has type "9", as a single photo question with a horizontal thumbnail
 * strip, a large current photo and rich text. onCreateView inflates the views, attaches the
 * empty-view, photo-tap and pull-down listeners, then reads homeworkId and loads.
 * queryAssignedQuestionList is the only load path. Its result chooses the layout in
 * setQuestionContent, reports the question count and the photo-test flag to the hosting
 * ClassTestingActivity, and updates isDataEmpty, which other code reads through isDataEmpty().
 * mImgUrlList holds every photo URL for the strip, while mImgs holds only the photo on display,
 * which is what tapping the large photo previews.
 */
package com.talletia.homework.ui.teacher.classtest;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talletia.api.RequestManager;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.ClassTestAssignedQuestionEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.ui.adapter.ClassTestingContentAdapter;
import com.talletia.homework.ui.adapter.ClassTestingPhotoListAdapter;
import com.talletia.homework.ui.view.SpacesItemDecoration;
import com.talletia.homework.utils.StringUtils;
import com.talletia.iwork.framework.base.BaseFragment;
import com.talletia.iwork.framework.ui.view.BProgressPullToRefreshRecyclerView;
import com.talletia.iwork.framework.ui.view.BRecyclerView;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.RichTextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

public class ClassTestingTestContentFragment extends BaseFragment implements  ClassTestingPhotoListAdapter.PreviewPhotoListener {
    private View rootview;
    private BProgressPullToRefreshRecyclerView mQuestionListView;
    private LoadFrameLayout mLoadFrameLayout;
    private LinearLayout mPhotoQuestionArea;
    private RecyclerView question_photos;
    private ImageView iv_current_photo;
    private TextView tv_question_content;

    private ClassTestingContentAdapter mQuestionListAdapter;
    private ClassTestingPhotoListAdapter mPhotoListAdapter;
    /**
     * Kept only to pass to setQuestionContent; it is not read anywhere else here.
     */
    private List<ClassTestAssignedQuestionEntity.QuestionInfoEntity> mQuestionList;
    private String homeworkId;
    //试题数据是否为空
    private boolean isDataEmpty;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootview = initView(inflater);
        bindEvents();
        initValue();
        return rootview;
    }

    private View initView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.class_testing_tea_test_content_layout, null);
        mLoadFrameLayout = (LoadFrameLayout) view.findViewById(R.id.loadFrameLayout);
        mQuestionListView = (BProgressPullToRefreshRecyclerView) view.findViewById(R.id.ptr_test_list);
        mPhotoQuestionArea = (LinearLayout) view.findViewById(R.id.photo_question_area);
        question_photos = (RecyclerView) view.findViewById(R.id.question_photos);
        iv_current_photo = (ImageView) view.findViewById(R.id.iv_current_photo);
        tv_question_content = (TextView) view.findViewById(R.id.tv_question_content);

        // Sets up the list view here, so the adapter exists before any response tries to fill it.
        initQuestionListView();

        return view;
    }

    private void initQuestionListView() {
        mQuestionListAdapter = new ClassTestingContentAdapter();
        mQuestionListView.getRefreshableView().setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mQuestionListView.getRefreshableView().addItemDecoration(new SpacesItemDecoration(getActivity(), 30));
        // Only pull-down refresh is enabled, which is why the pull-up callback below is empty.
        mQuestionListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mQuestionListView.getRefreshableView().setAdapter(mQuestionListAdapter);
    }

    private void bindEvents() {
        mLoadFrameLayout.setEmptyViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                queryAssignedQuestionList(true);
            }
        });

        //预览
        iv_current_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mImgs holds at most the one photo on display, so the preview always starts at
                // index 0.
                PhotoPreview.builder().setCurrentItem(0).setPhotos(mImgs).startOnlyPreview(getActivity());
            }
        });

        mQuestionListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<BRecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<BRecyclerView> pullToRefreshBase) {
                // Pull-to-refresh passes false, because the pull indicator already shows progress
                // and the full-screen loading view would hide it.
                mQuestionListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                queryAssignedQuestionList(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<BRecyclerView> pullToRefreshBase) {

            }
        });


    }

    private void initValue() {
        homeworkId = (String) getArguments().get("homeworkId");
        queryAssignedQuestionList(true);
    }

    /**
     * 查询作业-试题题目
     */
    private void queryAssignedQuestionList(boolean isNeedLoading) {
        if (!NetUtils.isNetworkAvailable(getActivity())) {
            // Ends the pull indicator even when offline; otherwise it would keep spinning after a
            // pull with no network.
            mQuestionListView.onRefreshComplete();
            mLoadFrameLayout.showNetWorkView();
            isDataEmpty = true;
            return;
        }
        if (isNeedLoading) {
            mLoadFrameLayout.showLoadingView();
        }

        // Every outcome below calls onRefreshComplete so that any pull in progress is always
        // ended.
        HomeWorkApi.build().queryAssignedQuestionList(homeworkId, new ApiListener<ClassTestAssignedQuestionEntity>(getActivity()) {
            @Override
            public void onSuccess(ClassTestAssignedQuestionEntity classTestAssignedQuestionEntity) {

                if (classTestAssignedQuestionEntity.getIsSuccess().equalsIgnoreCase("true")) {

                    // A null or empty list shows the empty view and sets isDataEmpty to true.
                    if (classTestAssignedQuestionEntity.getDATA() != null && !classTestAssignedQuestionEntity.getDATA().isEmpty()) {
                        mQuestionList = classTestAssignedQuestionEntity.getDATA();
                        setQuestionContent(mQuestionList);
                        mQuestionListView.onRefreshComplete();
                        mLoadFrameLayout.showContentView();
                        isDataEmpty = false;

                    } else {
                        mQuestionListView.onRefreshComplete();
                        mLoadFrameLayout.showEmptyView();
                        isDataEmpty = true;
                    }

                } else {
                    mQuestionListView.onRefreshComplete();
                    mLoadFrameLayout.showErrorView();
                    isDataEmpty = true;
                }

            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                mQuestionListView.onRefreshComplete();
                mLoadFrameLayout.showErrorView();
                isDataEmpty = true;
            }
        });
    }

    private void setQuestionContent(List<ClassTestAssignedQuestionEntity.QuestionInfoEntity> questionList) {
        // Only the first question decides the mode and, in photo mode, only that question is
        // shown; the count reported is size minus one, so 5 questions report 4, while list mode
        // reports all 5.
        if (questionList.size() > 0 && "9".equals(questionList.get(0).getType())) {//拍照答疑
            ClassTestAssignedQuestionEntity.QuestionInfoEntity questionInfo = questionList.get(0);
            mPhotoQuestionArea.setVisibility(View.VISIBLE);
            mQuestionListView.setVisibility(View.GONE);
            setQuestionPhotos(questionInfo.getContentFiles());
            RichTextUtils.loadRichText(questionInfo.getContent(), tv_question_content);
            ((ClassTestingActivity) getActivity()).setQuestionSelectCount(questionList.size() - 1);
            ((ClassTestingActivity) getActivity()).setPhotoTest(true);

        } else {
            mPhotoQuestionArea.setVisibility(View.GONE);
            mQuestionListView.setVisibility(View.VISIBLE);
            mQuestionListAdapter.setDataList(getActivity(), questionList);
            ((ClassTestingActivity) getActivity()).setQuestionSelectCount(questionList.size());
            ((ClassTestingActivity) getActivity()).setPhotoTest(false);

        }
    }

    private ArrayList<String> mImgUrlList = new ArrayList<>();
    private ArrayList<String> mImgs = new ArrayList<>();
    private void setQuestionPhotos(String contentFiles) {
        // A new adapter is created on every photo load and replaces the previous one on the strip.
        mPhotoListAdapter = new ClassTestingPhotoListAdapter();
        question_photos.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        question_photos.setAdapter(mPhotoListAdapter);
        mPhotoListAdapter.setPreviewPhotoListener(this);

        // When contentFiles is null or empty the list is not cleared, so it keeps whatever an
        // earlier load put there.
        if (!TextUtils.isEmpty(contentFiles)) {
            if (contentFiles.contains(",")) {
                // "a.jpg,b.jpg" gives two URLs; String.split drops trailing empty pieces, so
                // "a.jpg," gives one, but a leading comma keeps an empty first entry.
                String[] files = contentFiles.split(",");
                List<String> strings = Arrays.asList(files);
                mImgUrlList.clear();
                mImgUrlList.addAll(strings);
            } else {
                mImgUrlList.clear();
                mImgUrlList.add(contentFiles);
            }
        }

        mPhotoListAdapter.setDataList(getActivity(), mImgUrlList);
        // The first URL is shown in the large view by default.
        if (mImgUrlList.size() > 0) {
            showPic(mImgUrlList, 0);
        }

    }

    private void showPic(ArrayList<String> photos, int pos) {

        // pos is not range-checked, so the caller must pass an index within photos.
        String url = photos.get(pos);

        // When StringUtils.isEmpty reports the URL empty, both the displayed image and mImgs keep
        // their previous values.
        if (!StringUtils.isEmpty(url)) {

            // The placeholder shows until the image loads, and dontAnimate turns off Glide's
            // transition when it appears.
            Glide.with(getActivity())
                    .load(url)
                    .placeholder(R.drawable.photo_bg_default)
                    .dontAnimate()
                    .placeholder(R.drawable.photo_bg_default)
                    .into(iv_current_photo);
            // Replacing the whole list keeps mImgs in step with the single photo on display.
            mImgs.clear();
            mImgs.add(url);
        }
    }

    public boolean isDataEmpty() {
        return isDataEmpty;
    }

    @Override
    public void previewPhoto(ArrayList<String> mImgUrlList, int position) {
        showPic(mImgUrlList, position);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancellation works by tag string, so this must match the tag the question-list query is
        // sent under.
        RequestManager.cancelAll("API_QUERY_ASSIGNED_QUESTION_LIST");
    }
}
