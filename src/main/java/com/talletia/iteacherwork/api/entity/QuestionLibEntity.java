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

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentFiles(String contentFiles) {
        this.contentFiles = contentFiles;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }
}
