/*
 * Wraps a list of ExerciseEntity, stored and returned without copying. The field is questionLists,
 * but its accessors are named ExerciseLists.
 */
package com.talletia.syncpractice.api.entity;

import java.util.List;

public class ExerciseListEntity {
	private List<ExerciseEntity> questionLists;

	public List<ExerciseEntity> getExerciseLists() {
		return questionLists;
	}

	public void setExerciseLists(List<ExerciseEntity> exerciseLists) {
		this.questionLists = exerciseLists;
	}
}
