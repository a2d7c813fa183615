/*
 * Shows a two-column pull-to-refresh grid of entries fetched page by page from
 * LiveApi.getLiveList, and opens XZBLivePlayerActivity for a tapped entry. The first page loads
 * lazily. onFirstLoad is called from both initValues and setUserVisibleHint, and it only goes
 * ahead once the grid is set up, the fragment is visible and mDataList is empty. A pull-down
 * reloads page 1, and a pull-up asks for mPage + 1 until a short page sets isEnd. Each result is
 * copied in an AsyncTask and merged into mDataList on the main thread. After that the adapter is
 * notified and the blank view is updated from the list size.
 */
package com.talletia.live.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.android.volley.DataError;
import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.talletia.iwork.framework.ui.view.BProgressPullToRefreshGridView;
import com.talletia.iwork.framework.ui.view.HeaderGridView;
import com.talletia.live.R;
import com.talletia.live.api.LiveApi;
import com.talletia.live.base.BaseFragment;
import com.talletia.live.entity.LiveListNewEntity;
import com.talletia.live.middleware.activity.XZBLivePlayerActivity;
import com.talletia.live.middleware.listener.LiveApiListener;
import com.talletia.live.ui.adapter.LivelistAdapter;
import com.talletia.live.utils.Constants;
import com.talletia.live.utils.NetUtilsLv;
import com.talletia.live.widget.BlankView;

import java.util.ArrayList;
import java.util.List;

public class PlaybackFragment extends BaseFragment {

    /**
     * Host activity, taken in onCreateView; initValues and loadData do nothing while it is null.
     */
    private Context mContext;

    private BProgressPullToRefreshGridView mPtr_gv;
    private View mBlankLayout;

    private LinearLayout mLl_loading_layout;
    private ImageView mIv_load_gif;

    /**
     * Backing list handed to the adapter; it is changed in place, and each change is followed by
     * notifyDataSetChanged.
     */
    private List<LiveListNewEntity.LiveListBean> mDataList = new ArrayList<>();
    private LivelistAdapter mAdapter;

    /**
     * Becomes true once the adapter is attached, so onFirstLoad cannot request data before the
     * grid exists.
     */
    private boolean isInit;
    /**
     * While true, the next result or error closes the loading dialog; after that it ends the
     * pull-to-refresh animation instead. The retry listener sets it back to true.
     */
    private boolean isInitLoad = true;
    /**
     * Last page number that loaded successfully; loadNextPage requests the one after it.
     */
    private int mPage = 1;
    /**
     * Page size sent with each request and also the end-of-list threshold: asking for 10 and
     * getting 7 sets isEnd.
     */
    private int mCount = 10;
    /**
     * Last value given to setUserVisibleHint.
     */
    private boolean isVisible = false;
    /**
     * Set by a page shorter than mCount, which makes a pull-up show a toast instead of loading; a
     * page-1 result clears it.
     */
    private boolean isEnd = false;
    /**
     * Set by a pull-down and cleared by a first-page result, which replaces the list.
     */
    private boolean isRefreshFromTop = false;

