/*
 * Shows the details of a newly registered student account and logs that account in when the user
 * asks. The account comes from a serialized Intent extra, and the login request uses its user
 * number and password. The reply is copied into Constants, into each API client and into the local
 * user database. The next screen depends on the user type, and for students also on a follow-up
 * count of homework still to submit, so it opens only after that second request returns.
 */
package com.talletia.iwork.student.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.android.volley.DataError;
import com.android.volley.VolleyError;
import com.umeng.analytics.MobclickAgent;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.entity.UserInfoEntity;
import com.talletia.homework.base.CustomToast;
import com.talletia.homework.db.business.DBCore;
import com.talletia.homework.db.entity.User;
import com.talletia.homework.ui.student.MainStudentActivity;
import com.talletia.iwork.R;
import com.talletia.iwork.api.IWorkApi;
import com.talletia.iwork.api.entity.TaskCountEntity;
import com.talletia.iwork.api.entity.UserEntity;
import com.talletia.iwork.api.listener.ApiListener;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.utils.EncryptUtil;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.student.Constants;
import com.talletia.iwork.student.ISWorkApplication;
import com.talletia.iwork.student.listener.IWorkApiListener;
import com.talletia.knowledgemap.api.KMapApi;
import com.talletia.live.api.LiveApi;
import com.talletia.syncpractice.api.SyncApi;
import com.talletia.wqbook.api.CtbApi;

public class StudentRegisterSuccessActivity extends BaseActivity implements View.OnClickListener {

	private ImageButton btn_back;
	private TextView tv_id;
	private TextView tv_real_name;
	private TextView tv_student_number;
	private TextView tv_usename;
	private TextView tv_password;
	private TextView tv_school;
	private TextView tv_class;
	private Button btn_login_on;

	/**
	 * Must be present in the launching Intent: initView reads every displayed value from it, and
	 * doLogin and saveUser take the credentials from it.
	 */
	private UserInfoEntity.UserInfo userInfo;
	/**
	 * Only this user type leads into the app. Types "01" and "11" get a teacher notice, and any
	 * other non-empty type gets an unsupported notice.
	 */
	private static final String USER_TYPE_STUDENT = "00";

	@Override
	public int getLayoutId() {
		return R.layout.student_register_success_activity;
	}

	@Override
	public void initView() {
		ISWorkApplication.addActivity(this);
		TextView tv_title_name = (TextView) findViewById(R.id.title);
		tv_title_name.setText(R.string.txt_register_success);

		btn_back = (ImageButton) findViewById(R.id.btn_back);
		tv_id = (TextView) findViewById(R.id.tv_id);
		tv_real_name = (TextView) findViewById(R.id.tv_real_name);
		tv_student_number = (TextView) findViewById(R.id.tv_student_number);
		tv_usename = (TextView) findViewById(R.id.tv_usename);
		tv_password = (TextView) findViewById(R.id.tv_password);
		tv_school = (TextView) findViewById(R.id.tv_school);
		tv_class = (TextView) findViewById(R.id.tv_class);
		btn_login_on = (Button) findViewById(R.id.btn_login_on);

		userInfo = (UserInfoEntity.UserInfo) getIntent().getSerializableExtra("INTENT_USER_REGISTER_INFO");

		tv_id.setText(getString(R.string.register_success_id, userInfo.getUserId()));
		tv_real_name.setText(getString(R.string.register_success_real_name, userInfo.getUserName()));
		// The student-number line is filled from getNickname and the username line from
		// getUserNumber. The user number is also what doLogin sends as the login name.
		tv_student_number.setText(getString(R.string.register_success_student_number, userInfo.getNickname()));
		tv_usename.setText(getString(R.string.register_success_usename, userInfo.getUserNumber()));
		tv_password.setText(getString(R.string.register_success_password, userInfo.getPassword()));
		tv_school.setText(getString(R.string.register_success_school, userInfo.getGroupName()));
		tv_class.setText(getString(R.string.register_success_class, userInfo.getClassName()));

	}

	@Override
	public void bindEvents() {
		btn_back.setOnClickListener(this);
		btn_login_on.setOnClickListener(this);
	}

	private void doLogin() {
		showLoadingDialog(getString(R.string.login_loading));
		IWorkApi.build().login(userInfo.getUserNumber(), userInfo.getPassword(), new ApiListener<UserEntity>(this) {
			@Override
			public void onSuccess(UserEntity result) {
				super.onSuccess(result);
				// Runs before saveUser further down, so the database lookup still shows whether
				// this user was stored before this login.
				checkIsFirstLogin(result.getUSERID());
				// Every API client gets the new token before any follow-up request, including the
				// task count query that gotoNextPage starts.
				initApiUserInfo(result.getToken(), result.getUSERID());
				String userType = result.getUSER_TYPE();
				Constants.setToken(result.getToken());
				Constants.setUserId(result.getUSERID());
				Constants.setLastLoginId(result.getUSERID());
				Constants.setUserName(result.getUSERNAME());
				Constants.setUserType(userType);
				Constants.setpartID(result.getPART_ID());

				Constants.setTermyearId(result.getTermYear().getTermyearId());
				// Constants always gets a value, and an empty path is stored as "", which
				// overwrites any earlier value.
				if (!TextUtils.isEmpty(result.getUserinfo().getUSERIMGPATH())) {
					Constants.setUserImgPath(result.getUserinfo().getUSERIMGPATH());
				} else {
					Constants.setUserImgPath("");
				}
				if (result.getPartInfo() != null) {
					Remember.putString("VALUE_STAGE_ID", String.valueOf(result.getPartInfo().getSTAGEID()));
				}

				// The credentials kept for the next login are the ones entered at registration,
				// not fields of the reply.
				Constants.setLastLoginName(userInfo.getUserNumber());
				Constants.setLastLoginPasswd(userInfo.getPassword());

				// For students this only starts the task count request. saveUser and the dialog
				// dismissal below run before the next screen opens.
				gotoNextPage(result, userType);
				saveUser(result);

				dismissLoadingDailog();
			}

			@Override
			public void onError(VolleyError error) {
				dismissLoadingDailog();
				// Error code "000013" shows the login error toast and skips the listener's default
				// handling; every other error goes to super.onError.
				if (error instanceof DataError) {
					String msg = ((DataError) error).getErrorCode();
					if ("000013".equals(msg)) {
						CustomToast.showToast(StudentRegisterSuccessActivity.this, getString(R.string.login_error));
						return;
					}
				}
				super.onError(error);
			}
		});

	}

