/*
 * Exposes one process-wide entry object through which the practice features issue typed network
 * requests. Each request method builds a Gson Type for the expected reply with an anonymous
 * TypeToken subclass, because a plain class literal would lose the generic arguments. It passes
 * that Type, its own arguments and the caller's DataListener to one of four service singletons,
 * and returns the GsonRequest that service builds. The T of the returned request comes only from
 * the listener and is not checked here against the Type, so callers must choose a listener type
 * that matches the reply shape. Base address, token and user ID are not stored in this class but
 * forwarded to SyncConfig's static fields, so all callers share one set of settings.
 */
package com.talletia.syncpractice.api;

import android.content.Context;

import com.android.volley.toolbox.GsonRequest;
import com.google.gson.reflect.TypeToken;
import com.talletia.api.RequestManager;
import com.talletia.api.http.entity.GsonResult;
import com.talletia.api.listener.DataListener;
import com.talletia.syncpractice.api.entity.ExerciseListEntity;
import com.talletia.syncpractice.api.entity.ExerciseResulListEntity;
import com.talletia.wqbook.api.entity.ExercisesReportEntity;
import com.talletia.syncpractice.api.entity.FenCengTestEntity;
import com.talletia.syncpractice.api.entity.GetSynResourceListResultEntity;
import com.talletia.syncpractice.api.entity.GetTextListResultEntity;
import com.talletia.syncpractice.api.entity.MyCatalogStResultEntity;
import com.talletia.syncpractice.api.entity.QueryCatalogByIdResultEntity;
import com.talletia.syncpractice.api.entity.QueryMyExerciseResultEntity;
import com.talletia.syncpractice.api.entity.QuerySubjectListByStageResultEntity;
import com.talletia.syncpractice.api.entity.QuestionDetailEntity;
import com.talletia.wqbook.api.entity.SubmitExerciseEntity;
import com.talletia.syncpractice.api.entity.SyncApiEntity;
import com.talletia.syncpractice.api.entity.UserEntity;
import com.talletia.syncpractice.api.impl.ExerciseServiceImpl;
import com.talletia.syncpractice.api.impl.PracticeServiceImpl;
import com.talletia.syncpractice.api.impl.QuestionServiceImpl;
import com.talletia.syncpractice.api.impl.UserServiceImpl;

import java.lang.reflect.Type;

/**
 * SDK调用入口，单例类，全局仅创建一次
 *
 */
public class SyncApi {

	/**
	 * The single shared instance, created on the first build() call and kept for the life of the
	 * process.
	 */
	private static SyncApi instance;
	/**
	 * Starts as true, so URL logging in SyncConfig is on until setDEBUG(false) is called. Because
	 * the field is static, the setting applies to every caller.
	 */
	private static boolean DEBUG = true;
	static final String TAG = SyncApi.class.getSimpleName();

	public static SyncApi build() {
		// The first check skips locking once the instance exists, which is the case for every call
		// after the first.
		if (instance == null) {
			synchronized (SyncApi.class) {
				// The second check runs under the class lock, because another thread may have
				// created the instance while this one waited; without it two instances could be
				// built.
				if (instance == null) {
					instance = new SyncApi();
				}
			}
		}
		return instance;
	}

	/**
	 * SDK初始化
	 *
	 * @param mContext
	 */
	public void init(Context mContext) {
		// Passes the context on to RequestManager; this class keeps no reference to it.
		RequestManager.buildRequestManager(mContext);
	}

	/**
	 * 登录接口
	 *
	 * @param userName 用户名
	 * @param pwd      密码
	 * @param listener 回调
	 */
	public <T> GsonRequest<T> login(String userName, String pwd, DataListener<T> listener) {
		// The reply is typed as a bare GsonResult<UserEntity>, without the SyncApiEntity wrapper
		// that the question and exercise queries use.
		Type type = new TypeToken<GsonResult<UserEntity>>() {
		}.getType();

		return UserServiceImpl.getInstance().login(userName, pwd, type, listener);
	}

	/**
	 * 查询单题解析
	 *
	 * @param questionId   试题ID
	 * @param listener
	 * @return
	 */
	public <T> GsonRequest<T> queryQuestionDetail(long questionId,  DataListener<T> listener) {
		// The trailing {} creates an anonymous subclass, which is what lets TypeToken capture the
		// full nested generic type at runtime.
		Type type = new TypeToken<GsonResult<SyncApiEntity<QuestionDetailEntity>>>() {
		}.getType();
		return QuestionServiceImpl.getInstance().queryQuestionDetail(questionId, type, listener);
	}

