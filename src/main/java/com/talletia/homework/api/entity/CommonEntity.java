package com.talletia.homework.api.entity;

/**
 * The reply of calls whose callers read nothing from it.
 */
public class CommonEntity {
}
