/*
 * Tells whether a string is a non-negative integer.
 */
package com.talletia.assignwork.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Description: 判断字符串是否是非负整数
 */
public class RegexPatternUtils {

    public static Boolean isNumber(String valueStr) {
        Boolean value=null;

        // Any dot fails here, so only plain digit runs pass the pattern: "042" is true; "4.2",
        // "-3" and "" are false.
        if(valueStr.contains(".")){
            value=false;
        }else {
            Pattern p = Pattern.compile("^\\d+(\\.\\d+)?$");
            Matcher m = p.matcher(valueStr);
            if (m.matches()) {
                value=true;
            } else {
                value=false;
            }
        }
        return  value;
    }
}
