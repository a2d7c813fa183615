/*
 * Shows the analysis of a finished photo class test. It reads the test id from the launching
 * intent, asks HomeWorkApi.queryClassTestAnalysis for the statistics, and fills a summary line, a
 * horizontal strip of question photos and a vertical list of results. queryQuestionList is the one
 * loading path. It runs on start, on pull-down, on a tap of the empty view, and on any broadcast
 * whose action is the package name plus ".class_test". Its branches switch LoadFrameLayout between
 * the network, loading, empty, error and content views, and each branch calls onRefreshComplete.
 * The receiver registered in bindEvents is unregistered in onDestroy, which also calls
 * RequestManager.cancelAll with "queryClassTestAnalysis".
 */
package com.talletia.homework.ui.teacher.classtest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talletia.api.RequestManager;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.DataEntity;
import com.talletia.homework.api.entity.HomeworkMarkedStatistics;
import com.talletia.homework.api.entity.TaskAnswerListEntity;
import com.talletia.homework.api.entity.TaskStudentEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.ui.adapter.ClassTestingPhotoListAdapter;
import com.talletia.homework.ui.adapter.ClassTestingPhotoResultAdapter;
import com.talletia.homework.ui.view.SpacesItemDecoration;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.BProgressPullToRefreshRecyclerView;
import com.talletia.iwork.framework.ui.view.BRecyclerView;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.NetUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.iwf.photopicker.PhotoPreview;

/**
 * 拍照练习 试题分析
 */
