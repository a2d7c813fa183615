package com.talletia.iwork.teacher.ui;

/**
 * 教师端登录：即作业模块的登录，教师登录后进入批改作业主页，返回即到教师端主页
 */
public class LoginActivity extends com.talletia.homework.ui.LoginActivity {
}
