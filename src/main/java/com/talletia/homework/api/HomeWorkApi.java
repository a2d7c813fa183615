/*
 * Acts as the single entry point for the homework client's server calls. Each request method
 * builds a Gson reflection Type for the expected response envelope. It then passes that Type, the
 * caller's arguments and a DataListener to one of six service singletons: user, homework marking,
 * assignment building, student work, week test or class test. It returns the GsonRequest that
 * service gives back. Static helpers turn relative server paths into absolute file, image and
 * avatar URLs, and setters keep the base URL, token and user ID in HomeWorkConfig.
 */
package com.talletia.homework.api;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.toolbox.GsonRequest;
import com.google.gson.reflect.TypeToken;
import com.talletia.api.RequestManager;
import com.talletia.api.http.entity.GsonResult;
import com.talletia.api.listener.DataListener;
import com.talletia.homework.api.entity.AdjunctWorkEntity;
import com.talletia.homework.api.entity.AllSubject;
import com.talletia.homework.api.entity.BodyEntity;
import com.talletia.homework.api.entity.ClassInfoEntity;
import com.talletia.homework.api.entity.ClassTestAddHomeworkEntity;
import com.talletia.homework.api.entity.ClassTestAssignedQuestionEntity;
import com.talletia.homework.api.entity.ClassTestCatalogListInfoEntity;
import com.talletia.homework.api.entity.ClassTestCurrentInfoEntity;
import com.talletia.homework.api.entity.ClassTestQuestionEntity;
import com.talletia.homework.api.entity.ClassTestStuStatusEntity;
import com.talletia.homework.api.entity.CommentVideo;
import com.talletia.homework.api.entity.CommentVideoInfo;
import com.talletia.homework.api.entity.CommitResult;
import com.talletia.homework.api.entity.CommonEntity;
import com.talletia.homework.api.entity.ConserveTopicListEntity;
import com.talletia.homework.api.entity.ConserveTopicListReturnBean;
import com.talletia.homework.api.entity.CourseClassListEntity;
import com.talletia.homework.api.entity.DataEntity;
import com.talletia.homework.api.entity.EduLayeringExerci;
import com.talletia.knowledgemap.api.entity.EduSutiationReportEntity;
import com.talletia.knowledgemap.api.entity.EduTestAnalyseParamsBean;
import com.talletia.knowledgemap.api.entity.EduTestAnalyseParamsStudentBean;
import com.talletia.homework.api.entity.EmptyEntity;
import com.talletia.homework.api.entity.ExerciseResulListEntity;
import com.talletia.homework.api.entity.FileReportData;
import com.talletia.homework.api.entity.GetClassListEntity;
import com.talletia.homework.api.entity.GetQestionLibOrderEntity;
import com.talletia.homework.api.entity.GetQuesitonOrderEntity;
import com.talletia.homework.api.entity.GuideResourceBean;
import com.talletia.homework.api.entity.HomeWorkListToMarkEntity;
import com.talletia.homework.api.entity.HomeWorkStudentsEntity;
import com.talletia.homework.api.entity.HomeWorkToMarkEntity;
import com.talletia.homework.api.entity.HomeworkKnowledgeOfWork;
import com.talletia.homework.api.entity.HomeworkMarkedStatistics;
import com.talletia.homework.api.entity.HomeworkReportByTypeInfo;
import com.talletia.homework.api.entity.HomeworkReportInfo;
import com.talletia.homework.api.entity.HomeworkStatistics;
import com.talletia.homework.api.entity.HttpHeadEntity;
import com.talletia.homework.api.entity.IsPraiseTopEntity;
import com.talletia.homework.api.entity.MarketByQuestionStuListEntity;
import com.talletia.homework.api.entity.PicTopicPreviewEntity;
import com.talletia.homework.api.entity.PreAddHomeWorkParams;
import com.talletia.homework.api.entity.PreClassAddHomeWorkBean;
import com.talletia.homework.api.entity.PreResourceStatictisBean;
import com.talletia.homework.api.entity.PreTestClassBean;
import com.talletia.homework.api.entity.PreviewAdjunctEntity;
import com.talletia.homework.api.entity.ProInfoBean;
import com.talletia.homework.api.entity.QuerySchoolInfoEntity;
import com.talletia.homework.api.entity.QuestionDetail;
import com.talletia.homework.api.entity.QuestionDetailEntity;
import com.talletia.homework.api.entity.QuestionDetailEntityH5;
import com.talletia.homework.api.entity.QuestionLibIdBean;
import com.talletia.homework.api.entity.QuestionLibTypeBean;
import com.talletia.homework.api.entity.QuestionTopicListBean;
import com.talletia.homework.api.entity.RemSimilarTestToStudentEntity;
import com.talletia.homework.api.entity.SameExerciseEntity;
import com.talletia.homework.api.entity.SiteURLListEntity;
import com.talletia.homework.api.entity.THWorkTobeMarkEntity;
import com.talletia.homework.api.entity.TeacherForClassIdBean;
import com.talletia.homework.api.entity.TeacherPreClassInfoListBean;
import com.talletia.homework.api.entity.TeacherPreviewData;
import com.talletia.homework.api.entity.TeacherTaskEntity;
import com.talletia.homework.api.entity.UnMarkedStudentListEntity;
import com.talletia.homework.api.entity.UnMarkedStudentsEntity;
import com.talletia.homework.api.entity.UserEntity;
import com.talletia.homework.api.entity.UserIdentityEntity;
import com.talletia.homework.api.entity.UserInfoEntity;
import com.talletia.homework.api.entity.WeekTestCountEntity;
import com.talletia.homework.api.entity.WeekTestListEntity;
import com.talletia.homework.api.entity.WeightScoreEntity;
import com.talletia.homework.api.entity.student.AllWorkEntity;
import com.talletia.homework.api.entity.student.ClassTestQuestionStudentEntity;
import com.talletia.homework.api.entity.student.ClasstestMsg;
import com.talletia.homework.api.entity.student.CommitedWork;
import com.talletia.homework.api.entity.student.HomeworkReportInfo1;
import com.talletia.homework.api.entity.student.PendingWork;
import com.talletia.homework.api.entity.student.PendingWorkTestList;
import com.talletia.homework.api.entity.student.PracticeReportEntity;
import com.talletia.homework.api.entity.student.PrepareClassEntity;
import com.talletia.homework.api.entity.student.PreviewCountEntity;
import com.talletia.homework.api.entity.student.StuSubjectListEntity;
import com.talletia.homework.api.entity.student.SubmitPracitceEntity;
import com.talletia.homework.api.entity.student.SubmitPraciticeEntity;
import com.talletia.homework.api.entity.student.SubmitWorkParams;
import com.talletia.homework.api.entity.student.TestDetail;
import com.talletia.homework.api.impl.AssignWorkServiceImpl;
import com.talletia.homework.api.impl.ClassTestServiceImpl;
import com.talletia.homework.api.impl.HomeWorkServiceImpl;
import com.talletia.homework.api.impl.HomeWorkStudentServiceImpl;
import com.talletia.homework.api.impl.UserServiceImpl;
import com.talletia.homework.api.impl.WeekTestServiceImpl;
import com.talletia.iteacherwork.api.entity.AddAttHomeworkAttachmentSendEntity;
import com.talletia.iteacherwork.api.entity.AddAttHomeworkQuestionSendEntity;
import com.talletia.iteacherwork.api.entity.AddAttHomeworkSendEntity;
import com.talletia.iteacherwork.api.entity.AddCollectBagEntity;
import com.talletia.iteacherwork.api.entity.AddHomeworkClassSendEntity;
import com.talletia.iteacherwork.api.entity.AddHomeworkEntity;
import com.talletia.iteacherwork.api.entity.AddHomeworkSendEntity;
import com.talletia.iteacherwork.api.entity.AddQuestLibToCollectEntity;
import com.talletia.iteacherwork.api.entity.AddQuestionLibsEntity;
import com.talletia.iteacherwork.api.entity.AddTestClassEntity;
import com.talletia.iteacherwork.api.entity.AddTestClassSendEntity;
import com.talletia.iteacherwork.api.entity.CatalogListInfoEntity;
import com.talletia.iteacherwork.api.entity.CheckResearcherEntity;
import com.talletia.iteacherwork.api.entity.CreatePaperTempEntity;
import com.talletia.iteacherwork.api.entity.DeleteCollectedQuestEntity;
import com.talletia.iteacherwork.api.entity.DeletePaperIdQuestsIdEntity;
import com.talletia.iteacherwork.api.entity.DeleteTaskByIdEntity;
import com.talletia.iteacherwork.api.entity.DeletetTestClassEntity;
import com.talletia.iteacherwork.api.entity.EduPaperSendEntity;
import com.talletia.iteacherwork.api.entity.GetCourseInfoEntity;
import com.talletia.iteacherwork.api.entity.GetMyTextlistEntity;
import com.talletia.iteacherwork.api.entity.GetQuestMoveByQuestIdEntity;
import com.talletia.iteacherwork.api.entity.GetQuestPaginationEntity;
import com.talletia.iteacherwork.api.entity.GetQuestionListEntity;
import com.talletia.iteacherwork.api.entity.GetQuestionlistSendEntity;
import com.talletia.iteacherwork.api.entity.GetSynResourceList2Entity;
import com.talletia.iteacherwork.api.entity.GetTextAuxiliaryEntity;
import com.talletia.iteacherwork.api.entity.GetTextBookEntity;
import com.talletia.iteacherwork.api.entity.GetTextBookListSendEntity;
import com.talletia.iteacherwork.api.entity.GetUserInfoEntity;
import com.talletia.iteacherwork.api.entity.KnowledgeListEntity;
import com.talletia.iteacherwork.api.entity.LayDownJobTaskSameExerciseEntity;
import com.talletia.iteacherwork.api.entity.LayeringExercises;
import com.talletia.iteacherwork.api.entity.LayeringExercisesReport;
import com.talletia.iteacherwork.api.entity.MessageExercisesReportEntity;
import com.talletia.iteacherwork.api.entity.QueryClassListEntity;
import com.talletia.iteacherwork.api.entity.QueryCollectBagEntity;
import com.talletia.iteacherwork.api.entity.QueryQuestsByTypeNumsEntity;
import com.talletia.iteacherwork.api.entity.QuestionLibsSendEntity;
import com.talletia.iteacherwork.api.entity.ReleaseLayeringExercises;
import com.talletia.iteacherwork.api.entity.ReportErrorEntity;
import com.talletia.iteacherwork.api.entity.ReportErrorSendEntity;
import com.talletia.iteacherwork.api.entity.SavePaperEntity;
import com.talletia.iteacherwork.api.entity.SavePaperSendEntity;
import com.talletia.iteacherwork.api.entity.TaskQueryEntity;
import com.talletia.iteacherwork.api.entity.TaskQuerySendEntity;
import com.talletia.iteacherwork.api.entity.TextAuxiliaryQuestionlib;
import com.talletia.iteacherwork.api.entity.UpdateCollectBagEntity;
import com.talletia.iteacherwork.api.entity.UpdateCollectBagSendEntity;
import com.talletia.iteacherwork.api.entity.addAttachmentHomeworkEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps no per-request data. Configuration is read from and written to HomeWorkConfig, and every
 * request method has the same two steps: capture a generic response type in an anonymous TypeToken
 * subclass, then forward it with the arguments to a service getInstance() call.
 */
