/*
 * Application startup sets up persistent preferences, then the homework API in debug mode with its
 * base URL from HomeWorkConfig, and points crash logging at the app's root directory.
 */
package com.talletia.assignwork;

import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.HomeWorkConfig;
import com.talletia.iwork.framework.base.BaseApplication;
import com.talletia.iwork.framework.exception.CrashHandler;
import com.talletia.iwork.framework.utils.Remember;

public class TeacherWorkApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        Remember.init(this, SystemConfig.PREFERENCE_NAME);// 保存配置信息，可用来记录一些持久化信息
        HomeWorkApi.setDEBUG(true);
        // init runs before the base URL is set, each on the object build() returns.
        HomeWorkApi.build().init(this);
        HomeWorkApi.build().setBaseUrl(HomeWorkConfig.getIP(), HomeWorkConfig.getPORT());
    }

    @Override
    public void addCrashListener() {
        CrashHandler.getInstance().init(getApplicationContext(), SystemConfig.ROOT_DIR);
    }

}
