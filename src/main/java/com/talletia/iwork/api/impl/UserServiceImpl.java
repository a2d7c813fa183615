/*
 * Builds and queues the user login and profile calls through one lazily created shared instance.
 * Login packs service code, token, user name and password into a Gson JsonObject and posts its
 * text under the form key json to Config.getPostRequestUrl. The profile call sends the stored user
 * ID and token as a flat map, used both to build the URL via Config.getUrl and as POST form
 * params. Both calls wrap the listener's callbacks in a GsonRequest parsed into the caller's type,
 * queue it with RequestManager under a tag and return it.
 */
package com.talletia.iwork.api.impl;

import com.android.volley.Request;
import com.android.volley.toolbox.GsonRequest;
import com.google.gson.JsonObject;
import com.talletia.api.RequestManager;
import com.talletia.api.listener.DataListener;
import com.talletia.iwork.api.Config;
import com.talletia.iwork.api.IWorkApi;
import com.talletia.iwork.api.core.UserService;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * IWork用户接口实现
 */
public class UserServiceImpl implements UserService {

    /**
     * Written once under the class lock and read without it; volatile makes any thread that sees
     * it non-null also see a fully constructed object.
     */
    private static volatile UserServiceImpl instance;

    /**
     * 获取UserServiceImpl实例
     *
     * @return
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

    /**
     * 用户登录
     */
    @Override
    public <T> GsonRequest<T> login(String userName, String pwd, Type type, DataListener<T> listener) {
        Map<String, String> params = new HashMap<>();
        JsonObject jparams = new JsonObject();
        jparams.addProperty("SERVICE_CODE", "taltetec.proxy.user.Login");
        jparams.addProperty("CONSUMER_ID", IWorkApi.build().getToken());
        jparams.addProperty("USER_ID", userName);
        jparams.addProperty("PASSWORD", pwd);
        params.put("json", jparams.toString());
        GsonRequest<T> request = new GsonRequest<T>(Request.Method.POST, Config.getPostRequestUrl(), type, listener
                .loadListener(), listener
                .errorListener());
        request.setParams(params);
        RequestManager.addRequest(request, "LOGIN");
        return request;
    }


 /**
     * 获取用户个人信息
     *
     * @return
     */
    @Override
    public <T> GsonRequest<T> getUserInfo( Type type, DataListener<T> listener) {
        Map<String, String> params = new HashMap<>();
        params.put("USER_ID", IWorkApi.build().getUserID());
        params.put("SERVICE_CODE", "com.talletia.space.homework.business.BusinessCenter4Homework.open__getUserInfo");
        params.put("CONSUMER_ID", IWorkApi.build().getToken());
        GsonRequest<T> request = new GsonRequest<T>(Request.Method.POST,  Config.getUrl(params), type, listener.loadListener(), listener.errorListener());
        request.setParams(params);
        RequestManager.addRequest(request, "API_GET_USER_INFO");
        return request;
    }

}
