/*
 * Builds and queues the homework, marking, praise, question and layered-exercise requests behind
 * HomeWorkService, and hands each caller the queued GsonRequest so it can keep or cancel it.
 * Almost every method follows one path: put a SERVICE_CODE and the CONSUMER_ID token from
 * HomeWorkConfig.getToken() into a JSON object, add the method's own arguments, turn that object
 * into a URL with HomeWorkConfig.getUrl, wrap it in a GsonRequest that parses the reply into the
 * caller's Type and reports to the DataListener's load and error listeners, then register it with
 * RequestManager.addRequest under a string tag. The two mark-submission methods instead write the
 * JSON text by hand and send it as a POST form field, and querySiteURLForIwork builds its URL from
 * a separate base without the token. The only shared state is the lazily created singleton; the
 * methods keep no fields, so they can be called in any order.
 */
package com.talletia.homework.api.impl;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.GsonRequest;
import com.google.gson.JsonObject;
import com.talletia.api.RequestManager;
import com.talletia.api.listener.DataListener;
import com.talletia.api.utils.GsonUtils;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.HomeWorkConfig;
import com.talletia.homework.api.core.HomeWorkService;
import com.talletia.homework.api.entity.EduLayeringExerci;
import com.talletia.knowledgemap.api.entity.EduTestAnalyseParamsBean;
import com.talletia.knowledgemap.api.entity.EduTestAnalyseParamsStudentBean;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeWorkServiceImpl implements HomeWorkService {

    /**
     * Lazily created single instance. It is volatile so that a thread reading it outside the lock
     * in getInstance sees either null or a fully constructed object, never a partly built one.
     */
    private static volatile HomeWorkServiceImpl instance = null;

    /**
     * Returns the singleton instance of HomeWorkServiceImpl
     */
    public final static HomeWorkServiceImpl getInstance() {
        // First check skips the lock on every call after creation; the second check inside the
        // lock stops two threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (HomeWorkServiceImpl.class) {
                if (instance == null) {
                    instance = new HomeWorkServiceImpl();
                }
            }
        }
        return instance;
    }


    @Override
    public <T> GsonRequest<T> queryHomeworkToBeMark(String termyearId,
                                                    String status, String pageIndex, String pageSize, String orderBy,
                                                    Type type, DataListener<T> listener) {
        // Payload keeps pageIndex, pageSize and orderBy at the top level and nests termyearId and
        // status under "homework". Gson's addProperty turns a null String into a JSON null, so a
        // missing argument is sent as null rather than left out.
        JsonObject json = new JsonObject();
        json.addProperty("SERVICE_CODE",
                "com.talletia.space.homework.business.BusinessCenter4Homework.user__queryHomeworkList");
        json.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        json.addProperty("pageIndex", pageIndex);
        json.addProperty("pageSize", pageSize);
        JsonObject homework = new JsonObject();
        homework.addProperty("termyearId", termyearId);
        homework.addProperty("status", status);
        json.add("homework", homework);
        json.addProperty("orderBy", orderBy);
        // The URL is rebuilt here only for the debug log; the request below calls getUrl again, so
        // what is logged and what is sent are produced separately from the same object.
        if (HomeWorkApi.isDEBUG()) {
            Log.e("Mine", "url=queryHomeworkToBeMark=>"
                    + HomeWorkConfig.getUrl(json));
        }
        GsonRequest<T> request = new GsonRequest<T>(
                HomeWorkConfig.getUrl(json), type, listener.loadListener(),
                listener.errorListener());
        // Tagged "queryHomeworkList", the same tag queryHomeworkMarked uses, so the tag alone does
        // not tell the two requests apart.
        RequestManager.addRequest(request, "queryHomeworkList");
        return request;
    }


    @Override
    public <T> GsonRequest<T> queryHomeworkMarked(String termyearId,
                                                  String status, String pageIndex, String pageSize, String orderBy,
                                                  Type type, DataListener<T> listener) {

        // Same payload shape as queryHomeworkToBeMark (paging and orderBy at top level, termyearId
        // and status nested under "homework"); only the service code differs, and this method
        // writes no debug log.
        JsonObject json = new JsonObject();

        json.addProperty("SERVICE_CODE",
                "com.talletia.space.homework.business.BusinessCenter4Homework.task__query");
        json.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        json.addProperty("pageIndex", pageIndex);
        json.addProperty("pageSize", pageSize);
        JsonObject homework = new JsonObject();
        homework.addProperty("termyearId", termyearId);
        homework.addProperty("status", status);
        json.add("homework", homework);

        json.addProperty("orderBy", orderBy);
        GsonRequest<T> request = new GsonRequest<T>(
                HomeWorkConfig.getUrl(json), type, listener.loadListener(),
                listener.errorListener());
        RequestManager.addRequest(request, "queryHomeworkList");
        return request;
    }

    @Override
    public <T> GsonRequest<T> queryHomeworkStudents(String homeworkId, Type type,
                                                    DataListener<T> listener) {
        // Sends just the token and the homework id under the key "taskId"; the reply is parsed
        // into whatever Type the caller passes.
        JsonObject json = new JsonObject();
        json.addProperty("SERVICE_CODE",
                "com.talletia.space.homework.business.BusinessCenter4Homework.task__taskStat");
        json.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        json.addProperty("taskId", homeworkId);

        if (HomeWorkApi.isDEBUG()) {
            Log.e("Mine", "queryHomeworkStudents=url==>" + HomeWorkConfig.getUrl(json));
        }

        GsonRequest<T> request = new GsonRequest<T>(
                HomeWorkConfig.getUrl(json), type, listener.loadListener(),
                listener.errorListener());
        RequestManager.addRequest(request,
                "queryHomeworkStudents");
        return request;
    }

    @Override
    public <T> GsonRequest<T> queryHomeworkStudentsAnother(String homeworkId,
                                                           Type type, DataListener<T> listener) {
        // Builds exactly the same payload and uses the same tag as queryHomeworkStudents; only the
        // debug log label differs, so both calls produce identical requests.
        JsonObject json = new JsonObject();
        json.addProperty("SERVICE_CODE",
                "com.talletia.space.homework.business.BusinessCenter4Homework.task__taskStat");
        json.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        json.addProperty("taskId", homeworkId);
        if (HomeWorkApi.isDEBUG()) {
            Log.e("Mine", "queryHomeworkStudentsAnother=url==>" + HomeWorkConfig.getUrl(json));
        }
        GsonRequest<T> request = new GsonRequest<T>(
                HomeWorkConfig.getUrl(json), type, listener.loadListener(),
                listener.errorListener());
        RequestManager.addRequest(request,
                "queryHomeworkStudents");
        return request;
    }

    @Override
    public <T> GsonRequest<T> queryStudentIsSubmit(String testId,
                                                   String studentId, Type type, DataListener<T> listener) {
        // The test id and student id go to the server as two flat string keys; a null argument
        // becomes a JSON null.
        JsonObject json = new JsonObject();
        json.addProperty("SERVICE_CODE",
                "com.talletia.space.homework.business.BusinessCenter4Homework.task__viewReport");
        json.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        json.addProperty("testId", testId);
        json.addProperty("studentId", studentId);
        GsonRequest<T> request = new GsonRequest<T>(
                HomeWorkConfig.getUrl(json), type, listener.loadListener(),
                listener.errorListener());
        RequestManager.addRequest(request,
                "queryStudentIsSubmit");
        return request;
    }

    @Override
    public <T> GsonRequest<T> queryStudentHomeWorkReport(String testId,
                                                         String studentId, Type type, DataListener<T> listener) {
        JsonObject json = new JsonObject();
        json.addProperty("SERVICE_CODE",
                "com.talletia.space.homework.business.BusinessCenter4Homework.task__viewHomeworkR");
        json.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        json.addProperty("testId", testId);
        json.addProperty("studentId", studentId);
        // Here the request is built before the debug log line runs; the order has no effect
        // because the log only reads the JSON object.
        GsonRequest<T> request = new GsonRequest<T>(
                HomeWorkConfig.getUrl(json), type, listener.loadListener(),
                listener.errorListener());
        if (HomeWorkApi.isDEBUG()) {
            Log.e("Mine", "queryStudentHomeWorkReport=url==>" + HomeWorkConfig.getUrl(json));
        }
        RequestManager.addRequest(request,
                "queryStudentHomeWorkReport");
        return request;
    }

    @Override
    public <T> GsonRequest<T> queryStudentHomeWorkReportByType(String testId,
                                                               String studentId, String exerciceType, Type type,
                                                               DataListener<T> listener) {
        // The JSON key "type" carries exerciceType; it is unrelated to the Type parameter, which
        // only tells GsonRequest what to parse the reply into.
        JsonObject json = new JsonObject();
        json.addProperty("SERVICE_CODE",
                "com.talletia.space.homework.business.BusinessCenter4Homework.task__viewHomeworkRByType");
        json.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        json.addProperty("testId", testId);
        json.addProperty("studentId", studentId);
        json.addProperty("type", exerciceType);
        GsonRequest<T> request = new GsonRequest<T>(
                HomeWorkConfig.getUrl(json), type, listener.loadListener(),
                listener.errorListener());
        RequestManager.addRequest(request,
                "queryStudentHomeWorkReportByType");
        return request;
    }

    @Override
    public <T> GsonRequest<T> queryAdjunctHomeWorkReport(String testId,
                                                         String studentId, Type type, DataListener<T> listener) {
        JsonObject json = new JsonObject();
        json.addProperty("SERVICE_CODE",
                "com.talletia.space.homework.business.BusinessCenter4Homework.task__getCorrectInfo");
        json.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        // The argument named testId is sent under the key "taskId", which is what this service's
        // payload uses.
        json.addProperty("taskId", testId);
        // TextUtils.isEmpty is true for both null and "", so in either case the "userId" key is
        // left out entirely instead of being sent empty.
        if (!TextUtils.isEmpty(studentId)) {
            json.addProperty("userId", studentId);
        }
        GsonRequest<T> request = new GsonRequest<T>(
                HomeWorkConfig.getUrl(json), type, listener.loadListener(),
                listener.errorListener());
        RequestManager.addRequest(request,
                "queryAdjunctHomeWorkReport");
        return request;
    }

    @Override
    public <T> GsonRequest<T> queryAdjunctHomeWorkDetail(String questionId,
                                                         Type type, DataListener<T> listener) {
        // Looks up one question by id; only the token and "questionId" are sent.
        JsonObject json = new JsonObject();
        json.addProperty("SERVICE_CODE",
                "com.talletia.space.homework.business.BusinessCenter4Homework.task__questionDetail");
        json.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        json.addProperty("questionId", questionId);
        GsonRequest<T> request = new GsonRequest<T>(
                HomeWorkConfig.getUrl(json), type, listener.loadListener(),
                listener.errorListener());
        RequestManager.addRequest(request,
                "queryAdjunctHomeWorkDetail");
        return request;
    }

    @Override
    public <T> GsonRequest<T> submitHomeWorkAnswer(String taskId,
                                                   String homeworkType, String testDetailList, Type type,
                                                   DataListener<T> listener) {
        return null;
    }

    @Override
    public <T> GsonRequest<T> reminderHomeWork(String testId, Type type,
                                               DataListener<T> listener) {
        // One-key reminder for a test: the payload carries only the token and "testId".
        JsonObject json = new JsonObject();
        json.addProperty("SERVICE_CODE",
                "com.talletia.space.homework.business.BusinessCenter4MessageHomeworkSubmit.user__oneKeyNotice");
        json.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        json.addProperty("testId", testId);
        GsonRequest<T> request = new GsonRequest<T>(
                HomeWorkConfig.getUrl(json), type, listener.loadListener(),
                listener.errorListener());
        RequestManager.addRequest(request, "reminderHomeWork");
        return request;
    }

    @Override
    public <T> GsonRequest<T> viewFileHomeWork(String homeworkId, Type type,
                                               DataListener<T> listener) {
        // Same service code and payload as queryHomeWorkAnalysisInfo; the two differ only in their
        // RequestManager tag and that method's debug log.
        JsonObject json = new JsonObject();
        json.addProperty("SERVICE_CODE",
                "com.talletia.space.homework.business.BusinessCenter4Homework.task__queryTaskById");
        json.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        json.addProperty("homeworkId", homeworkId);
        GsonRequest<T> request = new GsonRequest<T>(
                HomeWorkConfig.getUrl(json), type, listener.loadListener(),
                listener.errorListener());
        RequestManager.addRequest(request,
                "viewFileHomeWork");
        return request;
    }

    @Override
    public <T> GsonRequest<T> queryHomeWorksToMark(String testId, Type type,
                                                   DataListener<T> listener) {
        // Sends the test id to fetch the list of questions that belong to the test and still need
        // marking.
        JsonObject json = new JsonObject();
        json.addProperty("SERVICE_CODE",
                "com.talletia.space.homework.business.BusinessCenter4Task.queryQuestsList");
        json.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        json.addProperty("testId", testId);
        GsonRequest<T> request = new GsonRequest<T>(
                HomeWorkConfig.getUrl(json), type, listener.loadListener(),
                listener.errorListener());
        RequestManager.addRequest(request,
                "queryHomeWorksToMark");
        return request;
    }

    @Override
    public <T> GsonRequest<T> queryHomeWorkStudentAnswer(String testId,
                                                         String questLibId, String pageIndex, String pageSize, Type type,
                                                         DataListener<T> listener) {
        // Pages through answers for one question of one test; pageIndex and pageSize are strings,
        // so the caller formats the numbers, for example "1" and "20".
        JsonObject json = new JsonObject();
        json.addProperty("SERVICE_CODE",
                "com.talletia.space.homework.business.BusinessCenter4Task.queryUncorrectQuest");
        json.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        json.addProperty("testId", testId);
        json.addProperty("questLibId", questLibId);
        json.addProperty("pageIndex", pageIndex);
        json.addProperty("pageSize", pageSize);
        GsonRequest<T> request = new GsonRequest<T>(
                HomeWorkConfig.getUrl(json), type, listener.loadListener(),
                listener.errorListener());
        RequestManager.addRequest(request,
                "queryHomeWorkStudentAnswer");
        return request;
    }

    @Override
    public <T> GsonRequest<T> queryHomeWorksToMarkContent(String testId,
                                                          String questLibId, String pageIndex, String pageSize, Type type,
                                                          DataListener<T> listener) {
        // Same four keys as queryHomeWorkStudentAnswer, sent to a different service code, so
        // callers pass the same test, question and page values to get per-student question detail.
        JsonObject json = new JsonObject();
        json.addProperty("SERVICE_CODE",
                "com.talletia.space.homework.business.BusinessCenter4Task.queryStuQuestDetail");
        json.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        json.addProperty("testId", testId);
        json.addProperty("questLibId", questLibId);
        json.addProperty("pageIndex", pageIndex);
        json.addProperty("pageSize", pageSize);
        GsonRequest<T> request = new GsonRequest<T>(
                HomeWorkConfig.getUrl(json), type, listener.loadListener(),
                listener.errorListener());
        RequestManager.addRequest(request,
                "queryHomeWorksToMarkContent");
        return request;
    }

    @Override
    public <T> GsonRequest<T> submitMarkResult(String testType,
                                               String submitType, String submitString, Type type,
                                               DataListener<T> listener) {
        // The JSON text is written by hand instead of through JsonObject. submitType is wrapped in
        // quotes, while submitString is inserted bare after "testDetail", so it must already be
        // valid JSON text such as an array or object; with submitType "1" and submitString "[]"
        // the result reads
        // {"SERVICE_CODE":"…","CONSUMER_ID":"<token>","type":"1","testDetail":[]}.
        StringBuilder urlBuildler = new StringBuilder();
        urlBuildler.append("{\"SERVICE_CODE\":");
        urlBuildler.append("\"")
                .append("com.talletia.exam.test.business.BusinessCenter4Test.test__updateDetailTest")
                .append("\"");
        urlBuildler.append(",");
        urlBuildler.append("\"CONSUMER_ID\":");
        urlBuildler.append("\"").append(HomeWorkConfig.getToken())
                .append("\"");
        urlBuildler.append(",");
        urlBuildler.append("\"type\":");
        urlBuildler.append("\"").append(submitType)
                .append("\"");
        urlBuildler.append(",");
        urlBuildler.append("\"testDetail\":");
        urlBuildler.append(submitString);
        urlBuildler.append("}");
        String url = urlBuildler.toString();
        // The finished JSON text goes through HomeWorkConfig.getJsonUrl, and its result becomes
        // the value of the "json" form field rather than part of the request URL.
        url = HomeWorkConfig.getJsonUrl(url);
        // A POST to HomeWorkConfig.getBaseRequestUrl(); the payload travels in the params attached
        // below, not in the URL.
        GsonRequest<T> request = new GsonRequest<T>(Request.Method.POST,
                HomeWorkConfig.getBaseRequestUrl(), type, null, null,
                listener.loadListener(), listener.errorListener());
        Map<String, String> params = new HashMap<String, String>();
        if (HomeWorkApi.isDEBUG()) {
            Log.e("", "试卷作业批改===" + url);
        }
        // The params map is attached before addRequest so the payload is in place by the time the
        // queued request is dispatched.
        params.put("json", url);
        request.setParams(params);
        RequestManager.addRequest(request,
                "submitMarkResult");
        return request;
    }

    // 提交批改结果
    @Override
    public <T> GsonRequest<T> submitAdjunctMarkResult(String taskId,
                                                      String eduUserTests, Type type, DataListener<T> listener) {

        // Hand-built like submitMarkResult: taskId is quoted as a string, while eduUserTests is
        // inserted raw after its key and must already be well-formed JSON text.
        StringBuilder urlBuildler = new StringBuilder();
        urlBuildler.append("{\"SERVICE_CODE\":");
        urlBuildler.append("\"")
                .append("com.talletia.space.homework.business.BusinessCenter4Homework.task__correctHomework")
                .append("\"");
        urlBuildler.append(",");
        urlBuildler.append("\"CONSUMER_ID\":");
        urlBuildler.append("\"").append(HomeWorkConfig.getToken())
                .append("\"");
        urlBuildler.append(",");
        urlBuildler.append("\"taskId\":");
        urlBuildler.append("\"").append(taskId)
                .append("\"");
        urlBuildler.append(",");
        urlBuildler.append("\"eduUserTests\":");
        urlBuildler.append(eduUserTests);
        urlBuildler.append("}");
        String url = urlBuildler.toString();
        // As in submitMarkResult, the getJsonUrl result is sent as the "json" POST field and is
        // not appended to the request URL.
        url = HomeWorkConfig.getJsonUrl(url);
        if (HomeWorkApi.isDEBUG()) {
            Log.e("", "附件作业批改提交" + url);
        }
        // POSTs to the base request URL; the body comes from the params map set just below, before
        // the request is queued.
        GsonRequest<T> request = new GsonRequest<T>(Request.Method.POST,
                HomeWorkConfig.getBaseRequestUrl(), type, null, null,
                listener.loadListener(), listener.errorListener());
        Map<String, String> params = new HashMap<String, String>();
        params.put("json", url);
        request.setParams(params);
        RequestManager.addRequest(request,
                "submitAdjunctMarkResult");
        return request;
    }

    @Override
    public <T> GsonRequest<T> queryStudentToBeMarked(String taskId,
                                                     String currUserId, String pageIndex, String pageSize,
                                                     Type type, DataListener<T> listener) {
        // Pages the students still to be marked for a task. currUserId is optional, and the paging
        // values are strings.
        JsonObject json = new JsonObject();
        json.addProperty("SERVICE_CODE",
                "com.talletia.space.homework.business.BusinessCenter4Homework.task__getNotCorrectStudentInfo");
        json.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        json.addProperty("taskId", taskId);
        // currUserId is added only when it is neither null nor empty, so the server receives no
        // "currUserId" key at all in that case.
        if (!TextUtils.isEmpty(currUserId)) {
            json.addProperty("currUserId", currUserId);
        }
        json.addProperty("pageIndex", pageIndex);
        json.addProperty("pageSize", pageSize);
        GsonRequest<T> request = new GsonRequest<T>(
                HomeWorkConfig.getUrl(json), type, listener.loadListener(),
                listener.errorListener());
        RequestManager.addRequest(request,
                "queryStudentToBeMarked");
        return request;
    }

    @Override
    public <T> GsonRequest<T> queryStudentsUnMarked(String taskId,
                                                    String currUserId, String pageIndex, String pageSize,
                                                    Type type, DataListener<T> listener) {

        // Same key set and the same optional currUserId rule as queryStudentToBeMarked, sent to a
        // different service code.
        JsonObject json = new JsonObject();
        json.addProperty("SERVICE_CODE",
                "com.talletia.space.homework.business.BusinessCenter4Homework.task__noCorrectList");
        json.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        json.addProperty("taskId", taskId);
        if (!TextUtils.isEmpty(currUserId)) {
            json.addProperty("currUserId", currUserId);
        }
        json.addProperty("pageIndex", pageIndex);
        json.addProperty("pageSize", pageSize);
        GsonRequest<T> request = new GsonRequest<T>(
                HomeWorkConfig.getUrl(json), type, listener.loadListener(),
                listener.errorListener());
        RequestManager.addRequest(request,
                "queryStudentsUnMarked");
        return request;
    }

    /**
     * 查询作业分析信息
     */
    @Override
    public <T> GsonRequest<T> queryHomeWorkAnalysisInfo(String homeworkId, Type type, DataListener<T> listener) {

        // Same payload and service code as viewFileHomeWork, with its own tag and a debug log of
        // the URL.
        JsonObject json = new JsonObject();
        json.addProperty("SERVICE_CODE",
                "com.talletia.space.homework.business.BusinessCenter4Homework.task__queryTaskById");
        json.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        json.addProperty("homeworkId", homeworkId);

        if (HomeWorkApi.isDEBUG()) {
            Log.e("Mine", "url=queryHomeWorkAnalysisInfo=>"
                    + HomeWorkConfig.getUrl(json));
        }
        GsonRequest<T> request = new GsonRequest<T>(
                HomeWorkConfig.getUrl(json), type,
                listener.loadListener(), listener.errorListener());
        RequestManager.addRequest(request, "queryHomeWorkAnalysisInfo");
        return request;
    }


    /**
     * 习题查询列表
     */
    @Override
    public <T> GsonRequest<T> queryQuestionList(String testId, Type type, DataListener<T> listener) {

        // Uses the same service code as queryStudentHomeWorkReport but sends no studentId.
        JsonObject json = new JsonObject();
        json.addProperty("SERVICE_CODE",
                "com.talletia.space.homework.business.BusinessCenter4Homework.task__viewHomeworkR");
        json.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        json.addProperty("testId", testId);
        // "questionType" is sent explicitly as an empty string rather than being left out of the
        // payload.
        json.addProperty("questionType", "");
        GsonRequest<T> request = new GsonRequest<T>(
                HomeWorkConfig.getUrl(json), type, listener.loadListener(),
                listener.errorListener());
        RequestManager.addRequest(request, "queryQuestionList");
        return request;
    }

    /**
     * 获取班级试题打星信息
     */
    @Override
    public <T> GsonRequest<T> getTestDetailStuList(String testId, String questlibIds, String testStatus, String praiseLevel,
                                                   Type type, DataListener<T> listener) {
        // The test filter goes in a nested "testDetail" object, while the token, service code and
        // an empty "questionType" sit at the top level.
        JsonObject json = new JsonObject();
        json.addProperty("SERVICE_CODE",
                "com.talletia.exam.test.business.BusinessCenter4Test.test__getTestDetailList");
        json.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());

        json.addProperty("questionType", "");

        JsonObject testdetail = new JsonObject();
        testdetail.addProperty("testId", testId);
        testdetail.addProperty("questlibIds", questlibIds);
        testdetail.addProperty("testStatus", testStatus);
        // groupById is fixed at "0" for every call; callers cannot change it through this method.
        testdetail.addProperty("groupById", "0");
        testdetail.addProperty("praiseLevel", praiseLevel);
        json.add("testDetail", testdetail);

        if (HomeWorkApi.isDEBUG()) {
            Log.e("Mine", "getTestDetailStuList==>" + HomeWorkConfig.getUrl(json));
        }

        GsonRequest<T> request = new GsonRequest<T>(
                HomeWorkConfig.getUrl(json), type, listener.loadListener(),
                listener.errorListener());
        RequestManager.addRequest(request, "getTestDetailStuList");
        return request;
    }


    /**
     * 获取习题详情
     */
    @Override
    public <T> GsonRequest<T> queryQuestionDetal(String testId, String questionlibId, Type type, DataListener<T> listener) {

        // Fetches one question's detail by its question-library id within the given test.
        JsonObject json = new JsonObject();
        json.addProperty("SERVICE_CODE",
                "com.talletia.exam.test.business.BusinessCenter4Test.open__getQuestionlibInLocal");
        json.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        json.addProperty("questionlibId", questionlibId);
        json.addProperty("testId", testId);
        if (HomeWorkApi.isDEBUG()) {
            Log.e("Mine", "queryQuestionDetal==>" + HomeWorkConfig.getUrl(json));
        }
        GsonRequest<T> request = new GsonRequest<T>(
                HomeWorkConfig.getUrl(json), type, listener.loadListener(),
                listener.errorListener());
        RequestManager.addRequest(request, "queryQuestionDetal");
        return request;
    }

    @Override
    public <T> GsonRequest<T> querySiteURLForIwork(String zoneCode, String addressDesc, Type type, DataListener<T> listener) {
        // Unlike the other methods this payload carries no CONSUMER_ID and does not go through
        // HomeWorkConfig.getUrl; the URL is the getQueryAllSiteUrl base followed directly by
        // "json=" and the JSON text.
        JsonObject json = new JsonObject();
        json.addProperty("SERVICE_CODE", "com.talletia.edu.basedata.external.business.BusinessCenter4SiteManage.open__querySiteForIwork");
        json.addProperty("zoneCode", zoneCode);

        try {
            // Only addressDesc is percent-encoded before it goes into the JSON, so a value like "a
            // b" is stored as "a+b". URLEncoder.encode throws on a null string, so addressDesc
            // must not be null.
            json.addProperty("addressDesc", URLEncoder.encode(addressDesc, "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        String baseUrl = HomeWorkConfig.getQueryAllSiteUrl();
        // JsonObject.toString() yields compact JSON, which is appended after "json=" with no
        // further encoding in this method.
        String sParams = "json=" + json.toString();
        String url = baseUrl + sParams;
        // Logs only when HomeWorkApi.isDEBUG() is true, as the other logging methods do.
        if (HomeWorkApi.isDEBUG()) {
            Log.i("HomeWork", "url =" + url);
        }
        GsonRequest<T> request = new GsonRequest<T>(
                url, type, listener.loadListener(),
                listener.errorListener());
        RequestManager.addRequest(request, "querySiteURLForIwork");
        return request;
    }

    /**
     * 作业知识点列表
     */
    @Override
    public <T> GsonRequest<T> queryKnowledgeOfWorkList(String testId, Type type, DataListener<T> listener) {

        JsonObject json = new JsonObject();

        // Requests per-knowledge-point statistics for a test. The log label and the RequestManager
        // tag say "getKnowledgeOfWorkList" rather than the method's own name.
        json.addProperty("SERVICE_CODE",
                "com.talletia.space.homework.business.BusinessCenter4HomeworkExtend.task__statHomeworkByKnowlege");
        json.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        json.addProperty("testId", testId);

        if (HomeWorkApi.isDEBUG()) {
            Log.e("Mine", "getKnowledgeOfWorkList==>" + HomeWorkConfig.getUrl(json));
        }

        GsonRequest<T> request = new GsonRequest<T>(
                HomeWorkConfig.getUrl(json), type, listener.loadListener(),
                listener.errorListener());
        RequestManager.addRequest(request, "getKnowledgeOfWorkList");
        return request;
    }


    /**
     * 提交分数
     */
    @Override
    public <T> GsonRequest<T> praiseToClass(String testId, String userId, String questlibIds, String praiseScore,
                                            Type type, DataListener<T> listener) {

        // Sends the test, user, question ids and score as four flat string keys; questlibIds is
        // passed through exactly as the caller formats it.
        JsonObject json = new JsonObject();
        json.addProperty("SERVICE_CODE",
                "com.talletia.space.homework.business.BusinessCenter4MessageHomeworkSubmit.user__setPraiseQuestAnswerMessage");
        json.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        json.addProperty("testId", testId);
        json.addProperty("userId", userId);
        json.addProperty("questlibIds", questlibIds);
        json.addProperty("praiseScore", praiseScore);
        if (HomeWorkApi.isDEBUG()) {
            Log.e("Mine", "PraiseToClass==>" + HomeWorkConfig.getUrl(json));
        }

        GsonRequest<T> request = new GsonRequest<T>(
                HomeWorkConfig.getUrl(json), type, listener.loadListener(),
                listener.errorListener());
        RequestManager.addRequest(request, "PraiseToClass");
        return request;
    }


    /**
     * 获取是否需要表扬
     */
    @Override
    public <T> GsonRequest<T> isPraiseTop(String testId, Type type, DataListener<T> listener) {
        // Asks whether praise applies for the given test, sending only the token and "testId". The
        // debug log reuses the "PraiseToClass" label.
        JsonObject json = new JsonObject();
        json.addProperty("SERVICE_CODE",
                "com.talletia.exam.test.business.BusinessCenter4Test.test__isPraiseTop3");
        json.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        json.addProperty("testId", testId);
        if (HomeWorkApi.isDEBUG()) {
            Log.e("Mine", "PraiseToClass==>" + HomeWorkConfig.getUrl(json));
        }

        GsonRequest<T> request = new GsonRequest<T>(
                HomeWorkConfig.getUrl(json), type, listener.loadListener(),
                listener.errorListener());
        RequestManager.addRequest(request, "isPraiseTop");
        return request;
    }

    @Override
    public <T> GsonRequest<T> sendSameExercise(String subjectId, String knowledgeIds, String questionId,
                                               String num, Type type, DataListener<T> listener) {
        // All four selectors, including the count "num", are sent as strings; for example "5" asks
        // for five questions by whatever rule the service applies.
        JsonObject json = new JsonObject();
        json.addProperty("SERVICE_CODE",
                "com.talletia.exam.paper.business.BusinessCenter4Paper.paper__sameExercise");
        json.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        json.addProperty("subjectId", subjectId);
        json.addProperty("knowledgeIds", knowledgeIds);
        json.addProperty("questionId", questionId);
        json.addProperty("num", num);

        GsonRequest<T> request = new GsonRequest<T>(
                HomeWorkConfig.getUrl(json), type, listener.loadListener(),
                listener.errorListener());
        RequestManager.addRequest(request, "SameExercise");
        return request;
    }

    /**
     * 获取第一种表扬策略“交卷”的top3
     */
    @Override
    public <T> GsonRequest<T> parseSubmitTop3(String testId, Type type, DataListener<T> listener) {
        // Sends only the test id; the top three for the submission-based praise rule are worked
        // out by the service, not here.
        JsonObject json = new JsonObject();
        json.addProperty("SERVICE_CODE",
                "com.talletia.exam.test.business.BusinessCenter4Test.test__praiseSubmitTop3");
        json.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        json.addProperty("testId", testId);

        GsonRequest<T> request = new GsonRequest<T>(
                HomeWorkConfig.getUrl(json), type, listener.loadListener(),
                listener.errorListener());
        RequestManager.addRequest(request, "parseSubmit");
        return request;
    }


    /**
     * 获取第二种表扬策略“100%得分”的学生列表
     */
    @Override
    public <T> GsonRequest<T> parseScoreTop3(String testId, Type type, DataListener<T> listener) {
        // Same single-key payload as parseSubmitTop3 but a different service code, under the tag
        // "parseScore".
        JsonObject json = new JsonObject();
        json.addProperty("SERVICE_CODE",
                "com.talletia.exam.test.business.BusinessCenter4Test.test__praiseScoreTop3");
        json.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        json.addProperty("testId", testId);

        GsonRequest<T> request = new GsonRequest<T>(
                HomeWorkConfig.getUrl(json), type, listener.loadListener(),
                listener.errorListener());
        RequestManager.addRequest(request, "parseScore");
        return request;
    }


    /**
     * 发送提交成功消息接口
     */
    @Override
    public <T> GsonRequest<T> sendSubmitMsg(Type type, DataListener<T> listener) {
        // The payload has no arguments beyond the service code and token.
        JsonObject json = new JsonObject();
        json.addProperty("SERVICE_CODE",
                "com.talletia.space.homework.business.BusinessCenter4MessageHomeworkSubmit.open__sendSubmitMessage");
        json.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());

        GsonRequest<T> request = new GsonRequest<T>(
                HomeWorkConfig.getUrl(json), type,
                listener.loadListener(), listener.errorListener());
        RequestManager.addRequest(request, "sendSubmitMsg");
        return request;
    }

    /**
     * 重做错题消息接口
     */
    @Override
    public <T> GsonRequest<T> sendRedoWrongQuestMessage(String testId, Type type, DataListener<T> listener) {
        JsonObject json = new JsonObject();
        // Here testId is put before SERVICE_CODE; the key order only changes how the serialized
        // JSON reads, not which keys and values are sent.
        json.addProperty("testId", testId);
        json.addProperty("SERVICE_CODE",
                "com.talletia.space.homework.business.BusinessCenter4MessageHomeworkSubmit.user__sendRedoWrongQuestMessage");
        json.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        GsonRequest<T> request = new GsonRequest<T>(
                HomeWorkConfig.getUrl(json), type,
                listener.loadListener(), listener.errorListener());
        RequestManager.addRequest(request, "sendWrongMsg");
        return request;
    }

    /**
     * 同类习题消息接口
     */
    @Override
    public <T> GsonRequest<T> sendSameExerciseMessage(String testId, List<String> userIds,
                                                      String questionIds, List<String> questions,
                                                      Type type, DataListener<T> listener) {
        JsonObject json = new JsonObject();
        json.addProperty("testId", testId);
        StringBuilder sb_userIds = new StringBuilder();
        // Joins userIds with commas and no trailing separator: ["7","9"] becomes "7,9", and an
        // empty list gives "". A null list throws NullPointerException at size().
        for (int i = 0; i < userIds.size(); i++) {
            sb_userIds.append(userIds.get(i));
            if (i < (userIds.size() - 1)) {
                sb_userIds.append(",");
            }
        }

        StringBuilder sb_questionIds = new StringBuilder();
        // The questions list is joined the same way, while the separate questionIds argument is
        // not joined.
        for (int i = 0; i < questions.size(); i++) {
            sb_questionIds.append(questions.get(i));
            if (i < (questions.size() - 1)) {
                sb_questionIds.append(",");
            }
        }

        json.addProperty("userIds", sb_userIds.toString());
        // The joined questions list is sent as "questionIds", and the questionIds argument goes
        // out unchanged as "oriQuestionId"; callers must pass the original question in questionIds
        // and the new ones in questions.
        json.addProperty("questionIds", sb_questionIds.toString());
        json.addProperty("oriQuestionId", questionIds);

        json.addProperty("SERVICE_CODE",
                "com.talletia.space.homework.business.BusinessCenter4MessageHomeworkSubmit.user__sendSameExerciseMessage");
        json.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        GsonRequest<T> request = new GsonRequest<T>(
                HomeWorkConfig.getUrl(json), type,
                listener.loadListener(), listener.errorListener());
        RequestManager.addRequest(request, "sendSameMsg");
        return request;
    }

    @Override
    public <T> GsonRequest<T> sendCollection(String questionIds, Type type, DataListener<T> listener) {
        // Sends the comma-joined or single question ids exactly as the caller passes them.
        JsonObject json = new JsonObject();
        json.addProperty("questionIds", questionIds);
        json.addProperty("SERVICE_CODE",
                "com.talletia.exam.paper.business.BusinessCenter4Paper.paper__addQuestLibToCollect");
        json.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        GsonRequest<T> request = new GsonRequest<T>(
                HomeWorkConfig.getUrl(json), type,
                listener.loadListener(), listener.errorListener());
        RequestManager.addRequest(request, "collect");
        return request;
    }

    @Override
    public <T> GsonRequest<T> getEduTestAnalyseList(EduTestAnalyseParamsBean bean, Type type, DataListener<T> listener) {

        // This group of methods uses org.json's JSONObject, so it calls the JSONObject overload of
        // HomeWorkConfig.getUrl rather than the Gson one.
        JSONObject jsonO = new JSONObject();

        try {

            // The bean is turned into JSON text with GsonUtils and then parsed back into a
            // JSONObject, so that it can be nested under "eduTestAnalyse" as an object rather than
            // as a quoted string.
            JSONObject jObject = new JSONObject(
                    GsonUtils.getInstance().toJson(bean));
            jsonO.put("eduTestAnalyse", jObject);
            jsonO.put("SERVICE_CODE",
                    "com.talletia.exam.test.business.BusinessCenter4Test.stat__getEduTestAnalyseList");
            jsonO.put("CONSUMER_ID", HomeWorkConfig.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(jsonO), type, listener.loadListener(),
                listener.errorListener());
        RequestManager.addRequest(request, "API_GET_EDU_TEST_ANALYSELIST");
        return request;
    }

    @Override
    public <T> GsonRequest<T> getEduTestAnalyseList(EduTestAnalyseParamsStudentBean eduAnalyseBean, Type type, DataListener<T> listener) {
        // Same steps, service code and tag as the EduTestAnalyseParamsBean overload; only the bean
        // type that Gson serializes is different.
        JSONObject jsonO = new JSONObject();

        try {

            JSONObject jObject = new JSONObject(
                    GsonUtils.getInstance().toJson(eduAnalyseBean));
            jsonO.put("eduTestAnalyse", jObject);
            jsonO.put("SERVICE_CODE",
                    "com.talletia.exam.test.business.BusinessCenter4Test.stat__getEduTestAnalyseList");
            jsonO.put("CONSUMER_ID", HomeWorkConfig.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(jsonO), type, listener.loadListener(),
                listener.errorListener());
        RequestManager.addRequest(request, "API_GET_EDU_TEST_ANALYSELIST");
        return request;
    }

    @Override
    public <T> GsonRequest<T> getQestionLibListById(String questionIds, Type type, DataListener<T> listener) {
        JSONObject jsonO = new JSONObject();
        try {
            jsonO.put("questionIds", questionIds);
            // "type" is sent as an empty string so the key is present in the payload.
            jsonO.put("type", "");
            jsonO.put("SERVICE_CODE",
                    "com.talletia.exam.question.business.BusinessCenter4Question.qu__getQestionLibListById");
            jsonO.put("CONSUMER_ID", HomeWorkConfig.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(jsonO), type, listener.loadListener(),
                listener.errorListener());
        RequestManager.addRequest(request, "API_GETQESTIONLIBLISTBYID");
        return request;
    }

    @Override
    public <T> GsonRequest<T> getCourseInfoByTeacherId(String subjectId, String classId, String teacherId, Type type, DataListener<T> listener) {
        // Three flat identifiers select the course; JSONObject.put with a null value removes the
        // key, so a null argument is simply left out.
        JSONObject jsonO = new JSONObject();
        try {
            jsonO.put("subjectId", subjectId);
            jsonO.put("classId", classId);
            jsonO.put("teacherId", teacherId);
            jsonO.put("SERVICE_CODE",
                    "com.talletia.space.homework.business.BusinessCenter4HomeworkExtend.task__getCourseInfoByTeacherId");
            jsonO.put("CONSUMER_ID", HomeWorkConfig.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(jsonO), type, listener.loadListener(),
                listener.errorListener());
        RequestManager.addRequest(request, "getCourseInfoByTeacherId");
        return request;
    }

    @Override
    public <T> GsonRequest<T> queryLayeringExercises(String knowledgeId, String userTestId, Type type, DataListener<T> listener) {
        JSONObject jsonO = new JSONObject();
        try {
            // knowledgeId and userTestId are nested under "eduLayeringExercis", the same wrapper
            // key that releaseLayeringExercises and the report methods use.
            JSONObject jsonO1 = new JSONObject();
            jsonO1.put("knowledgeId", knowledgeId);
            jsonO1.put("userTestId", userTestId);
            jsonO.put("eduLayeringExercis", jsonO1);
            jsonO.put("SERVICE_CODE",
                    "com.talletia.space.homework.business.BusinessCenter4HomeworkExtend.task__querylayeringExercises");
            jsonO.put("CONSUMER_ID", HomeWorkConfig.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(jsonO), type, listener.loadListener(),
                listener.errorListener());
        // Only this request overrides the retry policy: Volley's DefaultRetryPolicy gets a 300000
        // ms first timeout, one retry and a backoff multiplier of 1, so the retry waits 300000 +
        // 300000 × 1 = 600000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy(300000, 1, 1));
        RequestManager.addRequest(request, "queryLayeringExercises");
        return request;
    }

    @Override
    public <T> GsonRequest<T> setAllQuestOrderByQuestIds(String paperId, String questIds, Type type, DataListener<T> listener) {
        // Uses a plain string map instead of a JSON object; the same map feeds both
        // HomeWorkConfig.getUrl(Map) and setParams, so the values are handed to the request twice.
        Map<String, String> params = new HashMap<String, String>();
        params.put("paperId", paperId);
        params.put("questIds", questIds);
        params.put("SERVICE_CODE", "com.talletia.exam.paper.business.BusinessCenter4Paper.paper_setAllQuestOrderByQuestIds");
        params.put("CONSUMER_ID", HomeWorkConfig.getToken());
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(params), type, listener.loadListener(),
                listener.errorListener());
        // The map is also attached as request params before queuing; the later puts were already
        // done, so both uses see identical content.
        request.setParams(params);
        RequestManager.addRequest(request, "setAllQuestOrderByQuestIds");
        return request;
    }

    @Override
    public <T> GsonRequest<T> getQestionLibOrder(String testId, String homeworkId, Type type, DataListener<T> listener) {
        // Same map-based pattern as setAllQuestOrderByQuestIds, with "questlibIds" always sent as
        // an empty string.
        Map<String, String> params = new HashMap<String, String>();
        params.put("testId", testId);
        params.put("homeworkId", homeworkId);
        params.put("questlibIds", "");
        params.put("SERVICE_CODE", "com.talletia.exam.paper.business.BusinessCenter4Paper.paper__getQestionLibOrder");
        params.put("CONSUMER_ID", HomeWorkConfig.getToken());
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(params), type, listener.loadListener(),
                listener.errorListener());
        request.setParams(params);
        RequestManager.addRequest(request, "getQestionLibOrder");
        return request;
    }

    @Override
    public <T> GsonRequest<T> releaseLayeringExercises(List<EduLayeringExerci> mEduLayeringExercis, Type type, DataListener<T> listener) {
        // Builds one JSON object per EduLayeringExerci, keeping list order, and copies seven
        // fields from each. An empty list still sends an empty "eduLayeringExercis" array, and a
        // null list throws at size().
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonO = new JSONObject();
        try {
            for (int i = 0; i < mEduLayeringExercis.size(); i++) {
                JSONObject jsonO1 = new JSONObject();
                jsonO1.put("classId", mEduLayeringExercis.get(i).getClassId());
                jsonO1.put("homeworkLevel", mEduLayeringExercis.get(i).getHomeworkLevel());
                jsonO1.put("teacherId", mEduLayeringExercis.get(i).getTeacherId());
                jsonO1.put("userIds", mEduLayeringExercis.get(i).getUserIds());
                jsonO1.put("knowledgeId", mEduLayeringExercis.get(i).getKnowledgeId());
                jsonO1.put("questionLibIds", mEduLayeringExercis.get(i).getQuestionLibIds());
                jsonO1.put("userTestId", mEduLayeringExercis.get(i).getUserTestId());
                jsonArray.put(jsonO1);
            }

            // The array is attached only after the loop, so if a put throws partway through, the
            // catch leaves the payload without the array or the service code and token.
            jsonO.put("eduLayeringExercis", jsonArray);
            jsonO.put("SERVICE_CODE",
                    "com.talletia.space.homework.business.BusinessCenter4Homework.task__releaseLayeringExercises");
            jsonO.put("CONSUMER_ID", HomeWorkConfig.getToken());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(jsonO), type, listener.loadListener(),
                listener.errorListener());
        RequestManager.addRequest(request, "releaseLayeringExercises");
        return request;
    }

    @Override
    public <T> GsonRequest<T> querylayeringExercisesReport(int knowledgeId, int userTestId, int homeworkLevel, Type type, DataListener<T> listener) {
        // The three ints are put as JSON numbers, unlike the string arguments elsewhere;
        // knowledgeId and userTestId are nested with homeworkLevel under "eduLayeringExercis".
        JSONObject jsonO = new JSONObject();
        try {
            JSONObject jsonO1 = new JSONObject();
            jsonO1.put("knowledgeId", knowledgeId);
            jsonO1.put("homeworkLevel", homeworkLevel);
            jsonO1.put("userTestId", userTestId);
            jsonO.put("eduLayeringExercis", jsonO1);
            jsonO.put("SERVICE_CODE",
                    "com.talletia.space.homework.business.BusinessCenter4Manage.report__querylayeringExercisesReport");
            jsonO.put("CONSUMER_ID", HomeWorkConfig.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(jsonO), type, listener.loadListener(),
                listener.errorListener());
        RequestManager.addRequest(request, "querylayeringExercisesReport");
        return request;
    }


    @Override
    public <T> GsonRequest<T> messageExercisesReportEntity(String exercisesId, String userId, Type type, DataListener<T> listener) {
        // Same service code as querylayeringExercisesReport, but this payload selects the record
        // by its "id" and "userId" instead of by knowledge, test and level.
        JSONObject jsonO = new JSONObject();
        try {
            JSONObject jsonO1 = new JSONObject();
            jsonO1.put("id", exercisesId);
            jsonO1.put("userId", userId);
            jsonO.put("eduLayeringExercis", jsonO1);
            jsonO.put("SERVICE_CODE",
                    "com.talletia.space.homework.business.BusinessCenter4Manage.report__querylayeringExercisesReport");
            jsonO.put("CONSUMER_ID", HomeWorkConfig.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(jsonO), type, listener.loadListener(),
                listener.errorListener());
        RequestManager.addRequest(request, "messageExercisesReportEntity");
        return request;
    }

    @Override
    public <T> GsonRequest<T> layDownJobTaskExtractSameExercise(int subjectId, int knowledges, String taskType, int difficuleLevel, int needNum, Type type, DataListener<T> listener) {
        // Nests subjectId, knowledges, type and difficuleLevel under "questionLib" and keeps
        // needNum at the top level. For example, needNum 10 asks for ten questions; all four ints
        // go out as JSON numbers.
        JSONObject jsonO = new JSONObject();
        try {
            JSONObject jsonO1 = new JSONObject();
            jsonO1.put("subjectId", subjectId);
            jsonO1.put("knowledges", knowledges);
            jsonO1.put("type", taskType);
            jsonO1.put("difficuleLevel", difficuleLevel);
            jsonO.put("questionLib", jsonO1);
            // needNum sits beside "questionLib" rather than inside it, so the server reads the
            // count separately from the filter.
            jsonO.put("needNum", needNum);
            jsonO.put("SERVICE_CODE",
                    "com.talletia.exam.question.business.BusinessCenter4Question.qu__getTenRandomQuestion");
            jsonO.put("CONSUMER_ID", HomeWorkConfig.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(jsonO), type, listener.loadListener(),
                listener.errorListener());
        RequestManager.addRequest(request, "layDownJobTaskExtractSameExercise");
        return request;
    }
}
