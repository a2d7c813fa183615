/*
 * Reply to starting a class test, read only through getters. It holds the test, homework and user
 * ids, the groups it went to, and its start and end times.
 */
package com.talletia.homework.api.entity;

/**
 * The class test a teacher started: its ids and time window (yyyy-MM-dd HH:mm:ss).
 */
public class ClassTestAddHomeworkEntity {
    /**
     * isSuccess is a String here, not a boolean.
     */
    private String isSuccess;
    private String testId;
    private String homeworkId;
    private String userId;
    private String groupIds;
    /**
     * The times are plain text; TimeUtils.stringToDate or stringToLong can parse them with a
     * matching pattern.
     */
    private String startTime;
    private String endTime;

    public String getIsSuccess() {
        return isSuccess;
    }

    public String getTestId() {
        return testId;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public String getUserId() {
        return userId;
    }

    public String getGroupIds() {
        return groupIds;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
