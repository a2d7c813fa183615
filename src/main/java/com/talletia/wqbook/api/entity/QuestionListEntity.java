/*
 * Wraps one list of exercise entries in a serializable bean; the list is stored and returned as
 * the same reference and is null until set.
 */
package com.talletia.wqbook.api.entity;

import java.io.Serializable;
import java.util.List;

public class QuestionListEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	private List<ExerciseEntity> questionLists;

	public List<ExerciseEntity> getQuestionLists() {
		return questionLists;
	}

	public void setQuestionLists(List<ExerciseEntity> questionLists) {
		this.questionLists = questionLists;
	}
}
