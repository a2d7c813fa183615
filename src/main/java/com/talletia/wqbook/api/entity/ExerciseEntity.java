/*
 * Holds one exercise record: the question content, the stored answer, the student's answer and
 * their display forms, plus option lists and extra material. Every accessor reads or writes its
 * field directly, with no checks or conversion. Values arrive only through the setters or through
 * reflection-based binding. The class implements Serializable, so an instance can be passed around
 * whole.
 */
package com.talletia.wqbook.api.entity;

import java.io.Serializable;
import java.util.List;

public class ExerciseEntity implements Serializable {
	/**
	 * Fixed at 1, so Java serialization accepts streams written before fields were added or
	 * removed; those fields take their default values instead of failing.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * The ids are primitive longs, so an id that was never set reads as 0 rather than null.
	 */
	private long userTestId;  //答题ID
	private long userId;
	private long testId;
	private long partId;  //习题分Id
	private String status;
	private String content; //习题内容
	private String answer; //服务器上存储的习题答案
	private String knowledge; 
	private String type;	//习题种类
	private String updateTime;	//习题做的时间
	private String studentAnswer; //客户端所填答案
	/**
	 * Difficulty and testOrder are ints, so an unset value reads 0 and cannot be told apart from a
	 * real 0.
	 */
	private int difficulty;  //习题难度
	private int testOrder;  //习题顺序
	private String detailAnalysis;  //服务器取到的解析
	private String deleteFlag; //习题是否删除
	private long createUser;
	private long updateUser;

	
	private long testDetailId;
	private String createTime;
	private long questlibId;
	private String questlibAnswer;
	/**
	 * questlibAnswer and questionlibAnswer are separate fields with their own accessors; writing
	 * one leaves the other unchanged.
	 */
	private String questionlibAnswer;
	private String showRightAnswer;
	private String showStudentAnswer;
	/**
	 * Java serialization of this entity also writes items, itemList and extendMap, so it succeeds
	 * only if their runtime objects are serializable.
	 */
	private List<QuestionOptionEntity> items;
	/**
	 * items and itemList hold the same element type but are independent; the one the source did
	 * not fill stays null.
	 */
	private List<QuestionOptionEntity> itemList;

    /**
     * The accessors for this field are getQuestionStuff and setQuestionStuff. Reflection-based
     * binding such as Gson's default uses the field name extendMap, so renaming the field changes
     * which key fills it.
     */
    private QuestionStuff extendMap;

	private String knowledgeIds;
	
	
	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public int getTestOrder() {
		return testOrder;
	}
	public void setTestOrder(int testOrder) {
		this.testOrder = testOrder;
	}

	public String getKnowledge() {
		return knowledge;
	}
	public void setKnowledge(String knowledge) {
		this.knowledge = knowledge;
	}
	public long getTestId() {
		return testId;
	}
	public void setTestId(long testId) {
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
	public long getUserTestId() {
		return userTestId;
	}
	public void setUserTestId(long userTestId) {
		this.userTestId = userTestId;
	}
	public String getAnswer() {
		return answer;
	}
	public void setAnswer(String answer) {
		this.answer = answer;
	}
	public int getDifficulty() {
		return difficulty;
	}
	public void setDifficulty(int difficulty) {
		this.difficulty = difficulty;
	}
	public long getPartId() {
		return partId;
	}
	public void setPartId(long partId) {
		this.partId = partId;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public long getQuestlibId() {
		return questlibId;
	}
	public void setQuestlibId(long questlibId) {
		this.questlibId = questlibId;
	}
	public String getQuestionlibAnswer() {
		return questionlibAnswer;
	}
	public void setQuestionlibAnswer(String questionlibAnswer) {
		this.questionlibAnswer = questionlibAnswer;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public long getTestDetailId() {
		return testDetailId;
	}
	public void setTestDetailId(long testDetailId) {
		this.testDetailId = testDetailId;
	}
	public long getCreateUser() {
		return createUser;
	}
	public void setCreateUser(long createUser) {
		this.createUser = createUser;
	}
	public String getShowRightAnswer() {
		return showRightAnswer;
	}
	public void setShowRightAnswer(String showRightAnswer) {
		this.showRightAnswer = showRightAnswer;
	}
	public String getShowStudentAnswer() {
		return showStudentAnswer;
	}
	public void setShowStudentAnswer(String showStudentAnswer) {
		this.showStudentAnswer = showStudentAnswer;
	}
	public long getUserId() {
		return userId;
	}
	public void setUserId(long userId) {
		this.userId = userId;
	}
	public String getStudentAnswer() {
		return studentAnswer;
	}
	public void setStudentAnswer(String studentAnswer) {
		this.studentAnswer = studentAnswer;
	}
	public String getDeleteFlag() {
		return deleteFlag;
	}
	public void setDeleteFlag(String deleteFlag) {
		this.deleteFlag = deleteFlag;
	}
	public long getUpdateUser() {
		return updateUser;
	}
	public void setUpdateUser(long updateUser) {
		this.updateUser = updateUser;
	}
	/**
	 * Returns the stored list itself, so any change a caller makes to it is seen by this entity.
	 */
	public List<QuestionOptionEntity> getItems() {
		return items;
	}
	public void setItems(List<QuestionOptionEntity> items) {
		this.items = items;
	}
	public List<QuestionOptionEntity> getItemList() {
		return itemList;
	}
	public void setItemList(List<QuestionOptionEntity> itemList) {
		this.itemList = itemList;
	}
	public String getDetailAnalysis() {
		return detailAnalysis;
	}
	public void setDetailAnalysis(String detailAnalysis) {
		this.detailAnalysis = detailAnalysis;
	}
	public QuestionStuff getQuestionStuff() {
		return extendMap;
	}
	public void setQuestionStuff(QuestionStuff extendMap) {
		this.extendMap = extendMap;
	}

	/**
	 * knowledgeIds is a single String kept apart from knowledge; no splitting or parsing of it
	 * happens here.
	 */
	public String getKnowledgeIds() {
		return knowledgeIds;
	}

	public void setKnowledgeIds(String knowledgeIds) {
		this.knowledgeIds = knowledgeIds;
	}

	public String getQuestlibAnswer() {
		return questlibAnswer;
	}

	public void setQuestlibAnswer(String questlibAnswer) {
		this.questlibAnswer = questlibAnswer;
	}
}
