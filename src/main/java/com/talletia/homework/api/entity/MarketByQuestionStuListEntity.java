/*
 * Serializable reply for marking one question at a time. It holds the bank questions, two
 * TestDetail lists and the students taking part. Serializing the whole object also needs every
 * list element to be serializable, which is why the nested UserList implements Serializable.
 */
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

    public List<TestDetail> getTestDetailList() {
        return testDetailList;
    }

    public List<TestDetail> getQuestUniqueList() {
        return questUniqueList;
    }

    public List<UserList> getUserList() {
        return userList;
    }

    /**
     * Despite its name, UserList describes one student, with an id, a display name and a picture
     * path.
     */
    public static class UserList implements Serializable {
        private String userId;
        private String userName;
        private String userImgPath;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserImgPath() {
            return userImgPath;
        }
    }
}
