/*
 * The post-login home screen: it hosts MainFragment in a content frame beside a side drawer of
 * account entries, starts push registration and the update check, and fetches the user's profile
 * to make sure the account is assigned to a class. onCreate runs initView, initValues, bindEvents
 * and initGuide in that order, and all but the first rely on views found in initView. When the
 * profile lacks a class, a non-cancelable dialog offers either to configure the account in a
 * browser or to log out. The isNeedConfig flag links that dialog to onResume, so the profile is
 * checked again on return.
 */
package com.talletia.iwork.student.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.bumptech.glide.Glide;
import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.talletia.iwork.R;
import com.talletia.iwork.api.Config;
import com.talletia.iwork.api.IWorkApi;
import com.talletia.iwork.api.entity.GetUserInfoEntity;
import com.talletia.iwork.framework.ui.view.StyleDialog;
import com.talletia.iwork.framework.utils.IntentUtils;
import com.talletia.iwork.framework.utils.LocaleUtils;
import com.talletia.iwork.framework.utils.NetUtils;
import com.talletia.iwork.student.Constants;
import com.talletia.iwork.student.getui.GetuiIntentService;
import com.talletia.iwork.student.getui.GetuiPushService;
import com.talletia.iwork.student.listener.IWorkApiListener;
import com.talletia.iwork.student.msg.ui.MsgAll;
import com.talletia.iwork.student.update.IWorkUpdateManager;
import com.talletia.offlineWork.ui.OfflineResourceActivity;
import com.talletia.syncpractice.ui.ExerciseHistoryActivity;

/**
 * 登录后主页面
 * 
 */
