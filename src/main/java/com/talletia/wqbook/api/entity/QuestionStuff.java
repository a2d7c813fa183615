/*
 * Carries three string values, rightRate, choice and answerTotal, through plain accessors; nothing
 * is computed or parsed here, so a rate or total is stored as already-formatted text and has to be
 * parsed before arithmetic.
 */
package com.talletia.wqbook.api.entity;

import java.io.Serializable;

public class QuestionStuff implements Serializable {

	private static final long serialVersionUID = 1L;

	private String rightRate;
	private String choice;
	private String answerTotal;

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
