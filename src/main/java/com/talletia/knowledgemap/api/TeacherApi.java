/*
 * Declares the teacher-side requests for class knowledge-point info, class knowledge lists and
 * details, and sending a message to users. Like the other request interfaces, each takes a Gson
 * Type and a listener and returns the GsonRequest it builds.
 */
package com.talletia.knowledgemap.api;

import com.android.volley.toolbox.GsonRequest;
import com.talletia.api.listener.DataListener;

import java.lang.reflect.Type;

public interface TeacherApi {

	<T> GsonRequest<T> queryClassPointInfo(String userId, String stageId,String subjectId, String userType, String classId, Type type,DataListener<T> listener);

	<T> GsonRequest<T> sendMessage(String msgFrom, String subjectName, String knowledgeName,
			String adminName, String adminid, String content, int msgType,
			String toUserIds, String subjectId, String stageId,
			String classId, String gradeId, String knowledgeId, Type type,
			DataListener<T> listener);

	<T> GsonRequest<T> queryClassKnowledgeDetailList(String subjectId,
			String stageId, String control, String gradeId, String classId,
			int pageIndex, int pageSize, Type type, DataListener<T> listener);

	<T> GsonRequest<T> queryClassKnowledgeDetailListDetail(String subjectId,
			String stageId, String classId, String gradeId, String knowledgeId,
			Type type, DataListener<T> listener);

}
