/*
 * Gathers thirteen text parameters, among them ids, filters, two query_ fields and a knowledge
 * code, into one mutable holder with a getter and setter for each. Every field is a String, ids
 * included, so no numeric check or conversion happens here. Each field reads null until set, and
 * no setter rejects or trims anything.
 */
package com.talletia.iteacherwork.api.entity;

public class QuestionLibsSendEntity {

    private String subjectId;
    private String stageId;
    /**
     * The underscores stay in the JavaBeans property names, which are query_orderBy and
     * query_orderType.
     */
    private String query_orderBy;
    private String query_orderType;
    private String categoryId;
    /**
     * collectIds and catalogIds are single Strings despite their plural names; nothing here splits
     * or checks their contents.
     */
    private String collectIds;
    private String paperId;
    private String type;
    private String difficuleLevel;
    private String catalogIds;
    /**
     * textId and textAuxiliaryId are independent; setting one neither sets nor clears the other.
     */
    private String textId;
    private String textAuxiliaryId;

    public String getTextAuxiliaryId() {
        return textAuxiliaryId;
    }

    public void setTextAuxiliaryId(String textAuxiliaryId) {
        this.textAuxiliaryId = textAuxiliaryId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDifficuleLevel() {
        return difficuleLevel;
    }

    public void setDifficuleLevel(String difficuleLevel) {
        this.difficuleLevel = difficuleLevel;
    }

    public String getCatalogIds() {
        return catalogIds;
    }

    public void setCatalogIds(String catalogIds) {
        this.catalogIds = catalogIds;
    }

    public String getTextId() {
        return textId;
    }

    public void setTextId(String textId) {
        this.textId = textId;
    }

    public String getQuery_orderBy() {
        return query_orderBy;
    }

    public void setQuery_orderBy(String query_orderBy) {
        this.query_orderBy = query_orderBy;
    }

    public String getQuery_orderType() {
        return query_orderType;
    }

    public void setQuery_orderType(String query_orderType) {
        this.query_orderType = query_orderType;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCollectIds() {
        return collectIds;
    }

    public void setCollectIds(String collectIds) {
        this.collectIds = collectIds;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getStageId() {
        return stageId;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    /**
     * Declared after the other accessors; field order has no effect on them.
     */
    private String knowledgecode;

    public String getKnowledgecode() {
        return knowledgecode;
    }

    public void setKnowledgecode(String knowledgecode) {
        this.knowledgecode = knowledgecode;
    }
}
