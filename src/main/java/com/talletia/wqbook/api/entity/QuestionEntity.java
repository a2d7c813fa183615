/*
 * Holds one question-bank item as a serializable bean: ids, content and answers, audit fields,
 * usage counts, per-user flags for collected and chosen, the student's answer, and its option
 * list. Every member is a private field with a plain getter and setter, so nothing is validated,
 * converted or derived, and fields can be filled and read in any order. A field that is never set
 * keeps its Java default: 0 for numbers, false for flags, and null for strings and the option
 * list.
 */
package com.talletia.wqbook.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 题库
 *
 */
public class QuestionEntity implements Serializable {

	/**
	 * Keeping this constant lets serialized copies stay readable after compatible changes such as
	 * adding a field, but changing a field's type can still make older streams fail to
	 * deserialize.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * 题库
	 */
	private long questlibId;
	/**
	 * 题目类型id
	 */
	private int partId;
	/**
	 * 分数
	 */
	private String defaultScore;
	/**
	 * 选择题的提问样式
	 */
	private String type;
	/**
	 * 题目来源
	 */
	private String comeFrom;
	/**
	 * 题目序号
	 */
	private String questionNum;
	/**
	 * 题目内容
	 */
	private String content;
	/**
	 * 题库答案
	 */
	private String questlibAnswer;
	/**
	 * 答案1
	 */
	private String answer1;
	/**
	 * 答案2
	 */
	private String answer2;
	/**
	 * 试题详细解析
	 */
	private String detailAnalysis;
	/**
	 * 试题的难易程度
	 */
	private int difficuleLevel;
	/**
	 * Stored as given through getKnowledgecode and setKnowledgecode; nothing here relates it to
	 * knowledgeIds or knowledge_full_name.
	 */
	private String knowledgecode;
	/**
	 * 创建用户
	 */
	private long createUser;
	/**
	 * 创建时间
	 */
	private String createTime;
	/**
	 * 更新用户
	 */
	private long updateUser;
	/**
	 * 更新时间
	 */
	private String updateTime;
	/**
	 * 删除标识位
	 */
	private String deleteFlag;
	/**
	 * 题库状态
	 */
	private int questionStatus;
	/**
	 * 答案的选项个数 最小为
	 */
	private int minCount;
	/**
	 * 答案的选项个数 最大为
	 */
	private int maxCount;
	/**
	 * 是否收藏
	 */
	private boolean isCollect;
	/**
	 * 试题的引用次数
	 */
	private int useTimes;
	/**
	 * 试题最后一次的使用时间
	 */
	private String quCurrent;
	/**
	 * 用户的选择，判断question对象是否被用户选中，true选中，false未选中
	 */
	private boolean isChoice;
	/**
	 * 学生的答案
	 */
	private String stuAnswer;
	/**
	 * 题目关联的知识点id
	 */
	private String knowledgeIds;
	/**
	 * 学科
	 */
	private int subjectId;
	/**
	 * 学段
	 */
	private int stageId;

	/** 知识点全名 */
	private String knowledge_full_name;

	/**
	 * 题目选择对象列表
	 */
	private List<QuestionOptionEntity> itemList;

	/**
	 * answer1 and answer2 are two independent text slots; no method here compares them with
	 * questlibAnswer or stuAnswer.
	 */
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

	/**
	 * Times are plain strings, so their format is whatever the setter received; nothing parses or
	 * orders them here, and the same holds for updateTime and quCurrent.
	 */
	public String getCreateTime() {
		return createTime;
	}

	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * minCount and maxCount are set independently, and no check keeps minCount at or below
	 * maxCount, so anyone relying on that range must enforce it.
	 */
	public int getMinCount() {
		return minCount;
	}

	public void setMinCount(int minCount) {
		this.minCount = minCount;
	}

	public String getKnowledgeIds() {
		return knowledgeIds;
	}

	public void setKnowledgeIds(String knowledgeIds) {
		this.knowledgeIds = knowledgeIds;
	}

	/**
	 * 所属题型的id
	 *
	 * @return
	 */
	public int getPartId() {
		return partId;
	}

	public void setPartId(int partId) {
		this.partId = partId;
	}

	/**
	 * @return isCollect
	 * @see QuestionEntity#isCollect
	 */
	public boolean isCollect() {
		// With the is/set naming pair, JavaBeans tools expose this boolean as the property collect
		// rather than isCollect.
		return isCollect;
	}

