/*
 * Static helpers for the update code: this app's version from PackageManager, the file name of a
 * path, the Wi-Fi MAC address, whether a network is connected, and handing a downloaded apk to the
 * system installer. The version, MAC and network lookups turn a missing service or value into 0,
 * "" or false instead of throwing; installApk lets FileProvider's errors through.
 */
package com.taltetec.app.update.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.support.v4.content.FileProvider;

import java.io.File;

/**
 * 更新用到的应用与设备信息
 */
public class AppUtils {

    /** 本应用的 versionCode，取不到为 0 */
    public static int getAppCurrentVersion(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /** 本应用的 versionName，取不到为 "" */
    public static String getAppCurrentVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * Asks for the app's own package with no flags; NameNotFoundException becomes null, which both
     * version getters map to their defaults.
     */
    private static PackageInfo getPackageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** 路径的最后一段 (文件名) */
    public static String getFileNameFormPath(String path) {
        if (path == null) {
            return null;
        }
        // Example: "/sdcard/update/app.apk" gives "app.apk"; a path with no separator comes back
        // whole, and one ending in a separator gives "".
        int index = path.lastIndexOf(File.separatorChar);
        return index < 0 ? path : path.substring(index + 1);
    }

    /** 无线网卡的 MAC 地址，取不到为 "" */
    public static String getMacAddress(Context context) {
        // The WifiManager is taken from the application context, as Android advises for
        // WIFI_SERVICE, so it holds no Activity.
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
    }

    public static boolean hasAvalibleNet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo is null when there is no default network; a network that exists but
        // is not connected also counts as none.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** 交给系统安装 apk (经清单里的 FileProvider "包名.updatefiles" 给出读权限) */
    public static void installApk(Context context, String filePath) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".updatefiles", new File(filePath));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets the caller be any Context, not only an Activity; the read grant lets the
        // installer open the content URI, which it could not do with a plain file path.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
