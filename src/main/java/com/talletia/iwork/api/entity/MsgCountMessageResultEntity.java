/*
 * Holds a message-count result: an int DATA value, a success flag kept as text, and a result
 * message and key, each behind a plain getter and setter.
 */
package com.talletia.iwork.api.entity;

public class MsgCountMessageResultEntity {

	/**
	 * A primitive int defaults to 0, so a missing value and a real count of zero read the same.
	 */
	private int DATA;

	private String isSuccess;

	private String resultMessage;

	private String resultMessageKey;

	public void setResultMessageKey(String resultMessageKey) {
		this.resultMessageKey = resultMessageKey;
	}

	public String getResultMessageKey() {
		return resultMessageKey;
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

	public void setDATA(int DATA) {
		this.DATA = DATA;
	}

	public int getDATA() {
		return DATA;
	}

}
