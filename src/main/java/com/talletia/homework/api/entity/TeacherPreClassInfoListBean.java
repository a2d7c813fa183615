/*
 * Holds a teacher's pre-class homework list in three levels: the outer object keeps four status
 * strings and one DataBean, the DataBean keeps three paging counts and a list of
 * PreClassHomeworkListBean rows, and each row keeps one homework's ids, counts, names and times
 * plus an ExtendMapBean. All logic is plain field storage, where each getter returns the stored
 * field and each setter replaces it, with no checks, defaults or copying. Every level implements
 * Serializable, so Java serialization of the whole tree works only while each object it reaches,
 * including the runtime List instance, is itself serializable.
 */
package com.talletia.homework.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 描述: 老师 -> 班级的课前作业列表
 */
public class TeacherPreClassInfoListBean implements Serializable {

    /**
     * Null until setData is called, and nothing here creates a DataBean or its list, so callers
     * reading getData().getPreClassHomeworkList() must handle null at either level.
     */
    private DataBean data;
    /**
     * Kept as a String rather than a boolean, so the stored text comes back unchanged and deciding
     * success means comparing text, unlike the boolean flag in TeacherPreviewData and
     * UnMarkedStudentListEntity.
     */
    private String isSuccess;
    private String resultMessage;
    /**
     * Also a String, so a code such as 200 has to be checked with equals against "200" and not
     * with a numeric comparison.
     */
    private String statusCode;
    private String resultMessageKey;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    public String getResultMessageKey() {
        return resultMessageKey;
    }

