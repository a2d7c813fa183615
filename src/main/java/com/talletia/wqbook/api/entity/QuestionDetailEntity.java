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
	 * Reads questionStuff from the parsed data; when it is absent, this getter returns null and the
	 * setter creates the wrapper.
	 */
	public QuestionStuff getQuestionStuff() {
		return questionStuff != null ? questionStuff.getData() : null;
	}

	public void setQuestionStuff(QuestionStuff questionStuff) {
		if (this.questionStuff == null) {
			this.questionStuff = new CtbApiEntity<QuestionStuff>();
		}
		this.questionStuff.setData(questionStuff);
	}
}
