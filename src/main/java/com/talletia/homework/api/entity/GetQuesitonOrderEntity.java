/*
 * Reply type with only an isSuccess flag, stored as text rather than a boolean.
 */
package com.talletia.homework.api.entity;

public class GetQuesitonOrderEntity {
    private String isSuccess;

    public String getIsSuccess() {
        return isSuccess;
    }
}
