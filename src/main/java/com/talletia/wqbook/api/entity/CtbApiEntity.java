/*
 * Adds a boolean reading of the inherited success value: true only when it equals the string
 * "true", so null reads as false.
 */
package com.talletia.wqbook.api.entity;

import com.talletia.homework.api.entity.DataEntity;

/**
 * 错题本接口返回的数据外层：homework 的 DataEntity（data、isSuccess、resultMessage），成功标记读作布尔值
 */
public class CtbApiEntity<T> extends DataEntity<T> {

	/** 是否成功，"true" 为成功 */
	public boolean isSuccess() {
		return "true".equals(getIsSuccess());
	}
}
