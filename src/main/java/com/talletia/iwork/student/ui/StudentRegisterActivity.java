/*
 * Collects real name, student number, user name and password for a new student account. Each field
 * is checked as it is typed, and all four are checked again on the next-step button before they
 * are sent through the homework API. On failure, each validator focuses its field, hides all four
 * warning labels and shows only its own, so at most one warning is visible. A successful
 * registration opens the class-joining screen with the four values as extras, and a duplicate
 * account key shows the user-name warning.
 */
package com.talletia.iwork.student.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.UserInfoEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.iwork.R;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.utils.IntentUtils;
import com.talletia.iwork.student.ISWorkApplication;

public class StudentRegisterActivity extends BaseActivity implements
		View.OnClickListener {

	private Button btn_next_step;

	private ImageButton btn_back;

	private EditText et_set_user_name;
	private EditText et_fill_real_name;
	private EditText et_fill_student_number;
	private EditText et_fill_password;

	private TextView tv_real_name_fail_warning;
	private TextView tv_student_number_fail_warning;
	private TextView tv_user_name_fail_warning;
	private TextView tv_password_fail_warning;

	private ProgressDialog loadingDialog;

	@Override
	public int getLayoutId() {
		return R.layout.student_register_activity;
	}

	@Override
	public void initView() {
		ISWorkApplication.addActivity(StudentRegisterActivity.this);
		((TextView) findViewById(R.id.title))
				.setText(R.string.txt_user_register);

		btn_back = (ImageButton) findViewById(R.id.btn_back);
		btn_next_step = (Button) findViewById(R.id.btn_next_step);
		et_fill_real_name = (EditText) findViewById(R.id.et_fill_real_name);
		et_fill_student_number = (EditText) findViewById(R.id.et_fill_student_number);
		et_set_user_name = (EditText) findViewById(R.id.et_set_user_name);
		et_fill_password = (EditText) findViewById(R.id.et_fill_password);
		tv_real_name_fail_warning = (TextView) findViewById(R.id.tv_real_name_fail_warning);
		tv_student_number_fail_warning = (TextView) findViewById(R.id.tv_student_number_fail_warning);
		tv_user_name_fail_warning = (TextView) findViewById(R.id.tv_user_name_fail_warning);
		tv_password_fail_warning = (TextView) findViewById(R.id.tv_password_fail_warning);
		// Starts with every warning hidden; a warning appears only when a validator rejects input.
		clearALlError();
	}

	@Override
	public void bindEvents() {
		btn_back.setOnClickListener(this);
		btn_next_step.setOnClickListener(this);
		et_fill_real_name
				.addTextChangedListener(new UserTextWatcher(et_fill_real_name));
		et_fill_student_number
				.addTextChangedListener(new UserTextWatcher(et_fill_student_number));
		et_set_user_name
				.addTextChangedListener(new UserTextWatcher(et_set_user_name));
		et_fill_password
				.addTextChangedListener(new UserTextWatcher(et_fill_password));
	}

	// 判断真实姓名是否合法
	private boolean isRealNameValid() {

		// 真实姓名不能为空，不能包含特殊字符
		boolean isvalid = false;

		// The special-character test runs on the trimmed name, so leading and trailing spaces pass
		// but inner spaces do not.
		if (TextUtils.isEmpty(et_fill_real_name.getText().toString().trim())
				|| isConSpeCharacters(et_fill_real_name.getText().toString()
						.trim())) {
			et_fill_real_name.requestFocus();
			clearALlError();
			tv_real_name_fail_warning.setText(getString(R.string.please_fill_real_name));
			tv_real_name_fail_warning.setVisibility(View.VISIBLE);
		} else {
			isvalid = true;
		}
		return isvalid;
	}

	// 学员编号不为空
	private boolean isStudentNumValid() {
		boolean isvalid = false;

		if (TextUtils.isEmpty(et_fill_student_number.getText().toString()
				.trim())) {
			et_fill_student_number.requestFocus();
			clearALlError();
			tv_student_number_fail_warning.setText(getString(R.string.please_fill_student_number1));
			tv_student_number_fail_warning.setVisibility(View.VISIBLE);
		} else {
			isvalid = true;
		}
		return isvalid;
	}

	// 用户名6-20位，以字母开头
	private boolean isUserNameValid() {
		boolean isvalid = false;

		// The empty test on trimmed text comes first, so check never gets an empty string. The
		// length and first-letter tests use the untrimmed text, so " abcdef" fails because its
		// first character is a space.
		if (TextUtils.isEmpty(et_set_user_name.getText().toString().trim())
				|| et_set_user_name.getText().toString().length() < 6
				|| et_set_user_name.getText().toString().length() > 20
				|| !check(et_set_user_name.getText().toString())) {
			et_set_user_name.requestFocus();
			clearALlError();
			tv_user_name_fail_warning.setText(getString(R.string.please_set_user_name1));
			tv_user_name_fail_warning.setVisibility(View.VISIBLE);
		} else {
			isvalid = true;
		}
		return isvalid;
	}

	// 判断密码是否合法，密码长度为6-20位
	private boolean isPasswordlValid() {
		boolean isvalid = false;

		// Length counts the untrimmed text, while doRegister sends the trimmed password.
		if (TextUtils.isEmpty(et_fill_password.getText().toString().trim())
				|| et_fill_password.getText().toString().length() < 6
				|| et_fill_password.getText().toString().length() > 20) {
			et_fill_password.requestFocus();
			clearALlError();
			tv_password_fail_warning.setText(getString(R.string.please_fill_login_password1));
			tv_password_fail_warning.setVisibility(View.VISIBLE);
		} else {
			isvalid = true;
		}
		return isvalid;
	}

	/**
	 * 判断是否以字母开头
	 */
	private boolean check(String str) {
		char c = str.charAt(0);
		// Only ASCII letters pass; a CJK character or a digit in first place returns false.
		if (c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z')
			return true;
		else
			return false;
	}

	/**
	 * 验证是否包含特殊字符
	 */
	private boolean isConSpeCharacters(String string) {
		boolean flag = true;
		// Removes each run of CJK ideographs followed by lowercase and then uppercase ASCII
		// letters. Anything left over, such as digits, spaces or punctuation, marks the text as
		// special. "LiLei" leaves nothing and returns false; "Li Lei" leaves a space and returns
		// true.
		String result = string.replaceAll("[\u4e00-\u9fa5]*[a-z]*[A-Z]*", "");
		if (result.length() == 0) {
			flag = false;
		} else {
			flag = true;
		}
		return flag;
	}

	public void clearALlError() {
		tv_real_name_fail_warning.setVisibility(View.INVISIBLE);
		tv_student_number_fail_warning.setVisibility(View.INVISIBLE);
		tv_user_name_fail_warning.setVisibility(View.INVISIBLE);
		tv_password_fail_warning.setVisibility(View.INVISIBLE);
	}

	private void doNextStep() {
		// Checking stops at the first invalid field, so only that field gets focus and a warning.
		// The request is sent only when all four pass.
		if (isRealNameValid() && isStudentNumValid() && isUserNameValid()
				&& isPasswordlValid()) {
			doRegister();
		}
	}

	private void doRegister() {
		// The real-name field is sent as userName, the student-number field as nickname and the
		// user-name field as userNumber. The same values become the extras handed to the next
		// screen.
		final String userName = et_fill_real_name.getText().toString().trim();
		final String nickname = et_fill_student_number.getText().toString()
				.trim();
		final String userNumber = et_set_user_name.getText().toString().trim(); // 用户账号
		final String password = et_fill_password.getText().toString().trim();

		// Shows the blocking progress dialog, which each of the two callbacks dismisses.
		showLoadingDialog("");
		HomeWorkApi.build().register("", nickname, userName, password,
				userNumber, new ApiListener<UserInfoEntity>(
						StudentRegisterActivity.this) {
					@Override
					public void onSuccess(UserInfoEntity userInfoEntity) {
						dismissLoadingDailog(); // 隐藏dialog
						// Success means the literal "true" after trimming. Failures with any key
						// other than the duplicate-account key show no warning here.
						if ("true".equals(userInfoEntity.getIsSuccess().trim())) {
							// 跳转到 注册成功-班级页面（输入教学码 ）
							StudentRegisterActivity.this.startActivity(IntentUtils.buildIntent(StudentRegisterActivity.this, 
									StudentRegisterJoinClassActivity.class)
									.putExtra("INTENT_USER_REGISTER_USERNAME", userName)
									.putExtra("INTENT_USER_REGISTER_NICKNAME", nickname)
									.putExtra("INTENT_USER_REGISTER_USERNUMBER", userNumber)
									.putExtra("INTENT_USER_REGISTER_PASSWORD", password));
						} else {
							if ("user.userNumberExist"
									.equals(userInfoEntity
											.getResultMessageKey())) {
								clearALlError();
								tv_user_name_fail_warning.setText(getString(R.string.register_fail_warning_username));
								tv_user_name_fail_warning.setVisibility(View.VISIBLE);
							}
						}
					}

					@Override
					public void onError(VolleyError error) {
						// The base listener handles the error first, and then the progress dialog
						// is closed.
						super.onError(error);
						dismissLoadingDailog(); // 隐藏dialog
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_next_step:
			doNextStep();
			break;
		default:
			break;
		}
	}

	@Override
	public void showLoadingDialog(String message) {
		if (message == null) {
			message = "";
		}

		// A call made while a dialog already exists does nothing, so the first call's message
		// stays. The dialog is shown only while the activity is neither finishing nor destroyed.
		if (loadingDialog == null) {
			loadingDialog = new ProgressDialog(this, R.style.iWorkProgressDialog);
			loadingDialog.setMessage(message);
			loadingDialog.setCancelable(false);
			loadingDialog.setCanceledOnTouchOutside(false);
			if (isContextAvailable(this)) {
				loadingDialog.show();
			}
		}
	}

	@Override
	public void dismissLoadingDailog() {
		// loadingDialog is cleared only after a real dismiss, so the next showLoadingDialog
		// creates a fresh dialog.
		if (loadingDialog != null && loadingDialog.isShowing()) {
			if (isContextAvailable(this)) {
				loadingDialog.dismiss();
				loadingDialog = null;
			}
		}
	}

	@TargetApi(17)
	private boolean isContextAvailable(Context context) {
		Activity activity = (Activity) context;
		// isDestroyed exists only from API 17, so older devices check isFinishing alone. The cast
		// requires the context to be an Activity.
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 ? !activity.isDestroyed()
				&& !activity.isFinishing() : !activity.isFinishing();
	}

	/**
	 * Watches one field: any edit first hides every warning, and afterTextChanged then re-runs
	 * only that field's validator.
	 */
	private class UserTextWatcher implements TextWatcher {
		private View view;

		private UserTextWatcher(View view) {
			this.view = view;
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			// Clearing here makes a warning on another field disappear as soon as this field is
			// edited.
			StudentRegisterActivity.this.clearALlError();
		}

		@Override
		public void afterTextChanged(Editable s) {
			switch (view.getId()) {
			case R.id.et_fill_real_name:
				isRealNameValid();
				break;
			case R.id.et_fill_student_number:
				isStudentNumValid();
				break;
			case R.id.et_set_user_name:
				isUserNameValid();
				break;
			case R.id.et_fill_password:
				isPasswordlValid();
				break;
			default:
				break;
			}
		}
	}
}
