/*
 * Mutable record of one student's answer: two int ids and seven String fields, each with a plain
 * getter and setter and no checks.
 */
package com.talletia.homework.api.entity;

public class StudentAnswerEntity {

    /**
     * testDetailId and userTestId are ints and read as 0 when never set, whereas every String
     * field reads as null.
     */
    private int testDetailId;
    private String studentId;
    private String studentName;
    private String studentAnswer;
    private int userTestId;
    /**
     * studentImgPath and userImgPath are separate fields with separate accessors, so setting one
     * leaves the other unchanged.
     */
    private String studentImgPath;
    /**
     * type and status are free-form Strings. The class defines no allowed values, so callers
     * compare the text themselves.
     */
    private String type;
    private String status;
    private String userImgPath;

    public String getUserImgPath() {
        return userImgPath;
    }

    public void setUserImgPath(String userImgPath) {
        this.userImgPath = userImgPath;
    }

    public void setTestDetailId(int testDetailId) {
        this.testDetailId = testDetailId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setStudentName(String studentName) {
        this.studentName = studentName;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    public int getTestDetailId() {
        return testDetailId;
    }

    public String getStudentId() {
        return studentId;
    }

    public String getStudentName() {
        return studentName;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    public int getUserTestId() {
        return userTestId;
    }

    public void setUserTestId(int userTestId) {
        this.userTestId = userTestId;
    }

    public String getStudentImgPath() {
        return studentImgPath;
    }

    public void setStudentImgPath(String studentImgPath) {
        this.studentImgPath = studentImgPath;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }


    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
