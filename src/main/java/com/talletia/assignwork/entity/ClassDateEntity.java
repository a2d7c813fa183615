/*
 * Mutable holder for one class the homework can be published to. It carries the class id and name,
 * the start and end Dates of its window, and whether it is ticked. position is the index of the
 * recommended-time entry chosen for it. Nothing is validated.
 */
package com.talletia.assignwork.entity;

import java.util.Date;

/**
 * A class the homework can be published to, with the times chosen for it; position is the recommended-time entry chosen.
 */
public class ClassDateEntity {
    private int classId;
    private String className;
    private Date startDate;
    private Date endDate;
    private boolean selected;
    /**
     * The default is 0, the same value as choosing the first recommended entry, so an unset
     * position cannot be told apart from that choice.
     */
    private int position;

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
