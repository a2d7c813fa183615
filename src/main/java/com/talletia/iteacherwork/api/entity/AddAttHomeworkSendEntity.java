/*
 * Write-only request body for the homework itself: only setters exist, so a field never set stays
 * null. Every id, including termyearId, textId, courseId and catalogId, is carried as text rather
 * than as a number.
 */
package com.talletia.iteacherwork.api.entity;

/**
 * The homework of task__addAttachmentHomework.
 */
public class AddAttHomeworkSendEntity {
    private String homeworkName;
    private String termyearId;
    private String textId;
    private String courseId;
    private String catalogId;

    public void setHomeworkName(String homeworkName) {
        this.homeworkName = homeworkName;
    }

    public void setTermyearId(String termyearId) {
        this.termyearId = termyearId;
    }

    public void setTextId(String textId) {
        this.textId = textId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }
}
