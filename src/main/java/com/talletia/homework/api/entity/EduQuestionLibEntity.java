/*
 * Holds one question-bank entry as plain mutable state: the question text, answer and analysis,
 * knowledge tags, answer counters, audit fields, and a list of answer options held in the inner
 * ItemEntity type. Every accessor reads or writes its own field directly with no checks, so null
 * strings and zero ints pass through unchanged. ItemEntity is a non-static inner class, so each
 * option object is tied to an enclosing EduQuestionLibEntity instance.
 */
package com.talletia.homework.api.entity;

import java.util.List;

public class EduQuestionLibEntity {
	  private String createTime;//创建时间
	  /**
	   * minCount and maxCount are plain ints that start at 0, and nothing here keeps one at or
	   * below the other.
	   */
	  private int minCount;//最近作答次数
	  /**
	   * answer1 and answer2 are separate strings; neither is derived from the other or from
	   * itemList, so a caller that changes one must update the others itself.
	   */
	  private String answer1;//最近作答答案
	  private String answer2;//最近作答答案列表
	  private String knowledgeIds;//知识点
	  private String partId;
	  private String isCollect;//是否收藏
	  private String type;//题型
	  private int stageId;//学段
	  /**
	   * The accessors keep this field's underscore spelling (getKnowledge_full_name), so renaming
	   * the field without renaming them changes the property name that callers see.
	   */
	  private String knowledge_full_name;//知识点全称
	  private String deleteFlag;//删除标识
	  private int maxCount;//最高作答次数
	  private String updateTime;//更新时间
	  private String answerTime;//最近作答时间
	  /**
	   * questlidId is an int, so an entry whose id was never set reads as 0 rather than null.
	   */
	  private int questlidId;//题库id
	  private String detailAnalysis;//题目解析
	  private String content;//题目内容
	  private String comeFrom;//题目来源
	  /**
	   * isChoice and isCollect are Strings, not booleans, so any value is accepted and callers
	   * must compare text such as "0" or "1" themselves.
	   */
	  private String isChoice;//是否为重组拆分题，0：否，1：是
	  /**
	   * questionNum is kept as text, so code that needs the count as a number has to parse it and
	   * handle null.
	   */
	  private String questionNum;//题目个数
	  private String createUser;//创建人
	  /**
	   * setItemList stores the given list reference itself, so later changes to that list show
	   * through getItemList.
	   */
	  private List<ItemEntity> itemList;//选项列表
	  private int subjectId;//学科id
	  private String questlibAnswer;//题目答案
	  private int useTimes;//使用次数
	  private int difficuleLevel;//题目为难度
	  private String knowledgecode;//知识点编码
	  /**
	   * updateUser is an int while createUser is a String, so the two user fields are read and set
	   * with different types.
	   */
	  private int updateUser;//更新人


	  
	  
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public int getMinCount() {
		return minCount;
	}
	public void setMinCount(int minCount) {
		this.minCount = minCount;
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
	public String getIsCollect() {
		return isCollect;
	}
	public void setIsCollect(String isCollect) {
		this.isCollect = isCollect;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public int getStageId() {
		return stageId;
	}
	public void setStageId(int stageId) {
		this.stageId = stageId;
	}
	public String getKnowledge_full_name() {
		return knowledge_full_name;
	}
	public void setKnowledge_full_name(String knowledge_full_name) {
		this.knowledge_full_name = knowledge_full_name;
	}
	public String getDeleteFlag() {
		return deleteFlag;
	}
	public void setDeleteFlag(String deleteFlag) {
		this.deleteFlag = deleteFlag;
	}
	public int getMaxCount() {
		return maxCount;
	}
	public void setMaxCount(int maxCount) {
		this.maxCount = maxCount;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public String getAnswerTime() {
		return answerTime;
	}
	public void setAnswerTime(String answerTime) {
		this.answerTime = answerTime;
	}
	public int getQuestlidId() {
		return questlidId;
	}
	public void setQuestlidId(int questlidId) {
		this.questlidId = questlidId;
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
	public String getComeFrom() {
		return comeFrom;
	}
	public void setComeFrom(String comeFrom) {
		this.comeFrom = comeFrom;
	}
	public String getIsChoice() {
		return isChoice;
	}
	public void setIsChoice(String isChoice) {
		this.isChoice = isChoice;
	}
	public String getQuestionNum() {
		return questionNum;
	}
	public void setQuestionNum(String questionNum) {
		this.questionNum = questionNum;
	}
	public String getCreateUser() {
		return createUser;
	}
	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}
	/**
	 * Returns the stored list itself, or null if setItemList was never called.
	 */
	public List<ItemEntity> getItemList() {
		return itemList;
	}
	public void setItemList(List<ItemEntity> itemList) {
		this.itemList = itemList;
	}
	public int getSubjectId() {
		return subjectId;
	}
	public void setSubjectId(int subjectId) {
		this.subjectId = subjectId;
	}
	public String getQuestlibAnswer() {
		return questlibAnswer;
	}
	public void setQuestlibAnswer(String questlibAnswer) {
		this.questlibAnswer = questlibAnswer;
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
	public String getKnowledgecode() {
		return knowledgecode;
	}
	public void setKnowledgecode(String knowledgecode) {
		this.knowledgecode = knowledgecode;
	}
	public int getUpdateUser() {
		return updateUser;
	}
	public void setUpdateUser(int updateUser) {
		this.updateUser = updateUser;
	}
	/**
	 * Because ItemEntity is a non-static inner class, creating one needs an outer instance
	 * (outer.new ItemEntity()), and each option keeps a hidden reference to that
	 * EduQuestionLibEntity.
	 */
	public class ItemEntity{
		  /**
		   * An option whose index was never set reads as 0, which lies outside the 1-based range
		   * the field comment gives.
		   */
		  private int itemIndex;//选项下标，从1开始
		  private int questionitmeId;//选项id
		  private String answer;//答案内容
		public int getItemIndex() {
			return itemIndex;
		}
		public void setItemIndex(int itemIndex) {
			this.itemIndex = itemIndex;
		}
		public int getQuestionitmeId() {
			return questionitmeId;
		}
		public void setQuestionitmeId(int questionitmeId) {
			this.questionitmeId = questionitmeId;
		}
		public String getAnswer() {
			return answer;
		}
		public void setAnswer(String answer) {
			this.answer = answer;
		}
	  }
}
