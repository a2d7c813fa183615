/*
 * Broadcast action names; the token value matches the literal ApiListener broadcasts.
 */
package com.talletia.iwork.framework.base;

public class Actions {

    /**
     * token过期通知
     */
    public static final String ACTION_TOKEN_TIME_OUT = "token.time.out";
}
