/*
 * Builds and queues the homework and class-test server calls, covering catalogs, class lists,
 * exercises, publishing, results, previews and notices. Every method fills a parameter object with
 * a SERVICE_CODE naming the server operation and a CONSUMER_ID from HomeWorkConfig.getToken(),
 * plus its own fields. It wraps the result in a GsonRequest that parses the reply into the
 * caller's Type and reports through the DataListener's load and error listeners. Each request is
 * registered with RequestManager under a string tag and then returned. Most methods encode the
 * parameters into the URL through HomeWorkConfig.getUrl; the PreAddHomeWorkParams overload posts
 * them as a form body instead. The only shared state is the lazily created singleton.
 */
package com.talletia.homework.api.impl;

import android.util.Log;

import com.android.volley.Request;
import com.android.volley.toolbox.GsonRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.api.RequestManager;
import com.talletia.api.listener.DataListener;
import com.talletia.api.utils.GsonUtils;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.HomeWorkConfig;
import com.talletia.homework.api.core.ClassTestService;
import com.talletia.homework.api.entity.GuideResourceBean;
import com.talletia.homework.api.entity.PreAddHomeWorkParams;
import com.talletia.homework.api.entity.PreTestClassBean;
import com.talletia.homework.api.entity.WeightScoreEntity;
import com.talletia.homework.api.entity.student.TestDetail;
import com.talletia.iteacherwork.api.entity.AddHomeworkClassSendEntity;
import com.talletia.iteacherwork.api.entity.AddHomeworkSendEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stateless apart from the singleton, so a single instance can serve every caller; each call
 * builds a fresh request and gets the token again at call time.
 */
public class ClassTestServiceImpl implements ClassTestService {
    /**
     * volatile makes a thread that skips the lock in getInstance see a fully constructed object
     * rather than a reference published before construction finished.
     */
    private static volatile ClassTestServiceImpl instance;

    /**
     * Double-checked locking: the outer null test avoids taking the lock once the instance exists,
     * and the inner test stops two threads that both passed the outer test from each creating an
     * instance.
     */
    public static final ClassTestServiceImpl getInstance() {
        if (instance == null) {
            synchronized (ClassTestServiceImpl.class) {
                if (instance == null) {
                    instance = new ClassTestServiceImpl();
                }
            }
        }
        return instance;
    }

    /**
     * 获取章节列表
     *
     * @param textId        课本id
     * @param classId       班级id
     */
    @Override
    public <T> GsonRequest<T> queryCatalogInClass(String textId, String classId, Type responseClass, DataListener<T> listener) {
        // Flat parameters: textId and classId sit at the top level beside SERVICE_CODE and
        // CONSUMER_ID, and getUrl turns the whole object into the request URL.
        JsonObject params = new JsonObject();
        params.addProperty("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task_queryCatalogInClass");
        params.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        params.addProperty("textId", textId);
        params.addProperty("classId", classId);
        // The URL is built a second time here only for debug logging, so it matches exactly what
        // is queued below.
        if (HomeWorkApi.isDEBUG()) {
            Log.e("Mine","url=queryCatalogInClass=>"+HomeWorkConfig.getUrl(params));
        }
        // responseClass is a Type rather than a Class, so callers can pass generic types such as a
        // list of beans; success goes to loadListener and failure to errorListener.
        GsonRequest<T> request = new GsonRequest<>(HomeWorkConfig.getUrl(params),
                responseClass, listener.loadListener(), listener.errorListener());
        // The tag is the handle RequestManager keeps with this request; each method uses its own
        // constant.
        RequestManager.addRequest(request, "API_QUERY_CATALOG_IN_CLASS");
        return request;
    }

    /**
     * 查询教师（课代表）所在的班级
     */
    @Override
    public <T> GsonRequest<T> getClassList(String teacherId, String partId, Type responseClass, DataListener<T> listener) {
        // Same flat pattern as queryCatalogInClass, but the service code points at a school-user
        // service rather than the homework service, with teacherId and partId as the only inputs.
        JsonObject params = new JsonObject();
        params.addProperty("SERVICE_CODE", "com.talletia.edu.schooluser.external.business.BusinessCenter4School.all__getTeacherCurCourseList");
        params.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        params.addProperty("teacherId", teacherId);
        params.addProperty("partId", partId);
        if (HomeWorkApi.isDEBUG()) {
            Log.e("Mine","url=getClassList=>"+HomeWorkConfig.getUrl(params));
        }
        GsonRequest<T> request = new GsonRequest<>(HomeWorkConfig.getUrl(params),
                responseClass, listener.loadListener(), listener.errorListener());
        RequestManager.addRequest(request, "API_GET_CLASS_LIST");
        return request;
    }

