package com.talletia.homework.utils;

import android.app.Activity;

public class ActivityUtil {
    /** The screen height in pixels, set by initScreenData. */
    public static int SCREEN_HEIGHT;

    public static void initScreenData(Activity activity) {
        SCREEN_HEIGHT = activity.getResources().getDisplayMetrics().heightPixels;
    }
}
