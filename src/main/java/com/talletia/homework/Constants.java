/*
 * Gathers the shared names and numbers the homework screens agree on: string keys for preference
 * entries and for data passed between pages, integer request, result, dialog and work-mode codes,
 * and text separators. The final fields are compile-time constants, so Java copies their values
 * into each class that uses them, and a changed value takes effect there only after that class is
 * rebuilt. Several groups reuse the same numbers or strings, so a value only has meaning together
 * with the group it was read from. The one behaviour is the guide switch, a boolean read and
 * written through Remember under a private key.
 */
package com.talletia.homework;

import com.talletia.iwork.framework.utils.Remember;

/**
 * Only static members are declared, so callers use the fields and the two guide methods without an
 * instance.
 */
public class Constants {

	public final static String IS_QUESTIONS_PHONE = "IS_QUESTIONS_PHONE"; // 判断是照相出题，还是自由出题的标识
	/**
	 * The stored string drops the HAND_ prefix, so a search for the literal must use
	 * "PEN_CONFIG_CHANGE" rather than the constant's name.
	 */
	public final static String HAND_PEN_CONFIG_CHANGE = "PEN_CONFIG_CHANGE";
	public final static String HAND_IS_ERASER_STATE = "HAND_IS_ERASER_STATE"; // 是否手写面板橡皮擦状态
	public final static String HAND_PEN_COLOR = "HAND_PEN_COLOR"; // 手写画笔颜色
	public final static String HAND_PEN_SIZE = "HAND_PEN_SIZE"; // 手写画笔大小
	public final static String HAND_PEN_TOOLTYPE = "HAND_PEN_TOOLTYPE"; // 手写画笔类型
	public final static String HAND_ERASER_PEN_SIZE = "HAND_ERASER_PEN_SIZE"; // 手写画笔橡皮擦大小

	public final static String MARKETBYQUESTIONSTULISTENTITY =  "MARKETBYQUESTIONSTULISTENTITY";

	public final static String PREFERENCE_KEY_WORK_STATUS = "WORK_STATUS";
	public final static String PREFERENCE_KEY_TEST_STATUS = "TEST_STATUS";
	public final static String PREFERENCE_KEY_WORK_SUBMIT_TYPE = "WORK_SUBMIT_TYPE";
	/**
	 * 测验类型：预习
	 */
	public final static String TYPE_PREPARE = "TYPE_PREPARE";
	/**
	 * 测验类型：课堂测验
	 */
	public final static String TYPE_CLASSTEST = "TYPE_CLASSTEST";
	public final static String TYPE_DO_PHOTO_WORK = "TYPE_DO_PHOTO_WORK";
	/**
	 * 测验类型：课堂测验 , 学生
	 */
	public final static String CLASSTEST_OR_PREPARE = "CLASSTEST_OR_PREPARE";
	/**
	 * 课堂测验 ， 学生
	 */
	public final static String CLASSTEST_TOTAL_TIME = "CLASSTEST_TOTAL_TIME";
	public final static String CLASSTEST_START_TIME = "CLASSTEST_START_TIME";
	public final static String CLASSTEST_END_TIME = "CLASSTEST_END_TIME";
	public final static String CLASS_TEST_TIME = "CLASS_TEST_TIME";
	public final static String CLASS_TEST_RIGHT_ANWSER = "CLASS_TEST_RIGHT_ANWSER";
	public final static String INTENT_CLASSTEST_INFO = "INTENT_CLASSTEST_INFO";
	/**
	 * 标记是否是点击的举手功能
	 */
	public final static String CLICK_HAND_FIRST = "CLICK_HAND_FIRST";

	public final static String PUSH = "PUSH";

	/**
	 * The path starts with a slash and ends with a question mark, so it is meant to follow a
	 * scheme, host and port with no trailing slash, and query parameters are appended directly
	 * with no extra separator.
	 */
	public static final String API_UPLOAD_IMAGE = "/eduSpace/uploadImage!picshow.action?";

