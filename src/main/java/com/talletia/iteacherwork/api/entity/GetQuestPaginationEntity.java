/*
 * Holds the result of a paged question query as plain mutable objects: an outer object with a
 * success flag and two message strings, a QuestionListBean with eight int position counters and a
 * list of ItemsBean rows, and ItemsBean rows that each hold their own list of ItemListBean rows.
 * No method computes, validates or converts anything; each getter returns exactly what its paired
 * setter last stored, and unset fields keep Java defaults (0, false, null). Two different nested
 * types share the name ExtendMapBean, and which one a field uses depends on the class it is
 * declared in. Data goes in only through setters and comes out through getters, with no required
 * call order.
 */
package com.talletia.iteacherwork.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level holder for one response; it does not implement Serializable, unlike the empty nested
 * ExtendMapBean further down, so only that inner type carries the marker interface.
 */
public class GetQuestPaginationEntity {
    private String resultMessageKey;
    private QuestionListBean questionList;
    /**
     * Defaults to false, so an object built without calling setIsSuccess reads as unsuccessful
     * even when questionList has been filled in; nothing here ties the flag to the other fields.
     */
    private boolean isSuccess;
    private String resultMessage;

    public String getResultMessageKey() {
        return resultMessageKey;
    }

    public void setResultMessageKey(String resultMessageKey) {
        this.resultMessageKey = resultMessageKey;
    }

    public QuestionListBean getQuestionList() {
        return questionList;
    }

    public void setQuestionList(QuestionListBean questionList) {
        this.questionList = questionList;
    }

    /**
     * Because the field itself starts with "is", the JavaBeans boolean getter becomes isIsSuccess
     * and the setter setIsSuccess, so bean-based tools see the property as "isSuccess", not
     * "success"; renaming either accessor changes that property name.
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

    /**
     * Page wrapper: eight int counters describing the page position and size, plus the rows of
     * that page; static, so it can be created without an outer GetQuestPaginationEntity instance.
     */
    public static class QuestionListBean {

        /**
         * All eight counters are stored exactly as set and never cross-checked, so keeping them
         * consistent with each other and with the size of items is up to whoever fills this
         * object; each is 0 until set.
         */
        private int curIndex;
        private int firstIndex;
        private int lastIndex;
        private int nextIndex;
        private int pageSize;
        private int pagesCount;
        private int preIndex;
        private int rowsCount;
        /**
         * Stays null until setItems is called, so callers that iterate it must handle null as well
         * as an empty list.
         */
        private List<ItemsBean> items;

        public int getCurIndex() {
            return curIndex;
        }

        public void setCurIndex(int curIndex) {
            this.curIndex = curIndex;
        }

        public int getFirstIndex() {
            return firstIndex;
        }

        public void setFirstIndex(int firstIndex) {
            this.firstIndex = firstIndex;
        }

        public int getLastIndex() {
            return lastIndex;
        }

        public void setLastIndex(int lastIndex) {
            this.lastIndex = lastIndex;
        }

        public int getNextIndex() {
            return nextIndex;
        }

        public void setNextIndex(int nextIndex) {
            this.nextIndex = nextIndex;
        }

