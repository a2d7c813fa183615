/*
 * Exposes one facade method per remote operation, each building a Gson TypeToken for the expected
 * response shape and handing it, with the caller's arguments and DataListener, to the matching
 * user, question or exercise service singleton, then returning the GsonRequest that service
 * produces. Most response shapes are GsonResult wrapping CtbApiEntity around the payload. The
 * facade is obtained through build() and holds no per-instance state: host, port, token and user
 * id go into static fields of CtbConfig, and the static DEBUG flag is read by CtbConfig to log
 * built URLs.
 */
package com.talletia.wqbook.api;

import android.content.Context;

import com.android.volley.toolbox.GsonRequest;
import com.google.gson.reflect.TypeToken;
import com.talletia.api.RequestManager;
import com.talletia.api.http.entity.GsonResult;
import com.talletia.api.listener.DataListener;
import com.talletia.wqbook.api.entity.CtbApiEntity;
import com.talletia.wqbook.api.entity.ExerciseListEntity;
import com.talletia.wqbook.api.entity.ExerciseResulListEntity;
import com.talletia.wqbook.api.entity.ExercisesReportEntity;
import com.talletia.wqbook.api.entity.GetSynResourceListResultEntity;
import com.talletia.wqbook.api.entity.QuestionDetailEntity;
import com.talletia.wqbook.api.entity.SubjectEntity;
import com.talletia.wqbook.api.entity.SubjectKnowledge;
import com.talletia.wqbook.api.entity.SubjectQuestionEntity;
import com.talletia.wqbook.api.entity.SubmitExerciseEntity;
import com.talletia.wqbook.api.entity.UserEntity;
import com.talletia.wqbook.api.impl.ExerciseServiceImpl;
import com.talletia.wqbook.api.impl.QuestionServiceImpl;
import com.talletia.wqbook.api.impl.UserServiceImpl;

import java.lang.reflect.Type;
import java.util.List;

public class CtbApi {
	/**
	 * Static, so it applies to every caller; CtbConfig checks it in its JSON getUrl overloads to
	 * log each assembled URL at error level.
	 */
	private static boolean DEBUG = false;
	private static  CtbApi instance;
	final static String TAG = CtbApi.class.getSimpleName();
	/**
	 * Lazily creates the single instance; the second null check inside the class lock keeps two
	 * threads that both saw null from each creating an object.
	 */
	public static CtbApi build() {
		if (instance == null) {
			synchronized (CtbApi.class) {
				if (instance == null) {
					instance = new CtbApi();
				}
			}
		}
		return instance;
	}
	
	/**
	 * Passes the Context to RequestManager.buildRequestManager.
	 */
	public void init(Context context){
		RequestManager.buildRequestManager(context);
	}
	/**
	 * 用户登陆
	 * @param userName
	 * @param pwd
	 * @param dataListener
	 * @return
	 */
	public <T> GsonRequest<T> login(String userName,String pwd,DataListener<T> dataListener){
		// The anonymous TypeToken subclass keeps the full generic type at runtime, which erasure
		// would otherwise lose, so the response can be parsed as GsonResult of UserEntity.
		Type type = new TypeToken<GsonResult<UserEntity>>(){}.getType();
		return UserServiceImpl.getInstance().login(userName,pwd, type, dataListener);
	}
	
