/*
 * Mutable data holder for a tree of question records. The root holds a list of QuestionListsBean,
 * and each entry carries its own content, type and id, one nested EduQuestionLibBean with a much
 * larger set of attributes, and a list of ItemListBeanX entries. EduQuestionLibBean in turn holds
 * an ExtendMapBean and its own list of ItemListBean entries, which have the same fields as
 * ItemListBeanX but are a separate type. Every class here is only fields with getters and setters,
 * and nothing validates, copies or derives values, so whatever fills the tree decides what the
 * fields contain. All nested classes are static, so each can be built on its own without an
 * enclosing instance.
 */
package com.talletia.homework.api.entity;

import java.util.List;

/**
 * The only state is the question list. It stays null until setQuestionLists is called, so callers
 * that iterate getQuestionLists must handle a null result as well as an empty list.
 */
public class SameExerciseEntity {


    private List<QuestionListsBean> questionLists;

    /**
     * Returns the stored list itself, not a copy, so adding to or removing from the result changes
     * this entity.
     */
    public List<QuestionListsBean> getQuestionLists() {
        return questionLists;
    }

    /**
     * Keeps the caller's list by reference, so later changes the caller makes to that list show up
     * here, and passing null clears it.
     */
    public void setQuestionLists(List<QuestionListsBean> questionLists) {
        this.questionLists = questionLists;
    }

    /**
     * One question entry. Its content, type and questlibId sit beside an EduQuestionLibBean that
     * has fields of the same names, and nothing here keeps the two sets in step, so a reader must
     * choose which level it takes each value from.
     */
    public static class QuestionListsBean {

        /**
         * Declared ahead of the other fields, with its accessors right after it; like the other
         * String fields it stays null until set.
         */
        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Null until assigned, so any chained call such as getEduQuestionLib().getContent() needs
         * a null check first.
         */
        private EduQuestionLibBean eduQuestionLib;
        private String type;
        /**
         * A primitive int, so an unset id reads as 0 rather than null, and this class cannot tell
         * that 0 apart from a real id of 0.
         */
        private int questlibId;

        /**
         * Options typed as ItemListBeanX, distinct from the ItemListBean list held by
         * EduQuestionLibBean even though the two classes carry the same fields, so a list of one
         * type cannot be assigned to the other.
         */
        private List<ItemListBeanX> itemList;

        public EduQuestionLibBean getEduQuestionLib() {
            return eduQuestionLib;
        }

