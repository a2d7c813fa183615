/*
 * Holds course information: a status code, result message fields, and catalog, course, term-year
 * and textbook ids. Each field is a plain value with a getter and setter and no derived logic.
 */
package com.talletia.iteacherwork.api.entity;

public class GetCourseInfoEntity {


    /**
     * catalogId : 0
     * courseId : 31369
     * isSuccess : true
     * catalogId_id : 0
     * resultMessage : true
     * termyearId : 38
     * textbookId : 0
     * resultMessageKey : success
     */
    private String statusCode;
    /**
     * catalogId and catalogId_id are both Strings kept side by side, while courseId, termyearId
     * and textbookId are ints. The catalog values may be null when unset, but the int ids read 0.
     */
    private String catalogId;
    private int courseId;
    /**
     * isSuccess and resultMessage are Strings, so the sample value true is compared as text.
     */
    private String isSuccess;
    private String catalogId_id;
    private String resultMessage;
    private int termyearId;
    private int textbookId;
    private String resultMessageKey;


    /**
     * statusCode is not in the sample above; it is a String that stays null unless set.
     */
    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getResultMessageKey() {
        return resultMessageKey;
    }

    public void setResultMessageKey(String resultMessageKey) {
        this.resultMessageKey = resultMessageKey;
    }

    public int getTextbookId() {
        return textbookId;
    }

    public void setTextbookId(int textbookId) {
        this.textbookId = textbookId;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getCatalogId_id() {
        return catalogId_id;
    }

    public void setCatalogId_id(String catalogId_id) {
        this.catalogId_id = catalogId_id;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public int getTermyearId() {
        return termyearId;
    }

    public void setTermyearId(int termyearId) {
        this.termyearId = termyearId;
    }
}
