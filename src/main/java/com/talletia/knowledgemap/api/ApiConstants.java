/*
 * Holds string constants that each name one remote service method, covering knowledge-map rates
 * and points, login, teacher courses, messages, synchronous resources, exercises, wrong questions
 * and test analysis. Request code picks the constant for the operation it wants instead of
 * spelling the method name inline.
 */
package com.talletia.knowledgemap.api;

/**
 * Every member is a public static final String set from a literal, so each is a compile-time
 * constant that Java copies into the classes using it; after changing a value, those classes must
 * be recompiled too.
 */
public class ApiConstants {
	public static final String API_GET_CLASS_STUDENT_QUERY_MYKNOWLEDGE_DETAIL_LIST = "com.talletia.space.homework.business.BusinessCenter4KnowlegeMap.map_queryMyKnowledgeDetail";   //学生的班级得分率列表接口
	public static final String API_GET_CLASS_GET_ALL_RATES = "com.talletia.space.homework.business.BusinessCenter4KnowlegeMap.map__getClassAllRates";//班级得分率接口
	public static final String API_GET_CLASS_POINT_INFO = "com.talletia.space.homework.business.BusinessCenter4KnowlegeMap.map__queryPointInfo";// 知识点信息列表
	public static final String API_GET_CLASS_KNOWLEDGE_DETAIL = "com.talletia.space.homework.business.BusinessCenter4KnowlegeMap.map_teacherKnowledgeDetail";// 班级知识点列表
	public static final String API_GET_CLASS_KNOWLEDGE_DETAIL_DETAIL = "com.talletia.space.homework.business.BusinessCenter4KnowlegeMap.user__queryKnowledgeById";// 班级某个知识点详情
	/**
	 * API_LOGIN is the only value here that does not end in a BusinessCenter4 class followed by a
	 * method name, so it follows a different naming scheme from the others.
	 */
	public static final String API_LOGIN = "taltetec.proxy.user.Login";
	public static final String API_GET_TEACHER_COURLIST = "com.talletia.edu.schooluser.external.business.BusinessCenter4School.all__getTeacherCurCourseList";
	public static final String API_SEND_MESSAGE = "com.talletia.edu.notice.business.BusinessCenter4Message.msg__sendMessageMap";
	public static final String API_GET_SELF_CLASS_GRADE_ALL_RATES = "com.talletia.space.homework.business.BusinessCenter4KnowlegeMap.map_stuAllAverageRate";
	public static final String API_GET_CLASS_STUDENT_SUBJECTLIST = "com.talletia.space.homework.business.BusinessCenter4Homework.map__querySubjectListByStage";
	public static final String API_GET_USER_INFO = "com.talletia.space.homework.business.BusinessCenter4Homework.open__getUserInfo";
	/**
	 * This holds exactly the same string as QUERY_SYN_RESOURCES below, so both constants name one
	 * remote method; editing only one of them makes the two drift apart.
	 */
	public static final String API_GET_SYN_RESOURCE_LIST = "com.talletia.edu.schoolresource.external.business.BusinessCenter4Resource.all__getSynResourceList";
	public static final String API_READ_RESOURCE_SUBMIT =  "com.talletia.edu.schoolresource.external.business.BusinessCenter4Resource.all__readResource";
	public static final String QUERY_EXERCISES_BY_KNOWLEDGE = "com.talletia.space.homework.business.BusinessCenter4KnowlegeMap.map__MySelfExercise";
	public static final String ELIMINATE_WRONG_QUESTION = "com.talletia.space.homework.business.BusinessCenter4Homework.task__showMyWrong";
	public static final String QUERY_SYN_RESOURCES = "com.talletia.edu.schoolresource.external.business.BusinessCenter4Resource.all__getSynResourceList";
	public static final String API_GET_EDU_TEST_ANALYSELIST = "com.talletia.exam.test.business.BusinessCenter4Test.stat__getEduTestAnalyseList";
	/**
	 * The two message constants target the same message business center as API_SEND_MESSAGE,
	 * differing only in the method name after the last dot.
	 */
	public static final String API_MSG_UPDATE_STATUS = "com.talletia.edu.notice.business.BusinessCenter4Message.msg__updateStatus";
	public static final String API_MSG_QUERY_MESSAGE = "com.talletia.edu.notice.business.BusinessCenter4Message.msg__queryMessage";
}
