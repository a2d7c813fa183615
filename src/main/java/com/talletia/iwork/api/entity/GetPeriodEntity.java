/*
 * Holds a period-list response: a list of PeriodEntity items, two boolean flags and a result
 * message with its key, each reached through a plain getter and setter.
 */
package com.talletia.iwork.api.entity;

import java.util.List;

public class GetPeriodEntity {
	/**
	 * Null until set, so iterating it without a null check throws NullPointerException.
	 */
	private List<PeriodEntity> periodList;
	private boolean isSuccess;
	/**
	 * statusCode is a boolean, not a number, and like isSuccess reads false when never set.
	 */
	private boolean statusCode;

	private String resultMessageKey;

	private String resultMessage;

	public List<PeriodEntity> getPeriodList() {
		return periodList;
	}

	public void setPeriodList(List<PeriodEntity> periodList) {
		this.periodList = periodList;
	}

	public String getResultMessageKey() {
		return resultMessageKey;
	}

	public void setResultMessageKey(String resultMessageKey) {
		this.resultMessageKey = resultMessageKey;
	}

	public boolean isStatusCode() {
		return statusCode;
	}

	public void setStatusCode(boolean statusCode) {
		this.statusCode = statusCode;
	}

	/**
	 * Named isIsSuccess because the boolean getter prefix is added to a field name that already
	 * starts with is.
	 */
	public boolean isIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

}
