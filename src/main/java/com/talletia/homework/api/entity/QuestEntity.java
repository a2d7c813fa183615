/*
 * Carries a question entry as a plain mutable bean of three int ids and six Strings, each with a
 * getter and setter; it has no logic or validation and does not implement Serializable.
 */
package com.talletia.homework.api.entity;

public class QuestEntity {
	private int paperId;
	private int paperQuId;
	private String content;
	private String isChoice;
	/**
	 * minCount and maxCount are Strings here, unlike the int fields of the same names in
	 * QuLibListEntity and QuestionContentEntity, so moving values between them needs parsing;
	 * Integer.parseInt throws NumberFormatException on null or non-numeric text.
	 */
	private String minCount;
	private String type;
	private String isCollect;
	private int questlibId;
	private String maxCount;

	public void setPaperId(int paperId) {
		this.paperId = paperId;
	}

	public void setPaperQuId(int paperQuId) {
		this.paperQuId = paperQuId;
	}

	public int getPaperId() {
		return paperId;
	}

	public int getPaperQuId() {
		return paperQuId;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getIsChoice() {
		return isChoice;
	}

	public void setIsChoice(String isChoice) {
		this.isChoice = isChoice;
	}

	public String getMinCount() {
		return minCount;
	}

	public void setMinCount(String minCount) {
		this.minCount = minCount;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getIsCollect() {
		return isCollect;
	}

	public void setIsCollect(String isCollect) {
		this.isCollect = isCollect;
	}

	public int getQuestlibId() {
		return questlibId;
	}

	public void setQuestlibId(int questlibId) {
		this.questlibId = questlibId;
	}

	public String getMaxCount() {
		return maxCount;
	}

	public void setMaxCount(String maxCount) {
		this.maxCount = maxCount;
	}
}
