package com.talletia.wqbook;

/**
 * Defines string identifiers for pages and for events on them, grouped by feature. The groups
 * cover home-page switching, sync practice, stage exams, homework, the wrong-question book, the
 * mastery report, login, messages, score analysis and the user center. PAGE_ constants hold
 * lowercase page names; PAGE_EXEC_DETAIL is shared by two screens, as its own comment says. ID_
 * constants hold event ids whose text equals the constant name, except ID_WORK_OQ_LAST_NEXT. No
 * logic lives here: the values are plain strings, so two entries must differ in text to be counted
 * separately.
 */
public class UmengStuConstants {
    /** 首页 */
    public static final String PAGE_HOMEPAGE = "homepage";

    /** 首页切换-用户中心 */
    public static final String ID_STHP_USER = "ID_STHP_USER";
    /** 首页切换-同步练习 */
    public static final String ID_STHP_EXCE = "ID_STHP_EXCE";
    /** 首页切换-阶段考试 */
    public static final String ID_STHP_CHECK = "ID_STHP_CHECK";
    /** 首页切换-课外作业 */
    public static final String ID_STHP_WORK = "ID_STHP_WORK";
    /** 首页切换-错题本 */
    public static final String ID_STHP_ERR = "ID_STHP_ERR";
    /** 首页切换-成绩分析 */
    public static final String ID_STHP_SCORE = "ID_STHP_SCORE";
    /** 首页切换-知识图谱 */
    public static final String ID_STHP_K_MAP = "ID_STHP_K_MAP";
    /** 首页切换-消息 */
    public static final String ID_STHP_MSG = "ID_STHP_MSG";
    /** 首页切换-注销 */
    public static final String ID_LOGIN_OUT = "ID_LOGIN_OUT";
    /** 首页切换-设置 */
    public static final String ID_SETTING = "ID_SETTING";
    /** 首页切换-实时交互 */
    public static final String ID_STHP_LIVE = "ID_STHP_LIVE";

    // 同步练习
    /** 首页-同步练习页面 */
    public static final String PAGE_SYNC_EXEC = "sync_exec";
    /** 首页-同步练习-看一看页面 */
    public static final String PAGE_SYNC_EXEC_VIEW = "sync_exec_view";
    /** 首页-同步练习-看一看页面-做一做页面 */
    public static final String PAGE_SYNC_EXEC_SUBMIT = "sync_exec_submit";
    /** 首页-同步练习-看一看页面-近期练习 */
    public static final String PAGE_SYNC_EXEC_RECENT = "sync_exec_recent";
    // 首页-同步练习-近期练习-查看答案页面
    public static final String PAGE_SYNC_EXEC_ANSWER = "sync_exec_answer";
    // 看一看
    public static final String ID_EXCE_VIEW = "ID_EXCE_VIEW";
    // 看一看-返回/切换
    public static final String ID_EXCE_VIEW_LAST_NEXT = "ID_EXCE_VIEW_LAST_NEXT";
    // 做一做-答题卡
    public static final String ID_EXCE_DO_PANAL = "ID_EXCE_DO_PANAL";
    // 做一做-提交
    public static final String ID_EXCE_DO_SUBMIT = "ID_EXCE_DO_SUBMIT";
    // 做一做-返回
    public static final String ID_EXCE_DO_BACK = "ID_EXCE_DO_BACK";
    // 做一做-切换
    public static final String ID_EXCE_DO_SUBCAL = "ID_EXCE_DO_SUBCAL";
    // 做一做-重新做一做
    public static final String ID_EXCE_DO = "ID_EXCE_DO";
    // 做一做-返回查看答案
    public static final String ID_EXCE_DO_SUBMITOK = "ID_EXCE_DO_SUBMITOK";
    // 近期练习-列表
    public static final String ID_EXCE_RECENT = "ID_EXCE_RECENT";
    // 近期练习-答案
    public static final String ID_EXCE_RECENT_ITEM = "ID_EXCE_RECENT_ITEM";

    // 阶段目录列表
    public static final String ID_EXCE_CATALOG = "ID_EXCE_CATALOG";
    // 做一做-小题列表
    public static final String ID_EXCE_DO_SUBIDX = "ID_EXCE_DO_SUBIDX";

    // 阶段考试
    /** 首页-阶段考试 */
    public static final String PAGE_POSITION = "position";

