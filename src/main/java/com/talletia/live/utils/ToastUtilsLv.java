/*
 * Wraps Toast.makeText for short and long messages given as text or as string resource ids. It
 * also has variants that put the img_submitted_succe_lv, img_sad_lv or img_dizzy_lv drawable left
 * of the message. Only showShort checks the context for null; the others pass it straight to
 * makeText.
 */
package com.talletia.live.utils;

import android.content.Context;
import android.widget.TextView;
import android.widget.Toast;

import com.talletia.live.R;

public class ToastUtilsLv {

    /**
     * Returns without a toast when the context is null, and resolves the text itself before
     * calling makeText.
     */
    public static void showShort(Context context, int resourceId) {
        if (context != null) {
            Toast.makeText(context, context.getResources().getString(resourceId), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same lookup as showShort but with no null check, so a null context throws on getResources.
     */
    public static void showLong(Context context, int resourceId) {
        Toast.makeText(context, context.getResources().getString(resourceId), Toast.LENGTH_LONG).show();
    }

    /**
     * The resourceId argument is shown as the message text and is not looked up.
     */
    public static void showStringShort(Context context, String resourceId) {
        Toast.makeText(context, resourceId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Lets makeText resolve the string resource, giving the same result as showShort without its
     * null check.
     */
    public static void showStringShort(Context context, int stringId) {
        Toast.makeText(context, stringId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Long variant of the text overload; resourceId is again the message itself.
     */
    public static void showStringLong(Context context, String resourceId) {
        Toast.makeText(context, resourceId, Toast.LENGTH_LONG).show();
    }

    /**
     * Puts the icon left of the message in the default toast view, 6 pixels from the text. If that
     * view has no android.R.id.message TextView, or there is no view (text toasts of apps that
     * target Android 11 or later have none), the toast is shown without the icon.
     */
    public static void showImageString(Context context, String resourceId) {
        Toast toast = Toast.makeText(context, resourceId, Toast.LENGTH_SHORT);
        TextView tvTip = toast.getView() == null ? null : (TextView) toast.getView().findViewById(android.R.id.message);
        if (tvTip != null) {
            tvTip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_submitted_succe_lv, 0, 0, 0);//四个参数依次对应左、上、右、下
            tvTip.setCompoundDrawablePadding(6);//设置图片和text之间的间距
        }
        toast.show();
    }

    /**
     * Same as the text overload above, with the message given as a string resource id that
     * makeText resolves.
     */
    public static void showImageString(Context context, int resourceId) {
        Toast toast = Toast.makeText(context, resourceId, Toast.LENGTH_SHORT);
        TextView tvTip = toast.getView() == null ? null : (TextView) toast.getView().findViewById(android.R.id.message);
        if (tvTip != null) {
            tvTip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_submitted_succe_lv, 0, 0, 0);//四个参数依次对应左、上、右、下
            tvTip.setCompoundDrawablePadding(6);//设置图片和text之间的间距
        }
        toast.show();
    }

    /**
     * Like showImageString but with the img_sad_lv icon and 8 pixels between icon and text; it
     * falls back to a plain toast in the same way when no message TextView is found.
     */
    public static void showSadImageString(Context context, String resourceId) {
        Toast toast = Toast.makeText(context, resourceId, Toast.LENGTH_SHORT);
        TextView tvTip = toast.getView() == null ? null : (TextView) toast.getView().findViewById(android.R.id.message);
        if (tvTip != null) {
            tvTip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_sad_lv, 0, 0, 0);//四个参数依次对应左、上、右、下
            tvTip.setCompoundDrawablePadding(8);//设置图片和text之间的间距
        }
        toast.show();
    }

    /**
     * Resource-id form of the variant above.
     */
    public static void showSadImageString(Context context, int resourceId) {
        Toast toast = Toast.makeText(context, resourceId, Toast.LENGTH_SHORT);
        TextView tvTip = toast.getView() == null ? null : (TextView) toast.getView().findViewById(android.R.id.message);
        if (tvTip != null) {
            tvTip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_sad_lv, 0, 0, 0);//四个参数依次对应左、上、右、下
            tvTip.setCompoundDrawablePadding(8);//设置图片和text之间的间距
        }
        toast.show();
    }

    /**
     * Same pattern with the img_dizzy_lv icon and 8 pixels of padding.
     */
    public static void showDizzyImageString(Context context, String resourceId) {
        Toast toast = Toast.makeText(context, resourceId, Toast.LENGTH_SHORT);
        TextView tvTip = toast.getView() == null ? null : (TextView) toast.getView().findViewById(android.R.id.message);
        if (tvTip != null) {
            tvTip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_dizzy_lv, 0, 0, 0);//四个参数依次对应左、上、右、下
            tvTip.setCompoundDrawablePadding(8);//设置图片和text之间的间距
        }
        toast.show();
    }

    /**
     * Resource-id form of the dizzy variant.
     */
    public static void showDizzyImageString(Context context, int resourceId) {
        Toast toast = Toast.makeText(context, resourceId, Toast.LENGTH_SHORT);
        TextView tvTip = toast.getView() == null ? null : (TextView) toast.getView().findViewById(android.R.id.message);
        if (tvTip != null) {
            tvTip.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_dizzy_lv, 0, 0, 0);//四个参数依次对应左、上、右、下
            tvTip.setCompoundDrawablePadding(8);//设置图片和text之间的间距
        }
        toast.show();
    }

}
