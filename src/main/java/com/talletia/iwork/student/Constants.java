/*
 * Gathers the keys used for intent extras, broadcast actions and preference entries, and wraps the
 * preference entries in static getters and setters over Remember, the key-value store that
 * ISWorkApplication.onCreate initialises before anything else. Session values (token, user id,
 * name, avatar path) are read by ISWorkApplication at start-up to hand credentials to the API
 * clients, and loginOut blanks them again. The last-login name, nickname and password pass through
 * EncryptUtil on every write and read, so only their encrypted form is stored. For a key that was
 * never written, each getter passes a fixed default to Remember, such as "", 0, "00", true or
 * false.
 */
package com.talletia.iwork.student;

import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.PushManager;
import com.talletia.iwork.framework.utils.EncryptUtil;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.student.ui.LoginActivity;

/**
 * <p>系统常量类</p>
 * 
 */

public class Constants {
	// 微课堂广播消息
    public static final String MSG_COUNT_UPDATE_INTENT = "com.igexin.sdk.action.execute";
    // 备课广播消息
    public static final String MSG_PREVIEW_COUNT_UPDATE_INTENT = "com.talletia.iwork.student.prepare_class";
    public static final String TAG = "ISWork";
    // 闹钟开始的缺省设置延迟时间
    public static final int ALARM_TIME = 10 * 60 * 1000;
    /**
     * Keys for extras passed between screens in Intents; each value equals its own name, so sender
     * and receiver only need to share the constant.
     */
    public static final String INTENT_CHANGE_CLASS = "INTENT_CHANGE_CLASS";
    public static final String INTENT_FROM_PERSON_INFO = "INTENT_FROM_PERSON_INFO";
    public static final String INTENT_USER_REGISTER_INFO = "INTENT_USER_REGISTER_INFO";
    public static final String INTENT_USER_REGISTER_USERID = "INTENT_USER_REGISTER_USERID";
    public static final String INTENT_USER_REGISTER_USERNAME = "INTENT_USER_REGISTER_USERNAME";
    public static final String INTENT_USER_REGISTER_USERNUMBER = "INTENT_USER_REGISTER_USERNUMBER";
    public static final String INTENT_USER_REGISTER_NICKNAME = "INTENT_USER_REGISTER_NICKNAME";
    public static final String INTENT_USER_REGISTER_PASSWORD = "INTENT_USER_REGISTER_PASSWORD";
    public static final String CLASSTEST_TOTAL_TIME = "CLASSTEST_TOTAL_TIME";
    public static final String PREPARE_CLASS = "prepare_class";
    public static final String VALUE_STAGE_ID = "VALUE_STAGE_ID";
    /**
     * No accessor in this class uses these four keys or PREFERENCE_KEY_LIVE_LOGIN; callers pass
     * them to the store themselves.
     */
    public static String PREFERENCE_KEY_TESTID = "testId";
    public static String PREFERENCE_KEY_HOMEWORKID = "homeworkId";
    public static String PREFERENCE_KEY_IMG_URL = "img_url";
    public static String PREFERENCE_KEY_HOMEWORK_TYPE = "homeworkType";
    public static final String PREFERENCE_KEY_USER_ID = "userId";
    public static final String PREFERENCE_KEY_USER_NAME = "userName";
    public static final String PREFERENCE_KEY_USER_IMG_PATH = "userImgPath";
    public static final String PREFERENCE_KEY_LAST_USER_IMG_PATH = "lastUserImgPath";
    public static final String PREFERENCE_KEY_TOKEN = "token";
    public static final String PREFERENCE_KEY_SERVER_IP = "SERVER_IP";
    public static final String PREFERENCE_KEY_SERVER_PORT = "SERVER_PORT";
    public static final String PREFERENCE_KEY_USER_TYPE = "userType";
    public static final String PREFERENCE_KEY_SERVER_SITE_NAME = "SERVER_SITE_NAME";
    /**
     * Private keys are read and written only through the accessors below; renaming one orphans any
     * value already saved under the old name.
     */
    private static final String PREFERENCE_KEY_UPDATE_TIME = "updateTime";
    private static final String PREFERENCE_KEY_MAIN_NEED_GET_MSG = "mainNeedGetMsg";
    private static final String PREFERENCE_KEY_MAIN_NEED_GET_SIGN = "mainNeedGetSign";
    private static final String PREFERENCE_KEY_INPUT_LOGIN_NOFIRST = "inputLoginNoFirst";
    private static final String PREFERENCE_KEY_IS_FIRST_LOGIN = "isFirstLogin";
    private static final String PREFERENCE_KEY_IS_FROM_LOGIN = "isFromLogin";
    private static final String PREFERENCE_KEY_IS_GUIDE_OPEN = "isGuideOpen";
    private static final String PREFERENCE_KEY_MSG_REMMIND = "msgRemind";
    public static final String PREFERENCE_KEY_GRADE_ID = "gradeId";
    public static final String PREFERENCE_KEY_CLASS_ID = "classId";
    public static final String PREFERENCE_KEY_LAST_LOGIN_NAME = "lastLoginName";
    public static final String PREFERENCE_KEY_LAST_LOGIN_NICKNAME = "lastLoginNickname";
    // 保存最近一次登录密码时用的key
    public static final String PREFERENCE_KEY_LAST_LOGIN_PASSWD = "lastLoginPasswd";
    public static final String PREFERENCE_KEY_LAST_LOGIN_ID = "lastLoginId";
    private static final String PREFERENCE_KEY_NEW_VERSIONID = "newVersionID";
    private static final String PREFERENCE_KEY_NEW_VERSION = "newVersion";
    private static final String PREFERENCE_KEY_OLD_VERSION = "oldVersion";
    private static final String PREFERENCE_KEY_USER_PARTID = "partId";
    public static final String PREFERENCE_KEY_TERMYEAR_ID = "termyearId";
    public static final String PREFERENCE_KEY_TERMYEAR_NAME = "termyearName";
    // 课堂测验 待提交
    public static final String PREFERENCE_KEY_TOBE_SUBMIT_COUNT = "testTobeSubmitCount";
    // 课堂测验待批改
    public static final String PREFERENCE_KEY_TOBE_CORRECT_TEST_COUNT = "testCount";
    /**
     * Broadcast and extra names for class-test events; they have no accessors here.
     */
    public static final String MSG_CLASSTEST_ENDED = "MSG_CLASSTEST_ENDED";
    public static final String NOTIFY_CLASSTST_END_HOMEWORK_ID = "NOTIFY_CLASSTST_END_HOMEWORK_ID";
    public static final String MSG_CLASSTEST_UPDATED = "MSG_CLASSTEST_UPDATED";
    public static String PREFERENCE_KEY_LIVE_LOGIN = "LiveLogin";

