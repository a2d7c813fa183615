/*
 * Shows the student's pending homework in a pull-to-refresh grid, loading it from the server ten
 * items per request and opening the matching work screen when an item is tapped. Loading is gated:
 * onFirstLoad requests page 1 only once the view exists (isInit), the fragment is visible
 * (isVisible) and the list is still empty. loadData fetches one page, drops items of homework type
 * "2" on a background task, then on the main thread either replaces (page 1) or extends the shared
 * data list the adapter shows, and records the page number. Page 1 is also reloaded on pull-down,
 * on the default retry action, on a sticky "PendWorkRefresh" event and on onWorkCommitStatus.
 */
package com.talletia.homework.ui.student.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.talletia.homework.api.entity.student.PendingWork;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.base.BaseFragment;
import com.talletia.homework.ui.adapter.PendingWorkAdapter;
import com.talletia.homework.ui.student.DoPhotoWorkActivity;
import com.talletia.homework.ui.student.DoWorkActivity;
import com.talletia.homework.ui.student.DoWorkAdjunctActivity;
import com.talletia.homework.ui.student.MainStudentActivity;
import com.talletia.homework.ui.teacher.MainTeacherActivity;
import com.talletia.iwork.framework.ui.view.BProgressPullToRefreshGridView;
import com.talletia.iwork.framework.ui.view.HeaderGridView;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.Remember;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

/**
 * 文件说明：待提交作业列表<br>
 */
public class WorkToBeCommitFragment extends BaseFragment implements MainStudentActivity.WorkMsgListener {



    /**
     * Request code passed to startActivityForResult when a non-photo work item is opened.
     */
    public static final int RESULT_CODE = 10001;

    /**
     * Set at the end of onCreateView; together with isVisible it must be true before onFirstLoad
     * will request data.
     */
    private boolean isInit;
    private boolean isVisible;

    private Context context;
    private LoadFrameLayout mLoadFrameLayout;
    private BProgressPullToRefreshGridView mGridView;
    private PendingWorkAdapter adapter;


