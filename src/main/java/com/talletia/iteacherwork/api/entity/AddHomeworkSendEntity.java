/*
 * Carries the parameters for sending a homework assignment: term, textbook, course, catalog,
 * paper, question count, parent homework, week number and name. Every value except weekNum is held
 * as a String, so callers pass ids as text. No parsing or range check happens here; each field is
 * simply read and written through its getter and setter.
 */
package com.talletia.iteacherwork.api.entity;

public class AddHomeworkSendEntity {
    /**pageType : 2
     * termyearId : 34
     * textId : 4
     * courseId : 0
     * catalogId : 0
     * paperId : 17124
     * questionCount : 20
     * parentHomeworkId : 0
     * weekNum : 0
     * homeworkName =
     *
     */

    private String pageType;
    private String termyearId;
    private String textId;
    private String courseId;
    private String catalogId;
    private String paperId;
    private String questionCount;
    private String parentHomeworkId;
    /**
     * The only numeric field. An instance never given a week reads 0, matching the sample above,
     * while every unset String reads null.
     */
    private int weekNum;
    /**
     * The sample lists no value for the name, so an empty or null name is left for the receiver to
     * handle; nothing here checks it.
     */
    private String homeworkName ;

    public String getPageType() {
        return pageType;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public String getTermyearId() {
        return termyearId;
    }

    public void setTermyearId(String termyearId) {
        this.termyearId = termyearId;
    }

    public String getTextId() {
        return textId;
    }

    public void setTextId(String textId) {
        this.textId = textId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public String getHomeworkName() {
        return homeworkName;
    }

    public void setHomeworkName(String homeworkName) {
        this.homeworkName = homeworkName;
    }


    public String getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(String questionCount) {
        this.questionCount = questionCount;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getParentHomeworkId() {
        return parentHomeworkId;
    }

    public void setParentHomeworkId(String parentHomeworkId) {
        this.parentHomeworkId = parentHomeworkId;
    }

    public int getWeekNum() {
        return weekNum;
    }

    public void setWeekNum(int weekNum) {
        this.weekNum = weekNum;
    }
}
