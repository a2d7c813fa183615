/*
 * Carries one page of submitted homework rows using the same paging layout as AllWorkEntity:
 * counters on the outer object and a list of inner ItemsEntity rows. The row type here is its own
 * class, with fields such as courseName, objectName, isCorrect and reviewCount, and with
 * questionCount1 typed as String. Each accessor reads or writes one field directly with no
 * validation, so unset ints read 0 and unset objects read null. Because ItemsEntity is non-static,
 * every row is bound to an enclosing CommitedWork instance.
 */
package com.talletia.homework.api.entity.student;

import java.util.List;

public class CommitedWork {
    /**
     * Counters are stored exactly as set; none is derived from the item list or from another
     * counter.
     */
    private int rowsCount;

    private int nextIndex;

    /**
     * Moving curIndex from 2 to 3 leaves nextIndex and preIndex at whatever was last set until
     * they are updated too.
     */
    private int curIndex;

    /**
     * Null until setItems is called, so an unfilled object has no list to iterate.
     */
    private List<ItemsEntity> items;

    private int pageSize;

    /**
     * Not computed here. With rowsCount 0 and pageSize 10, pagesCount still reads whatever was
     * last set, or 0 if it was never set.
     */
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

    /**
     * Stores the given reference without copying, so the caller and this object share one list.
     */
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
     * Non-static inner class, so a row can only be created through an existing CommitedWork, as
     * outer.new ItemsEntity(). It is a separate type from the row class of the same simple name in
     * AllWorkEntity.
     */
    public class ItemsEntity {
        private String createTime;
        private int textId;
        private String homeworkType;
        private String homeworkName;
        private int partId;
        private String courseName;

        /**
         * Unlike questionCount, which is an int, questionCount1 is a String here. Any numeric use
         * needs parsing and must handle null or non-numeric text.
         */
        public String getQuestionCount1() {
            return questionCount1;
        }

        public void setQuestionCount1(String questionCount1) {
            this.questionCount1 = questionCount1;
        }

        private int courseId;
        /**
         * endTime, startTime, createTime, updateTime and submitTime are kept as raw Strings, so no
         * ordering between start and end is enforced.
         */
        private String endTime;
        private int avgAccuracy;
        private String startTime;
        private ExtendMapEntity extendMap;
        /**
         * A plain int with no range enforced; the accessors accept and return any value.
         */
        private int isCorrect;
        private String deleteFlag;
        /**
         * paperId is an int while testId is a String, so code matching these rows against other
         * records must convert between the two types.
         */
        private int paperId;
        private String testId;
        private String updateTime;
        private String objectName;
        private int createUser;
        private int homeworkId;
        private String catalogName;
        /**
         * Accuracy values are stored as ints without bounds; myAccuracy and avgAccuracy are never
         * compared here.
         */
        private int myAccuracy;
        private String questionCount1;
        private int questionCount;
        private int catalogId;
        private String parentCatalogName;
        private int termyearId;
        private int updateUser;

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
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

        public void setPartId(int partId) {
            this.partId = partId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setAvgAccuracy(int avgAccuracy) {
            this.avgAccuracy = avgAccuracy;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setExtendMap(ExtendMapEntity extendMap) {
            this.extendMap = extendMap;
        }

        public void setIsCorrect(int isCorrect) {
            this.isCorrect = isCorrect;
        }

        public void setDeleteFlag(String deleteFlag) {
            this.deleteFlag = deleteFlag;
        }

        public void setPaperId(int paperId) {
            this.paperId = paperId;
        }

        public void setTestId(String testId) {
            this.testId = testId;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setObjectName(String objectName) {
            this.objectName = objectName;
        }

        public void setCreateUser(int createUser) {
            this.createUser = createUser;
        }

        public void setHomeworkId(int homeworkId) {
            this.homeworkId = homeworkId;
        }

        public void setCatalogName(String catalogName) {
            this.catalogName = catalogName;
        }

        public void setMyAccuracy(int myAccuracy) {
            this.myAccuracy = myAccuracy;
        }

        public void setQuestionCount(int questionCount) {
            this.questionCount = questionCount;
        }

        public void setCatalogId(int catalogId) {
            this.catalogId = catalogId;
        }

        public void setParentCatalogName(String parentCatalogName) {
            this.parentCatalogName = parentCatalogName;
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

        public int getTextId() {
            return textId;
        }

        public String getHomeworkType() {
            return homeworkType;
        }

        public String getHomeworkName() {
            return homeworkName;
        }

        public int getPartId() {
            return partId;
        }

        public int getCourseId() {
            return courseId;
        }

        public String getEndTime() {
            return endTime;
        }

        public int getAvgAccuracy() {
            return avgAccuracy;
        }

        public String getStartTime() {
            return startTime;
        }

        public ExtendMapEntity getExtendMap() {
            return extendMap;
        }

        public int getIsCorrect() {
            return isCorrect;
        }

        public String getDeleteFlag() {
            return deleteFlag;
        }

        public int getPaperId() {
            return paperId;
        }

        public String getTestId() {
            return testId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public String getObjectName() {
            return objectName;
        }

        public int getCreateUser() {
            return createUser;
        }

        public int getHomeworkId() {
            return homeworkId;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public int getMyAccuracy() {
            return myAccuracy;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public int getCatalogId() {
            return catalogId;
        }

        public String getParentCatalogName() {
            return parentCatalogName;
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

        public String getSubmitTime() {
            return submitTime;
        }

        public void setSubmitTime(String submitTime) {
            this.submitTime = submitTime;
        }

        /**
         * Declared after its accessors, which Java permits; it reads null until setSubmitTime is
         * called.
         */
        private String submitTime;

        /**
         * Declares no members and is distinct from AllWorkEntity's nested ExtendMapEntity, so
         * instances of the two are not assignable to each other.
         */
        public class ExtendMapEntity {
        }

        /**
         * Returns the text exactly as stored, or null if unset. No numeric form is offered, so
         * callers must parse it themselves.
         */
        public String getReviewCount() {
            return reviewCount;
        }

        public void setReviewCount(String reviewCount) {
            this.reviewCount = reviewCount;
        }

        private String reviewCount;
    }
}
