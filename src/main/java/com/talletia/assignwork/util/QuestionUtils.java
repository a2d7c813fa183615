/*
 * Question type codes kept as strings, so compare them with string values, not numbers; no
 * constant has the value "6".
 */
package com.talletia.assignwork.util;

public class QuestionUtils {
	public static final String SINGLE_CHOICE      = "1";//单项选择
	public static final String MULTIPLE_CHOICE    = "2"; //多项选择
	public static final String TRUE_OR_FALSE      = "3"; //判断
	public static final String FILL               = "4"; //填空
	public static final String QA                 = "5"; //问答
	public static final String CLOZE              = "7"; //完型
	public static final String READ              = "8"; //阅读
}
