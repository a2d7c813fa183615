/*
 * Pairs a people count with a list of StudentEntity entries; countPeople is set separately and is
 * not derived from the list's size.
 */
package com.talletia.homework.api.entity;

import java.util.List;

public class TaskScoreListEntity {
    private int countPeople;
    private List<StudentEntity> userInfo;

    public void setCountPeople(int countPeople) {
        this.countPeople = countPeople;
    }

    public void setUserInfo(List<StudentEntity> userInfo) {
        this.userInfo = userInfo;
    }

    public int getCountPeople() {
        return countPeople;
    }

    public List<StudentEntity> getUserInfo() {
        return userInfo;
    }

}
