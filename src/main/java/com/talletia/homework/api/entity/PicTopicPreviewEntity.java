/*
 * Holds one response shape as plain fields: a top-level status (resultMessage, isSuccess,
 * resultMessageKey), a single QuestionLibBean, and a list of EduQuestionLibsBean, each of which
 * carries its own list of ItemListBean. Every accessor only reads or writes one field, so no
 * method validates, copies or derives anything, and no call order matters. The nested types are
 * static, so each can be built and filled without an outer instance. Unset object fields stay null
 * and unset int fields stay 0 until a setter runs.
 */
package com.talletia.homework.api.entity;

import java.util.List;

/**
 * A fresh instance has every reference null, so callers must null-check questionLib and
 * eduQuestionLibs before walking them.
 */
public class PicTopicPreviewEntity {
    /**
     * Single question bean, separate from the eduQuestionLibs list; both can be set at once, and
     * neither setter clears or fills the other.
     */
    private QuestionLibBean questionLib;

    private String resultMessage;

    /**
     * The success flag is kept as a String, not a boolean, so a check must compare text; the bean
     * property name taken from getIsSuccess is isSuccess.
     */
    private String isSuccess;

    /**
     * Typed list of question beans; the setter keeps the caller's list reference as is, so later
     * changes to that list show through getEduQuestionLibs.
     */
    private List<EduQuestionLibsBean> eduQuestionLibs;
    
    /**
     * Stored apart from resultMessage; neither accessor fills one from the other, so a caller may
     * find either one set and the other null.
     */
    private String resultMessageKey;

    public String getResultMessageKey() {
		return resultMessageKey;
	}

	public void setResultMessageKey(String resultMessageKey) {
		this.resultMessageKey = resultMessageKey;
	}

	public QuestionLibBean getQuestionLib() {
        return questionLib;
    }

