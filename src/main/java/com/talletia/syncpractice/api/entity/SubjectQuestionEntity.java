package com.talletia.syncpractice.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable page of questions for a subject, grouped into single, judge and fill lists plus a
 * stuTestList, each holding QuestionListEntity wrappers. rowsCount, pagesCount and curIndex
 * describe the page. All accessors store or return a field directly.
 */
public class SubjectQuestionEntity implements Serializable{
    
    /**
     * Serialization version; changing it makes previously serialized instances fail to
     * deserialize.
     */
    private static final long serialVersionUID = 1L;
    
    /** 单选题*/
    private List<QuestionListEntity> single;
    /** 判断题*/
    private List<QuestionListEntity> judge;
    /** 填空题*/
    private List<QuestionListEntity> fill;
    /** 学生做题列表*/
    private List<QuestionListEntity> stuTestList;
    /** 总记录数*/
    private int rowsCount;
    /** 总页数*/
    private int pagesCount;
    /** 当前页*/
    private int curIndex;
    /**
     * @return the stuTestList
     */
    public List<QuestionListEntity> getStuTestList() {
        // Returns the stored list itself, so edits made by the caller show up here. It is null
        // until set, and serializing this object requires the concrete list to be serializable.
        return stuTestList;
    }

    public void setStuTestList(List<QuestionListEntity> value) {
        stuTestList = value;
    }

    /**
     * @return the single
     */
    public List<QuestionListEntity> getSingle() {
        return single;
    }

    public void setSingle(List<QuestionListEntity> value) {
        single = value;
    }

    /**
     * @return the judge
     */
    public List<QuestionListEntity> getJudge() {
        return judge;
    }

    public void setJudge(List<QuestionListEntity> value) {
        judge = value;
    }

    /**
     * @return the fill
     */
    public List<QuestionListEntity> getFill() {
        return fill;
    }

    public void setFill(List<QuestionListEntity> value) {
        fill = value;
    }

    /**
     * @return the curIndex
     */
    public int getCurIndex() {
        // The three paging numbers are independent fields that default to 0; nothing here derives
        // pagesCount from rowsCount or checks curIndex against it.
        return curIndex;
    }

    public void setCurIndex(int value) {
        curIndex = value;
    }

    /**
     * @return the pagesCount
     */
    public int getPagesCount() {
        return pagesCount;
    }

    public void setPagesCount(int value) {
        pagesCount = value;
    }

    /**
     * @return the rowsCount
     */
    public int getRowsCount() {
        return rowsCount;
    }

    public void setRowsCount(int value) {
        rowsCount = value;
    }
    
}
