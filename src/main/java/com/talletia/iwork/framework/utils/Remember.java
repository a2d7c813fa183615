/*
 * Wraps one static SharedPreferences file with typed put and get calls; init must run before any
 * of them, since each reads sPreferences directly. Writes use apply, which updates memory at once
 * and saves to disk in the background.
 */
package com.talletia.iwork.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地键值存储：init(ctx, name) 之后各处用同一个 SharedPreferences 读写。
 */
public class Remember {

    private static SharedPreferences sPreferences;

    public static void init(Context context, String sharedPrefsName) {
        // The application context is held so no Activity outlives its screen through this field.
        sPreferences = context.getApplicationContext()
                .getSharedPreferences(sharedPrefsName, Context.MODE_PRIVATE);
    }

    public static void putString(String key, String value) {
        sPreferences.edit().putString(key, value).apply();
    }

    /**
     * The typed getters other than getLong throw ClassCastException when the key holds another
     * type.
     */
    public static String getString(String key, String fallback) {
        return sPreferences.getString(key, fallback);
    }

    public static void putInt(String key, int value) {
        sPreferences.edit().putInt(key, value).apply();
    }

    public static int getInt(String key, int fallback) {
        return sPreferences.getInt(key, fallback);
    }

    public static void putLong(String key, long value) {
        sPreferences.edit().putLong(key, value).apply();
    }

    /** The fallback also where the key holds a value of another type (a class test's time is a String). */
    public static long getLong(String key, long fallback) {
        // Reading through getAll avoids the ClassCastException that getLong throws for a key
        // holding another type.
        Object value = sPreferences.getAll().get(key);
        return value instanceof Long ? (Long) value : fallback;
    }

    public static void putBoolean(String key, boolean value) {
        sPreferences.edit().putBoolean(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean fallback) {
        return sPreferences.getBoolean(key, fallback);
    }

    public static void putFloat(String key, float value) {
        sPreferences.edit().putFloat(key, value).apply();
    }

    public static float getFloat(String key, float fallback) {
        return sPreferences.getFloat(key, fallback);
    }
}
