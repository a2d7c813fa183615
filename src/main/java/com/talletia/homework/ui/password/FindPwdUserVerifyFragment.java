/*
 * Drives the user-verification step of password recovery. The user searches for a school by name
 * and picks one from a wheel dialog, chooses a credential type, and enters a real name and a
 * credential number. A text watcher enables the next button once the three text fields are
 * non-empty, but the click still runs formValidate, which also needs a schoolId that is only set
 * by picking a search result. Verification goes through HomeWorkApi.userIdentity, and on success
 * the host FindPwdActivity moves to the reset step with the returned user id.
 */
package com.talletia.homework.ui.password;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.QuerySchoolInfoEntity;
import com.talletia.homework.api.entity.UserIdentityEntity;
import com.talletia.homework.api.listener.ApiListener;
import com.talletia.homework.ui.base.PhoneBaseFragment;
import com.talletia.iwork.framework.ui.view.WheelView;
import com.talletia.iwork.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 学校，证件号 相关 
 */
public class FindPwdUserVerifyFragment extends PhoneBaseFragment implements View.OnClickListener{
 
	private EditText et_school;//学校
	private EditText et_real_name;//姓名
	private EditText et_idcard;//证件号
	
	private Button btn_voucher;//证件类型
	private ImageButton ib_search_school;//搜索学校匹配
	
	private Button btn_user_verify;// 下一步 
	
	private final String USER_TYPE_TEACHER="01";//教师
	private final String USER_TYPE_STUDENT="00";//学生
	private String userType = ""; //是否是教师或学生 
	
	private final String VOUCHER_TYPE_SCHOOL_NO="1";//学籍号
	private final String VOUCHER_TYPE_IDCARD="2";//身份证号 
	/**
	 * Defaults to the school-number type, so a user who never opens the voucher picker is verified
	 * with VOUCHER_TYPE_SCHOOL_NO.
	 */
	private String voucherType = VOUCHER_TYPE_SCHOOL_NO;//证件类型
	private String voucherTypeName = "";//证件类型 展示名称
	
	/**
	 * Built in initData with the identity-card label first; the voucher listener relies on this
	 * order when it maps position 0 to VOUCHER_TYPE_IDCARD.
	 */
	String[] voucherData ;

	/**
	 * Set only when a school is taken from search results, and cleared when the typed school no
	 * longer matches the picked name; formValidate blocks submission while it is empty.
	 */
	String schoolId="";//学校
	String schoolName="";
	
	/**
	 * Passed to WheelView.setOffset, and both pickers subtract it from the index given to
	 * onSelected to get a list position, e.g. a reported index of 3 maps to list item 1.
	 */
	int wheelOffset = 2;
	@Override
	public int loadLayout() {
		return R.layout.fragmeng_find_pwd_user_verify;
	}

