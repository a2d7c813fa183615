/*
 * Serializable record of one question, used as the question-info part of a QuestionDetailEntity:
 * text, type, stage, subject, knowledge-point data, scoring and status fields, and its
 * QuestionOptionEntity options. It also carries answer1, answer2 and stuAnswer for recording
 * answers. It holds the same question fields as QuestionContentEntity and adds accessors for those
 * three answer strings. Every method reads or writes a single field with no validation or
 * conversion, so unset fields keep Java's defaults.
 */
package com.talletia.syncpractice.api.entity;

import java.io.Serializable;
import java.util.List;

public class QuestionEntity implements Serializable{
    
    /**
     * Serialization version. Keep it unchanged unless older serialized instances should be
     * rejected on reading, since a mismatch throws InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /** 创建时间*/
    private String createTime;
	/**  最少选项*/
	private int minCount;
	
	/**  所属知识点*/
	private String knowledgeIds;
	/**  部分标识*/
	private int partId;
	
	/**
	 * Bean tooling sees this property as collect, because the accessors are
	 * isCollect()/setCollect().
	 */
	private boolean isCollect;
	
	/** 题型*/
	private String type;
	/** 学段*/
	private int stageId;
	/** 试题来源*/
	private String comeFrom;
	
	/** 知识点名称*/
	private String knowledge_full_name;
	
	/** 删除标志*/
	private String deleteFlag;
	/**  最多最为可选*/
	private int maxCount;

	/** 题目的优先级*/
	private String quCurrent;
	/** 更新时间*/
	private String updateTime;
	/** 默认分数*/
	private String defaultScore;
	/** 文题ID*/
	private long questlibId;
	/** 用户更新ID*/
	private long updateUser;
	/** 科目ID*/
	private int subjectId;
	/**  题目状态*/
	private int questionStatus;
	/**  难度级别*/
	private int difficuleLevel;
	/**  知识点代码*/
	private String knowledgecode;
	
	/**  选项列表*/
	private List<QuestionOptionEntity> itemList;
	/**  题目内容*/
	private String content;
	
