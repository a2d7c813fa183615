/*
 * Carries the same four fields and accessors as SubmitPracitceEntity, with no checks or
 * conversions. The two are separate types, so one cannot be assigned to the other and values must
 * be copied field by field.
 */
package com.talletia.homework.api.entity.student;

public class SubmitPraciticeEntity {
    private String resultMessageKey;
    private String isSuccess;
    private String resultMessage;
    /**
     * Defaults to 0 until setTeacherId runs, so an unset id reads the same as an explicit 0.
     */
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
