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

    public int getTempQuestlibId() {
        return tempQuestlibId;
    }

    public void setTempQuestlibId(int tempQuestlibId) {
        this.tempQuestlibId = tempQuestlibId;
    }

    public int getItemIndex() {
        return itemIndex;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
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
}
