/*
 * Builds the wrong-question requests and queues them for sending. Most calls put a SERVICE_CODE,
 * the SyncApi token and their own fields in a map, turn it into a URL through SyncConfig.getUrl,
 * pass the map to setParams as well, and wrap the URL in a GsonRequest parsed as the caller's
 * Type. The two paging queries build a Gson JsonObject instead, with numeric page fields and a
 * nested wrongQuestion filter. The submit call writes its JSON by hand into the URL. Each request
 * is added to RequestManager under a tag and returned, and getInstance yields the one shared
 * instance.
 */
package com.talletia.syncpractice.api.impl;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.toolbox.GsonRequest;
import com.google.gson.JsonObject;
import com.talletia.api.RequestManager;
import com.talletia.api.listener.DataListener;
import com.talletia.syncpractice.api.SyncApi;
import com.talletia.syncpractice.api.SyncConfig;
import com.talletia.syncpractice.api.core.QuestionService;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 错题重练相关接口实现
 */
public class QuestionServiceImpl implements QuestionService {
    /**
     * Volatile so the lock-free read in getInstance sees a complete object.
     */
    private static volatile QuestionServiceImpl instance;

    /**
     * Double-checked so that the lock is taken only until the instance exists, and only one
     * instance is ever made.
     */
    public static final QuestionServiceImpl getInstance() {
        if (instance == null) {
            synchronized (QuestionServiceImpl.class) {
                if (instance == null) {
                    instance = new QuestionServiceImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public <T> GsonRequest<T> querySubjectQuestionCount(String gradeId, Type clasz, DataListener<T> dataListener) {
        Map<String, String> params = new HashMap<>();
        // Uses the same service code and the same tag, querySubjectCategorys, as
        // querySubjectCategorys below; the only difference is the gradeId field added here.
        params.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task__getSubject2");
        params.put("CONSUMER_ID", SyncApi.build().getToken());
        params.put("gradeId", gradeId);

        GsonRequest<T> request = new GsonRequest<T>(SyncConfig.getUrl(params), clasz,
                dataListener.loadListener(), dataListener.errorListener());
        request.setParams(params);
        RequestManager.addRequest(request, "querySubjectCategorys");
        return request;
    }

    @Override
    public <T> GsonRequest<T> querySubjectCategorys(Type clasz, DataListener<T> dataListener) {
        Map<String, String> params = new HashMap<>();
        params.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task__getSubject2");
        params.put("CONSUMER_ID", SyncApi.build().getToken());

        GsonRequest<T> request = new GsonRequest<T>(SyncConfig.getUrl(params), clasz,
                dataListener.loadListener(), dataListener.errorListener());
        request.setParams(params);
        RequestManager.addRequest(request, "querySubjectCategorys");
        return request;
    }

    @Override
    public <T> GsonRequest<T> querySubjectQuestions(String subjectIds, int pageIndex, int pageSize, Type clasz, DataListener<T> dataListener) {
        // Gson's JsonObject keeps pageIndex and pageSize as JSON numbers, e.g. 1 and 20, whereas
        // the map-based calls send strings.
        JsonObject params = new JsonObject();
        params.addProperty("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task__viewMyWrong");
        params.addProperty("CONSUMER_ID", SyncApi.build().getToken());
        params.addProperty("pageIndex", pageIndex);
        params.addProperty("pageSize", pageSize);

        // The subject filter is nested under wrongQuestion, with subjectIds passed as a single
        // string exactly as given.
        JsonObject wq = new JsonObject();
        wq.addProperty("subjectIds", subjectIds);
        params.add("wrongQuestion", wq);

        GsonRequest<T> request = new GsonRequest<T>(SyncConfig.getUrl(params), clasz,
                dataListener.loadListener(), dataListener.errorListener());
        RequestManager.addRequest(request, "querySubjectQuestions");
        return request;
    }

    @Override
    public <T> GsonRequest<T> queryKnowledgeQuestions(String subjectIds, String knowledgeIds, int pageIndex, int pageSize, Type clasz, DataListener<T> dataListener) {
        JsonObject params = new JsonObject();
        params.addProperty("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task__viewMyWrong");
        params.addProperty("CONSUMER_ID", SyncApi.build().getToken());
        params.addProperty("pageIndex", pageIndex);
        params.addProperty("pageSize", pageSize);

        JsonObject wq = new JsonObject();
        wq.addProperty("subjectIds", subjectIds);
        // A null or empty knowledgeIds is sent as an empty string, so the key is always present.
        // subjectIds gets no such check, and Gson stores a null there as JSON null.
        wq.addProperty("knowledgeIds", TextUtils.isEmpty(knowledgeIds) ? "" : knowledgeIds);
        params.add("wrongQuestion", wq);

        GsonRequest<T> request = new GsonRequest<T>(SyncConfig.getUrl(params), clasz,
                dataListener.loadListener(), dataListener.errorListener());
        // Uses the same tag as querySubjectQuestions, so both page queries are registered under
        // one name.
        RequestManager.addRequest(request, "querySubjectQuestions");
        return request;
    }

    @Override
    public <T> GsonRequest<T> queryQuestionDetail(long questionId, Type clasz, DataListener<T> dataListener) {
        Map<String, String> params = new HashMap<>();
        params.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task__questionDetail");
        params.put("CONSUMER_ID", SyncApi.build().getToken());
        // The long id is sent as its decimal text, e.g. 1024 becomes "1024".
        params.put("questionId", questionId + "");

        GsonRequest<T> request = new GsonRequest<T>(SyncConfig.getUrl(params), clasz,
                dataListener.loadListener(), dataListener.errorListener());
        request.setParams(params);
        RequestManager.addRequest(request, "queryQuestionDetail");
        return request;
    }

    @Override
    public <T> GsonRequest<T> querySubjectKnowledges(String subjectId, Type clasz, DataListener<T> dataListener) {
        Map<String, String> params = new HashMap<>();
        params.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4HomeworkExtend.task__getWrongListByKnowledge");
        params.put("CONSUMER_ID", SyncApi.build().getToken());
        // The user id comes from SyncApi, not from the caller.
        params.put("userId", SyncApi.build().getUserID());
        params.put("subjectId", subjectId);

        GsonRequest<T> request = new GsonRequest<T>(SyncConfig.getUrl(params), clasz,
                dataListener.loadListener(), dataListener.errorListener());
        request.setParams(params);
        RequestManager.addRequest(request, "querySubjectKnowledges");
        return request;
    }

    @Override
    public <T> GsonRequest<T> submitQuestionAnswer(String testDetailList, Type clasz, DataListener<T> dataListener) {
        // The JSON body is written by hand and sent URL-encoded after json=. testDetailList is
        // appended unquoted and must already be valid JSON text.
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"").append("SERVICE_CODE").append("\"").append(":").append("\"")
                .append("com.talletia.space.homework.business.BusinessCenter4Homework.task__subMitMyWrong").append("\"");
        sb.append(",");
        sb.append("\"").append("CONSUMER_ID").append("\"").append(":").append("\"")
                .append(SyncApi.build().getToken()).append("\"");
        sb.append(",");
        // testDetailList follows this key directly, so its text becomes the field's JSON value as
        // given.
        sb.append("\"").append("testDetailList").append("\"").append(":");
        sb.append(testDetailList);
        sb.append("}");
        // The encoded body follows json= on the base URL, so every character of the hand-built
        // JSON is percent-escaped.
        String url = SyncConfig.getBaseUrl() + "json=" + Uri.encode(sb.toString());

        // Debug builds log the full URL, including the token, under the tag CtbApi.
        if (SyncApi.isDEBUG())
            Log.e("CtbApi", "url =" + url);

        // Built from the raw URL without setParams, so the server gets the data only through the
        // query string.
        GsonRequest<T> request = new GsonRequest<T>(url, clasz, dataListener.loadListener(),
                dataListener.errorListener());
        RequestManager.addRequest(request, "submitQuestionAnswer");
        return request;
    }


}
