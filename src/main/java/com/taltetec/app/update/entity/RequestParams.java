/*
 * Holds the consumer id and key work values that a caller fills in before passing them to an
 * update check.
 */
package com.taltetec.app.update.entity;

public class RequestParams {

	private String consumerId;
	
	private String keyWork;

	public String getConsumerId() {
		return consumerId;
	}

	public void setConsumerId(String consumerId) {
		this.consumerId = consumerId;
	}

	public String getKeyWork() {
		return keyWork;
	}

	public void setKeyWork(String keyWork) {
		this.keyWork = keyWork;
	}
}
