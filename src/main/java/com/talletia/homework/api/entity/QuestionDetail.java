/*
 * Holds one question's detail as a tree of plain mutable holders: a content part (stem, analysis,
 * answer and option items) and an info part (metadata plus a nested question-library record with
 * its own option items). Every nested type is a non-static inner class, so each instance needs an
 * instance of the class it is nested in, created as outer.new Inner(). Setters store what they
 * receive without checks or copies, and getters hand it back unchanged. Unset int fields read as 0
 * and unset references as null.
 */
package com.talletia.homework.api.entity;

import java.util.List;

/**
 * Root of the tree, with two independent parts; either may still be null if only one setter was
 * called. Because the nested types are inner classes, a content or info part must be built from a
 * QuestionDetail instance, for example detail.new QuestionInfoEntity(), before it is handed to the
 * setters here.
 */
public class QuestionDetail extends ParcelableEntity {

    /**
     * Stays null until setQuestionContent is called, so readers of nested content must null-check
     * this first.
     */
    private QuestionContentEntity questionContent;
    /**
     * Stays null until setQuestionInfo is called; it is independent of questionContent, and
     * nothing keeps the two consistent.
     */
    private QuestionInfoEntity questionInfo;

    /**
     * Stores the caller's object itself, so later changes the caller makes to it show through
     * getQuestionContent.
     */
    public void setQuestionContent(QuestionContentEntity questionContent) {
        this.questionContent = questionContent;
    }

    public void setQuestionInfo(QuestionInfoEntity questionInfo) {
        this.questionInfo = questionInfo;
    }

    public QuestionContentEntity getQuestionContent() {
        return questionContent;
    }

    public QuestionInfoEntity getQuestionInfo() {
        return questionInfo;
    }

    /**
     * Metadata about the question. It keeps its own difficule value separately from the library
     * record's difficuleLevel, and nothing keeps the two equal.
     */
    public class QuestionInfoEntity {

