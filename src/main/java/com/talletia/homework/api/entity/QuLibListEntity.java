/*
 * Holds one question-library record as a plain mutable bean: private fields with public getters
 * and setters, and no validation or conversion. Option rows hang off it as a list of the inner
 * ItemListEntity class, and related records as a list of the imported EduQuestionLibs type. An
 * extension slot is typed by the member-less ExtendMapEntity. Setters keep the references they
 * receive, so lists stay shared with the caller. Ids and counts are int, while flags, the score
 * and timestamps are Strings that nothing here parses.
 */
package com.talletia.homework.api.entity;

import com.talletia.iteacherwork.api.entity.EduQuestionLibs;

import java.io.Serializable;
import java.util.List;

/**
 * Declares Serializable without a serialVersionUID, so Java derives the version from the class
 * structure; adding, removing or retyping a member changes it, and older serialized instances then
 * fail to deserialize.
 */
public class QuLibListEntity implements Serializable {
    //知识序号
    private int knowledgeId;
    //知识点名称
    private String knowledge_full_name;
    private int stageId;
    /**
     * Kept as a String here, while QuestionContentEntity has a boolean field of the same name, so
     * moving a value between the two needs an explicit conversion; the strings allowed are not
     * checked.
     */
    private String isChoice;
    private int partId;
    //默认分数
    private String defaultScore;
    private String quCurrent;

    /**
     * Exposed as bean property isCollect through getIsCollect, whereas QuestionContentEntity's
     * boolean of the same name is exposed as collect, so name-based mapping between the two
     * classes does not line up.
     */
    private String isCollect;
	//题目描述
    private String content;
	//创建人
    private int createUser;
	//删除标记
    private String deleteFlag;
	//修改时间
    private String updateTime;
	//题目编号
    private String questionNum;
    private int subjectId;
	//题目代表序号
    private int questlibId;
	//难度
    private int difficuleLevel;
    /**
     * Primitive int, so an unset count reads as 0 and cannot be told apart from an explicit zero;
     * no check keeps it at or above minCount.
     */
    private int maxCount;
	//使用次数
    private int useTimes;

    private int updateUser;

    //题目答案
    private String questlibAnswer;

    /**
     * An int here and in QuestionContentEntity, but a String in
     * QuestionContentEntity.EduQuestionLibs, so copying into that nested type needs
     * Integer.toString or similar.
     */
    private int questionStatus;
	//扩展
    private ExtendMapEntity extendMap;
	//类型
    private String type;
    //回答最小次数
    private int minCount;
	//创建时间
    private String createTime;
    /**
     * Same name and String type as QuestionContentEntity.answer2, so it maps across without
     * conversion; this class has no answer1 field.
     */
    private String answer2;
    //解析
    private String detailAnalysis;

    //选项列表
    private List<ItemListEntity> itemList;

    /**
     * The element type is the imported com.talletia.iteacherwork.api.entity.EduQuestionLibs, not
     * QuestionContentEntity.EduQuestionLibs. The two only share a name, so a list of one cannot be
     * assigned to the other without converting each element.
     */
    private List<EduQuestionLibs> eduQuestionLibs;

    /**
     * One String, not a list; nothing in this class splits or parses it.
     */
    private String contentFiles;

    public String getContentFiles() {
        return contentFiles;
    }

    public void setContentFiles(String contentFiles) {
        this.contentFiles = contentFiles;
    }

    /**
     * Returns the stored list itself, or null if it was never set; changes made through the
     * returned list alter this object.
     */
    public List<EduQuestionLibs> getEduQuestionLibs() {
        return eduQuestionLibs;
    }

    /**
     * Stores the given reference without a copy and accepts null.
     */
    public void setEduQuestionLibs(List<EduQuestionLibs> eduQuestionLibs) {
        this.eduQuestionLibs = eduQuestionLibs;
    }

    public String getAnswer2() {
        return answer2;
    }

    public void setAnswer2(String answer2) {
        this.answer2 = answer2;
    }

    public String getDetailAnalysis() {
        return detailAnalysis;
    }

    public void setDetailAnalysis(String detailAnalysis) {
        this.detailAnalysis = detailAnalysis;
    }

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
     * Keeps the caller's list instance, so later additions to it show up here; null is stored as
     * is.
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
     * A non-static inner class with no members: each instance needs an enclosing QuLibListEntity,
     * is created as outer.new ExtendMapEntity(), and carries no data beyond that link.
     */
    public class ExtendMapEntity {
    }


    /**
     * Non-static inner class, so each option row is tied to an enclosing QuLibListEntity and is
     * built as outer.new ItemListEntity().
     */
    public class ItemListEntity {
        //回答
        private String answer;
        /**
         * Primitive, so an option whose index was never set reports 0.
         */
        private int itemIndex;
        private int questionitemId;
        private String createTime;
        private int createUser;
        /**
         * Typed by ItemListEntity.ExtendMapEntity, the nested class declared at the end of this
         * body, which shadows the outer ExtendMapEntity; an instance of the outer type cannot be
         * assigned here.
         */
        private ExtendMapEntity extendMap;
        private String updateTime;
        private String itemContent;
        private int partId;
        private String deleteFlag;
        /**
         * Same name and type as the enclosing record's questlibId, but nothing here links them;
         * keeping them equal is left to whoever fills both.
         */
        private int questlibId;
        private int updateUser;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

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
         * Separate empty class that only shares its simple name with
         * QuLibListEntity.ExtendMapEntity; because it is an inner class of ItemListEntity,
         * creating one needs an ItemListEntity instance.
         */
        public class ExtendMapEntity {
        }
    }
}
