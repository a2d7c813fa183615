/*
 * Models a knowledge-point listing result: status text, a status code and a list of entries, each
 * describing one knowledge point by numeric identifiers, level, leaf marker and names. Every
 * accessor stores or returns one field unchanged, so the object only carries data and computes
 * nothing.
 */
package com.talletia.iteacherwork.api.entity;

import java.util.List;

public class KnowledgeListEntity {

	private String resultMessageKey;
	private String isSuccess;
	private String resultMessage;
	/**
	 * getData returns and setData keeps this exact list, not a copy, so edits made to it on either
	 * side reach the entity; it is null until set.
	 */
	private List<DataBean> data;
	private String statusCode;

	public String getStatusCode() {
		return statusCode;
	}

	public void setStatusCode(String statusCode) {
		this.statusCode = statusCode;
	}

	public String getResultMessageKey() {
		return resultMessageKey;
	}

	public void setResultMessageKey(String resultMessageKey) {
		this.resultMessageKey = resultMessageKey;
	}

	public String getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	/**
	 * DataBean is static, so entries can be created as new KnowledgeListEntity.DataBean() without
	 * an enclosing result object. Its int fields read 0 when never set, so a zero parentId, level
	 * or isLeaf cannot be told apart from a missing value.
	 */
	public static class DataBean {

		private ExtendMapBean extendMap;
		private int level;
		private int parentId;
		private int stageId;
		private String publishState;
		private String knowledgeCode;
		/**
		 * isLeaf is an int rather than a boolean, so callers compare it against numbers
		 * themselves.
		 */
		private int isLeaf;
		private int subjectId;
		private String knowledgeFullName;
		private String knowledgeName;
		private int knowledgeId;
		private String deleteFlag;

		public int getStageId() {
			return stageId;
		}

		public void setStageId(int stageId) {
			this.stageId = stageId;
		}

		public int getParentId() {
			return parentId;
		}

		public void setParentId(int parentId) {
			this.parentId = parentId;
		}

		public ExtendMapBean getExtendMap() {
			return extendMap;
		}

		public void setExtendMap(ExtendMapBean extendMap) {
			this.extendMap = extendMap;
		}

		public int getLevel() {
			return level;
		}

		public void setLevel(int level) {
			this.level = level;
		}

		public String getPublishState() {
			return publishState;
		}

		public void setPublishState(String publishState) {
			this.publishState = publishState;
		}

		public String getKnowledgeCode() {
			return knowledgeCode;
		}

		public void setKnowledgeCode(String knowledgeCode) {
			this.knowledgeCode = knowledgeCode;
		}

		public int getIsLeaf() {
			return isLeaf;
		}

		public void setIsLeaf(int isLeaf) {
			this.isLeaf = isLeaf;
		}

		public int getSubjectId() {
			return subjectId;
		}

		public void setSubjectId(int subjectId) {
			this.subjectId = subjectId;
		}

		public String getKnowledgeFullName() {
			return knowledgeFullName;
		}

		public void setKnowledgeFullName(String knowledgeFullName) {
			this.knowledgeFullName = knowledgeFullName;
		}

		public String getKnowledgeName() {
			return knowledgeName;
		}

		public void setKnowledgeName(String knowledgeName) {
			this.knowledgeName = knowledgeName;
		}

		public int getKnowledgeId() {
			return knowledgeId;
		}

		public void setKnowledgeId(int knowledgeId) {
			this.knowledgeId = knowledgeId;
		}

		public String getDeleteFlag() {
			return deleteFlag;
		}

		public void setDeleteFlag(String deleteFlag) {
			this.deleteFlag = deleteFlag;
		}

		/**
		 * ExtendMapBean declares no fields or methods, so an instance carries no data and
		 * extendMap can only tell whether such an object was set.
		 */
		public static class ExtendMapBean {
		}
	}
}
