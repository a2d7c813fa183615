/*
 * Holds one result as plain mutable data: three status strings, four int ids and a deadline
 * string, each read or written through its own accessor with no checks.
 */
package com.talletia.homework.api.entity;

/**
 * 类名: ClassTestCurrentInfoEntity
 * 功能：  已布置检测信息
 */
public class ClassTestCurrentInfoEntity {

    private String resultMessageKey;
    /**
     * The ids are primitive ints, so an unset homeworkId, testId, classId or teacherId reads as 0
     * rather than null.
     */
    private int homeworkId;
    private int testId;
    private int classId;
    /**
     * deadLineTime is kept as text; nothing here parses it or checks its format.
     */
    private String deadLineTime;
    /**
     * isSuccess is a String, so a success test is a string comparison done by the caller.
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

    public int getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(int homeworkId) {
        this.homeworkId = homeworkId;
    }

    public int getTestId() {
        return testId;
    }

    public void setTestId(int testId) {
        this.testId = testId;
    }

    public String getDeadLineTime() {
        return deadLineTime;
    }

    public void setDeadLineTime(String deadLineTime) {
        this.deadLineTime = deadLineTime;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }
}
