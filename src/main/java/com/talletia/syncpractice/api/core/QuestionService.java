/*
 * Declares the request builders for the question bank: subject categories, knowledge points, paged
 * question lists by subject or knowledge point, one question's detail, answer submission and
 * per-subject counts. Each returns a GsonRequest<T> bound through the shared T to the given Type
 * and DataListener<T>.
 */
package com.talletia.syncpractice.api.core;

import com.android.volley.toolbox.GsonRequest;
import com.talletia.api.listener.DataListener;

import java.lang.reflect.Type;

/**
 * Paging here uses int currentPage and pageSize, and the detail lookup takes a long id.
 * submitQuestionAnswer takes the whole body as one prepared String.
 */
public interface QuestionService {

	/**
	 * 查询学科类别
	 */
	public <T> GsonRequest<T> querySubjectCategorys(Type type, DataListener<T> listener);

	/**
	 * 查询学科知识点
	 */
	public <T> GsonRequest<T> querySubjectKnowledges(String queryType, Type type, DataListener<T> listener);
	
	/**
	 * 查询学科习题
	 */
	public <T> GsonRequest<T> querySubjectQuestions(String MINDIAGRAM, int currentPage, int pageSize, Type type, DataListener<T> listener);

	/**
	 * 根据知识点查询学科习题
	 */
	public <T> GsonRequest<T> queryKnowledgeQuestions(String MINDIAGRAM, String questType, int currentPage, int pageSize, Type type, DataListener<T> listener);

	/**
	 * 查询习题详情
	 */
	public <T> GsonRequest<T> queryQuestionDetail(long id, Type type, DataListener<T> listener);
	
	/**
	 * 提交习题
	 */
	public <T> GsonRequest<T> submitQuestionAnswer(String postString, Type type, DataListener<T> listener);
	
	/**
	 * 查询学科下的习题总数
	 */
	public <T> GsonRequest<T> querySubjectQuestionCount(String requestType, Type type, DataListener<T> listener);
}
