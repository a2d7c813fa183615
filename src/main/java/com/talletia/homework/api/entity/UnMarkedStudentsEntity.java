package com.talletia.homework.api.entity;

/**
 * The students of a homework still to be marked, and the homework's own data.
 */
public class UnMarkedStudentsEntity {
    private TaskStudentEntity taskStudent;
    private TaskBaseInfoEntity taskBaseInfo;

    public TaskStudentEntity getTaskStudent() {
        return taskStudent;
    }

    public void setTaskStudent(TaskStudentEntity taskStudent) {
        this.taskStudent = taskStudent;
    }

    public TaskBaseInfoEntity getTaskBaseInfo() {
        return taskBaseInfo;
    }

    public void setTaskBaseInfo(TaskBaseInfoEntity taskBaseInfo) {
        this.taskBaseInfo = taskBaseInfo;
    }
}
