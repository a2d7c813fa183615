/*
 * Holds one textbook-list result as mutable state: status and message strings, a list of textbook
 * entries and one term-year object. Each textbook entry can point to an ExtendMap, which in turn
 * points to a Schoolcourse, so course details are reached through getTextbookList(),
 * getExtendMap() and getSchoolcourse(), any link of which may be null. Every member is a field
 * with a setter that stores the given value or reference as is and a getter that returns it;
 * nothing is validated, copied or computed.
 */
package com.talletia.syncpractice.api.entity;

import java.util.List;

/**
 * All four nested classes are inner, non-static classes, so none can be created without an
 * existing GetTextListResultEntity to attach to, as in entity.new Termyear().
 */
public class GetTextListResultEntity {

    private String resultMessageKey ;

    public void setResultMessageKey(String resultMessageKey){
        this.resultMessageKey = resultMessageKey ;
    }
    public String getResultMessageKey(){
        return this.resultMessageKey ;
    }
    /**
     * A String, not a number; nothing here checks that it agrees with the size of textbookList.
     */
    private String treeNums ;

    public void setTreeNums(String treeNums){
        this.treeNums = treeNums ;
    }
    public String getTreeNums(){
        return this.treeNums ;
    }
    /**
     * Text rather than boolean, so success tests compare strings and must allow for null.
     */
    private String isSuccess ;

    public void setIsSuccess(String isSuccess){
        this.isSuccess = isSuccess ;
    }
    public String getIsSuccess(){
        return this.isSuccess ;
    }
    private String resultMessage ;

    public void setResultMessage(String resultMessage){
        this.resultMessage = resultMessage ;
    }
    public String getResultMessage(){
        return this.resultMessage ;
    }
    /**
     * The caller's list reference is kept and returned directly, so changes made through either
     * side are shared; it stays null until setTextbookList is called.
     */
    private List<TextbookList> textbookList ;

    public void setTextbookList(List<TextbookList> textbookList){
        this.textbookList = textbookList ;
    }
    public List<TextbookList> getTextbookList(){
        return this.textbookList ;
    }
    /**
     * One object, not a list; null until setTermyear is called.
     */
    private Termyear termyear ;

    public void setTermyear(Termyear termyear){
        this.termyear = termyear ;
    }
    public Termyear getTermyear(){
        return this.termyear ;
    }
    /**
     * One entry of textbookList; each instance keeps a hidden reference to the outer entity that
     * created it.
     */
    public class TextbookList {

        private String textName ;

        public void setTextName(String textName){
            this.textName = textName ;
        }
        public String getTextName(){
            return this.textName ;
        }
        private String stage ;

        public void setStage(String stage){
            this.stage = stage ;
        }
        public String getStage(){
            return this.stage ;
        }
        private String publicStatus ;

        public void setPublicStatus(String publicStatus){
            this.publicStatus = publicStatus ;
        }
        public String getPublicStatus(){
            return this.publicStatus ;
        }
        /**
         * A String, whereas Schoolcourse.courseId is an int; comparing them means converting one
         * side first.
         */
        private String courseId ;

        public void setCourseId(String courseId){
            this.courseId = courseId ;
        }
        public String getCourseId(){
            return this.courseId ;
        }
        /**
         * An int here but a String in GetSynResourceListResultData, so comparing the two needs a
         * conversion, e.g. String.valueOf(3) gives "3". gradeId and termId go the other way:
         * Strings here, ints in Schoolcourse.
         */
        private int textId ;

        public void setTextId(int textId){
            this.textId = textId ;
        }
        public int getTextId(){
            return this.textId ;
        }
        private String coverPic ;

        public void setCoverPic(String coverPic){
            this.coverPic = coverPic ;
        }
        public String getCoverPic(){
            return this.coverPic ;
        }
        private String gradeId ;

        public void setGradeId(String gradeId){
            this.gradeId = gradeId ;
        }
        public String getGradeId(){
            return this.gradeId ;
        }
        private String textversionId ;

        public void setTextversionId(String textversionId){
            this.textversionId = textversionId ;
        }
        public String getTextversionId(){
            return this.textversionId ;
        }
        private String termId ;

        public void setTermId(String termId){
            this.termId = termId ;
        }
        public String getTermId(){
            return this.termId ;
        }
        private String isSync ;

        public void setIsSync(String isSync){
            this.isSync = isSync ;
        }
        public String getIsSync(){
            return this.isSync ;
        }
        /**
         * Null when unset, so callers must check it before calling getSchoolcourse on it.
         */
        private ExtendMap extendMap ;

        public void setExtendMap(ExtendMap extendMap){
            this.extendMap = extendMap ;
        }
        public ExtendMap getExtendMap(){
            return this.extendMap ;
        }

    }

    /**
     * Wraps only a Schoolcourse, adding one more link, and one more possible null, between a
     * textbook entry and its course fields.
     */
    public class ExtendMap {

        private Schoolcourse schoolcourse ;

