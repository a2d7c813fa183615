/*
 * Describes one homework record: ids for the paper, text, course, part, catalog and term year, its
 * names and type, timestamps kept as strings, creator and updater ids, question and review counts,
 * and a nested ExtendMapEntity carrying a class list. Each setter stores its argument and each
 * getter returns it, with no validation or conversion, so ints default to 0 and strings and
 * references to null until set. It is the item type of the THAllWork and THWorkTobeMarkEntity
 * pages.
 */
package com.talletia.homework.api.entity;

import java.util.List;

public class THWorkEntity {
    /**
     * Time values are kept as the raw strings given to the setter; no format is parsed or
     * enforced, so any comparing or sorting must be done by the caller.
     */
    private String createTime;
    private int paperId;
    private String updateTime;
    private String objectName;
    private int textId;
    private String homeworkType;
    private String homeworkName;
    private int courseId;
    private int partId;
    /**
     * Stays null unless setExtendMap is called, so readers must check it before asking for its
     * class list.
     */
    private ExtendMapEntity extendMap;
    private int createUser;
    private int homeworkId;
    private String catalogName;
    private int questionCount;
    private int catalogId;
    private String parentCatalogName;
    private String textName;
    /**
     * deleteFlag is a String, not a boolean, and nothing here restricts what values it may hold.
     */
    private String deleteFlag;
    private int termyearId;
    private int updateUser;
    /**
     * Like questionCount, this count is stored as given and is not derived from any list in this
     * object.
     */
    private int homeworkReviewCount;

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setPaperId(int paperId) {
        this.paperId = paperId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setObjectName(String objectName) {
        this.objectName = objectName;
    }

    public void setTextId(int textId) {
        this.textId = textId;
    }

    public void setHomeworkType(String homeworkType) {
        this.homeworkType = homeworkType;
    }

    public void setHomeworkName(String homeworkName) {
        this.homeworkName = homeworkName;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public void setPartId(int partId) {
        this.partId = partId;
    }

    public void setExtendMap(ExtendMapEntity extendMap) {
        this.extendMap = extendMap;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public void setHomeworkId(int homeworkId) {
        this.homeworkId = homeworkId;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public void setParentCatalogName(String parentCatalogName) {
        this.parentCatalogName = parentCatalogName;
    }

    public void setTextName(String textName) {
        this.textName = textName;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public void setTermyearId(int termyearId) {
        this.termyearId = termyearId;
    }

    public void setUpdateUser(int updateUser) {
        this.updateUser = updateUser;
    }

    public void setHomeworkReviewCount(int homeworkReviewCount) {
        this.homeworkReviewCount = homeworkReviewCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getPaperId() {
        return paperId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getObjectName() {
        return objectName;
    }

    public int getTextId() {
        return textId;
    }

    public String getHomeworkType() {
        return homeworkType;
    }

    public String getHomeworkName() {
        return homeworkName;
    }

    public int getCourseId() {
        return courseId;
    }

    public int getPartId() {
        return partId;
    }

    public ExtendMapEntity getExtendMap() {
        return extendMap;
    }

    public int getCreateUser() {
        return createUser;
    }

    public int getHomeworkId() {
        return homeworkId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public String getParentCatalogName() {
        return parentCatalogName;
    }

    public String getTextName() {
        return textName;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public int getTermyearId() {
        return termyearId;
    }

    public int getUpdateUser() {
        return updateUser;
    }

    public int getHomeworkReviewCount() {
        return homeworkReviewCount;
    }

    /**
     * A non-static inner class, so each instance is tied to an enclosing THWorkEntity and must be
     * created through one, as in work.new ExtendMapEntity(); the list it stores is the caller's
     * reference, not a copy.
     */
    public class ExtendMapEntity {
        private List<ClassListEntity> classList;

        public void setClassList(List<ClassListEntity> classList) {
            this.classList = classList;
        }

        public List<ClassListEntity> getClassList() {
            return classList;
        }

    }

}
