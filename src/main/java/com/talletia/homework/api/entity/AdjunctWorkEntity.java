/*
 * Holds one piece of work's header data (names, start and end times, status and test id, all as
 * strings) together with its list of questions, each of which carries its own answer text, item
 * list and attached file records. The class only stores and returns values and checks nothing, so
 * every String or List field stays null, and the int field stays 0, until a setter assigns it.
 */
package com.talletia.homework.api.entity;

import java.util.List;

public class AdjunctWorkEntity {

	private String startTime;
	private String createUserName;
	private String subjectName;
	private String testId;
	private String status;
	private String homeworkName;
	private String endTime;

	/**
	 * The getter returns this same list reference, not a copy, so a caller that adds or removes
	 * questions through it changes this entity.
	 */
	private List<QuestionListsEntity> questionLists;

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public void setCreateUserName(String createUserName) {
		this.createUserName = createUserName;
	}

	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}

	public void setTestId(String testId) {
		this.testId = testId;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setHomeworkName(String homeworkName) {
		this.homeworkName = homeworkName;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public void setQuestionLists(List<QuestionListsEntity> questionLists) {
		this.questionLists = questionLists;
	}

	public String getStartTime() {
		return startTime;
	}

	public String getCreateUserName() {
		return createUserName;
	}

	public String getSubjectName() {
		return subjectName;
	}

	public String getTestId() {
		return testId;
	}

	public String getStatus() {
		return status;
	}

	public String getHomeworkName() {
		return homeworkName;
	}

	public String getEndTime() {
		return endTime;
	}

	public List<QuestionListsEntity> getQuestionLists() {
		return questionLists;
	}

	/**
	 * Static nested, so instances can be created without an AdjunctWorkEntity, unlike the
	 * non-static inner classes in AllSubject and ClassListEntity.
	 */
	public static class QuestionListsEntity {
		private String content;
		private String type;
		private String questlibId;
		/**
		 * Wildcard element type: readers get elements only as Object, and nothing but null can be
		 * added through this reference.
		 */
		private List<?> itemList;

		private String stuAnswer;
		
		/**
		 * Primitive int, so an absent value reads as 0 and cannot be told apart from a real 0.
		 */
		private int userTestId;
		
		private List<AttachmentFileEntity> fileRels;
		
		
		
		public int getUserTestId() {
			return userTestId;
		}

		public void setUserTestId(int userTestId) {
			this.userTestId = userTestId;
		}

		public String getStuAnswer() {
			return stuAnswer;
		}

		public void setStuAnswer(String stuAnswer) {
			this.stuAnswer = stuAnswer;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setQuestlibId(String questlibId) {
			this.questlibId = questlibId;
		}

		public void setItemList(List<?> itemList) {
			this.itemList = itemList;
		}

		public String getContent() {
			return content;
		}

		public String getType() {
			return type;
		}

		public String getQuestlibId() {
			return questlibId;
		}

		public List<?> getItemList() {
			return itemList;
		}

		public List<AttachmentFileEntity> getFileRels() {
			return fileRels;
		}

		public void setFileRels(List<AttachmentFileEntity> fileRels) {
			this.fileRels = fileRels;
		}

		

	}
}
