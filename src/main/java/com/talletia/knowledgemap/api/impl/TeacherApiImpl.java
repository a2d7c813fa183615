/*
 * Builds the teacher-side requests of the knowledge map client and queues each with
 * RequestManager. The point and knowledge queries nest their fields in a map object beside
 * SERVICE_CODE and CONSUMER_ID and append the URL-encoded JSON as json=... after the base URL,
 * while the paged detail query sends a flat string map. sendMessage instead POSTs a JSON body
 * through jsonRequestPost, whose JsonRequest parses the reply into a GsonResult wrapper and
 * succeeds only on status S with a body. The class keeps no state beyond its lazily created single
 * instance.
 */
package com.talletia.knowledgemap.api.impl;

import android.net.Uri;
import android.util.Log;

import com.android.volley.DataError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.GsonRequest;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.talletia.api.RequestManager;
import com.talletia.api.http.entity.GsonResult;
import com.talletia.api.listener.DataListener;
import com.talletia.api.utils.GsonUtils;
import com.talletia.knowledgemap.api.KMapApi;
import com.talletia.knowledgemap.api.KMapConfig;
import com.talletia.knowledgemap.api.TeacherApi;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * TeacherApi接口实现
 */
public class TeacherApiImpl implements TeacherApi {

    /**
     * Volatile sole instance, read without a lock by getInstance.
     */
    private static volatile TeacherApiImpl instance;

