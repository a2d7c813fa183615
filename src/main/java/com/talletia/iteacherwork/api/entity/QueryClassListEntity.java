/*
 * Lists the teacher's classes, each row pairing the numeric class id with the department name
 * shown to the user.
 */
package com.talletia.iteacherwork.api.entity;

import java.util.List;

/**
 * Reply to task__queryClassList: the classes the teacher teaches.
 */
public class QueryClassListEntity {
    /**
     * Upper-case name matches the reply's key; null when the key is missing.
     */
    private List<DATABean> DATA;

    public static class DATABean {
        private int id;
        private String deptName;

        public int getId() {
            return id;
        }

        public String getDeptName() {
            return deptName;
        }
    }

    public List<DATABean> getDATA() {
        return DATA;
    }
}
