/*
 * String identifiers grouped by screen: PAGE_ constants name pages in lowercase with underscores,
 * and ID_ constants name events. Every ID_ value but ID_WORK_OQ_LAST_NEXT is identical to its
 * constant name. The class holds constants and no logic, so changing a value changes the
 * identifier itself, while renaming a constant leaves its value as it was.
 */
package com.talletia.syncpractice;

public class UmengStuConstants {

    //--首页---------------
    public static final String PAGE_HOMEPAGE = "homepage";

    /**
     * Home page event IDs; each string equals its constant name, so a rename of the constant
     * should update the string too if the two are to stay equal.
     */
    public static final String ID_STHP_USER = "ID_STHP_USER";
    public static final String ID_STHP_EXCE = "ID_STHP_EXCE";
    public static final String ID_STHP_WORK = "ID_STHP_WORK";
    public static final String ID_STHP_K_MAP = "ID_STHP_K_MAP";
    public static final String ID_STHP_CHECK = "ID_STHP_CHECK";
    public static final String ID_STHP_ERR  = "ID_STHP_ERR";

    public static final String ID_STHP_MSG = "ID_STHP_MSG";
    public static final String ID_STHP_SCORE = "ID_STHP_SCORE";
    public static final String ID_STHP_LIVE = "ID_STHP_LIVE";

    //--登录--------------
    public static final String PAGE_SIGNIN = "signin";

    public static final String ID_STLOGIN = "ID_STLOGIN";
    public static final String ID_STFORGET_PWD = "ID_STFORGET_PWD";

    //--个人主页-------------
    public static final String PAGE_USER_CENTER = "user_center";

    /**
     * ID_LOGIN_OUT and ID_SETTING drop the ST prefix used by their neighbours, and their values
     * drop it too.
     */
    public static final String ID_STUSER_MSG = "ID_STUSER_MSG";
    public static final String ID_STUSER_EXCE_HISTORY = "ID_STUSER_EXCE_HISTORY";
    public static final String ID_STUSER_GRADE = "ID_STUSER_GRADE";
    public static final String ID_LOGIN_OUT = "ID_LOGIN_OUT";
    public static final String ID_STUSER_FEED = "ID_STUSER_FEED";
    public static final String ID_SETTING = "ID_SETTING";
    public static final String ID_STUSER_INFO = "ID_STUSER_INFO";

    //--同步练习-------------
    public static final String PAGE_SYNC_EXEC = "sync_exec";

    //--ID_....：代表从此页面那按钮点击进入该页面;
    public static final String ID_EXCE_CATALOG = "ID_EXCE_CATALOG";//二级目录网络请求
    public static final String ID_EXCE_DO = "ID_EXCE_DO";//去做点击
    public static final String ID_EXCE_VIEW = "ID_EXCE_VIEW";//查看解析点击
    public static final String ID_EXCE_RECENT = "ID_EXCE_RECENT";//最近练习历史列表
    public static final String ID_EXCE_RECENT_ITEM = "ID_EXCE_RECENT_ITEM";//最近练习历史列表单item点击

    /**
     * ID_EXCE_DO_SUBMITOK is a separate value from ID_EXCE_DO_SUBMIT, so the click after a
     * successful submit is told apart from the submit itself.
     */
    public static final String ID_EXCE_DO_SUBMIT = "ID_EXCE_DO_SUBMIT";//做题提交登录报告保存页面
    public static final String ID_EXCE_DO_PANAL = "ID_EXCE_DO_PANAL";//选做题型面板查看
    public static final String ID_EXCE_DO_SUBIDX = "ID_EXCE_DO_SUBIDX";//提交面板
    public static final String ID_EXCE_DO_SUBCAL = "ID_EXCE_DO_SUBCAL";//提交切换日历面板
    public static final String ID_EXCE_DO_BACK = "ID_EXCE_DO_BACK";//做题返回
    public static final String ID_EXCE_VIEW_LAST_NEXT = "ID_EXCE_VIEW_LAST_NEXT";//查看解析上、下题按钮
    public static final String ID_EXCE_DO_SUBMITOK = "ID_EXCE_DO_SUBMITOK";//提交成功点击按钮

    //--错题练习--------
    public static final String PAGE_ERR_LIST = "err_list";//错题列表
    /**
     * The value err_panal must be matched exactly as written.
     */
    public static final String PAGE_ERR_SIMILAR_EXEC = "err_similar_exec";//相似练习
    public static final String PAGE_ERR_PANAL = "err_panal";//相似练习面板
    public static final String PAGE_ERR_REDO = "err_redo";//错题重做

    //--来源于错题列表
    public static final String ID_ERR_COUR = "ID_ERR_COUR";//课程tab
    public static final String ID_ERR_REFOCE = "ID_ERR_REFOCE";//fenceng tab
    public static final String ID_ERR_BACK = "ID_ERR_BACK";//fenceng back按钮

    //--错题重做：
    public static final String ID_ERR_REDO = "ID_ERR_REDO";//重新做题点击
    /**
     * ID_ERR_BACK, ID_ERR_REDO_BACK and ID_ERR_LIST_BACK are three distinct values, so back
     * presses from the fenceng tab, the redo screen and the wrong-question list stay separate.
     */
    public static final String ID_ERR_REDO_REST = "ID_ERR_REDO_REST";//选做题型面板
    public static final String ID_ERR_REDO_BACK = "ID_ERR_REDO_BACK";//做题返回
    public static final String ID_ERR_DELE = "ID_ERR_DELE";//删除错题点击
    public static final String ID_ERR_LIST_BACK = "ID_ERR_LIST_BACK";//错题列表back

