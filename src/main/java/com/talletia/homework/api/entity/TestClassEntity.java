/*
 * Stores one test-to-class record of ten fields through plain getters and setters, with no checks
 * or derived values. TestInfoEntity declares the same ten fields and accessors but shares no type
 * with this class, so a value of one must be copied field by field to become the other.
 */
package com.talletia.homework.api.entity;

public class TestClassEntity {

    private int classTotal;
    private int testClassId;
    private int classId;
    private int homeworkId;
    private int testId;
    private int noticeStatus;
    private int submitNumber;
    /**
     * Kept apart from submitNumber; nothing here sets one from the other, so each holds only what
     * its own setter last stored, or 0 if never set.
     */
    private int submitCount;
    /**
     * startTime and endTime are unparsed Strings, and nothing checks that the start comes before
     * the end.
     */
    private String startTime;
    private String endTime;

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
