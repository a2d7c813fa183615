/*
 * Builds and queues Volley GsonRequest calls for the homework back end. Each method fills a
 * JsonObject with a SERVICE_CODE naming the remote operation, the CONSUMER_ID token from
 * HomeWorkConfig and its own query fields. HomeWorkConfig.getUrl turns that object into the
 * request URL, and RequestManager queues the request under a tag. The response is parsed into the
 * caller's Type and delivered through the DataListener's load and error listeners. The request is
 * queued before it is returned, so the returned object is already in flight, and a lazily created
 * shared instance is reached through getInstance.
 */
package com.talletia.homework.api.impl;

import android.util.Log;

import com.android.volley.toolbox.GsonRequest;
import com.google.gson.JsonObject;
import com.talletia.api.RequestManager;
import com.talletia.api.listener.DataListener;
import com.talletia.homework.api.HomeWorkConfig;
import com.talletia.homework.api.core.WeekTestService;

import java.lang.reflect.Type;

public class WeekTestServiceImpl implements WeekTestService {
    /**
     * Marked volatile so that a thread seeing a non-null value in getInstance also sees the fully
     * constructed object.
     */
    private volatile static WeekTestServiceImpl instance;

    public WeekTestServiceImpl() {
    }

    /**
     * The outer null test skips locking once the instance exists; the inner test, under the class
     * lock, stops two threads that both saw null from each creating one.
     */
    public final static WeekTestServiceImpl getInstance() {
        if (instance == null) {
            synchronized (WeekTestServiceImpl.class) {
                if (instance == null) {
                    instance = new WeekTestServiceImpl();
                }
            }
        }
        return instance;
    }

    @Override
    public <T> GsonRequest<T> queryWeekTestList(String subjectId, String gradeId, String classId,
                                                Type type, DataListener<T> listener) {
        JsonObject params = new JsonObject();
        params.addProperty("SERVICE_CODE",
                "com.talletia.space.homework.business.BusinessCenter4HomeworkExtend" +
                        ".task__getHomeWorkList");
        // The token is read on every call, so each request carries whatever token HomeWorkConfig
        // holds at that moment.
        params.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        params.addProperty("subjectId", subjectId);
        params.addProperty("gradeId", gradeId);
        params.addProperty("classId", classId);
        // The URL carries the session token, so it is not logged
        Log.e("Mine", "url=queryWeekTestList");
        // The type decides what Gson parses the response into, and both callbacks come from the
        // caller's DataListener.
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(params),
                type, listener.loadListener(), listener.errorListener());
        // The tag is the only label given to RequestManager. Tags here mix method names with
        // constants such as GET_STU_WEEKTEST_LIST, so any code matching requests by tag must use
        // these exact strings.
        RequestManager.addRequest(request, "queryWeekTestList");
        return request;
    }

    //老师查询作业数量
    @Override
    public <T> GsonRequest<T> queryTeacherWeekTestCount(
            Type type, DataListener<T> listener) {
        // Sends no filter fields, only the service code and the token.
        JsonObject params = new JsonObject();
        params.addProperty("SERVICE_CODE",
                "com.talletia.space.homework.business.BusinessCenter4Homework" +
                        ".task_teachertHomeworkNum");
        params.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        // The URL carries the session token, so it is not logged
        Log.e("Mine", "url=queryTeacherWeekTestCount");
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(params),
                type, listener.loadListener(), listener.errorListener());
        RequestManager.addRequest(request, "queryTeacherWeekTestCount");
        return request;
    }

    @Override
    public <T> GsonRequest<T> queryStuWeekTestList(String subjectId, String classId, String userId, Type type, DataListener<T> listener) {
        // Same parameter layout as queryWeekTestList, but with userId in place of gradeId and a
        // different service code; it writes nothing to the log.
        JsonObject params = new JsonObject();
        params.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        params.addProperty("SERVICE_CODE",
                "com.talletia.space.homework.business.BusinessCenter4HomeworkExtend" +
                        ".task__getStuHomeWorkList");
        params.addProperty("userId", userId);
        params.addProperty("subjectId", subjectId);
        params.addProperty("classId", classId);
        params.addProperty("userId", userId);
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(params),
                type, listener.loadListener(), listener.errorListener());
        RequestManager.addRequest(request, "GET_STU_WEEKTEST_LIST");
        return request;
    }

    @Override
    public <T> GsonRequest<T> queryStuSubjectList(String gradeId, String userId, Type type, DataListener<T> listener) {
        // Requests the subject list for the given gradeId and userId.
        JsonObject params = new JsonObject();
        params.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        params.addProperty("SERVICE_CODE",
                "com.talletia.space.homework.business.BusinessCenter4Homework" +
                        ".map__querySubjectListByStage");
        params.addProperty("userId", userId);
        params.addProperty("gradeId", gradeId);
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(params),
                type, listener.loadListener(), listener.errorListener());
        RequestManager.addRequest(request, "GET_STU_SUBJECT_LIST");
        return request;
    }

    //学生查询作业数量
    @Override
    public <T> GsonRequest<T> queryStuWeekTestCount(String classId, Type type, DataListener<T>
            listener) {
        // Count query scoped only by classId, alongside the token.
        JsonObject params = new JsonObject();
        params.addProperty("SERVICE_CODE",
                "com.talletia.space.homework.business.BusinessCenter4Homework" +
                        ".task_studentHomeworkNum");
        params.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        params.addProperty("classId", classId);
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(params),
                type, listener.loadListener(), listener.errorListener());
        RequestManager.addRequest(request, "queryStuWeekTestCount");
        return request;
    }
}
