/*
 * Formats and parses times with a new SimpleDateFormat in the China locale on each call, so no
 * formatter is shared between threads. stringToLong builds on stringToDate and turns its null into
 * 0.
 */
package com.talletia.assignwork.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间与文字互转，格式由调用者给出 (如 "yyyy-MM-dd HH:mm:ss")。
 */
public class TimeUtils {

    public static String dateToString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * 解析失败返回 null
     */
    public static Date stringToDate(String time, String pattern) {
        if (time == null) {
            return null;
        }
        try {
            // A malformed pattern throws IllegalArgumentException, which is not caught here.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * 毫秒数；解析失败返回 0
     */
    public static long stringToLong(String time, String pattern) {
        Date date = stringToDate(time, pattern);
        // A failed parse and the epoch instant both give 0.
        return date == null ? 0 : date.getTime();
    }
}
