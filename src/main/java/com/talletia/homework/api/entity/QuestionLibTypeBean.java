/*
 * Holds one question type as text, written through its only setter and never read by a getter.
 */
package com.talletia.homework.api.entity;

public class QuestionLibTypeBean {
    private String type;

    public void setType(String type) {
        this.type = type;
    }
}
