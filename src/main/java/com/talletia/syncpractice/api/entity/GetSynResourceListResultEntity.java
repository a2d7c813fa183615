/*
 * Holds the values of one resource-list result as plain mutable state. It has top-level status and
 * message strings, a page object of four int counters and a list of per-resource records. Every
 * member is a bare field with a setter that stores the given value or reference unchanged and a
 * getter that returns it, with no validation or copying. Callers fill an instance through the
 * setters and read it back through the getters in any order. Unset String and object fields read
 * as null and unset ints as 0.
 */
package com.talletia.syncpractice.api.entity;

import java.util.List;

/**
 * No rule links the fields: isSuccess, statusCode and the data list are each set on their own, so
 * a reader must check every field it relies on rather than infer one from another.
 */
public class GetSynResourceListResultEntity {

    /**
     * Kept as a String, so any status check is a string comparison, and a missing value is null
     * rather than a numeric zero.
     */
    private String statusCode ;

    public void setStatusCode(String statusCode){
        this.statusCode = statusCode ;
    }
    public String getStatusCode(){
        return this.statusCode ;
    }
    /**
     * Stored independently of resultMessage; setting one never fills in the other, so either may
     * be null while the other is set.
     */
    private String resultMessageKey ;

    public void setResultMessageKey(String resultMessageKey){
        this.resultMessageKey = resultMessageKey ;
    }
    public String getResultMessageKey(){
        return this.resultMessageKey ;
    }
    /**
     * Null until setPage is called. GetSynResourceListResultPage is an inner class, so a new page
     * must be created from an existing outer instance, as outer.new
     * GetSynResourceListResultPage().
     */
    private GetSynResourceListResultPage page ;

    public void setPage(GetSynResourceListResultPage page){
        this.page = page ;
    }
    public GetSynResourceListResultPage getPage(){
        return this.page ;
    }
    /**
     * The setter keeps the caller's list reference itself, so later changes to that list show
     * through getData, and the getter hands out the same reference for callers to change. Null and
     * an empty list are both accepted and stay distinct.
     */
    private List<GetSynResourceListResultData> data ;

    public void setData(List<GetSynResourceListResultData> data){
        this.data = data ;
    }
    public List<GetSynResourceListResultData> getData(){
        return this.data ;
    }
    /**
     * A String rather than a boolean: code must compare text, and null, empty or any unexpected
     * spelling are all values the class accepts without complaint.
     */
    private String isSuccess ;

    public void setIsSuccess(String isSuccess){
        this.isSuccess = isSuccess ;
    }
    public String getIsSuccess(){
        return this.isSuccess ;
    }
    /**
     * Plain text with no formatting or lookup applied here.
     */
    private String resultMessage ;

    public void setResultMessage(String resultMessage){
        this.resultMessage = resultMessage ;
    }
    public String getResultMessage(){
        return this.resultMessage ;
    }
    /**
     * Declared without static, so each instance holds a hidden reference to the
     * GetSynResourceListResultEntity that created it and cannot be built on its own. Its four
     * counters are plain ints that default to 0, so an unset counter cannot be told apart from a
     * real zero.
     */
    public class GetSynResourceListResultPage {

        /**
         * Stored as given; nothing here derives it from totalRow and pageSize or checks that the
         * three agree, so a caller that needs them consistent must ensure that itself.
         */
        private int pageCount ;

        public void setPageCount(int pageCount){
            this.pageCount = pageCount ;
        }
        public int getPageCount(){
            return this.pageCount ;
        }
        private int pageSize ;

        public void setPageSize(int pageSize){
            this.pageSize = pageSize ;
        }
        public int getPageSize(){
            return this.pageSize ;
        }
        private int totalRow ;

        public void setTotalRow(int totalRow){
            this.totalRow = totalRow ;
        }
        public int getTotalRow(){
            return this.totalRow ;
        }
        /**
         * Distinct from the pagenum field in GetSynResourceListResultData, whose name differs only
         * in case; they are separate values in separate classes.
         */
        private int pageNum ;

        public void setPageNum(int pageNum){
            this.pageNum = pageNum ;
        }
        public int getPageNum(){
            return this.pageNum ;
        }

    }

    /**
     * Static, so records can be created with new
     * GetSynResourceListResultEntity.GetSynResourceListResultData() without an outer instance,
     * unlike the page class. The data list of the outer class holds these records.
     */
    public static class GetSynResourceListResultData {

        /**
         * A String here, while TextbookList and QueryCatalogByIdResultData in this package hold
         * textId as an int. Moving a value between them needs String.valueOf or Integer.parseInt,
         * and the latter throws NumberFormatException on non-numeric text.
         */
        private String textId ;

        public void setTextId(String textId){
            this.textId = textId ;
        }
        public String getTextId(){
            return this.textId ;
        }
        private String comeResource ;

