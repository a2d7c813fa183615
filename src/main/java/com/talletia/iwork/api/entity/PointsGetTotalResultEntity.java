/*
 * Holds a status result plus a user's totalScore, continueDays and isSign, all as Strings with
 * plain accessors. Numbers and flags stay as text, so a caller parses totalScore or continueDays
 * and compares isSign by value; any unset field is null.
 */
package com.talletia.iwork.api.entity;

public class PointsGetTotalResultEntity {
	
	/**
	 * 返回的错误码。
	 */
	private String resultMessageKey;
	
	public String getResultMessageKey() {
		return resultMessageKey;
	}

	public void setResultMessageKey(String resultMessageKey) {
		this.resultMessageKey = resultMessageKey;
	}
	
	/**
	 * Declared after the first accessor pair; field order has no effect on behaviour.
	 */
	private String isSuccess;
	private String resultMessage;
	private String totalScore;
	private String continueDays;
	private String isSign;
	
	public String getIsSign() {
		return isSign;
	}

	public void setIsSign(String isSign) {
		this.isSign = isSign;
	}

	public String getTotalScore() {
		return totalScore;
	}

	public void setTotalScore(String totalScore) {
		this.totalScore = totalScore;
	}

	public String getContinueDays() {
		return continueDays;
	}

	public void setContinueDays(String continueDays) {
		this.continueDays = continueDays;
	}

	public String getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}
}
