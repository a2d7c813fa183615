/*
 * Represents one question-bank entry with its content, answers, classification and audit fields,
 * plus two kinds of child data: nested EduQuestionLib entries and ItemEntity rows. Because
 * eduQuestionLibs holds the enclosing type itself, entries can nest to any depth. The class is
 * Serializable, so serializing one entry also writes its nested entries and item lists, which must
 * themselves be serializable. All accessors are direct field reads and writes with no validation.
 */
package com.talletia.homework.api.entity.student;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime computes one from the class structure. Adding,
 * removing or retyping fields changes that value, and data serialized before the change then no
 * longer deserializes.
 */
public class EduQuestionLib implements Serializable{

    private int questlibId;
    private String questlibAnswer;
    private String content;
    private String type;
    private String deleteFlag;
    private int partId;
    /**
     * answerTime, difficuleLevel and useTimes are ints with no range check; unset values read 0.
     */
    private int answerTime;
    private int difficuleLevel;
    private String knowledgeIds;
    private int useTimes;
    private int subjectId;
    private String createTime;
    private String comeFrom;
    /**
     * The accessors keep the underscores (getKnowledge_full_name), so code that maps property
     * names onto this class must use that exact spelling.
     */
    private String knowledge_full_name;
    private String isChoice;
    private String detailAnalysis;
    private String updateTime;
    private int stageId;
    private int updateUser;
    /**
     * createUser is a String while updateUser is an int, so the two cannot be compared without a
     * conversion.
     */
    private String createUser;

    /**
     * Nothing keeps minCount at or below maxCount, and both default to 0.
     */
    private int minCount;

    public int getMinCount() {
        return minCount;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    private int maxCount;
    private String knowledgecode;
    private String questionNum;

    public String getKnowledgeIds() {
        return knowledgeIds;
    }

    public void setKnowledgeIds(String knowledgeIds) {
        this.knowledgeIds = knowledgeIds;
    }

    private String isCollect;
    /**
     * Stored as a String while questlibId is an int, so comparing them needs a conversion such as
     * String.valueOf(questlibId). Nothing here links this value to any entry in eduQuestionLibs.
     */
    private String parentQuestlibId;

    /**
     * answer1, answer2 and questlibAnswer are independent fields; setting one never changes the
     * others.
     */
    private String answer1;
    private String answer2;
    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }
    /**
     * Null until set. It holds further EduQuestionLib objects, so an entry can contain entries of
     * its own type.
     */
    private List<EduQuestionLib> eduQuestionLibs;

    public List<EduQuestionLib> getEduQuestionLibs() {
        return eduQuestionLibs;
    }

    public void setEduQuestionLibs(List<EduQuestionLib> eduQuestionLibs) {
        this.eduQuestionLibs = eduQuestionLibs;
    }
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
    public String getAnswer1() {
        return answer1;
    }

    public void setAnswer1(String answer1) {
        this.answer1 = answer1;
    }

    public String getAnswer2() {
        return answer2;
    }

    public void setAnswer2(String answer2) {
        this.answer2 = answer2;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getPartId() {
        return partId;
    }

    public void setPartId(int partId) {
        this.partId = partId;
    }

    public String getContentFiles() {
        return contentFiles;
    }

    public void setContentFiles(String contentFiles) {
        this.contentFiles = contentFiles;
    }

    /**
     * Declared after its accessors, which Java allows; it reads null until setContentFiles is
     * called.
     */
    private String contentFiles;

    public String getParentQuestlibId() {
        return parentQuestlibId;
    }

    public void setParentQuestlibId(String parentQuestlibId) {
        this.parentQuestlibId = parentQuestlibId;
    }

    public void setQuestlibId(int questlibId) {
        this.questlibId = questlibId;
    }

    public void setQuestlibAnswer(String questlibAnswer) {
        this.questlibAnswer = questlibAnswer;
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

    public int getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(int answerTime) {
        this.answerTime = answerTime;
    }

    public int getDifficuleLevel() {
        return difficuleLevel;
    }

    public void setDifficuleLevel(int difficuleLevel) {
        this.difficuleLevel = difficuleLevel;
    }



    public int getUseTimes() {
        return useTimes;
    }

    public void setUseTimes(int useTimes) {
        this.useTimes = useTimes;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }


    public String getComeFrom() {
        return comeFrom;
    }

    public void setComeFrom(String comeFrom) {
        this.comeFrom = comeFrom;
    }

    public String getKnowledge_full_name() {
        return knowledge_full_name;
    }

    public void setKnowledge_full_name(String knowledge_full_name) {
        this.knowledge_full_name = knowledge_full_name;
    }

    public String getIsChoice() {
        return isChoice;
    }

    public void setIsChoice(String isChoice) {
        this.isChoice = isChoice;
    }

    public String getDetailAnalysis() {
        return detailAnalysis;
    }

    public void setDetailAnalysis(String detailAnalysis) {
        this.detailAnalysis = detailAnalysis;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public int getStageId() {
        return stageId;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public String getKnowledgecode() {
        return knowledgecode;
    }

    public void setKnowledgecode(String knowledgecode) {
        this.knowledgecode = knowledgecode;
    }

    public String getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(String questionNum) {
        this.questionNum = questionNum;
    }

    public int getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(int updateUser) {
        this.updateUser = updateUser;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }


    public int getQuestlibId() {
        return questlibId;
    }

    public String getQuestlibAnswer() {
        return questlibAnswer;
    }

    public String getContent() {
        return content;
    }

    public void setItemList(List<ItemEntity> itemList) {
        this.itemList = itemList;
    }

    public List<ItemEntity> getItemList() {
        return itemList;
    }

    /**
     * Null until setItemList is called, so readers should check for null before iterating.
     */
    private List<ItemEntity> itemList;

    /**
     * Non-static inner class, so each item holds a hidden reference to its enclosing
     * EduQuestionLib. Serializing an item on its own therefore also serializes that enclosing
     * entry.
     */
    public class ItemEntity implements Serializable{

        /**
         * Nothing enforces unique or contiguous itemIndex values within one itemList, and the list
         * order is not checked against them.
         */
        private int itemIndex;
        private String answer;
        /**
         * An int id, unlike the String identifiers used elsewhere in this file; it defaults to 0
         * when unset.
         */
        private int questionitemId;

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

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }
}
