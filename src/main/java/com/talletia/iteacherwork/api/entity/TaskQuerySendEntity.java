/*
 * Holds three text values, termyearId, catalogId and textId, with plain accessors; all read null
 * until set, and nothing checks them.
 */
package com.talletia.iteacherwork.api.entity;

public class TaskQuerySendEntity {

    private String termyearId;
    private String catalogId;
    private String textId;

    public String getTextId() {
        return textId;
    }

    public void setTextId(String textId) {
        this.textId = textId;
    }

    public String getTermyearId() {
        return termyearId;
    }

    public void setTermyearId(String termyearId) {
        this.termyearId = termyearId;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }
}
