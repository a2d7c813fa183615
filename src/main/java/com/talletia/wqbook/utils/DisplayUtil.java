package com.talletia.wqbook.utils;

/**
 * The same conversions as assignwork's DisplayUtil (sp2px, dip2px), under the name the wqbook,
 * syncpractice and knowledgemap screens import.
 */
public class DisplayUtil extends com.talletia.assignwork.util.DisplayUtil {
}
