/*
 * Bundles the fields of one textbook record: a Long id, 26 String fields for text, course, term,
 * version, file and sync details, a boxed Integer status and a public int downLoadStatus. It can
 * be built empty, with only an id, or with every field except downLoadStatus through one
 * positional constructor. After that, each private field is read and written through its own
 * getter and setter.
 */
package com.talletia.iwork.api.entity;

/**
 * downLoadStatus, declared just above, is the only public field and has no accessor; being a
 * primitive int it starts at 0 under every constructor, since none of them sets it.
 */
public class OffLineTextBookInfo {

	// 下载状态
	public int downLoadStatus;
	/**
	 * id is a boxed Long, so it can be null, as it is after the no-argument constructor; unboxing
	 * it into a long then throws NullPointerException.
	 */
	private Long id;
	/**
	 * Sizes such as TEXTBOOKSSIZE and FILESIZE are Strings, so comparing them as text misorders
	 * numbers: "9" sorts after "10". Parse them before comparing or adding.
	 */
	private java.lang.String TEXTBOOKSSIZE; // 教材大小
	private java.lang.String SCHOOL_LENGTH_ID;
	private java.lang.String TEXT_ID;
	private java.lang.String SUBJECTID;
	private java.lang.String PUBLISH_STATE;
	private java.lang.String COURSE_ID;
	private java.lang.String TERM_ID;
	private java.lang.String COVER_PIC;// 封面
	private java.lang.String COURSE_NAME;//课程名称
	private java.lang.String TERM_NAME;// 学期名称
	private java.lang.String VERSION_NAME;// 版本名称
	/**
	 * Times such as CREATE_TIME, UPDATE_TIME and VERSIONTIME are also plain Strings; this class
	 * neither parses nor checks their format.
	 */
	private java.lang.String CREATE_TIME;
	private java.lang.String IS_SYNC;
	private java.lang.String ISBN;
	private java.lang.String GRADE_ID;
	private java.lang.String TEXTVERSION_ID;//版本id
	private java.lang.String STAGE;
	private java.lang.String UPDATE_TIME;
	private java.lang.String VERSIONTIME;
	private java.lang.String TEXT_NAME;//课本名称
	private java.lang.String TEXT_SN;
	private java.lang.String LOGIN_USERID;
	private java.lang.String FILEID;//文件id
	private java.lang.String FILENAME; // 文件名称
	private java.lang.String FILESIZE;
	private java.lang.String FILETYPE;
	/**
	 * status is a boxed Integer, separate from downLoadStatus; it is null unless set, while
	 * downLoadStatus can never be null.
	 */
	private java.lang.Integer status;
	/**
	 * Declaring other constructors removes Java's implicit no-argument one, so this empty
	 * constructor is what keeps new OffLineTextBookInfo() compiling; it leaves every reference
	 * field null.
	 */
	public OffLineTextBookInfo() {
	}

	/**
	 * Sets only id; every other reference field stays null and downLoadStatus stays 0.
	 */
	public OffLineTextBookInfo(Long id) {
		this.id = id;
	}

