package com.talletia.syncpractice.api.entity;

import java.io.Serializable;

/**
 * 同步练习接口返回的数据外层：是否成功标记和数据
 */
public class SyncApiEntity<T> implements Serializable {

	private static final long serialVersionUID = 1L;

	/** 是否成功，"true" 为成功 */
	private String isSuccess;

	private T data;

	public boolean isSuccess() {
		return "true".equals(isSuccess);
	}

	public T getData() {
		return data;
	}

	public void setData(T data) {
		this.data = data;
	}
}
