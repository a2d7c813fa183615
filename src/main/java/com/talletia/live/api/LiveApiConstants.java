/*
 * Service code strings that LiveServiceImpl puts into the SERVICE_CODE field of each request JSON,
 * one per remote operation; API_UPDATE_START_TIME is the code used by updateLiveStatus.
 */
package com.talletia.live.api;

public class LiveApiConstants {
    public static final String API_LOGIN = "taltetec.proxy.user.Login";
    public static final String API_GET_LIVE_LIST= "com.zui.getLiveList";     //查询直播或录播
    public static final String API_GET_CLASS_N_STUDENT_LIST = "com.zui.getClassAndStudentByTeacherId";     //获得班级和学生列表
    public static final String API_SUBMIT_CREATE_LIVE_DATA = "com.zui.createLiveCourse";     //新增直播或录播
    public static final String API_UPDATE_START_TIME = "com.zui.updateLiveStatus";     //更新直播或录播状态
    public static final String API_GET_LIVE_COUNT = "com.zui.getCountLive";     //查询我发起几场直播

}
