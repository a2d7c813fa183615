/*
 * Textbook record holding grade, textbook, subject and stage ids plus the textbook name, each with
 * a getter and setter. The no-argument constructor leaves everything null.
 */
package com.talletia.assignwork.entity;

/**
 * 教材
 */
public class TextBookEntity {
    String mGradeId;     // 年级id

    /**
     * Only the grade accessors keep the m prefix; the others drop it.
     */
    public String getmGradeId() {
        return mGradeId;
    }

    public void setmGradeId(String mGradeId) {
        this.mGradeId = mGradeId;
    }

    public TextBookEntity(){

    }
    /**
     * Fills only the id and name; grade, subject and stage stay null until their setters are
     * called.
     */
    public TextBookEntity(String mTextId, String mTextName){
        this.mTextId = mTextId;
        this.mTextName = mTextName;
    }

    public String getTextId() {
        return mTextId;
    }

    public void setTextId(String mTextId) {
        this.mTextId = mTextId;
    }

    public String getTextName() {
        return mTextName;
    }

    public void setTextName(String mTextName) {
        this.mTextName = mTextName;
    }

    /**
     * Java allows these package-access fields to be declared after the methods that use them.
     */
    String mTextId;           // 教材id
    String mTextName;         // 教材名称

    public void setSubjectId(String mSubjectId) {
        this.mSubjectId = mSubjectId;
    }

    public String getSubjectId() {
        return mSubjectId;
    }

    String mSubjectId;           // 学科id

    String mStageId;
    public void setStageId(String mStageId) {
        this.mStageId = mStageId;
    }

    public String getStageId() {
        return mStageId;
    }


}