public class HomeWorkApi {

	/**
	 * Created lazily by build() and static, so every caller of build() works with the same object.
	 */
	private static HomeWorkApi instance;
	/**
	 * Read and written only through isDEBUG and setDEBUG in this class; it starts as true until
	 * setDEBUG changes it.
	 */
	private static boolean DEBUG = true;
	static final String TAG = HomeWorkApi.class.getSimpleName();
	
	/**
	 * Double-checked creation. The outer null test skips the lock once the instance exists. The
	 * inner test, inside the class lock, stops two threads that both saw null from each building a
	 * separate object.
	 */
	public static HomeWorkApi build() {
		if (instance == null) {
			synchronized (HomeWorkApi.class) {
				if (instance == null) {
					instance = new HomeWorkApi();
				}
			}
		}
		return instance;
	}

	/**
	 * 初始化
	 * @param mContext
	 */
	public void init(Context mContext){
		RequestManager.buildRequestManager(mContext);
	}
	
	/**
	 * Decoded as GsonResult of UserEntity. Nothing in the signature ties T to the Type built here,
	 * so the compiler will not catch a mismatch; the listener must be declared for the matching
	 * GsonResult type. The same rule holds for every request method below.
	 */
	public <T> GsonRequest<T> login(String userName,String pwd,DataListener<T> listener){
		// An anonymous TypeToken subclass keeps the full generic argument at runtime, which a
		// plain class literal loses to erasure. Gson needs that argument to build the nested
		// entity rather than a generic map.
		Type type = new TypeToken<GsonResult<UserEntity>>() {}.getType();
		return UserServiceImpl.getInstance().login(userName, pwd,type, listener);
	}
	
	/**
	 * Only the type and listener reach the service; which user's details come back is decided by
	 * the service, not by any argument here.
	 */
	public <T> GsonRequest<T> getUserInfo(DataListener<T> listener){
		Type type = new TypeToken<GsonResult<GetUserInfoEntity>>() {}.getType();
		return UserServiceImpl.getInstance().getUserInfo(type, listener);
	}

	/**
	 * Paging (pageNumber, pageSize) and the sort flag desc are all strings and are forwarded
	 * unchanged, in the order received, ahead of the type and listener.
	 */
	public <T> GsonRequest<T> queryHomeworkToBeMark(String termyearId,
			String studyType, String pageNumber, String pageSize,
			String desc, DataListener<T> listener){
		// Expected shape is a GsonResult whose payload is an HttpHeadEntity of TeacherTaskEntity.
		// Most marking queries in this block use that header-wrapped form.
		Type type = new TypeToken<GsonResult<HttpHeadEntity<TeacherTaskEntity>>>() {}
				.getType();
		return HomeWorkServiceImpl.getInstance().queryHomeworkToBeMark(
								termyearId, studyType, 
								pageNumber, pageSize, 
								desc, type,listener);
	}

	/**
	 * The result is read only as CommitResult, the shared success envelope also used by the
	 * praise, top-three, message and collect calls further down.
	 */
	public <T> GsonRequest<T> reminderHomeWork(String testId,
			DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<CommitResult>>() {}.getType();
		return HomeWorkServiceImpl.getInstance().reminderHomeWork(testId, type,listener);
	}

	/**
	 * The four ids go to the service in the same order they are received; they are all strings, so
	 * swapped arguments compile without error.
	 */
	public <T> GsonRequest<T> queryStudentToBeMarked(String teacherId,
			String classId, String homeworkId,
			String testId, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<UnMarkedStudentListEntity>>() {}.getType();
		return HomeWorkServiceImpl.getInstance().queryStudentToBeMarked(teacherId,
				classId, homeworkId, testId,type,listener);
	}

	/**
	 * Same parameter list as queryHomeworkToBeMark, but it calls a different service method and
	 * reads the payload as THWorkTobeMarkEntity inside HttpHeadEntity.
	 */
	public <T> GsonRequest<T> queryHomeworkMarked(String termyearId, String studyType,
			String pageNumber, String pageSize, String desc,
			DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<HttpHeadEntity<THWorkTobeMarkEntity>>>(){}.getType();
		return HomeWorkServiceImpl.getInstance().queryHomeworkMarked(termyearId, studyType, pageNumber, pageSize, desc, type, listener);
	}

	public <T> GsonRequest<T> queryHomeworkStudents(String homeworkId,
			DataListener<T> listener) {
		// Payload is read as HomeWorkStudentsEntity inside the HttpHeadEntity header layer.
		Type type = new TypeToken<GsonResult<HttpHeadEntity<HomeWorkStudentsEntity>>>(){}.getType();
		return HomeWorkServiceImpl.getInstance().queryHomeworkStudents(homeworkId, type, listener);
	}

	/**
	 * Calls the same service method as queryHomeworkStudents with the same homeworkId. Only the
	 * decode target differs, so the same response is read as HomeworkStatistics instead of
	 * HomeWorkStudentsEntity.
	 */
	public <T> GsonRequest<T> queryHomeworkStudentsByScore(String homeworkId, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<HttpHeadEntity<HomeworkStatistics>>>() {}.getType();
		return HomeWorkServiceImpl.getInstance().queryHomeworkStudents(homeworkId, type, listener);
	}

	/**
	 * Goes to a separate service method, queryHomeworkStudentsAnother, and reads the result as
	 * HomeworkMarkedStatistics. queryClassTestAnalysis uses that entity too, inside DataEntity.
	 */
	public <T> GsonRequest<T> queryHomeworkStudentsByScoreAnother(String homeworkId, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<HttpHeadEntity<HomeworkMarkedStatistics>>>() {}.getType();
		return HomeWorkServiceImpl.getInstance().queryHomeworkStudentsAnother(homeworkId, type, listener);
	}

	public <T> GsonRequest<T> queryStudentIsSubmit(String homeworkId,
			String studentId, DataListener<T> listener) {
		// Uses the student-package HomeworkReportInfo1, the same decode target as queryViewReport,
		// although the request goes through the marking service.
		Type type = new TypeToken<GsonResult<HttpHeadEntity<HomeworkReportInfo1>>>(){}.getType();
		return HomeWorkServiceImpl.getInstance().queryStudentIsSubmit(homeworkId, studentId,type, listener);
	}

	public <T> GsonRequest<T> queryStudentHomeWorkReport(String homeworkId,
			String studentId, DataListener<T> listener) {
		// Reads the teacher-side HomeworkReportInfo, not the student-package HomeworkReportInfo1
		// used by queryStudentIsSubmit.
		Type type = new TypeToken<GsonResult<HttpHeadEntity<HomeworkReportInfo>>>(){}.getType();
		return HomeWorkServiceImpl.getInstance().queryStudentHomeWorkReport(homeworkId,studentId,type, listener);
	}

