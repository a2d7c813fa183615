/*
 * Holds the outcome of a submission: a success flag, a message, a message key and a status code
 * kept as a String. The flag starts false and each String starts null until its setter runs. No
 * value is checked, so the flag and status code are stored independently and nothing keeps them
 * consistent.
 */
package com.talletia.live.entity;

public class CommitResultLv {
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
    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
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