    public void setResultMessageKey(String resultMessageKey) {
        this.resultMessageKey = resultMessageKey;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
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
     * Static nested, so it can be built as new TeacherPreClassInfoListBean.DataBean() without an
     * outer instance, unlike the inner classes of TeacherTaskEntity.
     */
    public static class DataBean implements Serializable {

        /**
         * The three counts are ints that default to 0, so an unset page reads the same as an empty
         * one; nothing here keeps curIndex within pagesCount or rowsCount in step with the list
         * size.
         */
        private int rowsCount;
        private int curIndex;
        private int pagesCount;
        /**
         * getPreClassHomeworkList returns this same list object, so adding or removing through it
         * changes what this DataBean holds.
         */
        private List<PreClassHomeworkListBean> preClassHomeworkList;

        public int getRowsCount() {
            return rowsCount;
        }

        public void setRowsCount(int rowsCount) {
            this.rowsCount = rowsCount;
        }

        public int getCurIndex() {
            return curIndex;
        }

        public void setCurIndex(int curIndex) {
            this.curIndex = curIndex;
        }

        public int getPagesCount() {
            return pagesCount;
        }

        public void setPagesCount(int pagesCount) {
            this.pagesCount = pagesCount;
        }

        public List<PreClassHomeworkListBean> getPreClassHomeworkList() {
            return preClassHomeworkList;
        }

        public void setPreClassHomeworkList(List<PreClassHomeworkListBean> preClassHomeworkList) {
            this.preClassHomeworkList = preClassHomeworkList;
        }

        /**
         * Every numeric id in a row is an int defaulting to 0, so a missing id and an id of 0
         * cannot be told apart once the object exists.
         */
        public static class PreClassHomeworkListBean implements Serializable {

            /**
             * An int, so a fractional accuracy must be rounded before it is stored;
             * TeacherTaskEntity keeps the same-named value as a String instead.
             */
            private int avgAccuracy;
            private int catalogId;
            private String catalogName;
            private int classId;
            private String classStr;
            private int classTotal;
            private int courseId;
            /**
             * createTime and updateTime stay unparsed Strings, so ordering rows by time needs
             * parsing by the caller.
             */
            private String createTime;
            private int createUser;
            private String deleteFlag;
            /**
             * Always of type ExtendMapBean, which declares no fields, so this value carries no
             * data beyond being null or not.
             */
            private ExtendMapBean extendMap;
            private int gradeId;
            private int homeworkId;
            private String homeworkName;
            /**
             * homeworkType and subjectId are Strings while the other ids are ints, so code
             * matching them must compare text.
             */
            private String homeworkType;
            /**
             * An int, not a boolean; with accessors named getIsQuestionsPhone and
             * setIsQuestionsPhone, JavaBeans introspection names this property isQuestionsPhone.
             */
            private int isQuestionsPhone;
            private int paperId;
            private int partId;
            private int questionCount;
            private String subjectId;
            /**
             * submitNumber and classTotal are stored independently, so nothing keeps submitNumber
             * at or below classTotal; a rate built from them, such as 12 of 40 giving 0.3, must
             * guard a classTotal of 0.
             */
            private int submitNumber;
            private int termyearId;
            private int testId;
            private int textId;
            private String updateTime;
            private int updateUser;

            public int getIsQuestionsPhone() {
                return isQuestionsPhone;
            }

            public void setIsQuestionsPhone(int isQuestionsPhone) {
                this.isQuestionsPhone = isQuestionsPhone;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getAvgAccuracy() {
                return avgAccuracy;
            }

            public void setAvgAccuracy(int avgAccuracy) {
                this.avgAccuracy = avgAccuracy;
            }

            public int getCatalogId() {
                return catalogId;
            }

            public void setCatalogId(int catalogId) {
                this.catalogId = catalogId;
            }

            public String getCatalogName() {
                return catalogName;
            }

            public void setCatalogName(String catalogName) {
                this.catalogName = catalogName;
            }

            public int getClassId() {
                return classId;
            }

            public void setClassId(int classId) {
                this.classId = classId;
            }

            public String getClassStr() {
                return classStr;
            }

            public void setClassStr(String classStr) {
                this.classStr = classStr;
            }

            public int getClassTotal() {
                return classTotal;
            }

            public void setClassTotal(int classTotal) {
                this.classTotal = classTotal;
            }

            public int getCourseId() {
                return courseId;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public int getCreateUser() {
                return createUser;
            }

            public void setCreateUser(int createUser) {
                this.createUser = createUser;
            }

            public String getDeleteFlag() {
                return deleteFlag;
            }

            public void setDeleteFlag(String deleteFlag) {
                this.deleteFlag = deleteFlag;
            }

            public ExtendMapBean getExtendMap() {
                return extendMap;
            }

            public void setExtendMap(ExtendMapBean extendMap) {
                this.extendMap = extendMap;
            }

            public int getGradeId() {
                return gradeId;
            }

            public void setGradeId(int gradeId) {
                this.gradeId = gradeId;
            }

            public int getHomeworkId() {
                return homeworkId;
            }

            public void setHomeworkId(int homeworkId) {
                this.homeworkId = homeworkId;
            }

            public String getHomeworkName() {
                return homeworkName;
            }

            public void setHomeworkName(String homeworkName) {
                this.homeworkName = homeworkName;
            }

            public String getHomeworkType() {
                return homeworkType;
            }

            public void setHomeworkType(String homeworkType) {
                this.homeworkType = homeworkType;
            }

            public int getPaperId() {
                return paperId;
            }

            public void setPaperId(int paperId) {
                this.paperId = paperId;
            }

            public int getPartId() {
                return partId;
            }

            public void setPartId(int partId) {
                this.partId = partId;
            }

            public int getQuestionCount() {
                return questionCount;
            }

            public void setQuestionCount(int questionCount) {
                this.questionCount = questionCount;
            }

            public String getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(String subjectId) {
                this.subjectId = subjectId;
            }

            public int getSubmitNumber() {
                return submitNumber;
            }

            public void setSubmitNumber(int submitNumber) {
                this.submitNumber = submitNumber;
            }

            public int getTermyearId() {
                return termyearId;
            }

            public void setTermyearId(int termyearId) {
                this.termyearId = termyearId;
            }

            public int getTestId() {
                return testId;
            }

            public void setTestId(int testId) {
                this.testId = testId;
            }

            public int getTextId() {
                return textId;
            }

            public void setTextId(int textId) {
                this.textId = textId;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public int getUpdateUser() {
                return updateUser;
            }

            public void setUpdateUser(int updateUser) {
                this.updateUser = updateUser;
            }

            /**
             * Declares no fields or methods, so an instance holds no extension data and
             * serializing it writes only its class identity.
             */
            public static class ExtendMapBean implements Serializable {
            }
        }
    }
}
