/*
 * Builds and queues the student-side homework requests, each filling its parameters with an
 * operation name under SERVICE_CODE and the token from HomeWorkConfig.getToken() under
 * CONSUMER_ID. Three request shapes appear: a string map turned into a URL by
 * HomeWorkConfig.getUrl and also attached with setParams; a JsonObject passed to the getUrl
 * overload with no setParams call; and a POST to HomeWorkConfig.getPostRequestUrl() whose single
 * parameter "json" carries a serialized object. Every method hands the built GsonRequest to
 * RequestManager.addRequest under its own tag and then returns it. The caller's DataListener
 * supplies both callbacks, and the Type is passed to GsonRequest untouched.
 */
package com.talletia.homework.api.impl;

import android.util.Log;

import com.android.volley.Request.Method;
import com.android.volley.toolbox.GsonRequest;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talletia.api.RequestManager;
import com.talletia.api.listener.DataListener;
import com.talletia.homework.api.HomeWorkConfig;
import com.talletia.homework.api.core.HomeWorkStudentService;
import com.talletia.homework.api.entity.student.SubmitWorkParams;
import com.talletia.homework.api.entity.student.TestDetail;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Has no instance fields, so the one shared instance from getInstance can serve every caller.
 */
public class HomeWorkStudentServiceImpl implements HomeWorkStudentService {
	/**
	 * volatile ensures that a thread reading a non-null value here also sees the fully constructed
	 * object, which the unlocked first check in getInstance relies on.
	 */
	private static volatile HomeWorkStudentServiceImpl instance;

	/**
	 * Creates the instance lazily with double-checked locking: the outer check skips the lock once
	 * the instance exists, and the check inside the lock stops two threads that both saw null from
	 * each creating one.
	 */
	public static final HomeWorkStudentServiceImpl getInstance() {
		if (instance == null) {
			synchronized (HomeWorkStudentServiceImpl.class) {
				if (instance == null) {
					instance = new HomeWorkStudentServiceImpl();
				}
			}
		}

		return instance;
	}

	@Override
	public <T> GsonRequest<T> queryExercisesDetail(String testId, String studentId,
			Type type, DataListener<T> listener) {
		// The map is used twice: HomeWorkConfig.getUrl(params) builds the URL from it, and
		// setParams attaches the same map, so every entry must be in place before getUrl is called
		// if it is to appear in the URL.
		Map<String, String> params = new HashMap<String, String>();
		params.put("testId",testId);
		params.put("studentId",studentId);
		params.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task__viewExercise");
		params.put("CONSUMER_ID", HomeWorkConfig.getToken());
		GsonRequest<T> request = new GsonRequest<T> (HomeWorkConfig.getUrl(params), type, listener.loadListener(),
				listener.errorListener());
		request.setParams(params);
		RequestManager.addRequest(request, "viewExercise");
		return request;
	}

	@Override
	public <T> GsonRequest<T> queryExercisesDetailByType(String testId, String studentId,
			  String exerciseType,Type type, DataListener<T> listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("testId",testId);
		params.put("studentId",studentId);
		// exerciseType goes under the key "type", which is separate from the Type parameter that
		// only reaches GsonRequest.
		params.put("type",exerciseType);
		params.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task__viewExerciseByType");
		params.put("CONSUMER_ID", HomeWorkConfig.getToken());
		GsonRequest<T> request = new GsonRequest<T> (HomeWorkConfig.getUrl(params), type, listener.loadListener(),
				listener.errorListener());
		request.setParams(params);
		RequestManager.addRequest(request, "viewExerciseByType");
		return request;
	}

	@Override
	public <T> GsonRequest<T> queryWrokPendingList(String termyearId,
			String pageIndex, String pageSize,Type type,DataListener<T> listener) {
		Map<String, String> params = new HashMap<String, String>();
		// textId and subjectId are sent as empty strings here, whereas the submitted list below
		// sends subjectId as "0" and queryAllWorkList takes textId from the caller.
		params.put("textId","");
		params.put("termyearId",termyearId);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		params.put("subjectId", "");
		params.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task_unSubmitWork");
		params.put("CONSUMER_ID", HomeWorkConfig.getToken());
		GsonRequest<T> request = new GsonRequest<T> (HomeWorkConfig.getUrl(params), type, listener.loadListener(),
				listener.errorListener());
		request.setParams(params);
		RequestManager.addRequest(request, "queryWrokPendingList");
		return request;
	}

