/*
 * Application entry that prepares shared services when the process starts: it initializes the
 * Remember preference store under SystemConfig.PREFERENCE_NAME, then DBManager, then configures
 * SyncApi with debug on and a base URL from SyncConfig, and hands SystemConfig.ROOT_DIR to the
 * crash handler.
 */
package com.talletia.syncpractice;

import com.talletia.iwork.framework.base.BaseApplication;
import com.talletia.iwork.framework.exception.CrashHandler;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.syncpractice.api.SyncApi;
import com.talletia.syncpractice.api.SyncConfig;
import com.talletia.syncpractice.db.DBManager;

public class SyncApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any Constants accessor, since each of them reads or writes through
        // Remember.
        Remember.init(this, SystemConfig.PREFERENCE_NAME);
        DBManager.init(this);
        SyncApi.setDEBUG(true);
        SyncApi.build().init(this);

        SyncApi.build().init(this);

        SyncApi.build().setBaseUrl(SyncConfig.getIP(), SyncConfig.getPORT());
    }

    @Override
    public void addCrashListener() {
        CrashHandler.getInstance().init(getApplicationContext(), SystemConfig.ROOT_DIR);
    }

}
