/*
 * Lists the textbooks that can be downloaded for offline use in a six-column pull-to-refresh grid
 * and keeps the grid in step with DownLoadMgr. When the network is up, a load asks the server for
 * the whole list. Each returned item is saved to the local book table under the last login id, and
 * the grid is then rebuilt from that table through loadTextbookDownloadList and sortList. sortList
 * orders books as downloaded, unfinished, then not started. With no network, a null reply or a
 * request error, the local table alone supplies the list. The fragment registers as the download
 * listener while its view exists and redraws the grid on each task callback.
 */
package com.talletia.offlineWork.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talletia.homework.R;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.base.BaseFragment;
import com.talletia.iwork.framework.ui.view.BProgressPullToRefreshGridView;
import com.talletia.iwork.framework.ui.view.HeaderGridView;
import com.talletia.iwork.framework.ui.view.LoadFrameLayout;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.offlineWork.OfflineWorkConstants;
import com.talletia.offlineWork.api.OfflineWorkApi;
import com.talletia.offlineWork.api.entity.OffLineTextBookInfo;
import com.talletia.offlineWork.api.entity.TextbookDownloadListEntity;
import com.talletia.offlineWork.db.dbManager.DownloadDBManager;
import com.talletia.offlineWork.db.dbManager.OfflineBookDBManager;
import com.talletia.offlineWork.download.DownLoadMgr;
import com.talletia.offlineWork.download.DownloadTask;
import com.talletia.offlineWork.download.entity.DownLoadInfo;
import com.talletia.offlineWork.ui.OfflineCatalogActivity;
import com.talletia.offlineWork.ui.adapter.TextbookDownloadListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName:TextbookDownloadFragment
 * @Description:教材下载列表Fragment
 */
public class TextbookDownloadFragment extends BaseFragment implements DownLoadMgr.OnDownLoadMgrListener {
    /**
     * Set to the host activity in onCreateView; loadData returns at once while it is null.
     */
    private Context mContext;
    private LoadFrameLayout mLoadFrameLayout;
    private BProgressPullToRefreshGridView mPtr_gv;


