/*
 * Shows the settings screen: app version, update state, a push-notification switch and a hidden
 * platform-address editor. The base class drives setup through getLayoutId, initView, initValues
 * and bindEvents, and initView must look up every view before the other two touch them. Three
 * quick taps on the app icon show or hide the address row. Tapping the address label opens a
 * confirm dialog that parses the edited host:port, saves it, points each API client at it and logs
 * the user out.
 */
package com.talletia.iwork.student.ui;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.igexin.sdk.PushManager;
import com.umeng.analytics.MobclickAgent;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.iwork.R;
import com.talletia.iwork.api.Config;
import com.talletia.iwork.api.IWorkApi;
import com.talletia.iwork.framework.base.BaseActivity;
import com.talletia.iwork.framework.ui.view.StyleDialog;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.student.Constants;
import com.talletia.iwork.student.update.IWorkUpdateManager;
import com.talletia.knowledgemap.api.KMapApi;
import com.talletia.live.api.LiveApi;
import com.talletia.syncpractice.api.SyncApi;
import com.talletia.wqbook.api.CtbApi;
import com.taltetec.app.update.utils.AppUtils;

public class SettingsActivity extends BaseActivity implements View.OnClickListener {

	private TextView settings_title, tv_address_setting, tv_update,
			tv_no_update;
	private ImageView icon_message, iv_appicon;
	private RelativeLayout rlPlatformAddress;
	private ToggleButton settiongs_toggle;
	private EditText et_platformaddress;
	private TextView settings_update;
	/**
	 * 连续点击3次显示或隐藏平台地址设置
	 */
	private long[] mHits = new long[3];

	@Override
	public int getLayoutId() {
		return R.layout.settings_layout;
	}

	@Override
	public void initView() {
		settings_title = (TextView) findViewById(R.id.settings_title);
		tv_address_setting = (TextView) findViewById(R.id.tv_address_setting);
		icon_message = (ImageView) findViewById(R.id.icon_message);
		et_platformaddress = (EditText) findViewById(R.id.et_platformaddress);
		iv_appicon = (ImageView) findViewById(R.id.iv_appicon);
		settings_update = (TextView) findViewById(R.id.settings_update);
		tv_update = (TextView) findViewById(R.id.tv_update);
		tv_no_update = (TextView) findViewById(R.id.tv_no_update);
		rlPlatformAddress = (RelativeLayout) findViewById(R.id.rl_platformaddress);
		settiongs_toggle = (ToggleButton) findViewById(R.id.settiongs_toggle);
	}

	@Override
	public void initValues() {
		title.setText(R.string.menu_setting);
		// Prefills the editor with the address in use, in the same ip:port form that the dialog
		// later splits at the last colon.
		et_platformaddress.setText(Config.getIP() + ":" + Config.getPORT());
		settings_title.setText(String.format(
				getString(R.string.settings_title),
				AppUtils.getAppCurrentVersionName(this)));

		// 判断是否有新版本，进行相应的更新设置
		String v = Constants.getNewVersion();
		// An empty or null stored version means no newer build is known, so the badge and update
		// link are hidden and the current version is shown. Otherwise the newer version number is
		// shown with the link.
		if (TextUtils.isEmpty(v)) {
			icon_message.setVisibility(View.INVISIBLE);
			tv_update.setVisibility(View.GONE);
			tv_no_update.setVisibility(View.VISIBLE);
			settings_update.setText(String.format(
					getString(R.string.settings_update),
					AppUtils.getAppCurrentVersionName(this)));
		} else {
			icon_message.setVisibility(View.VISIBLE);
			tv_update.setVisibility(View.VISIBLE);
			tv_no_update.setVisibility(View.GONE);
			settings_update.setText(String.format(
					getString(R.string.settings_update), v));
		}
	}

