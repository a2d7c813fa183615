/*
 * Pairs the total exercise count, kept as a String, with one page of ExerciseEntity items; the
 * list accessors are named exerciseLists but read and write the field questionLists.
 */
package com.talletia.wqbook.api.entity;

import java.util.List;

/**
 * 课堂练习题库实体
 * 包括 题目列表，习题总条数
 */
public class ExerciseListEntity {

	private String questionCount; // 习题总条数
	private List<ExerciseEntity> questionLists; // 服务端传过来的
	
	/**
	 * 得到习题总条数
	 */
	public String getQuestionCount() {
		return questionCount;
	}
	/**
	 * 设置习题总条数
	 */
	public void setQuestionCount(String questionCount) {
		this.questionCount = questionCount;
	}
	/**
	 * 得到服务端拿到的练习题的列表
	 */
	public List<ExerciseEntity> getExerciseLists() {
		return questionLists;
	}
	/**
	 * 设置练习题列表
	 */
	public void setExerciseLists (List<ExerciseEntity> exerciseLists) {
		this.questionLists = exerciseLists;
	}
}
