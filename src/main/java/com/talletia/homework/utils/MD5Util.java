package com.talletia.homework.utils;

/**
 * MD5 of a text, 32 lower-case hex digits (used to name downloaded files).
 */
public class MD5Util extends com.talletia.iwork.framework.utils.MD5Util {

    public static String getMD5String(String text) {
        return MD5(text);
    }
}
