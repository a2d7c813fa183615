/*
 * Serializable holder of a homework id, a test id, a time string and a picture-question count. It
 * has getters only, so nothing shown here sets its fields.
 */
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

    public String getTestId() {
        return testId;
    }

    public String getTime() {
        return time;
    }

    public int getQueryPicQuestionNum() {
        return queryPicQuestionNum;
    }
}
