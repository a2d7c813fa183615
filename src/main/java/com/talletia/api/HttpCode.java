/*
 * Holds response code strings as public static final constants whose values match their names. As
 * compile-time constants they are inlined into calling classes, so changing a value needs those
 * callers recompiled.
 */
package com.talletia.api;

/**
 * 返回 CODE码
 */
public class HttpCode {

    public static final String CODE_000000 = "000000";

    public static final String CODE_000002 = "000002";

    public static final String CODE_000003 = "000003";
    
    public static final String CODE_000004 = "000004";
    
    public static final String CODE_000011 = "000011";
    
    public static final String CODE_000013 = "000013";
    
    public static final String CODE_008897 = "008897";

    public static final String CODE_008898 = "008898";
    
    public static final String CODE_008899 = "008899";
    
    /**
     * The F-prefixed codes are seven characters long and the others are six digits, so comparisons
     * must use the full string.
     */
    public static final String CODE_F000001 = "F000001";

    public static final String CODE_F010001 = "F010001";
    
    public static final String CODE_F010002 = "F010002";
    
    public static final String CODE_F020001 = "F020001";
    
    public static final String CODE_F020002 = "F020002";
    
    public static final String CODE_F030001 = "F030001";
    
    public static final String CODE_F030002 = "F030002";

}
