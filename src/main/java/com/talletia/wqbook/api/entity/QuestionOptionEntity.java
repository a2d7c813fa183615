/*
 * Holds one answer option of a question: its id, owning question-bank id, content, letter,
 * position, answer text, audit fields and a selected flag. Every member is a plain getter and
 * setter except getAnswerRecord, which joins questlibId, questionitemId and a type passed in by
 * the caller into one string key.
 */
package com.talletia.wqbook.api.entity;

import java.io.Serializable;

/**
 * 题目的选项对象
 *
 */
public class QuestionOptionEntity
        implements Serializable {

    private static final long serialVersionUID = 1L;

    private String questionitemId;

    private long partId;

    private long questlibId;

    private String itemContent;

    private String createTime;

    private long createUser;

    private String updateTime;

    private long updateUser;

    private String deleteFlag;

    private String letter;

    private int itemIndex;

	private String answer;

	/**
	 * isSelected is declared further down, but field order has no effect in Java; bean tools see
	 * this pair as the property selected.
	 */
	public boolean isSelected() {
		return isSelected;
	}

	public void setSelected(boolean selected) {
		isSelected = selected;
	}

	/**
	 * 创建时间
	 */
	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	private boolean isSelected;

    /**
     * id
     */
    public String getQuestionitemId() {
        return questionitemId;
    }

    public void setQuestionitemId(String questionitemId) {
        this.questionitemId = questionitemId;
    }

    /**
     * 创建者id
     */
    public long getCreateUser() {
        return createUser;
    }

    public void setCreateUser(long createUser) {
        this.createUser = createUser;
    }

    /**
     * 更新时间
     */
    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * 选项 A.B.C.D
     */
    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    /**
     * 选项内容
     * @return
     */
    public String getItemContent() {
        return itemContent;
    }

    public void setItemContent(String itemContent) {
        this.itemContent = itemContent;
    }

    /**
     * 父id 分类 如：客观题，主观题
     * @return part id
     */
    public long getPartId() {
        // partId is a long here while the question bean keeps it as an int, so copying from here
        // into that bean needs a narrowing cast.
        return partId;
    }

    public void setPartId(long partId) {
        this.partId = partId;
    }

    /**
     * 删除标识位
     * @return
     */
    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    /**
     * 题库Id
     * @return
     */
    public long getQuestlibId() {
        return questlibId;
    }

    public void setQuestlibId(long questlibId) {
        this.questlibId = questlibId;
    }

    /**
     * 更新者id
     * @return
     */
    public long getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(long updateUser) {
        this.updateUser = updateUser;
    }


    /**
     * answer
     * @return
     */
    public String getAnswer() {
        return answer;
    }


    public void setAnswer(String answer) {
        this.answer = answer;
    }

    /**
     * 根据题库Id 和 选项Id 创建说过的存储个Key
     * @return Key
     */
    public String getAnswerRecord(String type) {

        // Appends labels and values with no separator after studentAnswer or type; for example,
        // questlibId 42, questionitemId "7" and type "1" give questlibId:42studentAnswer7type1. A
        // null questionitemId or type is appended as the text null.
        StringBuffer answerRecord = new StringBuffer();
        answerRecord.append("questlibId:");
        answerRecord.append(questlibId);
        answerRecord.append("studentAnswer");
        answerRecord.append(questionitemId);
        answerRecord.append("type");
        answerRecord.append(type);
        return answerRecord.toString();
    }

    /**
     * itemIndex is an int held apart from letter, and nothing here keeps the two in step.
     */
    public int getItemIndex() {
        return itemIndex;
    }

    public void setItemIndex(int itemIndex) {
        this.itemIndex = itemIndex;
    }
}
