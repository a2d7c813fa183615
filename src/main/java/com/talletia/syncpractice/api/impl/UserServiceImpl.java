/*
 * Sends the login request. The user name and password are packed with a SERVICE_CODE and the
 * current token into one JSON object, and its text goes into a single form field named json of a
 * POST to SyncConfig's post URL. The request is added to RequestManager under the tag LOGIN and
 * returned, and the shared instance comes from getInstance.
 */
package com.talletia.syncpractice.api.impl;

import com.android.volley.Request;
import com.android.volley.toolbox.GsonRequest;
import com.google.gson.JsonObject;
import com.talletia.api.RequestManager;
import com.talletia.api.listener.DataListener;
import com.talletia.syncpractice.api.SyncApi;
import com.talletia.syncpractice.api.SyncConfig;
import com.talletia.syncpractice.api.core.UserService;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户业务接口实现
 */
public class UserServiceImpl implements UserService {
    /**
     * Volatile so that the unlocked check in getInstance reads a fully built instance.
     */
    private static volatile UserServiceImpl instance;

    /**
     * The inner null check under the lock stops two threads that both saw null from creating two
     * instances.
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
    public <T> GsonRequest<T> login(String userName, String pwd, Type clasz, DataListener<T> dataListener) {

        Map<String, String> params = new HashMap<String, String>();
        JsonObject jparams = new JsonObject();
        jparams.addProperty("SERVICE_CODE", "taltetec.proxy.user.Login");
        jparams.addProperty("CONSUMER_ID", SyncApi.build().getToken());
        jparams.addProperty("USER_ID", userName);
        jparams.addProperty("PASSWORD", pwd);
        // Only the serialized JSON goes into the map, so the server receives one field json with
        // text such as {"SERVICE_CODE":...,"USER_ID":...}. Gson escapes any quotes in the name or
        // password.
        params.put("json", jparams.toString());
        // Unlike the other services this is a POST to getPostRequestUrl, and the fields are
        // supplied through setParams rather than built into the URL.
        GsonRequest<T> request = new GsonRequest<T>(Request.Method.POST, SyncConfig.getPostRequestUrl(), clasz,
                dataListener.loadListener(), dataListener.errorListener());
        request.setParams(params);
        RequestManager.addRequest(request, "LOGIN");
        return request;
    }

}
