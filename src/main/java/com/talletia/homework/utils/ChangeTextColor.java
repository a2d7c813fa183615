/*
 * Colors parts of a string by adding foreground color spans, with colors given as strings for
 * Color.parseColor, such as "#FF0000".
 */
package com.talletia.homework.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import java.util.ArrayList;

/**
 * 部分字体改变颜色类
 */
public class ChangeTextColor {

    /**
     * Colors only the first occurrence of each listed substring. Each one must occur in text:
     * otherwise indexOf returns -1 and setSpan rejects the negative start.
     */
    public static SpannableStringBuilder getColorText(String textColor, String text, ArrayList<String> changeText) {

        SpannableStringBuilder style = new SpannableStringBuilder(text);

        for (int i = 0; i < changeText.size(); i++) {
            int bstart = text.indexOf(changeText.get(i));
            int bend = bstart + changeText.get(i).length();

            style.setSpan(new ForegroundColorSpan(Color.parseColor(textColor)), bstart, bend, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }


        return style;
    }

    public static SpannableStringBuilder getColorText(String textColor1, String text1, String textColor2, String text2, String msg) {

        int bStart1 = msg.indexOf(text1);
        int bEnd1 = bStart1 + text1.length();
        int bStart2, bEnd2;
        // 两段文字相同时，第二段取其第二次出现的位置
        if (text1.equals(text2)) {
            // Searches again from one past the first match, so for msg "3 of 3" with both texts
            // "3" the starts are 0 and 5.
            bStart2 = msg.indexOf(text2, msg.indexOf(text2) + 1);
            bEnd2=bStart2+text2.length();
        }else {
            bStart2 = msg.indexOf(text2);
            bEnd2 = bStart2 + text2.length();
        }

        SpannableStringBuilder style = new SpannableStringBuilder(msg);
        style.setSpan(new ForegroundColorSpan(Color.parseColor(textColor1)), bStart1, bEnd1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        style.setSpan(new ForegroundColorSpan(Color.parseColor(textColor2)), bStart2, bEnd2, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);


        return style;
    }

}
