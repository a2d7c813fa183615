/*
 * Holds a user's profile as one flat record of String fields: user, school, class, grade, term,
 * course, area, province and city ids and names, contact details and result status, plus a list of
 * CLASS_ARRAY entries. Every outer field is private and reached only through its own getter and
 * setter. The nested CLASS_ARRAY type repeats the grade and class id and name fields and adds
 * CLASS_NUMBER.
 */
package com.talletia.iwork.api.entity;

import java.util.List;

/**
 * If this class is filled by Gson with default naming, a JSON key binds only to a field with
 * exactly the same spelling and case, so renaming a field such as USER_ID leaves it null without
 * any error.
 */
public class GetUserInfoEntity {
	private String CITY_ID;
	private String VERIFY_AUTH;
	private String CLASS_NAME;
	/**
	 * isSuccess is a String here, not a boolean, so callers compare its text; it stays null when
	 * never set.
	 */
	private String isSuccess;
	private String AREAL_NAME;
	private String GROUP_TYPE;
	private String NICKNAME;
	/**
	 * The field and its element type share the name CLASS_ARRAY; Java keeps field and type names
	 * apart, so List<CLASS_ARRAY> still resolves to the nested class. The list is null until set.
	 */
	private List<CLASS_ARRAY> CLASS_ARRAY;
	private String resultMessageKey;
	private String USER_IMG_PATH;
	private String PHONE;
	private String TERM_ID;

	private String AREAL_ID;

	private String GRADE_NAME;

	private String LOGO;

	private String SCHOOL_NAME;

	private String SEX;

	private String PART_ID;

	private String EMAIL;

	private String PASSWORD;

	private String COURSE_ID;

	private String USER_ID;

	private String SCHOOL_ID;

	private String GRADE_ID;

	private String MOTTO;

	private String USER_TYPE;
	private String CLASS_ID;
	private String resultMessage;

	private String PROVINCE_NAME;

	private String TELEPHONE;
	private String PROVINCE_ID;
	private String VERIFICATE_EMAIL;
	private String CITY_NAME;

	private String USER_NAME;

	private String BIRTH_DATE;

	/**
	 * Returns the stored list itself, not a copy, so changes made through it show in this object.
	 */
	public List<CLASS_ARRAY> getCLASS_ARRAY() {
		return CLASS_ARRAY;
	}

	/**
	 * The parameter cLASS_ARRAY differs from the field only in the case of its first letter; Java
	 * names are case-sensitive, so the bare assignment writes the field without needing this.
	 */
	public void setCLASS_ARRAY(List<CLASS_ARRAY> cLASS_ARRAY) {
		CLASS_ARRAY = cLASS_ARRAY;
	}

	public String getVERIFY_AUTH() {
		return VERIFY_AUTH;
	}

	public void setVERIFY_AUTH(String vERIFY_AUTH) {
		VERIFY_AUTH = vERIFY_AUTH;
	}

	public String getTERM_ID() {
		return TERM_ID;
	}

	public void setTERM_ID(String tERM_ID) {
		// The explicit this here does the same as the bare assignment in setCLASS_ARRAY, since the
		// names already differ in case.
		this.TERM_ID = tERM_ID;
	}

	public String getCITY_ID() {
		return CITY_ID;
	}

	public void setCITY_ID(String cITY_ID) {
		this.CITY_ID = cITY_ID;
	}

	public String getCLASS_NAME() {
		return CLASS_NAME;
	}

	public void setCLASS_NAME(String cLASS_NAME) {
		this.CLASS_NAME = cLASS_NAME;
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
		this.AREAL_NAME = aREAL_NAME;
	}

	public String getGROUP_TYPE() {
		return GROUP_TYPE;
	}

	public void setGROUP_TYPE(String gROUP_TYPE) {
		this.GROUP_TYPE = gROUP_TYPE;
	}

	public String getNICKNAME() {
		return NICKNAME;
	}

	public void setNICKNAME(String nICKNAME) {
		this.NICKNAME = nICKNAME;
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
		this.PHONE = pHONE;
	}

	public String getUSER_IMG_PATH() {
		return USER_IMG_PATH;
	}

	public void setUSER_IMG_PATH(String uSER_IMG_PATH) {
		this.USER_IMG_PATH = uSER_IMG_PATH;
	}

	public String getAREAL_ID() {
		return AREAL_ID;
	}

	public void setAREAL_ID(String aREAL_ID) {
		this.AREAL_ID = aREAL_ID;
	}

	public String getGRADE_NAME() {
		return GRADE_NAME;
	}

	public void setGRADE_NAME(String gRADE_NAME) {
		this.GRADE_NAME = gRADE_NAME;
	}

	public String getLOGO() {
		return LOGO;
	}

	public void setLOGO(String lOGO) {
		this.LOGO = lOGO;
	}

	public String getSCHOOL_NAME() {
		return SCHOOL_NAME;
	}

	public void setSCHOOL_NAME(String sCHOOL_NAME) {
		this.SCHOOL_NAME = sCHOOL_NAME;
	}

	public String getSEX() {
		return SEX;
	}

