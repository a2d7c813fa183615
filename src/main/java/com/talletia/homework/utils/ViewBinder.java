package com.talletia.homework.utils;

import android.widget.TextView;

public class ViewBinder {

    /** Shows the text, or nothing for null. */
    public static void setTextView(TextView view, String text) {
        if (view != null) {
            view.setText(text == null ? "" : text);
        }
    }
}
