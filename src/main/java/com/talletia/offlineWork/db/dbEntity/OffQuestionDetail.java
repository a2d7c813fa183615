/*
 * Holds one question as a flat record of string-valued fields plus a Long id, together with an
 * optional list of its OffQuestionItem options. The class does no validation or conversion: every
 * getter returns the stored value and every setter replaces it, so nulls pass through unchanged.
 * The option list is kept apart from the scalar fields and is filled only through setItemList,
 * never by a constructor. Values that look numeric or boolean, such as rates, totals, order and
 * the show flags, are plain text, and reading them that way is left to the callers.
 */
package com.talletia.offlineWork.db.dbEntity;

import java.util.List;

public class OffQuestionDetail {

	/**
	 * The only non-String field; it stays null when the no-argument constructor is used, so
	 * callers that need a key must set it.
	 */
	private Long id;

	/** 题库id */
	private String questlibId;

	/** 文章id */
	private String textId;

	/** 目录id */
	private String catalogId;

	/** 题目创建时间 */
	private String createTime;

	/** 是否显示正确答案 */
	private String showRightAnswer;

	/** 知识点 */
	private String knowledge;

	/** 难度 */
	private String difficulty;

	/** 知识点id */
	private String knowledgeIds;

	/** 习题筛选 */
	private String partId;

	/** 题型 */
	private String type;

	/** 是否显示学生答案 */
	private String showStudentAnswer;

	/** 用户id */
	private String userId;

	/** 学生答案 */
	private String studentAnswer;

	/** 删除标示 */
	private String deleteFlag;

	/** 习题顺序 */
	private String testOrder;

	/** 测试卷id */
	private String testId;

	/** 状态 */
	private String status;

	/** 更新时间 */
	private String updateTime;

	/** 学生测试卷id */
	private String userTestId;

	/** 题库答案 */
	private String answer;

	/** 题库答案1 */
	private String answer1;

	/** 题库答案2 */
	private String answer2;

	/** 习题解析 */
	private String detailAnalysis;

	/** 习题答案id */
	private String testDetailId;

	/** 题干 */
	private String content;

	/** 创建者id */
	private String createUser;

	/** 更新者id */
	private String updateUser;

	/** 题库中标准答案 */
	private String questlibAnswer;

	/** 正确率 */
	private String rightRate;

	/** 答题总数 */
	private String answerTotal;

	/** 选项 */
	private String choice;

	/** 使用状态 */
	private String use_status;

	/**
	 * Not part of the full constructor, so a record built by any constructor has a null list until
	 * setItemList is called.
	 */
	private List<OffQuestionItem> itemList;

	/**
	 * Returns the stored list itself, so changes a caller makes to it are seen by this record too;
	 * it may be null.
	 */
	public List<OffQuestionItem> getItemList() {
		return itemList;
	}

	/**
	 * Stores the given reference without copying, and accepts null.
	 */
	public void setItemList(List<OffQuestionItem> itemList) {
		this.itemList = itemList;
	}

	/**
	 * Leaves every field, including id and the item list, null.
	 */
	public OffQuestionDetail() {
	}

	/**
	 * Sets only the key; every other field, including the item list, stays null.
	 */
	public OffQuestionDetail(Long id) {
		this.id = id;
	}

