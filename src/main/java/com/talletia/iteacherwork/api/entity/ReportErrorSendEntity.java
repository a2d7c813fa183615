/*
 * Write-only body for an error report: each field is text set through its setter, and any field
 * left unset stays null.
 */
package com.talletia.iteacherwork.api.entity;

/**
 * The errorReport of paper__reportQuestError; errorImgIds holds the uploaded file ids, comma-separated.
 */
public class ReportErrorSendEntity {
    private String questNum;
    private String errorDesc;
    /**
     * Several ids are joined into this one string, e.g. ids 12 and 34 become "12,34".
     */
    private String errorImgIds;
    private String errorType;

    public void setQuestNum(String questNum) {
        this.questNum = questNum;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public void setErrorImgIds(String errorImgIds) {
        this.errorImgIds = errorImgIds;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }
}
