/*
 * Carries one exercise question of a homework test between list and detail views: ids for the
 * test, the user's test, the part and the small and large question, the content and answer text,
 * the student's answer and score, teacher marks and images, option lists and an optional
 * QuestionStuff extension. Sub-questions nest as further ExerciseEntity objects in a list, so a
 * tree of any depth can be built. Some accessor pairs share one field, while other look-alike
 * fields are kept apart and never synced. Because the class is Serializable, writing an instance
 * out needs every object it references to be serializable as well.
 */
package com.talletia.homework.api.entity;

import java.io.Serializable;
import java.util.List;

public class ExerciseEntity implements Serializable {
	/**
	 * A fixed serialVersionUID of 1L; changing it makes instances serialized earlier fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String type;//题目类型
    /**
     * The long ids in this class start at 0 when unset, so an unset id cannot be told apart from
     * an id that really is 0.
     */
    private long testId;
    private long userTestId; // 作业id，在作业列表页面返回
    private String status; // 状态，在作业列表页面返回
    private int difficulty; // 难度，在作业列表页面返回
    /**
     * testOrder only stores the position; nothing in this class sorts exercises by it.
     */
    private int testOrder; // 题目排列顺序
    private long partId;
    private long testDetailId; // 小题id
    private long questlibId; // 大题id
    private String answer; // 答案
    private String content; // 题目内容
    private String contentFiles; // 图片题
    private long updateUser; // 更新用户
    private String updateTime; // 更新时间
    private long createUser; // 创建用户
    private String createTime; // 创建时间
    private String deleteFlag; // 删除标识
    private String knowledge; // 知识点
    private String knowledgeIds; 
    /**
     * questionlibAnswer and questlibAnswer further down are two distinct fields with their own
     * accessors, so setting one leaves the other unchanged.
     */
    private String questionlibAnswer;
    private String showRightAnswer;//展示正确答案
    private String showStudentAnswer;//展示用户答案
    private String studentAnswer;//学生答案
    /**
     * items and itemList are separate lists of the same type; filling one does not fill the other.
     */
    private List<QuestionOptionEntity> items;//选项列表
    private List<QuestionOptionEntity> itemList;//选项列表
    /**
     * extendMap is exposed under two accessor pairs, getExtendMap/setExtendMap and
     * getQuestionStuff/setQuestionStuff, which read and write this one field.
     */
    private QuestionStuff extendMap;
    private String questlibAnswer;
    private String detailAnalysis;//解析
    /**
     * Both testScore and studentScore are Strings, so any sum or comparison of scores must parse
     * them first and handle null.
     */
    private String testScore;//题目分值
    private long userId;
    private String praiseLevel;
    private String studentScore;
    private String stuAccuracy;
    private String postil;
    private String studentAnswerImgs;
    private String teacherCheckImgs;
    /**
     * A list of ExerciseEntity objects of this same class, which is what lets a question hold
     * nested sub-questions.
     */
    private List<ExerciseEntity> subEduTestDetails;//子题


	/**
	 * The accessors are named getSubExerciseList/setSubExerciseList, so a property name taken from
	 * the accessors is subExerciseList, while one taken from the field is subEduTestDetails.
	 */
	public List<ExerciseEntity> getSubExerciseList() {
		return subEduTestDetails;
	}

	/**
	 * Stores the list reference given, without copying it.
	 */
	public void setSubExerciseList(List<ExerciseEntity> subEduTestDetails) {
		this.subEduTestDetails = subEduTestDetails;
	}

	public String getQuestlibAnswer() {
		return questlibAnswer;
	}

	public void setQuestlibAnswer(String questlibAnswer) {
		this.questlibAnswer = questlibAnswer;
	}

	public String getTestScore() {
		return testScore;
	}

	public void setTestScore(String testScore) {
		this.testScore = testScore;
	}

	/**
	 * Returns the same object as getQuestionStuff, since both read extendMap.
	 */
	public QuestionStuff getExtendMap() {
		return extendMap;
	}

	public void setExtendMap(QuestionStuff extendMap) {
		this.extendMap = extendMap;
	}

	

	/**
	 * @return the praiseLevel
	 */
	public String getPraiseLevel() {
		return praiseLevel;
	}

	/**
	 * @param praiseLevel the praiseLevel to set
	 */
	public void setPraiseLevel(String praiseLevel) {
		this.praiseLevel = praiseLevel;
	}

	/**
	 * @return the studentScore
	 */
	public String getStudentScore() {
		return studentScore;
	}

	/**
	 * @param studentScore the studentScore to set
	 */
	public void setStudentScore(String studentScore) {
		this.studentScore = studentScore;
	}

	/**
	 * @return the stuAccuracy
	 */
	public String getStuAccuracy() {
		return stuAccuracy;
	}

	/**
	 * @param stuAccuracy the stuAccuracy to set
	 */
	public void setStuAccuracy(String stuAccuracy) {
		this.stuAccuracy = stuAccuracy;
	}

	/**
	 * @return the postil
	 */
	public String getPostil() {
		return postil;
	}

	/**
	 * @param postil the postil to set
	 */
	public void setPostil(String postil) {
		this.postil = postil;
	}

	/**
	 * @return the studentAnswerImgs
	 */
	public String getStudentAnswerImgs() {
		return studentAnswerImgs;
	}

	/**
	 * @param studentAnswerImgs the studentAnswerImgs to set
	 */
	public void setStudentAnswerImgs(String studentAnswerImgs) {
		this.studentAnswerImgs = studentAnswerImgs;
	}

	/**
	 * @return the teacherCheckImgs
	 */
	public String getTeacherCheckImgs() {
		return teacherCheckImgs;
	}

	/**
	 * @param teacherCheckImgs the teacherCheckImgs to set
	 */
	public void setTeacherCheckImgs(String teacherCheckImgs) {
		this.teacherCheckImgs = teacherCheckImgs;
	}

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

	/**
	 * Reads questionlibAnswer only; a value stored through setQuestlibAnswer is not returned here.
	 */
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

	public String getContentFiles() {
		return contentFiles;
	}

	public void setContentFiles(String contentFiles) {
		this.contentFiles = contentFiles;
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
	 * Returns items, not itemList; the two getters can return different lists.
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
	 * A second name for the extendMap accessors: a value set here is returned by getExtendMap and
	 * the other way round.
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