    /**
     * Returns "" when no user is stored, which is also what loginOut writes, so an empty result
     * cannot tell logged out from never logged in.
     */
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

    public static String getUserImgPath() {
        return Remember.getString(PREFERENCE_KEY_USER_IMG_PATH, "");
    }

    public static void setUserImgPath(String userImgPath) {
        Remember.putString(PREFERENCE_KEY_USER_IMG_PATH, userImgPath);
    }

    public static void setLastUserImgPath(String userImgPath) {
        Remember.putString(PREFERENCE_KEY_LAST_USER_IMG_PATH, userImgPath);
    }

    public static String getLastUserImgPath() {
        return Remember.getString(PREFERENCE_KEY_LAST_USER_IMG_PATH, "");
    }

    /**
     * initApiUserInfo in ISWorkApplication treats an empty token as not logged in and then skips
     * giving credentials to the API clients.
     */
    public static String getToken() {
        return Remember.getString(PREFERENCE_KEY_TOKEN, "");
    }

    public static void setToken(String token) {
        Remember.putString(PREFERENCE_KEY_TOKEN, token);
    }

    /**
     * Shares PREFERENCE_KEY_USER_TYPE with getUsertype and setUsertype; this getter defaults to ""
     * while getUsertype defaults to "00", so the two differ only when the key was never written.
     */
    public static String getUserType() {
        return Remember.getString(PREFERENCE_KEY_USER_TYPE, "");
    }

    public static void setUserType(String userType) {
        Remember.putString(PREFERENCE_KEY_USER_TYPE, userType);
    }

