/*
 * Carries one user's profile, school, region, grade, class and term identifiers as plain strings,
 * along with a list of class entries and three status strings. Each accessor reads or writes
 * exactly one field, with no checks, conversions or defaults, so the object holds whatever was
 * last set and any field never set stays null. The nested entries repeat class and grade
 * identifiers and names, so the object can hold several class and grade pairs besides the single
 * top-level CLASS_ID and CLASS_NAME. No method depends on another, so calls may come in any order.
 */
package com.talletia.iteacherwork.api.entity;

import java.util.List;

public class GetUserInfoEntity {

	/**
	 * Every field is a String, including dates, identifiers and flags such as SEX or VERIFY_AUTH,
	 * so callers must parse or compare text themselves; an unset field reads as null.
	 */
	private String USER_ID;
	private String USER_NAME;
	private String NICKNAME;
	private String SEX;
	private String TELEPHONE;
	private String PASSWORD;
	private String EMAIL;
	private String VERIFICATE_EMAIL;
	private String PHONE;
	private String USER_IMG_PATH;
	private String BIRTH_DATE;
	private String MOTTO;
	private String USER_TYPE;
	private String COURSE_ID;
	private String SCHOOL_ID;
	private String SCHOOL_NAME;
	private String LOGO;
	private String PROVINCE_ID;
	private String PROVINCE_NAME;
	private String CITY_ID;
	private String CITY_NAME;
	private String AREAL_ID;
	private String AREAL_NAME;
	private String PART_ID;
	private String GROUP_TYPE;
	private String GRADE_ID;
	private String GRADE_NAME;
	private String CLASS_ID;
	private String CLASS_NAME;
	private String TERM_ID;
	private String VERIFY_AUTH;
	/**
	 * The field and its element type share the name CLASS_ARRAY; Java keeps type names and
	 * variable names apart, so in a type position the bare name means the nested class and
	 * elsewhere it means this list.
	 */
	private List<CLASS_ARRAY> CLASS_ARRAY;

	/**
	 * Unlike the profile fields, the three result fields use camel case, so their accessors are
	 * getIsSuccess and similar rather than upper-case names; isSuccess is text, not a boolean, so
	 * test it by string comparison.
	 */
	private String isSuccess;
	private String resultMessage;
	private String resultMessageKey;

	/**
	 * Returns the stored list itself, not a copy, so adding or removing entries through the result
	 * changes this entity; it is null until set.
	 */
	public List<CLASS_ARRAY> getCLASS_ARRAY() {
		return CLASS_ARRAY;
	}

	/**
	 * Keeps the caller's list reference as given, so later changes the caller makes to that list
	 * show through getCLASS_ARRAY, and passing null clears it.
	 */
	public void setCLASS_ARRAY(List<CLASS_ARRAY> CLASS_ARRAY) {
		this.CLASS_ARRAY = CLASS_ARRAY;
	}

	public String getVERIFY_AUTH() {
		return VERIFY_AUTH;
	}

	public void setVERIFY_AUTH(String VERIFY_AUTH) {
		this.VERIFY_AUTH = VERIFY_AUTH;
	}

	public String getTERM_ID() {
		return TERM_ID;
	}

	public void setTERM_ID(String TERM_ID) {
		this.TERM_ID = TERM_ID;
	}

	public String getCITY_ID() {
		return CITY_ID;
	}

	public void setCITY_ID(String CITY_ID) {
		this.CITY_ID = CITY_ID;
	}

	public String getCLASS_NAME() {
		return CLASS_NAME;
	}

