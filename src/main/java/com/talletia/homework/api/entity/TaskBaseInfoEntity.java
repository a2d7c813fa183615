/*
 * Holds the summary of one assigned homework task: its name, type, catalog names and class name,
 * start and end times and status as strings, the student totals, and two lists of StudentEntity.
 * Each member only stores or returns its field, so values are kept as set with no validation; ints
 * default to 0 and strings and lists to null.
 */
package com.talletia.homework.api.entity;

import java.util.List;

public class TaskBaseInfoEntity {

    /**
     * startTime and endTime are raw strings; nothing here parses them or checks that the end
     * follows the start.
     */
    private String startTime;
    /**
     * alredyStu and stuCount are set independently; nothing checks that alredyStu is at most
     * stuCount or that stuCount matches the list sizes.
     */
    private int alredyStu;
    private String status;
    private String textCatalogName;
    private String homeWorkName;
    private String homeworkType;
    private String calssName;
    private String endTime;
    private int stuCount;
    /**
     * unSubmitUsersList and noneStuList are distinct fields, each holding the caller's list
     * reference as given.
     */
    private List<StudentEntity> unSubmitUsersList;
    private String parentCatalogName;

    private List<StudentEntity> noneStuList;

    public String getParentCatalogName() {
        return parentCatalogName;
    }

    public void setParentCatalogName(String parentCatalogName) {
        this.parentCatalogName = parentCatalogName;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setAlredyStu(int alredyStu) {
        this.alredyStu = alredyStu;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTextCatalogName(String textCatalogName) {
        this.textCatalogName = textCatalogName;
    }

    public void setHomeWorkName(String homeWorkName) {
        this.homeWorkName = homeWorkName;
    }

    public void setHomeworkType(String homeworkType) {
        this.homeworkType = homeworkType;
    }

    public void setCalssName(String calssName) {
        this.calssName = calssName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setStuCount(int stuCount) {
        this.stuCount = stuCount;
    }

    public void setUnSubmitUsersList(List<StudentEntity> unSubmitUsersList) {
        this.unSubmitUsersList = unSubmitUsersList;
    }

    public void setNoneStuList(List<StudentEntity> noneStuList) {
        this.noneStuList = noneStuList;
    }

    public String getStartTime() {
        return startTime;
    }

    public int getAlredyStu() {
        return alredyStu;
    }

    public String getStatus() {
        return status;
    }

    public String getTextCatalogName() {
        return textCatalogName;
    }

    public String getHomeWorkName() {
        return homeWorkName;
    }

    public String getHomeworkType() {
        return homeworkType;
    }

    public String getCalssName() {
        return calssName;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getStuCount() {
        return stuCount;
    }

    public List<StudentEntity> getUnSubmitUsersList() {
        return unSubmitUsersList;
    }

    public List<StudentEntity> getNoneStuList() {
        return noneStuList;
    }

}
