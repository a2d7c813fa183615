/*
 * Shows live sessions in a two-column pull-to-refresh grid, loaded page by page from LiveApi, and
 * opens a live room when an item is tapped. loadFirstPage and loadNextPage both go through
 * loadData, whose reply is copied on a background task and then cleared or appended into
 * mDataList, the list the adapter was built over. isInitLoad decides whether a load ends by hiding
 * the loading dialog or by completing the pull indicator, and isEnd stops further paging. A tap
 * stores liveItem, then either goes straight to changeUserName or first logs in through
 * TCLoginMgr, whose onSuccess leads to changeUserName and finally gotoLiveActivity, which chooses
 * a player or a screen-record activity by user type.
 */
package com.talletia.live.ui.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;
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
import com.tencent.qcloud.xiaozhibo.common.utils.TCUtils;
import com.tencent.qcloud.xiaozhibo.login.TCLoginMgr;
import com.tencent.qcloud.xiaozhibo.userinfo.ITCUserInfoMgrListener;
import com.tencent.qcloud.xiaozhibo.userinfo.TCUserInfoMgr;
import com.talletia.iwork.framework.ui.view.BProgressPullToRefreshGridView;
import com.talletia.iwork.framework.ui.view.HeaderGridView;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.live.R;
import com.talletia.live.api.LiveApi;
import com.talletia.live.api.LiveConfig;
import com.talletia.live.base.BaseFragment;
import com.talletia.live.entity.LiveListNewEntity;
import com.talletia.live.middleware.activity.XZBLinkMicLivePlayActivity;
import com.talletia.live.middleware.activity.XZBLinkMicScreenRecordActivity;
import com.talletia.live.middleware.listener.LiveApiListener;
import com.talletia.live.ui.adapter.LivelistAdapter;
import com.talletia.live.utils.Constants;
import com.talletia.live.utils.NetUtilsLv;
import com.talletia.live.utils.ToastUtilsLv;
import com.talletia.live.widget.BlankView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Receives login results from TCLoginMgr through onSuccess and onFailure; the callback is
 * registered in loginXiaoZhiBo and onResume and removed in onPause.
 */
public class LiveListFragment extends BaseFragment implements TCLoginMgr.TCLoginCallback {

    private final static String TAG = LiveListFragment.class.getSimpleName();

    private BProgressPullToRefreshGridView mPtr_gv;
    private LivelistAdapter mAdapter;
    private boolean isLiving = false;
    /**
     * The adapter holds this same list instance, so every change is made in place and followed by
     * notifyDataSetChanged instead of replacing the list.
     */
    private List<LiveListNewEntity.LiveListBean> mDataList = new ArrayList<>();

    /**
     * True while the next load should end by hiding the full-screen loading dialog; every finished
     * load sets it to false, and retry sets it back to true.
     */
    private boolean isInitLoad = true;
    /**
     * Last page number that loaded successfully; pull-up requests mPage + 1, so a failed next-page
     * request is tried again with the same number.
     */
    private int mPage = 1;
    /**
     * Page size sent to the server and also the end-of-data threshold: a reply with fewer rows
     * than this sets isEnd.
     */
    private int mCount = 10;
    /**
     * onFirstLoad needs both isVisible and isInit to be true, so the first request waits for the
     * view to exist and the page to be shown.
     */
    private boolean isVisible;
    private boolean isInit;
    private boolean isEnd = false;
    private boolean isRefreshFromTop = false;
    private Context mContext;
    private static final String LIVE_START = "0";
    private static final String LIVE_END = "1";

    /**
     * Set when a tap had to start a login first, so that once the nickname is set the chosen room
     * opens without a second tap.
     */
    private boolean autoJumpRecord = false;
    private boolean userNameInited = false;
    /**
     * Item chosen by the last accepted tap; gotoLiveActivity reads it later, after login and
     * nickname calls that may be asynchronous.
     */
    private LiveListNewEntity.LiveListBean liveItem;
    private LinearLayout mLl_loading_layout;
    private ImageView mIv_load_gif;
    private View mBlankLayout;

