/*
 * Holds the pieces of a paged list result: four status strings, a page block of four ints and a
 * list of row objects, each reached through a plain getter and setter with no logic. The page
 * block is a non-static inner class, so it can only be built through an enclosing instance, while
 * the row class is static and can be built alone. Nothing here checks the status strings against
 * each other, the page figures against the row list, or any field for null. Rows keep ids, dates
 * and most other values as strings and fourteen values as int that default to 0.
 */
package com.talletia.knowledgemap.api.entity;

import java.util.List;

/**
 *创建 获取同步资源列表结果实体
 */
public class GetSynResourceListResultEntity{

    /**
     * Kept as a string, so callers compare it with equals; a value never set reads as null.
     */
    private String       statusCode;
    private String       resultMessageKey;
    /**
     * Null until setPage runs, so any read of the page figures needs a null check first.
     */
    private GetSynResourceListResultPage page;
    /**
     * Stored as the given list reference; a null list and an empty list are different states here,
     * and no code ties its size to the page figures.
     */
    private List<GetSynResourceListResultData> data;
    /**
     * String rather than boolean, so a success test has to compare text; this class does no
     * conversion.
     */
    private String       isSuccess;
    private String       resultMessage;
    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
    public String getStatusCode() {
        return statusCode;
    }

    /**
     * Like every setter here, it stores the argument unchanged: no trimming, parsing or null
     * check.
     */
    public void setResultMessageKey(String resultMessageKey) {
        this.resultMessageKey = resultMessageKey;
    }
    public String getResultMessageKey() {
        return resultMessageKey;
    }

    /**
     * Accepts any page instance, including one created through a different enclosing object, since
     * the inner class records its outer instance only at creation.
     */
    public void setPage(GetSynResourceListResultPage page) {
        this.page = page;
    }
    public GetSynResourceListResultPage getPage() {
        return page;
    }

    /**
     * Replaces the whole row list reference; rows are not merged or copied.
     */
    public void setData(List<GetSynResourceListResultData> data) {
        this.data = data;
    }
    public List<GetSynResourceListResultData> getData() {
        return data;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }
    public String getIsSuccess() {
        return isSuccess;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }
    public String getResultMessage() {
        return resultMessage;
    }

    /**
     * Non-static inner class: code outside this class creates it as outer.new
     * GetSynResourceListResultPage(), and each instance keeps a hidden reference to the enclosing
     * result object.
     */
    public class GetSynResourceListResultPage {
        /**
         * All four ints start at 0, and each is stored exactly as set; none is derived from or
         * checked against the others.
         */
        private int          pageCount;
        private int          pageSize;
        private int          totalRow;
        private int          pageNum;
        public void setPageCount(int pageCount) {
            this.pageCount = pageCount;
        }
        public int getPageCount() {
            return pageCount;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }
        public int getPageSize() {
            return pageSize;
        }

        public void setTotalRow(int totalRow) {
            this.totalRow = totalRow;
        }
        public int getTotalRow() {
            return totalRow;
        }

