/*
 * Holds one user's profile as flat String properties with a plain getter and setter for each, plus
 * a list of class entries held as CLASS_ARRAY objects. Nothing is computed or validated. Every
 * setter stores its argument as given and every getter returns the stored value, so fields that
 * were never set read as null. Flags and ids stay Strings, so any conversion or comparison is left
 * to the caller.
 */
package com.talletia.knowledgemap.api.entity;

import java.util.List;

public class GetUserInfoEntity {
	private String CLASS_NAME;
	private String AREAL_NAME;
	private String SEX;
	private String PART_ID;
	private String EMAIL;
	/**
	 * The field and its element type share the name CLASS_ARRAY. Java keeps type names and
	 * variable names apart, so in List<CLASS_ARRAY> the name resolves to the nested class below,
	 * and on its own it resolves to this field.
	 */
	private List<CLASS_ARRAY> CLASS_ARRAY; 
	private String GRADE_ID;
	private String LOGO;
	private String SCHOOL_NAME;
	private String SCHOOL_ID;
	/**
	 * resultMessage, resultMessageKey and isSuccess use lower camel case, unlike the other fields.
	 * Their setters therefore need this. because each parameter has exactly the same name as its
	 * field.
	 */
	private String resultMessage;
	private String GRADE_NAME;
	private String resultMessageKey;
	/**
	 * isSuccess is a String, not a boolean. Its accessor is therefore getIsSuccess, and a check
	 * has to compare text rather than test a flag.
	 */
	private String isSuccess;
	private String VERIFICATE_EMAIL;
	private String CITY_NAME;
	private String USER_NAME;
	private String BIRTH_DATE;
	private String CLASS_ID;
	private String PROVINCE_NAME;
	private String PASSWORD;
	private String PHONE;
	private String TELEPHONE;
	private String PROVINCE_ID;
	private String CITY_ID;
	private String NICKNAME;
	private String COURSE_ID;
	private String MOTTO;
	private String USER_ID;
	private String USER_TYPE;
	private String AREAL_ID;
	private String USER_IMG_PATH;
	private String GROUP_TYPE;
	private String VERIFY_AUTH;
	private String TERM_ID;
	
	/**
	 * CLASS_ARRAY is an inner, non-static class, so each instance is tied to an enclosing
	 * GetUserInfoEntity and cannot be created with new outside one. Its four fields shadow the
	 * outer fields of the same names, so CLASS_ID inside it means the entry's own value, not the
	 * user's.
	 */
	public class CLASS_ARRAY{
		private String CLASS_ID;
		private String CLASS_NAME;
		private String GRADE_ID;
		private String GRADE_NAME;
		public String getGRADE_NAME() {
			return GRADE_NAME;
		}
		public void setGRADE_NAME(String gRADE_NAME) {
			GRADE_NAME = gRADE_NAME;
		}
		public String getCLASS_NAME() {
			return CLASS_NAME;
		}
		public void setCLASS_NAME(String cLASS_NAME) {
			CLASS_NAME = cLASS_NAME;
		}
		public String getGRADE_ID() {
			return GRADE_ID;
		}
		public void setGRADE_ID(String gRADE_ID) {
			GRADE_ID = gRADE_ID;
		}
		public String getCLASS_ID() {
			return CLASS_ID;
		}
		public void setCLASS_ID(String cLASS_ID) {
			CLASS_ID = cLASS_ID;
		}
		
	}
	
