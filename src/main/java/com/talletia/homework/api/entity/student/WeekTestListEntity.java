/*
 * Carries the weekly-test list response: status and message strings, three count strings, a list
 * of WeekTestItemEntity rows and the current week number, through plain accessors with no logic.
 */
package com.talletia.homework.api.entity.student;

import java.util.List;

/**
 * 周测列表接口返回的数据
 */
public class WeekTestListEntity {

    /**
     * moderateNum, postiveNum and negativeNum are counts kept as strings, so arithmetic needs
     * parsing and an absent value is null, not 0.
     */
    private String moderateNum;
    /**
     * Its accessors are named getWeekTestList and setWeekTestList, so property binding sees
     * weekTestList while field binding sees listHomeWork.
     */
    private List<WeekTestItemEntity> listHomeWork;
    private String postiveNum;
    private String resultMessageKey;
    private String resultMessage;
    private String statusCode;
    private String negativeNum;
    private String isSuccess;
    /**
     * Its getter gives the property name currentWeekNum, not the field's spelling.
     */
    private int current_week_num;

    public String getPostiveNum() {
        return postiveNum;
    }

    public void setPostiveNum(String postiveNum) {
        this.postiveNum = postiveNum;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getResultMessageKey() {
        return resultMessageKey;
    }

    public void setResultMessageKey(String resultMessageKey) {
        this.resultMessageKey = resultMessageKey;
    }

    public String getModerateNum() {
        return moderateNum;
    }

    public void setModerateNum(String moderateNum) {
        this.moderateNum = moderateNum;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getNegativeNum() {
        return negativeNum;
    }

    public void setNegativeNum(String negativeNum) {
        this.negativeNum = negativeNum;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    /**
     * Returns the stored list reference itself, so changes made through it show in this object;
     * null if never set.
     */
    public List<WeekTestItemEntity> getWeekTestList() {
        return listHomeWork;
    }

    public void setWeekTestList(List<WeekTestItemEntity> listHomeWork) {
        this.listHomeWork = listHomeWork;
    }

    public int getCurrentWeekNum() {
        return current_week_num;
    }

    public void setCurrentWeekNum(int current_week_num) {
        this.current_week_num = current_week_num;
    }
}
