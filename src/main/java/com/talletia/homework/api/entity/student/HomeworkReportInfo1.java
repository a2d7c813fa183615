/*
 * Holds one student's report on a single homework as plain mutable state. Scalar results such as
 * counts, accuracy text, timing, names and identifiers sit on the outer object. One MyUserTest
 * carries the per-attempt record, and a list of knowledgeMapEntity rows carries per-topic figures.
 * Every field is read and written only through its own getter and setter, with no validation,
 * derivation or cross-field checks, so whatever a caller stores comes back unchanged. Both nested
 * types are inner (non-static) classes, so each instance is bound to an enclosing
 * HomeworkReportInfo1 and must be created through one, as in report.new MyUserTest().
 */
package com.talletia.homework.api.entity.student;

import java.util.List;

public class HomeworkReportInfo1 {

    private String range;
    /**
     * Stays null until setMyUserTest is called. The getter hands back this same object, so edits
     * made through it change what this report holds.
     */
    private MyUserTest myUserTest;
    /**
     * notCorrect, questionCount and correctCount are independent ints that start at 0, and nothing
     * here keeps them consistent. For example, correctCount 8, notCorrect 2 and questionCount 5
     * are stored exactly as given.
     */
    private int notCorrect;
    private int questionCount;
    /**
     * classId and stageId are text here, while MyUserTest.classId is an int. Moving a value
     * between them needs Integer.parseInt or String.valueOf, and parsing throws
     * NumberFormatException on non-numeric text.
     */
    private String classId;
    private String stageId;
    /**
     * avgAccuracy and myAccuracy are kept as text, unlike the int accuracy in MyUserTest, and this
     * class does no formatting or arithmetic on them.
     */
    private String avgAccuracy;
    private int homeworkId;
    private String myAccuracy;
    private String subjectName;
    /**
     * startTime and endTime are plain strings that are never parsed, so no check is made that the
     * end comes after the start.
     */
    private String startTime;
    private int subjectId;
    private String userName;
    private int correctCount;
    private String homeworkName;
    private String endTime;
    private String comment;
    /**
     * catalogId is an int here but a long in PendingWork.ItemsEntity. Narrowing a long into this
     * field wraps large values: (int) 2147483648L yields -2147483648.
     */
    private int catalogId;
    /**
     * textId is text here but an int in PendingWork.ItemsEntity and
     * PrepareClassEntity.DataBean.PreClassHomeworkListBean, so copying between them needs a
     * conversion.
     */
    private String textId;
    /**
     * Starts null rather than empty. A for-each over getKnowledgeMapList() before
     * setKnowledgeMapList runs throws NullPointerException.
     */
    private List<knowledgeMapEntity> knowledgeMapList;

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

    public MyUserTest getMyUserTest() {
        return myUserTest;
    }

    public void setMyUserTest(MyUserTest myUserTest) {
        this.myUserTest = myUserTest;
    }

    public int getNotCorrect() {
        return notCorrect;
    }