	// 手机相关字段
	public static final String VALUE_PRECLASS_HOMEWORK = "VALUE_PRECLASS_HOMEWORK";
	public static final String VALUE_CLASS_ID = "VALUE_CLASS_ID";
	public static final String VALUE_TEST_ID = "VALUE_TEST_ID";
	public static final String VALUE_GRADE_ID = "VALUE_GRADE_ID";
	public static final String VALUE_COURSE_ID = "VALUE_COURSE_ID";
	/**
	 * Holds a different string from VALUE_COURSE_ID, so both course values can sit in the same
	 * key-value container without one overwriting the other.
	 */
	public static final String VALUE_COURSE_ID2 = "VALUE_COURSE_ID2";
	public static final String VALUE_COURSE_NAME = "VALUE_COURSE_NAME";
	public static final String VALUE_SUBJECT_ID = "VALUE_SUBJECT_ID";
	public static final String VALUE_SUBJECT_NAME = "VALUE_SUBJECT_NAME";
	public static final String VALUE_CATALOG_ID = "VALUE_CATALOG_ID";
	public static final String VALUE_CATALOG_NAME = "VALUE_CATALOG_NAME";
	public static final String VALUE_STAGE_ID = "VALUE_STAGE_ID";
	public static final String VALUE_TEXT_ID = "VALUE_TEXT_ID";
	public static final String VALUE_TEXT_NAME = "VALUE_TEXT_NAME";
	public static final String VALUE_BANK_QUESTION_TYPE = "VALUE_BANK_QUESTION_TYPE";
	public static final String VALUE_CLOZE_CHOICE = "VALUE_CLOZE_CHOICE";
	public static final String VALUE_ATTACH_FILE_TYPE = "VALUE_ATTACH_FILE_TYPE";
	public static final String VALUE_ATTACH_FILE_LIST = "VALUE_ATTACH_FILE_LIST";
	public static final String VALUE_QUESTION_DETAIL = "VALUE_QUESTION_DETAIL";
	public static final String VALUE_MAKE_PICTOPIC_INFO = "VALUE_MAKE_PICTOPIC_INFO";
	public static final String VALUE_IS_QUESTIONS_PHONE = "VALUE_IS_QUESTIONS_PHONE";
	public static final String VALUE_QUESTION_ID = "VALUE_QUESTION_ID";
	public static final String VALUE_STUDY_RESOURCE_LIST = "VALUE_STUDY_RESOURCE_LIST";
	public static final String VALUE_ASSIGN_TYPE = "VALUE_ASSIGN_TYPE";
	public static final String VALUE_CURRENT_TREE_LIST = "VALUE_CURRENT_TREE_LIST";//组合试题知识点树
	public static final String VALUE_TEMP_PAGE_ID = "VALUE_TEMP_PAGE_ID";
	/**
	 * 手机页面通用字段
	 */
	public static final String ATTACH_CLASS_ENTITY = "ATTACH_CLASS_ENTITY";
	public static final String ATTACH_FILE_ENTITY = "ATTACH_FILE_ENTITY";
	public static final String ATTACH_IMAGE_ENTITY = "ATTACH_IMAGE_ENTITY";
	public static final String ATTACH_HOMEWORK_CONTENT = "ATTACH_HOMEWORK_CONTENT";
	public static final String ATTACH_HOMEWORK_NAME = "ATTACH_HOMEWORK_NAME";
	public static final String ATTACH_HOMEWORK_TYPE = "ATTACH_HOMEWORK_TYPE";
	public static final String INTENT_ATTACH_BANK = "INTENT_ATTACH_BANK";
	public static final String INTENT_QUESTION_ID = "INTENT_QUESTION_ID";
	public static final String INTENT_QUESTION_TYPE = "INTENT_QUESTION_TYPE";
	public static final String BANK_HOMEWORK_NAME = "BANK_HOMEWORK_NAME";
	public static final String BANK_QUESTION_POSITION = "BANK_QUESTION_POSITION";
	/**
	 * Preference
	 */
	public static final String PREFERENCE_FIRST_DO_SUBJECT = "firstDoSubject";
	public static final String PREFERENCE_FIRST_DO_ADJUNCT = "firstDoAdjunct";
	public static final String PREFERENCE_KEY_MAX_TIMER_VALUE_TEA = "max_time_value_tea";
	/**
	 * 是否总是第一次登陆的标记
	 */
	private static final String PREFERENCE_KEY_IS_FIRST_LOGIN = "isFirstLogin";
	/**
	 * Private, so the guide flag is reached only through setGuideOpen and iSGuideOpen below, which
	 * keeps its default in one place.
	 */
	private static final String PREFERENCE_KEY_IS_GUIDE_OPEN = "isGuideOpen";
	public static final String PREFERENCE_KEY_IS_FROM_RECOMMAND = "isFromRecommand";
	public static final String PREFERENCE_KEY_LAST_OPERATION = "last_operation";
	public static final String PREFERENCE_KEY_LAST_CLASS = "last_class";



