package com.talletia.homework.entity;

import java.io.Serializable;

/**
 * A class's homework handed to the marking screens.
 */
public class HomeWorkData implements Serializable {
    private String className;
    private String homeworkId;
    private String testId;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }
}
