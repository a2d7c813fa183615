/*
 * Holds the fully qualified operation names that the homework client sends to a central service.
 * Each value names a package, a business-center class and, after the last dot, the method to run.
 * The class has no methods or instance state; every field is a public static final String set from
 * a literal, so each is a compile-time constant that Java copies into calling classes. Changing a
 * value therefore needs those callers rebuilt. Several constants share the same string, so
 * different names can reach one remote operation.
 */
package com.talletia.homework.api;

/**
 * 调用总中心的API接口名称
 */
public class ApiConstants {
    /**
     * Student-side entry into the homework center. The teacher-side list on the next line calls a
     * different method, task__teacherPreClassList, so each role has its own operation.
     */
    public static final String API_GET_STUDENT_PRELIST = "com.talletia.space.homework.business.BusinessCenter4Homework.task__studentPreList";//学生端请求预习作业列表
    public static final String API_GET_TEACHER_PRELIST = "com.talletia.space.homework.business.BusinessCenter4Homework.task__teacherPreClassList";//老师端请求预习列表
    /**
     * The value resolves to query_isResearcher in the homework center. Callers get whatever that
     * method answers, whatever the wording of the trailing note.
     */
    public static final String API_CHECK_RESEACHER = "com.talletia.space.homework.business.BusinessCenter4Homework.query_isResearcher";//检查是否有群主权限
    public static final String API_UPDATEPWD = "com.talletia.edu.user.business.BusinessCenter4User.user__updatePwd";//修改密码
    /**
     * Lives in the user business center, not the homework center, alongside the password and
     * registration operations.
     */
    public static final String API_USERIDENTITY = "com.talletia.edu.user.business.BusinessCenter4User.proof__userIdentity";//老师登陆和注册页面用到的接口凭证
    /**
     * Has exactly the same string as API_GET_CLASS_LIST on the next line, so both constants call
     * all__getTeacherCurCourseList. Editing one without the other would split callers that now
     * share one operation.
     */
    public static final String API_GET_TEACHER_MY_COURSELIST = "com.talletia.edu.schooluser.external.business.BusinessCenter4School.all__getTeacherCurCourseList";//老师的课程
    public static final String API_GET_CLASS_LIST = "com.talletia.edu.schooluser.external.business.BusinessCenter4School.all__getTeacherCurCourseList";//老师的班级课程列表
    /**
     * The trailing 2 is part of the remote method name. Dropping it names a different method.
     */
    public static final String API_GET_SYNRESOURSE_LIST = "com.talletia.edu.schoolresource.external.business.BusinessCenter4Resource.all__getSynResourceList2";//查询同步资源(课程资源)+(课本资源)
    public static final String API_GET_TEXTBOOKLIST = "com.talletia.edu.schoolresource.external.business.BesinessCenter4Textbook.all__getTextbookList";//查询教科书列表
    /**
     * Unlike the two course-list constants above, this calls all__getTeacherClassList in the same
     * school center.
     */
    public static final String API_GET_TEACHER_CLASS_LIST = "com.talletia.edu.schooluser.external.business.BusinessCenter4School.all__getTeacherClassList";//老师的所有班级
    /**
     * The method segment uses a single underscore after task, while many neighbours use two. The
     * separator is part of the name, so each value must be kept as written.
     */
    public static final String API_GET_PREVIEW_NUM = "com.talletia.space.homework.business.BusinessCenter4Homework.task_getPreviewNum";//获取预习试卷发布人数
    /**
     * Note task_queryText here against task__getTextList in API_GET_MY_TEXTBOOKLIST. These are two
     * separate textbook operations in the same center.
     */
    public static final String API_GET_TEXT_LIST_BY_TERMYEAR = "com.talletia.space.homework.business.BusinessCenter4Homework.task_queryText";//根据学期和年级 接收不同的 gradeCode和termCode和dirCode获取改学年下的某一科目的教科书列表
    /**
     * One of three homework-creation keys, one per homework kind: this one calls
     * task__addInClassHomework, API_PUBISH_CLASS_TEST calls task__addPreClassHomework, and
     * API_ADD_HOMEWORK calls task__addHomework.
     */
    public static final String API_ADD_IN_CLASS_HOMEWORK = "com.talletia.space.homework.business.BusinessCenter4Homework.task__addInClassHomework";//添加堂练习
    /**
     * Its counterpart API_DELETE_TEST_CLASS calls task__deletetTestClass in the same homework
     * center.
     */
    public static final String API_ADD_TEST_CLASS = "com.talletia.space.homework.business.BusinessCenter4Homework.task__addTestClass";//老师提交该堂试卷，提交后，老师端的试卷会处于等待学生提交的状态
    /**
     * The method segment has no task or query prefix, unlike most homework-center entries.
     */
    public static final String API_QUERY_CURRENT_IN_CLASS_TEST = "com.talletia.space.homework.business.BusinessCenter4Homework.queryCurrentInClassTest";//查询当前的堂练习
    public static final String API_GET_EDU_TEST_ANALYSELIST = "com.talletia.exam.test.business.BusinessCenter4Test.stat__getEduTestAnalyseList";//使用 通用试卷ID 向服务器请求 试卷的分析统计
    /**
     * Routed to the paper center, like the other paper_ keys that reorder or remove questions, for
     * example SET_ALL_QUESTORDER_BY_QUESTIDS.
     */
    public static final String API_MOVE_QUESTION = "com.talletia.exam.paper.business.BusinessCenter4Paper.paper_getQuestMoveByQuestId";//将指定下标的题目移动到指定位置
    public static final String API_QUERY_QUESTION_LIST_DETAIL = "com.talletia.exam.question.business.BusinessCenter4Question.questionListDetail";//请求题目详情
    /**
     * The open__ prefix on the method segment is shared with a few other keys here, such as
     * API_EDUFORGETPASS and API_SEND_SUBMIT_MESSAGE.
     */
    public static final String API_GET_USER_INFO = "com.talletia.space.homework.business.BusinessCenter4Homework.open__getUserInfo";//获取用户信息
    /**
     * Calls task__getTaskById. This is a different operation from task__queryTaskById, which
     * QUERY_HOMEWORK_ANALYSIS_INFO and QUERY_FILE_HOMEWORK share.
     */
    public static final String API_GET_TASK_LIST = "com.talletia.space.homework.business.BusinessCenter4Homework.task__getTaskById";//查询作业
    /**
     * Both this key and API_PRAISE_SCORE_TOP3 carry a praise note, but they call different methods
     * in the test center: praiseSubmitTop3 here and praiseScoreTop3 there.
     */
    public static final String API_PRAISE_SUBMIT_TOP3 = "com.talletia.exam.test.business.BusinessCenter4Test.test__praiseSubmitTop3";//点赞
    public static final String API_PUBISH_CLASS_TEST = "com.talletia.space.homework.business.BusinessCenter4Homework.task__addPreClassHomework";    // 发布预习试卷
    /**
     * Calls task__getTextList in the homework center. API_GET_TEXTBOOKLIST instead calls the
     * school resource center.
     */
    public static final String API_GET_MY_TEXTBOOKLIST = "com.talletia.space.homework.business.BusinessCenter4Homework.task__getTextList";//查询该教用户的教科书结构
    public static final String API_QUERY_QUESTION_TYPE = "com.talletia.exam.question.business.BusinessCenter4Question.queryQuestionByType";//根据类型获取题目列表（老师端）--根据科目获取题库里的题目列表
    /**
     * Paired with API_QUERY_CATALOG_IN_CLASS. Both call the homework center and differ only in the
     * PreClass or InClass suffix of the method.
     */
    public static final String API_QUERY_CATALOG_PRE_CLASS = "com.talletia.space.homework.business.BusinessCenter4Homework.task_queryCatalogPreClass";//老师可以通过该接口获取课程下的所有预习试卷。目录为isExecute等于1（生效的）小节
    /**
     * This key is in BusinessCenter4Text under a package other than com.talletia.space or com.talletia.exam.
     * It is the only one here routed there.
     */
    public static final String API_QUERY_CATALOG_BY_TEXTID = "com.talletia.eduJyg.business.BusinessCenter4Text.open__queryCatalogByTextId";//根据教科书的 ID 查询教科书的目录的树形结构
    /**
     * In-class sibling of API_QUERY_CATALOG_PRE_CLASS above.
     */
    public static final String API_QUERY_CATALOG_IN_CLASS = "com.talletia.space.homework.business.BusinessCenter4Homework.task_queryCatalogInClass";//老师可以通过该接口获取课程下的所有堂练习试卷。目录为isExecute等于1（生效的）小节，堂批注
    /**
     * Uses the query_ prefix, like API_CHECK_RESEACHER and API_GET_CLASS_TEST_LIST.
     */
    public static final String API_QUERY_PRERESOURCE = "com.talletia.space.homework.business.BusinessCenter4Homework.query_preResource";//查询预习资源
    /**
     * Calls task_queryProInfo, again with a single underscore in the method segment.
     */
    public static final String API_QUERY_PRO_INFO = "com.talletia.space.homework.business.BusinessCenter4Homework.task_queryProInfo";//查询进度信息
    /**
     * Routed to BusinessCenter4XYGroup in the user center, not to the homework center.
     */
    public static final String API_SEARCH_CLASS = "com.talletia.edu.user.business.BusinessCenter4XYGroup.xyGroup__getRegionByClassNumber";// 根据班级号模糊搜索班级列表
    /**
     * Same string as QUERY_HOMEWORK_MARKED and QUERY_HOMEWORS_MARKED, so all three names call
     * task__query.
     */
    public static final String API_TASK_QUERY = "com.talletia.space.homework.business.BusinessCenter4Homework.task__query";    // 获取待批、已批作业列表
    /**
     * One of three student-reminder keys in BusinessCenter4MessageHomeworkSubmit. The others are
     * API_SEND_NOTIFY_TO_STUDENTS_PRECLASS, which calls task_addPreClassHomeworkNoticeStudents,
     * and API_REMINDER_HOMEWORK, which calls user__oneKeyNotice.
     */
    public static final String API_SEND_NOTIFY_TO_STUDENTS = "com.talletia.space.homework.business.BusinessCenter4MessageHomeworkSubmit.task_addHomeworkNoticeStudents";// 提醒学生提交预习作业
    /**
     * Goes the opposite way to the key above: it calls user_submitHomeworkNoticeTeacher in the
     * same message center.
     */
    public static final String API_SEND_NOTIFY_TO_TEACHER = "com.talletia.space.homework.business.BusinessCenter4MessageHomeworkSubmit.user_submitHomeworkNoticeTeacher";// 学生提交作业后通知老师
    /**
     * Calls task_queryMyWorkListByCatalogId. Its method name points to a catalog id as the lookup
     * key.
     */
    public static final String API_GET_STUDENT_ALLHOMEWORK_LIST = "com.talletia.space.homework.business.BusinessCenter4Homework.task_queryMyWorkListByCatalogId";//查询学生已布置/未交作业，
    // 批量添加题目
    public static final String API_ADD_QUESTION_LIBS = "com.talletia.exam.paper.business.BusinessCenter4Paper.paper_addQuestionLibs";
    // 根据通用试卷ID获取通用试卷的所有题目
    public static final String API_GET_QUESTIONS_LIST = "com.talletia.exam.paper.business.BusinessCenter4Paper.paper_getQuestionList";

