/*
 * Read-only reply holder with one getter.
 */
package com.talletia.iteacherwork.api.entity;

/**
 * Reply to paper__reportQuestError.
 */
public class ReportErrorEntity {
    /**
     * Text, not boolean; callers compare it as a string.
     */
    private String isSuccess;

    public String getIsSuccess() {
        return isSuccess;
    }
}
