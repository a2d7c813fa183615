package com.talletia.iteacherwork.api.entity;

/**
 * The errorReport of paper__reportQuestError; errorImgIds holds the uploaded file ids, comma-separated.
 */
public class ReportErrorSendEntity {
    private String questNum;
    private String errorDesc;
    private String errorImgIds;
    private String errorType;

    public String getQuestNum() {
        return questNum;
    }

    public void setQuestNum(String questNum) {
        this.questNum = questNum;
    }

    public String getErrorDesc() {
        return errorDesc;
    }

    public void setErrorDesc(String errorDesc) {
        this.errorDesc = errorDesc;
    }

    public String getErrorImgIds() {
        return errorImgIds;
    }

    public void setErrorImgIds(String errorImgIds) {
        this.errorImgIds = errorImgIds;
    }

    public String getErrorType() {
        return errorType;
    }

    public void setErrorType(String errorType) {
        this.errorType = errorType;
    }
}
