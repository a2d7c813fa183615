/*
 * Names the preference store and the app's folders under a dot-prefixed directory at the external
 * storage root, computed once when the class loads; the non-final paths can be reassigned later.
 */
package com.talletia.homework;

import android.os.Environment;

import java.io.File;

public class SystemConfig {
	public static final String PREFERENCE_NAME = "HomeWork_Prefs";
	public static final String ROOT_DIR = Environment.getExternalStorageDirectory() + "/.ZteHomeWork/";
	public static String CACHE_PATH = ROOT_DIR + "/zuoye/";
	public static String PHOTO_PATH = ROOT_DIR + "photo/";
	public static String PEN_PATH = ROOT_DIR + "pen/";
	public static String FILE_PATH = ROOT_DIR + "file/";
	public static String VIOCE_PATH = ROOT_DIR + "vioce/";
	public static String CRASH_PATH = ROOT_DIR + File.separator + "crash" + File.separator;
}
