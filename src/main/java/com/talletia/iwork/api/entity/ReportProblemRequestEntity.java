/*
 * Immutable feedback body: all three fields are set once by the constructor and have no getters or
 * setters.
 */
package com.talletia.iwork.api.entity;

/**
 * 意见反馈的内容 (all__reportProblem 的 userProblem)：谁、说了什么、怎么联系。
 */
public class ReportProblemRequestEntity {

    private String userId;

    private String content;

    private String contact;

    /**
     * No argument is checked, so a null content or contact is stored as null.
     */
    public ReportProblemRequestEntity(String userId, String content, String contact) {
        this.userId = userId;
        this.content = content;
        this.contact = contact;
    }
}