	/**
	 * Takes the 33 scalar fields in the same order they are declared, but not the item list. Since
	 * every argument after id is a String, swapping two of them still compiles and silently stores
	 * values in the wrong fields, so call sites must follow this order exactly.
	 */
	public OffQuestionDetail(Long id, String questlibId, String textId,
			String catalogId, String createTime, String showRightAnswer,
			String knowledge, String difficulty, String knowledgeIds,
			String partId, String type, String showStudentAnswer,
			String userId, String studentAnswer, String deleteFlag,
			String testOrder, String testId, String status, String updateTime,
			String userTestId, String answer, String answer1, String answer2,
			String detailAnalysis, String testDetailId, String content,
			String createUser, String updateUser, String questlibAnswer,
			String rightRate, String answerTotal, String choice,
			String use_status) {
		this.id = id;
		this.questlibId = questlibId;
		this.textId = textId;
		this.catalogId = catalogId;
		this.createTime = createTime;
		this.showRightAnswer = showRightAnswer;
		this.knowledge = knowledge;
		this.difficulty = difficulty;
		this.knowledgeIds = knowledgeIds;
		this.partId = partId;
		this.type = type;
		this.showStudentAnswer = showStudentAnswer;
		this.userId = userId;
		this.studentAnswer = studentAnswer;
		this.deleteFlag = deleteFlag;
		this.testOrder = testOrder;
		this.testId = testId;
		this.status = status;
		this.updateTime = updateTime;
		this.userTestId = userTestId;
		this.answer = answer;
		this.answer1 = answer1;
		this.answer2 = answer2;
		this.detailAnalysis = detailAnalysis;
		this.testDetailId = testDetailId;
		this.content = content;
		this.createUser = createUser;
		this.updateUser = updateUser;
		this.questlibAnswer = questlibAnswer;
		this.rightRate = rightRate;
		this.answerTotal = answerTotal;
		this.choice = choice;
		this.use_status = use_status;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getQuestlibId() {
		return questlibId;
	}

	public void setQuestlibId(String questlibId) {
		this.questlibId = questlibId;
	}

	public String getTextId() {
		return textId;
	}

	public void setTextId(String textId) {
		this.textId = textId;
	}

	public String getCatalogId() {
		return catalogId;
	}

	public void setCatalogId(String catalogId) {
		this.catalogId = catalogId;
	}

	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * Returned as text; which values mean show or hide is settled by the code that writes and
	 * reads this field, not here.
	 */
	public String getShowRightAnswer() {
		return showRightAnswer;
	}

	public void setShowRightAnswer(String showRightAnswer) {
		this.showRightAnswer = showRightAnswer;
	}

	public String getKnowledge() {
		return knowledge;
	}

	public void setKnowledge(String knowledge) {
		this.knowledge = knowledge;
	}

	public String getDifficulty() {
		return difficulty;
	}

	public void setDifficulty(String difficulty) {
		this.difficulty = difficulty;
	}

	public String getKnowledgeIds() {
		return knowledgeIds;
	}

	public void setKnowledgeIds(String knowledgeIds) {
		this.knowledgeIds = knowledgeIds;
	}

	public String getPartId() {
		return partId;
	}

	public void setPartId(String partId) {
		this.partId = partId;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getShowStudentAnswer() {
		return showStudentAnswer;
	}

	public void setShowStudentAnswer(String showStudentAnswer) {
		this.showStudentAnswer = showStudentAnswer;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getStudentAnswer() {
		return studentAnswer;
	}

	public void setStudentAnswer(String studentAnswer) {
		this.studentAnswer = studentAnswer;
	}

	/**
	 * Stored as text like the other flags, so deleted and live records are told apart only by
	 * callers comparing this string.
	 */
	public String getDeleteFlag() {
		return deleteFlag;
	}

	public void setDeleteFlag(String deleteFlag) {
		this.deleteFlag = deleteFlag;
	}

	/**
	 * The order is a String, so callers that sort by it must parse it first: compared as text,
	 * "10" comes before "9".
	 */
	public String getTestOrder() {
		return testOrder;
	}

	public void setTestOrder(String testOrder) {
		this.testOrder = testOrder;
	}

	public String getTestId() {
		return testId;
	}

	public void setTestId(String testId) {
		this.testId = testId;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public String getUserTestId() {
		return userTestId;
	}

	public void setUserTestId(String userTestId) {
		this.userTestId = userTestId;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getAnswer1() {
		return answer1;
	}

	public void setAnswer1(String answer1) {
		this.answer1 = answer1;
	}

	public String getAnswer2() {
		return answer2;
	}

	public void setAnswer2(String answer2) {
		this.answer2 = answer2;
	}

	public String getDetailAnalysis() {
		return detailAnalysis;
	}

	public void setDetailAnalysis(String detailAnalysis) {
		this.detailAnalysis = detailAnalysis;
	}

	public String getTestDetailId() {
		return testDetailId;
	}

	public void setTestDetailId(String testDetailId) {
		this.testDetailId = testDetailId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public String getUpdateUser() {
		return updateUser;
	}

	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}

	public String getQuestlibAnswer() {
		return questlibAnswer;
	}

	public void setQuestlibAnswer(String questlibAnswer) {
		this.questlibAnswer = questlibAnswer;
	}

	/**
	 * Returned as text with no parsing; a caller doing arithmetic with it or with the answer total
	 * must convert it and handle null or non-numeric values itself.
	 */
	public String getRightRate() {
		return rightRate;
	}

	public void setRightRate(String rightRate) {
		this.rightRate = rightRate;
	}

	public String getAnswerTotal() {
		return answerTotal;
	}

	public void setAnswerTotal(String answerTotal) {
		this.answerTotal = answerTotal;
	}

	public String getChoice() {
		return choice;
	}

	public void setChoice(String choice) {
		this.choice = choice;
	}

	/**
	 * Named with the underscore kept from the field, unlike the camel-case accessors above, so
	 * code that looks up accessors by name must use this exact spelling.
	 */
	public String getUse_status() {
		return use_status;
	}

	public void setUse_status(String use_status) {
		this.use_status = use_status;
	}
}