	/**
	 * 根据科目id查询错题列表
	 * @param subjectIds
	 * @param pageIndex
	 * @param dataListener
	 * @return
	 */
	public <T> GsonRequest<T> querySubjectQuestions (String subjectIds ,  int pageIndex ,int pageSize,DataListener<T> dataListener){
		// pageIndex and pageSize are forwarded unchanged as ints; paging is left to the service.
		Type type = new TypeToken<GsonResult<CtbApiEntity<SubjectQuestionEntity>>>(){}.getType();
		return QuestionServiceImpl.getInstance().querySubjectQuestions(subjectIds,pageIndex,pageSize, type, dataListener);
	}
	/**
	 * 根据知识点id查询错题列表
	 * @param subjectIds
	 * @param knowledgeIds
	 * @param pageIndex
	 * @param dataListener
	 * @return
	 */
	public <T> GsonRequest<T> queryKnowledgeQuestions (String subjectIds ,String knowledgeIds , int pageIndex ,int pageSize,DataListener<T> dataListener){
		// Same response shape as querySubjectQuestions; only the added knowledgeIds filter and the
		// service method differ.
		Type type = new TypeToken<GsonResult<CtbApiEntity<SubjectQuestionEntity>>>(){}.getType();
		return QuestionServiceImpl.getInstance().queryKnowledgeQuestions(subjectIds, knowledgeIds, pageIndex,pageSize, type,dataListener);
	}
	/**
	 * 查询科目信息列表
	 * @return
	 */
	public <T> GsonRequest<T> querySubjectCategorys(DataListener<T> dataListener){	
		// The payload here is a list, so the token spells out List of SubjectEntity inside the
		// CtbApiEntity wrapper.
		Type type = new TypeToken<GsonResult<CtbApiEntity<List<SubjectEntity>>>>(){}.getType();
		return QuestionServiceImpl.getInstance().querySubjectCategorys(type, dataListener);
	}
	/**
	 * 查询错题详细信息
	 * @param questionId
	 * @param dataListener
	 * @return
	 */
	public <T> GsonRequest<T> queryQuestionDetail (long questionId,DataListener<T> dataListener ){
		Type type = new TypeToken<GsonResult<CtbApiEntity<QuestionDetailEntity>>>(){}.getType();
		return QuestionServiceImpl.getInstance().queryQuestionDetail(questionId, type,dataListener);
	}
	/**
	 * 根据科目Id查询科目知识点
	 * @param subjectId
	 * @return
	 */
	public <T> GsonRequest<T> querySubjectKnowledges(String subjectId,DataListener<T> dataListener){
		Type type = new TypeToken<GsonResult<CtbApiEntity<List<SubjectKnowledge>>>>(){}.getType();
		return QuestionServiceImpl.getInstance().querySubjectKnowledges(subjectId, type, dataListener);
	}
	/**
	 * 从错题本中删除一道或多道错题
	 * @param questionIds
	 * @param dataListener
	 * @return
	 */
	public <T> GsonRequest<T> deleteWrongQuestion(String questionIds,DataListener<T> dataListener){
		// The payload is typed as Object, so Gson fills it with generic maps, lists or primitives
		// rather than a model class.
		Type type = new TypeToken<GsonResult<CtbApiEntity<Object>>>(){}.getType();
		return QuestionServiceImpl.getInstance().deleteWrongQuestion(questionIds, type, dataListener);
	}
	/**
	 * 错题消消乐
	 * @param subjectId
	 * @param knowledgeIds
	 * @param next
	 * @param begiTimeStr
	 * @param endTimeStr
	 * @return
	 */
	public <T> GsonRequest<T> eliminateWrongQuestion(String subjectId,String knowledgeIds,String next,String begiTimeStr,String endTimeStr,DataListener<T> dataListener){
		// All five query arguments, including the time range, are passed as strings, unchanged.
		Type type = new TypeToken<GsonResult<CtbApiEntity<ExerciseListEntity>>>(){}.getType();
		return QuestionServiceImpl.getInstance().eliminateWrongQuestion(subjectId, knowledgeIds, next, begiTimeStr, endTimeStr, type, dataListener);
	}
	/**
	 * 查看“巩固练习”里包含记录id=測试id 的题目
	 * @param subjectId
	 * @param testId
	 * @param dataListener
	 * @return
	 */
	public <T> GsonRequest<T> showMyWrongByTestId(String subjectId,String testId,DataListener<T> dataListener){
		Type type = new TypeToken<GsonResult<CtbApiEntity<ExerciseListEntity>>>(){}.getType();
		return QuestionServiceImpl.getInstance().showMyWrongByTestId(subjectId, testId, type, dataListener);
		
	}
	/**
	 * 提交错题答案
	 * @param testDetailList
	 * @param dataListener
	 * @return
	 */
	public <T> GsonRequest<T> submitQuestionAnswer(String testDetailList,DataListener<T> dataListener){
		// Like deleteWrongQuestion, the payload is left as Object; testDetailList is a single
		// string passed through as given.
		Type type = new TypeToken<GsonResult<CtbApiEntity<Object>>>(){}.getType();
		return QuestionServiceImpl.getInstance().submitQuestionAnswer( testDetailList, type, dataListener);
	
	}
	/**
	 * 查询“巩固练习”id 对应的试卷的报告
	 * @param testId
	 * @return
	 */
	public <T> GsonRequest<T> queryExerciseReport(String testId,DataListener<T> dataListener){
		Type type = new TypeToken<GsonResult<CtbApiEntity<ExercisesReportEntity>>>(){}.getType();
		return ExerciseServiceImpl.getInstance().queryExerciseReport(testId, type, dataListener);
	}
	/**
	 * 复习错题的错误题
	 * @param testId
	 * @param dataListener
	 * @return
	 */
	public <T> GsonRequest<T> queryWrongExercises(String testId,DataListener<T> dataListener){
		Type type = new TypeToken<GsonResult<CtbApiEntity<ExerciseResulListEntity>>>(){}.getType();
		return ExerciseServiceImpl.getInstance().queryWrongExercises(testId, type, dataListener);
	
	}
	/**
	 * 查询当前题目_详细_id 所同步的同类型习题
	 * @param subjectId
	 * @param knowledgeIds
	 * @param questionId
	 * @param count
	 * @param dataListener
	 * @return
	 */
	public <T> GsonRequest<T> querySyncExercises(String subjectId,String knowledgeIds,String questionId,int count,DataListener<T> dataListener){
		Type type = new TypeToken<GsonResult<CtbApiEntity<ExerciseListEntity>>>(){}.getType();
		return ExerciseServiceImpl.getInstance().querySyncExercises(subjectId, knowledgeIds, questionId, count, type, dataListener );
		
	}
	/**
	 * 提交习题答案
	 * @param subjectId
	 * @param exerciseType
	 * @param testDetailList
	 * @param dataListener
	 * @return
	 */
	public <T> GsonRequest<T> submitExerciseAnswer(String subjectId,String exerciseType,String testDetailList,DataListener<T> dataListener){
		// Unlike most methods here, the result is parsed directly as GsonResult of
		// SubmitExerciseEntity, with no CtbApiEntity wrapper in between.
		Type type = new TypeToken<GsonResult<SubmitExerciseEntity>>(){}.getType();
		return ExerciseServiceImpl.getInstance().submitExerciseAnswer(subjectId, exerciseType, testDetailList, type, dataListener);
	}
	/**
	 * 查询推荐视频
	 * @param textId
	 * @param catalogId
	 * @param subjectId
	 * @param pageIndex
	 * @param pageSize
	 * @param stageId
	 * @param point
	 * @param dataListener
	 * @return
	 */
	public <T> GsonRequest<T> getRecommendVideoOfExercise(String textId,String catalogId,String subjectId,String pageIndex ,
			 String pageSize,String stageId, String point,DataListener<T> dataListener){
		// Also has no CtbApiEntity wrapper, and here pageIndex and pageSize are strings, unlike
		// the int paging arguments of querySubjectQuestions.
		Type type = new TypeToken<GsonResult<GetSynResourceListResultEntity>>(){}.getType();
		
		return ExerciseServiceImpl.getInstance().getRecommendVideoOfExercise(textId,catalogId,subjectId,pageIndex,
				 pageSize,stageId,point, type, dataListener);
	}
	