    public void setQuestionLib(QuestionLibBean questionLib) {
        this.questionLib = questionLib;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public List<EduQuestionLibsBean> getEduQuestionLibs() {
        return eduQuestionLibs;
    }

    public void setEduQuestionLibs(List<EduQuestionLibsBean> eduQuestionLibs) {
        this.eduQuestionLibs = eduQuestionLibs;
    }

    /**
     * Static nested type, so new PicTopicPreviewEntity.QuestionLibBean() works without an outer
     * object; its id and count fields are int, so a missing value reads 0 and cannot be told apart
     * from a stored 0.
     */
    public static class QuestionLibBean {
        private String contentFiles;

        /**
         * Declared as List<?>, unlike the typed list in EduQuestionLibsBean, so readers get only
         * Object elements and must cast; setEduQuestionLibs accepts a list of any element type.
         */
        private List<?> eduQuestionLibs;

        private String comeFrom;

        private String content;

        private int partId;

        /**
         * createTime and updateTime are plain Strings; no parsing or format check happens anywhere
         * in this class.
         */
        private String createTime;

        private String detailAnalysis;

        private int defaultScore;

        private int useTimes;

        private int stageId;

        /**
         * maxCount and minCount are independent ints; no accessor checks that minCount stays at or
         * below maxCount, so a pair like 5 and 2 is stored as given.
         */
        private int maxCount;

        private String knowledgecode;

        /**
         * Also List<?>, whereas EduQuestionLibsBean types its itemList as ItemListBean, so
         * elements read from here need a cast before their fields can be used.
         */
        private List<?> itemList;

        private int questlibId;

        /**
         * isCollect, isChoice and ifUsedByTeacher are Strings despite their flag-like names, so
         * any test on them is a text comparison, and null stands for a value never set.
         */
        private String isCollect;

        /**
         * Typed as ExtendMapBean, which declares no fields, so an instance carries no data of its
         * own beyond the reference itself.
         */
        private ExtendMapBean extendMap;

        private String type;

        private String isChoice;

        private int questionStatus;

        private String quCurrent;

        /**
         * The accessor names follow this spelling exactly (getDifficuleLevel, setDifficuleLevel),
         * so the bean property name is difficuleLevel.
         */
        private int difficuleLevel;

        private String deleteFlag;

        /**
         * createUser and updateUser are ints; no accessor links them to createTime or updateTime,
         * so each is set on its own.
         */
        private int createUser;

        private String ifUsedByTeacher;

        private String questionNum;

        private int minCount;

        private int updateUser;

        private String updateTime;

        public String getContentFiles() {
			return contentFiles;
		}

		public void setContentFiles(String contentFiles) {
			this.contentFiles = contentFiles;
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

        public int getQuestionStatus() {
            return questionStatus;
        }

        public void setQuestionStatus(int questionStatus) {
            this.questionStatus = questionStatus;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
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

        public ExtendMapBean getExtendMap() {
            return extendMap;
        }

        public void setExtendMap(ExtendMapBean extendMap) {
            this.extendMap = extendMap;
        }

        public String getComeFrom() {
            return comeFrom;
        }

        public void setComeFrom(String comeFrom) {
            this.comeFrom = comeFrom;
        }

        public int getDefaultScore() {
            return defaultScore;
        }

        public void setDefaultScore(int defaultScore) {
            this.defaultScore = defaultScore;
        }

        public int getStageId() {
            return stageId;
        }

        public void setStageId(int stageId) {
            this.stageId = stageId;
        }

        public String getKnowledgecode() {
            return knowledgecode;
        }

        public void setKnowledgecode(String knowledgecode) {
            this.knowledgecode = knowledgecode;
        }

        public String getIsChoice() {
            return isChoice;
        }

        public void setIsChoice(String isChoice) {
            this.isChoice = isChoice;
        }

        public String getIfUsedByTeacher() {
            return ifUsedByTeacher;
        }

        public void setIfUsedByTeacher(String ifUsedByTeacher) {
            this.ifUsedByTeacher = ifUsedByTeacher;
        }

        public String getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(String isCollect) {
            this.isCollect = isCollect;
        }

        public int getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(int updateUser) {
            this.updateUser = updateUser;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getDifficuleLevel() {
            return difficuleLevel;
        }

        public void setDifficuleLevel(int difficuleLevel) {
            this.difficuleLevel = difficuleLevel;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getQuCurrent() {
            return quCurrent;
        }

        public void setQuCurrent(String quCurrent) {
            this.quCurrent = quCurrent;
        }

        public String getQuestionNum() {
            return questionNum;
        }

        public void setQuestionNum(String questionNum) {
            this.questionNum = questionNum;
        }

        public int getMinCount() {
            return minCount;
        }

        public void setMinCount(int minCount) {
            this.minCount = minCount;
        }

        public int getCreateUser() {
            return createUser;
        }

        public void setCreateUser(int createUser) {
            this.createUser = createUser;
        }

        public int getUseTimes() {
            return useTimes;
        }

        public void setUseTimes(int useTimes) {
            this.useTimes = useTimes;
        }

        public List<?> getEduQuestionLibs() {
            return eduQuestionLibs;
        }

        /**
         * Stores the given reference as is, so passing null clears the list, and a list later
         * changed by the caller changes here too.
         */
        public void setEduQuestionLibs(List<?> eduQuestionLibs) {
            this.eduQuestionLibs = eduQuestionLibs;
        }

        public List<?> getItemList() {
            return itemList;
        }

        public void setItemList(List<?> itemList) {
            this.itemList = itemList;
        }

        public static class ExtendMapBean {
        }
    }

    /**
     * Sibling of QuestionLibBean with most of the same fields, plus parentQuestlibId, indexNo and
     * questlibAnswer, and a typed itemList; the two types share no superclass, so code reading
     * both must handle each one separately.
     */
    public static class EduQuestionLibsBean {
        private String comeFrom;

        /**
         * parentQuestlibId and indexNo are ints, so an absent value reads 0; nothing here checks
         * them against questlibId.
         */
        private int parentQuestlibId;

        private String content;

        private int partId;

        private String createTime;

        private String detailAnalysis;

        private int defaultScore;

        private int useTimes;

        private int indexNo;

        private int maxCount;

        private String knowledgecode;

        /**
         * Typed as List<ItemListBean>, so elements can be used without a cast; the list stays null
         * until setItemList runs.
         */
        private List<ItemListBean> itemList;

        private int questlibId;

        private String isCollect;

        /**
         * This nested list is untyped (List<?>) even though the outer eduQuestionLibs is typed, so
         * one level deeper the elements arrive as plain Object.
         */
        private List<?> eduQuestionLibs;

        /**
         * ExtendMapBeanX is a separate empty type from ExtendMapBean, so an extendMap taken from
         * one bean cannot be passed to the other bean's setter.
         */
        private ExtendMapBeanX extendMap;

        private String type;

        private String isChoice;

        private int questionStatus;

        private String quCurrent;

        private int difficuleLevel;

        /**
         * questlibAnswer exists only in this bean, not in QuestionLibBean, so the question-level
         * answer string is reachable only through eduQuestionLibs entries.
         */
        private String questlibAnswer;

        private String deleteFlag;

        private int createUser;

        private String ifUsedByTeacher;

        private String questionNum;

        private int minCount;

        private int updateUser;

        private String updateTime;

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

        public int getQuestionStatus() {
            return questionStatus;
        }

        public void setQuestionStatus(int questionStatus) {
            this.questionStatus = questionStatus;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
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

        public String getDeleteFlag() {
            return deleteFlag;
        }

        public void setDeleteFlag(String deleteFlag) {
            this.deleteFlag = deleteFlag;
        }

        public int getParentQuestlibId() {
            return parentQuestlibId;
        }

        public void setParentQuestlibId(int parentQuestlibId) {
            this.parentQuestlibId = parentQuestlibId;
        }

        public int getQuestlibId() {
            return questlibId;
        }

        public void setQuestlibId(int questlibId) {
            this.questlibId = questlibId;
        }

        public ExtendMapBeanX getExtendMap() {
            return extendMap;
        }

        public void setExtendMap(ExtendMapBeanX extendMap) {
            this.extendMap = extendMap;
        }

        public String getComeFrom() {
            return comeFrom;
        }

        public void setComeFrom(String comeFrom) {
            this.comeFrom = comeFrom;
        }

        public int getDefaultScore() {
            return defaultScore;
        }

        public void setDefaultScore(int defaultScore) {
            this.defaultScore = defaultScore;
        }

        public String getKnowledgecode() {
            return knowledgecode;
        }

        public void setKnowledgecode(String knowledgecode) {
            this.knowledgecode = knowledgecode;
        }

        public String getIsChoice() {
            return isChoice;
        }

        public void setIsChoice(String isChoice) {
            this.isChoice = isChoice;
        }

        public String getIfUsedByTeacher() {
            return ifUsedByTeacher;
        }

        public void setIfUsedByTeacher(String ifUsedByTeacher) {
            this.ifUsedByTeacher = ifUsedByTeacher;
        }

        public int getIndexNo() {
            return indexNo;
        }

        public void setIndexNo(int indexNo) {
            this.indexNo = indexNo;
        }

        public String getIsCollect() {
            return isCollect;
        }

        public void setIsCollect(String isCollect) {
            this.isCollect = isCollect;
        }

        public int getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(int updateUser) {
            this.updateUser = updateUser;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public String getQuestlibAnswer() {
            return questlibAnswer;
        }

        public void setQuestlibAnswer(String questlibAnswer) {
            this.questlibAnswer = questlibAnswer;
        }

        public int getDifficuleLevel() {
            return difficuleLevel;
        }

        public void setDifficuleLevel(int difficuleLevel) {
            this.difficuleLevel = difficuleLevel;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public String getQuCurrent() {
            return quCurrent;
        }

        public void setQuCurrent(String quCurrent) {
            this.quCurrent = quCurrent;
        }

        public String getQuestionNum() {
            return questionNum;
        }

        public void setQuestionNum(String questionNum) {
            this.questionNum = questionNum;
        }

        public int getMinCount() {
            return minCount;
        }

        public void setMinCount(int minCount) {
            this.minCount = minCount;
        }

        public int getCreateUser() {
            return createUser;
        }

        public void setCreateUser(int createUser) {
            this.createUser = createUser;
        }

        public int getUseTimes() {
            return useTimes;
        }

        public void setUseTimes(int useTimes) {
            this.useTimes = useTimes;
        }

        public List<?> getEduQuestionLibs() {
            return eduQuestionLibs;
        }

        public void setEduQuestionLibs(List<?> eduQuestionLibs) {
            this.eduQuestionLibs = eduQuestionLibs;
        }

        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
        }

        public static class ExtendMapBeanX {
        }

        /**
         * One option row inside an EduQuestionLibsBean's itemList; it carries its own questlibId,
         * and no code here ties that value to the owning bean's questlibId.
         */
        public static class ItemListBean {
            private String itemContent;

            private String deleteFlag;

            /**
             * answer is held per option as a String, apart from questlibAnswer in the owning bean;
             * no code here keeps the two consistent.
             */
            private String answer;

            private int questlibId;

            /**
             * questionitemId and questlibId are both ints with default 0, so an option built
             * without setters reports id 0 for each.
             */
            private int questionitemId;

            /**
             * letter is a String, so it may hold more than one character; nothing in this class
             * limits its length or content.
             */
            private String letter;

            private ExtendMapBeanXX extendMap;

            /**
             * itemIndex and the position of the row in itemList are separate values; no code here
             * sorts by one or checks it against the other.
             */
            private int itemIndex;

            public String getDeleteFlag() {
                return deleteFlag;
            }

            public void setDeleteFlag(String deleteFlag) {
                this.deleteFlag = deleteFlag;
            }

            public String getItemContent() {
                return itemContent;
            }

            public void setItemContent(String itemContent) {
                this.itemContent = itemContent;
            }

            public String getAnswer() {
                return answer;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public int getQuestlibId() {
                return questlibId;
            }

            public void setQuestlibId(int questlibId) {
                this.questlibId = questlibId;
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

            public ExtendMapBeanXX getExtendMap() {
                return extendMap;
            }

            public void setExtendMap(ExtendMapBeanXX extendMap) {
                this.extendMap = extendMap;
            }

            public int getItemIndex() {
                return itemIndex;
            }

            public void setItemIndex(int itemIndex) {
                this.itemIndex = itemIndex;
            }

            /**
             * Third empty extend-map type; like ExtendMapBean and ExtendMapBeanX it declares no
             * fields, so it can hold no data.
             */
            public static class ExtendMapBeanXX {
            }
        }
    }
}
