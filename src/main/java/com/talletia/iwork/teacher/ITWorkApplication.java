/*
 * Startup wiring for the teacher app: opens the preferences store and the homework database, then
 * points the homework, knowledge map and live API clients at one server address.
 */
package com.talletia.iwork.teacher;

import android.support.multidex.MultiDexApplication;

import com.talletia.homework.HomeWorkApplcation;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.HomeWorkConfig;
import com.talletia.homework.db.WorkDBManager;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.knowledgemap.api.KMapApi;
import com.talletia.live.api.LiveApi;

/**
 * 教师端宿主应用：初始化作业、知识图谱和直播模块的接口，服务器地址取自设置里保存的 SERVER_IP / SERVER_PORT
 */
public class ITWorkApplication extends MultiDexApplication {
	public static final String PREFERENCE_NAME = "ITWork_Prefs";

	@Override
	public void onCreate() {
		super.onCreate();
		// This must come first, because the Remember reads below need the store opened under
		// PREFERENCE_NAME.
		Remember.init(this, PREFERENCE_NAME);
		WorkDBManager.init(this);
		// A saved server IP and port override the homework module's defaults, and the same pair
		// goes to all three clients.
		String ip = Remember.getString("SERVER_IP", HomeWorkConfig.getIP());
		String port = Remember.getString("SERVER_PORT", HomeWorkConfig.getPORT());
		HomeWorkApi.setDEBUG(true);
		HomeWorkApi.build().init(this);
		HomeWorkApi.build().setBaseUrl(ip, port);
		HomeWorkApplcation.setAsLibary(true);
		new HomeWorkApplcation().initHomeWork(getApplicationContext());
		KMapApi.build().init(this);
		KMapApi.build().setBaseUrl(ip, port);
		LiveApi.build().init(this);
		LiveApi.build().setBaseUrl(ip, port);
	}
}