    /**
     * Pairs with setLastLoginName: the stored value is the encrypted form, so it is decrypted
     * here, and the "" default is run through decrypt as well.
     */
    public static String getLastLoginName() {
        return EncryptUtil.decrypt(Remember.getString(PREFERENCE_KEY_LAST_LOGIN_NAME, ""));
    }

    public static void setLastLoginName(String lastLoginName) {
        Remember.putString(PREFERENCE_KEY_LAST_LOGIN_NAME, EncryptUtil.encrypt(lastLoginName));
    }

    /**
     * Encrypted before storing, like the last-login name and password; getLastLoginNickname undoes
     * it.
     */
    public static void setLastLoginNickname(String lastLoginNickName) {
        Remember.putString(PREFERENCE_KEY_LAST_LOGIN_NICKNAME,
                EncryptUtil.encrypt(lastLoginNickName));
    }

    public static String getLastLoginNickname() {
        return EncryptUtil.decrypt(Remember.getString(PREFERENCE_KEY_LAST_LOGIN_NICKNAME, ""));
    }

    /**
     * Same encrypt-on-write, decrypt-on-read pairing as the last-login name; loginOut leaves this
     * value in place.
     */
    public static String getLastLoginPasswd() {
        return EncryptUtil.decrypt(Remember.getString(PREFERENCE_KEY_LAST_LOGIN_PASSWD, ""));
    }

    public static void setLastLoginPasswd(String lastLoginPasswd) {
        Remember.putString(PREFERENCE_KEY_LAST_LOGIN_PASSWD, EncryptUtil.encrypt(lastLoginPasswd));
    }

    /**
     * Returns 0 until setUpdateTime is called; the unit is whatever the caller stored.
     */
    public static long getUpdateTime() {
        return Remember.getLong(PREFERENCE_KEY_UPDATE_TIME, 0);
    }

    public static void setUpdateTime(long updateTime) {
        Remember.putLong(PREFERENCE_KEY_UPDATE_TIME, updateTime);
    }

    public static String getNewVersionID() {
        return Remember.getString(PREFERENCE_KEY_NEW_VERSIONID, "");
    }

    public static void setNewVersionID(String newVersionID) {
        Remember.putString(PREFERENCE_KEY_NEW_VERSIONID, newVersionID);
    }

    public static String getNewVersion() {
        return Remember.getString(PREFERENCE_KEY_NEW_VERSION, "");
    }

    public static void setNewVersion(String newVersion) {
        Remember.putString(PREFERENCE_KEY_NEW_VERSION, newVersion);
    }

    public static String getOldVersion() {
        return Remember.getString(Constants.PREFERENCE_KEY_OLD_VERSION, "");
    }

    public static void setOldVersion(String oldVersion) {
        Remember.putString(Constants.PREFERENCE_KEY_OLD_VERSION, oldVersion);
    }

    /**
     * This setter and getpartID share PREFERENCE_KEY_USER_PARTID, whose stored name is "partId".
     */
    public static void setpartID(String partId) {
        Remember.putString(PREFERENCE_KEY_USER_PARTID, partId);
    }

    /**
     * The int is stored as its decimal string, e.g. 3 becomes "3", so getTeryearId returns a
     * String, or "" when never set.
     */
    public static void setTermyearId(int yearId) {
        String termyear_id = String.valueOf(yearId);
        Remember.putString(PREFERENCE_KEY_TERMYEAR_ID, termyear_id);
    }

    public static String getTeryearId() {
        return Remember.getString(PREFERENCE_KEY_TERMYEAR_ID, "");
    }

    public static void setTermyearName(String yearName) {
        Remember.putString(PREFERENCE_KEY_TERMYEAR_NAME, yearName);
    }

    public static String getTeryearName() {
        return Remember.getString(PREFERENCE_KEY_TERMYEAR_NAME, "");
    }

    public static String getpartID() {
        return Remember.getString(PREFERENCE_KEY_USER_PARTID, "");
    }

