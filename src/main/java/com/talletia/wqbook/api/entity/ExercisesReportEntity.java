/*
 * A plain holder for an exercise report with getters and setters only; nothing ties rate to
 * rightCount over allCount or to the size of questionResults.
 */
package com.talletia.wqbook.api.entity;

import java.util.List;

/**
 * 练习报告：正确率、题目总数、答对数和每道题的对错（value 1 对，0 错）
 */
public class ExercisesReportEntity {

	/**
	 * The scale of the rate is not fixed here.
	 */
	private float rate;

	private int allCount;

	private int rightCount;

	/**
	 * Null until it is set.
	 */
	private List<QusResult> questionResults;

	public float getRate() {
		return rate;
	}

	public void setRate(float rate) {
		this.rate = rate;
	}

	public int getAllCount() {
		return allCount;
	}

	public void setAllCount(int allCount) {
		this.allCount = allCount;
	}

	public int getRightCount() {
		return rightCount;
	}

	public void setRightCount(int rightCount) {
		this.rightCount = rightCount;
	}

	public List<QusResult> getQuestionResults() {
		return questionResults;
	}

	public void setQuestionResults(List<QusResult> questionResults) {
		this.questionResults = questionResults;
	}

	/**
	 * Not static, so each instance needs an enclosing report and is created through one, for
	 * example report.new QusResult().
	 */
	public class QusResult {

		/** 题目序号 */
		private String key;

		private int value;

		public String getKey() {
			return key;
		}

		public void setKey(String key) {
			this.key = key;
		}

		public int getValue() {
			return value;
		}

		public void setValue(int value) {
			this.value = value;
		}
	}
}