	/**
	 * 查询同步练习答题详情。
	 *
	 * @param testId       试题列表ID
	 * @param listener
	 * @return
	 */
	public <T> GsonRequest<T> queryExercisesResult(String testId, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<SyncApiEntity<ExerciseResulListEntity>>>() {
		}.getType();
		return ExerciseServiceImpl.getInstance().queryExercisesResult(testId, type, listener);
	}

	/**
	 * 智能推荐接口。
	 *
	 * @param subjectId  科目ID
	 * @param textId     版本ID
	 * @param catalogId  目录树ID
	 * @param count      试题数量
	 * @param types      以逗号分隔的试题类型
	 * @param listener
	 * @return
	 */
	public <T> GsonRequest<T> querySyncExercises(String subjectId, String textId, String catalogId, int count, String types, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<SyncApiEntity<ExerciseListEntity>>>() {
		}.getType();
		// count goes through as an int, while types is a single comma-separated string, for
		// example "1,2" rather than a list.
		return ExerciseServiceImpl.getInstance().querySyncExercises(subjectId, textId, catalogId, count, types, type, listener);
	}

	/**
	 * 智能推荐接口。
	 *
	 * @param subjectId    科目ID
	 * @param knowledgeId  知识点目录树ID
	 * @param num          试题数量
	 * @param stageId      学段ID
	 * @param listener
	 * @return
	 */
	public <T> GsonRequest<T> querySyncExercisesByKnowledge(String subjectId, String knowledgeId, int num, String stageId, DataListener<T> listener) {
		// Uses the same reply type as querySyncExercises, so one listener type can serve both the
		// catalog-based and the knowledge-based recommendations.
		Type type = new TypeToken<GsonResult<SyncApiEntity<ExerciseListEntity>>>() {
		}.getType();
		return ExerciseServiceImpl.getInstance().querySyncExercisesByKnowledge(subjectId, knowledgeId, num, stageId, type, listener);
	}

	/**
	 * 同步练习报告接口。
	 *
	 * @param testId
	 * @param listener
	 * @return
	 */
	public <T> GsonRequest<T> queryExerciseReport(String testId, DataListener<T> listener) {
		// ExercisesReportEntity comes from the wqbook package, not from syncpractice, so changes
		// made there alter the shape of this reply.
		Type type = new TypeToken<GsonResult<SyncApiEntity<ExercisesReportEntity>>>() {
		}.getType();
		return ExerciseServiceImpl.getInstance().queryExerciseReport(testId, type, listener);
	}

	/**
	 * 提交同步练习试题。
	 *
	 * @param subjectId        科目ID
	 * @param useTime          答题时间，秒
	 * @param knowledgeId      知识点目录树ID
	 * @param textId           版本ID
	 * @param catalogId        目录树ID
	 * @param exerciseType     练习类型
	 * @param testDetailList   答题结果
	 * @param fromType
	 * @param listener         回调
	 * @return
	 */
	public <T> GsonRequest<T> submitExerciseAnswer(String subjectId, String useTime, String knowledgeId, String textId, String catalogId, String exerciseType, String testDetailList, String fromType, DataListener<T> listener) {
		// Unlike the queries, the submit reply is typed as GsonResult<SubmitExerciseEntity> with
		// no SyncApiEntity wrapper; that entity also comes from the wqbook package.
		Type type = new TypeToken<GsonResult<SubmitExerciseEntity>>() {
		}.getType();
		// All answer data travels as strings. testDetailList is one pre-serialized string, so the
		// caller must build its format before calling.
		return ExerciseServiceImpl.getInstance().submitExerciseAnswer(subjectId, useTime, knowledgeId, textId, catalogId, exerciseType, testDetailList, fromType, type, listener);
	}

	/**
	 * 今日知识点列表查询
	 *
	 * @param listener         回调
	 * @return
	 */
	public <T> GsonRequest<T> getTextList( DataListener<T> listener) {
		// This method and every practice-service method below it type the reply as GsonResult of a
		// result entity directly, with no SyncApiEntity layer.
		Type type = new TypeToken<GsonResult<GetTextListResultEntity>>() {}.getType();
		return PracticeServiceImpl.getInstance().getTextList( type, listener);
	}

