/*
 * Tracks one student homework on its way to the server, as a plain bean with no logic. The status
 * field moves among the codes in the class comment, and testTimeCount carries the time spent on
 * the homework.
 */
package com.talletia.homework.db.entity;

/**
 * Entity mapped to table "STUDENT_COMMIT_WORK".
 * A homework of a student on its way to the server. status: 0 waiting, 1 submitted, 4 failed;
 * testTimeCount: the time spent on it in milliseconds.
 */
public class StudentCommitWork {

    private Long id;
    private String userId;
    private String testId;
    /**
     * Kept as a String, so type codes compare as text.
     */
    private String testType;
    /**
     * An Integer, so a row whose status was never set reads as null. That is distinct from 0, the
     * waiting code.
     */
    private Integer status;
    /**
     * In milliseconds, so 90 seconds is stored as 90000. Divide by 1000 for seconds or by 60000
     * for minutes.
     */
    private Long testTimeCount;

    public StudentCommitWork() {
    }

    public StudentCommitWork(Long id) {
        this.id = id;
    }

    public StudentCommitWork(Long id, String userId, String testId, String testType, Integer status, Long testTimeCount) {
        this.id = id;
        this.userId = userId;
        this.testId = testId;
        this.testType = testType;
        this.status = status;
        this.testTimeCount = testTimeCount;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public String getTestType() {
        return testType;
    }

    public void setTestType(String testType) {
        this.testType = testType;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public Long getTestTimeCount() {
        return testTimeCount;
    }

    public void setTestTimeCount(Long testTimeCount) {
        this.testTimeCount = testTimeCount;
    }

}
