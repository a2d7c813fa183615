package com.talletia.iwork.framework.utils;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * 字符串与 html 片段
 */
public class StringUtils {

    /** 用 font 标签包起来：size 是 html 字号 (1-7)，color 如 "#41CFBB"。 */
    public static String getHtmlText(String text, String size, String color) {
        return "<font size=\"" + size + "\" color=\"" + color + "\">" + text + "</font>";
    }

    /** 给 Html.fromHtml 用的带颜色文字。 */
    public static String getColoredSpanned(String text, String color) {
        return "<font color='" + color + "'>" + text + "</font>";
    }

    /** 放进 json 字段的 html：双引号换成单引号。 */
    public static String getJsonString(String text) {
        if (text == null) {
            return null;
        }
        return text.replace("\"", "'");
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    /** Whether the answer names the option id as a whole id, not as part of a longer one (11 holds no 1). */
    public static boolean containsId(String answer, String id) {
        return Pattern.compile("(?<![0-9A-Za-z])" + Pattern.quote(id) + "(?![0-9A-Za-z])").matcher(answer).find();
    }
}