        /**
         * Separate from the pagenum field of each row; the names differ only in case, belong to
         * different objects, and neither setter updates the other.
         */
        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
        public int getPageNum() {
            return pageNum;
        }

    }
    /**
     * Static nested class, so rows can be created with new
     * GetSynResourceListResultEntity.GetSynResourceListResultData() and hold no reference to the
     * envelope.
     */
    public static class GetSynResourceListResultData {
        /**
         * Every field has one getter and one setter that store and return it unchanged; String
         * fields start null, int fields start 0.
         */
        private String       bigImgPath;
        private String       integral;
        private String       termId;
        private String textId;
        /**
         * Being int, this and the other numeric fields cannot hold null, so a row built without a
         * value reports 0, which looks the same as a real 0.
         */
        private int          trCount;
        private String       fileTypeLowCase;
        private String       subjectName;
        private int          voteNum;
        /**
         * private alone is a Java keyword and cannot name a field; the accessors keep the
         * underscore as setPrivate_ and getPrivate_, so bean property names carry it too.
         */
        private String       private_;
        private String       conPdfFileId;
        private String       userId;
        private String       textbookVersionName;
        private String       addDate;
        private int          prologue;
        /**
         * Ids in this row are strings, proId being the only int one, so compare them with equals
         * rather than ==.
         */
        private String       gradeId;
        private String       proType;
        private int          proNum;
        /**
         * updateDateStr and updateDate are separate strings with separate accessors; setting one
         * leaves the other unchanged.
         */
        private String       updateDateStr;
        private String       resourceTypeName;
        private String       playTime;
        private String       publishState;
        private String       publishStateStr;
        private String       flag;
        private int          pagenum;
        private int          recommendNum;
        private String       fileName;
        private String       partId;
        private String       courseId;
        private String       recommend;
        private String       contributeDate;
        private String       srcFileId;
        private String       uploadUserNm;
        private int          proId;
        private int          commendNum;
        private String       createTime;
        /**
         * fileSize and fileSizeStr are separate strings; neither is computed from the other, so
         * both must be set when both are read.
         */
        private String       fileSize;
        private int          proPrice;
        private String       stageName;
        private String       proName;
        private String       gradetypeId;
        private int          favorateNum;
        private String       fileSizeStr;
        private int          commentScore;
        private String       resoureExist;
        private int          downloadNum;
        private String       termNm;
        private String       proRating;
        private String       comeResource;
        private String       fileType;
        private String       proViewPath;
        private String       subsectionId;
        private String       partName;
        private String       gradeNm;
        private String       updateDate;
        private String       convertStatues;
        private String       sectionId;
        /**
         * Unlike every other field whose name ends in Num, this one is a String, so arithmetic on
         * it needs parsing, which throws NumberFormatException on non-numeric text.
         */
        private String       offerNum;
        private String       lessonId;
        private String       chapterId;
        private String       editionId;
        private String       useId;
        private String       belongRegion;
        private String       schoolId;
        private String       isRead;
        public void setTextId(String textId) {
            this.textId = textId;
        }
        public String getTextId() {
            return textId;
        }

        /**
         * playNum, conSwfFileId and viewNum are declared beside their accessors instead of in the
         * field block; since no field has an initializer, where they sit changes nothing at run
         * time.
         */
        private int          playNum;
        public void setPlayNum(int playNum) {
            this.playNum = playNum;
        }
        public int getPlayNum() {
            return playNum;
        }

        private String       conSwfFileId;
        public void setConSwfFileId(String conSwfFileId) {
            this.conSwfFileId = conSwfFileId;
        }
        public String getConSwfFileId() {
            return conSwfFileId;
        }

        private int          viewNum;
        public void setViewNum(int viewNum) {
            this.viewNum = viewNum;
        }
        public int getViewNum() {
            return viewNum;
        }

        /**
         * Stores the reference only; no path or file check happens here.
         */
        public void setBigImgPath(String bigImgPath) {
            this.bigImgPath = bigImgPath;
        }
        public String getBigImgPath() {
            return bigImgPath;
        }

        public void setIntegral(String integral) {
            this.integral = integral;
        }
        public String getIntegral() {
            return integral;
        }

        public void setTermId(String termId) {
            this.termId = termId;
        }
        public String getTermId() {
            return termId;
        }

        public void setTrCount(int trCount) {
            this.trCount = trCount;
        }
        public int getTrCount() {
            return trCount;
        }

        public void setFileTypeLowCase(String fileTypeLowCase) {
            this.fileTypeLowCase = fileTypeLowCase;
        }
        public String getFileTypeLowCase() {
            return fileTypeLowCase;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }
        public String getSubjectName() {
            return subjectName;
        }

        public void setVoteNum(int voteNum) {
            this.voteNum = voteNum;
        }
        public int getVoteNum() {
            return voteNum;
        }

        /**
         * Bean property name comes out as private_, matching the field, because the accessor names
         * keep the underscore.
         */
        public void setPrivate_(String private_) {
            this.private_ = private_;
        }
        public String getPrivate_() {
            return private_;
        }

