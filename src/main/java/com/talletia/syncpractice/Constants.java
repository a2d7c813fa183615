/*
 * Keeps the signed-in user's session and login details in the Remember preference store, and
 * defines the string keys used for preferences and intent extras. Each getter reads one key with a
 * fixed default (empty string, 0L, false, or "00" for the user type), so an unset value and a
 * value cleared to empty look the same to callers. The last login name and password pass through
 * EncryptUtil: the setters encrypt before writing and the getters decrypt after reading. Remember
 * must be initialized first, as SyncApplication.onCreate does, and loginOut clears the session
 * fields before sending the user to LoginActivity.
 */
package com.talletia.syncpractice;

import android.content.Context;
import android.content.Intent;

import com.talletia.iwork.framework.utils.EncryptUtil;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.syncpractice.ui.LoginActivity;

/**
 * 系统常量
 */
public class Constants {

    public static final String TAG = "IWork";
    public static final int QUESTION_TYPE_COUNT = 5;

    // base
    public static String getUserId() {
        // Returns an empty string, not null, when no id has been stored, so a missing login shows
        // up as an empty id.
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

    public static String getUserImgPath() {
        return Remember.getString(PREFERENCE_KEY_USER_IMG_PATH, "");
    }

    public static void setUserImgPath(String userImgPath) {
        Remember.putString(PREFERENCE_KEY_USER_IMG_PATH, userImgPath);
    }

    public static String getToken() {
        return Remember.getString(PREFERENCE_KEY_TOKEN, "");
    }

    public static void setToken(String token) {
        Remember.putString(PREFERENCE_KEY_TOKEN, token);
    }

    public static String getLastLoginName() {
        // The stored value is the ciphertext written by setLastLoginName; reading the key directly
        // through Remember yields the encrypted form, not the name.
        return EncryptUtil.decrypt(Remember.getString(PREFERENCE_KEY_LAST_LOGIN_NAME, ""));
    }

    public static void setLastLoginName(String lastLoginName) {
        // Encryption happens before the write, so the preference holds the encrypted name and only
        // the decrypting getter gives the plain name back.
        Remember.putString(PREFERENCE_KEY_LAST_LOGIN_NAME, EncryptUtil.encrypt(lastLoginName));
    }

    public static String getLastLoginPasswd() {
        return EncryptUtil.decrypt(Remember.getString(PREFERENCE_KEY_LAST_LOGIN_PASSWD, ""));
    }

    public static void setLastLoginPasswd(String lastLoginPasswd) {
        Remember.putString(PREFERENCE_KEY_LAST_LOGIN_PASSWD, EncryptUtil.encrypt(lastLoginPasswd));
    }

    public static long getUpdateTime() {
        // Returns 0L until a time is first stored, so 0 stands for no recorded update.
        return Remember.getLong(PREFERENCE_KEY_UPDATE_TIME, 0L);
    }

    public static void setUpdateTime(long updateTime) {
        Remember.putLong(PREFERENCE_KEY_UPDATE_TIME, updateTime);
    }

    public static String getNewVersion() {
        return Remember.getString(PREFERENCE_KEY_NEW_VERSION, "");
    }

    public static void setNewVersion(String newVersion) {
        Remember.putString(PREFERENCE_KEY_NEW_VERSION, newVersion);
    }

    public static void loginOut(Context mContext) {
        // Session fields are overwritten with empty strings rather than removed, which reads back
        // exactly like never-set values; the last login name and password, update time, user type
        // and flags are left untouched.
        setToken("");
        setUserId("");
        setUserName("");
        setUserImgPath("");
        Intent loginIntent = new Intent(mContext, LoginActivity.class);
        // NEW_TASK lets the start work from a non-activity context such as the application, and
        // CLEAR_TASK, which Android honours only together with NEW_TASK, finishes the existing
        // task so back navigation cannot return to screens of the ended session.
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(loginIntent);
    }

    /**
     * Defaults to false when the flag has never been set.
     */
    public static boolean isMainNeedGetMsg() {
        return Remember.getBoolean(PREFERENCE_KEY_MAIN_NEED_GET_MSG, false);
    }

    public static void setMainNeedGetMsg(boolean isNeedGetMsg) {
        Remember.putBoolean(PREFERENCE_KEY_MAIN_NEED_GET_MSG, isNeedGetMsg);
    }

    public static boolean isMainNeedGetSign() {
        return Remember.getBoolean(PREFERENCE_KEY_MAIN_NEED_GET_SIGN, false);
    }

    public static void setMainNeedGetSign(boolean isNeedGetSign) {
        Remember.putBoolean(PREFERENCE_KEY_MAIN_NEED_GET_SIGN, isNeedGetSign);
    }



    /** sp key */
    public static final String PREFERENCE_KEY_USER_ID = "userId";
    public static final String PREFERENCE_KEY_USER_NAME = "userName";
    public static final String PREFERENCE_KEY_USER_IMG_PATH = "userImgPath";
    public static final String PREFERENCE_KEY_TOKEN = "token";
    public static final String PREFERENCE_KEY_LAST_LOGIN_NAME = "lastLoginName";
    public static final String PREFERENCE_KEY_LAST_LOGIN_PASSWD = "lastLoginPasswd";
    public static final String PREFERENCE_KEY_UPDATE_TIME = "updateTime";
    /**
     * Private keys such as this one are reachable only through this class's accessors.
     */
    private static final String PREFERENCE_KEY_NEW_VERSION = "newVersion";
    /**
     * These two public keys have no accessor in this class.
     */
    public static final String PREFERENCE_KEY_IS_FROM_FENCENG = "isFromFENCENG";
    public static final String PREFERENCE_KEY_IS_FROM_RECOMMAND = "isFromRecommand";
    private static final String PREFERENCE_KEY_MAIN_NEED_GET_MSG = "mainNeedGetMsg";
    private static final String PREFERENCE_KEY_MAIN_NEED_GET_SIGN = "mainNeedGetSign";

    /** intent key */
    public static final String INTENT_EXERCISES = "EXERCISES";
    public static final String INTENT_KNOWLEDGE_ID = "INTENT_KNOWLEDGE_ID";
    public static final String INTENT_KNOWLEDGE_IDS = "INTENT_KNOWLEDGE_ID";
    public static final String INTENT_KNOWLEDGE_STAGE_ID = "INTENT_KNOWLEDGE_STAGE_ID";
    public static final String INTENT_KNOWLEDGE_POINT_ID = "INTENT_KNOWLEDGE_POINT_ID";
    public static final String INTENT_KNOWLEDGE_CODE = "INTENT_KNOWLEDGE_CODE";
    public static final String INTENT_EXERCISES_INDEX = "INTENT_EXERCISES_INDEX";
    public static final String INTENT_EXERCISES_COUNT = "INTENT_EXERCISES_COUNT";
    public static final String INTENT_EXERCISES_TIME = "INTENT_EXERCISES_TIME";
    public static final String INTENT_TEST_ID = "INTENT_TEST_ID";
    public static final String INTENT_STU_SCORES = "stuScoreList";
    public static final String INTENT_RIGHT_ANSwERS = "rightAnswers";
    public static final String INTENT_SUNJECT_ID = "INTENT_SUNJECT_ID";
    public static final String INTENT_SUNJECT_NAME = "INTENT_SUNJECT_NAME";
    public static final String INTENT_CATALOG_ID = "INTENT_CATALOG_ID";
    public static final String INTENT_QUESTION = "INTENT_QUESTION";
    public static final String INTENT_QUESTION_NUM = "INTENT_QUESTION_NUM";
    public static final String INTENT_QUESTION_TYPE = "INTENT_QUESTION_TYPE";
    public static final String INTENT_QUESTION_ID = "INTENT_QUESTION_ID";
    public static final String INTENT_TEXT_ID = "INTENT_TEXT_ID";
    public static final String FENCENG_ID = "FENCENG_ID";

    private static final String PREFERENCE_KEY_USER_TYPE = "userType";
    public static String getUsertype() {
        // A missing user type reads as "00" rather than as an empty string.
        return Remember.getString(PREFERENCE_KEY_USER_TYPE, "00");
    }

    public static void setUsertype(String usertype) {
        Remember.putString(PREFERENCE_KEY_USER_TYPE, usertype);
    }

    /**set GuideOpen flag*/
    private static final String PREFERENCE_KEY_IS_GUIDE_OPEN = "isGuideOpen";

    public static void setGuideOpen(boolean isGuideOpen){
    	 Remember.putBoolean(PREFERENCE_KEY_IS_GUIDE_OPEN, isGuideOpen);
    }
    
    /**
     * Returns false until setGuideOpen has stored a value.
     */
    public static boolean iSGuideOpen(){
    	return Remember.getBoolean(PREFERENCE_KEY_IS_GUIDE_OPEN, false);
    }
}
