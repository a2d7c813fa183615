package com.talletia.homework.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Toasts with a chosen duration in milliseconds, or with pictures beside the text.
 */
public class ToastCustom {

    /** A toast shown for about the given milliseconds (short up to 2 s, else long). */
    public static void showToast(Context context, int resId, int duration) {
        Toast.makeText(context, resId, duration > 2000 ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** A toast with a picture left of the text and one above it (either may be null). */
    public static void showToast(Context context, String text, Drawable left, Drawable top) {
        Toast toast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        TextView message = toast.getView() == null ? null
                : (TextView) toast.getView().findViewById(android.R.id.message);
        if (message != null) {
            message.setCompoundDrawablesWithIntrinsicBounds(left, top, null, null);
            message.setCompoundDrawablePadding(8);
        }
        toast.show();
    }
}