    /**
     * 终止随堂测验/预习作业
     */

    @Override
    public <T> GsonRequest<T> stopClassTest(String testId, Type responseClass, DataListener<T> listener) {
        // testId is the only input; the operation it calls is the force-submit service, which ends
        // a running test or preview task.
        JsonObject params = new JsonObject();
        params.addProperty("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4MessageHomeworkSubmit.user_forceToSubmitExercise");
        params.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        params.addProperty("testId", testId);
        if (HomeWorkApi.isDEBUG()) {
            Log.e("Mine","url=stopClassTest=>"+HomeWorkConfig.getUrl(params));
        }
        GsonRequest<T> request = new GsonRequest<>(HomeWorkConfig.getUrl(params),
                responseClass, listener.loadListener(), listener.errorListener());
        RequestManager.addRequest(request, "API_STOP_CLASS_TEST");
        return request;
    }

    /**
     * 获取章节题目
     */

    @Override
    public <T> GsonRequest<T> getExerciseById(String textId, String catalogId, String subjectId, String num, String types, Type responseClass, DataListener<T> listener) {
        JsonObject params = new JsonObject();
        params.addProperty("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task__toExercise");
        params.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        // These five fields are nested under a "map" object rather than sent at the top level, so
        // the server reads them as one sub-object; num and types travel as strings, not numbers.
        JsonObject map = new JsonObject();
        map.addProperty("textId", textId);
        map.addProperty("subjectId", subjectId);
        map.addProperty("catalogId", catalogId);
        map.addProperty("num", num);
        map.addProperty("types", types);
        params.add("map", map);
        if (HomeWorkApi.isDEBUG()) {
            Log.e("Mine","url=getExerciseById=>"+HomeWorkConfig.getUrl(params));
        }
        GsonRequest<T> request = new GsonRequest<>(HomeWorkConfig.getUrl(params),
                responseClass, listener.loadListener(), listener.errorListener());
        RequestManager.addRequest(request, "API_GET_EXERCISE_BY_ID");
        return request;
    }

    /**
     * 教师获取作业中习题列表
     */

    @Override
    public <T> GsonRequest<T> queryAssignedQuestionList(String homeworkId, Type responseClass, DataListener<T> listener) {
        // homeworkId is sent at the top level here, whereas the student question list in
        // getClassTestQuestionList nests it under "homework".
        JsonObject params = new JsonObject();
        params.addProperty("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.query_teacherQuestionList");
        params.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        params.addProperty("homeworkId", homeworkId);
        if (HomeWorkApi.isDEBUG()) {
            Log.e("Mine","url=queryAssignedQuestionList=>"+HomeWorkConfig.getUrl(params));
        }
        GsonRequest<T> request = new GsonRequest<>(HomeWorkConfig.getUrl(params),
                responseClass, listener.loadListener(), listener.errorListener());
        RequestManager.addRequest(request, "API_QUERY_ASSIGNED_QUESTION_LIST");
        return request;
    }

    /**
     * 查询当前的课堂练习
     */

    @Override
    public <T> GsonRequest<T> queryCurrentInClassTest(String teacherId, Type responseClass, DataListener<T> listener) {
        // Only teacherId is sent; the reply type chosen by the caller decides how the current
        // in-class test is read.
        JsonObject params = new JsonObject();
        params.addProperty("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.queryCurrentInClassTest");
        params.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        params.addProperty("teacherId", teacherId);
        if (HomeWorkApi.isDEBUG()) {
            Log.e("Mine","url=queryAssignedQuestionList=>"+HomeWorkConfig.getUrl(params));
        }
        GsonRequest<T> request = new GsonRequest<>(HomeWorkConfig.getUrl(params),
                responseClass, listener.loadListener(), listener.errorListener());
        RequestManager.addRequest(request, "API_QUERY_CURRENT_IN_CLASS_TEST");
        return request;
    }

    /**
     * 查询课堂练习情况
     */

