/*
 * Holds the decoded result of a question-bank query as plain mutable objects: a top-level holder
 * with two paper descriptions, a result message and a list of question items, where each item may
 * carry its own sub-question list and answer statistics. Each class is a field-per-property holder
 * whose getters return the stored value and whose setters overwrite it, with no validation,
 * copying or derived values. Fields can therefore be filled independently and in any order. Until
 * set, primitive numbers read 0, the primitive boolean reads false, and every reference field,
 * including each list and the Boolean, reads null.
 */
package com.talletia.iteacherwork.api.entity;

import java.util.List;

/**
 * 查询题库，知识点测试
 */
public class GetQuestionListEntity {

    /**
     * eduPaper and paper use two separate classes with identical field lists. Nothing here
     * converts or copies between them, so a value set on one never shows on the other.
     */
    private EduPaperBean eduPaper;
    private PaperBean paper;
    /**
     * Free-text message for the result. It is null until set, and nothing ties it to whether
     * itemList or the paper fields are filled.
     */
    private String resultMessage;

    /**
     * Top-level question list. It starts null rather than empty, so callers must check for null
     * before iterating. The setter stores the caller's list reference as is.
     */
    private List<ItemListBean> itemList;

    public EduPaperBean getEduPaper() {
        return eduPaper;
    }

    public void setEduPaper(EduPaperBean eduPaper) {
        this.eduPaper = eduPaper;
    }

    public PaperBean getPaper() {
        return paper;
    }