    // 阶段考试-阶段列表
    public static final String ID_STCHECK_ITEM = "ID_STCHECK_ITEM";
    // 阶段考试-切换页签
    public static final String ID_STCHECK_TAB1 = "ID_STCHECK_TAB1";
    // 阶段考试-做一做
    public static final String ID_STCHECK_COUR = "ID_STCHECK_COUR";
    // 阶段考试-切换
    public static final String ID_STCHECK_SWITCH = "ID_STCHECK_SWITCH";
    // 阶段考试-返回
    public static final String ID_STCHECK_BACK = "ID_STCHECK_BACK";

    /** 首页-阶段考试-考试详情（列表）页面 */
    public static final String PAGE_ALL_EXEC = "all_exec";
    /** 首页-阶段考试-考试详情（列表）页面-考试答题页面 */
    public static final String PAGE_DO_EXEC = "do_exec";
    /** 首页-阶段考试-考试详情（列表）页面-考试答题页面-批阅详情页面 OR 首页-错题本-单题批阅页面 */
    public static final String PAGE_EXEC_DETAIL = "exec_detail";
    /** 首页-阶段考试-考试详情（列表）页面-考试答题页面-主观题填写页面 */
    public static final String PAGE_SUBJECT_ITEM_ANSWER = "subject_item_answer";
    /** 首页-阶段考试-考试详情（列表）页面-考试答题页面-客观题填写页面 */
    public static final String PAGE_OBJECT_ITEM_ANSWER = "object_item_answer";
    /** 首页-阶段考试-考试详情（列表）页面-考试答题页面-查看答案页面 */
    public static final String PAGE_EXEC_RECORD = "exec_record";
    /** 首页-阶段考试-考试详情（列表）页面-考试答题页面-查看批阅结果（小结）页面 */
    public static final String PAGE_EXEC_REPORT = "exec_report";
    /**
     * Belongs to the stage-exam page group above but carries no label; its text "exec_submit"
     * follows the same lowercase pattern as the other exam pages.
     */
    public static final String PAGE_EXEC_SUBMIT = "exec_submit";

    // 课外作业
    public static final String ID_WORK_ALL = "ID_WORK_ALL";
    /**
     * Homework event ids have no labels; ID_WORK_OQ_ and ID_WORK_SQ_ form two sets, each ending
     * with its own submit event.
     */
    public static final String ID_WORK_BACK = "ID_WORK_BACK";
    public static final String ID_WORK_ITEM = "ID_WORK_ITEM";
    public static final String ID_WORK_OQ_DO = "ID_WORK_OQ_DO";
    /**
     * The text uses a slash, "ID_WORK_OQ_LAST/NEXT", unlike the constant name and unlike
     * ID_EXCE_VIEW_LAST_NEXT, which keeps an underscore. Anything matching events by text must use
     * the slash form.
     */
    public static final String ID_WORK_OQ_LAST_NEXT = "ID_WORK_OQ_LAST/NEXT";
    public static final String ID_WORK_OQ_SUBMIT = "ID_WORK_OQ_SUBMIT";
    /**
     * First of the SQ set; only this set has a photo event, so it is the one to extend for image
     * input.
     */
    public static final String ID_WORK_SQ_AS = "ID_WORK_SQ_AS";
    public static final String ID_WORK_SQ_PHOTO = "ID_WORK_SQ_PHOTO";
    /**
     * Kept separate from ID_WORK_OQ_SUBMIT, so the two kinds of homework submission are recorded
     * as different events.
     */
    public static final String ID_WORK_SQ_SUBMIT = "ID_WORK_SQ_SUBMIT";

