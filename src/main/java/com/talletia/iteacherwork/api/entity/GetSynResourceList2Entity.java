/*
 * Holds one paged result as plain mutable state: three status Strings, a PageBean with four int
 * counters, and a list of DataBean records that each carry 76 String or int attributes of a
 * resource. Values enter only through setters and leave only through getters. No method reads or
 * changes any field but its own, so calls may come in any order, and nothing is validated,
 * converted or derived. State can be shared only by reference: the list and the PageBean given to
 * the top-level setters are stored as given, so whoever still holds them sees the same changes and
 * can make them.
 */
package com.talletia.iteacherwork.api.entity;

import java.util.List;

/**
 * Top-level result. Every field here is an object reference that starts as null, so a result that
 * was never filled in returns null from getData and getPage, not an empty list or a zeroed page.
 */
public class GetSynResourceList2Entity {

    /**
     * statusCode is a String, so test it with equals rather than ==, which compares references.
     * Call equals on the known non-null value, for example expected.equals(getStatusCode()), so
     * that a null status yields false instead of throwing a NullPointerException.
     */
    private String statusCode;
    private String resultMessageKey;
    /**
     * isData is a String, not a boolean, so turning it into true or false is left to the caller;
     * this class never parses it.
     */
    private String isData;
    /**
     * Held by reference; getPage returns this same PageBean, so setting a counter on the returned
     * object changes this result.
     */
    private PageBean page;
    /**
     * Null until setData runs; an empty list and a missing list are different states, and
     * iterating getData() without a null check fails in the second case.
     */
    private List<DataBean> data;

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

    public String getIsData() {
        return isData;
    }

    public void setIsData(String isData) {
        this.isData = isData;
    }

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the returned list
     * changes this object's contents directly.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's list reference as is; later changes the caller makes to that list show
     * through getData, and passing null puts the field back to its unset state.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Page counters for the result. The four ints are stored independently, and no method here
     * derives one from another or checks them against each other.
     */
    public static class PageBean {

        /**
         * Each counter defaults to 0 when never set, so reading back 0 cannot tell an unset value
         * from an explicit zero.
         */
        private int pageCount;
        private int pageSize;
        private int totalRow;
        private int pageNum;

        public int getPageCount() {
            return pageCount;
        }

        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }

        public int getPageSize() {
            return pageSize;
        }

        /**
         * No range check, so zero or negative sizes are stored as given. A caller that computes
         * (totalRow + pageSize - 1) / pageSize, for example (45 + 19) / 20 = 3, must first rule
         * out pageSize 0, because int division by zero throws ArithmeticException.
         */
        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getTotalRow() {
            return totalRow;
        }

        public void setTotalRow(int totalRow) {
            this.totalRow = totalRow;
        }

