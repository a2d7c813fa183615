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

    public TaskBaseInfoEntity getTaskBaseInfo() {
        return taskBaseInfo;
    }
}
