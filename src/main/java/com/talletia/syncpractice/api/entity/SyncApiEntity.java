package com.talletia.syncpractice.api.entity;

import com.talletia.wqbook.api.entity.CtbApiEntity;

/**
 * 同步练习接口返回的数据外层：与错题本的 CtbApiEntity 相同
 */
public class SyncApiEntity<T> extends CtbApiEntity<T> {
}
