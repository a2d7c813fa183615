/*
 * Holds one question entry of a test. The title and answer string are fixed at construction, and
 * the test, detail, question-library and student identifiers and a status are filled in later
 * through setters.
 */
package com.talletia.homework.entity;

public class TopicTitleChild {
    private String titleName;
    private String testId;
    /**
     * The status is kept as a free string with no check, so any value passed to setStatus is
     * stored as given.
     */
    private String status;
    private String ansString;
    private String testDetailId;
    private String questlibId;
    private String studentId;

    /**
     * Only the title and the answer are set here; the other five fields stay null until their
     * setters are called.
     */
    public TopicTitleChild(String titleName, String ansString) {
        super();
        this.titleName = titleName;
        this.ansString = ansString;
    }

    public String getTitleName() {
        return titleName;
    }

    public void setTitleName(String titleName) {
        this.titleName = titleName;
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAnsString() {
        return ansString;
    }

    public void setAnsString(String ansString) {
        this.ansString = ansString;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getQuestlibId() {
        return questlibId;
    }

    public void setQuestlibId(String questlibId) {
        this.questlibId = questlibId;
    }

    public String getTestDetailId() {
        return testDetailId;
    }

    public void setTestDetailId(String testDetailId) {
        this.testDetailId = testDetailId;
    }

}
