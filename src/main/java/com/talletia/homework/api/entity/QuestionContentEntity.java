/*
 * Holds a question's data as a mutable Serializable bean whose accessors do no validation or
 * conversion. It has two static nested types: EduQuestionLibs, a second question shape with its
 * own option rows (ItemList) and a list of the member-less EduQuestion, and ExtendMapBean, three
 * String values. The outer class's own option rows are QuestionOptionEntity objects. Compared with
 * QuLibListEntity, choice and collect are booleans and questlibId, createUser and updateUser are
 * long, so copying between the classes needs per-field conversion. Several fields are declared
 * below the methods that use them, which Java allows.
 */
package com.talletia.homework.api.entity;

import java.io.Serializable;
import java.util.List;

public class QuestionContentEntity implements Serializable {
    /**
     * A fixed version of 1 lets Java serialization read streams written before compatible changes
     * such as added fields; fields absent from the stream come back as 0, false or null.
     */
    private static final long serialVersionUID = 1L;
    /**
     * Kept as one String; nothing in this class splits or validates it.
     */
    private String knowledgeIds;
    //回答最小
    private int minCount;
    private int partId;
    /**
     * A boolean here but a String in QuLibListEntity and in EduQuestionLibs; with the accessors
     * isChoice() and setChoice, JavaBeans introspection names the property choice, not isChoice.
     */
    private boolean isChoice;
    //是否收藏
    private boolean isCollect;
    //问题类型
    private String type;
    //回答最大
    private int maxCount;
    private int stageId;
    private int subjectId;
    //难度
    private int difficuleLevel;
    //题目编号
    private String questionNum;
    /**
     * long here, int in QuLibListEntity; narrowing needs a cast that keeps only the low 32 bits,
     * e.g. (int) 2147483648L gives -2147483648.
     */
    private long updateUser;
    //题目名称
    private String content;

    //题目解析
    private String detailAnalysis;
    /**
     * Reached only through getCollectId and setCollectId, so bean tools see a property named
     * collectId, singular, even though the field is collectIds.
     */
    private String collectIds;
    private String questlibAnswer;
    /**
     * Typed by the nested ExtendMapBean, which implements Serializable and holds three Strings; it
     * is unrelated to QuLibListEntity.ExtendMapEntity and EduQuestionLibs.ExtendMap.
     */
    private ExtendMapBean extendMap;
    private String contentFiles;
    private String quCurrent;
    private String knowledgecode;
    /**
     * int here, but EduQuestionLibs keeps a field of the same name as a String.
     */
    private int questionStatus;
    /**
     * This file has no import for EduQuestionLibs, so the name resolves to the nested
     * QuestionContentEntity.EduQuestionLibs below. That is a different type from the
     * com.talletia.iteacherwork one that QuLibListEntity lists, despite the shared name.
     */
    private List<EduQuestionLibs> eduQuestionLibs;


    public String getContentFiles() {
        return contentFiles;
    }

    public void setContentFiles() {
        this.contentFiles = contentFiles;
    }

    public void setContentFiles(String contentFiles) {
        this.contentFiles = contentFiles;
    }

    public List<EduQuestionLibs> getEduQuestionLibs() {
        return eduQuestionLibs;
    }

    /**
     * Element type is the nested QuestionContentEntity.EduQuestionLibs; the list is stored as
     * given, without copying, and null is accepted.
     */
    public void setEduQuestionLibs(List<EduQuestionLibs> eduQuestionLibs) {
        this.eduQuestionLibs = eduQuestionLibs;
    }

    public ExtendMapBean getExtendMap() {
        return extendMap;
    }

    public void setExtendMap(ExtendMapBean extendMap) {
        this.extendMap = extendMap;
    }

    public String getCollectId() {
        return collectIds;
    }

    public void setCollectId(String collectId) {
        this.collectIds = collectId;
    }

    /**
     * EduQuestionLibs has its own answerWord, and nothing here copies one into the other.
     */
    private String answerWord;

    public String getAnswerWord() {
        return answerWord;
    }

    public void setAnswerWord(String answerWord) {
        this.answerWord = answerWord;
    }

