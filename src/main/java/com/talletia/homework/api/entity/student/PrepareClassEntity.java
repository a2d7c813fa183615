/*
 * Wraps a paged list of homework entries together with the outcome of the call that produced it.
 * The outer object carries status code, success text and messages. DataBean carries paging
 * counters and a class identifier. Each PreClassHomeworkListBean describes one homework entry,
 * including teacher, subject and a per-student status int. Callers reach entries through
 * getData().getPreClassHomeworkList(), and both steps return null until their setters have run.
 * Unlike the nested types in HomeworkReportInfo1 and PendingWork, every nested type here is
 * static, so new PrepareClassEntity.DataBean() works without an outer instance and holds no
 * reference to one.
 */
package com.talletia.homework.api.entity.student;

import java.util.List;

public class PrepareClassEntity {

    /**
     * statusCode and isSuccess are text rather than numbers or booleans, so callers must test them
     * with equals; == compares references. No value set is enforced here.
     */
    private String statusCode;
    private String resultMessageKey;
    /**
     * Null until setData is called, so getData().getPreClassHomeworkList() throws
     * NullPointerException on an object whose data was never set.
     */
    private DataBean data;
    private String isSuccess;
    private String resultMessage;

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
     * Static paging container: it can be built on its own and attached later with setData.
     */
    public static class DataBean {

        /**
         * rowsCount, pagesCount and curIndex are unrelated fields. There is no pageSize here,
         * unlike PendingWork, so page size cannot be recovered from this object.
         */
        private int rowsCount;
        /**
         * classId is an int here but a String in HomeworkReportInfo1.
         */
        private int classId;
        private int pagesCount;
        private int curIndex;
        /**
         * Starts null and is returned directly by its getter, so callers and this object share the
         * same list.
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

        public int getClassId() {
            return classId;
        }

        public void setClassId(int classId) {
            this.classId = classId;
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
         * One homework entry in the list. Being static, it can be created as new
         * PrepareClassEntity.DataBean.PreClassHomeworkListBean().
         */
        public static class PreClassHomeworkListBean {
            private String createTime;
            private int paperId;
            /**
             * testId is an int here but a String in PendingWork.ItemsEntity and
             * PendingWorkTestList.
             */
            private int testId;
            private int gradeId;
            private String updateTime;
            private int textId;
            private String homeworkType;
            private String homeworkName;
            private int courseId;
            private int partId;
            /**
             * teacherName and subjectStr are display text that is stored unchanged. Nothing links
             * subjectStr to subjectId.
             */
            private String teacherName;
            private String subjectStr;
            /**
             * Holds an ExtendMapBean, which declares no members.
             */
            private ExtendMapBean extendMap;
            private int createUser;
            private String catalogName;
            private int homeworkId;
            /**
             * subjectId is a String here but an int in PendingWork.ItemsEntity and
             * HomeworkReportInfo1. Copying between them needs Integer.parseInt, which throws on
             * non-numeric text.
             */
            private String subjectId;
            private int questionCount;
            /**
             * An int, while PendingWork.ItemsEntity uses a long catalogId. Values above 2147483647
             * cannot be held here.
             */
            private int catalogId;
            private String deleteFlag;
            private int termyearId;
            private int updateUser;
            /**
             * Defaults to 0 until setStuPreStatus is called, so an unset status cannot be told
             * apart from an explicit 0.
             */
            private int stuPreStatus ;

            public int getStuPreStatus() {
                return stuPreStatus;
            }

            public void setStuPreStatus(int stuPreStatus) {
                this.stuPreStatus = stuPreStatus;
            }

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

            public int getGradeId() {
                return gradeId;
            }

            public void setGradeId(int gradeId) {
                this.gradeId = gradeId;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public int getTextId() {
                return textId;
            }

            public void setTextId(int textId) {
                this.textId = textId;
            }

            public String getHomeworkType() {
                return homeworkType;
            }

            public void setHomeworkType(String homeworkType) {
                this.homeworkType = homeworkType;
            }

            public String getHomeworkName() {
                return homeworkName;
            }

            public void setHomeworkName(String homeworkName) {
                this.homeworkName = homeworkName;
            }

            public int getCourseId() {
                return courseId;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public int getPartId() {
                return partId;
            }

            public void setPartId(int partId) {
                this.partId = partId;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public String getSubjectStr() {
                return subjectStr;
            }

            public void setSubjectStr(String subjectStr) {
                this.subjectStr = subjectStr;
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

            public String getCatalogName() {
                return catalogName;
            }

            public void setCatalogName(String catalogName) {
                this.catalogName = catalogName;
            }

            public int getHomeworkId() {
                return homeworkId;
            }

            public void setHomeworkId(int homeworkId) {
                this.homeworkId = homeworkId;
            }

            public String getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(String subjectId) {
                this.subjectId = subjectId;
            }

            public int getQuestionCount() {
                return questionCount;
            }

            public void setQuestionCount(int questionCount) {
                this.questionCount = questionCount;
            }

            public int getCatalogId() {
                return catalogId;
            }

            public void setCatalogId(int catalogId) {
                this.catalogId = catalogId;
            }

            public String getDeleteFlag() {
                return deleteFlag;
            }

            public void setDeleteFlag(String deleteFlag) {
                this.deleteFlag = deleteFlag;
            }

            public int getTermyearId() {
                return termyearId;
            }

            public void setTermyearId(int termyearId) {
                this.termyearId = termyearId;
            }

            public int getUpdateUser() {
                return updateUser;
            }

            public void setUpdateUser(int updateUser) {
                this.updateUser = updateUser;
            }

            /**
             * Static and empty, so an instance carries no data and needs no enclosing object.
             */
            public static class ExtendMapBean {
            }
        }
    }
}