	/**
	 * Returns the stored list itself, so changes made through the returned list show up in this
	 * object. It stays null until setCLASS_ARRAY is called.
	 */
	public List<CLASS_ARRAY> getCLASS_ARRAY() {
		return CLASS_ARRAY;
	}
	/**
	 * Keeps the caller's list reference without copying it, and a null argument leaves the list
	 * unset.
	 */
	public void setCLASS_ARRAY(List<CLASS_ARRAY> cLASS_ARRAY) {
		CLASS_ARRAY = cLASS_ARRAY;
	}
	public String getVERIFY_AUTH() {
		return VERIFY_AUTH;
	}
	/**
	 * Each upper-case field is set from a parameter whose first letter is lower case. Java is case
	 * sensitive, so VERIFY_AUTH = vERIFY_AUTH writes the field without this. If the parameter were
	 * renamed to match the field exactly, the assignment would write the parameter to itself.
	 */
	public void setVERIFY_AUTH(String vERIFY_AUTH) {
		VERIFY_AUTH = vERIFY_AUTH;
	}
	public String getTERM_ID() {
		return TERM_ID;
	}
	public void setTERM_ID(String tERM_ID) {
		TERM_ID = tERM_ID;
	}
	public String getCITY_ID() {
		return CITY_ID;
	}
	public void setCITY_ID(String cITY_ID) {
		CITY_ID = cITY_ID;
	}
	public String getCLASS_NAME() {
		return CLASS_NAME;
	}
	public void setCLASS_NAME(String cLASS_NAME) {
		CLASS_NAME = cLASS_NAME;
	}
	public String getIsSuccess() {
		return isSuccess;
	}
	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}
	public String getAREAL_NAME() {
		return AREAL_NAME;
	}
	public void setAREAL_NAME(String aREAL_NAME) {
		AREAL_NAME = aREAL_NAME;
	}
	public String getGROUP_TYPE() {
		return GROUP_TYPE;
	}
	public void setGROUP_TYPE(String gROUP_TYPE) {
		GROUP_TYPE = gROUP_TYPE;
	}
	public String getNICKNAME() {
		return NICKNAME;
	}
	public void setNICKNAME(String nICKNAME) {
		NICKNAME = nICKNAME;
	}
	public String getResultMessageKey() {
		return resultMessageKey;
	}
	public void setResultMessageKey(String resultMessageKey) {
		this.resultMessageKey = resultMessageKey;
	}
	public String getPHONE() {
		return PHONE;
	}
	public void setPHONE(String pHONE) {
		PHONE = pHONE;
	}
	public String getUSER_IMG_PATH() {
		return USER_IMG_PATH;
	}
	public void setUSER_IMG_PATH(String uSER_IMG_PATH) {
		USER_IMG_PATH = uSER_IMG_PATH;
	}
	public String getAREAL_ID() {
		return AREAL_ID;
	}
	public void setAREAL_ID(String aREAL_ID) {
		AREAL_ID = aREAL_ID;
	}
	public String getGRADE_NAME() {
		return GRADE_NAME;
	}
	public void setGRADE_NAME(String gRADE_NAME) {
		GRADE_NAME = gRADE_NAME;
	}
	public String getLOGO() {
		return LOGO;
	}
	public void setLOGO(String lOGO) {
		LOGO = lOGO;
	}
	public String getSCHOOL_NAME() {
		return SCHOOL_NAME;
	}
	public void setSCHOOL_NAME(String sCHOOL_NAME) {
		SCHOOL_NAME = sCHOOL_NAME;
	}
	public String getSEX() {
		return SEX;
	}
	public void setSEX(String sEX) {
		SEX = sEX;
	}
	public String getPART_ID() {
		return PART_ID;
	}
	public void setPART_ID(String pART_ID) {
		PART_ID = pART_ID;
	}
	public String getEMAIL() {
		return EMAIL;
	}
	public void setEMAIL(String eMAIL) {
		EMAIL = eMAIL;
	}
	public String getPASSWORD() {
		return PASSWORD;
	}
	public void setPASSWORD(String pASSWORD) {
		PASSWORD = pASSWORD;
	}
	public String getCOURSE_ID() {
		return COURSE_ID;
	}
	public void setCOURSE_ID(String cOURSE_ID) {
		COURSE_ID = cOURSE_ID;
	}
	public String getUSER_ID() {
		return USER_ID;
	}
	public void setUSER_ID(String uSER_ID) {
		USER_ID = uSER_ID;
	}
	public String getSCHOOL_ID() {
		return SCHOOL_ID;
	}
	public void setSCHOOL_ID(String sCHOOL_ID) {
		SCHOOL_ID = sCHOOL_ID;
	}
	public String getGRADE_ID() {
		return GRADE_ID;
	}
	public void setGRADE_ID(String gRADE_ID) {
		GRADE_ID = gRADE_ID;
	}
	public String getMOTTO() {
		return MOTTO;
	}
	public void setMOTTO(String mOTTO) {
		MOTTO = mOTTO;
	}
	public String getUSER_TYPE() {
		return USER_TYPE;
	}
	public void setUSER_TYPE(String uSER_TYPE) {
		USER_TYPE = uSER_TYPE;
	}
	public String getResultMessage() {
		return resultMessage;
	}
	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}
	public String getPROVINCE_NAME() {
		return PROVINCE_NAME;
	}
	public void setPROVINCE_NAME(String pROVINCE_NAME) {
		PROVINCE_NAME = pROVINCE_NAME;
	}
	public String getTELEPHONE() {
		return TELEPHONE;
	}
	public void setTELEPHONE(String tELEPHONE) {
		TELEPHONE = tELEPHONE;
	}
	public String getPROVINCE_ID() {
		return PROVINCE_ID;
	}
	public void setPROVINCE_ID(String pROVINCE_ID) {
		PROVINCE_ID = pROVINCE_ID;
	}
	public String getVERIFICATE_EMAIL() {
		return VERIFICATE_EMAIL;
	}
	public void setVERIFICATE_EMAIL(String vERIFICATE_EMAIL) {
		VERIFICATE_EMAIL = vERIFICATE_EMAIL;
	}
	public String getCITY_NAME() {
		return CITY_NAME;
	}
	public void setCITY_NAME(String cITY_NAME) {
		CITY_NAME = cITY_NAME;
	}
	public String getUSER_NAME() {
		return USER_NAME;
	}
	public void setUSER_NAME(String uSER_NAME) {
		USER_NAME = uSER_NAME;
	}
	public String getBIRTH_DATE() {
		return BIRTH_DATE;
	}
	public void setBIRTH_DATE(String bIRTH_DATE) {
		BIRTH_DATE = bIRTH_DATE;
	}
	/**
	 * The user's single CLASS_ID, CLASS_NAME, GRADE_ID and GRADE_NAME are stored apart from
	 * CLASS_ARRAY. No method here keeps them consistent with any entry in that list.
	 */
	public String getCLASS_ID() {
		return CLASS_ID;
	}
	public void setCLASS_ID(String cLASS_ID) {
		CLASS_ID = cLASS_ID;
	}
	
}
