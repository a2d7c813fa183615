/*
 * Declares the request builders for exercises. They cover submitting an answer, listing
 * synchronized exercises by knowledge point or by catalog, checking results and fetching a report.
 * Each returns a GsonRequest<T>, and the Type argument and the DataListener<T> share that T, so
 * the caller picks the parsed result type and the callback together.
 */
package com.talletia.syncpractice.api.core;

import com.android.volley.toolbox.GsonRequest;
import com.talletia.api.listener.DataListener;

import java.lang.reflect.Type;

public interface ExerciseService {
    /**
     * Every argument here is a String, duration and userTestId included, while ExerciseEntity
     * holds userTestId and partId as long, so those values need turning into text for this call.
     */
    public <T> GsonRequest<T> submitExerciseAnswer(String studentAnswer, String writingData, String duration, String detailId, String questId, String status, String userTestId, String partId, Type type, DataListener<T> listener);

    public <T> GsonRequest<T> querySyncExercisesByKnowledge(String stageId, String subjectId, int currentPage, String knowledgeId, Type type, DataListener<T> listener);


    public <T> GsonRequest<T> queryExercisesResult(String studentAnswer, Type type, DataListener<T> listener);

    /**
     * 查询测试报告
     */
    public <T> GsonRequest<T> queryExerciseReport(String answerId, Type type, DataListener<T> listener);

    <T> GsonRequest<T> querySyncExercises(String stageId, String subjectId, String caoTongId2, int currentPage, String id, Type type, DataListener<T> listener);
}