        private String createTime;
        private String createUserName;
        private String importance;
        /**
         * Being a primitive int, this reads 0 both when it was never set and when 0 was set, so
         * the two cases cannot be told apart.
         */
        private int difficule;
        private String knowledgeName;
        private String subjectName;
        /**
         * Held as a String rather than a number, so callers must parse it before doing arithmetic
         * and must handle null when it was never set.
         */
        private String count;
        private String type;
        private String source;
        private String questionId;
        /**
         * Its type is an inner class of QuestionInfoEntity, so an instance is created as info.new
         * EduQuestionLibEntity() from an existing info object.
         */
        private EduQuestionLibEntity eduQuestionLib;
        private String updateTime;

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public void setSubjectName(String subjectName) {
            this.subjectName = subjectName;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setCount(String count) {
            this.count = count;
        }

        public void setQuestionId(String questionId) {
            this.questionId = questionId;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public void setEduQuestionLib(EduQuestionLibEntity eduQuestionLib) {
            this.eduQuestionLib = eduQuestionLib;
        }

        public void setKnowledgeName(String knowledgeName) {
            this.knowledgeName = knowledgeName;
        }

        public void setImportance(String importance) {
            this.importance = importance;
        }

        /**
         * Accepts any int, including negatives; no range is enforced here.
         */
        public void setDifficule(int difficule) {
            this.difficule = difficule;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public String getSubjectName() {
            return subjectName;
        }

        public String getSource() {
            return source;
        }

        public String getCount() {
            return count;
        }

        public String getQuestionId() {
            return questionId;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public EduQuestionLibEntity getEduQuestionLib() {
            return eduQuestionLib;
        }

        public String getKnowledgeName() {
            return knowledgeName;
        }

        public String getImportance() {
            return importance;
        }

        public int getDifficule() {
            return difficule;
        }

        public String getType() {
            return type;
        }

        /**
         * Flat record of question-library fields plus its option items, mixing int ids and String
         * flags. It is reached only through QuestionInfoEntity, so it cannot be built without an
         * info instance.
         */
        public class EduQuestionLibEntity {

            private String createTime;
            private int createUser;
            private String deleteFlag;
            private int difficuleLevel;
            /**
             * This resolves to the member-less ExtendMapEntity declared inside this class, so it
             * can carry no data beyond its hidden link to the enclosing record.
             */
            private ExtendMapEntity extendMap;
            private String isCollect;
            /**
             * The underscore spelling carries through to getKnowledge_full_name and
             * setKnowledge_full_name, so renaming the field means renaming both accessors.
             */
            private String knowledge_full_name;
            private int knowledgeId;
            /**
             * maxCount and minCount are separate ints, and nothing checks that minCount is less
             * than or equal to maxCount.
             */
            private int maxCount;
            private int minCount;
            private int questionStatus;
            private int partId;
            private int subjectId;
            private String updateTime;
            private int updateUser;
            private String quCurrent;
            private int stageId;
            private int questlibId;
            private int useTimes;
            private String type;
            private String questionNum;
            private String isChoice;
            private String content;
            private String questlibAnswer;
            private String defaultScore;
            /**
             * Elements are EduQuestionLibEntity.ItemListEntity, which is unrelated to
             * QuestionContentEntity.ItemListEntity despite the shared simple name, so a list of
             * one cannot be assigned to a field of the other.
             */
            private List<ItemListEntity> itemList;

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setMinCount(int minCount) {
                this.minCount = minCount;
            }

            public void setPartId(int partId) {
                this.partId = partId;
            }

            public void setType(String type) {
                this.type = type;
            }

            public void setIsCollect(String isCollect) {
                this.isCollect = isCollect;
            }

            public void setKnowledgeId(int knowledgeId) {
                this.knowledgeId = knowledgeId;
            }

            public void setStageId(int stageId) {
                this.stageId = stageId;
            }

            public void setExtendMap(ExtendMapEntity extendMap) {
                this.extendMap = extendMap;
            }

            public void setDeleteFlag(String deleteFlag) {
                this.deleteFlag = deleteFlag;
            }

            public void setKnowledge_full_name(String knowledge_full_name) {
                this.knowledge_full_name = knowledge_full_name;
            }

            public void setMaxCount(int maxCount) {
                this.maxCount = maxCount;
            }

            public void setQuCurrent(String quCurrent) {
                this.quCurrent = quCurrent;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setDefaultScore(String defaultScore) {
                this.defaultScore = defaultScore;
            }

            public void setQuestlibId(int questlibId) {
                this.questlibId = questlibId;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setIsChoice(String isChoice) {
                this.isChoice = isChoice;
            }

            public void setQuestionNum(String questionNum) {
                this.questionNum = questionNum;
            }

            public void setCreateUser(int createUser) {
                this.createUser = createUser;
            }

            public void setSubjectId(int subjectId) {
                this.subjectId = subjectId;
            }

            /**
             * Keeps the given list reference, null included, and getItemList returns that same
             * list, so adding items through either reference changes both views.
             */
            public void setItemList(List<ItemListEntity> itemList) {
                this.itemList = itemList;
            }

            public void setQuestlibAnswer(String questlibAnswer) {
                this.questlibAnswer = questlibAnswer;
            }

            public void setQuestionStatus(int questionStatus) {
                this.questionStatus = questionStatus;
            }

            public void setUseTimes(int useTimes) {
                this.useTimes = useTimes;
            }

            public void setDifficuleLevel(int difficuleLevel) {
                this.difficuleLevel = difficuleLevel;
            }

            public void setUpdateUser(int updateUser) {
                this.updateUser = updateUser;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getMinCount() {
                return minCount;
            }

            public int getPartId() {
                return partId;
            }

            public String getType() {
                return type;
            }

            public String getIsCollect() {
                return isCollect;
            }

            public int getKnowledgeId() {
                return knowledgeId;
            }

            public int getStageId() {
                return stageId;
            }

            public ExtendMapEntity getExtendMap() {
                return extendMap;
            }

            public String getDeleteFlag() {
                return deleteFlag;
            }

            public String getKnowledge_full_name() {
                return knowledge_full_name;
            }

            public int getMaxCount() {
                return maxCount;
            }

            public String getQuCurrent() {
                return quCurrent;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getDefaultScore() {
                return defaultScore;
            }

            public int getQuestlibId() {
                return questlibId;
            }

            public String getContent() {
                return content;
            }

            public String getIsChoice() {
                return isChoice;
            }

            public String getQuestionNum() {
                return questionNum;
            }

            public int getCreateUser() {
                return createUser;
            }

            public int getSubjectId() {
                return subjectId;
            }

            public List<ItemListEntity> getItemList() {
                return itemList;
            }

            public String getQuestlibAnswer() {
                return questlibAnswer;
            }

            public int getQuestionStatus() {
                return questionStatus;
            }

            public int getUseTimes() {
                return useTimes;
            }

            public int getDifficuleLevel() {
                return difficuleLevel;
            }

            public int getUpdateUser() {
                return updateUser;
            }

            /**
             * This class has no members, so an instance carries nothing beyond its link to the
             * enclosing library record.
             */
            public class ExtendMapEntity {
            }

            /**
             * One option of the library record. Because it is an inner class here, it is built as
             * lib.new ItemListEntity(). Unlike the content-side item, it has no answer field.
             */
            public class ItemListEntity {

                private String createTime;
                private int createUser;
                private String deleteFlag;
                /**
                 * The type name resolves to the ExtendMapEntity declared inside this class, which
                 * shadows the one declared in EduQuestionLibEntity. The two empty classes are
                 * distinct types, so one cannot be passed where the other is expected.
                 */
                private ExtendMapEntity extendMap;
                private String itemContent;
                /**
                 * Reads 0 when unset. Nothing here checks that indexes are unique or ordered
                 * within the item list.
                 */
                private int itemIndex;
                private int partId;
                private int questionitemId;
                private int questlibId;
                private String updateTime;
                private int updateUser;

                public void setItemIndex(int itemIndex) {
                    this.itemIndex = itemIndex;
                }

                public void setQuestionitemId(int questionitemId) {
                    this.questionitemId = questionitemId;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public void setCreateUser(int createUser) {
                    this.createUser = createUser;
                }

                /**
                 * Expects the ExtendMapEntity nested in this item class, created as item.new
                 * ExtendMapEntity(), not the library-level one.
                 */
                public void setExtendMap(ExtendMapEntity extendMap) {
                    this.extendMap = extendMap;
                }

                public void setUpdateTime(String updateTime) {
                    this.updateTime = updateTime;
                }

                public void setItemContent(String itemContent) {
                    this.itemContent = itemContent;
                }

                public void setPartId(int partId) {
                    this.partId = partId;
                }

                public void setDeleteFlag(String deleteFlag) {
                    this.deleteFlag = deleteFlag;
                }

                public void setQuestlibId(int questlibId) {
                    this.questlibId = questlibId;
                }

                public void setUpdateUser(int updateUser) {
                    this.updateUser = updateUser;
                }

                public int getItemIndex() {
                    return itemIndex;
                }

                public int getQuestionitemId() {
                    return questionitemId;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public int getCreateUser() {
                    return createUser;
                }

                public ExtendMapEntity getExtendMap() {
                    return extendMap;
                }

                public String getUpdateTime() {
                    return updateTime;
                }

                public String getItemContent() {
                    return itemContent;
                }

                public int getPartId() {
                    return partId;
                }

                public String getDeleteFlag() {
                    return deleteFlag;
                }

                public int getQuestlibId() {
                    return questlibId;
                }

                public int getUpdateUser() {
                    return updateUser;
                }

                /**
                 * Empty class that shadows EduQuestionLibEntity.ExtendMapEntity inside this item
                 * class.
                 */
                public class ExtendMapEntity {
                }
            }
        }
    }

    /**
     * Content part of the question: stem, analysis and answer as Strings plus its own item list.
     * Null values pass through unchanged.
     */
    public class QuestionContentEntity {

        private String content;
        private String analysis;
        private String answer;

        /**
         * Elements are this class's own ItemListEntity, the variant that adds a per-item answer.
         */
        private List<ItemListEntity> itemList;

        public String getAnalysis() {
            return analysis;
        }

        /**
         * Stores the value as given, with no trimming or null replacement.
         */
        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setItemList(List<ItemListEntity> itemList) {
            this.itemList = itemList;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getContent() {
            return content;
        }

        public List<ItemListEntity> getItemList() {
            return itemList;
        }

        public String getAnswer() {
            return answer;
        }

        /**
         * Same field set as the library-side item, plus answer. It is an inner class of
         * QuestionContentEntity, so it is built as content.new ItemListEntity().
         */
        public class ItemListEntity {

            private String createTime; //题项创建时间
            private int createUser;//题项创建人编号
            private String deleteFlag;//删除标志
            private ExtendMapEntity extendMap;//扩展字段
            private String itemContent;//选项内容
            private String answer;//题项答案
            private int itemIndex;//所属选项
            private int partId;//题项所属选项卡编号
            private int questionitemId;//题项编号
            private int questlibId;//所属题目编号
            private String updateTime;//题项最后更新时间
            private int updateUser;//更新人编号


            public void setItemIndex(int itemIndex) {
                this.itemIndex = itemIndex;
            }

            /**
             * The per-item answer is stored apart from QuestionContentEntity.answer, and nothing
             * keeps the two in agreement.
             */
            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public void setQuestionitemId(int questionitemId) {
                this.questionitemId = questionitemId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setCreateUser(int createUser) {
                this.createUser = createUser;
            }

            /**
             * The parameter type is the empty ExtendMapEntity declared inside this item class,
             * distinct from both other classes of that name in this file.
             */
            public void setExtendMap(ExtendMapEntity extendMap) {
                this.extendMap = extendMap;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setItemContent(String itemContent) {
                this.itemContent = itemContent;
            }

            public void setPartId(int partId) {
                this.partId = partId;
            }

            public void setDeleteFlag(String deleteFlag) {
                this.deleteFlag = deleteFlag;
            }

            public void setQuestlibId(int questlibId) {
                this.questlibId = questlibId;
            }

            public void setUpdateUser(int updateUser) {
                this.updateUser = updateUser;
            }

            public int getItemIndex() {
                return itemIndex;
            }

            public int getQuestionitemId() {
                return questionitemId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public int getCreateUser() {
                return createUser;
            }

            public ExtendMapEntity getExtendMap() {
                return extendMap;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getItemContent() {
                return itemContent;
            }

            public int getPartId() {
                return partId;
            }

            public String getDeleteFlag() {
                return deleteFlag;
            }

            public int getQuestlibId() {
                return questlibId;
            }

            public int getUpdateUser() {
                return updateUser;
            }

            /**
             * Empty class, separate from the two same-named classes nested elsewhere in this file.
             */
            public class ExtendMapEntity {
            }
        }
    }
}
