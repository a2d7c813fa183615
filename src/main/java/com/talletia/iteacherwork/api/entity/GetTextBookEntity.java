/*
 * Holds a result flag set and a list of DataBean records describing textbooks as plain mutable
 * state. Values flow in through setters and out through getters, with no field read or changed by
 * any method but its own, so call order does not matter. The list given to setData is kept by
 * reference and returned as the same instance by getData, so changes made through either side show
 * up in both. Every DataBean field is a String that starts as null.
 */
package com.talletia.iteacherwork.api.entity;

import java.util.List;

public class GetTextBookEntity {

    private String resultMessageKey;
    /**
     * statusCode is a boolean here, not a String, so it defaults to false when never set and
     * cannot hold any code beyond true or false.
     */
    private boolean statusCode;
    /**
     * page is a single String here rather than a structured page object, so any page counts inside
     * it must be parsed by the caller.
     */
    private String page;
    /**
     * A boolean that defaults to false, so an unset flag reads the same as an explicit failure.
     */
    private boolean isSuccess;
    private String resultMessage;
    private List<DataBean> data;

    public String getResultMessageKey() {
        return resultMessageKey;
    }

    public void setResultMessageKey(String resultMessageKey) {
        this.resultMessageKey = resultMessageKey;
    }

    /**
     * Follows the boolean is-prefix pattern, so bean introspection sees this getter as the
     * property statusCode.
     */
    public boolean isStatusCode() {
        return statusCode;
    }

    public void setStatusCode(boolean statusCode) {
        this.statusCode = statusCode;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    /**
     * The is-prefix plus the capitalised field name gives isIsSuccess, which bean introspection
     * reads as a boolean property named isSuccess.
     */
    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One textbook record with 23 fields, each a String, so numeric-looking values such as ids and
     * isbn keep any leading zeros and compare only by text.
     */
    public static class DataBean {

        private String coverPic;
        private String isSync;
        private String courseName;
        private String courseId;
        private String termId;
        private String versiontime;
        private String textversionId;
        private String gradeName;
        private String schoolLengthName;
        private String isbn;
        private String stage;
        private String publishState;
        /**
         * The WithoutZero fields for grade, course and term are stored apart from gradeId,
         * courseId and termId. No method derives one from the other, so a caller that changes one
         * must set its pair too.
         */
        private String gradeIdWithoutZero;
        private String termName;
        private String courseIdWithoutZero;
        private String gradeId;
        private String stageName;
        /**
         * textId is a String here but an int in the auxiliary records, so linking the two needs a
         * conversion such as Integer.parseInt("12") giving 12. Parsing throws
         * NumberFormatException on null or non-numeric text.
         */
        private String textId;
        private String textSn;
        private String textversionName;
        private String schoolLengthId;
        private String termIdWithoutZero;
        private String textName;

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getCourseIdWithoutZero() {
            return courseIdWithoutZero;
        }

        public void setCourseIdWithoutZero(String courseIdWithoutZero) {
            this.courseIdWithoutZero = courseIdWithoutZero;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getCoverPic() {
            return coverPic;
        }

        public void setCoverPic(String coverPic) {
            this.coverPic = coverPic;
        }

        public String getGradeId() {
            return gradeId;
        }

        public void setGradeId(String gradeId) {
            this.gradeId = gradeId;
        }

        public String getGradeIdWithoutZero() {
            return gradeIdWithoutZero;
        }

        public void setGradeIdWithoutZero(String gradeIdWithoutZero) {
            this.gradeIdWithoutZero = gradeIdWithoutZero;
        }

        public String getGradeName() {
            return gradeName;
        }

        public void setGradeName(String gradeName) {
            this.gradeName = gradeName;
        }

        public String getIsSync() {
            return isSync;
        }

        public void setIsSync(String isSync) {
            this.isSync = isSync;
        }

        public String getIsbn() {
            return isbn;
        }

        public void setIsbn(String isbn) {
            this.isbn = isbn;
        }

        public String getPublishState() {
            return publishState;
        }

        public void setPublishState(String publishState) {
            this.publishState = publishState;
        }

        public String getSchoolLengthId() {
            return schoolLengthId;
        }

        public void setSchoolLengthId(String schoolLengthId) {
            this.schoolLengthId = schoolLengthId;
        }

        public String getSchoolLengthName() {
            return schoolLengthName;
        }

        public void setSchoolLengthName(String schoolLengthName) {
            this.schoolLengthName = schoolLengthName;
        }

        public String getStage() {
            return stage;
        }

        public void setStage(String stage) {
            this.stage = stage;
        }

        public String getStageName() {
            return stageName;
        }

        public void setStageName(String stageName) {
            this.stageName = stageName;
        }

        public String getTermId() {
            return termId;
        }

        public void setTermId(String termId) {
            this.termId = termId;
        }

        public String getTermIdWithoutZero() {
            return termIdWithoutZero;
        }

        public void setTermIdWithoutZero(String termIdWithoutZero) {
            this.termIdWithoutZero = termIdWithoutZero;
        }

        public String getTermName() {
            return termName;
        }

        public void setTermName(String termName) {
            this.termName = termName;
        }

        public String getTextId() {
            return textId;
        }

        public void setTextId(String textId) {
            this.textId = textId;
        }

        public String getTextName() {
            return textName;
        }

        public void setTextName(String textName) {
            this.textName = textName;
        }

        public String getTextSn() {
            return textSn;
        }

        public void setTextSn(String textSn) {
            this.textSn = textSn;
        }

        public String getTextversionId() {
            return textversionId;
        }

        public void setTextversionId(String textversionId) {
            this.textversionId = textversionId;
        }

        public String getTextversionName() {
            return textversionName;
        }

        public void setTextversionName(String textversionName) {
            this.textversionName = textversionName;
        }

        public String getVersiontime() {
            return versiontime;
        }

        public void setVersiontime(String versiontime) {
            this.versiontime = versiontime;
        }
    }
}
