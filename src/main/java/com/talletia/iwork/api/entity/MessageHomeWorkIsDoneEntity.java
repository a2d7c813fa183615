/*
 * Wraps one public String field, isDone, left null until assigned.
 */
package com.talletia.iwork.api.entity;

public class MessageHomeWorkIsDoneEntity {

    /*
     * 是否完成。
     */
    public String isDone;
    
}
