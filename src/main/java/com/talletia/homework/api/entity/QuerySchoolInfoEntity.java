/*
 * Reply to a school lookup: an isSuccess text flag and a list of SchoolInfoBean entries.
 */
package com.talletia.homework.api.entity;

import java.util.List;

public class QuerySchoolInfoEntity {
    private String isSuccess;
    private List<SchoolInfoBean> schoolInfo;

    public String getIsSuccess() {
        return isSuccess;
    }

    public List<SchoolInfoBean> getSchoolInfo() {
        return schoolInfo;
    }

    public static class SchoolInfoBean {
        /**
         * The snake_case field names carry over into the getters, getPart_id and getPart_name.
         */
        private String part_id;
        private String part_name;

        public String getPart_id() {
            return part_id;
        }

        public String getPart_name() {
            return part_name;
        }
    }
}