    /**
     * @return the createTime
     */
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String value) {
        createTime = value;
    }

	/**
	 * @return the minCount
	 */
	public int getMinCount() {
		return minCount;
	}

	/**
	 * Stored as given; no check relates minCount to maxCount or rejects negative values.
	 */
	public void setMinCount(int value) {
		minCount = value;
	}

	/**
	 * @return the knowledgeIds
	 */
	public String getKnowledgeIds() {
		return knowledgeIds;
	}

	public void setKnowledgeIds(String value) {
		knowledgeIds = value;
	}

	/**
	 * @return the partId
	 */
	public int getPartId() {
		return partId;
	}

	public void setPartId(int value) {
		partId = value;
	}

	/**
	 * @return the isCollect
	 */
	public boolean isCollect() {
		return isCollect;
	}

	public void setCollect(boolean value) {
		isCollect = value;
	}

	/**
	 * @return the type
	 */
	public String getType() {
		return type;
	}

	public void setType(String value) {
		type = value;
	}

	/**
	 * @return the stageId
	 */
	public int getStageId() {
		return stageId;
	}

	/**
	 * stageId is an int, while the stage list reply carries stage ids as String, so converting
	 * between them is up to the caller.
	 */
	public void setStageId(int value) {
		stageId = value;
	}

	/**
	 * @return the knowledge_full_name
	 */
	public String getKnowledge_full_name() {
		return knowledge_full_name;
	}

	public void setKnowledge_full_name(String value) {
		knowledge_full_name = value;
	}

	/**
	 * @return the deleteFlag
	 */
	public String getDeleteFlag() {
		return deleteFlag;
	}

	public void setDeleteFlag(String value) {
		deleteFlag = value;
	}

	/**
	 * @return the maxCount
	 */
	public int getMaxCount() {
		return maxCount;
	}

	public void setMaxCount(int value) {
		maxCount = value;
	}

	/**
	 * @return the quCurrent
	 */
	public String getQuCurrent() {
		return quCurrent;
	}

	public void setQuCurrent(String value) {
		quCurrent = value;
	}

	/**
	 * @return the updateTime
	 */
	public String getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(String value) {
		updateTime = value;
	}

	/**
	 * @return the defaultScore
	 */
	public String getDefaultScore() {
		return defaultScore;
	}

	/**
	 * defaultScore is text; callers parse it if they need a number.
	 */
	public void setDefaultScore(String value) {
		defaultScore = value;
	}

	/**
	 * @return the questlibId
	 */
	public long getQuestlibId() {
		return questlibId;
	}

	/**
	 * questlibId is a long, the same type as QuestionOptionEntity.questlibId, so options can be
	 * matched to this question by direct comparison.
	 */
	public void setQuestlibId(long value) {
		questlibId = value;
	}

	/**
	 * @return the detailAnalysis
	 */
	public String getDetailAnalysis() {
		// Reads a field declared near the end of the class. Java lets methods use fields declared
		// later, so moving the declarations does not change behaviour.
		return detailAnalysis;
	}

	public void setDetailAnalysis(String value) {
		detailAnalysis = value;
	}

	/**
	 * @return the content
	 */
	public String getContent() {
		return content;
	}

	public void setContent(String value) {
		content = value;
	}

	/**
	 * @return the comeFrom
	 */
	public String getComeFrom() {
		return comeFrom;
	}

	public void setComeFrom(String value) {
		comeFrom = value;
	}

	/**
	 * @return the isChoice
	 */
	public boolean isChoice() {
		return isChoice;
	}

	/**
	 * Setter for the isChoice field; together with isChoice() it forms the bean property choice.
	 */
	public void setChoice(boolean value) {
		isChoice = value;
	}

	/**
	 * @return the questionNum
	 */
	public String getQuestionNum() {
		return questionNum;
	}

	public void setQuestionNum(String value) {
		questionNum = value;
	}

	/**
	 * @return the createUser
	 */
	public long getCreateUser() {
		return createUser;
	}

	public void setCreateUser(long value) {
		createUser = value;
	}

	/**
	 * @return the subjectId
	 */
	public int getSubjectId() {
		return subjectId;
	}

	public void setSubjectId(int value) {
		subjectId = value;
	}

	/**
	 * @return the questlibAnswer
	 */
	public String getQuestlibAnswer() {
		return questlibAnswer;
	}

	public void setQuestlibAnswer(String value) {
		questlibAnswer = value;
	}

	/**
	 * @return the useTimes
	 */
	public int getUseTimes() {
		return useTimes;
	}

	public void setUseTimes(int value) {
		useTimes = value;
	}

	/**
	 * @return the questionStatus
	 */
	public int getQuestionStatus() {
		return questionStatus;
	}

	public void setQuestionStatus(int value) {
		questionStatus = value;
	}

	/**
	 * @return the difficuleLevel
	 */
	public int getDifficuleLevel() {
		return difficuleLevel;
	}

	public void setDifficuleLevel(int value) {
		difficuleLevel = value;
	}

	/**
	 * @return the updateUser
	 */
	public long getUpdateUser() {
		return updateUser;
	}

	public void setUpdateUser(long value) {
		updateUser = value;
	}

	/**
	 * @return the knowledgecode
	 */
	public String getKnowledgecode() {
		return knowledgecode;
	}

	public void setKnowledgecode(String value) {
		knowledgecode = value;
	}

	/**
	 * @return the itemList
	 */
	public List<QuestionOptionEntity> getItemList() {
		// Returns the stored list itself, so changes made through it alter this question. Java
		// serialization of this object works only when the concrete list is serializable, and the
		// options' transient isSelected flags read back as false.
		return itemList;
	}

	public void setItemList(List<QuestionOptionEntity> value) {
		itemList = value;
	}

	/**  试题解析*/
	private String detailAnalysis;
	/**  文提详情*/
	private String questlibAnswer;
	/**  使用次数*/
	private int useTimes;
	/**  试题号*/
	private String questionNum;
	/** 是否选择*/
	private boolean isChoice;
	/** 创建用户*/
	private long createUser;
	
	/** 答案1 用于记录答案*/
	private String answer1;
	
	/** 答案2 用于记录答案*/
    private String answer2;

    /** 学生答案*/
    private String stuAnswer;
    
    /**
     * answer1 and answer2 are plain strings with no link to itemList or stuAnswer; whatever the
     * caller stores is returned unchanged.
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
     * Unlike QuestionContentEntity, this class exposes stuAnswer through a getter and setter.
     */
    public String getStuAnswer() {
        return stuAnswer;
    }

    public void setStuAnswer(String stuAnswer) {
        this.stuAnswer = stuAnswer;
    }
    
    
    
    
}
