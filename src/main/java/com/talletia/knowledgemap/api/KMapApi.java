/*
 * Gives the rest of the app one entry object for every knowledge-map request: each public request
 * method builds a Gson Type describing the expected GsonResult wrapper and hands it, with the
 * caller's arguments and listener, to the student, teacher or user-info object obtained from its
 * getInstance method. The GsonRequest that object returns is passed back unchanged. Host, port,
 * token and user id are not kept here but read from and written to the static fields of
 * KMapConfig, so every caller shares one configuration. A static debug flag is also held here, and
 * KMapConfig reads it to decide whether to log built URLs.
 */
package com.talletia.knowledgemap.api;

import android.content.Context;

import com.android.volley.toolbox.GsonRequest;
import com.google.gson.reflect.TypeToken;
import com.talletia.api.RequestManager;
import com.talletia.api.http.entity.GsonResult;
import com.talletia.api.listener.DataListener;
import com.talletia.knowledgemap.api.entity.ClassKnowledgePointInfoEntity;
import com.talletia.knowledgemap.api.entity.CourseClassListEntity;
import com.talletia.knowledgemap.api.entity.EduSutiationReportEntity;
import com.talletia.knowledgemap.api.entity.EduTestAnalyseParamsBean;
import com.talletia.knowledgemap.api.entity.EduTestAnalyseParamsStudentBean;
import com.talletia.knowledgemap.api.entity.ExerciseListEntity;
import com.talletia.knowledgemap.api.entity.ExerciseWrongListEntity;
import com.talletia.knowledgemap.api.entity.GetClassAllRatesEntity;
import com.talletia.knowledgemap.api.entity.GetSynResourceListResultEntity;
import com.talletia.knowledgemap.api.entity.GetUserInfoEntity;
import com.talletia.knowledgemap.api.entity.KMapApiEntity;
import com.talletia.knowledgemap.api.entity.KnowledgeDetailEntity;
import com.talletia.knowledgemap.api.entity.MicroVieoResourceEntity;
import com.talletia.knowledgemap.api.entity.NotNeedDataEntity;
import com.talletia.knowledgemap.api.entity.QueryMessageEntity;
import com.talletia.knowledgemap.api.entity.StuSubjectListEntity;
import com.talletia.knowledgemap.api.entity.StudentClassGradeRatesEntity;
import com.talletia.knowledgemap.api.entity.TeacherClassKnowledgeListEntity;
import com.talletia.knowledgemap.api.entity.UserEntity;
import com.talletia.knowledgemap.api.impl.StudentApiImpl;
import com.talletia.knowledgemap.api.impl.TeacherApiImpl;
import com.talletia.knowledgemap.api.impl.UserInfoImpl;

import java.lang.reflect.Type;

/**
 * Each request method is generic in T, but nothing ties T to the TypeToken built inside it; the
 * compiler cannot check that the listener's T matches the type that will be parsed, so callers
 * must choose T to fit.
 */
public class KMapApi {

	static final String TAG = KMapApi.class.getSimpleName();
	/**
	 * Starts true, so URL logging in KMapConfig.getUrl(Map) is on until setDEBUG(false) is called;
	 * being static, it applies to the whole process.
	 */
	private static boolean DEBUG = true;

	private static KMapApi instance;

	/**
	 * Lazily creates the single instance; the outer null check skips locking once it exists, and
	 * the second check inside the lock stops two threads that both saw null from each creating
	 * one.
	 */
	public static KMapApi build() {
		if(instance == null){
			synchronized (KMapApi.class) {
				if(instance == null){
					instance = new KMapApi();
				}
			}
		}
		return instance;
	}

	/**
	 * Passes the context on to RequestManager.buildRequestManager; this object itself keeps no
	 * reference to it.
	 */
	public void init(Context mContext) {
		RequestManager.buildRequestManager(mContext);
	}

	public <T> GsonRequest<T> login(String userName, String pwd, DataListener<T> listener) {
		// The anonymous TypeToken subclass keeps the full generic type GsonResult<UserEntity> at
		// runtime, which a plain class literal would lose to erasure; each method below uses the
		// same pattern with its own entity.
		Type type = new TypeToken<GsonResult<UserEntity>>() {}.getType();
		return UserInfoImpl.getInstance().login(userName, pwd, type, listener);
	}

	/**
	 * 获取登录用户信息
	 */
	public <T> GsonRequest<T> getUserInfo(DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<GetUserInfoEntity>>() {}.getType();
		return UserInfoImpl.getInstance().getUserInfo(type, listener);
	}

