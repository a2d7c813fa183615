/*
 * Drives a student home screen: it finds and binds the menu tiles and header views, then keeps
 * their badges current through network requests whose callbacks write counts onto TextViews. Most
 * badges show "99+" above 99 and hide at zero. onCreateView runs findViews, bindEvents and
 * initValue in that order, because the later two use the views the first one stores. onResume
 * fetches most counts again whenever the network is up. A broadcast receiver and a
 * Timer-plus-Handler pair track a running class test and its countdown in shared fields, which
 * onClick reads to choose the test screen. A tap on the period list logs into the live service if
 * needed and then opens the live player.
 */
package com.talletia.iwork.student.ui;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.tencent.qcloud.xiaozhibo.common.utils.TCUtils;
import com.tencent.qcloud.xiaozhibo.linkmic.TCLinkMicLivePlayActivity;
import com.tencent.qcloud.xiaozhibo.login.OnProcessFragment;
import com.tencent.qcloud.xiaozhibo.login.TCLoginMgr;
import com.tencent.qcloud.xiaozhibo.mainui.list.TCLiveInfo;
import com.tencent.qcloud.xiaozhibo.userinfo.ITCUserInfoMgrListener;
import com.tencent.qcloud.xiaozhibo.userinfo.TCUserInfoMgr;
import com.umeng.analytics.MobclickAgent;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.HttpHeadEntity;
import com.talletia.homework.api.entity.WeekTestCountEntity;
import com.talletia.homework.api.entity.student.ClasstestMsg;
import com.talletia.homework.api.entity.student.ClasstestMsgBean;
import com.talletia.homework.api.entity.student.PendingWork;
import com.talletia.homework.api.entity.student.PreviewCountEntity;
import com.talletia.homework.ui.student.MainStudentActivity;
import com.talletia.homework.ui.student.WeekTestActivity;
import com.talletia.homework.ui.student.classprepare.MainClassprepareActivity;
import com.talletia.homework.ui.student.classtest.ClasstestMainActivity;
import com.talletia.homework.ui.student.classtest.DoPhotoClassTestActivity;
import com.talletia.homework.ui.view.dialog.DialogYesNo;
import com.talletia.homework.utils.CountDownTimerUtils;
import com.talletia.homework.utils.TimeUtils;
import com.talletia.homework.utils.ViewBinder;
import com.talletia.iwork.R;
import com.talletia.iwork.api.Config;
import com.talletia.iwork.api.IWorkApi;
import com.talletia.iwork.api.entity.GetPeriodEntity;
import com.talletia.iwork.api.entity.GetUserInfoEntity;
import com.talletia.iwork.api.entity.MsgCountMessageResultEntity;
import com.talletia.iwork.api.entity.NotNeedDataEntity;
import com.talletia.iwork.api.entity.PeriodEntity;
import com.talletia.iwork.api.entity.isSignInTodayResultEntity;
import com.talletia.iwork.api.listener.ApiListener;
import com.talletia.iwork.framework.utils.AnimUtils;
import com.talletia.iwork.framework.utils.IntentUtils;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.student.Constants;
import com.talletia.iwork.student.listener.IWorkApiListener;
import com.talletia.iwork.student.msg.ui.MsgAll;
import com.talletia.knowledgemap.api.KMapApi;
import com.talletia.knowledgemap.api.entity.QueryMessageEntity;
import com.talletia.knowledgemap.ui.student.LearningSituationStudentActivity;
import com.talletia.knowledgemap.ui.student.StudentMainActivity;
import com.talletia.live.api.LiveApi;
import com.talletia.live.entity.CountLiveEntity;
import com.talletia.live.middleware.listener.LiveApiListener;
import com.talletia.live.ui.LiveListActivity;
import com.talletia.offlineWork.OfflineSyncService;
import com.talletia.offlineWork.ui.OfflineResourceActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The host activity must implement DrawerCallbacks, which onAttach checks. As a TCLoginCallback,
 * this fragment receives the live-service login result in onSuccess or onFailure.
 */
public class MainFragment extends Fragment implements View.OnClickListener, TCLoginMgr.TCLoginCallback {
    /**
     * Argument key under which newInstance stores the title.
     */
    private static final String KEY_TITLE = "title";
    DrawerCallbacks mCallbacks;
    ImageView mAvater;
    ImageView iv_sign;
    ImageView iv_msg, iv_week_test;
    TextView txt_week_test_count;
    TextView tx_msgcount;
    TextView user_name;
    TextView tx_sign;
    TextView tx_animation;
    TextView tv_learning_report_msg_count;
    private ListView periodListView;
    private RelativeLayout ry_period;
    private RelativeLayout menu_live;
    /**
     * Filled by queryPeriodList. The period list click reads its first entry, so an empty list
     * makes get(0) throw inside that handler's try block.
     */
    private List<PeriodEntity> periodLists = new ArrayList<>();
    /**
     * Period chosen by the last accepted list tap. jumpToPlayerActivity reads its video URL and
     * name, so it is set before that method runs.
     */
    private PeriodEntity item;
    private TCLoginMgr mTCLoginMgr;
    /**
     * Set when a tap had to start a login first, so the login onSuccess goes on to the player.
     * Cleared once the player activity is started.
     */
    private boolean autoJumpRecord = false;
    /**
     * Time of the last period list tap in milliseconds, 0 until the first one, which therefore
     * always passes the one-second guard.
     */
    private long mLastClickTime = 0;
    /**
     * True only after initMsgReceiver registered the receiver, which happens only if the network
     * was up in initValue. onDestroy checks it so it unregisters only a registered receiver.
     */
    private boolean haveRegister = false;
    /**
     * Empty until the user info request fills it. Class test and preview-count requests are not
     * made while it is empty.
     */
    private String mClassId = "";
    private LinearLayout mClassTestTimeLayout;
    private TextView mClassTestTimeTv;
    private ClasstestMsgBean classtestMsgBean = null;
    /**
     * True while a class test is running. getClassTestMsg sets it; the end broadcast and the
     * countdown reaching zero clear it. onClick uses it to decide whether the test tile opens a
     * test.
     */
    private boolean hasClsstestFlag;
    /**
     * A value above zero sends the test tile to the photo test screen.
     */
    private int queryPicQuestionNum;  //图片题数量
    private String testId;          //考试ID
    /**
     * Remaining class test time in milliseconds. The Timer thread lowers it each tick, and the
     * Handler reads it on the thread that owns the views.
     */
    private long classTestTime;
    private TextView tvLiveCount;
    private TextView tvPreviewClassCount;
    private TextView tvHomeWorkSubmitCount;
    private String homeworkId;

