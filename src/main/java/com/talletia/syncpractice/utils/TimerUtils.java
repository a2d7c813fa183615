/*
 * Keeps one shared elapsed-time counter that a java.util.Timer increases by 1000 ms each second
 * after startTime. stopTime cancels and drops the Timer and its task but keeps the count, so
 * calling stop and then start resumes counting; clearTime is the only reset. getShowTime formats
 * the count as mm:ss, or hh:mm:ss once an hour has passed. The mutators and the tick share the
 * instance lock, while getPassedTime reads the volatile field without it.
 */
package com.talletia.syncpractice.utils;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Description: <计时器>
 * 
 * @ClassName: TimerUtils
 * @Package com.talletia.syncpractice.utils
 */
public class TimerUtils {
    Timer mTimer;
    volatile long passedTime = 0;;
    TimerTask mTimerTask = null;
    volatile boolean timeLocker = false;
    /**
     * This eager singleton means every caller shares one counter.
     */
    private static TimerUtils instance = new TimerUtils();

    public static TimerUtils getInstance() {
        return instance;
    }

    public synchronized void startTime() {

        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {

                @Override
                public void run() {
                    synchronized (TimerUtils.this) {
                        passedTime += 1000L;
                    }
                }
            };
        }
        if (mTimer != null && mTimerTask != null) {
            // timeLocker marks a task as already scheduled. A second call restarts by cancelling
            // and rebuilding both objects, because a cancelled Timer cannot take new tasks. The
            // first tick comes 1000 ms after each start, so a partial second before a restart is
            // not counted.
            if (!timeLocker) {
                mTimer.schedule(mTimerTask, 1000, 1000);
                timeLocker = true;
            } else {
                stopTime();
                startTime();
            }
        }
    }

    public synchronized void stopTime() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        timeLocker = false;
    }

    public synchronized void clearTime() {
        passedTime = 0;
    }

    public long getPassedTime() {
        return this.passedTime;
    }

    public synchronized String getShowTime() {
        int ss = 1000;
        int mi = ss * 60;
        int hh = mi * 60;
        int dd = hh * 24;

        // Example: 3,725,000 ms gives 1 hour, 2 minutes and 5 seconds, shown as "01:02:05". 65,000
        // ms has hour 0 and is shown as "01:05".
        long day = passedTime / dd;
        long hour = (passedTime - day * dd) / hh;
        long minute = (passedTime - day * dd - hour * hh) / mi;
        long second = (passedTime - day * dd - hour * hh - minute * mi) / ss;
        long milliSecond = passedTime - day * dd - hour * hh - minute * mi - second * ss;
        // The use time is sent and stored as [hour,]minute,second, so whole days count as hours.
        hour += day * 24;

        String strDay = day < 10 ? "0" + day : "" + day; // 天
        String strHour = hour < 10 ? "0" + hour : "" + hour; // 小时
        String strMinute = minute < 10 ? "0" + minute : "" + minute; // 分钟
        String strSecond = second < 10 ? "0" + second : "" + second; // 秒
        String strMilliSecond = milliSecond < 10 ? "0" + milliSecond : "" + milliSecond; // 毫秒
        strMilliSecond = milliSecond < 100 ? "0" + strMilliSecond : "" + strMilliSecond;
        String result;
        if (!strHour.equals("00")) {
            result = strHour + ":" + strMinute + ":" + strSecond;
        } else {

            result = strMinute + ":" + strSecond;
        }
        return result;
    }

}
