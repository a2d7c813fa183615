/*
 * Holds the status header of a reply: a status string plus a list of result entries, each with a
 * code, a message and a service code. The three convenience getters read only the first entry, so
 * any later entries are ignored.
 */
package com.taltetec.app.update.entity;

import java.io.Serializable;
import java.util.List;

public class HttpHeadEntity implements Serializable {

	private static final long serialVersionUID = 1L;
	
	public static final String RESULT_STATUS = "S";
	
	private String RET_STATUS;
	
	private List<HttpHead> RET = null;
	
	public String getRET_STATUS() {
		return RET_STATUS;
	}

	public void setRET_STATUS(String rET_STATUS) {
		RET_STATUS = rET_STATUS;
	}

	public List<HttpHead> getRET() {
		return RET;
	}

	public void setRET(List<HttpHead> rET) {
		RET = rET;
	}
	
	public String getRET_CODE(){
		// Returns the empty string when RET is null or empty; the two getters below use the same
		// guard.
		return RET != null && RET.size()>0 ? RET.get(0).RET_CODE : "";
	}
	
	public String getRET_MSG(){
		return RET != null && RET.size()>0 ? RET.get(0).RET_MSG : "";
	}
	
	public String getSERVICE_CODE(){
		return RET != null && RET.size()>0 ? RET.get(0).SERVICE_CODE : "";
	}

	/**
	 * The outer getters read its private fields directly, which Java allows for inner classes.
	 */
	class HttpHead {
		
		private String RET_CODE;
		
		private String RET_MSG;
		
		private String SERVICE_CODE;

		public String getRET_CODE() {
			return RET_CODE;
		}

		public void setRET_CODE(String rET_CODE) {
			RET_CODE = rET_CODE;
		}

		public String getRET_MSG() {
			return RET_MSG;
		}

		public void setRET_MSG(String rET_MSG) {
			RET_MSG = rET_MSG;
		}

		public String getSERVICE_CODE() {
			return SERVICE_CODE;
		}

		public void setSERVICE_CODE(String sERVICE_CODE) {
			SERVICE_CODE = sERVICE_CODE;
		}
		
		
	}
}