	/**
	 * The String parameter named type is a request argument, so the reflection Type is kept in
	 * typeByType instead. The service receives both, the string first and the Type after it.
	 */
	public <T> GsonRequest<T> queryStudentHomeWorkReportByType(
			String homeworkId, String studentId, String type,
			DataListener<T> listener) {
		Type typeByType = new TypeToken<GsonResult<HttpHeadEntity<HomeworkReportByTypeInfo>>>(){}.getType();
		return HomeWorkServiceImpl.getInstance().queryStudentHomeWorkReportByType(homeworkId, studentId, type,typeByType,listener);
	}

	/**
	 * Keyed by testId rather than homeworkId, with the payload read as FileReportData inside the
	 * header layer.
	 */
	public <T> GsonRequest<T> queryAdjunctHomeWorkReport(String testId,
			String studentId, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<HttpHeadEntity<FileReportData>>>() {}.getType();
		return HomeWorkServiceImpl.getInstance().queryAdjunctHomeWorkReport(testId, studentId, type, listener);
	}

	/**
	 * queryStudentViewReportWrokDetail reuses this same service method with a QuestionDetail
	 * target, so this one reads the response as THWorkTobeMarkEntity.
	 */
	public <T> GsonRequest<T> queryAdjunctHomeWorkDetail(String questionId,
			DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<HttpHeadEntity<THWorkTobeMarkEntity>>>() {}.getType();
		return HomeWorkServiceImpl.getInstance().queryAdjunctHomeWorkDetail(questionId, type, listener);
	}

	/**
	 * PreviewAdjunctEntity is decoded directly inside GsonResult, without the HttpHeadEntity layer
	 * most neighbouring calls use.
	 */
	public <T> GsonRequest<T> viewFileHomeWork(String homeworkId,
			DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<PreviewAdjunctEntity>>() {}.getType();
		return HomeWorkServiceImpl.getInstance().viewFileHomeWork(homeworkId, type, listener);
	}

	public <T> GsonRequest<T> queryHomeWorksToMark(String testId,
			DataListener<T> listener) {
		// Unlike its neighbours, the list to mark is decoded straight into
		// HomeWorkListToMarkEntity with no header wrapper.
		Type type = new TypeToken<GsonResult<HomeWorkListToMarkEntity>>() {}.getType();
		return HomeWorkServiceImpl.getInstance().queryHomeWorksToMark(testId, type, listener);
	}
	
	public <T> GsonRequest<T> queryHomeWorkStudentAnswer(String testId,
			String questLibId,String testStatus,
			String homeworkId,DataListener<T> listener) {
		// Takes the same four arguments and decode target as queryHomeWorksToMarkContent below,
		// but calls a different service method.
		Type type = new TypeToken<GsonResult<HttpHeadEntity<HomeWorkToMarkEntity>>>() {}.getType();
		return HomeWorkServiceImpl.getInstance().queryHomeWorkStudentAnswer(testId, questLibId, testStatus,
				homeworkId,type, listener);
	}

	/**
	 * Same argument order (testId, questLibId, testStatus, homeworkId) and result type as
	 * queryHomeWorkStudentAnswer; only the service method chosen differs.
	 */
	public <T> GsonRequest<T> queryHomeWorksToMarkContent(String testId,
			String questLibId,String testStatus,
			String homeworkId,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<HttpHeadEntity<HomeWorkToMarkEntity>>>() {}.getType();
		return HomeWorkServiceImpl.getInstance().queryHomeWorksToMarkContent(testId, questLibId,testStatus,
				homeworkId,type, listener);
	}

	public <T> GsonRequest<T> submitMarkResult(String taskId,String testType,
			String questionId,DataListener<T> listener) {
		// The payload type is Object, so Gson fills the body with its default maps and lists
		// instead of a typed entity; callers must read any fields from that structure.
		Type type = new TypeToken<GsonResult<HttpHeadEntity<Object>>>() {}.getType();
		return HomeWorkServiceImpl.getInstance().submitMarkResult(taskId,testType,questionId, type, listener);
	}
	
	/**
	 * eduUserTests is one string, so any set of per-student marks has to be encoded into that
	 * string by the caller before the call.
	 */
	public <T> GsonRequest<T> submitAdjunctMarkResult(String testId,String eduUserTests,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<HttpHeadEntity<Object>>>() {}.getType();
		return HomeWorkServiceImpl.getInstance().submitAdjunctMarkResult(testId,eduUserTests, type, listener);
	}

	
	public <T> GsonRequest<T> queryHomeWorkAnalysisInfo(String homeworkId,DataListener<T> listener) {
		// TeacherPreviewData is decoded without the HttpHeadEntity layer.
		Type type = new TypeToken<GsonResult<TeacherPreviewData>>() {}.getType();
		return HomeWorkServiceImpl.getInstance().queryHomeWorkAnalysisInfo(homeworkId, type, listener);
	}

	public <T> GsonRequest<T> queryStudentsUnMarked(String currUserId,
			String classId,String testType, String testStatus,
			DataListener<T> listener) {
		// Four string filters are forwarded in order, and the payload is read as
		// UnMarkedStudentsEntity inside the header layer.
		Type type = new TypeToken<GsonResult<HttpHeadEntity<UnMarkedStudentsEntity>>>() {}.getType();
		return HomeWorkServiceImpl.getInstance().queryStudentsUnMarked(currUserId,classId,testType,testStatus, type,listener);
	}
	
	/**
	 * From here the calls go to the assignment service. Its payloads are decoded directly inside
	 * GsonResult, with no HttpHeadEntity layer.
	 */
	public <T> GsonRequest<T> getMyTextList(DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<GetMyTextlistEntity>>() {}.getType();
		return AssignWorkServiceImpl.getInstance().getMyTextList( type,listener);
	}
	
	/**
	 * The query conditions travel in one GetTextBookListSendEntity object rather than as separate
	 * strings.
	 */
	public <T> GsonRequest<T> getTextBookList(GetTextBookListSendEntity blSendEntity,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<GetTextBookEntity>>() {}.getType();
		return AssignWorkServiceImpl.getInstance().getTextBookList( blSendEntity,type,listener);
	}
	
	public <T> GsonRequest<T> queryCatalogByTextId(String textId,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<CatalogListInfoEntity>>() {}.getType();
		return AssignWorkServiceImpl.getInstance().queryCatalogByTextId( textId,type,listener);
	}
	
	/**
	 * stageId and subjectId are forwarded in that order; both are strings, so the compiler cannot
	 * catch them being swapped.
	 */
	public <T> GsonRequest<T> queryKnowledgeList(String stageId, String subjectId,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<KnowledgeListEntity>>() {}.getType();
		return AssignWorkServiceImpl.getInstance().queryKnowledgeList(stageId,subjectId,type,listener);
	}
	
	/**
	 * Creates a temporary paper. The paper id used by addQuestionLibs, deletePaperIdQuestsId,
	 * queryQuestsByTypeNums and getQuestMoveByQuestId is passed in by the caller as a string on
	 * each of those calls.
	 */
	public <T> GsonRequest<T> createTempPaper(EduPaperSendEntity entity,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<CreatePaperTempEntity>>() {}.getType();
		return AssignWorkServiceImpl.getInstance().createTempPaper(entity,type,listener);
	}
	
	/**
	 * Paging comes as pageNumber then pageSize. getSynResourceList2 and taskQueryWork take the
	 * reverse order, so argument order has to be checked per method.
	 */
	public <T> GsonRequest<T> getQuestPaginationByCondition(QuestionLibsSendEntity entity,String pageNumber, String pageSize,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<GetQuestPaginationEntity>>() {}.getType();
		return AssignWorkServiceImpl.getInstance().getQuestPaginationByCondition(entity,pageNumber,pageSize,type,listener);
	}
	
	/**
	 * questLibIds is a single string, so several question ids have to be combined into it by the
	 * caller.
	 */
	public <T> GsonRequest<T> addQuestionLibs(String questLibIds, String paperId,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<AddQuestionLibsEntity>>() {}.getType();
		return AssignWorkServiceImpl.getInstance().addQuestionLibs(questLibIds,paperId,type,listener);
	}
	
	/**
	 * Takes the question id first and the paper id second, the reverse of addQuestionLibs'
	 * id-then-paper order only in name; both are plain strings forwarded as given.
	 */
	public <T> GsonRequest<T> deletePaperIdQuestsId(String testQuestionId, String paperId,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<DeletePaperIdQuestsIdEntity>>() {}.getType();
		return AssignWorkServiceImpl.getInstance().deletePaperIdQuestsId(testQuestionId,paperId,type,listener);
	}
	
	public <T> GsonRequest<T> queryQuestsByTypeNums(String paperId,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<QueryQuestsByTypeNumsEntity>>() {}.getType();
		return AssignWorkServiceImpl.getInstance().queryQuestsByTypeNums(paperId,type,listener);
	}
	
	public <T> GsonRequest<T> getQuestionList(GetQuestionlistSendEntity entity,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<GetQuestionListEntity>>() {}.getType();
		return AssignWorkServiceImpl.getInstance().getQuestionList(entity,type,listener);
	}
	