    public void setPaper(PaperBean paper) {
        this.paper = paper;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    /**
     * Returns the stored reference itself, so adding or removing elements through the returned
     * list changes this object's contents, and a caller that keeps the list it passed to
     * setItemList sees the same changes.
     */
    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    /**
     * Paper description held in eduPaper. It matches PaperBean field for field, but it is a
     * distinct type, so an instance of one cannot be assigned to a field of the other, and editing
     * one class leaves the other unchanged.
     */
    public static class EduPaperBean {

        /**
         * Every int field here reads 0 when never set. A paperId or totalScore of 0 therefore
         * cannot be told apart from a value that was never supplied.
         */
        private int paperType;
        /**
         * Times are kept as raw strings. Nothing parses or checks their format, so ordering or
         * comparing them as dates is up to callers.
         */
        private String createTime;
        /**
         * totalScore and objectiveScore are stored separately, and nothing here relates one to the
         * other or computes either from the questions.
         */
        private int totalScore;
        private int paperId;
        private String paperName;
        private String updateTime;
        private String subject;
        private int releaseFlag;
        private int releasePortal;
        private int partId;
        /**
         * Flag fields such as isCheckFlag and releaseFlag are plain ints with no range check, so
         * any int value is accepted, not only 0 and 1.
         */
        private int isCheckFlag;
        private int createUser;
        private String useRightType;
        private String paperNum;
        private int userTimes;
        private int paperStatus;
        /**
         * questionCount is only a stored number. Nothing keeps it equal to the size of the
         * enclosing object's itemList, so for example a count of 10 can sit beside a list of 3.
         */
        private int questionCount;
        private int objectiveScore;
        /**
         * deleteFlag is a String while the other flags are ints. Compare it with equals rather
         * than ==, and expect null when it is unset rather than 0.
         */
        private String deleteFlag;
        private int textCatalogId;
        private int updateUser;

        public int getPaperType() {
            return paperType;
        }

        public void setPaperType(int paperType) {
            this.paperType = paperType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }

        public int getPaperId() {
            return paperId;
        }

        public void setPaperId(int paperId) {
            this.paperId = paperId;
        }

        public String getPaperName() {
            return paperName;
        }

        public void setPaperName(String paperName) {
            this.paperName = paperName;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public int getReleaseFlag() {
            return releaseFlag;
        }

        public void setReleaseFlag(int releaseFlag) {
            this.releaseFlag = releaseFlag;
        }

        public int getReleasePortal() {
            return releasePortal;
        }

        public void setReleasePortal(int releasePortal) {
            this.releasePortal = releasePortal;
        }

        public int getPartId() {
            return partId;
        }

        public void setPartId(int partId) {
            this.partId = partId;
        }

        public int getIsCheckFlag() {
            return isCheckFlag;
        }

        public void setIsCheckFlag(int isCheckFlag) {
            this.isCheckFlag = isCheckFlag;
        }

        public int getCreateUser() {
            return createUser;
        }

        public void setCreateUser(int createUser) {
            this.createUser = createUser;
        }

        public String getUseRightType() {
            return useRightType;
        }

        public void setUseRightType(String useRightType) {
            this.useRightType = useRightType;
        }

        public String getPaperNum() {
            return paperNum;
        }

        public void setPaperNum(String paperNum) {
            this.paperNum = paperNum;
        }

        public int getUserTimes() {
            return userTimes;
        }

        public void setUserTimes(int userTimes) {
            this.userTimes = userTimes;
        }

        public int getPaperStatus() {
            return paperStatus;
        }

        public void setPaperStatus(int paperStatus) {
            this.paperStatus = paperStatus;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public void setQuestionCount(int questionCount) {
            this.questionCount = questionCount;
        }

        public int getObjectiveScore() {
            return objectiveScore;
        }

        public void setObjectiveScore(int objectiveScore) {
            this.objectiveScore = objectiveScore;
        }

        public String getDeleteFlag() {
            return deleteFlag;
        }

        public void setDeleteFlag(String deleteFlag) {
            this.deleteFlag = deleteFlag;
        }

        public int getTextCatalogId() {
            return textCatalogId;
        }

        public void setTextCatalogId(int textCatalogId) {
            this.textCatalogId = textCatalogId;
        }

        public int getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(int updateUser) {
            this.updateUser = updateUser;
        }
    }

    /**
     * Paper description held in the paper field. Its fields and accessors repeat EduPaperBean one
     * for one, so reading code can treat both alike, but each instance keeps its own values.
     */
    public static class PaperBean {

        /**
         * These fields default exactly as in EduPaperBean: ints read 0 and Strings read null until
         * their setters run.
         */
        private int paperType;
        private String createTime;
        private int totalScore;
        private int paperId;
        private String paperName;
        private String updateTime;
        private String subject;
        private int releaseFlag;
        private int releasePortal;
        private int partId;
        private int isCheckFlag;
        private int createUser;
        private String useRightType;
        private String paperNum;
        private int userTimes;
        private int paperStatus;
        private int questionCount;
        private int objectiveScore;
        private String deleteFlag;
        private int textCatalogId;
        private int updateUser;

        public int getPaperType() {
            return paperType;
        }

        public void setPaperType(int paperType) {
            this.paperType = paperType;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getTotalScore() {
            return totalScore;
        }

        public void setTotalScore(int totalScore) {
            this.totalScore = totalScore;
        }

        public int getPaperId() {
            return paperId;
        }

        public void setPaperId(int paperId) {
            this.paperId = paperId;
        }

        public String getPaperName() {
            return paperName;
        }

        public void setPaperName(String paperName) {
            this.paperName = paperName;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getSubject() {
            return subject;
        }

        public void setSubject(String subject) {
            this.subject = subject;
        }

        public int getReleaseFlag() {
            return releaseFlag;
        }

        public void setReleaseFlag(int releaseFlag) {
            this.releaseFlag = releaseFlag;
        }

        public int getReleasePortal() {
            return releasePortal;
        }

        public void setReleasePortal(int releasePortal) {
            this.releasePortal = releasePortal;
        }

        public int getPartId() {
            return partId;
        }

        public void setPartId(int partId) {
            this.partId = partId;
        }

        public int getIsCheckFlag() {
            return isCheckFlag;
        }

        public void setIsCheckFlag(int isCheckFlag) {
            this.isCheckFlag = isCheckFlag;
        }

        public int getCreateUser() {
            return createUser;
        }

        public void setCreateUser(int createUser) {
            this.createUser = createUser;
        }

        public String getUseRightType() {
            return useRightType;
        }

        public void setUseRightType(String useRightType) {
            this.useRightType = useRightType;
        }

        public String getPaperNum() {
            return paperNum;
        }

        public void setPaperNum(String paperNum) {
            this.paperNum = paperNum;
        }

        public int getUserTimes() {
            return userTimes;
        }

        public void setUserTimes(int userTimes) {
            this.userTimes = userTimes;
        }

        public int getPaperStatus() {
            return paperStatus;
        }

        public void setPaperStatus(int paperStatus) {
            this.paperStatus = paperStatus;
        }

        public int getQuestionCount() {
            return questionCount;
        }

        public void setQuestionCount(int questionCount) {
            this.questionCount = questionCount;
        }

        public int getObjectiveScore() {
            return objectiveScore;
        }

        public void setObjectiveScore(int objectiveScore) {
            this.objectiveScore = objectiveScore;
        }

        public String getDeleteFlag() {
            return deleteFlag;
        }

        public void setDeleteFlag(String deleteFlag) {
            this.deleteFlag = deleteFlag;
        }

        public int getTextCatalogId() {
            return textCatalogId;
        }

        public void setTextCatalogId(int textCatalogId) {
            this.textCatalogId = textCatalogId;
        }

        public int getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(int updateUser) {
            this.updateUser = updateUser;
        }
    }

    /**
     * One question entry in the list. It keeps answer texts, scores, ids, knowledge references, a
     * statistics object in extendMap, an optional list of sub-questions and a list of
     * EduQuestionLibs, all set independently of one another.
     */
    public static class ItemListBean {
        /**
         * Knowledge ids are held as one String. No splitting or parsing into separate ids is done
         * here.
         */
        private String knowledgeIds;

        private String categoryId;
        private String answer;
        /**
         * answer, answer2 and questlibAnswer are three independent strings. None is derived from
         * or checked against another, so each must be set on its own.
         */
        private String answer2;
        private int defaultScore;
        private int questlibId;
        private String detailAnalysis;
        private String content;
        private int catalogId;
        private String comeFrom;
        private String questionNum;
        private int createUser;
        private int subjectId;
        /**
         * The underscore in this name is carried into getKnowledge_full_name and
         * setKnowledge_full_name, so renaming the field alone leaves the accessor names unchanged.
         */
        private String knowledge_full_name;
        private String questlibAnswer;
        private int useTimes;
        private int questionStatus;
        /**
         * difficuleLevel is a plain int with no bounds. Any value, including 0 when unset, is
         * stored as given.
         */
        private int difficuleLevel;
        private String type;
        private int updateUser;
        private String knowledgecode;
        private String updateTime;
        private String createTime;
        /**
         * Inside ItemListBean, ExtendMapBean resolves to the nested class with choice, rightRate
         * and answerTotal, so this field can carry those statistics.
         */
        private ExtendMapBean extendMap;
        private String deleteFlag;
        private int textId;
        private int minCount;
        private int maxCount;
        private int partId;
        private int stageId;
        private String quCurrent;
        /**
         * isChoice is a primitive, so it reads false until set. Its accessors are named isChoice
         * and setChoice, which follows boolean bean naming for a property called choice rather
         * than isChoice.
         */
        private boolean isChoice;
        /**
         * isCollect is a Boolean wrapper and has three states: true, false and null when never
         * set. Code such as if (item.getIsCollect()) unboxes the value and throws
         * NullPointerException when it is null.
         */
        private Boolean isCollect;
        private String ratio;

        /**
         * The EduQuestionLibs list is null until set and is stored by reference, like every list
         * in this file.
         */
        private List<EduQuestionLibs> eduQuestionLibs;

        public List<EduQuestionLibs> getEduQuestionLibs() {
            return eduQuestionLibs;
        }

        public void setEduQuestionLibs(List<EduQuestionLibs> eduQuestionLibs) {
            this.eduQuestionLibs = eduQuestionLibs;
        }


        /**
         * Setter and getter order has no effect. ratio is a String with no format check, so any
         * numeric meaning it has must be parsed by callers.
         */
        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        public String getRatio() {
            return ratio;
        }

        public String getAnswer2() {
            return answer2;
        }

        public void setAnswer2(String answer2) {
            this.answer2 = answer2;
        }

        public String getKnowledge_full_name() {
            return knowledge_full_name;
        }

        public void setKnowledge_full_name(String knowledge_full_name) {
            this.knowledge_full_name = knowledge_full_name;
        }

        /**
         * collectIds is a field declared among the methods, which changes nothing at run time.
         * Nothing keeps it consistent with isCollect, so one can be set while the other stays
         * null.
         */
        private String collectIds;

        public String getCollectIds() {
            return collectIds;
        }

        public void setCollectIds(String collectIds) {
            this.collectIds = collectIds;
        }

        public void setIsCollect(Boolean isCollect) {
            this.isCollect = isCollect;
        }

        /**
         * Overwrites the primitive flag directly. There is no way to clear it back to an unset
         * state, only to false.
         */
        public void setChoice(boolean isChoice) {
            this.isChoice = isChoice;
        }

        /**
         * May return null, unlike isChoice, because the backing field is a wrapper type.
         */
        public Boolean getIsCollect() {
            return isCollect;
        }

        public boolean isChoice() {
            return isChoice;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getTextId() {
            return textId;
        }

        public void setTextId(int textId) {
            this.textId = textId;
        }

        public int getMinCount() {
            return minCount;
        }

        /**
         * minCount and maxCount are stored independently. Nothing enforces minCount <= maxCount,
         * so for example minCount 5 with maxCount 2 is accepted as is.
         */
        public void setMinCount(int minCount) {
            this.minCount = minCount;
        }

        /**
         * 子题
         */
        private List<ItemListChildBean> itemList;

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

        public String getQuCurrent() {
            return quCurrent;
        }

        public void setQuCurrent(String quCurrent) {
            this.quCurrent = quCurrent;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        /**
         * Per-question answer statistics, referenced by ItemListBean.extendMap. It is a static
         * nested class, so it can be created without an ItemListBean instance.
         */
        public static class ExtendMapBean {

            /**
             * choice is a String with no parsing here. Its relation to the enclosing item's
             * isChoice flag is not maintained by any code in this class.
             */
            private String choice;
            /**
             * rightRate is a float with no range check, and nothing computes it from answerTotal.
             * Both values are stored exactly as they are set.
             */
            private float rightRate;
            /**
             * answerTotal reads 0 when unset, the same as a real total of zero answers.
             */
            private int answerTotal;

            public String getChoice() {
                return choice;
            }

            public void setChoice(String choice) {
                this.choice = choice;
            }

            public float getRightRate() {
                return rightRate;
            }

            public void setRightRate(float rightRate) {
                this.rightRate = rightRate;
            }

            public int getAnswerTotal() {
                return answerTotal;
            }

            public void setAnswerTotal(int answerTotal) {
                this.answerTotal = answerTotal;
            }
        }


        public String getCategoryId() {
            return categoryId;
        }

        public void setCategoryId(String categoryId) {
            this.categoryId = categoryId;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public int getDefaultScore() {
            return defaultScore;
        }

        public void setDefaultScore(int defaultScore) {
            this.defaultScore = defaultScore;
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

        public int getCatalogId() {
            return catalogId;
        }

        public void setCatalogId(int catalogId) {
            this.catalogId = catalogId;
        }

        public String getComeFrom() {
            return comeFrom;
        }

        public void setComeFrom(String comeFrom) {
            this.comeFrom = comeFrom;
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

        public int getQuestionStatus() {
            return questionStatus;
        }

        public void setQuestionStatus(int questionStatus) {
            this.questionStatus = questionStatus;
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
         * Sub-question list. It shares the name itemList with the top-level field but holds
         * ItemListChildBean elements, starts null, and is stored by reference.
         */
        public List<ItemListChildBean> getItemList() {
            return itemList;
        }

        public void setItemList(List<ItemListChildBean> itemList) {
            this.itemList = itemList;
        }

        /**
         * One sub-question under an ItemListBean. It keeps no reference back to its parent object,
         * so the only link is the int questlibId.
         */
        public static class ItemListChildBean {

            /**
             * itemIndex is a stored number only. Nothing sorts the child list by it or checks that
             * it matches the element's position, so list order and itemIndex may differ.
             */
            private int itemIndex;
            private String createTime;
            /**
             * questionitemId is this sub-question's own id, separate from questlibId. It reads 0
             * when it was never set.
             */
            private int questionitemId;
            /**
             * Within ItemListChildBean, the name ExtendMapBean resolves to the empty nested class
             * declared at the end of this class, not to ItemListBean.ExtendMapBean. This field
             * therefore holds an object with no readable data.
             */
            private ExtendMapBean extendMap;
            private int createUser;
            private String updateTime;
            private String answer;
            private String itemContent;
            private int partId;
            private String deleteFlag;
            /**
             * questlibId is copied by value. Nothing checks that it equals the enclosing
             * ItemListBean's questlibId, so a mismatch would go unnoticed here.
             */
            private int questlibId;


            private int updateUser;


            public int getItemIndex() {
                return itemIndex;
            }

            public void setItemIndex(int itemIndex) {
                this.itemIndex = itemIndex;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getQuestionitemId() {
                return questionitemId;
            }

            public void setQuestionitemId(int questionitemId) {
                this.questionitemId = questionitemId;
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

            public String getItemContent() {
                return itemContent;
            }

            public void setItemContent(String itemContent) {
                this.itemContent = itemContent;
            }

            public int getPartId() {
                return partId;
            }

            public void setPartId(int partId) {
                this.partId = partId;
            }

            public String getDeleteFlag() {
                return deleteFlag;
            }

            public void setDeleteFlag(String deleteFlag) {
                this.deleteFlag = deleteFlag;
            }

            public int getQuestlibId() {
                return questlibId;
            }

            public void setQuestlibId(int questlibId) {
                this.questlibId = questlibId;
            }


            public int getUpdateUser() {
                return updateUser;
            }

            public void setUpdateUser(int updateUser) {
                this.updateUser = updateUser;
            }

            /**
             * Declares no fields or methods. Because it is nested in ItemListChildBean, it hides
             * ItemListBean.ExtendMapBean for the simple name ExtendMapBean inside this class,
             * which is why the extendMap field above is typed to it.
             */
            public static class ExtendMapBean {
            }
        }
    }
}