        public void setConPdfFileId(String conPdfFileId) {
            this.conPdfFileId = conPdfFileId;
        }
        public String getConPdfFileId() {
            return conPdfFileId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
        public String getUserId() {
            return userId;
        }

        public void setTextbookVersionName(String textbookVersionName) {
            this.textbookVersionName = textbookVersionName;
        }
        public String getTextbookVersionName() {
            return textbookVersionName;
        }

        public void setAddDate(String addDate) {
            this.addDate = addDate;
        }
        public String getAddDate() {
            return addDate;
        }

        /**
         * int, so an absent value reads as 0.
         */
        public void setPrologue(int prologue) {
            this.prologue = prologue;
        }
        public int getPrologue() {
            return prologue;
        }

        public void setGradeId(String gradeId) {
            this.gradeId = gradeId;
        }
        public String getGradeId() {
            return gradeId;
        }

        public void setProType(String proType) {
            this.proType = proType;
        }
        public String getProType() {
            return proType;
        }

        public void setProNum(int proNum) {
            this.proNum = proNum;
        }
        public int getProNum() {
            return proNum;
        }

        public void setUpdateDateStr(String updateDateStr) {
            this.updateDateStr = updateDateStr;
        }
        public String getUpdateDateStr() {
            return updateDateStr;
        }

        public void setResourceTypeName(String resourceTypeName) {
            this.resourceTypeName = resourceTypeName;
        }
        public String getResourceTypeName() {
            return resourceTypeName;
        }

        public void setPlayTime(String playTime) {
            this.playTime = playTime;
        }
        public String getPlayTime() {
            return playTime;
        }

        public void setPublishState(String publishState) {
            this.publishState = publishState;
        }
        public String getPublishState() {
            return publishState;
        }

        public void setPublishStateStr(String publishStateStr) {
            this.publishStateStr = publishStateStr;
        }
        public String getPublishStateStr() {
            return publishStateStr;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }
        public String getFlag() {
            return flag;
        }

        /**
         * Row-level value; it is independent of the pageNum in the envelope's page block, and
         * changing one never updates the other.
         */
        public void setPagenum(int pagenum) {
            this.pagenum = pagenum;
        }
        public int getPagenum() {
            return pagenum;
        }

        public void setRecommendNum(int recommendNum) {
            this.recommendNum = recommendNum;
        }
        public int getRecommendNum() {
            return recommendNum;
        }

        public void setFileName(String fileName) {
            this.fileName = fileName;
        }
        public String getFileName() {
            return fileName;
        }

        public void setPartId(String partId) {
            this.partId = partId;
        }
        public String getPartId() {
            return partId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }
        public String getCourseId() {
            return courseId;
        }

        public void setRecommend(String recommend) {
            this.recommend = recommend;
        }
        public String getRecommend() {
            return recommend;
        }

        public void setContributeDate(String contributeDate) {
            this.contributeDate = contributeDate;
        }
        public String getContributeDate() {
            return contributeDate;
        }

        public void setSrcFileId(String srcFileId) {
            this.srcFileId = srcFileId;
        }
        public String getSrcFileId() {
            return srcFileId;
        }

        public void setUploadUserNm(String uploadUserNm) {
            this.uploadUserNm = uploadUserNm;
        }
        public String getUploadUserNm() {
            return uploadUserNm;
        }

        /**
         * The only id stored as int; a missing value reads 0, so 0 cannot be told apart from a
         * real id of 0.
         */
        public void setProId(int proId) {
            this.proId = proId;
        }
        public int getProId() {
            return proId;
        }

        public void setCommendNum(int commendNum) {
            this.commendNum = commendNum;
        }
        public int getCommendNum() {
            return commendNum;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }
        public String getCreateTime() {
            return createTime;
        }

        public void setFileSize(String fileSize) {
            this.fileSize = fileSize;
        }
        public String getFileSize() {
            return fileSize;
        }

        public void setProPrice(int proPrice) {
            this.proPrice = proPrice;
        }
        public int getProPrice() {
            return proPrice;
        }

        public void setStageName(String stageName) {
            this.stageName = stageName;
        }
        public String getStageName() {
            return stageName;
        }

        public void setProName(String proName) {
            this.proName = proName;
        }
        public String getProName() {
            return proName;
        }

        public void setGradetypeId(String gradetypeId) {
            this.gradetypeId = gradetypeId;
        }
        public String getGradetypeId() {
            return gradetypeId;
        }

        public void setFavorateNum(int favorateNum) {
            this.favorateNum = favorateNum;
        }
        public int getFavorateNum() {
            return favorateNum;
        }

        public void setFileSizeStr(String fileSizeStr) {
            this.fileSizeStr = fileSizeStr;
        }
        public String getFileSizeStr() {
            return fileSizeStr;
        }

        public void setCommentScore(int commentScore) {
            this.commentScore = commentScore;
        }
        public int getCommentScore() {
            return commentScore;
        }

        /**
         * resoureExist, isRead, recommend and flag are all String, not boolean, so tests on them
         * compare text with equals.
         */
        public void setResoureExist(String resoureExist) {
            this.resoureExist = resoureExist;
        }
        public String getResoureExist() {
            return resoureExist;
        }

        /**
         * Plain assignment with no range check; negative values are stored as given.
         */
        public void setDownloadNum(int downloadNum) {
            this.downloadNum = downloadNum;
        }
        public int getDownloadNum() {
            return downloadNum;
        }

        public void setTermNm(String termNm) {
            this.termNm = termNm;
        }
        public String getTermNm() {
            return termNm;
        }

        public void setProRating(String proRating) {
            this.proRating = proRating;
        }
        public String getProRating() {
            return proRating;
        }

        public void setComeResource(String comeResource) {
            this.comeResource = comeResource;
        }
        public String getComeResource() {
            return comeResource;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }
        public String getFileType() {
            return fileType;
        }

        public void setProViewPath(String proViewPath) {
            this.proViewPath = proViewPath;
        }
        public String getProViewPath() {
            return proViewPath;
        }

        public void setSubsectionId(String subsectionId) {
            this.subsectionId = subsectionId;
        }
        public String getSubsectionId() {
            return subsectionId;
        }

        public void setPartName(String partName) {
            this.partName = partName;
        }
        public String getPartName() {
            return partName;
        }

        public void setGradeNm(String gradeNm) {
            this.gradeNm = gradeNm;
        }
        public String getGradeNm() {
            return gradeNm;
        }

        public void setUpdateDate(String updateDate) {
            this.updateDate = updateDate;
        }
        public String getUpdateDate() {
            return updateDate;
        }

        /**
         * Stored as text; nothing in this class limits it to a fixed set of values.
         */
        public void setConvertStatues(String convertStatues) {
            this.convertStatues = convertStatues;
        }
        public String getConvertStatues() {
            return convertStatues;
        }

        public void setSectionId(String sectionId) {
            this.sectionId = sectionId;
        }
        public String getSectionId() {
            return sectionId;
        }

        public void setOfferNum(String offerNum) {
            this.offerNum = offerNum;
        }
        public String getOfferNum() {
            return offerNum;
        }

        public void setLessonId(String lessonId) {
            this.lessonId = lessonId;
        }
        public String getLessonId() {
            return lessonId;
        }

        public void setChapterId(String chapterId) {
            this.chapterId = chapterId;
        }
        public String getChapterId() {
            return chapterId;
        }

        public void setEditionId(String editionId) {
            this.editionId = editionId;
        }
        public String getEditionId() {
            return editionId;
        }

        /**
         * useId and userId are two different fields with their own accessors; setting one leaves
         * the other as it was.
         */
        public void setUseId(String useId) {
            this.useId = useId;
        }
        public String getUseId() {
            return useId;
        }

        public void setBelongRegion(String belongRegion) {
            this.belongRegion = belongRegion;
        }
        public String getBelongRegion() {
            return belongRegion;
        }

        public void setSchoolId(String schoolId) {
            this.schoolId = schoolId;
        }
        public String getSchoolId() {
            return schoolId;
        }

        /**
         * Last accessor pair; the class has only the implicit no-argument constructor, so each
         * field is filled one setter at a time and a new field needs both methods added.
         */
        public void setIsRead(String isRead) {
            this.isRead = isRead;
        }
        public String getIsRead() {
            return isRead;
        }

    }
}
