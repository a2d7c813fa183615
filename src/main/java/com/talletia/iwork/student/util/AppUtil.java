/*
 * Tells whether a process whose name equals the package name is in the ActivityManager's list of
 * running app processes; a null list counts as not running.
 */
package com.talletia.iwork.student.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 应用状态
 */
public class AppUtil {

    /** 包名为 packageName 的应用是否有进程在运行 */
    public static boolean appIsRun(Context context, String packageName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                // The name must match exactly, so a secondary process such as pkg:remote does not
                // count.
                if (process.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }
}
