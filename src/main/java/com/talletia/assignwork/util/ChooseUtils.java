/*
 * Flashes a short plus-one or minus-one tip below a given view.
 */
package com.talletia.assignwork.util;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talletia.homework.R;

public class ChooseUtils {


    /**
     * The inflated layout's root must be a TextView for the cast. The popup shows first and gets
     * its text afterwards, and a Handler on the calling thread's looper dismisses it after 1000
     * ms.
     */
    public static void showChooseWindow(LayoutInflater layInflater, View upView, Boolean bAdd) {
        TextView myTip=(TextView)layInflater.inflate(R.layout.popup_choose, null);
        if(myTip!=null){
            final PopupWindow pop = new PopupWindow(myTip, ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            pop.setAnimationStyle(R.style.popwin_anim);

            pop.showAsDropDown(upView);

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    pop.dismiss();
                }
            }, 1 * 1000);
            //设置提示文本
            if (bAdd){
                myTip.setText(R.string.plus_one);
            }else {
                myTip.setText(R.string.minus_one);
            }
        }

    }
}
