/*
 * Holds one result: a success flag and message fields as text, plus an int data value, each
 * written and read through plain setters and getters.
 */
package com.talletia.iwork.api.entity;

public class isSignInTodayResultEntity {

	private String resultMessageKey;
	/**
	 * A primitive int, so an absent value reads as 0.
	 */
	private int data;
	private String isSuccess;
	private String resultMessage;

	public void setResultMessageKey(String resultMessageKey) {
		this.resultMessageKey = resultMessageKey;
	}

	public String getResultMessageKey() {
		return resultMessageKey;
	}

	public void setData(int data) {
		this.data = data;
	}

	public int getData() {
		return data;
	}

	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getIsSuccess() {
		return isSuccess;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public String getResultMessage() {
		return resultMessage;
	}

}