    // 获取老师端以及学生端都适用的班级列表
    public static final String API_QUERY_CLASS_LIST = "com.talletia.space.homework.business.BusinessCenter4Homework.task__queryClassList";
    // 所有学生参与过的试卷的列表
    public static final String API_GET_CLASS_TEST_LIST = "com.talletia.space.homework.business.BusinessCenter4Homework.query_stuQuestionList";
    // 获取试卷的InfoId等一些数据(先调用此方法获取到InfoId,然后再请求下面的试卷详细信息,并且将通用试卷id也获取,方便之后的调用)
    public static final String API_GET_CLASS_TEST_INFO = "com.talletia.space.homework.business.BusinessCenter4Homework.task_getClassTest";
    // 查询学生答题情况
    public static final String API_QUERY_STU_TEST_STATUS = "com.talletia.space.homework.business.BusinessCenter4Homework.class_stuTestStatus";
    // 获取预习作业报告
    public static final String API_GET_STUDENT_VIEW_REPORT = "com.talletia.space.homework.business.BusinessCenter4Homework.submit_viewReport";
    // 点赞
    public static final String API_PRAISE_SCORE_TOP3 = "com.talletia.exam.test.business.BusinessCenter4Test.test__praiseScoreTop3";
    // 默认展示该学生最近做过的一套题目
    public static final String API_GET_TEST_BY_RECOMMAND = "com.talletia.exam.test.business.BusinessCenter4Test.test__getUserListByTestObjId";
    // 获取老师端学生报告页面的题目列表
    public static final String QUERY_AHOMEWORK_DETAIL = "com.talletia.space.homework.business.BusinessCenter4Homework.task__questionDetail";
    // 获取正确答案的接口
    public static final String QUERY_QUESTION_DETAIL = "com.talletia.exam.test.business.BusinessCenter4Test.open__getQuestionlibInLocal";
    // 获取预习,堂练习,课后作业查看习题列表(或者是试卷的报告的)
    public static final String QUERY_HOMEWORK_DETAIL = "com.talletia.space.homework.business.BusinessCenter4Homework.task__viewHomeworkR";
    public static final String QUERY_HOMEWORK_QUESTION_LIST = "om.zte.space.homework.business.BusinessCenter4Homework.task__viewHomeworkR";//获取预习,堂练习,课后作业查看习题列表（注意：课后作业只有按老师顺序的）
    // 获取预习，堂练习，课后查看习题列表知识点或老师弱项(老师端的预览报告页面)
    public static final String QUERY_HOMEWORK_DETAIL_BYTYPE = "com.talletia.space.homework.business.BusinessCenter4Homework.task__viewHomeworkRByType";
    // 查看练习详情
    public static final String QUERY__EXERCISES_DETAIL = "com.talletia.space.homework.business.BusinessCenter4Homework.task__viewExercise";
    // 按类型查看练习详情
    public static final String QUERY__EXERCISES_DETAIL_BYTYPE = "com.talletia.space.homework.business.BusinessCenter4Homework.task__viewExerciseByType";
    // 老师端进入题目作答详细信息页面的接口("预览报告"中的答题详情)
    public static final String QUERY_HOMEWORK_TOMARK_DETAIL = "com.talletia.space.homework.business.BusinessCenter4Task.queryStuQuestDetail";
    // 通过老师查询作业的接口来获取作业列表,传递 isRevised的值来获取 待批或者已批的作业列表
    public static final String QUERY_HOMEWORS_TOBEMARKING = "com.talletia.space.homework.business.BusinessCenter4Homework.user__queryHomeworkList";
    // 查看老师布置的所有试卷
    public static final String API_QUERY_ASSIGNED_QUESTION_LIST = "com.talletia.space.homework.business.BusinessCenter4Homework.query_teacherQuestionList";
    // 查看未批改的列表
    public static final String QUERY_STUDENTS_UNMARKED = "com.talletia.space.homework.business.BusinessCenter4Homework.task__noCorrectList";
    // 获取老师端预览报告的 "自动批改"总结页面
    public static final String QUERY_STUDENT_TOBEMARKED = "com.talletia.space.homework.business.BusinessCenter4Homework.task__getNotCorrectStudentInfo";
    // 查看布置了指定作业的所有班级的批改情况
    public static final String QUERY_CLASS_STUDENTS = "com.talletia.space.homework.business.BusinessCenter4Homework.task__taskStat";
    // 查看学生作业是否提交
    public static final String QUERY_STUDENT_HOMEWORK_IS_SUBMIT = "com.talletia.space.homework.business.BusinessCenter4Homework.task__viewReport";
    // 查看学生作业报告
    public static final String QUERY_STUDENT_VIEW_REPORT = "com.talletia.space.homework.business.BusinessCenter4Homework.task__viewReport";
    // 查看作业布置信息
    public static final String QUERY_AHOMEWORK_REPORT = "com.talletia.space.homework.business.BusinessCenter4Homework.task__getCorrectInfo";
    /**
     * Grading results go to two different centers. This key calls task__correctHomework in the
     * homework center, while SUBMIT_MARK_RESULT calls test__updateDetailTest in the exam test
     * center.
     */
    public static final String SUBMIT_ADJUNCT_MARK_RESULT = "com.talletia.space.homework.business.BusinessCenter4Homework.task__correctHomework";
    /**
     * The paper-form path of grading, described in the previous comment.
     */
    public static final String SUBMIT_MARK_RESULT = "com.talletia.exam.test.business.BusinessCenter4Test.test__updateDetailTest";//提交课后作业结果（试卷形式）
    /**
     * Calls all__getResourceById in the school resource center, next to API_GET_SYNRESOURSE_LIST.
     */
    public static final String QUERY_ALLRESOURCE_BYID = "com.talletia.edu.schoolresource.external.business.BusinessCenter4Resource.all__getResourceById";//所有人查询资源详细信息
    // 老师端提醒学生提交作业，推送消息；
    public static final String API_SEND_NOTIFY_TO_STUDENTS_PRECLASS = "com.talletia.space.homework.business.BusinessCenter4MessageHomeworkSubmit.task_addPreClassHomeworkNoticeStudents";
    /**
     * The value calls user_forceToSubmitExercise in the message center. Stopping a class test is
     * thus sent as a forced submission of the exercise.
     */
    public static final String API_STOP_CLASS_TEST = "com.talletia.space.homework.business.BusinessCenter4MessageHomeworkSubmit.user_forceToSubmitExercise";
    /**
     * Calls task__addHomework. It is separate from the pre-class and in-class creation keys,
     * API_PUBISH_CLASS_TEST and API_ADD_IN_CLASS_HOMEWORK.
     */
    public static final String API_ADD_HOMEWORK = "com.talletia.space.homework.business.BusinessCenter4Homework.task__addHomework";//发布试卷
    //注册
    public static final String API_REGISTER = "com.talletia.edu.user.business.BusinessCenter4User.user__register";
    //登陆
    public static final String API_LOGIN = "taltetec.proxy.user.Login";

