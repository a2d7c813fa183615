/*
 * Holds the outcome of a user login or profile lookup as one serializable object. It carries a
 * success flag and messages, two proxy token strings, password-saving options, a few identifiers
 * of its own, and three nested records for the user, the user's part and the term year. Most outer
 * getters forward to those nested records, so callers can read values such as getUSERNAME or
 * getPartPARTNAME without handling the nested objects. The user record is created along with the
 * entity. The part and term year records start null and must be set before their forwarding
 * getters are called. The nested types are inner classes, so each instance is tied to an enclosing
 * UserEntity.
 */
package com.talletia.wqbook.api.entity;

import java.io.Serializable;

/**
 * The fixed serialVersionUID of 1L and the Serializable nested records let the whole graph,
 * including userinfo, termYear and partInfo, be written and read as a unit.
 */
public class UserEntity implements Serializable {
    private static final long serialVersionUID = 1L;
	/**
	 * Kept as a String rather than a boolean, and nothing here interprets its value, so callers
	 * compare the text themselves.
	 */
	private String isSuccess;
	/**
	 * Created eagerly so the user-forwarding getters and setters work on a fresh entity; only
	 * setUserinfo(null) makes them throw NullPointerException.
	 */
	private BaseUserInfo userinfo = new BaseUserInfo();
	/**
	 * Null until setTermYear is called; each termYear forwarding getter below dereferences it
	 * without a check.
	 */
	private TermYear termYear;
	/**
	 * Null until setPartInfo is called; each partinfo forwarding getter below dereferences it
	 * without a check.
	 */
	private PartInfo partInfo;
    private String resultMessageKey;
    /**
     * Reached only through getToken and setToken, whose names differ from the field's.
     */
    private String login_Proxy_Token;
    /**
     * Reached only through getTokenDecrypt and setTokenDecrypt.
     */
    private String login_Proxy_Decrypt;
    
	private String resultMessage;
	
	/**
	 * Defaults to false until setSavePwd is called.
	 */
	private boolean savePwd;
	public String getUsePwd() {
		return usePwd;
	}

	public void setUsePwd(String usePwd) {
		this.usePwd = usePwd;
	}

	/**
	 * Stored on the entity itself and separate from the nested user record's PASSWORD, which
	 * getPASSWORD reads instead.
	 */
	private String usePwd;

	/**
	 * These three are the entity's own values and are independent of the similarly named fields in
	 * userinfo and partInfo. For example, getUSERID returns USER_ID here, not userinfo's USERID,
	 * and setting one never updates the other.
	 */
	private String USER_ID;
	private String PART_ID;
	private String USER_TYPE;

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

    public String getToken() {
        return login_Proxy_Token;
    }

    public void setToken(String userToken) {
        this.login_Proxy_Token = userToken;
    }

    public String getTokenDecrypt() {
        return login_Proxy_Decrypt;
    }

