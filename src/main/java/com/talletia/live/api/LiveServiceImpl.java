/*
 * Builds and queues each live-service request. Every method writes SERVICE_CODE and the current
 * LiveConfig token as CONSUMER_ID into a JSON payload. It then either encodes that payload into a
 * GET URL through LiveConfig.getUrl, or posts it as the form field json to getPostRequestUrl. The
 * listener supplies the success and error callbacks, and the request is added to RequestManager
 * under a tag before being returned. The Type argument tells GsonRequest how to parse the
 * response.
 */
package com.talletia.live.api;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.GsonRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.talletia.api.RequestManager;
import com.talletia.api.listener.DataListener;
import com.talletia.api.utils.GsonUtils;
import com.talletia.live.entity.CreateLiveSubmitEntity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class LiveServiceImpl {

    /**
     * volatile makes the double-checked creation in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile LiveServiceImpl instance;

    public static final LiveServiceImpl getInstance() {
        if (instance == null) {
            synchronized (LiveServiceImpl.class) {
                if (instance == null) {
                    instance = new LiveServiceImpl();
                }
            }
        }
        return instance;
    }

    /**
     * 登录
     *
     * @param userName
     * @param pwd
     * @param type
     * @param listener
     * @param <T>
     * @return
     */
    public <T> GsonRequest<T> login(String userName, String pwd, Type type, DataListener<T> listener) {
        // The whole JSON payload is stringified into the single json entry of the map that is
        // handed to setParams.
        Map<String, String> params = new HashMap<>();
        JsonObject jparams = new JsonObject();
        jparams.addProperty("SERVICE_CODE", LiveApiConstants.API_LOGIN);
        jparams.addProperty("CONSUMER_ID", LiveConfig.getToken());
        jparams.addProperty("USER_ID", userName);
        jparams.addProperty("PASSWORD", pwd);
        params.put("json", jparams.toString());
        // This posts to the servlet URL with the JSON in the json parameter set by setParams,
        // unlike the GET methods, which encode it into the URL.
        GsonRequest<T> request = new GsonRequest<T>(Request.Method.POST, LiveConfig.getPostRequestUrl(), type,
                listener.loadListener(),
                listener.errorListener());
        request.setParams(params);
        // Each method queues its request with its own fixed tag: LOGIN here, and the method name
        // in the others.
        RequestManager.addRequest(request, "LOGIN");
        return request;
    }

    /**
     * 查询所有直播/录播
     *
     * @param userId
     * @param pageIndex
     * @param pageSize
     * @param liveType     0直播 1录播
     * @param type
     * @param listener
     * @param <T>
     * @return
     */
    public <T> GsonRequest<T> getLiveList(String userId, String pageIndex, String pageSize, String liveType, Type type, DataListener<T> listener) {
        JsonObject params = new JsonObject();
        params.addProperty("SERVICE_CODE", LiveApiConstants.API_GET_LIVE_LIST);
        params.addProperty("CONSUMER_ID", LiveConfig.getToken());
        params.addProperty("userId", userId);
        // pageIndex is sent as pageNow and liveType as type, and all of these values go as JSON
        // strings, not numbers.
        params.addProperty("type", liveType);
        params.addProperty("pageNow", pageIndex);
        params.addProperty("pageSize", pageSize);
        // getUrl is called twice, once for the log and once for the request, so the URL is built
        // twice and, with DEBUG on, logged twice.
        Log.e("Mine", "getLiveList==>" + LiveConfig.getUrl(params));
        GsonRequest<T> request = new GsonRequest<T>(LiveConfig.getUrl(params), type, listener.loadListener(),
                listener.errorListener());
        RequestManager.addRequest(request, "getLiveList");
        return request;
    }

    /**
     * 获取某老师的的班级和学生数据
     *
     * @param teacherId
     * @param termYearId
     * @param partId     0班级,1部门
     * @param type
     * @param listener
     * @param <T>
     * @return
     */
    public <T> GsonRequest<T> getClassNStudentList(String teacherId, String termYearId, String partId, Type type, DataListener<T> listener) {
        JsonObject params = new JsonObject();
        // partId selects the grouping, 0 for class and 1 for department according to the parameter
        // doc; termYearId is sent under the lowercase key termyearId.
        params.addProperty("partId", partId);
        params.addProperty("SERVICE_CODE", LiveApiConstants.API_GET_CLASS_N_STUDENT_LIST);
        params.addProperty("CONSUMER_ID", LiveConfig.getToken());
        params.addProperty("termyearId", termYearId);
        params.addProperty("teacherId", teacherId);
        Log.e("Mine", "getClassNStudentList=url=>" + LiveConfig.getUrl(params));

        GsonRequest<T> request = new GsonRequest<T>(LiveConfig.getUrl(params), type, listener.loadListener(),
                listener.errorListener());
        RequestManager.addRequest(request, "getClassNStudentList");
        return request;
    }

    /**
     * 提交从服务器新建录播/课程
     *
     * @param pa
     * @param type
     * @param listener
     * @param <T>
     * @return
     */
    public <T> GsonRequest<T> submitCreateLiveData(CreateLiveSubmitEntity pa, Type type, DataListener<T> listener) {
        // This changes the caller's entity: its service code and token fields are overwritten
        // before serialization.
        pa.setSERVICE_CODE(LiveApiConstants.API_SUBMIT_CREATE_LIVE_DATA);
        pa.setCONSUMER_ID(LiveConfig.getToken());
        Log.e("TAG", "SubmitToken==>" + LiveConfig.getToken());
        // disableHtmlEscaping keeps characters such as <, > and = literal in the posted JSON
        // instead of turning them into Unicode escapes.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String ob = gson.toJson(pa);
        Log.e("TAG", "SubmitData ==" + ob);
        Map<String, String> params = new HashMap<>();
        params.put("json", ob);
        Log.e("Mine", "submitCreateLiveData==>" + LiveConfig.getPostRequestUrl());
        GsonRequest<T> request = new GsonRequest<T>(Request.Method.POST, LiveConfig.getPostRequestUrl(), type,
                listener.loadListener(),
                listener.errorListener());
        request.setParams(params);
        RequestManager.addRequest(request, "submitCreateLiveData");
        return request;
    }

    /**
     * 维护状态
     *
     * @param stuId
     * @param stuLiveId
     * @param status
     * @param groupId
     * @param type
     * @param listener
     * @param <T>
     * @return
     */
    public <T> GsonRequest<T> updateLiveStatus(String stuId, String stuLiveId, int status, String groupId, Type type, DataListener<T> listener) {
        JsonObject json = new JsonObject();
        // stuId and stuLiveId must be decimal integer strings, because Integer.parseInt throws
        // NumberFormatException on null, empty or non-numeric input before anything is queued.
        // They are sent as JSON numbers, while groupId stays a string.
        json.addProperty("stuId", Integer.parseInt(stuId));
        json.addProperty("stuLiveId", Integer.parseInt(stuLiveId));
        json.addProperty("status", status);
        json.addProperty("groupId", groupId);
        json.addProperty("SERVICE_CODE", LiveApiConstants.API_UPDATE_START_TIME);
        json.addProperty("CONSUMER_ID", LiveConfig.getToken());

        Map<String, String> params = new HashMap<>();
        // The JSON is serialized twice, once for the map and once for the log line below.
        params.put("json", GsonUtils.convertObjectToString(json));
        Log.e("TAG", " GsonUtils.convertObjectToString(json)=" + GsonUtils.convertObjectToString(json));
        GsonRequest<T> request = new GsonRequest<T>(Request.Method.POST, LiveConfig.getPostRequestUrl(), type,
                listener.loadListener(),
                listener.errorListener());
        request.setParams(params);
        RequestManager.addRequest(request, "updateLiveStatus");
        return request;
    }

    /**
     * 获取我分发了几场直播
     *
     * @param userId
     * @param type
     * @param listener
     * @param <T>
     * @return
     */
    public <T> GsonRequest getCountLive(String userId, Type type, DataListener<T> listener) {
        JsonObject params = new JsonObject();
        params.addProperty("userId", userId);
        // This follows the same GET pattern as getLiveList: the payload is URL-encoded into the
        // json query parameter.
        params.addProperty("SERVICE_CODE", LiveApiConstants.API_GET_LIVE_COUNT);
        params.addProperty("CONSUMER_ID", LiveConfig.getToken());

        Log.e("Mine", "getCountLive=url=>" + LiveConfig.getUrl(params));

        GsonRequest<T> request = new GsonRequest<T>(LiveConfig.getUrl(params), type, listener.loadListener(),
                listener.errorListener());
        RequestManager.addRequest(request, "getCountLive");
        return request;
    }


}
