/*
 * Declares the student-side request operations that KMapApi forwards to through
 * StudentApiImpl.getInstance(). Each method receives the caller's query values plus a Gson Type,
 * builds no result itself, and returns a GsonRequest<T> whose parsed response goes to the given
 * listener. The Type decides what the response is parsed into, so callers rather than
 * implementations choose the result shape.
 */
package com.talletia.knowledgemap.api;

import com.android.volley.toolbox.GsonRequest;
import com.talletia.api.listener.DataListener;
import com.talletia.knowledgemap.api.entity.EduTestAnalyseParamsBean;
import com.talletia.knowledgemap.api.entity.EduTestAnalyseParamsStudentBean;

import java.lang.reflect.Type;

/**
 * Every method in an interface is implicitly public and abstract, so the explicit modifiers on
 * some declarations change nothing compared with those that omit them.
 */
public interface StudentApi {
	public abstract <T> GsonRequest<T> eliminateWrongQuestion(String subjectId,
			String knowledgeIds, String next, Type type, DataListener<T> listener);

	public abstract <T> GsonRequest<T> stugetSelfClassGradeAllRates(
			String subjectId, String stageId, String knowledges, Type type,
			DataListener<T> listener);

	public abstract <T> GsonRequest<T> stuQuerySubjectListByStage(String userId,
			String gradeId, Type type, DataListener<T> listener);

	public abstract <T> GsonRequest<T> stuQueryMyKnowledgeDetailList(
			String userId, String subjectId, String stageId, String classId,
			String control, int pageIndex, int pageSize, Type type,
			DataListener<T> listener);

	/**
	 * The third and fourth parameters are named singleMonth and ordinateUnit, while KMapApi passes
	 * values it calls stage and time into these slots.
	 */
	public abstract <T> GsonRequest<T> stugetClassAllRates(String subjectId,
			String pointId, String singleMonth, String ordinateUnit, Type type,
			DataListener<T> listener);

	public abstract <T> GsonRequest<T> stugetSynResourceList(String subjectId,
			String stageId, String point, int pageIndex, int pageSize, Type type,
			DataListener<T> listener);

	public abstract <T> GsonRequest<T> stuReadResourceSubmit(String proId,
			Type type, DataListener<T> listener);
	
	public abstract <T> GsonRequest<T> querySyncExercisesByKnowledge( String subjectId, String knowledgeId, int num, String stageId,
			Type type, DataListener<T> listener);

	public abstract <T> GsonRequest<T> getSynResourceList( String knowledgeIdListString,
			Type type, DataListener<T> listener);
	
	/**
	 * Two overloads differ only in the parameter bean type, so each implementation must supply
	 * both, and calls resolve by the argument's static type.
	 */
	public <T>  GsonRequest<T> getEduTestAnalyseList(EduTestAnalyseParamsBean params, Type type, DataListener<T> listener);
	public <T>  GsonRequest<T> getEduTestAnalyseList(EduTestAnalyseParamsStudentBean params, Type type, DataListener<T> listener);
	public <T> GsonRequest<T> msgUpdateStatus(String msgIds,Type type,DataListener<T> listener);
	/**
	 * The String parameter named type and the reflective Type named type1 are distinct; type1 is
	 * the one describing the response shape.
	 */
	public <T> GsonRequest<T> msgQueryReportMessage(String userId,String isRead,String classes,String type,Type type1,DataListener<T> listener);	

}
