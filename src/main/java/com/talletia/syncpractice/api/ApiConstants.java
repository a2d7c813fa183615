/*
 * Collects the remote method identifiers used by the practice features as public static final
 * strings, one per query or submit action. Most values are a dotted service class path whose last
 * segment joins a method name to a prefix with a double underscore, such as
 * BusinessCenter4Homework.task__viewExercise. The login entry and QUERY_RESOURCE_LIST do not
 * follow that form. QUERY_RESOURCE_LIST and GET_SYN_RESOURCE_LIST both end in getSynResourceList
 * but name different service classes, so they reach different remote methods. Many entries share
 * the BusinessCenter4Homework class, which shows how many features depend on that one service. A
 * value changed here changes the remote method reached through that constant.
 */
package com.talletia.syncpractice.api;

/**
 * 同步练习相关接口的定义
 * Apis for SyncPractice.
 */
public class ApiConstants {

    //1.登录
    public static final String API_LOGIN = "taltetec.proxy.user.Login";

    //1.1答题结果
    public static final String QUERY__EXERCISES_RESULT = "com.talletia.space.homework.business.BusinessCenter4Homework.task__viewExercise";

    //2.获取试题列表
    public static final String QUERY_EXERCISES_BY_KNOWLEDGE = "com.talletia.space.homework.business.BusinessCenter4KnowlegeMap.map__MySelfExercise";

    //3.提交同步练习单题结果
    public static final String SUBMIT_QUESTION_ANSWER = "com.talletia.space.homework.business.BusinessCenter4Homework.task__subMitMyWrong";

    //4.提交同步练习试题结果
    public static final String SUBMIT_EXERCISES_ANSWER = "com.talletia.space.homework.business.BusinessCenter4Homework.task__saveExercise";

    //5.查询单题详情
    public static final String QUERY_QUS_DETAIL = "com.talletia.space.homework.business.BusinessCenter4Homework.task__questionDetail";

    //6.智能推荐试题
    public static final String TO_EXERCISE = "com.talletia.space.homework.business.BusinessCenter4Homework.task__toExercise";

    /**
     * Holds exactly the same string as TO_EXERCISE, so both constants reach the same
     * task__toExercise method; editing one leaves the other unchanged.
     */
    public static final String QUERY_SYNC_EXERCISES = "com.talletia.space.homework.business.BusinessCenter4Homework.task__toExercise";

    //7.智能出题
    public static final String QUERY_EXERCISESQUESTION_LIB = "com.talletia.space.homework.business.BusinessCenter4Homework.task__queryExercisesQuestionLib";

    //8.查询我的错题
    public static final String QUERY_SUBJECT_QUESTIONS = "com.talletia.space.homework.business.BusinessCenter4Homework.task__viewMyWrong";

    //9.我要巩固查询同步资源列表
    public static final String QUERY_RESOURCE_LIST = "com.talletia.space.homework.business.BusinessCenter4Homework.task_getSynResourceList";

    //10.查询学科科目列表
    public static final String QUERY_SUBJECTS = "com.talletia.space.homework.business.BusinessCenter4Homework.task__getSubject2";

    //同步练习报告
    public static final String QUERY_EXERCISE_REPORT = "com.talletia.space.homework.business.BusinessCenter4HomeworkExtend.user__exerciseReport";

    //查询我的错题知识点汇总
    public static final String QUERY_QUS_KNOWLEDGES = "com.talletia.space.homework.business.BusinessCenter4HomeworkExtend.task__getWrongListByKnowledge";

    //今日知识点
    public static final String GET_TEXT_LIST = "com.talletia.space.homework.business.BusinessCenter4Homework.task__getTextList";
    //同步章节
    public static final String GET_SYN_RESOURCE_LIST = "com.talletia.edu.schoolresource.external.business.BusinessCenter4Resource.all__getSynResourceList";

    //我的习题分层接口
    public static final String QUERY_MY_EXERCISE = "com.talletia.exam.test.business.BusinessCenter4Exercise.user__queryMyExercise";

    //分层-获取目录树
    public static final String QUERY_CATALOG_BY_ID = "com.talletia.eduJyg.business.BusinessCenter4Text.open__queryCatalogByTextId";

    /**
     * Uses the same BusinessCenter4Exercise service class as QUERY_MY_EXERCISE above, but names
     * the user__myCatalogSt method instead of user__queryMyExercise.
     */
    public static final String MY_CATA_LOGST = "com.talletia.exam.test.business.BusinessCenter4Exercise.user__myCatalogSt";

    //按学段查询学科列表
    public static final String QUERY_SUBJECT_LIST_BY_STAGE = "com.talletia.space.homework.business.BusinessCenter4Homework.map__querySubjectListByStage";
}
