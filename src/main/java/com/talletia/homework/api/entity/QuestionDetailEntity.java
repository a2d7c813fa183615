/*
 * Holds a question's text, type, question-bank record and two lists of attached files. Content,
 * type and attachments can be replaced, while the bank record and fileRelList are read-only.
 */
package com.talletia.homework.api.entity;

import java.util.List;

/**
 * A question with its content, type, its question-bank record and its attached files.
 */
public class QuestionDetailEntity {
    private String content;
    private String type;
    private EduQuestionLibEntity eduQuestionLib;
    /**
     * attachments and fileRelList share an element type but are separate lists, and setAttachments
     * replaces only attachments.
     */
    private List<AttachmentFileEntity> attachments;
    private List<AttachmentFileEntity> fileRelList;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public EduQuestionLibEntity getEduQuestionLib() {
        return eduQuestionLib;
    }

    public List<AttachmentFileEntity> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachmentFileEntity> attachments) {
        this.attachments = attachments;
    }

    public List<AttachmentFileEntity> getFileRelList() {
        return fileRelList;
    }
}
