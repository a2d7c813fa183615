/*
 * Shows the logged-in user's offline exercise records a page at a time, in a pull-to-refresh list
 * grouped under pinned headers, and opens a result screen for a tapped record. onCreateView binds
 * the views, wires the pull listeners and attaches the adapter, which sets init. A page-1 load
 * then happens when the fragment becomes visible, and pull gestures drive later loads. loadData
 * queries the database on a background thread, merges the rows into mRawDataList on the main
 * thread, regroups that whole list by time into mDataList and hands it to the adapter. The
 * isRefresh and isLoadMore flags are set by the pull callbacks and tell the completion code which
 * list animation to stop.
 */
package com.talletia.offlineWork.ui.fragment;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talletia.homework.R;
import com.talletia.homework.base.BaseFragment;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.ui.view.PinnedHeaderListView.UpLoadPinnedHeaderListView;
import com.talletia.iwork.framework.utils.IntentUtils;
import com.talletia.offlineWork.OfflineWorkConstants;
import com.talletia.offlineWork.db.dbEntity.OffExerciseRecord;
import com.talletia.offlineWork.db.dbManager.OffExerciseRecordDBManager;
import com.talletia.homework.utils.GroupDataBean;
import com.talletia.offlineWork.ui.OfflineExercisesResultActivity;
import com.talletia.offlineWork.ui.adapter.OffExerciseRecordListAdapter;
import com.talletia.offlineWork.utils.GroupDataUtils;

import java.util.ArrayList;
import java.util.List;

public class OffExerciseRecordFragment extends BaseFragment implements OffExerciseRecordListAdapter.OnItemClickIf {
    private static final String CLS_NAME = OffExerciseRecordFragment.class.getSimpleName();
    private static final String TAG = "homework";
    /**
     * Page size passed to the query as its limit; a page that returns fewer rows than this is
     * taken as the last one and turns pull-to-load off.
     */
    private static final int LIMIT = 10; //每页业务条数
    /**
     * Passed unchanged to queryOffRecord together with LIMIT and the zero-based page index.
     */
    private static final int OFFSET = 10;

    private LoadFrameLayout mLoadFrameLayout;
    private UpLoadPinnedHeaderListView uphLv_off_record_list;
    private OffExerciseRecordListAdapter mAdapter;
    /**
     * One-based page counter; the query receives mPage - 1, so page 1 asks for index 0.
     */
    private int mPage = 1; //默认起始页码
    /**
     * Replaced, not mutated, on each regroup; onItemClick indexes into this same list, so it must
     * stay the list last given to the adapter.
     */
    private List<GroupDataBean<OffExerciseRecord>> mDataList = new ArrayList<>();//格式化后的展示用的数据
    /**
     * Every row fetched since the last page-1 load, in fetch order; grouping is always recomputed
     * from this full list.
     */
    private List<OffExerciseRecord> mRawDataList = new ArrayList<>();

    /**
     * Set once the adapter is attached; setUserVisibleHint ignores visibility changes until then,
     * because the list view may not exist yet.
     */
    private boolean init = false;