public class ClassTestPhotoResultActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTxtTitle;
    private TextView mTestResultInfo;
    private LoadFrameLayout mLoadFrameLayout;
    private BProgressPullToRefreshRecyclerView mPhotoQuestionListView;
    private ClassTestingPhotoResultAdapter mPhotoQuestionListAdapter;
    /**
     * A new adapter is created and attached each time setQuestionPhotos runs, so this field always
     * refers to the one from the latest successful load.
     */
    private ClassTestingPhotoListAdapter mPhotoListAdapter;

    private String mTestId;
    private RecyclerView question_photos;
    /**
     * Photo URLs split from the question's content files. The same list object is reused across
     * reloads and handed to the photo adapter.
     */
    private ArrayList<String> mImgUrlList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_test_photo_result_tea;
    }

    @Override
    public void initView() {
        mTxtTitle = (TextView) findViewById(R.id.txt_title);
        mTxtTitle.setText(getString(R.string.test_result));
        mTestResultInfo = (TextView) findViewById(R.id.tv_test_result_info);
        mLoadFrameLayout = (LoadFrameLayout) findViewById(R.id.loadFrameLayout);
        question_photos = (RecyclerView) findViewById(R.id.question_photos);
        mPhotoQuestionListView = (BProgressPullToRefreshRecyclerView) findViewById(R.id.ptr_test_photos);
        initPhotoQuestionListView();
    }

    @Override
    public void bindEvents() {
        // btn_back is not declared here, so it is inherited from BaseActivity.
        btn_back.setOnClickListener(this);
        mLoadFrameLayout.setEmptyViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry from the empty view shows the full loading view again, because there is
                // no pull header on screen to show progress.
                queryQuestionList(true);
            }
        });
        mPhotoQuestionListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<BRecyclerView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<BRecyclerView> refreshView) {
                // Resetting the mode keeps only pull-down enabled, which matches the empty
                // onPullUpToRefresh.
                mPhotoQuestionListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                // Passes false because the pull header already shows progress; the loading view
                // would otherwise cover the list during the refresh.
                queryQuestionList(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<BRecyclerView> refreshView) {
            }
        });
        // Any broadcast with this action reloads the analysis with the loading view. Because the
        // registration is undone in onDestroy, both calls must stay paired.
        IntentFilter filter = new IntentFilter();
        filter.addAction(getPackageName() + ".class_test");
        registerReceiver(myReceiver, filter);
    }

    private void initPhotoQuestionListView() {
        mPhotoQuestionListAdapter = new ClassTestingPhotoResultAdapter();
        mPhotoQuestionListView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mPhotoQuestionListView.getRefreshableView().addItemDecoration(new SpacesItemDecoration(this, 30));
        mPhotoQuestionListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mPhotoQuestionListView.getRefreshableView().setAdapter(mPhotoQuestionListAdapter);
    }


    @Override
    public void initValues() {
        queryQuestionList(true);
    }

    /**
     * 请求列表数据
     */
    private void queryQuestionList(boolean isNeedLoading) {
        // When offline, the spinner must also be stopped, or a pull-down started with no network
        // would stay spinning.
        if (!NetUtils.isNetworkAvailable(this)) {
            mLoadFrameLayout.showNetWorkView();
            mPhotoQuestionListView.onRefreshComplete();
            return;
        }

        if (isNeedLoading) {
            mLoadFrameLayout.showLoadingView();
        }
        // The id is read from the intent again on each load. ClassTestingActivity stores it under
        // this same key.
        mTestId = getIntent().getStringExtra("PREFERENCE_KEY_TEST_ID");

        HomeWorkApi.build().queryClassTestAnalysis(mTestId, new ApiListener<DataEntity<HomeworkMarkedStatistics>>(this) {
            @Override
            public void onSuccess(DataEntity<HomeworkMarkedStatistics> result) {
                // The success flag is a string and is compared without regard to case, so "TRUE"
                // and "true" both count as success.
                if (result.getIsSuccess().equalsIgnoreCase("true")) {
                    if (result.getData() != null) {
                        HomeworkMarkedStatistics mTestResult = result.getData();
                        // The overview and the question content both read from the same statistics
                        // object before the content view is revealed.
                        loadValueOfOverView(mTestResult);
                        setQuestionContent(mTestResult);
                        mPhotoQuestionListView.onRefreshComplete();
                        mLoadFrameLayout.showContentView();
                    } else {
                        mPhotoQuestionListView.onRefreshComplete();
                        // A successful call with no data shows the empty view, and tapping that
                        // view retries the load.
                        mLoadFrameLayout.showEmptyView();
                    }
                } else {
                    mPhotoQuestionListView.onRefreshComplete();
                    mLoadFrameLayout.showErrorView();
                }
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                mPhotoQuestionListView.onRefreshComplete();
                mLoadFrameLayout.showErrorView();
            }
        });
    }

    private void setQuestionContent(HomeworkMarkedStatistics hms) {
        List<TaskAnswerListEntity> taskAnswerList = hms.getTaskAnswerList();
        TaskStudentEntity taskStudent = hms.getTaskStudent();
        // Only the first answer entry is used, and only when its type equals the string "9". For
        // any other first type, or for an empty list, neither the photos nor the result list are
        // touched, so content from an earlier load stays on screen.
        if (taskAnswerList.size() > 0 && "9".equals(taskAnswerList.get(0).getType())) {
            TaskAnswerListEntity taskAnswerListEntity = taskAnswerList.get(0);
            setQuestionPhotos(taskAnswerListEntity.getQuestionLib().getContentFiles());
            //测试结果信息
            mPhotoQuestionListAdapter.setDataList(this, taskAnswerListEntity, taskStudent);
        }
    }

    private void setQuestionPhotos(String contentFiles) {
        // The layout manager, adapter and preview listener are all rebuilt on every call,
        // replacing the ones set by the previous load.
        mPhotoListAdapter = new ClassTestingPhotoListAdapter();
        question_photos.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        question_photos.setAdapter(mPhotoListAdapter);
        mPhotoListAdapter.setPreviewPhotoListener(new ClassTestingPhotoListAdapter.PreviewPhotoListener() {
            @Override
            public void previewPhoto(ArrayList<String> mImgUrlList, int position) {
                //预览照片
                PhotoPreview.builder()
                        .setCurrentItem(position)
                        .setPhotos(mImgUrlList)
                        .startOnlyPreview(ClassTestPhotoResultActivity.this);
            }
        });
        // mImgUrlList is emptied first, so an empty contentFiles shows no photos.
        mImgUrlList.clear();
        // Examples of the split: "a.jpg,b.jpg" gives two entries and "a.jpg" gives one.
        // String.split drops trailing empty strings, so "a.jpg," gives one entry, while ",a.jpg"
        // keeps an empty first entry.
        if(!TextUtils.isEmpty(contentFiles)){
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
        // The adapter receives the field list itself, the same object that is cleared on the next
        // call.
        mPhotoListAdapter.setDataList(this, mImgUrlList);
    }

    /**
     * 显示总览统计
     */
    private void loadValueOfOverView(HomeworkMarkedStatistics hms) {
        // The accuracy string is passed through as given, and the people count is turned into a
        // string. Both fill the test_result_info format.
        String accuracy = hms.getTaskStudent().getAvgAccuracy();
        int pepleCount = hms.getTaskStudent().getPepleCount();
        mTestResultInfo.setText(getString(R.string.test_result_info, pepleCount + "", accuracy));
    }

    /**
     * 点击事件监听
     */
    @Override
    public void onClick(View v) {
        // Only the back button is routed to this listener.
        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }

    /**
     * The receiver is created with the activity, so it already exists when bindEvents registers
     * it.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            queryQuestionList(true);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Requests are cancelled and the receiver is removed so that neither a late response nor a
        // broadcast can reach a destroyed activity.
        RequestManager.cancelAll("queryClassTestAnalysis");
        unregisterReceiver(myReceiver);
    }
}
