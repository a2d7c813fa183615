/*
 * Builds and queues network requests for homework exercise services: an exercise report and the
 * wrong exercises of a test, similar exercises for practice, answer submission and recommended
 * resources. Each method fills a string map with a SERVICE_CODE naming the remote operation and a
 * CONSUMER_ID from CtbApi.build().getToken(). It turns the map into a URL through
 * CtbConfig.getUrl, except submitExerciseAnswer, which hand-writes JSON onto the base URL. The
 * result is wrapped in a GsonRequest with the caller's Type and the DataListener's load and error
 * listeners, added to RequestManager under a tag and returned, and one shared instance is reached
 * through getInstance.
 */
package com.talletia.wqbook.api.impl;

import android.net.Uri;
import android.util.Log;

import com.android.volley.toolbox.GsonRequest;
import com.talletia.api.RequestManager;
import com.talletia.api.listener.DataListener;
import com.talletia.wqbook.api.CtbApi;
import com.talletia.wqbook.api.CtbConfig;
import com.talletia.wqbook.api.core.ExerciseService;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class ExerciseServiceImpl implements ExerciseService {

    /**
     * Lazily created shared instance, declared volatile so that a thread passing the
     * unsynchronized null check in getInstance sees a fully constructed object.
     */
    private static volatile ExerciseServiceImpl instance;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check under the class lock stops two threads that both saw null from each creating an
     * instance.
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

    /**
     * @param rtestId      回家作业ID
     * @param type         需要解析的类型
     * @param dataListener {@link DataListener}
     * @param <T>          Type Class
     * @return {@link GsonRequest}
     */
    @Override
    public <T>GsonRequest<T> queryExerciseReport(String rtestId, Type type,
                                                 DataListener<T>dataListener) {
        // The same map builds the URL and is also set as the request params, so both carry
        // identical keys; the token and user id are read from CtbApi.build() again on every call.
        Map<String,String> map=new HashMap<>();
        map.put("SERVICE_CODE","com.talletia.space.homework.business.BusinessCenter4HomeworkExtend.user__exerciseReport");
        map.put("CONSUMER_ID",CtbApi.build().getToken());
        map.put("testId",rtestId);
        map.put("studentId",CtbApi.build().getUserID());
        GsonRequest<T> gsonRequest = new GsonRequest<>(CtbConfig.getUrl(map),
                type, dataListener.loadListener(), dataListener.errorListener());
        gsonRequest.setParams(map);
        RequestManager.addRequest(gsonRequest,"queryExerciseReport");
        return gsonRequest;
    }

    /**
     * @param rtestId      回家作业ID
     * @param type         需要解析的类型
     * @param dataListener {@link DataListener}
     * @param <T>          Type Class
     * @return {@link GsonRequest}
     */
    @Override
    public <T> GsonRequest<T> queryWrongExercises(String rtestId, Type type, DataListener<T> dataListener) {

        // Same keys as queryExerciseReport (testId plus the current user's id as studentId), but a
        // different SERVICE_CODE on BusinessCenter4Homework selects the remote operation.
        Map<String, String> map = new HashMap<>();
        map.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task__viewExercise");
        map.put("CONSUMER_ID", CtbApi.build().getToken());
        map.put("testId", rtestId);
        map.put("studentId", CtbApi.build().getUserID());
        GsonRequest<T> gsonRequest = new GsonRequest<>(CtbConfig.getUrl(map),
                type, dataListener.loadListener(), dataListener.errorListener());
        gsonRequest.setParams(map);
        RequestManager.addRequest(gsonRequest, "queryWrongExercises");

        return gsonRequest;
    }

    /**
     * 同步题目
     *
     * @param subjectId    科目Id
     * @param knowledgeIds 知识点id
     * @param questionId   题目id
     * @param num          需要同步的题目数量
     * @param type         {@link Type}
     * @param dataListener {@link DataListener}
     * @param <T>          Type Class
     */
    @Override
    public <T> GsonRequest<T> querySyncExercises(String subjectId, String knowledgeIds, String questionId, int num, Type type, DataListener<T> dataListener) {
        // Unlike the two test queries above, no student or user id is added; the map carries only
        // the token, subject, knowledge points, source question and count.
        Map<String, String> map = new HashMap<>();
        map.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task__sameExercise");
        map.put("CONSUMER_ID", CtbApi.build().getToken());
        // String.valueOf on a String argument uses the Object overload, so a null subjectId or
        // questionId becomes the text "null" instead of a null map value; num is an int, so 5
        // becomes "5".
        map.put("subjectId", String.valueOf(subjectId));
        map.put("knowledgeIds", knowledgeIds);
        map.put("questionId", String.valueOf(questionId));
        map.put("num", String.valueOf(num));
        GsonRequest<T> gsonRequest = new GsonRequest<>(CtbConfig.getUrl(map),
                type, dataListener.loadListener(), dataListener.errorListener());
        gsonRequest.setParams(map);
        RequestManager.addRequest(gsonRequest, "querySyncExercises");

        return gsonRequest;
    }

    @Override
    public <T> GsonRequest<T> submitExerciseAnswer(String subjectId, String exerciseType, String testDetailList, Type type, DataListener<T> dataListener) {
        // The payload is written by hand: testDetailList is appended raw and must already be valid
        // JSON such as an array, while the service code, token, subjectId and exerciseType are
        // wrapped in quotes without escaping, so they must not contain double quotes or
        // backslashes.
        StringBuilder builder = new StringBuilder();
        builder.append("{");
        builder.append("\"").append("SERVICE_CODE").append("\"").append(":")
                .append("\"").append("com.talletia.space.homework.business.BusinessCenter4Homework.task__saveExercise").append("\"");
        builder.append(",");
        builder.append("\"").append("CONSUMER_ID").append("\"").append(":")
                .append("\"").append(CtbApi.build().getToken()).append("\"");
        builder.append(",");
        builder.append("\"").append("subjectId").append("\"").append(":")
                .append("\"").append(subjectId).append("\"");
        builder.append(",");
        builder.append("\"").append("exerciseType").append("\"").append(":")
                .append("\"").append(exerciseType).append("\"");
        builder.append(",");
        builder.append("\"").append("testDetailList").append("\"").append(":");
        builder.append(testDetailList);
        builder.append("}");
        // Uri.encode percent-encodes the whole JSON so it can follow json= in the URL, e.g.
        // {"a":1} becomes %7B%22a%22%3A1%7D; no separator is added between the base URL and json=.
        String url = CtbConfig.getBaseUrl() + "json=" + Uri.encode(builder.toString());
        // When CtbApi.isDEBUG() is true, the full URL including the token is logged at error
        // level.
        if (CtbApi.isDEBUG())
            Log.e("CtbApi", "url =" + url);
        // No setParams call here, so the payload travels only inside the URL.
        GsonRequest<T> gsonRequest = new GsonRequest<>(url,
                type, dataListener.loadListener(), dataListener.errorListener());
        RequestManager.addRequest(gsonRequest, "submitExerciseAnswer");

        return gsonRequest;
    }

    /**
     * 获取推荐的视频
     *
     * @param textId       版本Id
     * @param catalogId    目录Id
     * @param subjectId    学科ID
     * @param pageIndex  当前页码
     * @param pageSize  每页加载的数量
     * @param stageId      学段ID
     * @param knowledgeIds 知识点ID1%2CID2
     * @param dataListener {@link DataListener}
     * @param <T>          TypeClass
     */
    @Override
    public <T> GsonRequest<T> getRecommendVideoOfExercise(String textId, String catalogId, String subjectId, String pageIndex, String pageSize, String stageId, String knowledgeIds, Type type, DataListener<T> dataListener) {
        // Two values are fixed on every call, orderBy "N" and proTypes "07"; knowledgeIds is sent
        // under the key point, and pageIndex and pageSize pass through as strings without range
        // checks.
        Map<String, String> map = new HashMap<>();
        map.put("SERVICE_CODE", "com.talletia.edu.schoolresource.external.business.BusinessCenter4Resource.all__getSynResourceList");
        map.put("CONSUMER_ID", CtbApi.build().getToken());
        map.put("userId", CtbApi.build().getUserID());
        map.put("point", knowledgeIds);
        map.put("orderBy", "N");
        map.put("textId", textId);
        map.put("catalogId", catalogId);
        map.put("proTypes", "07");
        map.put("pageIndex", pageIndex);
        map.put("pageSize", pageSize);
        map.put("stageId", stageId);
        map.put("subjectId", subjectId);
        GsonRequest<T> gsonRequest = new GsonRequest<>(CtbConfig.getUrl(map),
                type, dataListener.loadListener(), dataListener.errorListener());
        gsonRequest.setParams(map);
        // Queued under the tag GET_SYN_RESOURCE_LIST rather than the method name, unlike the other
        // tags in this class.
        RequestManager.addRequest(gsonRequest, "GET_SYN_RESOURCE_LIST");

        return gsonRequest;
    }
}
