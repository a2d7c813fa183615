/*
 * String identifiers of remote business methods, mostly written as a qualified class name followed
 * by a method name behind a double underscore, grouped by user, points, live course, message,
 * user-sync and homework features. Underscore counts differ between entries (one in
 * msg_countMessage, three in points___getPointsDetail), so a new constant cannot be safely derived
 * from its neighbours' pattern and must be copied exactly.
 */
package com.talletia.iwork.api;

public class ApiConstants {
	
	//获取用户信息
	public static final String API_GET_USER_INFO = "com.talletia.space.homework.business.BusinessCenter4Homework.open__getUserInfo";
	// 登录
	public static final String API_LOGIN = "taltetec.proxy.user.Login";
	// 功能反馈
	public static final String API_REPORT_PROBLEM = "com.talletia.edu.schooluser.external.business.BusinessCenter4User.all__reportProblem";
	
	// 积分明细
	public static final String API_GET_POINTS_DETAIL = "com.talletia.edu.notice.business.BusinessCenter4Points.points___getPointsDetail";
	// 判断今天是否签到
	public static final String API_IS_SIGNIN_TODAY = "com.talletia.edu.notice.business.BusinessCenter4Points.points__isSignInToday";
	// 积分总收入支出
	public static final String API_GET_POINTS_TOTAL = "com.talletia.edu.notice.business.BusinessCenter4Points.points__getPointsTotal";
	// 签到
	public static final String API_SIGNIN_TODAY = "com.talletia.edu.notice.business.BusinessCenter4Points.points__signInToday";
	// 积分获取总数
	public static final String API_POINTS_GET_TOTAL = "com.talletia.edu.notice.business.BusinessCenter4Points.points__getTotal";
	//查询直播课程
	public static final String API_LIVE_COURSE_LIST = "com.talletia.edu.live.external.business.BesinessCenter4Live.open__queryPeriodListByTeacherId";
	//查询消息列表
	public static final String API_MSG_QUERY_MESSAGE = "com.talletia.edu.notice.business.BusinessCenter4Message.msg__queryMessage";
	/**
	 * Status-update method, named to match IWorkApi.msgUpdateStatus, which takes a single ids
	 * string.
	 */
	public static final String API_MSG_UPDATE_STATUS = "com.talletia.edu.notice.business.BusinessCenter4Message.msg__updateStatus";
	/**
	 * Message-count method, named to match IWorkApi.msgCountMessage, which takes a moduleTypes
	 * string.
	 */
	public static final String API_MSG_COUNT_MESSAGE = "com.talletia.edu.notice.business.BusinessCenter4Message.msg_countMessage";
	/**
	 * Message-delete method, named to match IWorkApi.msgDeleteMessage, which takes a remindIds
	 * string.
	 */
	public static final String API_MSG_DELETE_MESSAGE = "com.talletia.edu.notice.business.BusinessCenter4Message.msg__deleteMessage";
	/**
	 * Message-clean method, named to match IWorkApi.msgCleanMessage, which takes a moduleTypes
	 * string.
	 */
	public static final String API_MSG_CLEAN_MESSAGE = "com.talletia.edu.notice.business.BusinessCenter4Message.msg__cleanMessage";
	/**
	 * User Gt sync method, named to match IWorkApi.syncUserGt, which takes only a clientId.
	 */
	public static final String API_MSG_SYNC_USER_GT = "com.talletia.edu.user.business.BusinessCenter4UserGt.user__syncUserGt";
	/**
	 * Extended Gt sync method, named to match IWorkApi.syncUserGtAndAppName, which also sends user
	 * id, app name, app id, app key, master secret and device info.
	 */
	public static final String API_MSG_SYNC_USER_GT_AND_APP_NAME = "com.talletia.edu.user.business.BusinessCenter4UserGt.user__syncUserGtAndAppName";
	//获取用户任务 作业 预习任务数量
	public static final String API_GET_USER_TASK_COUNT = "com.talletia.ep.part.business.BusinessCenter4Personal.per__getUserCurrencyByAndroid";
	//作业是否做完
	public static final String API_MESSAGE_HOMEWORK_IS_DONE = "com.talletia.space.homework.business.BusinessCenter4HomeworkExtend.user__isDone";
	//知识地图是否学习
	public static final String API_MESSAGE_KNOWLEDGEMAP_IS_STUDY = "com.talletia.space.homework.business.BusinessCenter4KnowlegeMap.user__isStudy";
}
