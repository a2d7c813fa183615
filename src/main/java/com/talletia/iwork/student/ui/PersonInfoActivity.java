/*
 * Shows the signed-in student's profile and lets them join or change a class, or open the password
 * screen. It overrides BaseActivity's layout, view, value and event hooks. Every onResume
 * refetches the profile through getUserInfo behind a loading dialog. On success, fields, avatar, a
 * de-duplicated class summary and either the join or the change button are filled in; on failure,
 * the network-error panel appears. The user ID from the last successful load is forwarded to
 * StudentRegisterJoinClassActivity, with extras that say whether the user is joining or changing a
 * class.
 */
package com.talletia.iwork.student.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.umeng.analytics.MobclickAgent;
import com.talletia.homework.ui.password.ModifyPwdActivity;
import com.talletia.iwork.R;
import com.talletia.iwork.api.Config;
import com.talletia.iwork.api.IWorkApi;
import com.talletia.iwork.api.entity.GetUserInfoEntity;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.utils.IntentUtils;
import com.talletia.iwork.student.Constants;
import com.talletia.iwork.student.listener.IWorkApiListener;

public class PersonInfoActivity extends BaseActivity implements View.OnClickListener {

	private ImageView user_img;
	private TextView tx_userid,tx_username,tx_surname,tx_schoolyear,tx_school,tx_class;
	private Context mContext;
	private RelativeLayout lv_moreinfo;
	private LinearLayout ly_network_error;
	private Button btn_join_class;
	private Button btn_change_class;
	/**
	 * Null until the first successful load; it is then passed to the class screen as
	 * INTENT_USER_REGISTER_USERID.
	 */
	private String userId;
	/**
	 * Holds the class summary from the last load; when CLASS_ARRAY is null the summary block is
	 * skipped and this keeps its earlier value.
	 */
	private String className;

	@Override
	public int getLayoutId() {
		return R.layout.person_info_layout;
	}

	@Override
	public void initView() {
		mContext = this;
		user_img = (ImageView) findViewById(R.id.user_img);
		tx_userid = (TextView) findViewById(R.id.tx_userid);
		tx_username = (TextView) findViewById(R.id.tx_username);
		tx_surname = (TextView) findViewById(R.id.tx_surname);
		tx_schoolyear = (TextView) findViewById(R.id.tx_schoolyear);
		tx_school = (TextView) findViewById(R.id.tx_school);
		tx_class = (TextView) findViewById(R.id.tx_class);
		lv_moreinfo = (RelativeLayout) findViewById(R.id.lv_moreinfo);
		ly_network_error = (LinearLayout) findViewById(R.id.ly_network_error);
		// 获取组件
		btn_join_class = (Button) findViewById(R.id.btn_join_class);
		btn_change_class = (Button) findViewById(R.id.btn_change_class);
	}

	@Override
	public void initValues() {
		// title comes from BaseActivity.
		title.setText(R.string.menu_person_Info);
	}
	
