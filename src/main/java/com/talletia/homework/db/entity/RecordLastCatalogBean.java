/*
 * Keeps a teacher's last textbook and catalog choice as a plain bean with getters, setters and no
 * logic. The same user can have one entry for each type code, and id is a separate Long key beside
 * userId and type.
 */
package com.talletia.homework.db.entity;

/**
 * Entity mapped to table "RECORD_LAST_CATALOG_BEAN".
 * The textbook and catalog a teacher last used, per user and type (1201 pre-class, 1202 class test).
 */
public class RecordLastCatalogBean {

    /**
     * A Long, so it can be null, as it is after the no-argument constructor.
     */
    private Long id;
    private String userId;
    private String textId;
    /**
     * Kept beside textId, so the textbook's id and display name travel together in one bean.
     */
    private String textName;
    private String catalogId;
    /**
     * An Integer holding one of the two codes in the class comment, or null when it has not been
     * set.
     */
    private Integer type;

    public RecordLastCatalogBean() {
    }

    public RecordLastCatalogBean(Long id) {
        this.id = id;
    }

    public RecordLastCatalogBean(Long id, String userId, String textId, String textName, String catalogId, Integer type) {
        this.id = id;
        this.userId = userId;
        this.textId = textId;
        this.textName = textName;
        this.catalogId = catalogId;
        this.type = type;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTextId() {
        return textId;
    }

    public void setTextId(String textId) {
        this.textId = textId;
    }

    public String getTextName() {
        return textName;
    }

    public void setTextName(String textName) {
        this.textName = textName;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

}
