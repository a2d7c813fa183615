/*
 * Carries the outcome of a commit request: a boolean success flag plus status text, message and
 * message key, each set and read through plain accessors.
 */
package com.talletia.homework.api.entity;

public class CommitResult {

    private boolean isSuccess;
    private String resultMessage;
    private String resultMessageKey;
    private String statusCode;

    public void setResultMessageKey(String resultMessageKey) {
        this.resultMessageKey = resultMessageKey;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String getResultMessageKey() {
        return resultMessageKey;
    }

    /**
     * Boolean getter named isSuccess, so bean tools see the property as success; it reads false
     * until setSuccess is called.
     */
    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}