        public void setEduQuestionLib(EduQuestionLibBean eduQuestionLib) {
            this.eduQuestionLib = eduQuestionLib;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getQuestlibId() {
            return questlibId;
        }

        public void setQuestlibId(int questlibId) {
            this.questlibId = questlibId;
        }

        /**
         * Returns the stored list reference, so changes made through it alter this bean; it is
         * null if setItemList was never called.
         */
        public List<ItemListBeanX> getItemList() {
            return itemList;
        }

        public void setItemList(List<ItemListBeanX> itemList) {
            this.itemList = itemList;
        }

        /**
         * Larger record nested in each question entry. Every field is a plain value with a getter
         * and setter, and the accessors below do not follow the field order, so look members up by
         * name rather than by position.
         */
        public static class EduQuestionLibBean {

            /**
             * answer1 and answer2 are two independent string slots, and the class sets no relation
             * between them and questlibAnswer or answerWord.
             */
            private String answer1;
            private String answer2;
            /**
             * Like every int field in this class, answerTime reads as 0 when never set, while the
             * String fields read as null.
             */
            private int answerTime;
            private String answerWord;
            private String comeFrom;
            private String content;
            private String createTime;
            private int createUser;
            private String deleteFlag;
            private String detailAnalysis;
            /**
             * The name difficuleLevel is kept as written here and in getDifficuleLevel and
             * setDifficuleLevel, so renaming any one of them changes the bean's property name.
             */
            private int difficuleLevel;
            /**
             * Holds an ExtendMapBean, which is a different type from the empty ExtendMapBeanX used
             * by ItemListBean.
             */
            private ExtendMapBean extendMap;
            /**
             * isChoice, isCollect and deleteFlag are Strings rather than booleans, so callers
             * compare text values and must allow for null.
             */
            private String isChoice;
            private String isCollect;
            /**
             * Held as one String, and any splitting into separate ids is left to callers.
             */
            private String knowledgeIds;
            /**
             * The underscore in knowledge_full_name carries through to getKnowledge_full_name and
             * setKnowledge_full_name, unlike the camel-case names around it.
             */
            private String knowledge_full_name;
            private String knowledgecode;
            /**
             * maxCount and minCount are independent ints, and nothing checks that minCount is not
             * above maxCount.
             */
            private int maxCount;
            private int minCount;
            private int partId;
            private String questionNum;
            private String questlibAnswer;
            private int questlibId;
            private int stageId;
            private int subjectId;
            private String type;
            /**
             * createTime and updateTime are kept as Strings, so this class does no date parsing or
             * format check.
             */
            private String updateTime;
            private int updateUser;
            private int useTimes;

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

            /**
             * Declared after the accessors above rather than with the other fields. It belongs to
             * EduQuestionLibBean and holds ItemListBean, not the ItemListBeanX of the outer
             * question entry.
             */
            private List<ItemListBean> itemList;


            /**
             * Returns the stored reference directly, and it is null if setItemList was never
             * called.
             */
            public List<ItemListBean> getItemList() {
                return itemList;
            }

            public void setItemList(List<ItemListBean> itemList) {
                this.itemList = itemList;
            }

            /**
             * Holds two String values only. answerTotal and rightRate are not parsed or checked,
             * so any numeric use needs the caller to convert them and to handle null or
             * non-numeric text.
             */
            public static class ExtendMapBean {

                private String answerTotal;
                private String rightRate;

                public String getRightRate() {
                    return rightRate;
                }

                public void setRightRate(String rightRate) {
                    this.rightRate = rightRate;
                }

                public String getAnswerTotal() {
                    return answerTotal;
                }

                public void setAnswerTotal(String answerTotal) {
                    this.answerTotal = answerTotal;
                }
            }

            /**
             * Option entry under EduQuestionLibBean. Its fields match ItemListBeanX one for one,
             * so a change to one class usually needs the same change in the other to keep both
             * lists read the same way.
             */
            public static class ItemListBean {

                private String answer;
                private String createTime;
                private int createUser;
                private String deleteFlag;
                private ExtendMapBeanX extendMap;
                private String itemContent;
                /**
                 * itemIndex is an int and letter is a String, and the class does not tie one to
                 * the other.
                 */
                private int itemIndex;
                private String letter;
                private int partId;
                /**
                 * questionitemId, questlibId, partId, teId and the two user ids are plain ints
                 * that read as 0 when absent.
                 */
                private int questionitemId;
                private int questlibId;
                private int teId;
                private String updateTime;
                private int updateUser;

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

                /**
                 * Has no fields, so an instance carries no data beyond being present or null.
                 */
                public static class ExtendMapBeanX {
                }
            }
        }

        /**
         * Option entry under QuestionListsBean. It is a separate type from ItemListBean, with the
         * same fields and accessors.
         */
        public static class ItemListBeanX {

            private String answer;
            private String createTime;
            private int createUser;
            private String deleteFlag;
            /**
             * Typed as the empty ExtendMapBeanXX, so this field records nothing but whether it is
             * null or present.
             */
            private ExtendMapBeanXX extendMap;
            private String itemContent;
            private int itemIndex;
            private String letter;
            private int partId;
            private int questionitemId;
            private int questlibId;
            private int teId;
            private String updateTime;
            private int updateUser;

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

            public ExtendMapBeanXX getExtendMap() {
                return extendMap;
            }

            public void setExtendMap(ExtendMapBeanXX extendMap) {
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

            /**
             * Empty like ExtendMapBeanX but a distinct type, so the two cannot be swapped.
             */
            public static class ExtendMapBeanXX {
            }
        }
    }
}
