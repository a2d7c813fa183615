/*
 * Carries one student answer to a question within a user test, together with the question type.
 * Only the answer has accessors; everything else is a public field.
 */
package com.talletia.homework.entity;

public class EduTestDetail {
    public String type;
    public String questlibId;
    public String userTestId;
    public String studentAnswer;
    public String createTime;
    public String updateTime;

    /**
     * The answerInfo argument is stored as studentAnswer. createTime and updateTime stay null,
     * since nothing here sets them.
     */
    public EduTestDetail(String questlibId, String answerInfo, String type, String userTestId) {
        this.questlibId = questlibId;
        this.studentAnswer = answerInfo;
        this.type = type;
        this.userTestId = userTestId;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }
}