	private void loadingData() {
		// The loading dialog is dismissed on both the success and the error path.
		showLoadingDialog(getString(R.string.loding));
		IWorkApi.build().getUserInfo(new IWorkApiListener<GetUserInfoEntity>(PersonInfoActivity.this) {
			@Override
			public void onSuccess(GetUserInfoEntity result) {
				super.onSuccess(result);
				ly_network_error.setVisibility(View.GONE);
				tx_userid.setText(result.getUSER_ID());
				tx_username.setText(result.getNICKNAME());
				tx_surname.setText(result.getUSER_NAME());
				// 班级对象去重处理
				StringBuffer sbTemp = new StringBuffer();
				if (null!=result.getCLASS_ARRAY()) {
					for (int i = 0; i < result.getCLASS_ARRAY().size(); i++) {
						// This loop-local className shadows the field only inside the loop body;
						// the assignment after the loop writes the field.
						String className = result.getCLASS_ARRAY().get(i).getCLASS_NAME();
						// Class id
						String classID = result.getCLASS_ARRAY().get(i).getCLASS_NUMBER();
						String sbTempStr = sbTemp.toString();
						// Entries are de-duplicated by class name, not by number: prefixing ", "
						// lets the first entry match like the others. For example, A/1, A/2 and
						// B/3 build "A<label>1, B<label>3, ".
						if (TextUtils.isEmpty(sbTempStr) || !(", " + sbTempStr).contains(", " + className + getString(R.string.user_class_id))) {
							sbTemp.append(className + getString(R.string.user_class_id) + classID + ", ");
						}
					}
					className = sbTemp.toString();
					// Cutting at the last comma removes the trailing ", "; an empty buffer gives
					// "".
					className = className.length() > 0 ? className.substring(0, className.lastIndexOf(",")) : "";
				}
				tx_schoolyear.setText(Constants.getTeryearName());
				tx_school.setText(result.getSCHOOL_NAME());
				userId = result.getUSER_ID();
				// With no class, only the join button shows and the class row is hidden; otherwise
				// the change button and the class list are shown.
				if (TextUtils.isEmpty(className)) {
					// 设置加入班级可用，更换班级按钮不可用
					btn_join_class.setVisibility(View.VISIBLE);
					btn_change_class.setVisibility(View.GONE);
					tx_class.setVisibility(View.GONE);
				} else {
					// 设置加入班级不可用，更换班级按钮可用
					btn_join_class.setVisibility(View.GONE);
					btn_change_class.setVisibility(View.VISIBLE);
					tx_class.setVisibility(View.VISIBLE);
					tx_class.setText(className);
				}
				String url = Config.getUserImgUrl()+result.getUSER_IMG_PATH();
				// dontAnimate with a placeholder shows the default icon at once while loading, and
				// centerCrop fills the view.
				Glide.with(PersonInfoActivity.this).load(url).dontAnimate().placeholder(R.drawable.btn_desktop_leftmeun_def).centerCrop()
						.error( R.drawable.btn_desktop_leftmeun_def ).into(user_img);
				dismissLoadingDailog();
			}

			@Override
			public void onError(VolleyError error) {
				super.onError(error);
				dismissLoadingDailog();
				ly_network_error.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public void bindEvents() {
		btn_back.setOnClickListener(this);
		lv_moreinfo.setOnClickListener(this);
		btn_join_class.setOnClickListener(this);
		btn_change_class.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		// 加入班级
		case R.id.btn_join_class:
			// Both class buttons open the same screen, which tells a join from a change only by
			// INTENT_CHANGE_CLASS.
			startActivity(IntentUtils.buildIntent(PersonInfoActivity.this, StudentRegisterJoinClassActivity.class)
					.putExtra("INTENT_CHANGE_CLASS", false)
					.putExtra("INTENT_FROM_PERSON_INFO", true)
					.putExtra("INTENT_USER_REGISTER_USERID", userId));
			break;
		// 更换班级
		case R.id.btn_change_class:
			startActivity(IntentUtils.buildIntent(PersonInfoActivity.this, StudentRegisterJoinClassActivity.class)
					.putExtra("INTENT_CHANGE_CLASS", true)
					.putExtra("INTENT_FROM_PERSON_INFO", true)
					.putExtra("INTENT_USER_REGISTER_USERID", userId));
			break;
		case R.id.lv_moreinfo:
			// The more-info row opens ModifyPwdActivity.
			goUserCenter();
			break;
		default:
			break;
		}
	}



	private void goUserCenter() {
		Intent it = new Intent(PersonInfoActivity.this, ModifyPwdActivity.class);
		startActivity(it);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloading on every resume refreshes the class buttons after returning from the class
		// screen.
		loadingData();
		MobclickAgent.onPageStart("user_info");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause(){
		super.onPause();
		MobclickAgent.onPageEnd("user_info");
		MobclickAgent.onPause(this);
	}


}