    /**
     * Double-checked locking on GsonUtils.class, the same monitor the student and user singletons
     * use.
     */
    public static final TeacherApiImpl getInstance() {
        if (instance == null) {//第一次判断，避免不必要的同步
            synchronized (GsonUtils.class) {//同步
                if (instance == null) {//第二次判断
                    instance = new TeacherApiImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Point information for a class, scoped by user, user type, stage and subject and sent as a
     * nested map object.
     */
    @Override
    public <T> GsonRequest<T> queryClassPointInfo(String userId, String stageId, String subjectId,
                                                  String userType, String classId, Type type, final DataListener<T> listener) {
        JSONObject params = new JSONObject();
        try {
            JSONObject obj = new JSONObject();
            obj.put("stageId", stageId);
            obj.put("subjectId", subjectId);
            obj.put("userId", userId);
            obj.put("classId", classId);
            obj.put("userType", userType);
            params.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4KnowlegeMap.map__queryPointInfo");
            params.put("CONSUMER_ID", KMapApi.build().getToken());
            params.put("map", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON is URL-encoded and appended as json=... directly after the base URL, and only
        // the base URL is logged.
        String sParams = "json=" + Uri.encode(params.toString());
        String url = KMapConfig.getBaseUrl() + sParams;
        Log.i("", "url =" + KMapConfig.getBaseUrl());
        GsonRequest<T> request = new GsonRequest<T>(url, type, listener.loadListener(), listener.errorListener());
        RequestManager.addRequest(request, "API_queryClassPointInfo");

        return request;
    }


    /**
     * Pages through a class's knowledge details; searchName and pointCode are always empty. The
     * request is queued but the method returns null, so callers get results only through the
     * listener.
     */
    @Override
    public <T> GsonRequest<T> queryClassKnowledgeDetailList(String subjectId, String stageId, String control,
                                                            String gradeId, String classId, int pageIndex, int pageSize, Type type, final DataListener<T> listener) {
        Map<String, String> params = new HashMap<>();

        params.put("subjectId", subjectId);
        params.put("stageId", stageId);
        params.put("control", control);
        params.put("classId", classId);
        params.put("gradeId", gradeId);
        params.put("searchName", "");
        params.put("pointCode", "");
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", "" + pageSize);
        params.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4KnowlegeMap.map_teacherKnowledgeDetail");
        params.put("CONSUMER_ID", KMapApi.build().getToken());

        GsonRequest<T> request = new GsonRequest<T>(KMapConfig.getUrl(params), type, listener.loadListener(), listener.errorListener());
        request.setParams(params);

        RequestManager.addRequest(request, "queryClassKnowledgeDetailList");
        return null;
    }

    /**
     * Details of one knowledge id for a class and grade, sent in the same json= query form as
     * queryClassPointInfo but under its own tag.
     */
    @Override
    public <T> GsonRequest<T> queryClassKnowledgeDetailListDetail(String subjectId, String stageId, String classId, String gradeId, String knowledgeId,
                                                                  Type type,
                                                                  final DataListener<T> listener) {
        JSONObject params = new JSONObject();
        try {
            JSONObject obj = new JSONObject();
            obj.put("subjectId", subjectId);
            obj.put("stageId", stageId);
            obj.put("classId", classId);
            obj.put("gradeId", gradeId);
            obj.put("knowledgeId", knowledgeId);
            params.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4KnowlegeMap.user__queryKnowledgeById");
            params.put("CONSUMER_ID", KMapApi.build().getToken());
            params.put("map", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String sParams = "json=" + Uri.encode(params.toString());
        String url = KMapConfig.getBaseUrl() + sParams;
        Log.i("", "url =" + KMapConfig.getBaseUrl());
        GsonRequest<T> request = new GsonRequest<T>(url, type, listener.loadListener(), listener.errorListener());
        RequestManager.addRequest(request, "queryClassPointInfoDetail");

        return request;
    }


    /**
     * Sends a message to toUserIds about a knowledge point. The context fields are serialized into
     * a JSON string stored as msgContent, and the whole payload is POSTed as a JSON body; the
     * method returns null, so outcomes reach only the listener.
     */
    @Override
    public <T> GsonRequest<T> sendMessage(String msgFrom, String subjectName, String knowledgeName, String adminName,
                                          String adminId, String content, int msgType, String toUserIds, String subjectId,
                                          String stageId, String classId, String gradeId, String knowledgeId,
                                          Type type, final DataListener<T> listener) {
        JSONObject params = new JSONObject();
        try {
            JSONObject obj = new JSONObject();
            obj.put("subjectName", subjectName);
            obj.put("knowledgeName", knowledgeName);
            obj.put("adminName", adminName);
            obj.put("adminId", adminId);
            obj.put("content", content);
            // opTime is the device's current time in milliseconds since the epoch.
            obj.put("opTime", System.currentTimeMillis());
            obj.put("subjectId", subjectId);
            obj.put("stageId", stageId);
            obj.put("classId", classId);
            obj.put("gradeId", gradeId);
            obj.put("knowledgeId", knowledgeId);

            JSONObject objparams = new JSONObject();
            objparams.put("msgFrom", msgFrom);
            objparams.put("msgType", msgType);
            objparams.put("toUserIds", toUserIds);
            objparams.put("moduleType", 6);
            objparams.put("objId", 0);
            // obj.toString() nests the context as escaped text rather than as an object; putting
            // obj itself here would change what the server receives.
            objparams.put("msgContent", obj.toString());
            params.put("params", objparams);
            params.put("SERVICE_CODE", "com.talletia.edu.notice.business.BusinessCenter4Message.msg__sendMessageMap");
            params.put("CONSUMER_ID", KMapApi.build().getToken());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The whole params object becomes the POST body, not a query string.
        jsonRequestPost(KMapConfig.getBaseUrl(), params.toString(), type, listener);
        return null;
    }

    /**
     * POSTs sParams as a JSON body to url and reports through listener.onSuccess and onError
     * directly, not through loadListener and errorListener. type has to describe the GsonResult
     * wrapper, because the response is parsed into GsonResult<T> and its BODY is unwrapped here.
     */
    private <T> void jsonRequestPost(String url, String sParams, Type type, final DataListener<T> listener) {
        Log.i("", "url =" + url);
        final Gson mGson = new Gson();
        JsonRequest<T> jsonRequest = new JsonRequest<T>(Request.Method.POST,
                url, sParams,
                new Response.Listener<T>() {
                    @Override
                    public void onResponse(T response) {
                        listener.onSuccess(response);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("", error.getMessage(), error);
                        // 接口调用错误,回调onError
                        listener.onError(error);
                    }
                }) {


            @Override
            public Map<String, String> getHeaders() {
                HashMap<String, String> headers = new HashMap<String, String>();

                // Headers declare JSON for both the reply and the body, and set UTF-8 as the body
                // charset.
                headers.put("Accept", "application/json");
                headers.put("Content-Type", "application/json; charset=UTF-8");
                return headers;
            }

            @Override
            protected Response<T> parseNetworkResponse(NetworkResponse response) {
                try {
                    // The response bytes are decoded as UTF-8 whatever charset the response
                    // headers give.
                    String jsonString = new String(response.data, "UTF-8");
                    Log.i("Api", "result =" + jsonString);
                    GsonResult<T> instance = mGson.fromJson(jsonString, type);

                    String retStatus = instance.getRET_STATUS();
                    T entity = instance.getBODY();
                    // Success needs RET_STATUS exactly "S" and a non-null BODY; e.g. status S with
                    // no body still becomes a DataError carrying RET_CODE and RET_MSG.
                    if ("S".equals(retStatus) && entity != null) {
                        return Response.success(entity, HttpHeaderParser.parseCacheHeaders(response));
                    } else {
                        DataError error = new DataError(instance.getRET_CODE(), instance.getRET_MSG());
                        return Response.error(error);
                    }
                } catch (UnsupportedEncodingException e) {
                    // Encoding and JSON syntax failures both reach onErrorResponse as a
                    // ParseError.
                    return Response.error(new ParseError(e));
                } catch (JsonSyntaxException e) {
                    return Response.error(new ParseError(e));
                }
            }
        };
        // 10000 ms initial timeout, one retry, multiplier 1.0; Volley adds the timeout times the
        // multiplier on each retry, so the single retry waits 20000 ms.
        jsonRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
        RequestManager.addRequest(jsonRequest, "sendMessage");
    }

}
