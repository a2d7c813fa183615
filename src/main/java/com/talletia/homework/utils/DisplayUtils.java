/*
 * Pixel sizes of the screen and dp to pixel conversion from the context's display metrics.
 */
package com.talletia.homework.utils;

import android.content.Context;

public class DisplayUtils {

    public static int dpToPx(Context context, int dp) {
        // Rounded, not truncated: 3 dp at density 2.75 is 8.25 + 0.5 = 8.75, giving 8 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getDisplayPixelWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getDisplayPixelHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
