package com.talletia.homework.api.entity.student;

import java.io.Serializable;

public class ClasstestMsgBean implements Serializable {
    private String homeworkId;
    private String testId;
    private String time;
    private int queryPicQuestionNum;

    public String getHomeworkId() {
        return homeworkId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getQueryPicQuestionNum() {
        return queryPicQuestionNum;
    }

    public void setQueryPicQuestionNum(int queryPicQuestionNum) {
        this.queryPicQuestionNum = queryPicQuestionNum;
    }
}
