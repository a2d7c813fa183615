/*
 * Serializable bean holding one record's scalar fields, two option lists and one QuestionStuff
 * object, with a getter and setter per field and no other logic. Ids and user fields are long and
 * order and difficulty are int, so unset values read as 0, while String fields read as null until
 * set. Setters store references as given and getters return them as is, so the lists and the
 * QuestionStuff object are shared with callers, not copied. Several look-alike pairs are fully
 * independent fields: items and itemList, questlibAnswer and questionlibAnswer, answer and
 * studentAnswer.
 */
package com.talletia.knowledgemap.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * 创建 测试题对象
 */
public class ExerciseEntity implements Serializable {

    /**
     * Pinned at 1L so Java serialization does not compute an id from the class shape; without it,
     * any field change would make earlier streams fail with InvalidClassException. Writing an
     * instance also throws NotSerializableException unless the objects in items, itemList and
     * extendMap are serializable.
     */
    private static final long  serialVersionUID = 1L;

    private String             detailAnalysis;

    /**
     * One string, not a list; nothing in this class splits or checks it, so any parsing into
     * separate ids happens in callers.
     */
    private String             knowledgeIds;

    /**
     * Separate from questionlibAnswer below; each has its own accessor pair, and setting one never
     * changes the other.
     */
    private String             questlibAnswer;

    private String             createTime;

    private String             showRightAnswer;

    /**
     * Starts at 0 when never set, as do difficulty and every long field in this class, so an unset
     * value cannot be told from an explicit 0.
     */
    private int                testOrder;

    private String             knowledge;

    private long               testId;

    private String             status;

    private String             questionlibAnswer;

    private String             updateTime;

    private long               userTestId;

    private String             answer;

    private int                difficulty;

    private long               partId;

    private String             type;

    private long               questlibId;

    private String             content;

    private long               testDetailId;

    private long               createUser;

    private String             showStudentAnswer;

    private long               userId;

    private String             studentAnswer;

    private String             deleteFlag;

    private long               updateUser;

    /**
     * items and itemList are two independent lists of the same element type; filling one leaves
     * the other null until its own setter runs.
     */
    private List<QuestionOptionEntity> items;

    private List<QuestionOptionEntity> itemList;

    /**
     * Reached through getQuestionStuff and setQuestionStuff, so java.beans introspection reports a
     * property named questionStuff, while Java serialization writes the field as extendMap.
     */
    private QuestionStuff extendMap;

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Time values are stored as unparsed strings, so ordering or comparing them depends on the
     * text format whoever sets them chose.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getShowRightAnswer() {
        return showRightAnswer;
    }

    public void setShowRightAnswer(String showRightAnswer) {
        this.showRightAnswer = showRightAnswer;
    }

    public int getTestOrder() {
        return testOrder;
    }

    public void setTestOrder(int testOrder) {
        this.testOrder = testOrder;
    }

    public String getKnowledge() {
        return knowledge;
    }

    public void setKnowledge(String knowledge) {
        this.knowledge = knowledge;
    }

    public long getTestId() {
        return testId;
    }

    public void setTestId(long testId) {
        this.testId = testId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public long getUserTestId() {
        return userTestId;
    }

    public void setUserTestId(long userTestId) {
        this.userTestId = userTestId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    public long getPartId() {
        return partId;
    }

    public void setPartId(long partId) {
        this.partId = partId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getQuestlibId() {
        return questlibId;
    }

    public void setQuestlibId(long questlibId) {
        this.questlibId = questlibId;
    }

    /**
     * Reads questionlibAnswer only; the similarly named questlibAnswer has its own getter at the
     * end of the class.
     */
    public String getQuestionlibAnswer() {
        return questionlibAnswer;
    }

    public void setQuestionlibAnswer(String questionlibAnswer) {
        this.questionlibAnswer = questionlibAnswer;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTestDetailId() {
        return testDetailId;
    }

    public void setTestDetailId(long testDetailId) {
        this.testDetailId = testDetailId;
    }


    public long getCreateUser() {
        return createUser;
    }

    public void setCreateUser(long createUser) {
        this.createUser = createUser;
    }

    public String getShowStudentAnswer() {
        return showStudentAnswer;
    }

    public void setShowStudentAnswer(String showStudentAnswer) {
        this.showStudentAnswer = showStudentAnswer;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public long getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(long updateUser) {
        this.updateUser = updateUser;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through the result show up in
     * this entity; null until setItems runs.
     */
    public List<QuestionOptionEntity> getItems() {
        return items;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list are visible through getItems.
     */
    public void setItems(List<QuestionOptionEntity> items) {
        this.items = items;
    }

    public List<QuestionOptionEntity> getItemList() {
        return itemList;
    }

    public void setItemList(List<QuestionOptionEntity> itemList) {
        this.itemList = itemList;
    }

    public String getDetailAnalysis() {
        return detailAnalysis;
    }

    public void setDetailAnalysis(String detailAnalysis) {
        this.detailAnalysis = detailAnalysis;
    }

    public QuestionStuff getQuestionStuff() {
        return extendMap;
    }

    public void setQuestionStuff(QuestionStuff extendMap) {
        this.extendMap = extendMap;
    }

    public String getKnowledgeIds() {
        return knowledgeIds;
    }

    public void setKnowledgeIds(String knowledgeIds) {
        this.knowledgeIds = knowledgeIds;
    }

    /**
     * Reads questlibAnswer, the other of the two look-alike answer fields; getQuestionlibAnswer
     * reads questionlibAnswer.
     */
    public String getQuestlibAnswer() {
        return questlibAnswer;
    }

    public void setQuestlibAnswer(String questlibAnswer) {
        this.questlibAnswer = questlibAnswer;
    }
}
