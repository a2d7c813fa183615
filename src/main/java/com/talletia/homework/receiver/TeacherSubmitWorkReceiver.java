/*
 * Receives submission broadcasts and only logs a fixed message; the intent and its extras are
 * never read.
 */
package com.talletia.homework.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class TeacherSubmitWorkReceiver extends BroadcastReceiver {
	private static final String TAG = TeacherSubmitWorkReceiver.class
			.getSimpleName();

	@Override
	public void onReceive(Context content, Intent intent) {
			Log.e("", "=========提交成功或者失败广播========");
	}


}
