/*
 * Holds app-wide constants: the preferences file name, a hidden root directory on external
 * storage, and cache and photo directories, with photos under the cache path.
 */
package com.talletia.assignwork;

import android.os.Environment;

public class SystemConfig {

    public static final String PREFERENCE_NAME = "TeacherWork_Prefs";
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory() + "/.TeacherWork/";

    public static String CACHE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/zuoye/";
    public static String PHOTO_PATH = CACHE_PATH + "photo/";

}
