/*
 * Logs a user in and opens a teacher or student home screen depending on the returned user type.
 * When a token is already stored, onCreate skips the form: it hands the stored token and user id
 * to KMapApi, launches the home screen and finishes. Otherwise the form is pre-filled from the
 * last saved name and password, and doLogin validates both fields, shows a blocking progress
 * dialog and calls KMapApi.login. On success the returned user data goes into KMapApi and
 * Constants before navigating; error code "000013" shows an inline error, and other errors go to
 * the listener's default handling.
 */
package com.talletia.knowledgemap.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.DataError;
import com.android.volley.VolleyError;
import com.talletia.knowledgemap.Constants;
import com.talletia.knowledgemap.R;
import com.talletia.knowledgemap.api.KMapApi;
import com.talletia.knowledgemap.api.entity.UserEntity;
import com.talletia.knowledgemap.ui.listener.ApiListener;
import com.talletia.knowledgemap.ui.student.StudentMainActivity;
import com.talletia.knowledgemap.ui.teacher.TeacherMainActivity;

/**
 * ClassName:LoginActivity <br/>
 * Function: 实现登录功能. <br/>
 * 
 */
public class LoginActivity extends Activity implements View.OnClickListener{
	
	/**
	 * Assigned in initView and used by the error callback to build the toast.
	 */
	private Context mContext;
	
	private RelativeLayout rl_login;
	private EditText et_userName, et_passWord;
	private CheckBox cb_remember;
	private TextView tv_error;
	private Button bt_login;

