/*
 * Wraps a list of QuestionContentEntity under questionLists; the setter stores the list it is
 * given.
 */
package com.talletia.homework.api.entity;

import java.util.List;

public class ExercisesEntity {
    private List<QuestionContentEntity> questionLists;

    public List<QuestionContentEntity> getQuestionLists() {
        return questionLists;
    }

    public void setQuestionLists(List<QuestionContentEntity> questionLists) {
        this.questionLists = questionLists;
    }
}