    /**
     * These flags record which pull gesture started the pending load, so onPostExecute stops only
     * that animation.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.off_exercise_record_frg, null);
        initView(view);
        bindEvents();
        // initValues must follow initView because it attaches the adapter to the list view found
        // there.
        initValues();
        return view;
    }

    private void initView(View view) {
        mLoadFrameLayout = (LoadFrameLayout) view.findViewById(R.id.loadFrameLayout_off_record);
        uphLv_off_record_list = (UpLoadPinnedHeaderListView) view.findViewById(R.id.uphLv_off_record_list);
    }

    private void bindEvents() {
        uphLv_off_record_list.setPullLoadEnable(true);//可以上拉
        uphLv_off_record_list.setPullRefreshEnable(true);//可下拉刷新
        uphLv_off_record_list.setXListViewListener(new UpLoadPinnedHeaderListView.IXListViewListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts at page 1 and re-enables pull-to-load, which a short last
                // page may have switched off.
                isRefresh = true;
                uphLv_off_record_list.setPullLoadEnable(true);//可以上拉
                mPage = 1;
                loadData(mPage);
            }

            @Override
            public void onLoadMore() {
                isLoadMore = true;
                // The page is advanced before loading; if the query returns null, onPostExecute
                // rolls it back.
                mPage++;
                loadData(mPage);
            }
        });
    }

    /**
     * 控制fragment可见性的方法回调
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e(TAG, "class==>" + CLS_NAME + "; setUserVisibleHint==isVisibleToUser==>" + isVisibleToUser);

        // After setup, each time the fragment becomes visible both pulls are re-enabled and page 1
        // is reloaded.
        if (isVisibleToUser && init) {

            if (uphLv_off_record_list != null) {
                uphLv_off_record_list.setPullLoadEnable(true);//可以上拉
                uphLv_off_record_list.setPullRefreshEnable(true);//可下拉刷新
                Log.e(TAG, "class==>" + CLS_NAME + "; setUserVisibleHint===>恢复上下拉刷新");
            }
            mPage = 1;
            loadData(mPage);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only re-enables the pulls; no data is reloaded here.
        if (uphLv_off_record_list != null) {
            uphLv_off_record_list.setPullLoadEnable(true);//可以上拉
            uphLv_off_record_list.setPullRefreshEnable(true);//可下拉刷新
            Log.e(TAG, "class==>" + CLS_NAME + "; onResume===>恢复上下拉刷新");

        }
    }

    private void initValues() {
        // Without an attached activity the adapter is not created and init stays false, so
        // visibility changes will not trigger loads.
        if(getActivity() != null){
            mAdapter = new OffExerciseRecordListAdapter(getActivity(), mDataList);
            uphLv_off_record_list.setAdapter(mAdapter);
            mAdapter.setOnItemClickIf(this); //点击回调

            init = true;
        }
    }

    private void loadData(final int page) {
        if(getActivity() != null){
            try{
                showDialogLoading();
                // The query runs off the main thread; onPostExecute then updates the views back on
                // the main thread.
                new AsyncTask<Void, Void, List<OffExerciseRecord>>() {
                    @Override
                    protected List<OffExerciseRecord> doInBackground(Void... params) {
                        String userId = OfflineWorkConstants.getLastLoginId();

                        Log.e(TAG, "class==>" + CLS_NAME + "; userId==>数据库查询userId:" + userId);
                        // Receives the zero-based page index; for page 3 that is index 2.
                        List<OffExerciseRecord> result = OffExerciseRecordDBManager.queryOffRecord(userId, LIMIT, OFFSET, page - 1);//根据页码获取记录
                        return result;
                    }

                    @Override
                    protected void onPostExecute(List<OffExerciseRecord> result) {
                        super.onPostExecute(result);
                        // Page 1 replaces the accumulated rows; later pages append to them.
                        if (page == 1) {//刷新重置数据,加载时追加取回的数据
                            mRawDataList.clear();
                        }

                        if (result != null) {
                            Log.e(TAG, "class==>" + CLS_NAME + "; List<OffExerciseRecord> result==>数据库查询数量:" + result.size());

                            mRawDataList.addAll(result);

                            // There are no rows at all even after appending, so the empty view is
                            // shown and the adapter is left unchanged.
                            if (mRawDataList.size() == 0) {
                                mLoadFrameLayout.showEmptyView();

                                if (isLoadMore) {
                                    uphLv_off_record_list.stopLoadMore();//结束加载更多
                                    isLoadMore = false;
                                }
                            } else if (result.size() == 0 || result.size() < LIMIT) {//取回的数据不够分页pageSize数据量的情况
                                uphLv_off_record_list.setPullLoadEnable(false);//关闭上拉事件监听
                                if (result.size() > 0) {
                                    mDataList = GroupDataUtils.groupByTime(mRawDataList);//刷新、加载更多时重新分组
                                    mAdapter.setDataList(mDataList);
                                }
                                mLoadFrameLayout.showContentView();
                            } else {
                                mDataList = GroupDataUtils.groupByTime(mRawDataList);//刷新、加载更多时重新分组
                                mAdapter.setDataList(mDataList);

                                mLoadFrameLayout.showContentView();
                                if (isLoadMore) {
                                    uphLv_off_record_list.stopLoadMore();//结束加载更多
                                    isLoadMore = false;
                                }
                            }
                        } else {//查询结果为 null
                            Log.e(TAG, "class==>" + CLS_NAME + "; loadData==>数据库查询结果为 null");
                            // Undoes the increment from onLoadMore so the next pull retries the
                            // same page. With mPage 3 and a null result it drops back to 2, and
                            // the next load asks for 3 again. The page == mPage check skips this
                            // when a later load has already changed mPage.
                            if (page > 1 && page == mPage) {
                                mPage--;
                            }
                            // The error view appears only when nothing is shown yet; otherwise the
                            // rows already loaded stay visible.
                            if (mRawDataList.size() == 0) {
                                mLoadFrameLayout.showErrorView();
                            } else {
                                mLoadFrameLayout.showContentView();
                            }
                            if (isLoadMore) {
                                uphLv_off_record_list.stopLoadMore();//结束加载更多
                                isLoadMore = false;
                            }
                        }

                        // Runs after every branch above, so a pending refresh animation and the
                        // loading dialog are ended whatever the query returned.
                        if (isRefresh) {
                            uphLv_off_record_list.stopRefresh();//刷新完成
                            isRefresh = false;
                        }
                        hideProgressDialog();
                    }
                }.execute();
            } catch (Exception e){

            }

        }
    }

    @Override
    public void onItemClick(int section, int position) {
        try{
            if (getActivity() != null) {
                // section picks a time group in mDataList and position picks the record inside it;
                // an out-of-range index is caught and printed instead of crashing.
                GroupDataBean<OffExerciseRecord> gdb = mDataList.get(section);
                // Appending an empty string turns the id into its string form for the intent
                // extra.
                String offTestId = gdb.getItemData().get(position).getOffTestId() + "";
                startActivity(IntentUtils.buildIntent(getActivity(), OfflineExercisesResultActivity.class).putExtra("offTestId", offTestId));
            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

}
