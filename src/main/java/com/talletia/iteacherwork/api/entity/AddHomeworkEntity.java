/*
 * Read-only reply holder with one getter.
 */
package com.talletia.iteacherwork.api.entity;

/**
 * Reply to task__addHomework.
 */
public class AddHomeworkEntity {
    /**
     * Kept as text, not boolean, so compare strings to check it.
     */
    private String isSuccess;

    public String getIsSuccess() {
        return isSuccess;
    }
}
