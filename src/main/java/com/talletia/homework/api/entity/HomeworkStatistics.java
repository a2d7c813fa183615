/*
 * Holds a homework id, a class id, two task records and answer and score lists, set and read
 * through plain accessors with no validation. Its fields match HomeWorkStudentsEntity exactly and
 * form a subset of HomeworkMarkedStatistics, yet none of the three shares a type with another.
 */
package com.talletia.homework.api.entity;

import java.util.List;

public class HomeworkStatistics {

    private int homeworkId;
    private int classId;

    private TaskStudentEntity taskStudent;

    private TaskBaseInfoEntity taskBaseInfo;

    /**
     * Both lists are stored by reference, so a caller that keeps and edits the list it passed in
     * changes what getTaskAnswerList and getTaskScoreList return.
     */
    private List<TaskAnswerListEntity> taskAnswerList;
    private List<TaskScoreListEntity> taskScoreList;

    public void setHomeworkId(int homeworkId) {
        this.homeworkId = homeworkId;
    }

    public void setClassId(int classId) {
        this.classId = classId;
    }

    public void setTaskStudent(TaskStudentEntity taskStudent) {
        this.taskStudent = taskStudent;
    }

    public void setTaskBaseInfo(TaskBaseInfoEntity taskBaseInfo) {
        this.taskBaseInfo = taskBaseInfo;
    }

    public void setTaskAnswerList(List<TaskAnswerListEntity> taskAnswerList) {
        this.taskAnswerList = taskAnswerList;
    }

    public void setTaskScoreList(List<TaskScoreListEntity> taskScoreList) {
        this.taskScoreList = taskScoreList;
    }

    public int getHomeworkId() {
        return homeworkId;
    }

    public int getClassId() {
        return classId;
    }

    public TaskStudentEntity getTaskStudent() {
        return taskStudent;
    }

    public TaskBaseInfoEntity getTaskBaseInfo() {
        return taskBaseInfo;
    }

    public List<TaskAnswerListEntity> getTaskAnswerList() {
        return taskAnswerList;
    }

    public List<TaskScoreListEntity> getTaskScoreList() {
        return taskScoreList;
    }

}
