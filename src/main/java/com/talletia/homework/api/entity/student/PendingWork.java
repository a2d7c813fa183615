/*
 * Describes one page of pending homework. The outer object holds paging counters and a list of
 * ItemsEntity rows, and each row holds one assignment's identifiers, names, timing and question
 * counts. The class is a passive holder: each field has a matching getter and setter, and no value
 * is derived from another, so the counters agree only if the caller sets them so. ItemsEntity and
 * its ExtendMapEntity are inner classes. A row therefore needs a PendingWork instance (page.new
 * ItemsEntity()), and an extend map needs an ItemsEntity instance (item.new ExtendMapEntity()).
 */
package com.talletia.homework.api.entity.student;

import java.util.List;

public class PendingWork {

    /**
     * rowsCount, pageSize and pagesCount are not linked. With rowsCount 45 and pageSize 10,
     * pagesCount stays 0 until setPagesCount is called, rather than the 5 that ceiling division
     * would give.
     */
    private int rowsCount;
    /**
     * nextIndex, curIndex and preIndex are stored independently. Nothing checks that they are in
     * order, within pagesCount, or non-negative.
     */
    private int nextIndex;
    private int curIndex;
    /**
     * Null until setItems runs. getItems returns this same list, so callers and this object share
     * one list.
     */
    private List<ItemsEntity> items;
    private int pageSize;
    private int pagesCount;
    private int preIndex;

    public void setRowsCount(int rowsCount) {
        this.rowsCount = rowsCount;
    }

    public void setNextIndex(int nextIndex) {
        this.nextIndex = nextIndex;
    }

    public void setCurIndex(int curIndex) {
        this.curIndex = curIndex;
    }

    public void setItems(List<ItemsEntity> items) {
        this.items = items;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setPagesCount(int pagesCount) {
        this.pagesCount = pagesCount;
    }

    public void setPreIndex(int preIndex) {
        this.preIndex = preIndex;
    }

    public int getRowsCount() {
        return rowsCount;
    }

    public int getNextIndex() {
        return nextIndex;
    }

    public int getCurIndex() {
        return curIndex;
    }

    public List<ItemsEntity> getItems() {
        return items;
    }

    public int getPageSize() {
        return pageSize;
    }

    public int getPagesCount() {
        return pagesCount;
    }

    public int getPreIndex() {
        return preIndex;
    }

    /**
     * One pending assignment on the page. Because it is an inner class, each instance keeps a
     * reference to the PendingWork that created it.
     */
    public class ItemsEntity {

        private int paperId;
        /**
         * testId is text here, but an int in HomeworkReportInfo1.MyUserTest and
         * PrepareClassEntity.DataBean.PreClassHomeworkListBean.
         */
        private String testId;
        /**
         * status and homeworkType are free text. No set of allowed values is enforced, so
         * comparisons must use equals on the exact text.
         */
        private String status;
        private String objectName;
        private String updateTime;
        /**
         * textId is an int here but a String in HomeworkReportInfo1.
         */
        private int textId;
        private String homeworkType;
        private String homeworkName;
        private int courseId;
        private int partId;
        private String endTime;
        private String startTime;
        private int createUser;
        /**
         * Holds an ExtendMapEntity, a type with no members, so it carries no data beyond whether
         * it is null.
         */
        private ExtendMapEntity extendMap;
        private String catalogName;
        private int homeworkId;
        /**
         * questionCount and questionCount1 are separate fields with separate accessors. Setting
         * one never updates the other.
         */
        private int questionCount;
        /**
         * The only long identifier among these page rows. A value of 3000000000 fits here but
         * wraps to a negative number if narrowed into an int catalogId elsewhere.
         */
        private long catalogId;
        private String parentCatalogName;
        private String deleteFlag;
        private int termyearId;
        private String courseName;
        private int updateUser;
        private String createTime;
        /**
         * isQuestionsPhone and countQuestionsPhone are ints with no checks. An unset value reads
         * 0.
         */
        private int isQuestionsPhone;
        private int countQuestionsPhone;
        private int subjectId;
        private int questionCount1;
        private int  gradeId;

        public int getGradeId() {
            return gradeId;
        }

        public void setGradeId(int gradeId) {
            this.gradeId = gradeId;
        }

        public int getCountQuestionsPhone() {
            return countQuestionsPhone;
        }

        public void setCountQuestionsPhone(int countQuestionsPhone) {
            this.countQuestionsPhone = countQuestionsPhone;
        }

        public int getIsQuestionsPhone() {
            return isQuestionsPhone;
        }

        public void setIsQuestionsPhone(int isQuestionsPhone) {
            this.isQuestionsPhone = isQuestionsPhone;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        public int getQuestionCount1() {
            return questionCount1;
        }

        public void setQuestionCount1(int questionCount1) {
            this.questionCount1 = questionCount1;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setPaperId(int paperId) {
            this.paperId = paperId;
        }

        public void setTestId(String testId) {
            this.testId = testId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setObjectName(String objectName) {
            this.objectName = objectName;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setTextId(int textId) {
            this.textId = textId;
        }

        public void setHomeworkType(String homeworkType) {
            this.homeworkType = homeworkType;
        }

        public void setHomeworkName(String homeworkName) {
            this.homeworkName = homeworkName;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public void setPartId(int partId) {
            this.partId = partId;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setCreateUser(int createUser) {
            this.createUser = createUser;
        }

        public void setExtendMap(ExtendMapEntity extendMap) {
            this.extendMap = extendMap;
        }

        public void setCatalogName(String catalogName) {
            this.catalogName = catalogName;
        }

        public void setHomeworkId(int homeworkId) {
            this.homeworkId = homeworkId;
        }

        public void setQuestionCount(int questionCount) {
            this.questionCount = questionCount;
        }

        public void setCatalogId(long catalogId) {
            this.catalogId = catalogId;
        }

        public void setParentCatalogName(String parentCatalogName) {
            this.parentCatalogName = parentCatalogName;
        }

        public void setDeleteFlag(String deleteFlag) {
            this.deleteFlag = deleteFlag;
        }

        public void setTermyearId(int termyearId) {
            this.termyearId = termyearId;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public void setUpdateUser(int updateUser) {
            this.updateUser = updateUser;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getPaperId() {
            return paperId;
        }

        public String getTestId() {
            return testId;
        }

        public String getStatus() {
            return status;
        }

        public String getObjectName() {
            return objectName;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public int getTextId() {
            return textId;
        }

        public String getHomeworkType() {
            return homeworkType;
        }

        public String getHomeworkName() {
            return homeworkName;
        }

        public int getCourseId() {
            return courseId;
        }

        public int getPartId() {
            return partId;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getCreateUser() {
            return createUser;
        }

        public ExtendMapEntity getExtendMap() {
            return extendMap;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public int getHomeworkId() {
            return homeworkId;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public long getCatalogId() {
            return catalogId;
        }

        public String getParentCatalogName() {
            return parentCatalogName;
        }

        public String getDeleteFlag() {
            return deleteFlag;
        }

        public int getTermyearId() {
            return termyearId;
        }

        public String getCourseName() {
            return courseName;
        }

        public int getUpdateUser() {
            return updateUser;
        }

        /**
         * Declares no fields or methods, so an instance carries only its identity and its hidden
         * reference to the enclosing ItemsEntity, and through it to the PendingWork.
         */
        public class ExtendMapEntity {
        }
    }
}
