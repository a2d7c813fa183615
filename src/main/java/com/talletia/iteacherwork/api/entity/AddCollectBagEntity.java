/*
 * Holds the result of an add-to-collection request: a message key, the new collection id and two
 * boolean flags, each with a plain getter and setter and no logic between them.
 */
package com.talletia.iteacherwork.api.entity;

public class AddCollectBagEntity {


    /**
     * resultMessageKey : success
     * newCollectId : 43985
     * isSuccess : true
     * resultMessage : true
     */

    private String resultMessageKey;
    private int newCollectId;
    /**
     * The getter is named isIsSuccess, so bean-style introspection sees the property as isSuccess.
     * Unset, both booleans read false, the same as a reported false.
     */
    private boolean isSuccess;
    private boolean resultMessage;

    public String getResultMessageKey() {
        return resultMessageKey;
    }

    public void setResultMessageKey(String resultMessageKey) {
        this.resultMessageKey = resultMessageKey;
    }

    public int getNewCollectId() {
        return newCollectId;
    }

    public void setNewCollectId(int newCollectId) {
        this.newCollectId = newCollectId;
    }

    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public boolean isResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(boolean resultMessage) {
        this.resultMessage = resultMessage;
    }
}