public class MainActivity extends AppCompatActivity implements
		MainFragment.DrawerCallbacks, View.OnClickListener {

	View mDrawer;
	DrawerLayout mDrawerLayout;
	MainFragment mMainFragment;
	LinearLayout ly_user_info;
	RelativeLayout ly_my_msg;
	RelativeLayout ly_offlineresource;
	RelativeLayout ly_my_integral, ly_feedback, ly_setting, ly_loginout, ly_my_exercisehistory;
	RelativeLayout rl_guide001;
	private ImageView user_avatar, icon_reddot;
	private TextView user_name;
	/**
	 * Set true when the user picks configuration in the account dialog; onResume clears it and
	 * reloads the profile once.
	 */
	private boolean isNeedConfig;
	/**
	 * Static, so it is shared by every instance and is cleared only once per process, by the first
	 * initGuide that runs with the guide enabled.
	 */
	public static boolean IWORKMAIN_ISFIRST=true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before the content view is set, so this comes before
		// setContentView.
		supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		initView();
		initValues();
		bindEvents();
		initGuide();

	}

	public void initView() {
		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawer = findViewById(R.id.left_drawer);
		ly_user_info = (LinearLayout) findViewById(R.id.ly_user_info);
		ly_my_msg = (RelativeLayout) findViewById(R.id.ly_my_msg);
		ly_offlineresource = (RelativeLayout) findViewById(R.id.ly_offlineresource);
		ly_my_integral = (RelativeLayout) findViewById(R.id.ly_my_integral);
		ly_feedback = (RelativeLayout) findViewById(R.id.ly_feedback);
		ly_setting = (RelativeLayout) findViewById(R.id.ly_setting);
		ly_loginout = (RelativeLayout) findViewById(R.id.ly_loginout);
		ly_my_exercisehistory = (RelativeLayout) findViewById(R.id.ly_my_exercisehistory);
		user_avatar = (ImageView) findViewById(R.id.user_avatar);
		icon_reddot = (ImageView) findViewById(R.id.icon_reddot);

		user_name = (TextView) findViewById(R.id.user_name);
		rl_guide001 = (RelativeLayout) findViewById(R.id.rl_guide001);
		FragmentManager fragmentManager = getSupportFragmentManager();
		// A fresh MainFragment replaces whatever is in content_frame on each onCreate, including a
		// recreate after rotation.
		fragmentManager
				.beginTransaction()
				.replace(R.id.content_frame,
						MainFragment.newInstance(""))
				.commit();
	}

	public void bindEvents() {
		ly_user_info.setOnClickListener(this);
		ly_my_msg.setOnClickListener(this);
		ly_offlineresource.setOnClickListener(this);
		ly_my_integral.setOnClickListener(this);
		ly_feedback.setOnClickListener(this);
		ly_setting.setOnClickListener(this);
		ly_loginout.setOnClickListener(this);
		ly_my_exercisehistory.setOnClickListener(this);
		rl_guide001.setOnClickListener(this);
		// Push registration only happens when message reminders are on; turning them off later
		// does not unregister here.
		if (Constants.isMsgRemind()) {
			// 个推推送消息
			PushManager.getInstance().initialize(getApplicationContext(),GetuiPushService.class);
			PushManager.getInstance().registerPushIntentService(getApplicationContext(),GetuiIntentService.class);
		}

		user_name.setText(Constants.getUserName());
		// The avatar URL is the configured image base plus the stored relative path; a failed load
		// falls back to the default drawer icon.
		Glide.with(this).load(Config.getUserImgUrl() + Constants.getUserImgPath())
				.error(R.drawable.btn_desktop_leftmeun_def).into(user_avatar);

		// Runs last in bindEvents, after the stored name and avatar are shown.
		checkUpdate();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("homepage");
		MobclickAgent.onResume(this);
		// Reached after returning from the browser opened by goAttendClass, so the class
		// assignment is verified again.
		if (isNeedConfig) {
			isNeedConfig = false;
			loadingUserInfoData();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("homepage");
		MobclickAgent.onPause(this);
	}


	public void initValues() {

		// With no network neither the profile fetch nor the red-dot update runs, and the red dot
		// keeps its layout default.
		if (NetUtils.isNetworkAvailable(this)) {
			// isNeedConfig is still false on the first pass from onCreate, so the profile is
			// fetched here.
			if (!isNeedConfig) {
				isNeedConfig = false;
				loadingUserInfoData();
			}
			String newVersion = Constants.getNewVersion();
			// A non-empty stored version string marks an available update and shows the red dot.
			if (TextUtils.isEmpty(newVersion)) {
				icon_reddot.setVisibility(View.GONE);
			} else {
				icon_reddot.setVisibility(View.VISIBLE);
			}

		}
	}

	private void loadingUserInfoData() {
		IWorkApi.build().getUserInfo(
				new IWorkApiListener<GetUserInfoEntity>(MainActivity.this) {
					@Override
					public void onSuccess(GetUserInfoEntity result) {
						// The dialog appears when the class list is null or empty, or when there
						// is no class ID, even if the class list has entries.
						if (result.getCLASS_ARRAY() == null
								|| (result.getCLASS_ARRAY() != null && result
								.getCLASS_ARRAY().size() == 0)
								|| TextUtils.isEmpty(result.getCLASS_ID())) {
							showConfigDialog();
						}
						// Missing IDs are stored as empty strings rather than left at their old
						// values, so a previous account's class or grade does not linger.
						if (!TextUtils.isEmpty(result.getCLASS_ID())) {
							Constants.setClassId(result.getCLASS_ID());
						} else {
							Constants.setClassId("");
						}
						if (!TextUtils.isEmpty(result.getGRADE_ID())) {
							Constants.setGradeId(result.getGRADE_ID());
						} else {
							Constants.setGradeId("");
						}
					}

					@Override
					public void onError(VolleyError error) {
						// A failed request is handled the same way as an account with no class.
						showConfigDialog();
					}
				});
	}

	/**
	 * 提示配置账号
	 */
	private void showConfigDialog() {
		final StyleDialog dialog = new StyleDialog(this, 1);
		dialog.setTitle(R.string.notify);
		dialog.setMessageId(R.string.settings_configuration_student);
		dialog.setPositiveClick(R.string.settings_configuration,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Setting the flag before leaving makes onResume refetch the profile when
						// the user comes back.
						isNeedConfig = true;
						dialog.dismiss();
						goAttendClass();
					}
				});
		dialog.setNegativeClick(R.string.cancel, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Cancelling logs the user out, because the home screen is not usable without a
				// class.
				Constants.loginOut(MainActivity.this);
			}
		});
		// The dialog cannot be dismissed by back or an outside tap, so the user must either
		// configure or log out.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// The settings item is consumed here without further action.
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onDrawerChange(boolean isopen) {

		// Drawer time is tracked as a separate "user_center" page that begins on open and ends on
		// close.
		if (isopen) {
			mDrawerLayout.openDrawer(mDrawer);
			MobclickAgent.onPageStart("user_center");
		} else {
			mDrawerLayout.closeDrawers();
			MobclickAgent.onPageEnd("user_center");
		}

	}

	@Override
	public void onClick(View v) {

		// Offline, only the offline-resource entry and the guide overlay go on to the switch; any
		// other tap ends here and leaves the drawer open.
		if (!NetUtils.isNetworkAvailable(this) && (v.getId() != R.id.ly_offlineresource)
				&& (v.getId() != R.id.rl_guide001)) {
			if (v.getId() == R.id.ly_loginout) {
				// After an offline logout, the last-login ID, avatar path and nickname are copied
				// back into the current-user fields so the login screen can show them.
				Constants.loginOut(this);
				// 网络异常时在登录界面要返回数据库取最近登录name
				Constants.setUserId(Constants.getLastLoginId());
				Constants.setUserImgPath(Constants.getLastUserImgPath());
				Constants.setUserName(Constants.getLastLoginNickname());
			} else {
				Toast.makeText(this, R.string.no_net_work, Toast.LENGTH_SHORT).show();
			}

			return;
		}

		switch (v.getId()) {
			case R.id.rl_guide001:
				rl_guide001.setVisibility(View.GONE);
				break;
			case R.id.ly_user_info:
				IntentUtils.launchIntent(MainActivity.this,
						PersonInfoActivity.class);
				MobclickAgent.onEvent(this, "ID_STUSER_INFO");
				break;
			case R.id.ly_my_msg:
				IntentUtils.launchIntent(MainActivity.this, MsgAll.class);
				MobclickAgent.onEvent(this, "ID_STUSER_MSG");
				break;
			case R.id.ly_my_exercisehistory:
				IntentUtils.launchIntent(MainActivity.this, ExerciseHistoryActivity.class);
				MobclickAgent.onEvent(this, "ID_STUSER_EXCE_HISTORY");
				break;
			case R.id.ly_offlineresource:
				IntentUtils.launchIntent(MainActivity.this, OfflineResourceActivity.class);
				MobclickAgent.onEvent(this, "ID_STUSER_OFFLINE_RESOURCE");
				break;
			case R.id.ly_my_integral:
				IntentUtils.launchIntent(MainActivity.this, IntegralActivity.class);
				MobclickAgent.onEvent(this, "ID_STUSER_GRADE");
				break;
			case R.id.ly_feedback:
				IntentUtils.launchIntent(MainActivity.this, SuggestActivity.class);
				MobclickAgent.onEvent(this, "ID_STUSER_FEED");
				break;
			case R.id.ly_setting:
				IntentUtils.launchIntent(MainActivity.this, SettingsActivity.class);
				MobclickAgent.onEvent(this, "ID_SETTING");
				break;
			case R.id.ly_loginout:
				Constants.loginOut(MainActivity.this);
				MobclickAgent.onEvent(this, "ID_LOGIN_OUT");
				MobclickAgent.onProfileSignOff();
				break;
			default:
				break;
		}

		// Every tap that reaches the switch closes the drawer, including taps that start another
		// activity.
		mDrawerLayout.closeDrawers();
	}

	private void goAttendClass() {
		// The configuration page lives on the same server as the API, and the session token is
		// appended to the fixed consumer prefix.
		String urlStr = "http://" + Config.getIP() + ":" + Config.getPORT()
				+ "/eduSpace/task/setting/attendClass.html"
				+ "?CONSUMER_ID=IWorkV1.0-" + Constants.getToken();
		// A language environment ending in "zh" adds "&language=zh-cn" and one ending in "en" adds
		// "&language=en-us"; any other locale sends no language parameter.
		if (LocaleUtils.getLanguageEnv().endsWith("zh")) {
			urlStr += "&language=zh-cn";
		} else if (LocaleUtils.getLanguageEnv().endsWith("en")) {
			urlStr += "&language=en-us";
		}
		Uri uri = Uri.parse(urlStr);
		// ACTION_VIEW hands the URL to whatever app handles web links, usually a browser, so the
		// user leaves this app.
		Intent it = new Intent(Intent.ACTION_VIEW, uri);
		startActivity(it);
	}

	/**
	 * 检测更新
	 */
	private void checkUpdate() {
		// Any exception thrown by the update check is caught and dropped, so it cannot stop
		// bindEvents.
		try {
			IWorkUpdateManager.checkUpdate(this, null, true, null);
		} catch (Exception e) {
		}
	}

	/**
	 * 初始化引导页
	 */
	private void initGuide() {

		// The overlay is shown whenever the guide setting is on, whatever the static flag holds;
		// tapping it hides it through onClick.
		if (Constants.iSGuideOpen()) {
			rl_guide001.setVisibility(View.VISIBLE);
			if (IWORKMAIN_ISFIRST) {
				// 显示引导页

			}
			IWORKMAIN_ISFIRST = false;
		} else {
			// 不显示引导页
			rl_guide001.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The update manager is told to stop when the home screen is destroyed.
		IWorkUpdateManager.exit();
	}
}
