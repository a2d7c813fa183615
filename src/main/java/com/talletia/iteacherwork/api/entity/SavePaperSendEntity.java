/*
 * Write-only body for saving a paper: the ids and name go as text.
 */
package com.talletia.iteacherwork.api.entity;

/**
 * The eduPaper of paper__savePaper.
 */
public class SavePaperSendEntity {
    private String paperId;
    private String paperName;
    private String textId;
    private String catalogId;
    /**
     * types is a primitive int, so it goes as 0 when setTypes is never called.
     */
    private int types;

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public void setTextId(String textId) {
        this.textId = textId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setTypes(int types) {
        this.types = types;
    }
}
