/*
 * Reply type that carries only an isSuccess flag, kept as text rather than a boolean.
 */
package com.talletia.homework.api.entity;

public class EmptyEntity {
    private String isSuccess;

    public String getIsSuccess() {
        return isSuccess;
    }
}
