package com.talletia.knowledgemap.api.entity;

/**
 * 学习报告查询条件(学生): nested under "eduTestAnalyse"; unset fields are left out of the JSON.
 */
public class EduTestAnalyseParamsStudentBean {

    private String subjectId;
    private String analyseType;
    private String userId;

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setAnalyseType(String analyseType) {
        this.analyseType = analyseType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
