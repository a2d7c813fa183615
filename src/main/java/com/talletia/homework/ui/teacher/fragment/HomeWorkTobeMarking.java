/*
 * Loads the teacher's homework with status "2" in pages of ten for the stored term year into data,
 * which the grid's adapter shares. A pull-down reloads page 1; a pull-up asks for the page after
 * mPage. mPage moves forward only when a page returns items. After the last page, pulling up is
 * switched off until the next pull-down. The first load waits until the view exists and the
 * fragment is visible while the list is empty. A tap sends the teacher to the report or to the
 * marking screen.
 */
package com.talletia.homework.ui.teacher.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.HttpHeadEntity;
import com.talletia.homework.api.entity.TeacherTaskEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.base.BaseFragment;
import com.talletia.homework.ui.adapter.TeacherCheckingProgressAdapter;
import com.talletia.homework.ui.teacher.HomeWorkReportActivity;
import com.talletia.homework.ui.teacher.MarkAdjunctHWMainActivity;
import com.talletia.homework.ui.teacher.MarkHomeWorkMainActivity;
import com.talletia.homework.utils.ToastUtils;
import com.talletia.iwork.framework.ui.view.BProgressPullToRefreshGridView;
import com.talletia.iwork.framework.ui.view.HeaderGridView;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.Remember;

import java.util.ArrayList;

/**
 * 待批改：按班级列出还有作业未批改（或未交齐）的作业，点开去批改
 */
public class HomeWorkTobeMarking extends BaseFragment implements AdapterView.OnItemClickListener {