	/**
	 * Null means no dialog is showing; showLoadingDialog creates one only when null, and
	 * dismissLoadingDailog resets it to null.
	 */
	private ProgressDialog loadingDialog;			// 加载中对话框
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// A stored token means an earlier login succeeded, so KMapApi gets the saved credentials
		// before any screen that calls it is opened.
		if (!TextUtils.isEmpty(Constants.getToken())) {
			KMapApi.build().setToken(Constants.getToken());
			KMapApi.build().setUserID(Constants.getUserId());
			loginSuccessGoTo(Constants.getUserType());
			// Finishing after starting the home screen keeps the login screen off the back stack;
			// the return skips inflating the layout.
			finish();
			return;
		}
		setContentView(R.layout.activity_login);
		initView();
        bindEvents();
        // The screen size is only logged; width and height are not used anywhere else.
        WindowManager wm = this.getWindowManager();        
        Display display = wm.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        Log.e("", "======屏幕======"+width+"X"+height);
	}
	
	@Override
    protected void onResume() {
        super.onResume();
        
    }
	
	/**
	 * 设置是否显示错误信息
	 * 
	 * @param isShow
	 *            true：显示，false：不显示
	 */
	public void setError(boolean isShow) {
		if (isShow) {
			tv_error.setVisibility(View.VISIBLE);
		} else {
			tv_error.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		// Only the login button triggers anything; the two text fields also register this
		// listener, but their clicks match no branch.
		if (R.id.bt_login == v.getId()) {
			//点击登录按钮
			doLogin();
		}
	}
	
	/**
	 * 处理登陆逻辑
	 */
	private void doLogin() {
		// 校验输入合法性
		if (TextUtils.isEmpty(et_userName.getText().toString())) {
			// An empty user name stops here, so the password is checked only once a name is
			// present.
			et_userName.requestFocus();
			et_userName.setError(getString(R.string.login_unempty_username));
			return;
		} 
		
		if (TextUtils.isEmpty(et_passWord.getText().toString())) {
			et_passWord.requestFocus();
			et_passWord.setError(getString(R.string.login_unempty_password));
			return;
		}
		
		// 请求服务器登录

		showLoadingDialog(getString(R.string.login_loading));
		
		// Hides any error left from an earlier failed attempt while the new request runs.
		setError(false);
		
		// The callbacks read the name and password fields again when the response arrives, so
		// those later values are what gets stored.
		KMapApi.build().login(et_userName.getText().toString(), et_passWord.getText().toString(), new ApiListener<UserEntity>(this) {
			
			@Override
			public void onSuccess(UserEntity o) {
				super.onSuccess(o);
				
				UserEntity entity = o;
				
				// 把token和userId传递给KMapApi，后续接口调用需要
				KMapApi.build().setToken(entity.getToken());
				KMapApi.build().setUserID(entity.getUSERID());
				
				Constants.setToken(entity.getToken());
				Constants.setUserId(entity.getUSERID());
				Constants.setUserName(entity.getUSERNAME());
				Constants.setUserType(entity.getUSER_TYPE());
				Constants.setpartID(entity.getPART_ID());
				// 头像
				if (!TextUtils.isEmpty(entity.getUSERIMGPATH())) {
					Constants.setUserImgPath(entity.getUSERIMGPATH());
				} else {
					Constants.setUserImgPath("");
				}
				
				//更新记忆状态
				Constants.setLastLoginName(et_userName.getText().toString());
				// The name is always saved, but the password only when the box is checked;
				// unchecked saves "", which initView then puts in the password field next time.
				if (cb_remember.isChecked()) {
					Constants.setLastLoginPasswd(et_passWord.getText().toString());
				} else {
					Constants.setLastLoginPasswd("");
				}
				
				// Dismissed before navigating; this activity is not finished here, unlike the
				// stored-token path in onCreate.
				dismissLoadingDailog();
				
				loginSuccessGoTo(entity.getUSER_TYPE());
			}
			
			@Override
			public void onError(VolleyError volleyError) {
				dismissLoadingDailog();
				// Only a DataError with code "000013" is handled locally, and the return skips the
				// default handling; any other code or error type falls through to super.onError.
				if (volleyError instanceof DataError) {
					String msg = ((DataError) volleyError).getErrorCode();
					if ("000013".equals(msg)) {
						Toast.makeText(mContext, mContext.getString(R.string.login_error), Toast.LENGTH_SHORT).show();
						setError(true);
						return;
					}
				}
				
				// 其他错误
				super.onError(volleyError);
			}
		});	}

	/**
	 * "01" opens the teacher screen; any other value, including null, opens the student screen,
	 * since equals is called on the literal.
	 */
	private void loginSuccessGoTo(String type){
		// UserType 01 老师，其他为学生
		if ("01".equals(type)){
			// goto 老师主界面
			Intent loginIntent = new Intent(this, TeacherMainActivity.class);
			startActivity(loginIntent);
		}else {
			// goto 学生主界面
			Intent loginIntent = new Intent(this, StudentMainActivity.class);
			startActivity(loginIntent);
		}
	}
	

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	
	/**
	 * Must run after setContentView so the views exist; it fills the fields from the last saved
	 * name and password.
	 */
	public void initView() {
		this.mContext = this;
		rl_login = (RelativeLayout) findViewById(R.id.rl_login);
		et_userName = (EditText) findViewById(R.id.et_userName);
		et_passWord = (EditText) findViewById(R.id.et_passWord);
		et_userName.setText(Constants.getLastLoginName());
		et_passWord.setText(Constants.getLastLoginPasswd());
		et_userName.setOnClickListener(this);
		et_passWord.setOnClickListener(this);
		cb_remember = (CheckBox) findViewById(R.id.cb_remember);
		tv_error = (TextView) findViewById(R.id.tv_error);
		bt_login = (Button) findViewById(R.id.bt_login);
		
	}

	public void bindEvents(){
		// 默认勾选记住密码
		cb_remember.setChecked(true);
		
		cb_remember.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
			}
		});
		bt_login.setOnClickListener(this);
	}
	
	/**
	 * 显示加载对话框
	 * @param message 显示内容
	 */
	public void showLoadingDialog(String message) {
		// A null message is shown as an empty string.
		if (message == null) {
			message = "";
		}

		// If a dialog is already showing, the call does nothing and the new message is not
		// applied.
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(this, R.style.iWorkProgressDialog);
			loadingDialog.setMessage(message);
			// The dialog cannot be cancelled by the user, so only dismissLoadingDailog removes it;
			// both login callbacks call it.
			loadingDialog.setCancelable(false);  
			loadingDialog.setCanceledOnTouchOutside(false);   
			loadingDialog.show();
		}
	}

	/**
	 * 隐藏加载对话框
	 */
	public void dismissLoadingDailog() {
		// Resetting to null lets the next showLoadingDialog build a new dialog; a second call here
		// does nothing.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
		}
	}
	
	
}
