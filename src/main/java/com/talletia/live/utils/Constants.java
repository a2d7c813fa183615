/*
 * Holds preference keys and static accessors that read and write them through Remember, so callers
 * share one stored user id, name, image path, token and type. Every getter passes an empty string
 * as the default. Some keys, such as the term-year and part ids, are only declared here, and the
 * image path has a getter but no setter.
 */
package com.talletia.live.utils;

import com.talletia.iwork.framework.utils.Remember;

public class Constants {
    public static String PREFERENCE_KEY_LIVE_LOGIN = "LiveLogin";

    // 后台返回的userID
    public static final String PREFERENCE_KEY_USER_ID = "userId";
    // 真实姓名
    public static final String PREFERENCE_KEY_USER_NAME = "userName";
    // 头像地址
    public static final String PREFERENCE_KEY_USER_IMG_PATH = "userImgPath";

    public static final String PREFERENCE_KEY_TOKEN = "token";
    public static final String PREFERENCE_KEY_TERMYEAR_ID = "termyearId";
    public static final String PREFERENCE_KEY_USER_TYPE = "userType";
    public static final String PREFERENCE_KEY_USER_PARTID = "partId";

    public static String getUserId() {
        return Remember.getString(PREFERENCE_KEY_USER_ID, "");
    }

    public static void setUserId(String userId) {
        Remember.putString(PREFERENCE_KEY_USER_ID, userId);
    }

    public static String getUserName() {
        return Remember.getString(PREFERENCE_KEY_USER_NAME, "");
    }

    public static void setUserName(String userName) {
        Remember.putString(PREFERENCE_KEY_USER_NAME, userName);
    }

    /**
     * Read by PlaybackFragment for the user_headpic extra; that caller still maps null to an empty
     * string.
     */
    public static String getUserImgPath() {
        return Remember.getString(PREFERENCE_KEY_USER_IMG_PATH, "");
    }

    public static String getToken() {
        return Remember.getString(PREFERENCE_KEY_TOKEN, "");
    }

    public static void setToken(String token) {
        Remember.putString(PREFERENCE_KEY_TOKEN, token);
    }

    public static String getUserType() {
        return Remember.getString(PREFERENCE_KEY_USER_TYPE, "");
    }

    public static void setUserType(String userType) {
        Remember.putString(PREFERENCE_KEY_USER_TYPE, userType);
    }
}