	/**
	 * The paper id, two question ids and moveType are forwarded unchanged; how they are
	 * interpreted is left to the service.
	 */
	public <T> GsonRequest<T> getQuestMoveByQuestId(String paperId, String testQuestionId1,String testQuestionId2, String moveType,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<GetQuestMoveByQuestIdEntity>>() {}.getType();
		return AssignWorkServiceImpl.getInstance().getQuestMoveByQuestId(paperId,testQuestionId1,testQuestionId2,moveType,type,listener);
	}
	
	/**
	 * All paper settings travel in SavePaperSendEntity; the result is read as SavePaperEntity.
	 */
	public <T> GsonRequest<T> savePaper(SavePaperSendEntity entity,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<SavePaperEntity>>() {}.getType();
		return AssignWorkServiceImpl.getInstance().savePaper(entity,type,listener);
	}
	/**
	 * entity1 holds the homework, list1 the weight scores and list2 the target classes, forwarded
	 * in that order. addInClassHomework takes the same three arguments but sends them to the class
	 * test service.
	 */
	public <T> GsonRequest<T> addHomework(AddHomeworkSendEntity entity1, List<WeightScoreEntity> list1,List<AddHomeworkClassSendEntity> list2,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<AddHomeworkEntity>>() {}.getType();
		return AssignWorkServiceImpl.getInstance().addHomework(entity1,list1,list2,type,listener);
	}
	
	/**
	 * Eight strings reach the service in the order received, with PageSize before PageNumber. A
	 * positional slip among them compiles without error.
	 */
	public <T> GsonRequest<T> getSynResourceList2(String resType, String sType, String textId, String catalogId,String keyword, String PageSize, String PageNumber,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<GetSynResourceList2Entity>>() {}.getType();
		return AssignWorkServiceImpl.getInstance().getSynResourceList2(resType,sType,textId,catalogId,keyword,PageSize,PageNumber,type,listener);
	}
	/**
	 * groupType and groupId are forwarded as given to select which classes are listed.
	 */
	public <T> GsonRequest<T> queryClassList(String groupType,String groupId,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<QueryClassListEntity>>() {}.getType();
		return AssignWorkServiceImpl.getInstance().queryClassList(groupType,groupId,type,listener);
	}
	/**
	 * One homework entity, one question entity, a list of attachments and a list of classes are
	 * forwarded in that order. The result class addAttachmentHomeworkEntity starts with a
	 * lower-case letter and is imported under that name.
	 */
	public <T> GsonRequest<T> addAttachmentHomework(AddAttHomeworkSendEntity addAttHomeworkSendEntity, AddAttHomeworkQuestionSendEntity addAttHomeworkQuestionSendEntity, List<AddAttHomeworkAttachmentSendEntity> addAttHomeWorkAttachmentSendEntities, List<AddHomeworkClassSendEntity> addHomeworkClassSendEntities,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<addAttachmentHomeworkEntity>>() {}.getType();
		return AssignWorkServiceImpl.getInstance().addAttachmentHomework(addAttHomeworkSendEntity,addAttHomeworkQuestionSendEntity,addAttHomeWorkAttachmentSendEntities,addHomeworkClassSendEntities,type,listener);
	}
	/**
	 * All class-binding fields travel in AddTestClassSendEntity; deletetTestClass removes one such
	 * binding by its testClassId.
	 */
	public <T> GsonRequest<T> addTestClass(AddTestClassSendEntity entity1,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<AddTestClassEntity>>() {}.getType();
		return AssignWorkServiceImpl.getInstance().addTestClass(entity1,type,listener);
	}
	
	public <T> GsonRequest<T> deletetTestClass(String testClassId,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<DeletetTestClassEntity>>() {}.getType();
		return AssignWorkServiceImpl.getInstance().deletetTestClass(testClassId,type,listener);
	}
	
	/**
	 * Deletes by testId, the same id that getTaskById and the student calls use.
	 */
	public <T> GsonRequest<T> deleteTaskById(String testId,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<DeleteTaskByIdEntity>>() {}.getType();
		return AssignWorkServiceImpl.getInstance().deleteTaskById(testId,type,listener);
	}
	
	/**
	 * stageId, subjectId and collectType select the collection bags; addCollectBag takes the same
	 * three after a name string.
	 */
	public <T> GsonRequest<T> queryCollectBag(String stageId,String subjectId,String collectType,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<QueryCollectBagEntity>>() {}.getType();
		return AssignWorkServiceImpl.getInstance().queryCollectBag(stageId,subjectId,collectType,type,listener);
	}
	
	/**
	 * Adds one question to a bag by collectId; deleteCollectedQuests takes the same two ids to
	 * remove it again.
	 */
	public <T> GsonRequest<T> addQuestLibToCollect(String collectId,String testQuestionId,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<AddQuestLibToCollectEntity>>() {}.getType();
		return AssignWorkServiceImpl.getInstance().addQuestLibToCollect(collectId,testQuestionId,type,listener);
	}
	
	/**
	 * payPackageName comes first, then the same stageId, subjectId and collectType used by
	 * queryCollectBag.
	 */
	public <T> GsonRequest<T> addCollectBag(String payPackageName,String stageId,String subjectId,String collectType,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<AddCollectBagEntity>>() {}.getType();
		return AssignWorkServiceImpl.getInstance().addCollectBag( payPackageName,stageId,subjectId,collectType,type,listener);
	}
	
	/**
	 * Bag changes travel in UpdateCollectBagSendEntity; the result is read as
	 * UpdateCollectBagEntity.
	 */
	public <T> GsonRequest<T> updateCollectBag(UpdateCollectBagSendEntity entity,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<UpdateCollectBagEntity>>() {}.getType();
		return AssignWorkServiceImpl.getInstance().updateCollectBag(entity,type,listener);
	}
	
	/**
	 * Paging is PageSize then PageNumber, after the query entity.
	 */
	public <T> GsonRequest<T> taskQueryWork(TaskQuerySendEntity entity,String PageSize, String PageNumber,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<TaskQueryEntity>>() {}.getType();
		return AssignWorkServiceImpl.getInstance().taskQueryWork(entity,PageSize,PageNumber,type,listener);
	}
	
	/**
	 * The public name reportQuestError maps to the service method reportQuestionError.
	 */
	public <T> GsonRequest<T> reportQuestError(ReportErrorSendEntity entity1,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<ReportErrorEntity>>() {}.getType();
		return AssignWorkServiceImpl.getInstance().reportQuestionError(entity1,type,listener);
	}

	/**
	 * Removes one question from a collection bag, using the same collectId and testQuestionId pair
	 * as addQuestLibToCollect.
	 */
	public <T> GsonRequest<T> deleteCollectedQuests(String collectId,String testQuestionId,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<DeleteCollectedQuestEntity>>() {}.getType();
		return AssignWorkServiceImpl.getInstance().deleteCollectedQuests(collectId,testQuestionId,type,listener);
	}


	/**
	 * Static accessor, so the flag is the same for every holder of the shared instance.
	 */
	public static boolean isDEBUG() {
		return DEBUG;
	}

	/**
	 * A change applies globally at once, because DEBUG is a single static field.
	 */
	public static void setDEBUG(boolean dEBUG) {
		DEBUG = dEBUG;
	}
	
	public static String getFileDownloadUrl(final String url){
		String tmpUrl = url;
		// There are no braces here, so the else binds to the inner /fUpload test. Absolute URLs
		// skip both branches and return as passed.
		if(!url.startsWith("http:")&&
				!url.startsWith("https:"))
			if(url.startsWith("/fUpload"))
				tmpUrl = HomeWorkConfig.getBaseUrl()+tmpUrl;
			else
				tmpUrl = HomeWorkConfig.getFileDownloadUrl()+tmpUrl;
		return tmpUrl;
	}
	
	/**
	 * Reads HomeWorkConfig twice, once for the log line under tag "homework" and once for the
	 * return, so both show the value current at call time.
	 */
	public static String getFileUploadUrl(){
		Log.i("homework","getFileUploadUrl==>"+HomeWorkConfig.getFileUploadUrl());
		return HomeWorkConfig.getFileUploadUrl() ;
	}
	
	public static String getImageUrl(final String url) {

		if (TextUtils.isEmpty(url)
				|| url.startsWith("http:") 
				|| url.startsWith("https:")
				|| url.startsWith("file:///")
				) {
			return url;
		}
		
		// Paths already under /eduSpace only need the server base. For example,
		// "/eduSpace/img/1.png" becomes base URL + "/eduSpace/img/1.png".
		if (url.startsWith("/eduSpace")){
			return HomeWorkConfig.getBaseUrl()+url;
		}
		
		// Any other value is treated as a bare file name for the picture action. For example,
		// "abc.jpg" becomes base URL + "/eduSpace/uploadImage!picshow.action?filename=abc.jpg",
		// with the name appended as is.
		String uri = HomeWorkConfig.getBaseUrl()+ "/eduSpace/uploadImage!picshow.action?filename=" + url;
		return uri ;
	}
	
	public static String getHeadImageUrl(final String url){
		String tmpUrl =url;
		if(!TextUtils.isEmpty(tmpUrl)&&
				!(tmpUrl.startsWith("http://")||
				tmpUrl.startsWith("https://")))
			if(!tmpUrl.startsWith("/fUpload"))
				tmpUrl = HomeWorkConfig.getUserImgUrl()+tmpUrl;
			else
				tmpUrl = HomeWorkConfig.getBaseUrl()+tmpUrl;
		return tmpUrl;
	}

