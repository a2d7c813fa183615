/*
 * Fixed settings: the preference file name, the server host and port seeded on first start, the
 * external-storage root handed to CrashHandler, and an update-check key.
 */
package com.talletia.iwork.student;

import android.os.Environment;

/**
 * <p>系统配置类
 * 
 */

public class SystemConfig {
	public static final String PREFERENCE_NAME = "ISWor_Prefs";
	public static final String DEFAULT_SERVER_IP = "10.18.224.140";
	public static final String DEFAULT_SERVER_PORT = "80";
    public static final String ROOT_DIR = Environment
            .getExternalStorageDirectory() + "/.ISWork/";
    // 更新检查的key值
    public static final String UPDATE_APP_KEY = "iHomework";
}
