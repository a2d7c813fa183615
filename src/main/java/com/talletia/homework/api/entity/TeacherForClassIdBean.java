package com.talletia.homework.api.entity;

/**
 * The reply of getTeacherClassList; no caller reads it.
 */
public class TeacherForClassIdBean {
}
