package com.talletia.iwork.student;

/**
 * <p>广播动作常量
 * 
 */

public class Actions {

}
