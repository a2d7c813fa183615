/*
 * Boots the app process: it installs MultiDex before creation, then initializes the Remember
 * store, the LiveApi singleton and its debug flag, and sets the server base address from saved
 * values.
 */
package com.talletia.live;

import android.app.Application;
import android.content.Context;
import android.support.multidex.MultiDex;

import com.talletia.iwork.framework.utils.Remember;
import com.talletia.live.api.LiveApi;

public class LiveApplication extends Application {
    private final boolean DEBUG = true;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Remember.init(this, "Live_Prefs");
        initWorkLive();
    }

    private void initWorkLive() {
        LiveApi.build().init(this);
        LiveApi.setDEBUG(DEBUG);

        // These keys match LiveConstants.PREFERENCE_KEY_SERVER_IP and PREFERENCE_KEY_SERVER_PORT;
        // a missing value falls back to the LiveSysConfig default.
        String ip = Remember.getString("SERVER_IP", LiveSysConfig.DEFAULT_SERVER_IP);
        String port = Remember.getString("SERVER_PORT", LiveSysConfig.DEFAULT_SERVER_PORT);
        LiveApi.build().setBaseUrl(ip, port);
    }
}
