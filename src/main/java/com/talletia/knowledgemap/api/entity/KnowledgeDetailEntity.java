/*
 * Carries knowledge-point results at three levels, a StuDetail, a ClassDetail and a GradeDetail,
 * along with status fields and several identifiers. Everything is a public field with no
 * accessors. The nested classes only add toString, and the outer toString prints the status fields
 * and the detail objects through their own toString methods.
 */
package com.talletia.knowledgemap.api.entity;

public class KnowledgeDetailEntity {
	public String subjectId;

	/**
	 * Prints gradeDetail, statusCode, classDetail, resultMessage, resultMessageKey, isSuccess and
	 * stuDetail. The id fields, knowledgeCode, teacherDetail and className are left out, and a
	 * detail that was never set appears as null.
	 */
	@Override
	public String toString() {
		return "BODY [gradeDetail = " + gradeDetail + ", statusCode = "
				+ statusCode + ", classDetail = " + classDetail
				+ ", resultMessage = " + resultMessage + ", resultMessageKey = "
				+ resultMessageKey + ", isSuccess = " + isSuccess
				+ ", stuDetail = " + stuDetail + "]";
	}

	public String stageId;
	public String knowledgeId;

	/**
	 * StuDetail has no students count, unlike ClassDetail and GradeDetail. None of the three
	 * toString methods prints knowledgeName.
	 */
	public class StuDetail {
		public long correct;
		public long dataRangeEnd;
		public float imp;
		public String knowledgeId;
		public float score;
		public long total;
		public long dateRangeBegin;
		public String knowledgeName;

		@Override
		public String toString() {
			return "StuDetail [dataRangeEnd = " + dataRangeEnd + ", score = "
					+ score + ", total = " + total + ", dateRangeBegin = "
					+ dateRangeBegin + ", correct = " + correct
					+ ", knowledgeId = " + knowledgeId + ", imp = " + imp + "]";
		}

	}

	/**
	 * ClassDetail and GradeDetail declare the same fields but are separate inner classes. A value
	 * of one cannot be assigned to the other, and each needs an enclosing KnowledgeDetailEntity
	 * instance.
	 */
	public class ClassDetail {
		public long correct;
		public long dataRangeEnd;
		public long dateRangeBegin;
		public long students;
		public String knowledgeId;
		public float imp;
		public float score;
		public String knowledgeName;
		public long total;

		@Override
		public String toString() {
			return "ClassDetail [dataRangeEnd = " + dataRangeEnd
					+ ", correct = " + correct + ", total = " + total
					+ ", dateRangeBegin = " + dateRangeBegin + ", students = "
					+ students + ", knowledgeId = " + knowledgeId + ", imp = "
					+ imp + ", score = " + score + "]";
		}

	}

	public class GradeDetail {
		public long correct;
		public long dataRangeEnd;
		public long dateRangeBegin;
		public long students;
		public String knowledgeId;
		public float imp;
		public float score;
		public String knowledgeName;
		public long total;

		@Override
		public String toString() {
			return "GradeDetail [dataRangeEnd = " + dataRangeEnd
					+ ", correct = " + correct + ", total = " + total
					+ ", dateRangeBegin = " + dateRangeBegin + ", students = "
					+ students + ", knowledgeId = " + knowledgeId + ", imp = "
					+ imp + ", score = " + score + "]";
		}
	}

	public GradeDetail gradeDetail;
	public String statusCode;
	public ClassDetail classDetail;
	public String knowledgeCode;
	public TeacherClassKnowledgeListEntity.Details teacherDetail;
	public String resultMessage;
	public String resultMessageKey;
	public String isSuccess;
	public StuDetail stuDetail;

	public String className;
}
