package com.talletia.live.entity;

import java.util.List;

/**
 * One class of the teacher, with its students, as getClassNStudentList answers it.
 */
public class CrtLvClsNStuEntity {

	private String classId;
	private String className;
	private List<StuInfoEntity> studentList;

	public String getClassId() {
		return classId;
	}

	public String getClassName() {
		return className;
	}

	public List<StuInfoEntity> getStudentList() {
		return studentList;
	}

	public static class StuInfoEntity {
		private String userId;
		private String userName;

		public String getUserId() {
			return userId;
		}

		public String getUserName() {
			return userName;
		}
	}
}