    /**
     * Calls open__eduForgetPass in the user center. Password change goes through user__updatePwd
     * under API_UPDATEPWD instead.
     */
    public static final String API_EDUFORGETPASS = "com.talletia.edu.user.business.BusinessCenter4User.open__eduForgetPass"; // 学习云中心忘记密码接口
    /**
     * Routed to the question center. It looks up several questions by id in one call.
     */
    public static final String API_GETQESTIONLIBLISTBYID = "com.talletia.exam.question.business.BusinessCenter4Question.qu__getQestionLibListById"; // 根据题目ID查询多个题目的信息-学习云
    /**
     * Question removal from a paper happens in the paper center. Deleting questions themselves
     * goes through API_DEL_QUESTION_LIST in the question center.
     */
    public static final String API_DEL_PAPERID_QUESTSID = "com.talletia.exam.paper.business.BusinessCenter4Paper.paper_deletePaperIdQuestsId"; // 将老师的预习单元作业或者隐藏作业中已选的习题移除

    /**
     * This key and the next call BusinessCenter4TextAuxiliary in the question center, with the
     * aux__ prefix.
     */
    public static final String API_GET_AUXILIARY_BY_TEXT = "com.talletia.exam.question.business.BusinessCenter4TextAuxiliary.aux__getAuxiliaryByText";// 根据教辅ID查询关联关系-学习云
    /**
     * Has the same method stem as API_GET_QUEST_PAGINATION on the next line, but a different class
     * and package. The two keys call separate operations.
     */
    public static final String API_GET_QUESTPAGINATION_BY_CONDITION = "com.talletia.exam.question.business.BusinessCenter4TextAuxiliary.aux__getQuestPaginationByCondition";// 根据条件查询已关联关系的题目
    /**
     * Calls the paper center's paper_getQuestPaginationByCondition, not the auxiliary one above.
     */
    public static final String API_GET_QUEST_PAGINATION = "com.talletia.exam.paper.business.BusinessCenter4Paper.paper_getQuestPaginationByCondition";// 根据知识点筛选已关联的题目，获取已选题目列表、搜索教辅题目、老师的题目
    /**
     * The one-click reminder, user__oneKeyNotice, sits in the same message center as the other
     * reminder keys.
     */
    public static final String API_REMINDER_HOMEWORK = "com.talletia.space.homework.business.BusinessCenter4MessageHomeworkSubmit.user__oneKeyNotice";// 老师端一键提醒学生
    /**
     * Calls BusinessCenter4HomeworkExtend, the extended homework center also used by the
     * layered-exercise and weekly-test keys.
     */
    public static final String QUERY_KNOWLEDGE_OF_WORK_LIST = "com.talletia.space.homework.business.BusinessCenter4HomeworkExtend.task__statHomeworkByKnowlege";// 根据班级课程、知识点获取题目信息列表
    /**
     * Its value equals API_REGISTER's user__register. Joining a class by class number and
     * registering reach one operation; any difference lies in the request each caller builds.
     */
    public static final String API_JOIN_CLASS = "com.talletia.edu.user.business.BusinessCenter4User.user__register";// 根据班级号注册获取教学信息
    /**
     * Calls the basedata site-management center with the open__ prefix.
     */
    public static final String QUERY_SITE_URL_LIST = "com.talletia.edu.basedata.external.business.BusinessCenter4SiteManage.open__querySiteForIwork"; // 根据地域层级，从平台库里查询站点