	/**
	 * 设置基本服务器IP和端口
	 * @param ip
	 * @param port
	 */
	public void setBaseUrl(String ip,String port){
		// Stores ip and port as separate values; the static single-string overload below splits
		// its argument and reaches this same HomeWorkConfig setter.
		HomeWorkConfig.setBaseUrl(ip, port);
	}
	
	/**
	 * Static, so it can be called before build(). The argument must end in ":port", because the
	 * split uses the last colon in the string.
	 */
	public static void setBaseUrl(String url){
		int iPos = url.lastIndexOf(":");
		// With no colon at all, nothing is stored and the previous base URL stays in effect.
		if(iPos != -1){
			String ip = url.substring(0,iPos);
			String port = url.substring(iPos+1, url.length());
			HomeWorkConfig.setBaseUrl(ip, port);
		}
	}

	public static String getBaseUrl(){
		// Returns whatever HomeWorkConfig currently holds, so a later setBaseUrl call changes
		// every URL the helpers above build.
		return HomeWorkConfig.getBaseUrl();
	}
	
	public String getToken(){
		// Reads the token kept in HomeWorkConfig; this object stores no copy of its own.
		return HomeWorkConfig.getToken();
	}
	
	public String getUserID(){
		return HomeWorkConfig.getUserID();
	}

	public void setToken(String token) {
		// Writes only the token; initUserInfo sets it together with the user ID.
		HomeWorkConfig.setToken(token);
	}

	public void setUserID(String userID) {
		HomeWorkConfig.setUserID(userID);
	}
	
	public void initUserInfo(String token,String userID){
		// Same as calling setToken and then setUserID, with the token written first.
		HomeWorkConfig.setToken(token);
		HomeWorkConfig.setUserID(userID);
	}

	/**
	 * From here the student-work service is used; most of its list and report results are read
	 * inside HttpHeadEntity. The public name's spelling matches the service method it calls.
	 */
	public <T> GsonRequest<T> queryWrokPendingList(String userId,
			String pageNumber, String pageSize, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<HttpHeadEntity<PendingWork>>>() {}.getType();
		return HomeWorkStudentServiceImpl.getInstance().queryWrokPendingList(userId,pageNumber,pageSize,type,listener);
	}

	/**
	 * Same three arguments as queryWrokPendingList, but the result is read as CommitedWork,
	 * listing submitted instead of pending work.
	 */
	public <T> GsonRequest<T> queryWrokSubmitList(String userId,
			String pageNumber, String pageSize, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<HttpHeadEntity<CommitedWork>>>() {}.getType();
		return HomeWorkStudentServiceImpl.getInstance().queryWrokSubmitList(userId,pageNumber,pageSize,type,listener);
	}

	/**
	 * Reads the task as PendingWorkTestList. getTaskByIdReturnAdjunctData sends the same service
	 * call with the same testId but reads AdjunctWorkEntity.
	 */
	public <T> GsonRequest<T> getTaskById(String testId, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<HttpHeadEntity<PendingWorkTestList>>>() {}.getType();
		return HomeWorkStudentServiceImpl.getInstance().getTaskById(testId,type,listener);
	}
	
	/**
	 * Identical request to getTaskById; only the decode target changes, so the caller chooses
	 * which entity shape to read the task into.
	 */
	public <T> GsonRequest<T> getTaskByIdReturnAdjunctData(String testId, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<HttpHeadEntity<AdjunctWorkEntity>>>() {}.getType();
		return HomeWorkStudentServiceImpl.getInstance().getTaskById(testId,type,listener);
	}
	
	/**
	 * Whether the answer is submitted or saved is not decided here; testType and params reach the
	 * service unchanged. submitPracetceAnswer calls this same service method but reads
	 * SubmitPraciticeEntity.
	 */
	public <T> GsonRequest<T> submitOrSaveHomeWorkAnswer(final String testId,
			final String testType,
			final SubmitWorkParams params,
			DataListener<T> listener) {

		Type type = new TypeToken<GsonResult<CommitResult>>() {}.getType();
		return HomeWorkStudentServiceImpl.getInstance().submitOrSaveHomeWorkAnswer(testId,
				testType,
				params, 
				type,listener);
	}

	/**
	 * No arguments besides the listener; the result is read as AllSubject directly inside
	 * GsonResult.
	 */
	public <T> GsonRequest<T> querySubjectList(DataListener<T> listener) {

		Type type = new TypeToken<GsonResult<AllSubject>>() {}.getType();
		return HomeWorkStudentServiceImpl.getInstance().querySubjectList(type,listener);
	}

	/**
	 * The public name differs from the service method queryAllWorkList; the five strings keep
	 * their order, ending with the paging pair.
	 */
	public <T> GsonRequest<T> queryStudentAllWorkList(String studentId,
			String subjectCode, String termyearId, String pageNumber,
			String pageSize, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<HttpHeadEntity<AllWorkEntity>>>() {}.getType();
		return HomeWorkStudentServiceImpl.getInstance().queryAllWorkList(studentId,
				subjectCode, termyearId, pageNumber,
				pageSize, type, listener);
	}

	/**
	 * Uses the same HomeworkReportInfo1 target as queryStudentIsSubmit, but through the student
	 * service and keyed by testId.
	 */
	public <T> GsonRequest<T> queryViewReport(String testId, String studentId, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<HttpHeadEntity<HomeworkReportInfo1>>>() {}.getType();
		return HomeWorkStudentServiceImpl.getInstance().queryViewReport(testId, studentId, type, listener);
	}
	
	/**
	 * Despite sitting among the student calls, it uses the marking service's
	 * queryAdjunctHomeWorkDetail, the same method as queryAdjunctHomeWorkDetail above, and reads
	 * QuestionDetail.
	 */
	public <T> GsonRequest<T> queryStudentViewReportWrokDetail(String questionId,
			DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<HttpHeadEntity<QuestionDetail>>>() {}.getType();
		return HomeWorkServiceImpl.getInstance().queryAdjunctHomeWorkDetail(questionId, type, listener);
	}

	/**
	 * Paging comes as pageNumber then pageSize; the review list is read as CommentVideo with no
	 * header layer.
	 */
	public <T> GsonRequest<T> queryHomeworkReviewListByStudentId(String studentId, String pageNumber,
			String pageSize, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<CommentVideo>>() {}.getType();
		return HomeWorkStudentServiceImpl.getInstance().queryHomeworkReviewListByStudentId(studentId, pageNumber, pageSize, type, listener);
	}
	
	/**
	 * A single id selects the resource, and the result is read as CommentVideoInfo.
	 */
	public <T> GsonRequest<T> queryAllResourceById(String id,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<CommentVideoInfo>>() {}.getType();
		return HomeWorkStudentServiceImpl.getInstance().queryAllResourceById(id, type, listener);
	}


	/**
	 * Reads ExerciseResulListEntity inside the header layer; queryExercisesDetailByType adds a
	 * questionsId filter and reads the same type.
	 */
	public <T> GsonRequest<T> queryExercisesDetail(String userTestId, String userId,
			DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<HttpHeadEntity<ExerciseResulListEntity>>>(){}.getType();
		return HomeWorkStudentServiceImpl.getInstance().queryExercisesDetail(userTestId, userId, type, listener);
	}

	
	/**
	 * Same decode target as queryExercisesDetail, with questionsId forwarded after the user id.
	 */
	public <T> GsonRequest<T> queryExercisesDetailByType(String userTestId,
			String userId, String questionsId, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<HttpHeadEntity<ExerciseResulListEntity>>>(){}.getType();
		return HomeWorkStudentServiceImpl.getInstance().queryExercisesDetailByType(userTestId, userId, questionsId, type, listener);
	}

	
	/**
	 * QuestionDetailEntity is decoded directly inside GsonResult.
	 */
	public <T> GsonRequest<T> queryQuestionList(String testId, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<QuestionDetailEntity>>(){}.getType();
		return HomeWorkServiceImpl.getInstance().queryQuestionList(testId, type, listener);
	}

	
	
	/**
	 * Wraps the same QuestionDetailEntity in BodyEntity, while queryQuestionList reads it without
	 * that layer. Picking the wrong one makes Gson map fields at the wrong level.
	 */
	public <T> GsonRequest<T> queryQuestionDetal(String testId, String questId, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<BodyEntity<QuestionDetailEntity>>>(){}.getType();
		return HomeWorkServiceImpl.getInstance().queryQuestionDetal(testId, questId, type, listener);
	}

	
	public <T> GsonRequest<T> getTestDetailStuList(String classId,
			String testId, String questId, String testType,
			DataListener<T> listener) {
		// Four string keys are forwarded in order; the student list is read as
		// MarketByQuestionStuListEntity.
		Type type = new TypeToken<GsonResult<MarketByQuestionStuListEntity>>() {}.getType();
		return HomeWorkServiceImpl.getInstance().getTestDetailStuList(classId, testId, questId, testType,type,listener);
	}
	
