/*
 * Wraps one list typed as ExerciseEntity, stored and returned by reference; it stays null until
 * the setter runs.
 */
package com.talletia.knowledgemap.api.entity;

import java.util.List;

/**
 * 创建 错题列表
 */
public class ExerciseWrongListEntity {

    private List<ExerciseEntity> questionLists;

    public List<ExerciseEntity> getQuestionLists() {
        return questionLists;
    }

    public void setQuestionLists(List<ExerciseEntity> questionLists) {
        this.questionLists = questionLists;
    }
}