        public int getPageSize() {
            return pageSize;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public int getPagesCount() {
            return pagesCount;
        }

        public void setPagesCount(int pagesCount) {
            this.pagesCount = pagesCount;
        }

        public int getPreIndex() {
            return preIndex;
        }

        public void setPreIndex(int preIndex) {
            this.preIndex = preIndex;
        }

        public int getRowsCount() {
            return rowsCount;
        }

        public void setRowsCount(int rowsCount) {
            this.rowsCount = rowsCount;
        }

        /**
         * Returns the stored reference itself, so changes a caller makes to the returned list are
         * seen by every later getItems call on this object.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * Keeps the caller's list reference without copying, so the caller and this object share
         * one list after the call.
         */
        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * One question row; every field is independent storage, so related pairs such as
         * answer/questlibAnswer, questionStatus/questionStatuss and knowledgeId/knowledgeIds are
         * never synchronised by this class.
         */
        public static class ItemsBean {

            private String address;
            private int avgScore;
            private String bxQesttionType;
            private String bxQuId;
            private int catalogId;
            /**
             * The plural id fields here (catalogIds, collectIds, errorQuestionIds, knowledgeIds,
             * questlibIds, query_userIds) are single Strings, not lists; this class does no
             * splitting or parsing of them.
             */
            private String catalogIds;
            private String categoryId;
            private String collectIds;
            private String comeFrom;
            private String content;
            private int courseId;
            private String createTime;
            private int createUser;
            private int defaultScore;
            private String deleteFlag;
            private String description;
            private String detailAnalysis;
            /**
             * Held as an int, while the similarly named query_difficuleLevel further down is a
             * String; setting one has no effect on the other.
             */
            private int difficuleLevel;
            private String errorQuestionIds;
            /**
             * Inside ItemsBean the simple name ExtendMapBean resolves to ItemsBean.ExtendMapBean,
             * the one with answerTotal, choice and rightRate, not the empty type nested in
             * ItemListBean.
             */
            private ExtendMapBean extendMap;
            private int gradeTypeId;
            private String ifUsedByTeacher;
            /**
             * Like isSuccess, the "is" prefix on this boolean (and on isCollect) produces the
             * accessors isIsChoice and setIsChoice.
             */
            private boolean isChoice;
            private String isClickQuery;
            private boolean isCollect;
            /**
             * Despite the "is" prefix this is an int, not a boolean, so its getter is getIsLine
             * and it can hold any int value, not just two states.
             */
            private int isLine;
            private String isNotIn;
            private int knowledgeId;
            private String knowledgeIds;
            private String knowledge_full_name;
            private String knowledgecode;
            private int maxAnswer;
            private int maxCount;
            private int maxScore;
            private int minCount;
            private int minScore;
            private String onlyError;
            private String opFlag;
            private int orgionQusetionId;
            private int paperId;
            private String paperScore;
            private int partId;
            private String quCurrent;
            private String quType;
            private String quTypeName;
            /**
             * The query_ fields are plain Strings carried on each row; nothing in this class uses
             * them to filter or order anything.
             */
            private String query_difficuleLevel;
            private String query_endTime;
            private String query_orderBy;
            private String query_orderType;
            private String query_startTime;
            private String query_userIds;
            private String query_userName;
            private String questionNum;
            /**
             * questionStatus (int) and questionStatuss (String) are separate fields; writing one
             * leaves the other at its own value, 0 or null by default.
             */
            private int questionStatus;
            private String questionStatuss;
            private String questlibAnswer;
            private int questlibId;
            private String questlibIds;
            private String rightCode;
            /**
             * Kept under this exact name, so its accessors are getSetSocre and setSetSocre and the
             * bean property is "setSocre".
             */
            private int setSocre;
            private int stageId;
            private int subjectId;
            private String termId;
            private int textId;
            private String type;
            private String updateTime;
            private int updateUser;
            private int useTimes;
            private String userName;
            private int version;
            private String xyBxQuId;
            private String xyBxQuName;
            /**
             * Element type EduQuestionLibs is used by simple name with no import, so it must be
             * resolvable from this package; this class only stores the list reference.
             */
            private List<EduQuestionLibs> eduQuestionLibs;
            private List<ItemListBean> itemList;
            /**
             * Declared with a wildcard, so code holding this List<?> can read elements only as
             * Object and cannot add anything except null.
             */
            private List<?> users;
            /**
             * answer and answer2 are two unrelated String slots; neither is derived from the other
             * or from questlibAnswer.
             */
            private String answer;
            private String answer2;

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public String getAnswer2() {
                return answer2;
            }

            public void setAnswer2(String answer2) {
                this.answer2 = answer2;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public int getAvgScore() {
                return avgScore;
            }

            public void setAvgScore(int avgScore) {
                this.avgScore = avgScore;
            }

            public String getBxQesttionType() {
                return bxQesttionType;
            }

            public void setBxQesttionType(String bxQesttionType) {
                this.bxQesttionType = bxQesttionType;
            }

            public String getBxQuId() {
                return bxQuId;
            }

            public void setBxQuId(String bxQuId) {
                this.bxQuId = bxQuId;
            }

            public int getCatalogId() {
                return catalogId;
            }

            public void setCatalogId(int catalogId) {
                this.catalogId = catalogId;
            }

            public String getCatalogIds() {
                return catalogIds;
            }

            public void setCatalogIds(String catalogIds) {
                this.catalogIds = catalogIds;
            }

            public String getCategoryId() {
                return categoryId;
            }

            public void setCategoryId(String categoryId) {
                this.categoryId = categoryId;
            }

            public String getCollectIds() {
                return collectIds;
            }

            public void setCollectIds(String collectIds) {
                this.collectIds = collectIds;
            }

            public String getComeFrom() {
                return comeFrom;
            }

            public void setComeFrom(String comeFrom) {
                this.comeFrom = comeFrom;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public int getCourseId() {
                return courseId;
            }

            public void setCourseId(int courseId) {
                this.courseId = courseId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public int getCreateUser() {
                return createUser;
            }

            public void setCreateUser(int createUser) {
                this.createUser = createUser;
            }

            public int getDefaultScore() {
                return defaultScore;
            }

            public void setDefaultScore(int defaultScore) {
                this.defaultScore = defaultScore;
            }

            public String getDeleteFlag() {
                return deleteFlag;
            }

            public void setDeleteFlag(String deleteFlag) {
                this.deleteFlag = deleteFlag;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getDetailAnalysis() {
                return detailAnalysis;
            }

            public void setDetailAnalysis(String detailAnalysis) {
                this.detailAnalysis = detailAnalysis;
            }

            public int getDifficuleLevel() {
                return difficuleLevel;
            }

            public void setDifficuleLevel(int difficuleLevel) {
                this.difficuleLevel = difficuleLevel;
            }

            public String getErrorQuestionIds() {
                return errorQuestionIds;
            }

            public void setErrorQuestionIds(String errorQuestionIds) {
                this.errorQuestionIds = errorQuestionIds;
            }

            public ExtendMapBean getExtendMap() {
                return extendMap;
            }

            public void setExtendMap(ExtendMapBean extendMap) {
                this.extendMap = extendMap;
            }

            public int getGradeTypeId() {
                return gradeTypeId;
            }

            public void setGradeTypeId(int gradeTypeId) {
                this.gradeTypeId = gradeTypeId;
            }

            public String getIfUsedByTeacher() {
                return ifUsedByTeacher;
            }

            public void setIfUsedByTeacher(String ifUsedByTeacher) {
                this.ifUsedByTeacher = ifUsedByTeacher;
            }

            /**
             * Accessor pair produced by the "is"-prefixed field name; bean tools see the property
             * as "isChoice".
             */
            public boolean isIsChoice() {
                return isChoice;
            }

            public void setIsChoice(boolean isChoice) {
                this.isChoice = isChoice;
            }

            public String getIsClickQuery() {
                return isClickQuery;
            }

            public void setIsClickQuery(String isClickQuery) {
                this.isClickQuery = isClickQuery;
            }

            /**
             * Same naming effect as isIsChoice: the property exposed is "isCollect".
             */
            public boolean isIsCollect() {
                return isCollect;
            }

            public void setIsCollect(boolean isCollect) {
                this.isCollect = isCollect;
            }

            public int getIsLine() {
                return isLine;
            }

            public void setIsLine(int isLine) {
                this.isLine = isLine;
            }

            public String getIsNotIn() {
                return isNotIn;
            }

            public void setIsNotIn(String isNotIn) {
                this.isNotIn = isNotIn;
            }

            public int getKnowledgeId() {
                return knowledgeId;
            }

            public void setKnowledgeId(int knowledgeId) {
                this.knowledgeId = knowledgeId;
            }

            public String getKnowledgeIds() {
                return knowledgeIds;
            }

            public void setKnowledgeIds(String knowledgeIds) {
                this.knowledgeIds = knowledgeIds;
            }

            /**
             * The underscore in the field name is carried into the accessor names, so the bean
             * property stays "knowledge_full_name"; the same holds for every query_ accessor
             * below.
             */
            public String getKnowledge_full_name() {
                return knowledge_full_name;
            }

            public void setKnowledge_full_name(String knowledge_full_name) {
                this.knowledge_full_name = knowledge_full_name;
            }

            public String getKnowledgecode() {
                return knowledgecode;
            }

            public void setKnowledgecode(String knowledgecode) {
                this.knowledgecode = knowledgecode;
            }

            public int getMaxAnswer() {
                return maxAnswer;
            }

            public void setMaxAnswer(int maxAnswer) {
                this.maxAnswer = maxAnswer;
            }

            public int getMaxCount() {
                return maxCount;
            }

            public void setMaxCount(int maxCount) {
                this.maxCount = maxCount;
            }

            public int getMaxScore() {
                return maxScore;
            }

            public void setMaxScore(int maxScore) {
                this.maxScore = maxScore;
            }

            public int getMinCount() {
                return minCount;
            }

            public void setMinCount(int minCount) {
                this.minCount = minCount;
            }

            public int getMinScore() {
                return minScore;
            }

            public void setMinScore(int minScore) {
                this.minScore = minScore;
            }

            public String getOnlyError() {
                return onlyError;
            }

            public void setOnlyError(String onlyError) {
                this.onlyError = onlyError;
            }

            public String getOpFlag() {
                return opFlag;
            }

            public void setOpFlag(String opFlag) {
                this.opFlag = opFlag;
            }

            public int getOrgionQusetionId() {
                return orgionQusetionId;
            }

            public void setOrgionQusetionId(int orgionQusetionId) {
                this.orgionQusetionId = orgionQusetionId;
            }

            public int getPaperId() {
                return paperId;
            }

            public void setPaperId(int paperId) {
                this.paperId = paperId;
            }

            public String getPaperScore() {
                return paperScore;
            }

            public void setPaperScore(String paperScore) {
                this.paperScore = paperScore;
            }

            public int getPartId() {
                return partId;
            }

            public void setPartId(int partId) {
                this.partId = partId;
            }

            public String getQuCurrent() {
                return quCurrent;
            }

            public void setQuCurrent(String quCurrent) {
                this.quCurrent = quCurrent;
            }

            public String getQuType() {
                return quType;
            }

            public void setQuType(String quType) {
                this.quType = quType;
            }

            public String getQuTypeName() {
                return quTypeName;
            }

            public void setQuTypeName(String quTypeName) {
                this.quTypeName = quTypeName;
            }

            public String getQuery_difficuleLevel() {
                return query_difficuleLevel;
            }

            public void setQuery_difficuleLevel(String query_difficuleLevel) {
                this.query_difficuleLevel = query_difficuleLevel;
            }

            public String getQuery_endTime() {
                return query_endTime;
            }

            public void setQuery_endTime(String query_endTime) {
                this.query_endTime = query_endTime;
            }

            public String getQuery_orderBy() {
                return query_orderBy;
            }

            public void setQuery_orderBy(String query_orderBy) {
                this.query_orderBy = query_orderBy;
            }

            public String getQuery_orderType() {
                return query_orderType;
            }

            public void setQuery_orderType(String query_orderType) {
                this.query_orderType = query_orderType;
            }

            public String getQuery_startTime() {
                return query_startTime;
            }

            public void setQuery_startTime(String query_startTime) {
                this.query_startTime = query_startTime;
            }

            public String getQuery_userIds() {
                return query_userIds;
            }

            public void setQuery_userIds(String query_userIds) {
                this.query_userIds = query_userIds;
            }

            public String getQuery_userName() {
                return query_userName;
            }

            public void setQuery_userName(String query_userName) {
                this.query_userName = query_userName;
            }

            public String getQuestionNum() {
                return questionNum;
            }

            public void setQuestionNum(String questionNum) {
                this.questionNum = questionNum;
            }

            public int getQuestionStatus() {
                return questionStatus;
            }

            public void setQuestionStatus(int questionStatus) {
                this.questionStatus = questionStatus;
            }

            public String getQuestionStatuss() {
                return questionStatuss;
            }

            public void setQuestionStatuss(String questionStatuss) {
                this.questionStatuss = questionStatuss;
            }

            public String getQuestlibAnswer() {
                return questlibAnswer;
            }

            public void setQuestlibAnswer(String questlibAnswer) {
                this.questlibAnswer = questlibAnswer;
            }

            public int getQuestlibId() {
                return questlibId;
            }

            public void setQuestlibId(int questlibId) {
                this.questlibId = questlibId;
            }

            public String getQuestlibIds() {
                return questlibIds;
            }

            public void setQuestlibIds(String questlibIds) {
                this.questlibIds = questlibIds;
            }

            public String getRightCode() {
                return rightCode;
            }

            public void setRightCode(String rightCode) {
                this.rightCode = rightCode;
            }

            public int getSetSocre() {
                return setSocre;
            }

            public void setSetSocre(int setSocre) {
                this.setSocre = setSocre;
            }

            public int getStageId() {
                return stageId;
            }

            public void setStageId(int stageId) {
                this.stageId = stageId;
            }

            public int getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(int subjectId) {
                this.subjectId = subjectId;
            }

            public String getTermId() {
                return termId;
            }

            public void setTermId(String termId) {
                this.termId = termId;
            }

            public int getTextId() {
                return textId;
            }

            public void setTextId(int textId) {
                this.textId = textId;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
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

            public int getUseTimes() {
                return useTimes;
            }

            public void setUseTimes(int useTimes) {
                this.useTimes = useTimes;
            }

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public int getVersion() {
                return version;
            }

            public void setVersion(int version) {
                this.version = version;
            }

            public String getXyBxQuId() {
                return xyBxQuId;
            }

            public void setXyBxQuId(String xyBxQuId) {
                this.xyBxQuId = xyBxQuId;
            }

            public String getXyBxQuName() {
                return xyBxQuName;
            }

            public void setXyBxQuName(String xyBxQuName) {
                this.xyBxQuName = xyBxQuName;
            }

            public List<EduQuestionLibs> getEduQuestionLibs() {
                return eduQuestionLibs;
            }

            public void setEduQuestionLibs(List<EduQuestionLibs> eduQuestionLibs) {
                this.eduQuestionLibs = eduQuestionLibs;
            }

            public List<ItemListBean> getItemList() {
                return itemList;
            }

            public void setItemList(List<ItemListBean> itemList) {
                this.itemList = itemList;
            }

            /**
             * Returns the wildcard list as stored; callers needing typed elements must cast each
             * one themselves.
             */
            public List<?> getUsers() {
                return users;
            }

            /**
             * Accepts a list of any element type and keeps the reference without copying.
             */
            public void setUsers(List<?> users) {
                this.users = users;
            }

            /**
             * Nested row type for ItemsBean.itemList; static and nested inside ItemsBean, so it is
             * referred to as ItemsBean.ItemListBean from outside.
             */
            public static class ItemListBean {
                private String answer;
                private int answerCount;
                private String createTime;
                private int createUser;
                private String deleteFlag;
                private String description;
                /**
                 * Here ExtendMapBean resolves to ItemListBean's own nested ExtendMapBean, which
                 * declares no fields, because a member type of the innermost class shadows
                 * ItemsBean.ExtendMapBean; this extendMap therefore carries no data fields at all.
                 */
                private ExtendMapBean extendMap;
                private String itemContent;
                private int itemIndex;
                /**
                 * itemScore (int) and itemScoreStr (String) are stored independently; setting
                 * itemScore to 5 leaves itemScoreStr unchanged, null if never set.
                 */
                private int itemScore;
                private String itemScoreStr;
                private String letter;
                private int partId;
                /**
                 * questlibId and questlibIds also appear on ItemsBean; the row's copies are
                 * separate fields and nothing here checks that they match the enclosing row's
                 * values.
                 */
                private int questionitemId;
                private int questlibId;
                private String questlibIds;
                private String updateTime;
                private int updateUser;

                public String getAnswer() {
                    return answer;
                }

                public void setAnswer(String answer) {
                    this.answer = answer;
                }

                public int getAnswerCount() {
                    return answerCount;
                }

                public void setAnswerCount(int answerCount) {
                    this.answerCount = answerCount;
                }

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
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

                public String getDescription() {
                    return description;
                }

                public void setDescription(String description) {
                    this.description = description;
                }

                /**
                 * Returns the empty ItemListBean.ExtendMapBean type, so callers get no
                 * answerTotal, choice or rightRate through this getter even though the parent
                 * row's extendMap offers them.
                 */
                public ExtendMapBean getExtendMap() {
                    return extendMap;
                }

                public void setExtendMap(ExtendMapBean extendMap) {
                    this.extendMap = extendMap;
                }

                public String getItemContent() {
                    return itemContent;
                }

                public void setItemContent(String itemContent) {
                    this.itemContent = itemContent;
                }

                public int getItemIndex() {
                    return itemIndex;
                }

                public void setItemIndex(int itemIndex) {
                    this.itemIndex = itemIndex;
                }

                public int getItemScore() {
                    return itemScore;
                }

                public void setItemScore(int itemScore) {
                    this.itemScore = itemScore;
                }

                public String getItemScoreStr() {
                    return itemScoreStr;
                }

                public void setItemScoreStr(String itemScoreStr) {
                    this.itemScoreStr = itemScoreStr;
                }

                public String getLetter() {
                    return letter;
                }

                public void setLetter(String letter) {
                    this.letter = letter;
                }

                public int getPartId() {
                    return partId;
                }

                public void setPartId(int partId) {
                    this.partId = partId;
                }

                public int getQuestionitemId() {
                    return questionitemId;
                }

                public void setQuestionitemId(int questionitemId) {
                    this.questionitemId = questionitemId;
                }

                public int getQuestlibId() {
                    return questlibId;
                }

                public void setQuestlibId(int questlibId) {
                    this.questlibId = questlibId;
                }

                public String getQuestlibIds() {
                    return questlibIds;
                }

                public void setQuestlibIds(String questlibIds) {
                    this.questlibIds = questlibIds;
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
                 * Empty Serializable type with no members; it exists only as the declared type of
                 * ItemListBean.extendMap, where it shadows the populated ExtendMapBean of the
                 * enclosing class.
                 */
                public static class ExtendMapBean implements Serializable {}
            }

            /**
             * The ExtendMapBean used by ItemsBean.extendMap; unlike the one nested in ItemListBean
             * it does not implement Serializable.
             */
            public static class ExtendMapBean {

                /**
                 * Plain int counter, 0 until set; it is not computed from users, itemList or any
                 * other field.
                 */
                private int answerTotal;
                private String choice;
                /**
                 * Stored as float, so a value such as 0.1 is held only approximately (about
                 * 0.100000001); exact comparisons against decimal literals can fail.
                 */
                private float rightRate;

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

                /**
                 * Returns the float exactly as stored; any scaling, rounding or percentage
                 * formatting happens outside this class.
                 */
                public float getRightRate() {
                    return rightRate;
                }

                public void setRightRate(float rightRate) {
                    this.rightRate = rightRate;
                }
            }
        }
    }
}