	public void setCLASS_NAME(String CLASS_NAME) {
		this.CLASS_NAME = CLASS_NAME;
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

	public void setAREAL_NAME(String AREAL_NAME) {
		this.AREAL_NAME = AREAL_NAME;
	}

	public String getGROUP_TYPE() {
		return GROUP_TYPE;
	}

	public void setGROUP_TYPE(String GROUP_TYPE) {
		this.GROUP_TYPE = GROUP_TYPE;
	}

	public String getNICKNAME() {
		return NICKNAME;
	}

	public void setNICKNAME(String NICKNAME) {
		this.NICKNAME = NICKNAME;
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

	public void setPHONE(String PHONE) {
		this.PHONE = PHONE;
	}

	public String getUSER_IMG_PATH() {
		return USER_IMG_PATH;
	}

	public void setUSER_IMG_PATH(String USER_IMG_PATH) {
		this.USER_IMG_PATH = USER_IMG_PATH;
	}

	public String getAREAL_ID() {
		return AREAL_ID;
	}

	public void setAREAL_ID(String AREAL_ID) {
		this.AREAL_ID = AREAL_ID;
	}

	public String getGRADE_NAME() {
		return GRADE_NAME;
	}

	public void setGRADE_NAME(String GRADE_NAME) {
		this.GRADE_NAME = GRADE_NAME;
	}

	public String getLOGO() {
		return LOGO;
	}

	public void setLOGO(String LOGO) {
		this.LOGO = LOGO;
	}

	public String getSCHOOL_NAME() {
		return SCHOOL_NAME;
	}

	public void setSCHOOL_NAME(String SCHOOL_NAME) {
		this.SCHOOL_NAME = SCHOOL_NAME;
	}

	public String getSEX() {
		return SEX;
	}

	public void setSEX(String SEX) {
		this.SEX = SEX;
	}

	public String getPART_ID() {
		return PART_ID;
	}

	public void setPART_ID(String PART_ID) {
		this.PART_ID = PART_ID;
	}

	public String getEMAIL() {
		return EMAIL;
	}

	public void setEMAIL(String EMAIL) {
		this.EMAIL = EMAIL;
	}

	public String getPASSWORD() {
		return PASSWORD;
	}

	public void setPASSWORD(String PASSWORD) {
		this.PASSWORD = PASSWORD;
	}

	public String getCOURSE_ID() {
		return COURSE_ID;
	}

	public void setCOURSE_ID(String COURSE_ID) {
		this.COURSE_ID = COURSE_ID;
	}

	public String getUSER_ID() {
		return USER_ID;
	}

	public void setUSER_ID(String USER_ID) {
		this.USER_ID = USER_ID;
	}

	public String getSCHOOL_ID() {
		return SCHOOL_ID;
	}

	public void setSCHOOL_ID(String SCHOOL_ID) {
		this.SCHOOL_ID = SCHOOL_ID;
	}

	public String getGRADE_ID() {
		return GRADE_ID;
	}

	public void setGRADE_ID(String GRADE_ID) {
		this.GRADE_ID = GRADE_ID;
	}

	public String getMOTTO() {
		return MOTTO;
	}

	public void setMOTTO(String MOTTO) {
		this.MOTTO = MOTTO;
	}

	public String getUSER_TYPE() {
		return USER_TYPE;
	}

	public void setUSER_TYPE(String USER_TYPE) {
		this.USER_TYPE = USER_TYPE;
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

	public void setPROVINCE_NAME(String PROVINCE_NAME) {
		this.PROVINCE_NAME = PROVINCE_NAME;
	}

	public String getTELEPHONE() {
		return TELEPHONE;
	}

	public void setTELEPHONE(String TELEPHONE) {
		this.TELEPHONE = TELEPHONE;
	}

	public String getPROVINCE_ID() {
		return PROVINCE_ID;
	}

	public void setPROVINCE_ID(String PROVINCE_ID) {
		this.PROVINCE_ID = PROVINCE_ID;
	}

	public String getVERIFICATE_EMAIL() {
		return VERIFICATE_EMAIL;
	}

	public void setVERIFICATE_EMAIL(String VERIFICATE_EMAIL) {
		this.VERIFICATE_EMAIL = VERIFICATE_EMAIL;
	}

	public String getCITY_NAME() {
		return CITY_NAME;
	}

	public void setCITY_NAME(String CITY_NAME) {
		this.CITY_NAME = CITY_NAME;
	}

	public String getUSER_NAME() {
		return USER_NAME;
	}

	public void setUSER_NAME(String USER_NAME) {
		this.USER_NAME = USER_NAME;
	}

	public String getBIRTH_DATE() {
		return BIRTH_DATE;
	}

	public void setBIRTH_DATE(String BIRTH_DATE) {
		this.BIRTH_DATE = BIRTH_DATE;
	}

	public String getCLASS_ID() {
		return CLASS_ID;
	}

	public void setCLASS_ID(String CLASS_ID) {
		this.CLASS_ID = CLASS_ID;
	}

	/**
	 * CLASS_ARRAY is an inner, non-static class, so each instance belongs to an enclosing
	 * GetUserInfoEntity and is created as outer.new CLASS_ARRAY(). Its four fields shadow the
	 * outer fields of the same names, so inside it CLASS_ID means the entry's own value.
	 */
	public class CLASS_ARRAY {

		private String CLASS_ID;
		private String CLASS_NAME;
		private String GRADE_ID;
		private String GRADE_NAME;

		public String getGRADE_NAME() {
			return GRADE_NAME;
		}

		public void setGRADE_NAME(String GRADE_NAME) {
			this.GRADE_NAME = GRADE_NAME;
		}

		public String getCLASS_NAME() {
			return CLASS_NAME;
		}

		public void setCLASS_NAME(String CLASS_NAME) {
			this.CLASS_NAME = CLASS_NAME;
		}

		public String getGRADE_ID() {
			return GRADE_ID;
		}

		public void setGRADE_ID(String GRADE_ID) {
			this.GRADE_ID = GRADE_ID;
		}

		public String getCLASS_ID() {
			return CLASS_ID;
		}

		public void setCLASS_ID(String CLASS_ID) {
			this.CLASS_ID = CLASS_ID;
		}
	}
}