	/**
	 * boolean 标记 作答 还是 发布
	 */
	public static final String NO_CHANGE_DATE = "NO_CHANGE_DATA";
	/** 老师作答提交后台时异常 */
	public static final String PREFERENCE_KEY_TEA_TESTING_CRASH = "tea_testing_crash";
	/** 学生作答提交后台时异常 */
	public static final String PREFERENCE_KEY_STU_TESTING_CRASH = "stu_testing_crash";
	public static final String PREFERENCE_KEY_DO_WORK_CRASH = "do_work_crash";
	public static final String PREFERENCE_KEY_LAST_DO_WORK_TESTID = "last_do_work_testid";
	public static final String PREFERENCE_KEY_ERROR_CODE = "error_code";
	public static final String PREFERENCE_KEY_ERROR_MSG = "error_msg";
	public static final String PREFERENCE_KEY_UPDATE_TIME = "PREFERENCE_KEY_UPDATE_TIME";
	public static final String PREFERENCE_KEY_TEST_ID = "PREFERENCE_KEY_TEST_ID";
	/** 老师手写批阅版是否点击重拍按钮 */
	public static final String PREFERENCE_KEY_WORK_IS_PHOTO = "PREFERENCE_KEY_WORK_IS_PHOTO";
	public static final String PREFERENCE_KEY_TRY_COMMIT_AGAIN = "tryCommitAgain";
	public static final String PREFERENCE_KEY_SUBJECT_NAME = "subjectName";
	/**
	 * When used with Remember, values saved under these keys outlive the process, so renaming any
	 * string here leaves data written under the old key unread rather than carried over.
	 */
	public static final String PREFERENCE_KEY_TOKEN = "token";
	public static final String PREFERENCE_KEY_USERID = "userId";
	public static final String PREFERENCE_KEY_CLASSNAME = "className";
	public static final String PREFERENCE_KEY_CLASS_ID = "classId";
	/**
	 * Same string as PREFERENCE_KEY_USERID and OVERVIEW_USERID, so all three address one entry: a
	 * value written through any of them is read back through the others.
	 */
	public static final String PREFERENCE_KEY_USER_ID = "userId";
	public static final String PREFERENCE_KEY_HOMEWORKID = "homeworkId";
	public static final String PREFERENCE_KEY_TERMYEAR_ID = "termyearId";
	public static final String PREFERENCE_KEY_TESTDETAILID = "testDetailId";
	public static final String PREFERENCE_KEY_QUESTLIBID = "questlibId";
	public static final String PREFERENCE_KEY_STUDENTID = "studentId";
	public static final String PREFERENCE_KEY_KNOWLEDGEID = "knowledgeId";
	public static final String PREFERENCE_KEY_EXERCISE_INDEX = "eIndex";
	public static final String PREFERENCE_KEY_TESTID = "testId";
	public static final String PREFERENCE_KEY_IMG_URL = "img_url";
	public static final String PREFERENCE_KEY_USER_NAME = "userName";
	public static final String PREFERENCE_KEY_STUDENT_NAME = "studentName";
	//作业标题
	public static final String PREFERENCE_KEY_HOMEWORKNAME = "homeworkName";
	public static final String PREFERENCE_KEY_STATE = "homework_status";
	public static final String PREFERENCE_KEY_HOMEWORK_TYPE = "homeworkType";
	public static final String PREFERENCE_KEY_TEST_TYPE = "testType";
	public static final String PREFERENCE_KEY_SELECTED_SUBJECT_ID = "selectedSubjectId";
	public static final String INTENT_EXERCISES = "EXERCISES";
	public static final String INTENT_EXERCISEANS = "EXERCISESANS";
	public static final String INTENT_EXERCISE_TYPE = "EXERCISE_TYPE";
	/**
	 * The stored strings are plural while the constant names are singular, so a search by value
	 * needs "INTENT_EXERCISES_INDEX" and "INTENT_EXERCISES_COUNT".
	 */
	public static final String INTENT_EXERCISE_INDEX = "INTENT_EXERCISES_INDEX";
	public static final String INTENT_EXERCISE_ID = "EXERCISE_ID";
	public static final String INTENT_EXERCISE_COUNT = "INTENT_EXERCISES_COUNT";
	public static final String INTENT_TEST_ID = "INTENT_TEST_ID";
	public static final int RES_TEX_NUM = 200;
	public static final int RES_PIC_NUM = 1000;
	//手机跳转相关的key
	/*
	 * 页面首次提取题库
	 */
	public static final String QUESTLIBID_FROM_MSG = "QUESTLIBID_FROM_MSG";
	//上次登录的用户名和账号
	public static final String PREFERENCE_KEY_LAST_LOGIN_NAME = "LAST_LOGIN_NAME";
	public static final String PREFERENCE_KEY_LAST_LOGIN_PASSWD = "LAST_LOGIN_PASSWD";
	// 测验类型：预习
	public final static int PRECLASS_TEST_TYPE = 1201;
	// 测验类型：课堂测验
	public final static int CLASS_TEST_TYPE = 1202;
	//自动批改统计页面中的已批改列表用于传递参数用
	public final static String OBJECTLIST = "objectList";
	public final static String OVERVIEW_USERID = "userId";
	/**
	 * Equal to PREFERENCE_KEY_TESTID, just as OVERVIEW_USERID equals the user-id keys; changing
	 * one string without the other splits them into separate entries.
	 */
	public final static String OVERVIEW_TESTID = "testId";
	public final static String OVERVIEW_QUESTLIBID_LIST = "questLibIdList";
	//根据测试id获取未批学生id
	public final static String PREFERENCE_KEY_UNMARKED_STUDENTS = "studentIds";
	// 课堂测验提前交卷，作业还没发，点提醒以后，列表需要刷新个人状态
	public final static String PENDINGREFRESH = "PendWorkRefresh";
	/**
	 * 14 does not clash with the REQUEST_CODE_IMAGE_* values (11–13, 36) or the CODE_* values
	 * (101–113), so it can share one onActivityResult switch with them.
	 */
	public final static int REQUEST_CODE_BACK = 14;
	//公用的，上个页面点击的条目位置信息,Extra需要传递的参数Exam1#1_1.png$0,1.png$1
	public final static String SUB_POSITION_LIST = "subPosList";
	// 公用的，上个页面 被点击条目母题的位置,Extra需要传递的参数
	public final static String PARENT_POSITION_LIST = "parentPosList";
	// 公用的，上个页面 被点击条目组合母题的ID,Extra需要传递的参数
	public final static String PARENT_QUESTION_ID = "parentQestionId";
	/**
	 * Two characters, a comma then a space: splitting "a, b" on it gives "a" and "b", while
	 * ATTACHMENT_IMAGE_SPLIT splits the same text into "a" and " b" with a leading space, so text
	 * must be split with the separator it was joined with.
	 */
	public final static String WORK_SEPARATE = ", ";
	public final static String PENDINGREFRESH_COMMIT = "PendWorkRefresh_commit";
	public static final String COMMIT_WORK_RERY_TIMES = "retry_times";
	/*
	 * 试卷是否上传服务器，需要上传,1,0, 不需要 ：3,2
	 */
	public final static String COMMIT_STATUS = "commit_status";
	/**
	 * 通知跳转参数
	 */
	public final static String NOTIFY_CLASSTST_END_HOMEWORK_ID = "NOTIFY_CLASSTST_END_HOMEWORK_ID";
	public final static String MSG_CLASSTEST_UPDATED = "MSG_CLASSTEST_UPDATED";
	public final static String MSG_CLASSTEST_ENDED = "MSG_CLASSTEST_ENDED";
	/**
	 * 图片命名分隔附
	 */
	public static final String IMAGE_NAME_SPLIT = "_";
	/**
	 * A single non-ASCII character with no special meaning in a regular expression, so it can be
	 * passed to String.split as is; any answer text that itself contains this character is also
	 * cut at that point.
	 */
	public static final String	ANSWER_SPLIT_TAG          = "ё";
	/**
	 * '#' is literal in a Java regular expression outside comments mode, so String.split and
	 * replaceAll treat it as plain text.
	 */
	public static final String	EMOJI_CHAR                = "#";
	public static final String	HY_LOG              = "HY_log";
	public static final String ATTACHMENT_IMAGE_SPLIT = ",";
	//布置附件作业
	public static final int CODE_REQUEST_FILE = 101;
	//代开文件管理器
	public static final int CODE_RESULT_FILE = 102;
	//附件布置保存草稿
	public static final int CODE_RESULT_SAVE_ATTACHMENT = 103;
	//附件布置不保存草稿
	public static final int CODE_RESULT_NO_SAVE_ATTACHMENT = 104;
	//附件布置返回恢复页面
	public static final int CODE_REQUEST_RESTORE = 105;
	public static final int CODE_REQUEST_NO_RESTORE = 106;
	//附件布置保存题库
	public static final int CODE_RESULT_SAVE_BANK = 107;
	//附件布置不保存题库
	public static final int CODE_RESULT_NO_SAVE_BANK = 108;
	//不改变电子应用卡数据
	public static final int CODE_RESULT_NO_CHANGE_DATE = 109;
	/**
	 * These result codes continue 101–108 without a gap or repeat, so within the 101–113 block
	 * each number names one outcome and a single switch can branch on them.
	 */
	public static final int CODE_RESULT_UPDATE_QUESTION = 110;//textDialog返回，刷新题目
	public static final int CODE_RESULT_UPDATE_BANK = 111;//textDialog返回，刷新应用卡总数
	public static final int CODE_RESULT_ASSIGN_HOMEWORK = 112;//Adjunct返回，结束页面
	public static final int CODE_RESULT_UPDATE_QUESTION_CLOZE = 113;//完型填空题，刷新题目
	/**
	 * 作业类型
	 */
	public static final int DO_NORMAL_WORK = 1;
	/**
	 * Seven work modes numbered 1 to 7 with no repeats, so a mode can be tested with == or a
	 * switch without ambiguity.
	 */
	public static final int DO_ATTACHMENT_WORK = 2;
	public static final int ASSIGN_NORMAL_WORK = 3;
	public static final int ASSIGN_ATTACHMENT_WORK = 4;
	public static final int COMMIT_WORK = 5;
	public static final int CLASS_TESTING_TEA = 6;
	public static final int CLASS_TESTING_STU = 7;
	/**
	 * TAG
	 */
	public static final int TASK_CLASS_CANCEL = 21;
	public static final int TASK_CLASS_ASSIGN = 22;
	public static final int TASK_CLASS_VIEW = 23;
	/**
	 * dialog
	 */
	public final static int DIALOG_ATTACH_PUBLISH = 201;
	public final static int DIALOG_BANK_PUBLISH = 202;
	/**
	 * Activity
	 */
	public final static int ACTIVITY_BANK_QUESTION = 201;
	/**
	 * Reuses 201 and 202 from the DIALOG_* codes, so the number alone cannot tell an activity code
	 * from a dialog code; compare them only where the kind of code is already known.
	 */
	public final static int ACTIVITY_BANK_CHOOSE = 202;
	/**
	 * 编辑器返回类型
	 */
	public final static int DATA_ADD = 11;
	public final static int DATA_REMOVE = 12;
	public final static int DATA_EDIT = 13;
	/**
	 *附件列表发布附件 
	 */
	public final static int ENV_PUBLISH_ATTACH = 31;
	public final static int ENV_PUBLISH_BANK = 32;
	//图片类型
	public final static int LOCAL_FILE = 32;
	public final static int LOCAL_IMAGE = 33;
	/**
	 * BANK_FILE and LOCAL_FILE repeat 31 and 32 from ENV_PUBLISH_ATTACH and ENV_PUBLISH_BANK, so
	 * an image-type check and a publish-source check must not read the same variable.
	 */
	public final static int BANK_FILE = 31;
	/**
	 *布置图片作业编辑 
	 */
	public final static int REQUEST_CODE_IMAGE_LOCAL = 11;
	/**
	 * 11–13 repeat DATA_ADD, DATA_REMOVE and DATA_EDIT, so a handler that sees both editor results
	 * and these request codes needs another field to tell them apart.
	 */
	public final static int REQUEST_CODE_IMAGE_CAMERA = 12;
	public final static int REQUEST_CODE_CROP_IMAGE = 13;
	/**
	 * Every request code in this class is far below 65536, the upper bound FragmentActivity
	 * accepts for startActivityForResult.
	 */
	public final static int REQUEST_CODE_CROP_PHOTO = 36;
	/***
	 * 登录用
	 */
	public static final String PREFERENCE_KEY_USER_TYPE = "userType";
	//头像
	public static final String PREFERENCE_KEY_USER_IMG_PATH = "userImgPath";
	//年级id用来获取题目查看题目
	public static final String PREFERENCE_KEY_GRADE_ID = "gradeId";

