/*
 * Builds and queues requests to the homework wrong-question services and one school resource
 * service. Most methods put a SERVICE_CODE and the CONSUMER_ID token from CtbApi.build() into a
 * string map, build the URL with CtbConfig.getUrl and also set the map as params. The two paged
 * list queries nest their filter in a JsonObject and pass that to CtbConfig.getUrl without setting
 * params. submitQuestionAnswer hand-writes JSON onto the base URL. Every request gets the caller's
 * Type and the DataListener's listeners, is added to RequestManager under a tag and returned, and
 * getInstance hands out one lazily created shared instance.
 */
package com.talletia.wqbook.api.impl;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.toolbox.GsonRequest;
import com.google.gson.JsonObject;
import com.talletia.api.RequestManager;
import com.talletia.api.listener.DataListener;
import com.talletia.wqbook.api.CtbApi;
import com.talletia.wqbook.api.CtbConfig;
import com.talletia.wqbook.api.core.QuestionService;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class QuestionServiceImpl implements QuestionService{
	
	/**
	 * Volatile so that the unsynchronized null check in getInstance never sees a partly built
	 * object.
	 */
	private static volatile QuestionServiceImpl instance;
	
	public static final QuestionServiceImpl getInstance() {
		
		// Double-checked locking: only the first callers take the class lock, and the second check
		// prevents two instances when threads race past the first.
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
	public <T> GsonRequest<T> querySubjectQuestionCount( String gradeId, Type type,
        DataListener<T> dataListener) {
		// Sends the same SERVICE_CODE as querySubjectCategorys, adding only gradeId, and is queued
		// under the tag querySubjectCategorys, so requests from both methods share one tag.
		Map<String, String> map = new HashMap<String, String>();
        map.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task__getWrongList");
        map.put("CONSUMER_ID", CtbApi.build().getToken());
        map.put("gradeId", gradeId);
        GsonRequest<T> gsonRequest = new GsonRequest<>(CtbConfig.getUrl(map),
                type, dataListener.loadListener(),dataListener.errorListener());
        gsonRequest.setParams(map);
        RequestManager.addRequest(gsonRequest, "querySubjectCategorys");
        return gsonRequest;
	}

	@Override
	public <T> GsonRequest<T> querySubjectCategorys(Type type, DataListener<T> dataListener) {
		// Carries only the service code and token, with no grade, subject or user id.
		Map<String,String> map = new HashMap<String, String>();
		map.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task__getWrongList");
		map.put("CONSUMER_ID", CtbApi.build().getToken());
		GsonRequest<T> gsonRequest = new GsonRequest<T>(CtbConfig.getUrl(map),
				type, dataListener.loadListener(), dataListener.errorListener());
		gsonRequest.setParams(map);
		RequestManager.addRequest(gsonRequest, "querySubjectCategorys");
		return gsonRequest;
	}

	@Override
	public <T> GsonRequest<T> querySubjectQuestions(String subjectIds,int pageIndex,int pageSize,
			Type type, DataListener<T> dataListener) {
		// addProperty with an int stores pageIndex and pageSize as JSON numbers, and the subject
		// filter sits in a nested wrongQuestion object; subjectIds "3", page 1, size 20 gives
		// {"SERVICE_CODE":…,"CONSUMER_ID":…,"pageIndex":1,"pageSize":20,"wrongQuestion":{"subjectIds":"3"}}.
		JsonObject object = new JsonObject();
		object.addProperty("SERVICE_CODE","com.talletia.space.homework.business.BusinessCenter4Homework.task__viewMyWrong");
		object.addProperty("CONSUMER_ID", CtbApi.build().getToken());
		object.addProperty("pageIndex", pageIndex);
		object.addProperty("pageSize", pageSize);
		JsonObject wrongQuestion = new JsonObject();
		wrongQuestion.addProperty("subjectIds",subjectIds);
		object.add("wrongQuestion", wrongQuestion);
		// This is the JsonObject overload of CtbConfig.getUrl, and no params are set on the
		// request.
		GsonRequest<T> gsonRequest = new GsonRequest<>(CtbConfig.getUrl(object), type, dataListener.loadListener(),dataListener.errorListener());
		RequestManager.addRequest(gsonRequest, "querySubjectQuestions");
		return gsonRequest;
	}

	@Override
	public <T> GsonRequest<T> queryKnowledgeQuestions(String subjectIds,String knowledgeIds,int pageIndex,int pageSiz,Type type, DataListener<T> dataListener) {
		// Same SERVICE_CODE and payload shape as querySubjectQuestions with an added knowledgeIds
		// filter, and queued under that method's tag querySubjectQuestions.
		JsonObject object = new JsonObject();
		object.addProperty("SERVICE_CODE","com.talletia.space.homework.business.BusinessCenter4Homework.task__viewMyWrong");
		object.addProperty("CONSUMER_ID",CtbApi.build().getToken());
		object.addProperty("pageIndex", pageIndex);
		object.addProperty("pageSize", pageSiz);
		JsonObject wrongQuestion = new JsonObject();

		wrongQuestion.addProperty("subjectIds", subjectIds);
		// TextUtils.isEmpty is true for both null and "", so a missing filter is always sent as an
		// empty string; addProperty given a null string would store JSON null instead.
		wrongQuestion.addProperty("knowledgeIds",TextUtils.isEmpty(knowledgeIds)?"":knowledgeIds);
		object.add("wrongQuestion", wrongQuestion);
		// the full URL carries the consumer token, so only the query part is logged
		Log.e("Mine","queryKnowledgeQuestions==>"+wrongQuestion);
		GsonRequest<T> gsonRequest = new GsonRequest<T>(CtbConfig.getUrl(object), type, dataListener.loadListener(),dataListener.errorListener());
		RequestManager.addRequest(gsonRequest, "querySubjectQuestions");
		return gsonRequest;
	}

	@Override
	public <T> GsonRequest<T> queryQuestionDetail( long questionId, Type type,
			DataListener<T> dataListener) {
		Map<String, String> map = new HashMap<String, String>();
        map.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task__questionDetail");
        map.put("CONSUMER_ID", CtbApi.build().getToken());
        // Appending "" turns the long into its decimal text, so 1024 becomes "1024"; the id is
        // also logged at error level under the tag Mine.
        map.put("questionId", questionId+"");
        Log.e("Mine","queryQuestionDetail==questionId=>"+questionId);

        GsonRequest<T> gsonRequest = new GsonRequest<>(CtbConfig.getUrl(map),
                type, dataListener.loadListener(),dataListener.errorListener());
        gsonRequest.setParams(map);
        RequestManager.addRequest(gsonRequest, "queryQuestionDetail");
        return gsonRequest;
	}

	@Override
	public <T> GsonRequest<T> querySubjectKnowledges(String subjectId, Type type,
			DataListener<T> dataListener) {
		Map<String, String> map = new HashMap<String, String>();
        // Uses the BusinessCenter4HomeworkExtend service, and it is one of only two methods here,
        // with getSynResourceList, that send the current user's id as userId.
        map.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4HomeworkExtend.task__getWrongListByKnowledge");
        map.put("CONSUMER_ID", CtbApi.build().getToken());
        map.put("userId",CtbApi.build().getUserID());
        map.put("subjectId", subjectId);
        GsonRequest<T> gsonRequest = new GsonRequest<>(CtbConfig.getUrl(map),
                type, dataListener.loadListener(),dataListener.errorListener());
        gsonRequest.setParams(map);
        RequestManager.addRequest(gsonRequest, "querySubjectKnowledges");
        return gsonRequest;
	}

	@Override
	public <T> GsonRequest<T> deleteWrongQuestion( String questionIds, Type type,
			DataListener<T> dataListener) {
		Map<String, String> map = new HashMap<String, String>();
        map.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task__deleteMyWrong");
        map.put("CONSUMER_ID", CtbApi.build().getToken());
        // questionIds is sent unchanged under the key ids, so any joining of several ids is left
        // to the caller.
        map.put("ids", questionIds);
        GsonRequest<T> gsonRequest = new GsonRequest<>(CtbConfig.getUrl(map),
                type, dataListener.loadListener(),dataListener.errorListener());
        gsonRequest.setParams(map);
        RequestManager.addRequest(gsonRequest, "deleteWrongQuestion");
        return gsonRequest;
	}

	@Override
	public <T> GsonRequest<T> eliminateWrongQuestion(String subjectId, String knowledgeIds,String next,
			String begiTimeStr, String endTimeStr, Type type,
			DataListener<T> dataListener) {
		// All five filters go in as given, so a null argument becomes a null map value; the key
		// begiTimeStr is sent with exactly that spelling.
		Map<String, String> map = new HashMap<String, String>();
        map.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task__showMyWrong");
        map.put("CONSUMER_ID", CtbApi.build().getToken());
        map.put("subjectId", subjectId);
        map.put("knowledgeIds", knowledgeIds);
        map.put("begiTimeStr", begiTimeStr);
        map.put("endTimeStr", endTimeStr);
        map.put("next",next);
        GsonRequest<T> gsonRequest = new GsonRequest<>(CtbConfig.getUrl(map),
                type, dataListener.loadListener(),dataListener.errorListener());
        gsonRequest.setParams(map);
        RequestManager.addRequest(gsonRequest, "eliminateWrongQuestion");
        return gsonRequest;
	}


	@Override
	public <T> GsonRequest<T> showMyWrongByTestId(String subjectId, String testId, Type type, DataListener<T> dataListener) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task__showMyWrongByTestId");
		map.put("CONSUMER_ID", CtbApi.build().getToken());
		map.put("subjectId", subjectId);
		map.put("testId", testId);
		GsonRequest<T> gsonRequest = new GsonRequest<>(CtbConfig.getUrl(map),
				type, dataListener.loadListener(), dataListener.errorListener());
		gsonRequest.setParams(map);
		RequestManager.addRequest(gsonRequest, "showMyWrongByTestId");
		return gsonRequest;
	}

	/**
	 *
	 * @param type {@link Type}
	 * @param dataListener {@link DataListener}
	 * @param <T> {@link Class}
	 */
	@Override
	public <T> GsonRequest<T> submitQuestionAnswer(String testDetailList,Type type, DataListener<T> dataListener) {
		// The JSON is written by hand: testDetailList is appended raw and must already be valid
		// JSON, and the service code and token are quoted without escaping.
		StringBuilder builder = new StringBuilder();
		builder.append("{");
		builder.append("\"").append("SERVICE_CODE").append("\"").append(":")
				.append("\"").append("com.talletia.space.homework.business.BusinessCenter4Homework.task__subMitMyWrong").append("\"");
		builder.append(",");
		builder.append("\"").append("CONSUMER_ID").append("\"").append(":")
				.append("\"").append(CtbApi.build().getToken()).append("\"");
		builder.append(",");
		builder.append("\"").append("testDetailList").append("\"").append(":");
		builder.append(testDetailList);
		builder.append("}");
		// The percent-encoded JSON follows json= directly on the base URL, and no params are set,
		// so the payload travels only in the URL.
		String url = CtbConfig.getBaseUrl() + "json=" + Uri.encode(builder.toString());
		// When CtbApi.isDEBUG() is true, the full URL including the token is logged at error
		// level.
		if (CtbApi.isDEBUG())
			Log.e("CtbApi", "url =" + url);
		GsonRequest<T> gsonRequest = new GsonRequest<>(url,
				type, dataListener.loadListener(), dataListener.errorListener());
		RequestManager.addRequest(gsonRequest, "submitQuestionAnswer");
		return gsonRequest;
	}

	@Override
	public <T> GsonRequest<T> getSynResourceList(String knowledgeIds, Type type, DataListener<T> dataListener) {
		Map<String, String> map = new HashMap<String, String>();
		// Same resource SERVICE_CODE as getRecommendVideoOfExercise in the exercise service, but
		// only orderBy "N", userId and the point filter are sent, with no paging, catalog or
		// proTypes values.
		map.put("SERVICE_CODE", "com.talletia.edu.schoolresource.external.business.BusinessCenter4Resource.all__getSynResourceList");
		map.put("CONSUMER_ID", CtbApi.build().getToken());
		map.put("orderBy", "N");
		map.put("userId",CtbApi.build().getUserID());
		map.put("point", knowledgeIds);
		GsonRequest<T> gsonRequest = new GsonRequest<>(CtbConfig.getUrl(map),
				type, dataListener.loadListener(),dataListener.errorListener());
		gsonRequest.setParams(map);
		RequestManager.addRequest(gsonRequest, "getSynResourceList");
		return gsonRequest;
	}
}
