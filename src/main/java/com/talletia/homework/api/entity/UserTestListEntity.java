/*
 * One student's result row for a test: ids, name, accuracy, end time as text, and an int
 * isCorrect. userId, userName and isCorrect can be set; the other fields are only read.
 */
package com.talletia.homework.api.entity;

public class UserTestListEntity {
    private String testId;
    private String userId;
    private String userName;
    private int accuracy;
    private String endTime;
    private int isCorrect;

    public String getTestId() {
        return testId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public int getIsCorrect() {
        return isCorrect;
    }

    public void setIsCorrect(int isCorrect) {
        this.isCorrect = isCorrect;
    }

    public String getEndTime() {
        return endTime;
    }
}
