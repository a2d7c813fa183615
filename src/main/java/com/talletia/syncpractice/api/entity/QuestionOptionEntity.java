/*
 * Serializable option of a question, with its letter, content, answer and the ids that link it to
 * a question through questlibId. Besides plain accessors, getAnswerRecord formats the question id
 * and this option's questionitemId into an answer-record string. A transient isSelected flag
 * tracks selection and is left out of serialization.
 */
package com.talletia.syncpractice.api.entity;

import java.io.Serializable;

public class QuestionOptionEntity implements Serializable{
    
    private static final long serialVersionUID = 1L;
    private String createTime; 
    /** 题目行标id*/
    private int itemIndex;
    /** 题目选项ID*/
    private String questionitemId;
    /** 创建用户*/
    private long createUser;
    /** 更新时间*/
    private String updateTime;
    
    /** 选项*/
    private String letter;
    /** 选项内容*/
    private String itemContent;
    /** 分区*/
    private long partId;
    /** 删除标志*/
    private String deleteFlag;
    /** 问题id*/
    private long questlibId;
    /** 更新用户*/
    private long updateUser;
    
    private String answer;
    
    /**
     * transient, so Java serialization skips it; a deserialized option reads false until
     * setSelected is called again.
     */
    private transient boolean isSelected;
    

    /**
     * Concatenates fixed labels with questlibId, questionitemId and querType, with no separators
     * after the labels. For example, questlibId 12, questionitemId "34" and querType "1" give
     * questlibId:12studentAnswer34type1. A null questionitemId or querType is appended by
     * StringBuilder as the text null.
     */
    public String getAnswerRecord(String querType){
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("questlibId:").append(this.questlibId).append("studentAnswer").append(this.questionitemId).append("type")
        .append(querType);
        return strBuilder.toString();
    }
    /**
     * @return the itemIndex
     */
    public int getItemIndex() {
        return itemIndex;
    }

    public void setItemIndex(int value) {
        itemIndex = value;
    }
    /**
     * @return the createTime
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String value) {
        createTime = value;
    }

    /**
     * @return the questionitemId
     */
    public String getQuestionitemId() {
        return questionitemId;
    }

    public void setQuestionitemId(String value) {
        questionitemId = value;
    }

    /**
     * @return the createUser
     */
    public long getCreateUser() {
        return createUser;
    }

    public void setCreateUser(long value) {
        createUser = value;
    }

    /**
     * @return the updateTime
     */
    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String value) {
        updateTime = value;
    }

    /**
     * @return the letter
     */
    public String getLetter() {
        return letter;
    }

    public void setLetter(String value) {
        letter = value;
    }

    /**
     * @return the itemContent
     */
    public String getItemContent() {
        return itemContent;
    }

    public void setItemContent(String value) {
        itemContent = value;
    }

    /**
     * @return the partId
     */
    public long getPartId() {
        return partId;
    }

    /**
     * partId is a long here but an int in the question entities, so copying it into one of them
     * needs a narrowing cast.
     */
    public void setPartId(long value) {
        partId = value;
    }

    /**
     * @return the deleteFlag
     */
    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String value) {
        deleteFlag = value;
    }

    /**
     * @return the questlibId
     */
    public long getQuestlibId() {
        return questlibId;
    }

    public void setQuestlibId(long value) {
        questlibId = value;
    }

    /**
     * @return the updateUser
     */
    public long getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(long value) {
        updateUser = value;
    }
    /**
     * @return the answer
     */
     public String getAnswer(){
         return answer;
     }
     public void setAnswer(String answer){
         this.answer = answer;
     }
    /**是否被选中
     * 
     */
    public boolean isSelected() {
        return isSelected;
    }
    /**设置是否选中
     */
    public void setSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    
}
