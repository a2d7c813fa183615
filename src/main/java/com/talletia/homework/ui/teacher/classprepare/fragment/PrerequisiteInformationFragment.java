/*
 * Shows the pre-class prerequisite materials for one homework and class as a two-column grid with
 * pull-down refresh, and opens a material when its card is tapped. newInstance stores the homework
 * and class ids as arguments. onCreateView then sets up the views, then the listeners, and then
 * reads those arguments and makes the first request. loadData is the single fetch path, used for
 * the first load, for pull-down refresh and for taps on the empty view. It fills the data list
 * that the adapter shares.
 */
package com.talletia.homework.ui.teacher.classprepare.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talletia.api.RequestManager;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.PreResourceStatictisBean;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.ui.adapter.PrepareSubjectAdapter;
import com.talletia.homework.ui.view.SubmitOfStuSpaceItemDecoration;
import com.talletia.homework.utils.DownLoadAndOpenFileUtil;
import com.talletia.homework.utils.ServerErrorUtils;
import com.talletia.iwork.framework.base.BaseFragment;
import com.talletia.iwork.framework.ui.view.BProgressPullToRefreshRecyclerView;
import com.talletia.iwork.framework.ui.view.BRecyclerView;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 前置资料建设
 *  用户点击了课前环节的<前置资料建设>这个<环节>之后看见的界面
 *
 */
public class PrerequisiteInformationFragment extends BaseFragment {
    // 下拉刷新列表，支持滚动的RecyclerView
    private BProgressPullToRefreshRecyclerView mRecyclerView;
    // 前置资料的适配器
    private PrepareSubjectAdapter mAdapter;

    private DownLoadAndOpenFileUtil downLoadUtils;
    // 隐藏和展示的加载状态页
    private LoadFrameLayout mLoadFrameLayout;
    private String mHomeWorkId;
    private String mClassId;
    /**
     * The adapter receives this same list instance, so updates must clear and refill it in place
     * rather than assign a new list, or they never reach the grid.
     */
    private List<PreResourceStatictisBean.PreResourceListBean> data = new ArrayList<>();

    /**
     * 获取该类对象
     * @param mHomeWorkId 作业ID
     * @param mClassId   班级ID
     * @return
     */
    public static PrerequisiteInformationFragment newInstance(String mHomeWorkId, String mClassId) {
        // The argument keys set here must match those read back in initValue.
        PrerequisiteInformationFragment mInformationFragment = new PrerequisiteInformationFragment();
        Bundle bundle = new Bundle();
        bundle.putString("homeworkId", mHomeWorkId);
        bundle.putString("VALUE_CLASS_ID", mClassId);
        mInformationFragment.setArguments(bundle);

        return mInformationFragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // 加载课前环节中《前置资料建设》下面的界面
        View rootView = inflater.inflate(R.layout.fragment_prerequisite_information, null);
        // 初始化当前界面
        initView(rootView);
        // 1) 初始化事件
        initListener();
        // 2) 初始化数据
        initValue();

        return rootView;
    }

