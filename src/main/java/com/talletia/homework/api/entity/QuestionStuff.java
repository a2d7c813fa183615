/*
 * Groups three serializable String values: answerTotal, choice and rightRate. Totals and rates are
 * neither parsed nor range-checked here, and they serialize as plain text.
 */
package com.talletia.homework.api.entity;

import java.io.Serializable;

public class QuestionStuff implements Serializable{

    private static final long serialVersionUID = 1L;
    private String answerTotal;
    private String choice;
    private String rightRate;
    public String getRightRate() {
        return rightRate;
    }

    public void setRightRate(String rightRate) {
        this.rightRate = rightRate;
    }

    public String getChoice() {
        return choice;
    }

    public void setChoice(String choice) {
        this.choice = choice;
    }



    public String getAnswerTotal() {
        return answerTotal;
    }

    public void setAnswerTotal(String answerTotal) {
        this.answerTotal = answerTotal;
    }
}
