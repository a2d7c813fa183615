/*
 * Builds the practice-side requests, from list and catalogue queries to statistics, exercise
 * pages, resource lists and layered tests, and queues them. Each call combines a SERVICE_CODE and
 * the SyncApi token as CONSUMER_ID with its own fields. It builds the URL with SyncConfig.getUrl
 * from either a flat map or an org.json object and wraps it in a GsonRequest parsed as the
 * caller's Type. It then adds the request to RequestManager under a fixed tag and returns it. Only
 * the map-based calls also hand their map to setParams, and the shared instance comes from
 * getInstance.
 */
package com.talletia.syncpractice.api.impl;

import com.android.volley.toolbox.GsonRequest;
import com.talletia.api.RequestManager;
import com.talletia.api.listener.DataListener;
import com.talletia.syncpractice.api.SyncApi;
import com.talletia.syncpractice.api.SyncConfig;
import com.talletia.syncpractice.api.core.PracticeService;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 章节同步练习相关接口实现
 */
public class PracticeServiceImpl implements PracticeService {
    /**
     * Volatile so that the unlocked read in getInstance never sees a partly built instance.
     */
    private static volatile PracticeServiceImpl instance;

    /**
     * The second null check inside the lock keeps two racing threads from each creating an
     * instance.
     */
    public static final PracticeServiceImpl getInstance() {
        if (instance == null) {
            synchronized (PracticeServiceImpl.class) {
                if (instance == null) {
                    instance = new PracticeServiceImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public <T> GsonRequest<T> getTextList(Type clasz, DataListener<T> dataListener) {
        Map<String, String> params = new HashMap<>();
        // The only fields sent are the service code and the token.
        params.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task__getTextList");
        params.put("CONSUMER_ID", SyncApi.build().getToken());
        GsonRequest<T> request = new GsonRequest<T>(SyncConfig.getUrl(params), clasz,
                dataListener.loadListener(), dataListener.errorListener());
        request.setParams(params);
        RequestManager.addRequest(request, "GET_TEXT_LIST");
        return request;
    }

    @Override
    public <T> GsonRequest<T> queryCatalogById(String textId, Type clasz, DataListener<T> dataListener) {
        Map<String, String> params = new HashMap<>();
        // Besides the service code and token, textId is the only field sent.
        params.put("textId", textId);
        params.put("SERVICE_CODE", "com.talletia.eduJyg.business.BusinessCenter4Text.open__queryCatalogByTextId");
        params.put("CONSUMER_ID", SyncApi.build().getToken());

        GsonRequest<T> request = new GsonRequest<T>(SyncConfig.getUrl(params), clasz,
                dataListener.loadListener(), dataListener.errorListener());
        request.setParams(params);
        RequestManager.addRequest(request, "QUERY_CATALOG_BY_ID");
        return request;
    }

    @Override
    public <T> GsonRequest<T> myCatalogSt(String textId, String catalogId, String userTestType, Type clasz, DataListener<T> dataListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            // Query fields are nested under the key param. A null argument drops its key, because
            // org.json's put removes a key given null.
            JSONObject paramObj = new JSONObject();
            paramObj.put("textId", textId);
            paramObj.put("catalogId", catalogId);
            paramObj.put("userTestType", userTestType);

            jsonObject.put("param", paramObj);
            jsonObject.put("SERVICE_CODE", "com.talletia.exam.test.business.BusinessCenter4Exercise.user__myCatalogSt");
            jsonObject.put("CONSUMER_ID", SyncApi.build().getToken());
        } catch (JSONException e) {
            // The error is only printed, and the request still goes out with whatever was added
            // before the failure.
            e.printStackTrace();
        }
        // The JSON-based calls skip setParams, so the URL is the only carrier of the fields.
        GsonRequest<T> request = new GsonRequest<T>(SyncConfig.getUrl(jsonObject), clasz,
                dataListener.loadListener(), dataListener.errorListener());
        RequestManager.addRequest(request, "MY_CATA_LOGST");
        return request;
    }

    @Override
    public <T> GsonRequest<T> queryMyExercise(String textId, String catalogId, String userTestType, String subjectId, String pageIndex,
                                              String pageSize, Type clasz, DataListener<T> dataListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject paramObj = new JSONObject();
            paramObj.put("textId", textId);
            paramObj.put("catalogId", catalogId);
            // This compares against the literal text "null", not a null reference. A caller
            // passing "null" omits subjectId, and a real null is also left out because put removes
            // the key; any other value, e.g. "3", is sent.
            if (!"null".equals(subjectId)) {
                paramObj.put("subjectId", subjectId);
            }
            paramObj.put("userTestType", userTestType);

            jsonObject.put("param", paramObj);
            // Paging values sit at the top level next to param, as the strings passed in, e.g. "1"
            // and "20".
            jsonObject.put("pageIndex", pageIndex);
            jsonObject.put("pageSize", pageSize);
            jsonObject.put("SERVICE_CODE", "com.talletia.exam.test.business.BusinessCenter4Exercise.user__queryMyExercise");
            jsonObject.put("CONSUMER_ID", SyncApi.build().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequest<T> request = new GsonRequest<T>(SyncConfig.getUrl(jsonObject), clasz,
                dataListener.loadListener(), dataListener.errorListener());
        RequestManager.addRequest(request, "QUERY_MY_EXERCISE");
        return request;
    }

    @Override
    public <T> GsonRequest<T> querySubjectListByStage(Type clasz, DataListener<T> dataListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject paramObj = new JSONObject();
            // Only the user id from SyncApi is sent, at the top level rather than nested under a
            // sub-object.
            jsonObject.put("userId", SyncApi.build().getUserID());
            jsonObject.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.map__querySubjectListByStage");
            jsonObject.put("CONSUMER_ID", SyncApi.build().getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequest<T> request = new GsonRequest<T>(SyncConfig.getUrl(jsonObject), clasz,
                dataListener.loadListener(), dataListener.errorListener());
        RequestManager.addRequest(request, "QUERY_SUBJECT_LIST_BY_STAGE");
        return request;
    }

    @Override
    public <T> GsonRequest<T> getSynResourceList(String textId, String catalogId, String subjectId, String pageIndex, String pageSize, String stageId, String point, Type clasz, DataListener<T> dataListener) {
        Map<String, String> params = new HashMap<>();

        // Most filters are fixed. proTypes is always 07, orderBy is N, and partId, userId,
        // gradeId, termId, textversionId and searchWords are sent as empty strings. Only the
        // textbook, catalogue, paging, stage, subject and point arguments vary.
        params.put("textId", textId);
        params.put("catalogId", catalogId);
        params.put("proTypes", "07");
        params.put("pageIndex", pageIndex);
        params.put("pageSize", pageSize);
        params.put("partId", "");
        params.put("userId", "");
        params.put("gradeId", "");
        params.put("termId", "");
        params.put("textversionId", "");
        params.put("searchWords", "");
        params.put("orderBy", "N");
        params.put("stageId", stageId);
        params.put("subjectId", subjectId);
        params.put("point", point);
        params.put("SERVICE_CODE", "com.talletia.edu.schoolresource.external.business.BusinessCenter4Resource.all__getSynResourceList");
        // The token is read at call time, so each request carries whatever token SyncApi holds
        // when it is built.
        params.put("CONSUMER_ID", SyncApi.build().getToken());

        GsonRequest<T> request = new GsonRequest<T>(SyncConfig.getUrl(params), clasz,
                dataListener.loadListener(), dataListener.errorListener());
        request.setParams(params);
        RequestManager.addRequest(request, "GET_SYN_RESOURCE_LIST");
        return request;
    }

    @Override
    public <T> GsonRequest<T> queryFenCengTest(String id, Type clasz, DataListener<T> dataListener) {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject paramObj = new JSONObject();
            // The id is wrapped in an object stored under the key eduLayeringExercis, with the
            // other two fields at the top level.
            paramObj.put("id", id);
            jsonObject.put("eduLayeringExercis", paramObj);
            jsonObject.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task__queryExercisesQuestionLib");
            jsonObject.put("CONSUMER_ID", SyncApi.build().getToken());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Like the other JSON-based calls, this one does no setParams and is tagged
        // queryFenCengTest.
        GsonRequest<T> request = new GsonRequest<T>(SyncConfig.getUrl(jsonObject), clasz,
                dataListener.loadListener(), dataListener.errorListener());
        RequestManager.addRequest(request, "queryFenCengTest");
        return request;
    }
}
