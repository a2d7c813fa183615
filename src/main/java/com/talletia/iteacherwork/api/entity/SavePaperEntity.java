/*
 * Read-only reply holder with one getter.
 */
package com.talletia.iteacherwork.api.entity;

/**
 * Reply to paper__savePaper.
 */
public class SavePaperEntity {
    /**
     * Text, not boolean; callers compare it as a string.
     */
    private String isSuccess;

    public String getIsSuccess() {
        return isSuccess;
    }
}
