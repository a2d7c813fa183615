/*
 * Declares the login request builder, which returns a GsonRequest<T> parsed to the given Type for
 * the listener.
 */
package com.talletia.syncpractice.api.core;

import com.android.volley.toolbox.GsonRequest;
import com.talletia.api.listener.DataListener;

import java.lang.reflect.Type;

public interface UserService {

	/**
	 * 用户登录.
	 */
	public <T> GsonRequest<T> login(String username, String password, Type type, DataListener<T> listener);

}
