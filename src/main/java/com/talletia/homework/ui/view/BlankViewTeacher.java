/*
 * Shows or hides a teacher-side empty-state view from a flag the caller computes, and when shown
 * writes the message into its message child and the image into iv_icon. The two overloads differ
 * only in taking the message as a string or as a string resource id. context is not read, and
 * hiding leaves the children's previous content as it was.
 */
package com.talletia.homework.ui.view;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.talletia.homework.R;

public class BlankViewTeacher {

    /**
     * Blank的提示界面
     */
    public static void setBlank(Context context, boolean boo,
                                String message, int img, View blank) {
        if (!boo) {
            // donot show blank
            blank.setVisibility(View.GONE);
        } else {
            blank.setVisibility(View.VISIBLE);
            ((TextView) blank.findViewById(R.id.message)).setText(message);
            ((ImageView) blank.findViewById(R.id.iv_icon)).setImageResource(img);
        }
    }
    public static void setBlank(Context context, boolean boo,
                                int message, int img, View blank) {
        if (!boo) {
            // donot show blank
            blank.setVisibility(View.GONE);
        } else {
            blank.setVisibility(View.VISIBLE);
            ((TextView) blank.findViewById(R.id.message)).setText(message);
            ((ImageView) blank.findViewById(R.id.iv_icon)).setImageResource(img);
        }
    }

}
