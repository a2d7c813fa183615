/*
 * Bundles one QuestionLibEntity, a list of EduQuestionLibConserveBean records, a list of
 * QuestionItemEntity items and two String codes. Accessor names differ from field names, so bean
 * tools see questionLibEntity, eduList and option while field-based tools see questionLib,
 * eduQuestionLibs and questionItem.
 */
package com.talletia.homework.api.entity;

import com.talletia.iteacherwork.api.entity.QuestionItemEntity;
import com.talletia.iteacherwork.api.entity.QuestionLibEntity;

import java.util.List;

/**
 * 自由出卷保存题目实体类
 *
 */
public class ConserveTopicListEntity {
    private QuestionLibEntity questionLib;
    private String SERVICE_CODE;
    private String CONSUMER_ID;
    private List<EduQuestionLibConserveBean> eduQuestionLibs;
    private List<QuestionItemEntity> questionItem;

    public QuestionLibEntity getQuestionLibEntity() {
        return questionLib;
    }

    public void setQuestionLibEntity(QuestionLibEntity questionLibEntity) {
        this.questionLib = questionLibEntity;
    }

    public List<EduQuestionLibConserveBean> getEduList(){
        return  eduQuestionLibs;
    }
    /**
     * Keeps the caller's list reference, so later changes to that list show through getEduList;
     * null is accepted.
     */
    public void setEduList(List<EduQuestionLibConserveBean> eduList){
        this.eduQuestionLibs = eduList;
    }

    public List<QuestionItemEntity> getOption() {
        return questionItem;
    }

    public void setOption(List<QuestionItemEntity> option) {
        this.questionItem = option;
    }

    public String getSERVICE_CODE() {
        return SERVICE_CODE;
    }

    public void setSERVICE_CODE(String SERVICE_CODE) {
        this.SERVICE_CODE = SERVICE_CODE;
    }

    public String getCONSUMER_ID() {
        return CONSUMER_ID;
    }

    public void setCONSUMER_ID(String CONSUMER_ID) {
        this.CONSUMER_ID = CONSUMER_ID;
    }
}
