package com.talletia.knowledgemap.api.entity;

/**
 * 学习报告查询条件(老师): nested under "eduTestAnalyse"; unset fields are left out of the JSON.
 */
public class EduTestAnalyseParamsBean {

    private String classId;
    private String analyseType;
    private String teacherId;

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setAnalyseType(String analyseType) {
        this.analyseType = analyseType;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }
}