        public void setComeResource(String comeResource){
            this.comeResource = comeResource ;
        }
        public String getComeResource(){
            return this.comeResource ;
        }
        /**
         * Dates and times in this class, such as this one, updateDate, createTime and
         * contributeDate, are kept as raw Strings; no parsing, formatting or ordering check
         * happens here.
         */
        private String addDate ;

        public void setAddDate(String addDate){
            this.addDate = addDate ;
        }
        public String getAddDate(){
            return this.addDate ;
        }
        private String fileName ;

        public void setFileName(String fileName){
            this.fileName = fileName ;
        }
        public String getFileName(){
            return this.fileName ;
        }
        /**
         * Counters in this class, such as this one and downloadNum, viewNum or voteNum, are
         * primitive ints that start at 0, so 0 also stands for never set.
         */
        private int trCount ;

        public void setTrCount(int trCount){
            this.trCount = trCount ;
        }
        public int getTrCount(){
            return this.trCount ;
        }
        private String fileType ;

        public void setFileType(String fileType){
            this.fileType = fileType ;
        }

        public String getFileType(){
            return this.fileType ;
        }

        private String sectionId ;

        public void setSectionId(String sectionId){
            this.sectionId = sectionId ;
        }
        public String getSectionId(){
            return this.sectionId ;
        }
        /**
         * Only stored; nothing here increments it or keeps it in step with the other counters.
         */
        private int downloadNum ;

        public void setDownloadNum(int downloadNum){
            this.downloadNum = downloadNum ;
        }
        public int getDownloadNum(){
            return this.downloadNum ;
        }
        /**
         * Kept separately from conSwfFileId and srcFileId; the three ids are independent and none
         * is derived from another.
         */
        private String conPdfFileId ;

        public void setConPdfFileId(String conPdfFileId){
            this.conPdfFileId = conPdfFileId ;
        }
        public String getConPdfFileId(){
            return this.conPdfFileId ;
        }
        /**
         * Named with a trailing underscore because private is a reserved word in Java and cannot
         * be a field name; the accessors follow as getPrivate_ and setPrivate_.
         */
        private String private_ ;

        public void setPrivate_(String private_){
            this.private_ = private_ ;
        }
        public String getPrivate_(){
            return this.private_ ;
        }
        /**
         * Held as a String next to fileSizeStr; the class keeps both as separate values and never
         * computes one from the other.
         */
        private String fileSize ;

        public void setFileSize(String fileSize){
            this.fileSize = fileSize ;
        }
        public String getFileSize(){
            return this.fileSize ;
        }
        /**
         * Stored independently of fileType: nothing here lowercases fileType or keeps the two in
         * step, so each must be set on its own.
         */
        private String fileTypeLowCase ;

        public void setFileTypeLowCase(String fileTypeLowCase){
            this.fileTypeLowCase = fileTypeLowCase ;
        }
        public String getFileTypeLowCase(){
            return this.fileTypeLowCase ;
        }
        private String lessonId ;

        public void setLessonId(String lessonId){
            this.lessonId = lessonId ;
        }
        public String getLessonId(){
            return this.lessonId ;
        }
        private int voteNum ;

        public void setVoteNum(int voteNum){
            this.voteNum = voteNum ;
        }
        public int getVoteNum(){
            return this.voteNum ;
        }
        /**
         * A separate field from useId below, whose name differs by one letter; each has its own
         * accessors and the two are not linked.
         */
        private String userId ;

        public void setUserId(String userId){
            this.userId = userId ;
        }
        public String getUserId(){
            return this.userId ;
        }
        private String conSwfFileId ;

        public void setConSwfFileId(String conSwfFileId){
            this.conSwfFileId = conSwfFileId ;
        }
        public String getConSwfFileId(){
            return this.conSwfFileId ;
        }
        private int viewNum ;

        public void setViewNum(int viewNum){
            this.viewNum = viewNum ;
        }
        public int getViewNum(){
            return this.viewNum ;
        }
        private String bigImgPath ;

        public void setBigImgPath(String bigImgPath){
            this.bigImgPath = bigImgPath ;
        }
        public String getBigImgPath(){
            return this.bigImgPath ;
        }
        /**
         * An int that defaults to 0 when never set.
         */
        private int prologue ;

        public void setPrologue(int prologue){
            this.prologue = prologue ;
        }
        public int getPrologue(){
            return this.prologue ;
        }
        /**
         * Kept alongside updateDateStr as an independent String; changing one leaves the other as
         * it was.
         */
        private String updateDate ;

        public void setUpdateDate(String updateDate){
            this.updateDate = updateDate ;
        }
        public String getUpdateDate(){
            return this.updateDate ;
        }
        private String partName ;