    public void setNotCorrect(int notCorrect) {
        this.notCorrect = notCorrect;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public void setAvgAccuracy(String avgAccuracy) {
        this.avgAccuracy = avgAccuracy;
    }

    public void setHomeworkId(int homeworkId) {
        this.homeworkId = homeworkId;
    }

    public void setMyAccuracy(String myAccuracy) {
        this.myAccuracy = myAccuracy;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setHomeworkName(String homeworkName) {
        this.homeworkName = homeworkName;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setKnowledgeMapList(List<knowledgeMapEntity> knowledgeMapList) {
        this.knowledgeMapList = knowledgeMapList;
    }

    public String getAvgAccuracy() {
        return avgAccuracy;
    }

    public int getHomeworkId() {
        return homeworkId;
    }

    public String getMyAccuracy() {
        return myAccuracy;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getUserName() {
        return userName;
    }

    public String getHomeworkName() {
        return homeworkName;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getComment() {
        return comment;
    }

    public List<knowledgeMapEntity> getKnowledgeMapList() {
        // Returns the held list itself, not a copy, so adding or removing entries through the
        // result changes this report.
        return knowledgeMapList;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getStageId() {
        return stageId;
    }

    public void setStageId(String stageId) {
        this.stageId = stageId;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public String getTextId() {
        return textId;
    }

    public void setTextId(String textId) {
        this.textId = textId;
    }

    /**
     * Per-attempt record nested in the report. As an inner class it keeps a hidden reference to
     * its enclosing HomeworkReportInfo1, which stays reachable for as long as this object is.
     */
    public class MyUserTest{

        private int paperId;
        /**
         * classId, startTime, endTime and subjectId reuse outer field names. Inside MyUserTest the
         * simple names resolve to these inner fields, so the outer ones need
         * HomeworkReportInfo1.this.classId and similar. classId is an int here but a String on the
         * outer object.
         */
        private int classId;
        private int testId;
        private String updateTime;
        private String startTime;
        private int userTestId;
        private String endTime;
        /**
         * submitTop3, scoreTop3 and isCorrect are ints with no range check. Any int is accepted,
         * and an unset field reads 0, the same as an explicit 0.
         */
        private int submitTop3;
        private int partId;
        private int studentScore;
        private int createUser;
        private int updateUser;
        private String createTime;
        private int userId;
        private int subjectId;
        private int isCorrect;
        private int scoreTop3;
        /**
         * deleteFlag and pushScore are free text. No set of allowed values is enforced.
         */
        private String deleteFlag;
        /**
         * Held as an int, so a fractional value must be narrowed by the caller before setAccuracy.
         * For example, (int) 87.6 truncates to 87.
         */
        private int accuracy;
        private String pushScore;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getPaperId() {
            return paperId;
        }

        public void setPaperId(int paperId) {
            this.paperId = paperId;
        }

        public int getTestId() {
            return testId;
        }

        public void setTestId(int testId) {
            this.testId = testId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getClassId() {
            return classId;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public int getUserTestId() {
            return userTestId;
        }

        public void setUserTestId(int userTestId) {
            this.userTestId = userTestId;
        }

        public int getPartId() {
            return partId;
        }

        public void setPartId(int partId) {
            this.partId = partId;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public int getSubmitTop3() {
            return submitTop3;
        }

        public void setSubmitTop3(int submitTop3) {
            this.submitTop3 = submitTop3;
        }

        public int getStudentScore() {
            return studentScore;
        }

        public void setStudentScore(int studentScore) {
            this.studentScore = studentScore;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public int getCreateUser() {
            return createUser;
        }

        public void setCreateUser(int createUser) {
            this.createUser = createUser;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getIsCorrect() {
            return isCorrect;
        }

        public void setIsCorrect(int isCorrect) {
            this.isCorrect = isCorrect;
        }

        public int getScoreTop3() {
            return scoreTop3;
        }

        public void setScoreTop3(int scoreTop3) {
            this.scoreTop3 = scoreTop3;
        }

        public String getDeleteFlag() {
            return deleteFlag;
        }

        public void setDeleteFlag(String deleteFlag) {
            this.deleteFlag = deleteFlag;
        }

        public String getPushScore() {
            return pushScore;
        }

        public void setPushScore(String pushScore) {
            this.pushScore = pushScore;
        }

        public int getAccuracy() {
            return accuracy;
        }

        public void setAccuracy(int accuracy) {
            this.accuracy = accuracy;
        }

        public int getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(int updateUser) {
            this.updateUser = updateUser;
        }
    }

    /**
     * One row of per-topic figures. Like MyUserTest it is an inner class, so rows for
     * getKnowledgeMapList must be created as report.new knowledgeMapEntity().
     */
    public class knowledgeMapEntity{
        /**
         * percent and avgPercent are ints with no bounds check, so values such as 150 or -5 are
         * stored as given.
         */
        private int percent;
        private int count;
        private int avgPercent;
        private String knowledgeName;

        public int getPercent() {
            return percent;
        }

        public void setPercent(int percent) {
            this.percent = percent;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public int getAvgPercent() {
            return avgPercent;
        }

        public void setAvgPercent(int avgPercent) {
            this.avgPercent = avgPercent;
        }

        public String getKnowledgeName() {
            return knowledgeName;
        }

        public void setKnowledgeName(String knowledgeName) {
            this.knowledgeName = knowledgeName;
        }
    }


}
