/*
 * Holds a result record as plain serializable data: three status strings and two lists, with
 * nested static classes for the list elements. The data forms a tree in which the outer object
 * owns lists of UserTestListBean and QuestionLibListBean, each QuestionLibListBean holds
 * ItemListsBean entries, and each of those holds ItemListBean entries. Every method only reads or
 * writes one field, so there is no required call order, no validation and no shared state beyond
 * the references each object keeps. Until a setter runs, object and String fields are null and int
 * fields are 0.
 */
package com.talletia.homework.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable is not enough for the whole tree. Java serialization writes every
 * non-null referenced object, so each nested class also implements Serializable, and the concrete
 * List instances passed to the setters must be serializable too, or writing fails with
 * NotSerializableException. No serialVersionUID is declared, so Java derives one from the class
 * structure. Adding, removing or retyping a field therefore changes it and makes previously
 * serialized instances unreadable.
 */
public class RemSimilarTestToStudentEntity  implements Serializable {

    /**
     * The three status fields are kept as Strings exactly as set. Nothing here parses isSuccess
     * into a boolean or links resultMessageKey to resultMessage, so callers must interpret them.
     */
    private String resultMessageKey;
    private String isSuccess;
    private String resultMessage;
    /**
     * Null until setUserTestList is called. Callers iterating it must allow for null as well as an
     * empty list.
     */
    private List<UserTestListBean> userTestList;
    private List<QuestionLibListBean> questionLibList;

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

    /**
     * Returns the stored list itself, not a copy, so adding or removing elements through the
     * result changes this entity's contents.
     */
    public List<UserTestListBean> getUserTestList() {
        return userTestList;
    }

    /**
     * Stores the caller's list reference without copying. Later changes the caller makes to that
     * list show up here, and passing null clears the field.
     */
    public void setUserTestList(List<UserTestListBean> userTestList) {
        this.userTestList = userTestList;
    }

    public List<QuestionLibListBean> getQuestionLibList() {
        return questionLibList;
    }

    public void setQuestionLibList(List<QuestionLibListBean> questionLibList) {
        this.questionLibList = questionLibList;
    }

    /**
     * Static nested so it can be created without an outer instance. Holds one element of
     * userTestList, with no link back to the outer object.
     */
    public static class UserTestListBean  implements Serializable {

        /**
         * The time fields are plain Strings. No format is checked or parsed, so comparing or
         * ordering them is left to callers.
         */
        private String createTime;
        /**
         * The int id fields default to 0. An entity whose id was never set therefore looks the
         * same as one whose id is 0.
         */
        private int testId;
        private String updateTime;
        private int userTestId;
        private int partId;
        private String oriQuestlibId;
        private String endTime;
        private String startTime;
        private String questlibIds;
        /**
         * Typed as the empty ExtendMapBean, so any content it could hold has no field to land in.
         * Only null or a bare instance can be stored.
         */
        private ExtendMapBean extendMap;
        private int createUser;
        /**
         * questionNum is an int here but a String in ItemListsBean. Values moved between the two
         * types need an explicit conversion.
         */
        private int questionNum;
        private int userTestType;
        private int userId;
        private int testObjId;
        /**
         * isCorrect is held as an int, and no method restricts its range.
         */
        private int isCorrect;
        private String deleteFlag;
        private int updateUser;
        private int fromType;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getTestId() {
            return testId;
        }

