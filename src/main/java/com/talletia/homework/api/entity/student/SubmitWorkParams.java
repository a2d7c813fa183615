/*
 * Builds the request body for saving homework. A caller sets the service code, consumer id, task
 * id and type on the outer object. It then creates one WorkParams per answered question, fills
 * that object through its setters, and passes the list to setTestDetailList. Both classes have
 * setters only, so the object is only ever written here and then sent out.
 */
package com.talletia.homework.api.entity.student;

import java.util.List;

/**
 * The JSON of task__saveHomework: the homework and the student's answer to each question.
 */
public class SubmitWorkParams {
    private String SERVICE_CODE;
    private String CONSUMER_ID;
    private String taskId;
    /**
     * This type is separate from the type field of each WorkParams, and setting one leaves the
     * other unchanged.
     */
    private String type;
    private List<WorkParams> testDetailList;

    public void setSERVICE_CODE(String SERVICE_CODE) {
        this.SERVICE_CODE = SERVICE_CODE;
    }

    public void setCONSUMER_ID(String CONSUMER_ID) {
        this.CONSUMER_ID = CONSUMER_ID;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * WorkParams is an inner, non-static class, so each element has to be created from a
     * SubmitWorkParams instance, for example params.new WorkParams().
     */
    public void setTestDetailList(List<WorkParams> testDetailList) {
        this.testDetailList = testDetailList;
    }

    /**
     * A student's answer to one question; createTime and updateTime are when it was started and
     * last changed, studentAnswerImgs the uploaded pictures' ids.
     */
    public class WorkParams {
        private String questlibId;
        private String parentQuestlibId;
        private String type;
        /**
         * createTime and updateTime are plain strings, so their format is whatever the caller
         * writes into them.
         */
        private String createTime;
        private String updateTime;
        private String studentAnswer;
        /**
         * studentAnswerImgs is a single string, so several picture ids must be joined into one
         * value by the caller.
         */
        private String studentAnswerImgs;

        public void setQuestlibId(String questlibId) {
            this.questlibId = questlibId;
        }

        public void setParentQuestlibId(String parentQuestlibId) {
            this.parentQuestlibId = parentQuestlibId;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setStudentAnswer(String studentAnswer) {
            this.studentAnswer = studentAnswer;
        }

        public void setStudentAnswerImgs(String studentAnswerImgs) {
            this.studentAnswerImgs = studentAnswerImgs;
        }
    }
}
