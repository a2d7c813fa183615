package com.talletia.iteacherwork.api.entity;

/**
 * The questionLib of paper_getQuestionList: the questions of one paper.
 */
public class GetQuestionlistSendEntity {
    private String paperId;
    private String stageId;
    private String subjectId;

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getStageId() {
        return stageId;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }
}