	@Override
	public void bindEvents() {
		btn_back.setOnClickListener(this);
		iv_appicon.setOnClickListener(this);
		tv_address_setting.setOnClickListener(this);
		tv_update.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// 检查更新
				try {
					// Any exception from the update check is swallowed, so a failed check leaves
					// the screen unchanged and shows no message.
					IWorkUpdateManager.checkUpdate(SettingsActivity.this, null,
							true, null);
				} catch (Exception e) {

				}
			}
		});

		settiongs_toggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// The stored reminder flag is written before the push service is started or
				// stopped, so the preference follows the switch even if the push call throws.
				if (isChecked) {// 如果选中，表示开启推送服务
					Constants.setMsgRemind(true);
					PushManager.getInstance().turnOnPush(
							getApplicationContext());
				} else {// 如果没选中，表示关闭推送服务
					Constants.setMsgRemind(false);
					PushManager.getInstance().stopService(
							getApplicationContext());
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.tv_address_setting: // 平台地址设置
			platformAddressSettings();
			break;
		case R.id.iv_appicon:
			doAppIconClick();
			break;
		default:
			break;
		}
	}

	/**
	 * 平台地址设置
	 */
	private void platformAddressSettings() {
		showDeleteAllDialog(SettingsActivity.this);
	}

	private void showDeleteAllDialog(final Context mContext) {
		// Back and outside touches cannot close the dialog; only its two buttons do.
		final StyleDialog dialog = new StyleDialog(mContext, 1);
		dialog.setTitle(mContext.getString(R.string.msg_delet_all_title));
		dialog.setMessage(mContext
				.getString(R.string.settings_plataddress_edit));
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.setNegativeClick(R.string.msg_delet_all_cancel,
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						dialog.dismiss();
					}

				});
		dialog.setPositiveClick(R.string.msg_delet_all_ok,
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						String address = et_platformaddress.getText()
								.toString().trim();
						// An empty field skips parsing and saving and only closes the dialog.
						if (!"".equals(address)) {
							try {

								String IP = address.substring(0,
										address.lastIndexOf(":"));
								String PORT = address.substring(
										address.lastIndexOf(":") + 1,
										address.length());

								// Stored under SERVER_IP and SERVER_PORT, then applied to every
								// API client, so all six clients receive the same pair.
								Remember.putString("SERVER_IP", IP);
								Remember.putString("SERVER_PORT", PORT);

								IWorkApi.build().setBaseUrl(IP, PORT); // 定义平台IP地址
								// HomeWork的IP设置
								HomeWorkApi.build().setBaseUrl(IP, PORT);
								// 知识图谱的IP设置
								KMapApi.build().setBaseUrl(IP, PORT);
								// 错题本的IP设置
								CtbApi.build().setBaseUrl(IP, PORT);
								// 同步练习的IP设置
								SyncApi.build().setBaseUrl(IP, PORT);
								LiveApi.build().setBaseUrl(IP, PORT);

								// The success toast and logout come only after every client is
								// switched. An exception in any setBaseUrl call jumps to the catch
								// after SERVER_IP and SERVER_PORT are already stored.
								Toast.makeText(mContext,
										mContext.getString(R.string.settings_success),
										Toast.LENGTH_SHORT).show();
								// 退出登录
								Constants.loginOut(mContext);
							} catch (Exception e) {
								e.printStackTrace();
								Toast.makeText(mContext,
										mContext.getString(R.string.settings_address_error),
										Toast.LENGTH_SHORT).show();
							}
						}
						// Reached after success, after a parse failure and on empty input.
						dialog.dismiss();
					}
				});
		dialog.show();
	}

	private void doAppIconClick() {
		// 连续点击图标，显示或隐藏平台地址设置框
		System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
		// 实现数组本身的左移动，之后把空出来的位置赋值当前系统时间
		mHits[mHits.length - 1] = SystemClock.uptimeMillis();
		// For example, taps at 1000, 1200 and 1400 ms leave mHits[0] = 1000, which is at least
		// 1400 - 500 = 900, so the row toggles. The slots are not cleared after a toggle, so a
		// fourth tap within 500 ms of the second tap toggles the row again.
		if (mHits[0] >= (SystemClock.uptimeMillis() - 500)) {
			// 如果500毫秒内连续点击3次，切换地址设置框的显示
			if (rlPlatformAddress.isShown()) {
				// INVISIBLE keeps the row's layout space, so the views around it do not shift.
				rlPlatformAddress.setVisibility(View.INVISIBLE);
			} else {
				rlPlatformAddress.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// The page name must match the one passed to onPageEnd in onPause so that start and end
		// are paired.
		MobclickAgent.onPageStart("setting"); //统计页面
		MobclickAgent.onResume(this);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("setting"); //统计页面
		MobclickAgent.onPause(this);
	}
}
