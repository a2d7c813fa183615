package com.talletia.iteacherwork.api.entity;

/**
 * Reply to task__releaseLayeringExercises.
 */
public class ReleaseLayeringExercises {
    private String isSuccess;

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }
}