    private TCLoginMgr mTCLoginMgr;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The context is captured before initValues, which does nothing at all, including the
        // adapter setup and the first load, when it is null.
        mContext = getActivity();
        View v = inflater.inflate(R.layout.fragment_live_list_new, null);
        initView(v);
        // initView must run first because initValues attaches the adapter to the grid that
        // initView looks up.
        initValues();
        checkPublishPermission();
        return v;
    }

    private void initView(View v) {
        mLl_loading_layout = (LinearLayout) v.findViewById(R.id.ll_loading_layout);
        mIv_load_gif = (ImageView) v.findViewById(R.id.iv_loading_gif);
        mBlankLayout = v.findViewById(R.id.blankLayout);
        mPtr_gv = (BProgressPullToRefreshGridView) v.findViewById(R.id.ptr_gv);
        mPtr_gv.getRefreshableView().setNumColumns(2);
        // Mode.BOTH turns on both gestures: pulling down reloads page 1, and pulling up requests
        // the next page.
        mPtr_gv.setMode(PullToRefreshBase.Mode.BOTH);
        mPtr_gv.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<HeaderGridView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<HeaderGridView> refreshView) {
                Log.e("Mine","onPullDownToRefresh==>");
                // Clearing isEnd lets paging resume after a reload, even if an earlier short page
                // had stopped it.
                isEnd = false;
                isRefreshFromTop = true;
                loadFirstPage();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<HeaderGridView> refreshView) {
                Log.e("Mine","onPullUpToRefresh==>");
                if (!isEnd) {
                    loadNextPage();
                } else {
                    // No request is made here, so the pull indicator has to be completed by hand
                    // or it would keep spinning.
                    mPtr_gv.onRefreshComplete();
                    Toast.makeText(mContext, R.string.all_data_loaded, Toast.LENGTH_SHORT).show();
                }
            }
        });
        mPtr_gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int position,
                                    long arg3) {
                // Taps within 1000 ms of the previous tap are ignored, and the timestamp is
                // updated even for ignored taps; for example, with taps at t, t+800 and t+1700
                // only the first opens a room, since each later gap from the previous tap is at
                // most 1000 ms.
                if(0==mLastClickTime || System.currentTimeMillis()-mLastClickTime >1000){
                    goIntoLivingRoom(position);
                }
                mLastClickTime = System.currentTimeMillis();
            }
        });
    }

    private void initValues() {
        if (mContext != null) {
            mAdapter = new LivelistAdapter(mContext, mDataList,0);
            mPtr_gv.setAdapter(mAdapter);
            // isInit is set before onFirstLoad, so if the page is already visible the first load
            // starts here; otherwise it waits for setUserVisibleHint.
            isInit = true;
            onFirstLoad();
            // Logging in early lets a later tap skip the login and go straight to changeUserName
            // once the remembered flag is set.
            loginXiaoZhiBo();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // This can be called before onCreateView; isInit is then still false, so onFirstLoad
        // returns and initValues starts the load instead.
        isVisible = isVisibleToUser;
        onFirstLoad();
    }

    private void onFirstLoad() {
        if (mDataList != null) {
            // Once the list has rows, later visibility changes never reload it; only pull-down and
            // retry fetch page 1 again.
            if (mDataList.size() != 0) {
                return;
            }
            if (!isInit || !isVisible) {
                return;
            }
            loadFirstPage();
        }
    }

    /**
     * Only loads with isInitLoad set show the dialog, because a pull-down load already has the
     * pull indicator; a failure while showing the dialog is caught so the request is still sent.
     */
    private void loadFirstPage() {
        try {
            if (isInitLoad) {
                showDialogLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        loadData(1);
    }

    /**
     * Each path below that ends a load first closes the indicator the same way, hiding the dialog
     * if isInitLoad or else completing the pull, and then lets BlankView.setBlank decide from the
     * list size whether the blank layout shows.
     */
    private void loadData(final int page) {
        // Without a connection no request is made, and the shown indicator is dismissed at once.
        if (mContext != null && !NetUtilsLv.isConnect(mContext)) {
            if (isInitLoad) {
                hideProgressDialog();
                isInitLoad = false;
            } else {
                mPtr_gv.onRefreshComplete();
            }
            BlankView.setBlank(mDataList.size(), LiveListFragment.class, false, mBlankLayout, onClickRetry);
        } else if (mContext != null) {
            int type = 0;
            // The page number, page size and a type that is always 0 are sent as strings, along
            // with the current user id.
            LiveApi.build().getLiveList(Constants.getUserId(), page + "", mCount + "", type + "", new LiveApiListener<LiveListNewEntity>(mContext) {
                @Override
                public void onSuccess(final LiveListNewEntity result) {
                    if (result != null) {
                        // The background task copies the reply into a new list, which stays empty
                        // when the server sent a null or empty list, so onPostExecute always
                        // receives a non-null list.
                        NetUtilsLv.executeAsyncTask(new AsyncTask<Object, Object, List<LiveListNewEntity.LiveListBean>>() {

                            @Override
                            protected List<LiveListNewEntity.LiveListBean> doInBackground(Object... params) {
                                List<LiveListNewEntity.LiveListBean> temp = new ArrayList<>();
                                if (result.getLiveList() == null || result.getLiveList().isEmpty()) {
                                    // 加载完成
                                } else {
                                    // 不为空
                                    for (int i = 0; i < result.getLiveList().size(); i++) {
                                        temp.add(result.getLiveList().get(i));
                                    }
                                }
                                return temp;
                            }

                            @Override
                            protected void onPostExecute(List<LiveListNewEntity.LiveListBean> result) {
                                super.onPostExecute(result);
                                // The old rows are cleared only here, after a first-page reply
                                // arrives, so the grid keeps its old contents until new data is
                                // ready. Other loads append to mDataList.
                                if(page == 1){
                                    isRefreshFromTop = false;
                                    mDataList.clear();
                                }
                                // For example, with mCount 10, a page 3 reply of 4 rows sets
                                // isEnd, and the next pull-up only shows the toast; an empty first
                                // page does the same.
                                if(result.size()<mCount){//当前返回数据少于每页条数，则不再翻页
                                    isEnd = true;
                                    Toast.makeText(mContext, R.string.all_data_loaded, Toast.LENGTH_SHORT).show();
                                }
                                // mPage changes only here, on success, so errors and null replies
                                // leave the next page number unchanged.
                                mPage = page;
                                mDataList.addAll(result);
                                mAdapter.notifyDataSetChanged();
                                if (isInitLoad) {
                                    hideProgressDialog();
                                    isInitLoad = false;
                                } else {
                                    mPtr_gv.onRefreshComplete();
                                }
                                BlankView.setBlank(mDataList.size(), LiveListFragment.class,true, mBlankLayout, onClickRetry);

                            }
                        });


                    } else {
                        // A null reply leaves mDataList untouched and only ends the indicator and
                        // refreshes the blank layout.
                        if (isInitLoad) {
                            hideProgressDialog();
                            isInitLoad = false;
                        } else {
                            mPtr_gv.onRefreshComplete();
                        }
                        BlankView.setBlank(mDataList.size(), LiveListFragment.class,true, mBlankLayout, onClickRetry);
                    }
                }

                @Override
                public void onError(VolleyError error) {
                    super.onError(error);
                    if (isInitLoad) {
                        hideProgressDialog();
                        isInitLoad = false;
                    } else {
                        mPtr_gv.onRefreshComplete();
                    }
                    // Connectivity is checked again at failure time; the network toast shows only
                    // when offline and rows are already listed, since an empty list already shows
                    // the blank layout.
                    boolean request = NetUtilsLv.isConnect(mContext);
                    if (!request && !mDataList.isEmpty()) {//首页加载不提示
                        Toast.makeText(mContext, R.string.error_network_lv, Toast.LENGTH_SHORT).show();
                    }
                    // A DataError with the code "F000001" shows the server-error text, while any
                    // other DataError code leaves the blank layout as it was; every other error
                    // shows the generic load-failure text and image.
                    if(error instanceof DataError){
                        String tokenErrorCode = ((DataError) error).getErrorCode();
                        if("F000001".equals(tokenErrorCode) && getActivity()!=null){
                            BlankView.setBlank(mDataList.size(),LiveListFragment.class,request, mBlankLayout, onClickRetry, getResources().getString(R.string.server_error_tm));
                        }
                    }else {
                        Log.e("Mine","getActivity==>"+getActivity());
                        // getResources throws when the fragment is no longer attached, so both
                        // messages are set only while getActivity is non-null.
                        if(getActivity()!=null){
                            BlankView.setBlank(mDataList.size(), LiveListFragment.class, request, mBlankLayout, onClickRetry, getResources().getString(R.string.error_load_data), R.drawable.live_course_load_fail);
                        }
                    }
                }
            });
        }
    }

    private void loadNextPage() {
        loadData(mPage + 1);
    }

    private long mLastClickTime = 0;
    private void goIntoLivingRoom(int position) {
        // Positions outside the list are dropped, which also covers a tap before any data has
        // loaded.
        if (mDataList == null || mDataList.size() <= 0) {
            return;
        }
        if (position < 0 || position > mDataList.size() - 1) {
            return;
        }
        Log.e("TAG", "goIntoLivingRoom======");
        liveItem = mDataList.get(position);
        Log.e("TAG", "goIntoLivingRoom PREFERENCE_KEY_LIVE_LOGIN======" + Remember.getBoolean(Constants.PREFERENCE_KEY_LIVE_LOGIN, false));
        // The remembered flag is written in onSuccess after a login; when it is set the login is
        // skipped and the flow continues with changeUserName.
        if (Remember.getBoolean(Constants.PREFERENCE_KEY_LIVE_LOGIN, false)) {
            changeUserName();
        } else {
            // The flag is set before the login starts so that onSuccess, through changeUserName,
            // opens the room stored in liveItem.
            autoJumpRecord = true;
            loginXiaoZhiBo();
        }
    }

    private void loginXiaoZhiBo() {
        Log.e(TAG, "loginXiaoZhiBo=================");
        try {
            mTCLoginMgr = TCLoginMgr.getInstance();
            // Nothing is attempted offline; the callback is registered before any login call so
            // that the result reaches onSuccess or onFailure.
            if (TCUtils.isNetworkAvailable(getActivity())) {
                Log.e(TAG, "isNetworkAvailable=================");
                mTCLoginMgr.setTCLoginCallback(this);

                if (!TCLoginMgr.getInstance().checkCacheAndLogin()) {//检查sdk是否有缓存登录用户，如果没有进行游客登录
                    mTCLoginMgr.guestLogin();
                    Log.e(TAG, "loginXiaoZhiBo guestLogin()====");
                    // After a guest login the nickname has to be set again, so the next
                    // changeUserName call repeats setUserNickName.
                    userNameInited = false;
                }

            }
        } catch (Exception e1) {
            // Any failure while logging in is only logged, and no callback toast follows it.
            e1.printStackTrace();
            Log.e(TAG, "loginXiaoZhiBo Exception"+e1.getMessage());
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // The login callback is attached again on resume and removed in onPause, so login results
        // are handled only while the fragment is resumed.
        mTCLoginMgr.setTCLoginCallback(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        mTCLoginMgr.removeTCLoginCallback();
    }

    /**
     * On API 23 and above, collects whichever of storage, camera and phone-state permissions are
     * not yet granted and requests them together with request code 2; it returns false only when
     * such a request was issued.
     */
    private boolean checkPublishPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(getActivity(),
                        permissions.toArray(new String[0]),
                        2);
                return false;
            }
        }
        return true;
    }

    /**
     * Returns true only on API 21 and above; gotoLiveActivity shows a version-too-low toast
     * instead of opening the screen-record activity when this is false.
     */
    private boolean checkScrRecordPermission(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            return true;
        }else{
            return false;
        }
    }

    @Override
    public void onSuccess() {
        try {
            Log.e(TAG, "loginXiaoZhiBo  onSuccess=================");
            // The user id comes from the last login's identifier; the result of setUserId is only
            // reported by a toast on error and is not waited for before the lines below run.
            TCUserInfoMgr.getInstance().setUserId(mTCLoginMgr.getLastUserInfo().identifier, new ITCUserInfoMgrListener() {
                @Override
                public void OnQueryUserInfo(int error, String errorMsg) {

                }
                @Override
                public void OnSetUserInfo(int error, String errorMsg) {
                    Log.e(TAG, "OnSetUserInfo setUserId=================error"+error);
                    if (error != 0) {
                        if (getActivity() != null)
                            Toast.makeText(getActivity(),
                                    getString(R.string.notify_zb_set_userid_error) + errorMsg,
                                    Toast.LENGTH_LONG).show();
                    }

                }
            });
            // Storing this flag makes later taps skip loginXiaoZhiBo and call changeUserName
            // directly.
            Remember.putBoolean(Constants.PREFERENCE_KEY_LIVE_LOGIN, true);
            Log.e(TAG, "onSuccess=================TCUserInfoMgr.getInstance().getUserId()"+TCUserInfoMgr.getInstance().getUserId());
            changeUserName();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        Log.e(TAG, "loginXiaoZhiBo onFailure=======code"+code+"==========msg"+msg);
        // The toast needs an attached activity; nothing else is reset on failure.
        if(getActivity() != null){
            Toast.makeText(getActivity(), R.string.notify_init_live_failed, Toast.LENGTH_SHORT).show();
        }
    }

    private void changeUserName() {
        Log.e(TAG, "changeUserName userNameInited======" + userNameInited);
        // The nickname is set once per login; after success userNameInited is true and later calls
        // go straight to gotoLiveActivity. A call with autoJumpRecord false, such as the one after
        // the early login in initValues, only sets the nickname and does not open a room.
        if (!userNameInited) {
            final String nikeName = Constants.getUserName();
            TCUserInfoMgr.getInstance().setUserNickName(nikeName, new ITCUserInfoMgrListener() {
                @Override
                public void OnSetUserInfo(int error, String errorMsg) {
                    if (error != 0) {
                        Toast.makeText(getActivity(), R.string.notify_init_live_failed, Toast.LENGTH_SHORT).show();
                    } else {
                        try {
                            Log.e(TAG, "OnSetUserInfo onSuccess===============setUserNickName=" + nikeName + "  " + TCUserInfoMgr.getInstance().getNickname());
                            userNameInited = true;
                            if (autoJumpRecord) {
                                gotoLiveActivity();
                            }
                            // autoJumpRecord is cleared only after a successful nickname set,
                            // whether or not a room was opened.
                            autoJumpRecord = false;
                        } catch (Exception e) {
                            Log.e(TAG, "Exception =" + e.getMessage());
                        }

                    }
                }

                @Override
                public void OnQueryUserInfo(int error, String errorMsg) {
                    Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            gotoLiveActivity();
        }
    }

    private void gotoLiveActivity() {
        try {
            Log.e(TAG, "gotoLiveActivity======");
            String userType = Constants.getUserType();
            Constants.getUserImgPath();
            // Both data blocks come from the item chosen by the last tap; liveState falls back to
            // "0" when the edu data or its state is missing.
            LiveListNewEntity.LiveListBean.TencentDataBean item = liveItem.getTencentData();
            LiveListNewEntity.LiveListBean.EduDataBean eItme = liveItem.getEduData();
            String liveState = "0";
            if(eItme != null && eItme.getLiveState()!=null)
                liveState = eItme.getLiveState();

            // User type "00" either shows the to_live toast when liveState is "0" or opens the
            // player, which also requires the Tencent data; types "01" and "11" open the
            // screen-record activity, and any other type does nothing.
            if ("00".equals(userType)) {
                if("0".equals(liveState)){
                    if (mContext != null) {
                        ToastUtilsLv.showShort(mContext, R.string.to_live);
                    }
                }else if (item != null) {
                    //观众
                    Intent intent = new Intent(getActivity(), XZBLinkMicLivePlayActivity.class);
                    intent.putExtra("pusher_id",item.getUserid());
                    intent.putExtra("play_url",item.getPlayurl());
                    intent.putExtra("group_id",item.getGroupid());
                    intent.putExtra("play_type",0);
                    // The pusher name comes from the Tencent user info nickname and falls back to
                    // the edu teacher name when it is empty.
                    String pusherName = "";
                    if (item != null && item.getUserinfo() != null && item.getUserinfo().getNickname() != null) {
                        pusherName = item.getUserinfo().getNickname();
                    }
                    if (TextUtils.isEmpty(pusherName) && eItme != null) {
                        pusherName = eItme.getTeacherName();
                    }
                    intent.putExtra("pusher_name", pusherName);
                    intent.putExtra("heart_count",item.getLikecount());
                    intent.putExtra("member_count",item.getViewercount());
                    intent.putExtra("file_id",item.getFileid());
                    intent.putExtra("timestamp",item.getTimestamp());
                    // The room title falls back to the edu period name only when the Tencent title
                    // is empty and edu data exists.
                    if(TextUtils.isEmpty(item.getTitle()) && eItme != null){
                        intent.putExtra("room_title",eItme.getStuPeriodName());
                    }else {
                        intent.putExtra("room_title",item.getTitle());
                    }
                    intent.putExtra("user_headpic", Constants.getUserImgPath());
                    intent.putExtra("user_nick", Constants.getUserName());
                    if(item.getUserinfo()!=null){
                        String  pusherHeadUrl = item.getUserinfo().getHeadpic();
                        if(!TextUtils.isEmpty(pusherHeadUrl)){
                            // The avatar extra is the configured image URL prefix joined to the
                            // relative head path, and is added only when that path is non-empty.
                            intent.putExtra("pusher_avatar", LiveConfig.getUserImgUrl() + pusherHeadUrl);
                        }
                    }
                    startActivity(intent);
                }
            } else if ("01".equals(userType) || "11".equals(userType)) {
                if(!checkScrRecordPermission()){
                    Toast.makeText(getActivity().getApplicationContext(), R.string.notify_system_version_low, Toast.LENGTH_SHORT).show();
                }else{
                    Intent intent = new Intent(getActivity(), XZBLinkMicScreenRecordActivity.class);
                    // Term-year and part ids come from stored preferences and are passed as null
                    // when absent.
                    intent.putExtra("mTermYearId", Remember.getString("termyearId", null));
                    intent.putExtra("mPartId", Remember.getString("partId", null));
                    intent.putExtra("mTeacherId", Constants.getUserId());
                    intent.putExtra("room_title", eItme.getStuPeriodName());
                    intent.putExtra("publish_url", eItme.getStuVideoUrl());
                    intent.putExtra("user_id", item.getUserid());
                    intent.putExtra("group_id", item.getGroupid());
                    intent.putExtra("user_nick", Constants.getUserName());
                    intent.putExtra("user_headpic", Constants.getUserImgPath());

                    if(item.getUserinfo()!=null){
                        String coverPicPic = item.getUserinfo().getFrontcover();
                        if(!TextUtils.isEmpty(coverPicPic)){
                            intent.putExtra("cover_pic", coverPicPic);
                        }
                    }
                    intent.putExtra("bitrate", 1600);
                    intent.putExtra("stuId", eItme.getStuId());
                    intent.putExtra("stuLiveId", eItme.getStuLiveId());
                    startActivity(intent);
                    try {
                        // The float-window check runs after the activity has been started, and its
                        // resource and IO exceptions are only printed.
                        TCUtils.checkFloatWindowPermission(getActivity().getApplicationContext());
                    } catch (Resources.NotFoundException e1) {
                        e1.printStackTrace();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 重新加载按钮的点击事件
     */
    View.OnClickListener onClickRetry = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A view with no tag counts as -1. Tags 7 and 8 do nothing, and any other tag sets
            // isInitLoad again so the reload of page 1 shows the loading dialog.
            int tag = -1;
            if (v.getTag() != null) {
                tag = (int) v.getTag();
            }
            switch (tag) {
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
}
