/*
 * Holds one option entry, with creation and update fields, its letter, content and answer, its
 * index and a selection flag, behind getters and setters. It implements Serializable with a fixed
 * serialVersionUID. getAnswerRecord joins questlibId, questionitemId and a caller-given type into
 * one string.
 */
package com.talletia.knowledgemap.api.entity;

import java.io.Serializable;

public class QuestionOptionEntity implements Serializable {
    /**
     * Staying at 1L lets serialized objects still be read after compatible field changes. Changing
     * the value makes previously serialized objects fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private String createTime;
    private String questionitemId;
    private long     createUser;
    private String updateTime;
    private String letter;
    private String itemContent;
    private long   partId;
    private String deleteFlag;
    private long     questlibId;
    private long     updateUser;
    private String answer;
    private int itemIndex;
    private boolean isSelected;

    public int getItemIndex() {
        return itemIndex;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getQuestionitemId() {
        return questionitemId;
    }

    public void setQuestionitemId(String questionitemId) {
        this.questionitemId = questionitemId;
    }
    public long getCreateUser() {
        return createUser;
    }

    public void setCreateUser(long createUser) {
        this.createUser = createUser;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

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

    public long getPartId() {
        return partId;
    }

    public void setPartId(long partId) {
        this.partId = partId;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public long getQuestlibId() {
        return questlibId;
    }

    public void setQuestlibId(long questlibId) {
        this.questlibId = questlibId;
    }

    public long getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(long updateUser) {
        this.updateUser = updateUser;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * Puts no separator before any value except after the colon. For example, questlibId 12,
     * questionitemId "34" and type "single" give questlibId:12studentAnswer34typesingle. A null
     * questionitemId or type is written as the text null.
     */
    public String getAnswerRecord(String type) {
        return "questlibId:"+questlibId+"studentAnswer"+questionitemId+"type"+type;
    }

    /**
     * Named isSelected and setSelected so JavaBeans tools see a boolean property called selected.
     * The field starts as false.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
