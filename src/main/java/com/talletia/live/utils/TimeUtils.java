package com.talletia.live.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Time text of the live lists and the create screen. Times from the server are
 * "yyyy-MM-dd HH:mm:ss"; text that does not parse gives 0, null or "".
 */
public class TimeUtils {

    private static final String SERVER_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static Date stringToDate(String time, String pattern) {
        if (time == null) {
            return null;
        }
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String dateToString(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    public static long stringToLong(String time, String pattern) {
        Date date = stringToDate(time, pattern);
        return date == null ? 0 : date.getTime();
    }

    public static String longToString(long millis, String pattern) {
        return dateToString(new Date(millis), pattern);
    }

    /** 3725 gives "01:02:05". */
    public static String secondsToHHmmSS(long seconds) {
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /** "2026-12-28 19:00:00" gives "12-28". */
    public static String convertToMMDD(String time) {
        return dateToString(stringToDate(time, SERVER_PATTERN), "MM-dd");
    }

    /** "2026-12-28 19:00:00" gives "星期一", the text of R.string.Monday_ly and its kin. */
    public static String convertToWeekDay(String time) {
        return dateToString(stringToDate(time, SERVER_PATTERN), "EEEE");
    }

    /** "2026-12-28 19:00:00" gives "19:00". */
    public static String converToTime(String time) {
        return dateToString(stringToDate(time, SERVER_PATTERN), "HH:mm");
    }
}
