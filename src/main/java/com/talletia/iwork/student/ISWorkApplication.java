/*
 * Boots the student app process: sets up the Remember preference store and local databases, seeds
 * the server address on the first run, points each feature module's API client at that address,
 * hands a saved token to the clients, then sets up map, analytics, live-streaming and crash-report
 * SDKs. Every module reads server IP and port through the same two preference keys, with the
 * SystemConfig values as fallback. A static list lets activities register themselves so
 * finishActivity can close them all at once.
 */
package com.talletia.iwork.student;

import android.app.Activity;
import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.mapapi.SDKInitializer;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.qcloud.xiaozhibo.TCApplication;
import com.tencent.qcloud.xiaozhibo.common.utils.TCHttpEngine;
import com.tencent.qcloud.xiaozhibo.common.utils.TCLog;
import com.tencent.qcloud.xiaozhibo.im.TCIMInitMgr;
import com.tencent.rtmp.TXLiveBase;
import com.tencent.rtmp.TXLivePusher;
import com.umeng.analytics.MobclickAgent;
import com.talletia.homework.HomeWorkApplcation;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.iwork.api.IWorkApi;
import com.talletia.iwork.framework.exception.CrashHandler;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.knowledgemap.api.KMapApi;
import com.talletia.live.api.LiveApi;
import com.talletia.offlineWork.db.STWorkDBManager;
import com.talletia.syncpractice.api.SyncApi;
import com.talletia.syncpractice.db.DBManager;
import com.talletia.wqbook.api.CtbApi;
import com.talletia.wqbook.db.CtbDBManager;

import java.util.ArrayList;
import java.util.Locale;

/**
 * <p>创建应用程序</p>
 */
public class ISWorkApplication extends MultiDexApplication {
	private final boolean DEBUG = true;
	/**
	 * Static and strongly referenced, so registered activities stay in it until finishActivity
	 * clears the list.
	 */
	public static ArrayList<Activity> activityList = new ArrayList<Activity>();

	/**
	 * Casts the application context, so it works only when this class is the app's Application;
	 * otherwise it throws ClassCastException.
	 */
	public static ISWorkApplication from(Context context) {
		return (ISWorkApplication) context.getApplicationContext();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Must come first: initServerInfo, every module init and initApiUserInfo read preferences
		// through Remember.
		Remember.init(this, SystemConfig.PREFERENCE_NAME);
		WorkDBManager.init(this);
		STWorkDBManager.init(this);
		initServerInfo();
		initIWork();
		initCtb();
		initKMap();
		initSyncApp();
		initHomeWork();
		initWorkLive();
		// Runs after the module inits so the token and user id go to clients that already have
		// their context and base URL.
		initApiUserInfo();
		// 初始化百度地图
		SDKInitializer.initialize(this);
		MobclickAgent.openActivityDurationTrack(false);
		initXZB();
	}

	public void addCrashListener() {
		CrashHandler.getInstance().init(getApplicationContext(), SystemConfig.ROOT_DIR);
	}

	private void initServerInfo() {
		// "firstStart" defaults to true, so the defaults are written only once; later starts keep
		// whatever address is stored, even if the SystemConfig values change.
		if (Remember.getBoolean("firstStart", true)) {
			Remember.putString(Constants.PREFERENCE_KEY_SERVER_IP,
					SystemConfig.DEFAULT_SERVER_IP);
			Remember.putString(Constants.PREFERENCE_KEY_SERVER_PORT,
					SystemConfig.DEFAULT_SERVER_PORT);
			Remember.putBoolean("firstStart", false);
		}
	}

	private void initIWork() {
		IWorkApi.build().init(this);
		IWorkApi.setDEBUG(DEBUG);
		
		// The SystemConfig fallback also covers the case where the keys were never written.
		String ip = Remember.getString(Constants.PREFERENCE_KEY_SERVER_IP,
				SystemConfig.DEFAULT_SERVER_IP);
		String port = Remember.getString(Constants.PREFERENCE_KEY_SERVER_PORT,
				SystemConfig.DEFAULT_SERVER_PORT);
		IWorkApi.build().setBaseUrl(ip, port);
	}

	private void initCtb() {
		// 微云盘本地数据库初始化
		CtbDBManager.init(this);
		CtbApi.setDEBUG(DEBUG);
		CtbApi.build().init(this);
		String ip = Remember.getString(Constants.PREFERENCE_KEY_SERVER_IP,
				SystemConfig.DEFAULT_SERVER_IP);
		String port = Remember.getString(Constants.PREFERENCE_KEY_SERVER_PORT,
				SystemConfig.DEFAULT_SERVER_PORT);
		CtbApi.build().setBaseUrl(ip, port);
	}

