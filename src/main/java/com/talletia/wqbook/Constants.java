/*
 * Collects the string keys used for intent extras and preference entries, plus static accessors
 * that persist a few user settings through Remember. Each setter writes under a fixed key, and its
 * getter reads that same key. A getter falls back to an empty string or false when nothing is
 * stored, so an unset value and a saved empty string look alike. CtbApplication calls
 * Remember.init in onCreate, so these accessors read the preference file named by
 * SystemConfig.PREFERENCE_NAME.
 */
package com.talletia.wqbook;

import com.talletia.iwork.framework.utils.Remember;

public class Constants {

	public static final String INTENT_SUNJECT_ID = "INTENT_SUNJECT_ID";
	public static final String INTENT_SUNJECT_NAME = "INTENT_SUNJECT_NAME";
	public static final String INTENT_TEST_ID = "INTENT_TEST_ID";
	public static final String INTENT_PACKAGE_NAME = "INTENT_PACKAGE_NAME";
	/**
	 * The stored key text is "rightAnswers", not the constant's name, so sender and receiver must
	 * agree on this constant. The same holds for INTENT_STU_SCORES, INTENT_EXERCISES and
	 * INTENT_KNOWLEDGE_IDS, whose values also differ from their names.
	 */
	public static final String INTENT_RIGHT_ANSwERS = "rightAnswers";
	public static final String INTENT_STU_SCORES = "stuScoreList";
	public static final String INTENT_QUESTION = "INTENT_QUESTION";
	public static final String INTENT_CLASS_NAME = "INTENT_CLASS_NAME";
	public static final String INTENT_EXERCISES = "EXERCISES";
	public static final String INTENT_QUESTION_TYPE = "INTENT_QUESTION_TYPE";
	public static final String INTENT_QUESTION_POS = "INTENT_QUESTION_POS";
	public static final String INTENT_QUESTION_LIST = "INTENT_QUESTION_LIST";
	public static final String INTENT_QUESTION_NUM = "INTENT_QUESTION_NUM";
	public static final String INTENT_QUESTION_ID = "INTENT_QUESTION_ID";
	public static final String INTENT_KNOWLEDGE_POINT_ID = "INTENT_KNOWLEDGE_POINT_ID";
	public static final String INTENT_EXERCISES_TIME = "INTENT_EXERCISES_TIME";
	public static final String INTENT_KNOWLEDGE_CODE = "INTENT_KNOWLEDGE_CODE";
	public static final String INTENT_KNOWLEDGE_IDS = "INTENT_KNOWLEDGE_ID";
	public static final String INTENT_KNOWLEDGE_STAGE_ID = "INTENT_KNOWLEDGE_STAGE_ID";
	public static final String INTENT_KNOWLEDGE = "INTENT_KNOWLEDGE";
	public static final String INTENT_EXERCISES_COUNT = "INTENT_EXERCISES_COUNT";
	public static final String INTENT_EXERCISES_INDEX = "INTENT_EXERCISES_INDEX";
	public static final String IS_FORM_LEARN_REPORT = "IS_FORM_LEARN_REPORT";

	/**
	 * Preference keys: changing a value orphans anything already saved under the old text.
	 */
	public static final String PREFERENCE_KEY_USER_ID = "userId";
	public static final String PREFERENCE_KEY_ELIMINATE_QUE_NUM = "ELIMINATE_QUE_NUM";
	public static final String PREFERENCE_KEY_TOKEN = "token";
	public static final String PREFERENCE_KEY_USER_TYPE = "userType";// 用户类型
	public static final String PREFERENCE_KEY_USER_NAME = "userName";// 用户名称
	public static final String PREFERENCE_KEY_UPDATE_TIME = "updateTime";
	private static final String PREFERENCE_KEY_USER_PARTID = "partId";// 部件id
	private static final String PREFERENCE_KEY_NEW_VERSION = "newVersion";
	public static final String PREFERENCE_KEY_LAST_LOGIN_NAME = "lastLoginName";
	public static final String PREFERENCE_KEY_LAST_LOGIN_PASSWD = "lastLoginPasswd";

	/**
	 * Private keys that are reached only through the grade and class accessors below.
	 */
	private static final String GRADE_ID = "gradeId";
	private static final String CLASS_ID = "classId";
	public static final String MSG_PREVIEW_COUNT_UPDATE_INTENT = "com.talletia.iwork.student.prepare_class";

	public static final int QUESTION_TYPE_COUNT = 5;
	public static final String PREFERENCE_KEY_USER_IMG_PATH = "userImgPath";

	public static String getGradeId() {
		return Remember.getString(GRADE_ID, "");
	}

	public static void setGradeId(String greadId) {
		Remember.putString(GRADE_ID, greadId);
	}

	public static String getClassId() {
		return Remember.getString(CLASS_ID, "");
	}

	public static void setClassId(String classId) {
		Remember.putString(CLASS_ID, classId);
	}

	/**
	 * The key text is "otherAppCal"; renaming it would make isOtherAppCall return false for a flag
	 * saved under the old text.
	 */
	private static final String OTHER_APP_CALL = "otherAppCal";

	public static void setOtherAppCall(boolean called) {
		Remember.putBoolean(OTHER_APP_CALL, called);
	}

	public static boolean isOtherAppCall() {
		return Remember.getBoolean(OTHER_APP_CALL, false);
	}

	public static String getUserType() {
		return Remember.getString(PREFERENCE_KEY_USER_TYPE, "");
	}

	public static void setUserType(String userType) {
		Remember.putString(PREFERENCE_KEY_USER_TYPE, userType);
	}

	private static final String PREFERENCE_KEY_IS_GUIDE_OPEN = "isGuideOpen";

	public static void setGuideOpen(boolean isGuideOpen) {
		Remember.putBoolean(PREFERENCE_KEY_IS_GUIDE_OPEN, isGuideOpen);
	}

	/**
	 * Reads the key that setGuideOpen writes, so it returns false until setGuideOpen(true) has
	 * been called.
	 */
	public static boolean iSGuideOpen() {
		return Remember.getBoolean(PREFERENCE_KEY_IS_GUIDE_OPEN, false);
	}

	/**
	 * Three consecutive, distinct ints; any code that tells them apart by value relies on each
	 * staying unique.
	 */
	public static final int QUESTION_DETAIL_ACTIVITY = 1638;
	public static final int WRONGE_QUESTION_LIST_ACTIVITY = 1639;
	public static final int QUESTION_ELIMINATEWQ_ACTIVITY = 1640;
}
