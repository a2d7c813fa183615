/*
 * Parses time strings with a fresh SimpleDateFormat per call and formats them into display forms,
 * and also formats millisecond durations. Unparseable input gives an empty string from the display
 * helpers, 0 from stringToLong and Integer.MIN_VALUE from daysBetween.
 */
package com.talletia.iwork.framework.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间格式化。服务器的时间串形如 "2017-03-10 08:30:00"。
 */
public class TimeUtils {

    public static final SimpleDateFormat DEFAULT_DATE_FORMAT =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);

    private static final long ONE_DAY = 24L * 60 * 60 * 1000;

    private static Date parse(String time, String pattern) {
        if (time == null) {
            return null;
        }
        try {
            // Surrounding spaces are trimmed first; null or unparseable text gives null.
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time.trim());
        } catch (ParseException e) {
            return null;
        }
    }

    private static String format(String time, String pattern) {
        // Full date-time is tried first, then date only, so both "2017-03-10 08:30:00" and
        // "2017-03-10" work.
        Date date = parse(time, "yyyy-MM-dd HH:mm:ss");
        if (date == null) {
            date = parse(time, "yyyy-MM-dd");
        }
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /** 按 pattern 解析成毫秒，解析不了为 0。 */
    public static long stringToLong(String time, String pattern) {
        Date date = parse(time, pattern);
        return date == null ? 0 : date.getTime();
    }

    /** 毫秒时间点 -> "yyyy-MM-dd HH:mm:ss" */
    public static String getTime(long time) {
        return DEFAULT_DATE_FORMAT.format(new Date(time));
    }

    /** 用时 (毫秒) -> "HH:mm:ss" */
    public static String getShowTime(long duration) {
        long seconds = duration / 1000;
        // 3723000 ms is 3723 s, printed as 01:02:03; the hour field grows past two digits from 100
        // hours on.
        return String.format(Locale.CHINA, "%02d:%02d:%02d",
                seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** 用时 (毫秒) -> "1小时2分3秒"，不足一小时省去小时，不足一分钟只有秒。 */
    public static String getOrHourAndMinAndSec(long duration) {
        long seconds = duration / 1000;
        long hour = seconds / 3600;
        long min = seconds % 3600 / 60;
        long sec = seconds % 60;
        if (hour > 0) {
            return hour + "小时" + min + "分" + sec + "秒";
        } else if (min > 0) {
            // 65000 ms gives 1分5秒.
            return min + "分" + sec + "秒";
        }
        return sec + "秒";
    }

    /** "3月10日" */
    public static String getTimeAboutMMdd(String time) {
        return format(time, "M月d日");
    }

    /** "星期五" */
    public static String getTimeAboutWeekDay(String time) {
        return format(time, "EEEE");
    }

    /** "08:30" */
    public static String getTimeAboutHHmm(String time) {
        return format(time, "HH:mm");
    }

    /** "2017-03-10 08:30" */
    public static String getTimeWthHour(String time) {
        return format(time, "yyyy-MM-dd HH:mm");
    }

    /** 截止时间 "03-10 08:30" */
    public static String getEndTime(String time) {
        return format(time, "MM-dd HH:mm");
    }

    /** 两个时间相差的天数 (只比日期)：first 的日期减去 second 的日期。 */
    public static int daysBetween(String first, String second) {
        // parse reads only the leading date, so text after it such as a time is ignored.
        Date a = parse(first, "yyyy-MM-dd");
        Date b = parse(second, "yyyy-MM-dd");
        if (a == null || b == null) {
            return Integer.MIN_VALUE;
        }
        // Rounding rather than truncating absorbs a day that is an hour short or long around a
        // clock change; "2017-03-10" minus "2017-03-08" gives 2.
        return (int) Math.round((a.getTime() - b.getTime()) / (double) ONE_DAY);
    }

    /** 同 daysBetween，日期写成 DEFAULT_DATE_FORMAT 或 "yyyy-MM-dd" 都可以。 */
    public static int daysBetweenDATE2(String first, String second) {
        return daysBetween(first, second);
    }

    /** 比较两个 "HH:mm:ss"：first 晚于 second 为 1，相同为 0，早于为 -1。 */
    public static int compareTime(String first, String second) {
        long a = stringToLong(first, "HH:mm:ss");
        long b = stringToLong(second, "HH:mm:ss");
        // Strings that fail to parse become 0 and so compare equal to one another.
        return a > b ? 1 : (a == b ? 0 : -1);
    }
}
