/*
 * Holds one page of student homework rows together with the paging counters that describe that
 * page. The outer object keeps the counters and the list, and each list element is an ItemsEntity,
 * a non-static inner class, so every row is tied to an enclosing AllWorkEntity instance. Nothing
 * here computes or checks anything: each setter stores its argument as given, and each getter
 * returns the stored value. Int fields therefore read 0 and object fields read null until they are
 * set, and keeping the counters consistent is left to whoever fills the object.
 */
package com.talletia.homework.api.entity.student;

import java.util.List;

public class AllWorkEntity {
    /**
     * Stored as supplied and never tied to items.size(), so the two can differ.
     */
    private int rowsCount;

    /**
     * The next, current and previous indexes are three separate fields, and none is derived from
     * another. A caller that changes curIndex must set nextIndex and preIndex as well.
     */
    private int nextIndex;

    private int curIndex;

    /**
     * Starts as null rather than an empty list, so readers should check for null before iterating.
     */
    private List<ItemsEntity> items;

    private int pageSize;

    /**
     * Never recomputed from rowsCount and pageSize. For example, rowsCount 25 with pageSize 10
     * reads as 3 pages only if the filler also calls setPagesCount(3); otherwise it stays 0.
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
     * Keeps the caller's list reference itself, so later changes the caller makes to that list
     * show through getItems().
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

    /**
     * Returns the stored reference, so a caller that adds or removes elements changes this
     * object's list directly.
     */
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
     * Non-static, so each instance holds a hidden reference to its enclosing AllWorkEntity and can
     * only be created through one, as outer.new ItemsEntity().
     */
    public class ItemsEntity {
        private String stuStatus;
        /**
         * Time values are plain Strings with no parsing or format check here. Sorting or comparing
         * them therefore depends entirely on the text format that was supplied.
         */
        private String createTime;
        /**
         * Identifier types are mixed: paperId, textId, courseId, partId and homeworkId are int,
         * while testId, subjectId and ids are String. Comparing across them needs an explicit
         * conversion.
         */
        private int paperId;
        private String testId;
        private String status;
        private String updateTime;
        private String ids;
        private int textId;
        private String submitTime;

        public String getSubmitTime() {
            return submitTime;
        }

        public void setSubmitTime(String submitTime) {
            this.submitTime = submitTime;
        }

        private String subjectId;
        private String homeworkType;
        private String homeworkName;
        private int courseId;
        /**
         * Kept separately from questionCount; the two ints are never compared or synced by this
         * class.
         */
        private int questionCount1;

        public int getQuestionCount1() {
            return questionCount1;
        }

        public void setQuestionCount1(int questionCount1) {
            this.questionCount1 = questionCount1;
        }

        private int partId;
        private String endTime;
        private String type;
        private String startTime;
        /**
         * avgAccuracy and myAccuracy are plain ints with no range check, so any value that is set
         * is returned unchanged.
         */
        private int avgAccuracy;
        private int createUser;

        public void setStuStatus(String stuStatus) {
            this.stuStatus = stuStatus;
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

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setIds(String ids) {
            this.ids = ids;
        }

        public void setTextId(int textId) {
            this.textId = textId;
        }

        /**
         * Its type declares no members, so an instance carries no data of its own; the field stays
         * null unless setExtendMap is called.
         */
        private ExtendMapEntity extendMap;

        public String getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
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

        public void setType(String type) {
            this.type = type;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setAvgAccuracy(int avgAccuracy) {
            this.avgAccuracy = avgAccuracy;
        }

        public void setCreateUser(int createUser) {
            this.createUser = createUser;
        }

        public void setExtendMap(ExtendMapEntity extendMap) {
            this.extendMap = extendMap;
        }

        public void setMyAccuracy(int myAccuracy) {
            this.myAccuracy = myAccuracy;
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

        public void setCatalogId(int catalogId) {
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

        public void setUpdateUser(int updateUser) {
            this.updateUser = updateUser;
        }

        public String getStuStatus() {
            return stuStatus;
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

        public String getUpdateTime() {
            return updateTime;
        }

        public String getIds() {
            return ids;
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

        public String getType() {
            return type;
        }

        public String getStartTime() {
            return startTime;
        }

        public int getAvgAccuracy() {
            return avgAccuracy;
        }

        public int getCreateUser() {
            return createUser;
        }

        public ExtendMapEntity getExtendMap() {
            return extendMap;
        }

        public int getMyAccuracy() {
            return myAccuracy;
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

        public int getCatalogId() {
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

        public int getUpdateUser() {
            return updateUser;
        }

        /**
         * These fields are declared after the accessors that use them, which Java allows. Their
         * position in the source has no effect on behaviour.
         */
        private int myAccuracy;
        private String catalogName;
        private int homeworkId;
        private int questionCount;
        private int catalogId;
        private String parentCatalogName;
        /**
         * Kept as a String; the accessors give its values no meaning and accept any text,
         * including null.
         */
        private String deleteFlag;
        private int termyearId;
        private int updateUser;

        /**
         * Non-static and nested inside a non-static inner class. Creating one therefore needs an
         * ItemsEntity instance, which in turn needs an AllWorkEntity instance.
         */
        public class ExtendMapEntity {
        }
    }
}