	/**
	 * @param isCollect
	 * @see QuestionEntity#isCollect
	 */
	public void setCollect(boolean isCollect) {
		this.isCollect = isCollect;
	}

	/**
	 * @return type
	 * @see QuestionEntity#type
	 */
	public String getType() {
		return type;
	}

	/**
	 * @param type
	 * @see QuestionEntity#type
	 */
	public void setType(String type) {
		this.type = type;
	}

	public int getStageId() {
		return stageId;
	}

	public void setStageId(int stageId) {
		this.stageId = stageId;
	}

	/**
	 * @return knowledge_full_name
	 * @see QuestionEntity#knowledge_full_name
	 */
	public String getKnowledge_full_name() {
		// The getter keeps the underscore, so bean tools expose the property as
		// knowledge_full_name, matching the field name rather than a camel-case form.
		return knowledge_full_name;
	}

	/**
	 * @param knowledge_full_name 要设置的 knowledge_full_name
	 * @see QuestionEntity#knowledge_full_name
	 */
	public void setKnowledge_full_name(String knowledge_full_name) {
		this.knowledge_full_name = knowledge_full_name;
	}

	/**
	 * 删除标志位
	 */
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

	public String getQuCurrent() {
		return quCurrent;
	}

	public void setQuCurrent(String quCurrent) {
		this.quCurrent = quCurrent;
	}

	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * 默认分数
	 *
	 * @return
	 */
	public String getDefaultScore() {
		// The score is kept as a String, so it must be parsed before any arithmetic; a null or
		// non-numeric value passes through unchanged.
		return defaultScore;
	}

	public void setDefaultScore(String defaultScore) {
		this.defaultScore = defaultScore;
	}

	public long getQuestlibId() {
		return questlibId;
	}

	public void setQuestlibId(long questlibId) {
		this.questlibId = questlibId;
	}

	/**
	 * 题目解析
	 *
	 * @return
	 */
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

	/**
	 * 答题 过中，是否选中当前题目
	 *
	 * @return
	 */
	public boolean isChoice() {
		// Exposed to bean tools as the property choice; like isCollect, it stays false until a
		// setter changes it.
		return isChoice;
	}

	public void setChoice(boolean isChoice) {
		this.isChoice = isChoice;
	}

	public String getQuestionNum() {
		return questionNum;
	}

	public void setQuestionNum(String questionNum) {
		this.questionNum = questionNum;
	}

	public long getCreateUser() {
		return createUser;
	}

	public void setCreateUser(long createUser) {
		this.createUser = createUser;
	}

	/**
	 * subjectId, stageId and partId are plain ints that default to 0, so this class cannot tell an
	 * unset id apart from an id of 0.
	 */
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

	/**
	 * The counter is only stored; nothing here increments it, so each new use takes a call to
	 * setUseTimes with the new total.
	 */
	public int getUseTimes() {
		return useTimes;
	}

	public void setUseTimes(int useTimes) {
		this.useTimes = useTimes;
	}

	/**
	 * 题库状态
	 *
	 * @return
	 */
	public int getQuestionStatus() {
		return questionStatus;
	}

	public void setQuestionStatus(int questionStatus) {
		this.questionStatus = questionStatus;
	}

	public int getDifficuleLevel() {
		return difficuleLevel;
	}

	public void setDifficuleLevel(int difficuleLevel) {
		this.difficuleLevel = difficuleLevel;
	}

	public long getUpdateUser() {
		return updateUser;
	}

	public void setUpdateUser(long updateUser) {
		this.updateUser = updateUser;
	}

	public String getKnowledgecode() {
		return knowledgecode;
	}

	public void setKnowledgecode(String knowledgecode) {
		this.knowledgecode = knowledgecode;
	}

	public List<QuestionOptionEntity> getItemList() {
		// Returns the stored list itself, not a copy, so changes made through it are seen by every
		// holder of this object; it is null until setItemList is called.
		return itemList;
	}

	public void setItemList(List<QuestionOptionEntity> itemList) {
		// Keeps the caller's list reference, so later changes the caller makes to that list also
		// show up here.
		this.itemList = itemList;
	}

	/**
	 * 学生答案
	 *
	 * @return
	 */
	public String getStuAnswer() {
		return stuAnswer;
	}

	public void setStuAnswer(String stuAnswer) {
		this.stuAnswer = stuAnswer;
	}

}
