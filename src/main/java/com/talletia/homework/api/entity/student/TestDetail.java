package com.talletia.homework.api.entity.student;

/**
 * One answer sent with a practice: its question, type and the student's answer.
 */
public class TestDetail {
    private String questlibId;
    private String type;
    private String studentAnswer;

    public void setQuestlibId(String questlibId) {
        this.questlibId = questlibId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }
}