	@Override
	public <T> GsonRequest<T> queryWrokSubmitList(String termyearId,
			String pageIndex, String pageSize,Type type,DataListener<T> listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("textId","");
		params.put("termyearId",termyearId);
		params.put("pageIndex", pageIndex);
		params.put("pageSize", pageSize);
		params.put("subjectId", "0");
		params.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task__submitWork");
		params.put("CONSUMER_ID", HomeWorkConfig.getToken());
		GsonRequest<T> request = new GsonRequest<T> (HomeWorkConfig.getUrl(params), type, listener.loadListener(),
				listener.errorListener());
		request.setParams(params);
		RequestManager.addRequest(request, "queryWrokSubmitList");
		return request;
	}

	@Override
	public <T> GsonRequest<T> getTaskById(String testId, Type type,
			DataListener<T> listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("testId",testId);
		params.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task__getTaskById");
		params.put("CONSUMER_ID", HomeWorkConfig.getToken());
		GsonRequest<T> request = new GsonRequest<T> (HomeWorkConfig.getUrl(params), type, listener.loadListener(),
				listener.errorListener());
		request.setParams(params);
		RequestManager.addRequest(request, "getTaskById");
		return request;
	}

	@Override
	public <T> GsonRequest<T> querySubjectList(Type type, DataListener<T> listener) {
		// Needs no caller input: the map holds only the operation name and the token.
		Map<String, String> params = new HashMap<String, String>();
		params.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task__getTermAndCourse");
		params.put("CONSUMER_ID", HomeWorkConfig.getToken());
		GsonRequest<T> request = new GsonRequest<T> (HomeWorkConfig.getUrl(params), type, listener.loadListener(),
				listener.errorListener());
		request.setParams(params);
		RequestManager.addRequest(request, "querySubjectList");
		return request;
	}

	@Override
	public <T> GsonRequest<T> queryAllWorkList(String textId, String termyearId,
			String catalogId, String pageIndex, String pageSize, Type type, DataListener<T> listener) {
		// pageIndex and pageSize are strings put into the map exactly as given, with no parsing or
		// range check here.
		Map<String, String> params = new HashMap<String, String>();
		params.put("textId",textId);
		params.put("termyearId",termyearId);
		params.put("catalogId",catalogId);
		params.put("pageIndex",pageIndex);
		params.put("pageSize",pageSize);
		params.put("SERVICE_CODE",
				"com.talletia.space.homework.business.BusinessCenter4Homework.task_queryMyWorkListByCatalogId");
		params.put("CONSUMER_ID", HomeWorkConfig.getToken());
		GsonRequest<T> request = new GsonRequest<T> (HomeWorkConfig.getUrl(params), type, listener.loadListener(),
				listener.errorListener());
		request.setParams(params);
		RequestManager.addRequest(request, "queryAllWorkList");
		return request;
	}

	@Override
	public <T> GsonRequest<T> submitOrSaveHomeWorkAnswer(String taskId, String homeworkType,
			SubmitWorkParams pa, Type type, DataListener<T> listener) {
		// These setters change the caller's SubmitWorkParams in place before it is serialized, so
		// the same object reused later still carries the taskId and type set here.
		pa.setSERVICE_CODE("com.talletia.space.homework.business.BusinessCenter4Homework.task__saveHomework");
		pa.setCONSUMER_ID(HomeWorkConfig.getToken());
		pa.setTaskId(taskId);
		pa.setType(homeworkType);
		Gson gson = new GsonBuilder().disableHtmlEscaping().create();
		String ob = gson.toJson(pa);
		Log.d("TAG", "SubmitWorkParams ==" + ob);

		// Unlike the map-based methods, this map holds only the serialized object under "json";
		// the operation name and token travel inside that JSON.
		Map<String, String> params = new HashMap<String, String>();
		params.put("json", ob);

		// Uses the POST constructor with HomeWorkConfig.getPostRequestUrl(), so no URL is built
		// from the parameters.
		GsonRequest<T> request = new GsonRequest<T> (Method.POST, HomeWorkConfig.getPostRequestUrl(), type, listener.loadListener(),
				listener.errorListener());

		request.setParams(params);
		RequestManager.addRequest(request, "submitAdjunctMarkResult");
		return request;
	}

