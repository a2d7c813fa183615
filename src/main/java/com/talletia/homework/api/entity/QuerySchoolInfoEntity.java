package com.talletia.homework.api.entity;

import java.util.List;

public class QuerySchoolInfoEntity {
    private String isSuccess;
    private List<SchoolInfoBean> schoolInfo;

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public List<SchoolInfoBean> getSchoolInfo() {
        return schoolInfo;
    }

    public void setSchoolInfo(List<SchoolInfoBean> schoolInfo) {
        this.schoolInfo = schoolInfo;
    }

    public static class SchoolInfoBean {
        private String part_id;
        private String part_name;

        public String getPart_id() {
            return part_id;
        }

        public void setPart_id(String part_id) {
            this.part_id = part_id;
        }

        public String getPart_name() {
            return part_name;
        }

        public void setPart_name(String part_name) {
            this.part_name = part_name;
        }
    }
}
