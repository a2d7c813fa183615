/*
 * Groups the data for one user into a single serializable object: status text, messages, a pair of
 * token strings, password-related fields, and three nested records for the user, the part and the
 * term year. Callers can read nested values through the nested objects or through the flat getters
 * near the end of the class, which forward to userinfo, partInfo or termYear. Only userinfo is
 * created along with the object; partInfo and termYear stay null until their setters run, so their
 * forwarding getters throw NullPointerException before then. Several ids are stored in more than
 * one place, and nothing here copies one into another.
 */
package com.talletia.iwork.api.entity;

import java.io.Serializable;

public class UserEntity implements Serializable {  

	/**
	 * The id is fixed at 1, so adding or removing fields leaves the same id, and Java
	 * serialization treats older and newer layouts as compatible instead of rejecting them.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Held as text rather than a boolean, so callers must compare its contents instead of testing
	 * it as a flag.
	 */
	private String isSuccess;   
	/**
	 * Created eagerly with this object as its enclosing instance. The forwarding getters below
	 * depend on it being non-null, so passing null to setUserinfo makes each of them throw.
	 */
	private BaseUserInfo userinfo=new BaseUserInfo();
	private String isCorrect;
	private String usePwd;
	/**
	 * A primitive, so it reads false until set.
	 */
	private boolean savePwd;

	
	public String getIsCorrect() {
		return isCorrect;
	}

