/*
 * Declares the request builders for practice screens: text test lists, synchronized resource
 * pages, the subjects of a stage, the catalog trees of a course or version, the user's exercises
 * and the layered tests for a knowledge point. Each returns a GsonRequest<T> whose result type is
 * fixed by the Type argument and handed to the matching DataListener<T>.
 */
package com.talletia.syncpractice.api.core;

import com.android.volley.toolbox.GsonRequest;
import com.talletia.api.listener.DataListener;

import java.lang.reflect.Type;

/**
 * queryMyExercise takes currentPage as a String, while ExerciseService.querySyncExercises takes it
 * as an int.
 */
public interface PracticeService {
	
	/**
	 * 获取文本测试列表
	 */
	public <T> GsonRequest<T> getTextList(Type type, DataListener<T> listener);
	
	/**
	 * 页面加载
	 */
	public <T> GsonRequest<T> getSynResourceList(String stageId, String subjectId, String caoTongbanbenId, String caoTongmuluId, String checkedId, String classesId,
			String classesName, Type type, DataListener<T> listener);
	
	/**
	 * 获取所在年级有哪些科目
	 */
	public <T> GsonRequest<T> querySubjectListByStage(Type type, DataListener<T> listener);
	
	/**
	 * 查询我的课程中可以显示的以及整体目录树
	 */
	public <T> GsonRequest<T> myCatalogSt(String stageId, String subjectId, String versionId, Type type, DataListener<T> listener);
	
	/**
	 * 查询我的习题
	 */
	public <T> GsonRequest<T> queryMyExercise(String cTree, String stageId, String subjectId, String versionId, String currentPage, String id, Type type, 
			DataListener<T> listener);
	
	/**
	 * 根据知识点Id来查询分层测试的测试试题
	 */
	public <T> GsonRequest<T> queryFenCengTest(String knowledgeId, Type type, DataListener<T> listener);

	/**
	 * 查询某个版本的目录树
	 */
	public <T> GsonRequest<T> queryCatalogById(String versionId, Type type, DataListener<T> listener);
}
