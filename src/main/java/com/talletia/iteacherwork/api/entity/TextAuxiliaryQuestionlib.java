/*
 * Holds textAuxiliaryId, catalogId and textId as text with plain accessors, the same shape as
 * QueryTextAuxiliaryEntity except that catalogId stands where that class has categoryId.
 */
package com.talletia.iteacherwork.api.entity;

public class TextAuxiliaryQuestionlib {

    private String textAuxiliaryId;
    private String catalogId;
    private String textId;

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getTextAuxiliaryId() {
        return textAuxiliaryId;
    }

    public void setTextAuxiliaryId(String textAuxiliaryId) {
        this.textAuxiliaryId = textAuxiliaryId;
    }

    public String getTextId() {
        return textId;
    }

    public void setTextId(String textId) {
        this.textId = textId;
    }
}
