/*
 * Describes one question to be saved, holding its text, analysis, ids, scores, counts and
 * difficulty, plus an ExtendMapBean slot. Every field has a getter and setter that store or return
 * it unchanged, with no checks across fields. Int fields read 0 and String and object fields read
 * null until set.
 */
package com.talletia.homework.api.entity;

/**
 * 自由出卷题目的封装类 --- 保存题目
 */
public class EduQuestionLibConserveBean {

    private int indexNo;
    private String categoryId;
    private String subjectId;
    private String knowledgecode;
    /**
     * defaultScore is an int, so fractional scores cannot be stored here.
     */
    private int	defaultScore;
    /**
     * minCount and maxCount are set separately and never compared, so nothing keeps minCount at or
     * below maxCount; a caller wanting that order must check it.
     */
    private int minCount;
    private int type;
    private String detailAnalysis;
    private String content;
    private String stageId;
    private String comeFrom;
    /**
     * Holds an ExtendMapBean reference; since that class declares no fields, an instance carries
     * no values, and the field stays null unless setExtendMap is called.
     */
    private ExtendMapBean extendMap;
    private String ifUsedByTeacher;
    private int questionStatus;
    private int useTimes;
    private int difficuleLevel;
    private int maxCount;
    private int tempQuestlibId;


	public int getIndexNo() {
		return indexNo;
	}

	/**
	 * Stores any int, including negative or repeated index values; nothing here keeps indexNo
	 * unique across a list.
	 */
	public void setIndexNo(int indexNo) {
		this.indexNo = indexNo;
	}

	public String getCategoryId() {
		return categoryId;
	}

	public void setCategoryId(String categoryId) {
		this.categoryId = categoryId;
	}

	public String getSubjectId() {
		return subjectId;
	}

	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}

	public String getKnowledgecode() {
		return knowledgecode;
	}

	public void setKnowledgecode(String knowledgecode) {
		this.knowledgecode = knowledgecode;
	}

	public int getDefaultScore() {
		return defaultScore;
	}

	public void setDefaultScore(int defaultScore) {
		this.defaultScore = defaultScore;
	}

	public int getMinCount() {
		return minCount;
	}

	public void setMinCount(int minCount) {
		this.minCount = minCount;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getDetailAnalysis() {
		return detailAnalysis;
	}

	public void setDetailAnalysis(String detailAnalysis) {
		this.detailAnalysis = detailAnalysis;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getStageId() {
		return stageId;
	}

	public void setStageId(String stageId) {
		this.stageId = stageId;
	}

	public String getComeFrom() {
		return comeFrom;
	}

	public void setComeFrom(String comeFrom) {
		this.comeFrom = comeFrom;
	}

	public ExtendMapBean getExtendMap() {
		return extendMap;
	}

	public void setExtendMap(ExtendMapBean extendMap) {
		this.extendMap = extendMap;
	}

	public String getIfUsedByTeacher() {
		return ifUsedByTeacher;
	}

	public void setIfUsedByTeacher(String ifUsedByTeacher) {
		this.ifUsedByTeacher = ifUsedByTeacher;
	}

	public int getQuestionStatus() {
		return questionStatus;
	}

	public void setQuestionStatus(int questionStatus) {
		this.questionStatus = questionStatus;
	}

	public int getUseTimes() {
		return useTimes;
	}

	public void setUseTimes(int useTimes) {
		this.useTimes = useTimes;
	}

	public int getDifficuleLevel() {
		return difficuleLevel;
	}

	public void setDifficuleLevel(int difficuleLevel) {
		this.difficuleLevel = difficuleLevel;
	}

	public int getMaxCount() {
		return maxCount;
	}

	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}

	public int getTempQuestlibId() {
		return tempQuestlibId;
	}

	public void setTempQuestlibId(int tempQuestlibId) {
		this.tempQuestlibId = tempQuestlibId;
	}

	/**
	 * Static nested and empty, so new EduQuestionLibConserveBean.ExtendMapBean() works without an
	 * outer instance and yields an object with no state.
	 */
	public static class ExtendMapBean {
    }
}
