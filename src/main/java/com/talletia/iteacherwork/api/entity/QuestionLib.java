/*
 * Pairs two text values, difficuleLevel and type, with accessors; difficuleLevel is a String here
 * but an int in LayeringExercises.
 */
package com.talletia.iteacherwork.api.entity;

public class QuestionLib {
    private String difficuleLevel;
    private String type;

    public String getDifficuleLevel() {
        return difficuleLevel;
    }

    public void setDifficuleLevel(String difficuleLevel) {
        this.difficuleLevel = difficuleLevel;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
