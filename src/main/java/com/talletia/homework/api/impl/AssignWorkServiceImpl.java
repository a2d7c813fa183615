/*
 * Turns each homework, paper, question-bank and collection operation into a network request queued
 * for a remote service dispatcher, through one shared instance from getInstance. Every method
 * except addOrUpdateQuestionsExtend puts its arguments, a SERVICE_CODE naming the remote operation
 * and a CONSUMER_ID from HomeWorkConfig.getToken() into a string map or a JSONObject, then turns
 * that into a URL with HomeWorkConfig.getUrl. The URL is wrapped in a GsonRequest that parses the
 * reply into the caller's Type and reports to the two listeners taken from the DataListener. The
 * request is handed to RequestManager under a per-operation tag and also returned. Map-based
 * methods also attach the same map with setParams, while JSON-based methods nest serialized
 * entities under named keys and attach nothing. addOrUpdateQuestionsExtend alone sends an explicit
 * POST to HomeWorkConfig.getPostRequestUrl, with the whole entity as one form field.
 */
package com.talletia.homework.api.impl;

import com.android.volley.Request;
import com.android.volley.toolbox.GsonRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.talletia.api.RequestManager;
import com.talletia.api.listener.DataListener;
import com.talletia.api.utils.GsonUtils;
import com.talletia.homework.api.HomeWorkConfig;
import com.talletia.homework.api.core.AssignWorkService;
import com.talletia.homework.api.entity.ConserveTopicListEntity;
import com.talletia.homework.api.entity.QuestionLibIdBean;
import com.talletia.homework.api.entity.QuestionLibTypeBean;
import com.talletia.homework.api.entity.WeightScoreEntity;
import com.talletia.iteacherwork.api.entity.AddAttHomeworkAttachmentSendEntity;
import com.talletia.iteacherwork.api.entity.AddAttHomeworkQuestionSendEntity;
import com.talletia.iteacherwork.api.entity.AddAttHomeworkSendEntity;
import com.talletia.iteacherwork.api.entity.AddHomeworkClassSendEntity;
import com.talletia.iteacherwork.api.entity.AddHomeworkSendEntity;
import com.talletia.iteacherwork.api.entity.AddTestClassSendEntity;
import com.talletia.iteacherwork.api.entity.EduPaperSendEntity;
import com.talletia.iteacherwork.api.entity.GetQuestionlistSendEntity;
import com.talletia.iteacherwork.api.entity.GetTextBookListSendEntity;
import com.talletia.iteacherwork.api.entity.QuestionLibsSendEntity;
import com.talletia.iteacherwork.api.entity.ReportErrorSendEntity;
import com.talletia.iteacherwork.api.entity.SavePaperSendEntity;
import com.talletia.iteacherwork.api.entity.TaskQuerySendEntity;
import com.talletia.iteacherwork.api.entity.TextAuxiliaryQuestionlib;
import com.talletia.iteacherwork.api.entity.UpdateCollectBagSendEntity;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function Implementation of assigning homework API
 *
 */
public class AssignWorkServiceImpl implements AssignWorkService {

    // Define single object
    private volatile static AssignWorkServiceImpl instance = null;

    // Acquire single object
    public static final AssignWorkServiceImpl getInstance() {

        // The unsynchronized first check lets every call after initialization return without
        // taking the class lock.
        if (instance == null) {
            // Locking on the class object means only one thread at a time can run the creation
            // path.
            synchronized (AssignWorkServiceImpl.class) {
                // This second check runs inside the lock, so a thread that waited here while
                // another thread created the instance finds it set and does not build a second
                // one.
                if (instance == null) {
                    // Because the field is volatile, threads doing the outer check see the
                    // reference only after construction has completed.
                    instance = new AssignWorkServiceImpl();
                }
            }
        }
        // Every caller receives the same object, and the class holds no other state, so no data
        // carries over between requests.
        return instance;
    }

