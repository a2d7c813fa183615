/*
 * Holds a count, a boolean success flag, message strings and a list of entries, each entry holding
 * an int type, an int questNum and a String questNumBi, all with plain getters and setters.
 */
package com.talletia.iteacherwork.api.entity;

import java.util.List;

public class QueryQuestsByTypeNumsEntity {

    /**
     * Stored apart from the list; nothing makes amount equal to the size of eduQuestList.
     */
    private int amount;
    private boolean isSuccess;
    private String resultMessage;
    private List<EduQuestListBean> eduQuestList;
    private String resultMessageKey;

    public String getResultMessageKey() {
        return resultMessageKey;
    }

    public void setResultMessageKey(String resultMessageKey) {
        this.resultMessageKey = resultMessageKey;
    }

    public int getAmount() {
        return amount;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    /**
     * A boolean here, unlike the String isSuccess in the other entities; by JavaBeans naming,
     * isIsSuccess together with setIsSuccess forms the property isSuccess.
     */
    public boolean isIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public List<EduQuestListBean> getEduQuestList() {
        return eduQuestList;
    }

    public void setEduQuestList(List<EduQuestListBean> eduQuestList) {
        this.eduQuestList = eduQuestList;
    }

    public static class EduQuestListBean {
        private int questNum;
        /**
         * Text kept beside the int questNum; neither value is computed from the other.
         */
        private String questNumBi;
        private int type;

        public int getQuestNum() {
            return questNum;
        }

        public void setQuestNum(int questNum) {
            this.questNum = questNum;
        }

        public String getQuestNumBi() {
            return questNumBi;
        }

        public void setQuestNumBi(String questNumBi) {
            this.questNumBi = questNumBi;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