	/**
	 * Takes 28 arguments in field order, 26 of them Strings in a row, so two swapped arguments
	 * still compile and land in the wrong fields; for example, passing COURSE_NAME where COURSE_ID
	 * is expected goes unnoticed. A field added to the class is not set here unless this signature
	 * and its callers change with it.
	 */
	public OffLineTextBookInfo(Long id,java.lang.String TEXTBOOKSSIZE,java.lang.String SCHOOL_LENGTH_ID,java.lang.String TEXT_ID,java.lang.String SUBJECTID,java.lang.String PUBLISH_STATE,java.lang.String COURSE_ID,java.lang.String TERM_ID,java.lang.String COVER_PIC,java.lang.String COURSE_NAME,java.lang.String TERM_NAME,java.lang.String VERSION_NAME,java.lang.String CREATE_TIME,java.lang.String IS_SYNC,java.lang.String ISBN,java.lang.String GRADE_ID,java.lang.String TEXTVERSION_ID,java.lang.String STAGE,java.lang.String UPDATE_TIME,java.lang.String VERSIONTIME,java.lang.String TEXT_NAME,java.lang.String TEXT_SN,java.lang.String LOGIN_USERID,java.lang.String FILEID,java.lang.String FILENAME,java.lang.String FILESIZE,java.lang.String FILETYPE,java.lang.Integer status) {
		// Each argument's reference is stored in the same-named field; no argument is checked for
		// null or format.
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

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	/**
	 * Returns the size text exactly as stored, possibly null.
	 */
	public java.lang.String getTEXTBOOKSSIZE() {
		return TEXTBOOKSSIZE;
	}

	public void setTEXTBOOKSSIZE(java.lang.String TEXTBOOKSSIZE) {
		this.TEXTBOOKSSIZE = TEXTBOOKSSIZE;
	}

	public java.lang.String getSCHOOL_LENGTH_ID() {
		return SCHOOL_LENGTH_ID;
	}

	public void setSCHOOL_LENGTH_ID(java.lang.String SCHOOL_LENGTH_ID) {
		this.SCHOOL_LENGTH_ID = SCHOOL_LENGTH_ID;
	}

	public java.lang.String getTEXT_ID() {
		return TEXT_ID;
	}

	public void setTEXT_ID(java.lang.String TEXT_ID) {
		this.TEXT_ID = TEXT_ID;
	}

	public java.lang.String getSUBJECTID() {
		return SUBJECTID;
	}

	public void setSUBJECTID(java.lang.String SUBJECTID) {
		this.SUBJECTID = SUBJECTID;
	}

	public java.lang.String getPUBLISH_STATE() {
		return PUBLISH_STATE;
	}

	public void setPUBLISH_STATE(java.lang.String PUBLISH_STATE) {
		this.PUBLISH_STATE = PUBLISH_STATE;
	}

	public java.lang.String getCOURSE_ID() {
		return COURSE_ID;
	}

	public void setCOURSE_ID(java.lang.String COURSE_ID) {
		this.COURSE_ID = COURSE_ID;
	}

	public java.lang.String getTERM_ID() {
		return TERM_ID;
	}

	public void setTERM_ID(java.lang.String TERM_ID) {
		this.TERM_ID = TERM_ID;
	}

	public java.lang.String getCOVER_PIC() {
		return COVER_PIC;
	}

	public void setCOVER_PIC(java.lang.String COVER_PIC) {
		this.COVER_PIC = COVER_PIC;
	}

	public java.lang.String getCOURSE_NAME() {
		return COURSE_NAME;
	}

	public void setCOURSE_NAME(java.lang.String COURSE_NAME) {
		this.COURSE_NAME = COURSE_NAME;
	}

	public java.lang.String getTERM_NAME() {
		return TERM_NAME;
	}

	public void setTERM_NAME(java.lang.String TERM_NAME) {
		this.TERM_NAME = TERM_NAME;
	}

	public java.lang.String getVERSION_NAME() {
		return VERSION_NAME;
	}

	public void setVERSION_NAME(java.lang.String VERSION_NAME) {
		this.VERSION_NAME = VERSION_NAME;
	}

	public java.lang.String getCREATE_TIME() {
		return CREATE_TIME;
	}

	public void setCREATE_TIME(java.lang.String CREATE_TIME) {
		this.CREATE_TIME = CREATE_TIME;
	}

	/**
	 * IS_SYNC is text rather than a boolean, so any flag check compares strings.
	 */
	public java.lang.String getIS_SYNC() {
		return IS_SYNC;
	}

	public void setIS_SYNC(java.lang.String IS_SYNC) {
		this.IS_SYNC = IS_SYNC;
	}

	public java.lang.String getISBN() {
		return ISBN;
	}

	public void setISBN(java.lang.String ISBN) {
		this.ISBN = ISBN;
	}

	public java.lang.String getGRADE_ID() {
		return GRADE_ID;
	}

	public void setGRADE_ID(java.lang.String GRADE_ID) {
		this.GRADE_ID = GRADE_ID;
	}

	public java.lang.String getTEXTVERSION_ID() {
		return TEXTVERSION_ID;
	}

	public void setTEXTVERSION_ID(java.lang.String TEXTVERSION_ID) {
		this.TEXTVERSION_ID = TEXTVERSION_ID;
	}

	public java.lang.String getSTAGE() {
		return STAGE;
	}

	public void setSTAGE(java.lang.String STAGE) {
		this.STAGE = STAGE;
	}

	public java.lang.String getUPDATE_TIME() {
		return UPDATE_TIME;
	}

	public void setUPDATE_TIME(java.lang.String UPDATE_TIME) {
		this.UPDATE_TIME = UPDATE_TIME;
	}

	public java.lang.String getVERSIONTIME() {
		return VERSIONTIME;
	}

	public void setVERSIONTIME(java.lang.String VERSIONTIME) {
		this.VERSIONTIME = VERSIONTIME;
	}

	public java.lang.String getTEXT_NAME() {
		return TEXT_NAME;
	}

	public void setTEXT_NAME(java.lang.String TEXT_NAME) {
		this.TEXT_NAME = TEXT_NAME;
	}

	public java.lang.String getTEXT_SN() {
		return TEXT_SN;
	}

	public void setTEXT_SN(java.lang.String TEXT_SN) {
		this.TEXT_SN = TEXT_SN;
	}

	public java.lang.String getLOGIN_USERID() {
		return LOGIN_USERID;
	}

	public void setLOGIN_USERID(java.lang.String LOGIN_USERID) {
		this.LOGIN_USERID = LOGIN_USERID;
	}

	public java.lang.String getFILEID() {
		return FILEID;
	}

	public void setFILEID(java.lang.String FILEID) {
		this.FILEID = FILEID;
	}

	public java.lang.String getFILENAME() {
		return FILENAME;
	}

	public void setFILENAME(java.lang.String FILENAME) {
		this.FILENAME = FILENAME;
	}

	/**
	 * Returns text; a caller needing a number must parse it, and Integer.parseInt throws
	 * NumberFormatException on null or non-numeric values.
	 */
	public java.lang.String getFILESIZE() {
		return FILESIZE;
	}

	public void setFILESIZE(java.lang.String FILESIZE) {
		this.FILESIZE = FILESIZE;
	}

	public java.lang.String getFILETYPE() {
		return FILETYPE;
	}

	public void setFILETYPE(java.lang.String FILETYPE) {
		this.FILETYPE = FILETYPE;
	}

	/**
	 * May return null; auto-unboxing into an int throws NullPointerException when status was never
	 * set.
	 */
	public java.lang.Integer getStatus() {
		return status;
	}

	/**
	 * Writes only status; downLoadStatus changes only by assigning the public field directly.
	 */
	public void setStatus(java.lang.Integer status) {
		this.status = status;
	}

}
