/*
 * Holds one teacher's mark on one student's answer as a plain bean with getters, setters, three
 * constructors and no logic. The fields userId, testId, testDetailId, questlibId and studentId
 * together place the mark within a homework, a question and a student. The score is a Float, the
 * praise is a String, and voice and pen work each have their own String fields. TeaCheckImgInfo
 * rows point back to a mark through the String teaCheckInfoId rather than through the Long id.
 */
package com.talletia.homework.db.entity;

/**
 * Entity mapped to table "TEA_CHECK_INFO".
 * A teacher's mark of one student's answer (score, praise, voice note, pen strokes), kept until
 * it is submitted. submitStatus: 10 submitting, 14 failed.
 */
public class TeaCheckInfo {

    /**
     * A Long, null until assigned, as it is after the no-argument constructor.
     */
    private Long id;
    private String userId;
    private String testId;
    private String testDetailId;
    private String questlibId;
    private String studentId;
    /**
     * A Float, so null means no score was given, which is distinct from a score of 0.0.
     */
    private Float studentScore;
    /**
     * Held as a String, unlike studentScore, so it must be parsed before any arithmetic.
     */
    private String praiseScore;
    private String workAnswer;
    /**
     * voicePath and voiceUrl are separate fields. Nothing here keeps them in step, so setting one
     * leaves the other as it was.
     */
    private String voicePath;
    private String voiceUrl;
    private String handWriteImages;
    /**
     * Has the same name and type as the field in TeaCheckImgInfo that holds the strokes for a
     * single picture.
     */
    private String handWritePathStr;
    private String stuImageUrl;
    /**
     * A String although it holds numeric codes, so compare it with "10" and "14", not with the
     * numbers.
     */
    private String submitStatus;
    /**
     * A String key shared with TeaCheckImgInfo.teaCheckInfoId, distinct from this row's Long id.
     */
    private String teaCheckInfoId;

    public TeaCheckInfo() {
    }

    public TeaCheckInfo(Long id) {
        this.id = id;
    }

    public TeaCheckInfo(Long id, String userId, String testId, String testDetailId, String questlibId, String studentId, Float studentScore, String praiseScore, String workAnswer, String voicePath, String voiceUrl, String handWriteImages, String handWritePathStr, String stuImageUrl, String submitStatus, String teaCheckInfoId) {
        this.id = id;
        this.userId = userId;
        this.testId = testId;
        this.testDetailId = testDetailId;
        this.questlibId = questlibId;
        this.studentId = studentId;
        this.studentScore = studentScore;
        this.praiseScore = praiseScore;
        this.workAnswer = workAnswer;
        this.voicePath = voicePath;
        this.voiceUrl = voiceUrl;
        this.handWriteImages = handWriteImages;
        this.handWritePathStr = handWritePathStr;
        this.stuImageUrl = stuImageUrl;
        this.submitStatus = submitStatus;
        this.teaCheckInfoId = teaCheckInfoId;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public String getTestDetailId() {
        return testDetailId;
    }

    public void setTestDetailId(String testDetailId) {
        this.testDetailId = testDetailId;
    }

    public String getQuestlibId() {
        return questlibId;
    }

    public void setQuestlibId(String questlibId) {
        this.questlibId = questlibId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public Float getStudentScore() {
        return studentScore;
    }

    public void setStudentScore(Float studentScore) {
        this.studentScore = studentScore;
    }

    public String getPraiseScore() {
        return praiseScore;
    }

    public void setPraiseScore(String praiseScore) {
        this.praiseScore = praiseScore;
    }

    public String getWorkAnswer() {
        return workAnswer;
    }

    public void setWorkAnswer(String workAnswer) {
        this.workAnswer = workAnswer;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }

    public String getVoiceUrl() {
        return voiceUrl;
    }

    public void setVoiceUrl(String voiceUrl) {
        this.voiceUrl = voiceUrl;
    }

    public String getHandWriteImages() {
        return handWriteImages;
    }

    public void setHandWriteImages(String handWriteImages) {
        this.handWriteImages = handWriteImages;
    }

    public String getHandWritePathStr() {
        return handWritePathStr;
    }

    public void setHandWritePathStr(String handWritePathStr) {
        this.handWritePathStr = handWritePathStr;
    }

    public String getStuImageUrl() {
        return stuImageUrl;
    }

    public void setStuImageUrl(String stuImageUrl) {
        this.stuImageUrl = stuImageUrl;
    }

    public String getSubmitStatus() {
        return submitStatus;
    }

    public void setSubmitStatus(String submitStatus) {
        this.submitStatus = submitStatus;
    }

    public String getTeaCheckInfoId() {
        return teaCheckInfoId;
    }

    public void setTeaCheckInfoId(String teaCheckInfoId) {
        this.teaCheckInfoId = teaCheckInfoId;
    }

}
