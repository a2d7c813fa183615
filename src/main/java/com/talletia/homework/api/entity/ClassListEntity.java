/*
 * Holds one class's id, name and total, and a statistics object with correct and uncorrected
 * counts plus a test-class record of per-test figures such as submit and correct numbers and start
 * and end times. StatisticsEntity and TestClassEntity are non-static inner classes, so each
 * instance keeps a reference to its enclosing instance and can only be created from one. Nothing
 * here computes or checks values; counts are stored exactly as set.
 */
package com.talletia.homework.api.entity;

public class ClassListEntity {

	private int id;
	private String deptName;
	/**
	 * TestClassEntity has its own classTotal; the two are set separately and nothing keeps them
	 * equal.
	 */
	private int classTotal;

	private StatisticsEntity statistics;

	public void setId(int id) {
		this.id = id;
	}

	public void setDeptName(String deptName) {
		this.deptName = deptName;
	}

	public void setClassTotal(int classTotal) {
		this.classTotal = classTotal;
	}

	public void setStatistics(StatisticsEntity statistics) {
		this.statistics = statistics;
	}

	public int getId() {
		return id;
	}

	public String getDeptName() {
		return deptName;
	}

	public int getClassTotal() {
		return classTotal;
	}

	public StatisticsEntity getStatistics() {
		return statistics;
	}

	/**
	 * Because it is not static, creating one from outside takes the form listEntity.new
	 * StatisticsEntity(), and each instance holds a reference to its ClassListEntity.
	 */
	public class StatisticsEntity {
		private int correct;

		private TestClassEntity testClass;
		private int uncorrectCount;

		public void setCorrect(int correct) {
			this.correct = correct;
		}

		public void setTestClass(TestClassEntity testClass) {
			this.testClass = testClass;
		}

		public void setUncorrectCount(int uncorrectCount) {
			this.uncorrectCount = uncorrectCount;
		}

		public int getCorrect() {
			return correct;
		}

		public TestClassEntity getTestClass() {
			return testClass;
		}

		public int getUncorrectCount() {
			return uncorrectCount;
		}

		public class TestClassEntity {
			private int classId;
			private int classTotal;
			/**
			 * correctNumber and submitNumber are plain ints stored as given, and nothing ensures
			 * correctNumber ≤ submitNumber ≤ classTotal, so a caller turning 30 of 40 submitted
			 * into 0.75 must itself guard against a classTotal of 0.
			 */
			private int correctNumber;
			private String endTime;
			private String homeworkId;
			private String startTime;
			private int status;
			private int submitNumber;
			private int testClassId;
			private String testId;

			public void setClassId(int classId) {
				this.classId = classId;
			}

			public void setClassTotal(int classTotal) {
				this.classTotal = classTotal;
			}

			public void setCorrectNumber(int correctNumber) {
				this.correctNumber = correctNumber;
			}

			public void setEndTime(String endTime) {
				this.endTime = endTime;
			}

			public void setHomeworkId(String homeworkId) {
				this.homeworkId = homeworkId;
			}

			public void setStartTime(String startTime) {
				this.startTime = startTime;
			}

			public void setStatus(int status) {
				this.status = status;
			}

			public void setSubmitNumber(int submitNumber) {
				this.submitNumber = submitNumber;
			}

			public void setTestClassId(int testClassId) {
				this.testClassId = testClassId;
			}

			public void setTestId(String testId) {
				this.testId = testId;
			}

			public int getClassId() {
				return classId;
			}

			public int getClassTotal() {
				return classTotal;
			}

			public int getCorrectNumber() {
				return correctNumber;
			}

			public String getEndTime() {
				return endTime;
			}

			public String getHomeworkId() {
				return homeworkId;
			}

			public String getStartTime() {
				return startTime;
			}

			public int getStatus() {
				return status;
			}

			public int getSubmitNumber() {
				return submitNumber;
			}

			public int getTestClassId() {
				return testClassId;
			}

			public String getTestId() {
				return testId;
			}
		}
	}
}
