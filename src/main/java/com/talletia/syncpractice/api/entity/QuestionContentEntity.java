/*
 * Serializable record of one question as held inside a QuestionListEntity: its text, type, stage
 * and subject ids, knowledge-point data, scoring and status fields, and its options as
 * QuestionOptionEntity. It carries the same question fields as QuestionEntity but has no
 * answer1/answer2 pair. Every accessor reads or writes one field directly with no checks. Unset
 * numbers therefore read as 0, booleans as false, and strings and lists as null.
 */
package com.talletia.syncpractice.api.entity;

import java.io.Serializable;
import java.util.List;

public class QuestionContentEntity implements Serializable{
    
    /**
     * Fixed version number for Java serialization. Changing it makes streams written with the old
     * value fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    /** 创建时间*/
    private String createTime;
    /**  最少选项*/
    private int minCount;
    
    /**  所属知识点*/
    private String knowledgeIds;
    /**  部分标识*/
    private int partId;
    
    /**
     * The accessors are isCollect()/setCollect(), so JavaBeans introspection names this property
     * collect rather than isCollect.
     */
    private boolean isCollect;
    
    /** 题型*/
    private String type;
    /** 学段*/
    private int stageId;
    /** 试题来源*/
    private String comeFrom;
    
    /** 知识点名称*/
    private String knowledge_full_name;
    
    /** 删除标志*/
    private String deleteFlag;
    /**  最多最为可选*/
    private int maxCount;

    /** 题目的优先级*/
    private String quCurrent;
    /** 更新时间*/
    private String updateTime;
    /** 默认分数*/
    private String defaultScore;
    /** 文题ID*/
    private long questlibId;
    /** 用户更新ID*/
    private long updateUser;
    /** 科目ID*/
    private int subjectId;
    /**  题目状态*/
    private int questionStatus;
    /**  难度级别*/
    private int difficuleLevel;
    /**  知识点代码*/
    private String knowledgecode;
    
    /**  选项列表*/
    private List<QuestionOptionEntity> itemList;
    /**  题目内容*/
    private String content;
    
    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getMinCount() {
        return minCount;
    }

    /**
     * minCount and maxCount are stored independently; nothing here keeps minCount at or below
     * maxCount or rejects negative values.
     */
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

    public boolean isCollect() {
        return isCollect;
    }

    public void setCollect(boolean isCollect) {
        this.isCollect = isCollect;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * stageId is an int here, while QuerySubjectListByStageResultData keeps the stage id as a
     * String, so values moving between them need conversion by the caller.
     */
    public int getStageId() {
        return stageId;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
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

    /**
     * defaultScore is kept as text; any numeric use needs parsing by the caller.
     */
    public void setDefaultScore(String defaultScore) {
        this.defaultScore = defaultScore;
    }

    /**
     * questlibId is a long, the same type QuestionOptionEntity uses for its questlibId, so an
     * option can be matched to its question by direct comparison.
     */
    public long getQuestlibId() {
        return questlibId;
    }

    public void setQuestlibId(long questlibId) {
        this.questlibId = questlibId;
    }

    /**
     * detailAnalysis and the other fields read from here on are declared at the end of the class.
     * Java resolves instance fields across the whole class body, so that order has no effect on
     * these accessors.
     */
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

    /**
     * Like isCollect, this is exposed as isChoice()/setChoice(), which gives the bean property
     * name choice.
     */
    public boolean isChoice() {
        return isChoice;
    }

    public void setChoice(boolean isChoice) {
        this.isChoice = isChoice;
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
     * Returns the stored list itself, not a copy, so edits to it change this question's options.
     * Serializing this object succeeds only if the concrete list assigned is serializable, and
     * each option's transient isSelected comes back false after a round trip.
     */
    public List<QuestionOptionEntity> getItemList() {
        return itemList;
    }

    public void setItemList(List<QuestionOptionEntity> itemList) {
        this.itemList = itemList;
    }

    /**  试题解析*/
    private String detailAnalysis;
    /**  文提详情*/
    private String questlibAnswer;
    /**  使用次数*/
    private int useTimes;
    /**  试题号*/
    private String questionNum;
    /** 是否选择*/
    private boolean isChoice;
    /** 创建用户*/
    private long createUser;
    /** 学生答案*/
    private String stuAnswer;
}
