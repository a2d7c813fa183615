/*
 * Holds one pending homework test: its name, author name, subject, status and timing as text, plus
 * the list of QuestionEntity objects that make it up. Each value is stored and returned unchanged
 * through paired accessors.
 */
package com.talletia.homework.api.entity.student;

import com.talletia.homework.api.entity.QuestionEntity;

import java.util.List;

public class PendingWorkTestList {

    private String startTime;
    private String createUserName;
    private String subjectName;
    /**
     * testId is text here, like PendingWork.ItemsEntity, but not like the int testId in
     * HomeworkReportInfo1.MyUserTest.
     */
    private String testId;
    private String status;
    /**
     * Null until setQuestionLists runs. getQuestionLists returns the held list itself, so callers
     * share it with this object.
     */
    private List<QuestionEntity> questionLists;
    private String homeworkName;
    private String endTime;

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setCreateUserName(String createUserName) {
        this.createUserName = createUserName;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setQuestionLists(List<QuestionEntity> questionLists) {
        this.questionLists = questionLists;
    }

    public void setHomeworkName(String homeworkName) {
        this.homeworkName = homeworkName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getCreateUserName() {
        return createUserName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getTestId() {
        return testId;
    }

    public String getStatus() {
        return status;
    }

    public List<QuestionEntity> getQuestionLists() {
        return questionLists;
    }

    public String getHomeworkName() {
        return homeworkName;
    }

    public String getEndTime() {
        return endTime;
    }



}