    //--检查
    public static final String ID_STCHECK_BACK = "ID_STCHECK_BACK";
    /**
     * Check screen events; this group has no PAGE_ constant of its own.
     */
    public static final String ID_STCHECK_COUR = "ID_STCHECK_COUR";
    public static final String ID_STCHECK_ITEM = "ID_STCHECK_ITEM";
    public static final String ID_STCHECK_SWITCH = "ID_STCHECK_SWITCH";
    public static final String ID_STCHECK_TAB1 = "ID_STCHECK_TAB1";

    //--同步作业-----
    public static final String PAGE_DO_EXEC = "do_exec";//选择交作业
    //--交作业tab1(未交作业)
    public static final String ID_WORK_OQ_DO = "ID_WORK_OQ_DO";//去作答 -客观题
    /**
     * The value contains a slash and differs from the constant name, so anything matching on the
     * stored string must use ID_WORK_OQ_LAST/NEXT as written.
     */
    public static final String ID_WORK_OQ_LAST_NEXT = "ID_WORK_OQ_LAST/NEXT";//上/下/题客观题
    public static final String ID_WORK_OQ_SUBMIT = "ID_WORK_OQ_SUBMIT";//提交客观题

    public static final String ID_WORK_BACK = "ID_WORK_BACK";//选择交作业页面back
    public static final String ID_WORK_ALL = "ID_WORK_ALL";
    public static final String ID_WORK_ITEM = "ID_WORK_ITEM";

    /**
     * Subjective-question events are kept apart from the objective OQ events above, each step
     * having its own value.
     */
    public static final String ID_WORK_SQ_AS = "ID_WORK_SQ_AS";//填空题填写答案
    public static final String ID_WORK_SQ_PHOTO = "ID_WORK_SQ_PHOTO";//填空题拍照
    public static final String ID_WORK_SQ_SUBMIT = "ID_WORK_SQ_SUBMIT";//提交主观题
    //--tab2 未交作业--------

    public static final String PAGE_EXEC_SUBMIT = "exec_submit";//交作业记录
    /**
     * Shares its trailing comment with ID_STREPORT_TYPE, yet the two values differ, so the two
     * events stay distinct.
     */
    public static final String ID_WORKED_REP_DETAIL = "ID_WORKED_REP_DETAIL";//类结点击事件？ref：ECHelper

    //--交作业记录
    public static final String PAGE_ALL_EXEC = "all_exec";//全部作业的按钮和reportDetail页面的表现;
    public static final String ID_WORKED_REP_MORE = "ID_WORKED_REP_MORE";//更多
    public static final String ID_WORKED_REP_DO = "ID_WORKED_REP_DO";//去做
    public static final String ID_WORKED_REP_REFORCE = "ID_WORKED_REP_REFORCE";//成绩提升点击
    public static final String ID_WORKED_BACK = "ID_WORKED_BACK";//back
    public static final String ID_WORKED_ITEM = "ID_WORKED_ITEM";//作业item点击进入该页面


    //--报告历史
    public static final String PAGE_EXEC_REPORT = "exec_report";
    /**
     * exec_report, exec_detail and exec_record are separate page values.
     */
    public static final String PAGE_EXEC_DETAIL = "exec_detail";
    public static final String PAGE_EXEC_RECORD = "exec_record";
    public static final String ID_STREPORT_TYPE = "ID_STREPORT_TYPE";//类结点击事件？ref：ECHelper
    public static final String ID_STREPORT_BACK = "ID_STREPORT_BACK";//back
    public static final String ID_STREPORT_TREND = "ID_STREPORT_TREND";//进步趋势
    public static final String ID_STREPORT_COUR = "ID_STREPORT_COUR";//课程练习



    //--个人中心-------------
    public static final String PAGE_USER_GRADE = "user_grade";//成绩分析
    /**
     * These values carry no prefix, so position and setting are the whole page names.
     */
    public static final String PAGE_KNOWLEDGE_MAP_HISTORY = "knowledge_map_history";//历史知识图谱
    public static final String PAGE_USER_INFO = "user_info";//个人信息
    public static final String PAGE_SETTING = "setting";//设置
    public static final String PAGE_FEED_BACK = "feed_back";//意见反馈
    public static final String PAGE_POSITION = "position";//花名册

    //--消息列表
    public static final String PAGE_MSG_LIST = "msg_list";

    //--同步练习-----------
    public static final String PAGE_SYNC_EXEC_RECENT = "sync_exec_recent";
    /**
     * Further sync-practice pages besides PAGE_SYNC_EXEC: recent list, objective and subjective
     * answering, submit, answer and view each get their own value.
     */
    public static final String PAGE_OBJECT_ITEM_ANSWER = "object_item_answer";
    public static final String PAGE_SUBJECT_ITEM_ANSWER = "subject_item_answer";
    public static final String PAGE_SYNC_EXEC_SUBMIT = "sync_exec_submit";
    public static final String PAGE_SYNC_EXEC_ANSWER = "sync_exec_answer";
    public static final String PAGE_SYNC_EXEC_VIEW = "sync_exec_view";



    //--知识图谱-----------
    public static final String PAGE_KNOWLEDGE_MAP = "knowledge_map";//当前知识图谱

    //--成绩分析-----------
    public static final String PAGE_SCORE_ANALYSIS_HISTORY = "score_analysis_history";
    /**
     * score_analysis and score_analysis_history follow the same current-and-history pairing as
     * knowledge_map and knowledge_map_history.
     */
    public static final String PAGE_SCORE_ANALYSIS = "score_analysis";



}
