/*
 * Holds per-choice figures as Strings behind plain getters and setters, with a fixed
 * serialVersionUID. Any numeric use of rightRate or answerTotal needs parsing by the caller.
 */
package com.talletia.knowledgemap.api.entity;

import java.io.Serializable;

public class QuestionStuff implements Serializable{

    private static final long serialVersionUID = 1L;
    private String rightRate; // 正确率
    private String choice;    // 选项A,B,C...
    private String answerTotal; // 选择该项的学生数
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
