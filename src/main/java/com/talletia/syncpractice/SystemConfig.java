/*
 * Holds the preference file name and the external-storage root path that SyncApplication uses.
 */
package com.talletia.syncpractice;

import android.os.Environment;

/**
 * 系统配置.
 */
public class SystemConfig {

    public static final String PREFERENCE_NAME = "SyncPractice_Prefs";
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory() + "/.SyncPractice/";

}
