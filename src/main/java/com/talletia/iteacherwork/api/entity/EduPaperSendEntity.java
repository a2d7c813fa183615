/*
 * Carries the parameters for creating an exam paper: subject, catalog, textbook, name and status,
 * each stored as a String with a plain getter and setter. Because every value is text, ids and the
 * status are passed on unparsed, and a field left unset reads null.
 */
package com.talletia.iteacherwork.api.entity;

public class EduPaperSendEntity {

    /**
     * subject : 1
     * catalogId : 0
     * textId : 4
     * paperName : 222222
     * paperStatus : -1
     */

    private String subject;
    private String catalogId;
    private String textId;

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getTextId() {
        return textId;
    }

    public void setTextId(String textId) {
        this.textId = textId;
    }



    public String getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    /* "subject":"1", 科目
     "catalogId":"0", 章节 小节
     "textId":"4", 教材
     "paperName":"521中午12:15",  试卷名称
     "paperStatus":"-1",  试卷状态
*/

    private String paperName;
    /**
     * Declared after the accessors of the first three fields but behaves the same. The status is
     * text here, unlike the int paperStatus in CreatePaperTempEntity.
     */
    private String paperStatus;

    public String getPaperName() {
        return paperName;
    }

    public void setPaperName(String paperName) {
        this.paperName = paperName;
    }

    public String getPaperStatus() {
        return paperStatus;
    }

    public void setPaperStatus(String paperStatus) {
        this.paperStatus = paperStatus;
    }
}