    /**
     * Both objects are made new for each countdown, because a cancelled java.util.Timer or an
     * already scheduled TimerTask cannot be scheduled again.
     */
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;

    private void initTimer() {
        // Each run subtracts one second and posts the new value with what 101 to mHandler. Views
        // may only be changed from the thread that owns them, not from the Timer's background
        // thread.
        mTimerTask = new TimerTask() {
            @Override
            public void run() {
                classTestTime -= 1000;
                Message msg = new Message();
                msg.what = 101;
                msg.obj = classTestTime;
                mHandler.sendMessage(msg);
            }
        };
        mTimer = new Timer();
    }

    /**
     * Cancels and drops both objects so the next countdown starts from fresh ones. The null checks
     * let it run when no countdown exists, as onDestroy and startCountDownClasstestTime do.
     */
    public void destroyTimer() {
        if (null != mTimer) {
            mTimer.cancel();
            mTimer = null;
        }
        if (null != mTimerTask) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
    }

    /**
     * 根据时间，获取显示时间，如果时间超过60秒，从后向前，秒数，分钟数，其他时间直接显示时间
     *
     * @param mCountTime
     */
    public String getShowTime(long mCountTime, long millisUntilFinished) {
        // Uses whole seconds of millisUntilFinished. When mCountTime is 59 or less, the seconds
        // follow "00:"; otherwise they are split into minutes and seconds. Example: 125000 ms with
        // mCountTime above 59 gives temp 125, min 2, sec 5 and "02:05". Example: 30000 ms with
        // mCountTime 30 gives "00:30".
        String showTimes;
        long temp = millisUntilFinished / 1000;
        long min, sec;
        if (mCountTime <= 59) {

            showTimes = String.format("00:%02d", temp);
        } else {
            min = temp / 60;
            sec = temp % 60;
            showTimes = String.format("%02d:%02d", min, sec);
        }
        return showTimes;
    }

    private void startCountDownClasstestTime() {
        // Stopping any earlier countdown first keeps a repeated test update from leaving two tasks
        // that both lower classTestTime.
        destroyTimer();
        initTimer();
        // With delay 0 the first tick runs at once, so the first shown value is already one second
        // below the start. A start of 300000 ms first shows 299000 ms, formatted as "04:59".
        mTimer.schedule(mTimerTask, 0, 1000);

    }

