/*
 * Logs a user in and starts MainActivity. If Constants already holds a token, onCreate copies it
 * and the user id into SyncApi and skips the form. Otherwise the form is shown, filled with the
 * last login name and password. A login with both fields filled shows a blocking progress dialog
 * and calls SyncApi.login. On success it stores the token, user id, name, type and image path in
 * SyncApi and Constants, then opens MainActivity. Error code 000013 shows an inline error and a
 * toast, and other errors go to the listener's default handling.
 */
package com.talletia.syncpractice.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DataError;
import com.android.volley.VolleyError;
import com.talletia.syncpractice.Constants;
import com.talletia.syncpractice.R;
import com.talletia.syncpractice.api.SyncApi;
import com.talletia.syncpractice.api.entity.UserEntity;
import com.talletia.syncpractice.listener.PracticeApiListener;

public class LoginActivity extends Activity implements View.OnClickListener {

    private RelativeLayout rl_login;
    private EditText et_userName, et_passWord;
    private CheckBox cb_remember;
    private TextView tv_error;
    private Button bt_login;
    private Context mContext;
    /**
     * Non-null only while shown; showLoadingDialog creates at most one, and dismissLoadingDailog
     * clears the reference so the next call can create a fresh one.
     */
    private ProgressDialog loadingDialog;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A stored token means a login already succeeded, so the session is restored in SyncApi
        // and the user goes straight to MainActivity without inflating the form.
        if(!TextUtils.isEmpty(Constants.getToken())){
            SyncApi.build().setToken(Constants.getToken());
            SyncApi.build().setUserID(Constants.getUserId());

            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }else{
            setContentView(getLayoutId());
            initView();
            bindEvents();
        }
    }

    protected void onResume() {
        super.onResume();
    }

    /**
     * Toggles the inline error between VISIBLE and GONE, so while hidden it takes no layout space.
     */
    public void setError(boolean enable) {
        if (enable) {
            tv_error.setVisibility(View.VISIBLE);
        } else {
            tv_error.setVisibility(View.GONE);
        }
    }

    public void onClick(View v) {
        if (v.getId() == R.id.bt_login) {
            doLogin();
        }
    }

    private void doLogin() {
        // The username is checked first, so with both fields empty only the username gets focus
        // and an error.
        if (TextUtils.isEmpty(et_userName.getText().toString())) {
            et_userName.requestFocus();
            et_userName.setError(getString(R.string.sync_login_unempty_username));
        } else if (TextUtils.isEmpty(et_passWord.getText().toString())) {
            et_passWord.requestFocus();
            et_passWord.setError(getString(R.string.sync_login_unempty_password));
        } else {
            showLoadingDialog(getString(R.string.sync_login_loading));
            // Hides the error left by an earlier failed attempt before the new request starts.
            setError(false);

            SyncApi.build().login(et_userName.getText().toString(), et_passWord.getText().toString(), new PracticeApiListener<UserEntity>(LoginActivity.this) {

                @Override
                public void onSuccess(UserEntity result) {
                    super.onSuccess(result);

                    // SyncApi gets the token and id for the running session; Constants keeps them
                    // for the next launch, where onCreate reads them back.
                    SyncApi.build().setToken(result.getToken());
                    SyncApi.build().setUserID(result.getUSERID());
                    Constants.setToken(result.getToken());
                    Constants.setUserId(result.getUSERID());
                    Constants.setUserName(result.getUSERNAME());
                    Constants.setUsertype(result.getUSER_TYPE());
                    // A null or empty image path is stored as an empty string.
                    if(!TextUtils.isEmpty(result.getUSERIMGPATH()))
                    {
                        Constants.setUserImgPath(result.getUSERIMGPATH());
                    }
                    else{
                        Constants.setUserImgPath("");
                    }
                    
                    Constants.setLastLoginName(et_userName.getText().toString());
                    // With remember unchecked, any saved password is overwritten with an empty
                    // string, so the next form is filled with the name only.
                    if (cb_remember.isChecked()) {
                        Constants.setLastLoginPasswd(et_passWord.getText().toString());
                    }else {
                        Constants.setLastLoginPasswd("");
                    }
                    dismissLoadingDailog();

                    Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onError(VolleyError error) {
                    dismissLoadingDailog();
                    // Only a DataError with code 000013 is handled here; it returns before
                    // super.onError, so the default handling does not run for that case.
                    if (error instanceof DataError) {
                        String code = ((DataError) error).getErrorCode();
                        if ("000013".equals(code)) {
                            Toast.makeText(mContext, mContext.getString(R.string.sync_login_error),
                                    Toast.LENGTH_SHORT).show();
                            setError(true);
                            return;
                        }
                    }
                    super.onError(error);
                }
            });
        }
    }

    protected void onDestroy() {
        // Dismisses the progress dialog so it is not left showing once the activity is destroyed,
        // even if a login is still in progress.
        dismissLoadingDailog();
        super.onDestroy();
    }

    
    /**
     * Returns the login layout in both branches; with a stored token it also starts MainActivity
     * and finishes.
     */
    public int getLayoutId() {
        if(!TextUtils.isEmpty(Constants.getToken())){
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
            return R.layout.practice_activity_login;
        }else{
            return R.layout.practice_activity_login;
        }
    }

    
    public void initView() {
        mContext = this;
        rl_login = (RelativeLayout) findViewById(R.id.rl_login);
        et_userName = (EditText) findViewById(R.id.et_userName);
        et_passWord = (EditText) findViewById(R.id.et_passWord);
        // Filled from Constants; the password is empty if remember was unchecked on the last
        // successful login.
        String loginName=Constants.getLastLoginName();
        String loginPsw=Constants.getLastLoginPasswd();
        et_userName.setText(loginName);
        et_passWord.setText(loginPsw);

        et_userName.setOnClickListener(this);
        et_passWord.setOnClickListener(this);

        cb_remember = (CheckBox) findViewById(R.id.cb_remember);
        tv_error = (TextView) findViewById(R.id.tv_error);
        bt_login = (Button) findViewById(R.id.bt_login);
    }

    
    public void bindEvents() {
        // Remember starts checked every time the form opens, so the password is saved unless the
        // user unchecks the box before logging in.
        cb_remember.setChecked(true);
        cb_remember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        bt_login.setOnClickListener(this);
    }

    
    public void showLoadingDialog(String msg) {

        // A null message becomes an empty string. If a dialog already exists the call does
        // nothing, so it keeps the message from the first call.
        msg = (msg == null) ? "" : msg;
        if(loadingDialog == null){
            loadingDialog = new ProgressDialog(this,R.style.iWorkProgressDialog);
            loadingDialog.setMessage(msg);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
            loadingDialog.show();
        }
    }

    
    public void dismissLoadingDailog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }
}