    @Override
    public <T> GsonRequest<T> queryStuTestStatus(String homeworkId, String classId, Type responseClass, DataListener<T> listener) {
        JsonObject params = new JsonObject();
        params.addProperty("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.class_stuTestStatus");
        params.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        // homeworkId goes inside a nested "homework" object while classId stays at the top level,
        // so the two identifiers are at different depths in the URL parameters.
        JsonObject homework = new JsonObject();
        homework.addProperty("homeworkId", homeworkId);
        params.add("homework", homework);
        params.addProperty("classId", classId);
        if (HomeWorkApi.isDEBUG()) {
            Log.e("Mine","url=queryAssignedQuestionList=>"+HomeWorkConfig.getUrl(params));
        }
        GsonRequest<T> request = new GsonRequest<>(HomeWorkConfig.getUrl(params),
                responseClass, listener.loadListener(), listener.errorListener());
        RequestManager.addRequest(request, "API_QUERY_STU_TEST_STATUS");
        return request;
    }

    @Override
    public <T> GsonRequest<T> addInClassHomework(AddHomeworkSendEntity addHomeworkSendEntity, List<WeightScoreEntity> scoreList, List<AddHomeworkClassSendEntity> classList, Type responseClass, DataListener<T> listener) {
        // Uses org.json types instead of Gson's JsonObject because the entities are first
        // serialised with GsonUtils and then parsed back into JSONObject and JSONArray values that
        // can be put into one object.
        JSONObject jsonObject = new JSONObject();
        try {
            JSONObject jObject = new JSONObject(GsonUtils.getInstance().toJson(addHomeworkSendEntity));
            JSONArray jArray = new JSONArray(GsonUtils.getInstance().toJson(classList));

            // paperQuests is left out entirely when scoreList is null or empty, so the server sees
            // no key rather than an empty array.
            if (scoreList != null && !scoreList.isEmpty()) {
                JSONArray jArray2 = new JSONArray(GsonUtils.getInstance().toJson(scoreList));
                jsonObject.put("paperQuests", jArray2);
            }
            // The service code and token are put last, so if any parse above throws, the catch
            // below leaves them out of the object as well.
            jsonObject.put("homework", jObject);
            jsonObject.put("testClasses", jArray);
            jsonObject.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task__addInClassHomework");
            jsonObject.put("CONSUMER_ID", HomeWorkConfig.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (HomeWorkApi.isDEBUG()) {
            Log.e("addInClassHomework", jsonObject.toString());
        }
        // getUrl is given the org.json object here rather than a Gson JsonObject, so
        // HomeWorkConfig must accept both kinds.
        GsonRequest<T> request = new GsonRequest<>(HomeWorkConfig.getUrl(jsonObject),
                responseClass, listener.loadListener(), listener.errorListener());
        RequestManager.addRequest(request, "API_ADD_IN_CLASS_HOMEWORK");
        return request;
    }


    @Override
    public <T> GsonRequest<T> queryClassTestAnalysis(String taskId, Type responseClass, DataListener<T> listener) {
        JsonObject params = new JsonObject();
        // Takes a taskId rather than a testId or homeworkId, and its tag is the method name rather
        // than an API_ constant.
        params.addProperty("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task__taskStat");
        params.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        params.addProperty("taskId", taskId);
        if (HomeWorkApi.isDEBUG()) {
            Log.e("Mine","queryClassTestAnalysis=url==>"+HomeWorkConfig.getUrl(params));
        }
        GsonRequest<T> request = new GsonRequest<>( HomeWorkConfig.getUrl(params),
                responseClass, listener.loadListener(), listener.errorListener());
        RequestManager.addRequest(request, "queryClassTestAnalysis");
        return request;
    }

    @Override
    public <T> GsonRequest<T> queryCatalogPreClass(String textId, String classId,
                                                   Type responseClass, DataListener<T> listener) {
        JsonObject params = new JsonObject();
        params.addProperty("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task_queryCatalogPreClass");
        params.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        params.addProperty("textId", textId);
        // The single classId argument is sent under the plural key "classIds", unlike
        // queryCatalogInClass, which sends it as "classId".
        params.addProperty("classIds", classId);
        if (HomeWorkApi.isDEBUG()) {
            Log.e("Mine", "url=queryCatalogPreClass=>" + HomeWorkConfig.getUrl(params));
        }
        GsonRequest<T> request = new GsonRequest<>(HomeWorkConfig.getUrl(params),
                responseClass, listener.loadListener(), listener.errorListener());
        RequestManager.addRequest(request, "API_QUERY_CATALOG_PRE_CLASS");
        return request;
    }

    @Override
    public <T> GsonRequest<T> queryProInfo(String textId, String catalogId, Type responseClass,
                                           DataListener<T> listener) {

        JsonObject params = new JsonObject();
        params.addProperty("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task_queryProInfo");
        params.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        // textId and catalogId together pick the catalog entry whose information is requested.
        params.addProperty("textId", textId);
        params.addProperty("catalogId", catalogId);
        if (HomeWorkApi.isDEBUG()) {
            Log.e("Mine", "url=queryProInfo=>" + HomeWorkConfig.getUrl(params));
        }
        GsonRequest<T> request = new GsonRequest<>(HomeWorkConfig.getUrl(params),
                responseClass, listener.loadListener(), listener.errorListener());
        RequestManager.addRequest(request, "API_QUERY_PRO_INFO");
        return request;

    }

    @Override
    public <T> GsonRequest<T> getPreviewNUm(int classId, Type responseClass, DataListener<T> listener) {
        JsonObject params = new JsonObject();
        params.addProperty("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task_getPreviewNum");
        params.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        // classId is an int here, so addProperty writes it as a JSON number; most other methods
        // pass class ids as strings.
        params.addProperty("classId", classId);
        if (HomeWorkApi.isDEBUG()) {
            Log.e("Mine", "url=getPreviewNUm=>" + HomeWorkConfig.getUrl(params));
        }
        GsonRequest<T> request = new GsonRequest<>(HomeWorkConfig.getUrl(params),
                responseClass, listener.loadListener(), listener.errorListener());
        RequestManager.addRequest(request, "API_GET_PREVIEW_NUM");
        return request;
    }

    @Override
    public <T> GsonRequest<T> getStudentPreList(int pageIndex, int pageSize, int classId, Type responseClass, DataListener<T> listener) {
        JsonObject params = new JsonObject();
        // Paging values are added as numbers; the parameter order here is pageIndex then pageSize,
        // the reverse of getTeacherPreClassList's signature.
        params.addProperty("pageIndex", pageIndex);
        params.addProperty("pageSize", pageSize);
        params.addProperty("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task__studentPreList");
        params.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        params.addProperty("classId", classId);
        if (HomeWorkApi.isDEBUG()) {
            Log.e("Mine", "url=queryWeekTestList=>" + HomeWorkConfig.getUrl(params));
        }
        GsonRequest<T> request = new GsonRequest<>(HomeWorkConfig.getUrl(params),
                responseClass, listener.loadListener(), listener.errorListener());
        RequestManager.addRequest(request, "API_GET_STUDENT_PRELIST");
        return request;
    }

    @Override
    public <T> GsonRequest<T> getStudentViewReport(String testId,String studentId, Type responseClass, DataListener<T> listener) {
        JsonObject params = new JsonObject();
        // testId and studentId together select one student's report for one test; both are added
        // before the service code, which does not change the result.
        params.addProperty("testId", testId);
        params.addProperty("studentId", studentId);
        params.addProperty("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.submit_viewReport");
        params.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        if (HomeWorkApi.isDEBUG()) {
            Log.e("Mine", "url=queryWeekTestList=>" + HomeWorkConfig.getUrl(params));
        }
        GsonRequest<T> request = new GsonRequest<>(HomeWorkConfig.getUrl(params),
                responseClass, listener.loadListener(), listener.errorListener());
        RequestManager.addRequest(request, "API_GET_STUDENT_VIEW_REPORT");
        return request;
    }

    @Override
    public <T> GsonRequest<T> getClassTestInfo(String classId, Type responseClass, DataListener<T> listener) {
        // Builds the same flat parameters as the other class queries but logs no debug URL before
        // queueing.
        JsonObject params = new JsonObject();
        params.addProperty("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task_getClassTest");
        params.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        params.addProperty("classId", classId);

        GsonRequest<T> request = new GsonRequest<>(HomeWorkConfig.getUrl(params),
                responseClass, listener.loadListener(), listener.errorListener());
        RequestManager.addRequest(request, "API_GET_CLASS_TEST_INFO");
        return request;
    }

    @Override
    public <T> GsonRequest<T> getClassTestQuestionList(String homeworkId, Type responseClass, DataListener<T> listener) {
        JsonObject params = new JsonObject();
        params.addProperty("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.query_stuQuestionList");
        params.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        // homeworkId is wrapped in a "homework" object, matching queryStuTestStatus rather than
        // the teacher-side queryAssignedQuestionList.
        JsonObject homeworkIdObj = new JsonObject();
        homeworkIdObj.addProperty("homeworkId", homeworkId);
        params.add("homework",homeworkIdObj);
        GsonRequest<T> request = new GsonRequest<>(HomeWorkConfig.getUrl(params),
                responseClass, listener.loadListener(), listener.errorListener());
        RequestManager.addRequest(request, "API_GET_CLASS_TEST_LIST");
        return request;
    }

    @Override
    public <T> GsonRequest<T> addPreClassHomework(List<PreTestClassBean> classList,
                                                  List<WeightScoreEntity> weightScoreEntities, List<GuideResourceBean> resourceBeanList,
                                                  AddHomeworkSendEntity entity, Type responseClass, DataListener<T> listener) {
        // Same serialise-then-reparse approach as addInClassHomework, with an extra optional list
        // of guide resources.
        JSONObject params = new JSONObject();
        try {
            JSONObject jObject = new JSONObject(GsonUtils.getInstance().toJson(entity));
            JSONArray jArray = new JSONArray(GsonUtils.getInstance().toJson(classList));
            // Each optional list is added only when non-null and non-empty; for example an empty
            // resourceBeanList produces no guideResourceList key at all.
            if (weightScoreEntities != null && !weightScoreEntities.isEmpty()) {
                JSONArray jArray2 = new JSONArray(GsonUtils.getInstance().toJson(weightScoreEntities));
                params.put("paperQuests", jArray2);
            }
            if (resourceBeanList != null && !resourceBeanList.isEmpty()) {
                JSONArray jArray3 = new JSONArray(GsonUtils.getInstance().toJson(resourceBeanList));
                params.put("guideResourceList", jArray3);
            }
            // homework, testClasses, the service code and the token are put last, so a
            // JSONException in any earlier parse drops all four from the parameters.
            params.put("homework", jObject);
            params.put("testClasses", jArray);
            params.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task__addPreClassHomework");
            params.put("CONSUMER_ID", HomeWorkConfig.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (HomeWorkApi.isDEBUG()) {
            // Logs the full URL, which for this method carries the serialised entity and every
            // list, so debug output can be long.
            Log.e("Mine", "url=addPreClassHomework=>" + HomeWorkConfig.getUrl(params));
        }
        GsonRequest<T> request = new GsonRequest<>(HomeWorkConfig.getUrl(params),
                responseClass, listener.loadListener(), listener.errorListener());
        // Shares its tag with the PreAddHomeWorkParams overload, since both call the same
        // add-pre-class service.
        RequestManager.addRequest(request, "API_PUBISH_CLASS_TEST");
        return request;
    }

    @Override
    public <T> GsonRequest<T> getTeacherPreClassList(int pageSize, int pageIndex, Type responseClass, DataListener<T> listener) {
        JsonObject params = new JsonObject();
        params.addProperty("pageIndex", pageIndex);
        params.addProperty("pageSize", pageSize);
        params.addProperty("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task__teacherPreClassList");
        params.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        if (HomeWorkApi.isDEBUG()) {
            Log.e("Mine", "url= getTeacherPreClassList=>" + HomeWorkConfig.getUrl(params));
        }
        GsonRequest<T> request = new GsonRequest<>(HomeWorkConfig.getUrl(params),
                responseClass, listener.loadListener(), listener.errorListener());
        RequestManager.addRequest(request, "API_GET_TEACHER_PRELIST");
        return request;
    }

    @Override
    public <T>   GsonRequest<T> queryPreRerource(String homeworkId,String classId,Type type,DataListener<T> listener){
        // homeworkId and classId are both top-level here, with no nested homework object.
        JsonObject params = new JsonObject();
        params.addProperty("homeworkId", homeworkId);
        params.addProperty("classId", classId);
        params.addProperty("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.query_preResource");
        params.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        if (HomeWorkApi.isDEBUG()) {
            Log.e("Mine","url= queryPreRerource=>"+HomeWorkConfig.getUrl(params));
        }
        GsonRequest<T> request = new GsonRequest<>(HomeWorkConfig.getUrl(params),
                type, listener.loadListener(), listener.errorListener());
        RequestManager.addRequest(request, "API_QUERY_PRERESOURCE");
        return request;
    }

    @Override
    public <T> GsonRequest<T> addPreClassHomework(PreAddHomeWorkParams preAddHomeWorkParams, Type type, DataListener<T> listener) {
        // Writes the token and service code into the caller's object, so the passed
        // PreAddHomeWorkParams is changed and keeps these values after the call.
        preAddHomeWorkParams.setCONSUMER_ID(HomeWorkConfig.getToken());
        preAddHomeWorkParams.setSERVICE_CODE("com.talletia.space.homework.business.BusinessCenter4Homework.task__addPreClassHomework");
        // Without disableHtmlEscaping, Gson would write characters such as <, > and & as unicode
        // escapes; this builder keeps them literal in the JSON text.
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String ob = gson.toJson(preAddHomeWorkParams);
        if (HomeWorkApi.isDEBUG()) {
            Log.d("TAG", "PreAddHomeWorkParams ==" + ob);
        }

        // The whole serialised object travels as one form field named "json" instead of being
        // encoded into the URL like the other methods.
        Map<String, String> params = new HashMap<>();
        params.put("json", ob);

        // POST to the fixed address from getPostRequestUrl; the body comes from the params set on
        // the next line, which is why they are set before the request is queued.
        GsonRequest<T> request = new GsonRequest<T>(Request.Method.POST,
                HomeWorkConfig.getPostRequestUrl(), type, listener.loadListener(), listener.errorListener());
        request.setParams(params);
        RequestManager.addRequest(request, "API_PUBISH_CLASS_TEST");
        return request;
    }

    @Override
    public <T> GsonRequest<T> submitPracticeAnswer(String taskId, ArrayList<TestDetail> testDetailList, Type responseClass, DataListener<T> listener) {
        JsonObject params = new JsonObject();
        params.addProperty("taskId", taskId);
        params.addProperty("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task__saveHomework");
        params.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        try {
            // The list goes from Gson text to an org.json JSONArray and back to text, then
            // JsonParser turns it into a Gson tree so it can be nested under "testDetailList".
            JSONArray jArray = new JSONArray(GsonUtils.getInstance().toJson(testDetailList));
            params.add("testDetailList", new JsonParser().parse(jArray.toString()));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequest<T> request = new GsonRequest<>(HomeWorkConfig.getUrl(params),
                responseClass, listener.loadListener(), listener.errorListener());
        RequestManager.addRequest(request, "API_SAVE_HOMEWORK");
        return request;
    }

    @Override
    public <T> GsonRequest<T> sendNotifyToTeachaner(String testId, Type responseClass, DataListener<T> listener) {
        // Only testId is sent; the operation is the one that notifies the teacher after a student
        // submits.
        JsonObject params = new JsonObject();
        params.addProperty("testId", testId);
        params.addProperty("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4MessageHomeworkSubmit.user_submitHomeworkNoticeTeacher");
        params.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        GsonRequest<T> request = new GsonRequest<>(HomeWorkConfig.getUrl(params),
                responseClass, listener.loadListener(), listener.errorListener());
        RequestManager.addRequest(request, "API_SEND_NOTIFY_TO_TEACHER");
        return request;
    }

    @Override
    public <T> GsonRequest<T> sendNotifyToStudents(String testId, Type type, DataListener<T> listener) {
        JsonObject params = new JsonObject();
        // Notifies the students of one test; sendNotifyToStudentsMore is the variant that calls a
        // different service for pre-class tasks.
        params.addProperty("testId", testId);
        params.addProperty("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4MessageHomeworkSubmit.task_addHomeworkNoticeStudents");
        params.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        GsonRequest<T> request = new GsonRequest<>(HomeWorkConfig.getUrl(params),
                type, listener.loadListener(), listener.errorListener());
        RequestManager.addRequest(request, "API_SEND_NOTIFY_TO_STUDENTS");
        return request;
    }

    @Override
    public <T> GsonRequest<T> sendNotifyToStudentsMore(String testIds, Type type, DataListener<T> listener) {
        JsonObject params = new JsonObject();
        // testIds is a single string sent under one key, so any grouping of several ids must
        // already be done by the caller.
        params.addProperty("testIds", testIds);
        params.addProperty("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4MessageHomeworkSubmit.task_addPreClassHomeworkNoticeStudents");
        params.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
        GsonRequest<T> request = new GsonRequest<>(HomeWorkConfig.getUrl(params),
                type, listener.loadListener(), listener.errorListener());
        // Here the debug log runs after the request is built but before it is queued; the URL it
        // prints is rebuilt from the same parameters.
        if (HomeWorkApi.isDEBUG()) {
            Log.e("Mine","url= queryPreRerource=>"+HomeWorkConfig.getUrl(params));
        }
        RequestManager.addRequest(request, "API_SEND_NOTIFY_TO_STUDENTS_PRECLASS");
        return request;
    }
}