	/**
	 * 同步资源查询
	 * @param knowledgeIds 知识点编号
	 * @param dataListener
	 * @param <T> Result
	 */
	public <T> GsonRequest<T> getSynResourceList(String knowledgeIds, DataListener<T> dataListener) {
		Type type = new TypeToken<GsonResult<GetSynResourceListResultEntity>>() {}.getType();
		// Shares its response type with getRecommendVideoOfExercise but is routed through
		// QuestionServiceImpl rather than ExerciseServiceImpl.
		return QuestionServiceImpl.getInstance().getSynResourceList(knowledgeIds, type, dataListener);
	}
	
	public static boolean isDEBUG() {
		return DEBUG;
	}
	/**
	 * Changes the flag for the whole process, since DEBUG is static.
	 */
	public static void setDEBUG(boolean dEBUG) {
		DEBUG = dEBUG;
	}
	/**
	 * Writes CtbConfig's static host and port, so every URL built afterwards uses them, whichever
	 * object calls this.
	 */
	public void setBaseUrl(String ip,String port){
		CtbConfig.setBaseUrl(ip, port);
	}
	public String getFileDownloadUrl(){
		return null;
	}
	
	
	/**
	 * Returns the value held in CtbConfig, which starts as a fixed non-null string until setToken
	 * or initUserInfo replaces it.
	 */
	public String getToken(){
		return CtbConfig.getToken();
	}
	
	public String getUserID(){
		return CtbConfig.getUserID();
	}
	public void setToken(String token){
		CtbConfig.setToken(token);
	}
	/**
	 * Sets token and user id together; getUserID returns null until this or CtbConfig.setUserID
	 * runs.
	 */
	public void initUserInfo(String token,String userID){
		CtbConfig.setToken(token);
		CtbConfig.setUserID(userID);
	}
	
}
