/*
 * A serializable holder for one wrong question. Only questlibId has a setter; every other field
 * can be filled only from inside this class, by reflection, or by deserialization.
 */
package com.talletia.wqbook.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 错题信息：错题列表中的一项，或错题详情中的题目
 */
public class QuestionInfoEntity implements Serializable {

	/**
	 * Kept fixed so that serialized copies stay readable after compatible changes to the class.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * A primitive long, so it reads 0 when never set.
	 */
	private long questlibId;

	/** 题型 */
	private String type;

	private String content;

	/** 正确答案 */
	private String answer;

	private String studentAnswer;

	/**
	 * Writing this object succeeds only if QuestionOptionEntity and QuestionEntity are
	 * serializable too; otherwise it throws NotSerializableException.
	 */
	private List<QuestionOptionEntity> items;

	/** 题目详情 */
	private QuestionEntity question;

	/** 题目所在的题库信息（科目、知识点） */
	private QuestionEntity questionLib;

	public long getQuestlibId() {
		return questlibId;
	}

	public void setQuestlibId(long questlibId) {
		this.questlibId = questlibId;
	}

	public String getType() {
		return type;
	}

	public String getContent() {
		return content;
	}

	public String getAnswer() {
		return answer;
	}

	public String getStudentAnswer() {
		return studentAnswer;
	}

	public List<QuestionOptionEntity> getItems() {
		return items;
	}

	public QuestionEntity getQuestion() {
		return question;
	}

	public QuestionEntity getQuestionLib() {
		return questionLib;
	}
}
