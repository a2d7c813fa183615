package com.talletia.wqbook.api.core;

import com.android.volley.toolbox.GsonRequest;
import com.talletia.api.listener.DataListener;

import java.lang.reflect.Type;

/**
 * 习题接口
 * */
public interface QuestionService {
	
/**  
 *  讲题--提交答案接口
 *  将客户端做完的作业上传至服务器    
 * @param stuAnswer 学生答案
 * */
	public <T> GsonRequest<T> submitQuestionAnswer(String stuAnswer,Type type, DataListener<T> dataListener);
				
	
/**  
 *获取科目分类列表
 * */
	public <T> GsonRequest<T> querySubjectCategorys(Type type, DataListener<T> dataListener);
	
	/**  
	 *获取科目下的所有分类
	 * @param subjetId 科目ID
	 * */
	public <T> GsonRequest<T> querySubjectKnowledges(String subjetId,Type type, DataListener<T> dataListener);
		
		
	/**
	 *查询科目下的所有习题列表
	 * @param subject 科目
	 * @param pageNum 页码
	 * @param pageSize 页码长度
	 * */
	public <T> GsonRequest<T> querySubjectQuestions(String subject, int pageNum, int pageSize,Type type, DataListener<T> dataListener);
		
	/**
	 *查询科目下的总题目数
	 * @param subject 科目
	 * */
	public <T> GsonRequest<T> querySubjectQuestionCount(String subject,Type type, DataListener<T> dataListener);
	
	/**
	 *根据科目分类按条件查询分类下的习题列表
	 * @param subject 科目
	 * @param knowledgeId 分类ID
	 * @param pageNum 页码
	 * @param pageSize 页码长度
	 * */
	public <T> GsonRequest<T> queryKnowledgeQuestions(String subject, String knowledgeId, int pageNum, int pageSize,Type type, DataListener<T> dataListener);
	
	/**
	 * 查询课内资源
	 * @param userId 用户ID
	 */
	public <T> GsonRequest<T> getSynResourceList(String userId, Type type, DataListener<T> dataListener);

	/**
	 *  查询错题详情
	 * @param testId 答题ID.
	 * @param partId 题目id
	 * */
	public <T> GsonRequest<T> showMyWrongByTestId(String testId, String partId, Type type, DataListener<T> dataListener);

	/**
	 *  删除错题
	 * @param partId 题目id
	 * */
	public <T> GsonRequest<T> deleteWrongQuestion(String partId, Type type, DataListener<T> dataListener);

	/**
	 *  消灭错题
	 * @param userId 用户ID
	 * @param partId 题目id
	 * @param questId 题目id
	 * @param testId 答题id
	 * @param answer 答案
	 * */
	public <T> GsonRequest<T> eliminateWrongQuestion(String userId, String partId, String questId, String testId, String answer, Type type, DataListener<T> dataListener);

	/**
	 *  查询习题详情
	 * @param questId 题目id
	 * */
	public <T> GsonRequest<T> queryQuestionDetail(long questId, Type type, DataListener<T> dataListener);
}
