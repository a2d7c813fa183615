/*
 * Carries one count value, kept as a String.
 */
package com.talletia.live.entity;

public class CountLiveEntity {

	private String CountLive;

	public String getCountLive() {
		return CountLive;
	}

	public void setCountLive(String CountLive) {
		this.CountLive = CountLive;
	}
}
