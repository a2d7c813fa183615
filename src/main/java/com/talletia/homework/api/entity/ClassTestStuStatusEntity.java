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

    public List<StuInfoEntity> getStuInfoList() {
        return stuInfoList;
    }

    public static class StuInfoEntity {
        private int userId;
        private int status;
        private String userName;
        private String pic;

        public int getUserId() {
            return userId;
        }

        public int getStatus() {
            return status;
        }

        public String getUserName() {
            return userName;
        }

        public String getPic() {
            return pic;
        }
    }
}
