package com.talletia.iteacherwork.api.entity;

/**
 * The question of task__addAttachmentHomework: what the teacher asks the students to do.
 */
public class AddAttHomeworkQuestionSendEntity {
    private String content;

    public void setContent(String content) {
        this.content = content;
    }
}
