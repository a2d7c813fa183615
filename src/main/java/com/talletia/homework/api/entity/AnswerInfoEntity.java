/*
 * Stores a student's answer as a list of item entries and a subtype string, plus two transient
 * fields that record whether the answer is right and which option entity it relates to.
 */
package com.talletia.homework.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 学生做题的答案
 */
public class AnswerInfoEntity implements Serializable{

	private List<StudentEntity> itemLists;

	private String subType;
	
	/**
	 * Transient, so Java serialization skips it: a deserialized copy reads false here and null for
	 * questionOptionEntity.
	 */
	private transient boolean isRightAnswer = false;
	
	private transient QuestionOptionEntity questionOptionEntity;
	
	public String getSubType() {
		return subType;
	}

	public void setSubType(String subType) {
		this.subType = subType;
	}

	public void setItemLists(List<StudentEntity> itemLists) {
		this.itemLists = itemLists;
	}

	public List<StudentEntity> getItemLists() {
		return itemLists;
	}

	public boolean isRightAnswer() {
		return isRightAnswer;
	}

	public void setRightAnswer(boolean isRightAnswer) {
		this.isRightAnswer = isRightAnswer;
	}

	public QuestionOptionEntity getQuestionOptionEntity() {
		return questionOptionEntity;
	}

	public void setQuestionOptionEntity(QuestionOptionEntity questionOptionEntity) {
		this.questionOptionEntity = questionOptionEntity;
	}
	
	
	
}
