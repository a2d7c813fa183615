/*
 * A getter-only holder for a subject's id, name and wrong-question count; the int fields read 0
 * when never set.
 */
package com.talletia.wqbook.api.entity;

/**
 * 错题本中的科目及其错题数
 */
public class SubjectEntity {

	private int subjectId;

	private String subjectName;

	private int wrongCount;

	public int getSubjectId() {
		return subjectId;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public int getWrongCount() {
		return wrongCount;
	}
}
