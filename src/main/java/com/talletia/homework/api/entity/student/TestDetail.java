package com.talletia.homework.api.entity.student;

/**
 * One answer sent with a practice: its question, type and the student's answer.
 */
public class TestDetail {
    private String questlibId;
    private String type;
    private String studentAnswer;

    public String getQuestlibId() {
        return questlibId;
    }

    public void setQuestlibId(String questlibId) {
        this.questlibId = questlibId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }
}
