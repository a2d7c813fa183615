/*
 * Holds one subject record entirely as text fields: publish state, stage, name, ordering key,
 * operate time and two subject id fields. Each is stored and returned as given by its getter and
 * setter pair.
 */
package com.talletia.homework.api.entity.student;

public class SubjectEntity {

    private String publishState;
    private String stageId;
    private String subjectName;
    private String operateTime;
    /**
     * Held as text, so sorting on it with String.compareTo is lexical. For example, "10" sorts
     * before "9".
     */
    private String orderBy;
    /**
     * subjectId and subjectIdStr are set independently. Neither is derived from or checked against
     * the other.
     */
    private String subjectId;
    private String subjectIdStr;

    public String getPublishState() {
        return publishState;
    }

    public void setPublishState(String publishState) {
        this.publishState = publishState;
    }

    public String getStageId() {
        return stageId;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public String getSubjectIdStr() {
        return subjectIdStr;
    }

    public void setSubjectIdStr(String subjectIdStr) {
        this.subjectIdStr = subjectIdStr;
    }

}
