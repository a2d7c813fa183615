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

    public String getHomeworkName() {
        return homeworkName;
    }

    public void setHomeworkName(String homeworkName) {
        this.homeworkName = homeworkName;
    }

    public String getTermyearId() {
        return termyearId;
    }

    public void setTermyearId(String termyearId) {
        this.termyearId = termyearId;
    }

    public String getTextId() {
        return textId;
    }

    public void setTextId(String textId) {
        this.textId = textId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }
}
