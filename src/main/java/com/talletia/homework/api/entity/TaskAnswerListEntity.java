/*
 * Carries answer statistics for one question of a homework task: question text and metadata,
 * accuracy strings, per-option counters, right and error counts, six lists of StudentEntity,
 * answer details, a question-library record with its option list, and a list of child
 * TaskAnswerListEntity objects. All members are plain accessors with no computation, so counters
 * and lists hold exactly what was set. It implements Serializable, so it can go through Java
 * serialization when its field types allow it too.
 */
package com.talletia.homework.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
 * removing or retyping a field changes it, and objects serialized before such a change will fail
 * to read back.
 */
public class TaskAnswerListEntity implements Serializable {

    private String content;
    private String knowledge;
    private int questionId;
    /**
     * Stored as an int with no range check.
     */
    private int difficule;
    private String type;
    /**
     * accuracy and mainAccuracy are kept as Strings and are not parsed or compared here.
     */
    private String accuracy;
    /**
     * The lists named zero through five are separate fields that are set and read independently;
     * nothing here links them to the count fields or checks that a student appears in only one.
     */
    private List<StudentEntity> two;
    private List<StudentEntity> five;
    private List<AnswerInfoEntity> answerInfo;
    private List<StudentEntity> one;
    private List<StudentEntity> three;
    private List<StudentEntity> four;
    private List<StudentEntity> zero;
    /**
     * countA to countH are eight independent option counters; none is computed from answerInfo or
     * the student lists, and a counter whose setter is never called stays 0.
     */
    private int countA;
    private int countB;
    private int countC;
    private int countD;
    private int countE;
    private int countF;
    private int countG;
    private int countH;
    /**
     * countError and countRight are stored as given; their sum is not checked against any list
     * size, so values of 3 and 27 are kept even if the lists hold 25 students.
     */
    private int countError;
    private int countRight;
    /**
     * The explicit 0 matches the int default, so a new instance reads 0 here until setIs_select is
     * called.
     */
    private int is_select = 0;
    private String mainAccuracy;

    private String detailAnalysis;//解析
    private String questlibAnswer;//正确答案（答案标识：A,B,C,D）
    /**
     * questionLib and libItemList stay null unless their setters are called; the getters return
     * them without defaults.
     */
    private QuestionContentEntity questionLib;
    private List<QuestionOptionEntity> libItemList;
    /**
     * Each child is itself a TaskAnswerListEntity, so the data forms a tree of any depth; code
     * walking it must recurse and treat a null list as no children, since the field stays null
     * until set.
     */
    private List<TaskAnswerListEntity> subTaskAnswerList;

    public List<TaskAnswerListEntity> getSubTaskAnswerList() {
        return subTaskAnswerList;
    }

    public void setSubTaskAnswerList(List<TaskAnswerListEntity> subTaskAnswerList) {
        this.subTaskAnswerList = subTaskAnswerList;
    }

    public int getCountA() {
        return countA;
    }

    public void setCountA(int countA) {
        this.countA = countA;
    }

    public int getCountB() {
        return countB;
    }

    public void setCountB(int countB) {
        this.countB = countB;
    }

    public int getCountC() {
        return countC;
    }

    public void setCountC(int countC) {
        this.countC = countC;
    }

    public int getCountD() {
        return countD;
    }

    public void setCountD(int countD) {
        this.countD = countD;
    }

    public int getCountE() {
        return countE;
    }

    public void setCountE(int countE) {
        this.countE = countE;
    }

    public int getCountF() {
        return countF;
    }

    public void setCountF(int countF) {
        this.countF = countF;
    }

    public int getCountG() {
        return countG;
    }

    public void setCountG(int countG) {
        this.countG = countG;
    }

    public int getCountH() {
        return countH;
    }

    public void setCountH(int countH) {
        this.countH = countH;
    }

    public int getCountError() {
        return countError;
    }

    public void setCountError(int countError) {
        this.countError = countError;
    }

    public int getCountRight() {
        return countRight;
    }

    public void setCountRight(int countRight) {
        this.countRight = countRight;
    }

    public int getIs_select() {
        return is_select;
    }

    public void setIs_select(int is_select) {
        this.is_select = is_select;
    }

    public List<StudentEntity> getZero() {
        return zero;
    }

    public void setZero(List<StudentEntity> zero) {
        this.zero = zero;
    }

    public String getMainAccuracy() {
        return mainAccuracy;
    }

    public void setMainAccuracy(String mainAccuracy) {
        this.mainAccuracy = mainAccuracy;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setKnowledge(String knowledge) {
        this.knowledge = knowledge;
    }

    public void setQuestionId(int questionId) {
        this.questionId = questionId;
    }

    public void setDifficule(int difficule) {
        this.difficule = difficule;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setAccuracy(String accuracy) {
        this.accuracy = accuracy;
    }

    public void setTwo(List<StudentEntity> two) {
        this.two = two;
    }

    public void setFive(List<StudentEntity> five) {
        this.five = five;
    }

    public void setAnswerInfo(List<AnswerInfoEntity> answerInfo) {
        this.answerInfo = answerInfo;
    }

    public void setOne(List<StudentEntity> one) {
        this.one = one;
    }

    public void setThree(List<StudentEntity> three) {
        this.three = three;
    }

    public void setFour(List<StudentEntity> four) {
        this.four = four;
    }

    public String getContent() {
        return content;
    }

    public String getKnowledge() {
        return knowledge;
    }

    public int getQuestionId() {
        return questionId;
    }

    public int getDifficule() {
        return difficule;
    }

    public String getType() {
        return type;
    }

    public String getAccuracy() {
        return accuracy;
    }

    public List<StudentEntity> getTwo() {
        return two;
    }

    public List<StudentEntity> getFive() {
        return five;
    }

    public List<AnswerInfoEntity> getAnswerInfo() {
        return answerInfo;
    }

    public List<StudentEntity> getOne() {
        return one;
    }

    public List<StudentEntity> getThree() {
        return three;
    }

    public List<StudentEntity> getFour() {
        return four;
    }

    public String getDetailAnalysis() {
        return detailAnalysis;
    }

    public void setDetailAnalysis(String detailAnalysis) {
        this.detailAnalysis = detailAnalysis;
    }

    public String getQuestlibAnswer() {
        return questlibAnswer;
    }

    public void setQuestlibAnswer(String questlibAnswer) {
        this.questlibAnswer = questlibAnswer;
    }

    public QuestionContentEntity getQuestionLib() {

        return questionLib;
    }

    public void setQuestionLib(QuestionContentEntity questionLib) {
        this.questionLib = questionLib;
    }

    public List<QuestionOptionEntity> getLibItemList() {
        return libItemList;
    }

    public void setLibItemList(List<QuestionOptionEntity> libItemList) {
        this.libItemList = libItemList;
    }
}
