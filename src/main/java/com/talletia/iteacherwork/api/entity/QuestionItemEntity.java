package com.talletia.iteacherwork.api.entity;

/**
 * One option of a picture question (questionItem of qu__addOrUpdateQuestionsExtend2).
 */
public class QuestionItemEntity {
    private String letter;
    private String itemContent;
    private String answer;
    private int itemIndex;

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getItemContent() {
        return itemContent;
    }

    public void setItemContent(String itemContent) {
        this.itemContent = itemContent;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }
}
