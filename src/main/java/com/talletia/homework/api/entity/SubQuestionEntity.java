/*
 * Serializable record for a sub-question, linked to its parent only through the parentQuestlibId
 * int. It carries its own answer, analysis and type, plus a list of QuestionOptionEntity options.
 */
package com.talletia.homework.api.entity;

import java.io.Serializable;
import java.util.List;

public class SubQuestionEntity implements Serializable {

    private String content;
    private String detailAnalysis;
    /**
     * indexNo, parentQuestlibId and questlibId are ints that read as 0 when never set, so 0 cannot
     * be told apart from a real value of 0.
     */
    private int indexNo;
    private int parentQuestlibId;
    private String questlibAnswer;
    private int questlibId;
    private String type;
    /**
     * For Java serialization of this object to succeed, the list and every QuestionOptionEntity in
     * it must also be serializable.
     */
    private List<QuestionOptionEntity> itemList;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDetailAnalysis() {
        return detailAnalysis;
    }

    public void setDetailAnalysis(String detailAnalysis) {
        this.detailAnalysis = detailAnalysis;
    }

    public int getIndexNo() {
        return indexNo;
    }

    public void setIndexNo(int indexNo) {
        this.indexNo = indexNo;
    }

    public int getParentQuestlibId() {
        return parentQuestlibId;
    }

    public void setParentQuestlibId(int parentQuestlibId) {
        this.parentQuestlibId = parentQuestlibId;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<QuestionOptionEntity> getItemList() {
        return itemList;
    }

    public void setItemList(List<QuestionOptionEntity> itemList) {
        this.itemList = itemList;
    }

}
