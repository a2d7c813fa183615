/*
 * Models an update-check reply as a SYS_HEAD header plus a BODY of version details, the same two
 * top-level keys used by the fallback replies in HttpUtils. The file, edition and content getters
 * on the outer class read straight from BODY.
 */
package com.taltetec.app.update.entity;

/**
 * 应用版本信息实体，用于解析更新信息
 */
public class AppVersionEntity {

	private HttpHeadEntity SYS_HEAD;
	
	private AppInfo BODY;

	public HttpHeadEntity getSYS_HEAD() {
		return SYS_HEAD;
	}

	public void setSYS_HEAD(HttpHeadEntity sYS_HEAD) {
		SYS_HEAD = sYS_HEAD;
	}

	public AppInfo getBODY() {
		return BODY;
	}

	public void setBODY(AppInfo bODY) {
		BODY = bODY;
	}
	
	/**
	 * BODY must be set first; if BODY is null, these delegating getters throw
	 * NullPointerException.
	 */
	public String getFILE_ID(){
		return BODY.getFILE_ID();
	}
	
	public String getEDITION_ID(){
		return BODY.getEDITION_ID();
	}
	
	public String getEDITION_CONTENT(){
		return BODY.getEDITION_CONTENT();
	}

	
	/**
	 * This is a non-static inner class, so each instance needs an enclosing AppVersionEntity.
	 */
	public class AppInfo {
		
		private String FILE_ID;
		
		private String EDITION_ID;
		
		private String EDITION_CONTENT;
		
		/**
		 * 是否强制更新
		 */
		private int IS_FORCE;
		
		/**
		 * 版本名称
		 */
		private String VERSION_NAME;

		public String getFILE_ID() {
			return FILE_ID;
		}

		public void setFILE_ID(String fILE_ID) {
			FILE_ID = fILE_ID;
		}

		public String getEDITION_ID() {
			return EDITION_ID;
		}

		public void setEDITION_ID(String eDITION_ID) {
			EDITION_ID = eDITION_ID;
		}

		public String getEDITION_CONTENT() {
			return EDITION_CONTENT;
		}

		public void setEDITION_CONTENT(String eDITION_CONTENT) {
			EDITION_CONTENT = eDITION_CONTENT;
		}

		public int getIS_FORCE() {
			return IS_FORCE;
		}

		public void setIS_FORCE(int iS_FORCE) {
			IS_FORCE = iS_FORCE;
		}

		public String getVERSION_NAME() {
			return VERSION_NAME;
		}

		public void setVERSION_NAME(String vERSION_NAME) {
			VERSION_NAME = vERSION_NAME;
		}
		
		
	}
	
}
