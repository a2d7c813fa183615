/*
 * Wraps a single list of QuestionEntity elements; the list is null until setQuestionLists stores a
 * reference, which is kept without copying.
 */
package com.talletia.homework.api.entity;

import java.util.List;

/**
 * 类名: ClassTestQuestionEntity
 * 功能：  自动评测中可用试卷列表
 */
public class ClassTestQuestionEntity {

   private List<QuestionEntity> questionLists;

    public List<QuestionEntity> getQuestionLists() {
        return questionLists;
    }

    public void setQuestionLists(List<QuestionEntity> questionLists) {
        this.questionLists = questionLists;
    }
}
