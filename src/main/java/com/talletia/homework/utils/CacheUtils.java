/*
 * Resolves the app's external cache directory, using Context.getExternalCacheDir from API level
 * FROYO onward and otherwise building /Android/data/<package>/cache/ under external storage.
 */
package com.talletia.homework.utils;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

/**
 * 文件缓存工具类
 */
public class CacheUtils {

    /**
     * 获取外部缓存路径
     */
    public static File getExternalCacheDir(Context context){
        File extCacheDir=null;
        if(hasExternalCacheDir()){
            extCacheDir=context.getExternalCacheDir();
        }else{
            String cacheDirPath="/Android/data/"+context.getPackageName()+"/cache/";
            extCacheDir=new File(Environment.getExternalStorageDirectory().getPath()+cacheDirPath);
        }
        return extCacheDir;
    }

    /**
     * 版本判断
     */
    public static boolean hasExternalCacheDir() {
        // True on API 8 and later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }
}
