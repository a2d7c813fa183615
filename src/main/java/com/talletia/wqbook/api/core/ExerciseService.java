package com.talletia.wqbook.api.core;

import com.android.volley.toolbox.GsonRequest;
import com.talletia.api.listener.DataListener;

import java.lang.reflect.Type;

/**
 * 练习题接口
 * */
public interface ExerciseService {
	
/**  
 *  刷题--提交答案接口
 *  将客户端做完的作业上传至服务器    
 * @param userTestId 答题ID. 
 * @param answer 提交的答案内容
 * @param userId 用户ID
 * */
	public <T> GsonRequest<T> submitExerciseAnswer(String userTestId,String answer,String userId,Type type, DataListener<T> dataListener);
			

	/**  
	 *  同步练习题列表
	 * @param knowledgeId 知识点ID
	 * @param subjectId 课程标签
	 * @param book 教材
	 * @param pageNum 页码
	 * */
	public <T> GsonRequest<T> querySyncExercises(String knowledgeId,String subjectId,String book,int pageNum,Type type, DataListener<T> dataListener);

	/**  
	 *  查询练习题错题列表
	 * @param userId 用户ID
	 * */
	public <T> GsonRequest<T> queryWrongExercises(String userId,Type type, DataListener<T> dataListener);

	/**
	 *  查询练习题错题本详情列表
	 *  练习题详情
	 * @param userTestId 答题ID.
	 * */
	public <T> GsonRequest<T> queryExerciseReport(String userTestId, Type type, DataListener<T> dataListener);

	/**
	 *  精准推荐视频
	 * @param sub 科目
	 * @param stageId 学段
	 * @param termId 学期
	 * @param knowledgeIds 知识点
	 * @param questionId 题目id
	 * @param pageNum 页码
	 * @param pageSize 每页大小
	 * */
	public <T> GsonRequest<T> getRecommendVideoOfExercise(String sub, String stageId, String termId, String knowledgeIds, String questionId, String pageNum, String pageSize, Type type, DataListener<T> dataListener);

}
