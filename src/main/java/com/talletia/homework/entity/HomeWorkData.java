/*
 * Holds one class's homework entry and implements Serializable, so it can be written out with Java
 * serialization.
 */
package com.talletia.homework.entity;

import java.io.Serializable;

/**
 * 一个班级的作业：班级名、作业id和测试id（服务器以字符串给出）
 */
public class HomeWorkData implements Serializable {

    private String className;
    /**
     * A String as the server sends it, so parse it before using it as a number.
     */
    private String homeworkId;
    private String testId;

    public void setClassName(String className) {
        this.className = className;
    }

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }
}