	/**
	 * Returns to the assignment service; the teacherId is the only request argument.
	 */
	public <T> GsonRequest<T> queryTextAuxiliary(String teacherId,
			DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<GetTextAuxiliaryEntity>>() {}.getType();
		return AssignWorkServiceImpl.getInstance().queryTextAuxiliary(teacherId, type,listener);
	}
	
	/**
	 * Same result type as getQuestPaginationByCondition, with a TextAuxiliaryQuestionlib passed
	 * before the usual entity and paging strings.
	 */
	public <T> GsonRequest<T> getAuxQuestPaginationByCondition(TextAuxiliaryQuestionlib mTextAuxiliaryQuestionlib,QuestionLibsSendEntity entity,String pageNumber, String pageSize,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<GetQuestPaginationEntity>>() {}.getType();
		return AssignWorkServiceImpl.getInstance().getAuxQuestPaginationByCondition(mTextAuxiliaryQuestionlib,entity,pageNumber,pageSize,type,listener);
	}

	
	/**
	 * paperId and testQuestionId are forwarded in that order; the site list is read as
	 * SiteURLListEntity.
	 */
	public <T> GsonRequest<T> querySiteURLForIwork(String paperId,
			String testQuestionId, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<SiteURLListEntity>>() {}.getType();
		return HomeWorkServiceImpl.getInstance().querySiteURLForIwork( paperId, testQuestionId,type,listener);
	}
	
	/**
	 * Calls the service method queryKnowledgeOfWorkList and reads HomeworkKnowledgeOfWork inside
	 * the header layer.
	 */
	public <T> GsonRequest<T> queryKnowledgeOfWork(String testId,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<HttpHeadEntity<HomeworkKnowledgeOfWork>>>() {}.getType();
		return HomeWorkServiceImpl.getInstance().queryKnowledgeOfWorkList(testId,type, listener);
	}
	
	/**
	 * All four arguments are strings, including praiseLevel, and are forwarded in order; the reply
	 * is only a CommitResult.
	 */
	public <T> GsonRequest<T> praiseToClass(String testId, String questId,
			String classId, String praiseLevel, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<CommitResult>>() {}.getType();
		return HomeWorkServiceImpl.getInstance().praiseToClass(testId, questId, classId, praiseLevel, type, listener);
	}
	
	/**
	 * Reads IsPraiseTopEntity for the given testId.
	 */
	public <T> GsonRequest<T> isPraiseTop(String testId,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<IsPraiseTopEntity>>() {}.getType();
		return HomeWorkServiceImpl.getInstance().isPraiseTop(testId,type, listener);
	}
	
	
	/**
	 * Goes to the service method sendSameExercise. knowledgeIds and needNum are strings here,
	 * while layDownJobTaskExtractSameExercise takes ints for similar inputs.
	 */
	public <T> GsonRequest<T> extractSameExercise(String subjectId,
			String knowledgeIds, String questionTypeId, String needNum,
			DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<HttpHeadEntity<SameExerciseEntity>>>() {}.getType();
		
		return HomeWorkServiceImpl.getInstance().sendSameExercise(subjectId,
																knowledgeIds,																		questionTypeId,																			needNum,
																type, 
																listener);
	}
	
	/**
	 * Only the testId is sent, and only a CommitResult comes back; parseScoreTop3 has the
	 * identical shape.
	 */
	public <T> GsonRequest<T> parseSubmitTop3(String testId,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<CommitResult>>() {}.getType();
		return HomeWorkServiceImpl.getInstance().parseSubmitTop3(testId,type, listener);
	}
	
	
	public <T> GsonRequest<T> parseScoreTop3(String testId,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<CommitResult>>() {}.getType();
		return HomeWorkServiceImpl.getInstance().parseScoreTop3(testId,type, listener);
	}
	
	/**
	 * Takes no request arguments at all; only the Type and listener reach the service.
	 */
	public <T> GsonRequest<T> sendSubmitMsg(DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<CommitResult>>() {}.getType();
		return HomeWorkServiceImpl.getInstance().sendSubmitMsg(type, listener);
	}
	
	/**
	 * The public name sendWrongMsg maps to the service method sendRedoWrongQuestMessage.
	 */
	public <T> GsonRequest<T> sendWrongMsg(String testId,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<CommitResult>>() {}.getType();
		return HomeWorkServiceImpl.getInstance().sendRedoWrongQuestMessage(testId, type, listener);
	}
	
	/**
	 * userTestIds and questionTypeNums are passed as lists, while knowledgeIds stays a single
	 * string; all go to the service in the order received.
	 */
	public <T> GsonRequest<T> sendSameExerciseMessage(String testId, List<String> userTestIds,
			String knowledgeIds, List<String> questionTypeNums,
			DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<CommitResult>>() {}.getType();
		return HomeWorkServiceImpl.getInstance().sendSameExerciseMessage(testId,userTestIds,knowledgeIds,questionTypeNums,type, listener);
	}
	
	/**
	 * The public name sendCollect maps to the service method sendCollection, with only the
	 * question id.
	 */
	public <T> GsonRequest<T> sendCollect(String questId,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<CommitResult>>() {}.getType();
		return HomeWorkServiceImpl.getInstance().sendCollection(questId, type, listener);
	}

	/**
	 * Saves a list of TestDetail for one testId through the student service.
	 */
	public <T> GsonRequest<T> saveExerciseTestDetail(String testId, List<TestDetail> listTestDetal, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<CommitResult>>() {}.getType();
		return HomeWorkStudentServiceImpl.getInstance().saveExerciseTestDetail(testId, listTestDetal, type, listener);
	}
	
	/**
	 * Reads RemSimilarTestToStudentEntity; userId comes before testId.
	 */
	public <T> GsonRequest<T> getUserListByTestObjId(String userId, String testId,
			DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<RemSimilarTestToStudentEntity>>() {}.getType();
		return HomeWorkStudentServiceImpl.getInstance().getUserListByTestObjId(userId, testId,type, listener);
	}
	
	/**
	 * Five strings go to the service in the order schoolId, nickName, userNumber, password,
	 * userName. Since all are strings, a swap is not caught by the compiler.
	 */
	public <T> GsonRequest<T> register(String schoolId, String nickName, String userNumber,
			String password, String userName, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<UserInfoEntity>>() {}.getType();
		return UserServiceImpl.getInstance().register(schoolId, nickName,userNumber,password,userName, type, listener);
	}
	
	/**
	 * Looks up a class by its number; joinClass then takes the class id and user id and reads
	 * UserInfoEntity like register.
	 */
	public <T> GsonRequest<T> searchClassByNum(String mDeptNum,
			 DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<ClassInfoEntity>>() {}.getType();
		return UserServiceImpl.getInstance().searchClassByNum(mDeptNum, type, listener);
	}

	public <T> GsonRequest<T> joinClass(String mClassId, String userId, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<UserInfoEntity>>() {}.getType();
		return UserServiceImpl.getInstance().joinClass(mClassId, userId, type, listener);
	}
	
	/**
	 * Overloaded with the next method; Java picks one at compile time from the parameter-bean
	 * class. Both read EduSutiationReportEntity.
	 */
	public <T> GsonRequest<T> getEduTestAnalyseList(EduTestAnalyseParamsBean paramBean, 
			 DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<EduSutiationReportEntity>>() {}.getType();
		return HomeWorkServiceImpl.getInstance().getEduTestAnalyseList(paramBean, type, listener);
	}
	
	/**
	 * Student variant of the overload, taking EduTestAnalyseParamsStudentBean; the response type
	 * is the same as the teacher variant.
	 */
	public <T> GsonRequest<T> getEduTestAnalyseList(EduTestAnalyseParamsStudentBean paramBean, 
			 DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<EduSutiationReportEntity>>() {}.getType();
		return HomeWorkServiceImpl.getInstance().getEduTestAnalyseList(paramBean, type, listener);
	}

	/**
	 * questlibIds is one string, and the result is read as QuestionDetailEntityH5.
	 */
	public <T> GsonRequest<T> getQestionLibListById(String questlibIds, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<QuestionDetailEntityH5>>() {}.getType();
		return HomeWorkServiceImpl.getInstance().getQestionLibListById(questlibIds, type, listener);
	}
	
	/**
	 * Three string keys are forwarded in order to the marking service; the result is
	 * GetCourseInfoEntity.
	 */
	public <T> GsonRequest<T> getCourseInfoByTeacherId(String schoolId,
			String phaseId, String textId, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<GetCourseInfoEntity>>() {}.getType();
		return HomeWorkServiceImpl.getInstance().getCourseInfoByTeacherId(schoolId, phaseId, textId, type, listener);
	}

	/**
	 * pageSize comes after userTestId; no page number is sent.
	 */
	public <T> GsonRequest<T> queryLayeringExercises(String userTestId,String pageSize,
			DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<LayeringExercises>>() {}.getType();
		return HomeWorkServiceImpl.getInstance().queryLayeringExercises(userTestId,pageSize,type, listener);
	}

	/**
	 * quests is a single string carrying the questions to order, forwarded after userId.
	 */
	public <T> GsonRequest<T> setAllQuestOrderByQuestIds(String userId,
			String quests, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<GetQuesitonOrderEntity>>() {}.getType();
		return HomeWorkServiceImpl.getInstance().setAllQuestOrderByQuestIds(userId, quests, type, listener);
	}
	
