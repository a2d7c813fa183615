/*
 * Runs the student login screen and the choice of server site that comes before it. When a student
 * token is already stored, onCreate copies the credentials into the API singletons and goes
 * straight to one of two main screens, picked from a cached count of work still to be submitted.
 * Otherwise it builds the form, fills it from locally saved users, and, if no earlier login name
 * exists, locates the device to look up a server site list. A successful login through IWorkApi
 * stores the session in Constants and saves the user to the local database. It then asks for the
 * task count before choosing the next screen. The site dialog (setIP) and the hidden address field
 * (showEditDialog) both point all six API singletons at a new host, and both of these, like the
 * login flow, share one loading dialog field.
 */
package com.talletia.iwork.student.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DataError;
import com.android.volley.VolleyError;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.SiteURLListEntity;
import com.talletia.homework.db.business.DBCore;
import com.talletia.homework.db.entity.User;
import com.talletia.homework.ui.password.FindPwdActivity;
import com.talletia.homework.ui.student.MainStudentActivity;
import com.talletia.homework.ui.view.PopupWindowView;
import com.talletia.homework.ui.view.dialog.GPSUrlDialog;
import com.talletia.homework.utils.StringUtils;
import com.talletia.iwork.R;
import com.talletia.iwork.api.Config;
import com.talletia.iwork.api.IWorkApi;
import com.talletia.iwork.api.entity.TaskCountEntity;
import com.talletia.iwork.api.entity.UserEntity;
import com.talletia.iwork.api.listener.ApiListener;
import com.talletia.iwork.framework.ui.view.StyleDialog;
import com.talletia.iwork.framework.utils.EncryptUtil;
import com.talletia.iwork.framework.utils.IntentUtils;
import com.talletia.iwork.framework.utils.LogUtils;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.student.Constants;
import com.talletia.iwork.student.listener.IWorkApiListener;
import com.talletia.iwork.student.ui.adapter.HistoryUserAdapter;
import com.talletia.knowledgemap.api.KMapApi;
import com.talletia.live.api.LiveApi;
import com.talletia.syncpractice.api.SyncApi;
import com.talletia.wqbook.api.CtbApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import net.lbh.baidumap.BaiduMapAgent;

public class LoginActivity extends Activity implements View.OnClickListener {
    /**
     * Code for a student account: it is compared with the stored user type in onCreate and with
     * the server's returned type in gotoNextPage, and the same literal is passed to
     * FindPwdActivity.
     */
    private static final String USER_TYPE_STUDENT = "00";
    private static final String TAG = LogUtils.makeLogTag(LoginActivity.class);
    private EditText et_userName, et_passWord;
    private CheckBox cb_remember;
    private Button bt_login, btn_go_register;
    private TextView tv_forgetpw;
    private TextView tv_error;
    private LinearLayout rlPlatformAddress;
    private ImageView iv_app, iv_pullDown;
    private TextView tv_address_setting;
    private EditText et_platformaddress;
    private TextView iv_loc;

    /**
     * Uptime stamps of the last three taps on the app icon, oldest at index 0; doAppIconClick
     * shifts them left on each tap.
     */
    private long[] mHits = new long[3];

    /**
     * At most one dialog exists at a time: showLoadingDialog creates it only while this is null,
     * and dismissLoadingDailog sets it back to null after dismissing.
     */
    private ProgressDialog loadingDialog;
    private PopupWindowView.LoadingPopupWindow mDialogProgressPopWindow = null;
    /**
     * Shared by reference with the history popup adapter, so adapter positions index straight into
     * this list; loadRecentUser fills it and clickClear removes from it.
     */
    private List<User> users = new ArrayList();
    private HistoryUserAdapter mLoginPopupAdapter;
    private PopupWindow popupWindow;
    private View popupView;
    private ListView listView;
    private ScrollView scroll_view;
    private Context mContext;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String token = Constants.getToken();

