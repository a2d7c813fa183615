/*
 * Holds the reply to a question save: the returned QUESTION_ID plus success flag, message and
 * message key, all as Strings.
 */
package com.talletia.homework.api.entity;

public class ConserveTopicListReturnBean {
    private String QUESTION_ID;
    private String resultMessage;
    /**
     * A String, not a boolean, so success must be read by comparing text; it is null until set.
     */
    private String isSuccess;
    private String resultMessageKey;

    public String getResultMessageKey() {
        return resultMessageKey;
    }

    public void setResultMessageKey(String resultMessageKey) {
        this.resultMessageKey = resultMessageKey;
    }

    public String getQUESTION_ID() {
        return QUESTION_ID;
    }

    public void setQUESTION_ID(String QUESTION_ID) {
        this.QUESTION_ID = QUESTION_ID;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }
}
