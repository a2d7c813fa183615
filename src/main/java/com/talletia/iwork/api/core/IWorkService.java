/*
 * Declares request builders for daily sign-in, point totals and point detail over a time range, a
 * user's messages (unread count, paged query, status change, clear and delete), task counts,
 * syncing a user id with gt, app and device details, problem reports and a teacher's period list.
 * Every method is generic in T and ends with a Type and a DataListener<T>, and returns a
 * GsonRequest<T>.
 */
package com.talletia.iwork.api.core;

import com.android.volley.toolbox.GsonRequest;
import com.talletia.api.listener.DataListener;
import com.talletia.iwork.api.entity.ReportProblemRequestEntity;

import java.lang.reflect.Type;

/**
 * All paging and id arguments, such as pageNo and pageSize, are Strings, so callers convert
 * numbers themselves. The Type argument is a plain java.lang.reflect.Type, so the compiler does
 * not check that it matches T.
 */
public interface IWorkService {

    /**
     * 我是否签到了
     */
    <T> GsonRequest<T> isSignInToday(Type type, DataListener<T> listener);

    /**
     * 签到
     */
    <T> GsonRequest<T> signInToday(Type type, DataListener<T> listener);

    /**
     * 总积分
     */
    <T> GsonRequest<T> getPointsTotal(Type type, DataListener<T> listener);

    /**
     * 积分明细
     */
    <T> GsonRequest<T> getPointsDetail(String startTime, String endTime,
            Type type, DataListener<T> listener);
    
    /**
     * 未读消息数
     */
    <T> GsonRequest<T> msgCountMessage(String T_USER_ID, Type type, DataListener<T> listener);
    
    /**
     * 查询消息
     */
    <T> GsonRequest<T> msgQueryMessage(String T_USER_ID, String pageNo, String pageSize, String MESSAGE_TYPE, Type type, DataListener<T> listener);
    
    /**
     * 变更消息状态
     */
    <T> GsonRequest<T> msgUpdateStatus(String MSG_ID, Type type, DataListener<T> listener);
    
    /**
     * 清空消息
     */
    <T> GsonRequest<T> msgCleanMessage(String T_USER_ID, Type type, DataListener<T> listener);
    
    /**
     * 删除消息
     */
    <T> GsonRequest<T> msgDeleteMessage(String MSG_ID, Type type, DataListener<T> listener);

    <T> GsonRequest<T> getUserTaskCount(Type type, DataListener<T> listener);
    
    <T> GsonRequest<T> syncUserGt(String userId, Type type, DataListener<T> listener);
    
    <T> GsonRequest<T> syncUserGtAndAppName(String userId, String gt, String appName,
            String version, String osName, String osVersion, String deviceModel,
            Type type, DataListener<T> listener);

//    反馈错误消息
    <T> GsonRequest<T> reportProblem(ReportProblemRequestEntity reportProblemRequestEntity,Type type, DataListener<T> listener);
    
    <T> GsonRequest<T> queryPeriodListByTeacherId(String userId,String generic,Type type ,DataListener<T> listener);
    
    <T> GsonRequest<T> pointsGetTotal(Type type,DataListener<T> listener);
}