	public void setIsCorrect(String isCorrect) {
		this.isCorrect = isCorrect;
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

	/**
	 * The replacement must be a BaseUserInfo, which is bound to whatever UserEntity created it,
	 * possibly another one; the forwarding getters read whichever object is stored here.
	 */
	public void setUserinfo(BaseUserInfo userinfo) {
		this.userinfo = userinfo;
	}

	/**
	 * A non-static inner class: each instance keeps a hidden reference to the UserEntity that
	 * created it, so it can only be built through an existing outer object (outer.new
	 * BaseUserInfo()). Java serialization of an instance also writes that enclosing object.
	 */
	public class BaseUserInfo  implements Serializable {
		private static final long serialVersionUID = 1L;
		private String ACTIVE;
		private String USERID;
		private String USERNAME;// 登录名
		private String NICKNAME;// 姓名
		private String PASSWORD;
		private String USERTYPE;
		private String USERNUMBER;// 学号
		private String DESCRIPTION;
		private String PHONE;// 电话
		private String PARTID;// 机构编码
		private String PARTCODE;// 学校id
		private String SIGN;// 签名
		/**
		 * This field, DISABLED and STATUS are primitives that read 0 when never set, so an unset
		 * value looks the same as an explicit 0.
		 */
		private int STUDENTSTATE;
		private int DISABLED;
		private String USERIMGPATH;// 头像ID
		private String WEIBOTYPE;
		/**
		 * Defaults to 0L; the outer getPortalId returns this value.
		 */
		private long portalId;
		private String BIRTHDATE;
		private String UPDATETIME;
		private String DELETEFLAG;
		private String SEX;// 性别
		private int STATUS;
		private String EMAIL;// 邮箱
		private String ADDRESS;// 地址
		private String LOGINTIME;//登录时间
		private String CREATETIME;
		private long GROUPID;
		
		
		public String getACTIVE() {
			return ACTIVE;
		}

		public void setACTIVE(String aCTIVE) {
			ACTIVE = aCTIVE;
		}

		public String getUSERID() {
			return USERID;
		}

		public void setUSERID(String uSERID) {
			USERID = uSERID;
		}

		public String getUSERNAME() {
			return USERNAME;
		}

		public void setUSERNAME(String uSERNAME) {
			USERNAME = uSERNAME;
		}

		public String getNICKNAME() {
			return NICKNAME;
		}

		public void setNICKNAME(String nICKNAME) {
			NICKNAME = nICKNAME;
		}

		public String getPASSWORD() {
			return PASSWORD;
		}

		public void setPASSWORD(String pASSWORD) {
			PASSWORD = pASSWORD;
		}

		public String getUSERTYPE() {
			return USERTYPE;
		}

		public void setUSERTYPE(String uSERTYPE) {
			USERTYPE = uSERTYPE;
		}

		public String getUSERNUMBER() {
			return USERNUMBER;
		}

		public void setUSERNUMBER(String uSERNUMBER) {
			USERNUMBER = uSERNUMBER;
		}

		public String getDESCRIPTION() {
			return DESCRIPTION;
		}

		public void setDESCRIPTION(String dESCRIPTION) {
			DESCRIPTION = dESCRIPTION;
		}

		public String getPHONE() {
			return PHONE;
		}

		public void setPHONE(String pHONE) {
			PHONE = pHONE;
		}

		public String getPARTID() {
			return PARTID;
		}

		public void setPARTID(String pARTID) {
			PARTID = pARTID;
		}

		/**
		 * Returns PARTCODE, but under the read name SCHOOL_ID, while the setter uses PARTCODE.
		 * Bean tools that pair getters and setters by name therefore see SCHOOL_ID as read-only
		 * and PARTCODE as write-only.
		 */
		public String getSCHOOL_ID() {
			return PARTCODE;
		}

		public void setPARTCODE(String pARTCODE) {
			PARTCODE = pARTCODE;
		}

		public String getSIGN() {
			return SIGN;
		}

		public void setSIGN(String sIGN) {
			SIGN = sIGN;
		}

		public int getSTUDENTSTATE() {
			return STUDENTSTATE;
		}

		public void setSTUDENTSTATE(int sTUDENTSTATE) {
			STUDENTSTATE = sTUDENTSTATE;
		}

		public int getDISABLED() {
			return DISABLED;
		}

		public void setDISABLED(int dISABLED) {
			DISABLED = dISABLED;
		}

		public String getUSERIMGPATH() {
			return USERIMGPATH;
		}

		public void setUSERIMGPATH(String uSERIMGPATH) {
			USERIMGPATH = uSERIMGPATH;
		}

		public String getWEIBOTYPE() {
			return WEIBOTYPE;
		}

		public void setWEIBOTYPE(String wEIBOTYPE) {
			WEIBOTYPE = wEIBOTYPE;
		}

		public String getBIRTHDATE() {
			return BIRTHDATE;
		}

		public void setBIRTHDATE(String bIRTHDATE) {
			BIRTHDATE = bIRTHDATE;
		}

		public String getUPDATETIME() {
			return UPDATETIME;
		}

		public void setUPDATETIME(String uPDATETIME) {
			UPDATETIME = uPDATETIME;
		}

		public String getDELETEFLAG() {
			return DELETEFLAG;
		}

		public void setDELETEFLAG(String dELETEFLAG) {
			DELETEFLAG = dELETEFLAG;
		}

		public String getSEX() {
			return SEX;
		}

		public void setSEX(String sEX) {
			SEX = sEX;
		}

		

		public int getSTATUS() {
			return STATUS;
		}

		public void setSTATUS(int sTATUS) {
			STATUS = sTATUS;
		}

		public String getEMAIL() {
			return EMAIL;
		}

		public void setEMAIL(String eMAIL) {
			EMAIL = eMAIL;
		}

		public String getADDRESS() {
			return ADDRESS;
		}

		public void setADDRESS(String aDDRESS) {
			ADDRESS = aDDRESS;
		}

		public String getLOGINTIME() {
			return LOGINTIME;
		}

		public void setLOGINTIME(String lOGINTIME) {
			LOGINTIME = lOGINTIME;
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

		public void setCREATETIME(String cREATETIME) {
			CREATETIME = cREATETIME;
		}

		public long getGROUPID() {
			return GROUPID;
		}

		public void setGROUPID(long gROUPID) {
			GROUPID = gROUPID;
		}

	
		
	}

	private PartInfo partInfo;

	public PartInfo getPartInfo() {
		return partInfo;
	}

	public void setPartInfo(PartInfo partInfo) {
		this.partInfo = partInfo;
	}

	/**
	 * Also a non-static inner class bound to its creating UserEntity. The partInfo field that
	 * holds it starts as null.
	 */
	public class PartInfo implements Serializable{
		private static final long serialVersionUID = 1L;
		private String ADDRESS;
		private int REGIONID;
		private int STAGEID;
		/**
		 * An int here, while BaseUserInfo.PARTID and the outer PART_ID are Strings; the three are
		 * stored independently.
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

		public void setADDRESS(String aDDRESS) {
			ADDRESS = aDDRESS;
		}

		public int getREGIONID() {
			return REGIONID;
		}

		public void setREGIONID(int rEGIONID) {
			REGIONID = rEGIONID;
		}

		public int getSTAGEID() {
			return STAGEID;
		}

		public void setSTAGEID(int sTAGEID) {
			STAGEID = sTAGEID;
		}

		public int getPARTID() {
			return PARTID;
		}

		public void setPARTID(int pARTID) {
			PARTID = pARTID;
		}

		public String getTELEPHONE() {
			return TELEPHONE;
		}

		public void setTELEPHONE(String tELEPHONE) {
			TELEPHONE = tELEPHONE;
		}

		public String getUPDATETIME() {
			return UPDATETIME;
		}

		public void setUPDATETIME(String uPDATETIME) {
			UPDATETIME = uPDATETIME;
		}

		public String getPOSTCODE() {
			return POSTCODE;
		}

		public void setPOSTCODE(String pOSTCODE) {
			POSTCODE = pOSTCODE;
		}

		public String getDELETEFLAG() {
			return DELETEFLAG;
		}

		public void setDELETEFLAG(String dELETEFLAG) {
			DELETEFLAG = dELETEFLAG;
		}

		public String getLOGO() {
			return LOGO;
		}

		public void setLOGO(String lOGO) {
			LOGO = lOGO;
		}

		public String getEMAIL() {
			return EMAIL;
		}

		public void setEMAIL(String eMAIL) {
			EMAIL = eMAIL;
		}

		public String getSCHOOLGRADE() {
			return SCHOOLGRADE;
		}

		public void setSCHOOLGRADE(String sCHOOLGRADE) {
			SCHOOLGRADE = sCHOOLGRADE;
		}

		public String getUPDATEUSER() {
			return UPDATEUSER;
		}

		public void setUPDATEUSER(String uPDATEUSER) {
			UPDATEUSER = uPDATEUSER;
		}

		public String getCREATETIME() {
			return CREATETIME;
		}

		public void setCREATETIME(String cREATETIME) {
			CREATETIME = cREATETIME;
		}

		public String getCREATEUSER() {
			return CREATEUSER;
		}

		public void setCREATEUSER(String cREATEUSER) {
			CREATEUSER = cREATEUSER;
		}

		public String getPARTNAME() {
			return PARTNAME;
		}

		public void setPARTNAME(String pARTNAME) {
			PARTNAME = pARTNAME;
		}

		public String getPARTCODE() {
			return PARTCODE;
		}

		public void setPARTCODE(String pARTCODE) {
			PARTCODE = pARTCODE;
		}

		public String getHOMEPAGE() {
			return HOMEPAGE;
		}

		public void setHOMEPAGE(String hOMEPAGE) {
			HOMEPAGE = hOMEPAGE;
		}

		public String getPARTTYPE() {
			return PARTTYPE;
		}

		public void setPARTTYPE(String pARTTYPE) {
			PARTTYPE = pARTTYPE;
		}

	}

	private TermYear termYear;

	public TermYear getTermYear() {
		return termYear;
	}

	public void setTermYear(TermYear termYear) {
		this.termYear = termYear;
	}

	/**
	 * Inner class bound to its creating UserEntity, like the other nested records; the termYear
	 * field that holds it starts as null.
	 */
	public class TermYear  implements Serializable{
		private static final long serialVersionUID = 1L;
		private int termyearId;
		private int partId;
		/**
		 * Start and end dates are kept as plain strings and are never parsed here, so their format
		 * is whatever the caller stored.
		 */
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

		public String getUpClassStatus() {
			return upClassStatus;
		}

		public void setUpClassStatus(String upClassStatus) {
			this.upClassStatus = upClassStatus;
		}

	}

	public String getResultMessageKey() {
		return resultMessageKey;
	}

	public void setResultMessageKey(String resultMessageKey) {
		this.resultMessageKey = resultMessageKey;
	}

	/**
	 * Reads login_Proxy_Token. The token and its decrypted form are set separately; setting one
	 * does not derive or change the other.
	 */
	public String getToken() {
		return login_Proxy_Token;
	}

	public String getTokenDecrypt() {
		return login_Proxy_Decrypt;
	}

	public void setTokenDecrypt(String login_Proxy_Decrypt) {
		this.login_Proxy_Decrypt = login_Proxy_Decrypt;
	}

	public void setToken(String login_Proxy_Token) {
		this.login_Proxy_Token = login_Proxy_Token;
	}

	private String resultMessageKey;
	private String resultMessage;
	private String login_Proxy_Token;
	private String login_Proxy_Decrypt;
	private String portalId;
	
	public String getResultMessage() {
		return resultMessage;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	/**
	 * PART_ID, USER_TYPE and USER_ID live on the outer object and are separate from userinfo's
	 * PARTID, USERTYPE and USERID. Setting one does not update the other.
	 */
	private String PART_ID;

	private String USER_TYPE;

	private String USER_ID;

	public String getPART_ID() {
		return PART_ID;
	}

	public void setPART_ID(String pART_ID) {
		PART_ID = pART_ID;
	}

	public String getUSER_TYPE() {
		return USER_TYPE;
	}

	public void setUSER_TYPE(String uSER_TYPE) {
		USER_TYPE = uSER_TYPE;
	}
	
 
	
	public String getACTIVE() {
		return userinfo.getACTIVE();
	}

	public String getADDRESS() {
		return userinfo.getADDRESS();
	}

	/**
	 * Reads the outer USER_ID, not userinfo's USERID. For example, after
	 * getUserinfo().setUSERID("7") alone, this still returns null.
	 */
	public String getUSERID() {
		return USER_ID;
	}

	public void setUSERID(String uSERID) {
		USER_ID = uSERID;
	}

	public String getUSERNAME() {
		return userinfo.getUSERNAME();
	}

	/**
	 * Writes through to the shared userinfo object, so getUserinfo().getUSERNAME() returns the
	 * same value afterwards. The other forwarding setters work the same way.
	 */
	public void setUSERNAME(String uSERNAME) {
		userinfo.setUSERNAME(uSERNAME);
	}

	public String getNICKNAME() {
		return userinfo.getNICKNAME();
	}

	public void setNICKNAME(String nICKNAME) {
		userinfo.setNICKNAME(nICKNAME);
	}

	public String getPASSWORD() {
		return userinfo.getPASSWORD();
	}

	public String getUSERNUMBER() {
		return userinfo.getUSERNUMBER();
	}
	   

	public void setUSERNUMBER(String uSERNUMBER) {
		userinfo.setUSERNUMBER(uSERNUMBER);
	}

	public String getDESCRIPTION() {
		return userinfo.getDESCRIPTION();
	}

	public String getPHONE() {
		return userinfo.getPHONE();
	}

	/**
	 * Reads BaseUserInfo's private field directly, which Java allows from the enclosing class. It
	 * returns the String part id from userinfo, unlike getPARTID (int from partInfo) and
	 * getPART_ID (the outer String).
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
	 * Appends the stored image id to a fixed path prefix. For an id of "abc", the result is
	 * "/fUpload/fileServletProxy/TYPE/1/FILE_ID/abc". If no id was set, StringBuilder appends the
	 * text "null" instead of throwing.
	 */
	public String getUserImageUrl() {
		StringBuilder builder = new StringBuilder();
		builder.append("/fUpload/fileServletProxy/TYPE/1/FILE_ID/");
		builder.append(userinfo.getUSERIMGPATH());
		return builder.toString();
	}

	public void setUSERIMGPATH(String uSERIMGPATH) {
		userinfo.setUSERIMGPATH(uSERIMGPATH);
	}

	public String getWEIBOTYPE() {
		return userinfo.getWEIBOTYPE();
	}

	public void setWEIBOTYPE(String wEIBOTYPE) {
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

	public void setSEX(String sEX) {
		userinfo.setSEX(sEX);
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

	/**
	 * Returns the long portalId held in userinfo.
	 */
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
	 * Each getPart... and PARTID/PARTTYPE getter requires setPartInfo to have stored a non-null
	 * object first; otherwise the call throws NullPointerException.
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
	 * Returns partInfo's int PARTID, which differs in type and source from getPARTIDUser and
	 * getPART_ID.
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

	public String getPartDELETEFLAG() {
		return partInfo.getDELETEFLAG();
	}

	public String getPartLOGO() {
		return partInfo.getLOGO();
	}

	public String getPartEMAIL() {
		return partInfo.getEMAIL();
	}

	public String getPartSCHOOLGRADE() {
		return partInfo.getSCHOOLGRADE();
	}

	public String getPartUPDATEUSER() {
		return partInfo.getUPDATEUSER();
	}

	public String getPartCREATEUSER() {
		return partInfo.getCREATEUSER();
	}

	public String getPartPARTNAME() {
		return partInfo.getPARTNAME();
	}

	public String getPartPARTCODE() {
		return partInfo.getPARTCODE();
	}

	public String getPartHOMEPAGE() {
		return partInfo.getHOMEPAGE();
	}

	public String getPARTTYPE() {
		return partInfo.getPARTTYPE();
	}

	
	

	/**
	 * The term-year getters require setTermYear to have stored a non-null object first; otherwise
	 * the call throws NullPointerException.
	 */
	public String getEndDateStr() {
		return termYear.getEndDateStr();
	}

	public int getTermyearId() {
		return termYear.getTermyearId();
	}

	/**
	 * Reads the part id held in termYear, a fourth copy that is separate from the other part ids
	 * in this class.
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
	 * Converts the int with String.valueOf, so a termId of 12 gives "12". A TermYear whose termId
	 * was never set gives "0".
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

}
