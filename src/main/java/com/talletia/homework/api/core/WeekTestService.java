package com.talletia.homework.api.core;

import com.android.volley.toolbox.GsonRequest;
import com.talletia.api.listener.DataListener;

import java.lang.reflect.Type;

/**
 * Same contract as UserService: each method returns the GsonRequest it builds and hands the
 * result, parsed as requestType, to the listener.
 */
public interface WeekTestService{
	
	/**
	 * 获取周随测的数量
	 * @param classId 班级id
	 * @param requestType 请求实例
	 * @param listener 请求回调
	 * @return 返回请求句柄
	 */
	public <T> GsonRequest<T> queryStuWeekTestCount(final String classId, Type requestType, DataListener<T> listener);

	/**
	 * 获取周随测列表
	 * @param classId 班级id
	 * @param subjectId 科目Id
	 * @param reqStatus 状态
	 * @param requestType 请求实例
	 * @param listener 请求回调
	 * @return 返回请求句柄
	 */
	public <T> GsonRequest<T> queryStuWeekTestList(String classId,
			String subjectId, String reqStatus, Type requestType, DataListener<T> listener);
 
	/**
	 * 获取科目列表，用于筛选
	 * @param classId
	 * @param termyearId
	 * @param requestType
	 * @param listener
	 * @return
	 */
	public <T> GsonRequest<T> queryStuSubjectList(final String classId,final String termyearId,Type requestType, DataListener<T> listener);

	/**
	 * Takes no class id, unlike the student-side count query.
	 */
	public <T> GsonRequest<T> queryTeacherWeekTestCount(Type requestType, DataListener<T> listener);
	
	/**
	 * Takes classGroupId and testType where the student list takes classId and reqStatus.
	 */
	public <T> GsonRequest<T> queryWeekTestList(String classGroupId, String subjectId, String testType,
			Type requestType, DataListener<T> listener);
}
