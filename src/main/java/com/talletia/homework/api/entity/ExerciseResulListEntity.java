/*
 * Groups the results of one homework for display: start and end time strings, two lists of
 * ExerciseEntity, a list of EduQuestionLib question entries and an accuracy string. Each accessor
 * passes its value through unchanged.
 */
package com.talletia.homework.api.entity;

import com.talletia.homework.api.entity.student.EduQuestionLib;

import java.io.Serializable;
import java.util.List;

public class ExerciseResulListEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String startTime;
	private String endTime;
	private List<ExerciseEntity> phoneHomework;
	/**
	 * stuTestList is reached only through getExerciseList/setExerciseList, so its property name as
	 * seen through the accessors is exerciseList.
	 */
	private List<ExerciseEntity> stuTestList;
	private List<EduQuestionLib> questLibList;
	/**
	 * Accuracy is stored as given text; nothing in this class computes it from the exercise lists.
	 */
	private String stuAccuracy;//正确率


	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public List<ExerciseEntity> getPhoneHomework() {
		return phoneHomework;
	}

	public void setPhoneHomework(List<ExerciseEntity> phoneHomework) {
		this.phoneHomework = phoneHomework;
	}

	public List<ExerciseEntity> getExerciseList() {
		return stuTestList;
	}

	public void setExerciseList(List<ExerciseEntity> stuTestList) {
		this.stuTestList = stuTestList;
	}

	public List<EduQuestionLib> getQuestLibList() {
		return questLibList;
	}

	public void setQuestLibList(List<EduQuestionLib> questLibList) {
		this.questLibList = questLibList;
	}

	public String getStuAccuracy() {
		return stuAccuracy;
	}

	public void setStuAccuracy(String stuAccuracy) {
		this.stuAccuracy = stuAccuracy;
	}

	

}
