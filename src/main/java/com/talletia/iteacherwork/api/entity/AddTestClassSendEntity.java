/*
 * Write-only body: each field has only a setter, and one left unset stays null.
 */
package com.talletia.iteacherwork.api.entity;

/**
 * The testClass of task__addTestClass: publishes an existing homework to one more class.
 */
public class AddTestClassSendEntity {
    /**
     * Ids go as text; a numeric homework id must be converted with String.valueOf first.
     */
    private String homeworkId;
    private String classId;
    /**
     * Start and end times are plain strings, and nothing here checks their format.
     */
    private String startTimeStr;
    private String endTimeStr;

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }
}
