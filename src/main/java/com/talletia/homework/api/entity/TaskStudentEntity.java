/*
 * Holds class-wide results for a task: an average accuracy and min and max scores as strings, a
 * people count, correctCount and noCorrectCount totals, and an ArrayList of StudentEntity. Members
 * are plain accessors, so nothing is computed from the list.
 */
package com.talletia.homework.api.entity;

import java.util.ArrayList;

public class TaskStudentEntity {
    private String avgAccuracy;
    private int noCorrectCount;
    private int pepleCount;
    /**
     * Typed as ArrayList rather than List, so callers must supply an ArrayList; the setter stores
     * that reference without copying.
     */
    private ArrayList<StudentEntity> taskStudentList;
    private int correctCount;
    /**
     * Scores are Strings, so this class does not compare min and max numerically.
     */
    private String minScore;
    private String maxScore;

    public String getMinScore() {
        return minScore;
    }

    public void setMinScore(String minScore) {
        this.minScore = minScore;
    }

    public String getMaxScore() {
        return maxScore;
    }

    public void setMaxScore(String maxScore) {
        this.maxScore = maxScore;
    }

    public void setAvgAccuracy(String avgAccuracy) {
        this.avgAccuracy = avgAccuracy;
    }

    public void setNoCorrectCount(int noCorrectCount) {
        this.noCorrectCount = noCorrectCount;
    }

    public void setPepleCount(int pepleCount) {
        this.pepleCount = pepleCount;
    }

    public void setTaskStudentList(ArrayList<StudentEntity> taskStudentList) {
        this.taskStudentList = taskStudentList;
    }

    public String getAvgAccuracy() {
        return avgAccuracy;
    }

    public int getNoCorrectCount() {
        return noCorrectCount;
    }

    public int getPepleCount() {
        return pepleCount;
    }

    public ArrayList<StudentEntity> getTaskStudentList() {
        return taskStudentList;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

}
