/*
 * Models one answer option of a question as a serializable bean of getters and setters. It also
 * has a transient selection flag and a method that builds a text record from the option's ids.
 * Java serialization writes every field except isSelected, and the nested ExtendMap carries no
 * state at all.
 */
package com.talletia.homework.api.entity;

import java.io.Serializable;

public class QuestionOptionEntity implements Serializable {
    /**
     * Fixed at 1 so serialized forms stay readable while the class changes compatibly. Changing it
     * makes streams written with the old value fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    public ExtendMap getExtendMap() {
        return extendMap;
    }

    public void setExtendMap(ExtendMap extendMap) {
        this.extendMap = extendMap;
    }

    /**
     * Empty placeholder type. It is Serializable so that an option holding a non-null extendMap
     * can still be serialized.
     */
    public static class ExtendMap implements Serializable {

    }

    private int itemIndex;
    private String createTime;
    private String questionitemId;
    private long createUser;
    private String updateTime;
    private String letter;
    private String itemContent;
    private long partId;
    private String deleteFlag;
    private long questlibId;
    private long updateUser;
    private String answer;
    private ExtendMap extendMap;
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
     * Concatenates questlibId, questionitemId and the given type after fixed labels, with no
     * separators after the last two labels. For example, questlibId 12, questionitemId "A1" and
     * type "single" give "questlibId:12studentAnswerA1typesingle". A null questionitemId or type
     * appears as the text null.
     */
    public String getAnswerRecord(String type) {
        return "questlibId:" + questlibId + "studentAnswer" + questionitemId + "type" + type;
    }

    /**
     * Transient, so Java serialization does not write it and it reads back as false after
     * deserialization. A selection set on one copy is therefore lost on a deserialized copy.
     */
    private transient boolean isSelected;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
