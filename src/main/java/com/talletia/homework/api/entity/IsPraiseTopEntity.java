/*
 * Carries a result key, a message and a success value together with two top-three flags, through
 * getters and setters only.
 */
package com.talletia.homework.api.entity;

public class IsPraiseTopEntity {

    private String resultMessageKey;
    /**
     * Every field, including isSuccess and both top-three flags, is a String rather than a
     * boolean, so callers test these by comparing text, and a field that was never set reads null.
     */
    private String isSuccess;
    private String resultMessage;
    private String isPraisedScoreTop3;
    private String isPraisedSubmitTop3;

    public String getResultMessageKey() {
        return resultMessageKey;
    }

    public void setResultMessageKey(String resultMessageKey) {
        this.resultMessageKey = resultMessageKey;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getIsPraisedScoreTop3() {
        return isPraisedScoreTop3;
    }

    public void setIsPraisedScoreTop3(String isPraisedScoreTop3) {
        this.isPraisedScoreTop3 = isPraisedScoreTop3;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String getIsPraisedSubmitTop3() {
        return isPraisedSubmitTop3;
    }

    public void setIsPraisedSubmitTop3(String isPraisedSubmitTop3) {
        this.isPraisedSubmitTop3 = isPraisedSubmitTop3;
    }


}