	/**
	 * 用户第一次登录，标记开启引导
	 * 
	 * @param userId
	 *            user ID
	 */
	private void checkIsFirstLogin(String userId) {
		// Opens the guide only when the local database has no record for this user, which is the
		// case for a first login on this device.
		if (!DBCore.isUserExisted(userId)) {
			Constants.setGuideOpen(true);
		} else {
			Constants.setGuideOpen(false);
		}
	}

	/**
	 * 授权登录后，更新各项目API模块的用户信息
	 * 
	 * @param token
	 *            用户token
	 * @param userId
	 *            用户userId
	 */
	private void initApiUserInfo(String token, String userId) {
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

	/**
	 * 保存用户信息
	 *
	 * @param result
	 *            登录结果实体类
	 */
	private void saveUser(UserEntity result) {
		try {
			User user = new User();
			user.setUserId(result.getUSERID());
			user.setUserName(result.getUSERNAME());
			user.setUserImgPath(result.getUSERIMGPATH());
			user.setPartId(result.getPART_ID());
			user.setTermyearId(String.valueOf(result.getTermYear().getTermyearId()));
			if (result.getPartInfo() != null) {
				// The stage id is stored only when the reply carries part info; otherwise it is
				// left unset.
				user.setStageid(String.valueOf(result.getPartInfo().getSTAGEID()));
			}
			// The password is stored encrypted, and savePwd is false.
			user.setPassWord(EncryptUtil.encrypt(userInfo.getPassword()));
			user.setSavePwd(false);
			DBCore.saveOrUpdateUser(user);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void gotoNextPage(UserEntity user, String userType) {
		// With an empty user type nothing happens, no toast is shown, and the user stays on this
		// screen once the dialog closes.
		if (!TextUtils.isEmpty(userType)) {
			// Runs for any non-empty type before the type is checked, so the teacher and
			// unsupported branches reach it too.
			ISWorkApplication.finishActivity();
			if (USER_TYPE_STUDENT.equals(userType)) {
				// the main screen is chosen once the count of homework to submit has come
				queryTaskCout(new Runnable() {
					@Override
					public void run() {
						Intent loginIntent = null;
						// For example, a count of 3 opens MainStudentActivity, while a count of 0,
						// or -1 from a failed query, opens MainActivity.
						if (Remember.getLong("testTobeSubmitCount", 0L) > 0) {
							loginIntent = new Intent(StudentRegisterSuccessActivity.this, MainStudentActivity.class);
						} else {
							loginIntent = new Intent(StudentRegisterSuccessActivity.this, MainActivity.class);
						}
						startActivity(loginIntent);
						finish();
						MobclickAgent.onEvent(StudentRegisterSuccessActivity.this, "ID_STLOGIN");
					}
				});
			} else if (userType.equals("01") || userType.equals("11")) {
				CustomToast.showToast(this, getResources().getString(R.string.login_filter_teacher_tip));
			} else {
				CustomToast.showToast(this, getResources().getString(R.string.login_unsupport));
			}
		}
	}

	private void queryTaskCout(final Runnable next) {
		IWorkApi.build().getUserTaskCount(new IWorkApiListener<TaskCountEntity>(this) {

			@Override
			public void onError(VolleyError error) {
				// -1 marks both counts as unknown. next still runs, so a failed query never blocks
				// navigation.
				Remember.putLong("testCount", -1L);
				Remember.putLong("testTobeSubmitCount", -1L);
				Log.e("Mine", "stu--queryTaskCout=login=onError");
				next.run();
			}

			@Override
			public void onSuccess(TaskCountEntity param) {
				// Both counts are stored before next runs, because the callback reads
				// testTobeSubmitCount from Remember rather than from this result.
				Remember.putLong("testCount", param.DATA.tobeCorrectTestCount);
				Remember.putLong("testTobeSubmitCount", param.DATA.tobeSubmitCount);
				Log.e("Mine", "param.DATA.tobeSubmitCount=login=>" + param.DATA.tobeSubmitCount);
				next.run();
			}

		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_login_on:
			// Logs in with the stored registration credentials; no input is taken on this screen.
			doLogin();
			break;
		default:
			break;
		}
	}

}