	public void setSEX(String sEX) {
		this.SEX = sEX;
	}

	public String getPART_ID() {
		return PART_ID;
	}

	public void setPART_ID(String pART_ID) {
		this.PART_ID = pART_ID;
	}

	public String getEMAIL() {
		return EMAIL;
	}

	public void setEMAIL(String eMAIL) {
		this.EMAIL = eMAIL;
	}

	public String getPASSWORD() {
		return PASSWORD;
	}

	public void setPASSWORD(String pASSWORD) {
		this.PASSWORD = pASSWORD;
	}

	public String getCOURSE_ID() {
		return COURSE_ID;
	}

	public void setCOURSE_ID(String cOURSE_ID) {
		this.COURSE_ID = cOURSE_ID;
	}

	public String getUSER_ID() {
		return USER_ID;
	}

	public void setUSER_ID(String uSER_ID) {
		this.USER_ID = uSER_ID;
	}

	public String getSCHOOL_ID() {
		return SCHOOL_ID;
	}

	public void setSCHOOL_ID(String sCHOOL_ID) {
		this.SCHOOL_ID = sCHOOL_ID;
	}

	public String getGRADE_ID() {
		return GRADE_ID;
	}

	public void setGRADE_ID(String gRADE_ID) {
		this.GRADE_ID = gRADE_ID;
	}

	public String getMOTTO() {
		return MOTTO;
	}

	public void setMOTTO(String mOTTO) {
		this.MOTTO = mOTTO;
	}

	public String getUSER_TYPE() {
		return USER_TYPE;
	}

	public void setUSER_TYPE(String uSER_TYPE) {
		this.USER_TYPE = uSER_TYPE;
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
		this.PROVINCE_NAME = pROVINCE_NAME;
	}

	public String getTELEPHONE() {
		return TELEPHONE;
	}

	public void setTELEPHONE(String tELEPHONE) {
		this.TELEPHONE = tELEPHONE;
	}

	public String getPROVINCE_ID() {
		return PROVINCE_ID;
	}

	public void setPROVINCE_ID(String pROVINCE_ID) {
		this.PROVINCE_ID = pROVINCE_ID;
	}

	public String getVERIFICATE_EMAIL() {
		return VERIFICATE_EMAIL;
	}

	public void setVERIFICATE_EMAIL(String vERIFICATE_EMAIL) {
		this.VERIFICATE_EMAIL = vERIFICATE_EMAIL;
	}

	public String getCITY_NAME() {
		return CITY_NAME;
	}

	public void setCITY_NAME(String cITY_NAME) {
		this.CITY_NAME = cITY_NAME;
	}

	public String getUSER_NAME() {
		return USER_NAME;
	}

	public void setUSER_NAME(String uSER_NAME) {
		this.USER_NAME = uSER_NAME;
	}

	public String getBIRTH_DATE() {
		return BIRTH_DATE;
	}

	public void setBIRTH_DATE(String bIRTH_DATE) {
		this.BIRTH_DATE = bIRTH_DATE;
	}

	/**
	 * This outer CLASS_ID is a separate value from the CLASS_ID inside each CLASS_ARRAY entry;
	 * nothing in this class keeps them in step.
	 */
	public String getCLASS_ID() {
		return CLASS_ID;
	}

	public void setCLASS_ID(String cLASS_ID) {
		this.CLASS_ID = cLASS_ID;
	}

	/**
	 * A non-static inner class: creating one with new needs an enclosing GetUserInfoEntity, as in
	 * entity.new CLASS_ARRAY(), and each instance holds a hidden reference to that outer object.
	 */
	public class CLASS_ARRAY {
		private String GRADE_NAME;

		private String CLASS_NAME;

		private String GRADE_ID;

		private String CLASS_ID;

		/**
		 * CLASS_NUMBER is the one field with no counterpart in the outer class.
		 */
		private String CLASS_NUMBER;

		public String getGRADE_NAME() {
			return GRADE_NAME;
		}

		public void setGRADE_NAME(String gRADE_NAME) {
			this.GRADE_NAME = gRADE_NAME;
		}

		public String getCLASS_NAME() {
			return CLASS_NAME;
		}

		public void setCLASS_NAME(String cLASS_NAME) {
			this.CLASS_NAME = cLASS_NAME;
		}

		public String getGRADE_ID() {
			return GRADE_ID;
		}

		public void setGRADE_ID(String gRADE_ID) {
			this.GRADE_ID = gRADE_ID;
		}

		public String getCLASS_ID() {
			return CLASS_ID;
		}

		public void setCLASS_ID(String cLASS_ID) {
			this.CLASS_ID = cLASS_ID;
		}

		public String getCLASS_NUMBER() {
			return CLASS_NUMBER;
		}

		/**
		 * Unlike the other setters, this parameter has exactly the field's name and shadows it, so
		 * this is required; without it the parameter would be assigned to itself and the field
		 * left unchanged.
		 */
		public void setCLASS_NUMBER(String CLASS_NUMBER) {
			this.CLASS_NUMBER = CLASS_NUMBER;
		}

	}

}
