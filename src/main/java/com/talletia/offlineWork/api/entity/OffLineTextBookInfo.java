/*
 * Holds one textbook entry from the download list carried by TextbookDownloadListEntity. Most
 * fields are strings named in upper case; id is a boxed Long and status a boxed Integer, and a
 * public int downLoadStatus sits apart from them. If the entry is parsed with Gson's default field
 * naming, the JSON keys must match these field names exactly, including their case. Objects are
 * built empty, with only an id, or with every private field in declaration order. After that,
 * plain accessors read and write each private field with no checks or conversion.
 */
package com.talletia.offlineWork.api.entity;

public class OffLineTextBookInfo {
    /**
     * Public and outside both constructors, so it stays 0 until a caller assigns it; it is
     * separate from the boxed status field.
     */
    public int downLoadStatus;

    /**
     * A boxed Long, so it is null after the no-argument constructor.
     */
    private Long id;
    /**
     * Sizes here and in FILESIZE are kept as strings, so any arithmetic needs parsing by the
     * caller.
     */
    private String TEXTBOOKSSIZE;
    private String SCHOOL_LENGTH_ID;
    private String TEXT_ID;
    private String SUBJECTID;
    private String PUBLISH_STATE;
    private String COURSE_ID;
    private String TERM_ID;
    private String COVER_PIC;
    private String COURSE_NAME;
    private String TERM_NAME;
    private String VERSION_NAME;
    /**
     * CREATE_TIME, UPDATE_TIME and VERSIONTIME are stored as raw strings with no parsing or format
     * check.
     */
    private String CREATE_TIME;
    /**
     * Held as a string rather than a boolean, so any test on it must be a string comparison.
     */
    private String IS_SYNC;
    private String ISBN;
    private String GRADE_ID;
    private String TEXTVERSION_ID;
    private String STAGE;
    private String UPDATE_TIME;
    private String VERSIONTIME;
    private String TEXT_NAME;
    private String TEXT_SN;
    private String LOGIN_USERID;
    private String FILEID;
    private String FILENAME;
    private String FILESIZE;
    private String FILETYPE;
    /**
     * A boxed Integer that may be null, unlike downLoadStatus which always has an int value.
     */
    private Integer status;

    /**
     * Leaves every field null except downLoadStatus, which keeps 0.
     */
    public OffLineTextBookInfo() {
    }

