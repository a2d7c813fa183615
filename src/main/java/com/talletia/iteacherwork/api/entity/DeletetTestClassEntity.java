/*
 * Read-only reply holder with a single getter.
 */
package com.talletia.iteacherwork.api.entity;

/**
 * Reply to task__deletetTestClass.
 */
public class DeletetTestClassEntity {
    /**
     * Text rather than boolean; callers compare it as a string.
     */
    private String isSuccess;

    public String getIsSuccess() {
        return isSuccess;
    }
}