    // 根据通用试卷ID获取临时试卷试卷ID
    public static final String API_CREATE_TEMP_PAPER = "com.talletia.exam.paper.business.BusinessCenter4Paper.paper_createTempPaper";
    /**
     * Deletes questions through the question center. Contrast API_DEL_PAPERID_QUESTSID, which only
     * removes questions from a paper.
     */
    public static final String API_DEL_QUESTION_LIST = "com.talletia.exam.question.business.BusinessCenter4Question.delQuestionList"; // 删除题目
    /**
     * Works with API_SEND_SAME_EXERCISE_MESSAGE: this key calls paper__sameExercise in the paper
     * center, and that one calls user__sendSameExerciseMessage in the message center.
     */
    public static final String API_SAME_EXERCISE = "com.talletia.exam.paper.business.BusinessCenter4Paper.paper__sameExercise";// 再做一套
    /**
     * Calls paper__savePaper in the paper center.
     */
    public static final String API_SAVA_PAPER = "com.talletia.exam.paper.business.BusinessCenter4Paper.paper__savePaper"; // 保存的相关操作
    /**
     * One of four collect-bag keys in the paper center, together with add, query and
     * delete-collected-quests.
     */
    public static final String API_UPDATE_COLLECT_BAG = "com.talletia.exam.paper.business.BusinessCenter4Paper.paper_updateCollectBag"; // 修改老师自己的收藏夹名
    /**
     * Removal counterpart of API_ADD_TEST_CLASS in the homework center.
     */
    public static final String API_DELETE_TEST_CLASS = "com.talletia.space.homework.business.BusinessCenter4Homework.task__deletetTestClass";//删除该堂试卷
    /**
     * Creates a bag. API_QUERY_COLLECT_BAG lists bags and API_UPDATE_COLLECT_BAG renames them.
     */
    public static final String API_ADD_COLLECT_BAG = "com.talletia.exam.paper.business.BusinessCenter4Paper.paper_addCollectBag";//添加老师自己的收藏夹
    /**
     * Removes questions from a bag. Adding them goes through paper__addQuestLibToCollect.
     */
    public static final String API_DELETE_COLLECTED_QUESTS = "com.talletia.exam.paper.business.BusinessCenter4Paper.paper__deleteCollectedQuests"; // 将该收藏从收藏夹删除
    public static final String API_QUERY_COLLECT_BAG = "com.talletia.exam.paper.business.BusinessCenter4Paper.paper_queryCollectBag"; // 根据老师ID获取题目收藏夹列表
    /**
     * Same string as API_SAVE_HOMEWORK, so both names call task__saveHomework.
     */
    public static final String API_STUDENT_SUBMIT_HOMEWORK_ANSWER = "com.talletia.space.homework.business.BusinessCenter4Homework.task__saveHomework";
    /**
     * Calls task__addAttachmentHomework. Attachment homework is read back through
     * QUERY_FILE_HOMEWORK.
     */
    public static final String API_ADD_ATTACHMENT_HOMEWORK = "com.talletia.space.homework.business.BusinessCenter4Homework.task__addAttachmentHomework";
    /**
     * The Extend2 suffix is part of the method name in the question center.
     */
    public static final String API_ADD_OR_UPDATE_QUESTION = "com.talletia.exam.question.business.BusinessCenter4Question.qu__addOrUpdateQuestionsExtend2";//"老师"作业里：创建作业 --> 批量创建题目
    /**
     * Calls task__toExercise. Per the note, one operation serves preview, answering and report
     * views.
     */
    public static final String API_GET_EXERCISE_BY_ID = "com.talletia.space.homework.business.BusinessCenter4Homework.task__toExercise";//学生查看预习作业详情或者开始做作业查看作业详情或者作业报告查看作业详情
    /**
     * Has the same value as API_ADD_QUESTLIB_TO_COLLECT further down. Both names call
     * paper__addQuestLibToCollect.
     */
    public static final String API_COLLECTIONG = "com.talletia.exam.paper.business.BusinessCenter4Paper.paper__addQuestLibToCollect";//添加题目到收藏夹
    /**
     * Message-center call with the open__ prefix. It is separate from task__saveHomework, which
     * stores the answers.
     */
    public static final String API_SEND_SUBMIT_MESSAGE = "com.talletia.space.homework.business.BusinessCenter4MessageHomeworkSubmit.open__sendSubmitMessage";//点击提交作业按钮发送异步消息
    /**
     * Submitted work uses task__submitWork with two underscores. Pending work on the next line
     * uses task_unSubmitWork with one.
     */
    public static final String API_GET_STUDENT_SUBMIT_WROK_LIST = "com.talletia.space.homework.business.BusinessCenter4Homework.task__submitWork";//已提交的作业的接口
    public static final String API_GET_STUDENT_PENDING_WROK_LIST = "com.talletia.space.homework.business.BusinessCenter4Homework.task_unSubmitWork";//请求学生待交作业的接口
    /**
     * Calls task__getTermAndCourse. GET_STU_SUBJECT_LIST calls map__querySubjectListByStage
     * instead.
     */
    public static final String API_GET_STUDENT_SUBJECT_LIST = "com.talletia.space.homework.business.BusinessCenter4Homework.task__getTermAndCourse";//学生端获取科目列表
    public static final String API_SAVE_HOMEWORK = "com.talletia.space.homework.business.BusinessCenter4Homework.task__saveHomework";
    /**
     * Calls the EduKnowledge class in the question center.
     */
    public static final String API_QUERY_KNOWLEDGELIST = "com.talletia.exam.question.business.BusinessCenter4EduKnowledge.open__queryKnowledgeList";//根据知识点名称模糊查询
    /**
     * Calls paper_queryQuestsByTypeNums in the paper center.
     */
    public static final String API_QUERY_QUESTS_NUMS = "com.talletia.exam.paper.business.BusinessCenter4Paper.paper_queryQuestsByTypeNums";
    /**
     * Deletes by task id, matching the id lookup under API_GET_TASK_LIST.
     */
    public static final String API_DELETE_TASK = "com.talletia.space.homework.business.BusinessCenter4Homework.task__deleteTaskById";//删除指定作业
    /**
     * Another message-center call in BusinessCenter4MessageHomeworkSubmit, using the user__
     * prefix.
     */
    public static final String API_SEND_REDO_WRONG_QUESTION = "com.talletia.space.homework.business.BusinessCenter4MessageHomeworkSubmit.user__sendRedoWrongQuestMessage";//发送重做错题消息
    public static final String API_SEND_SAME_EXERCISE_MESSAGE = "com.talletia.space.homework.business.BusinessCenter4MessageHomeworkSubmit.user__sendSameExerciseMessage";//再做一套发送异步消息
    /**
     * Calls BusinessCenter4UserSchool in the user center.
     */
    public static final String API_QUERY_SCHOOLINFO = "com.talletia.edu.user.business.BusinessCenter4UserSchool.query_schoolInfo";
    /**
     * This key and the next call BusinessCenter4Task, a class separate from
     * BusinessCenter4Homework, as does QUERY_HOMEWORK_TOMARK_DETAIL.
     */
    public static final String QUERY_HOMEWORKS_TOMARK = "com.talletia.space.homework.business.BusinessCenter4Task.queryQuestsList";//获得未批改作业题
    /**
     * Reads unmarked student answers from the same task center as the line above.
     */
    public static final String QUERY_HOMEWORKS_STUDENT_ANSWER = "com.talletia.space.homework.business.BusinessCenter4Task.queryUncorrectQuest";//获得学生未批改的作答
    /**
     * Shares task__query with API_TASK_QUERY and the next constant.
     */
    public static final String QUERY_HOMEWORK_MARKED = "com.talletia.space.homework.business.BusinessCenter4Homework.task__query";//获得已批改作业
    public static final String QUERY_HOMEWORS_MARKED = "com.talletia.space.homework.business.BusinessCenter4Homework.task__query";//获得已批改作业列表
    /**
     * Reporting a question error goes to the paper center, not the question center.
     */
    public static final String API_REPORT_QUESTION_ERROR = "com.talletia.exam.paper.business.BusinessCenter4Paper.paper__reportQuestError";//点击题目错误
    /**
     * Same string as QUERY_FILE_HOMEWORK on the next line. Both call task__queryTaskById.
     */
    public static final String QUERY_HOMEWORK_ANALYSIS_INFO = "com.talletia.space.homework.business.BusinessCenter4Homework.task__queryTaskById";// 班级（知识点）数据
    public static final String QUERY_FILE_HOMEWORK = "com.talletia.space.homework.business.BusinessCenter4Homework.task__queryTaskById";// 查询附件作业
    /**
     * Per-question statistics use task__statQuestionById. Knowledge-point statistics use
     * task__statHomeworkByKnowlege in the extended center.
     */
    public static final String QUERY_QUESTION_ANALYSE_DETAIL = "com.talletia.space.homework.business.BusinessCenter4Homework.task__statQuestionById";//获取作业某一道题数据
    /**
     * Calls task__saveExerciseTestDetail. It is separate from task__saveHomework, which stores
     * homework answers.
     */
    public static final String API_SAVE_EXERCISE_TEST_DETAIL = "com.talletia.space.homework.business.BusinessCenter4Homework.task__saveExerciseTestDetail";//保存练习结果
    /**
     * The only key here that calls BusinessCenter4Review.
     */
    public static final String QUERY_REVIEW_LIST = "com.talletia.space.homework.business.BusinessCenter4Review.task__queryHomeworkReviewListByStudentId";//根据学生ID查询作业评论列表


