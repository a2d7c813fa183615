package com.talletia.homework.ui.teacher.classtest;

/**
 * 课堂练习相关UI的包（只针对老师端）
 */
public class package_info {
}
