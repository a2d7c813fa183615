/*
 * Application subclass whose onCreate keeps the instance in a static field, initialises KMapApi
 * with the address and port from Constants, and sets up Remember under the same name as
 * SystemConfig.PREFERENCE_NAME. The crash handler is given SystemConfig.ROOT_DIR.
 */
package com.talletia.knowledgemap;

import com.talletia.iwork.framework.base.BaseApplication;
import com.talletia.iwork.framework.exception.CrashHandler;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.knowledgemap.api.KMapApi;

public class KMapApplication extends BaseApplication {

	public static KMapApplication instance;

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		KMapApi.build().init(this);
		KMapApi.build().setBaseUrl(Constants.IP, Constants.PORT);
		Remember.init(this, "KnowledgeMap_Prefs");
	}

	@Override
	public void addCrashListener() {
		CrashHandler.getInstance().init(getApplicationContext(), SystemConfig.ROOT_DIR);
	}

}
