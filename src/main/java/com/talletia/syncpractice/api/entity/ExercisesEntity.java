/*
 * Wraps a list of QuestionContentEntity under questionLists, stored and returned without copying
 * and null until set.
 */
package com.talletia.syncpractice.api.entity;

import java.util.List;

public class ExercisesEntity {
	
	private List<QuestionContentEntity> questionLists;

	public List<QuestionContentEntity> getQuestionLists() {
		return questionLists;
	}

	public void setQuestionLists(List<QuestionContentEntity> questionLists) {
		this.questionLists = questionLists;
	}

}
