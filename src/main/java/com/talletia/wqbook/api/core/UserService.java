/*
 * Declares one login call that builds a GsonRequest parsed into the given Type and delivered
 * through DataListener.
 */
package com.talletia.wqbook.api.core;

import com.android.volley.toolbox.GsonRequest;
import com.talletia.api.listener.DataListener;

import java.lang.reflect.Type;

public interface UserService {
	public <T> GsonRequest<T> login(String name, String password, Type type, DataListener<T> dataListener);
}
