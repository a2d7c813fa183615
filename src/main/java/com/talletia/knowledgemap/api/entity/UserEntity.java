/*
 * Models a user login result: a text success flag and messages, proxy token strings,
 * password-saving preferences, and three nested records for the user, their part and the current
 * term year. Many outer accessors only forward to one nested record, so callers read flat getters
 * while the values live in BaseUserInfo, PartInfo or TermYear. userinfo is created with the
 * entity, but partInfo and termYear start null and must be set before any getter that forwards to
 * them, or a NullPointerException is thrown. Several similarly named ids sit in different places
 * and types, so the source of each getter matters when changing one.
 */
package com.talletia.knowledgemap.api.entity;

import java.io.Serializable;

public class UserEntity implements Serializable {
    /**
     * A fixed serialVersionUID makes Java deserialization accept streams written by a class with
     * the same value; adding or removing fields does not change it unless it is edited.
     */
    private static final long serialVersionUID = 1L;
    private String isSuccess;
    /**
     * Created eagerly so the forwarding setters such as setUSERNAME work on a fresh entity;
     * replacing it through setUserinfo(null) makes every userinfo-forwarding accessor throw.
     */
    private BaseUserInfo userinfo = new BaseUserInfo();

    /**
     * Starts null; getEndDateStr, getTermyearId, getPartId, getStartDateStr, getTermName,
     * getTermId, getTermIdString, getPublishState and getTermyearName all dereference it.
     */
    private TermYear termYear;

    /**
     * Starts null; every getPart... accessor and getPARTID and getPARTTYPE dereference it, so
     * setPartInfo must be called first.
     */
    private PartInfo partInfo;

    private String usePwd;

    private boolean savePwd;

    private String resultMessageKey;

    /**
     * Exposed through getToken and setToken rather than a getter named after the field, so
     * bean-style property access sees it as token, and login_Proxy_Decrypt likewise as
     * tokenDecrypt.
     */
    private String login_Proxy_Token;

    private String login_Proxy_Decrypt;

    private String resultMessage;

    /**
     * An outer String, separate from userinfo's PARTID String and from the int PARTID in partInfo;
     * setting one does not touch the others.
     */
    private String PART_ID;

    /**
     * Separate from userinfo's USERID; getUSERID and setUSERID use only this field, so a value
     * stored only in userinfo is not returned here.
     */
    private String USER_ID;

    /**
     * Separate from userinfo's USERTYPE, which has no outer accessor; getUSER_TYPE returns only
     * this field.
     */
    private String USER_TYPE;

    private String portalId;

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
     * Returns login_Proxy_Token; the name differs from the field, so search for both when
     * renaming.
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
     * Read-only forwarder: there is no outer setter for ACTIVE, so it can only be changed through
     * getUserinfo().setACTIVE.
     */
    public String getACTIVE() {
        return userinfo.getACTIVE();
    }

    public String getADDRESS() {
        return userinfo.getADDRESS();
    }

    /**
     * Reads the outer USER_ID, not userinfo.getUSERID(); the two can hold different values.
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
     * Writes straight into the shared userinfo object, so any other holder of that BaseUserInfo
     * sees the change.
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
     * Reads userinfo's private PARTID directly, which Java allows from the enclosing class; it
     * returns the user's String id, unlike getPARTID, which returns partInfo's int.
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
     * Prefixes the stored image path with a fixed servlet route; a path "abc" gives
     * "/fUpload/fileServletProxy/TYPE/1/FILE_ID/abc", and a null path is appended as the text
     * "null".
     */
    public String getUserImageUrl() {
        StringBuilder sb = new StringBuilder();
        sb.append("/fUpload/fileServletProxy/TYPE/1/FILE_ID/")
                .append(userinfo.getUSERIMGPATH());
        return sb.toString();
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
     * Returns userinfo's long portalId, not the outer String field of the same name, which no
     * accessor reads or writes.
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
     * This and the following getPart... accessors forward to partInfo and throw
     * NullPointerException while it is still null.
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
     * The part id as an int from partInfo; compare getPART_ID (outer String), getPARTIDUser
     * (userinfo String) and getPartId (termYear int), which read different fields.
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
     * This and the following term accessors forward to termYear and throw NullPointerException
     * until setTermYear has been called.
     */
    public String getEndDateStr() {
        return termYear.getEndDateStr();
    }

    public int getTermyearId() {
        return termYear.getTermyearId();
    }

    /**
     * The part id held by the term year, read from termYear rather than partInfo.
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
     * Converts the int term id with String.valueOf, so termId 3 gives "3" and an unset id gives
     * "0"; it cannot return null but still throws if termYear is null.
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
     * An inner class, so each PartInfo keeps a reference to its enclosing UserEntity, and Java
     * serialization of a PartInfo also writes that entity.
     */
    public class PartInfo implements Serializable {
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
     * Also an inner class like PartInfo; UserEntity creates one itself, and its getters and
     * setters map one to one onto fields, with one exception for PARTCODE.
     */
    public class BaseUserInfo implements Serializable {
        private static final long serialVersionUID = 1L;
        private String ACTIVE;
        private String ADDRESS;
        private String BIRTHDATE;
        private String CREATETIME;
        private String DELETEFLAG;
        private String DESCRIPTION;
        private int DISABLED;
        private String EMAIL;
        private long GROUPID;
        private String LOGINTIME;
        private String NICKNAME;
        private String PARTCODE;
        private String PARTID;
        private String PASSWORD;
        private String PHONE;
        private String SEX;
        private String SIGN;
        private int STATUS;
        private int STUDENTSTATE;
        private String UPDATETIME;
        private String USERID;
        private String USERIMGPATH;
        private String USERNAME;
        private String USERNUMBER;
        private String USERTYPE;
        private String WEIBOTYPE;
        private long portalId;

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

        /**
         * USERTYPE is reachable only through getUserinfo(); the outer getUSER_TYPE reads a
         * different field.
         */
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
         * The getter for PARTCODE is named getSCHOOL_ID while the setter is setPARTCODE, so
         * bean-style property access treats them as two different properties.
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
     * Inner class, serialized together with its enclosing UserEntity; the outer accessors forward
     * to every field except upClassStatus.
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
         * Not forwarded by UserEntity, so callers must go through getTermYear() to read it.
         */
        public String getUpClassStatus() {
            return upClassStatus;
        }

        public void setUpClassStatus(String upClassStatus) {
            this.upClassStatus = upClassStatus;
        }
    }

}
