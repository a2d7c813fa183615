/*
 * Carries a block of status strings and one nested report record of scores, timing values and ids.
 * Both levels are data holders with getters and setters only, and nothing is computed or checked.
 * The report field stays null until setExercisesReport is called, so callers must check it before
 * reading any score.
 */
package com.talletia.iteacherwork.api.entity;

public class MessageExercisesReportEntity {

    private ExercisesReportBean exercisesReport;
    /**
     * Text, not a boolean, the same as in LayeringExercises.
     */
    private String isSuccess;
    private String resultMessage;
    private String resultMessageKey;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Declared after its accessors; the order of field declarations does not matter to them.
     */
    private String statusCode;

    public String getResultMessageKey() {
        return resultMessageKey;
    }

    public void setResultMessageKey(String resultMessageKey) {
        this.resultMessageKey = resultMessageKey;
    }

    public ExercisesReportBean getExercisesReport() {
        return exercisesReport;
    }

    public void setExercisesReport(ExercisesReportBean exercisesReport) {
        this.exercisesReport = exercisesReport;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    /**
     * Nothing is computed here: accuracy, rightNum and questionNum are stored independently, so
     * for example rightNum 8 with questionNum 10 leaves accuracy at 0 unless a caller also sets it
     * to a value of its own.
     */
    public static class ExercisesReportBean {
        private int accuracy;
        private String createTime;
        private int createUser;
        private String deleteFlag;
        /**
         * startTime, endTime and useTime are all text, and useTime is not worked out from the
         * other two.
         */
        private String endTime;
        private ExtendMapBean extendMap;
        /**
         * fromType and isCorrect are ints with no allowed range, and each reads 0 when never set.
         */
        private int fromType;
        private int isCorrect;
        private int partId;
        private int questionNum;
        private int rightNum;
        private String startTime;
        private int subjectId;


        /**
         * These accessors come before the testId field they use; testId and userTestId are
         * separate ints, and no link between them is enforced.
         */
        public int getTestId() {
            return testId;
        }

        public void setTestId(int testId) {
            this.testId = testId;
        }


        private int testId;
        private String updateTime;
        private int updateUser;
        private String useTime;
        private int userId;
        private int userTestId;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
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

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public ExtendMapBean getExtendMap() {
            return extendMap;
        }

        public void setExtendMap(ExtendMapBean extendMap) {
            this.extendMap = extendMap;
        }

        public int getCreateUser() {
            return createUser;
        }

        public void setCreateUser(int createUser) {
            this.createUser = createUser;
        }

        public int getQuestionNum() {
            return questionNum;
        }

        public void setQuestionNum(int questionNum) {
            this.questionNum = questionNum;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        public int getIsCorrect() {
            return isCorrect;
        }

        public void setIsCorrect(int isCorrect) {
            this.isCorrect = isCorrect;
        }

        public String getDeleteFlag() {
            return deleteFlag;
        }

        public void setDeleteFlag(String deleteFlag) {
            this.deleteFlag = deleteFlag;
        }

        public int getRightNum() {
            return rightNum;
        }

        public void setRightNum(int rightNum) {
            this.rightNum = rightNum;
        }

        public int getAccuracy() {
            return accuracy;
        }

        public void setAccuracy(int accuracy) {
            this.accuracy = accuracy;
        }

        public String getUseTime() {
            return useTime;
        }

        public void setUseTime(String useTime) {
            this.useTime = useTime;
        }

        public int getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(int updateUser) {
            this.updateUser = updateUser;
        }

        public int getFromType() {
            return fromType;
        }

        public void setFromType(int fromType) {
            this.fromType = fromType;
        }

        /**
         * A separate class from the ExtendMapBean types in LayeringExercises, and like them it has
         * no fields, so only its presence or absence is kept.
         */
        public static class ExtendMapBean {
        }
    }
}
