package com.talletia.homework.api.entity;

import com.talletia.homework.api.entity.student.EduQuestionLib;
import java.io.Serializable;
import java.util.List;

/**
 * A homework's questions with each student's answer to them, for marking question by question.
 */
public class MarketByQuestionStuListEntity implements Serializable {
    private List<EduQuestionLib> questLibList;
    private List<TestDetail> testDetailList;
    private List<TestDetail> questUniqueList;
    private List<UserList> userList;

    public List<EduQuestionLib> getQuestLibList() {
        return questLibList;
    }

    public void setQuestLibList(List<EduQuestionLib> questLibList) {
        this.questLibList = questLibList;
    }

    public List<TestDetail> getTestDetailList() {
        return testDetailList;
    }

    public void setTestDetailList(List<TestDetail> testDetailList) {
        this.testDetailList = testDetailList;
    }

    public List<TestDetail> getQuestUniqueList() {
        return questUniqueList;
    }

    public void setQuestUniqueList(List<TestDetail> questUniqueList) {
        this.questUniqueList = questUniqueList;
    }

    public List<UserList> getUserList() {
        return userList;
    }

    public void setUserList(List<UserList> userList) {
        this.userList = userList;
    }

    public static class UserList implements Serializable {
        private String userId;
        private String userName;
        private String userImgPath;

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

        public String getUserImgPath() {
            return userImgPath;
        }

        public void setUserImgPath(String userImgPath) {
            this.userImgPath = userImgPath;
        }
    }
}
