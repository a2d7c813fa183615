package com.talletia.syncpractice.api.entity;

public class QuestionDetailEntity{
    private QuestionEntity questionInfo;
    private SyncApiEntity<QuestionStuff> questionStuff;

    public QuestionEntity getQuestionInfo() {
        return questionInfo;
    }

    public void setQuestionInfo(QuestionEntity questionInfo) {
        this.questionInfo = questionInfo;
    }

    /**
     * Both accessors go through the questionStuff wrapper, so the wrapper must already be
     * non-null. They read and write only its data.
     */
    public QuestionStuff getQuestionStuff() {   	
    	return questionStuff.getData()!=null?questionStuff.getData():null;
    }

    public void setQuestionStuff(QuestionStuff questionStuff) {
        this.questionStuff.setData(questionStuff);
    }
    
}
