/*
 * Serializable bundle of the parameters shared along the picture-based question-building flow. It
 * holds the course, question, textbook, chapter, term and paper ids, a time limit, the classes to
 * publish to and recommended resources. Each field is only stored and returned by its own getter
 * and setter, with no validation. A consumer therefore has to cope with null strings and lists and
 * with 0 ints for anything never set.
 */
package com.talletia.assignwork.entity;

import com.talletia.homework.api.entity.GuideResourceBean;
import com.talletia.iteacherwork.api.entity.AddHomeworkClassSendEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 图片组题传递 共用参数
 */

public class MakePicTopicUsefulInfo implements Serializable {

    private String courseId; // 学科ID
    private String questionId; // 题目ID
    /**
     * mTimeSettingValue and mPaperId are ints, so an unset value reads as 0, the same as an
     * explicit 0.
     */
    private int mTimeSettingValue; // 规定时长
    private String mTextId; // 教材ID
    private String mCatalogId; // 章节ID
    private String mCatalogName; // 章节名
    private String mTermYearId; // 学年学期
    private int mPaperId; // 组卷ID
    private List<AddHomeworkClassSendEntity> mChooseClassArray; // 需要发布的班级数组
    private List<GuideResourceBean> guideResourceBeanList;// 推荐资源
    /**
     * Starting at 1 means an instance passed on without any setType call still carries type 1, not
     * 0.
     */
    private int type = 1;// 类型，默认1

    public List<GuideResourceBean> getGuideResourceBeanList() {
        return guideResourceBeanList;
    }

    /**
     * The setter keeps the caller's list reference, so later changes to that list show up through
     * this object as well.
     */
    public void setGuideResourceBeanList(List<GuideResourceBean> guideResourceBeanList) {
        this.guideResourceBeanList = guideResourceBeanList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    /**
     * From here on the accessor names keep the fields' m prefix, so callers use spellings such as
     * getmTimeSettingValue and setmPaperId.
     */
    public int getmTimeSettingValue() {
        return mTimeSettingValue;
    }

    public void setmTimeSettingValue(int mTimeSettingValue) {
        this.mTimeSettingValue = mTimeSettingValue;
    }

    public String getmTextId() {
        return mTextId;
    }

    public void setmTextId(String mTextId) {
        this.mTextId = mTextId;
    }

    public String getmCatalogId() {
        return mCatalogId;
    }

    public void setmCatalogId(String mCatalogId) {
        this.mCatalogId = mCatalogId;
    }

    public String getmCatalogName() {
        return mCatalogName;
    }

    public void setmCatalogName(String mCatalogName) {
        this.mCatalogName = mCatalogName;
    }

    public int getmPaperId() {
        return mPaperId;
    }

    public void setmPaperId(int mPaperId) {
        this.mPaperId = mPaperId;
    }

    public String getmTermYearId() {
        return mTermYearId;
    }

    public void setmTermYearId(String mTermYearId) {
        this.mTermYearId = mTermYearId;
    }

    public List<AddHomeworkClassSendEntity> getmChooseClassArray() {
        return mChooseClassArray;
    }

    /**
     * As with the resource list, the class list is stored by reference rather than copied into a
     * new list.
     */
    public void setmChooseClassArray(List<AddHomeworkClassSendEntity> mChooseClassArray) {
        this.mChooseClassArray = mChooseClassArray;
    }
}
