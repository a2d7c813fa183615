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

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getResultMessageKey() {
        return resultMessageKey;
    }

    public void setResultMessageKey(String resultMessageKey) {
        this.resultMessageKey = resultMessageKey;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSchool() {
        return school;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
