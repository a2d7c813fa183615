package com.talletia.iteacherwork.api.entity;

/**
 * The textbook of all__getTextbookList.
 */
public class GetTextBookListSendEntity {
    private String courseId;
    private String gradeId;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getGradeId() {
        return gradeId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }
}
