/*
 * Holds the result of adding a question to a paper: a message key, two status values and a nested
 * PaperQuestsBean describing the paper-question link that was created. The outer object only
 * stores the nested bean reference, so paperQuests stays null until set. Callers must check it
 * before reading ids from it.
 */
package com.talletia.iteacherwork.api.entity;

public class AddQuestionLibsEntity {

    /**
     * resultMessageKey : success
     * paperQuests : {"paperId":71,"paperQuId":11,"questlibId":112,"questlibOrder":1,"questlibScore":5}
     * isSuccess : true
     * resultMessage : true
     */

    private String resultMessageKey;
    private PaperQuestsBean paperQuests;
    /**
     * Unlike the boolean flags in AddCollectBagEntity, isSuccess and resultMessage are Strings
     * here, so a caller compares text such as "true" rather than testing a boolean.
     */
    private String isSuccess;
    private String resultMessage;

    public String getResultMessageKey() {
        return resultMessageKey;
    }

    public void setResultMessageKey(String resultMessageKey) {
        this.resultMessageKey = resultMessageKey;
    }

    public PaperQuestsBean getPaperQuests() {
        return paperQuests;
    }

    public void setPaperQuests(PaperQuestsBean paperQuests) {
        this.paperQuests = paperQuests;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    /**
     * Static nested, so it is created without an outer instance. Its five ints read 0 when unset,
     * which callers cannot tell apart from a real 0 id or score.
     */
    public static class PaperQuestsBean {
        /**
         * paperId : 71
         * paperQuId : 11
         * questlibId : 112
         * questlibOrder : 1
         * questlibScore : 5
         */

        private int paperId;
        private int paperQuId;
        private int questlibId;
        private int questlibOrder;
        private int questlibScore;

        public int getPaperId() {
            return paperId;
        }

        public void setPaperId(int paperId) {
            this.paperId = paperId;
        }

        public int getPaperQuId() {
            return paperQuId;
        }

        public void setPaperQuId(int paperQuId) {
            this.paperQuId = paperQuId;
        }

        public int getQuestlibId() {
            return questlibId;
        }

        public void setQuestlibId(int questlibId) {
            this.questlibId = questlibId;
        }

        public int getQuestlibOrder() {
            return questlibOrder;
        }

        public void setQuestlibOrder(int questlibOrder) {
            this.questlibOrder = questlibOrder;
        }

        public int getQuestlibScore() {
            return questlibScore;
        }

        public void setQuestlibScore(int questlibScore) {
            this.questlibScore = questlibScore;
        }
    }
}
