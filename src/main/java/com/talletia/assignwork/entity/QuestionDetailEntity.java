/*
 * Serializable model of one question's details. It holds the stem, answer, analysis, choice and
 * item text, type, difficulty, answer statistics, knowledge name and linked question libraries.
 * Two flags track whether the question is selected or collected. Every field has a plain getter
 * and setter with no checks. Numbers and flags start at 0, 0.0 or false until set, while strings
 * and lists start as null.
 */
package com.talletia.assignwork.entity;

import com.talletia.iteacherwork.api.entity.EduQuestionLibs;

import java.io.Serializable;
import java.util.List;

public class QuestionDetailEntity implements Serializable {
    /**
     * The fixed id of 1L keeps serialized instances readable across builds only while the field
     * layout stays compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * A static accessor that returns the constant; it belongs to the class, not to each question.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }
    private String choice;
    private String content;// 题干内容
    private String answer; // 答案
    private String detailAnalysis; // 题目解析
    private String collectIdString; // 收藏id
    private String id; // 试题id
    private String type; // 试题类型
    /**
     * answerTotal and rightRate are set independently; nothing here derives the rate from the
     * total, so they can disagree if a caller sets only one.
     */
    private int answerTotal;
    private float rightRate;
    private int difficuleLevel;
    /**
     * The string select and the boolean bSelect further down are separate fields with separate
     * accessors, and setting one never changes the other.
     */
    private String select;
    private String questionNum;
    private String knowledge_full_name;
    private List<EduQuestionLibs> eduQuestionLibsList;
    
    /**
     * setItems stores the given list reference, so items may be null or shared with the caller.
     */
    private List<String> items;
    public List<EduQuestionLibs> getEduQuestionLibsList() {
        return eduQuestionLibsList;
    }

    public void setEduQuestionLibsList(List<EduQuestionLibs> eduQuestionLibsList) {
        this.eduQuestionLibsList = eduQuestionLibsList;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public String getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(String questionNum) {
        this.questionNum = questionNum;
    }

    /**
     * The accessor names keep the underscore of knowledge_full_name.
     */
    public String getKnowledge_full_name() {
        return knowledge_full_name;
    }

    public void setKnowledge_full_name(String knowledge_full_name) {
        this.knowledge_full_name = knowledge_full_name;
    }

    public String getCollectIdString() {
        return collectIdString;
    }

    public void setCollectIdString(String collectIdString) {
        this.collectIdString = collectIdString;
    }

    /**
     * Although declared mid-class these are ordinary instance fields, so a new question reads as
     * neither selected nor collected; their accessors keep the b prefix (isbSelect, setbCollect).
     */
    private boolean bSelect;
    private boolean bCollect; // 收藏

    public boolean isbCollect() {
        return bCollect;
    }

    public void setbCollect(boolean bCollect) {
        this.bCollect = bCollect;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getDifficuleLevel() {
        return difficuleLevel;
    }

    public void setDifficuleLevel(int difficuleLevel) {
        this.difficuleLevel = difficuleLevel;
    }

    public int getAnswerTotal() {
        return answerTotal;
    }

    public void setAnswerTotal(int answerTotal) {
        this.answerTotal = answerTotal;
    }

    public float getRightRate() {
        return rightRate;
    }

    public void setRightRate(float rightRate) {
        this.rightRate = rightRate;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getChoice() {
        return choice;
    }

    public void setChoice(String choice) {
        this.choice = choice;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getDetailAnalysis() {
        return detailAnalysis;
    }

    public void setDetailAnalysis(String detailAnalysis) {
        this.detailAnalysis = detailAnalysis;
    }

    public boolean isbSelect() {
        return bSelect;
    }

    public void setbSelect(boolean bSelect) {
        this.bSelect = bSelect;
    }

    public List<String> getItems() {
        return items;
    }

    public void setItems(List<String> items) {
        this.items = items;
    }
}