    /**
     * answer1 and answer2 are independent Strings; no code here relates them to questlibAnswer.
     */
    private String answer1;

    public String getAnswer1() {
        return answer1;
    }

    public void setAnswer1(String answer1) {
        this.answer1 = answer1;
    }

    private String answer2;

    public String getAnswer2() {
        return answer2;
    }

    public void setAnswer2(String answer2) {
        this.answer2 = answer2;
    }

    private String createTime;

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
    /**
     * Boolean getter named isCollect, so JavaBeans see the property as collect, while
     * QuLibListEntity exposes a String under isCollect.
     */
    public boolean isCollect() {
        return isCollect;
    }
    /**
     * The parameter is named collect, so the bare field name isCollect needs no this. qualifier.
     */
    public void setCollect(boolean collect) {
        isCollect = collect;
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

    private String knowledge_full_name;

    public String getKnowledge_full_name() {
        return knowledge_full_name;
    }

    public void setKnowledge_full_name(String knowledge_full_name) {
        this.knowledge_full_name = knowledge_full_name;
    }

    private String deleteFlag;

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

    public String getDefaultScore() {
        return defaultScore;
    }

    public void setDefaultScore(String defaultScore) {
        this.defaultScore = defaultScore;
    }

    /**
     * Declared after the accessors above that read and write it; Java resolves field names across
     * the whole class body, so the order has no effect.
     */
    private String updateTime;

    private String defaultScore;
    /**
     * long, while EduQuestionLibs and QuLibListEntity use int for questlibId; a value above
     * 2147483647 cannot be copied into them without overflow.
     */
    private long questlibId;

    public long getQuestlibId() {
        return questlibId;
    }

    public void setQuestlibId(long questlibId) {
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
    public boolean isChoice() {
        return isChoice;
    }
    public void setChoice(boolean choice) {
        isChoice = choice;
    }
    public String getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(String questionNum) {
        this.questionNum = questionNum;
    }

    public long getCreateUser() {
        return createUser;
    }

    public void setCreateUser(long createUser) {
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

    public long getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(long updateUser) {
        this.updateUser = updateUser;
    }

    public String getKnowledgecode() {
        return knowledgecode;
    }

    public void setKnowledgecode(String knowledgecode) {
        this.knowledgecode = knowledgecode;
    }
    /**
     * Primitive, so an unset count reads as 0.
     */
    private int useTimes;
    private long createUser;
    private String comeFrom;
    /**
     * Element type is QuestionOptionEntity, neither the nested ItemList nor
     * QuLibListEntity.ItemListEntity, so option lists from those classes need element-by-element
     * conversion.
     */
    private List<QuestionOptionEntity> itemList;
    public List<QuestionOptionEntity> getItemList() {
        return itemList;
    }
    public void setItemList(List<QuestionOptionEntity> itemList) {
        this.itemList = itemList;
    }
    private String stuAnswer;

    /**
     * Static nested and Serializable, so instances need no enclosing QuestionContentEntity. Its
     * types differ from the outer class: isChoice and isCollect are Strings, defaultScore is int,
     * questionStatus is String, and questlibId and createUser are int.
     */
    public static class EduQuestionLibs implements Serializable{

        private String content;
        private String answerWord;
        private String deleteFlag;
        private int minCount;
        private int createUser;
        private String createTime;
        private String type;
        private int questlibId;
        /**
         * int here, whereas the outer class and QuLibListEntity keep defaultScore as a String;
         * converting with Integer.parseInt fails on null or on text such as 2.5.
         */
        private int defaultScore;
        private String isChoice;
        private String isCollect;
        /**
         * Nothing in this class checks that parentQuestlibId names an existing questlibId or
         * differs from its own; 0 is also the value when it was never set.
         */
        private int parentQuestlibId;
        /**
         * indexNo is only stored; lists of these objects are not sorted by it here.
         */
        private int indexNo;
        private int maxCount;
        private String knowledgeIds;
        private ExtendMap extendMap;
        private int partId;
        /**
         * A further level of nesting: elements are EduQuestion, which has no members, so each
         * entry carries no data of its own.
         */
        private List<EduQuestion> eduQuestionLibs;
        private String questlibAnswer;
        private String quCurrent;
        private String updateTime;
        private int stageId;
        private String detailAnalysis;
        private String questionStatus;
        private String knowledge_full_name;
        /**
         * Reads this nested class's own stuAnswer, declared a few lines below; being a static
         * nested class, it cannot name the outer instance's stuAnswer without an outer object.
         */
        public String getStuAnswer() {
            return stuAnswer;
        }
        public void setStuAnswer(String stuAnswer) {
            this.stuAnswer = stuAnswer;
        }
        /**
         * Element type is the nested ItemList, not the QuestionOptionEntity used by the outer
         * itemList.
         */
        private List<ItemList> itemList;
        private String stuAnswer;
        private String comeFrom;
        private String questionNum;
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


        public int getStageId() {
            return stageId;
        }

        public void setStageId(int stageId) {
            this.stageId = stageId;
        }
        public ExtendMap getExtendMap() {
            return extendMap;
        }

        public void setExtendMap(ExtendMap extendMap) {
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
        public int getParentQuestlibId() {
            return parentQuestlibId;
        }

        public void setParentQuestlibId(int parentQuestlibId) {
            this.parentQuestlibId = parentQuestlibId;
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

        public List<EduQuestion> getEduQuestionLibs() {
            return eduQuestionLibs;
        }

        public void setEduQuestionLibs(List<EduQuestion> eduQuestionLibs) {
            this.eduQuestionLibs = eduQuestionLibs;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }
        public int getDefaultScore() {
            return defaultScore;
        }

        public void setDefaultScore(int defaultScore) {
            this.defaultScore = defaultScore;
        }

        public String getAnswerWord() {
            return answerWord;
        }

        public String getQuestlibAnswer() {
            return questlibAnswer;
        }

        public void setQuestlibAnswer(String questlibAnswer) {
            this.questlibAnswer = questlibAnswer;
        }

        public String getQuestionStatus() {
            return questionStatus;
        }

        public void setQuestionStatus(String questionStatus) {
            this.questionStatus = questionStatus;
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
        public int getIndexNo() {
            return indexNo;
        }

        public void setIndexNo(int indexNo) {
            this.indexNo = indexNo;
        }
        public List<ItemList> getItemList() {
            return itemList;
        }

        public void setItemList(List<ItemList> itemList) {
            this.itemList = itemList;
        }

        /**
         * Has no members, so an extendMap value here only records whether an object or null was
         * supplied.
         */
        public static class ExtendMap {
        }
        /**
         * Option row for EduQuestionLibs with a letter field alongside itemIndex; nothing here
         * derives one from the other, so the caller must set both.
         */
        public static class ItemList {
            private int itemIndex;
            private int questionitemId;
            private String answer;
            /**
             * Typed by Extendmap with a lower-case m, a separate empty class nested in ItemList,
             * not EduQuestionLibs.ExtendMap.
             */
            private Extendmap extendMap;
            private String itemContent;
            private String letter;
            private String deleteFlag;
            /**
             * Not linked to the owning EduQuestionLibs' questlibId by any code here.
             */
            private int questlibId;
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
            public Extendmap getExtendMap() {
                return extendMap;
            }

            public void setExtendMap(Extendmap extendMap) {
                this.extendMap = extendMap;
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
            public int getQuestlibId() {
                return questlibId;
            }

            public void setQuestlibId(int questlibId) {
                this.questlibId = questlibId;
            }

            public static class Extendmap {
            }
        }
        /**
         * Member-less type used only as the element of EduQuestionLibs.eduQuestionLibs.
         */
        public static class EduQuestion {
        }
    }

    /**
     * Static nested and Serializable, so it serializes along with the outer object; all three
     * fields are Strings and nothing here parses them, so null or non-numeric values are accepted.
     */
    public static class ExtendMapBean implements Serializable{

        private String rightRate;
        private String choice;
        private String answerTotal;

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
        public String getChoice() {
            return choice;
        }

        /**
         * Unrelated to the outer class's setChoice(boolean): this one takes a String and sets
         * ExtendMapBean.choice.
         */
        public void setChoice(String choice) {
            this.choice = choice;
        }
    }
}