    /**
     * Set once a reply holds fewer than mCount items; pull-up then shows the all-loaded message
     * instead of requesting, until a pull-down resets it.
     */
    private boolean isEnd = false;
    /**
     * True between a pull-down and its reply; on a request error it decides whether the shown
     * items are dropped.
     */
    private boolean isRefreshFromTop = false;
    /**
     * Page last asked for; loadData stores it after each reply, success or error, and loadNextPage
     * asks for one more.
     */
    private int mPage = 1;
    /**
     * Threshold for isEnd: a reply of 7 books is below 10, so isEnd becomes true.
     */
    private int mCount = 10;
    private TextbookDownloadListAdapter mAdapter;
    /**
     * Backing list of the grid and the list passed to the adapter in initValues; it is cleared and
     * refilled in place, never reassigned, and item clicks index into it by position.
     */
    private List<OffLineTextBookInfo> mDataList = new ArrayList<>();
    /**
     * Read once from the stored first_offline_work flag in initValues; it picks which empty-list
     * message is shown.
     */
    private boolean isFirstUse = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View v = inflater.inflate(R.layout.fragment_textbook_download_list, null);
        // Registered here and cleared in onDestroyView, so download callbacks reach this fragment
        // only while its view exists.
        DownLoadMgr.mgr(getContext()).setOnDownLoadMgrListener(this);
        initView(v);
        initValues();
        return v;
    }

    @Override
    public void onDestroyView() {
        DownLoadMgr.mgr(getContext()).setOnDownLoadMgrListener(null);
        super.onDestroyView();
    }

    private void initView(View v) {
        mLoadFrameLayout = (LoadFrameLayout) v.findViewById(R.id.loadFrameLayout);
        mPtr_gv = (BProgressPullToRefreshGridView) v.findViewById(R.id.textbook_download_list);
        mPtr_gv.getRefreshableView().setNumColumns(6);
        // BOTH enables pull-down to reload the first page and pull-up to ask for the next one.
        mPtr_gv.setMode(PullToRefreshBase.Mode.BOTH);
        mPtr_gv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<HeaderGridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<HeaderGridView> refreshView) {
                isEnd = false;
                isRefreshFromTop = true;
                loadFirstPage();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<HeaderGridView> refreshView) {
                if (!isEnd) {
                    loadNextPage();
                } else {
                    // Ends the pull-up spinner right away, since no request will be made.
                    mPtr_gv.onRefreshComplete();
                    mLoadFrameLayout.showErrorView(R.string.off_all_data_loaded);
                }
            }
        });
        mPtr_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                OffLineTextBookInfo data = mDataList.get(position);
                DownloadTask dt = DownLoadMgr.mgr(getActivity()).getTask(data.getFILEID());
                // A book whose task has finished opens its catalog; anything else, including a
                // book with no task, is handed to the adapter's own click handling.
                if (dt != null && dt.getDownLoadInfo().getStatus() == DownloadTask.DOWNLOAD_STATUS_SUCCESS) {
                    Intent intent = new Intent(getActivity(), OfflineCatalogActivity.class);
                    intent.putExtra("textId", data.getTEXT_ID() );
                    intent.putExtra("textName", data.getTEXT_NAME());
                    // A missing subject id is sent as an empty string rather than null.
                    intent.putExtra("subjectId", data.getSUBJECTID() != null ? data.getSUBJECTID() : "");
                    getActivity().startActivity(intent);
                } else {
                    mAdapter.onItemClick(position);
                }
            }
        });
    }

    private void loadFirstPage() {
        // Reset to 1 so that loadData stores page 1 when the reply arrives.
        mPage = 1;
        loadData(mPage);
    }

    private void loadData(final int page) {
        if (mContext == null) {
            return;
        }
        // Offline, the grid is built only from the local table.
        if (!NetUtils.isNetworkAvailable(mContext)) {
            loadTextbookDownloadList();
            return;
        }
        mLoadFrameLayout.showLoadingView();
        OfflineWorkApi.build().getTextbookDownloadList(new ApiListener<TextbookDownloadListEntity>(mContext) {
            @Override
            public void onSuccess(final TextbookDownloadListEntity result) {
                if (result == null) { // 出现异常
                    // A null reply shows the network view and still falls back to the local table.
                    mPtr_gv.onRefreshComplete();
                    mLoadFrameLayout.showNetWorkView(onClickRetry);
                    loadTextbookDownloadList();
                    return;
                }
                // Saving runs off the main thread; temp holds the reply's own objects, so they
                // carry the login id set below.
                new AsyncTask<Object, Object, ArrayList<OffLineTextBookInfo>>() {
                    @Override
                    protected ArrayList<OffLineTextBookInfo> doInBackground(Object... params) {
                        ArrayList<OffLineTextBookInfo> temp = new ArrayList<OffLineTextBookInfo>();
                        if (result.getList() != null) {
                            for (int i = 0; i < result.getList().size(); i++) {
                                temp.add(result.getList().get(i));
                                OffLineTextBookInfo otb = result.getList().get(i);
                                // Each book is stamped with the last login id, the same id
                                // loadTextbookDownloadList passes to its query.
                                otb.setLOGIN_USERID(OfflineWorkConstants.getLastLoginId());
                                OfflineBookDBManager.saveOrUpdateOffLineTextBookInfo(otb);
                            }
                        }
                        return temp;
                    }

                    @Override
                    protected void onPostExecute(ArrayList<OffLineTextBookInfo> result) {
                        super.onPostExecute(result);
                        mPtr_gv.onRefreshComplete();
                        // The old list is cleared only once the new reply arrives, so pull-down
                        // keeps the current items on screen until then. The request takes no page
                        // and the reply is the whole list, so it replaces the list on every load.
                        isRefreshFromTop = false;
                        mDataList.clear();
                        if (result.size() < mCount) {
                            isEnd = true;
                            mLoadFrameLayout.showErrorView(R.string.off_all_data_loaded);
                        }
                        mPage = page;
                        mDataList.addAll(result);
                        // The server items now in mDataList are merged with the local table and
                        // sorted before being shown.
                        loadTextbookDownloadList();
                    }
                }.execute();
            }

            @Override
            public void onError(VolleyError error) {
                // The generic error view is replaced by the network view when the connection is
                // down; either may be replaced by content after the local load.
                mLoadFrameLayout.showErrorView();
                mPtr_gv.onRefreshComplete();
                boolean request = NetUtils.isNetworkAvailable(mContext);
                if (!request) {
                    mLoadFrameLayout.showNetWorkView(onClickRetry);
                }
                // Only a failed pull-down drops the old items; a failed pull-up keeps what is
                // shown.
                if (isRefreshFromTop) {
                    isRefreshFromTop = false;
                    mDataList.clear();
                }
                // mPage takes the requested page on failure as well.
                mPage = page;
                mAdapter.notifyDataSetChanged();
                loadTextbookDownloadList();
            }
        });
    }

    //从数据库中获取教材列表
    private void loadTextbookDownloadList() {
        // Reads the current user's books from the local table off the main thread, merges them
        // into mDataList through sortList, and then shows either content or an empty-state
        // message.
        new AsyncTask<Object, Object, Object>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mLoadFrameLayout.showLoadingView();
            }

            @Override
            protected Object doInBackground(Object... params) {
                //查询数据库保存的数据
               return OfflineBookDBManager.queryAllTextBookListByUser(OfflineWorkConstants.getLastLoginId());
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void onPostExecute(Object result) {
                super.onPostExecute(result);
                // A null query result leaves mDataList unchanged.
                if (result != null && mDataList != null) {
                    sortList((List<OffLineTextBookInfo>) result);
                }
                mPtr_gv.onRefreshComplete();
                // An empty-state message is set first on every run; it stays only if the list is
                // empty, because content replaces it below when items exist.
                if (isFirstUse) {
                    mLoadFrameLayout.showErrorView(R.string.offline_data_null);
                    // The stored flag is cleared, but isFirstUse is read only in initValues, so
                    // the first-use message stays for this fragment's lifetime.
                    Remember.putBoolean("first_offline_work", false);
                } else {
                    mLoadFrameLayout.showErrorView(R.string.net_ok_offline_data_null);
                }
                if (mDataList.size() > 0) {
                    mAdapter.notifyDataSetChanged();
                    mLoadFrameLayout.showContentView();
                }
            }

        }.execute();
    }

    /**
     * Splits mDataList into three groups by the download record of each book's file id, then
     * refills mDataList as downloaded, unfinished, and not started, keeping list order within each
     * group.
     */
    private void sortList(List<OffLineTextBookInfo> dblist) {
        List<OffLineTextBookInfo> dlist = new ArrayList<OffLineTextBookInfo>();
        List<OffLineTextBookInfo> dinglist = new ArrayList<OffLineTextBookInfo>();
        List<OffLineTextBookInfo> udlist = new ArrayList<OffLineTextBookInfo>();
        // With no server items, for example offline, the local rows become the whole list;
        // otherwise only server books are kept, and local-only rows are left out.
        if (mDataList.size() == 0) {
            mDataList.addAll(dblist);
        }
        for (OffLineTextBookInfo ob : mDataList) {
            boolean isAdd = false;
            for (OffLineTextBookInfo dbob : dblist) {
                // Books are matched by TEXT_ID and a match keeps the local copy; two local rows
                // with the same TEXT_ID add that book twice.
                if (ob.getTEXT_ID().equals(dbob.getTEXT_ID())) {
                    DownLoadInfo downLoadInfo = DownloadDBManager.getDownLoadInfoByUrl(dbob.getFILEID());
                    if (downLoadInfo != null && downLoadInfo.getStatus() != null
                      && downLoadInfo.getStatus() == DownloadTask.DOWNLOAD_STATUS_SUCCESS) {//成功
                        isAdd = true;
                        dlist.add(dbob);
                    } else if (downLoadInfo != null && downLoadInfo.getStatus() != null
                      && downLoadInfo.getStatus() != DownloadTask.DOWNLOAD_STATUS_IMPORT
                      ) {//未完成
                        // Any non-null status other than success and import counts as unfinished.
                        isAdd = true;
                        dinglist.add(dbob);
                    } else {//未开始
                        // Reached when there is no record, no status, or the import status.
                        isAdd = true;
                        udlist.add(dbob);
                        // So a record stored with the import status is rewritten as a failure and
                        // saved back, provided the two status values differ.
                        if (downLoadInfo != null && downLoadInfo.getStatus() != null &&
                          downLoadInfo.getStatus() != DownloadTask.DOWNLOAD_STATUS_FAILURE) {
                            downLoadInfo.setStatus(DownloadTask.DOWNLOAD_STATUS_FAILURE);
                            DownloadDBManager.updateDownLoadInfo(downLoadInfo);
                        }
                    }
                }
            }
            // A server book with no local row joins the not-started group as the server copy.
            if (!isAdd) {
                udlist.add(ob);
            }
        }
        // Example: the server sends A, B, C; local rows show C succeeded and A with another
        // non-import status; the result is C, A, B.
        mDataList.clear();
        mDataList.addAll(dlist);
        mDataList.addAll(dinglist);
        mDataList.addAll(udlist);
    }

    private void loadNextPage() {
        // Asks for one past the last stored page.
        loadData(mPage + 1);
    }

    private void initValues() {
         isFirstUse = Remember.getBoolean("first_offline_work", true);
        // Without a context nothing is bound or loaded.
        if (mContext != null) {
            mAdapter = new TextbookDownloadListAdapter(mContext, mDataList);
            mPtr_gv.setAdapter(mAdapter);
            loadFirstPage();
        }
    }

    View.OnClickListener onClickRetry = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // A view without a tag counts as -1 and reloads; tags 7 and 8 do nothing.
            int tag = v.getTag() != null ? (Integer) v.getTag() : -1;
            switch (tag) {
                case 7:
                case 8:
                    break;
                default:
                    loadFirstPage();
                    break;
            }
        }
    };

    @Override
    public void onTaskStart(DownloadTask task) {
        // Each download callback redraws the grid from the current list.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTaskRuning(DownloadTask task) {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTaskPause(DownloadTask task) {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTaskComplite(DownloadTask task) {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTaskFailure(DownloadTask task) {
        mAdapter.notifyDataSetChanged();
        // The toast is skipped once the fragment is detached from its activity.
        if (getActivity() != null) {
            Toast.makeText(getActivity(), R.string.offline_download_error, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onTaskCancel(DownloadTask task) {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onTaskImport(DownloadTask task) {
        mAdapter.notifyDataSetChanged();
    }
}