    /**
     * Time of the previous grid tap in milliseconds, zero before the first tap.
     */
    private long mLastClickTime = 0L;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        View view = inflater.inflate(R.layout.fragment_live_list_new, null);
        // Order matters: initValues attaches the adapter to mPtr_gv, which initView looks up.
        initView(view);
        initValues();
        return view;
    }

    private void initView(View view) {
        mLl_loading_layout = (LinearLayout) view.findViewById(R.id.ll_loading_layout);
        mIv_load_gif = (ImageView) view.findViewById(R.id.iv_loading_gif);

        mBlankLayout = view.findViewById(R.id.blankLayout);
        mPtr_gv = (BProgressPullToRefreshGridView) view.findViewById(R.id.ptr_gv);
        mPtr_gv.getRefreshableView().setNumColumns(2);
        // BOTH enables both the pull-down handler and the pull-up handler below.
        mPtr_gv.setMode(PullToRefreshBase.Mode.BOTH);
        mPtr_gv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<HeaderGridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<HeaderGridView> refreshView) {
                isRefreshFromTop = true;
                loadFirstPage();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<HeaderGridView> refreshView) {
                // At the end of the list no request is sent, so the refresh indicator has to be
                // closed here or it would stay visible.
                if (!isEnd) {
                    loadNextPage();
                } else {
                    Toast.makeText(mContext, R.string.all_data_loaded, Toast.LENGTH_SHORT).show();
                    mPtr_gv.onRefreshComplete();
                }
            }
        });
        mPtr_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap within 1000 ms of the previous tap is ignored, and the time is stored on
                // every tap, ignored or not. Taps at 0, 600 and 1200 ms open only the first one,
                // because each later tap is 600 ms after the one before it.
                if (0L == mLastClickTime || (System.currentTimeMillis() - mLastClickTime) > 1000) {
                    watchPlayback(position);
                }
                mLastClickTime = System.currentTimeMillis();
            }
        });
    }

    /**
     * Runs only with a context. It marks the fragment ready and tries the first load, which covers
     * the case where setUserVisibleHint(true) came before the view was created.
     */
    private void initValues() {
        if (mContext != null) {
            mAdapter = new LivelistAdapter(mContext, mDataList, 1);
            mPtr_gv.setAdapter(mAdapter);
            isInit = true;
            onFirstLoad();
        }
    }

    /**
     * Can be called before onCreateView; in that case isInit is still false, onFirstLoad does
     * nothing, and initValues tries again later.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisible = isVisibleToUser;
        onFirstLoad();
    }

    private void onFirstLoad() {
        // Requiring an empty list keeps repeated visibility changes from reloading data already
        // shown. While the list stays empty, each visible hint asks for page 1 again.
        if (mDataList != null && mDataList.size() == 0 && isInit && isVisible) {
            loadFirstPage();
        }
    }

    /**
     * Resets the blank view and, on the first load or after a retry, shows the loading dialog. An
     * exception from either is printed and the request is still sent.
     */
    private void loadFirstPage() {
        try {
            BlankView.setBlank(1, PlaybackFragment.class, true, mBlankLayout, onClickRetry);
            if (isInitLoad) {
                showDialogLoading();
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
        // mPage is left as is here; a successful result sets it from its page argument.
        loadData(1);
    }

    /**
     * Requests one page of type 1 for the current user, sending page, page size and type as
     * strings. A non-null result is copied off the main thread and merged. A null result only
     * closes the progress UI and refreshes the blank view. An error closes the progress UI and
     * picks a blank-view message.
     */
    private void loadData(final int page) {
        if (mContext != null) {
            String userId = LiveApi.build().getUserID();
            int type = 1;
            LiveApi.build().getLiveList(userId, ""+ page, ""+ mCount, ""+ type, new LiveApiListener<LiveListNewEntity>(mContext) {
                @Override
                public void onSuccess(final LiveListNewEntity result) {
                    if (result != null) {
                        NetUtilsLv.executeAsyncTask(new AsyncTask<Object, Object, List<LiveListNewEntity.LiveListBean>>() {
                            @Override
                            protected List<LiveListNewEntity.LiveListBean> doInBackground(Object... params) {
                                List<LiveListNewEntity.LiveListBean> temp = new ArrayList<LiveListNewEntity.LiveListBean>();
                                // A null or empty list yields an empty copy, which is shorter than
                                // mCount and so ends paging.
                                if (result.getLiveList() != null && !result.getLiveList().isEmpty()) {
                                    for (int i = 0; i < result.getLiveList().size(); i++) {
                                        temp.add(result.getLiveList().get(i));
                                    }
                                }
                                return temp;
                            }

                            @Override
                            protected void onPostExecute(List<LiveListNewEntity.LiveListBean> result) {
                                super.onPostExecute(result);
                                if (isInitLoad) {
                                    isInitLoad = false;
                                    hideProgressDialog();
                                } else {
                                    mPtr_gv.onRefreshComplete();
                                }
                                // A page-1 result replaces the list rather than appending to it,
                                // so a pull-down shows no duplicates and paging starts over.
                                if (page == 1) {
                                    isRefreshFromTop = false;
                                    isEnd = false;
                                    mDataList.clear();
                                }
                                // When the last page is exactly full, isEnd stays false; the next
                                // pull-up then receives an empty page, and that page sets it.
                                if (result.size() < mCount) {
                                    isEnd = true;
                                    Toast.makeText(mContext, R.string.all_data_loaded, Toast.LENGTH_SHORT).show();
                                }
                                // mPage moves only on success, so after a failed pull-up the next
                                // pull-up asks for the same page again.
                                mPage = page;
                                mDataList.addAll(result);
                                mAdapter.notifyDataSetChanged();
                                BlankView.setBlank(mDataList.size(), PlaybackFragment.class, true, mBlankLayout, onClickRetry);
                            }
                        });
                    } else {
                        // With a null result the list is left as it was.
                        if (isInitLoad) {
                            isInitLoad = false;
                            hideProgressDialog();
                        } else {
                            mPtr_gv.onRefreshComplete();
                        }
                        BlankView.setBlank(mDataList.size(), PlaybackFragment.class, true, mBlankLayout, onClickRetry);
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    super.onError(error);
                    if (isInitLoad) {
                        isInitLoad = false;
                        hideProgressDialog();
                    } else {
                        mPtr_gv.onRefreshComplete();
                    }
                    // Connectivity at the time of the error decides the toast and is passed on to
                    // the blank view.
                    boolean request = NetUtilsLv.isConnect(mContext);
                    // The toast appears only when offline and data is already on screen.
                    if (!request && !mDataList.isEmpty()) {
                        Toast.makeText(mContext, R.string.error_network_lv, Toast.LENGTH_SHORT).show();
                    }
                    // A DataError changes the blank view only for code F000001, using the
                    // server-error text; any other code leaves the view as it was. Other errors
                    // get the load-failure text and image. getActivity is checked first because
                    // getResources throws on a fragment that is not attached.
                    if (error instanceof DataError) {
                        if ("F000001".equals(((DataError) error).getErrorCode()) && getActivity() != null) {
                            BlankView.setBlank(mDataList.size(), LiveListFragment.class, request, mBlankLayout, onClickRetry, getResources().getString(R.string.server_error_tm));
                        }
                    } else if (getActivity() != null) {
                        BlankView.setBlank(mDataList.size(), LiveListFragment.class, request, mBlankLayout, onClickRetry, getResources().getString(R.string.error_load_data), R.drawable.live_course_load_fail);
                    }
                }
            });
        }
    }

    private void loadNextPage() {
        loadData(mPage + 1);
    }

    /**
     * Used by the blank view. Views tagged 7 or 8 do nothing; any other tag, or no tag, reloads
     * page 1 with the loading dialog.
     */
    View.OnClickListener onClickRetry = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int tag = -1;
            if (v.getTag() != null) {
                tag = (Integer) v.getTag();
            }
            switch(tag) {
                case 7:
                case 8:
                    break;
                default:
                    isInitLoad = true;
                    loadFirstPage();
                    break;
            }
        }
    };

    private void watchPlayback(int position) {
        try {
            String userImgPath = Constants.getUserImgPath();
            LiveListNewEntity.LiveListBean liveItem = mDataList.get(position);
            LiveListNewEntity.LiveListBean.TencentDataBean item = liveItem.getTencentData();
            if (getActivity() != null && liveItem != null && item != null) {
                String mPlayUrl = item.getPlayurl();
                if (!TextUtils.isEmpty(mPlayUrl) &&
                        (mPlayUrl.startsWith("http://") || mPlayUrl.startsWith("https://") || mPlayUrl.startsWith("rtmp://"))) {
                    Intent intent = new Intent(getActivity(), XZBLivePlayerActivity.class);
                    intent.putExtra("pusher_id", item.getUserid());
                    intent.putExtra("play_url", item.getPlayurl());
                    intent.putExtra("group_id", "");
                    intent.putExtra("play_type", 1);
                    // 头像地址
                    if (item.getUserinfo() != null) {
                        intent.putExtra("pusher_avatar", item.getUserinfo().getHeadpic());
                        intent.putExtra("pusher_name", item.getUserinfo().getNickname());
                    } else {
                        intent.putExtra("pusher_avatar", "");
                        intent.putExtra("pusher_name", "");
                    }
                    // 点赞总数.
                    intent.putExtra("heart_count", TextUtils.isEmpty(item.getLikecount()) ? "0" : item.getLikecount());
                    // 观看人数
                    intent.putExtra("member_count", TextUtils.isEmpty(item.getViewercount()) ? "0" : item.getViewercount());
                    // 视频fileid.
                    intent.putExtra("file_id", TextUtils.isEmpty(item.getFileid()) ? "" : item.getFileid());
                    // 直播标题.
                    intent.putExtra("room_title", TextUtils.isEmpty(item.getTitle()) ? "" : item.getTitle());
                    // 用户头像路径.
                    if (userImgPath == null) userImgPath = "";
                    intent.putExtra("user_headpic", userImgPath);
                    // 直播时间戳.
                    int mTimeStamp = 0;
                    if (!TextUtils.isEmpty(item.getTimestamp())) {
                        // A non-numeric timestamp throws NumberFormatException; the catch below
                        // prints it and the player is not started.
                        mTimeStamp = Integer.parseInt(item.getTimestamp());
                    }
                    intent.putExtra("timestamp", mTimeStamp);
                    // 用户昵称.
                    intent.putExtra("user_nick", Constants.getUserName());
                    startActivity(intent);
                } else {
                    Toast.makeText(getActivity().getApplicationContext(), R.string.notify_play_url_null, Toast.LENGTH_SHORT).show();
                }
            }
        } catch (Exception e) {
            // A position outside mDataList, or any other exception while building the intent, ends
            // up here and nothing is started.
            e.printStackTrace();
        }
    }
}
