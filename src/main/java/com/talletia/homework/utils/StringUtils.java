package com.talletia.homework.utils;

/**
 * The framework's string and html helpers, under the homework module's name.
 */
public class StringUtils extends com.talletia.iwork.framework.utils.StringUtils {
}
