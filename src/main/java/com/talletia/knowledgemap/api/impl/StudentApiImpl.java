/*
 * Builds and queues the student-side requests of the knowledge map client, one method per remote
 * operation, and returns each request after handing it to RequestManager under a tag. Every
 * request carries a SERVICE_CODE naming the server operation and a CONSUMER_ID token, plus the
 * call's own fields. Most calls put flat strings in one map that is passed both to
 * KMapConfig.getUrl and to setParams. The rate queries nest their fields in a map object and
 * append the URL-encoded JSON as json=... after the base URL, while the analysis and message
 * queries pass a JSONObject to KMapConfig.getUrl. Responses are parsed into the caller's Type and
 * delivered through the listener's load and error listeners; the class keeps no state beyond its
 * lazily created single instance.
 */
package com.talletia.knowledgemap.api.impl;

import android.net.Uri;
import android.util.Log;

import com.android.volley.toolbox.GsonRequest;
import com.talletia.api.RequestManager;
import com.talletia.api.listener.DataListener;
import com.talletia.api.utils.GsonUtils;
import com.talletia.knowledgemap.api.KMapApi;
import com.talletia.knowledgemap.api.KMapConfig;
import com.talletia.knowledgemap.api.StudentApi;
import com.talletia.knowledgemap.api.entity.EduTestAnalyseParamsBean;
import com.talletia.knowledgemap.api.entity.EduTestAnalyseParamsStudentBean;

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p/>
 * StudentApi接口实现
 */
public class StudentApiImpl implements StudentApi {

    /**
     * Lazily created sole instance; volatile so a thread that reads it after the unlocked null
     * check sees a fully constructed object.
     */
    private static volatile StudentApiImpl instance;

    /**
     * Double-checked locking. The lock is the GsonUtils class object, which TeacherApiImpl and
     * UserInfoImpl also use, so the first calls of all three singletons serialize on one monitor.
     */
    public static final StudentApiImpl getInstance() {
        if (instance == null) {//第一次判断，避免不必要的同步
            synchronized (GsonUtils.class) {//同步
                if (instance == null) {//第二次判断
                    instance = new StudentApiImpl();
                }
            }
        }
        return instance;
    }

    /**
     * Queries subjects for a user and grade. The same map goes to KMapConfig.getUrl and to
     * setParams, so both carry the same fields, service code and token. Results arrive through
     * listener.loadListener() or errorListener(), not through the returned request.
     */
    @Override
    public <T> GsonRequest<T> stuQuerySubjectListByStage(String userId, String gradeId, Type type, final DataListener<T> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("gradeId", gradeId);
        params.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.map__querySubjectListByStage");
        // The token is read from KMapApi.build() on every call, so a token replaced after login is
        // used by the next request.
        params.put("CONSUMER_ID", KMapApi.build().getToken());

        GsonRequest<T> request = new GsonRequest<T>(KMapConfig.getUrl(params), type, listener.loadListener(), listener.errorListener());
        request.setParams(params);
        RequestManager.addRequest(request, "querySubjectListByStage");
        return request;
    }

    /**
     * Pages through a user's knowledge details for a subject, stage and class. pageIndex and
     * pageSize become decimal strings, e.g. 2 and 20 are sent as "2" and "20"; searchName is
     * always sent empty.
     */
    @Override
    public <T> GsonRequest<T> stuQueryMyKnowledgeDetailList(String userId, String subjectId, String stageId,
                                                            String classId, String control, int pageIndex, int pageSize, Type type, final DataListener<T> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", userId);
        params.put("subjectId", subjectId);
        params.put("stageId", stageId);
        params.put("classId", classId);
        params.put("control", control);
        params.put("searchName", "");
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", "" + pageSize);
        params.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4KnowlegeMap.map_queryMyKnowledgeDetail");
        params.put("CONSUMER_ID", KMapApi.build().getToken());

        GsonRequest<T> request = new GsonRequest<T>(KMapConfig.getUrl(params), type, listener.loadListener(), listener.errorListener());
        request.setParams(params);
        RequestManager.addRequest(request, "stuQueryMyKnowledgeDetailList");
        return request;
    }

