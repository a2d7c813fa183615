/*
 * Holds one app-wide countdown timer that ticks every second and forwards each remaining time in
 * milliseconds to a single listener. At the end it sends 0 and then discards the timer.
 * getShowTime turns those values into minutes and seconds.
 */
package com.talletia.homework.utils;

import android.os.CountDownTimer;

public class CountDownTimerUtils {

    private long mCountTime;
    private MyCountDownTimer timer;
    private static CountDownTimerUtils instance = new CountDownTimerUtils();

    public static CountDownTimerUtils getInstance() {
        return instance;
    }

    public void setCountTime(long countTime) {
        mCountTime = countTime;
    }

    public void startTimer(long countTime) {
        mCountTime = countTime;
        // An existing timer is restarted with the duration it was created with; only a cancelled
        // or finished one is rebuilt with the new countTime.
        if(timer == null) {
            timer = new MyCountDownTimer(countTime,1000);
        }
        timer.start();
    }

    public void cancelTimer() {
        if(timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Formats milliseconds as mm:ss, so 125000 gives "02:05". When mCountTime is 59 or less, "00:"
     * plus the seconds is used instead.
     */
    public String getShowTime(long l) {
        long time = l/1000;
        return mCountTime <=59 ? String.format("00:%02d",time) :String.format("%02d:%02d",time/60, time%60);
    }

    private TimerUtilsListener listener;

    public class MyCountDownTimer extends CountDownTimer {

        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long l) {
           if(listener != null){
               listener.onTime(l);
           }
        }

        @Override
        public void onFinish() {
            if(listener != null) {
                listener.onTime(0);
            }
            cancelTimer();
        }
    }

    public TimerUtilsListener getListener() {
        return listener;
    }

    public void setListener(TimerUtilsListener listener) {
        this.listener = listener;
    }

    public interface TimerUtilsListener {
        void onTime(long l);
    }
}