    //堂练习点赞接口
    public static final String PRAISE_TO_CLASS = "com.talletia.space.homework.business.BusinessCenter4MessageHomeworkSubmit.user__setPraiseQuestAnswerMessage";

    // 学生端分层练习相关的
    // 1.查询分层练习
    public static final String OPEN__QUERYLAYERINGEXERCISES = "com.talletia.space.homework.business.BusinessCenter4HomeworkExtend.task__querylayeringExercises";
    // 2.发布分层练习
    public static final String OPEN__RELEASELAYERINGEXERCISES = "com.talletia.space.homework.business.BusinessCenter4Homework.task__releaseLayeringExercises";
    // 3.查询年级学期
    public static final String API__GETCOURSEINFOBYTEACHERID = "com.talletia.space.homework.business.BusinessCenter4HomeworkExtend.task__getCourseInfoByTeacherId";
    // 4.查询分层练习报告
    public static final String REPORT__QUERYLAYERINGEXERCISESREPORT = "com.talletia.space.homework.business.BusinessCenter4Manage.report__querylayeringExercisesReport";

    // 排序
    public static final String SET_ALL_QUESTORDER_BY_QUESTIDS = "com.talletia.exam.paper.business.BusinessCenter4Paper.paper_setAllQuestOrderByQuestIds";
    // 题目收藏夹批量加入题目
    public static final String API_ADD_QUESTLIB_TO_COLLECT = "com.talletia.exam.paper.business.BusinessCenter4Paper.paper__addQuestLibToCollect";
    // 根据题目ID获取题目顺序目录
    public static final String GET_QESTIONLIB_ORDER = "com.talletia.exam.paper.business.BusinessCenter4Paper.paper__getQestionLibOrder";
    // 拍搜接口
    public static final String QU__GETTENRANDOMQUESTION = "com.talletia.exam.question.business.BusinessCenter4Question.qu__getTenRandomQuestion";
    // 是否为点赞前三
    public static final String IS_PRAISE_TOP = "com.talletia.exam.test.business.BusinessCenter4Test.test__isPraiseTop3";

