/*
 * Models a response made of a success flag and a list of question-library records, each with
 * option items and small statistics objects. Unlike the inner classes of QuestionDetail, every
 * nested type here is static, so QuestionLibBean, ExtendMapBean, ItemListBean and ExtendMapBeanX
 * can be created with new alone and hold no reference to an enclosing object. All members are
 * plain accessors with no checks or copies: ints default to 0 and references to null until set.
 */
package com.talletia.homework.api.entity;

import java.util.List;

/**
 * Top-level response holder; it has no behaviour beyond storing its two values.
 */
public class QuestionDetailEntityH5 {

    /**
     * Held as a String rather than a boolean, so callers must compare text and must handle null
     * when the value was absent.
     */
    private String isSuccess;
    /**
     * May be null or empty. The getter returns the stored reference itself, so changes made
     * through it alter this object's list.
     */
    private List<QuestionLibBean> questionLib;

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public List<QuestionLibBean> getQuestionLib() {
        return questionLib;
    }

    public void setQuestionLib(List<QuestionLibBean> questionLib) {
        this.questionLib = questionLib;
    }

    /**
     * One question-library record. It is static, so it needs no enclosing response instance and
     * can be built or reused on its own.
     */
    public static class QuestionLibBean {

        /**
         * A primitive int, so 0 means both never set and explicitly set to 0.
         */
        private int answerTime;
        private String answerWord;
        private String content;
        private String createTime;
        private int createUser;
        private String deleteFlag;
        private String detailAnalysis;
        private int difficuleLevel;
        private ExtendMapBean extendMap;
        private String isChoice;
        private String isCollect;
        /**
         * Held as one String rather than a list, so this type imposes no format on it.
         */
        private String knowledgeIds;
        private String knowledgecode;
        private int maxCount;
        private int minCount;
        private int partId;
        private int stageId;
        private int subjectId;
        private String type;
        private String updateTime;
        private int updateUser;
        private int useTimes;
        private String comeFrom;
        private String questionNum;
        private int questlibId;
        private List<ItemListBean> itemList;

        /**
         * answer1 and answer2 are two independent Strings; nothing links them to questlibAnswer or
         * to the per-item answers.
         */
        private String answer1;
        private String answer2;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getMinCount() {
            return minCount;
        }

        public void setMinCount(int minCount) {
            this.minCount = minCount;
        }

        public String getAnswer1() {
            return answer1;
        }

        public void setAnswer1(String answer1) {
            this.answer1 = answer1;
        }

        public String getKnowledgeIds() {
            return knowledgeIds;
        }

        public void setKnowledgeIds(String knowledgeIds) {
            this.knowledgeIds = knowledgeIds;
        }

        public int getPartId() {
            return partId;
        }

        public void setPartId(int partId) {
            this.partId = partId;
        }

