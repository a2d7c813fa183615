/*
 * Mutable holder for one recommended publishing time. strTime is the label that
 * RecommenderTimeAdapter shows, dateCount is the number of days, and selected is the flag that
 * adapter reads to mark the row.
 */
package com.talletia.assignwork.entity;

/**
 * One recommended publishing time: the label and the days it lasts.
 */
public class RecommenderDateEntity {
    private String strTime;
    private int dateCount;
    private boolean selected;

    public String getStrTime() {
        return strTime;
    }

    public void setStrTime(String strTime) {
        this.strTime = strTime;
    }

    public int getDateCount() {
        return dateCount;
    }

    public void setDateCount(int dateCount) {
        this.dateCount = dateCount;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