    /**
     * Registered by initMsgReceiver for the four actions compared below. Each branch refreshes
     * only the part of the screen tied to its action.
     */
    private BroadcastReceiver msgReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            String actionStr = intent.getAction();
            if (actionStr.equals("com.igexin.sdk.action.execute")) {
                msgCountMessage();
            } else if (actionStr.equals("com.talletia.iwork.student.prepare_class")) {
                getPreviewClassCount();
            } else if (actionStr.equals("MSG_CLASSTEST_UPDATED")) {
                // With a known class id the test is fetched directly. Otherwise the class id is
                // fetched first, and that callback then fetches the test.
                if (!TextUtils.isEmpty(mClassId)) {
                    getClassTestMsg();
                } else {
                    getClassIdFromServer();
                }
            } else if (actionStr.equals("MSG_CLASSTEST_ENDED")) {
                // Does nothing if no test info has been received yet.
                if (null != classtestMsgBean) {
                    String classTestingId = classtestMsgBean.getHomeworkId();
                    // The ended test id arrives as an int extra; a missing extra gives 0, so the
                    // string "0". It is compared as text with the running test's homework id.
                    String classTestEndId = String.valueOf(intent.getIntExtra("NOTIFY_CLASSTST_END_HOMEWORK_ID", 0));
                    // Only a matching id stops the countdown and resets the test state, so an end
                    // notice for another test leaves the current one running.
                    if (classTestingId.equals(classTestEndId)) {
                        destroyTimer();
                        hasClsstestFlag = false;
                        queryPicQuestionNum = 0;
                        mClassTestTimeLayout.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    };
    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the fragment. Tick messages are handled there.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    // run stored the long as a boxed Long in msg.obj; this cast unboxes it.
                    long mTime = (long) msg.obj;
                    mClassTestTimeTv.setText(getShowTime(classTestTime, mTime));
                    // At zero or below, the countdown stops and the test state resets the same way
                    // the end broadcast resets it, so the tile then shows the "no test" toast.
                    if (mTime <= 0) {
                        mTimer.cancel();
                        mClassTestTimeLayout.setVisibility(View.INVISIBLE);
                        hasClsstestFlag = false;
                        queryPicQuestionNum = 0;
                    }
                    break;
                default:
            }
        }
    };

    /**
     * Keeps the title in the fragment arguments, which the framework keeps when it re-creates the
     * fragment.
     */
    public static MainFragment newInstance(String title) {
        MainFragment f = new MainFragment();
        Bundle args = new Bundle();
        args.putString(KEY_TITLE, title);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at attach time if the host lacks DrawerCallbacks, so the avatar click can later
        // call mCallbacks without a null check.
        try {
            mCallbacks = (DrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle
            savedInstanceState) {

        View view = inflater.inflate(R.layout.mian_fragment, container, false);

        findViews(view);
        bindEvents(view);
        initValue();

        return view;
    }

    private void findViews(View view) {
        mClassTestTimeLayout = (LinearLayout) view.findViewById(R.id.ll_time_layout);
        mClassTestTimeTv = (TextView) view.findViewById(R.id.tv_time_task);
        user_name = (TextView) view.findViewById(R.id.user_name);
        tv_learning_report_msg_count = (TextView) view.findViewById(R.id.learning_report_count);
        // The user name is set once when the view is created; later name changes need a new view.
        user_name.setText(Constants.getUserName());
        tx_sign = (TextView) view.findViewById(R.id.txt_sign);
        tx_animation = (TextView) view.findViewById(R.id.tx_animation);
        iv_msg = (ImageView) view.findViewById(R.id.iv_msg);
        tx_msgcount = (TextView) view.findViewById(R.id.tx_msgcount);
        mAvater = (ImageView) view.findViewById(R.id.user_avatar);
        iv_sign = (ImageView) view.findViewById(R.id.iv_sign);
        txt_week_test_count = (TextView) view.findViewById(R.id.txt_week_test_count);
        // The wrong-exercise-book tile is made focusable in touch mode and then given focus, so it
        // holds the initial focus.
        view.findViewById(R.id.menu_wrong_exercise_book).setFocusableInTouchMode(true);
        view.findViewById(R.id.menu_wrong_exercise_book).setFocusable(true);
        view.findViewById(R.id.menu_wrong_exercise_book).requestFocus();
        ry_period = (RelativeLayout) view.findViewById(R.id.period_layout);
        periodListView = (ListView) view.findViewById(R.id.period_listview);
        menu_live = (RelativeLayout) view.findViewById(R.id.menu_live);
        tvLiveCount = (TextView) view.findViewById(R.id.tx_livecount);
        tvPreviewClassCount = (TextView) view.findViewById(R.id.tv_preview_count);
        tvHomeWorkSubmitCount = (TextView) view.findViewById(R.id.homework_submit_count);
    }

    private void bindEvents(View view) {
        view.findViewById(R.id.menu_preparation_class).setOnClickListener(this);
        view.findViewById(R.id.menu_do_homework).setOnClickListener(this);
        view.findViewById(R.id.menu_study_report).setOnClickListener(this);
        view.findViewById(R.id.menu_class_testing).setOnClickListener(this);
        view.findViewById(R.id.menu_wrong_exercise_book).setOnClickListener(this);
        view.findViewById(R.id.menu_exercise_sync).setOnClickListener(this);
        view.findViewById(R.id.menu_knowledge_diagnose).setOnClickListener(this);
        view.findViewById(R.id.menu_week_test).setOnClickListener(this);

        // The header avatar, sign text, message icon and live tile share the same onClick as the
        // menu tiles.
        mAvater.setOnClickListener(this);
        tx_sign.setOnClickListener(this);
        iv_msg.setOnClickListener(this);
        menu_live.setOnClickListener(this);

    }

    private void initValue() {
        // The avatar, sign state, message count, receiver and period click listener are all set up
        // only when the network is available. Offline, none of them is retried here; onResume
        // later refreshes only some of these.
        if (NetUtils.isNetworkAvailable(getContext())) {
            msgQueryReport();
            // The avatar URL is the configured base plus the user's image path. dontAnimate skips
            // Glide's crossfade, and the default drawable is shown if loading fails.
            Glide.with(this).load(Config.getUserImgUrl() + Constants.getUserImgPath()).dontAnimate().error(R
                    .drawable.btn_desktop_leftmeun_def).into(mAvater);
            isSignInToday();
            msgCountMessage();
            initMsgReceiver();
            periodListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    try {
                        Log.e("TAG", "mLastClickTim " + mLastClickTime + "  diff ==" + (System
                                .currentTimeMillis() - mLastClickTime));
                        // The guard accepts a tap only if more than 1000 ms passed since the
                        // previous tap. mLastClickTime is updated on ignored taps too, so taps at
                        // 0, 800 and 1500 ms run only the first: 800 is 800 ms after 0, and 1500
                        // is 700 ms after 800.
                        if (0 == mLastClickTime || (System.currentTimeMillis() - mLastClickTime) > 1000) {
                            // item becomes the first period in the list.
                            item = periodLists.get(0);
                            String starTime = item.getStuStartTime();
                            String zhengshu[] = starTime.split("\\s+");
                            String endTime = item.getNowTime();
                            String endShuzhu[] = endTime.split("\\s+");
                            // The flag is saved by onSuccess after a live login. If it is set, the
                            // player opens directly; otherwise a login starts, and autoJumpRecord
                            // lets its callback open the player.
                            if (Remember.getBoolean(Constants.PREFERENCE_KEY_LIVE_LOGIN, false)) {
                                jumpToPlayerActivity();
                            } else {
                                autoJumpRecord = true;
                                loginXiaoZhiBo();
                            }
                        }
                        mLastClickTime = System.currentTimeMillis();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
        }
    }

    /**
     * Without an attached activity or a user id the badge is hidden and no request is sent. Counts
     * from 1 to 99 are shown as they are, above 99 as "99+", and others hide the badge. A
     * non-numeric string leaves the badge as it was.
     */
    private void getLiveCount() {
        if (getActivity() == null) {
            tvLiveCount.setVisibility(View.INVISIBLE);
            return;
        }

        String userId = Constants.getUserId();
        if (TextUtils.isEmpty(userId)) {
            tvLiveCount.setVisibility(View.INVISIBLE);
            return;
        }

        LiveApi.build().getCountLive(userId, new LiveApiListener<CountLiveEntity>(getActivity()) {
            @Override
            public void onSuccess(CountLiveEntity countLiveEntity) {
                if (countLiveEntity != null) {
                    String live_msg_count = countLiveEntity.getCountLive();
                    Log.e("Mine", "live_msg_count==>" + live_msg_count);
                    if (TextUtils.isEmpty(live_msg_count)) {
                        tvLiveCount.setVisibility(View.INVISIBLE);
                    } else {
                        try {
                            if (Integer.valueOf(live_msg_count) > 0 && Integer.valueOf(live_msg_count) <= 99) {
                                tvLiveCount.setVisibility(View.VISIBLE);
                                tvLiveCount.setText(live_msg_count);
                            } else if (Integer.valueOf(live_msg_count) > 99) {
                                tvLiveCount.setVisibility(View.VISIBLE);
                                tvLiveCount.setText("99+");
                            } else {
                                tvLiveCount.setVisibility(View.INVISIBLE);
                            }
                        } catch (NumberFormatException e1) {
                            e1.printStackTrace();
                            Log.e("Mine", "NumberFormatException==>" + e1.getMessage());
                        }
                    }
                } else {
                    tvLiveCount.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                // 直播数量显示为空；
                tvLiveCount.setVisibility(View.INVISIBLE);
            }
        });
    }

    /**
     * The class id is parsed to an int before the request. A non-numeric id throws before anything
     * is sent and is caught here, leaving the badge unchanged, as does a failed request.
     */
    private void getPreviewClassCount() {
        try {
            if (TextUtils.isEmpty(mClassId)) {
                tvPreviewClassCount.setVisibility(View.INVISIBLE);
            } else {
                HomeWorkApi.build().getPreviewNUm(Integer.valueOf(mClassId), new ApiListener<PreviewCountEntity>(getContext()) {
                    @Override
                    public void onSuccess(PreviewCountEntity result) {
                        int count = result.getUnPreviewNum();
                        if (count <= 0) {
                            tvPreviewClassCount.setVisibility(View.INVISIBLE);
                        } else {
                            tvPreviewClassCount.setVisibility(View.VISIBLE);
                            if (count > 99) {
                                tvPreviewClassCount.setText("99+");
                            } else {
                                tvPreviewClassCount.setText(String.valueOf(count));
                            }
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                    }
                });
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    private void getHomeWorkCount() {
        // Delegates to loadDataHomeWorkCount.
        loadDataHomeWorkCount();
    }

    private void loadDataHomeWorkCount() {

        // The term year id comes from saved preferences, or an empty string if none was saved.
        String termYearId = Remember.getString("termyearId", "");

        HomeWorkApi.build().queryWrokPendingList("" + termYearId, "1", "1000", new ApiListener<HttpHeadEntity<PendingWork>>(getContext()) {

            @Override
            public void onSuccess(HttpHeadEntity<PendingWork> result) {

                PendingWork data = result.getData();

                // Only items whose type is not "2" are counted. For types 1, 2 and 1 the badge
                // shows 2. A list of more than 99 counted items shows "99+".
                List<PendingWork.ItemsEntity> mList = new ArrayList<>();
                for (int i = 0; i < result.getData().getItems().size(); i++) {
                    String homeworkType = result.getData().getItems().get(i).getHomeworkType();
                    // 不是预习作业
                    if (!"2".equals(homeworkType)) {
                        mList.add(result.getData().getItems().get(i));
                    }
                }
                int rowsCount = mList.size();
                if (rowsCount == 0) {
                    tvHomeWorkSubmitCount.setVisibility(View.INVISIBLE);
                } else {
                    tvHomeWorkSubmitCount.setVisibility(View.VISIBLE);
                    if (rowsCount > 99) {
                        tvHomeWorkSubmitCount.setText("99+");
                    } else {
                        tvHomeWorkSubmitCount.setText(String.valueOf(rowsCount));
                    }
                }
            }

            @Override
            public void onError(VolleyError error) {
            }

        });

    }



    /**
     * Registers on the host activity, so onDestroy unregisters from the same activity. Without
     * haveRegister set here, onDestroy would skip the unregistration.
     */
    private void initMsgReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.igexin.sdk.action.execute");
        intentFilter.addAction("MSG_CLASSTEST_UPDATED");
        intentFilter.addAction("MSG_CLASSTEST_ENDED");
        intentFilter.addAction("com.talletia.iwork.student.prepare_class");
        getActivity().registerReceiver(msgReceiver, intentFilter);
        haveRegister = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver is unregistered only if initValue registered it.
        if (msgReceiver != null && haveRegister) {
            getActivity().unregisterReceiver(msgReceiver);
        }
        // Both countdowns are stopped, and pending tick messages are removed, so no queued tick
        // updates views after the fragment is destroyed.
        CountDownTimerUtils.getInstance().cancelTimer();
        destroyTimer();
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onClick(View v) {
        // Every tile needs the network except the avatar, which only calls the drawer callback;
        // any other tap offline shows the no-network toast.
        if (NetUtils.isNetworkAvailable(getContext()) || v.getId() == R.id.user_avatar) {
            switch (v.getId()) {
                case R.id.iv_msg:
                    Intent intent = new Intent(getActivity(), MsgAll.class);
                    startActivity(intent);
                    MobclickAgent.onEvent(getActivity(), "ID_STHP_MSG");
                    break;
                case R.id.menu_do_homework:
                    startActivity(IntentUtils.buildIntent(getActivity(), MainStudentActivity.class));
                    MobclickAgent.onEvent(getActivity(), "ID_STHP_WORK");
                    break;
                case R.id.menu_study_report:
                    Intent reportIntent = new Intent(getActivity(), LearningSituationStudentActivity.class);
                    String userName = IWorkApi.build().getUserID();
                    reportIntent.putExtra("userId", userName);
                    reportIntent.putExtra("type", 2);
                    startActivity(reportIntent);
                    MobclickAgent.onEvent(getActivity(), "ID_STHP_SCORE");
                    break;
                case R.id.menu_wrong_exercise_book:
                    startActivity(IntentUtils.buildIntent(getActivity(), com.talletia.wqbook.ui.MainActivity.class));
                    MobclickAgent.onEvent(getActivity(), "ID_STHP_ERR");
                    break;
                case R.id.user_avatar:
                    mCallbacks.onDrawerChange(true);
                    MobclickAgent.onEvent(getActivity(), "ID_STHP_USER");
                    break;
                case R.id.txt_sign:
                    // The button shows the signed state before the request returns. signInToday
                    // switches it back to not signed if the request fails.
                    showSignedIn();
                    signInToday();
                    AnimUtils.plusOneAnim(tx_animation, getActivity());
                    MobclickAgent.onEvent(getActivity(), "ID_STHP_CHECK");
                    break;
                case R.id.menu_preparation_class:  //备课
                    Intent prepareIntent = new Intent(getActivity(), MainClassprepareActivity.class);
                    prepareIntent.putExtra("classId", mClassId);
                    startActivity(prepareIntent);
                    MobclickAgent.onEvent(getActivity(), "ID_STHP_WORK");
                    break;
                case R.id.menu_class_testing:   //随堂测试
                    // A running test opens the photo test screen when it has picture questions,
                    // and the normal test screen otherwise. Both receive the class id under the
                    // CLASSTEST_TOTAL_TIME key and the test info bean.
                    if (hasClsstestFlag) {
                        if (queryPicQuestionNum > 0) {   //有图片题,进行拍照考试
                            Intent classTestIntent = new Intent(getActivity(), DoPhotoClassTestActivity.class);
                            classTestIntent.putExtra("CLASSTEST_TOTAL_TIME", mClassId);
                            classTestIntent.putExtra("INTENT_CLASSTEST_INFO", classtestMsgBean)
                                    .putExtra("CLASSTEST_OR_PREPARE", "TYPE_CLASSTEST");
                            classTestIntent.putExtra("testId", testId);
                            // Passes the countdown text as shown at the moment of the tap.
                            classTestIntent.putExtra("CLASS_TEST_TIME", mClassTestTimeTv.getText());
                            classTestIntent.putExtra("homeworkId", homeworkId);
                            startActivity(classTestIntent);
                        } else {          //无图片题,进行普通考试
                            Intent classTestIntent = new Intent(getActivity(), ClasstestMainActivity.class);
                            classTestIntent.putExtra("CLASSTEST_TOTAL_TIME", mClassId);
                            classTestIntent.putExtra("INTENT_CLASSTEST_INFO", classtestMsgBean)
                                    .putExtra("CLASSTEST_OR_PREPARE", "TYPE_CLASSTEST");
                            startActivity(classTestIntent);
                        }
                    } else {
                        // Without a running test only a toast is shown.
                        Toast.makeText(getActivity(), getString(R.string.classtest_check_result_none), Toast.LENGTH_SHORT).show();
                    }

                    break;
                case R.id.menu_live:
                    startActivity(IntentUtils.buildIntent(getActivity(), LiveListActivity.class));
                    break;
                case R.id.menu_exercise_sync:
                    // 同步练习;
                    startActivity(IntentUtils.buildIntent(getActivity(), com.talletia.syncpractice.ui.MainActivity
                            .class));
                    MobclickAgent.onEvent(getActivity(), "ID_STHP_EXCE");
                    break;
                case R.id.menu_knowledge_diagnose:
                    // 精诊析学;
                    startActivity(IntentUtils.buildIntent(getActivity(), StudentMainActivity.class));
                    MobclickAgent.onEvent(getActivity(), "ID_STHP_K_MAP");
                    break;
                case R.id.menu_week_test:
                    // 每周测试;
                    startActivity(IntentUtils.buildIntent(getActivity(), WeekTestActivity.class));
                    break;
                default:
                    break;
            }
        } else {
            Toast.makeText(getContext(), R.string.no_net_work, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Converts timeStr with TimeUtils.minsecStrToMills and starts the shared CountDownTimerUtils
     * countdown, which onDestroy cancels.
     */
    public void startTimer(String timeStr) {
        CountDownTimerUtils.getInstance().startTimer(TimeUtils.minsecStrToMills(timeStr));
    }


    private void signInToday() {
        // A success confirms the signed state. An error restores the sign button so the user can
        // tap it again.
        IWorkApi.build().signInToday(new IWorkApiListener<NotNeedDataEntity>(getContext()) {
            @Override
            public void onSuccess(NotNeedDataEntity result) {
                super.onSuccess(result);
                showSignedIn();
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
                showNotSignedIn();
            }
        });
    }

    /**
     * Disables the sign text so a second tap cannot send another sign-in while this state is
     * shown.
     */
    protected void showSignedIn() {
        iv_sign.setImageResource(R.drawable.btn_desktop_signed);
        tx_sign.setEnabled(false);
        tx_sign.setText(R.string.user_signed);
    }

    protected void showNotSignedIn() {
        iv_sign.setImageResource(R.drawable.btn_desktop_sign);
        tx_sign.setEnabled(true);
        tx_sign.setText(R.string.user_sign);
    }

    private void isSignInToday() {
        // A data value of 1 means signed today; any other value shows the sign button. Errors
        // leave the current state.
        IWorkApi.build().isSignInToday(new IWorkApiListener<isSignInTodayResultEntity>(getContext()) {
            @Override
            public void onSuccess(isSignInTodayResultEntity result) {
                super.onSuccess(result);
                if (result.getData() == 1) {
                    showSignedIn();
                } else {
                    showNotSignedIn();
                }
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
            }
        });
    }

    private void getCountMessage() {
        // Same request and badge rules as msgCountMessage. GONE, unlike INVISIBLE, also removes
        // the badge from the layout.
        IWorkApi.build().msgCountMessage("3", new IWorkApiListener<MsgCountMessageResultEntity>(getContext()) {
            @Override
            public void onSuccess(MsgCountMessageResultEntity result) {
                super.onSuccess(result);
                int msgCount = result.getDATA();
                if (msgCount > 0) {
                    tx_msgcount.setVisibility(View.VISIBLE);
                    if (msgCount > 99) {
                        tx_msgcount.setText("99+");
                    } else {
                        tx_msgcount.setText(String.valueOf(msgCount));
                    }
                } else {
                    tx_msgcount.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
            }
        });
    }


    private void queryPeriodList() {
        // A non-empty result replaces the list contents in place, keeping the same list object. An
        // empty or missing list hides the whole period area. Errors change nothing.
        IWorkApi.build().queryPeriodListByTeacherId(Constants.getUserId(), "1", new IWorkApiListener<GetPeriodEntity>(getContext()) {
            @Override
            public void onSuccess(GetPeriodEntity result) {
                super.onSuccess(result);
                if (result.getPeriodList() != null && result.getPeriodList().size() > 0) {
                    periodLists.clear();
                    periodLists.addAll(result.getPeriodList());

                } else {

                    ry_period.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }

    public void msgQueryReport() {
        String userName = IWorkApi.build().getUserID();
        // Items with status "1" are removed through the Iterator, which avoids the
        // ConcurrentModificationException that removing from the list inside the loop would cause.
        // The rest are counted without a cap; 5 items with 2 of status "1" show "3".
        KMapApi.build().msgQueryReportMessage(userName, "8020", "8", "2", new ApiListener<QueryMessageEntity>(getActivity()) {
            @Override
            public void onSuccess(QueryMessageEntity result) {
                super.onSuccess(result);
                List<QueryMessageEntity.QueryMessageItems> dataList = result.getDATA().getItems();
                for (Iterator<QueryMessageEntity.QueryMessageItems> it = dataList.iterator(); it.hasNext(); ) {
                    QueryMessageEntity.QueryMessageItems value = it.next();
                    if (value.getStatus().equals("1"))
                        it.remove();
                }

                if (dataList.size() > 0) {
                    tv_learning_report_msg_count.setText("" + dataList.size());
                    tv_learning_report_msg_count.setVisibility(View.VISIBLE);
                } else {
                    tv_learning_report_msg_count.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);

            }
        });
    }

    private void msgCountMessage() {
        // A count above 99 shows "99+", a count from 1 to 99 shows the number, and zero or less
        // hides the badge with GONE.
        IWorkApi.build().msgCountMessage("3", new IWorkApiListener<MsgCountMessageResultEntity>(getContext()) {
            @Override
            public void onSuccess(MsgCountMessageResultEntity result) {
                super.onSuccess(result);
                int msgCount = result.getDATA();
                if (msgCount > 0) {
                    tx_msgcount.setVisibility(View.VISIBLE);
                    if (msgCount > 99) {
                        tx_msgcount.setText("99+");
                    } else {
                        tx_msgcount.setText(String.valueOf(msgCount));
                    }
                } else {
                    tx_msgcount.setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(VolleyError error) {
                super.onError(error);
            }
        });
    }

    @Override
    public void onResume() {
        // Runs on every resume. The two Constants flags make the message count and sign-in checks
        // happen once, each time something sets the flag back to true.
        super.onResume();
        if (NetUtils.isNetworkAvailable(getContext())) {
            getClassIdFromServer();  //获取classId
            getHomeWorkCount();      // 作业总数
            queryWeekTestCount();
            msgQueryReport();
            if (Constants.isMainNeedGetMsg()) {
                Constants.setMainNeedGetMsg(false);
                msgCountMessage();   //获取消息数量
            }

            if (Constants.isMainNeedGetSign()) {
                Constants.setMainNeedGetSign(false);
                isSignInToday();
            }

            if (getActivity() != null) {
                // The offline sync service is started on every online resume while the fragment
                // has an activity.
                Intent intents = new Intent(getActivity(), OfflineSyncService.class);
                getActivity().startService(intents);
            }

        } else {
            // The offline dialog appears at most once per fragment instance, because isfirstShow
            // is cleared right after showing it.
            if (isfirstShow) {
                DialogYesNo dialogYesNo = new DialogYesNo(getActivity(), getString(R.string.offline_dialog_prompt),
                        new DialogYesNo.CallBackLitener() {
                            @Override
                            public void onOk() {
                                IntentUtils.launchIntent(getActivity(), OfflineResourceActivity.class);
                                MobclickAgent.onEvent(getActivity(), "ID_STUSER_OFFLINE_RESOURCE");
                            }

                            @Override
                            public void onCancel() {


                            }
                        });

                dialogYesNo.show();
                dialogYesNo.setOkBtnText(getString(R.string.offline_dialog_goto_offline));
                isfirstShow = false;
            }
        }
    }

    /**
     * True until the offline dialog has been shown once; read and cleared in onResume.
     */
    boolean isfirstShow = true;

    private void loginXiaoZhiBo() {
        Log.e("TAG", "loginXiaoZhiBo=================");
        // Only online. If checkCacheAndLogin returns true, no callback is set and no guest login
        // starts from here. Otherwise this fragment becomes the login callback before the guest
        // login starts.
        mTCLoginMgr = TCLoginMgr.getInstance();
        if (TCUtils.isNetworkAvailable(getActivity())) {
            if (!mTCLoginMgr.checkCacheAndLogin()) {
                mTCLoginMgr.setTCLoginCallback(this);
                mTCLoginMgr.guestLogin();
            }
        }
    }

    /**
     * 检测推流权限
     * true 权限已授予
     * false 权限未授予
     */
    private boolean checkPublishPermission() {
        // Below Android M the permissions are granted at install, so the method returns true. From
        // M on, it collects whichever of storage, camera and phone-state permissions are missing,
        // requests them together with request code 2, and returns false until none is missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            if (permissions.size() != 0) {
                ActivityCompat.requestPermissions(getActivity(), permissions.toArray(new String[0]), 2);
                return false;
            }
        }
        return true;
    }

    /**
     * 判断是否具有录屏权限
     * true 权限已授予
     * false 权限未授予
     */
    private boolean checkScrRecordPermission() {
        // Returns false only below Lollipop and true on every later version.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return false;
        }
        return true;
    }

    /**
     * Login callback: it registers the live user id and shows a toast with the error text if that
     * fails. It then saves the login flag so later taps skip the login, and detaches itself from
     * the login manager.
     */
    @Override
    public void onSuccess() {
        Log.e("TAG", "loginXiaoZhiBo onSuccess=================");
        TCUserInfoMgr.getInstance().setUserId(mTCLoginMgr.getLastUserInfo().identifier, new ITCUserInfoMgrListener() {
            @Override
            public void OnSetUserInfo(int errCode, String content) {
                if (errCode != 0) {
                    Toast.makeText(getActivity(), getString(R.string.notify_zb_set_userid_error) + content, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void OnQueryUserInfo(int errCode, String content) {
            }
        });
        Remember.putBoolean(Constants.PREFERENCE_KEY_LIVE_LOGIN, true);
        mTCLoginMgr.removeTCLoginCallback();
        // Opens the player only when a tap started this login.
        if (autoJumpRecord) {
            jumpToPlayerActivity();
        }
    }

    /**
     * A failed login is only logged. autoJumpRecord stays true, so the next successful login from
     * a tap still opens the player.
     */
    @Override
    public void onFailure(int code, String msg) {
        Log.e("TAG", "onFailure ===========");
    }

    /**
     * Shows a progress dialog, then sets the nickname. Only when that call reports errCode 0 is
     * the player started, with the chosen period's URL and name and request code 100.
     */
    private void jumpToPlayerActivity() {
        Log.e("TAG", "item.getStuVideoUrl() =" + item.getStuVideoUrl());
        final OnProcessFragment loadinfFragment = new OnProcessFragment();
        loadinfFragment.show(getActivity().getFragmentManager(), "");
        final String nikeName = Constants.getUserName();
        TCUserInfoMgr.getInstance().setUserNickName(nikeName, new ITCUserInfoMgrListener() {
            @Override
            public void OnSetUserInfo(int errCode, String content) {
                if (errCode == 0) {
                    try {
                        Log.e("TAG", "OnSetUserInfo onSuccess=================");
                        String roomTitle = null;
                        // Without a chosen period the room title stays null.
                        if (null != item) {
                            roomTitle = item.getStuPeriodName();
                        }

                        Intent intent = new Intent(getActivity(), TCLinkMicLivePlayActivity.class);
                        intent.putExtra("pusher_id", Constants.getUserId());
                        intent.putExtra("play_url", item.getStuVideoUrl());
                        intent.putExtra("pusher_name", nikeName);
                        intent.putExtra("pusher_avatar", Constants.getUserImgPath());
                        intent.putExtra("heart_count", "12");
                        intent.putExtra("member_count", "13");
                        intent.putExtra("room_title", roomTitle);
                        startActivityForResult(intent, 100);
                        // Reset only after the start, so a failed start keeps the pending-jump
                        // flag.
                        autoJumpRecord = false;
                    } catch (Exception e) {
                        Log.e("iWork", "Exception =" + e.getMessage());
                    }

                }
            }

            @Override
            public void OnQueryUserInfo(int errCode, String content) {
                // Shows the query result text as a toast.
                Toast.makeText(getActivity(), content, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Copies a TCLiveInfo into the same player extras used by jumpToPlayerActivity. The nickname
     * falls back to the user id when it is null.
     */
    private void startLivePlay(TCLiveInfo item) {
        Intent intent = new Intent(getActivity(), TCLinkMicLivePlayActivity.class);
        intent.putExtra("pusher_id", item.userid);
        intent.putExtra("play_url", item.playurl);
        intent.putExtra("pusher_name", item.userinfo.nickname == null ? item.userid : item.userinfo.nickname);
        intent.putExtra("pusher_avatar", item.userinfo.headpic);
        intent.putExtra("heart_count", "" + item.likecount);
        intent.putExtra("member_count", "" + item.viewercount);
        intent.putExtra("group_id", item.groupid);
        intent.putExtra("play_type", item.type);
        intent.putExtra("file_id", item.fileid);
        intent.putExtra("cover_pic", item.userinfo.frontcover);
        intent.putExtra("timestamp", item.timestamp);
        intent.putExtra("room_title", item.title);
        startActivityForResult(intent, 100);
    }


    /**
     * Implemented by the host activity. The avatar tap calls onDrawerChange(true).
     */
    public interface DrawerCallbacks {
        void onDrawerChange(boolean toggle);
    }

    private void queryWeekTestCount() {
        // Uses the class id saved in preferences, not mClassId.
        String classId = Remember.getString("classId", "");

        HomeWorkApi.build().queryStuWeekTestCount(classId, new ApiListener<WeekTestCountEntity>(getActivity()) {
            @Override
            public void onSuccess(WeekTestCountEntity result) {
                if (result != null) {
                    int msgCount = 0;
                    try {
                        // A non-numeric value keeps msgCount at 0, which hides the badge. "120"
                        // becomes 120 and shows "99+".
                        msgCount = Integer.parseInt(result.getUndoHomeworkNum());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    txt_week_test_count.setVisibility(msgCount > 0 ? View.VISIBLE : View.GONE);
                    String s = msgCount > 99 ? "99+" : String.valueOf(msgCount);
                    ViewBinder.setTextView(txt_week_test_count, s);
                }
            }

            @Override
            public void onError(VolleyError error) {

            }
        });
    }

    private void getClassTestMsg() {
        HomeWorkApi.build().getClassTestInfo(mClassId, new com.talletia.homework.api.listener.ApiListener<ClasstestMsg>(getActivity()) {
            @Override
            public void onSuccess(ClasstestMsg result) {
                classtestMsgBean = result.getDateBean();
                // A test counts as running only if the info exists and both its homework id and
                // time are non-empty. Only then is the time converted, the bar shown, the
                // countdown restarted and the ids kept for onClick.
                if (null != classtestMsgBean && classtestMsgBean.getHomeworkId().length() > 0
                        && classtestMsgBean.getTime().length() > 0) {
                    classTestTime = TimeUtils.minsecStrToMills(classtestMsgBean.getTime());
                    mClassTestTimeLayout.setVisibility(View.VISIBLE);
                    startCountDownClasstestTime();
                    hasClsstestFlag = true;
                    queryPicQuestionNum = classtestMsgBean.getQueryPicQuestionNum();
                    testId = classtestMsgBean.getTestId();
                    homeworkId = classtestMsgBean.getHomeworkId();
                } else {
                    // No running test: the tile falls back to the toast, and the time bar is
                    // hidden.
                    hasClsstestFlag = false;
                    queryPicQuestionNum = 0;
                    mClassTestTimeLayout.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onError(VolleyError error) {
                // Errors leave the earlier test state and countdown as they were.
                super.onError(error);
            }
        });
    }

    /**
     * 获取classId,classId是多重参数的一个
     */
    private void getClassIdFromServer() {
        if (!TextUtils.isEmpty(mClassId)) {//先尝试使用本地的classId,如果为空,请求服务器填充
            getClassTestMsg();
            getPreviewClassCount();
        } else {
            // Only reached while mClassId is empty.
            IWorkApi.build().getUserInfo(new IWorkApiListener<GetUserInfoEntity>(getActivity()) {
                @Override
                public void onSuccess(GetUserInfoEntity result) {
                    if (result.getCLASS_ARRAY() != null) {
                        // Each class in the array overwrites mClassId, so it ends as the last
                        // class's id. A missing or empty array leaves it empty, and no test or
                        // preview request follows.
                        for (int i = 0; i < result.getCLASS_ARRAY().size(); i++) {
                            mClassId = result.getCLASS_ARRAY().get(i).getCLASS_ID();
                        }
                    }

                    if (!TextUtils.isEmpty(mClassId)) {
                        getClassTestMsg();
                        getPreviewClassCount();
                    }
                }

                @Override
                public void onError(VolleyError error) {
                }
            });
        }
    }
}
