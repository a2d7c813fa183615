package com.talletia.homework.api.entity;

/**
 * The reply of task__queryClassList as HomeWorkApi.getClassList types it; no caller reads it.
 */
public class GetClassListEntity {
}
