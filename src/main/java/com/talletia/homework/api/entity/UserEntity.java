/*
 * Carries one user's data in a single serializable object: a success flag with a message and
 * message key, a token and its decrypted form, the saved-password choice, and three nested records
 * for the user profile, the part record and the current term year. Many outer getters read
 * straight through to one of the nested records, so callers can use flat property names while the
 * data stays grouped. The profile record is created with the entity. The part and term records
 * stay null until setPartInfo and setTermYear run, and every getPart... and term getter
 * dereferences them, so those setters must be called first. The nested classes are inner
 * (non-static) classes, so a new instance must be made through an existing entity, as entity.new
 * PartInfo().
 */
package com.talletia.homework.api.entity;

import java.io.Serializable;

public class UserEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Profile fields of the user, reached mostly through the outer delegating getters. As an inner
	 * class, each instance keeps a hidden reference to the entity that created it, and serializing
	 * it also writes that entity.
	 */
	public class BaseUserInfo implements Serializable {
		private static final long serialVersionUID = 1L;

		private String ACTIVE;
		/**
		 * Held as a long here, while the outer class has its own String portalId; the outer
		 * getPortalId returns this long one.
		 */
		private long portalId;

		/**
		 * Separate from the outer USER_ID: the outer getUSERID and setUSERID use USER_ID and never
		 * touch this field.
		 */
		private String USERID;
		private String USERNAME;
		private String NICKNAME;
		private String PASSWORD;
		private String USERTYPE;
		private String USERNUMBER;
		/**
		 * A String, unlike the int PARTID in PartInfo; the outer getPARTIDUser reads this field
		 * directly while the outer getPARTID reads the PartInfo one.
		 */
		private String PARTID;
		private String DESCRIPTION;
		private String PHONE;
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
		
	    private long GROUPID;
		private String CREATETIME;
		private String PARTCODE;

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
		 * Returns PARTCODE; there is no SCHOOL_ID field, and this is the only getter for PARTCODE
		 * in this class.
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
	
	private boolean savePwd;
	private String usePwd;

	/**
	 * Success is kept as a String rather than a boolean, so callers compare text; it is null until
	 * set.
	 */
	private String isSuccess;
	/**
	 * Created eagerly so the delegating getters and setters below work on a fresh entity; only
	 * setUserinfo(null) would make them throw NullPointerException.
	 */
	private BaseUserInfo userinfo = new BaseUserInfo();
	
	private String resultMessage;
	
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
	 * Replaces the whole profile record; later delegated reads and writes go to the new instance,
	 * and the old one keeps any values already set on it.
	 */
	public void setUserinfo(BaseUserInfo userinfo) {
		this.userinfo = userinfo;
	}
	
	/**
	 * Null until setTermYear is called; the term getters at the end of the class dereference it
	 * without a check.
	 */
	private TermYear termYear;

	public TermYear getTermYear() {
		return termYear;
	}

	public void setTermYear(TermYear termYear) {
		this.termYear = termYear;
	}
	
	/**
	 * Null until setPartInfo is called; every getPart... method, getPARTID and getPARTTYPE
	 * dereference it without a check.
	 */
	private PartInfo partInfo;

	public PartInfo getPartInfo() {
		return partInfo;
	}

	public void setPartInfo(PartInfo partInfo) {
		this.partInfo = partInfo;
	}

	private String resultMessageKey;

	public String getResultMessageKey() {
		return resultMessageKey;
	}

	public void setResultMessageKey(String resultMessageKey) {
		this.resultMessageKey = resultMessageKey;
	}
	
	/**
	 * Kept apart from the profile record: USER_ID backs the outer getUSERID and setUSERID, PART_ID
	 * and USER_TYPE have their own accessors, and this String portalId is not the long value that
	 * getPortalId returns.
	 */
	private String USER_TYPE;	
	private String PART_ID;
	private String USER_ID;
	private String portalId;
	
	/**
	 * Set through setToken and read through getToken; since the accessor names differ from the
	 * field names, JavaBeans-style tools see a property named token, and likewise tokenDecrypt for
	 * the field below.
	 */
	private String login_Proxy_Token;
	
	private String login_Proxy_Decrypt;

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

	public void setPART_ID(String pART_ID) {
		PART_ID = pART_ID;
	}

	public String getUSER_TYPE() {
		return USER_TYPE;
	}

	public void setUSER_TYPE(String uSER_TYPE) {
		
		USER_TYPE = uSER_TYPE;
	}
	
	/**
	 * From here down, most getters forward to userinfo, so they reflect whatever record
	 * setUserinfo last stored.
	 */
	public String getACTIVE(){
		return userinfo.getACTIVE();
	}
	
	public String getADDRESS(){
		return userinfo.getADDRESS();
	}
	/**
	 * Unlike its neighbours, reads the outer USER_ID, not the profile record's USERID.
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

	/**
	 * There is no outer setter for this value; it changes only through the profile record, for
	 * example getUserinfo().setPASSWORD(...).
	 */
	public String getPASSWORD() {
		return userinfo.getPASSWORD();
	}

	public String getUSERNUMBER() {
		return userinfo.getUSERNUMBER();
	}

	public void setUSERNUMBER(String uSERNUMBER) {
		userinfo.setUSERNUMBER( uSERNUMBER);
	}

	public String getDESCRIPTION() {
		return userinfo.getDESCRIPTION();
	}

	public String getPHONE() {
		return userinfo.getPHONE();
	}

	/**
	 * Reads the private PARTID field of the profile record directly, which an enclosing class may
	 * do; getPARTID further down returns the int from partInfo instead.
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
	 * Builds a relative file path by appending the stored image path, e.g. USERIMGPATH "abc" gives
	 * "/fUpload/fileServletProxy/TYPE/1/FILE_ID/abc".
	 */
	public String getUserImageUrl() {
		StringBuilder url = new StringBuilder();
		// StringBuilder appends a null String as the text "null", so an unset image path yields a
		// path ending in "null" rather than an exception.
		url.append("/fUpload/fileServletProxy/TYPE/1/FILE_ID/")
			.append(userinfo.getUSERIMGPATH());
		return url.toString();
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
	 * Returns the profile record's long portalId, not the outer String field of the same name.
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
	 * 获取学校相关信息
	 */
	public String getPartADDRESS(){
		// Throws NullPointerException when setPartInfo has not been called; the same holds for
		// each part getter that follows.
		return partInfo.getADDRESS();
		
	}

	public String getPartCREATETIME(){
		return partInfo.getCREATETIME();
		
	}
	/**
	 * An unset int field in PartInfo reads as 0, so 0 here can mean either a stored value or
	 * nothing loaded.
	 */
	public int getPartREGIONID(){
		return partInfo.getREGIONID();
		
	}
	public int getPartSTAGEID(){
		return partInfo.getSTAGEID();
		
	}
	/**
	 * Returns the int ID from partInfo; the String part ID of the profile comes from getPARTIDUser
	 * and the outer PART_ID from getPART_ID.
	 */
	public int getPARTID(){
		return partInfo.getPARTID();
	}
	public String getPartTELEPHONE(){
		return partInfo.getTELEPHONE();
	}
	public String getPartUPDATETIME(){
		return partInfo.getUPDATETIME();
	}
	public String getPartPOSTCODE(){
		return partInfo.getPOSTCODE();
	}
	public String getPartDELETEFLAG() {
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
     * Part record; as an inner class it is created through an entity (entity.new PartInfo()) and
     * serializes along with that entity.
     */
    public class PartInfo implements Serializable{
    	private static final long serialVersionUID = 1L;
    	
		private String ADDRESS;
		private String CREATETIME;
		private String CREATEUSER;
		private String DELETEFLAG;
		private String EMAIL;
		private String HOMEPAGE;
		private String LOGO;
		private String PARTCODE;
		private int PARTID;
		private String PARTNAME;
		private String PARTTYPE;
		private String POSTCODE;
		private int REGIONID;
		private String SCHOOLGRADE;
		private int STAGEID;
		private String TELEPHONE;
		private String UPDATETIME;
		private String UPDATEUSER;
		
		/**
		 * @return the aDDRESS
		 */
		public String getADDRESS() {
			return ADDRESS;
		}
		/**
		 * @param aDDRESS the aDDRESS to set
		 */
		public void setADDRESS(String aDDRESS) {
			ADDRESS = aDDRESS;
		}
		/**
		 * @return the rEGIONID
		 */
		public int getREGIONID() {
			return REGIONID;
		}
		/**
		 * @param rEGIONID the rEGIONID to set
		 */
		public void setREGIONID(int rEGIONID) {
			REGIONID = rEGIONID;
		}
		/**
		 * @return the sTAGEID
		 */
		public int getSTAGEID() {
			return STAGEID;
		}
		/**
		 * @param sTAGEID the sTAGEID to set
		 */
		public void setSTAGEID(int sTAGEID) {
			STAGEID = sTAGEID;
		}
		/**
		 * @return the pARTID
		 */
		public int getPARTID() {
			return PARTID;
		}
		/**
		 * @param pARTID the pARTID to set
		 */
		public void setPARTID(int pARTID) {
			PARTID = pARTID;
		}
		/**
		 * @return the tELEPHONE
		 */
		public String getTELEPHONE() {
			return TELEPHONE;
		}
		/**
		 * @param tELEPHONE the tELEPHONE to set
		 */
		public void setTELEPHONE(String tELEPHONE) {
			TELEPHONE = tELEPHONE;
		}
		/**
		 * @return the uPDATETIME
		 */
		public String getUPDATETIME() {
			return UPDATETIME;
		}
		/**
		 * @param uPDATETIME the uPDATETIME to set
		 */
		public void setUPDATETIME(String uPDATETIME) {
			UPDATETIME = uPDATETIME;
		}
		/**
		 * @return the pOSTCODE
		 */
		public String getPOSTCODE() {
			return POSTCODE;
		}
		/**
		 * @param pOSTCODE the pOSTCODE to set
		 */
		public void setPOSTCODE(String pOSTCODE) {
			POSTCODE = pOSTCODE;
		}
		/**
		 * @return the dELETEFLAG
		 */
		public String getDELETEFLAG() {
			return DELETEFLAG;
		}
		/**
		 * @param dELETEFLAG the dELETEFLAG to set
		 */
		public void setDELETEFLAG(String dELETEFLAG) {
			DELETEFLAG = dELETEFLAG;
		}
		/**
		 * @return the lOGO
		 */
		public String getLOGO() {
			return LOGO;
		}
		/**
		 * @param lOGO the lOGO to set
		 */
		public void setLOGO(String lOGO) {
			LOGO = lOGO;
		}
		/**
		 * @return the eMAIL
		 */
		public String getEMAIL() {
			return EMAIL;
		}
		/**
		 * @param eMAIL the eMAIL to set
		 */
		public void setEMAIL(String eMAIL) {
			EMAIL = eMAIL;
		}
		/**
		 * @return the sCHOOLGRADE
		 */
		public String getSCHOOLGRADE() {
			return SCHOOLGRADE;
		}
		/**
		 * @param sCHOOLGRADE the sCHOOLGRADE to set
		 */
		public void setSCHOOLGRADE(String sCHOOLGRADE) {
			SCHOOLGRADE = sCHOOLGRADE;
		}
		/**
		 * @return the uPDATEUSER
		 */
		public String getUPDATEUSER() {
			return UPDATEUSER;
		}
		/**
		 * @param uPDATEUSER the uPDATEUSER to set
		 */
		public void setUPDATEUSER(String uPDATEUSER) {
			UPDATEUSER = uPDATEUSER;
		}
		/**
		 * @return the cREATETIME
		 */
		public String getCREATETIME() {
			return CREATETIME;
		}
		/**
		 * @param cREATETIME the cREATETIME to set
		 */
		public void setCREATETIME(String cREATETIME) {
			CREATETIME = cREATETIME;
		}
		/**
		 * @return the cREATEUSER
		 */
		public String getCREATEUSER() {
			return CREATEUSER;
		}
		/**
		 * @param cREATEUSER the cREATEUSER to set
		 */
		public void setCREATEUSER(String cREATEUSER) {
			CREATEUSER = cREATEUSER;
		}
		/**
		 * @return the pARTNAME
		 */
		public String getPARTNAME() {
			return PARTNAME;
		}
		/**
		 * @param pARTNAME the pARTNAME to set
		 */
		public void setPARTNAME(String pARTNAME) {
			PARTNAME = pARTNAME;
		}
		/**
		 * @return the pARTCODE
		 */
		public String getPARTCODE() {
			return PARTCODE;
		}
		/**
		 * @param pARTCODE the pARTCODE to set
		 */
		public void setPARTCODE(String pARTCODE) {
			PARTCODE = pARTCODE;
		}
		/**
		 * @return the hOMEPAGE
		 */
		public String getHOMEPAGE() {
			return HOMEPAGE;
		}
		/**
		 * @param hOMEPAGE the hOMEPAGE to set
		 */
		public void setHOMEPAGE(String hOMEPAGE) {
			HOMEPAGE = hOMEPAGE;
		}
		/**
		 * @return the pARTTYPE
		 */
		public String getPARTTYPE() {
			return PARTTYPE;
		}
		/**
		 * @param pARTTYPE the pARTTYPE to set
		 */
		public void setPARTTYPE(String pARTTYPE) {
			PARTTYPE = pARTTYPE;
		}
		
		
    }
    
    /**
     * Term-year record; dates and names are kept as Strings with no parsing here, and the int IDs
     * default to 0 when unset.
     */
    public class TermYear implements Serializable{
    	private static final long serialVersionUID = 1L;
    	
    	private int termyearId;
    	private int partId ;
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
		public void setTermName(String termname) {
			this.termName = termname;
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
		public void setPublishState(String publishstate) {
			this.publishState = publishstate;
		}
		public String getTermyearName() {
			return termyearName;
		}
		public void setTermyearName(String termyearname) {
			this.termyearName = termyearname;
		}
		public String getUpClassStatus() {
			return upClassStatus;
		}
		public void setUpClassStatus(String upclassstatus) {
			this.upClassStatus = upclassstatus;
		}
    }
	//获取周期学年学期信息
	
	public String getEndDateStr(){
		// Like all term getters below, this throws NullPointerException until setTermYear has
		// stored a record.
		return this.termYear.getEndDateStr();
	}
	public int getTermyearId(){
		return this.termYear.getTermyearId();
	}
	/**
	 * Returns the term year's partId, which is separate from both the part record's PARTID and the
	 * profile's PARTID.
	 */
	public int getPartId(){
		return this.termYear.getPartId();
	}
	public String getStartDateStr(){
		return this.termYear.getStartDateStr();
	}
	public String getTermName(){
		return this.termYear.getTermName();
	}
	
	public int getTermId(){
		return this.termYear.getTermId();
	}
	
	/**
	 * Converts the int with String.valueOf, so an unset term ID comes back as "0", never null.
	 */
	public String getTermIdString(){
		return String.valueOf(this.termYear.getTermId());
	}
	
	public String getPublishState(){
		return this.termYear.getPublishState();
	}
	
	public String getTermyearName(){
		return this.termYear.getTermyearName();
	}

}
