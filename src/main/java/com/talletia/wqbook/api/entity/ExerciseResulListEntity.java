/*
 * Serializable wrapper for a list of ExerciseEntity results; its accessors are named exerciseList
 * but use the field stuTestList.
 */
package com.talletia.wqbook.api.entity;

import java.io.Serializable;
import java.util.List;

public class ExerciseResulListEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	
	private List<ExerciseEntity> stuTestList ;
	
	public List<ExerciseEntity> getExerciseList () {
		return stuTestList ;
	}
	
	public void setExerciseList(List<ExerciseEntity> exerciseLists) {
		this.stuTestList = exerciseLists;
	}
}
