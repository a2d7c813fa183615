package com.talletia.offlineWork.api.entity;

import java.io.Serializable;
import java.util.List;

public class TextbookDownloadListEntity implements Serializable {
	private static final long serialVersionUID = 1L;
	private String resultMessageKey;
	private String isSuccess;
	private String resultMessage;
	private List<OffLineTextBookInfo> list;

	/**
	 * @param resultMessageKey
	 *            设置属性 resultMessageKey
	 */
	public void setResultMessageKey(String resultMessageKey) {
		this.resultMessageKey = resultMessageKey;
	}

	/**
	 * @return 获取属性resultMessageKey
	 */
	public String getResultMessageKey() {
		return resultMessageKey;
	}

	/**
	 * @param isSuccess
	 *            设置属性 isSuccess
	 */
	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}

	/**
	 * @return 获取属性isSuccess
	 */
	public String getIsSuccess() {
		return isSuccess;
	}

	/**
	 * @param message
	 *            设置属性 message
	 */
	public void setResultMessage(String message) {
		this.resultMessage = message;
	}

	/**
	 * @return 获取属性message
	 */
	public String getResultMessage() {
		return resultMessage;
	}

	/**
	 * @return the list
	 */
	public List<OffLineTextBookInfo> getList() {
		return list;
	}

	/**
	 * @param list
	 *            the list to set
	 */
	public void setList(List<OffLineTextBookInfo> list) {
		this.list = list;
	}

}
