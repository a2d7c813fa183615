/*
 * Stand-in for Tencent Bugly's CrashReport (crash-reporting service). The served 2.6.6 AAR holds no
 * classes, and 2.6.6.1 starts uploading to its own server and takes over the uncaught-exception
 * handler as soon as it starts. This one takes the settings the app hands in, logs them and
 * reports nothing; the app's own CrashHandler still writes its crash files.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {

    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
        if (debug) {
            Log.i("CrashReport", "crash report stand-in: app " + appId + ", version " + strategy.appVersion);
        }
    }

    public static class UserStrategy {
        private String appVersion;

        public UserStrategy(Context context) {
        }

        public UserStrategy setAppVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }
    }
}
