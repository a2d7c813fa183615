/*
 * Collects fixed storage paths under a hidden directory on external storage, plus the default
 * server IP and port used when none is saved.
 */
package com.talletia.live;

import android.os.Environment;

import java.io.File;

/**
 * system config
 */
public class LiveSysConfig {
    public static final String PREFERENCE_NAME = "HomeWork_Prefs"; // 存储名称
    /**
     * This is built once at class load from the external storage root, and every path below is
     * derived from it then.
     */
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory() + "/.ZteHomeWork/"; //数据文件目录
    public static String CACHE_PATH = ROOT_DIR+"/zuoye/";
    public static String PHOTO_PATH = ROOT_DIR + "photo/";
    public static String FILE_PATH= ROOT_DIR+"file/";
    public static String VIOCE_PATH= ROOT_DIR+"vioce/";
    public static String CRASH_PATH = ROOT_DIR + File.separator + "crash" + File.separator;

    /** 服务器地址 */
    public static final String DEFAULT_SERVER_IP = "10.18.224.140";
    public static final String DEFAULT_SERVER_PORT = "80";
}
