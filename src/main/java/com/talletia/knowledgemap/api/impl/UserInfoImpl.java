/*
 * Builds the login, user-info and teacher-course requests and queues each with RequestManager.
 * login POSTs a single form field, json, holding a Gson-built object with the credentials, service
 * code and token to the post URL. The other two send a flat string map through KMapConfig.getUrl
 * and setParams; the class keeps only its lazily created single instance.
 */
package com.talletia.knowledgemap.api.impl;

import com.android.volley.Request;
import com.android.volley.toolbox.GsonRequest;
import com.google.gson.JsonObject;
import com.talletia.api.RequestManager;
import com.talletia.api.listener.DataListener;
import com.talletia.api.utils.GsonUtils;
import com.talletia.knowledgemap.api.KMapApi;
import com.talletia.knowledgemap.api.KMapConfig;
import com.talletia.knowledgemap.api.UserInfo;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * <p/>
 * 用户接口实现
 */
public class UserInfoImpl implements UserInfo {

    private static volatile UserInfoImpl instance;

    /**
     * Double-checked locking on GsonUtils.class, the same monitor the other two API singletons
     * lock.
     */
    public static final UserInfoImpl getInstance() {
        if (instance == null) {//第一次判断，避免不必要的同步
            synchronized (GsonUtils.class) {//同步
                if (instance == null) {//第二次判断
                    instance = new UserInfoImpl();
                }
            }
        }
        return instance;
    }


    /**
     * Credentials, service code and token are serialized into one JSON string and sent as the form
     * parameter json, in the POST body rather than in the URL.
     */
    @Override
    public <T> GsonRequest<T> login(String userName, String pwd, Type type, final DataListener<T> listener) {
        Map<String, String> params = new HashMap<>();
        JsonObject jparams = new JsonObject();
        jparams.addProperty("SERVICE_CODE", "taltetec.proxy.user.Login");
        jparams.addProperty("CONSUMER_ID", KMapApi.build().getToken());
        jparams.addProperty("USER_ID", userName);
        jparams.addProperty("PASSWORD", pwd);
        params.put("json", jparams.toString());

        // Sent by POST to getPostRequestUrl() instead of getUrl, so params carry the whole
        // payload.
        final GsonRequest<T> request = new GsonRequest<T>(Request.Method.POST, KMapConfig.getPostRequestUrl(), type, listener.loadListener(), listener.errorListener());
        request.setParams(params);
        RequestManager.addRequest(request, "LOGIN");
        return request;
    }

    @Override
    public <T> GsonRequest<T> getUserInfo(Type type, final DataListener<T> listener) {
        Map<String, String> params = new HashMap<>();
        // USER_ID is read from KMapApi.build().getUserID() at call time, so the stored user id has
        // to be set before this call.
        params.put("USER_ID", KMapApi.build().getUserID());
        params.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.open__getUserInfo");
        params.put("CONSUMER_ID", KMapApi.build().getToken());

        GsonRequest<T> request = new GsonRequest<T>(KMapConfig.getUrl(params), type, listener.loadListener(), listener.errorListener());
        request.setParams(params);
        RequestManager.addRequest(request, "API_GET_USER_INFO");
        return request;
    }

    /**
     * Current courses of teacherId within partId, queued under the same tag as getUserInfo.
     */
    @Override
    public <T> GsonRequest<T> getTeacherCurCourseList(String teacherId, String partId, Type type, final DataListener<T> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("teacherId", teacherId);
        params.put("partId", partId);
        params.put("SERVICE_CODE", "com.talletia.edu.schooluser.external.business.BusinessCenter4School.all__getTeacherCurCourseList");
        params.put("CONSUMER_ID", KMapApi.build().getToken());

        GsonRequest<T> request = new GsonRequest<T>(KMapConfig.getUrl(params), type, listener.loadListener(), listener.errorListener());
        request.setParams(params);
        RequestManager.addRequest(request, "API_GET_USER_INFO");
        return request;
    }
}
