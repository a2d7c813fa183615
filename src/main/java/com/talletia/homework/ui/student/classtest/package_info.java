package com.talletia.homework.ui.student.classtest;

/**
 * 学生答题模块
 */
public class package_info {
}
