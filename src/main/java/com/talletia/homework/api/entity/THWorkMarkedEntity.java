/*
 * Holds one page of marked homework records: the same paging counters as THAllWork, with items
 * typed as the nested ItemsEntity instead of THWorkEntity. ItemsEntity repeats the THWorkEntity
 * fields except objectName, and itself nests an ExtendMapEntity holding a class list. All members
 * are plain setters and getters, so values are stored as given, with ints defaulting to 0 and
 * references to null until set. The class extends ParcelableEntity, and nothing in this class
 * overrides or calls its members.
 */
package com.talletia.homework.api.entity;

import java.util.List;

public class THWorkMarkedEntity extends ParcelableEntity {
    private int rowsCount;
    private int nextIndex;
    private int curIndex;
    /**
     * Items are of the inner ItemsEntity type, so building them by hand needs an enclosing
     * THWorkMarkedEntity instance, as in page.new ItemsEntity(); the setter keeps the given list
     * reference without copying.
     */
    private List<ItemsEntity> items;
    private int pageSize;
    private int pagesCount;
    /**
     * None of the paging values is computed from the others: with rowsCount 45 and pageSize 20,
     * pagesCount stays whatever was set, so callers must keep them consistent themselves.
     */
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
     * A non-static inner class for one marked homework record; compared with THWorkEntity it has
     * no objectName field and no accessors for it, so code moving data between the two types has
     * no place to put that value.
     */
    public class ItemsEntity {
        /**
         * Timestamps are kept as raw strings with no parsing or format check.
         */
        private String createTime;
        private int paperId;
        private String updateTime;
        private int textId;
        private String homeworkType;
        private String homeworkName;
        private int courseId;
        private int partId;
        /**
         * Typed as the ExtendMapEntity nested inside ItemsEntity, which is a different type from
         * THWorkEntity.ExtendMapEntity even though both hold only a class list, so an instance of
         * one cannot be assigned to the other.
         */
        private ExtendMapEntity extendMap;
        private int createUser;
        private int homeworkId;
        private String catalogName;
        private int questionCount;
        private int catalogId;
        private String parentCatalogName;
        private String textName;
        /**
         * Held as a String; no values are enforced here.
         */
        private String deleteFlag;
        private int termyearId;
        private int updateUser;
        /**
         * Stored as given; not counted from any list in this object.
         */
        private int homeworkReviewCount;

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setPaperId(int paperId) {
            this.paperId = paperId;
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

        public void setExtendMap(ExtendMapEntity extendMap) {
            this.extendMap = extendMap;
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

        public void setQuestionCount(int questionCount) {
            this.questionCount = questionCount;
        }

        public void setCatalogId(int catalogId) {
            this.catalogId = catalogId;
        }

        public void setParentCatalogName(String parentCatalogName) {
            this.parentCatalogName = parentCatalogName;
        }

        public void setTextName(String textName) {
            this.textName = textName;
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

        public void setHomeworkReviewCount(int homeworkReviewCount) {
            this.homeworkReviewCount = homeworkReviewCount;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getPaperId() {
            return paperId;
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

        public ExtendMapEntity getExtendMap() {
            return extendMap;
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

        public int getQuestionCount() {
            return questionCount;
        }

        public int getCatalogId() {
            return catalogId;
        }

        public String getParentCatalogName() {
            return parentCatalogName;
        }

        public String getTextName() {
            return textName;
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

        public int getHomeworkReviewCount() {
            return homeworkReviewCount;
        }

        /**
         * Nested two levels deep as non-static inner classes, so creating one by hand needs an
         * ItemsEntity, which in turn needs a THWorkMarkedEntity: page.new ItemsEntity(), then
         * item.new ExtendMapEntity().
         */
        public class ExtendMapEntity {
            private List<ClassListEntity> classList;

            /**
             * Stores the caller's list reference; null is accepted and returned unchanged by
             * getClassList.
             */
            public void setClassList(List<ClassListEntity> classList) {
                this.classList = classList;
            }

            public List<ClassListEntity> getClassList() {
                return classList;
            }

        }

    }


}
