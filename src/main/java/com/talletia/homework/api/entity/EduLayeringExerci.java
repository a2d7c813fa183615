/*
 * Holds class, teacher and user test ids and a homework level as ints, plus knowledge, question
 * library and user ids as Strings, each behind a plain getter and setter.
 */
package com.talletia.homework.api.entity;

public class EduLayeringExerci {
    /**
     * The int fields default to 0, so an unset id or level reads as 0 and cannot be told apart
     * from a real zero.
     */
    private int classId;
    private int homeworkLevel;
    private String knowledgeId;
    /**
     * Plural name but a single String; the setter stores it as given and neither splits nor checks
     * it.
     */
    private String questionLibIds;
    private int teacherId;
    private String userIds;
    private int userTestId;

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public int getHomeworkLevel() {
        return homeworkLevel;
    }

    public void setHomeworkLevel(int homeworkLevel) {
        this.homeworkLevel = homeworkLevel;
    }

    public String getKnowledgeId() {
        return knowledgeId;
    }

    public void setKnowledgeId(String knowledgeId) {
        this.knowledgeId = knowledgeId;
    }

    public String getQuestionLibIds() {
        return questionLibIds;
    }

    public void setQuestionLibIds(String questionLibIds) {
        this.questionLibIds = questionLibIds;
    }

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getUserIds() {
        return userIds;
    }

    public void setUserIds(String userIds) {
        this.userIds = userIds;
    }

    public int getUserTestId() {
        return userTestId;
    }

    public void setUserTestId(int userTestId) {
        this.userTestId = userTestId;
    }
}
