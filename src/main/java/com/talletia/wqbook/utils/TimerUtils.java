/*
 * Process-wide stopwatch that counts elapsed time in whole seconds, adding 1000 ms to passedTime
 * on each tick of a java.util.Timer, and formats the total as a clock string. startTime begins
 * ticking one second after the call; calling it while running restarts the timer without clearing
 * the count. stopTime halts ticking and clearTime zeroes the count. The tick and the
 * state-changing methods all lock the singleton, so a tick never interleaves with a restart, reset
 * or format.
 */
package com.talletia.wqbook.utils;

import java.util.Timer;
import java.util.TimerTask;

public class TimerUtils {
    private static TimerUtils instance = new TimerUtils();
    Timer mTimer ;
    /**
     * Milliseconds counted so far, always a multiple of 1000; volatile so getPassedTime can read
     * it without the lock.
     */
    volatile long passedTime = 0;
    TimerTask mTimerTask = null;
    /**
     * True while the task is scheduled. A cancelled Timer or TimerTask cannot be scheduled again,
     * which is why stopTime discards both and startTime builds new ones.
     */
    volatile boolean timeLocker = false;

    public static TimerUtils getInstance(){
        return  instance;
    }
    public synchronized void  startTime()
    {
        if(mTimer == null)
        {
            mTimer = new Timer();
        }
        if(mTimerTask == null)
            mTimerTask  = new TimerTask() {
                @Override
                public void run() {
                    synchronized (TimerUtils.this) {
                        passedTime += 1000;
                    }
                }
            };
        if(mTimer != null && mTimerTask != null)
        {
            if(timeLocker == false) {
                mTimer.schedule(mTimerTask, 1000, 1000);
                timeLocker = true;
            }
            else
            {
                // Restart path: stopTime clears the timer, task and flag, then the re-entrant call
                // creates fresh ones and schedules them, keeping passedTime.
                stopTime();
                startTime();
            }
        }
    }
    public synchronized void stopTime()
    {
        if(mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if(mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        timeLocker = false;
    }
    public synchronized void clearTime()
    {
        passedTime  = 0;
    }

    public long getPassedTime() {
        return passedTime;
    }

    public synchronized String getShowTime()
    {
        /*单位转换*/
        long day = 24 * 60 * 60 * 1000;
        long hour = 60 * 60 * 1000;
        long minute = 60 * 1000;
        long second = 1000;
        String time = "";
        // Larger units are removed first: 3,725,000 ms gives 0 days, 1 hour, 2 minutes and 5
        // seconds, formatted as 01:02:05.
        long dayU = passedTime / day;
        long hourU =  (passedTime  -  day * dayU)/ hour;
        long minuteU = (passedTime  -  day * dayU - hour * hourU) /  minute;
        long secondU = (passedTime  -  day * dayU - hour * hourU - minute * minuteU) / second;
        long milliSecondU = passedTime- day * dayU - hour * hourU - minute * minuteU  -  second * secondU;
        String   strDay = (dayU <10)? ("0"+dayU):(""+dayU);
        String   strHour = (hourU <10)? ("0"+hourU):(""+hourU);
        String   strMinite = (minuteU <10)? ("0"+minuteU):(""+minuteU);
        String   strSecond = (secondU <10)? ("0"+secondU):(""+secondU);
        String   strMilliSecond =(milliSecondU <10)? ("0"+milliSecondU):(""+milliSecondU);
        strMilliSecond = (milliSecondU < 100)? ("0" + strMilliSecond):(""+strMilliSecond);
        // Days appear only after a full day; hours appear when nonzero or when days are shown;
        // otherwise the result is minutes:seconds.
        if(dayU > 0)
        {
            time = strDay + ":" + strHour + ":"+strMinite+":"+strSecond;
        }
        else if(!strHour.equals("00"))
        {
            time = strHour + ":"+strMinite+":"+strSecond;
        }
        else
        {
            time = strMinite+":"+strSecond;
        }
        return time;
    }
}
