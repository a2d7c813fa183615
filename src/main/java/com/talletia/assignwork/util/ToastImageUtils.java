/*
 * Shows a short toast built from a custom layout, with the message placed in its txt_msg view.
 */
package com.talletia.assignwork.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talletia.homework.R;

/**
 * Description:System Toast
 */
public class ToastImageUtils {

        /**
         * content is a string resource id, applied through TextView.setText(int).
         */
        public static void show(Context context, int content) {
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.dialog_assign_toast, null);
            TextView text = (TextView) layout.findViewById(R.id.txt_msg);
            text.setText(content);
            // With setView the toast shows the inflated layout instead of the default toast look.
            Toast toast = new Toast(context);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(layout);
            toast.show();
        }

        /**
         * Same as the resource overload but takes the message text itself.
         */
        public static void show(Context context, String content) {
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
