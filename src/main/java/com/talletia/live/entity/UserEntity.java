/*
 * Holds the outcome of a login and the signed-in user's profile in one Serializable object that is
 * filled through setters and read through getters. The outer class keeps the result and token
 * strings plus a few identifiers of its own. Three inner classes hold user, term and department
 * data, and most outer getters just forward to one of those objects. The user object exists from
 * construction, but the term and department objects stay null until setTermYear and setPartInfo
 * run, so their forwarding getters are usable only after those calls.
 */
package com.talletia.live.entity;

import java.io.Serializable;

/**
 * 用户实体类
 */
public class UserEntity implements Serializable {

	/**
	 * The UID is fixed at 1L, so entities serialized before a compatible field change can still be
	 * read back. Changing the number makes every earlier serialized entity fail to deserialize
	 * with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * The login result is kept as plain strings. isSuccess is a String, not a boolean, and nothing
	 * in this class parses or checks any of these values.
	 */
	private String isSuccess;
	private String resultMessage;
	/**
	 * These two fields are reached only through getToken/setToken and
	 * getTokenDecrypt/setTokenDecrypt. Bean-style tools therefore see the properties token and
	 * tokenDecrypt, not the field names.
	 */
	private String login_Proxy_Token;
	private String login_Proxy_Decrypt;
	private String resultMessageKey;
	private String portalId;

	// 用户信息
	private BaseUserInfo userinfo = new BaseUserInfo();
	// 学期信息
	private TermYear termYear;
	// 班级信息
	private PartInfo partInfo;

	/**
	 * These identifiers are separate from the copies inside the inner objects. getPART_ID returns
	 * this String, getPARTIDUser returns userinfo's String PARTID, getPARTID returns partInfo's
	 * int PARTID, and getPartId returns termYear's int partId. Setting one of them never updates
	 * the others.
	 */
	private String PART_ID;
	/**
	 * getUSERID and setUSERID use this field, not userinfo's USERID. A value stored with
	 * userinfo.setUSERID is therefore not returned by getUSERID.
	 */
	private String USER_ID;
	/**
	 * This is distinct from userinfo's USERTYPE. No outer getter forwards to that inner field, so
	 * it is reachable only through getUserinfo().
	 */
	private String USER_TYPE;