    private BProgressPullToRefreshGridView mGridView;
    private TeacherCheckingProgressAdapter adapter;
    /**
     * Null until onCreateView, which keeps loadFirstPage and onFirstLoad from sending requests
     * before the views exist.
     */
    protected ArrayList<TeacherTaskEntity.Items> data;
    /**
     * The last page that returned items; the next pull-up asks for this plus one.
     */
    private int mPage = 1;
    /**
     * The latest value passed to setUserVisibleHint.
     */
    private boolean isVisible;
    private LoadFrameLayout mLoadFrameLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_teacher_work_tobe_marking, null);
        mLoadFrameLayout = (LoadFrameLayout) v.findViewById(R.id.loadFrameLayout);
        mGridView = (BProgressPullToRefreshGridView) v.findViewById(R.id.tobe_marking_works);
        data = new ArrayList<TeacherTaskEntity.Items>();
        adapter = new TeacherCheckingProgressAdapter(getActivity(), data);
        mGridView.setAdapter(adapter);
        mGridView.setOnItemClickListener(this);
        mGridView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<HeaderGridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<HeaderGridView> refreshView) {
                // Restores pull-up, which loadData turns off after the last page.
                mGridView.setMode(PullToRefreshBase.Mode.BOTH);
                loadFirstPage();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<HeaderGridView> refreshView) {
                // If this page fails or comes back empty, mPage stays where it was, so the next
                // pull-up asks for the same page again.
                loadData(mPage + 1);
            }
        });
        onFirstLoad();
        return v;
    }

    private void loadData(final int pageIndex) {
        // With no network, a retry view is shown and the refresh spinner is stopped before
        // returning.
        if (!NetUtils.isNetworkAvailable(getContext())) {
            mLoadFrameLayout.showNetWorkView(onClickRetry);
            mGridView.onRefreshComplete();
            return;
        }
        // Only a first-page load covers the screen with the loading view; later pages keep the
        // rows visible.
        if (pageIndex == 1) {
            mLoadFrameLayout.showLoadingView();
        }
        // The term year id comes from stored preferences and defaults to an empty string.
        String termYearId = Remember.getString("termyearId", "");
        // status 2：待批改，3：已批改
        HomeWorkApi.build().queryHomeworkToBeMark(termYearId, "2", String.valueOf(pageIndex), "10", "DD", new ApiListener<HttpHeadEntity<TeacherTaskEntity>>(getContext()) {
            @Override
            public void onSuccess(HttpHeadEntity<TeacherTaskEntity> result) {
                // Clearing here, not before the request, keeps the old rows on screen until the
                // new first page arrives.
                if (pageIndex == 1) {
                    data.clear();
                }
                TeacherTaskEntity works = result.getData();
                // An empty page shows the empty view only when nothing is listed. An empty later
                // page leaves the loaded rows.
                if (works == null || works.items.size() <= 0) {
                    if (data.isEmpty()) {
                        mLoadFrameLayout.showEmptyView();
                    }
                } else {
                    data.addAll(works.items);
                    mPage = pageIndex;
                    // Example: with pagesCount 3, loading page 3 leaves only pull-down, so no page
                    // 4 is requested.
                    if (pageIndex >= works.pagesCount) {
                        mGridView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    }
                    mLoadFrameLayout.showContentView();
                }
                // Runs in both branches, so a page 1 that cleared the list still redraws.
                adapter.notifyDataSetChanged();
                mGridView.onRefreshComplete();
            }

            @Override
            public void onError(VolleyError error) {
                // The error view replaces the grid only when it would be blank; a failed later
                // page keeps the loaded rows.
                if (pageIndex == 1 || data.isEmpty()) {
                    mLoadFrameLayout.showErrorView();
                }
                mGridView.onRefreshComplete();
                // Server errors skip the listener's default error handling; other errors go
                // through it.
                if (!(error instanceof ServerError)) {
                    super.onError(error);
                }
            }
        });
    }

    /**
     * Resets mPage before the request, so a failed reload leaves mPage at 1.
     */
    public void loadFirstPage() {
        mPage = 1;
        if (data != null) {
            loadData(mPage);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        onFirstLoad();
    }

    public void onFirstLoad() {
        // A non-empty list is not reloaded when the page becomes visible again.
        if (data != null && data.size() == 0 && isVisible) {
            loadFirstPage();
        }
    }

    /**
     * 没有提交的提示；全部批改完的看报告；其余去批改（附件作业去附件批改）
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        TeacherTaskEntity.Items item = adapter.getItem(position);
        // A row with any of these parts missing ignores the tap.
        if (item == null || item.homework == null || item.testClass == null || item.xyGroup == null) {
            return;
        }
        // If nobody has submitted, only a toast is shown.
        if (item.testClass.submitNumber <= 0) {
            ToastUtils.showSadImageString(getActivity(), R.string.no_homework_txt3);
            return;
        }
        // isQuestionsPhone is read only when countType is present; otherwise it is taken as 0.
        int isPhoto = item.countType == null ? 0 : item.countType.isQuestionsPhone;
        Intent intent = new Intent();
        // uncorrectCount is compared as a string. When it is "0", nothing is left to mark, so the
        // report screen opens with the class and subject details.
        if ("0".equals(item.xyGroup.statistics.uncorrectCount)) {
            intent.setClass(getActivity(), HomeWorkReportActivity.class);
            intent.putExtra("TEST_STATUS", String.valueOf(item.testClass.status));
            intent.putExtra("homeworkType", item.homework.homeworkType);
            intent.putExtra("subjectName", item.homework.objectName);
            intent.putExtra("classId", item.testClass.classId);
            intent.putExtra("PREFERENCE_KEY_WORK_IS_PHOTO", isPhoto);
        } else {
            // homeworkType "2" opens the attachment marking screen; every other type opens the
            // question marking screen.
            intent.setClass(getActivity(), "2".equals(item.homework.homeworkType) ? MarkAdjunctHWMainActivity.class : MarkHomeWorkMainActivity.class);
            intent.putExtra("className", item.xyGroup.deptName);
            intent.putExtra("homeworkName", item.homework.homeworkName);
            intent.putExtra("isPicWork", isPhoto == 1);
        }
        // Both screens get the test and homework ids as strings.
        intent.putExtra("testId", String.valueOf(item.testClass.testId));
        intent.putExtra("homeworkId", String.valueOf(item.homework.homeworkId));
        startActivity(intent);
    }

    /**
     * Used by the no-network view to reload from page 1.
     */
    View.OnClickListener onClickRetry = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            loadFirstPage();
        }
    };
}