	public <T> GsonRequest<T> eliminateWrongQuestion(String subjectId,
			String knowledgeIds, String next, DataListener<T> listener) {
		// The response type nests two wrappers here, GsonResult around KMapApiEntity around the
		// entity, unlike most calls, which parse straight into GsonResult of an entity.
		Type type = new TypeToken<GsonResult<KMapApiEntity<ExerciseWrongListEntity>>>() {}.getType();
		return StudentApiImpl.getInstance().eliminateWrongQuestion(subjectId, knowledgeIds, next, type, listener);
	}

	/**
	 * 获取教师当前课程
	 * com.talletia.edu.schooluser.external.business.BusinessCenter4School.all__getTeacherCurCourseList
	 */
	public <T> GsonRequest<T> getTeacherCurCourseList(String teacherId,
			String partId, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<CourseClassListEntity>>() {}.getType();
		return UserInfoImpl.getInstance().getTeacherCurCourseList(teacherId, partId, type, listener);
	}

	/** com.talletia.space.homework.business.BusinessCenter4KnowlegeMap.map__queryPointInfo*/
	public <T> GsonRequest<T> queryClassPointInfo(String userId, String stageId,
			String subjectId, String userType, String classId, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<ClassKnowledgePointInfoEntity>>() {}.getType();
		return TeacherApiImpl.getInstance().queryClassPointInfo(userId, stageId, subjectId, userType, classId, type, listener);
	}

	public <T> GsonRequest<T> teacherQueryClassKnowledgeList(String subjectId,
			String stageId, String control, String gradeId, String classId,
			int pageIndex, int pageSize, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<TeacherClassKnowledgeListEntity>>() {}.getType();
		return TeacherApiImpl.getInstance().queryClassKnowledgeDetailList(subjectId, stageId, control, gradeId, classId, pageIndex, pageSize, type, listener);
	}

	public <T> GsonRequest<T> stugetSelfClassGradeAllRates(String subjectId,
			String stageId, String knowledges, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<StudentClassGradeRatesEntity>>() {}.getType();
		return StudentApiImpl.getInstance().stugetSelfClassGradeAllRates(subjectId, stageId, knowledges, type, listener);
	}

	public <T> GsonRequest<T> queryClassKnowledgeDetailListDetail(
			String subjectId, String stageId, String classId, String gradeId,
			String knowledgeId, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<KnowledgeDetailEntity>>() {}.getType();
		return TeacherApiImpl.getInstance().queryClassKnowledgeDetailListDetail(subjectId, stageId, classId, gradeId, knowledgeId, type, listener);
	}

	public <T> GsonRequest<T> stuQuerySubjectListByStage(String userId,
			String gradeId, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<StuSubjectListEntity>>() {}.getType();
		return StudentApiImpl.getInstance().stuQuerySubjectListByStage(userId, gradeId, type, listener);
	}

	public <T> GsonRequest<T> stuQueryMyKnowledgeDetailList(String userId,
			String subjectId, String stageId, String classId, String control,
			int pageIndex, int pageSize, DataListener<T> listener) {
		// The student list reuses TeacherClassKnowledgeListEntity, so the student and teacher
		// knowledge-list calls parse into the same shape.
		Type type = new TypeToken<GsonResult<TeacherClassKnowledgeListEntity>>() {}.getType();
		return StudentApiImpl.getInstance().stuQueryMyKnowledgeDetailList(userId, subjectId, stageId, classId, control, pageIndex, pageSize, type, listener);
	}

	public <T> GsonRequest<T> sendMessage(String msgFrom, String subjectName, String knowledgeName,
			String adminName, String adminId, String content, int msgType, String toUserIds, String subjectId, String stageId, String classId,
			String gradeId, String knowledgeId, DataListener<T> listener) {
		// The inner GsonResult is a raw type, so its payload is not described further and Gson is
		// left to fill it from the response without an entity class.
		Type type = new TypeToken<GsonResult<GsonResult>>() {}.getType();
		return TeacherApiImpl.getInstance().sendMessage(msgFrom, subjectName, knowledgeName, adminName, adminId, content, msgType, toUserIds, subjectId, stageId, classId, gradeId, knowledgeId, type, listener);
	}

	public <T> GsonRequest<T> stugetClassAllRates(String subjectId,
			String pointId, String stage, String time, DataListener<T> listener) {
		// stage and time are passed positionally into the StudentApi parameters named singleMonth
		// and ordinateUnit, so the order here, not the names, decides which value goes where.
		Type type = new TypeToken<GsonResult<GetClassAllRatesEntity>>() {}.getType();
		return StudentApiImpl.getInstance().stugetClassAllRates(subjectId, pointId, stage, time, type, listener);
	}

