/*
 * Treats null, blank strings, zero-length arrays and empty Lists as empty, and everything else as
 * non-empty.
 */
package com.talletia.homework.utils;

import java.lang.reflect.Array;
import java.util.List;

/**
 * 判断不为空的静态方法
 */
public class NotEmpty {

    /**
     * 判断对象是否为空
     *
     * @return 返回值为true，则为空，反之，为false
     */
    public static boolean isEmpty(Object argument) {
        boolean flag = false;
        if (argument == null) {
            flag = true;
        } else if (argument instanceof String && ((String) argument).trim().length() < 1) {
            flag = true;
        } else if (argument.getClass().isArray()) {
            if (Array.getLength(argument) == 0)
                flag = true;
        } else if (argument instanceof List<?>) {
            if (((List<?>) argument).isEmpty())
                flag = true;
        }
        return flag;
    }

}