	/**
	 * usePwd and savePwd live only on the outer object and have no link to userinfo's PASSWORD,
	 * which is what getPASSWORD reads.
	 */
	private String usePwd;
	private boolean savePwd;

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
		// Returns the live inner object, not a copy, so edits made through it show up in every
		// forwarding getter.
		return userinfo;
	}

	public void setUserinfo(BaseUserInfo userinfo) {
		// A null here makes every userinfo forward, such as getUSERNAME or setSEX, throw
		// NullPointerException. userinfo is non-null by default only because of its field
		// initializer.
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
	 * @Description 功能描述：access的token的密钥
	 * @return access密钥
	 */
	public String getToken() {
		return login_Proxy_Token;
	}

	/**
	 * @Description 功能描述：access的token的密钥
	 * @param login_Proxy_Token access的密钥
	 */
	public void setToken(String login_Proxy_Token) {
		this.login_Proxy_Token = login_Proxy_Token;
	}

	/**
	 * @Description 功能描述：获取解密之后的密钥
	 * @return 解密的token密钥
	 */
	public String getTokenDecrypt() {
		return login_Proxy_Decrypt;
	}

	/**
	 * @Description 功能描述：设置解密之后的密钥
	 * @param login_Proxy_Decrypt 解密的token密钥
	 */
	public void setTokenDecrypt(String login_Proxy_Decrypt) {
		this.login_Proxy_Decrypt = login_Proxy_Decrypt;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	/**
	 * @Description 功能描述：部门编号
	 * @return 部门编号
	 */
	public String getPART_ID() {
		return PART_ID;
	}
	public void setPART_ID(String pART_ID) {
		PART_ID = pART_ID;
	}

	/**
	 * @Description 功能描述：用户类型
	 * @return 用户类型
	 */
	public String getUSER_TYPE() {
		return USER_TYPE;
	}

	public void setUSER_TYPE(String uSER_TYPE) {
		USER_TYPE = uSER_TYPE;
	}

	public String getACTIVE() {
		// From here through getGROUPID, each getter reads the inner user object. Only a few of
		// them, such as setUSERNAME and setUSERIMGPATH, also write through it.
		return userinfo.getACTIVE();
	}

	public String getADDRESS() {
		return userinfo.getADDRESS();
	}

	/**
	 * @Description 功能描述：用户ID
	 * @return 用户ID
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

	/**
	 * @Description 功能描述：用户号码
	 * @return 用户号码
	 */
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
	 * @Description 功能描述：用户的部门ID
	 * @return 部门ID
	 */
	public String getPARTIDUser() {
		// Reads the private field directly, which Java allows because BaseUserInfo is nested in
		// this class. The value is the same one userinfo.getPARTID() returns.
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

	/**
	 * @Description 功能描述：用户头像的文件ID
	 * @return 文件ID
	 */
	public String getUSERIMGPATH() {
		return userinfo.getUSERIMGPATH();
	}

	/**
	 * @Description 功能描述：用户头像的地址
	 * @return 头像URL
	 */
	public String getUserImageUrl() {
		// Appends the stored file ID to a fixed path prefix, so a file ID of "42" gives
		// "/fUpload/fileServletProxy/TYPE/1/FILE_ID/42". StringBuilder appends a null ID as the
		// text "null", so the result is never null and always starts with the prefix.
		return new StringBuilder()
				.append("/fUpload/fileServletProxy/TYPE/1/FILE_ID/")
				.append(userinfo.getUSERIMGPATH()).toString();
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

	/**
	 * @Description 功能描述：删除标识
	 * @return 删除标识
	 */
	public String getDELETEFLAG() {
		return userinfo.getDELETEFLAG();
	}

	public String getSEX() {
		return userinfo.getSEX();
	}

	public void setSEX(String sEX) {
		userinfo.setSEX(sEX);
	}

	/**
	 * @Description 功能描述：状态
	 * @return 状态
	 */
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
		// Returns userinfo's long portalId, not the outer String portalId field. A value that was
		// never set reads as 0.
		return userinfo.getPortalId();
	}

	public String getCREATETIME() {
		return userinfo.getCREATETIME();
	}

	public long getGROUPID() {
		// Primitive values forwarded from userinfo, such as this one, getSTATUS and getDISABLED,
		// read as 0 when never set, never as null.
		return userinfo.getGROUPID();
	}

	// ***************************通过引用方法，获取部门信息***********************************/
	public String getPartADDRESS() {
		// Each partInfo forward throws NullPointerException until setPartInfo has stored a
		// non-null object. Int getters such as getPartREGIONID return 0 when the inner field was
		// never set.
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

	public int getPARTID() {
		// Returns partInfo's int PARTID, which is independent of getPART_ID's String and of
		// getPARTIDUser.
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

	// ***************************通过引用方法，获取学期信息***********************************/
	public String getEndDateStr() {
		// Each termYear forward throws NullPointerException while termYear is still null.
		return termYear.getEndDateStr();
	}

	public int getTermyearId() {
		return termYear.getTermyearId();
	}

	public int getPartId() {
		// Reads termYear's partId, not partInfo's PARTID. The two may differ because nothing here
		// keeps them equal.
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

	public String getTermIdString() {
		// String.valueOf renders the int in decimal, so termId 7 gives "7" and an unset termId
		// gives "0". The result is never null, but the call still throws if termYear is null.
		return String.valueOf(termYear.getTermId());
	}

	public String getPublishState() {
		return termYear.getPublishState();
	}

	public String getTermyearName() {
		return termYear.getTermyearName();
	}

	/**
	 * 用户基本信息
	 */
	public class BaseUserInfo implements Serializable {

		/**
		 * As a non-static inner class, each BaseUserInfo keeps a hidden reference to its enclosing
		 * UserEntity. Serializing one on its own therefore also writes the entity around it. The
		 * UID is fixed at 1L, as in the outer class.
		 */
		private static final long serialVersionUID = 1L;

		/**
		 * Every String field starts as null and every numeric field as 0. The userinfo instance
		 * created by UserEntity stays empty until callers fill it.
		 */
		private String ACTIVE;
		private String USERID;
		private String USERNAME;
		private String NICKNAME;
		private String PASSWORD;
		private String USERTYPE;
		private String USERNUMBER;
		private String DESCRIPTION;
		private String PHONE;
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

		/**
		 * Being an inner class, it can only be built through an enclosing instance, as in
		 * entity.new BaseUserInfo(). This constructor sets no fields.
		 */
		public BaseUserInfo() {

		}

		public String getACTIVE() {
			return ACTIVE;
		}

		public void setACTIVE(String aCTIVE) {
			ACTIVE = aCTIVE;
		}

		/**
		 * @Description 功能描述：用户ID
		 * @return 用户ID
		 */
		public String getUSERID() {
			return USERID;
		}

		public void setUSERID(String uSERID) {
			USERID = uSERID;
		}

		/**
		 * @Description 功能描述：用户名
		 * @return 用户名
		 */
		public String getUSERNAME() {
			return USERNAME;
		}

		public void setUSERNAME(String uSERNAME) {
			USERNAME = uSERNAME;
		}

		/**
		 * @Description 功能描述：用户昵称
		 * @return 用户昵称
		 */
		public String getNICKNAME() {
			return NICKNAME;
		}

		public void setNICKNAME(String nICKNAME) {
			NICKNAME = nICKNAME;
		}

		/**
		 * @Description 功能描述：用户密码
		 * @return 用户密码
		 */
		public String getPASSWORD() {
			return PASSWORD;
		}

		public void setPASSWORD(String pASSWORD) {
			PASSWORD = pASSWORD;
		}

		/**
		 * @Description 功能描述：用户类型
		 * @return 用户类型
		 */
		public String getUSERTYPE() {
			return USERTYPE;
		}

		public void setUSERTYPE(String uSERTYPE) {
			USERTYPE = uSERTYPE;
		}

		/**
		 * @Description 功能描述：用户号码
		 * @return 用户号码
		 */
		public String getUSERNUMBER() {
			return USERNUMBER;
		}

		public void setUSERNUMBER(String uSERNUMBER) {
			USERNUMBER = uSERNUMBER;
		}

		/**
		 * @Description 功能描述：描述
		 * @return 描述
		 */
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

		public String getSCHOOL_ID() {
			// The getter is named getSCHOOL_ID but the setter is setPARTCODE. Bean tools therefore
			// see a read-only SCHOOL_ID and a write-only PARTCODE backed by the same field.
			return PARTCODE;
		}

		public void setPARTCODE(String pARTCODE) {
			PARTCODE = pARTCODE;
		}

		/**
		 * @Description 功能描述：个人签名
		 * @return 个人签名
		 */
		public String getSIGN() {
			return SIGN;
		}

		public void setSIGN(String sIGN) {
			SIGN = sIGN;
		}

		/**
		 * @Description 功能描述：学生状态
		 * @return 学生状态
		 */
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

		/**
		 * @Description 功能描述：生日
		 * @return 生日
		 */
		public String getBIRTHDATE() {
			return BIRTHDATE;
		}

		public void setBIRTHDATE(String bIRTHDATE) {
			BIRTHDATE = bIRTHDATE;
		}

		/**
		 * @Description 功能描述：更新时间
		 * @return 更新时间
		 */
		public String getUPDATETIME() {
			return UPDATETIME;
		}

		public void setUPDATETIME(String uPDATETIME) {
			UPDATETIME = uPDATETIME;
		}

		/**
		 * @Description 功能描述：删除标识
		 * @return 删除标识
		 */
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

		/**
		 * @Description 功能描述：状态
		 * @return 状态
		 */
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

		/**
		 * @Description 功能描述：用户地址
		 * @return 用户地址
		 */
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
			// This long portalId is what UserEntity.getPortalId returns. setPortalId on this inner
			// object is the only way shown here to change that value.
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

	/**
	 * 学期
	 */
	public class TermYear implements Serializable {

		/**
		 * Like BaseUserInfo, each TermYear holds its enclosing UserEntity and is created as
		 * entity.new TermYear(). Serializing it alone also serializes the outer entity.
		 */
		private static final long serialVersionUID = 1L;

		private String startDateStr;
		private String endDateStr;
		private String termName;
		private int termId;
		private String publishState;
		private String termyearName;
		private int termyearId;
		private int partId;
		/**
		 * upClassStatus has accessors only on this class. UserEntity has no forward for it, so
		 * callers reach it through getTermYear().
		 */
		private String upClassStatus;

		/**
		 * Leaves every field at its default, so termId, termyearId and partId read 0 until set.
		 */
		public TermYear() {

		}

		/**
		 * 
		 * 功能描述：学年ID
		 * 
		 * @return 学年ID
		 */
		public int getTermyearId() {
			return termyearId;
		}

		public void setTermyearId(int termyearId) {
			this.termyearId = termyearId;
		}

		/**
		 * 
		 * 功能描述：部门ID
		 * 
		 * @return ID
		 */
		public int getPartId() {
			return partId;
		}

		public void setPartId(int partId) {
			this.partId = partId;
		}

		/**
		 * 
		 * 功能描述：开始时间
		 * 
		 * @return 开始时间
		 */
		public String getStartDateStr() {
			return startDateStr;
		}

		public void setStartDateStr(String startDateStr) {
			this.startDateStr = startDateStr;
		}

		/**
		 * 
		 * 功能描述：结束时间
		 * 
		 * @return 结束时间
		 */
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

	/**
	 * 部门信息、班级
	 */
	public class PartInfo implements Serializable {

		/**
		 * Like the other inner classes, PartInfo needs an enclosing UserEntity (entity.new
		 * PartInfo()) and serializes that entity along with itself.
		 */
		private static final long serialVersionUID = 1L;

		// 部门信息
		private String ADDRESS;
		/**
		 * REGIONID, STAGEID and PARTID are ints, so they read 0 when unset, while the String
		 * fields read null.
		 */
		private int REGIONID;
		private int STAGEID;
		private String CREATETIME;
		private int PARTID;
		private String TELEPHONE;
		private String HOMEPAGE;
		private String UPDATETIME;
		private String POSTCODE;
		private String DELETEFLAG;
		private String LOGO;
		private String EMAIL;
		private String SCHOOLGRADE;
		private String UPDATEUSER;
		private String CREATEUSER;
		private String PARTNAME;
		private String PARTCODE;
		private String PARTTYPE;

		public PartInfo() {
		}

		/**
		 * @Description 功能描述：部门地址
		 * @return 部门地址
		 */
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

		/**
		 * @Description 功能描述：部门ID
		 * @return 部门ID
		 */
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

		/**
		 * @Description 功能描述：部门更新时间
		 * @return 部门更新时间
		 */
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

		/**
		 * @Description 功能描述：年级
		 * @return 年级
		 */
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

		/**
		 * @Description 功能描述：部门创建时间
		 * @return 创建时间
		 */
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

		/**
		 * @Description 功能描述：部门名称
		 * @return 部门名称
		 */
		public String getPARTNAME() {
			return PARTNAME;
		}

		public void setPARTNAME(String pARTNAME) {
			PARTNAME = pARTNAME;
		}

		/**
		 * @Description 功能描述：部门业务编码
		 * @return 业务编码
		 */
		public String getPARTCODE() {
			// This department code is independent of userinfo's own PARTCODE, which is exposed as
			// getSCHOOL_ID. Setting one does not change the other.
			return PARTCODE;
		}

		public void setPARTCODE(String pARTCODE) {
			PARTCODE = pARTCODE;
		}

		/**
		 * @Description 功能描述：部门官网
		 * @return 部门官网
		 */
		public String getHOMEPAGE() {
			return HOMEPAGE;
		}

		public void setHOMEPAGE(String hOMEPAGE) {
			HOMEPAGE = hOMEPAGE;
		}

		/**
		 * @Description 功能描述：部门类型
		 * @return 部门类型
		 */
		public String getPARTTYPE() {
			return PARTTYPE;
		}

		public void setPARTTYPE(String pARTTYPE) {
			PARTTYPE = pARTTYPE;
		}
	}
}
