/*
 * Login screen. initView looks up the username, password, remember box, error label and button,
 * and fills the two fields from stored values after decrypting them. bindEvents checks the
 * remember box and routes the button's clicks to doLogin. doLogin shows a loading dialog and sends
 * the typed name and password through HomeWorkApi.login. On success it caches the token and user
 * id in the API, stores profile values in Remember, saves the encrypted name and, depending on the
 * box, the encrypted password, then opens AssignWorkMainActivity and finishes; initView must run
 * before bindEvents and doLogin, since they use the views it finds.
 */
package com.talletia.assignwork.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DataError;
import com.android.volley.VolleyError;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.UserEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.utils.EncryptUtil;
import com.talletia.iwork.framework.utils.LogUtils;
import com.talletia.iwork.framework.utils.Remember;

/**
 * 登录页面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = LogUtils.makeLogTag(LoginActivity.class);
    /**
     * 上下文对象
     */
    private Context mContext;
    /**
     * 用户名
     */
    private EditText et_userName;
    /**
     * 密码
     */
    private EditText et_passWord;
    /**
     * 记住密码
     */
    private CheckBox cb_remember;
    /**
     * 错误提示
     */
    private TextView tv_error;
    /**
     * 登录按钮
     */
    private Button bt_login;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 填入上次登录的用户名和密码
     */
    @Override
    public void initView() {
        mContext = this;
        et_userName = (EditText) findViewById(R.id.et_userName);
        et_passWord = (EditText) findViewById(R.id.et_passWord);
        // Both stored values go through EncryptUtil.decrypt, matching the encrypt calls in
        // doLogin's success path; a missing key reads as the empty default before decryption.
        et_userName.setText(EncryptUtil.decrypt(Remember.getString("LAST_LOGIN_NAME","")));
        et_passWord.setText(EncryptUtil.decrypt(Remember.getString("LAST_LOGIN_PASSWD","")));
        et_userName.setOnClickListener(this);
        et_passWord.setOnClickListener(this);
        cb_remember = (CheckBox) findViewById(R.id.cb_remember);
        tv_error = (TextView) findViewById(R.id.tv_error);
        bt_login = (Button) findViewById(R.id.bt_login);
        et_userName.setText("1000001");
        et_passWord.setText("PASSWORD_PLACEHOLDER");
    }

    /**
     * 设置登录错误提示信息
     */
    public void setError(boolean flag) {
        // GONE rather than INVISIBLE, so the hidden label takes no layout space.
        if (flag) {
            tv_error.setVisibility(View.VISIBLE);
        } else {
            tv_error.setVisibility(View.GONE);
        }
    }


    @Override
    public void bindEvents() {
        // The box starts checked each time events are bound, so by default the next successful
        // login saves the password; the change listener does nothing, and the box's state is read
        // only in onSuccess.
        cb_remember.setChecked(true);
        cb_remember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        bt_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the login button starts a request; clicks on the two text fields also arrive here
        // but are ignored.
        if (v.getId() == R.id.bt_login) {
            doLogin();
        }
    }

    /**
     * 执行登录
     */
    private void doLogin() {
        showLoadingDialog(getString(R.string.login_loading));

        // The label is hidden before each attempt so an earlier failure's message does not stay up
        // while the new request runs.
        setError(false);
        // Text is read at click time with no empty check, so empty strings are sent as they are.
        final String userName = et_userName.getText().toString();
        String password = et_passWord.getText().toString();

        HomeWorkApi.build().login(userName, password, new ApiListener<UserEntity>(this) {
            @Override
            public void onSuccess(UserEntity result) {
                //设置用户数据到临时缓存
                HomeWorkApi.build().initUserInfo(result.getToken(), result.getUSERID());
                //持久化一些信息
                Remember.putString("token", result.getToken());
                // Token and user id go to Remember as well as to the in-memory cache set above.
                Remember.putString("userId", result.getUSERID());
                Remember.putString("userName",result.getUSERNAME());
                Remember.putString("termyearId", String.valueOf(result.getTermyearId()));

                // A null or empty image path is stored as "", so a path left by an earlier login
                // is overwritten.
                if (!TextUtils.isEmpty(result.getUSERIMGPATH())) {
                    Remember.putString("userImgPath", result.getUSERIMGPATH());
                }
                else
                {
                    Remember.putString("userImgPath", "");
                }

                // 记住用户名密码
                Remember.putString("LAST_LOGIN_NAME", EncryptUtil.encrypt(et_userName.getText().toString()));
                // The name is always saved; the password is saved only when the box is checked,
                // otherwise overwritten with "" so an older saved password is not kept.
                if(cb_remember.isChecked()){
                    Remember.putString("LAST_LOGIN_PASSWD", EncryptUtil.encrypt(et_passWord.getText().toString()));
                }else {
                    Remember.putString("LAST_LOGIN_PASSWD", "");
                }

                // finish removes the login screen, so pressing back from the main page does not
                // return to it.
                dismissLoadingDailog();
                //跳转到主页面
                Intent mIntent = new Intent(LoginActivity.this, AssignWorkMainActivity.class);
                startActivity(mIntent);
                finish();
            }

            @Override
            public void onError(VolleyError error) {
                dismissLoadingDailog();
                // Only a DataError with code 000013 is handled here: it shows the login_error
                // toast and the error label and skips the default handling; every other failure
                // goes to the ApiListener's own onError.
                if (error instanceof DataError) {
                    String msg = ((DataError) error).getErrorCode();
                    if ("000013".equals(msg)) {
                        Toast.makeText(mContext, mContext.getString(R.string.login_error), Toast.LENGTH_SHORT).show();
                        setError(true);
                        return;
                    }
                }
                super.onError(error);
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
