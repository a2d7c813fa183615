/*
 * A lazily created singleton that pairs each offline-work request with the generic Gson type of
 * its expected response. It hands both to OfflineWorkIml, which returns the GsonRequest, and the
 * caller's listener receives the result. OfflineSyncService reaches it through build() to submit
 * offline answers.
 */
package com.talletia.offlineWork.api;

import com.android.volley.toolbox.GsonRequest;
import com.google.gson.reflect.TypeToken;
import com.talletia.api.http.entity.GsonResult;
import com.talletia.api.listener.DataListener;
import com.talletia.wqbook.api.entity.SubmitExerciseEntity;
import com.talletia.offlineWork.api.entity.TextbookDownloadListEntity;
import com.talletia.offlineWork.api.iml.OfflineWorkIml;

import java.lang.reflect.Type;

/**
 * app离线作业模块Api
 *
 */

public class OfflineWorkApi {

    private static OfflineWorkApi instance;

    public static OfflineWorkApi build() {
        if (instance == null) {
            synchronized (OfflineWorkApi.class) {
                if (instance == null) {
                    instance = new OfflineWorkApi();
                }
            }
        }
        return instance;
    }

    /**
     * 获取课本下载列表
     */
    public <T> GsonRequest<T> getTextbookDownloadList(DataListener<T> listener) {
        // The anonymous TypeToken subclass keeps the full type
        // GsonResult<TextbookDownloadListEntity>, which a plain class literal would lose to
        // erasure.
        Type type = new TypeToken<GsonResult<TextbookDownloadListEntity>>() {
        }.getType();
        return OfflineWorkIml.getInstance().getTextbookDownloadList(type, listener);
    }

    /**
     * 提交作业答案
     */
    public <T> GsonRequest<T> submitExerciseAnswer(String subjectId, String useTime, String knowledgeId
            , String textId, String catalogId, String testType, String testDetailList, String fromType, DataListener<T> listener) {
        // The same technique captures GsonResult<SubmitExerciseEntity> for the submit response.
        Type type = new TypeToken<GsonResult<SubmitExerciseEntity>>() {
        }.getType();
        return OfflineWorkIml.getInstance().submitExerciseAnswer(subjectId, useTime, knowledgeId
                , textId, catalogId, testType, testDetailList, fromType, type, listener);
    }
}
