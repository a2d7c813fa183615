package com.talletia.homework.broadcast;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

public class BroadcastNotifier {

	/**
	 * Delivers only inside this app's process.
	 */
	private LocalBroadcastManager mBroadcaster;

	public BroadcastNotifier(Context context) {
		// 获取应用内广播管理器实例
		mBroadcaster = LocalBroadcastManager.getInstance(context);
	}

	/**
	 * Broadcasts the status of a student's homework submission within the app
	 * 
	 * @param status
	 *            One of the STATUS_STUDENT_COMMIT_WORK_* values in BConstants
	 */
	public void broadcastStuCommitWorkStatus(int status) {

		// Creates a new Intent object
		Intent localIntent = new Intent();
		
		// Sets the Intent's action to be broadcast to the rest of the app
		localIntent.setAction(Actions.ACTION_STUDENT_COMMIT_WORK);
		
		// Puts the taskstatus into the intent
		localIntent.putExtra(BConstants.STUDENT_COMMIT_WORK_STATUS, status);
		
		// An intent matches a receiver only if every one of its categories is in the receiver's
		// filter. Receivers must therefore add CATEGORY_DEFAULT to their IntentFilter, or they
		// miss this broadcast.
		localIntent.addCategory(Intent.CATEGORY_DEFAULT);
		
		// Broadcasts the Intent
		mBroadcaster.sendBroadcast(localIntent);

	}
	
	public void broadcastIntent(Intent intent) {
		
		// Adds the category to the caller's own intent object, and the same filter rule applies.
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		// Broadcasts the Intent
		mBroadcaster.sendBroadcast(intent);
	}
	

}
