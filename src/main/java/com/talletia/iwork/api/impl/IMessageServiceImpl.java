/*
 * Builds and queues two server queries about a user's progress: whether a homework test is done
 * and whether a knowledge point has been studied. Both go through one lazily created shared
 * instance. Each call names the remote operation in SERVICE_CODE and attaches the current token
 * from IWorkApi as CONSUMER_ID. It wraps the listener's success and error callbacks in a
 * GsonRequest parsed into the caller's type, queues it with RequestManager under a tag and returns
 * it. The two calls differ in how parameters reach the URL: one passes a flat map through
 * Config.getUrl, the other encodes a nested JSON object into the query by hand.
 */
package com.talletia.iwork.api.impl;

import android.net.Uri;
import android.util.Log;

import com.android.volley.toolbox.GsonRequest;
import com.talletia.api.RequestManager;
import com.talletia.api.listener.DataListener;
import com.talletia.iwork.api.Config;
import com.talletia.iwork.api.IWorkApi;
import com.talletia.iwork.api.core.IMessageService;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IWork 消息中心接口实现
 */
public class IMessageServiceImpl implements IMessageService {

    /**
     * Written once under the class lock and read without it; volatile makes any thread that sees
     * it non-null also see a fully constructed object.
     */
    private static volatile IMessageServiceImpl instance;

    /**
     * 获取IMessageServiceImpl实例
     *
     * @return
     */
    public static final IMessageServiceImpl getInstance() {
        if (instance == null) {
            synchronized (IMessageServiceImpl.class) {
                if (instance == null) {
                    instance = new IMessageServiceImpl();
                }
            }
        }
        return instance;
    }

    /**
     * 查询用户是否已完成作业
     */
    @Override
    public <T> GsonRequest<T> homeWorkUserIsDone(String userId, String userType, String testId, Type type, DataListener<T> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("userType", userType);
        params.put("testId", testId);
        params.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4HomeworkExtend.user__isDone");
        params.put("CONSUMER_ID", IWorkApi.build().getToken());
        // The same map both builds the URL through Config.getUrl and is set as the request's
        // params below.
        GsonRequest<T> request = new GsonRequest<T>(Config.getUrl(params), type, listener.loadListener(), listener.errorListener());
        request.setParams(params);
        RequestManager.addRequest(request, "homeWorkUserIsDone");
        return request;
    }


    /**
     * 查询用户是否已学习知识点
     */
    @Override
    public <T> GsonRequest<T> knowledgeMapUserIsStudy(String subjectId, String stageId, String classId, String knowledgeId, Type type, DataListener<T> listener) {
        JSONObject params = new JSONObject();
        try {
            JSONObject obj = new JSONObject();
            obj.put("subjectId", subjectId);
            obj.put("stageId", stageId);
            obj.put("classId", classId);
            obj.put("knowledgeId", knowledgeId);
            params.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4KnowlegeMap.user__isStudy");
            params.put("CONSUMER_ID", IWorkApi.build().getToken());
            params.put("map", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Percent-encoding keeps braces, quotes and colons intact in the query, e.g. {"a":"b"}
        // becomes json=%7B%22a%22%3A%22b%22%7D. The result is appended straight to the base URL,
        // and no params are set on this request.
        String sParams =
                new StringBuilder()
                        .append("json=")
                        .append(Uri.encode(params.toString()))
                        .toString();
        String url = Config.getBaseUrl() + sParams;
        Log.i("", "url =" + Config.getBaseUrl());
        GsonRequest<T> request = new GsonRequest<T>(url, type, listener.loadListener(), listener.errorListener());
        RequestManager.addRequest(request, "knowledgeMapUserIsStudy");
        return request;
    }

}