	@Override
	public <T> GsonRequest<T> queryViewReport(String testId, String studentId,
			Type type, DataListener<T> listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("testId",testId);
		params.put("studentId",studentId);
		params.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.task__viewReport");
		params.put("CONSUMER_ID", HomeWorkConfig.getToken());
		GsonRequest<T> request = new GsonRequest<T> (HomeWorkConfig.getUrl(params), type, listener.loadListener(),
				listener.errorListener());
		request.setParams(params);
		RequestManager.addRequest(request, "queryViewReport");
		return request;
	}

	@Override
	public <T> GsonRequest<T> queryHomeworkReviewListByStudentId(
			String homeworkId, String pageIndex, String pageSize, Type type,
			DataListener<T> listener) {
		// The operation name belongs to BusinessCenter4Review rather than BusinessCenter4Homework;
		// paging values pass through as strings, as in the work lists.
		Map<String, String> params = new HashMap<String, String>();
		params.put("homeworkId",homeworkId);
		params.put("pageIndex",pageIndex);
		params.put("pageSize",pageSize);
		params.put("SERVICE_CODE",
				"com.talletia.space.homework.business.BusinessCenter4Review.task__queryHomeworkReviewListByStudentId");
		params.put("CONSUMER_ID", HomeWorkConfig.getToken());
		GsonRequest<T> request = new GsonRequest<T> (HomeWorkConfig.getUrl(params), type, listener.loadListener(),
				listener.errorListener());
		request.setParams(params);
		RequestManager.addRequest(request, "queryHomeworkReviewListByStudentId");
		return request;
	}

	@Override
	public <T> GsonRequest<T> queryAllResourceById(String resourceId, Type type,
			DataListener<T> listener) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("resourceId",resourceId);
		// The operation name lies outside the homework business package, but the request is built
		// the same way as the homework calls.
		params.put("SERVICE_CODE",
				"com.talletia.edu.schoolresource.external.business.BusinessCenter4Resource.all__getResourceById");
		params.put("CONSUMER_ID", HomeWorkConfig.getToken());

		GsonRequest<T> request = new GsonRequest<T> (HomeWorkConfig.getUrl(params), type, listener.loadListener(),
				listener.errorListener());
		request.setParams(params);
		RequestManager.addRequest(request, "queryAllResourceById");
		return request;
	}

	@Override
	public <T> GsonRequest<T> saveExerciseTestDetail(String testId, List<TestDetail> testDetails,
		Type type, DataListener<T> listener) {

		// A JsonObject is used instead of a string map so that testDetailList can be a nested
		// array; the object goes to the getUrl(JsonObject) overload and setParams is never called.
		JsonObject params = new JsonObject();
		params.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
		params.addProperty("SERVICE_CODE",
				"com.talletia.space.homework.business.BusinessCenter4Homework.task__saveExerciseTestDetail");

		// Serializing with Gson and parsing back yields a JsonArray, so the details nest as an
		// array rather than as one quoted string; an empty list gives [], but testDetails must be
		// non-null, since null serializes to "null", parses to JsonNull and getAsJsonArray then
		// throws IllegalStateException.
		String detailJson = new Gson().toJson(testDetails);
		JsonArray returnData = new JsonParser().parse(detailJson).getAsJsonArray();
		params.add("testDetailList", returnData);

		params.addProperty("testId", testId);

		GsonRequest<T> request = new GsonRequest<T> (HomeWorkConfig.getUrl(params), type, listener.loadListener(),
				listener.errorListener());

		RequestManager.addRequest(request, "saveExerciseTestDetail");
		return request;
	}

	@Override
	public <T> GsonRequest<T> getUserListByTestObjId(String userId, String testObjId, Type type, DataListener<T> listener) {
		// Same JsonObject shape as saveExerciseTestDetail but with flat string properties only,
		// passed solely through getUrl(JsonObject) since setParams is not called.
		JsonObject params = new JsonObject();
		params.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
		params.addProperty("SERVICE_CODE", "com.talletia.exam.test.business.BusinessCenter4Test.test__getUserListByTestObjId");
		params.addProperty("userId", userId);
		params.addProperty("testObjId", testObjId);

		GsonRequest<T> request = new GsonRequest<T> (HomeWorkConfig.getUrl(params), type, listener.loadListener(),
				listener.errorListener());

		RequestManager.addRequest(request, "getUserListByTestObjId");
		return request;
	}

}