        public void setPartName(String partName){
            this.partName = partName ;
        }
        public String getPartName(){
            return this.partName ;
        }
        private String gradeId ;

        public void setGradeId(String gradeId){
            this.gradeId = gradeId ;
        }
        public String getGradeId(){
            return this.gradeId ;
        }
        private String termId ;

        public void setTermId(String termId){
            this.termId = termId ;
        }
        public String getTermId(){
            return this.termId ;
        }
        private String chapterId ;

        public void setChapterId(String chapterId){
            this.chapterId = chapterId ;
        }

        public String getChapterId(){
            return this.chapterId ;
        }
        private String termNm ;

        public void setTermNm(String termNm){
            this.termNm = termNm ;
        }
        public String getTermNm(){
            return this.termNm ;
        }
        private String isRead ;

        public void setIsRead(String isRead){
            this.isRead = isRead ;
        }
        public String getIsRead(){
            return this.isRead ;
        }
        private String integral ;

        public void setIntegral(String integral){
            this.integral = integral ;
        }
        public String getIntegral(){
            return this.integral ;
        }
        private int playNum ;

        public void setPlayNum(int playNum){
            this.playNum = playNum ;
        }
        public int getPlayNum(){
            return this.playNum ;
        }
        /**
         * Not an alias of userId; reading this one when only setUserId was called yields null.
         */
        private String useId ;

        public void setUseId(String useId){
            this.useId = useId ;
        }
        public String getUseId(){
            return this.useId ;
        }
        private int proId ;

        public void setProId(int proId){
            this.proId = proId ;
        }
        public int getProId(){
            return this.proId ;
        }
        /**
         * A String, so any numeric use needs parsing by the caller, which fails on null or
         * non-numeric text.
         */
        private String proRating ;

        public void setProRating(String proRating){
            this.proRating = proRating ;
        }
        public String getProRating(){
            return this.proRating ;
        }
        private String editionId ;

        public void setEditionId(String editionId){
            this.editionId = editionId ;
        }
        public String getEditionId(){
            return this.editionId ;
        }
        private int proNum ;

        public void setProNum(int proNum){
            this.proNum = proNum ;
        }
        /**
         * Reads the field without this, which is the same field since no parameter or local
         * shadows it here.
         */
        public int getProNum(){
            return proNum ;
        }
        private String flag ;

        public void setFlag(String flag){
            this.flag = flag ;
        }
        public String getFlag(){
            return this.flag ;
        }
        private String createTime ;

        public void setCreateTime(String createTime){
            this.createTime = createTime ;
        }
        public String getCreateTime(){
            return this.createTime ;
        }
        private int recommendNum ;

        public void setRecommendNum(int recommendNum){
            this.recommendNum = recommendNum ;
        }
        public int getRecommendNum(){
            return this.recommendNum ;
        }
        private String uploadUserNm ;

        public void setUploadUserNm(String uploadUserNm){
            this.uploadUserNm = uploadUserNm ;
        }
        public String getUploadUserNm(){
            return this.uploadUserNm ;
        }
        private String schoolId ;

        public void setSchoolId(String schoolId){
            this.schoolId = schoolId ;
        }
        public String getSchoolId(){
            return this.schoolId ;
        }
        /**
         * An int, so it holds whole numbers only and reads 0 when unset.
         */
        private int commentScore ;

        public void setCommentScore(int commentScore){
            this.commentScore = commentScore ;
        }
        public int getCommentScore(){
            return this.commentScore ;
        }
        private String fileSizeStr ;

        public void setFileSizeStr(String fileSizeStr){
            this.fileSizeStr = fileSizeStr ;
        }
        public String getFileSizeStr(){
            return this.fileSizeStr ;
        }
        /**
         * Whole numbers only; any fractional amount cannot be represented in this int field.
         */
        private int proPrice ;

        public void setProPrice(int proPrice){
            this.proPrice = proPrice ;
        }
        public int getProPrice(){
            return this.proPrice ;
        }
        private String subjectName ;

        public void setSubjectName(String subjectName){
            this.subjectName = subjectName ;
        }
        public String getSubjectName(){
            return this.subjectName ;
        }
        private String subsectionId ;

        public void setSubsectionId(String subsectionId){
            this.subsectionId = subsectionId ;
        }
        public String getSubsectionId(){
            return this.subsectionId ;
        }
        /**
         * Per-record value, separate from the page object's pageNum; setting one never affects the
         * other.
         */
        private int pagenum ;

        public void setPagenum(int pagenum){
            this.pagenum = pagenum ;
        }
        public int getPagenum(){
            return this.pagenum ;
        }
        private String textbookVersionName ;