        public void setSchoolcourse(Schoolcourse schoolcourse){
            this.schoolcourse = schoolcourse ;
        }
        public Schoolcourse getSchoolcourse(){
            return this.schoolcourse ;
        }

    }

    /**
     * Numeric ids here are ints defaulting to 0, so an absent id and an id of 0 read the same;
     * names, states and times are Strings and default to null.
     */
    public class Schoolcourse {

        private String gradeName ;

        public void setGradeName(String gradeName){
            this.gradeName = gradeName ;
        }
        public String getGradeName(){
            return this.gradeName ;
        }
        private int partId ;

        public void setPartId(int partId){
            this.partId = partId ;
        }
        public int getPartId(){
            return this.partId ;
        }
        private int createUser ;

        public void setCreateUser(int createUser){
            this.createUser = createUser ;
        }
        public int getCreateUser(){
            return this.createUser ;
        }
        /**
         * Kept as a raw String, like updateTime; no date parsing happens here.
         */
        private String createTime ;

        public void setCreateTime(String createTime){
            this.createTime = createTime ;
        }
        public String getCreateTime(){
            return this.createTime ;
        }
        private int gradeId ;

        public void setGradeId(int gradeId){
            this.gradeId = gradeId ;
        }
        public int getGradeId(){
            return this.gradeId ;
        }
        private String updateTime ;

        public void setUpdateTime(String updateTime){
            this.updateTime = updateTime ;
        }
        public String getUpdateTime(){
            return this.updateTime ;
        }
        private int textbookId ;

        public void setTextbookId(int textbookId){
            this.textbookId = textbookId ;
        }
        public int getTextbookId(){
            return this.textbookId ;
        }
        private int termId ;

        public void setTermId(int termId){
            this.termId = termId ;
        }
        public int getTermId(){
            return this.termId ;
        }
        private int subjectId ;

        public void setSubjectId(int subjectId){
            this.subjectId = subjectId ;
        }
        public int getSubjectId(){
            return this.subjectId ;
        }
        private String subjectName ;

        public void setSubjectName(String subjectName){
            this.subjectName = subjectName ;
        }
        public String getSubjectName(){
            return this.subjectName ;
        }
        private int updateUser ;

        public void setUpdateUser(int updateUser){
            this.updateUser = updateUser ;
        }
        public int getUpdateUser(){
            return this.updateUser ;
        }
        private int courseId ;

        public void setCourseId(int courseId){
            this.courseId = courseId ;
        }
        public int getCourseId(){
            return this.courseId ;
        }
        /**
         * Spelled as it stands; its accessors are getVerfiyState and setVerfiyState.
         */
        private String verfiyState ;

        public void setVerfiyState(String verfiyState){
            this.verfiyState = verfiyState ;
        }
        public String getVerfiyState(){
            return this.verfiyState ;
        }
        /**
         * A String state stored as given; nothing in this class filters entries by it.
         */
        private String deleteState ;

        public void setDeleteState(String deleteState){
            this.deleteState = deleteState ;
        }
        public String getDeleteState(){
            return this.deleteState ;
        }
        private String courseName ;

        public void setCourseName(String courseName){
            this.courseName = courseName ;
        }
        public String getCourseName(){
            return this.courseName ;
        }
        private String publishState ;

        public void setPublishState(String publishState){
            this.publishState = publishState ;
        }
        public String getPublishState(){
            return this.publishState ;
        }

    }

    /**
     * startDate and endDate are plain Strings, so no ordering between them is parsed or checked
     * here.
     */
    public class Termyear {

        private int termyearId ;

        public void setTermyearId(int termyearId){
            this.termyearId = termyearId ;
        }
        public int getTermyearId(){
            return this.termyearId ;
        }
        private String startDate ;

        public void setStartDate(String startDate){
            this.startDate = startDate ;
        }
        public String getStartDate(){
            return this.startDate ;
        }
        private String publishState ;

        public void setPublishState(String publishState){
            this.publishState = publishState ;
        }
        public String getPublishState(){
            return this.publishState ;
        }
        private String termyearName ;

        public void setTermyearName(String termyearName){
            this.termyearName = termyearName ;
        }
        public String getTermyearName(){
            return this.termyearName ;
        }
        private int partId ;

        public void setPartId(int partId){
            this.partId = partId ;
        }
        public int getPartId(){
            return this.partId ;
        }
        private String endDate ;

        public void setEndDate(String endDate){
            this.endDate = endDate ;
        }
        public String getEndDate(){
            return this.endDate ;
        }
        private int termId ;

        public void setTermId(int termId){
            this.termId = termId ;
        }
        public int getTermId(){
            return this.termId ;
        }
        /**
         * An int defaulting to 0, unlike the String publishState in the same class, so the two
         * status fields need different kinds of comparison.
         */
        private int upClassStatus ;

        public void setUpClassStatus(int upClassStatus){
            this.upClassStatus = upClassStatus ;
        }
        public int getUpClassStatus(){
            return this.upClassStatus ;
        }

    }

}
