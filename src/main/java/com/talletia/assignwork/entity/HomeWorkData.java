/*
 * Serializable carrier of a class name with a homework id and a test id, each kept in a plain
 * field with a getter and setter.
 */
package com.talletia.assignwork.entity;

import java.io.Serializable;

public class HomeWorkData implements Serializable {

    private String className;
    /**
     * Both int ids start at 0, so a reader cannot tell an id that was never set from one set to 0.
     */
    private int homeworkId ;
    private int testId ;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(int homeworkId) {
        this.homeworkId = homeworkId;
    }


    public int getTestId() {
        return testId;
    }

    public void setTestId(int testId) {
        this.testId = testId;
    }


}
