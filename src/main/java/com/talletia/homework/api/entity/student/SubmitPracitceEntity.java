/*
 * Holds the outcome of a submission call, with success flag, message and message key as text plus
 * an int teacherId. Each value is exposed through a plain getter and setter.
 */
package com.talletia.homework.api.entity.student;

public class SubmitPracitceEntity {

    private String resultMessageKey;
    /**
     * isSuccess is a String, so checks must compare text with equals. teacherId reads 0 until set.
     */
    private String isSuccess;
    private String resultMessage;
    private int teacherId;

    public String getResultMessageKey() {
        return resultMessageKey;
    }

    public void setResultMessageKey(String resultMessageKey) {
        this.resultMessageKey = resultMessageKey;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }
}