	/**
	 * 根据ID查询目录树
	 *
	 * @param textId   版本ID
	 * @param listener         回调
	 * @return
	 */
	public <T> GsonRequest<T> queryCatalogById(String textId,  DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<QueryCatalogByIdResultEntity>>() {}.getType();
		return PracticeServiceImpl.getInstance().queryCatalogById(textId, type, listener);
	}

	/**
	 * 查看当前分层训练
	 *
	 * @param textId        版本ID
	 * @param catalogId     目录树ID
	 * @param userTestType  试卷类型
	 * @param listener      回调
	 * @return
	 */
	public <T> GsonRequest<T> myCatalogSt(String textId, String catalogId, String userTestType, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<MyCatalogStResultEntity>>() {}.getType();
		return PracticeServiceImpl.getInstance().myCatalogSt(textId, catalogId, userTestType, type, listener);
	}

	/**
	 * 查看习题分层列表
	 *
	 * @param textId        版本ID
	 * @param catalogId     目录树ID
	 * @param userTestType  试卷类型
	 * @param subjectId     科目ID
	 * @param pageIndex     页码
	 * @param pageSize      每页数量
	 * @param listener      回调
	 * @return
	 */
	public <T> GsonRequest<T> queryMyExercise(String textId, String catalogId, String userTestType, String subjectId, String pageIndex, String pageSize, DataListener<T> listener) {
		// pageIndex and pageSize are passed as strings with no conversion or range check.
		Type type = new TypeToken<GsonResult<QueryMyExerciseResultEntity>>() {}.getType();
		return PracticeServiceImpl.getInstance().queryMyExercise(textId, catalogId, userTestType, subjectId, pageIndex, pageSize, type, listener);
	}

	/**
	 * Follows the same pattern as queryMyExercise, adds stageId and point, and forwards every
	 * value unchanged.
	 */
	public <T> GsonRequest<T> getSynResourceList(String textId, String catalogId, String subjectId, String pageIndex, String pageSize, String stageId, String point, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<GetSynResourceListResultEntity>>() {}.getType();
		return PracticeServiceImpl.getInstance().getSynResourceList(textId, catalogId, subjectId, pageIndex, pageSize, stageId, point, type, listener);
	}

	/**
	 * Takes only the listener, so nothing in this class narrows the request.
	 */
	public <T> GsonRequest<T> querySubjectListByStage(DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<QuerySubjectListByStageResultEntity>>() {}.getType();
		return PracticeServiceImpl.getInstance().querySubjectListByStage(type, listener);
	}

	/**
	 * id is forwarded as given, with no check for null or empty.
	 */
	public <T> GsonRequest<T> queryFenCengTest(String id, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<FenCengTestEntity>>() {}.getType();
		return PracticeServiceImpl.getInstance().queryFenCengTest(id, type, listener);
	}

	/**
	 * Read by each SyncConfig.getUrl overload that takes a JSON or map argument to decide whether
	 * to log the URL it builds. The String overload does not read it.
	 */
	public static boolean isDEBUG() {
		return DEBUG;
	}

	public static void setDEBUG(boolean DEBUG) {
		SyncApi.DEBUG = DEBUG;
	}

	/**
	 * Overwrites both host and port in SyncConfig. If either value is null, SyncConfig falls back
	 * to its default the next time it builds a URL.
	 */
	public void setBaseUrl(String ip, String port) {
		SyncConfig.setBaseUrl(ip, port);
	}

	public String getFileDownloadUrl(){
		return null;
	}

	/**
	 * Returns SyncConfig's built-in default token until setToken or initUserInfo replaces it.
	 */
	public String getToken() {
		return SyncConfig.getToken();
	}

	/**
	 * Returns null until setUserID or initUserInfo sets a value, because SyncConfig gives the user
	 * ID no default.
	 */
	public String getUserID() {
		return SyncConfig.getUserID();
	}

	public void setUserID(String userID) {
		SyncConfig.setUserID(userID);
	}

	public void setToken(String token) {
		SyncConfig.setToken(token);
	}

	/**
	 * Equivalent to calling setToken and then setUserID.
	 */
	public void initUserInfo(String token, String userID) {
		SyncConfig.setToken(token);
		SyncConfig.setUserID(userID);
	}

}
