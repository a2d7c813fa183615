/*
 * Serializable statistics for one question, held as text: choice, rightRate and answerTotal.
 * QuestionDetailEntity keeps it as the data of a SyncApiEntity wrapper. These accessors store and
 * return the strings unchanged, with no parsing.
 */
package com.talletia.syncpractice.api.entity;

import java.io.Serializable;

public class QuestionStuff implements Serializable{
    
    private static final long serialVersionUID = 1L;
    private String choice;
    private String rightRate;
    private String answerTotal;
    
    /**
     * @return the rightRate
     */
    public String getRightRate() {
        return rightRate;
    }

    public void setRightRate(String value) {
        rightRate = value;
    }

    

    /**
     * @return the choice
     */
    public String getChoice() {
        return choice;
    }

    public void setChoice(String value) {
        choice = value;
    }

  

    /**
     * @return the answerTotal
     */
    public String getAnswerTotal() {
        return answerTotal;
    }

    public void setAnswerTotal(String value) {
        answerTotal = value;
    }
    
    
}
