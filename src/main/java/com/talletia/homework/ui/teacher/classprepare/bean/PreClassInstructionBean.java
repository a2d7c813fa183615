/*
 * Holds one summary entry of seven values: class, chapter and knowledge-point names, total and
 * finished counts, a time, and an int type. All values come in through the constructor and can be
 * replaced with setters.
 */
package com.talletia.homework.ui.teacher.classprepare.bean;

public class PreClassInstructionBean {
    private String className;
    private String charteName;
    private String knowledgePointName;
    /**
     * The counts are kept as strings with no numeric parsing or checks, so any text passes through
     * unchanged.
     */
    private String totalNum;
    private String finishNum;
    private String makeTime;
    /**
     * An int here, unlike the string type codes the adapters branch on.
     */
    private int type;

    /**
     * Stores the arguments as given, with no null or range checks.
     */
    public PreClassInstructionBean(String className, String charteName, String knowledgePointName, String totalNum, String finishNum, String makeTime, int type) {
        this.className = className;
        this.charteName = charteName;
        this.knowledgePointName = knowledgePointName;
        this.totalNum = totalNum;
        this.finishNum = finishNum;
        this.makeTime = makeTime;
        this.type = type;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getCharteName() {
        return charteName;
    }

    public void setCharteName(String charteName) {
        this.charteName = charteName;
    }

    public String getKnowledgePointName() {
        return knowledgePointName;
    }

    public void setKnowledgePointName(String knowledgePointName) {
        this.knowledgePointName = knowledgePointName;
    }

    public String getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(String totalNum) {
        this.totalNum = totalNum;
    }

    public String getFinishNum() {
        return finishNum;
    }

    public void setFinishNum(String finishNum) {
        this.finishNum = finishNum;
    }

    public String getMakeTime() {
        return makeTime;
    }

    public void setMakeTime(String makeTime) {
        this.makeTime = makeTime;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