        // The auto-login path needs both the student type and a non-empty token; setIP clears the
        // token, so changing site always leads back to the form on the next start.
        if (Constants.getUserType().equals(USER_TYPE_STUDENT)&& !TextUtils.isEmpty(token)) {
            initApiUserInfo(token, Constants.getUserId());

            // Written by queryTaskCout: -1 means the last count request failed, and 0 is the
            // default when nothing was stored. For example, a stored 3 opens MainStudentActivity,
            // while 0 or no value opens MainActivity.
            long worksCount = Remember.getLong("testTobeSubmitCount", 0);
            // With an unknown count, gotoNextPage requests it again and picks the screen in its
            // callback; the return skips setContentView, so no layout is shown meanwhile.
            if (worksCount == -1) {
                // 个数未知: 等请求返回后再选主界面
                Constants.setGuideOpen(false);
                gotoNextPage(null, USER_TYPE_STUDENT);
                return;
            }

            if (worksCount > 0) {
                Intent intent = new Intent(this, MainStudentActivity.class);
                startActivity(intent);
            } else {
                Intent loginIntent = new Intent(this, MainActivity.class);
                startActivity(loginIntent);
            }
            MobclickAgent.onEvent(this, "ID_STLOGIN");
            Constants.setGuideOpen(false);
            // Finishing keeps the login screen off the back stack once a main screen is open.
            finish();
            return;
        }
        setContentView(R.layout.activity_login);

        // initView must run first because the later calls use the view fields; loadRecentUser then
        // overrides the Constants-based text that initView put in the fields.
        initView();
        bindEvents();
        loadRecentUser();
        initPopupWindow();

        // Must exist before startLocation, which uses it right away.
        mMapAgent = new BaiduMapAgent(this);

        //获取定位
        if(TextUtils.isEmpty(Constants.getLastLoginName())){
            startLocation();
        }