	//提醒未批人发送信息优秀作业页面跳转相关的作业相关参数
	public final static String GOOD_WORK_PRAISELEVEL = "GOOD_WORK_PRAISELEVEL";
	public final static String GOOD_WORK_TESTID = "GOOD_WORK_TESTID";
	public static  String GOOD_WORK_QUESTLIBID = "GOOD_WORK_QUESTLIBID";
	public static final String GOOD_WORK_STATUS = "GOOD_WORK_STATUS";
	// 点赞的级别

	public final static String PRAISELEVEL = "praiselevel";

	/**
	 * 设置是否需要引导开关
	 * @param isOpen 是否开启
	 */
	public static void setGuideOpen(boolean isOpen){
		// Writes through Remember, so Remember.init, done in HomeWorkApplcation.onCreate, must
		// have run before this is called.
		Remember.putBoolean(PREFERENCE_KEY_IS_GUIDE_OPEN,isOpen);
	}
	/**
	 * 获取是否显示引导开关
	 * @return 是否开启
	 */
	public static boolean iSGuideOpen(){
		// Returns true when nothing has been stored yet, so the guide is on for a fresh install
		// until setGuideOpen(false) is called.
		return Remember.getBoolean(PREFERENCE_KEY_IS_GUIDE_OPEN,true);
	}
}
