package com.talletia.homework.utils;

public class DisplayUtil {

    /** dip to pixels at the given density, rounded. */
    public static int dip2px(int dip, float density) {
        return (int) (dip * density + 0.5f);
    }
}