	/**
	 * Reads GetQestionLibOrderEntity for the given user test and question ids.
	 */
	public <T> GsonRequest<T> getQestionLibOrder(String userTestId, String questlibIds, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<GetQestionLibOrderEntity>>() {}.getType();
		return HomeWorkServiceImpl.getInstance().getQestionLibOrder(userTestId,questlibIds, type, listener);
	}
	
	/**
	 * Sends a list of EduLayeringExerci as given; the result is ReleaseLayeringExercises.
	 */
	public <T> GsonRequest<T> releaseLayeringExercises(List<EduLayeringExerci> mEduLayeringExercis, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<ReleaseLayeringExercises>>() {}.getType();
		return HomeWorkServiceImpl.getInstance().releaseLayeringExercises(mEduLayeringExercis, type, listener);
	}
	
	/**
	 * Takes ints rather than the strings most methods here use; they are forwarded unchanged.
	 */
	public <T> GsonRequest<T> querylayeringExercisesReport(int knowledgeId,
			int homeworkType, int studUserId, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<LayeringExercisesReport>>() {}.getType();
		return HomeWorkServiceImpl.getInstance().querylayeringExercisesReport(knowledgeId, homeworkType, studUserId, type, listener);
	}
	
	public <T> GsonRequest<T> messageExercisesReportEntity(String testType,
			String userTestId, DataListener<T> listener) {
		// testType comes before userTestId; the result is MessageExercisesReportEntity.
		Type type = new TypeToken<GsonResult<MessageExercisesReportEntity>>() {}.getType();
		return HomeWorkServiceImpl.getInstance().messageExercisesReportEntity(testType, userTestId, type, listener);
	}
	
	/**
	 * Mixes ints and one string (questionTypeTestId) in a fixed order; the five values reach the
	 * service exactly as passed.
	 */
	public <T> GsonRequest<T> layDownJobTaskExtractSameExercise(int subject,
			int knowledgeIds, String questionTypeTestId, int difficultLevel,
			int needNum, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<LayDownJobTaskSameExerciseEntity>>() {}.getType();
		return HomeWorkServiceImpl.getInstance().layDownJobTaskExtractSameExercise(subject, knowledgeIds, questionTypeTestId, difficultLevel, needNum, type, listener);
	}
	
	/**
	 * Lists the teacher's current courses through the assignment service, keyed by userId and
	 * schoolId.
	 */
	public <T> GsonRequest<T> getTeacherCurCourseList(String userId,
			String schoolId, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<CourseClassListEntity>>() {}.getType();
		return AssignWorkServiceImpl.getInstance().getTeacherCurCourseList(userId, schoolId, type, listener);
	}

	/**
	 * queryWeekTestList and queryStuWeekTestList read two different classes with the same simple
	 * name WeekTestListEntity. The student one is written with its full package because the simple
	 * name already refers to the teacher version.
	 */
	public <T> GsonRequest<T> queryWeekTestList(String ymd, String termyearId,
			String phaseId, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<WeekTestListEntity>>() {}.getType();
		return WeekTestServiceImpl.getInstance().queryWeekTestList(ymd, termyearId, phaseId, type, listener);
	}

	public <T> GsonRequest<T> queryStuWeekTestList(String ymd, String subjectCode,
			String userId, DataListener<T> listener) {
		// The fully qualified name selects the student-package WeekTestListEntity.
		Type type = new TypeToken<GsonResult<com.talletia.homework.api.entity.student.WeekTestListEntity>>() {}.getType();
		return WeekTestServiceImpl.getInstance().queryStuWeekTestList(ymd, subjectCode, userId, type, listener);
	}


	public <T> GsonRequest<T> queryStuSubjectList(String termyearId, String userId,
			DataListener<T> listener) {
		// The subject list is read inside DataEntity instead of HttpHeadEntity.
		Type type = new TypeToken<GsonResult<DataEntity<StuSubjectListEntity>>>() {}.getType();
		return WeekTestServiceImpl.getInstance().queryStuSubjectList(termyearId, userId, type, listener);
	}

	/**
	 * The teacher count takes no arguments; queryStuWeekTestCount takes an id and reads the same
	 * WeekTestCountEntity.
	 */
	public <T> GsonRequest<T> queryTeacherWeekTestCount(DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<WeekTestCountEntity>>() {}.getType();
		return WeekTestServiceImpl.getInstance().queryTeacherWeekTestCount(type, listener);
	}


	public <T> GsonRequest<T> queryStuWeekTestCount(String sId, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<WeekTestCountEntity>>() {}.getType();
		return WeekTestServiceImpl.getInstance().queryStuWeekTestCount(sId, type, listener);
	}
	
	
	/**
	 * Takes no arguments; the result is read as CheckResearcherEntity.
	 */
	public <T> GsonRequest<T> isResearcher(DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<CheckResearcherEntity>>() {}.getType();
		return UserServiceImpl.getInstance().isResearcher(type, listener);
	}

	/**
	 * From here the class test service is used; textId and classId select the catalog.
	 */
	public <T> GsonRequest<T> queryCatalogInClass(String textId, String classId,
			DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<ClassTestCatalogListInfoEntity>>() {
		}.getType();
		return ClassTestServiceImpl.getInstance().queryCatalogInClass(textId,classId,
				type, listener);
	}
	
	/**
	 * Forwards userId and schoolId in that order and reads GetClassListEntity.
	 */
	public <T> GsonRequest<T> getClassList(String userId,
			String schoolId, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<GetClassListEntity>>() {}.getType();
		return ClassTestServiceImpl.getInstance().getClassList(userId, schoolId, type, listener);
	}
	

	public <T> GsonRequest<T> stopClassTest(String taskId,DataListener<T> listener) {
		// DataEntity has no type argument here, so its generic part has no concrete class to
		// decode into.
		Type type = new TypeToken<GsonResult<DataEntity>>() {}.getType();
		return ClassTestServiceImpl.getInstance().stopClassTest(taskId, type, listener);
	}
	
	/**
	 * Five string keys are forwarded in order; the result is ClassTestQuestionEntity inside
	 * DataEntity.
	 */
	public <T> GsonRequest<T> getExerciseById(String userId, String teacherId,
			String phaseId, String stageId, String testType, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<DataEntity<ClassTestQuestionEntity>>>() {}.getType();
		return ClassTestServiceImpl.getInstance().getExerciseById(userId, teacherId, phaseId, stageId,testType, type, listener);
	}
	
	public <T> GsonRequest<T> queryAssignedQuestionList(String userId,
			DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<ClassTestAssignedQuestionEntity>>() {}.getType();
		return ClassTestServiceImpl.getInstance().queryAssignedQuestionList(userId, type, listener);
	}

	
	/**
	 * Reads the class test currently running for the given teacher as ClassTestCurrentInfoEntity.
	 */
	public <T> GsonRequest<T> queryCurrentInClassTest(String teacherId, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<ClassTestCurrentInfoEntity>>() {}.getType();
		return ClassTestServiceImpl.getInstance().queryCurrentInClassTest(teacherId, type, listener);
	}
	
	/**
	 * testStatus comes before taskId.
	 */
	public <T> GsonRequest<T> queryStuTestStatus(String testStatus,
			String taskId, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<ClassTestStuStatusEntity>>() {}.getType();
		return ClassTestServiceImpl.getInstance().queryStuTestStatus(testStatus, taskId,type,listener);
	}
	
	/**
	 * Same three inputs as addHomework, but sent to the class test service and read as
	 * ClassTestAddHomeworkEntity.
	 */
	public <T> GsonRequest<T> addInClassHomework(AddHomeworkSendEntity entity1, List<WeightScoreEntity> list1,List<AddHomeworkClassSendEntity> list2,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<ClassTestAddHomeworkEntity>>() {}.getType();
		return ClassTestServiceImpl.getInstance().addInClassHomework(entity1,list1,list2,type,listener);
	}
	public <T> GsonRequest<T> queryClassTestAnalysis(String taskId, DataListener<T> listener) {
		// Reads the same HomeworkMarkedStatistics used by queryHomeworkStudentsByScoreAnother, but
		// wrapped in DataEntity instead of HttpHeadEntity.
		Type type = new TypeToken<GsonResult<DataEntity<HomeworkMarkedStatistics>>>(){}.getType();
		return ClassTestServiceImpl.getInstance().queryClassTestAnalysis(taskId,type,listener);
	}

	/**
	 * userId is an int here, unlike the string user ids elsewhere.
	 */
	public <T> GsonRequest<T> getPreviewNUm(int userId, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<PreviewCountEntity>>(){}.getType();
		return ClassTestServiceImpl.getInstance().getPreviewNUm(userId,type,listener);
	}

	/**
	 * All three filters are ints, forwarded in the order testType, userId, status.
	 */
	public <T> GsonRequest<T> getStudentPreList(int testType, int userId, int status, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<PrepareClassEntity>>(){}.getType();
		return ClassTestServiceImpl.getInstance().getStudentPreList(testType,userId,status,type,listener);
	}

	public <T> GsonRequest<T> queryProInfo(String userId, String testId, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<ProInfoBean>>(){}.getType();
		return ClassTestServiceImpl.getInstance().queryProInfo(userId,testId,type,listener);
	}