    public void setTokenDecrypt(String tokenDecrypt) {
        this.login_Proxy_Decrypt = tokenDecrypt;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    /**
     * Returns the outer String PART_ID. Part ids come from four separate places: this field,
     * getPARTIDUser from the user record, getPARTID as an int from partInfo, and getPartId as an
     * int from termYear.
     */
    public String getPART_ID() {
        return PART_ID;
    }

    public void setPART_ID(String pART_ID) {
        PART_ID = pART_ID;
    }

    public String getUSER_TYPE() {
        return USER_TYPE;
    }

    /**
     * Independent of the user record's USERTYPE, which has no outer accessor and must be read
     * through getUserinfo().
     */
    public void setUSER_TYPE(String USER_TYPE) {
        this.USER_TYPE = USER_TYPE;
    }

    // userinfo start
	public String getACTIVE() {
		// Each forwarding getter up to the userinfo end reads whatever object userinfo holds at
		// call time. Replacing it with setUserinfo changes what all of them return.
		return this.userinfo.getACTIVE();
	}
	public String getADDRESS() {
		return this.userinfo.getADDRESS();
	}

    public String getUSERID() {
        return USER_ID;
    }

    public void setUSERID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getUSERNAME() {
		return this.userinfo.getUSERNAME();
	}
	/**
	 * Writes through into the nested record rather than keeping a copy. The outer class offers
	 * such setters only for name, nickname, number, image path, weibo type and sex; other user
	 * fields must be set on the object from getUserinfo().
	 */
	public void setUSERNAME(String uSERNAME) {
		this.userinfo.setUSERNAME(uSERNAME);
	}
    public String getNICKNAME() {
		return this.userinfo.getNICKNAME();
	}
	public void setNICKNAME(String nICKNAME) {
		this.userinfo.setNICKNAME(nICKNAME);
	}
	public String getPASSWORD() {
		return this.userinfo.getPASSWORD();
	}
	public String getUSERNUMBER() {
		return this.userinfo.getUSERNUMBER();
	}
    public void setUSERNUMBER(String uSERNUMBER) {
        this.userinfo.setUSERNUMBER(uSERNUMBER);
    }
    public String getDESCRIPTION() {
		return this.userinfo.getDESCRIPTION();
	}
	public String getPHONE() {
		return this.userinfo.getPHONE();
	}
	public String getPARTIDUser() {
		// Reads the inner class's private field directly, which Java allows between an outer and
		// an inner class. The result is the user's part id as a String.
		return this.userinfo.PARTID;
	}

	public String getSIGN() {
		return this.userinfo.getSIGN();
	}
	/**
	 * The int and long values forwarded from the user record are 0 when never set, so a zero
	 * cannot be told apart from an absent value.
	 */
	public int getSTUDENTSTATE() {
		return this.userinfo.getSTUDENTSTATE();
	}
	public int getDISABLED() {
		return this.userinfo.getDISABLED();
	}

    public String getUSERIMGPATH() {
        return this.userinfo.getUSERIMGPATH();
    }

    public String getUserImageUrl() {
        // Appends the image path to a fixed prefix. For an image path of "abc" the result is
        // "/fUpload/fileServletProxy/TYPE/1/FILE_ID/abc". Because StringBuilder appends a null
        // String as the text "null", an unset path gives a URL ending in "FILE_ID/null".
        StringBuilder sb = new StringBuilder();
        sb.append("/fUpload/fileServletProxy/TYPE/1/FILE_ID/").append(userinfo.getUSERIMGPATH());

        return sb.toString();
    }

    public void setUSERIMGPATH(String uSERIMGPATH) {
        this.userinfo.setUSERIMGPATH(uSERIMGPATH);
    }
    public String getWEIBOTYPE() {
		return this.userinfo.getWEIBOTYPE();
	}
    public void setWEIBOTYPE(String WEIBOTYPE) { this.userinfo.setWEIBOTYPE(WEIBOTYPE); }

    public String getBIRTHDATE() {
		return this.userinfo.getBIRTHDATE();
	}
	public String getUPDATETIME() {
		return this.userinfo.getUPDATETIME();
	}
	public String getDELETEFLAG() {
		return this.userinfo.getDELETEFLAG();
	}
	public String getSEX() {
		return this.userinfo.getSEX();
	}
    public void setSEX(String sEX) {
        this.userinfo.setSEX(sEX);
    }
	public int getSTATUS() {
		return this.userinfo.getSTATUS();
	}
	public String getEMAIL() {
		return this.userinfo.getEMAIL();
	}
	public String getLOGINTIME() {
		return this.userinfo.getLOGINTIME();
	}
	public long getPortalId() {
		return this.userinfo.getPortalId();
	}
	public String getCREATETIME() {
		return this.userinfo.getCREATETIME();
	}
	public long getGROUPID() {
		return this.userinfo.getGROUPID();
	}
	// userinfo end
	// partinfo start
	public String getPartADDRESS() {
		// Each getter up to the partinfo end throws NullPointerException unless setPartInfo has
		// been given a non-null record.
		return this.partInfo.getADDRESS();
	}
	public String getPartCREATETIME() {
		return this.partInfo.getCREATETIME();
	}
	public int getPartREGIONID() {
		return this.partInfo.getREGIONID();
	}
	public int getPartSTAGEID() {
		return this.partInfo.getSTAGEID();
	}
	public int getPARTID() {
		// Returns the part record's int PARTID, not the outer PART_ID String or the user record's
		// String PARTID.
		return this.partInfo.getPARTID();
	}
	public String getPartTELEPHONE() {
		return this.partInfo.getTELEPHONE();
	}
	public String getPartUPDATETIME() {
		return this.partInfo.getUPDATETIME();
	}
	public String getPartPOSTCODE() {
		return this.partInfo.getPOSTCODE();
	}
	public String getPartDELETEFLAG() {
		return this.partInfo.getDELETEFLAG();
	}
	public String getPartLOGO() {
		return this.partInfo.getLOGO();
	}
	public String getPartEMAIL() {
		return this.partInfo.getEMAIL();
	}
	public String getPartSCHOOLGRADE() {
		return this.partInfo.getSCHOOLGRADE();
	}
	public String getPartUPDATEUSER() {
		return this.partInfo.getUPDATEUSER();
	}
	public String getPartCREATEUSER() {
		return this.partInfo.getCREATEUSER();
	}
	public String getPartPARTNAME() {
		return this.partInfo.getPARTNAME();
	}
    public String getPartPARTCODE() {
        return this.partInfo.getPARTCODE();
    }
    public String getPartHOMEPAGE() {
        return this.partInfo.getHOMEPAGE();
    }
    public String getPARTTYPE() {
        return this.partInfo.getPARTTYPE();
    }

    // partinfo end
	// termYear start
	public String getEndDateStr() {
		// Each getter up to the termYear end throws NullPointerException unless setTermYear has
		// been given a non-null record.
		return this.termYear.getEndDateStr();
	}
	public int getTermyearId() {
		return this.termYear.getTermyearId();
	}
	public int getPartId() {
		// The term year's own int part id, separate from the other part id sources listed at
		// getPART_ID.
		return this.termYear.getPartId();
	}
	public String getStartDateStr() {
		return this.termYear.getStartDateStr();
	}
	public String getTermName() {
		return this.termYear.getTermName();
	}
	public int getTermId() {
		return this.termYear.getTermId();
	}

	public String getTermIdString() {
		// Converts with String.valueOf, so a term id of 2 gives "2" and an unset term id gives
		// "0". A null termYear still throws.
		return String.valueOf(this.termYear.getTermId());
	}

	public String getPublishState() {
		return this.termYear.getPublishState();
	}
	public String getTermyearName() {
		return this.termYear.getTermyearName();
	}
	// termYear end
	public class BaseUserInfo implements Serializable{
        private static final long serialVersionUID = 1L;
		private String ACTIVE;
		private String USERID;
		private String USERNAME;
		private String NICKNAME;
		private String PASSWORD;
		private String USERTYPE;
		private String USERNUMBER;
		private String DESCRIPTION;
		private String PHONE;
		/**
		 * Kept as a String here, while PartInfo keeps its PARTID as an int.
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
		/**
		 * portalId and GROUPID are long, so values beyond the int range survive here and through
		 * the outer getters.
		 */
		private long portalId;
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
		 * Returns the PARTCODE field despite its name, and its matching setter is setPARTCODE. The
		 * outer class has no forwarding getter for this value.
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
	
	/**
	 * Another inner class tied to an enclosing UserEntity. It stores mostly Strings; only
	 * REGIONID, STAGEID and PARTID are ints and so default to 0 when unset.
	 */
	public class PartInfo implements Serializable{
        private static final long serialVersionUID = 1L;
		private String ADDRESS;
		private int REGIONID;
		private int STAGEID;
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
		/**
		 * Separate from the user record's PARTCODE; the outer getPartPARTCODE reads this one.
		 */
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

	/**
	 * Inner class tied to an enclosing UserEntity that keeps term dates as strings; nothing here
	 * parses or orders them.
	 */
	public class TermYear implements Serializable {
        private static final long serialVersionUID = 1L;
		private int termyearId;
		private int partId;
		private String startDateStr;
		private String endDateStr;
		private String termName;
		/**
		 * Distinct from termyearId; the outer class exposes both, through getTermId and
		 * getTermyearId.
		 */
		private int termId;
		private String publishState;
		private String termyearName;
        /**
         * Has no forwarding getter on the outer class, so it is reachable only through
         * getTermYear().getUpClassStatus().
         */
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

}
