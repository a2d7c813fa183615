/*
 * Lists the student's submitted homework in a pull-to-refresh grid and opens the work report for a
 * tapped item. Items are fetched ten at a time from queryWrokSubmitList for the stored term year.
 * Loading is lazy: onFirstLoad starts page 1 only once the view exists, the fragment is visible
 * and nothing is shown yet, and this check runs from both onCreateView and setUserVisibleHint.
 * Pulling down reloads page 1, pulling up requests mPage + 1, and a broadcast on BROAD_CAST_TAG
 * reloads page 1 while the fragment is visible. Each response is filtered on a background task and
 * then appended to the adapter's list on the main thread.
 */
package com.talletia.homework.ui.student.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.umeng.analytics.MobclickAgent;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.HttpHeadEntity;
import com.talletia.homework.api.entity.student.CommitedWork;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.base.BaseFragment;
import com.talletia.homework.ui.adapter.BaseListAdapter;
import com.talletia.homework.ui.adapter.CommitedWorkAdapter;
import com.talletia.homework.ui.student.MainStudentActivity;
import com.talletia.homework.ui.student.WorkReportActivity;
import com.talletia.homework.ui.teacher.MainTeacherActivity;
import com.talletia.iwork.framework.ui.view.BProgressPullToRefreshGridView;
import com.talletia.iwork.framework.ui.view.HeaderGridView;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.Remember;

import java.util.ArrayList;

/**
 * @功能：已提交作业
 */
public class WorkCommitedFragment extends BaseFragment {
    /**
     * This is the list shared with the adapter, and it ends up holding only items of homework type
     * "1".
     */
    protected ArrayList<CommitedWork.ItemsEntity> data = new ArrayList<>();
    /**
     * Holds every item received since the last first-page load, unfiltered; it is appended on the
     * background task.
     */
    protected ArrayList<CommitedWork.ItemsEntity> dateAll = new ArrayList<>();
    public static final String BROAD_CAST_TAG = "com.vbo.resource.ui.MainActivity.broad_cast_tag";
    private BProgressPullToRefreshGridView mGridView;
    private BaseListAdapter<CommitedWork.ItemsEntity> adapter;
    private Context context;
    private LoadFrameLayout mLoadFrameLayout;
    private CloseBroadCastReceiver mCloseBroadCastReceiver;

