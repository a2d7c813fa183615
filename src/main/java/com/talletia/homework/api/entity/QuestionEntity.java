/*
 * Holds one question's data in a Serializable bean: stem text and a file reference, type, a
 * student answer, a correct-item id, option items, sub-questions and an optional list of library
 * records. Every identifier here is kept as a String, unlike the int ids in the other entities, so
 * values crossing between them need conversion. The accessors only store and return values.
 */
package com.talletia.homework.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure. Changing
 * fields or methods therefore makes previously serialized instances unreadable, and any list
 * element that is not Serializable at write time raises NotSerializableException.
 */
public class QuestionEntity implements Serializable {

    // 题干
    private String content;
    // 题干url
    private String contentFiles;
    // 题目类型
    private String type;
    // 学生答案
    private String stuAnswer;
    // 正确答案
    private String rightQuestionitemId;
    // 题项id
    private String questlibId;
    // 选项ABCD的内容
    private List<QuestionOptionEntity> itemList;
    // 小题集合
    private List<SubQuestionEntity> subQuestions;
    // 若是 综合题 则会有 该字段
    private List<QuestionContentEntity.EduQuestionLibs> questionlibs;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContentFiles() {
        return contentFiles;
    }

    public void setContentFiles(String contentFiles) {
        this.contentFiles = contentFiles;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStuAnswer() {
        return stuAnswer;
    }

    public void setStuAnswer(String stuAnswer) {
        this.stuAnswer = stuAnswer;
    }

    public String getRightQuestionitemId() {
        return rightQuestionitemId;
    }

    public void setRightQuestionitemId(String rightQuestionitemId) {
        this.rightQuestionitemId = rightQuestionitemId;
    }

    public String getQuestlibId() {
        return questlibId;
    }

    /**
     * Takes a String, while QuestionDetail and QuestionDetailEntityH5 hold questlibId as an int,
     * so moving values between them requires parsing or formatting.
     */
    public void setQuestlibId(String questlibId) {
        this.questlibId = questlibId;
    }

    public List<QuestionOptionEntity> getItemList() {
        return itemList;
    }

    public void setItemList(List<QuestionOptionEntity> itemList) {
        this.itemList = itemList;
    }

    public List<SubQuestionEntity> getSubQuestions() {
        return subQuestions;
    }

    public void setSubQuestions(List<SubQuestionEntity> subQuestions) {
        this.subQuestions = subQuestions;
    }

    public List<QuestionContentEntity.EduQuestionLibs> getQuestionlibs() {
        return questionlibs;
    }

    /**
     * The element type is resolved through the name QuestionContentEntity in this package. It is
     * not QuestionDetail's inner class of that name, which is reachable only as
     * QuestionDetail.QuestionContentEntity and declares no EduQuestionLibs.
     */
    public void setQuestionlibs(List<QuestionContentEntity.EduQuestionLibs> questionlibs) {
        this.questionlibs = questionlibs;
    }
}