    /**
     * Sets only id; every other object field stays null.
     */
    public OffLineTextBookInfo(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the field declaration order, with downLoadStatus left out. Because nearly
     * all of them are Strings, swapped arguments still compile, so callers must match the order
     * exactly.
     */
    public OffLineTextBookInfo(Long id, String TEXTBOOKSSIZE, String SCHOOL_LENGTH_ID, String TEXT_ID, String SUBJECTID, String PUBLISH_STATE, String COURSE_ID, String TERM_ID, String COVER_PIC, String COURSE_NAME, String TERM_NAME, String VERSION_NAME, String CREATE_TIME, String IS_SYNC, String ISBN, String GRADE_ID, String TEXTVERSION_ID, String STAGE, String UPDATE_TIME, String VERSIONTIME, String TEXT_NAME, String TEXT_SN, String LOGIN_USERID, String FILEID, String FILENAME, String FILESIZE, String FILETYPE, Integer status) {
        this.id = id;
        this.TEXTBOOKSSIZE = TEXTBOOKSSIZE;
        this.SCHOOL_LENGTH_ID = SCHOOL_LENGTH_ID;
        this.TEXT_ID = TEXT_ID;
        this.SUBJECTID = SUBJECTID;
        this.PUBLISH_STATE = PUBLISH_STATE;
        this.COURSE_ID = COURSE_ID;
        this.TERM_ID = TERM_ID;
        this.COVER_PIC = COVER_PIC;
        this.COURSE_NAME = COURSE_NAME;
        this.TERM_NAME = TERM_NAME;
        this.VERSION_NAME = VERSION_NAME;
        this.CREATE_TIME = CREATE_TIME;
        this.IS_SYNC = IS_SYNC;
        this.ISBN = ISBN;
        this.GRADE_ID = GRADE_ID;
        this.TEXTVERSION_ID = TEXTVERSION_ID;
        this.STAGE = STAGE;
        this.UPDATE_TIME = UPDATE_TIME;
        this.VERSIONTIME = VERSIONTIME;
        this.TEXT_NAME = TEXT_NAME;
        this.TEXT_SN = TEXT_SN;
        this.LOGIN_USERID = LOGIN_USERID;
        this.FILEID = FILEID;
        this.FILENAME = FILENAME;
        this.FILESIZE = FILESIZE;
        this.FILETYPE = FILETYPE;
        this.status = status;
    }

    /**
     * Each accessor from here on returns or stores the field as it is, with no null handling,
     * trimming or copying.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTEXTBOOKSSIZE() {
        return TEXTBOOKSSIZE;
    }

    public void setTEXTBOOKSSIZE(String TEXTBOOKSSIZE) {
        this.TEXTBOOKSSIZE = TEXTBOOKSSIZE;
    }

    public String getSCHOOL_LENGTH_ID() {
        return SCHOOL_LENGTH_ID;
    }

    public void setSCHOOL_LENGTH_ID(String SCHOOL_LENGTH_ID) {
        this.SCHOOL_LENGTH_ID = SCHOOL_LENGTH_ID;
    }

    public String getTEXT_ID() {
        return TEXT_ID;
    }

    public void setTEXT_ID(String TEXT_ID) {
        this.TEXT_ID = TEXT_ID;
    }

    public String getSUBJECTID() {
        return SUBJECTID;
    }

    public void setSUBJECTID(String SUBJECTID) {
        this.SUBJECTID = SUBJECTID;
    }

    public String getPUBLISH_STATE() {
        return PUBLISH_STATE;
    }

    public void setPUBLISH_STATE(String PUBLISH_STATE) {
        this.PUBLISH_STATE = PUBLISH_STATE;
    }

    public String getCOURSE_ID() {
        return COURSE_ID;
    }

    public void setCOURSE_ID(String COURSE_ID) {
        this.COURSE_ID = COURSE_ID;
    }

    public String getTERM_ID() {
        return TERM_ID;
    }

    public void setTERM_ID(String TERM_ID) {
        this.TERM_ID = TERM_ID;
    }

    public String getCOVER_PIC() {
        return COVER_PIC;
    }

    public void setCOVER_PIC(String COVER_PIC) {
        this.COVER_PIC = COVER_PIC;
    }

    public String getCOURSE_NAME() {
        return COURSE_NAME;
    }

    public void setCOURSE_NAME(String COURSE_NAME) {
        this.COURSE_NAME = COURSE_NAME;
    }

    public String getTERM_NAME() {
        return TERM_NAME;
    }

    public void setTERM_NAME(String TERM_NAME) {
        this.TERM_NAME = TERM_NAME;
    }

    public String getVERSION_NAME() {
        return VERSION_NAME;
    }

    public void setVERSION_NAME(String VERSION_NAME) {
        this.VERSION_NAME = VERSION_NAME;
    }

    public String getCREATE_TIME() {
        return CREATE_TIME;
    }

    public void setCREATE_TIME(String CREATE_TIME) {
        this.CREATE_TIME = CREATE_TIME;
    }

    public String getIS_SYNC() {
        return IS_SYNC;
    }

    public void setIS_SYNC(String IS_SYNC) {
        this.IS_SYNC = IS_SYNC;
    }

    public String getISBN() {
        return ISBN;
    }

    public void setISBN(String ISBN) {
        this.ISBN = ISBN;
    }

    public String getGRADE_ID() {
        return GRADE_ID;
    }

    public void setGRADE_ID(String GRADE_ID) {
        this.GRADE_ID = GRADE_ID;
    }

    public String getTEXTVERSION_ID() {
        return TEXTVERSION_ID;
    }

    public void setTEXTVERSION_ID(String TEXTVERSION_ID) {
        this.TEXTVERSION_ID = TEXTVERSION_ID;
    }

    public String getSTAGE() {
        return STAGE;
    }

    public void setSTAGE(String STAGE) {
        this.STAGE = STAGE;
    }

    public String getUPDATE_TIME() {
        return UPDATE_TIME;
    }

    public void setUPDATE_TIME(String UPDATE_TIME) {
        this.UPDATE_TIME = UPDATE_TIME;
    }

    public String getVERSIONTIME() {
        return VERSIONTIME;
    }

    public void setVERSIONTIME(String VERSIONTIME) {
        this.VERSIONTIME = VERSIONTIME;
    }

    public String getTEXT_NAME() {
        return TEXT_NAME;
    }

    public void setTEXT_NAME(String TEXT_NAME) {
        this.TEXT_NAME = TEXT_NAME;
    }

    public String getTEXT_SN() {
        return TEXT_SN;
    }

    public void setTEXT_SN(String TEXT_SN) {
        this.TEXT_SN = TEXT_SN;
    }

    public String getLOGIN_USERID() {
        return LOGIN_USERID;
    }

    public void setLOGIN_USERID(String LOGIN_USERID) {
        this.LOGIN_USERID = LOGIN_USERID;
    }

    public String getFILEID() {
        return FILEID;
    }

    public void setFILEID(String FILEID) {
        this.FILEID = FILEID;
    }

    public String getFILENAME() {
        return FILENAME;
    }

    public void setFILENAME(String FILENAME) {
        this.FILENAME = FILENAME;
    }

    public String getFILESIZE() {
        return FILESIZE;
    }

    public void setFILESIZE(String FILESIZE) {
        this.FILESIZE = FILESIZE;
    }

    public String getFILETYPE() {
        return FILETYPE;
    }

    public void setFILETYPE(String FILETYPE) {
        this.FILETYPE = FILETYPE;
    }

    /**
     * Returns null if status was never set, so unboxing it into an int would throw.
     */
    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

}
