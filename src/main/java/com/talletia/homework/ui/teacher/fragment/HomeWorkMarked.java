/*
 * Shows a teacher's homework list in a pull-to-refresh grid, loaded page by page and only once the
 * fragment is visible. onCreateView and setUserVisibleHint both call onFirstLoad. It starts page 1
 * only when the list exists, is empty and the fragment is visible. Pulling down reloads page 1,
 * and pulling up asks for the page after mPage. loadData shares the data list with the adapter:
 * page 1 replaces it, later pages append, and pull-up is turned off once the last page arrives.
 * Tapping an item opens HomeWorkReportActivity with that item's ids.
 */
package com.talletia.homework.ui.teacher.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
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
import com.talletia.homework.api.entity.TeacherTaskEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.base.BaseFragment;
import com.talletia.homework.ui.adapter.TeacherProgressAdapter;
import com.talletia.homework.ui.student.MainStudentActivity;
import com.talletia.homework.ui.teacher.HomeWorkReportActivity;
import com.talletia.homework.ui.teacher.MainTeacherActivity;
import com.talletia.iwork.framework.ui.view.BProgressPullToRefreshGridView;
import com.talletia.iwork.framework.ui.view.HeaderGridView;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.IntentUtils;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.Remember;

import java.util.ArrayList;

public class HomeWorkMarked extends BaseFragment implements AdapterView.OnItemClickListener {

