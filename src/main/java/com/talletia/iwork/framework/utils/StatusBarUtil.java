/*
 * Colours the status bar of an activity's window.
 */
package com.talletia.iwork.framework.utils;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏着色
 */
public class StatusBarUtil {

    /** 状态栏设成 color，内容不延伸到状态栏下面。 */
    public static void setColorNoTranslucent(Activity activity, int color) {
        // Translucency is cleared and system-bar background drawing switched on so
        // setStatusBarColor takes effect; SYSTEM_UI_FLAG_VISIBLE drops any layout flags that let
        // content extend beneath the bar.
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        window.setStatusBarColor(color);
    }
}
