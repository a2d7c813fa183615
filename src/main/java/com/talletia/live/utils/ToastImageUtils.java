/*
 * Shows a short toast whose view is the dialog_assign_toast layout, with the message in its
 * txt_msg TextView; the two overloads differ only in the message type.
 */
package com.talletia.live.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talletia.live.R;

public class ToastImageUtils {
	public static void show(Context context,int content) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.dialog_assign_toast, null);
		TextView text = (TextView) layout.findViewById(R.id.txt_msg);
		// TextView.setText takes an int as a string resource id, so a number that is not a
		// resource throws instead of showing.
		text.setText(content);
		Toast toast = new Toast(context);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}
	public static void show(Context context,String content) {
		LayoutInflater inflater = LayoutInflater.from(context);
		View layout = inflater.inflate(R.layout.dialog_assign_toast, null);
		TextView text = (TextView) layout.findViewById(R.id.txt_msg);
		text.setText(content);
		Toast toast = new Toast(context);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(layout);
		toast.show();
	}
}
