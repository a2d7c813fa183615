/*
 * Models a reply made of a status part and a data list of questions. The status part is
 * resultMessageKey, isSuccess and resultMessage. Each DataBean carries a question's content,
 * answers, analysis, knowledge links and counts, plus an itemList of options. All classes here are
 * plain holders: setters store values as given and getters return them, with no checks, parsing or
 * copying. The nested types are static, so a reflection-based binder can build them without an
 * outer instance. Unlike ExerciseEntity, it is not Serializable, and its ids are int rather than
 * long.
 */
package com.talletia.syncpractice.api.entity;

import java.util.List;

public class FenCengTestEntity {

    /**
     * resultMessageKey and resultMessage are separate Strings, and neither is derived from the
     * other or from isSuccess.
     */
    private String resultMessageKey;
    /**
     * Success is held as a String, not a boolean, so reading it means comparing text. It is null
     * when never set.
     */
    private String isSuccess;
    private String resultMessage;
    /**
     * Null when never set, so an empty list and a missing list are two distinct states to handle.
     */
    private List<DataBean> data;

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

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One question in data. Its level field is named difficuleLevel and its library answer
     * questlibAnswer, where ExerciseEntity uses difficulty and questionlibAnswer, so values cannot
     * be copied between the two by matching names.
     */
    public static class DataBean {

        /**
         * answer1 and answer2 are two independent Strings, and no method relates them or picks one
         * over the other.
         */
        private String answer1;
        private String knowledgeIds;
        /**
         * int ids hold values only up to 2147483647, whereas ExerciseEntity keeps partId and
         * questlibId as long.
         */
        private int partId;
        /**
         * Stored as a String rather than a boolean, like isChoice and ifUsedByTeacher, so these
         * flags are read by comparing text.
         */
        private String isCollect;
        /**
         * minCount and maxCount default to 0 and are set independently, and nothing here checks
         * that minCount stays at or below maxCount.
         */
        private int minCount;
        private String type;
        /**
         * stageId and subjectId are int here, while ExerciseService and PracticeService take
         * stageId and subjectId as Strings.
         */
        private int stageId;
        /**
         * Typed as ExtendMapBean, which has no fields, so this object carries no data of its own
         * even when set.
         */
        private ExtendMapBean extendMap;
        /**
         * The field and its accessors keep the underscore name as is, so any mapping by field or
         * property name uses knowledge_full_name.
         */
        private String knowledge_full_name;
        private int maxCount;
        private String deleteFlag;
        private String updateTime;
        private int answerTime;
        private int questlibId;
        private String detailAnalysis;
        private String content;
        private String comeFrom;
        private String isChoice;
        /**
         * Held as a String, not a number. Under natural String order, "10" sorts before "9".
         */
        private String questionNum;
        private int createUser;
        private int subjectId;
        private String ifUsedByTeacher;
        private String questlibAnswer;
        /**
         * useTimes and answerTime are plain ints that default to 0, and no method here counts or
         * computes them.
         */
        private int useTimes;
        private int difficuleLevel;
        private String knowledgecode;
        private int updateUser;
        private String answer2;
        /**
         * createTime and updateTime are kept as raw Strings, and the class never parses them into
         * dates.
         */
        private String createTime;
        /**
         * The options of this question as ItemListBean objects. It is null when absent and
         * returned without copying.
         */
        private List<ItemListBean> itemList;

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

        public String getIfUsedByTeacher() {
            return ifUsedByTeacher;
        }

        public void setIfUsedByTeacher(String ifUsedByTeacher) {
            this.ifUsedByTeacher = ifUsedByTeacher;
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

        public String getKnowledgecode() {
            return knowledgecode;
        }

        public void setKnowledgecode(String knowledgecode) {
            this.knowledgecode = knowledgecode;
        }

        public int getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(int updateUser) {
            this.updateUser = updateUser;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
        }

        /**
         * Has no fields or methods, so an instance holds nothing, and binding an extendMap object
         * into it keeps no values.
         */
        public static class ExtendMapBean {
        }

        /**
         * One option of a question, with its text in itemContent and its position in itemIndex. It
         * carries its own partId and questlibId, which nothing here checks against the enclosing
         * DataBean's values.
         */
        public static class ItemListBean {

            /**
             * A per-option answer held as a String, separate from the question-level answer fields
             * in DataBean.
             */
            private String answer;
            private String createTime;
            private String deleteFlag;
            private ExtendMapBeanX extendMap;
            private int partId;
            private int questlibId;
            /**
             * itemIndex is a plain int, and this class does not keep it in step with the option's
             * position in itemList.
             */
            private int itemIndex;
            private int questionitemId;
            private int teId;
            private String updateTime;
            private int updateUser;
            private String itemContent;
            private int createUser;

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
             * A separate empty class from ExtendMapBean. Although both have no members, they are
             * distinct types and cannot be used in place of each other.
             */
            public static class ExtendMapBeanX {
            }
        }
    }
}
