/*
 * Builds and queues the app's space-level server calls: problem reports, daily sign-in and points,
 * the message center, live lesson lists, push device sync and a currency query. Every method names
 * the remote operation in SERVICE_CODE and reads the current token from IWorkApi at call time as
 * CONSUMER_ID. It wraps the listener's callbacks in a GsonRequest parsed into the caller's type,
 * queues it with RequestManager under a fixed tag and returns it. Parameters are encoded in three
 * ways. Flat string maps are passed to Config.getUrl and also set as params. Nested JSONObjects
 * are passed to Config.getUrl alone. A JSON string is posted under the form key json to
 * Config.getPostRequestUrl. One lazily created instance is shared by all callers.
 */
package com.talletia.iwork.api.impl;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.GsonRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talletia.api.RequestManager;
import com.talletia.api.listener.DataListener;
import com.talletia.iwork.api.Config;
import com.talletia.iwork.api.IWorkApi;
import com.talletia.iwork.api.core.IWorkService;
import com.talletia.iwork.api.entity.ReportProblemEntity;
import com.talletia.iwork.api.entity.ReportProblemRequestEntity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 空间接口实现
 */
public class IWorkServiceImpl implements IWorkService {

    /**
     * Written once under the class lock and read without it; volatile makes any thread that sees
     * it non-null also see a fully constructed object.
     */
    private static volatile IWorkServiceImpl instance;

