/*
 * Holds a result status and a list of per-question records, with getters and setters and no logic
 * of its own. The outer object carries the message key, the message and the success flag beside
 * the list, and each DataEntity carries one question's text fields plus two int fields. Values are
 * stored exactly as passed in, with no checks, so a null list or null strings come back as null
 * from the getters.
 */
package com.talletia.homework.api.entity;

import java.util.List;

public class HomeWorkListToMarkEntity {

	private String resultMessageKey;
	/**
	 * Read through isSuccess() and written through setSuccess(), so under JavaBeans naming the
	 * property is "success", not "isSuccess"; it reads false until set.
	 */
	private boolean isSuccess;
	private String resultMessage;

	private List<DataEntity> data;

	public void setResultMessageKey(String resultMessageKey) {
		this.resultMessageKey = resultMessageKey;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	/**
	 * The list is kept by reference, not copied, so later edits by the caller show through
	 * getData.
	 */
	public void setData(List<DataEntity> data) {
		this.data = data;
	}

	public String getResultMessageKey() {
		return resultMessageKey;
	}

	public boolean isSuccess() {
		return isSuccess;
	}

	public void setSuccess(boolean success) {
		isSuccess = success;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public List<DataEntity> getData() {
		return data;
	}

	/**
	 * Static, so instances are created without an outer object.
	 */
	public static class DataEntity {
		private String content;
		private String knowledge;
		private String questionId;
		private String status;
		private int difficule;
		private String type;
		private String accuracy;
		/**
		 * The explicit 0 matches the int default; difficule likewise reads 0 until set.
		 */
		private int is_select=0;

		public int getIs_select() {
			return is_select;
		}

		public void setIs_select(int is_select) {
			this.is_select = is_select;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setKnowledge(String knowledge) {
			this.knowledge = knowledge;
		}

		public void setQuestionId(String questionId) {
			this.questionId = questionId;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public void setDifficule(int difficule) {
			this.difficule = difficule;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setAccuracy(String accuracy) {
			this.accuracy = accuracy;
		}

		public String getContent() {
			return content;
		}

		public String getKnowledge() {
			return knowledge;
		}

		public String getQuestionId() {
			return questionId;
		}

		public String getStatus() {
			return status;
		}

		public int getDifficule() {
			return difficule;
		}

		public String getType() {
			return type;
		}

		public String getAccuracy() {
			return accuracy;
		}
	}
}
