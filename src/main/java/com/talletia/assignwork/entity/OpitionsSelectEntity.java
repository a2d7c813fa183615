package com.talletia.assignwork.entity;

/**
 * One option of a picture question and whether it is a right answer.
 */
public class OpitionsSelectEntity {
    private String content;
    private boolean select;

    public OpitionsSelectEntity(boolean select) {
        this.select = select;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
