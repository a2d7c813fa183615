/*
 * Carries what one page of a multi-page question needs in its detail view: the sub-exercise shown,
 * where the page sits among its siblings, and the ids of the homework, the user and the question
 * type. It is a plain holder with no logic and no constructor, filled field by field through its
 * setters.
 */
package com.talletia.homework.entity;

import com.talletia.homework.api.entity.ExerciseEntity;

/**
 * One page of a cloze or reading question in its detail.
 */
public class DetailClozeReadPageEntity {
    private ExerciseEntity subExerciseEntity;
    /**
     * pagePosition and pageCount are ints that default to 0, and nothing here checks that the
     * position is below the count. If positions start at 0, the last of 5 pages is 4.
     */
    private int pagePosition;
    private int pageCount;
    private String testId;
    private String userId;
    private String questionType;

    public ExerciseEntity getSubExerciseEntity() {
        return subExerciseEntity;
    }

    public void setSubExerciseEntity(ExerciseEntity subExerciseEntity) {
        this.subExerciseEntity = subExerciseEntity;
    }

    public int getPagePosition() {
        return pagePosition;
    }

    public void setPagePosition(int pagePosition) {
        this.pagePosition = pagePosition;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getQuestionType() {
        return questionType;
    }

    public void setQuestionType(String questionType) {
        this.questionType = questionType;
    }
}
