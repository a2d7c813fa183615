/*
 * Mutable working state kept while adding one question in picture-based question building. It
 * holds whether the question type changed, the last UI type, the option entries, the chosen index,
 * the question type and the right answer. Unlike its neighbours it is not Serializable.
 */
package com.talletia.assignwork.entity;

import java.util.List;

public class PicTopicAddQuestionEntity {
	/**
	 * A fresh instance reports a type change (true) and selects index 0 until a setter changes
	 * them.
	 */
	private boolean isChangeType = true;  //是否改变了题型
	private String lastUiType;   //本次添加题目的UI题型
	private List<OpitionsSelectEntity> singleOpitionsSelectEntities;
	private int chooseIndex = 0;
	private String questionTpye;
	private String rightAnswer;

	public boolean isChangeType() {
		return isChangeType;
	}

	public void setChangeType(boolean changeType) {
		isChangeType = changeType;
	}

	public String getLastUiType() {
		return lastUiType;
	}
	public void setLastUiType(String lastUiType) {
		this.lastUiType = lastUiType;
	}
	/**
	 * These accessors drop the word single from the backing field's name, and the list passed in
	 * is stored by reference.
	 */
	public List<OpitionsSelectEntity> getOpitionsSelectEntities() {
		return singleOpitionsSelectEntities;
	}
	public void setOpitionsSelectEntities(List<OpitionsSelectEntity> singleOpitionsSelectEntities) {
		this.singleOpitionsSelectEntities = singleOpitionsSelectEntities;
	}
	public int getChooseIndex() {
		return chooseIndex;
	}
	public void setChooseIndex(int chooseSingleIndex) {
		this.chooseIndex = chooseSingleIndex;
	}

	public String getQuestionTpye() {
		return questionTpye;
	}

	public void setQuestionTpye(String questionTpye) {
		this.questionTpye = questionTpye;
	}

	public String getRightAnswer() {
		return rightAnswer;
	}

	public void setRightAnswer(String rightAnswer) {
		this.rightAnswer = rightAnswer;
	}
}
