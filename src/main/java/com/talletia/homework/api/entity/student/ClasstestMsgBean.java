package com.talletia.homework.api.entity.student;

public class ClasstestMsgBean {
    private String homeworkId;
    private String testId;
    private String time;
    private String queryPicQuestionNum;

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

    public String getQueryPicQuestionNum() {
        return queryPicQuestionNum;
    }

    public void setQueryPicQuestionNum(String queryPicQuestionNum) {
        this.queryPicQuestionNum = queryPicQuestionNum;
    }
}
