/*
 * Converts dp and sp to whole pixels using the display's density and scaled density.
 */
package com.talletia.iwork.framework.utils;

import android.content.Context;

/**
 * dp / sp 与像素换算
 */
public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive results: 3 dp at density 1.5 gives 5.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int sp2px(Context context, float spValue) {
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * scale + 0.5f);
    }
}
