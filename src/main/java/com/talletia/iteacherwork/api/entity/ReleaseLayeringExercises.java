/*
 * Read-only reply holder with one text getter.
 */
package com.talletia.iteacherwork.api.entity;

/**
 * Reply to task__releaseLayeringExercises.
 */
public class ReleaseLayeringExercises {
    private String isSuccess;

    public String getIsSuccess() {
        return isSuccess;
    }
}
