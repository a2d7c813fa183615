/*
 * Builds the homework exercise requests and queues them for sending. Each method gathers a
 * SERVICE_CODE, the current SyncApi token as CONSUMER_ID and its own fields. It turns them into a
 * URL through SyncConfig and wraps that in a GsonRequest, whose result is parsed as the given Type
 * and passed to the DataListener's load and error listeners. It then adds the request to
 * RequestManager under a fixed tag and returns it. Map-based calls also pass their map to
 * setParams; the JSON-based call and the hand-built submit call do not. Callers reach the one
 * shared instance through getInstance.
 */
package com.talletia.syncpractice.api.impl;

import android.net.Uri;
import android.util.Log;

import com.android.volley.toolbox.GsonRequest;
import com.talletia.api.RequestManager;
import com.talletia.api.listener.DataListener;
import com.talletia.syncpractice.api.SyncApi;
import com.talletia.syncpractice.api.SyncConfig;
import com.talletia.syncpractice.api.core.ExerciseService;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 作业练习相关接口实现
 */
public class ExerciseServiceImpl implements ExerciseService {
    /**
     * Held as volatile so that a thread skipping the lock in getInstance sees a fully constructed
     * object once the field is non-null.
     */
    private static volatile ExerciseServiceImpl instance;

    /**
     * Double-checked locking. The outer null check avoids taking the lock after creation, and the
     * inner one stops two threads that both saw null from each creating an instance.
     */
    public static final ExerciseServiceImpl getInstance() {
        if (instance == null) {
            synchronized (ExerciseServiceImpl.class) {
                if (instance == null) {
                    instance = new ExerciseServiceImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public <T> GsonRequest<T> queryExerciseReport(String testId, Type clasz, DataListener<T> dataListener) {
        Map<String, String> params = new HashMap<>();
        params.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4HomeworkExtend.user__exerciseReport");
        params.put("CONSUMER_ID", SyncApi.build().getToken());
        params.put("testId", testId);
        // The student is always the logged-in user taken from SyncApi, not a caller argument, so
        // the report is requested for that user only.
        params.put("studentId", SyncApi.build().getUserID());
        GsonRequest<T> request = new GsonRequest<T>(SyncConfig.getUrl(params), clasz,
                dataListener.loadListener(), dataListener.errorListener());
        request.setParams(params);
        // Registered under the tag queryExerciseReport. Tags need not match method names:
        // queryExercisesResult below uses viewExercise.
        RequestManager.addRequest(request, "queryExerciseReport");
        return request;
    }

    @Override
    public <T> GsonRequest<T> queryExercisesResult(String testId, Type clasz, DataListener<T> dataListener) {
        Map<String, String> params = new HashMap<>();
        params.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task__viewExercise");
        params.put("CONSUMER_ID", SyncApi.build().getToken());
        params.put("testId", testId);
        // Same fields as queryExerciseReport; only the service code and the tag differ.
        params.put("studentId", SyncApi.build().getUserID());
        GsonRequest<T> request = new GsonRequest<T>(SyncConfig.getUrl(params), clasz,
                dataListener.loadListener(), dataListener.errorListener());
        request.setParams(params);
        RequestManager.addRequest(request, "viewExercise");
        return request;
    }

    @Override
    public <T> GsonRequest<T> querySyncExercises(String subjectId, String textId, String catalogId, int num, String types, Type clasz, DataListener<T> dataListener) {
        // Unlike the map-based calls, the query fields are nested one level down under the key
        // map, while SERVICE_CODE and CONSUMER_ID stay at the top level, e.g.
        // {"map":{"textId":...,"num":"10"},"SERVICE_CODE":...}.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject paramObj;
            JSONObject map = new JSONObject();
            // A null textId, catalogId or types leaves that key out, because org.json's put
            // removes a key when given a null value.
            map.put("textId", textId);
            map.put("catalogId", catalogId);
            map.put("types", types);
            // num goes out as a string, so 10 becomes "10" rather than a JSON number.
            map.put("num", String.valueOf(num));
            paramObj = map;
            jsonObject.put("map", paramObj);
            jsonObject.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task__toExercise");
            jsonObject.put("CONSUMER_ID", SyncApi.build().getToken());
        } catch (JSONException e) {
            // A JSONException is only printed. The request is still built from whatever keys were
            // added before the failure.
            e.printStackTrace();
        }
        // There is no setParams here, so every field reaches the server only through the URL built
        // from the JSON object.
        GsonRequest<T> request = new GsonRequest<T>(SyncConfig.getUrl(jsonObject), clasz,
                dataListener.loadListener(), dataListener.errorListener());
        RequestManager.addRequest(request, "QUERY_SYNC_EXERCISES");
        return request;
    }

    @Override
    public <T> GsonRequest<T> querySyncExercisesByKnowledge(String subjectId, String knowledgeId, int num, String stageId, Type clasz, DataListener<T> dataListener) {
        Map<String, String> params = new HashMap<>();
        params.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4KnowlegeMap.map__MySelfExercise");
        params.put("CONSUMER_ID", SyncApi.build().getToken());
        params.put("subjectId", subjectId);
        params.put("knowledgeId", knowledgeId);
        // num is sent as its decimal text, e.g. 5 becomes "5".
        params.put("num", num + "");
        params.put("stageId", stageId);

        GsonRequest<T> request = new GsonRequest<T>(SyncConfig.getUrl(params), clasz,
                dataListener.loadListener(), dataListener.errorListener());
        request.setParams(params);
        RequestManager.addRequest(request, "querySyncExercisesByKnowledge");
        return request;
    }

    @Override
    public <T> GsonRequest<T> submitExerciseAnswer(String subjectId, String useTime, String knowledgeId, String textId, String catalogId, String exerciseType, String testDetailList, String fromType, Type clasz, DataListener<T> dataListener) {
        // The JSON body is written by hand and sent URL-encoded after json=. Each string field is
        // placed between quotes exactly as passed.
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"").append("SERVICE_CODE").append("\"").append(":").append("\"")
                .append("com.talletia.space.homework.business.BusinessCenter4Homework.task__saveExercise").append("\"");
        sb.append(",");
        sb.append("\"").append("CONSUMER_ID").append("\"").append(":").append("\"")
                .append(SyncApi.build().getToken()).append("\"");
        sb.append(",");
        sb.append("\"").append("subjectId").append("\"").append(":").append("\"")
                .append(subjectId).append("\"");
        sb.append(",");
        sb.append("\"").append("useTime").append("\"").append(":").append("\"")
                .append(useTime).append("\"");
        sb.append(",");
        sb.append("\"").append("knowledgeId").append("\"").append(":").append("\"")
                .append(knowledgeId).append("\"");
        sb.append(",");
        sb.append("\"").append("textId").append("\"").append(":").append("\"")
                .append(textId).append("\"");
        sb.append(",");
        sb.append("\"").append("catalogId").append("\"").append(":").append("\"")
                .append(catalogId).append("\"");
        sb.append(",");
        sb.append("\"").append("fromType").append("\"").append(":").append("\"")
                .append(fromType).append("\"");
        sb.append(",");
        sb.append("\"").append("exerciseType").append("\"").append(":").append("\"")
                .append(exerciseType).append("\"");
        sb.append(",");
        // testDetailList is appended without quotes, so it must already be JSON text such as an
        // array; every other field ends up as a JSON string.
        sb.append("\"").append("testDetailList").append("\"").append(":");
        sb.append(testDetailList);
        sb.append("}");
        // Uri.encode escapes the whole body, so braces, quotes and commas reach the server
        // percent-encoded after json= on the base URL.
        String url = SyncConfig.getBaseUrl() + "json=" + Uri.encode(sb.toString());

        // In debug builds the full URL, including the token, is logged at error level under the
        // tag SyncApi.
        if (SyncApi.isDEBUG())
            Log.e("SyncApi","url ="+url);

        // Built from the raw URL, not from SyncConfig.getUrl, and without setParams.
        GsonRequest<T> request = new GsonRequest<T>(url, clasz,
                dataListener.loadListener(),
                dataListener.errorListener());
        RequestManager.addRequest(request, "submitExerciseAnswer");
        return request;
    }
}