    // 以下是课后作业相关的接口
    // 1.学生端--获取教材ID
    public static final String GET_STU_SUBJECT_LIST = "com.talletia.space.homework.business.BusinessCenter4Homework.map__querySubjectListByStage";
    // 2.学生--某科目的所有周测结构列表
    public static final String GET_STU_WEEKTEST_LIST = "com.talletia.space.homework.business.BusinessCenter4HomeworkExtend.task__getStuHomeWorkList";
    // 3.老师--某科目的所有周测结构列表
    public static final String GET_WEEKTEST_LIST = "com.talletia.space.homework.business.BusinessCenter4HomeworkExtend.task__getHomeWorkList";
    // 4.某科目的周测作业数(总的作业数和提交的作业数)--老师
    public static final String QUERY_TEA_WEEKTEST_COUNT = "com.talletia.space.homework.business.BusinessCenter4Homework.task_teachertHomeworkNum";
    // 某科目的周测作业数--学生
    public static final String QUERY_STU_WEEKTEST_COUNT = "com.talletia.space.homework.business.BusinessCenter4Homework.task_studentHomeworkNum";
    // 5.周测--老师--查看该班级作答列表
    public static final String QUERY_TESTDETAIL_STU_LIST = "com.talletia.exam.test.business.BusinessCenter4Test.test__getTestDetailList";



}