    /**
     * @Description: 初始化回调事件
     */
    private void initListener() {
        // 1) 下拉刷新列表的回调事件，进行下拉刷新，重新获取列表数据
        mRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<BRecyclerView>() {

            // Pull-down refresh passes false because the refresh header already shows progress, so
            // the full loading view is not laid over the list.
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<BRecyclerView> refreshView) {
                // 获取前置资料数据
                loadData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<BRecyclerView> refreshView) {
                // 此处往上拉已经设置了没有，不设置也可以
            }
        });
        // 2) 设置空界面布局的回调事件；点击空界面布局重新请求刷新数据
        mLoadFrameLayout.setEmptyViewClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty view retries the request with the loading view shown.
                loadData(true);

            }
        });

        // 3) 设置列表中各行项的点击逻辑；下载并打开对应的资料文件
        mAdapter.setOnItemClickLitener(new PrepareSubjectAdapter.OnItemClickLitener() {

            @Override
            public void onItemClick(View view, int position) {
                // Positions are looked up in data, so a tap on an empty list ends here.
                if (data == null || data.size() < 1) {
                    return;
                }
                String downLoadUrl = data.get(position).getResourcePath();
                if (!TextUtils.isEmpty(downLoadUrl)) {
                    if (downLoadUtils == null) {
                        downLoadUtils = new DownLoadAndOpenFileUtil(getActivity());
                    }
                    String resourceType = data.get(position).getResource_type();
                    if (resourceType == null || "".equals(resourceType)) {
                        String resourceName = data.get(position).getResourceName();
                        if (resourceName == null || "".equals(resourceName)) {
                            return;
                        }
                        // With no resource type, the extension is taken from the text after the
                        // last dot of the name, so "notes.pdf" gives "pdf". A name with no dot
                        // yields the whole name, since lastIndexOf returns -1 and substring then
                        // starts at 0.
                        String str = resourceName.substring(resourceName.lastIndexOf(".") + 1, resourceName.length());
                        downLoadUtils.downFileWithLoadPathAndOpen(data.get(position).getResourcePath(), resourceName, str);
                    } else if (resourceType.equals("22")) {
                            // Resource type "22" opens as "doc" and "7" as "mp4"; other non-empty
                            // types are ignored.
                            downLoadUtils.downFileWithLoadPathAndOpen(downLoadUrl, data.get(position).getResourceName(), "doc");
                    } else if(resourceType.equals("7")){
                            downLoadUtils.downFileWithLoadPathAndOpen(downLoadUrl, data.get(position).getResourceName(), "mp4");
                    }

                }
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

    }

    /**
     * @Description: 初始化数据
     */
    private void initValue() {
        // Reads the arguments that newInstance stored, so the fragment needs to be created through
        // that method.
        mHomeWorkId = getArguments().getString("homeworkId");
        mClassId = getArguments().getString("VALUE_CLASS_ID");

        // 1)获取前置资料列表数据
        loadData(true);
    }

    /**
     * @Description: 初始化页面
     *
     * @param rootView
     */
    private void initView(View rootView) {
        mRecyclerView = (BProgressPullToRefreshRecyclerView) rootView.findViewById(R.id.rylv_prepare_subject);
        mLoadFrameLayout = (LoadFrameLayout) rootView.findViewById(R.id.loadFrameLayout);
        // 设置适配器
        mAdapter = new PrepareSubjectAdapter(getActivity(), data);
        // 下拉刷新列表，只支持向下拉，不支持拖动到底部
        mRecyclerView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        // Shows two cards per row, spaced by the decoration below.
        mRecyclerView.getRefreshableView().setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // 设置适配器
        mRecyclerView.getRefreshableView().setAdapter(mAdapter);
        // 设置行项的间距
        mRecyclerView.getRefreshableView().addItemDecoration(new SubmitOfStuSpaceItemDecoration(10, 10, 10, 10));
    }

    /**
     * @Description: 加载数据
     */
    private void loadData(boolean isNeedLoading) {
        // 显示加载提示
        if (isNeedLoading) {
            // Only the first load and empty-view retries cover the screen with the loading view.
            mLoadFrameLayout.showLoadingView();
        }

        HomeWorkApi.build().queryPreRerource(mHomeWorkId, mClassId, new ApiListener<PreResourceStatictisBean>(getActivity()) {
            @Override
            public void onSuccess(PreResourceStatictisBean preResourceStatictisEntity) {
                // The refresh header is stopped in both callbacks, so a pull-down never stays
                // spinning.
                mRecyclerView.onRefreshComplete();
                // 响应数据请求情况
                if (preResourceStatictisEntity.getIsSuccess().equalsIgnoreCase("true")) {
                    // A successful but empty list shows the empty view and leaves data as it was,
                    // so the old cards remain behind that view.
                    if (preResourceStatictisEntity.getPreResourceList() == null || preResourceStatictisEntity.getPreResourceList().size() <= 0) {
                        // 其他情况下显示空界面
                        mLoadFrameLayout.showEmptyView();
                    } else {
                        // 则移除掉所有的数据
                        data.clear();
                        // Items are replaced in place and the adapter is notified, which keeps the
                        // shared list that the adapter reads.
                        data.addAll(preResourceStatictisEntity.getPreResourceList());
                        // 重新加载数据
                        mAdapter.notifyDataSetChanged();
                        mLoadFrameLayout.showContentView();
                    }
                } else {
                    // Any isSuccess value other than "true", ignoring case, counts as a failure.
                    mLoadFrameLayout.showErrorView();
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Errors also end the refresh and show the server message before switching to the
                // error view.
                mRecyclerView.onRefreshComplete();
                ServerErrorUtils.showServerError(error, getActivity());
                mLoadFrameLayout.showErrorView();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending prerequisite material requests by their tag once the fragment is
        // destroyed.
        RequestManager.cancelAll("API_QUERY_PRERESOURCE");
    }
}