        /**
         * Nothing compares pageNum with pageCount, so a value beyond pageCount is returned exactly
         * as stored.
         */
        public int getPageNum() {
            return pageNum;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    /**
     * One record of the data list, with 76 fields, each a String or an int. The accessors follow a
     * different order from the field declarations, so find them by name, not by position.
     */
    public static class DataBean {

        /**
         * Date and time values such as addDate, contributeDate, createTime and updateDate are
         * plain Strings with no enforced format. Sorting them as Strings orders them character by
         * character, which matches time order only if every value shares one fixed-width format.
         */
        private String addDate;
        private String belongRegion;
        private String bigImgPath;
        /**
         * Identifier fields such as chapterId, courseId and gradeId are Strings, so "07" and "7"
         * are unequal under equals, while proId and sourceProid are ints and lose any leading
         * zeros.
         */
        private String chapterId;
        private String comeResource;
        /**
         * Counters such as commendNum, downloadNum and viewNum are ints that default to 0, so an
         * unset count reads the same as a real zero.
         */
        private int commendNum;
        private int commentScore;
        private String contributeDate;
        private String convertStatues;
        private String courseId;
        private String createTime;
        private int difficultLevel;
        private int downloadNum;
        private String editionId;
        private int favorateNum;
        private String fileName;
        /**
         * fileSize and fileSizeStr are two separate Strings; neither is computed from the other,
         * so setting one leaves the other unchanged.
         */
        private String fileSize;
        private String fileSizeStr;
        private String fileTime;
        /**
         * fileTypeLowCase is not derived from fileType. A caller that changes fileType and needs
         * the lowercase form must set it as well, for example with fileType.toLowerCase().
         */
        private String fileType;
        private String fileTypeLowCase;
        private String flag;
        private String gradeId;
        private String gradeNm;
        private String gradetypeId;
        private int importantId;
        private String integral;
        private String introContent;
        private String isRead;
        private String lessonId;
        private String midPicSavePath;
        private String offerNum;
        /**
         * This per-record pagenum is a different field from PageBean.pageNum. The two names differ
         * only in case, and nothing links their values.
         */
        private int pagenum;
        private int paperYear;
        private String partId;
        private String partName;
        private int playNum;
        private String playPath;
        private String playTime;
        private String point;
        /**
         * Named with a trailing underscore because private is a reserved word in Java. Its
         * accessors keep the underscore, so bean-style lookup by name finds the property as
         * "private_".
         */
        private String private_;
        private int proId;
        private String proName;
        private int proNum;
        /**
         * An int, so it holds whole numbers only; a fractional amount forced in by a cast, for
         * example (int) 9.5, is stored as 9.
         */
        private int proPrice;
        /**
         * proRating is a String, not a number, so numeric comparison needs parsing first, and
         * parsing fails on non-numeric text.
         */
        private String proRating;
        private String proType;
        private String proViewPath;
        private int prologue;
        /**
         * publishState and publishStateStr are stored independently; updating one does not update
         * the other.
         */
        private String publishState;
        private String publishStateStr;
        private int recommendNum;
        private String resourceTypeName;
        private String resoureExist;
        private String schoolId;
        private String sectionId;
        private String smallImgPath;
        private int sourceProid;
        private String srcFileId;
        private String stageName;
        private String subjectName;
        private String subsectionId;
        private String termId;
        private String termNm;
        private String textId;
        private String textbookVersionName;
        private int timeLimit;
        private int totalScore;
        private int trCount;
        /**
         * updateDate and updateDateStr are separate Strings with no link kept between them, as
         * with the other paired value-and-Str fields.
         */
        private String updateDate;
        private String updateDateStr;
        private String uploadUserNm;
        private String useId;
        private String userId;
        private int viewNum;
        private int voteNum;

        public int getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }

        public String getTextId() {
            return textId;
        }

        public void setTextId(String textId) {
            this.textId = textId;
        }

        public int getPlayNum() {
            return playNum;
        }

        public void setPlayNum(int playNum) {
            this.playNum = playNum;
        }

        public int getSourceProid() {
            return sourceProid;
        }

        public void setSourceProid(int sourceProid) {
            this.sourceProid = sourceProid;
        }

        public int getViewNum() {
            return viewNum;
        }

        public void setViewNum(int viewNum) {
            this.viewNum = viewNum;
        }

        public String getBigImgPath() {
            return bigImgPath;
        }

        public void setBigImgPath(String bigImgPath) {
            this.bigImgPath = bigImgPath;
        }

        public String getIntegral() {
            return integral;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }

        public String getTermId() {
            return termId;
        }

        public void setTermId(String termId) {
            this.termId = termId;
        }

        public int getTrCount() {
            return trCount;
        }

        public void setTrCount(int trCount) {
            this.trCount = trCount;
        }

        public String getFileTypeLowCase() {
            return fileTypeLowCase;
        }

        public void setFileTypeLowCase(String fileTypeLowCase) {
            this.fileTypeLowCase = fileTypeLowCase;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public int getVoteNum() {
            return voteNum;
        }

        public void setVoteNum(int voteNum) {
            this.voteNum = voteNum;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getFileTime() {
            return fileTime;
        }

        public void setFileTime(String fileTime) {
            this.fileTime = fileTime;
        }

        /**
         * Returns the value stored under the reserved-word workaround name; see the field for how
         * bean lookup sees it.
         */
        public String getPrivate_() {
            return private_;
        }

        public void setPrivate_(String private_) {
            this.private_ = private_;
        }

        public int getTimeLimit() {
            return timeLimit;
        }

        public void setTimeLimit(int timeLimit) {
            this.timeLimit = timeLimit;
        }

        public String getTextbookVersionName() {
            return textbookVersionName;
        }

        public void setTextbookVersionName(String textbookVersionName) {
            this.textbookVersionName = textbookVersionName;
        }

        public int getPrologue() {
            return prologue;
        }

        public void setPrologue(int prologue) {
            this.prologue = prologue;
        }

        public String getProType() {
            return proType;
        }

        public void setProType(String proType) {
            this.proType = proType;
        }

        public String getIntroContent() {
            return introContent;
        }

        public void setIntroContent(String introContent) {
            this.introContent = introContent;
        }

        public String getMidPicSavePath() {
            return midPicSavePath;
        }

        public void setMidPicSavePath(String midPicSavePath) {
            this.midPicSavePath = midPicSavePath;
        }

        public int getProNum() {
            return proNum;
        }

        public void setProNum(int proNum) {
            this.proNum = proNum;
        }

        public String getPublishState() {
            return publishState;
        }

        public void setPublishState(String publishState) {
            this.publishState = publishState;
        }

        public String getPlayTime() {
            return playTime;
        }

        public void setPlayTime(String playTime) {
            this.playTime = playTime;
        }

        public String getResourceTypeName() {
            return resourceTypeName;
        }

        public void setResourceTypeName(String resourceTypeName) {
            this.resourceTypeName = resourceTypeName;
        }

        public String getFlag() {
            return flag;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }

        public String getFileName() {
            return fileName;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }

        public String getSrcFileId() {
            return srcFileId;
        }

        public void setSrcFileId(String srcFileId) {
            this.srcFileId = srcFileId;
        }

        public String getPlayPath() {
            return playPath;
        }

        public void setPlayPath(String playPath) {
            this.playPath = playPath;
        }

        public String getUploadUserNm() {
            return uploadUserNm;
        }

        public void setUploadUserNm(String uploadUserNm) {
            this.uploadUserNm = uploadUserNm;
        }

        public int getImportantId() {
            return importantId;
        }

        public void setImportantId(int importantId) {
            this.importantId = importantId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getProPrice() {
            return proPrice;
        }

        public void setProPrice(int proPrice) {
            this.proPrice = proPrice;
        }

        public String getGradeId() {
            return gradeId;
        }

        public void setGradeId(String gradeId) {
            this.gradeId = gradeId;
        }

        public String getStageName() {
            return stageName;
        }

        public void setStageName(String stageName) {
            this.stageName = stageName;
        }

        public String getUpdateDateStr() {
            return updateDateStr;
        }

        public void setUpdateDateStr(String updateDateStr) {
            this.updateDateStr = updateDateStr;
        }

        /**
         * Returns only this record's own pagenum; the page position of the whole result is read
         * through getPage().getPageNum().
         */
        public int getPagenum() {
            return pagenum;
        }

        public void setPagenum(int pagenum) {
            this.pagenum = pagenum;
        }

        public String getPartId() {
            return partId;
        }

        public void setPartId(String partId) {
            this.partId = partId;
        }

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getContributeDate() {
            return contributeDate;
        }

        public void setContributeDate(String contributeDate) {
            this.contributeDate = contributeDate;
        }

        public int getPaperYear() {
            return paperYear;
        }

        public void setPaperYear(int paperYear) {
            this.paperYear = paperYear;
        }

        public int getCommendNum() {
            return commendNum;
        }

        public void setCommendNum(int commendNum) {
            this.commendNum = commendNum;
        }

        public String getFileSize() {
            return fileSize;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }

        public String getProName() {
            return proName;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }

        public String getGradetypeId() {
            return gradetypeId;
        }

        public void setGradetypeId(String gradetypeId) {
            this.gradetypeId = gradetypeId;
        }

        public int getFavorateNum() {
            return favorateNum;
        }

        public void setFavorateNum(int favorateNum) {
            this.favorateNum = favorateNum;
        }

        public int getCommentScore() {
            return commentScore;
        }

        public void setCommentScore(int commentScore) {
            this.commentScore = commentScore;
        }

        public String getFileSizeStr() {
            return fileSizeStr;
        }

        public void setFileSizeStr(String fileSizeStr) {
            this.fileSizeStr = fileSizeStr;
        }

        public String getAddDate() {
            return addDate;
        }

        public void setAddDate(String addDate) {
            this.addDate = addDate;
        }

        public String getPublishStateStr() {
            return publishStateStr;
        }

        public void setPublishStateStr(String publishStateStr) {
            this.publishStateStr = publishStateStr;
        }

        public int getDownloadNum() {
            return downloadNum;
        }

        public void setDownloadNum(int downloadNum) {
            this.downloadNum = downloadNum;
        }

        public int getProId() {
            return proId;
        }

        public void setProId(int proId) {
            this.proId = proId;
        }

        public String getProRating() {
            return proRating;
        }

        public void setProRating(String proRating) {
            this.proRating = proRating;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public String getComeResource() {
            return comeResource;
        }

        public void setComeResource(String comeResource) {
            this.comeResource = comeResource;
        }

        public String getProViewPath() {
            return proViewPath;
        }

        public void setProViewPath(String proViewPath) {
            this.proViewPath = proViewPath;
        }

        public String getSubsectionId() {
            return subsectionId;
        }

        public void setSubsectionId(String subsectionId) {
            this.subsectionId = subsectionId;
        }

        public String getPartName() {
            return partName;
        }

        public void setPartName(String partName) {
            this.partName = partName;
        }

        public String getGradeNm() {
            return gradeNm;
        }

        public void setGradeNm(String gradeNm) {
            this.gradeNm = gradeNm;
        }

        public String getSmallImgPath() {
            return smallImgPath;
        }

        public void setSmallImgPath(String smallImgPath) {
            this.smallImgPath = smallImgPath;
        }

        public String getUpdateDate() {
            return updateDate;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }

        public String getConvertStatues() {
            return convertStatues;
        }

        public void setConvertStatues(String convertStatues) {
            this.convertStatues = convertStatues;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }

        public String getSectionId() {
            return sectionId;
        }

        public void setSectionId(String sectionId) {
            this.sectionId = sectionId;
        }

        public String getOfferNum() {
            return offerNum;
        }

        public void setOfferNum(String offerNum) {
            this.offerNum = offerNum;
        }

        public String getLessonId() {
            return lessonId;
        }

        public void setLessonId(String lessonId) {
            this.lessonId = lessonId;
        }

        public String getChapterId() {
            return chapterId;
        }

        public void setChapterId(String chapterId) {
            this.chapterId = chapterId;
        }

        public int getDifficultLevel() {
            return difficultLevel;
        }

        public void setDifficultLevel(int difficultLevel) {
            this.difficultLevel = difficultLevel;
        }

        public String getEditionId() {
            return editionId;
        }

        public void setEditionId(String editionId) {
            this.editionId = editionId;
        }

        public String getUseId() {
            return useId;
        }

        public void setUseId(String useId) {
            this.useId = useId;
        }

        public String getBelongRegion() {
            return belongRegion;
        }

        public void setBelongRegion(String belongRegion) {
            this.belongRegion = belongRegion;
        }

        public int getRecommendNum() {
            return recommendNum;
        }

        public void setRecommendNum(int recommendNum) {
            this.recommendNum = recommendNum;
        }

        public String getSchoolId() {
            return schoolId;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }

        /**
         * resoureExist is a String, so checking for existence is a string comparison the caller
         * must make; null means the value was never set.
         */
        public String getResoureExist() {
            return resoureExist;
        }

        public void setResoureExist(String resoureExist) {
            this.resoureExist = resoureExist;
        }

        public String getTermNm() {
            return termNm;
        }

        public void setTermNm(String termNm) {
            this.termNm = termNm;
        }

        /**
         * Named getIsRead rather than isRead because the field is a String, not a boolean; bean
         * introspection therefore sees a String property called "isRead".
         */
        public String getIsRead() {
            return isRead;
        }

        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }
    }
}