    /**
     * 获取同步教材列表
     *
     * @param entity     解析类
     * @param type       解析类型
     * @param dataListener 邦定视图的监听器接口
     * @return
     */
    @Override
    public <T> GsonRequest<T> getTextBookList(GetTextBookListSendEntity entity, Type type, DataListener<T> dataListener) {
        // A JSONObject is used instead of a map because the entity must be nested as an object
        // under the key textbook. GsonUtils turns the entity into a JSON string, and org.json
        // re-parses that string so it can be embedded.
        JSONObject paramsJson = new JSONObject();
        try {
            // If this parse throws JSONException, control jumps to the catch before any key is
            // put, so the request below is still built and queued from an empty paramsJson.
            JSONObject jObject = new JSONObject(GsonUtils.getInstance().toJson(entity));
            paramsJson.put("textbook", jObject);
            paramsJson.put("SERVICE_CODE", "com.talletia.edu.schoolresource.external.business.BesinessCenter4Textbook.all__getTextbookList");
            paramsJson.put("CONSUMER_ID", HomeWorkConfig.getToken());
        } catch (JSONException e) {
            // Printing the stack trace is the only handling. The method carries on, so the
            // listeners get whatever reply the server gives to the incomplete URL, not an error
            // raised by this class.
            e.printStackTrace();
        }
        // Here only the URL carries the parameters. Unlike the map-based methods, no setParams
        // call follows.
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(paramsJson), type,
                dataListener.loadListener(), dataListener.errorListener());
        // The request is queued before it is returned, so a caller that keeps the reference holds
        // a request already given to RequestManager and can cancel it through Volley's
        // Request.cancel.
        RequestManager.addRequest(request, "API_GET_TEXTBOOKLIST");
        return request;
    }

    /**
     * 获取目录列表
     *
     * @param textId       课本id
     * @param type        解析类型
     * @param dataListener 邦定视图的监听器接口
     * @return
     */
    @Override
    public <T> GsonRequest<T> queryCatalogByTextId(String textId, Type type, DataListener<T> dataListener) {
        // In this map-based form every value is a plain string, and the same map is used twice:
        // once to build the URL and once as the request's params.
        Map<String, String> paramsJson = new HashMap<String, String>();
        // A null textId is stored as a null value, which HashMap allows; how it appears in the URL
        // depends on HomeWorkConfig.getUrl.
        paramsJson.put("textId", textId);
        paramsJson.put("SERVICE_CODE", "com.talletia.eduJyg.business.BusinessCenter4Text.open__queryCatalogByTextId");
        // The token is read at call time, so a token changed after login reaches the next request
        // without recreating the singleton.
        paramsJson.put("CONSUMER_ID", HomeWorkConfig.getToken());
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(paramsJson), type,
                dataListener.loadListener(), dataListener.errorListener());
        // The params are attached after the URL has already been formed from the same map, so both
        // carry the same keys. A key added between getUrl and this call would reach only the
        // params.
        request.setParams(paramsJson);
        RequestManager.addRequest(request, "API_QUERY_CATALOG_BY_TEXTID");
        return request;
    }

    /**
     * 资源列表查询（知识点）
     *
     * @param stageId    学段id
     * @param subjectId   科目id
     * @param type       解析类型
     * @param dataListener 邦定视图的监听器接口
     * @return
     */
    @Override
    public <T> GsonRequest<T> queryKnowledgeList(String stageId, String subjectId, Type type, DataListener<T> dataListener) {
        // The query is filtered by stage and subject only. Both are passed through without checks,
        // so an empty string is sent as an empty value, not left out.
        Map<String, String> paramsJson = new HashMap<String, String>();
        paramsJson.put("stageId", stageId);
        paramsJson.put("subjectId", subjectId);
        paramsJson.put("SERVICE_CODE", "com.talletia.exam.question.business.BusinessCenter4EduKnowledge.open__queryKnowledgeList");
        paramsJson.put("CONSUMER_ID", HomeWorkConfig.getToken());
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(paramsJson), type,
                dataListener.loadListener(), dataListener.errorListener());
        request.setParams(paramsJson);
        RequestManager.addRequest(request, "API_QUERY_KNOWLEDGELIST");
        return request;
    }

    /**
     * 获取我的教材列表
     *
     * @param type        解析类型
     * @param dataListener 邦定视图的监听器接口
     * @return
     */
    @Override
    public <T> GsonRequest<T> getMyTextList(Type type, DataListener<T> dataListener) {
        // This call takes no caller arguments. The map holds only the service code and the token,
        // so CONSUMER_ID is the only per-user value sent.
        Map<String, String> paramsJson = new HashMap<String, String>();
        paramsJson.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task__getTextList");
        paramsJson.put("CONSUMER_ID", HomeWorkConfig.getToken());
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(paramsJson), type,
                dataListener.loadListener(), dataListener.errorListener());
        request.setParams(paramsJson);
        RequestManager.addRequest(request, "API_GET_MY_TEXTBOOKLIST");
        return request;
    }

    /**
     * 获取老师当前课程列表
     *
     * @param teacherId   老师id
     * @param partId      学期id
     * @param type        解析类型
     * @param dataListener 邦定视图的监听器接口
     * @return
     */
    @Override
    public <T> GsonRequest<T> getTeacherCurCourseList(String teacherId, String partId, Type type, DataListener<T> dataListener) {
        // teacherId and partId go out under exactly those keys. The parse Type and the listener
        // are not part of the map.
        Map<String, String> paramsJson = new HashMap<String, String>();
        paramsJson.put("teacherId", teacherId);
        paramsJson.put("partId", partId);
        paramsJson.put("SERVICE_CODE", "com.talletia.edu.schooluser.external.business.BusinessCenter4School.all__getTeacherCurCourseList");
        paramsJson.put("CONSUMER_ID", HomeWorkConfig.getToken());
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(paramsJson), type,
                dataListener.loadListener(), dataListener.errorListener());
        request.setParams(paramsJson);
        RequestManager.addRequest(request, "API_GET_TEACHER_MY_COURSELIST");
        return request;
    }


    /**
     * 生成试卷
     *
     * @param entity
     * @param type
     * @param dataListener
     * @return
     */
    @Override
    public <T> GsonRequest<T> createTempPaper(EduPaperSendEntity entity, Type type, DataListener<T> dataListener) {
        // The paper entity is nested under eduPaper. savePaper nests its own entity type under the
        // same key but names a different service code.
        JSONObject paramsJson = new JSONObject();
        try {
            JSONObject jObject = new JSONObject(GsonUtils.getInstance().toJson(entity));
            paramsJson.put("eduPaper", jObject);
            paramsJson.put("SERVICE_CODE", "com.talletia.exam.paper.business.BusinessCenter4Paper.paper_createTempPaper");
            paramsJson.put("CONSUMER_ID", HomeWorkConfig.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Service codes in this class mix single and double underscores, for example
        // paper_createTempPaper and paper__savePaper. Each string is sent as written, so editing
        // one changes the value the server receives.
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(paramsJson), type,
                dataListener.loadListener(), dataListener.errorListener());
        RequestManager.addRequest(request, "API_CREATE_TEMP_PAPER");
        return request;
    }

    /**
     * 分页查询试题
     *
     * @param libsSendEntity
     * @param pageIndex
     * @param pageSize
     * @param type
     * @param dataListener
     * @return
     */
    @Override
    public <T> GsonRequest<T> getQuestPaginationByCondition(QuestionLibsSendEntity libsSendEntity,
                                                            String pageIndex, String pageSize, Type type, DataListener<T> dataListener) {
        // This request uses the same questionLib key as getQuestionList, with paging fields added
        // at the top level beside it, not inside the entity.
        JSONObject paramsJson = new JSONObject();
        try {
            JSONObject jObject = new JSONObject(GsonUtils.getInstance().toJson(libsSendEntity));
            paramsJson.put("questionLib", jObject);
            paramsJson.put("SERVICE_CODE", "com.talletia.exam.paper.business.BusinessCenter4Paper.paper_getQuestPaginationByCondition");
            paramsJson.put("CONSUMER_ID", HomeWorkConfig.getToken());
            // pageIndex and pageSize are put as JSON strings, not numbers. Android's org.json
            // removes a key when put is given null, so a null page argument leaves that key out of
            // the URL entirely.
            paramsJson.put("pageIndex", pageIndex);
            paramsJson.put("pageSize", pageSize);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(paramsJson), type,
                dataListener.loadListener(), dataListener.errorListener());
        RequestManager.addRequest(request, "API_GET_QUEST_PAGINATION");
        return request;
    }

    /**
     * 把试题添加到试卷列表
     *
     * @param questLibIds
     * @param paperId
     * @param type
     * @param dataListener
     * @return
     */
    @Override
    public <T> GsonRequest<T> addQuestionLibs(String questLibIds, String paperId, Type type, DataListener<T> dataListener) {
        // questLibIds is a single string forwarded untouched, so joining several ids is the
        // caller's job, in whatever form the remote operation accepts.
        Map<String, String> paramsJson = new HashMap<String, String>();
        paramsJson.put("questLibIds", questLibIds);
        paramsJson.put("paperId", paperId);
        paramsJson.put("SERVICE_CODE", "com.talletia.exam.paper.business.BusinessCenter4Paper.paper_addQuestionLibs");
        paramsJson.put("CONSUMER_ID", HomeWorkConfig.getToken());
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(paramsJson), type,
                dataListener.loadListener(), dataListener.errorListener());
        request.setParams(paramsJson);
        RequestManager.addRequest(request, "API_ADD_QUESTION_LIBS");
        return request;
    }

    /**
     * 删除试题
     *
     * @param questsId
     * @param paperId
     * @param type
     * @param dataListener
     * @return
     */
    @Override
    public <T> GsonRequest<T> deletePaperIdQuestsId(String questsId, String paperId, Type type, DataListener<T> dataListener) {
        // Both the question id and the paper id are sent. The key here is questsId, not the
        // questLibIds key that addQuestionLibs uses.
        Map<String, String> paramsJson = new HashMap<String, String>();
        paramsJson.put("questsId", questsId);
        paramsJson.put("paperId", paperId);
        paramsJson.put("SERVICE_CODE", "com.talletia.exam.paper.business.BusinessCenter4Paper.paper_deletePaperIdQuestsId");
        paramsJson.put("CONSUMER_ID", HomeWorkConfig.getToken());
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(paramsJson), type,
                dataListener.loadListener(), dataListener.errorListener());
        request.setParams(paramsJson);
        RequestManager.addRequest(request, "API_DEL_PAPERID_QUESTSID");
        return request;
    }

    /**
     * 查询试卷的题目总数
     *
     * @param paperId
     * @param type
     * @param dataListener
     * @return
     */
    @Override
    public <T> GsonRequest<T> queryQuestsByTypeNums(String paperId, Type type, DataListener<T> dataListener) {
        // Only the paper id is sent. The per-type count is requested purely through the service
        // code.
        Map<String, String> paramsJson = new HashMap<String, String>();
        paramsJson.put("paperId", paperId);
        paramsJson.put("SERVICE_CODE", "com.talletia.exam.paper.business.BusinessCenter4Paper.paper_queryQuestsByTypeNums");
        paramsJson.put("CONSUMER_ID", HomeWorkConfig.getToken());
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(paramsJson), type,
                dataListener.loadListener(), dataListener.errorListener());
        request.setParams(paramsJson);
        RequestManager.addRequest(request, "API_QUERY_QUESTS_NUMS");
        return request;
    }

    /**
     * 获得试题
     *
     * @param questionList
     * @param type
     * @param dataListener
     * @return
     */
    @Override
    public <T> GsonRequest<T> getQuestionList(GetQuestionlistSendEntity questionList, Type type, DataListener<T> dataListener) {
        // This follows the same pattern and key as getQuestPaginationByCondition, but no pageIndex
        // or pageSize keys are added.
        JSONObject paramsJson = new JSONObject();
        try {
            JSONObject jObject = new JSONObject(GsonUtils.getInstance().toJson(questionList));
            paramsJson.put("questionLib", jObject);
            paramsJson.put("SERVICE_CODE", "com.talletia.exam.paper.business.BusinessCenter4Paper.paper_getQuestionList");
            paramsJson.put("CONSUMER_ID", HomeWorkConfig.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(paramsJson), type,
                dataListener.loadListener(), dataListener.errorListener());
        RequestManager.addRequest(request, "API_GET_QUESTIONS_LIST");
        return request;
    }

    /**
     * Sends two question ids plus identifying and paperId as four string params under the paper
     * move service code. identifying is forwarded as given. HashMap keeps no order, so the two ids
     * are told apart only by their key names, not by their position in the URL.
     */
    @Override
    public <T> GsonRequest<T> getQuestMoveByQuestId(String questOneId, String questTwoId, String identifying, String paperId, Type type, DataListener<T> dataListener) {
        Map<String, String> paramsJson = new HashMap<String, String>();
        paramsJson.put("questOneId", questOneId);
        paramsJson.put("questTwoId", questTwoId);
        paramsJson.put("identifying", identifying);
        paramsJson.put("paperId", paperId);
        paramsJson.put("SERVICE_CODE", "com.talletia.exam.paper.business.BusinessCenter4Paper.paper_getQuestMoveByQuestId");
        paramsJson.put("CONSUMER_ID", HomeWorkConfig.getToken());
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(paramsJson), type,
                dataListener.loadListener(), dataListener.errorListener());
        request.setParams(paramsJson);
        RequestManager.addRequest(request, "API_MOVE_QUESTION");
        return request;
    }

    /**
     * 保存试卷
     *
     * @param entity
     * @param type
     * @param dataListener
     * @return
     */
    @Override
    public <T> GsonRequest<T> savePaper(SavePaperSendEntity entity, Type type, DataListener<T> dataListener) {
        // The entity is nested under eduPaper, as in createTempPaper, but the service code is
        // paper__savePaper with a double underscore.
        JSONObject paramsJson = new JSONObject();
        try {
            JSONObject jObject = new JSONObject(GsonUtils.getInstance().toJson(entity));
            paramsJson.put("eduPaper", jObject);
            paramsJson.put("SERVICE_CODE", "com.talletia.exam.paper.business.BusinessCenter4Paper.paper__savePaper");
            paramsJson.put("CONSUMER_ID", HomeWorkConfig.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(paramsJson), type,
                dataListener.loadListener(), dataListener.errorListener());
        RequestManager.addRequest(request, "API_SAVA_PAPER");
        return request;
    }


    /**
     * 发布作业
     *
     * @param sendEntity
     * @param testClasses
     * @param type
     * @param dataListener
     * @return
     */
    @Override
    public <T> GsonRequest<T> addHomework(AddHomeworkSendEntity sendEntity, List<WeightScoreEntity> paperQuests,
                                          List<AddHomeworkClassSendEntity> testClasses, Type type, DataListener<T> dataListener) {
        // Up to three payload parts are built here: the homework object, the class list as a JSON
        // array, and optionally the paper questions.
        JSONObject paramsJson = new JSONObject();
        try {
            // All serializations run before any put, so a JSONException from any of them leaves
            // paramsJson with no keys at all, and the request is still queued.
            JSONObject jObject = new JSONObject(GsonUtils.getInstance().toJson(sendEntity));
            // testClasses is serialized as one array, so the order of the list is the order in the
            // testClasses array. An empty list becomes [] and is still sent.
            JSONArray jArray = new JSONArray(GsonUtils.getInstance().toJson(testClasses));
            // paperQuests is optional. When it is null or empty, the key is left out instead of
            // being sent as an empty array, so an empty list gives a payload with only homework,
            // testClasses, SERVICE_CODE and CONSUMER_ID.
            if (paperQuests != null && !paperQuests.isEmpty()) {
                JSONArray jPaperQuestArray = new JSONArray(GsonUtils.getInstance().toJson(paperQuests));
                paramsJson.put("paperQuests", jPaperQuestArray);
            }
            paramsJson.put("homework", jObject);
            paramsJson.put("testClasses", jArray);
            paramsJson.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task__addHomework");
            paramsJson.put("CONSUMER_ID", HomeWorkConfig.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(paramsJson), type,
                dataListener.loadListener(), dataListener.errorListener());
        RequestManager.addRequest(request, "API_ADD_HOMEWORK");
        return request;
    }

    /**
     * 同步资源列表
     *
     * @param type        资源类型
     * @param proTypes    过滤类型
     * @param catalogId   目录id
     * @param textId      课本id
     * @param orderBy     排序字段
     * @param listener
     */

    @Override
    public <T> GsonRequest<T> getSynResourceList2(String type, String proTypes, String catalogId, String textId, String orderBy, String pageSize,
                                                  String pageIndex, Type clazz, final DataListener<T> listener) {
        // In this method the String parameter named type is a resource filter sent under the key
        // type. The parse target for the reply is clazz.
        Map<String, String> paramsJson = new HashMap<String, String>();
        paramsJson.put("type", type);
        paramsJson.put("proTypes", proTypes);
        paramsJson.put("catalogId", catalogId);
        paramsJson.put("textId", textId);
        paramsJson.put("orderBy", orderBy);
        // pageSize and pageIndex arrive as strings and are sent as given, so callers turn numbers
        // into strings before calling. A null leaves a null value in the map.
        paramsJson.put("pageSize", pageSize);
        paramsJson.put("pageIndex", pageIndex);
        paramsJson.put("SERVICE_CODE", "com.talletia.edu.schoolresource.external.business.BusinessCenter4Resource.all__getSynResourceList2");
        paramsJson.put("CONSUMER_ID", HomeWorkConfig.getToken());
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(paramsJson), clazz, listener.loadListener(), listener.errorListener());
        request.setParams(paramsJson);
        RequestManager.addRequest(request, "API_GET_SYNRESOURSE_LIST");
        return request;
    }

    /**
     * 根据课本查询班级列表
     *
     * @param textId
     * @return
     */
    @Override
    public <T> GsonRequest<T> queryClassList(String textId, String termyearId, Type clazz, final DataListener<T> listener) {
        // Classes are looked up by textbook and term year together. Both are sent under their
        // parameter names, and termyearId is the same key getTextListByTeamYearId uses.
        Map<String, String> paramsJson = new HashMap<String, String>();
        paramsJson.put("textId", textId);
        paramsJson.put("termyearId", termyearId);
        paramsJson.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task__queryClassList");
        paramsJson.put("CONSUMER_ID", HomeWorkConfig.getToken());
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(paramsJson), clazz, listener.loadListener(), listener.errorListener());
        request.setParams(paramsJson);
        RequestManager.addRequest(request, "API_QUERY_CLASS_LIST");
        return request;
    }

    /**
     * 老师布置作业（带附件）
     *
     * @param addAttHomeworkSendEntity
     * @param addAttHomeworkQuestionSendEntity
     * @param itemList
     * @param testClasses
     * @param type
     * @param dataListener
     * @return
     */
    @Override
    public <T> GsonRequest<T> addAttachmentHomework(AddAttHomeworkSendEntity addAttHomeworkSendEntity,
                                                    AddAttHomeworkQuestionSendEntity addAttHomeworkQuestionSendEntity,
                                                    List<AddAttHomeworkAttachmentSendEntity> itemList,
                                                    List<AddHomeworkClassSendEntity> testClasses, Type type, DataListener<T> dataListener) {
        // Four parts are serialized before any key is put: the homework object, the question
        // object, the attachments array and the classes array. A parse failure in any of them
        // leaves paramsJson empty.
        JSONObject paramsJson = new JSONObject();
        try {
            JSONObject jObject = new JSONObject(GsonUtils.getInstance().toJson(addAttHomeworkSendEntity));
            JSONObject jQuestObject = new JSONObject(GsonUtils.getInstance().toJson(addAttHomeworkQuestionSendEntity));
            // itemList and testClasses must serialize to JSON array text. A list with zero items
            // becomes [] and is still sent under its key.
            JSONArray jArray = new JSONArray(GsonUtils.getInstance().toJson(itemList));
            JSONArray jClassArray = new JSONArray(GsonUtils.getInstance().toJson(testClasses));
            paramsJson.put("homework", jObject);
            paramsJson.put("question", jQuestObject);
            paramsJson.put("attachments", jArray);
            paramsJson.put("testClasses", jClassArray);
            paramsJson.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task__addAttachmentHomework");
            paramsJson.put("CONSUMER_ID", HomeWorkConfig.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The URL is kept as a string first because this method, unlike the others, rewrites it
        // before building the request.
        String addMsgurl = HomeWorkConfig.getUrl(paramsJson);
        // replaceAll takes a regex, here one literal space, and every space in the finished URL
        // becomes %2B, the percent-encoding of a plus sign. For example, a URL containing "a b" is
        // sent as "a%2Bb". No other method in this class applies this rewrite.
        String newurl = addMsgurl.replaceAll(" ", "%2B");
        GsonRequest<T> jsonObjectRequest = new GsonRequest<T>(newurl, type, dataListener.loadListener(), dataListener.errorListener());
        RequestManager.addRequest(jsonObjectRequest, "API_ADD_ATTACHMENT_HOMEWORK");
        return jsonObjectRequest;

    }

    /**
     * 增加测试班级
     *
     * @param entity
     * @param type
     * @param dataListener
     * @return
     */
    @Override
    public <T> GsonRequest<T> addTestClass(AddTestClassSendEntity entity, Type type, DataListener<T> dataListener) {
        // The class entity goes under testClass. deletetTestClass later removes a class by the id
        // it sends as testClassId.
        JSONObject paramsJson = new JSONObject();
        try {
            JSONObject jObject = new JSONObject(GsonUtils.getInstance().toJson(entity));
            paramsJson.put("testClass", jObject);
            paramsJson.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task__addTestClass");
            paramsJson.put("CONSUMER_ID", HomeWorkConfig.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(paramsJson), type,
                dataListener.loadListener(), dataListener.errorListener());
        RequestManager.addRequest(request, "API_ADD_TEST_CLASS");
        return request;
    }

    /**
     * 删除测试班级
     *
     * @param deleteId 删除id
     * @param type      解析类型
     * @param dataListener 邦定视图的监听器接口
     * @return
     */
    @Override
    public <T> GsonRequest<T> deletetTestClass(String deleteId, Type type, DataListener<T> dataListener) {
        Map<String, String> paramsJson = new HashMap<String, String>();
        // The deleteId argument goes out under the key testClassId. The spelling deletetTestClass
        // also appears inside the service code string and is sent as written.
        paramsJson.put("testClassId", deleteId);
        paramsJson.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task__deletetTestClass");
        paramsJson.put("CONSUMER_ID", HomeWorkConfig.getToken());
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(paramsJson), type,
                dataListener.loadListener(), dataListener.errorListener());
        request.setParams(paramsJson);
        RequestManager.addRequest(request, "API_DELETE_TEST_CLASS");
        return request;
    }

    /**
     * 通过任务id删除任务
     *
     * @param taskId       任务id
     * @param type        解析类型
     * @param dataListener 邦定视图的监听器接口
     * @return
     */
    @Override
    public <T> GsonRequest<T> deleteTaskById(String taskId, Type type, DataListener<T> dataListener) {
        Map<String, String> paramsJson = new HashMap<String, String>();
        // The caller's task id is sent under the key homeworkId, so the remote operation receives
        // it as a homework id.
        paramsJson.put("homeworkId", taskId);
        paramsJson.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task__deleteTaskById");
        paramsJson.put("CONSUMER_ID", HomeWorkConfig.getToken());
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(paramsJson), type,
                dataListener.loadListener(), dataListener.errorListener());
        request.setParams(paramsJson);
        RequestManager.addRequest(request, "API_DELETE_TASK");
        return request;
    }

    /**
     * Lists bags for a stage and subject, filtered by collectType; all three are forwarded as
     * strings. addCollectBag writes the same three keys plus a name.
     */
    @Override
    public <T> GsonRequest<T> queryCollectBag(String stageId, String subjectId, String collectType, Type type, DataListener<T> dataListener) {
        Map<String, String> paramsJson = new HashMap<String, String>();
        paramsJson.put("stageId", stageId);
        paramsJson.put("subjectId", subjectId);
        paramsJson.put("collectType", collectType);
        paramsJson.put("SERVICE_CODE", "com.talletia.exam.paper.business.BusinessCenter4Paper.paper_queryCollectBag");
        paramsJson.put("CONSUMER_ID", HomeWorkConfig.getToken());
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(paramsJson), type,
                dataListener.loadListener(), dataListener.errorListener());
        request.setParams(paramsJson);
        RequestManager.addRequest(request, "API_QUERY_COLLECT_BAG");
        return request;
    }

    /**
     * Adds one question, given by questLibId, to the bag given by collectId. deleteCollectedQuests
     * instead takes a plural questLibIds string for the same bag.
     */
    @Override
    public <T> GsonRequest<T> addQuestLibToCollect(String collectId, String questLibId, Type type, DataListener<T> dataListener) {
        Map<String, String> paramsJson = new HashMap<String, String>();
        paramsJson.put("collectId", collectId);
        paramsJson.put("questLibId", questLibId);
        paramsJson.put("SERVICE_CODE", "com.talletia.exam.paper.business.BusinessCenter4Paper.paper__addQuestLibToCollect");
        paramsJson.put("CONSUMER_ID", HomeWorkConfig.getToken());
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(paramsJson), type,
                dataListener.loadListener(), dataListener.errorListener());
        request.setParams(paramsJson);
        RequestManager.addRequest(request, "API_ADD_QUESTLIB_TO_COLLECT");
        return request;
    }

    /**
     * The parameter is spelled subjecId but is put under subjectId, the key queryCollectBag uses.
     * A bag created here is described by the same stage, subject and type keys that query sends.
     */
    @Override
    public <T> GsonRequest<T> addCollectBag(String collectName, String stageId, String subjecId, String collectType, Type type, DataListener<T> dataListener) {
        Map<String, String> paramsJson = new HashMap<String, String>();
        paramsJson.put("collectName", collectName);
        paramsJson.put("stageId", stageId);
        paramsJson.put("subjectId", subjecId);
        paramsJson.put("collectType", collectType);
        paramsJson.put("SERVICE_CODE", "com.talletia.exam.paper.business.BusinessCenter4Paper.paper_addCollectBag");
        paramsJson.put("CONSUMER_ID", HomeWorkConfig.getToken());
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(paramsJson), type,
                dataListener.loadListener(), dataListener.errorListener());
        request.setParams(paramsJson);
        RequestManager.addRequest(request, "API_ADD_COLLECT_BAG");
        return request;
    }

    /**
     * The update travels as a serialized entity under paperCollectBag, not as flat keys, so the
     * fields sent are whatever the entity serializes.
     */
    @Override
    public <T> GsonRequest<T> updateCollectBag(UpdateCollectBagSendEntity entity, Type type, DataListener<T> dataListener) {
        JSONObject paramsJson = new JSONObject();
        try {
            JSONObject jObject = new JSONObject(GsonUtils.getInstance().toJson(entity));
            paramsJson.put("paperCollectBag", jObject);
            paramsJson.put("SERVICE_CODE", "com.talletia.exam.paper.business.BusinessCenter4Paper.paper_updateCollectBag");
            paramsJson.put("CONSUMER_ID", HomeWorkConfig.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(paramsJson), type,
                dataListener.loadListener(), dataListener.errorListener());
        RequestManager.addRequest(request, "API_UPDATE_COLLECT_BAG");
        return request;
    }

    /**
     * 作业查询
     * @param entity  需要查询的内容
     * @param pageSize  页面大小
     * @param pageIndex
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    @Override
    public <T> GsonRequest<T> taskQueryWork(TaskQuerySendEntity entity, String pageSize, String pageIndex, Type type,
                                            DataListener<T> dataListener) {
        // Parameters here come in the order pageSize then pageIndex, the reverse of
        // getQuestPaginationByCondition. Arguments match by position, so a call copied between the
        // two must swap them.
        JSONObject paramsJson = new JSONObject();
        try {
            JSONObject jObject = new JSONObject(GsonUtils.getInstance().toJson(entity));
            paramsJson.put("homework", jObject);
            paramsJson.put("pageSize", pageSize);
            paramsJson.put("pageIndex", pageIndex);
            paramsJson.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task__query");
            paramsJson.put("CONSUMER_ID", HomeWorkConfig.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(paramsJson), type,
                dataListener.loadListener(), dataListener.errorListener());
        RequestManager.addRequest(request, "API_TASK_QUERY");
        return request;
    }

    /**
     * 题库试题纠错
     * @param sendEntity
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    @Override
    public <T> GsonRequest<T> reportQuestionError(ReportErrorSendEntity sendEntity, Type type, DataListener<T> dataListener) {
        // The error report entity is nested under errorReport, and nothing else from the caller is
        // added.
        JSONObject paramsJson = new JSONObject();
        try {
            JSONObject jObject = new JSONObject(GsonUtils.getInstance().toJson(sendEntity));
            paramsJson.put("errorReport", jObject);
            paramsJson.put("SERVICE_CODE", "com.talletia.exam.paper.business.BusinessCenter4Paper.paper__reportQuestError");
            paramsJson.put("CONSUMER_ID", HomeWorkConfig.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(paramsJson), type,
                dataListener.loadListener(), dataListener.errorListener());
        RequestManager.addRequest(request, "API_REPORT_QUESTION_ERROR");
        return request;
    }

    /**
     * Removes questions from one bag. questLibIds is one string forwarded untouched, so several
     * ids must already be joined by the caller.
     */
    @Override
    public <T> GsonRequest<T> deleteCollectedQuests(String collectId, String questLibIds, Type type, DataListener<T> dataListener) {

        Map<String, String> paramsJson = new HashMap<String, String>();
        paramsJson.put("collectId", collectId);
        paramsJson.put("questLibIds", questLibIds);
        paramsJson.put("SERVICE_CODE", "com.talletia.exam.paper.business.BusinessCenter4Paper.paper__deleteCollectedQuests");
        paramsJson.put("CONSUMER_ID", HomeWorkConfig.getToken());
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(paramsJson), type,
                dataListener.loadListener(), dataListener.errorListener());
        request.setParams(paramsJson);
        RequestManager.addRequest(request, "API_DELETE_COLLECTED_QUESTS");
        return request;
    }

    /**
     * 从课本进行辅助练习查询
     * @param textId   课本id
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    @Override
    public <T> GsonRequest<T> queryTextAuxiliary(String textId, Type type, DataListener<T> dataListener) {
        // Looks up data for a textbook by textId alone. The service class in the code,
        // BusinessCenter4TextAuxiliary, is shared with getAuxQuestPaginationByCondition.
        Map<String, String> paramsJson = new HashMap<String, String>();
        paramsJson.put("textId", textId);
        paramsJson.put("SERVICE_CODE", "com.talletia.exam.question.business.BusinessCenter4TextAuxiliary.aux__getAuxiliaryByText");
        paramsJson.put("CONSUMER_ID", HomeWorkConfig.getToken());
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(paramsJson), type,
                dataListener.loadListener(), dataListener.errorListener());
        request.setParams(paramsJson);
        RequestManager.addRequest(request, "API_GET_AUXILIARY_BY_TEXT");
        return request;
    }

    /**
     * Two filters go in one request: the textbook auxiliary selection and the general
     * question-library conditions. Each is serialized separately and nested under its own key, and
     * string paging fields are added in pageSize, pageIndex order.
     */
    @Override
    public <T> GsonRequest<T> getAuxQuestPaginationByCondition(TextAuxiliaryQuestionlib textQuestionlib,
                                                               QuestionLibsSendEntity questionLib, String pageSize,
                                                               String pageIndex, Type type, DataListener<T> dataListener) {

        JSONObject paramsJson = new JSONObject();
        try {
            // Both entities are parsed before the first put, so a JSONException from either leaves
            // paramsJson empty. Unlike addAttachmentHomework, no space rewrite is applied to the
            // URL.
            JSONObject jObjectTextQuestionlib = new JSONObject(GsonUtils.getInstance().toJson(textQuestionlib));
            JSONObject jObjecttQuestionLib = new JSONObject(GsonUtils.getInstance().toJson(questionLib));
            paramsJson.put("textAuxiliaryQuestionlib", jObjectTextQuestionlib);
            paramsJson.put("questionLib", jObjecttQuestionLib);
            paramsJson.put("pageSize", pageSize);
            paramsJson.put("pageIndex", pageIndex);
            paramsJson.put("SERVICE_CODE", "com.talletia.exam.question.business.BusinessCenter4TextAuxiliary.aux__getQuestPaginationByCondition");
            paramsJson.put("CONSUMER_ID", HomeWorkConfig.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String addMsgurl = HomeWorkConfig.getUrl(paramsJson);
        GsonRequest<T> jsonObjectRequest = new GsonRequest<T>(addMsgurl, type, dataListener.loadListener(), dataListener.errorListener());
        RequestManager.addRequest(jsonObjectRequest, "API_GET_QUESTPAGINATION_BY_CONDITION");
        return jsonObjectRequest;
    }


    /**
     * The only method here that names an HTTP method: an explicit POST to
     * HomeWorkConfig.getPostRequestUrl(), with the payload in form params instead of a URL built
     * by getUrl.
     */
    @Override
    public <T> GsonRequest<T> addOrUpdateQuestionsExtend(ConserveTopicListEntity conserveTopicListEntity, Type type, DataListener<T> dataListener) {
        // The token and service code are written into the caller's entity itself, not a wrapper.
        // The passed object is changed and keeps these values after the call.
        conserveTopicListEntity.setCONSUMER_ID(HomeWorkConfig.getToken());
        conserveTopicListEntity.setSERVICE_CODE("com.talletia.exam.question.business.BusinessCenter4Question.qu__addOrUpdateQuestionsExtend2");
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        String ob = gson.toJson(conserveTopicListEntity);
        Map<String, String> paramsJson = new HashMap<>();
        // The whole JSON document goes out as the single form field json. No SERVICE_CODE or
        // CONSUMER_ID key is added to the map because both are already inside that document.
        paramsJson.put("json", ob);
        GsonRequest<T> request = new GsonRequest<T>(Request.Method.POST, HomeWorkConfig.getPostRequestUrl(), type,
                dataListener.loadListener(), dataListener.errorListener());
        request.setParams(paramsJson);
        RequestManager.addRequest(request, "API_ADD_OR_UPDATE_QUESTION");
        return request;
    }

    @Override
    public <T> GsonRequest<T> questionListDetail(QuestionLibIdBean questionLib, Type type, DataListener<T> dataListener) {
        // The bean is nested under questionLib. delQuestionList sends the same bean type under the
        // same key, only with a different service code.
        JSONObject paramsJson = new JSONObject();
        try {
            JSONObject jQuestionlib = new JSONObject(GsonUtils.getInstance().toJson(questionLib));
            paramsJson.put("questionLib", jQuestionlib);
            paramsJson.put("SERVICE_CODE", "com.talletia.exam.question.business.BusinessCenter4Question.questionListDetail");
            paramsJson.put("CONSUMER_ID", HomeWorkConfig.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String addMsgurl = HomeWorkConfig.getUrl(paramsJson);
        GsonRequest<T> jsonObjectRequest = new GsonRequest<T>(addMsgurl, type, dataListener.loadListener(), dataListener.errorListener());
        RequestManager.addRequest(jsonObjectRequest, "API_QUERY_QUESTION_LIST_DETAIL");
        return jsonObjectRequest;
    }

    @Override
    public <T> GsonRequest<T> queryQuestionByType(QuestionLibTypeBean questionLib, int pageSize, int pageIndex, Type type, DataListener<T> dataListener) {
        JSONObject paramsJson = new JSONObject();
        try {
            JSONObject jQuestionlib = new JSONObject(GsonUtils.getInstance().toJson(questionLib));
            paramsJson.put("questionLib", jQuestionlib);
            // pageSize and pageIndex are ints here, so org.json stores them as JSON numbers. For
            // example, 10 is sent rather than "10", unlike the string paging of the other methods.
            paramsJson.put("pageSize", pageSize);
            paramsJson.put("pageIndex", pageIndex);
            paramsJson.put("SERVICE_CODE", "com.talletia.exam.question.business.BusinessCenter4Question.queryQuestionByType");
            paramsJson.put("CONSUMER_ID", HomeWorkConfig.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String addMsgurl = HomeWorkConfig.getUrl(paramsJson);
        GsonRequest<T> jsonObjectRequest = new GsonRequest<T>(addMsgurl, type, dataListener.loadListener(), dataListener.errorListener());
        RequestManager.addRequest(jsonObjectRequest, "API_QUERY_QUESTION_TYPE");
        return jsonObjectRequest;
    }

    /**
     * 查询老师班级列表
     * @param teacherId 老师id
     * @param type
     * @param dataListener 数据监听
     * @param <T>
     * @return
     */
    @Override
    public <T> GsonRequest<T> getTeacherClassList(String teacherId, Type type, DataListener<T> dataListener) {
        // Only teacherId is sent. Unlike getTeacherCurCourseList, no partId is added.
        Map<String, String> paramsJson = new HashMap<String, String>();
        paramsJson.put("teacherId", teacherId);
        paramsJson.put("SERVICE_CODE", "com.talletia.edu.schooluser.external.business.BusinessCenter4School.all__getTeacherClassList");
        paramsJson.put("CONSUMER_ID", HomeWorkConfig.getToken());
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(paramsJson), type,
                dataListener.loadListener(), dataListener.errorListener());
        request.setParams(paramsJson);
        RequestManager.addRequest(request, "API_GET_TEACHER_CLASS_LIST");
        return request;
    }

    /**
     * 根据学期查询课本列表
     * @param termyearId
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    @Override
    public <T> GsonRequest<T> getTextListByTeamYearId(String termyearId, Type type, DataListener<T> dataListener) {
        // termyearId is sent under that key. The service code task_queryText has a single
        // underscore and is sent exactly as written.
        Map<String, String> paramsJson = new HashMap<String, String>();
        paramsJson.put("termyearId", termyearId);
        paramsJson.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task_queryText");
        paramsJson.put("CONSUMER_ID", HomeWorkConfig.getToken());
        GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(paramsJson), type,
                dataListener.loadListener(), dataListener.errorListener());
        request.setParams(paramsJson);
        RequestManager.addRequest(request, "API_GET_TEXT_LIST_BY_TERMYEAR");
        return request;
    }

    /**
     * 删除我的题目列表中的选项
     * @param delQuestionLib  所选中的id及集合
     * @param type
     * @param dataListener
     * @param <T>
     * @return
     */
    @Override
    public <T> GsonRequest<T> delQuestionList(QuestionLibIdBean delQuestionLib, Type type, DataListener<T> dataListener) {
        // Which questions are removed is decided by whatever ids the bean serializes under
        // questionLib. Nothing here checks for an empty set, so one still produces a request.
        JSONObject paramsJson = new JSONObject();
        try {
            JSONObject jQuestionlib = new JSONObject(GsonUtils.getInstance().toJson(delQuestionLib));
            paramsJson.put("questionLib", jQuestionlib);
            paramsJson.put("SERVICE_CODE", "com.talletia.exam.question.business.BusinessCenter4Question.delQuestionList");
            paramsJson.put("CONSUMER_ID", HomeWorkConfig.getToken());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The URL goes to the request unchanged, without the space rewrite of
        // addAttachmentHomework.
        String addMsgurl = HomeWorkConfig.getUrl(paramsJson);
        GsonRequest<T> jsonObjectRequest = new GsonRequest<T>(addMsgurl, type, dataListener.loadListener(), dataListener.errorListener());
        RequestManager.addRequest(jsonObjectRequest, "API_DEL_QUESTION_LIST");
        return jsonObjectRequest;
    }
}
