/*
 * Wraps one List<Object>; its elements carry no static type, so readers must check and cast each,
 * and the list is kept by reference.
 */
package com.talletia.knowledgemap.api.entity;

import java.util.List;

/**
 * 创建 测试题列表实体
 */
public class ExerciseListEntity {

    private List<Object>       questionLists;

    public List<Object> getQuestionLists() {
        return questionLists;
    }

    public void setQuestionLists(List<Object> questionLists) {
        this.questionLists = questionLists;
    }
}
