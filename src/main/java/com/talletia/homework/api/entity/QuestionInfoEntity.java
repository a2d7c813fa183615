/*
 * Holds one question record as plain mutable fields with a getter and setter for each, and no
 * logic of its own. A new object has numeric fields at 0 and every String and the list at null,
 * and each stays that way until its setter runs. Only the implicit no-argument constructor exists,
 * so a caller or a reflective mapper builds an empty object and fills it field by field. Flag-like
 * values such as isCollect, isChoice and deleteFlag are kept as Strings and are never checked or
 * converted here, so their meaning is fixed by whoever reads them.
 */
package com.talletia.homework.api.entity;

import java.util.List;

public class QuestionInfoEntity {

	/**
	 * Timestamps are kept as raw Strings. No format is parsed or checked, so createTime and
	 * updateTime compare only as text.
	 */
	private String createTime;
	/**
	 * minCount and maxCount are independent ints. Nothing here keeps minCount at or below
	 * maxCount, and both read 0 when never set.
	 */
	private int minCount;
	private String knowledgeIds;
	private int partId;
	private String isCollect;
	private String type;
	private int stageId;
	private String deleteFlag;
	private int maxCount;
	private String quCurrent;
	private String updateTime;
	private String answer;
	private String defaultScore;
	/**
	 * questlibId is an int here, while QuestionOptionEntity keeps the same name as a long. Copying
	 * an option's value into this record therefore needs a narrowing cast, and a value such as
	 * 2147483648L would become -2147483648.
	 */
	private int questlibId;
	private String content;
	private String isChoice;
	private String comeFrom;
	private String questionNum;
	private int createUser;
	private int subjectId;
	private String questlibAnswer;
	private int questionStatus;
	private int useTimes;
	private int difficuleLevel;
	private int updateUser;
	private String knowledgecode;
	/**
	 * The wildcard type leaves the element type open. Through this field, callers can read items
	 * only as Object and cannot add anything but null without a cast.
	 */
	private List<?> itemList;

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public void setMinCount(int minCount) {
		this.minCount = minCount;
	}

	public void setKnowledgeIds(String knowledgeIds) {
		this.knowledgeIds = knowledgeIds;
	}

	public void setPartId(int partId) {
		this.partId = partId;
	}

	public void setIsCollect(String isCollect) {
		this.isCollect = isCollect;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setStageId(int stageId) {
		this.stageId = stageId;
	}

	public void setDeleteFlag(String deleteFlag) {
		this.deleteFlag = deleteFlag;
	}

	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	public void setQuCurrent(String quCurrent) {
		this.quCurrent = quCurrent;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setDefaultScore(String defaultScore) {
		this.defaultScore = defaultScore;
	}

	public void setQuestlibId(int questlibId) {
		this.questlibId = questlibId;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setIsChoice(String isChoice) {
		this.isChoice = isChoice;
	}

	public void setComeFrom(String comeFrom) {
		this.comeFrom = comeFrom;
	}

	public void setQuestionNum(String questionNum) {
		this.questionNum = questionNum;
	}

	public void setCreateUser(int createUser) {
		this.createUser = createUser;
	}

	public void setSubjectId(int subjectId) {
		this.subjectId = subjectId;
	}

	public void setQuestlibAnswer(String questlibAnswer) {
		this.questlibAnswer = questlibAnswer;
	}

	public void setQuestionStatus(int questionStatus) {
		this.questionStatus = questionStatus;
	}

	public void setUseTimes(int useTimes) {
		this.useTimes = useTimes;
	}

	public void setDifficuleLevel(int difficuleLevel) {
		this.difficuleLevel = difficuleLevel;
	}

	public void setUpdateUser(int updateUser) {
		this.updateUser = updateUser;
	}

	public void setKnowledgecode(String knowledgecode) {
		this.knowledgecode = knowledgecode;
	}

	/**
	 * Stores the given list reference itself, not a copy, so later changes to that list show
	 * through getItemList; null is accepted.
	 */
	public void setItemList(List<?> itemList) {
		this.itemList = itemList;
	}

	public String getCreateTime() {
		return createTime;
	}

	public int getMinCount() {
		return minCount;
	}

	public String getKnowledgeIds() {
		return knowledgeIds;
	}

	public int getPartId() {
		return partId;
	}

	public String getIsCollect() {
		return isCollect;
	}

	public String getType() {
		return type;
	}

	public int getStageId() {
		return stageId;
	}

	public String getDeleteFlag() {
		return deleteFlag;
	}

	public int getMaxCount() {
		return maxCount;
	}

	public String getQuCurrent() {
		return quCurrent;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public String getAnswer() {
		return answer;
	}

	public String getDefaultScore() {
		return defaultScore;
	}

	public int getQuestlibId() {
		return questlibId;
	}

	public String getContent() {
		return content;
	}

	public String getIsChoice() {
		return isChoice;
	}

	public String getComeFrom() {
		return comeFrom;
	}

	public String getQuestionNum() {
		return questionNum;
	}

	public int getCreateUser() {
		return createUser;
	}

	public int getSubjectId() {
		return subjectId;
	}

	public String getQuestlibAnswer() {
		return questlibAnswer;
	}

	public int getQuestionStatus() {
		return questionStatus;
	}

	public int getUseTimes() {
		return useTimes;
	}

	public int getDifficuleLevel() {
		return difficuleLevel;
	}

	public int getUpdateUser() {
		return updateUser;
	}

	public String getKnowledgecode() {
		return knowledgecode;
	}

	public List<?> getItemList() {
		return itemList;
	}

}
