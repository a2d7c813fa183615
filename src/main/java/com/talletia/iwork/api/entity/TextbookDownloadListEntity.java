/*
 * Holds a status result and a list of OffLineTextBookInfo records, with plain accessors. The list
 * is null until set, and setList keeps the caller's list, not a copy.
 */
package com.talletia.iwork.api.entity;

import java.io.Serializable;
import java.util.List;

public class TextbookDownloadListEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * 返回的错误码。
	 */
	private String resultMessageKey;
	private	String isSuccess;
	private String resultMessage;
	/**
	 * For the object to serialize, the list and each element must be Serializable, else
	 * writeObject throws NotSerializableException.
	 */
	private List<OffLineTextBookInfo> list;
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
	public List<OffLineTextBookInfo> getList() {
		return list;
	}
	public void setList(List<OffLineTextBookInfo> list) {
		this.list = list;
	}
}
