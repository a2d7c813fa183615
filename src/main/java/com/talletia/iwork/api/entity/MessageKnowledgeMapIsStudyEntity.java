/*
 * Wraps one public String field, isStudy, left null until assigned.
 */
package com.talletia.iwork.api.entity;

public class MessageKnowledgeMapIsStudyEntity {

    /*
     * 是否学习。
     */
    public String isStudy;

}
