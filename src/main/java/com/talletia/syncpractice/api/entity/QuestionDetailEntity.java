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
     * Both accessors go through the questionStuff wrapper and read and write only its data. The
     * getter returns null while there is no wrapper; the setter creates it.
     */
    public QuestionStuff getQuestionStuff() {   	
    	return questionStuff!=null?questionStuff.getData():null;
    }

    public void setQuestionStuff(QuestionStuff questionStuff) {
        if (this.questionStuff == null) {
            this.questionStuff = new SyncApiEntity<QuestionStuff>();
        }
        this.questionStuff.setData(questionStuff);
    }
    
}
