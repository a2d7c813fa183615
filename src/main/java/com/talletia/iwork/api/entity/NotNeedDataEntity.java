package com.talletia.iwork.api.entity;

/*
 * 不需要解析数据的接口所用的占位实体
 */
public class NotNeedDataEntity {

}
