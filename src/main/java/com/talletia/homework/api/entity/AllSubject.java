/*
 * Carries a single response made of a success flag and message strings plus three lists: term-year
 * records, course records and a textbook list of unspecified element type. Each term-year record
 * can hold an extendMap with a count and a list of course-like entries, and every such entry can
 * hold its own extendMap, so the structure nests to any depth the data gives. All nested types are
 * non-static inner classes, so each instance is tied to an enclosing instance and, from outside,
 * must be created as outer.new Inner(). Nothing is validated or derived; fields keep null or 0
 * until set.
 */
package com.talletia.homework.api.entity;

import java.util.List;

/**
 * 科目 学期的json串
 */
public class AllSubject {

	private String resultMessageKey;

	private List<TermyearsEntity> termyears;
	/**
	 * Success is kept as a String, not a boolean, so callers must compare the text themselves;
	 * null means it was never set.
	 */
	private String isSuccess;
	private String resultMessage;

	private List<SchoolCourseListEntity> schoolCourseList;
	/**
	 * The wildcard element type means entries come back only as Object, and nothing but null can
	 * be added through this list reference.
	 */
	private List<?> textbookList;

	public void setResultMessageKey(String resultMessageKey) {
		this.resultMessageKey = resultMessageKey;
	}

	public void setTermyears(List<TermyearsEntity> termyears) {
		this.termyears = termyears;
	}

	public void setSchoolCourseList(List<SchoolCourseListEntity> schoolCourseList) {
		this.schoolCourseList = schoolCourseList;
	}

	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public void setTextbookList(List<?> textbookList) {
		this.textbookList = textbookList;
	}

	public String getResultMessageKey() {
		return resultMessageKey;
	}

	public List<TermyearsEntity> getTermyears() {
		return termyears;
	}

	public List<SchoolCourseListEntity> getSchoolCourseList() {
		return schoolCourseList;
	}

