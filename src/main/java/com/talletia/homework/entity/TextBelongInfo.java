/*
 * Holds the identifiers and display names that place a text within a course, grade, stage and
 * subject, as nine independent string properties with plain getters and setters. No field is
 * validated or derived from another, and any of them may be null until it is set.
 */
package com.talletia.homework.entity;

import com.talletia.homework.api.entity.ParcelableEntity;

public class TextBelongInfo extends ParcelableEntity {
    /**
     * These fields have package access, so other classes in this package can read or write them
     * directly without the accessors.
     */
    String mCourseId;
    String mGradeId;
    String mTextId;
    /**
     * This field is separate from mCourseId: each has its own setter, and setting one never
     * changes the other.
     */
    String mCourseId2;
    String mCourseName;
    String mStageId;
    String mSubjectId;
    String mSubjectName;
    String mTextName;

    public String getGradeId() {
        return mGradeId;
    }

    public void setGradeId(String gradeId) {
        this.mGradeId = gradeId;
    }

    public String getCourseId() {
        return mCourseId;
    }

    public void setCourseId(String courseId) {
        this.mCourseId = courseId;
    }

    public String getCourseName() {
        return mCourseName;
    }

    public void setCourseName(String courseName) {
        this.mCourseName = courseName;
    }

    public String getStageId() {
        return mStageId;
    }

    public void setStageId(String stageId) {
        this.mStageId = stageId;
    }

    public String getSubjectName() {
        return mSubjectName;
    }

    public void setSubjectName(String subjectName) {
        this.mSubjectName = subjectName;
    }

    public String getCourseId2() {
        return mCourseId2;
    }

    public void setCourseId2(String courseId2) {
        this.mCourseId2 = courseId2;
    }

    public String getSubjectId() {
        return mSubjectId;
    }

    public void setSubjectId(String subjectId) {
        this.mSubjectId = subjectId;
    }

    public String getTextId() {
        return mTextId;
    }

    public void setTextId(String TextId) {
        this.mTextId = TextId;
    }

    public String getTextName() {
        return mTextName;
    }

    public void setTextName(String TextName) {
        this.mTextName = TextName;
    }

}
