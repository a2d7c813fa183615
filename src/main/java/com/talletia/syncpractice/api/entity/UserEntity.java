/*
 * Holds one user's record in a serializable object: a few status, message, token, id and password
 * fields on the outer class, plus three nested records for user details, part details and
 * term-year details. Most getters here keep no state of their own and forward to one of the nested
 * records, so callers can read nested values through flat names. The constructor creates only the
 * user-details record. The part and term-year records stay null until setPartInfo and setTermYear
 * are called, and their forwarding getters need them set first. Several ids exist in more than one
 * record and are read from different places.
 */
package com.talletia.syncpractice.api.entity;

import java.io.Serializable;

/**
 * The nested classes are inner (non-static) classes, so each instance is tied to an enclosing
 * UserEntity. They must be created through an outer instance, as the constructor does for
 * BaseUserInfo. Serializing a nested record also serializes its enclosing UserEntity.
 */
public class UserEntity implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * Kept as a String, not a boolean, so any comparison depends on the exact text stored; nothing
	 * here converts it.
	 */
	private String isSuccess;
	private PartInfo partInfo;
	private TermYear termYear;
	private BaseUserInfo userinfo;
	private String resultMessage;
	private String resultMessageKey;
	/**
	 * Reached only through getToken/setToken and getTokenDecrypt/setTokenDecrypt, whose names do
	 * not match these field names.
	 */
	private String login_Proxy_Token;
	private String login_Proxy_Decrypt;
	private String USER_TYPE;
	/**
	 * Kept apart from userinfo's own USERID field. getUSERID and setUSERID use only this outer
	 * field, so the two can differ.
	 */
	private String USER_ID;
	private String PART_ID;
	/**
	 * A primitive, so it reads false until set; usePwd below is a separate String with no link to
	 * this flag.
	 */
	private boolean savePwd;
	private String usePwd;
	
	
	/**
	 * Creates userinfo eagerly, so the user-detail forwarders work on a fresh object, with null
	 * Strings and 0 numbers. partInfo and termYear get no such default.
	 */
	public UserEntity(){
		userinfo = new BaseUserInfo();
	}
	
	public String getUsePwd() {
		return usePwd;
	}
	public void setUsePwd(String usePwd) {
		this.usePwd = usePwd;
	}
	public boolean isSavePwd() {
		return savePwd;
	}
	public void setSavePwd(boolean savePwd) {
		this.savePwd = savePwd;
	}
	public String getIsSuccess() {
		return isSuccess;
	}
	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}
	public BaseUserInfo getUserinfo() {
		return userinfo;
	}
	public void setUserinfo(BaseUserInfo userinfo) {
		this.userinfo = userinfo;
	}
	public TermYear getTermYear() {
		return termYear;
	}
	public void setTermYear(TermYear termYear) {
		this.termYear = termYear;
	}
	public PartInfo getPartInfo() {
		return partInfo;
	}
	public void setPartInfo(PartInfo partInfo) {
		this.partInfo = partInfo;
	}
	public String getResultMessageKey() {
		return resultMessageKey;
	}
	public void setResultMessageKey(String resultMessageKey) {
		this.resultMessageKey = resultMessageKey;
	}
	/**
	 * Reads and writes login_Proxy_Token; the getter and setter names here are what callers see,
	 * not the field name.
	 */
	public String getToken() {
		return login_Proxy_Token;
	}
	public void setToken(String login_Proxy_Token) {
		this.login_Proxy_Token = login_Proxy_Token;
	}
	public String getTokenDecrypt() {
		return login_Proxy_Decrypt;
	}
	public void setTokenDecrypt(String login_Proxy_Decrypt) {
		this.login_Proxy_Decrypt = login_Proxy_Decrypt;
	}
	public String getResultMessage() {
		return resultMessage;
	}
	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}
	public String getPART_ID() {
		return PART_ID;
	}
	/**
	 * Writes only the outer PART_ID String; it touches neither partInfo's int PARTID nor
	 * userinfo's PARTID.
	 */
	public void setPART_ID(String pART_ID) {
		PART_ID = pART_ID;
	}
	public String getUSER_TYPE() {
		return USER_TYPE;
	}
	/**
	 * Stored on the outer object only; BaseUserInfo has its own USERTYPE, which nothing in this
	 * class reads.
	 */
	public void setUSER_TYPE(String uSER_TYPE) {
		USER_TYPE = uSER_TYPE;
	}
	
	/**
	 * This and the userinfo forwarders below read whatever object userinfo holds at call time.
	 * After setUserinfo(null), each of them throws NullPointerException.
	 */
	public String getACTIVE(){
		return userinfo.getACTIVE();
	}
	
	public String getADDRESS() {
		return userinfo.getADDRESS();
	}
	
	public String getUSERID() {
		return USER_ID;
	}
	public void setUSERID(String USERID) {
		USER_ID = USERID;
	}
	public String getUSERNAME() {
		return userinfo.getUSERNAME();
	}
	/**
	 * Writes into the current userinfo object. If setUserinfo later replaces that object, the
	 * value set here is not carried over.
	 */
	public void setUSERNAME(String USERNAME) {
		userinfo.setUSERNAME(USERNAME);
	}
	public String getNICKNAME() {
		return userinfo.getNICKNAME();
	}
	public void setNICKNAME(String NICKNAME) {
		userinfo.setNICKNAME(NICKNAME);
	}
	public String getPASSWORD() {
		return userinfo.getPASSWORD();
	}

	public String getUSERNUMBER() {
		return userinfo.getUSERNUMBER();
	}
	public void setUSERNUMBER(String USERNUMBER) {
		userinfo.setUSERNUMBER(USERNUMBER);
	}
	public String getDESCRIPTION() {
		return userinfo.getDESCRIPTION();
	}

	public String getPHONE() {
		return userinfo.getPHONE();
	}
	
	/**
	 * Reads the private field directly, which Java allows because BaseUserInfo is nested in this
	 * class. It returns userinfo's String PARTID, while getPARTID below returns partInfo's int
	 * PARTID and getPartId returns termYear's partId.
	 */
	public String getPARTIDUser() {
		return userinfo.PARTID;
	}
	
	public String getSIGN() {
		return userinfo.getSIGN();
	}
	
	public int getSTUDENTSTATE() {
		return userinfo.getSTUDENTSTATE();
	}
	
	public int getDISABLED() {
		return userinfo.getDISABLED();
	}
	public String getUSERIMGPATH() {
		return userinfo.getUSERIMGPATH();
	}
	/**
	 * Builds a relative path by appending the stored image path to a fixed prefix, with no
	 * encoding or check. For example, an image path "abc" gives
	 * "/fUpload/fileServletProxy/TYPE/1/FILE_ID/abc". If the path is null, StringBuilder appends
	 * the text "null", so the result is never null.
	 */
	public String getUserImageUrl(){
		StringBuilder urlBuilder = new StringBuilder();
		urlBuilder.append("/fUpload/fileServletProxy/TYPE/1/FILE_ID/").append(userinfo.getUSERIMGPATH());
		return urlBuilder.toString();
	}
	/**
	 * Changes the value that getUserImageUrl appends, since both read the same userinfo field.
	 */
	public void setUSERIMGPATH(String USERIMGPATH) {
		userinfo.setUSERIMGPATH(USERIMGPATH);
	}
	
	public String getWEIBOTYPE(){
		return userinfo.getWEIBOTYPE();
	}
	public void setWEIBOTYPE(String wEIBOTYPE){
		userinfo.setWEIBOTYPE(wEIBOTYPE);
	}
	public String getBIRTHDATE() {
		return userinfo.getBIRTHDATE();
	}
	public String getUPDATETIME() {
		return userinfo.getUPDATETIME();
	}
	public String getDELETEFLAG() {
		return userinfo.getDELETEFLAG();
	}
	public String getSEX() {
		return userinfo.getSEX();
	}
	public void setSEX(String SEX) {
		userinfo.setSEX(SEX);
	}
	public int getSTATUS() {
		return userinfo.getSTATUS();
	}
	public String getEMAIL() {
		return userinfo.getEMAIL();
	}

	public String getLOGINTIME() {
		return userinfo.getLOGINTIME();
	}
	
	public long getPortalId() {
		return userinfo.getPortalId();
	}

	public String getCREATETIME() {
		return userinfo.getCREATETIME();
	}
	public long getGROUPID() {
		return userinfo.getGROUPID();
	}
	
	/**
	 * Each part forwarder dereferences partInfo, which the constructor leaves null, so calling any
	 * of them before setPartInfo throws NullPointerException.
	 */
	public String getPartADDRESS() {
		return partInfo.getADDRESS();
	}
	public String getPartCREATETIME() {
		return partInfo.getCREATETIME();
	}
	public int getPartREGIONID() {
		return partInfo.getREGIONID();
	}
	public int getPartSTAGEID() {
		return partInfo.getSTAGEID();
	}
	/**
	 * Returns partInfo's int PARTID; if partInfo is set but its PARTID was never set, the result
	 * is 0.
	 */
	public int getPARTID() {
		return partInfo.getPARTID();
	}
	
	public String getPartTELEPHONE() {
		return partInfo.getTELEPHONE();
	}
	public String getPartUPDATETIME() {
		return partInfo.getUPDATETIME();
	}
	public String getPartPOSTCODE() {
		return partInfo.getPOSTCODE();
	}
	public String getPartDELETEFLAG(){
		return partInfo.getDELETEFLAG();
	}
	public String getPartLOGO(){
		return partInfo.getLOGO();
	}
	public String getPartEMAIL(){
		return partInfo.getEMAIL();
	}
	public String getPartSCHOOLGRADE(){
		return partInfo.getSCHOOLGRADE();
	}
	public String getPartUPDATEUSER(){
		return partInfo.getUPDATEUSER();
	}
	public String getPartCREATEUSER(){
		return partInfo.getCREATEUSER();
	}
	public String getPartPARTNAME(){
		return partInfo.getPARTNAME();
	}
	public String getPartPARTCODE(){
		return partInfo.getPARTCODE();
	}
	public String getPartHOMEPAGE(){
		return partInfo.getHOMEPAGE();
	}
	public String getPARTTYPE(){
		return partInfo.getPARTTYPE();
	}
	/**
	 * Each term-year forwarder dereferences termYear, which is null until setTermYear is called;
	 * until then, each one throws NullPointerException.
	 */
	public String getEndDateStr() {
		return termYear.getEndDateStr();
	}
	public int getTermyearId() {
		return termYear.getTermyearId();
	}
	/**
	 * Returns termYear's partId, a third source of a part id, separate from PART_ID, userinfo's
	 * PARTID and partInfo's PARTID.
	 */
	public int getPartId() {
		return termYear.getPartId();
	}
	public String getStartDateStr() {
		return termYear.getStartDateStr();
	}
	public String getTermName() {
		return termYear.getTermName();
	}
	public int getTermId() {
		return termYear.getTermId();
	}
	/**
	 * Converts the int with String.valueOf. A termId of 7 gives "7", and a TermYear whose termId
	 * was never set gives "0", not null.
	 */
	public String getTermIdString() {
		return String.valueOf(termYear.getTermId());
	}
	public String getPublishState() {
		return termYear.getPublishState();
	}
	public String getTermyearName() {
		return termYear.getTermyearName();
	}
	
	/**
	 * Plain holder for user details; it has a getter and setter for every field, but only some of
	 * them are reachable through UserEntity's forwarders.
	 */
	public class BaseUserInfo implements Serializable {
		private static final long serialVersionUID = 1L;
		private String USERID;
		private String USERNAME;
		private String NICKNAME;
		private String PASSWORD;
		private String USERTYPE;
		private String USERNUMBER;
		private String DESCRIPTION;
		private String PHONE;
		/**
		 * Read directly by UserEntity.getPARTIDUser as well as through getPARTID.
		 */
		private String PARTID;
		private String PARTCODE;
		private String SIGN;
		private int STUDENTSTATE;
		private int DISABLED;
		private String USERIMGPATH;
		private String WEIBOTYPE;
		private String BIRTHDATE;
		private String UPDATETIME;
		private String DELETEFLAG;
		private String SEX;
		private int STATUS;
		private String EMAIL;
		private String ADDRESS;
		private String LOGINTIME;
		private long portalId;
		private String CREATETIME;
		private long GROUPID;
		private String ACTIVE;
		public String getACTIVE() {
			return ACTIVE;
		}
		public void setACTIVE(String aCTIVE) {
			ACTIVE = aCTIVE;
		}
		
		public String getUSERID() {
			return USERID;
		}
		public void setUSERID(String USERID) {
			this.USERID = USERID;
		}
		public String getUSERNAME() {
			return USERNAME;
		}
		public void setUSERNAME(String USERNAME) {
			this.USERNAME = USERNAME;
		}
		public String getNICKNAME() {
			return NICKNAME;
		}
		public void setNICKNAME(String NICKNAME) {
			this.NICKNAME = NICKNAME;
		}
		public String getPASSWORD() {
			return PASSWORD;
		}
		public void setPASSWORD(String PASSWORD) {
			this.PASSWORD = PASSWORD;
		}
		public String getUSERTYPE() {
			return USERTYPE;
		}
		public void setUSERTYPE(String USERTYPE) {
			this.USERTYPE = USERTYPE;
		}
		public String getUSERNUMBER() {
			return USERNUMBER;
		}
		public void setUSERNUMBER(String USERNUMBER) {
			this.USERNUMBER = USERNUMBER;
		}
		public String getDESCRIPTION() {
			return DESCRIPTION;
		}
		public void setDESCRIPTION(String dESCRIPTION) {
			this.DESCRIPTION = dESCRIPTION;
		}
		public String getPHONE() {
			return PHONE;
		}
		public void setPHONE(String pHONE) {
			this.PHONE = pHONE;
		}
		public String getPARTID() {
			return PARTID;
		}
		public void setPARTID(String PARTID) {
			this.PARTID = PARTID;
		}
		/**
		 * Returns the PARTCODE field; the getter's name and setPARTCODE do not match, so code
		 * looking up a property by name sees two different names.
		 */
		public String getSCHOOL_ID() {
			return PARTCODE;
		}
		public void setPARTCODE(String PARTCODE) {
			this.PARTCODE = PARTCODE;
		}
		public String getSIGN() {
			return SIGN;
		}
		public void setSIGN(String SIGN) {
			this.SIGN = SIGN;
		}
		public int getSTUDENTSTATE() {
			return STUDENTSTATE;
		}
		public void setSTUDENTSTATE(int STUDENTSTATE) {
			this.STUDENTSTATE = STUDENTSTATE;
		}
		public int getDISABLED() {
			return DISABLED;
		}
		public void setDISABLED(int DISABLED) {
			this.DISABLED = DISABLED;
		}
		public String getUSERIMGPATH() {
			return USERIMGPATH;
		}
		public void setUSERIMGPATH(String USERIMGPATH) {
			this.USERIMGPATH = USERIMGPATH;
		}
		public String getWEIBOTYPE(){
			return WEIBOTYPE;
		}
		public void setWEIBOTYPE(String wEIBOTYPE){
			WEIBOTYPE = wEIBOTYPE;
		}
		public String getBIRTHDATE() {
			return BIRTHDATE;
		}
		public void setBIRTHDATE(String BIRTHDATE) {
			this.BIRTHDATE = BIRTHDATE;
		}
		public String getUPDATETIME() {
			return UPDATETIME;
		}
		public void setUPDATETIME(String UPDATETIME) {
			this.UPDATETIME = UPDATETIME;
		}
		public String getDELETEFLAG() {
			return DELETEFLAG;
		}
		public void setDELETEFLAG(String DELETEFLAG) {
			this.DELETEFLAG = DELETEFLAG;
		}
		public String getSEX() {
			return SEX;
		}
		public void setSEX(String SEX) {
			this.SEX = SEX;
		}
		public int getSTATUS() {
			return STATUS;
		}
		public void setSTATUS(int STATUS) {
			this.STATUS = STATUS;
		}
		public String getEMAIL() {
			return EMAIL;
		}
		public void setEMAIL(String EMAIL) {
			this.EMAIL = EMAIL;
		}
		public String getADDRESS() {
			return ADDRESS;
		}
		public void setADDRESS(String ADDRESS) {
			this.ADDRESS = ADDRESS;
		}
		public String getLOGINTIME() {
			return LOGINTIME;
		}
		public void setLOGINTIME(String LOGINTIME) {
			this.LOGINTIME = LOGINTIME;
		}
		public long getPortalId() {
			return portalId;
		}
		public void setPortalId(long portalId) {
			this.portalId = portalId;
		}
		public String getCREATETIME() {
			return CREATETIME;
		}
		public void setCREATETIME(String CREATETIME) {
			this.CREATETIME = CREATETIME;
		}
		public long getGROUPID() {
			return GROUPID;
		}
		public void setGROUPID(long GROUPID) {
			this.GROUPID = GROUPID;
		}
	}

	/**
	 * Plain holder for part details, set as a whole through setPartInfo; the numeric fields are
	 * ints and read 0 when never set.
	 */
	public class PartInfo implements Serializable{
		private static final long serialVersionUID = 1L;
		private String ADDRESS;
		private int REGIONID;
		private int STAGEID;
		/**
		 * An int here, while the part id fields on UserEntity and BaseUserInfo are Strings, so
		 * comparing them needs a conversion.
		 */
		private int PARTID;
		private String TELEPHONE;
		private String UPDATETIME;
		private String POSTCODE;
		private String DELETEFLAG;
		private String LOGO;
		private String EMAIL;
		private String SCHOOLGRADE;
		private String UPDATEUSER;
		private String CREATETIME;
		private String CREATEUSER;
		private String PARTNAME;
		private String PARTCODE;
		private String HOMEPAGE;
		private String PARTTYPE;
		public String getADDRESS() {
			return ADDRESS;
		}
		public void setADDRESS(String ADDRESS) {
			this.ADDRESS = ADDRESS;
		}
		public int getREGIONID() {
			return REGIONID;
		}
		public void setREGIONID(int REGIONID) {
			this.REGIONID = REGIONID;
		}
		public int getSTAGEID() {
			return STAGEID;
		}
		public void setSTAGEID(int STAGEID) {
			this.STAGEID = STAGEID;
		}
		public int getPARTID() {
			return PARTID;
		}
		public void setPARTID(int PARTID) {
			this.PARTID = PARTID;
		}
		public String getTELEPHONE() {
			return TELEPHONE;
		}
		public void setTELEPHONE(String TELEPHONE) {
			this.TELEPHONE = TELEPHONE;
		}
		public String getUPDATETIME() {
			return UPDATETIME;
		}
		public void setUPDATETIME(String UPDATETIME) {
			this.UPDATETIME = UPDATETIME;
		}
		public String getPOSTCODE() {
			return POSTCODE;
		}
		public void setPOSTCODE(String POSTCODE) {
			this.POSTCODE = POSTCODE;
		}
		public String getDELETEFLAG() {
			return DELETEFLAG;
		}
		public void setDELETEFLAG(String DELETEFLAG) {
			this.DELETEFLAG = DELETEFLAG;
		}
		public String getLOGO(){
			return LOGO;
		}
		public void setLOGO(String LOGO){
			this.LOGO = LOGO;
		}
		public String getEMAIL(){
			return EMAIL;
		}
		public void setEMAIL(String EMAIL){
			this.EMAIL = EMAIL;
		}
		public String getSCHOOLGRADE(){
			return SCHOOLGRADE;
		}
		public void setSCHOOLGRADE(String SCHOOLGRADE){
			this.SCHOOLGRADE = SCHOOLGRADE;
		}
		public String getUPDATEUSER(){
			return UPDATEUSER;
		}
		public void setUPDATEUSER(String UPDATEUSER){
			this.UPDATEUSER = UPDATEUSER;
		}
		public String getCREATETIME(){
			return CREATETIME;
		}
		public void setCREATETIME(String CREATETIME){
			this.CREATETIME = CREATETIME;
		}
		public String getCREATEUSER(){
			return CREATEUSER;
		}
		public void setCREATEUSER(String CREATEUSER){
			this.CREATEUSER = CREATEUSER;
		}
		public String getPARTNAME(){
			return PARTNAME;
		}
		public void setPARTNAME(String PARTNAME){
			this.PARTNAME = PARTNAME;
		}
		public String getPARTCODE(){
			return PARTCODE;
		}
		public void setPARTCODE(String PARTCODE){
			this.PARTCODE = PARTCODE;
		}
		public String getHOMEPAGE(){
			return HOMEPAGE;
		}
		public void setHOMEPAGE(String HOMEPAGE){
			this.HOMEPAGE = HOMEPAGE;
		}
		public String getPARTTYPE(){
			return PARTTYPE;
		}
		public void setPARTTYPE(String PARTTYPE){
			this.PARTTYPE = PARTTYPE;
		}
	}
	
	/**
	 * Plain holder for term-year details, set through setTermYear; dates are kept as Strings, and
	 * this class does not parse or check them.
	 */
	public class TermYear implements Serializable {
		private static final long serialVersionUID = 1L;
		private int termyearId;
		private int partId;
		private String startDateStr;
		private String endDateStr;
		private String termName;
		private int termId;
		private String publishState;
		private String termyearName;
		private String upClassStatus;
		
		public int getTermyearId() {
			return termyearId;
		}
		public void setTermyearId(int termyearId) {
			this.termyearId = termyearId;
		}
		public int getPartId() {
			return partId;
		}
		public void setPartId(int partId) {
			this.partId = partId;
		}
		public String getStartDateStr() {
			return startDateStr;
		}
		public void setStartDateStr(String startDateStr) {
			this.startDateStr = startDateStr;
		}
		public String getEndDateStr() {
			return endDateStr;
		}
		public void setEndDateStr(String endDateStr) {
			this.endDateStr = endDateStr;
		}
		public String getTermName() {
			return termName;
		}
		public void setTermName(String termName) {
			this.termName = termName;
		}
		public int getTermId() {
			return termId;
		}
		public void setTermId(int termId) {
			this.termId = termId;
		}
		public String getPublishState() {
			return publishState;
		}
		public void setPublishState(String publishState) {
			this.publishState = publishState;
		}
		public String getTermyearName() {
			return termyearName;
		}
		public void setTermyearName(String termyearName) {
			this.termyearName = termyearName;
		}
		/**
		 * UserEntity has no forwarder for this field; it can be read only through
		 * getTermYear().getUpClassStatus().
		 */
		public String getUpClassStatus() {
			return upClassStatus;
		}
		public void setUpClassStatus(String upClassStatus) {
			this.upClassStatus = upClassStatus;
		}
		
	}
}
