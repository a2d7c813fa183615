/*
 * Wraps a list of StudentAnswerEntity records with a PageEntity and status text, and its accessors
 * only store and return fields. The boolean flag uses isSuccess and setSuccess, so JavaBeans
 * introspection sees a property named success.
 */
package com.talletia.homework.api.entity;

import java.util.List;

public class UnMarkedStudentListEntity {

    private PageEntity page;
    private String resultMessageKey;
    private boolean isSuccess;
    private String resultMessage;
    /**
     * Stored by reference as given and null until setData runs, so callers must check it before
     * iterating.
     */
    private List<StudentAnswerEntity> data;

    public void setResultMessageKey(String resultMessageKey) {
        this.resultMessageKey = resultMessageKey;
    }

    public void setPage(PageEntity page) {
        this.page = page;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setData(List<StudentAnswerEntity> data) {
        this.data = data;
    }

    public String getResultMessageKey() {
        return resultMessageKey;
    }

    public PageEntity getPage() {
        return page;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public List<StudentAnswerEntity> getData() {
        return data;
    }
}
