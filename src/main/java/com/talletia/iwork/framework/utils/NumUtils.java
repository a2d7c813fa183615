/*
 * Formats a value that is already a percentage with a chosen number of decimals and a literal %
 * sign; digits 1 turns 73.0 into 73.0%.
 */
package com.talletia.iwork.framework.utils;

import java.util.Locale;

/**
 * 百分数：传入的已是百分制的值，如 73.0 -> "73.00%"。
 */
public class NumUtils {

    public static String toPercentage(double value, int digits) {
        return String.format(Locale.CHINA, "%." + digits + "f%%", value);
    }

    public static String toPercentage(double value) {
        return toPercentage(value, 2);
    }
}
