/*
 * Holds app-wide constants and static accessors that save and read session values in the Remember
 * key-value store, one key per value. Every string getter returns an empty string when nothing is
 * stored, and the update time returns 0. The last login name and password pass through EncryptUtil
 * when written and read. loginOut and loginOutByUserType both clear the token, user ID, name and
 * avatar path and then start a login screen in a fresh task; the second one picks that screen from
 * the stored user type and shows a toast. KMapApplication initialises Remember at startup.
 */
package com.talletia.knowledgemap;

import android.content.Context;
import android.content.Intent;

import com.talletia.iwork.framework.utils.EncryptUtil;
import com.talletia.iwork.framework.utils.Remember;
import com.talletia.iwork.framework.utils.ToastUtils;
import com.talletia.knowledgemap.ui.LoginActivity;

public class Constants {
	public static final String TAG = "KMap";

	/**
	 * KMapApplication passes IP and PORT to KMapApi as its base address in onCreate.
	 */
	public static final String IP = "10.18.224.140";
	public static final String PORT = "80";

	public final static String SUBJECT_ID = "subjectId";// 科目ID

	public final static int TEACHER_SENDMESSAGE_TYPE_NOTICE = 6005;// 发送消息类型:公告
	public final static int TEACHER_SENDMESSAGE_TYPE_PRAISE = 6006;// 发送消息类型:表扬

	// 使用shared preferences 存取数据 开始↓↓↓↓↓↓↓↓
	// -------------------------------------------------
	// shared preferences中的key值
	public static final String PREFERENCE_KEY_USER_ID = "userId";// 用户id
	public static final String PREFERENCE_KEY_USER_NAME = "userName";// 用户真实姓名
	public static final String PREFERENCE_KEY_USER_IMG_PATH = "userImgPath";// 用户头像地址
	/**
	 * The value "00" is what getUserTypeIsTeacher and loginOutByUserType compare against to tell
	 * the two login paths apart.
	 */
	public static final String PREFERENCE_KEY_USER_TYPE = "userType";// 用户类型,[00:学生]
	public static final String PREFERENCE_KEY_TOKEN = "token";// 登录后缓存的token
	public static final String PREFERENCE_KEY_LAST_LOGIN_NAME = "lastLoginName";// 上次登录成功后的用户名
	public static final String PREFERENCE_KEY_LAST_LOGIN_PASSWD = "lastLoginPasswd";// 上次登录成功后记录的登录密码
	/**
	 * Unlike the other keys, this one holds a long, written with putLong.
	 */
	public static final String PREFERENCE_KEY_UPDATE_TIME = "updateTime";// 检查更新设置
	public static final String PREFERENCE_KEY_NEW_VERSION = "newVersion";// 最新版本号
	public static final String PREFERENCE_KEY_USER_PARTID = "partId";// 用户部门ID
	public static final String PREFERENCE_KEY_GRADE_ID = "gradeId";// 当前年级id,老师
	public static final String PREFERENCE_KEY_CLASS_ID = "classId";// 当前班级id,老师

