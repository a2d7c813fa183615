package com.talletia.offlineWork.api.base;

import com.android.volley.toolbox.GsonRequest;
import com.talletia.api.listener.DataListener;

import java.lang.reflect.Type;

public interface OfflineWorkService {

	/**
	 *
	 * 获取课本下载列表<br/>
	 * <p/>
	 * <b>object</b>TextbookDownloadListEntity
	 *
	 * @param listener
	 * 		callback
	 *
	 * @return GsonRequest
	 */
	<T> GsonRequest<T> getTextbookDownloadList(Type type,DataListener<T> listener);

	/**
	 * 提交离线作业
	 *
	 * @param subjectId
	 * 		学科
	 * @param useTime
	 * 		耗时
	 * @param knowledgeId
	 * 		知识点ID
	 * @param textId
	 * 		书本
	 * @param catalogId
	 * 		课后题录ID
	 */
	<T> GsonRequest<T> submitExerciseAnswer(String subjectId, String useTime, String knowledgeId
			, String textId, String catalogId, String taskType, String testDetailList, String fromType, Type type, DataListener<T> listener);
}