        public String getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(String isCollect) {
            this.isCollect = isCollect;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getAnswer2() {
            return answer2;
        }

        public void setAnswer2(String answer2) {
            this.answer2 = answer2;
        }

        public int getStageId() {
            return stageId;
        }

        public void setStageId(int stageId) {
            this.stageId = stageId;
        }

        public ExtendMapBean getExtendMap() {
            return extendMap;
        }

        public void setExtendMap(ExtendMapBean extendMap) {
            this.extendMap = extendMap;
        }

        public String getKnowledge_full_name() {
            return knowledge_full_name;
        }

        public void setKnowledge_full_name(String knowledge_full_name) {
            this.knowledge_full_name = knowledge_full_name;
        }

        /**
         * Declared between methods, which Java allows. The accessors above can use it because
         * field order inside a class does not affect access from methods.
         */
        private String knowledge_full_name;

        public String getDeleteFlag() {
            return deleteFlag;
        }

        public void setDeleteFlag(String deleteFlag) {
            this.deleteFlag = deleteFlag;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getAnswerTime() {
            return answerTime;
        }

        public void setAnswerTime(int answerTime) {
            this.answerTime = answerTime;
        }

        public String getAnswerWord() {
            return answerWord;
        }

        public void setAnswerWord(String answerWord) {
            this.answerWord = answerWord;
        }

        public int getQuestlibId() {
            return questlibId;
        }

        public void setQuestlibId(int questlibId) {
            this.questlibId = questlibId;
        }

        public String getDetailAnalysis() {
            return detailAnalysis;
        }

        public void setDetailAnalysis(String detailAnalysis) {
            this.detailAnalysis = detailAnalysis;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getComeFrom() {
            return comeFrom;
        }

        public void setComeFrom(String comeFrom) {
            this.comeFrom = comeFrom;
        }

        public String getIsChoice() {
            return isChoice;
        }

        public void setIsChoice(String isChoice) {
            this.isChoice = isChoice;
        }

        public String getQuestionNum() {
            return questionNum;
        }

        public void setQuestionNum(String questionNum) {
            this.questionNum = questionNum;
        }

        public int getCreateUser() {
            return createUser;
        }

        public void setCreateUser(int createUser) {
            this.createUser = createUser;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
        }

        /**
         * Like knowledge_full_name, this field is declared mid-class. It is independent of
         * answer1, answer2 and each item's answer.
         */
        private String questlibAnswer;

        public String getQuestlibAnswer() {
            return questlibAnswer;
        }

        public void setQuestlibAnswer(String questlibAnswer) {
            this.questlibAnswer = questlibAnswer;
        }

        public int getUseTimes() {
            return useTimes;
        }

        public void setUseTimes(int useTimes) {
            this.useTimes = useTimes;
        }

        public int getDifficuleLevel() {
            return difficuleLevel;
        }

        public void setDifficuleLevel(int difficuleLevel) {
            this.difficuleLevel = difficuleLevel;
        }

        public int getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(int updateUser) {
            this.updateUser = updateUser;
        }

        public String getKnowledgecode() {
            return knowledgecode;
        }

        public void setKnowledgecode(String knowledgecode) {
            this.knowledgecode = knowledgecode;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        /**
         * Stores the given list reference unchanged, null included; no copy is made.
         */
        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
        }

        /**
         * Statistics attached to a record: two ints and a String. rightRate is an int, so it holds
         * whole numbers only, and nothing ties it to answerTotal or checks its range.
         */
        public static class ExtendMapBean {

            private int answerTotal;
            private String choice;
            private int rightRate;

            public int getRightRate() {
                return rightRate;
            }

            /**
             * Accepts any int value, with no bound check against answerTotal.
             */
            public void setRightRate(int rightRate) {
                this.rightRate = rightRate;
            }

            public int getAnswerTotal() {
                return answerTotal;
            }

            public void setAnswerTotal(int answerTotal) {
                this.answerTotal = answerTotal;
            }

            public String getChoice() {
                return choice;
            }

            public void setChoice(String choice) {
                this.choice = choice;
            }
        }

        /**
         * One option item. Compared with the item classes in QuestionDetail, it adds letter and
         * teId and is static, so new ItemListBean() works directly.
         */
        public static class ItemListBean {

            private String answer;
            private String createTime;
            private int createUser;
            private String deleteFlag;
            /**
             * Typed as ExtendMapBeanX, a separate class with the same three fields as
             * ExtendMapBean. Values cannot be assigned across the two types; copying means moving
             * each field by hand.
             */
            private ExtendMapBeanX extendMap;
            private String itemContent;
            private int itemIndex;
            /**
             * Stored independently of itemIndex; nothing derives one from the other or checks that
             * they match.
             */
            private String letter;
            private int partId;
            private int questionitemId;
            private int questlibId;
            private int teId;
            private String updateTime;
            private int updateUser;

            /**
             * Same shape as ExtendMapBean but a distinct static type, used only for item-level
             * statistics.
             */
            public static class ExtendMapBeanX {

                private int answerTotal;
                private String choice;
                private int rightRate;

                public int getRightRate() {
                    return rightRate;
                }

                public void setRightRate(int rightRate) {
                    this.rightRate = rightRate;
                }

                public int getAnswerTotal() {
                    return answerTotal;
                }

                public void setAnswerTotal(int answerTotal) {
                    this.answerTotal = answerTotal;
                }

                public String getChoice() {
                    return choice;
                }

                public void setChoice(String choice) {
                    this.choice = choice;
                }
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public String getLetter() {
                return letter;
            }

            /**
             * Stores any String, null included, with no check against itemIndex.
             */
            public void setLetter(String letter) {
                this.letter = letter;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public int getPartId() {
                return partId;
            }

            public void setPartId(int partId) {
                this.partId = partId;
            }

            public int getQuestlibId() {
                return questlibId;
            }

            public void setQuestlibId(int questlibId) {
                this.questlibId = questlibId;
            }

            public int getItemIndex() {
                return itemIndex;
            }

            public void setItemIndex(int itemIndex) {
                this.itemIndex = itemIndex;
            }

            public int getQuestionitemId() {
                return questionitemId;
            }

            public void setQuestionitemId(int questionitemId) {
                this.questionitemId = questionitemId;
            }

            public ExtendMapBeanX getExtendMap() {
                return extendMap;
            }

            public void setExtendMap(ExtendMapBeanX extendMap) {
                this.extendMap = extendMap;
            }

            public int getCreateUser() {
                return createUser;
            }

            public void setCreateUser(int createUser) {
                this.createUser = createUser;
            }

            public int getTeId() {
                return teId;
            }

            /**
             * Accepts any int; 0 is also the value read back when it was never set.
             */
            public void setTeId(int teId) {
                this.teId = teId;
            }

            public String getItemContent() {
                return itemContent;
            }

            public void setItemContent(String itemContent) {
                this.itemContent = itemContent;
            }

            public String getDeleteFlag() {
                return deleteFlag;
            }

            public void setDeleteFlag(String deleteFlag) {
                this.deleteFlag = deleteFlag;
            }

            public int getUpdateUser() {
                return updateUser;
            }

            public void setUpdateUser(int updateUser) {
                this.updateUser = updateUser;
            }
        }
    }
}
