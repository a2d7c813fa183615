/*
 * Sets up shared services when the app process starts: preference storage, the local database and
 * the API client, which is then pointed at the host and port from CtbConfig. Crash handling is
 * installed with SystemConfig.ROOT_DIR as its directory.
 */
package com.talletia.wqbook;

import com.talletia.iwork.framework.base.BaseApplication;
import com.talletia.iwork.framework.exception.CrashHandler;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.wqbook.api.CtbApi;
import com.talletia.wqbook.api.CtbConfig;
import com.talletia.wqbook.db.CtbDBManager;

public class CtbApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        Remember.init(this, SystemConfig.PREFERENCE_NAME);
        CtbDBManager.init(this);
        CtbApi.setDEBUG(true);
        CtbApi.build().init(this);
        CtbApi.build().setBaseUrl(CtbConfig.getIP(), CtbConfig.getPORT());
    }

    @Override
    public void addCrashListener() {
        CrashHandler.getInstance().init(getApplicationContext(), SystemConfig.ROOT_DIR);
    }

}
