package com.talletia.homework.api.entity;

public class QuestionLibTypeBean {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
