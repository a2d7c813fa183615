/*
 * Holds the service identifier strings, one public constant per remote operation: a login name, a
 * group of homework wrong-question operations and a school-resource operation. Each homework and
 * resource value is a business-center class path followed by a double underscore and an operation
 * name, so callers choose the operation only by which constant they pass.
 */
package com.talletia.wqbook.api;

public class ApiConstants {
	
	/**
	 * The only constant here outside the homework and school-resource groups, and the only one
	 * without the double-underscore operation suffix.
	 */
	public  static final String API_LOGIN="taltetec.proxy.user.Login";
	
	
	
	
	/**
	 * 教育+web 服务系列接口服务号
	 */
	public static final String ELIMINATE_WRONG_QUESTION="com.talletia.space.homework.business.BusinessCenter4Homework.task__showMyWrong";
	/**
	 * Shares the class path of the constant above and differs only in the operation after the
	 * double underscore.
	 */
	public static final String SHOW_MY_WRONG_BY_TEST_ID="com.talletia.space.homework.business.BusinessCenter4Homework.task__showMyWrongByTestId";
	public static final String DELETE_WRONG_QUESTION="com.talletia.space.homework.business.BusinessCenter4Homework.task__deleteMyWrong";
	/**
	 * Uses the extended business-center class path rather than the base one, as
	 * QUERY_EXERCISE_REPORT does.
	 */
	public static final String QUERY_QUS_KNOWLEDGES="com.talletia.space.homework.business.BusinessCenter4HomeworkExtend.task__getWrongListByKnowledge";
	public static final String QUERY_SUBJECTS="com.talletia.space.homework.business.BusinessCenter4Homework.task__getWrongList";
	public static final String QUERY_SUBJECT_QUESTIONS="com.talletia.space.homework.business.BusinessCenter4Homework.task__viewMyWrong";
	public static final String QUERY_EXERCISE_REPORT="com.talletia.space.homework.business.BusinessCenter4HomeworkExtend.user__exerciseReport";
	public static final String QUERY_QUS_DETAIL="com.talletia.space.homework.business.BusinessCenter4Homework.task__questionDetail";
	public static final String QUERY_WRONG_EXERCISES="com.talletia.space.homework.business.BusinessCenter4Homework.task__viewExercise";
	public static final String QUERY_SYNC_EXERCISES="com.talletia.space.homework.business.BusinessCenter4Homework.task__sameExercise";
	public static final String SUBMIT_EXERCISES_ANSWER="com.talletia.space.homework.business.BusinessCenter4Homework.task__saveExercise";
	public static final String SUBMIT_QUESTION_ANSWER="com.talletia.space.homework.business.BusinessCenter4Homework.task__subMitMyWrong";
	/**
	 * Holds exactly the same string as GET_SYN_RESOURCE_LIST, so either name selects the same
	 * resource service.
	 */
	public static final String QUERY_SYN_RESOURCES="com.talletia.edu.schoolresource.external.business.BusinessCenter4Resource.all__getSynResourceList";
	
	
	/**
	 *学校知识库服务系列服务号
	 */
	public static final String GET_SYN_RESOURCE_LIST="com.talletia.edu.schoolresource.external.business.BusinessCenter4Resource.all__getSynResourceList";
}