    /**
     * Requests class-wide rates for a knowledge point. The fields go into a nested map object
     * beside SERVICE_CODE and CONSUMER_ID, so one JSON document is sent instead of flat
     * parameters; timeType is fixed at 0 and time is passed through unchanged.
     */
    @Override
    public <T> GsonRequest<T> stugetClassAllRates(String subjectId, String pointId, String stage, String time,
                                                  Type type, final DataListener<T> listener) {
        JSONObject params = new JSONObject();
        try {
            JSONObject obj = new JSONObject();
            obj.put("subjectId", subjectId);
            obj.put("knowledges", pointId);
            obj.put("stage", stage);
            obj.put("time", time);
            obj.put("timeType", 0);
            params.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4KnowlegeMap.map__getClassAllRates");
            params.put("CONSUMER_ID", KMapApi.build().getToken());
            params.put("map", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // This call sends no separate params. The whole JSON text, e.g.
        // json={"SERVICE_CODE":...,"CONSUMER_ID":...,"map":{...}}, is appended URL-encoded after the
        // base URL, so every field travels in the query string.
        String sParams = "json=" + Uri.encode(params.toString());
        // No '?' or '&' is added here, so the base URL has to supply the separator before json=.
        String url = KMapConfig.getBaseUrl() + sParams;
        // Only the base URL is logged, not the encoded query.
        Log.i("", "url =" + KMapConfig.getBaseUrl());
        GsonRequest<T> request = new GsonRequest<T>(url, type, listener.loadListener(), listener.errorListener());
        // This tag string is shared with stugetSelfClassGradeAllRates and with the teacher
        // point-info query.
        RequestManager.addRequest(request, "API_queryClassPointInfo");

        return request;
    }

    /**
     * Lists synchronized resources for a subject, stage and knowledge point. Part, user, grade,
     * term, text version, text, catalog and search words are all sent as empty strings, and
     * proTypes and orderBy are fixed, so only stage, subject, point and paging change from call to
     * call.
     */
    @Override
    public <T> GsonRequest<T> stugetSynResourceList(String subjectId, String stageId, String point,
                                                    int pageIndex, int pageSize, Type type, final DataListener<T> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("partId", "");
        params.put("userId", "");
        params.put("proTypes", "07");
        params.put("gradeId", "");
        params.put("termId", "");
        params.put("textversionId", "");
        params.put("searchWords", "");
        params.put("orderBy", "N");
        params.put("textId", "");
        params.put("catalogId", "");
        params.put("stageId", stageId);
        params.put("subjectId", subjectId);
        params.put("point", point);
        params.put("pageIndex", "" + pageIndex);
        params.put("pageSize", "" + pageSize);

        // Same service code as getSynResourceList below, which sends fewer fields and fills userId
        // from the stored user.
        params.put("SERVICE_CODE", "com.talletia.edu.schoolresource.external.business.BusinessCenter4Resource.all__getSynResourceList");
        params.put("CONSUMER_ID", KMapApi.build().getToken());

        GsonRequest<T> request = new GsonRequest<T>(KMapConfig.getUrl(params), type, listener.loadListener(), listener.errorListener());
        request.setParams(params);
        RequestManager.addRequest(request, "stugetSynResourceList");
        return request;
    }

    /**
     * Reports the resource proId as read; only proId, the service code and the token are sent.
     */
    @Override
    public <T> GsonRequest<T> stuReadResourceSubmit(String proId, Type type, final DataListener<T> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("proId", proId);
        params.put("SERVICE_CODE", "com.talletia.edu.schoolresource.external.business.BusinessCenter4Resource.all__readResource");
        params.put("CONSUMER_ID", KMapApi.build().getToken());

        GsonRequest<T> request = new GsonRequest<T>(KMapConfig.getUrl(params), type, listener.loadListener(), listener.errorListener());
        request.setParams(params);
        RequestManager.addRequest(request, "stuReadResourceSubmit");
        return request;
    }

    /**
     * Asks for average rates for the given knowledge points, limited to the current day, using the
     * same json= query form as stugetClassAllRates.
     */
    @Override
    public <T> GsonRequest<T> stugetSelfClassGradeAllRates(String subjectId, String stageId, String knowledges,
                                                           Type type, final DataListener<T> listener) {
        // A formatter is created on each call, so no SimpleDateFormat instance, a class that is
        // not thread-safe, is shared between callers.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        JSONObject params = new JSONObject();
        try {
            JSONObject obj = new JSONObject();
            obj.put("subjectId", subjectId);
            obj.put("stage", stageId);
            obj.put("knowledges", knowledges);
            // time is a one-day range: the current date formatted as yyyyMMdd, a hyphen, and the
            // same date again. The device clock and default time zone decide which day it is.
            obj.put("time", formatter.format(new Date()) + "-" + formatter.format(new Date()));
            obj.put("timeType", 0);
            params.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4KnowlegeMap.map_stuAllAverageRate");
            params.put("CONSUMER_ID", KMapApi.build().getToken());
            params.put("map", obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON text is URL-encoded and appended after the base URL exactly as in
        // stugetClassAllRates.
        String sParams = "json=" + Uri.encode(params.toString());
        String url = KMapConfig.getBaseUrl() + sParams;
        Log.i("", "url =" + KMapConfig.getBaseUrl());
        GsonRequest<T> request = new GsonRequest<T>(url, type, listener.loadListener(), listener.errorListener());
        // Same tag as stugetClassAllRates.
        RequestManager.addRequest(request, "API_queryClassPointInfo");

        return request;
    }

    /**
     * Fetches num self-practice exercises for one knowledge point. num is sent as its decimal
     * string, so 5 becomes "5", and no range check is made here, so zero or negative values are
     * forwarded as given.
     */
    @Override
    public <T> GsonRequest<T> querySyncExercisesByKnowledge(String subjectId, String knowledgeId, int num, String stageId,
                                                            Type type, final DataListener<T> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4KnowlegeMap.map__MySelfExercise");
        params.put("CONSUMER_ID", KMapApi.build().getToken());
        params.put("subjectId", subjectId);
        params.put("knowledgeId", knowledgeId);
        params.put("num", num + "");
        params.put("stageId", stageId);
        GsonRequest<T> request = new GsonRequest<T>(KMapConfig.getUrl(params), type, listener.loadListener(), listener.errorListener());
        request.setParams(params);
        RequestManager.addRequest(request, "querySyncExercisesByKnowledge");
        return request;
    }

    /**
     * Requests the user's wrong questions for the given knowledge ids; knowledgeIds and next are
     * passed through untouched as single strings.
     */
    @Override
    public <T> GsonRequest<T> eliminateWrongQuestion(String subjectId, String knowledgeIds, String next,
                                                     Type type, final DataListener<T> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task__showMyWrong");
        params.put("CONSUMER_ID", KMapApi.build().getToken());
        params.put("subjectId", subjectId);
        params.put("knowledgeIds", knowledgeIds);
        params.put("next", next);
        GsonRequest<T> request = new GsonRequest<T>(KMapConfig.getUrl(params), type, listener.loadListener(), listener.errorListener());
        request.setParams(params);
        RequestManager.addRequest(request, "eliminateWrongQuestion");
        return request;
    }

    /**
     * Unlike stugetSynResourceList, userId is taken from KMapApi.build().getUserID() and only
     * point and orderBy accompany it; knowledgeIds is sent unchanged as point.
     */
    @Override
    public <T> GsonRequest<T> getSynResourceList(String knowledgeIds, Type type, final DataListener<T> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("SERVICE_CODE", "com.talletia.edu.schoolresource.external.business.BusinessCenter4Resource.all__getSynResourceList");
        params.put("CONSUMER_ID", KMapApi.build().getToken());
        params.put("userId", KMapApi.build().getUserID());
        params.put("point", knowledgeIds);
        params.put("orderBy", "N");
        GsonRequest<T> request = new GsonRequest<T>(KMapConfig.getUrl(params), type, listener.loadListener(), listener.errorListener());
        request.setParams(params);
        RequestManager.addRequest(request, "getSynResourceList");
        return request;
    }

    /**
     * The bean is serialized by GsonUtils to JSON text and reparsed into an org.json object so it
     * can nest under eduTestAnalyse. The token comes from KMapConfig.getToken(), the JSONObject
     * goes to KMapConfig.getUrl, and no params are set on the request.
     */
    @Override
    public <T> GsonRequest<T> getEduTestAnalyseList(EduTestAnalyseParamsBean bean, Type type, final DataListener<T> listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            // If this reparse throws, nothing has been put yet, so the request is sent with an
            // empty JSON object.
            JSONObject jObject = new JSONObject(GsonUtils.getInstance().toJson(bean));
            jsonObject.put("eduTestAnalyse", jObject);
            jsonObject.put("SERVICE_CODE", "com.talletia.exam.test.business.BusinessCenter4Test.stat__getEduTestAnalyseList");
            jsonObject.put("CONSUMER_ID", KMapConfig.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequest<T> request = new GsonRequest<T>(KMapConfig.getUrl(jsonObject), type, listener.loadListener(), listener.errorListener());
        RequestManager.addRequest(request, "API_GET_EDU_TEST_ANALYSELIST");
        return request;
    }

    /**
     * Same request as the overload above, built from the student parameter bean, with the same
     * service code and tag.
     */
    @Override
    public <T> GsonRequest<T> getEduTestAnalyseList(EduTestAnalyseParamsStudentBean eduAnalyseBean, Type type, final DataListener<T> listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject jObject = new JSONObject(GsonUtils.getInstance().toJson(eduAnalyseBean));
            jsonObject.put("eduTestAnalyse", jObject);
            jsonObject.put("SERVICE_CODE", "com.talletia.exam.test.business.BusinessCenter4Test.stat__getEduTestAnalyseList");
            jsonObject.put("CONSUMER_ID", KMapConfig.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequest<T> request = new GsonRequest<T>(KMapConfig.getUrl(jsonObject), type, listener.loadListener(), listener.errorListener());
        RequestManager.addRequest(request, "API_GET_EDU_TEST_ANALYSELIST");
        return request;
    }

    /**
     * Loads report messages for a user, filtered by reminder type, module type and message type,
     * which are nested under messageRemind.
     */
    @Override
    public <T> GsonRequest<T> msgQueryReportMessage(String userId, String msgType, String moduleType, String messageRemind_type,
                                                    Type type, final DataListener<T> listener) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject messageRemind = new JSONObject();
            messageRemind.put("type", messageRemind_type);
            messageRemind.put("moduleType", moduleType);
            messageRemind.put("msgType", msgType);
            messageRemind.put("userId", userId);
            jsonObject.put("pageIndex", 1);
            // Only page 1 is requested, with up to 100000 messages in that single page.
            jsonObject.put("pageSize", 100000);
            jsonObject.put("messageRemind", messageRemind);
            jsonObject.put("SERVICE_CODE", "com.talletia.edu.notice.business.BusinessCenter4Message.msg__queryMessage");
            jsonObject.put("CONSUMER_ID", KMapApi.build().getToken());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequest<T> request = new GsonRequest<T>(KMapConfig.getUrl(jsonObject), type, listener.loadListener(), listener.errorListener());
        RequestManager.addRequest(request, "API_MSG_QUERY_MESSAGE");
        return request;
    }

    /**
     * Updates the status of the messages listed in ids, which is forwarded as one string; only
     * ids, the service code and the token are sent.
     */
    @Override
    public <T> GsonRequest<T> msgUpdateStatus(String ids, Type type, final DataListener<T> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("ids", ids);
        params.put("SERVICE_CODE", "com.talletia.edu.notice.business.BusinessCenter4Message.msg__updateStatus");
        params.put("CONSUMER_ID", KMapApi.build().getToken());
        GsonRequest<T> request = new GsonRequest<T>(KMapConfig.getUrl(params), type, listener.loadListener(), listener.errorListener());
        request.setParams(params);
        RequestManager.addRequest(request, "API_MSG_UPDATE_STATUS");
        return request;
    }
}
