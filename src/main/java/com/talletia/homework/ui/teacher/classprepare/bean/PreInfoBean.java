package com.talletia.homework.ui.teacher.classprepare.bean;

/**
 * 预习资料一项（PreStudyInfoAdapter 的条目）
 */
public class PreInfoBean {
}