	// userId
	public static void setUserId(final String userId) {
		Remember.putString(PREFERENCE_KEY_USER_ID, userId);
	}
	public static String getUserId() {
		// Returns an empty string rather than null when the key was never set, and the other
		// string getters below follow the same rule.
		return Remember.getString(PREFERENCE_KEY_USER_ID, "");
	}
	// userName
	public static void setUserName(final String userName) {
		Remember.putString(PREFERENCE_KEY_USER_NAME, userName);
	}
	public static String getUserName() {
		return Remember.getString(PREFERENCE_KEY_USER_NAME, "");
	}
	// 头像地址
	public static void setUserImgPath(final String strPath) {
		Remember.putString(PREFERENCE_KEY_USER_IMG_PATH, strPath);
	}
	public static String getUserImgPath() {
		return Remember.getString(PREFERENCE_KEY_USER_IMG_PATH, "");
	}
	// 用户类型
	public static void setUserType(final String strType) {
		Remember.putString(PREFERENCE_KEY_USER_TYPE, strType);
	}
	public static String getUserType() {
		return Remember.getString(PREFERENCE_KEY_USER_TYPE, "");
	}
	// token
	public static void setToken(final String strToken) {
		Remember.putString(PREFERENCE_KEY_TOKEN, strToken);
	}
	public static String getToken() {
		return Remember.getString(PREFERENCE_KEY_TOKEN, "");
	}
	// 上次登录成功保存的登录用户名
	public static void setLastLoginName(final String strName) {
		// The name is stored only in encrypted form and getLastLoginName decrypts it; the password
		// below is handled the same way.
		Remember.putString(PREFERENCE_KEY_LAST_LOGIN_NAME, EncryptUtil.encrypt(strName));
	}
	public static String getLastLoginName() {
		String userName = Remember.getString(PREFERENCE_KEY_LAST_LOGIN_NAME, "");
		return EncryptUtil.decrypt(userName);
	}
	// 上次登录成功保存的密码
	public static void setLastLoginPasswd(final String strPsw) {
		Remember.putString(PREFERENCE_KEY_LAST_LOGIN_PASSWD, EncryptUtil.encrypt(strPsw));
	}
	public static String getLastLoginPasswd() {
		String lastLoginPasswd = Remember.getString(PREFERENCE_KEY_LAST_LOGIN_PASSWD, "");
		return EncryptUtil.decrypt(lastLoginPasswd);
	}
	// 上次检查更新时间
	public static void setUpdateTime(final long strTime) {
		Remember.putLong(PREFERENCE_KEY_UPDATE_TIME, strTime);
	}
	public static long getUpdateTime() {
		// Returns 0 when no time was saved, so subtracting it from System.currentTimeMillis()
		// yields the whole epoch time.
		return Remember.getLong(PREFERENCE_KEY_UPDATE_TIME, 0);
	}
	// 用户部门id
	public static void setpartID(final String strpartID) {
		Remember.putString(PREFERENCE_KEY_USER_PARTID, strpartID);
	}
	public static String getpartID() {
		return Remember.getString(PREFERENCE_KEY_USER_PARTID, "");
	}

	// last newVersion
	public static void setNewVersion(final String newVersion) {
		Remember.putString(PREFERENCE_KEY_NEW_VERSION, newVersion);
	}
	public static String getNewVersion() {
		return Remember.getString(PREFERENCE_KEY_NEW_VERSION, "");
	}
	// 老师选择的gradeId
	public static void setGradeId(final String greadId) {
		Remember.putString(PREFERENCE_KEY_GRADE_ID, greadId);
	}
	public static String getGradeId() {
		return Remember.getString(PREFERENCE_KEY_GRADE_ID, "");
	}
	public static void setClassId(final String classId) {
		Remember.putString(PREFERENCE_KEY_CLASS_ID, classId);
	}
	public static String getClassId() {
		return Remember.getString(PREFERENCE_KEY_CLASS_ID, "");
	}
	/**
	 * 退出登录
	 */
	public static void loginOut(Context mContext) {
		// Only these four values are cleared. The user type, last login name and password, partID,
		// grade ID and class ID all stay stored.
		Constants.setToken("");
		Constants.setUserId("");
		Constants.setUserName("");
		Constants.setUserImgPath("");

		Intent loginIntent = new Intent(mContext, LoginActivity.class);
		// NEW_TASK combined with CLEAR_TASK empties the current task before the login screen
		// starts, so back does not return to screens from the ended session. It also lets a
		// context that is not an Activity start the screen.
		loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		mContext.startActivity(loginIntent);
	}
	/**
	 * 根据用户类型退出到登录界面
	 */
	public static void loginOutByUserType(Context mContext) {
		try {
			Class c = null;
			// Any stored type other than "00", including an unset one, selects the teacher login
			// screen.
			if ("00".equals(Constants.getUserType())) {
				c = Class.forName("com.talletia.iwork.student.ui.LoginActivity");
			} else {
				c = Class.forName("com.talletia.iwork.teacher.ui.LoginActivity");
			}
			// Values are cleared only after the class lookup succeeds. On ClassNotFoundException
			// nothing is cleared and no screen starts; the stack trace is only printed.
			if (c != null) {
				Constants.setToken("");
				Constants.setUserId("");
				Constants.setUserName("");
				Constants.setUserImgPath("");

				Intent loginIntent = new Intent(mContext, c);
				loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
				mContext.startActivity(loginIntent);
				ToastUtils.show(mContext, mContext.getResources().getString(R.string.user_validate_fail));
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}

	}
	/** 返回true为老师，false为学生 */
	public static boolean getUserTypeIsTeacher() {
		// As in the branch above, any type other than "00", including an unset one, counts as a
		// teacher.
		return !getUserType().equals("00");
	}
	// 使用shared preferences 存取数据 结束↑↑↑↑↑↑↑↑

	// 知识点类型
	public enum KnowledgeType {
		WEAKNESS,
		NORMAL,
		PROFIENCY,
		UNLEARN,
	}
}
