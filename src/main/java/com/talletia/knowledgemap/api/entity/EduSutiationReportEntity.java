/*
 * Holds the parsed reply for the learning-report list: a success flag and one item per report with
 * its subject, class, month and read status. Only status and msgId can be changed after parsing,
 * so a screen can mark a report as read and link it to its message.
 */
package com.talletia.knowledgemap.api.entity;

import java.util.List;

/**
 * 学习报告列表
 */
public class EduSutiationReportEntity {

    /**
     * Kept as the server's text rather than as a boolean.
     */
    private String isSuccess;
    private List<EduTestAnalyseListBean> eduTestAnalyseList;

    public String getIsSuccess() {
        return isSuccess;
    }

    public List<EduTestAnalyseListBean> getEduTestAnalyseList() {
        return eduTestAnalyseList;
    }

    public static class EduTestAnalyseListBean {
        private int id;
        private String analyseName;
        private int subjectId;
        private String subjectName;
        private int classId;
        private String className;
        /** 报告月份 yyyy-MM */
        private String yearMonth;
        /** 消息状态: "0" 未读, "1" 已读 */
        private String status;
        private String msgId;

        public int getId() {
            return id;
        }

        public String getAnalyseName() {
            return analyseName;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public int getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }

        public String getYearMonth() {
            return yearMonth;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Setting "1" here marks the report read locally, following the codes above; the server is
         * not told.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }
    }
}