    /**
     * The same list instance is given to the adapter, so every change below is followed by
     * notifyDataSetChanged.
     */
    protected ArrayList<PendingWork.ItemsEntity> data = new ArrayList<PendingWork.ItemsEntity>();
    private boolean isInitLoad = true;
    /**
     * Last page that loaded successfully; it changes only in onPostExecute, so a failed next-page
     * request is retried with the same number. Example: mPage 2, pull-up asks for 3, the request
     * fails, mPage stays 2 and the next pull-up asks for 3 again.
     */
    private int mPage = 1;
    /**
     * Page size, sent to the server as a string.
     */
    private int mCount = 10;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_work_to_be_commit, null);
        mLoadFrameLayout = (LoadFrameLayout) view.findViewById(R.id.loadFrameLayout);
        mGridView = (BProgressPullToRefreshGridView) view.findViewById(R.id.gv_tobecommit_works);

        adapter = new PendingWorkAdapter(getActivity(), data);
        // BOTH enables pull-down (reload page 1) and pull-up (append the next page).
        mGridView.setMode(PullToRefreshBase.Mode.BOTH);
        mGridView.setAdapter(adapter);
        mGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<HeaderGridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<HeaderGridView> refreshView) {
                loadFirstPage();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<HeaderGridView> refreshView) {
                loadNextPage();
            }
        });

        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Clicks at positions past the loaded items are ignored.
                if (position < data.size()) {
                    PendingWork.ItemsEntity itemsEntity = data.get(position);
                    String type = itemsEntity.getHomeworkType();
                    // Photo-question items open DoPhotoWorkActivity with plain startActivity, so
                    // no result returns. Others branch on homework type: "1" opens DoWorkActivity
                    // and any other type opens DoWorkAdjunctActivity, both for a result. Only the
                    // photo and type "1" branches store the testId in Remember, and only the
                    // non-photo branches log the analytics event.
                    if (itemsEntity.getIsQuestionsPhone() == 1) {
                        String testId = itemsEntity.getTestId();
                        Remember.putString("last_do_work_testid", testId);
                        Intent intent = new Intent(getActivity(), DoPhotoWorkActivity.class);
                        intent.putExtra("testId", testId);
                        intent.putExtra("homeworkId", "" + itemsEntity.getHomeworkId());
                        startActivity(intent);
                    } else {
                        if (type.equals("1")) {
                            String testId = data.get(position).getTestId();
                            Remember.putString("last_do_work_testid", testId);
                            Intent intent = new Intent(getActivity(), DoWorkActivity.class);
                            intent.putExtra("testId", testId);
                            intent.putExtra("homeworkId", "" + data.get(position).getHomeworkId());
                            startActivityForResult(intent, RESULT_CODE);
                        } else {
                            String testId = data.get(position).getTestId();
                            Intent intent = new Intent(getActivity(), DoWorkAdjunctActivity.class);
                            intent.putExtra("testId", testId);
                            startActivityForResult(intent, RESULT_CODE);
                        }
                        MobclickAgent.onEvent(getActivity(), "ID_WORK_ITEM");
                    }
                }
            }
        });

        // Marked before onFirstLoad so the view-created half of the gate holds; the load still
        // waits until the fragment is visible.
        isInit = true;
        //初始化时加载第一页数据
        onFirstLoad();

        return  view;
    }


    private void loadData(final int page) {
        // When offline, no request is sent and the retry view is shown instead.
        if (!NetUtils.isNetworkAvailable(getContext())) {
            mLoadFrameLayout.showNetWorkView(onClickRetry);
            return;
        }

        // Only page 1 covers the grid with the full loading view; later pages show just the grid's
        // own pull-up indicator.
        final boolean isRefreshFromTop = page == 1;
        if (isRefreshFromTop) mLoadFrameLayout.showLoadingView();
        final String termYearId = Remember.getString("termyearId", "");
        HomeWorkApi.build().queryWrokPendingList("" + termYearId,"" + page, "" + mCount, new ApiListener<HttpHeadEntity<PendingWork>>(context) {
            @Override
            public void onSuccess(HttpHeadEntity<PendingWork> result) {

                if (result != null) {
                    // Only the exact message "SUCCESS" counts; any other message shows the error
                    // view and stops the refresh animation.
                    if ("SUCCESS".equals(result.getResultMessage())) {
                       new AsyncTask<Object,Object,ArrayList<PendingWork.ItemsEntity>>(){

                           @Override
                           protected ArrayList<PendingWork.ItemsEntity> doInBackground(Object... params) {
                                ArrayList<PendingWork.ItemsEntity> temp=new  ArrayList<PendingWork.ItemsEntity>();
                               // Type "2" items are dropped, so a page can show fewer than mCount
                               // items while the page counter still advances. Example: 10
                               // returned, 3 of type "2", 7 added.
                               for(int i=0;i<result.getData().getItems().size();i++){
                                   if(!"2".equals(result.getData().getItems().get(i).getHomeworkType())){
                                       temp.add(result.getData().getItems().get(i));
                                   }
                               }

                               return temp;
                           }

                           @Override
                           protected void onPostExecute(ArrayList<PendingWork.ItemsEntity> items) {
                               super.onPostExecute(items);
                               mLoadFrameLayout.showContentView();
                               mGridView.onRefreshComplete();
                               // Clearing only for page 1 makes a reload replace the list while
                               // later pages append.
                               if (isRefreshFromTop) {
                                   data.clear();
                               }
                               mPage = page;
                               data.addAll(items);
                               adapter.notifyDataSetChanged();
                           }
                       }.execute();
                    } else {
                        mLoadFrameLayout.showErrorView();
                        mGridView.onRefreshComplete();
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
                // A ServerError skips the listener's default error handling; every error then
                // shows the error view and ends the refresh.
                if (!(error instanceof ServerError)) super.onError(error);
                mLoadFrameLayout.showErrorView();
                mGridView.onRefreshComplete();
            }
        });
    }

    View.OnClickListener onClickRetry = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The clicked view's tag picks the action; an untagged view (-1) or an unlisted tag
            // reloads page 1. Tags 3 and 4 cast the host to the student or teacher main activity
            // and switch it to its first tab.
            int viewTag = -1;
            if (v.getTag() != null) {
                viewTag = (int)v.getTag();
            }
            switch (viewTag) {
                case 1:
                case 2:
                case 5:
                    break;
                case 3:
                    // 切换到学生端第一个页签
                    if (getActivity() != null) {
                        ((MainStudentActivity) getActivity()).viewPager.setCurrentItem(0);
                        ((MainStudentActivity) getActivity()).initTabButton(0);
                    }
                    break;
                case 4:
                    // 切换到教师端第一个页签
                    if (getActivity() != null) {
                        ((MainTeacherActivity) getActivity()).viewPager.setCurrentItem(0);
                        ((MainTeacherActivity) getActivity()).initTabButton(0);
                    }
                    break;
                default:
                    // 点击重新加载
                    isInitLoad = true;
                    loadFirstPage();
                    break;
            }
        }
    };

    /**
     * Builds on the last successful page, not on the last page requested.
     */
    private void loadNextPage() {
        loadData(mPage + 1);
    }
    protected void loadFirstPage() {
        // Requests page 1 so the response replaces the list instead of appending; the page
        // counter is reset only when that response succeeds.
        loadData(1);
    }


   /**
    * 是否加载远程数据
    *
    */
    @Override
   public void setUserVisibleHint(boolean isVisibleToUser) {
       // This can run before onCreateView; isInit is then false, onFirstLoad skips, and the call
       // at the end of onCreateView loads once the fragment is visible.
       super.setUserVisibleHint(isVisibleToUser);
       isVisible = isVisibleToUser;
       onFirstLoad();
   }

    /**
     * 加载远程数据
     *
     */
    public void onFirstLoad() {
        // Returning to a tab that already has items does not reload; if page 1 left the list empty
        // (for example all items of type "2"), each later visibility change requests it again.
        if (data != null && data.size() == 0 && isVisible && isInit) {
            loadFirstPage();
        }
    }

    /*
    * 重新加载数据
    * */
    @Subscribe(sticky=true)
    public void onEvent(String commitSuccess) {
        // Being sticky, a "PendWorkRefresh" string posted before this subscriber registers is
        // still delivered when it registers.
        if (commitSuccess != null && "PendWorkRefresh".equals(commitSuccess)) {
            loadFirstPage();

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        super.onActivityResult(requestCode, requestCode, data);
        // A RESULT_OK from the opened work screen switches the student main activity's pager to
        // index 1.
        if (resultCode == Activity.RESULT_OK) {
            ((MainStudentActivity) getActivity()).selectViewPager(1);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so the "do_exec" page is timed only while resumed.
        MobclickAgent.onPageStart("do_exec");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("do_exec");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onWorkCommitStatus(int status) {
        // Any status value triggers a reload of page 1.
        loadFirstPage();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
