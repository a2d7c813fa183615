package com.talletia.homework.entity;

/**
 * One cell of the answer card: the question's page and sub-question, and whether it is answered.
 */
public class HomeWorkOverViewEntity {
    private Integer position;
    private Integer subPosition;
    private boolean doWork;
    private String type;

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public Integer getSubPosition() {
        return subPosition;
    }

    public void setSubPosition(Integer subPosition) {
        this.subPosition = subPosition;
    }

    public boolean isDoWork() {
        return doWork;
    }

    public void setDoWork(boolean doWork) {
        this.doWork = doWork;
    }

    public String getType() {
        return type;
    }
}
