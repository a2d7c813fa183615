/*
 * Hides the soft keyboard by passing a window token to the InputMethodManager. The token comes
 * from the activity's focused view or from a given view; with no view, or a view not attached to a
 * window, nothing happens.
 */
package com.talletia.iwork.framework.utils;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 类描述：软盘相关的工具类
 */
public class KeyboardUtils {

	/**
	 * 隐藏软盘
	 *
	 * @param activity
	 */
	public static void hideSoftKeyboard(Activity activity) {
		InputMethodManager mInputMethodManager = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		View mView = activity.getCurrentFocus();
		IBinder mBinder = mView != null ? mView.getWindowToken() : null;
		if (mView != null && mBinder != null) {
			// HIDE_NOT_ALWAYS leaves the keyboard up if it was shown with SHOW_FORCED.
			mInputMethodManager.hideSoftInputFromWindow(
					mBinder, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * 隐藏软盘
	 *
	 * @param mContext
	 * @param view
	 */
	public static void hideSoftKeyboard(Context mContext, View view) {
		InputMethodManager mInputMethodManager = (InputMethodManager) mContext
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		IBinder mBinder = view != null ? view.getWindowToken() : null;
		if (view != null && mBinder != null) {
			mInputMethodManager.hideSoftInputFromWindow(
					mBinder, InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

}
