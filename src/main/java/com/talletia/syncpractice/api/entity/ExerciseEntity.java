/*
 * Holds one exercise question as used in a test. It carries the content and options, the library
 * answer, the student's answer in raw and display forms, the analysis and order, and the ids of
 * the test, part and users. Each field is reached only through a plain getter and setter that
 * store or return the value as is, with no checks or copying. Unset long and int fields read as 0,
 * and unset references read as null.
 */
package com.talletia.syncpractice.api.entity;

import java.io.Serializable;
import java.util.List;

public class ExerciseEntity implements Serializable {

	/**
	 * A fixed serialVersionUID stops Java serialization from deriving one from the class shape, so
	 * adding or removing fields alone does not make earlier serialized copies unreadable.
	 */
	private static final long serialVersionUID = 1L;

	/*
 * 题目id
 */
	private long questlibId;
	/**
	 * The text in knowledge is separate from knowledgeIds, and setting one leaves the other
	 * unchanged.
	 */
	private String knowledge;
	private long userId;
	/*
	 * 难度
	 */
	private int difficulty;

	/*
	 * 课测id
	 */
	private long partId;
	/*
	 * 测试状态
	 */
	private String status;
	/*
	 * 题型(单选..)
	 */
	private String type;
	/*
	 * 题库答案
	 */
	private String questionlibAnswer;
	/*
	 * 学生答案
	 */
	private String studentAnswer;
	/*
	 * 创建时间
	 */
	private String createTime;

	/**
	 * Held as one String despite the plural name, and the class never splits or parses it.
	 */
	private String knowledgeIds;
	/*
	 * 用于显示的学生答案
	 */
	private String showStudentAnswer;
	/*
	 * 题目具体内容
	 */
	private String content;
	/*
	 * 试卷详情id
	 */
	private long testDetailId;

	/**
	 * Kept as a String rather than a boolean, so it is read by comparing text.
	 */
	private String deleteFlag;

	/*
	 * 试题顺序
	 */
	private int testOrder;
	/*
	 * 更新人id
	 */
	private long updateUser;
	/*
 * 可选择的选项,例如对的错的,A,B,C,D选项内容
 */
	private List<QuestionOptionEntity> items;

	/**
	 * A second option list of the same element type as items. The two are stored and set
	 * separately, and nothing here keeps them in step.
	 */
	private List<QuestionOptionEntity> itemList;
	/*
 * 试卷id
 */
	private long testId;
	/*
	 * 题目答案
	 */
	private String answer;
	/*
	 * 更新时间
	 */
	private String updateTime;

	/**
	 * Stored as long, while ExerciseService.submitExerciseAnswer takes userTestId and partId as
	 * Strings.
	 */
	private long userTestId;

	/**
	 * Kept apart from answer and questionlibAnswer, and no method here derives any of these three
	 * from another.
	 */
	private String showRightAnswer;

	private String detailAnalysis;
	/*
		 * 创建人id
		 */
	private long createUser;
	/*
	 * 题目扩展信息
	 */
	private QuestionStuff extendMap;
	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	public String getShowRightAnswer() {
		return showRightAnswer;
	}

	public void setShowRightAnswer(String showRightAnswer) {
		this.showRightAnswer = showRightAnswer;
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
	 * Returns the stored list itself, not a copy, so changes made through it show up in this
	 * entity. It is null until set.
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
	/**
	 * The accessors use the name QuestionStuff while the field is extendMap, so tools that bind by
	 * field name see extendMap and tools that bind by bean property see questionStuff.
	 */
	public QuestionStuff getQuestionStuff() {
		return extendMap;
	}

	public void setQuestionStuff(QuestionStuff extendMap) {
		this.extendMap = extendMap;
	}
	public String getKnowledgeIds() {
		return knowledgeIds;
	}

	public void setKnowledgeIds(String knowledgeIds) {
		this.knowledgeIds = knowledgeIds;
	}
}