    /**
     * Ends the session: blanks token, user id, name and avatar path, stops the push service, and
     * starts LoginActivity in a fresh task. Last-login name, nickname, password and id, as well as
     * class, grade and term values, are kept.
     */
    public static void loginOut(Context mContext) {
        // Token、UserId、UserName、ImgPath为空
        setToken("");
        setUserId("");
        setUserName("");
        setUserImgPath("");

        // 停止消息推送服务
        PushManager.getInstance().stopService(mContext.getApplicationContext());
        Intent loginIntent = new Intent(mContext, LoginActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity Context start the activity, and
        // FLAG_ACTIVITY_CLEAR_TASK finishes every activity already in that task, so Back cannot
        // return to a logged-in screen.
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        mContext.startActivity(loginIntent);
    }

    /**
     * Both main-screen flags default to false when never written.
     */
    public static boolean isMainNeedGetMsg() {
        return Remember.getBoolean(PREFERENCE_KEY_MAIN_NEED_GET_MSG, false);
    }

    public static void setMainNeedGetMsg(boolean mainNeedGetMsg) {
        Remember.putBoolean(PREFERENCE_KEY_MAIN_NEED_GET_MSG, mainNeedGetMsg);
    }

    public static boolean isMainNeedGetSign() {
        return Remember.getBoolean(PREFERENCE_KEY_MAIN_NEED_GET_SIGN, false);
    }

    public static void setMainNeedGetSign(boolean mainNeedGetSign) {
        Remember.putBoolean(PREFERENCE_KEY_MAIN_NEED_GET_SIGN, mainNeedGetSign);
    }

    public static String getUsertype() {
        return Remember.getString(PREFERENCE_KEY_USER_TYPE, "00");
    }

    public static void setUsertype(String usertype) {
        Remember.putString(PREFERENCE_KEY_USER_TYPE, usertype);
    }

    /**
     * Unlike most flags this defaults to true, so it reads as on until setMsgRemind(false) is
     * saved.
     */
    public static boolean isMsgRemind() {
        return Remember.getBoolean(PREFERENCE_KEY_MSG_REMMIND, true);
    }

    public static void setMsgRemind(boolean msgRemind) {
        Remember.putBoolean(PREFERENCE_KEY_MSG_REMMIND, msgRemind);
    }

    public static String getGradeId() {
        return Remember.getString(PREFERENCE_KEY_GRADE_ID, "");
    }

    public static void setGradeId(String greadId) {
        Remember.putString(PREFERENCE_KEY_GRADE_ID, greadId);
    }

    public static String getClassId() {
        return Remember.getString(PREFERENCE_KEY_CLASS_ID, "");
    }

    public static void setClassId(String classId) {
        Remember.putString(PREFERENCE_KEY_CLASS_ID, classId);
    }

    public static void setFirstLogin(boolean isFirstLogin) {
        Remember.putBoolean(PREFERENCE_KEY_IS_FIRST_LOGIN, isFirstLogin);
    }

    /**
     * Also defaults to true, so a fresh install reads as a first login until setFirstLogin(false)
     * is stored.
     */
    public static boolean isFirstLogin() {
        return Remember.getBoolean(PREFERENCE_KEY_IS_FIRST_LOGIN, true);
    }

    public static void setFromLogin(boolean isFromLogin) {
        Remember.putBoolean(PREFERENCE_KEY_IS_FROM_LOGIN, isFromLogin);
    }

    public static boolean isFromLogin() {
        return Remember.getBoolean(PREFERENCE_KEY_IS_FROM_LOGIN, false);
    }

    /**
     * initGuide in ISWorkApplication writes true here; the getter below defaults to false.
     */
    public static void setGuideOpen(boolean isGuideOpen) {
        Remember.putBoolean(PREFERENCE_KEY_IS_GUIDE_OPEN, isGuideOpen);
    }

    public static boolean iSGuideOpen() {
        return Remember.getBoolean(PREFERENCE_KEY_IS_GUIDE_OPEN, false);
    }

    /**
     * Stored as plain text, unlike the last-login name, nickname and password, which go through
     * EncryptUtil.
     */
    public static void setLastLoginId(String userId) {
        Remember.putString(PREFERENCE_KEY_LAST_LOGIN_ID, userId);
    }

    public static String getLastLoginId() {
        return Remember.getString(PREFERENCE_KEY_LAST_LOGIN_ID, "");
    }
}
