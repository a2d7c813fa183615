/*
 * Serializable holder pairing one input string with a bitmap's path and id; each value is set and
 * read through its own getter and setter, with no checks.
 */
package com.talletia.assignwork.entity;

import java.io.Serializable;

public class AttachRichText implements Serializable {
	private static final long serialVersionUID = -4889059515545057959L;
	/**
	 * The three fields have package access, so classes in this package can bypass the accessors.
	 */
	String inputStr;
	String bitmapPath; 
	String bitmapId; 
	
	public String getInputStr() {
		return inputStr;
	}
	public void setInputStr(String inputStr) {
		this.inputStr = inputStr;
	}
	public String getBitmapPath() {
		return bitmapPath;
	}
	public void setBitmapPath(String bitmapPath) {
		this.bitmapPath = bitmapPath;
	}
	public String getBitmapId() {
		return bitmapId;
	}
	public void setBitmapId(String bitmapId) {
		this.bitmapId = bitmapId;
	}
}
