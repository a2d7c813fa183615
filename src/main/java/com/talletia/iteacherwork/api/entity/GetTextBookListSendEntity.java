/*
 * Write-only body: courseId and gradeId go as text and stay null if unset.
 */
package com.talletia.iteacherwork.api.entity;

/**
 * The textbook of all__getTextbookList.
 */
public class GetTextBookListSendEntity {
    private String courseId;
    private String gradeId;

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }
}