	public <T> GsonRequest<T> stugetSynResourceList(String subjectId,String stageId, String point,
			int pageIndex, int pageSize, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<MicroVieoResourceEntity>>() {}.getType();
		return StudentApiImpl.getInstance().stugetSynResourceList(subjectId, stageId, point, pageIndex, pageSize, type, listener);
	}

	public <T> GsonRequest<T> stuReadResourceSubmit(String proId,
			DataListener<T> listener) {
		// Parses the submit response with the same MicroVieoResourceEntity used for the resource
		// list above.
		Type type = new TypeToken<GsonResult<MicroVieoResourceEntity>>() {}.getType();
		return StudentApiImpl.getInstance().stuReadResourceSubmit(proId, type, listener);
	}
	
	/**
	 * 按知识点获取同步练习题
	 * @param subjectId 学科
	 * @param knowledgeId 知识点
	 * @param num 一共多少题
	 */
	public <T> GsonRequest<T> querySyncExercisesByKnowledge( String subjectId, String knowledgeId, 
			int num, String stageId, DataListener<T> listener) {
		// Like eliminateWrongQuestion, the exercise list arrives wrapped in KMapApiEntity inside
		// GsonResult.
		Type type = new TypeToken<GsonResult<KMapApiEntity<ExerciseListEntity>>>() {}.getType();
		return StudentApiImpl.getInstance().querySyncExercisesByKnowledge( subjectId, knowledgeId, num, stageId, type, listener);
	}

	/**
	 * 获取同步资源列表
	 * @param knowledgeIds 知识点ID列表
	 */
	public <T> GsonRequest<T> getSynResourceList(String knowledgeIds,  DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<GetSynResourceListResultEntity>>() {}.getType();
		return StudentApiImpl.getInstance().getSynResourceList(knowledgeIds, type, listener);
	}

	/**
	 * 获取调试开关的值
	 */
	public static boolean isDEBUG() {
		// Static, so it can be read without calling build() first.
		return DEBUG;
	}

	/**
	 * 设置调试开关的值
	 */
	public static void setDEBUG(boolean dEBUG) {
		DEBUG = dEBUG;
	}

	/**
	 * Writes both values into KMapConfig at once; passing null for either makes KMapConfig fall
	 * back to its built-in default on the next read.
	 */
	public void setBaseUrl(String ip, String port) {
		KMapConfig.setBaseUrl(ip, port);
	}

	public String getBaseUrl() {
		return KMapConfig.getBaseUrl();
	}

	public String getFileDownloadUrl() {
		return null;
	}

	/**
	 * Token and user id live only in KMapConfig's static fields, so a value set here is what every
	 * later call in the process sees.
	 */
	public String getToken() {
		return KMapConfig.getToken();
	}

	public void setToken(String token){
		KMapConfig.setToken(token);
	}

	public String getUserID() {
		return KMapConfig.getUserID();
	}

	public void setUserID(String userID){
		KMapConfig.setUserID(userID);
	}
	/**
	 * Overloaded with the method below on the parameter bean type; Java picks one at compile time
	 * from the argument's static type, so passing a bare null literal is ambiguous and does not
	 * compile.
	 */
	public <T>  GsonRequest<T> getEduTestAnalyseList(EduTestAnalyseParamsBean bean, DataListener<T> listener){
		Type type = new TypeToken<GsonResult<EduSutiationReportEntity>>() {}.getType();
		return StudentApiImpl.getInstance().getEduTestAnalyseList(bean, type, listener);
	}
	public <T>  GsonRequest<T> getEduTestAnalyseList(EduTestAnalyseParamsStudentBean bean, DataListener<T> listener){
		Type type = new TypeToken<GsonResult<EduSutiationReportEntity>>() {}.getType();
		return StudentApiImpl.getInstance().getEduTestAnalyseList(bean, type, listener);
	}	
	
	public <T> GsonRequest<T> msgUpdateStatus(String ids, DataListener<T> listener){
		Type type = new TypeToken<GsonResult<NotNeedDataEntity>>() {}.getType();
		return StudentApiImpl.getInstance().msgUpdateStatus(ids, type, listener);
	}
	
	/**
	 * msgType, moduleType and messageRemind_type fill the StudentApi parameters named isRead,
	 * classes and type in that order, so the positions, not the names, decide the mapping.
	 */
	public <T> GsonRequest<T> msgQueryReportMessage(String userId,String msgType,String moduleType,String messageRemind_type,DataListener<T> listener){
		Type type = new TypeToken<GsonResult<QueryMessageEntity>>() {}.getType();
		return StudentApiImpl.getInstance().msgQueryReportMessage(userId, msgType, moduleType, messageRemind_type, type, listener);
	}	
}