    /**
     * 获取IWorkServiceImpl实例
     *
     * @return
     */
    public static final IWorkServiceImpl getInstance() {
        // The outer null check skips locking once the instance exists; the inner check, inside the
        // lock, stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (IWorkServiceImpl.class) {
                if (instance == null) {
                    instance = new IWorkServiceImpl();
                }
            }
        }
        return instance;
    }

    /**
     * 提交问题
     *
     * @param reportProblemRequestEntity
     * @return
     */
    @Override
    public <T> GsonRequest<T> reportProblem(ReportProblemRequestEntity reportProblemRequestEntity, Type type, DataListener<T> listener) {
        // The caller's entity becomes the userProblem field of a ReportProblemEntity, beside the
        // token and service code. The whole wrapper is then sent as one JSON string in the POST
        // form field json.
        Map<String, String> params = new HashMap<String, String>();
        ReportProblemEntity report = new ReportProblemEntity();
        report.setUserProblem(reportProblemRequestEntity);
        report.setCONSUMER_ID(IWorkApi.build().getToken());
        report.setSERVICE_CODE("com.talletia.edu.schooluser.external.business.BusinessCenter4User.all__reportProblem");
        //禁用HTML转义，保持json字符串原样
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String ob = gson.toJson(report);
        // Only the nested request entity is logged, not the wrapper that carries the token.
        Log.d("TAG", "reportProblem ==" + gson.toJson(reportProblemRequestEntity));
        params.put("json", ob);
        // POST to a URL that takes no arguments, so the report travels only in the form body set
        // below.
        GsonRequest<T> request = new GsonRequest<T>(Request.Method.POST, Config.getPostRequestUrl(), type,
                listener.loadListener(),
                listener.errorListener());
        request.setParams(params);
        // The tag string passed to RequestManager differs from that of every other method in this
        // class.
        RequestManager.addRequest(request, "API_REPORT_PROBLEM");
        return request;
    }

    /**
     * 签到
     *
     * @return
     */
    @Override
    public <T> GsonRequest<T> signInToday(Type type, DataListener<T> listener) {
        // No user ID is passed here, so the token is the only user-specific value in the request.
        Map<String, String> params = new HashMap<>();
        params.put("systemName", "2");
        params.put("SERVICE_CODE", "com.talletia.edu.notice.business.BusinessCenter4Points.points__signInToday");
        params.put("CONSUMER_ID", IWorkApi.build().getToken());
        // Config.getUrl receives the map, and the same map is also set as request params.
        GsonRequest<T> request = new GsonRequest<T>(Config.getUrl(params), type, listener.loadListener(), listener.errorListener());
        request.setParams(params);
        RequestManager.addRequest(request, "API_SIGNIN_TODAY");
        return request;
    }

    /**
     * 是否签到
     *
     * @return
     */
    @Override
    public <T> GsonRequest<T> isSignInToday(Type type, DataListener<T> listener) {
        // Same parameters as signInToday except the service code, so the two differ only in the
        // remote operation named.
        Map<String, String> params = new HashMap<>();
        params.put("systemName", "2");
        params.put("SERVICE_CODE", "com.talletia.edu.notice.business.BusinessCenter4Points.points__isSignInToday");
        params.put("CONSUMER_ID", IWorkApi.build().getToken());
        GsonRequest<T> request = new GsonRequest<T>(Config.getUrl(params), type, listener.loadListener(), listener.errorListener());
        request.setParams(params);
        RequestManager.addRequest(request, "API_IS_SIGNIN_TODAY");
        return request;
    }

    /**
     * 获取当前用户积分
     *
     * @return
     */
    @Override
    public <T> GsonRequest<T> getPointsTotal(Type type, DataListener<T> listener) {
        // Carries no parameters beyond service code and token.
        Map<String, String> params = new HashMap<>();
        params.put("SERVICE_CODE", "com.talletia.edu.notice.business.BusinessCenter4Points.points__getPointsTotal");
        params.put("CONSUMER_ID", IWorkApi.build().getToken());
        GsonRequest<T> request = new GsonRequest<T>(Config.getUrl(params), type, listener.loadListener(), listener.errorListener());
        request.setParams(params);
        RequestManager.addRequest(request, "API_GET_POINTS_TOTAL");
        return request;
    }

    /**
     * 获取积分明细
     *
     * @return
     */
    @Override
    public <T> GsonRequest<T> getPointsDetail(String pageIndex, String pageSize, Type type, DataListener<T> listener) {
        // Page index and size are forwarded as strings with no range check, so the caller formats
        // them, e.g. "1" and "20".
        Map<String, String> params = new HashMap<>();
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("SERVICE_CODE", "com.talletia.edu.notice.business.BusinessCenter4Points.points___getPointsDetail");
        params.put("CONSUMER_ID", IWorkApi.build().getToken());
        GsonRequest<T> request = new GsonRequest<T>(Config.getUrl(params), type, listener.loadListener(), listener.errorListener());
        request.setParams(params);
        RequestManager.addRequest(request, "API_GET_POINTS_DETAIL");
        return request;
    }


    /**
     * 获取当前用户积分总数
     */
    @Override
    public <T> GsonRequest<T> pointsGetTotal(Type type, DataListener<T> listener) {
        // Unlike getPointsTotal, this call nests a pointDetail object that sends the stored user
        // ID as both userId and updateUser. It passes the JSONObject itself to Config.getUrl and
        // sets no request params.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject pointDetail = new JSONObject();
            pointDetail.put("userId", IWorkApi.build().getUserID());
            pointDetail.put("systemName", "2");
            pointDetail.put("updateUser", IWorkApi.build().getUserID());
            jsonObject.put("pointDetail", pointDetail);
            jsonObject.put("SERVICE_CODE", "com.talletia.edu.notice.business.BusinessCenter4Points.points__getTotal");
            jsonObject.put("CONSUMER_ID", IWorkApi.build().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GsonRequest<T> request = new GsonRequest<T>(Config.getUrl(jsonObject), type, listener.loadListener(), listener.errorListener());
        RequestManager.addRequest(request, "API_POINTS_GET_TOTAL");
        return request;
    }

    /**
     * 消息中心的消息列表
     *
     * @param pageIndex
     * @param pageSize
     * @param moduleType
     * @param messageRemind_type
     * @param type
     * @param listener
     * @param <T>
     * @return
     */
    @Override
    public <T> GsonRequest<T> msgQueryMessage(String pageIndex, String pageSize, String moduleType, String messageRemind_type, Type type, DataListener<T> listener) {
        // The caller's messageRemind_type goes into messageRemind.type. msgType is a fixed
        // comma-separated list set here, not supplied by the caller.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject messageRemind = new JSONObject();
            messageRemind.put("type", messageRemind_type);
            messageRemind.put("msgType", "6001,6002,6003,6005,6006,8004,8005,8002,8007,8008,8009,8010,8011,8020,8021,8012");
            // Paging values sit at the top level beside the service code, not inside
            // messageRemind.
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("messageRemind", messageRemind);
            jsonObject.put("SERVICE_CODE", "com.talletia.edu.notice.business.BusinessCenter4Message.msg__queryMessage");
            jsonObject.put("CONSUMER_ID", IWorkApi.build().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        GsonRequest<T> request = new GsonRequest<T>(Config.getUrl(jsonObject), type, listener.loadListener(), listener.errorListener());
        RequestManager.addRequest(request, "API_MSG_QUERY_MESSAGE");
        return request;
    }


    /**
     * 直播的课节信息
     *
     * @param stuUserId
     * @param rstCount
     * @param type
     * @param listener
     * @param <T>
     * @return
     */
    @Override
    public <T> GsonRequest<T> queryPeriodListByTeacherId(String stuUserId, String rstCount, Type type, DataListener<T> listener) {
        // The student user ID and result count are wrapped in a map object, and both are sent as
        // strings.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject courseJsonObject = new JSONObject();
            courseJsonObject.put("stuUserId", stuUserId);
            courseJsonObject.put("rstCount", rstCount);
            jsonObject.put("map", courseJsonObject);
            jsonObject.put("SERVICE_CODE", "com.talletia.edu.live.external.business.BesinessCenter4Live.open__queryPeriodListByTeacherId");
            jsonObject.put("CONSUMER_ID", IWorkApi.build().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequest<T> request = new GsonRequest<T>(Config.getUrl(jsonObject), type, listener.loadListener(), listener.errorListener());
        RequestManager.addRequest(request, "API_LIVE_COURSE_LIST");
        return request;
    }

    /**
     * 更新未读消息状态为已读。
     *
     * @param ids
     * @param type
     * @param listener
     * @param <T>
     * @return
     */
    @Override
    public <T> GsonRequest<T> msgUpdateStatus(String ids, Type type, DataListener<T> listener) {
        // ids is forwarded as one string; this method neither splits nor validates it.
        Map<String, String> params = new HashMap<>();
        params.put("ids", ids);
        params.put("SERVICE_CODE", "com.talletia.edu.notice.business.BusinessCenter4Message.msg__updateStatus");
        params.put("CONSUMER_ID", IWorkApi.build().getToken());
        GsonRequest<T> request = new GsonRequest<T>(Config.getUrl(params), type, listener.loadListener(), listener.errorListener());
        request.setParams(params);
        RequestManager.addRequest(request, "API_MSG_UPDATE_STATUS");
        return request;
    }

    /**
     * 获取消息数
     *
     * @param moduleTypes
     * @param type
     * @param listener
     * @param <T>
     * @return
     */
    @Override
    public <T> GsonRequest<T> msgCountMessage(String moduleTypes, Type type, DataListener<T> listener) {
        Map<String, String> params = new HashMap<>();
        // This fixed list equals msgCleanMessage's and is msgQueryMessage's msgType list without
        // its final code 8012.
        params.put("msgTypes", "6001,6002,6003,6005,6006,8004,8005,8002,8007,8008,8009,8010,8011,8020,8021");
        params.put("SERVICE_CODE", "com.talletia.edu.notice.business.BusinessCenter4Message.msg_countMessage");
        params.put("CONSUMER_ID", IWorkApi.build().getToken());
        GsonRequest<T> request = new GsonRequest<T>(Config.getUrl(params), type, listener.loadListener(), listener.errorListener());
        request.setParams(params);
        RequestManager.addRequest(request, "API_MSG_COUNT_MESSAGE");
        return request;
    }

    /**
     * 删除消息接口
     *
     * @param remindIds
     * @param type
     * @param listener
     * @param <T>
     * @return
     */
    @Override
    public <T> GsonRequest<T> msgDeleteMessage(String remindIds, Type type, DataListener<T> listener) {
        // remindIds is forwarded as a single string without parsing.
        Map<String, String> params = new HashMap<>();
        params.put("remindIds", remindIds);
        params.put("SERVICE_CODE", "com.talletia.edu.notice.business.BusinessCenter4Message.msg__deleteMessage");
        params.put("CONSUMER_ID", IWorkApi.build().getToken());
        GsonRequest<T> request = new GsonRequest<T>(Config.getUrl(params), type, listener.loadListener(), listener.errorListener());
        request.setParams(params);
        RequestManager.addRequest(request, "API_MSG_DELETE_MESSAGE");
        return request;
    }

    /**
     * 清空消息
     *
     * @param moduleTypes
     * @param type
     * @param listener
     * @param <T>
     * @return
     */
    @Override
    public <T> GsonRequest<T> msgCleanMessage(String moduleTypes, Type type, DataListener<T> listener) {
        Map<String, String> params = new HashMap<>();
        // Same fixed list as msgCountMessage, so clearing covers exactly the types counted there.
        params.put("msgTypes", "6001,6002,6003,6005,6006,8004,8005,8002,8007,8008,8009,8010,8011,8020,8021");
        params.put("SERVICE_CODE", "com.talletia.edu.notice.business.BusinessCenter4Message.msg__cleanMessage");
        params.put("CONSUMER_ID", IWorkApi.build().getToken());
        GsonRequest<T> request = new GsonRequest<T>(Config.getUrl(params), type, listener.loadListener(), listener.errorListener());
        request.setParams(params);
        RequestManager.addRequest(request, "API_MSG_CLEAN_MESSAGE");
        return request;
    }


    /**
     * 同步个推设备ID
     *
     * @param clientId
     * @param type
     * @param listener
     * @param <T>
     * @return
     */
    @Override
    public <T> GsonRequest<T> syncUserGt(String clientId, Type type, DataListener<T> listener) {
        // Wraps the push client ID in a userGt object. The JSON-object form of Config.getUrl is
        // used, and no request params are set.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject userGt = new JSONObject();
            userGt.put("clientId", clientId);
            jsonObject.put("userGt", userGt);
            jsonObject.put("SERVICE_CODE", "com.talletia.edu.user.business.BusinessCenter4UserGt.user__syncUserGt");
            jsonObject.put("CONSUMER_ID", IWorkApi.build().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequest<T> request = new GsonRequest<T>(Config.getUrl(jsonObject), type, listener.loadListener(), listener.errorListener());
        RequestManager.addRequest(request, "API_MSG_SYNC_USER_GT");
        return request;
    }

    /**
     * 同步个推应用名称和设备ID
     *
     * @param clientId
     * @param userId
     * @param appName
     * @param appId
     * @param appKey
     * @param masterSecret
     * @param deviceInfo
     * @param type
     * @param listener
     * @param <T>
     * @return
     */
    @Override
    public <T> GsonRequest<T> syncUserGtAndAppName(String clientId, String userId, String appName, String appId, String appKey, String masterSecret, String deviceInfo, Type type, DataListener<T> listener) {
        // Each argument is stored in userGt under a key of the same name. A null argument makes
        // JSONObject.put remove that key instead of storing a null.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject userGt = new JSONObject();
            userGt.put("clientId", clientId);
            userGt.put("userId", userId);
            userGt.put("appName", appName);
            userGt.put("appId", appId);
            userGt.put("appKey", appKey);
            userGt.put("masterSecret", masterSecret);
            userGt.put("deviceInfo", deviceInfo);

            jsonObject.put("userGt", userGt);
            jsonObject.put("SERVICE_CODE", "com.talletia.edu.user.business.BusinessCenter4UserGt.user__syncUserGtAndAppName");
            jsonObject.put("CONSUMER_ID", IWorkApi.build().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequest<T> request = new GsonRequest<T>(Config.getUrl(jsonObject), type, listener.loadListener(), listener.errorListener());
        RequestManager.addRequest(request, "API_MSG_SYNC_USER_GT_AND_APP_NAME");
        return request;
    }

    /**
     * 获取当前用户牛币
     *
     * @return
     */
    @Override
    public <T> GsonRequest<T> getUserTaskCount(Type type, DataListener<T> listener) {
        // Only service code and token are sent, so the token alone selects whose value is
        // returned.
        Map<String, String> params = new HashMap<>();
        params.put("SERVICE_CODE", "com.talletia.ep.part.business.BusinessCenter4Personal.per__getUserCurrencyByAndroid");
        params.put("CONSUMER_ID", IWorkApi.build().getToken());
        GsonRequest<T> request = new GsonRequest<>(Config.getUrl(params), type, listener.loadListener(), listener.errorListener());
        request.setParams(params);
        RequestManager.addRequest(request, "getUserTaskCount");
        return request;
    }

}
