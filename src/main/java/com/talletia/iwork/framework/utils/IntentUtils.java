/*
 * Starts activities through Intents, either by explicit package and class name or by Class with a
 * chosen flag set. Each launch method builds a fresh Intent and starts it at once, while
 * buildIntent only returns one for the caller to extend.
 */
package com.talletia.iwork.framework.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

public class IntentUtils {
	
	/**
	 * 根据包名跳转
	 */
	public static void launchComponent(Context mContext,String packageName,String mainAcy,String params) {
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		
		/**
		 * 使用包名和类名打开应用
		 */
		intent.setComponent(new ComponentName(packageName,mainAcy));
		// NEW_TASK allows starting from a non-Activity Context, such as an application context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(intent);
	}
	/**
     * 创建intent
     *
     * @param mContext
     * @param cls
     */
    public static Intent buildIntent(Context mContext, Class<?> cls) {
        return new Intent(mContext, cls);
    }

    /**
     * 启动下一个Activity
     *
     * @param mContext
     * @param cls
     */
    public static void launchIntent(Context mContext, Class<?> cls) {
        Intent intent = new Intent(mContext, cls);
        mContext.startActivity(intent);
    }

    public static void launchIntentClearTop(Context mContext, Class<?> cls) {
        Intent intent = new Intent(mContext, cls);
        // setFlags replaces any earlier flags; CLEAR_TOP finishes the activities above an existing
        // instance of cls in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mContext.startActivity(intent);
    }
    public static void launchIntentNewTask(Context mContext, Class<?> cls) {
        Intent intent = new Intent(mContext, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }
    public static void launchIntentClearTask(Context mContext, Class<?> cls) {
        Intent intent = new Intent(mContext, cls);
        // CLEAR_TASK only takes effect together with NEW_TASK; it empties the target task first,
        // so Back does not return to earlier screens.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(intent);
    }
}
