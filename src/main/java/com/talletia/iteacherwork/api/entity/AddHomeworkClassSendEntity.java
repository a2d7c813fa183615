package com.talletia.iteacherwork.api.entity;

import java.io.Serializable;

/**
 * One class a homework is published to (the testClasses list of task__addHomework and its kin); the times go as "yyyy-MM-dd HH:mm:ss" text.
 */
public class AddHomeworkClassSendEntity implements Serializable {
    private String classId;
    private String startTimeStr;
    private String endTimeStr;
    private int duringMinutes;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getStartTimeStr() {
        return startTimeStr;
    }

    public void setStartTimeStr(String startTimeStr) {
        this.startTimeStr = startTimeStr;
    }

    public String getEndTimeStr() {
        return endTimeStr;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public void setDuringMinutes(int duringMinutes) {
        this.duringMinutes = duringMinutes;
    }
}