        public void setTextbookVersionName(String textbookVersionName){
            this.textbookVersionName = textbookVersionName ;
        }
        public String getTextbookVersionName(){
            return this.textbookVersionName ;
        }
        private String contributeDate ;

        public void setContributeDate(String contributeDate){
            this.contributeDate = contributeDate ;
        }
        public String getContributeDate(){
            return this.contributeDate ;
        }
        /**
         * A String, unlike the int counters in this class, so it may hold null or non-numeric text
         * and needs parsing before arithmetic.
         */
        private String offerNum ;

        public void setOfferNum(String offerNum){
            this.offerNum = offerNum ;
        }
        public String getOfferNum(){
            return this.offerNum ;
        }
        private String belongRegion ;

        public void setBelongRegion(String belongRegion){
            this.belongRegion = belongRegion ;
        }
        public String getBelongRegion(){
            return this.belongRegion ;
        }
        private String proViewPath ;

        public void setProViewPath(String proViewPath){
            this.proViewPath = proViewPath ;
        }
        public String getProViewPath(){
            return this.proViewPath ;
        }
        private String proType ;

        public void setProType(String proType){
            this.proType = proType ;
        }
        public String getProType(){
            return this.proType ;
        }
        private String gradetypeId ;

        public void setGradetypeId(String gradetypeId){
            this.gradetypeId = gradetypeId ;
        }
        public String getGradetypeId(){
            return this.gradetypeId ;
        }
        /**
         * Spelled as it stands; code reading or writing it by name must use convertStatues and
         * getConvertStatues exactly, as with resoureExist and favorateNum below.
         */
        private String convertStatues ;

        public void setConvertStatues(String convertStatues){
            this.convertStatues = convertStatues ;
        }
        public String getConvertStatues(){
            return this.convertStatues ;
        }
        private String courseId ;

        public void setCourseId(String courseId){
            this.courseId = courseId ;
        }
        public String getCourseId(){
            return this.courseId ;
        }
        private String stageName ;

        public void setStageName(String stageName){
            this.stageName = stageName ;
        }
        public String getStageName(){
            return this.stageName ;
        }
        private String partId ;

        public void setPartId(String partId){
            this.partId = partId ;
        }
        public String getPartId(){
            return this.partId ;
        }
        private String resoureExist ;

        public void setResoureExist(String resoureExist){
            this.resoureExist = resoureExist ;
        }
        public String getResoureExist(){
            return this.resoureExist ;
        }
        private String gradeNm ;

        public void setGradeNm(String gradeNm){
            this.gradeNm = gradeNm ;
        }
        public String getGradeNm(){
            return this.gradeNm ;
        }
        private String srcFileId ;

        public void setSrcFileId(String srcFileId){
            this.srcFileId = srcFileId ;
        }
        public String getSrcFileId(){
            return this.srcFileId ;
        }
        private String resourceTypeName ;

        public void setResourceTypeName(String resourceTypeName){
            this.resourceTypeName = resourceTypeName ;
        }
        public String getResourceTypeName(){
            return this.resourceTypeName ;
        }
        private String playTime ;

        public void setPlayTime(String playTime){
            this.playTime = playTime ;
        }
        public String getPlayTime(){
            return this.playTime ;
        }
        /**
         * Paired by name with publishStateStr but stored independently; neither setter updates the
         * other, so one can go stale unless both are set.
         */
        private String publishState ;

        public void setPublishState(String publishState){
            this.publishState = publishState ;
        }
        public String getPublishState(){
            return this.publishState ;
        }
        private int commendNum ;

        public void setCommendNum(int commendNum){
            this.commendNum = commendNum ;
        }
        public int getCommendNum(){
            return this.commendNum ;
        }
        private String publishStateStr ;

        public void setPublishStateStr(String publishStateStr){
            this.publishStateStr = publishStateStr ;
        }
        public String getPublishStateStr(){
            return this.publishStateStr ;
        }
        /**
         * A String flag held apart from the int recommendNum; the class keeps no link between
         * them.
         */
        private String recommend ;

        public void setRecommend(String recommend){
            this.recommend = recommend ;
        }
        public String getRecommend(){
            return this.recommend ;
        }
        private int favorateNum ;

        public void setFavorateNum(int favorateNum){
            this.favorateNum = favorateNum ;
        }
        public int getFavorateNum(){
            return this.favorateNum ;
        }
        private String updateDateStr ;

        public void setUpdateDateStr(String updateDateStr){
            this.updateDateStr = updateDateStr ;
        }
        public String getUpdateDateStr(){
            return this.updateDateStr ;
        }
        /**
         * Like every accessor pair in this class, its getter returns exactly what the setter
         * stored, including null.
         */
        private String proName ;

        public void setProName(String proName){
            this.proName = proName ;
        }
        public String getProName(){
            return this.proName ;
        }

    }

}
