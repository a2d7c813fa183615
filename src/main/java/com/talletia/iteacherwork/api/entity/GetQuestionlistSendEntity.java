/*
 * Write-only body: all three ids go as text, and any left unset stay null.
 */
package com.talletia.iteacherwork.api.entity;

/**
 * The questionLib of paper_getQuestionList: the questions of one paper.
 */
public class GetQuestionlistSendEntity {
    private String paperId;
    private String stageId;
    private String subjectId;

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }
}
