/*
 * Groups one teacher preview: status text, a subject name, one HomeWorkEntity, one QuestEntity and
 * four lists, all set and read through plain accessors that store and return references with no
 * copying or checks. Unlike the other result wrappers here it does not implement Serializable.
 */
package com.talletia.homework.api.entity;

import java.util.List;

public class TeacherPreviewData {

    private String resultMessage;
    private String resultMessageKey;
    private String subjectName;
    private HomeWorkEntity homework;
    private QuestEntity quest;
    private List<QuLibListEntity> quLibList;
    private List<TestInfoEntity> testInfo;
    private List<FileListEntity> fileList;
    private List<ClassAnalysisEntity> groups;
    /**
     * A primitive boolean, so it reads false until setSuccess(true) runs; with accessors named
     * isSuccess and setSuccess, JavaBeans introspection names the property success, not isSuccess.
     */
    private boolean isSuccess;

    public void setResultMessageKey(String resultMessageKey) {
        this.resultMessageKey = resultMessageKey;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setHomework(HomeWorkEntity homework) {
        this.homework = homework;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public void setQuest(QuestEntity quest) {
        this.quest = quest;
    }

    /**
     * Each list setter stores the caller's list itself, so later changes the caller makes show
     * through the getter, and a null is kept as given.
     */
    public void setQuLibList(List<QuLibListEntity> quLibList) {
        this.quLibList = quLibList;
    }

    public void setFileList(List<FileListEntity> fileList) {
        this.fileList = fileList;
    }

    public void setTestInfo(List<TestInfoEntity> testInfo) {
        this.testInfo = testInfo;
    }

    public void setGroups(List<ClassAnalysisEntity> groups) {
        this.groups = groups;
    }

    public String getResultMessageKey() {
        return resultMessageKey;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public HomeWorkEntity getHomework() {
        return homework;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public QuestEntity getQuest() {
        return quest;
    }

    public List<QuLibListEntity> getQuLibList() {
        return quLibList;
    }

    public List<FileListEntity> getFileList() {
        return fileList;
    }

    public List<TestInfoEntity> getTestInfo() {
        return testInfo;
    }

    public List<ClassAnalysisEntity> getGroups() {
        return groups;
    }

}
