package com.talletia.iteacherwork.api.entity;

/**
 * The questionLib of qu__addOrUpdateQuestionsExtend2: a picture topic (type "9"), its title and
 * its pictures (uploaded file ids, comma-separated).
 */
public class QuestionLibEntity {
    private String content;
    private String contentFiles;
    private String type;
    private String stageId;
    private String subjectId;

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
