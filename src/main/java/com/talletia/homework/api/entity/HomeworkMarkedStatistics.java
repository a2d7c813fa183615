/*
 * Gathers a homework's marked results: the same ids, task records and answer and score lists as
 * HomeworkStatistics, plus a user-test list and a score-period record. It is a separate class, not
 * a subclass, so code written for HomeworkStatistics cannot take an instance of this one without
 * copying fields across. All members are plain accessors with no checks; unset references read
 * null and the two ids read 0.
 */
package com.talletia.homework.api.entity;

import java.util.List;

public class HomeworkMarkedStatistics {

    private int homeworkId;

    private TaskStudentEntity taskStudent;
    private TaskBaseInfoEntity taskBaseInfo;

    private List<TaskAnswerListEntity> taskAnswerList;
    private List<TaskScoreListEntity> taskScoreList;

    /**
     * Like the other lists, this one is kept by reference, so caller changes show through the
     * getter.
     */
    private List<UserTestListEntity> userTestList;

    private ScorePeriodNumEntity scorePeriodNum;

    public int getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(int homeworkId) {
        this.homeworkId = homeworkId;
    }

    public int getClassId() {
        return classId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    /**
     * Declared after its own getter and setter, which Java allows; it reads 0 until setClassId is
     * called.
     */
    private int classId;


    public TaskStudentEntity getTaskStudent() {
        return taskStudent;
    }

    public void setTaskStudent(TaskStudentEntity taskStudent) {
        this.taskStudent = taskStudent;
    }

    public TaskBaseInfoEntity getTaskBaseInfo() {
        return taskBaseInfo;
    }

    public void setTaskBaseInfo(TaskBaseInfoEntity taskBaseInfo) {
        this.taskBaseInfo = taskBaseInfo;
    }

    public List<TaskAnswerListEntity> getTaskAnswerList() {
        return taskAnswerList;
    }

    public void setTaskAnswerList(List<TaskAnswerListEntity> taskAnswerList) {
        this.taskAnswerList = taskAnswerList;
    }

    public List<TaskScoreListEntity> getTaskScoreList() {
        return taskScoreList;
    }

    public void setTaskScoreList(List<TaskScoreListEntity> taskScoreList) {
        this.taskScoreList = taskScoreList;
    }

    public List<UserTestListEntity> getUserTestList() {
        return userTestList;
    }

    public void setUserTestList(List<UserTestListEntity> userTestList) {
        this.userTestList = userTestList;
    }

    public ScorePeriodNumEntity getScorePeriodNum() {
        return scorePeriodNum;
    }

    public void setScorePeriodNum(ScorePeriodNumEntity scorePeriodNum) {
        this.scorePeriodNum = scorePeriodNum;
    }

}