    private BProgressPullToRefreshGridView mGridView;
    private TeacherProgressAdapter adapter;
    /**
     * Backing list shared with the adapter; it is changed in place and then announced with
     * notifyDataSetChanged.
     */
    protected ArrayList<TeacherTaskEntity.Items> data;
    /**
     * Index of the last page that brought items; pull-up asks for mPage + 1.
     */
    private int mPage = 1;
    /**
     * Latest visibility hint; the first load waits until it is true.
     */
    private boolean isVisible;
    /**
     * Checked in onFirstLoad; nothing in this class sets it false, so the first load depends on
     * the list and isVisible.
     */
    private boolean isInit = true;
    private Context context;
    private LoadFrameLayout mLoadFrameLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_teacher_work_marked, null);
        initView(v);
        onFirstLoad();
        return v;
    }

    private void initView(View v) {
        context = getActivity();
        mLoadFrameLayout = (LoadFrameLayout) v.findViewById(R.id.loadFrameLayout);
        mGridView = (BProgressPullToRefreshGridView) v.findViewById(R.id.marked_works);
        data = new ArrayList<TeacherTaskEntity.Items>();

        adapter = new TeacherProgressAdapter(getActivity(), data);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(this);
        mGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<HeaderGridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<HeaderGridView> refreshView) {
                // Pull-down brings back BOTH, so pull-up works again after the last page switched
                // it off.
                mGridView.setMode(PullToRefreshBase.Mode.BOTH);
                loadFirstPage();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<HeaderGridView> refreshView) {
                loadNextPage();
            }
        });
    }

    private void loadData(final int pageIndex) {
        // Without a network the retry view is shown and onRefreshComplete stops the pull
        // indicator.
        if (!NetUtils.isNetworkAvailable(getContext())) {
            mLoadFrameLayout.showNetWorkView(onClickRetry);
            mGridView.onRefreshComplete();
        } else {
            // The full-screen loading view is only for page 1; later pages show just the pull
            // indicator.
            if (pageIndex == 1) {
                mLoadFrameLayout.showLoadingView();
            }
            // School-term id from stored preferences; "" if it was never saved.
            String termYearId = Remember.getString("termyearId", "");
            HomeWorkApi.build().queryHomeworkToBeMark(termYearId, "3", String.valueOf(pageIndex), "10", "DD", new ApiListener<HttpHeadEntity<TeacherTaskEntity>>(getContext()) {
                @Override
                public void onSuccess(HttpHeadEntity<TeacherTaskEntity> result) {
                    // 如果是刷新
                    if (pageIndex == 1) {
                        // Cleared only on success, so a failed refresh keeps the old items on
                        // screen.
                        data.clear();
                    }

                    TeacherTaskEntity works = result.getData();
                    // An empty page shows the empty view. If earlier pages left items in data,
                    // showContentView below replaces it again.
                    if (works == null || works.items.size() <= 0) {
                        //显示空视图
                        mLoadFrameLayout.showEmptyView();
                    } else {
                        data.addAll(works.items);
                        // mPage moves only when a page brings items, so an empty page keeps the
                        // old index and the next pull-up asks for the same page. Example: with
                        // pagesCount 3, loading page 3 sets mPage to 3 and switches the grid to
                        // PULL_FROM_START.
                        mPage = pageIndex;
                        // 如果已到最后一页
                        if (pageIndex >= works.pagesCount) {
                            // 只保留下拉刷新
                            mGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        }

                    }
                    adapter.notifyDataSetChanged();

                    if (data.size() > 0) {
                        mLoadFrameLayout.showContentView();
                    }
                    // 停止刷新
                    mGridView.onRefreshComplete();
                }

                @Override
                public void onError(VolleyError error) {
                    // The error view only replaces the screen when nothing is shown yet; a failed
                    // later page keeps the list.
                    if (pageIndex == 1 || data.isEmpty()) {
                        mLoadFrameLayout.showErrorView();
                    }
                    // 停止刷新
                    mGridView.onRefreshComplete();

                    // The base listener's handling runs for every error type except ServerError.
                    if (!(error instanceof ServerError)) {
                        super.onError(error);
                    }

                }
            });
        }
    }

    private void loadNextPage() {
        loadData(mPage + 1);
    }

    protected void loadFirstPage() {
        // Reset before the request is sent, so a refresh starts from page 1 even if it then fails.
        mPage = 1;
        loadData(mPage);
    }

    /**
     * ---------------当视图可见时才加载数据-------------------------------------------------------
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // ViewPager may call this before onCreateView. data is then null and onFirstLoad does
        // nothing; the call in onCreateView covers that case.
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        onFirstLoad();
    }

    public void onFirstLoad() {
        // Loads only into an empty list, so becoming visible again does not reload data already
        // shown.
        if (data != null && data.size() == 0 && isVisible && isInit) {
            loadFirstPage();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TeacherTaskEntity.Items test = adapter.getItem(position);
        // Skips items missing any nested part, since each extra below reads from them.
        if (test == null || test.homework == null || test.testClass == null || test.countType == null) {
            return;
        }
        startActivity(IntentUtils.buildIntent(context, HomeWorkReportActivity.class)
                .putExtra("testId", String.valueOf(test.testClass.testId))
                .putExtra("TEST_STATUS", String.valueOf(test.testClass.status))
                .putExtra("homeworkId", String.valueOf(test.homework.homeworkId))
                .putExtra("homeworkType", test.homework.homeworkType)
                .putExtra("subjectName", test.homework.objectName)
                .putExtra("classId", test.testClass.classId)
                .putExtra("PREFERENCE_KEY_WORK_IS_PHOTO", test.countType.isQuestionsPhone));
        MobclickAgent.onEvent(getActivity(), "ID_CORED_VIEW");
    }

    View.OnClickListener onClickRetry = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag must be an Integer or the cast throws; a null tag becomes -1 and falls to
            // the default reload.
            Integer tag = (Integer) (v.getTag() != null ? v.getTag() : -1);
            switch (tag) {
                case 1:
                    Log.e("Mine", "A");
                    break;
                case 2:
                    Log.e("Mine", "B");
                    break;
                case 3:
                    // Requires MainStudentActivity as host, otherwise the cast throws; switches to
                    // the first page and tab.
                    if (getActivity() != null) {
                        ((MainStudentActivity) getActivity()).viewPager.setCurrentItem(0);
                        ((MainStudentActivity) getActivity()).initTabButton(0);
                    }
                    Log.e("Mine", "getActivity()CMT=MKD=>" + getActivity());
                    break;
                case 4:
                    // Requires MainTeacherActivity as host, otherwise the cast throws; switches to
                    // the first page and tab.
                    if (getActivity() != null) {
                        ((MainTeacherActivity) getActivity()).viewPager.setCurrentItem(0);
                        ((MainTeacherActivity) getActivity()).initTabButton(0);
                    }
                    Log.e("Mine", "getActivity()MK=MKD=>" + getActivity());
                    break;
                case 5:
                    Log.e("Mine", "C");
                    break;
                default:
                    // Any other tag, including a missing one, reloads from page 1.
                    loadFirstPage();
                    Log.e("Mine", "D");
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Starts page tracking under this name; onPause ends it under the same name, so the two
        // calls stay paired.
        MobclickAgent.onPageStart("corrected_exec");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("corrected_exec");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
