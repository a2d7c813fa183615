/*
 * Holds the same ten fields as TestClassEntity behind plain accessors, and TeacherPreviewData
 * keeps a list of these as its testInfo. Getters return fields as stored and setters replace them
 * without checks, so no value is derived from another.
 */
package com.talletia.homework.api.entity;

public class TestInfoEntity {

    /**
     * classTotal and submitNumber are independent ints; a submission share such as 18 of 30 giving
     * 0.6 is left to the caller, who must guard a classTotal of 0.
     */
    private int classTotal;
    private int testClassId;
    private int classId;
    private int homeworkId;
    private int testId;
    private int noticeStatus;
    private int submitNumber;
    private String startTime;
    private String endTime;
    /**
     * Paired with submitNumber as in TestClassEntity; each defaults to 0 and changes only through
     * its own setter.
     */
    private int submitCount;

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTestClassId(int testClassId) {
        this.testClassId = testClassId;
    }

    public void setHomeworkId(int homeworkId) {
        this.homeworkId = homeworkId;
    }

    public void setTestId(int testId) {
        this.testId = testId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setNoticeStatus(int noticeStatus) {
        this.noticeStatus = noticeStatus;
    }

    public void setSubmitNumber(int submitNumber) {
        this.submitNumber = submitNumber;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setClassTotal(int classTotal) {
        this.classTotal = classTotal;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getTestClassId() {
        return testClassId;
    }

    public int getHomeworkId() {
        return homeworkId;
    }

    public int getTestId() {
        return testId;
    }

    public int getClassId() {
        return classId;
    }

    public int getNoticeStatus() {
        return noticeStatus;
    }

    public int getSubmitNumber() {
        return submitNumber;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getClassTotal() {
        return classTotal;
    }

    public int getSubmitCount() {
        return submitCount;
    }

    public void setSubmitCount(int submitCount) {
        this.submitCount = submitCount;
    }
}
