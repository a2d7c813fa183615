package com.talletia.homework.api.entity;

/**
 * A class found by its number: where it is and which school, grade and class it is.
 */
public class ClassInfoEntity {
    private String isSuccess;
    private String resultCode;
    private String resultMessageKey;
    private String city;
    private String school;
    private String grade;
    private String className;

    public String getIsSuccess() {
        return isSuccess;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultMessageKey() {
        return resultMessageKey;
    }

    public String getCity() {
        return city;
    }

    public String getSchool() {
        return school;
    }

    public String getGrade() {
        return grade;
    }

    public String getClassName() {
        return className;
    }
}
