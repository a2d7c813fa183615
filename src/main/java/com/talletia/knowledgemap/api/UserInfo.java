/*
 * Declares the requests for login, fetching the logged-in user's info, and a teacher's current
 * course list, each returning a GsonRequest built from the given Type and listener.
 */
package com.talletia.knowledgemap.api;

import com.android.volley.toolbox.GsonRequest;
import com.talletia.api.listener.DataListener;

import java.lang.reflect.Type;

public interface UserInfo {

	<T> GsonRequest<T> login(String userName, String pwd, Type type,
			DataListener<T> listener);

	<T> GsonRequest<T> getUserInfo(Type type, DataListener<T> listener);

	<T> GsonRequest<T> getTeacherCurCourseList(String teacherId, String partId,
			Type type, DataListener<T> listener);

}
