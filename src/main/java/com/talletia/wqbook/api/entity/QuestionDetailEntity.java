package com.talletia.wqbook.api.entity;

public class QuestionDetailEntity {
	private QuestionInfoEntity questionInfo;
	private CtbApiEntity<QuestionStuff> questionStuff;

	public QuestionInfoEntity getQuestionInfo() {
		return questionInfo;
	}

	public void setQuestionInfo(QuestionInfoEntity questionInfo) {
		this.questionInfo = questionInfo;
	}


	/**
	 * Needs questionStuff present in the parsed data; when it is absent, both this getter and the
	 * setter throw NullPointerException.
	 */
	public QuestionStuff getQuestionStuff() {
		return questionStuff.getData() != null ? questionStuff.getData() : null;
	}

	public void setQuestionStuff(QuestionStuff questionStuff) {
		this.questionStuff.setData(questionStuff);
	}
}
