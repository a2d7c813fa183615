/*
 * Holds two static helpers: a global click throttle and a foreground check on the app's process.
 */
package com.talletia.iwork.framework.utils;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 应用状态与防连点
 */
public class AppUtils {

    /** 两次点击之间至少隔开的毫秒数 */
    private static final long CLICK_INTERVAL = 500;

    private static long lastClickTime;

    /** 距上次有效点击超过 CLICK_INTERVAL 才算一次有效点击。 */
    public static synchronized boolean isUsefulClick() {
        long now = System.currentTimeMillis();
        // lastClickTime is shared by every caller and only moves on accepted clicks: with one
        // accepted at 1000 ms, one at 1400 is refused and one at 1600 accepted.
        if (now - lastClickTime < CLICK_INTERVAL) {
            return false;
        }
        lastClickTime = now;
        return true;
    }

    /** 本应用的进程不在前台时为 true。 */
    public static boolean isAPPBackground(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(context.getPackageName())) {
                    return process.importance
                            != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        // No process list, or no process named after the package, also counts as background.
        return true;
    }
}
