/*
 * Shows the analysis of a finished class test that is not a photo test. It loads statistics for
 * the test id from the launching intent through HomeWorkApi.queryClassTestAnalysis. It then writes
 * a summary line and passes the whole statistics object to ClassTestingResultAdapter for a
 * vertical list. queryQuestionList is the single loading path, reached on start, on pull-down, on
 * a tap of the empty view and on the package ".class_test" broadcast. Its branches set the
 * LoadFrameLayout state and call onRefreshComplete. onDestroy cancels "queryClassTestAnalysis"
 * requests and unregisters the receiver.
 */
package com.talletia.homework.ui.teacher.classtest;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talletia.api.RequestManager;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.DataEntity;
import com.talletia.homework.api.entity.HomeworkMarkedStatistics;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.ui.adapter.ClassTestingResultAdapter;
import com.talletia.homework.ui.view.SpacesItemDecoration;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.BProgressPullToRefreshRecyclerView;
import com.talletia.iwork.framework.ui.view.BRecyclerView;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.NetUtils;

/**
 * 班级测试 试题分析
 */
public class ClassTestResultActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTxtTitle;
    private TextView mTestResultInfo;
    private LoadFrameLayout mLoadFrameLayout;
    private BProgressPullToRefreshRecyclerView mQuestionListView;
    private ClassTestingResultAdapter mQuestionListAdapter;

    private String mTestId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_test_result_tea;
    }

    @Override
    public void initView() {
        mTxtTitle = (TextView) findViewById(R.id.txt_title);
        mTxtTitle.setText(getString(R.string.test_result));
        mTestResultInfo = (TextView) findViewById(R.id.tv_test_result_info);
        mLoadFrameLayout = (LoadFrameLayout) findViewById(R.id.loadFrameLayout);
        mQuestionListView = (BProgressPullToRefreshRecyclerView) findViewById(R.id.ptr_test_list);
        initQuestionListView();
    }

    @Override
    public void bindEvents() {
        // btn_back comes from BaseActivity; it is not declared in this class.
        btn_back.setOnClickListener(this);
        mLoadFrameLayout.setEmptyViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the empty view shows the full loading view again.
                queryQuestionList(true);
            }
        });
        mQuestionListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<BRecyclerView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<BRecyclerView> refreshView) {
                // Only pull-down stays enabled, since onPullUpToRefresh does nothing.
                mQuestionListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                // The pull header already shows progress, so the loading view is skipped here.
                queryQuestionList(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<BRecyclerView> refreshView) {
            }
        });
        // Any broadcast with this action triggers a full reload. The registration must stay paired
        // with unregisterReceiver in onDestroy.
        IntentFilter filter = new IntentFilter();
        filter.addAction(getPackageName() + ".class_test");
        registerReceiver(myReceiver, filter);
    }

    private void initQuestionListView() {
        mQuestionListAdapter = new ClassTestingResultAdapter();
        mQuestionListView.getRefreshableView().setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // Adds spacing of 30 between list items through the project's decoration class.
        mQuestionListView.getRefreshableView().addItemDecoration(new SpacesItemDecoration(this, 30));
        mQuestionListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        mQuestionListView.getRefreshableView().setAdapter(mQuestionListAdapter);
    }


    @Override
    public void initValues() {
        queryQuestionList(true);
    }

    /**
     * 请求列表数据
     */
    private void queryQuestionList(boolean isNeedLoading) {
        // When offline, the spinner is stopped before the network view is shown, so a pull-down
        // does not hang.
        if (!NetUtils.isNetworkAvailable(this)) {
            mQuestionListView.onRefreshComplete();
            mLoadFrameLayout.showNetWorkView();
            return;
        }

        if (isNeedLoading) {
            mLoadFrameLayout.showLoadingView();
        }
        // ClassTestingActivity puts the test id under this key before starting this screen.
        mTestId = getIntent().getStringExtra("PREFERENCE_KEY_TEST_ID");

        HomeWorkApi.build().queryClassTestAnalysis(mTestId,new ApiListener<DataEntity<HomeworkMarkedStatistics>>(this) {
            @Override
            public void onSuccess(DataEntity<HomeworkMarkedStatistics> result) {
                // The success flag is a string compared without regard to case, so "True" and
                // "true" both pass.
                if (result.getIsSuccess().equalsIgnoreCase("true")) {
                    if (result.getData() != null) {
                        HomeworkMarkedStatistics mTestResult = result.getData();
                        // The summary is written before the list data, and the content view is
                        // revealed only after both are set.
                        loadValueOfOverView(mTestResult);
                        loadValueOfTestDetail(mTestResult);
                        mQuestionListView.onRefreshComplete();
                        mLoadFrameLayout.showContentView();
                    } else {
                        mQuestionListView.onRefreshComplete();
                        // A successful call with no data shows the empty view, and tapping it
                        // retries the load.
                        mLoadFrameLayout.showEmptyView();
                    }
                } else {
                    mQuestionListView.onRefreshComplete();
                    mLoadFrameLayout.showErrorView();
                }
            }
            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                mQuestionListView.onRefreshComplete();
                mLoadFrameLayout.showErrorView();
            }
        });
    }

    /**
     * 显示总览统计
     */
    private void loadValueOfOverView(HomeworkMarkedStatistics hms) {
        // Both the accuracy string and the people count come from the task-student part of the
        // statistics, so that part must be present for this call to work.
        String accuracy = hms.getTaskStudent().getAvgAccuracy();
        int pepleCount = hms.getTaskStudent().getPepleCount();
        mTestResultInfo.setText(getString(R.string.test_result_info, pepleCount + "", accuracy));
    }

    /**
     * 显示试题详情
     */
    private void loadValueOfTestDetail(HomeworkMarkedStatistics hms) {
        hms.getTaskAnswerList();
        // The adapter receives the whole statistics object, not only the answer list.
        mQuestionListAdapter.setDataList(this,hms);
    }

    /**
     * 点击事件监听
     */
    @Override
    public void onClick(View v) {
        // Only the back button is handled.
        if (v.getId() == R.id.btn_back) {
            finish();
        }
    }

    private BroadcastReceiver myReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            queryQuestionList(true);
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the requests and removing the receiver keeps late responses and broadcasts
        // from reaching a destroyed activity.
        RequestManager.cancelAll("queryClassTestAnalysis");
        unregisterReceiver(myReceiver);
    }
}