	public String getIsSuccess() {
		return isSuccess;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public List<?> getTextbookList() {
		return textbookList;
	}

	/**
	 * Non-static inner class: every instance keeps a reference to an enclosing AllSubject, so one
	 * cannot be created without it. Ids are ints, where an unset value reads as 0, and states and
	 * names are Strings, where unset reads as null.
	 */
	public class SchoolCourseListEntity {
		private String createTime;
		private String publishState;
		private int gradeId;
		private int textbookId;
		private String deleteState;
		private int subjectId;
		/**
		 * The field is spelled verfiyState here and in the nested ListEntity, and its getter and
		 * setter share that spelling, so renaming it means changing both classes and every caller.
		 */
		private String verfiyState;
		private int courseId;
		private int partId;
		private int termyearId;
		private String courseName;
		private int termId;

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public void setPublishState(String publishState) {
			this.publishState = publishState;
		}

		public void setGradeId(int gradeId) {
			this.gradeId = gradeId;
		}

		public void setTextbookId(int textbookId) {
			this.textbookId = textbookId;
		}

		public void setDeleteState(String deleteState) {
			this.deleteState = deleteState;
		}

		public void setSubjectId(int subjectId) {
			this.subjectId = subjectId;
		}

		public void setVerfiyState(String verfiyState) {
			this.verfiyState = verfiyState;
		}

		public void setCourseId(int courseId) {
			this.courseId = courseId;
		}

		public void setPartId(int partId) {
			this.partId = partId;
		}

		public void setTermyearId(int termyearId) {
			this.termyearId = termyearId;
		}

		public void setCourseName(String courseName) {
			this.courseName = courseName;
		}

		public void setTermId(int termId) {
			this.termId = termId;
		}

		public String getCreateTime() {
			return createTime;
		}

		public String getPublishState() {
			return publishState;
		}

		public int getGradeId() {
			return gradeId;
		}

		public int getTextbookId() {
			return textbookId;
		}

		public String getDeleteState() {
			return deleteState;
		}

		public int getSubjectId() {
			return subjectId;
		}

		public String getVerfiyState() {
			return verfiyState;
		}

		public int getCourseId() {
			return courseId;
		}

		public int getPartId() {
			return partId;
		}

		public int getTermyearId() {
			return termyearId;
		}

		public String getCourseName() {
			return courseName;
		}

		public int getTermId() {
			return termId;
		}
	}

	/**
	 * Inner class of AllSubject describing one term-year span, with start and end dates as strings
	 * and int ids; extendMap is its only link to the courses beneath it.
	 */
	public class TermyearsEntity {
		private String startDate;

		private ExtendMapEntity extendMap;
		private String publishState;
		private String termyearName;
		private String endDate;
		private int partId;
		private int termyearId;
		private int termId;

		public void setStartDate(String startDate) {
			this.startDate = startDate;
		}

		public void setExtendMap(ExtendMapEntity extendMap) {
			this.extendMap = extendMap;
		}

		public void setPublishState(String publishState) {
			this.publishState = publishState;
		}

		public void setTermyearName(String termyearName) {
			this.termyearName = termyearName;
		}

		public void setEndDate(String endDate) {
			this.endDate = endDate;
		}

		public void setPartId(int partId) {
			this.partId = partId;
		}

		public void setTermyearId(int termyearId) {
			this.termyearId = termyearId;
		}

		public void setTermId(int termId) {
			this.termId = termId;
		}

		public String getStartDate() {
			return startDate;
		}

		public ExtendMapEntity getExtendMap() {
			return extendMap;
		}

		public String getPublishState() {
			return publishState;
		}

		public String getTermyearName() {
			return termyearName;
		}

		public String getEndDate() {
			return endDate;
		}

		public int getPartId() {
			return partId;
		}

		public int getTermyearId() {
			return termyearId;
		}

		public int getTermId() {
			return termId;
		}

		/**
		 * Pairs an int count with a list; the count is set separately and nothing keeps it equal
		 * to the list size, so a count of 3 next to a list of 2 entries is stored as is.
		 */
		public class ExtendMapEntity {
			private int count;

			private List<ListEntity> list;

			public void setCount(int count) {
				this.count = count;
			}

			public void setList(List<ListEntity> list) {
				this.list = list;
			}

			public int getCount() {
				return count;
			}

			public List<ListEntity> getList() {
				return list;
			}

			/**
			 * Has the same fields as SchoolCourseListEntity but is a separate type, so values
			 * cannot be passed between them without copying field by field. It is nested three
			 * levels deep, so creating one needs an AllSubject, a TermyearsEntity and an
			 * ExtendMapEntity in turn.
			 */
			public class ListEntity {
				private String createTime;
				private int gradeId;
				private int courseId;
				private int partId;
				private int termId;
				/**
				 * Refers back to the enclosing ExtendMapEntity type, making the tree recursive: an
				 * ExtendMapEntity holds ListEntity entries, each of which may hold another
				 * ExtendMapEntity, and a null here ends that branch.
				 */
				private ExtendMapEntity extendMap;
				private String publishState;
				private int textbookId;
				private String deleteState;
				private int subjectId;
				private String verfiyState;
				private int termyearId;
				private String courseName;

				public void setCreateTime(String createTime) {
					this.createTime = createTime;
				}

				public void setGradeId(int gradeId) {
					this.gradeId = gradeId;
				}

				public void setCourseId(int courseId) {
					this.courseId = courseId;
				}

				public void setPartId(int partId) {
					this.partId = partId;
				}

				public void setTermId(int termId) {
					this.termId = termId;
				}

				public void setExtendMap(ExtendMapEntity extendMap) {
					this.extendMap = extendMap;
				}

				public void setPublishState(String publishState) {
					this.publishState = publishState;
				}

				public void setTextbookId(int textbookId) {
					this.textbookId = textbookId;
				}

				public void setDeleteState(String deleteState) {
					this.deleteState = deleteState;
				}

				public void setSubjectId(int subjectId) {
					this.subjectId = subjectId;
				}

				public void setVerfiyState(String verfiyState) {
					this.verfiyState = verfiyState;
				}

				public void setTermyearId(int termyearId) {
					this.termyearId = termyearId;
				}

				public void setCourseName(String courseName) {
					this.courseName = courseName;
				}

				public String getCreateTime() {
					return createTime;
				}

				public int getGradeId() {
					return gradeId;
				}

				public int getCourseId() {
					return courseId;
				}

				public int getPartId() {
					return partId;
				}

				public int getTermId() {
					return termId;
				}

				public ExtendMapEntity getExtendMap() {
					return extendMap;
				}

				public String getPublishState() {
					return publishState;
				}

				public int getTextbookId() {
					return textbookId;
				}

				public String getDeleteState() {
					return deleteState;
				}

				public int getSubjectId() {
					return subjectId;
				}

				public String getVerfiyState() {
					return verfiyState;
				}

				public int getTermyearId() {
					return termyearId;
				}

				public String getCourseName() {
					return courseName;
				}
			}
		}
	}
}
