/*
 * Serializable wrapper around one QuestionContentEntity. The value is stored in the field
 * questionLib but read and written through getQuestion/setQuestion, so the property name is
 * question.
 */
package com.talletia.syncpractice.api.entity;

import java.io.Serializable;

public class QuestionListEntity implements Serializable{
    
    private static final long serialVersionUID = 1L;
    private QuestionContentEntity questionLib;
    /**
     * @return the question
     */
    public QuestionContentEntity getQuestion() {
        return questionLib;
    }
     
    public void setQuestion(QuestionContentEntity question) {
        this.questionLib = question;
    }
    
}
