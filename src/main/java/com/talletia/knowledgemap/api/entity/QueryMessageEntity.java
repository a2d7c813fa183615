/*
 * Maps the reply of the message query: DATA wraps a list of message items, each with an id, read
 * status, type, creation time and its msgContent as raw JSON text. Each item also has two
 * transient slots, one for a single parsed content and one for a list of them, which callers fill
 * after parsing and which standard Java serialization skips. QueryMessageContent gathers every
 * field any message type may carry, so for a given message most of them are unset.
 */
package com.talletia.knowledgemap.api.entity;

import java.util.List;

/**
 * 消息查询结果 (msg__queryMessage). Each item's msgContent is JSON text; callers parse it into
 * QueryMessageContent (or a list of them) and keep it on the item. The student app's message
 * centre reads the same class.
 */
public class QueryMessageEntity {

    /**
     * Named in capitals to match the reply's DATA key; it stays null if the parser never sets it.
     */
    private QueryMessageData DATA;

    public QueryMessageData getDATA() {
        return DATA;
    }

    public static class QueryMessageData {
        /**
         * Null rather than empty when never filled, so check it before iterating.
         */
        private List<QueryMessageItems> items;

        public List<QueryMessageItems> getItems() {
            return items;
        }
    }

    public static class QueryMessageItems {
        private String id;
        /** "0" 未读, "1" 已读 */
        private String status;
        private String msgType;
        private String msgContent;
        private String createTime;
        /**
         * Holds msgContent parsed as one object; of this slot and the list below, the one that
         * fits the message type is filled and the other stays null.
         */
        private transient QueryMessageContent queryMessageContent;
        private transient List<QueryMessageContent> queryMessageContentList;

        public String getId() {
            return id;
        }

        public String getStatus() {
            return status;
        }

        /**
         * Lets a screen mark an item read locally by setting "1", following the codes above.
         */
        public void setStatus(String status) {
            this.status = status;
        }

        public String getMsgType() {
            return msgType;
        }

        /**
         * Raw JSON text that this class never parses; the parsed slots below are separate values
         * set by callers.
         */
        public String getMsgContent() {
            return msgContent;
        }

        public String getCreateTime() {
            return createTime;
        }

        public QueryMessageContent getQueryMessageContent() {
            return queryMessageContent;
        }

        public void setQueryMessageContent(QueryMessageContent queryMessageContent) {
            this.queryMessageContent = queryMessageContent;
        }

        public List<QueryMessageContent> getQueryMessageContentList() {
            return queryMessageContentList;
        }

        public void setQueryMessageContentList(List<QueryMessageContent> queryMessageContentList) {
            this.queryMessageContentList = queryMessageContentList;
        }
    }

    /**
     * The parsed msgContent; each message type fills the fields it needs.
     */
    public static class QueryMessageContent {
        /**
         * These four fields are public and the rest are private; only subjectId has a getter, so
         * stageId, knowledgeId and gradeId are read straight from their fields.
         */
        public String subjectId;
        public String stageId;
        public String knowledgeId;
        public String gradeId;
        private String classId;
        private String subjectName;
        private String knowledgeName;
        private String analyseId;
        private String analyseName;
        private String testId;
        private String homeworkId;
        private String homeworkName;
        private String homeworkType;
        /**
         * A primitive, so it reads 0 rather than null when the content carries no such value.
         */
        private int picQuestionNum;
        private String teacherName;
        private String studentId;
        private String studentName;
        private String fromUserName;
        private String userTypeName;
        private String adminName;
        private String content;
        private String exercisesId;
        private String questlibId;

        public String getSubjectId() {
            return subjectId;
        }

        public String getClassId() {
            return classId;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getKnowledgeName() {
            return knowledgeName;
        }

        public String getAnalyseId() {
            return analyseId;
        }

        public String getAnalyseName() {
            return analyseName;
        }

        public String getTestId() {
            return testId;
        }

        public String getHomeworkId() {
            return homeworkId;
        }

        public String getHomeworkName() {
            return homeworkName;
        }

        public String getHomeworkType() {
            return homeworkType;
        }

        public int getPicQuestionNum() {
            return picQuestionNum;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getStudentId() {
            return studentId;
        }

        public String getStudentName() {
            return studentName;
        }

        public String getFromUserName() {
            return fromUserName;
        }

        public String getUserTypeName() {
            return userTypeName;
        }

        public String getAdminName() {
            return adminName;
        }

        public String getContent() {
            return content;
        }

        public String getExercisesId() {
            return exercisesId;
        }

        public String getQuestlibId() {
            return questlibId;
        }
    }
}
