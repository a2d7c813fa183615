/*
 * Read-only reply holder with one text getter.
 */
package com.talletia.iteacherwork.api.entity;

/**
 * Reply to task__addAttachmentHomework.
 */
public class addAttachmentHomeworkEntity {
    /**
     * Text, not boolean; callers compare it as a string.
     */
    private String isSuccess;

    public String getIsSuccess() {
        return isSuccess;
    }
}
