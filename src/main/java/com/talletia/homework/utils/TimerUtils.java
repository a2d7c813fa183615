/*
 * Keeps a process-wide elapsed-time counter in milliseconds and formats it as a clock string. Once
 * startTime is called, a java.util.Timer adds 1000 to the counter every second. The single shared
 * instance holds the counter, the Timer and its task. startTime, stopTime, setTime and clearTime
 * all lock on that instance, and each tick updates the counter under the same lock. After each
 * tick the registered listener, if any, gets the new total on the Timer's thread.
 */
package com.talletia.homework.utils;

import java.util.Timer;
import java.util.TimerTask;

public class TimerUtils {
	private static TimerUtils instance = new TimerUtils();

	public static TimerUtils getInstance() {
		return instance;
	}

	Timer mTimer;
	volatile long passedTime = 0;

	TimerTask mTimerTask = null;
	volatile boolean timeLocker = false;

	public synchronized void setTime(long time) {
		passedTime = time;
	}

	public synchronized void startTime() {
		if (mTimer == null) {
			mTimer = new Timer();
		}
		if (mTimerTask == null) {
			mTimerTask = new TimerTask() {

				@Override
				public void run() {
					long time;
					// The counter is read into a local under the lock, so the listener below is
					// called outside the lock and still gets a consistent value.
					synchronized (TimerUtils.this) {
						passedTime += 1000;
						time = passedTime;
					}
					if (listener != null) {
						listener.onTime(time);
					}
				}
			};
		}

		// When the timer is already running, the old Timer and task are cancelled and new ones are
		// built, so ticks never double up and the next one again comes a full second later.
		if (!timeLocker) {
			mTimer.schedule(mTimerTask, 1000, 1000);
			timeLocker = true;
		} else {
			stopTime();
			startTime();
		}
	}

	/**
	 * A cancelled Timer or TimerTask cannot be scheduled again, so both are nulled here to make
	 * the next startTime create fresh ones.
	 */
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
		return passedTime;
	}

	public synchronized String getShowTime() {
		String strMilliSecond = "";
		String strDay = "";
		String strHour = "";
		String strMinute = "";
		String strSecond = "";

		long ss = 1000;
		long mi = ss * 60;
		long hh = mi * 60;
		long dd = hh * 24;
		String result = "";

		long day, hour, minute, second, milliSecond;

		// Example: 3,723,000 ms gives 0 days, 1 hour, 2 minutes and 3 seconds, so "01:02:03".
		// 125,000 ms has hour "00" and gives "02:05". 90,061,000 ms has a day and gives
		// "01:01:01:01".
		day = passedTime / dd;
		hour = (passedTime - day * dd) / hh;
		minute = (passedTime - day * dd - hour * hh) / mi;
		second = (passedTime - day * dd - hour * hh - minute * mi) / ss;
		milliSecond = passedTime - day * dd - hour * hh - minute * mi - second * ss;

		if (day < 10) {
			strDay = "0" + day;
		} else {
			strDay = "" + day;
		}
		if (hour < 10) {
			strHour = "0" + hour;
		} else {
			strHour = "" + hour;
		}

		if (minute < 10) {
			strMinute = "0" + minute;
		} else {
			strMinute = "" + minute;
		}
		if (second < 10) {
			strSecond = "0" + second;
		} else {
			strSecond = "" + second;
		}

		if (milliSecond < 10) {
			strMilliSecond = "0" + milliSecond;
		} else {
			strMilliSecond = "" + milliSecond;
		}
		if (milliSecond < 100) {
			strMilliSecond = "0" + strMilliSecond;
		} else {
			strMilliSecond = "" + strMilliSecond;
		}
		if (day > 0) {
			result = strDay + ":" + strHour + ":" + strMinute + ":" + strSecond;
		} else if (!strHour.equals("00")) {
			result = strHour + ":" + strMinute + ":" + strSecond;
		} else {
			result = strMinute + ":" + strSecond;
		}

		return result;
	}

	public TimerUtilsListener getListener() {
		return listener;
	}

	public void setListener(TimerUtilsListener listener) {
		this.listener = listener;
	}

	private TimerUtilsListener listener;

	public interface TimerUtilsListener {
		void onTime(long passedTime);
	}

}