        // The dialog keeps this same list; querySiteURLList clears and refills it in place instead
        // of replacing it.
        dataList = new ArrayList<>();
        gpsUrlDialog = new GPSUrlDialog(this, dataList);
        gpsUrlDialog.setOnItemClickListener(new GPSUrlDialog.OnItemClickListener() {
            @Override
            public void onItemClick(SiteURLListEntity.SiteEntity siteEntity) {
                // Marks the picked site as current in the dialog, then applies its host through
                // setIP.
                gpsUrlDialog.setCurrentSiteEntity(siteEntity);
                setIP(siteEntity);
            }
        });
    }



    @Override
    protected void onResume() {
        super.onResume();
        // Screen size is read only for the log line below.
        int w = getWindowManager().getDefaultDisplay().getWidth();
        int h = getWindowManager().getDefaultDisplay().getHeight();
        Log.e("Mine", "w==>" + w + "  ;h==>" + h);


        MobclickAgent.onPageStart("signin");
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing here also nulls the field, so the next showLoadingDialog builds a fresh
        // dialog.
        dismissLoadingDailog();
        MobclickAgent.onPageEnd("signin");
        MobclickAgent.onPause(this);
    }

    private void loadRecentUser() {

        //取出所有用户,降序排列
        List<User> list = DBCore.queryAllUserDesc();
        // The first entry of the query result is the one put into the form.
        if (list != null && list.size() > 0) {
            users.addAll(list);
        }

        if (users != null && users.size() > 0) {
            User mUserInfo = users.get(0);
            et_userName.setText(mUserInfo.getUserId());
            // Passwords are stored encrypted; a user saved with remember unchecked has an empty
            // password, which leaves the field empty and the box unchecked.
            et_passWord.setText(EncryptUtil.decrypt(mUserInfo.getPassWord()));
            et_userName.setSelection(et_userName.length());
            et_passWord.setSelection(et_passWord.length());
            if (StringUtils.isEmpty(et_passWord.getText().toString())) {
                cb_remember.setChecked(false);
            } else {
                cb_remember.setChecked(true);
            }
        }

    }

    private void initPopupWindow() {

        //设定popwindow
        try {
            popupView = LayoutInflater.from(this).inflate(R.layout.history_users_layout, null);
            // clickUser fills both fields from the chosen entry and moves the cursors to the end,
            // the same as the list item click below.
            mLoginPopupAdapter = new HistoryUserAdapter(this, users, new HistoryUserAdapter.CallBackListener() {
                @Override
                public void clickUser(int position) {
                    popupWindow.dismiss();
                    et_userName.setText(users.get(position).getUserId());
                    et_passWord.setText(EncryptUtil.decrypt(users.get(position).getPassWord()));
                    et_userName.setSelection(et_userName.length());
                    et_passWord.setSelection(et_passWord.length());
                }

                @Override
                public void clickClear(int position) {
                    // The entry is read for the database delete and the name comparison before it
                    // is removed from the list, because removal shifts later positions.
                    DBCore.deleteUser(users.get(position));
                    if (users.get(position).getUserId().equals(et_userName.getText().toString())) {
                        et_userName.setText("");
                        et_passWord.setText("");
                        cb_remember.setChecked(false);

                    }
                    users.remove(position);

                    mLoginPopupAdapter.notifyDataSetChanged();
                    // Once the last saved user is removed, the popup closes because it has nothing
                    // left to show.
                    if (users.size() == 0) {
                        et_userName.setText("");
                        et_passWord.setText("");
                        popupWindow.dismiss();
                        cb_remember.setChecked(false);
                    }
                }
            });

            listView = (ListView) popupView.findViewById(R.id.popupwindow_list);
            listView.setAdapter(mLoginPopupAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                    popupWindow.dismiss();
                    et_userName.setText(users.get(arg2).getUserId());
                    et_passWord.setText(EncryptUtil.decrypt(users.get(arg2).getPassWord()));
                    et_userName.setSelection(et_userName.length());
                    et_passWord.setSelection(et_passWord.length());

                }
            });

            // Focusable and outside-touchable with a non-null background, so a touch outside or
            // the back key dismisses it.
            popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new BitmapDrawable());

        } catch (Exception e) {
        }
    }

    /**
     * The inline error label is hidden before each online login and shown only for the server
     * error code checked in onError.
     */
    public void setError(boolean flag) {
        if (flag) {
            tv_error.setVisibility(View.VISIBLE);
        } else {
            tv_error.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_app:
                doAppIconClick();
                break;
            case R.id.iv_pullDown:
                // The field stays null if initPopupWindow threw; otherwise each tap toggles the
                // list under the username field.
                if (popupWindow != null) {
                    if (!popupWindow.isShowing()) {
                        popupWindow.showAsDropDown(et_userName);
                    } else {
                        popupWindow.dismiss();
                    }
                }
                break;

            case R.id.tv_forgetpw:
                forGetPassword();
                break;
            case R.id.bt_login:
                doLogin();
                break;
            case R.id.iv_loc:
                gpsUrlDialog.show();
                break;
            case R.id.tv_address_setting:
                platformAddressSettings();
                break;
            case R.id.btn_go_register:
                startActivity(IntentUtils.buildIntent(this, StudentRegisterActivity.class));
                break;
            default:
                break;
        }
    }


    /**
     * 忘记密码
     */
    private void forGetPassword() {
        Intent loginIntent = new Intent(this, FindPwdActivity.class);
        loginIntent.putExtra("user_type", "00");//学生端
        startActivity(loginIntent);
        MobclickAgent.onEvent(this, "ID_STFORGET_PWD");
    }

    /**
     * 执行登录动作
     */
    private void doLogin() {
        //判断帐号密码
        if (TextUtils.isEmpty(et_userName.getText().toString())) {
            et_userName.requestFocus();
            et_userName.setError(getString(R.string.login_unempty_username));
        } else if (TextUtils.isEmpty(et_passWord.getText().toString())) {
            et_passWord.requestFocus();
            et_passWord.setError(getString(R.string.login_unempty_password));
        } else {
            // Offline path: taken only with no network and a saved last login id. It rebuilds the
            // session from the saved last values and opens MainActivity without a server call.
            // With no network and no saved id, the online request is still tried.
            if(!NetUtils.isNetworkAvailable(this) && !TextUtils.isEmpty(Constants.getLastLoginId())){
                // The trimmed input must equal the saved id; on a mismatch a toast is shown and
                // the screen stays.
                if(!Constants.getLastLoginId().equals(et_userName.getText().toString().trim())) {
                    Toast.makeText(LoginActivity.this, R.string.account_confirm_tip, Toast.LENGTH_SHORT).show();
                }else{
                    Constants.setUserId(Constants.getLastLoginId());
                    Constants.setUserImgPath(Constants.getLastUserImgPath());
                    Constants.setUserName(Constants.getLastLoginNickname());

                    Intent loginIntent = new Intent(this, MainActivity.class);
                    startActivity(loginIntent);
                    finish();
                }
            }else {
                //开始登录
                showLoadingDialog(getString(R.string.login_loading));
                // Clears any error label left from a previous attempt before the new request.
                setError(false);
                IWorkApi.build().login(et_userName.getText().toString(), et_passWord.getText().toString(), new ApiListener<UserEntity>(this) {

                    @Override
                    public void onSuccess(UserEntity userinfo) {
                        super.onSuccess(userinfo);
                        // Must run before saveUser writes this user to the database; otherwise the
                        // user would always count as existing and the guide would never open.
                        checkIsFirstLogin(userinfo.getUSERID());

                        // Credentials go to every API singleton before gotoNextPage sends its
                        // task-count request through the same IWorkApi instance.
                        initApiUserInfo(userinfo.getToken(), userinfo.getUSERID());

                        String userType = userinfo.getUSER_TYPE();
                        Constants.setToken(userinfo.getToken());
                        Constants.setUserId(userinfo.getUSERID());
                        Constants.setLastLoginId(userinfo.getUSERID());
                        Constants.setUserName(userinfo.getUSERNAME());
                        Constants.setLastLoginNickname(userinfo.getUSERNAME());
                        Constants.setUserType(userType);
                        Constants.setpartID(userinfo.getPART_ID());
                        // A null term-year name leaves the previously stored name in place.
                        Constants.setTermyearId(userinfo.getTermYear().getTermyearId());
                        if (userinfo.getTermYear().getTermyearName() != null) {
                            Constants.setTermyearName(userinfo.getTermYear().getTermyearName());
                        }

                        // The last image path, used by offline login, is updated only for a
                        // non-empty path; an empty one clears the current path but keeps the last
                        // one.
                        if (!TextUtils.isEmpty(userinfo.getUserinfo().getUSERIMGPATH())) {
                            Constants.setUserImgPath(userinfo.getUserinfo().getUSERIMGPATH());
                            Constants.setLastUserImgPath(userinfo.getUserinfo().getUSERIMGPATH());
                            Log.e("homework", "LastUserImgPath==>" + userinfo.getUserinfo().getUSERIMGPATH());
                        } else {
                            Constants.setUserImgPath("");
                        }

                        if (userinfo.getPartInfo() != null)
                            Remember.putString("VALUE_STAGE_ID", String.valueOf(userinfo.getPartInfo().getSTAGEID()));
                        String curUserName = et_userName.getText().toString();

                        // 换了账号时清空班级
                        if(!curUserName.equals(Constants.getLastLoginName()))
                            Constants.setClassId("");

                        Constants.setLastLoginName(curUserName);

                        // initView prefills the password from this value, so an unchecked box
                        // leaves the field empty on the next start.
                        if (cb_remember.isChecked()) {
                            Constants.setLastLoginPasswd(et_passWord.getText().toString());
                        } else {
                            Constants.setLastLoginPasswd("");
                        }

                        /**
                         * 根据账号类型跳转
                         */
                        gotoNextPage(userinfo, userType);
                        saveUser(userinfo);
                        dismissLoadingDailog();
                    }

                    @Override
                    public void onError(VolleyError volleyError) {
                        dismissLoadingDailog();
                        // The server error code 000013 only shows the inline label and skips the
                        // listener's default handling; every other error goes to super.onError.
                        if (volleyError instanceof DataError) {
                            String msg = ((DataError) volleyError).getErrorCode();
                            if ("000013".equals(msg)) {
                                setError(true);
                                return;
                            }
                        }
                        super.onError(volleyError);
                    }
                });
            }
        }
    }

    /**
     * Builds the local user record; the password is encrypted and kept only when remember is
     * checked. Any exception is printed and the login carries on without saving.
     */
    private  void saveUser(UserEntity userinfo){
        try{
            String pwd = et_passWord.getText().toString();
            User user = new User();
            user.setUserId(userinfo.getUSERID());
            user.setUserName(userinfo.getUSERNAME());
            user.setUserImgPath(userinfo.getUSERIMGPATH());
            user.setPartId(userinfo.getPART_ID());
            user.setTermyearId(String.valueOf(userinfo.getTermYear().getTermyearId()));
            if(userinfo.getPartInfo() != null)
                user.setStageid(String.valueOf(userinfo.getPartInfo().getSTAGEID()));
            user.setPassWord(cb_remember.isChecked() ? EncryptUtil.encrypt(pwd) : "");
            user.setSavePwd(cb_remember.isChecked());

            DBCore.saveOrUpdateUser(user);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * An empty type does nothing. Types 01 or 11 get the teacher tip and any other non-student
     * type gets the unsupported tip; in those cases the screen stays open.
     */
    private void gotoNextPage(UserEntity userinfo, String userType) {
        if (!TextUtils.isEmpty(userType)) {
            /**
             * 账号类型是学生
             */
            if (USER_TYPE_STUDENT.equals(userType)) {
                // 待提交作业个数返回后再选主界面
                queryTaskCout(new Runnable() {
                    @Override
                    public void run() {
                        Intent loginIntent;

                        // Reads the value queryTaskCout just wrote: a success with tobeSubmitCount
                        // 2 opens MainStudentActivity, while an error writes -1 and opens
                        // MainActivity.
                        if (Remember.getLong("testTobeSubmitCount", 0L) > 0) {
                            loginIntent = new Intent(LoginActivity.this, MainStudentActivity.class);
                        } else {
                            loginIntent = new Intent(LoginActivity.this, MainActivity.class);
                        }

                        startActivity(loginIntent);
                        finish();
                        MobclickAgent.onEvent(LoginActivity.this, "ID_STLOGIN");
                    }
                });
            } else if (userType.equals("01") || userType.equals("11")) {
                Toast.makeText(this, getResources().getString(R.string.login_filter_teacher_tip), Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, getResources().getString(R.string.login_unsupport), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 获取当前用户的所有未提交的作业个数
     */
    private void queryTaskCout(final Runnable next){
        // Both outcomes write the two counts before calling next, so the Runnable always sees
        // values from this request; an error stores -1 in both keys.
        IWorkApi.build().getUserTaskCount(new IWorkApiListener<TaskCountEntity>(this) {

            @Override
            public void onError(VolleyError arg0) {
                Remember.putLong("testCount", -1L);
                Remember.putLong("testTobeSubmitCount", -1L);
                Log.e("Mine", "stu--queryTaskCout=login=onError");
                next.run();
            }

            @Override
            public void onSuccess(TaskCountEntity param) {
                Remember.putLong("testCount", param.DATA.tobeCorrectTestCount);
                Remember.putLong("testTobeSubmitCount", param.DATA.tobeSubmitCount);
                Log.e("Mine", "param.DATA.tobeSubmitCount=login=>" + param.DATA.tobeSubmitCount);
                next.run();
            }

        });
    }

    private void checkIsFirstLogin(final String userId) {

        // The guide opens only for a user id not yet in the local database.
        if (!DBCore.isUserExisted(userId)) {
            Constants.setGuideOpen(true);
        } else {
            Constants.setGuideOpen(false);
        }
    }

    /**
     * 初始化api用户信息
     */
    private void initApiUserInfo(String token, String userId) {
        // Copies one token and user id into each of six API singletons; CtbApi takes both in a
        // single call. setIP and showEditDialog point the same six at a new host.
        IWorkApi.build().setToken(token);
        IWorkApi.build().setUserID(userId);

        CtbApi.build().initUserInfo(token, userId);

        SyncApi.build().setToken(token);
        SyncApi.build().setUserID(userId);

        KMapApi.build().setToken(token);
        KMapApi.build().setUserID(userId);

        HomeWorkApi.build().setToken(token);
        HomeWorkApi.build().setUserID(userId);

        LiveApi.build().setToken(token);
        LiveApi.build().setUserID(userId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer exists only if startLocation ran.
        if (timer != null) {
            timer.cancel();
        }
        dismissLoadingDailog();
    }

    public void initView() {
        this.mContext = this;
        scroll_view = (ScrollView) findViewById(R.id.scroll_view);
        rlPlatformAddress = (LinearLayout) findViewById(R.id.rl_platformaddress);
        iv_app = (ImageView) findViewById(R.id.iv_app);
        tv_address_setting = (TextView) findViewById(R.id.tv_address_setting);
        et_platformaddress = (EditText) findViewById(R.id.et_platformaddress);
        // Shown as ip:port; showEditDialog parses this same field back when the user confirms.
        et_platformaddress.setText(Config.getIP() + ":" + Config.getPORT());
        et_userName = (EditText) findViewById(R.id.et_userName);
        et_passWord = (EditText) findViewById(R.id.et_passWord);
        tv_forgetpw = (TextView) findViewById(R.id.tv_forgetpw);
        cb_remember = (CheckBox) findViewById(R.id.cb_remember);
        iv_pullDown = (ImageView) findViewById(R.id.iv_pullDown);
        tv_error = (TextView) findViewById(R.id.tv_error);
        bt_login = (Button) findViewById(R.id.bt_login);
        iv_loc = (TextView) findViewById(R.id.iv_loc);
        btn_go_register = (Button) findViewById(R.id.btn_go_register);

        // Prefilled from Constants; loadRecentUser may replace both values with the first saved
        // user.
        et_userName.setText(Constants.getLastLoginName());
        et_passWord.setText(Constants.getLastLoginPasswd());

        // The site name saved by setIP, or an empty label by default.
        String regionName = Remember.getString("SERVER_SITE_NAME", "");
        if (regionName != null) {
            iv_loc.setText(regionName);
        }

    }

    public void bindEvents() {
        iv_pullDown.setOnClickListener(this);
        et_userName.setOnClickListener(this);
        tv_forgetpw.setOnClickListener(this);
        et_passWord.setOnClickListener(this);
        iv_loc.setOnClickListener(this);
        iv_app.setOnClickListener(this);
        tv_address_setting.setOnClickListener(this);

        // Checked by default; loadRecentUser then sets it from whether a password was stored. The
        // listener itself does nothing.
        cb_remember.setChecked(true);
        cb_remember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
            }
        });
        bt_login.setOnClickListener(this);
        btn_go_register.setOnClickListener(this);
        // Returning false lets the touch still reach the field for focus and cursor placement
        // after the scroll is queued.
        et_userName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (et_userName.isFocusable()) {
                    scrollToBottom(scroll_view);
                }
                return false;
            }
        });
        et_passWord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (et_passWord.isFocusable()) {
                    scrollToBottom(scroll_view);
                }
                return false;
            }
        });
    }

    private void scrollToBottom(final ScrollView scrollView) {
        // Resize mode shrinks the window for the keyboard; the 300 ms delay lets that layout
        // settle before scrolling to the full height, which the ScrollView clamps to its bottom.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, scrollView.getHeight());
            }
        }, 300L);
    }

    public void showLoadingDialog(String message) {

        try {
            if (message == null)
                message = "";

            // If a dialog already exists it is kept and the new message is ignored.
            if (loadingDialog == null) {
                loadingDialog = new ProgressDialog(this, R.style.iWorkProgressDialog);
                loadingDialog.setMessage(message);
                loadingDialog.setCancelable(false);
                loadingDialog.setCanceledOnTouchOutside(false);
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismissLoadingDailog() {
        // Only a showing dialog is dismissed and cleared; one that exists but is not showing stays
        // in the field and blocks new dialogs.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @TargetApi(17)
    private boolean isContextAvailable(Context context) {
        Activity activity = (Activity) context;
        // From API 17 on, the activity must be neither destroyed nor finishing; older versions can
        // only check finishing.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? (!activity.isDestroyed() && !activity.isFinishing()) : !activity.isFinishing();
    }


    private void platformAddressSettings() {
        showEditDialog(this);
    }

    private void showEditDialog(Context mContext) {
        final StyleDialog dialog = new StyleDialog(mContext, 1);
        dialog.setMessage(mContext.getString(R.string.settings_plataddress_edit));
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setNegativeClick(R.string.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setPositiveClick(R.string.ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String address = et_platformaddress.getText().toString().trim();
                if (!address.equals("")) {
                    try {
                        String IP = address.substring(0, address.lastIndexOf(":"));
                        String PORT = address.substring(address.lastIndexOf(":") + 1, address.length());
                        Remember.putString("SERVER_IP", IP);
                        Remember.putString("SERVER_PORT", PORT);
                        IWorkApi.build().setBaseUrl(IP, PORT);
                        HomeWorkApi.build().setBaseUrl(IP, PORT);
                        KMapApi.build().setBaseUrl(IP, PORT);
                        CtbApi.build().setBaseUrl(IP, PORT);
                        SyncApi.build().setBaseUrl(IP, PORT);
                        LiveApi.build().setBaseUrl(IP, PORT);
                        Toast.makeText(mContext, mContext.getString(R.string.settings_success), Toast.LENGTH_SHORT).show();
                        // Runs only after the new host is saved and applied to all six APIs.
                        Constants.loginOut(mContext);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(mContext, mContext.getString(R.string.settings_address_error), Toast.LENGTH_SHORT).show();
                    }

                }
                dialog.dismiss();
            }

        });
        dialog.show();
    }


    private void doAppIconClick() {
        // Triple-tap detector: taps at 1000, 1200 and 1400 ms leave mHits[0] = 1000, which is at
        // least 1400 - 500 = 900, so the address row toggles.
        System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
        mHits[mHits.length - 1] = SystemClock.uptimeMillis();
        if (mHits[0] >= (SystemClock.uptimeMillis() - 500)) {
            if(rlPlatformAddress.isShown())
                rlPlatformAddress.setVisibility(View.INVISIBLE);
            else
                rlPlatformAddress.setVisibility(View.VISIBLE);
        }
    }

    private BaiduMapAgent mMapAgent;
    private GPSUrlDialog gpsUrlDialog;
    private List<SiteURLListEntity.SiteEntity> dataList;

    /**
     * Timeout timer from startLocation; cancelled on accepted location, on error, by the timeout
     * task itself and in onDestroy.
     */
    Timer timer;

    private void startLocation() {
        // The first location callback dismisses this dialog, whatever the result.
        showLoadingDialog(getString(R.string.location_loading));
        mMapAgent.startLocation(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation location) {
                dismissLoadingDailog();
                // A null location counts as failure, and onGPSError falls back to the default site
                // query.
                if (location == null) {
                    onGPSError(getString(R.string.location_failure));
                } else {
                    //精度足够时停止定位
                    if (location.getRadius() < 1000) {
                        Log.e("", "===定位====精度=" + location.getRadius() + "米");
                        mMapAgent.stopLocation();
                        mMapAgent.setMyLocationData(location);
                        Log.e("","====定位===="+location.getLatitude() + "," + location.getLongitude() + "  " + location.getAddrStr() +"  城市名称 "+ location.getCity()+ " 城市码"+location.getCityCode());

                        //不需要再反编码，直接取返回的结果
                        if(!TextUtils.isEmpty(location.getAddrStr()) && !TextUtils.isEmpty(location.getCityCode())){
                            timer.cancel();
                            querySiteURLList(location.getCityCode(), location.getAddrStr());
                        }else {
                            mMapAgent.deCode(location.getLatitude(), location.getLongitude(), new OnGetGeoCoderResultListener() {
                                @Override
                                public void onGetGeoCodeResult(GeoCodeResult arg0) {
                                    Log.e("test", "====onGetGeoCodeResult(GeoCodeResult arg0)===");
                                }

                                @Override
                                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                                    timer.cancel();
                                    // A null or failed reverse geocode shows a toast and falls
                                    // back through onGPSError.
                                    if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                                        Toast.makeText(LoginActivity.this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
                                        onGPSError(getString(R.string.location_failure));
                                        dismissLoadingDailog();
                                    } else {
                                        dismissLoadingDailog();
                                        Log.e("", "====定位地址==当前地名:" + result.getAddress());
                                        querySiteURLList(location.getCityCode(), result.getAddress());
                                    }
                                }
                            });
                        }

                    }

                    //Show location at map
                    mMapAgent.setMyLocationData(location);
                }
            }
            private void onReceivePoi() {}
        });

        // The first run comes after 30 s on the UI thread, reports failure and stops location. It
        // cancels the timer, so the 60 s period never repeats.
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {      // UI thread
                    @Override
                    public void run() {
                        Log.e("", "====定位超时了，定位失败！！====");
                        onGPSError(getString(R.string.location_failure));
                        dismissLoadingDailog();
                        timer.cancel();
                        mMapAgent.stopLocation();
                    }
                });
            }
        };
        timer = new Timer();
        long delay = 30 * 1000;
        long intevalPeriod = 60 * 1000;
        // schedules the task to be run in an interval
        timer.scheduleAtFixedRate(task, delay, intevalPeriod);
    }

    /**
     * Cancels the timeout, shows the message, then queries the site list with "99999" as both city
     * code and address so the user still gets a site choice.
     */
    private void onGPSError(String msg) {
        if(timer != null) {
            timer.cancel();
        }
        dismissLoadingDailog();
        Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_LONG).show();
        querySiteURLList("99999", "99999");
    }

    private void querySiteURLList(String cityCode, String address) {
        // An empty message; if a loading dialog is already showing, that dialog and its text stay.
        showLoadingDialog("");
        HomeWorkApi.build().querySiteURLForIwork(cityCode, address, new ApiListener<SiteURLListEntity>(this) {

            @Override
            public void onSuccess(SiteURLListEntity result) {
                super.onSuccess(result);
                dismissLoadingDailog();
                // Refilled in place because the dialog holds this same list. When the server marks
                // a current site it is applied, and the dialog is shown on every success.
                dataList.clear();
                dataList.addAll(result.getAllSite());
                if (result.getCurrentSite() != null) {
                    SiteURLListEntity.SiteEntity se = result.getCurrentSite();
                    gpsUrlDialog.setCurrentSiteEntity(se);
                    setIP(se);
                }
                gpsUrlDialog.show();
            }

            @Override
            public void onError(VolleyError error) {
                // On error the site dialog is not shown; only the listener's default handling runs
                // and the loading dialog closes.
                super.onError(error);
                dismissLoadingDailog();
                Log.e("test", "======定位查询返回结果==ERROR==" + error.getMessage());
            }
        });
    }

    private void setIP(SiteURLListEntity.SiteEntity siteEntity) {
        // A null site or an empty IP leaves every setting unchanged.
        if (siteEntity != null) {
            String IP = siteEntity.getIp();
            String PORT = siteEntity.getPort();
            if (!TextUtils.isEmpty(IP)) {
                iv_loc.setText(siteEntity.getRegionName());
                Remember.putString("SERVER_IP", IP);
                Remember.putString("SERVER_PORT", PORT);
                Remember.putString("SERVER_SITE_NAME", siteEntity.getRegionName());
                IWorkApi.build().setBaseUrl(IP, PORT);
                HomeWorkApi.build().setBaseUrl(IP, PORT);
                KMapApi.build().setBaseUrl(IP, PORT);
                CtbApi.build().setBaseUrl(IP, PORT);
                SyncApi.build().setBaseUrl(IP, PORT);
                LiveApi.build().setBaseUrl(IP, PORT);
                // Clearing the session means the next onCreate finds an empty token and shows the
                // form instead of auto-logging in against the new host; the push service is
                // stopped as well.
                Constants.setToken("");
                Constants.setUserId("");
                Constants.setUserName("");
                Constants.setUserImgPath("");
                PushManager.getInstance().stopService(mContext.getApplicationContext());
                // Refreshes the hidden address field from Config after the new host is stored.
                et_platformaddress.setText(Config.getIP() + ":" + Config.getPORT());
            }
        }
    }
}
