/*
 * Lists a class's pre-class homework in a two-column sectioned grid that pages by pull-to-refresh.
 * The class id comes from the intent and is also saved to Remember. loadHomeWorks requests one
 * page of up to 10 entries and groups them by time into sections. Page 1 replaces the list and
 * later pages append to it. The load frame switches between loading, content, empty and error
 * views. A sticky EventBus event from the answer-sheet screen triggers a reload from page 1, and
 * onDestroy clears sticky events and cancels the list request.
 */
package com.talletia.homework.ui.student.classprepare;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talletia.api.RequestManager;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.student.PrepareClassEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.ui.adapter.PrepareClassAdapter;
import com.talletia.homework.ui.adapter.SectionedSpanSizeLookup;
import com.talletia.homework.ui.student.classtest.ClasstestAnswerSheetActivity;
import com.talletia.homework.utils.GroupDataBean;
import com.talletia.homework.utils.GroupDataUtils;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.BProgressPullToRefreshRecyclerView;
import com.talletia.iwork.framework.ui.view.BRecyclerView;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.Remember;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 课程预习主界面
 */
public class MainClassprepareActivity extends BaseActivity {
    private PrepareClassAdapter mAdapter;
    private Intent mIntent;
    private LoadFrameLayout mLoadFrameLayout;
    private BProgressPullToRefreshRecyclerView rylv;
    private TextView mTvTitle;
    private ImageButton mImgBack;
    private Button mButton;
    /**
     * Page number of the next request; pull-down resets it to 1 and pull-up adds 1.
     */
    private int mPage = 1;  //当前页
    /**
     * Also the threshold for the last page: a page with fewer entries than this turns off pull-up.
     */
    private final int pageSize = 10; //每页显示数量
    private String mClassId; //班级id
    private static final String ACTION = "com.talletia.iwork.student.ui.MainActivity";
    /**
     * Holds every loaded page as time-grouped sections; it is passed to the adapter in initView
     * and changed in place by loadHomeWorks.
     */
    private ArrayList<GroupDataBean<PrepareClassEntity.DataBean.PreClassHomeworkListBean>> data = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_classprepare;
    }

    @Override
    public void initView() {
        // Registered before any view setup so that a sticky event already posted is delivered as
        // soon as this subscriber exists.
        EventBus.getDefault().register(this);
        mIntent = getIntent();
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        mImgBack = (ImageButton) findViewById(R.id.btn_back);
        mButton = (Button) findViewById(R.id.btn_preview_result);
        mClassId = mIntent.getStringExtra("classId");
        // Saves the class id from the intent to Remember under the same key.
        Remember.putString("classId", mClassId);
        mLoadFrameLayout = (LoadFrameLayout) findViewById(R.id.loadFrameLayout);
        rylv = (BProgressPullToRefreshRecyclerView) findViewById(R.id.recyclerView_class);
        mAdapter = new PrepareClassAdapter(this);
        // 分两列grid显示, 每个 item 分为 header 和 normal, 则在回调 getSpanSize 方法的时候需作不同的处理
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setSpanSizeLookup(new SectionedSpanSizeLookup(mAdapter, manager));
        // Starts with pull-down only; pull-up is turned on after the first refresh gesture.
        rylv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        rylv.getRefreshableView().setLayoutManager(manager);
        rylv.getRefreshableView().setAdapter(mAdapter);
        mAdapter.setData(data, mClassId);
    }

    @Override
    public void bindEvents() {
        mImgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Returns to the screen matching ACTION with CLEAR_TOP instead of simply finishing
                // this one.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.setAction(ACTION);
                startActivity(intent);
            }
        });
        rylv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<BRecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<BRecyclerView> refreshView) {
                // Any refresh turns on both directions; loadHomeWorks turns pull-up off again when
                // a short page arrives.
                rylv.setMode(PullToRefreshBase.Mode.BOTH);
                mPage = 1;
                loadHomeWorks(mPage,  false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<BRecyclerView> refreshView) {
                rylv.setMode(PullToRefreshBase.Mode.BOTH);
                mPage += 1;
                loadHomeWorks(mPage,  false);
            }
        });
        mLoadFrameLayout.setEmptyViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retrying from the empty view reloads the current page and shows the loading view
                // first.
                loadHomeWorks(mPage,  true);
            }
        });
    }

    @Override
    public void initValues() {
        mTvTitle.setText(getResources().getString(R.string.prepare_resource));
        mButton.setVisibility(View.GONE);
        loadHomeWorks(mPage,  true);
    }


    /**
     * 获取数据
     * @param page
     * @param isNeedLoading
     */
    private void loadHomeWorks(int page,  boolean isNeedLoading) {
        if(isNeedLoading) {
            mLoadFrameLayout.showLoadingView();
        }
        // Without a class id no request is sent and the empty view is shown directly.
        if(TextUtils.isEmpty(mClassId)){
            mLoadFrameLayout.showEmptyView();
        }else {
            HomeWorkApi.build().getStudentPreList(page, pageSize, Integer.valueOf(mClassId), new ApiListener<PrepareClassEntity>(this) {
                @Override
                public void onSuccess(PrepareClassEntity response) {
                    if (response.getIsSuccess().equalsIgnoreCase("true") ) {
                        if (response.getData() != null && response.getData().getPreClassHomeworkList() != null && response.getData().getPreClassHomeworkList().size() > 0) {
                            // Only a first-page response clears the list, so pull-down replaces
                            // the contents while pull-up appends.
                            if (page == 1) {
                                data.clear();
                            }
                            List<GroupDataBean<PrepareClassEntity.DataBean.PreClassHomeworkListBean>> dataBeanList = GroupDataUtils.homeworkGroupByTime(response.getData().getPreClassHomeworkList());
                            data.addAll(dataBeanList);
                            // Example: with a page size of 10, a reply of 7 entries means no more
                            // pages, so the mode goes back to pull-down only; a reply of exactly
                            // 10 keeps pull-up on.
                            if( pageSize > response.getData().getPreClassHomeworkList().size()) {
                                rylv.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            }
                            mAdapter.notifyDataSetChanged();
                            mLoadFrameLayout.showContentView();
                            rylv.onRefreshComplete();
                        } else {
                            // A successful reply with no entries shows the empty view, even for a
                            // later page.
                            mLoadFrameLayout.showEmptyView();
                            rylv.onRefreshComplete();
                        }
                    }else {
                        // A reply whose isSuccess is not "true" (in any letter case) counts as an
                        // error.
                        mLoadFrameLayout.showErrorView();
                        rylv.onRefreshComplete();
                    }
                }
                @Override
                public void onError(VolleyError error) {
                    super.onError(error);
                    mLoadFrameLayout.showErrorView();
                    rylv.onRefreshComplete();
                }
            });
        }
    }

    /**
     * Sticky delivery on the main thread means an event posted before registration is still
     * received once initView registers.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onNotifyUpdateEvent(ClasstestAnswerSheetActivity.NotifyUpdateEvent notifyEvent) {
        boolean isNotify = notifyEvent.isNotify();
        if(isNotify) {
            // Reloads from the first page only when the event carries isNotify as true.
            mPage = 1;
            loadHomeWorks(mPage, true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every sticky event on the default bus, not only this screen's event, and then
        // unregisters. It also cancels any pending request under the list tag so it cannot call
        // back after the screen is destroyed.
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
        RequestManager.cancelAll("API_GET_STUDENT_PRELIST");
    }

}
