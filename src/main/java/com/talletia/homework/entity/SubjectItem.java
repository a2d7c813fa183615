/*
 * Holds a piece of content text with an integer subject type, as a plain bean whose setters accept
 * any value without checks.
 */
package com.talletia.homework.entity;

public class SubjectItem {
    private String content;
    private int subjectType;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSubjectType() {
        return subjectType;
    }

    public void setSubjectType(int subjectType) {
        this.subjectType = subjectType;
    }
}
