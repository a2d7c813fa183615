package com.talletia.homework.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The framework's time formats, plus the "mm:ss" durations of class tests.
 */
public class TimeUtils extends com.talletia.iwork.framework.utils.TimeUtils {

    public static String longToString(long time, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /** The time between two moments in milliseconds as "mm:ss", for example 125000 ms as "02:05". */
    public static String getDistanceTime(long start, long end) {
        long seconds = Math.abs(end - start) / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** "mm:ss" (or "HH:mm:ss") to milliseconds; text that is not such a time gives 0. */
    public static long minsecStrToMills(String time) {
        long seconds = 0;
        if (time == null) {
            return 0;
        }
        try {
            for (String part : time.trim().split(":")) {
                seconds = seconds * 60 + Long.parseLong(part.trim());
            }
        } catch (NumberFormatException e) {
            return 0;
        }
        return seconds * 1000;
    }
}
