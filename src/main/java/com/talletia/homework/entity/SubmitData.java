/*
 * Bean holding the ids of a question, user, test and test detail, together with a postil text, a
 * float score and a teacherCheckImgs string. Each value is read and written through plain getters
 * and setters, with no checks and no derived values.
 */
package com.talletia.homework.entity;

public class SubmitData {
    private String questlibId;
    private String userId;
    private String testId;
    private String testDetailId;
    private String postil;
    /**
     * This is a primitive float, so an unset score reads as 0.0 rather than null, and a reader
     * cannot tell an unset score from a real score of zero.
     */
    private float studentScore;
    private String teacherCheckImgs;

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getQuestlibId() {
        return questlibId;
    }

    public void setQuestlibId(String questlibId) {
        this.questlibId = questlibId;
    }

    public float getStudentScore() {
        return studentScore;
    }

    public void setStudentScore(float studentScore) {
        this.studentScore = studentScore;
    }

    public String getTestDetailId() {
        return testDetailId;
    }

    public void setTestDetailId(String testDetailId) {
        this.testDetailId = testDetailId;
    }

    public String getPostil() {
        return postil;
    }

    public void setPostil(String postil) {
        this.postil = postil;
    }

    public String getTeacherCheckImgs() {
        return teacherCheckImgs;
    }

    public void setTeacherCheckImgs(String teacherCheckImgs) {
        this.teacherCheckImgs = teacherCheckImgs;
    }
}
