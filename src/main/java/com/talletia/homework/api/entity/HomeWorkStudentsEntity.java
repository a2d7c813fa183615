/*
 * Groups a homework id and a class id with a task-student record, a task base-info record and
 * lists of answer and score records, exposed only through setters and getters. The field set
 * matches HomeworkStatistics, but the two classes share no type, so moving data between them means
 * copying field by field.
 */
package com.talletia.homework.api.entity;

import java.util.List;

public class HomeWorkStudentsEntity {

	private int homeworkId;
	private int classId;

	private TaskStudentEntity taskStudent;

	private TaskBaseInfoEntity taskBaseInfo;

	private List<TaskAnswerListEntity> taskAnswerList;
	private List<TaskScoreListEntity> taskScoreList;

	public void setHomeworkId(int homeworkId) {
		this.homeworkId = homeworkId;
	}

	public void setClassId(int classId) {
		this.classId = classId;
	}

	public void setTaskStudent(TaskStudentEntity taskStudent) {
		this.taskStudent = taskStudent;
	}

	public void setTaskBaseInfo(TaskBaseInfoEntity taskBaseInfo) {
		this.taskBaseInfo = taskBaseInfo;
	}

	/**
	 * The list is kept by reference, so later changes by the caller show through
	 * getTaskAnswerList.
	 */
	public void setTaskAnswerList(List<TaskAnswerListEntity> taskAnswerList) {
		this.taskAnswerList = taskAnswerList;
	}

	public void setTaskScoreList(List<TaskScoreListEntity> taskScoreList) {
		this.taskScoreList = taskScoreList;
	}

	public int getHomeworkId() {
		return homeworkId;
	}

	public int getClassId() {
		return classId;
	}

	public TaskStudentEntity getTaskStudent() {
		return taskStudent;
	}

	public TaskBaseInfoEntity getTaskBaseInfo() {
		return taskBaseInfo;
	}

	public List<TaskAnswerListEntity> getTaskAnswerList() {
		return taskAnswerList;
	}

	public List<TaskScoreListEntity> getTaskScoreList() {
		return taskScoreList;
	}

}
