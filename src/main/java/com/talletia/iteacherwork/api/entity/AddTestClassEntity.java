package com.talletia.iteacherwork.api.entity;

/**
 * Reply to task__addTestClass; testClassId is the new record's id as text.
 */
public class AddTestClassEntity {
    private String isSuccess;
    private String testClassId;

    public String getTestClassId() {
        return testClassId;
    }
}
