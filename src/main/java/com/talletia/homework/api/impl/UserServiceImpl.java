/*
 * Builds and queues the account requests: login, user info, registration, class lookup and
 * joining, password change and reset, identity proof and school lookup. Each method assembles
 * parameters around a SERVICE_CODE entry, most of them also with a token under CONSUMER_ID. It
 * then either posts the whole JsonObject as the string parameter "json" to
 * HomeWorkConfig.getPostRequestUrl(), or passes a map or JsonObject to HomeWorkConfig.getUrl. The
 * built GsonRequest is handed to RequestManager.addRequest under a tag and returned, with the
 * caller's DataListener supplying both callbacks.
 */
package com.talletia.homework.api.impl;

import android.util.Log;

import com.android.volley.Request.Method;
import com.android.volley.toolbox.GsonRequest;
import com.google.gson.JsonObject;
import com.talletia.api.RequestManager;
import com.talletia.api.listener.DataListener;
import com.talletia.homework.api.HomeWorkApi;
import com.talletia.homework.api.HomeWorkConfig;
import com.talletia.homework.api.core.UserService;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class UserServiceImpl implements UserService {
	/**
	 * volatile ensures that the unlocked null check in getInstance sees a fully built object once
	 * another thread has published it.
	 */
	private static volatile UserServiceImpl instance;

	/**
	 * Lazy double-checked creation: the inner check under the class lock stops two threads that
	 * both saw null from creating two instances.
	 */
	public static final UserServiceImpl getInstance() {

		if (instance == null) {
			synchronized (UserServiceImpl.class) {
				if (instance == null) {
					instance = new UserServiceImpl();
				}
			}
		}

		return instance;
	}

	@Override
	public <T> GsonRequest<T> login(String userName, String pwd,Type type, DataListener<T> listener) {
		Map<String, String> params = new HashMap<String, String>();
		// The credentials and token go into one JsonObject that is posted as the string in "json";
		// the URL comes from getPostRequestUrl() with no arguments, so none of these values is
		// used to build it.
		JsonObject jparams = new JsonObject();
		jparams.addProperty("SERVICE_CODE",
				"taltetec.proxy.user.Login");
		jparams.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
		jparams.addProperty("USER_ID", userName);
		jparams.addProperty("PASSWORD", pwd);

		params.put("json", jparams.toString());
		GsonRequest<T> request = new GsonRequest<T> (Method.POST, HomeWorkConfig.getPostRequestUrl(), type, listener.loadListener(),
				listener.errorListener());
		request.setParams(params);
		RequestManager.addRequest(request, "LOGIN");
		return request;
	}

	@Override
	public <T> GsonRequest<T> getUserInfo(Type type, DataListener<T> listener) {
		Map<String, String> params = new HashMap<String, String>();
		// USER_ID comes from HomeWorkConfig.getUserID() rather than from a parameter, so the id
		// sent is whatever HomeWorkConfig holds at the moment of the call.
		params.put("USER_ID", HomeWorkConfig.getUserID());
		params.put("SERVICE_CODE","com.talletia.space.homework.business.BusinessCenter4Homework.open__getUserInfo");
		params.put("CONSUMER_ID", HomeWorkConfig.getToken());
		GsonRequest<T> request = new GsonRequest<T> (HomeWorkConfig.getUrl(params), type,
				listener.loadListener(), listener.errorListener());
		request.setParams(params);
		RequestManager.addRequest(request, "API_GET_USER_INFO");
		return request;
	}

	@Override
	public <T> GsonRequest<T> register(String groupId,String nickname,String userName,
			String password,String userNumber,Type type, DataListener<T> listener) {
		// No CONSUMER_ID is added here; the registration fields are nested under userInfo.
		JsonObject jparams = new JsonObject();
		jparams.addProperty("SERVICE_CODE","com.talletia.edu.user.business.BusinessCenter4User.user__register");
		JsonObject userInfo = new JsonObject();
		userInfo.addProperty("groupId", groupId);
		userInfo.addProperty("nickname", nickname);
		try {
			// Only userName is URL-encoded before it goes into the JSON, so "a b" is sent as
			// "a+b", while nickname and password stay raw.
			userInfo.addProperty("userName", URLEncoder.encode(userName,"UTF-8"));
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is a charset every Java platform must support, so this branch is not expected
			// to run; if it did, userInfo would be sent without a userName field.
			e.printStackTrace();
		}
		userInfo.addProperty("password", password);
		userInfo.addProperty("userNumber", userNumber);
		jparams.add("userInfo", userInfo);

		Map<String, String> params = new HashMap<String, String>();
		params.put("json", jparams.toString());
		GsonRequest<T> request = new GsonRequest<T>(Method.POST, HomeWorkConfig.getPostRequestUrl(), type,
				listener.loadListener(), listener.errorListener());
		request.setParams(params);
		RequestManager.addRequest(request, "API_REGISTER");
		return request;
	}

	@Override
	public <T> GsonRequest<T> searchClassByNum(String deptNum, Type type,
			DataListener<T> listener) {
		JsonObject jparams = new JsonObject();
		jparams.addProperty("SERVICE_CODE",
				"com.talletia.edu.user.business.BusinessCenter4XYGroup.xyGroup__getRegionByClassNumber");
		jparams.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
		// deptNum is nested in an xyGroup object, and the JsonObject is passed to
		// getUrl(JsonObject) with no setParams call.
		JsonObject xyGroup = new JsonObject();
		xyGroup.addProperty("deptNum", deptNum);
		jparams.add("xyGroup", xyGroup);

		GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(jparams), type,
				listener.loadListener(), listener.errorListener());
		RequestManager.addRequest(request, "API_SEARCH_CLASS");
		return request;

	}

	@Override
	public <T> GsonRequest<T> joinClass(String groupId,String userId, Type type,
			DataListener<T> listener) {
		JsonObject jparams = new JsonObject();
		// Uses the same operation name as register, but adds a token and a userInfo holding only
		// groupId and userId, and sends it through getUrl rather than as a POST.
		jparams.addProperty("SERVICE_CODE",
				"com.talletia.edu.user.business.BusinessCenter4User.user__register");
		jparams.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
		JsonObject userInfo = new JsonObject();
		userInfo.addProperty("groupId", groupId);
		userInfo.addProperty("userId", userId);
		jparams.add("userInfo", userInfo);

		GsonRequest<T> request = new GsonRequest<T>(HomeWorkConfig.getUrl(jparams), type,
				listener.loadListener(), listener.errorListener());
		RequestManager.addRequest(request, "API_JOIN_CLASS");
		return request;
	}

	@Override
	public <T> GsonRequest<T> isResearcher(Type type, DataListener<T> listener) {
		// Takes no caller input beyond the response Type and the listener.
		JsonObject jparams = new JsonObject();
		jparams.addProperty("SERVICE_CODE",
				"com.talletia.space.homework.business.BusinessCenter4Homework.query_isResearcher");
		jparams.addProperty("CONSUMER_ID", HomeWorkConfig.getToken());
		GsonRequest<T> request = new GsonRequest<T> (HomeWorkConfig.getUrl(jparams), type, listener.loadListener(),
				listener.errorListener());
		RequestManager.addRequest(request, "isResearcher");
		return request;
	}

	@Override
	public <T> GsonRequest<T> updatePwd(String oldPwd,String newPwd,Type type,
			DataListener<T> listener) {
		Map<String, String> params = new HashMap<String, String>();
		JsonObject jparams = new JsonObject();
		jparams.addProperty("SERVICE_CODE","com.talletia.edu.user.business.BusinessCenter4User.user__updatePwd");
		// The token here comes from HomeWorkApi.build().getToken() rather than from
		// HomeWorkConfig.getToken(), which the other token-bearing methods use.
		jparams.addProperty("CONSUMER_ID", HomeWorkApi.build().getToken());
		// newPwd is stored under "rePassword" and oldPwd under "password", so swapping the
		// arguments would send each value under the other key.
		jparams.addProperty("rePassword", newPwd);
		jparams.addProperty("password", oldPwd);

		params.put("json", jparams.toString());
		GsonRequest<T> request = new GsonRequest<T>(Method.POST,HomeWorkConfig.getPostRequestUrl(),
				type, listener.loadListener(), listener.errorListener());
		request.setParams(params);
		// the body holds passwords, so only the URL is logged
		Log.i("IWorkApi", "url =" + HomeWorkConfig.getPostRequestUrl());
		// The tag passed to RequestManager is the full operation name, as in the three methods
		// that follow.
		RequestManager.addRequest(request,"com.talletia.edu.user.business.BusinessCenter4User.user__updatePwd");
		return request;
	}

	@Override
	public <T> GsonRequest<T> userIdentity(String idCard, String schoolId, String voucherType, String userType, String userName, String phoneNumber, Type type, DataListener<T> listener) {
		Map<String, String> params = new HashMap<String, String>();
		JsonObject jparams = new JsonObject();
		// Sent without CONSUMER_ID, with all fields at the top level of the JSON rather than under
		// a nested object; voucherType goes under the key "type".
		jparams.addProperty("SERVICE_CODE","com.talletia.edu.user.business.BusinessCenter4User.proof__userIdentity");
		jparams.addProperty("idCard", idCard);
		jparams.addProperty("schoolId", schoolId);
		jparams.addProperty("type", voucherType);
		jparams.addProperty("userType", userType);
		jparams.addProperty("userName", userName);
		jparams.addProperty("phoneNumber", phoneNumber);
		params.put("json", jparams.toString());
		GsonRequest<T> request = new GsonRequest<T>(Method.POST,HomeWorkConfig.getPostRequestUrl(),
				type, listener.loadListener(), listener.errorListener());
		request.setParams(params);
		Log.i("IWorkApi", "url =" + HomeWorkConfig.getPostRequestUrl());
		RequestManager.addRequest(request,"com.talletia.edu.user.business.BusinessCenter4User.proof__userIdentity");
		return request;
	}

	@Override
	public <T> GsonRequest<T> eduForgetPass(String password, String userId, Type type, DataListener<T> listener) {
		Map<String, String> params = new HashMap<String, String>();
		// The new password and userId are nested under userInfo and no token is added, so this
		// call never reads HomeWorkConfig.getToken().
		JsonObject userInfo = new JsonObject();
		userInfo.addProperty("password", password);
		userInfo.addProperty("userId", userId);
		JsonObject jparams = new JsonObject();
		jparams.addProperty("SERVICE_CODE","com.talletia.edu.user.business.BusinessCenter4User.open__eduForgetPass");
		jparams.add("userInfo", userInfo);
		params.put("json", jparams.toString());
		GsonRequest<T> request = new GsonRequest<T>(Method.POST,HomeWorkConfig.getPostRequestUrl(),
				type, listener.loadListener(), listener.errorListener());
		request.setParams(params);
		// the body holds the new password, so only the URL is logged
		Log.i("IWorkApi", "url =" + HomeWorkConfig.getPostRequestUrl());
		RequestManager.addRequest(request,"com.talletia.edu.user.business.BusinessCenter4User.open__eduForgetPass");
		return request;
	}
    @Override
    public <T> GsonRequest<T> querySchoolInfo(String schoolName, Type type, DataListener<T> listener) {
        Map<String, String> params = new HashMap<String, String>();
        JsonObject jparams = new JsonObject();
        jparams.addProperty("SERVICE_CODE","com.talletia.edu.user.business.BusinessCenter4UserSchool.query_schoolInfo");
        jparams.addProperty("schoolName", schoolName);
        params.put("json", jparams.toString());
        GsonRequest<T> request = new GsonRequest<T>(Method.POST,HomeWorkConfig.getPostRequestUrl(),
                type, listener.loadListener(), listener.errorListener());
        request.setParams(params);
        // The logged line appends the JSON to the URL for reading only; the request itself carries
        // that JSON as the "json" parameter.
        Log.i("IWorkApi", "url =" + HomeWorkConfig.getPostRequestUrl() +
                "?" + jparams.toString());
        RequestManager.addRequest(request,"com.talletia.edu.user.business.BusinessCenter4UserSchool.query_schoolInfo");
        return request;
    }
}