    // 错题本
    /** 首页-错题本列表页面 */
    public static final String PAGE_ERR_LIST = "err_list";
    /** 首页-错题本列表页面-批阅页面 */
    public static final String PAGE_ERR_PANAL = "err_panal";
    /** 首页-错题本列表页面-批阅页面-变式题做一做页面 */
    public static final String PAGE_ERR_SIMILAR_EXEC = "err_similar_exec";
    /** 首页-错题本列表页面-重做一做页面 */
    public static final String PAGE_ERR_REDO = "err_redo";
    /**
     * One of three distinct back events in the wrong-question group, alongside ID_ERR_LIST_BACK
     * and ID_ERR_REDO_BACK. Each has its own text, so the screens they come from stay
     * distinguishable.
     */
    public static final String ID_ERR_BACK = "ID_ERR_BACK";
    // 错题本-巩固
    public static final String ID_ERR_COUR = "ID_ERR_COUR";
    // 错题本-删除
    public static final String ID_ERR_DELE = "ID_ERR_DELE";
    // 错题本-返回
    public static final String ID_ERR_LIST_BACK = "ID_ERR_LIST_BACK";
    // 错题本-重做一做
    public static final String ID_ERR_REDO = "ID_ERR_REDO";
    // 错题本-变式题-返回
    public static final String ID_ERR_REDO_BACK = "ID_ERR_REDO_BACK";
    // 错题本-变式题-休息一下
    public static final String ID_ERR_REDO_REST = "ID_ERR_REDO_REST";
    // 错题本-巩固
    public static final String ID_ERR_REFOCE = "ID_ERR_REFOCE";

    // 掌握度报告
    /** 首页-错题本-掌握度报告 */
    public static final String PAGE_KNOWLEDGE_MAP_HISTORY = "knowledge_map_history";
    // 掌握度报告-返回
    public static final String ID_WORKED_BACK = "ID_WORKED_BACK";
    /**
     * The only mastery-report id without a label; its neighbours cover back, detail, do, more and
     * reinforce actions from the same report.
     */
    public static final String ID_WORKED_ITEM = "ID_WORKED_ITEM";
    // 掌握度报告-单题答案详情
    public static final String ID_WORKED_REP_DETAIL = "ID_WORKED_REP_DETAIL";
    // 掌握度报告-做一做
    public static final String ID_WORKED_REP_DO = "ID_WORKED_REP_DO";
    // 掌握度报告-查看更多
    public static final String ID_WORKED_REP_MORE = "ID_WORKED_REP_MORE";
    // 掌握度报告-巩固
    public static final String ID_WORKED_REP_REFORCE = "ID_WORKED_REP_REFORCE";

    // 登录
    public static final String ID_STLOGIN = "ID_STLOGIN";
    // 忘记密码
    public static final String ID_STFORGET_PWD = "ID_STFORGET_PWD";
    /** 首页-用户中心-修改密码 */
    public static final String PAGE_USER_INFO = "user_info";

    /**
     * 首页-消息
     */
    public static final String PAGE_MSG_LIST = "msg_list";

    /** 首页-成绩分析结果页-知识点分析 */
    public static final String PAGE_KNOWLEDGE_MAP = "knowledge_map";

    // 成绩分析
    /** 首页-成绩分析结果页 */
    public static final String PAGE_SCORE_ANALYSIS = "score_analysis";
    // 成绩分析-返回
    public static final String ID_STREPORT_BACK = "ID_STREPORT_BACK";
    // 成绩分析-巩固
    public static final String ID_STREPORT_COUR = "ID_STREPORT_COUR";
    // 成绩分析-趋势
    public static final String ID_STREPORT_TREND = "ID_STREPORT_TREND";
    // 成绩分析-答题诊断
    public static final String ID_STREPORT_TYPE = "ID_STREPORT_TYPE";

    /** 首页-成绩分析列表页 */
    public static final String PAGE_SCORE_ANALYSIS_HISTORY = "score_analysis_history";

    // 用户中心
    /** 首页-用户中心 */
    public static final String PAGE_USER_CENTER = "user_center";
    /** 首页-用户中心-意见反馈页 */
    public static final String PAGE_FEED_BACK = "feed_back";
    /** 首页-用户中心-设置页面 */
    public static final String PAGE_SETTING = "setting";
    /** 首页-设置-年级班级页 */
    public static final String PAGE_USER_GRADE = "user_grade";
    /** 注册登录 */
    public static final String PAGE_SIGNIN = "signin";
    // 练习历史
    public static final String ID_STUSER_EXCE_HISTORY = "ID_STUSER_EXCE_HISTORY";
    // 意见反馈
    public static final String ID_STUSER_FEED = "ID_STUSER_FEED";
    // 修改年级
    public static final String ID_STUSER_GRADE = "ID_STUSER_GRADE";
    // 用户信息
    public static final String ID_STUSER_INFO = "ID_STUSER_INFO";
    // 消息
    public static final String ID_STUSER_MSG = "ID_STUSER_MSG";

}
