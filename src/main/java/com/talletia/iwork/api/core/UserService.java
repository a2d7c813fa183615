/*
 * Declares two request builders, login by login id and password and a fetch of the user's info,
 * each returning a GsonRequest<T>.
 */
package com.talletia.iwork.api.core;

import com.android.volley.toolbox.GsonRequest;
import com.talletia.api.listener.DataListener;

import java.lang.reflect.Type;

public interface UserService {
    /**
     * 登录
     */
    <T> GsonRequest<T> login(String tUserLoginId, String password, Type type, DataListener<T> listener);

    /**
     * 获取个人信息
     */
    <T> GsonRequest<T> getUserInfo(Type type, DataListener<T> listener);
}
