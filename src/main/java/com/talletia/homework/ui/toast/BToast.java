/*
 * Shows a custom toast built from toast_layout, with text and an optional icon above it, and keeps
 * at most one such toast at a time. Each showText overload goes through showToast, which calls
 * initToast and then sets the duration and shows the toast. initToast cancels the previous toast
 * held in the static field and builds a fresh BToast with the new view and position. Text given as
 * a CharSequence and text given as a string resource id follow parallel paths that differ only in
 * how they place the toast.
 */
package com.talletia.homework.ui.toast;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talletia.homework.R;

public class BToast extends Toast {

    /**
     * imageId value meaning "no icon".
     */
    private static final int TYPE_HIDE = -1;
    /**
     * Most recent toast built. cancelToast acts on it, so a new call replaces the toast still
     * showing instead of waiting behind it.
     */
    private static BToast toast;
    private static ImageView toast_img;

    public BToast(Context context) {
        super(context);
    }

    public static void showText(Context context, CharSequence hintString) {
        showToast(context, hintString, TYPE_HIDE, 0);
    }

    public static void showText(Context context, int resId) {
        showToast(context, resId, TYPE_HIDE, 0);
    }

    public static void showText(Context context, CharSequence hintString,
                                int imageId) {
        showToast(context, hintString, imageId, 0);
    }

    public static void showText(Context context, int resId, int imageId) {
        showToast(context, resId, imageId, 0);
    }

    private static void showToast(Context context,
                                  CharSequence hintString, int imageId, int duration) {
        initToast(context, hintString, imageId);
        // Every showText overload passes 0, so they all end in LENGTH_SHORT; only exactly 1
        // selects LENGTH_LONG.
        if (duration == 1) {
            toast.setDuration(Toast.LENGTH_LONG);
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }


    private static void showToast(Context context,
                                  int resId, int imageId, int duration) {
        initToast(context, resId, imageId);
        if (duration == 1) {
            toast.setDuration(Toast.LENGTH_LONG);
        } else {
            toast.setDuration(Toast.LENGTH_SHORT);
        }
        toast.show();
    }

    private static void initToast(Context context, int resId,
                                  int imageId) {
        try {
            cancelToast();
            // The application context is used so that the static field never keeps an Activity
            // alive.
            context = context.getApplicationContext();
            toast = new BToast(context);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.toast_layout, null);
            toast_img = (ImageView) layout.findViewById(R.id.toast_img);
            TextView toast_text = (TextView) layout
                    .findViewById(R.id.toast_text);
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            // Raw display height in pixels. This path offsets from Gravity.TOP by half of it: a
            // 1920 px display puts the toast 960 px below the top edge.
            int height = wm.getDefaultDisplay().getHeight();
            if (imageId == TYPE_HIDE) {
                toast_text.setCompoundDrawables(null, null, null, null);
            } else {
                Drawable drawable = context.getResources().getDrawable(imageId);
                // The icon goes in the top slot at its intrinsic size, so it sits above the text.
                toast_text.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
            toast_text.setText(resId);
            toast.setView(layout);
            toast.setGravity(Gravity.TOP, 0, height / 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void initToast(Context context,
                                  CharSequence hintString, int imageId) {
        try {
            cancelToast();
            context = context.getApplicationContext();
            toast = new BToast(context);
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.toast_layout, null);
            toast_img = (ImageView) layout.findViewById(R.id.toast_img);
            TextView toast_text = (TextView) layout
                    .findViewById(R.id.toast_text);
            // TYPE_HIDE clears any drawable left on the text view; any other value must be a valid
            // drawable id or getDrawable throws into the catch below.
            if (imageId == TYPE_HIDE) {
                toast_text.setCompoundDrawables(null, null, null, null);
            } else {
                Drawable drawable = context.getResources().getDrawable(imageId);
                toast_text.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
            WindowManager wm = (WindowManager) context
                    .getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);

            toast_text.setText(hintString);

            toast.setView(layout);
            // Unlike the resource-id path, this anchors at CENTER, so the same half-height offset
            // moves the toast below the middle: 960 px down on a 1920 px display.
            toast.setGravity(Gravity.CENTER, 0, metrics.heightPixels / 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing before the first toast has been built.
     */
    public static void cancelToast() {
        if (toast != null)
            toast.cancel();
    }

    /**
     * Exceptions from the platform cancel are caught and dropped, so cancelToast never passes one
     * to its caller.
     */
    @Override
    public void cancel() {
        try {
            super.cancel();
        } catch (Exception e) {

        }
    }

    /**
     * Exceptions from the platform show are caught and dropped, so showToast never passes one on.
     */
    @Override
    public void show() {
        try {
            super.show();
        } catch (Exception e) {

        }
    }

}