    /**
     * The last page loaded successfully. It is set only in onPostExecute, so a failed request does
     * not advance it.
     */
    private int mPage = 1;
    /**
     * The page size sent with each request.
     */
    private int mCount = 10;
    /**
     * Set once the view is built; together with isVisible it gates onFirstLoad.
     */
    private boolean isInit;
    private boolean isVisible;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_work_commited, null);
        mLoadFrameLayout = (LoadFrameLayout) view.findViewById(R.id.loadFrameLayout);
        mGridView = (BProgressPullToRefreshGridView) view.findViewById(R.id.gv_commit_works);
        adapter = new CommitedWorkAdapter(getActivity(), data);
        mGridView.getRefreshableView().setAdapter(adapter);
        mGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<HeaderGridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<HeaderGridView> pullToRefreshBase) {
                loadFirstPage();
            }
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<HeaderGridView> pullToRefreshBase) {
                loadNextPage();
            }
        });
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                // Only positions inside data open a report, and any exception thrown while
                // building the intent is printed and swallowed.
                if (position < data.size()) {
                    try {
                        CommitedWork.ItemsEntity bean = data.get(position);
                        if (bean != null) {
                            String testId = data.get(position).getTestId();
                            Intent intent = new Intent(getActivity(), WorkReportActivity.class);
                            intent.putExtra("testId", testId);
                            // The correction status is passed as a string, and the image url comes
                            // from stored preferences with an empty default.
                            intent.putExtra("WORK_STATUS", "" + bean.getIsCorrect());
                            intent.putExtra("img_url", Remember.getString("img_url", ""));
                            String homeworkId = String.valueOf(bean.getHomeworkId());
                            intent.putExtra("homeworkId", homeworkId);
                            startActivity(intent);
                            MobclickAgent.onEvent(getActivity(), "ID_WORKED_ITEM");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        isInit = true;
        // Covers the case where the visibility hint arrived before the view existed; if the
        // fragment is already visible, this starts the first load.
        onFirstLoad();
        initBroadCast();
        return view;
    }
    private void loadData(final int page) {
        // When offline, shows the network view, whose retry listener reloads page 1, and sends no
        // request.
        if (!NetUtils.isNetworkAvailable(getContext())) {
            mLoadFrameLayout.showNetWorkView(onClickRetry);
        } else {
            // Only a first-page load shows the full loading view and later clears the list; later
            // pages append under the pull-up indicator.
            final boolean isRefreshFromTop = page == 1;
            if (isRefreshFromTop) {
                mLoadFrameLayout.showLoadingView();
            }
            String termyearId = Remember.getString("termyearId", "");
            HomeWorkApi.build().queryWrokSubmitList("" + termyearId,  "" + page, "" + mCount, new ApiListener<HttpHeadEntity<CommitedWork>>(context) {
                @Override
                public void onSuccess(final HttpHeadEntity<CommitedWork> result) {
                    // Any result message other than "SUCCESS", or a missing item list, shows the
                    // error view and ends the refresh.
                    if ("SUCCESS".equals(result.getResultMessage())) {
                        if (result.getData() != null && result.getData().getItems() != null) {
                            new AsyncTask<Object, Object, ArrayList<CommitedWork.ItemsEntity>>() {
                                @Override
                                protected ArrayList<CommitedWork.ItemsEntity> doInBackground(Object... params) {
                                    if (isRefreshFromTop) {
                                        dateAll.clear();
                                    }
                                    dateAll.addAll(result.getData().getItems());
                                    ArrayList<CommitedWork.ItemsEntity> temp = new ArrayList<>();
                                	if(result.getData().getItems() != null) {
									for (int i = 0; i < result.getData().getItems().size(); i++) {
										String homeworkType = result.getData().getItems().get(i).getHomeworkType();
										// The first filter drops type "2", and onPostExecute then
										// keeps only type "1". For example, items of types 1, 2
										// and 3 leave just the type-1 item in data.
										if (!"2".equals(homeworkType)) {
											temp.add(result.getData().getItems().get(i));
										}
									}
								}
                                    return temp;
                                }

                                @Override
                                protected void onPostExecute(ArrayList<CommitedWork.ItemsEntity> result) {
                                    super.onPostExecute(result);
                                    mLoadFrameLayout.showContentView();
                                    mGridView.onRefreshComplete();
                                    if (isRefreshFromTop) {
                                        data.clear();
                                    }
                                    // mPage moves to the requested page only here, after a
                                    // successful response. A pull-up after a failed load therefore
                                    // asks for the same page again.
                                    mPage = page;
                                    for (int i = 0; i < result.size(); i++) {
                                        String homeworkType = result.get(i).getHomeworkType();
                                        if ("1".equals(homeworkType)) {
                                            data.add(result.get(i));
                                        }
                                    }
                                    adapter.notifyDataSetChanged();
                                    if (isRefreshFromTop) {
                                        // A first-page load scrolls back to the top so the fresh
                                        // list is seen from its start.
                                        mGridView.getRefreshableView().smoothScrollToPosition(0);
                                    }
                                }

                            }.execute();
                        } else {
                            mLoadFrameLayout.showErrorView();
                            mGridView.onRefreshComplete();
                        }
                    } else {
                        mLoadFrameLayout.showErrorView();
                        mGridView.onRefreshComplete();
                    }

                }

                @Override
                public void onError(VolleyError error) {
                    mLoadFrameLayout.showErrorView();
                    mGridView.onRefreshComplete();
                    // A ServerError is shown only through the error view; any other error also
                    // goes to ApiListener's own onError handling.
                    if (!(error instanceof ServerError)) {
                        super.onError(error);
                    }
                }
            });
        }
    }

    View.OnClickListener onClickRetry = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked view's tag is read as an Integer event id. A view without a tag gives
            // -1, which falls to default and reloads page 1.
            int eventId = (int) ((v.getTag() != null) ? v.getTag() : -1);
            switch (eventId) {
                // Ids 1, 2 and 5 do nothing.
                case 1:
                case 2:
                case 5:
                    break;
                case 3:// 跳转习题列表
                    // Id 3 assumes the host is MainStudentActivity and switches its pager and tab
                    // to the first page; id 4 does the same for MainTeacherActivity.
                    if (getActivity() != null) {
                        ((MainStudentActivity) getActivity()).viewPager.setCurrentItem(0);
                        ((MainStudentActivity) getActivity()).initTabButton(0);
                    }
                    break;
                case 4: // 跳转首页
                    if (getActivity() != null) {
                        ((MainTeacherActivity) getActivity()).viewPager.setCurrentItem(0);
                        ((MainTeacherActivity) getActivity()).initTabButton(0);
                    }
                    break;
                default:
                    loadFirstPage();
                    break;
            }
        }
    };


    private void loadNextPage() {
        // Requests the page after the last one that loaded successfully, e.g. page 3 after pages 1
        // and 2.
        loadData(mPage + 1);
    }

    protected void loadFirstPage() {
        // The page resets to 1 only when the refresh succeeds, so a later pull-up after a failed
        // refresh asks for the page after those already shown.
        loadData(1);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The new visibility is stored before onFirstLoad checks it, so becoming visible can start
        // the first load.
        isVisible = isVisibleToUser;
        onFirstLoad();
    }

    public void onFirstLoad() {
        // The data.size() == 0 check stops a reload each time the fragment becomes visible again
        // once items are shown.
        if (data != null && data.size() == 0 && isVisible && isInit) {
            loadFirstPage();
        }
    }

    private void  initBroadCast(){
        // Registers at most once per fragment instance, so running onCreateView again does not add
        // a second receiver.
        if (mCloseBroadCastReceiver != null) {
            return;
        }
        mCloseBroadCastReceiver = new CloseBroadCastReceiver();
        IntentFilter intentFilter = new IntentFilter(
                BROAD_CAST_TAG);
        this.getActivity().registerReceiver(mCloseBroadCastReceiver,
                intentFilter);
    }

    /**
     * 接收广播类
     */
    public class CloseBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Broadcasts received while the fragment is hidden are ignored, and they do not cause
            // a reload later.
            if(isVisible) {
                loadFirstPage();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the analytics page span matches the resume-to-pause
        // interval.
        MobclickAgent.onPageStart("exec_submit");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("exec_submit");
    }

    @Override
    public void onDestroy() {
        // Unregisters, on the hosting activity, the receiver that initBroadCast registered there.
        this.getActivity().unregisterReceiver(mCloseBroadCastReceiver);
        super.onDestroy();
    }
}
