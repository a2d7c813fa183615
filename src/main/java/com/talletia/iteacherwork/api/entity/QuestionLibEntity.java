package com.talletia.iteacherwork.api.entity;

/**
 * The questionLib of qu__addOrUpdateQuestionsExtend2: a question made from photos.
 */
public class QuestionLibEntity {
    private String questlibId;
    private String content;
    private String contentFiles;
    private String type;
    private String stageId;
    private String subjectId;

    public String getQuestlibId() {
        return questlibId;
    }

    public void setQuestlibId(String questlibId) {
        this.questlibId = questlibId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentFiles() {
        return contentFiles;
    }

    public void setContentFiles(String contentFiles) {
        this.contentFiles = contentFiles;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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
