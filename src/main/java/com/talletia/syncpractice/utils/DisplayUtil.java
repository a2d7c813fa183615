package com.talletia.syncpractice.utils;

import android.content.Context;

public class DisplayUtil {

    /**
     * sp 转为 px（按系统字体缩放）
     */
    public static int sp2px(Context context, float spValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