	@Override
	public void initViews(View rootView) {
		et_school    = (EditText) rootView.findViewById(R.id.et_school);
		et_real_name = (EditText) rootView.findViewById(R.id.et_real_name);
		et_idcard    = (EditText) rootView.findViewById(R.id.et_idcard);
		btn_voucher  = (Button) rootView.findViewById(R.id.btn_voucher);
		ib_search_school  = (ImageButton) rootView.findViewById(R.id.ib_search_school);
		btn_user_verify   = (Button) rootView.findViewById(R.id.btn_user_verify);
	}

	 
	@Override
	public void bindEvents() {
		ib_search_school.setOnClickListener(this);
		btn_user_verify.setOnClickListener(this);
		btn_voucher.setOnClickListener(this);
		
		// After a school was picked, leaving the field with text that differs from the picked name
		// discards the pick by clearing schoolId and the text, so a hand-edited name is never
		// submitted with an id from an earlier pick.
		et_school.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (!hasFocus && !TextUtils.isEmpty(schoolName)) {
					if (!schoolName.equals(et_school.getText().toString().trim())) {
						schoolId = "";
						et_school.setText("");
						ToastUtils.show(mActivity, R.string.find_pwd_school_clean_select);
					}
					
				}
			}
		});
		
		et_real_name.addTextChangedListener(new UserTextWatcher(et_real_name));
		et_school.addTextChangedListener(new UserTextWatcher(et_school));
		et_idcard.addTextChangedListener(new UserTextWatcher(et_idcard));
	}


	@Override
	public void initData() {
		// The "user_type" argument decides the label of the second voucher option: "01" gets the
		// teacher school-number label, and any other value gets the student label.
		userType = getArguments().getString("user_type");
		String userVocher = getString(R.string.find_pwd_register_voucher_school_no_stu);
		if (userType.equals(USER_TYPE_TEACHER)) {
			userVocher = getString(R.string.find_pwd_register_voucher_school_no_ter);
		}
		
		voucherData = new String[]{
				getString(R.string.find_pwd_register_voucher_identity),
				userVocher };
	}
	
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.btn_user_verify) {
			// 用户校验 
			if (formValidate()) {
				userVerify();
			}
		} else if(id == R.id.btn_voucher){
			// 证件类型选择 

			showWheelDialog(voucherTypeName, Arrays.asList(this.voucherData), new WheelView.OnWheelViewListener() {
				@Override
				public void onSelected(int selectedIndex, String item) {
					Log.d("cj", "[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
					// Position 0 in voucherData is the identity-card label, so selectedIndex 2
					// with offset 2 gives 0 and the ID-card type; every other position means
					// school number.
					if(selectedIndex-wheelOffset==0){
						voucherType = VOUCHER_TYPE_IDCARD;
					}else{
						voucherType = VOUCHER_TYPE_SCHOOL_NO;
					}
					voucherTypeName = item;
					btn_voucher.setText(item);
				}
			});
			
		} else if(id == R.id.ib_search_school){
			// 学校搜索 
			String schoolName = et_school.getText().toString().trim();
			
			// This local schoolName shadows the field; the field keeps the last picked name and
			// changes only when a result is chosen.
			if (TextUtils.isEmpty(schoolName)) {
				ToastUtils.show(mActivity, R.string.find_pwd_register_form_validate_school);
			}else {
				querySchoolInfo(schoolName);
			}
		}
	}

	private void showSchoolWheelView(final List<QuerySchoolInfoEntity.SchoolInfoBean> schoolInfos) {
		if (schoolInfos != null && schoolInfos.size() !=0 ) {
			List<String> schoolNames = new ArrayList<String>();
			for (QuerySchoolInfoEntity.SchoolInfoBean school : schoolInfos) {
				schoolNames.add(school.getPart_name());
			}
			// The first result becomes the pick right away, so closing the dialog without
			// scrolling still leaves a valid schoolId and name.
			schoolId = ""+schoolInfos.get(0).getPart_id();
			schoolName = schoolInfos.get(0).getPart_name();
			et_school.setText(schoolName);
			
			showWheelDialog(schoolName, schoolNames, new WheelView.OnWheelViewListener() {
				@Override
				public void onSelected(int selectedIndex, String item) {
					Log.d("cj", "[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
					// The index is rebased by wheelOffset before lookup in schoolInfos, which has
					// the same order as schoolNames.
					schoolId = "" + schoolInfos.get(selectedIndex - wheelOffset).getPart_id();
					schoolName = schoolInfos.get(selectedIndex - wheelOffset).getPart_name();
					et_school.setText(schoolName);
				}
			});
		}else {
			ToastUtils.show(mActivity, R.string.find_pwd_register_nodata_school);
		}
	}

	/** 
	 * 表单校验 
	 */
	private boolean formValidate() {
		// Checks run in order and only the first failing one shows a toast; voucherType is not
		// checked because it always has a value.
		if (TextUtils.isEmpty(userType)) {
			ToastUtils.show(mActivity, R.string.find_pwd_register_form_validate_user_type);
		}else if (TextUtils.isEmpty(schoolId)) {
			ToastUtils.show(mActivity, R.string.find_pwd_register_form_validate_school);
		}else if (TextUtils.isEmpty(et_real_name.getText().toString().trim())) {
			ToastUtils.show(mActivity, R.string.find_pwd_register_form_validate_name);
		}else if (TextUtils.isEmpty(et_idcard.getText().toString().trim())) {
			ToastUtils.show(mActivity, R.string.find_pwd_register_form_validate_idcard);
		}else{
			return true;
		}
		return false;
	}

	/**
	 * 用户校验 
	 */
	private void userVerify(){
		showDialogLoading();
		final String idCard = et_idcard.getText().toString().trim();
		final String userName = et_real_name.getText().toString().trim();
		// The phone number is always sent empty from this step.
		final String phoneNumber = "";
		
		HomeWorkApi.build().userIdentity(idCard, schoolId,voucherType,userType,userName,phoneNumber, new ApiListener<UserIdentityEntity>(mActivity) {
			@Override
			public void onSuccess(UserIdentityEntity result) {
				hideProgressDialog();
				// Success needs both the string flag "true" and a non-null user list; the cast
				// needs the fragment to be hosted by FindPwdActivity.
				if (result.getIsSuccess().equals("true") 
						&& result.getUserList() != null) {
					String userId = result.getUserList().getUserId()+"";
					((FindPwdActivity)mActivity).stepReSetPwd(userId);
					ToastUtils.show(mActivity, R.string.find_pwd_btn_verify_succ);
				}else {
					ToastUtils.show(mActivity, R.string.find_pwd_btn_verify_fail);
				}
			}
			
			@Override
			public void onError(VolleyError error) {
				hideProgressDialog();
				ToastUtils.show(mActivity, R.string.find_pwd_btn_verify_fail);
			}
		});
	}
	/**
	 * 查询学校 
	 */
	private void querySchoolInfo(String schoolName){
		showDialogLoading();
		
		HomeWorkApi.build().querySchoolInfo(schoolName,new ApiListener<QuerySchoolInfoEntity>(mActivity) {
			@Override
			public void onSuccess(QuerySchoolInfoEntity result) {
				hideProgressDialog();
				// A flag other than "true" and a network error both show the no-school toast; a
				// null or empty list gets the same toast in showSchoolWheelView.
				if (result.getIsSuccess().equals("true")) {
					showSchoolWheelView(result.getSchoolInfo());
				}else {
					ToastUtils.show(mActivity, R.string.find_pwd_register_nodata_school);
				}
			}
			
			@Override
			public void onError(VolleyError error) {
				hideProgressDialog();
				ToastUtils.show(mActivity, R.string.find_pwd_register_nodata_school);
			}
		 });
		
	}
	
	/**
	 * 
	 * @param selectItem 初始项
	 */
	private void showWheelDialog(String selectItem,final List<String> datas,WheelView.OnWheelViewListener listener) {
		final Dialog mCameraDialog = new Dialog(mActivity, R.style.wheel_view_dialog);
		mCameraDialog.setCanceledOnTouchOutside(true);

		LinearLayout root = (LinearLayout) LayoutInflater.from(mActivity).inflate(R.layout.dialog_wheel, null);
		mCameraDialog.setContentView(root);

		Window dialogWindow = mCameraDialog.getWindow();
		dialogWindow.setGravity(Gravity.CENTER);
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		// Measuring with 0 for both specs uses unspecified mode, so the dialog window takes the
		// layout's natural content size.
		root.measure(0, 0);
		lp.height = root.getMeasuredHeight();
		lp.width = root.getMeasuredWidth();
		Log.d("CJ","cj height="+lp.height+"  width="+lp.width);
		lp.alpha = 3.0f;
		dialogWindow.setAttributes(lp);
		dialogWindow.setBackgroundDrawableResource(R.color.transparent);

		// The finish button only dismisses the dialog; the choice is applied by the wheel listener
		// when the wheel reports a selection.
		root.findViewById(R.id.tv_wheel_finish).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				mCameraDialog.dismiss();
			}
		});

		WheelView wv = (WheelView) root.findViewById(R.id.wheel_view_wv);

		wv.setOffset(wheelOffset);
		wv.setItems(datas);
		// The first item equal to selectItem is selected, and an empty selectItem selects item 0;
		// a non-empty selectItem with no match leaves the wheel's own default.
		if (datas.size() > 0) {
			if (!TextUtils.isEmpty(selectItem) ) {
				for(int i=0;i < datas.size();i++){
					if (datas.get(i).equals(selectItem) ) {
						wv.setSeletion(i);
						break;
					}
				}
			}else{
				wv.setSeletion(0);
			}
		}
		wv.setOnWheelViewListener(listener);

		mCameraDialog.show();
	}
	/**
	 * 	输入框监听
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

		/**
		 * Whichever field changed, all three are re-read, and the button is enabled only when none
		 * is empty after trimming; schoolId is not checked here, only in formValidate.
		 */
		@Override
		public void afterTextChanged(Editable s) {
			String realName = et_real_name.getText().toString().trim();
			String schoolName = et_school.getText().toString().trim();
			String idcard = et_idcard.getText().toString().trim();
			
			if (TextUtils.isEmpty(realName) || TextUtils.isEmpty(schoolName)|| TextUtils.isEmpty(idcard)) {
				btn_user_verify.setEnabled(false);
			}else{
				btn_user_verify.setEnabled(true);
			}
		}
	}
}