        public void setTestId(int testId) {
            this.testId = testId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getUserTestId() {
            return userTestId;
        }

        public void setUserTestId(int userTestId) {
            this.userTestId = userTestId;
        }

        public int getPartId() {
            return partId;
        }

        public void setPartId(int partId) {
            this.partId = partId;
        }

        public String getOriQuestlibId() {
            return oriQuestlibId;
        }

        public void setOriQuestlibId(String oriQuestlibId) {
            this.oriQuestlibId = oriQuestlibId;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getQuestlibIds() {
            return questlibIds;
        }

        public void setQuestlibIds(String questlibIds) {
            this.questlibIds = questlibIds;
        }

        public ExtendMapBean getExtendMap() {
            return extendMap;
        }

        public void setExtendMap(ExtendMapBean extendMap) {
            this.extendMap = extendMap;
        }

        public int getCreateUser() {
            return createUser;
        }

        public void setCreateUser(int createUser) {
            this.createUser = createUser;
        }

        public int getQuestionNum() {
            return questionNum;
        }

        public void setQuestionNum(int questionNum) {
            this.questionNum = questionNum;
        }

        public int getUserTestType() {
            return userTestType;
        }

        public void setUserTestType(int userTestType) {
            this.userTestType = userTestType;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getTestObjId() {
            return testObjId;
        }

        public void setTestObjId(int testObjId) {
            this.testObjId = testObjId;
        }

        public int getIsCorrect() {
            return isCorrect;
        }

        public void setIsCorrect(int isCorrect) {
            this.isCorrect = isCorrect;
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

        public int getFromType() {
            return fromType;
        }

        public void setFromType(int fromType) {
            this.fromType = fromType;
        }

        /**
         * Declares no fields, so an instance carries no data. Because equals is not overridden,
         * two instances compare by identity only.
         */
        public static class ExtendMapBean implements Serializable {
        }
    }

    /**
     * Wraps one list of question entries and nothing else. An instance with itemLists unset holds
     * null rather than an empty list.
     */
    public static class QuestionLibListBean  implements Serializable  {
        /**
         * Note the plural itemLists. It is a different field from the itemList inside each
         * ItemListsBean, one level further down.
         */
        private List<ItemListsBean> itemLists;

        public List<ItemListsBean> getItemLists() {
            return itemLists;
        }

        public void setItemLists(List<ItemListsBean> itemLists) {
            this.itemLists = itemLists;
        }

        /**
         * One question entry. It nests its own list of ItemListBean options, so a single
         * QuestionLibListBean can reach many options through its entries.
         */
        public static class ItemListsBean   implements Serializable {

            private String createTime;
            /**
             * minCount and maxCount are independent ints. Nothing keeps minCount at or below
             * maxCount, and both start at 0.
             */
            private int minCount;
            private String answer1;
            private String knowledgeIds;
            private int partId;
            private String type;
            private String answer2;
            private int stageId;
            /**
             * The underscore name stays in the accessors getKnowledge_full_name and
             * setKnowledge_full_name. Bean introspection therefore reports the property as
             * knowledge_full_name, and renaming the accessors changes the property name that
             * name-based tools match.
             */
            private String knowledge_full_name;
            private String deleteFlag;
            private int maxCount;
            private String updateTime;
            private int answerTime;
            private String answerWord;
            private int questlibId;
            private String detailAnalysis;
            private String content;
            private String comeFrom;
            private String isChoice;
            /**
             * Held as a String, unlike the int questionNum in UserTestListBean.
             */
            private String questionNum;
            private int createUser;
            private int subjectId;
            private String questlibAnswer;
            private int useTimes;
            /**
             * Accessor names follow this spelling. The JavaBeans property is difficuleLevel, so
             * tools that match properties by name depend on it staying as written.
             */
            private int difficuleLevel;
            private int updateUser;
            private String knowledgecode;
            private String quCurrent;
            private int defaultScore;
            private int questionStatus;
            private String isCollect;
            /**
             * ExtendMapBeanX is a separate type from ExtendMapBean and ExtendMapBeanXX. None can
             * be assigned to another's field, even though all three are empty.
             */
            private ExtendMapBeanX extendMap;
            /**
             * Options for this entry. It is null until set, and the getter hands back the same
             * reference the setter stored.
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

            /**
             * Returns the field under the underscore property name described above.
             */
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

            /**
             * The getter name keeps the field's spelling so the getter and setter pair form one
             * property.
             */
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

            public String getQuCurrent() {
                return quCurrent;
            }

            public void setQuCurrent(String quCurrent) {
                this.quCurrent = quCurrent;
            }

            public int getDefaultScore() {
                return defaultScore;
            }

            public void setDefaultScore(int defaultScore) {
                this.defaultScore = defaultScore;
            }

            public int getQuestionStatus() {
                return questionStatus;
            }

            public void setQuestionStatus(int questionStatus) {
                this.questionStatus = questionStatus;
            }

            public String getIsCollect() {
                return isCollect;
            }

            public void setIsCollect(String isCollect) {
                this.isCollect = isCollect;
            }

            public ExtendMapBeanX getExtendMap() {
                return extendMap;
            }

            public void setExtendMap(ExtendMapBeanX extendMap) {
                this.extendMap = extendMap;
            }

            /**
             * The returned list is the live stored instance, so changing it edits this entry's
             * options directly.
             */
            public List<ItemListBean> getItemList() {
                return itemList;
            }

            public void setItemList(List<ItemListBean> itemList) {
                this.itemList = itemList;
            }

            /**
             * Empty like ExtendMapBean. Its instances hold no state and are equal only to
             * themselves.
             */
            public static class ExtendMapBeanX implements Serializable {
            }

            /**
             * One option of an ItemListsBean. It repeats partId, questlibId and the audit fields
             * instead of referring to its parent, so those values can disagree with the parent's
             * unless callers keep them in step.
             */
            public static class ItemListBean  implements Serializable {

                private String createTime;
                /**
                 * itemContent, letter and answer are free Strings. No method checks letter's
                 * length or ties answer to the parent's questlibAnswer.
                 */
                private String itemContent;
                private int questionitemId;
                private String letter;

                private String answer;
                private int partId;
                private int teId;
                private int questlibId;
                /**
                 * itemIndex is an int with no range check. The list position of this object and
                 * its itemIndex are not kept in sync by any code here.
                 */
                private int itemIndex;

                /**
                 * Uses the third empty extend-map type, so only a bare ExtendMapBeanXX or null can
                 * be stored.
                 */
                private ExtendMapBeanXX extendMap;
                private int createUser;
                private String deleteFlag;
                private String updateTime;
                private int updateUser;

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public String getItemContent() {
                    return itemContent;
                }

                public void setItemContent(String itemContent) {
                    this.itemContent = itemContent;
                }

                public int getQuestionitemId() {
                    return questionitemId;
                }

                public void setQuestionitemId(int questionitemId) {
                    this.questionitemId = questionitemId;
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

                public int getTeId() {
                    return teId;
                }

                public void setTeId(int teId) {
                    this.teId = teId;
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

                public String getDeleteFlag() {
                    return deleteFlag;
                }

                public void setDeleteFlag(String deleteFlag) {
                    this.deleteFlag = deleteFlag;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public int getUpdateUser() {
                    return updateUser;
                }

                public void setUpdateUser(int updateUser) {
                    this.updateUser = updateUser;
                }

                /**
                 * No fields and no overridden methods, so serializing it writes only the class
                 * descriptor and no data.
                 */
                public static class ExtendMapBeanXX implements Serializable {
                }
            }
        }
    }
}
