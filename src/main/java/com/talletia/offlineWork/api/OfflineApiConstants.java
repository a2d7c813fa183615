/*
 * Names the two remote business methods used by offline work: fetching the textbook download list
 * and saving an exercise submission.
 */
package com.talletia.offlineWork.api;

public class OfflineApiConstants {
    /**
     * 获取课本下载列表
     */
    public final static String API_GET_TEXTBOOK_DOWNLOAD_LIST               = "com.talletia.space.homework.business.BusinessCenter4Homework.all__getTextbooks";
    /**
     * 提交作业或试卷
     */
    public static final String SUBMIT_EXERCISES_ANSWER                      = "com.talletia.space.homework.business.BusinessCenter4Homework.task__saveExercise";

}
