/*
 * Reply to creating a pre-class preview. It carries the success flag and message as text, the
 * created test ids in one string, and an int named isRepeat.
 */
package com.talletia.homework.api.entity;

public class PreClassAddHomeWorkBean {
    private String isSuccess;
    private String resultMessage;
    private String testIds;
    private int isRepeat;

    public String getIsSuccess() {
        return isSuccess;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public String getTestIds() {
        return testIds;
    }

    public int getIsRepeat() {
        return isRepeat;
    }
}
