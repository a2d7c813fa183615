/*
 * Shows a short, centred Toast whose view comes from view_custom_toast, with its background made
 * partly transparent.
 */
package com.talletia.homework.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.talletia.homework.R;

public class CustomToast {
    /**
     * Overwritten on every call with the newest toast's text view.
     */
    private static TextView message;

    public static void showToast(Context context, String messageTxt) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.view_custom_toast, null);//通过inflate加载
        message = (TextView) view.findViewById(R.id.message);
        message.setText(messageTxt);

        Toast toast = new Toast(context);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        // Alpha 180 of 255 leaves the background about 70% opaque; the layout's root must have a
        // background, or this call throws.
        view.getBackground().setAlpha(180); //透明度
        toast.setView(view);//设置layout以及Text
        toast.show();
    }

}
