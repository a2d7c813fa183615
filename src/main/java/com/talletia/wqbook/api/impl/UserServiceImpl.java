/*
 * Sends the login request. The user name, password, login SERVICE_CODE and current CONSUMER_ID
 * token are serialized by GsonUtils into one JSON string and posted to CtbConfig's base URL as the
 * single parameter json. The request reports through the DataListener's listeners, is queued with
 * RequestManager under the tag LOGIN and returned, and getInstance hands out one lazily created
 * shared instance.
 */
package com.talletia.wqbook.api.impl;

import com.android.volley.Request;
import com.android.volley.toolbox.GsonRequest;
import com.talletia.api.RequestManager;
import com.talletia.api.listener.DataListener;
import com.talletia.api.utils.GsonUtils;
import com.talletia.wqbook.api.CtbApi;
import com.talletia.wqbook.api.CtbConfig;
import com.talletia.wqbook.api.core.UserService;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class UserServiceImpl implements UserService {
	
	private static volatile UserServiceImpl instance;
	
	public static final UserServiceImpl getInstance() {
		
		// Double-checked locking on the class, relying on the volatile field so that a fully built
		// instance is published.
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
	public <T> GsonRequest<T> login(String username,String passwd,Type type,
			DataListener<T> dataListener) {
		Map<String,String> map = new HashMap<String, String>();
		map.put("USER_ID",username);
		map.put("PASSWORD",passwd);
		map.put("SERVICE_CODE", "taltetec.proxy.user.Login");
		map.put("CONSUMER_ID",CtbApi.build().getToken());
		// Only the JSON form of the map is set as params, under the key json, and the URL is the
		// bare base URL, so, unlike the query services, nothing from the map is placed in the URL.
		Map<String,String> params = new HashMap<String, String>();
		params.put("json", GsonUtils.getInstance().toJson(map));
		GsonRequest<T> gsonRequest = new GsonRequest<T>(Request.Method.POST, CtbConfig.getBaseUrl(),
				type, dataListener.loadListener(), dataListener.errorListener());
		gsonRequest.setParams(params);
		RequestManager.addRequest(gsonRequest, "LOGIN");
		return gsonRequest;
	}

}