	private void initKMap() {
	    KMapApi.build().init(this);
	    KMapApi.setDEBUG(DEBUG);
	    String ip = Remember.getString(Constants.PREFERENCE_KEY_SERVER_IP,
	            SystemConfig.DEFAULT_SERVER_IP);
	    String port = Remember.getString(Constants.PREFERENCE_KEY_SERVER_PORT,
	            SystemConfig.DEFAULT_SERVER_PORT);
	    KMapApi.build().setBaseUrl(ip, port);
	}

	private void initSyncApp() {
		// 互动课堂本地数据库的初始化
		DBManager.init(this);
		SyncApi.setDEBUG(DEBUG);
		SyncApi.build().init(this);
		String ip = Remember.getString(Constants.PREFERENCE_KEY_SERVER_IP,
				SystemConfig.DEFAULT_SERVER_IP);
		String port = Remember.getString(Constants.PREFERENCE_KEY_SERVER_PORT,
				SystemConfig.DEFAULT_SERVER_PORT);
		SyncApi.build().setBaseUrl(ip, port);
	}

	private void initHomeWork() {
		HomeWorkApi.setDEBUG(DEBUG);
		HomeWorkApi.build().init(this);
		String ip = Remember.getString(Constants.PREFERENCE_KEY_SERVER_IP,
				SystemConfig.DEFAULT_SERVER_IP);
		String port = Remember.getString(Constants.PREFERENCE_KEY_SERVER_PORT,
				SystemConfig.DEFAULT_SERVER_PORT);
		HomeWorkApi.build().setBaseUrl(ip, port);
		// The homework module is started through a plain instance rather than as the Android
		// Application.
		HomeWorkApplcation ha = new HomeWorkApplcation();
		HomeWorkApplcation.setAsLibary(true);
		ha.initHomeWork(getApplicationContext());
	}

	/**
	 * <p>初始化互联网课堂
	 */
	private void initWorkLive() {
		LiveApi.build().init(this);
		LiveApi.setDEBUG(DEBUG);
		String ip = Remember.getString(Constants.PREFERENCE_KEY_SERVER_IP,
				SystemConfig.DEFAULT_SERVER_IP);
		String port = Remember.getString(Constants.PREFERENCE_KEY_SERVER_PORT,
				SystemConfig.DEFAULT_SERVER_PORT);
		LiveApi.build().setBaseUrl(ip, port);
	}

	/*
	 * 首次进入应用显示的新手引导。
	 */
	private void initGuide() {
		Constants.setGuideOpen(true);
	}
	
	private void initApiUserInfo() {
		String token = Constants.getToken();
		String userid = Constants.getUserId();
		// With no saved token the clients get no credentials here; LiveApi is never given token or
		// user id in this method.
		if (!TextUtils.isEmpty(token)) {
			// iWork
			IWorkApi.build().setToken(token);
			IWorkApi.build().setUserID(userid);
			// CTB
			CtbApi.build().initUserInfo(token, userid);
			// Sync
			SyncApi.build().setToken(token);
			SyncApi.build().setUserID(userid);
			// KMap
			KMapApi.build().setToken(token);
			KMapApi.build().setUserID(userid);
			// HW
			HomeWorkApi.build().setToken(token);
			HomeWorkApi.build().setUserID(userid);
		}
	}
	
	private void initXZB() {
		TCApplication.setInstance2(this);
		//Bugly
		int[] sdk_ver = TXLivePusher.getSDKVersion();
		// Needs at least three version parts with the first two positive; e.g. {1, 2, 3} yields
		// "1.2.3" as the crash report's app version, while a null or short array skips crash
		// reporting entirely.
		if (sdk_ver != null && sdk_ver.length >= 3 && sdk_ver[0] > 0
				&& sdk_ver[1] > 0) {
			CrashReport.UserStrategy userStrategy = new CrashReport.UserStrategy(
					getApplicationContext());
			// Locale.US keeps the digits ASCII whatever the device locale.
			String version = String.format(Locale.US, "%d.%d.%d", sdk_ver[0],
					sdk_ver[1], sdk_ver[2]);
			userStrategy.setAppVersion(version);
			CrashReport.initCrashReport(getApplicationContext(), "0", true,
					userStrategy);
		}
		TCIMInitMgr.init(getApplicationContext());
		// Installs a TCLog built on the application context as the live SDK's listener.
		TXLiveBase.getInstance().listener = new TCLog(getApplicationContext());
		TCHttpEngine.getInstance().initContext(getApplicationContext());
		Log.w("TCLog", "app init sdk");
	}
	
	public static void addActivity(Activity activity) {
		activityList.add(activity);
	}

	/**
	 * Finishes each registered activity, then empties the list so finished ones are not held or
	 * finished again; adding to the list during the loop would make the for-each throw
	 * ConcurrentModificationException.
	 */
	public static void finishActivity() {

		for (Activity activity : activityList) {
			activity.finish();
		}
		activityList.clear();
	}
}
