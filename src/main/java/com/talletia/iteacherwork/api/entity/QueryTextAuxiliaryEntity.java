/*
 * Carries three text values, textAuxiliaryId, categoryId and textId, with plain accessors; each
 * reads null until it is set.
 */
package com.talletia.iteacherwork.api.entity;

public class QueryTextAuxiliaryEntity {

    private String textAuxiliaryId;
    /**
     * Named categoryId, while TextAuxiliaryQuestionlib uses catalogId, so copying between them
     * needs explicit mapping.
     */
    private String categoryId;
    private String textId;

    public String getTextAuxiliaryId() {
        return textAuxiliaryId;
    }

    public void setTextAuxiliaryId(String textAuxiliaryId) {
        this.textAuxiliaryId = textAuxiliaryId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getTextId() {
        return textId;
    }

    public void setTextId(String textId) {
        this.textId = textId;
    }
}
