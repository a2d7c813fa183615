/*
 * Lets a user change the password using three fields for the old, new and confirmed password. A
 * text watcher enables submit only when all three are non-empty, and a click validates locally
 * before calling HomeWorkApi.updatePwd. Every edit hides the error banner and icons, and a failed
 * check shows one message with both icons. A successful update shows a toast and closes the
 * screen, and on destroy requests under the update tag are cancelled.
 */
package com.talletia.homework.ui.password;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talletia.api.RequestManager;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.EmptyEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.ui.base.PhoneBaseActivity;
import com.talletia.iwork.framework.utils.ToastUtils;

public class ModifyPwdActivity extends PhoneBaseActivity implements View.OnClickListener{
    private Context context;
    private ImageButton btn_back;
    
    private Button btn_submit;
    private EditText et_old_pwd;
    private EditText et_new_pwd;
    private EditText et_confirm_pwd;
    
    private TextView tv_submit_fail_warning;
    private ImageView iv_error_new_pwd;
    private ImageView iv_error_confirm_pwd;
    
	@Override
	public int loadLayout() {
		return R.layout.modify_pwd_activity;
	}

	@Override
	public void initViews() {
		context = this;
		
		TextView tv_title_name = (TextView) findViewById(R.id.title);
		tv_title_name.setText(R.string.title_modify_pwd);
		
        btn_back = (ImageButton) findViewById(R.id.btn_back);
        btn_submit = (Button) findViewById(R.id.btn_submit);
        et_old_pwd = (EditText) findViewById(R.id.et_old_pwd);
        et_new_pwd = (EditText) findViewById(R.id.et_new_pwd);
        et_confirm_pwd = (EditText) findViewById(R.id.et_confirm_pwd);
        
        tv_submit_fail_warning = (TextView) findViewById(R.id.tv_submit_fail_warning);
        iv_error_new_pwd = (ImageView) findViewById(R.id.iv_error_new_pwd);
        iv_error_confirm_pwd = (ImageView) findViewById(R.id.iv_error_confirm_pwd);
	}

	@Override
	public void bindEvents() {
		btn_back.setOnClickListener(this);
		btn_submit.setOnClickListener(this);
		// Starts disabled; the watchers enable it once all three fields hold non-blank text.
		btn_submit.setEnabled(false);
		
		et_old_pwd.addTextChangedListener(new UserTextWatcher(et_old_pwd));
		et_new_pwd.addTextChangedListener(new UserTextWatcher(et_new_pwd));
		et_confirm_pwd.addTextChangedListener(new UserTextWatcher(et_confirm_pwd));
	}

	@Override
	public void initData() {
		// The error banner and icons start hidden until a check fails.
		clearAllError();
	}
	
	private boolean isPasswordlValid(){

		// Checks run in order: mismatch first, then length, then sameness with the old password,
		// each with its own message. The minimum length is measured on trimmed text but the
		// maximum on raw text, so "  abcdef" passes (6 trimmed, 8 raw ≤ 20), while 19 characters
		// plus two spaces fails the maximum.
		if (!et_new_pwd.getText().toString().trim().equals(et_confirm_pwd.getText().toString().trim())) {
			setErrorPassword(R.string.modify_pwd_input_error_pwd_invalid2);
		}else if (TextUtils.isEmpty(et_new_pwd.getText().toString().trim()) 
				|| et_new_pwd.getText().toString().trim().length()<6
				|| et_new_pwd.getText().toString().length()>20
				|| TextUtils.isEmpty(et_confirm_pwd.getText().toString().trim()) 
				|| et_confirm_pwd.getText().toString().trim().length()<6
				|| et_confirm_pwd.getText().toString().length()>20
				) {
			setErrorPassword(R.string.modify_pwd_input_error_pwd_invalid);
		//如果密码与原密码相同，也报错。
		} else if (et_new_pwd.getText().toString().trim().equals(et_old_pwd.getText().toString().trim())) {
			setErrorPassword(R.string.modify_pwd_input_error_pwd_invalid3);
		}else{
			return true;
		}
		return false;
	}
	
	private void clearAllError() {
		tv_submit_fail_warning.setVisibility(View.INVISIBLE);
		iv_error_new_pwd.setVisibility(View.INVISIBLE);
		iv_error_confirm_pwd.setVisibility(View.INVISIBLE);
	}

	private void setErrorPassword(int redID) {
		// Resets first so the banner text and both icons always appear together, whichever check
		// failed.
		clearAllError();
		tv_submit_fail_warning.setText(redID);
		
		tv_submit_fail_warning.setVisibility(View.VISIBLE);
		iv_error_new_pwd.setVisibility(View.VISIBLE);
		iv_error_confirm_pwd.setVisibility(View.VISIBLE);
	}
 
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_back) {
			finish();
		} else if(id == R.id.btn_submit){
			if (isPasswordlValid()) {
				submit();
			}
		}
	}
	
	private void submit() {
		showDialogLoading();
		// Both values are trimmed to match the comparisons in isPasswordlValid; the confirmation
		// is not sent because it was already checked equal to the new one.
		String oldPwd = et_old_pwd.getText().toString().trim();
		String newPwd = et_new_pwd.getText().toString().trim();

		HomeWorkApi.build().updatePwd(oldPwd, newPwd, new ApiListener<EmptyEntity>(this) {
			@Override
			public void onSuccess(EmptyEntity result) {
				hideProgressDialog();
				// When the flag is not "true" or on a network error, the screen stays open so the
				// user can retry.
				if (result.getIsSuccess().equals("true")) {
					ToastUtils.show(context, R.string.modify_pwd_submit_succ);
					finish();
				}else {
					ToastUtils.show(context, R.string.modify_pwd_submit_fail);
				}
			}
			
			@Override
			public void onError(VolleyError error) {
				hideProgressDialog();
				ToastUtils.show(context, R.string.modify_pwd_submit_fail);
			}
		});
	}
	
	/**
	 * 输入框监听
	 * 
	 */
	private class UserTextWatcher implements TextWatcher {
		private View view;

		private UserTextWatcher(View view) {
			this.view = view;
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			// Emptying the field that changed disables submit at once, and any edit hides earlier
			// errors; afterTextChanged then recomputes the button state from all three fields.
			if (TextUtils.isEmpty(s.toString())) {
				btn_submit.setEnabled(false);
			}
			clearAllError();
		}

		@Override
		public void afterTextChanged(Editable s) {
			String oldPwd = et_old_pwd.getText().toString().trim();
			String newPwd = et_new_pwd.getText().toString().trim();
			String confirmPwd = et_confirm_pwd.getText().toString().trim();
			
			if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd)|| TextUtils.isEmpty(confirmPwd)) {
				btn_submit.setEnabled(false);
			}else{
				btn_submit.setEnabled(true);
			}
		}
	}
	
	/**
	 * Cancellation works by tag string, so it reaches a pending update only if that request was
	 * queued under exactly this tag.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//退出的时候要取消网络请求
		RequestManager.cancelAll("com.talletia.edu.user.business.BusinessCenter4User.user__updatePwd");
	}
        
}
