/*
 * Collects a new password twice, checks it, then sends it with the verified user id through
 * eduForgetPass. Success moves the host activity to its final step, and any failure shows a toast.
 * The host must be FindPwdActivity, since the id is read from it and stepSucc is called on it. The
 * submit button is enabled only while both fields hold non-blank text.
 */
package com.talletia.homework.ui.password;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.EmptyEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.ui.base.PhoneBaseFragment;
import com.talletia.iwork.framework.utils.ToastUtils;

public class FindPwdReSetFragment extends PhoneBaseFragment implements View.OnClickListener {

	private Button btn_user_verify;
	private EditText et_new_pwd, et_confirm_pwd;

	@Override
	public int loadLayout() {
		return R.layout.fragmeng_find_pwd_reset;
	}

	@Override
	public void initViews(View view) {
		btn_user_verify = (Button) view.findViewById(R.id.btn_user_verify);
		et_new_pwd = (EditText) view.findViewById(R.id.et_new_pwd);
		et_confirm_pwd = (EditText) view.findViewById(R.id.et_confirm_pwd);
	}

	@Override
	public void bindEvents() {
		btn_user_verify.setOnClickListener(this);
		et_new_pwd.addTextChangedListener(new UserTextWatcher(et_new_pwd));
		et_confirm_pwd.addTextChangedListener(new UserTextWatcher(et_confirm_pwd));
	}

	@Override
	public void initData() {

	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_user_verify) {
			userVerify();
		}
	}

	private void userVerify() {
		String newPwd = et_new_pwd.getText().toString();
		String confirmPwd = et_confirm_pwd.getText().toString();
		// Fields are checked untrimmed here, so spaces count as part of the password and must
		// match in both fields.
		if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)) {
			ToastUtils.show(mActivity, R.string.find_pwd_reset_null);
			return;
		}
		if (!newPwd.equals(confirmPwd)) {
			ToastUtils.show(mActivity, R.string.modify_pwd_input_error_pwd_invalid2);
			return;
		}
		// The loading dialog shown here is hidden in both callbacks before any toast or step
		// change.
		showDialogLoading();
		String userid = ((FindPwdActivity) mActivity).getUserID();

		HomeWorkApi.build().eduForgetPass(newPwd, userid, new ApiListener<EmptyEntity>(mActivity) {
			@Override
			public void onSuccess(EmptyEntity result) {
				hideProgressDialog();
				// The server reports success as the string "true"; any other value is treated as a
				// failed reset.
				if (result.getIsSuccess().equals("true")) {
					((FindPwdActivity) mActivity).stepSucc();
				} else {
					//修改密码失败
					ToastUtils.show(mActivity, R.string.find_pwd_btn_reset_fail);
				}
			}

			@Override
			public void onError(VolleyError error) {
				hideProgressDialog();
				ToastUtils.show(mActivity, R.string.find_pwd_btn_reset_fail);
			}
		});

	}

	/**
	 * Shared by both fields: every edit re-evaluates both, so the button state follows the pair
	 * rather than only the field being typed in.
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

		}

		@Override
		public void afterTextChanged(Editable s) {
			// Trimmed, so a field of only spaces counts as empty and keeps the button disabled.
			String newPwd = et_new_pwd.getText().toString().trim();
			String confirmPwd = et_confirm_pwd.getText().toString().trim();
			if (TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)) {
				btn_user_verify.setEnabled(false);
			} else {
				btn_user_verify.setEnabled(true);
			}
		}
	}
}
