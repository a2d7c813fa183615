package com.talletia.homework.api.entity;

import java.util.List;

/**
 * Who of a class has handed in a class test. status: 0 not yet, else handed in.
 */
public class ClassTestStuStatusEntity {
    private String isSuccess;
    private List<StuInfoEntity> stuInfoList;

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public List<StuInfoEntity> getStuInfoList() {
        return stuInfoList;
    }

    public void setStuInfoList(List<StuInfoEntity> stuInfoList) {
        this.stuInfoList = stuInfoList;
    }

    public static class StuInfoEntity {
        private int userId;
        private int status;
        private String userName;
        private String pic;

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
