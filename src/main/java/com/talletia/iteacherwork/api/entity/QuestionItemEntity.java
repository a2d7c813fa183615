package com.talletia.iteacherwork.api.entity;

/**
 * One option of a picture topic's sub-question (questionItem of qu__addOrUpdateQuestionsExtend2):
 * tempQuestlibId names the sub-question by its tempQuestlibId; answer is "1" for a right option,
 * "0" otherwise.
 */
public class QuestionItemEntity {
    private int tempQuestlibId;
    private int itemIndex;
    private String itemContent;
    private String answer;

    public void setTempQuestlibId(int tempQuestlibId) {
        this.tempQuestlibId = tempQuestlibId;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public void setItemContent(String itemContent) {
        this.itemContent = itemContent;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
