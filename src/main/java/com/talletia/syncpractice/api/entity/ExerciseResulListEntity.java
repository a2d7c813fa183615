/*
 * A Serializable wrapper around a list of ExerciseEntity, held in the field stuTestList but
 * exposed through accessors named ExerciseList.
 */
package com.talletia.syncpractice.api.entity;

import java.io.Serializable;
import java.util.List;

public class ExerciseResulListEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	private List<ExerciseEntity> stuTestList;

	public List<ExerciseEntity> getExerciseList() {
		return stuTestList;
	}

	public void setExerciseList(List<ExerciseEntity> exerciseList) {
		this.stuTestList = exerciseList;
	}

}