	/**
	 * The full package name refers to the same ClassTestCatalogListInfoEntity that
	 * queryCatalogInClass uses through its import.
	 */
	public <T> GsonRequest<T> queryCatalogPreClass(String userId, String phaseCode, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<com.talletia.homework.api.entity.ClassTestCatalogListInfoEntity>>() {}.getType();
		return ClassTestServiceImpl.getInstance().queryCatalogPreClass( userId,phaseCode,type, listener);

	}

	/**
	 * Reads PracticeReportEntity for the given user and test type.
	 */
	public <T> GsonRequest<T> getStudentViewReport(String userId, String testType, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<PracticeReportEntity>>(){}.getType();
		return ClassTestServiceImpl.getInstance().getStudentViewReport(userId,testType,type,listener);
	}

	/**
	 * The class test message for one task is read as ClasstestMsg.
	 */
	public <T> GsonRequest<T> getClassTestInfo(String taskId, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<ClasstestMsg>>(){}.getType();
		return ClassTestServiceImpl.getInstance().getClassTestInfo(taskId,type,listener);
	}

	/**
	 * One of two overloads. This one takes the class list, weight scores, guide resources and
	 * homework entity, forwarded in the order list, list2, list1, addHomeworkEntity.
	 */
	public <T> GsonRequest<T> addPreClassHomework(List<PreTestClassBean> list,
			List<WeightScoreEntity> list2, List<GuideResourceBean> list1,
			AddHomeworkSendEntity addHomeworkEntity,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<PreClassAddHomeWorkBean>>() {}.getType();
		return ClassTestServiceImpl.getInstance().addPreClassHomework(list,list2,list1,addHomeworkEntity,type, listener);
	}

	/**
	 * Paging values are ints, pageNumber before pageSize.
	 */
	public <T> GsonRequest<T> getTeacherPreClassList(int pageNumber,
			int pageSize, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<TeacherPreClassInfoListBean>>(){}.getType();
		return ClassTestServiceImpl.getInstance().getTeacherPreClassList(pageNumber,pageSize,type,listener);
	}

	public <T> GsonRequest<T> queryPreRerource(String testId, String knowledgeId, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<PreResourceStatictisBean>>(){}.getType();
		return ClassTestServiceImpl.getInstance().queryPreRerource(testId,knowledgeId,type,listener);
	}

	/**
	 * Second overload: all inputs travel in one PreAddHomeWorkParams object; the result type
	 * matches the list-based overload.
	 */
	public <T> GsonRequest<T> addPreClassHomework(PreAddHomeWorkParams params, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<PreClassAddHomeWorkBean>>() {}.getType();
		return ClassTestServiceImpl.getInstance().addPreClassHomework(params,type, listener);
	}
	
	/**
	 * Reads ClassTestQuestionStudentEntity for one task.
	 */
	public <T> GsonRequest<T> getClassTestQuestionList(String taskId, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<ClassTestQuestionStudentEntity>>(){}.getType();
		return ClassTestServiceImpl.getInstance().getClassTestQuestionList(taskId,type,listener);
	}

	/**
	 * Needs an ArrayList of TestDetail and goes to the class test service. submitPracetceAnswer
	 * instead sends SubmitWorkParams through the student service.
	 */
	public <T> GsonRequest<T> submitPracticeAnswer(String testId, ArrayList<TestDetail> commitPracitceContent, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<SubmitPracitceEntity>>(){}.getType();
		return ClassTestServiceImpl.getInstance().submitPracticeAnswer(testId, commitPracitceContent, type, listener);
	}
	
	/**
	 * Reuses the student service's submitOrSaveHomeWorkAnswer, the same method as
	 * submitOrSaveHomeWorkAnswer above, but reads SubmitPraciticeEntity instead of CommitResult.
	 */
	public <T> GsonRequest<T> submitPracetceAnswer(final String testId,
			final String testType,
			final SubmitWorkParams params, 
			DataListener<T> listener) {

		Type type = new TypeToken<GsonResult<SubmitPraciticeEntity>>() {}.getType();
		return HomeWorkStudentServiceImpl.getInstance().submitOrSaveHomeWorkAnswer(testId,
				testType,
				params, 
				type,listener);
	}
	
	public <T> GsonRequest<T> sendNotifyToTeacher(String taskId, DataListener<T> listener) {
		// The payload is Object, so any body arrives as Gson's generic maps and lists. The service
		// method is spelled sendNotifyToTeachaner.
		Type type = new TypeToken<GsonResult<Object>>(){}.getType();
		return ClassTestServiceImpl.getInstance().sendNotifyToTeachaner(taskId,type,listener);
	}

	public <T> GsonRequest<T> sendNotifyToStudents(String taskId, DataListener<T> listener) {
		// Like sendNotifyToTeacher, the body is decoded with an Object payload.
		Type type = new TypeToken<GsonResult<Object>>(){}.getType();
		return ClassTestServiceImpl.getInstance().sendNotifyToStudents(taskId,type,listener);
	}

	public <T> GsonRequest<T> sendNotifyToStudentsPreClass(String testId, DataListener<T> listener) {
		// Calls the service method sendNotifyToStudentsMore with a testId rather than a taskId,
		// and reads CommitResult.
		Type type = new TypeToken<GsonResult<CommitResult>>(){}.getType();
		return ClassTestServiceImpl.getInstance().sendNotifyToStudentsMore(testId,type,listener);
	}
	/**
	 * oldPwd then newPwd, both strings; the reply is read as EmptyEntity, so only the envelope
	 * carries information.
	 */
	public <T> GsonRequest<T> updatePwd(String oldPwd,String newPwd,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<EmptyEntity>>(){}.getType();
		return UserServiceImpl.getInstance().updatePwd( oldPwd,newPwd,type,listener);
	}
	/**
	 * Six strings go in a fixed order; a positional slip between them compiles without error.
	 */
	public <T> GsonRequest<T> userIdentity(String schoolId, String identity, String userType,
			String resourceType,String userNumber, String userName, DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<UserIdentityEntity>>(){}.getType();
		return UserServiceImpl.getInstance().userIdentity( schoolId, identity,  userType, resourceType, userNumber,userName,type,listener);
	}
	/**
	 * Reads EmptyEntity like updatePwd; userId comes before pwd.
	 */
	public <T> GsonRequest<T> eduForgetPass(String userId, String pwd,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<EmptyEntity>>(){}.getType();
		return UserServiceImpl.getInstance().eduForgetPass( userId,pwd,type,listener);
	}
	/**
	 * A school name is the only request argument.
	 */
	public <T> GsonRequest<T> querySchoolInfo(String schoolName,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<QuerySchoolInfoEntity>>(){}.getType();
		return UserServiceImpl.getInstance().querySchoolInfo( schoolName,type,listener);
	}
	
	/**
	 * Paging values are ints with pageSize before pageNumber, after the QuestionLibTypeBean
	 * filter.
	 */
	public <T> GsonRequest<T> queryQuestionByType(QuestionLibTypeBean bean,int pageSize,int pageNumber,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<QuestionTopicListBean>>(){}.getType();
		return AssignWorkServiceImpl.getInstance().queryQuestionByType( bean,pageSize,pageNumber,type,listener);
	}
	
	/**
	 * Takes the same QuestionLibIdBean as delQuestionList; this call reads PicTopicPreviewEntity.
	 */
	public <T> GsonRequest<T> questionListDetail(QuestionLibIdBean entity,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<PicTopicPreviewEntity>>(){}.getType();
		return AssignWorkServiceImpl.getInstance().questionListDetail( entity,type,listener);
	}
	
	/**
	 * Sends a ConserveTopicListEntity and reads ConserveTopicListReturnBean.
	 */
	public <T> GsonRequest<T> addOrUpdateQuestionsExtend(ConserveTopicListEntity bean,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<ConserveTopicListReturnBean>>(){}.getType();
		return AssignWorkServiceImpl.getInstance().addOrUpdateQuestionsExtend( bean,type,listener);
	}
	
	/**
	 * Lists classes for one teacher id as TeacherForClassIdBean.
	 */
	public <T> GsonRequest<T> getTeacherClassList(String teacherId,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<TeacherForClassIdBean>>(){}.getType();
		return AssignWorkServiceImpl.getInstance().getTeacherClassList( teacherId,type,listener);
	}
	
	/**
	 * The schoolId goes to the service method getTextListByTeamYearId, and the result is read as
	 * GetMyTextlistEntity, the same target as getMyTextList.
	 */
	public <T> GsonRequest<T> getTextListByTermYearId(String schoolId,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<GetMyTextlistEntity>>(){}.getType();
		return AssignWorkServiceImpl.getInstance().getTextListByTeamYearId( schoolId,type,listener);
	}
	
	/**
	 * Reads CommonEntity, the only method here that uses that result type.
	 */
	public <T> GsonRequest<T> delQuestionList(QuestionLibIdBean entity,DataListener<T> listener) {
		Type type = new TypeToken<GsonResult<CommonEntity>>(){}.getType();
		return AssignWorkServiceImpl.getInstance().delQuestionList( entity,type,listener);
	}

}
