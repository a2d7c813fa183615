/*
 * Stores one saved answer of a student as a plain bean with getters, setters, three constructors
 * and no other logic. userId, testId and questlibId together name the user, homework and question
 * an answer belongs to. The answer text, its picture lists and its handwriting are all kept as
 * Strings. Any list must therefore be joined and split by the code that writes and reads it.
 */
package com.talletia.homework.db.entity;

/**
 * Entity mapped to table "STUDENT_ANSWER".
 * One answer of a student to one question of a homework, kept until the homework is submitted.
 * imageAttachments and handWriteImages are comma-separated lists of local paths or URLs.
 */
public class StudentAnswer {

    /**
     * A Long, so it stays null after the no-argument constructor until a value is assigned.
     */
    private Long id;
    private String userId;
    private String testId;
    private String questlibId;
    /**
     * A String id beside questlibId. Nothing in this bean fills it in or checks it, so it can be
     * null.
     */
    private String parentQuestlibId;
    /**
     * Held as a String, so type codes compare as text: "1" equals "1" but is not the number 1.
     */
    private String questType;
    private String studentAnswer;
    /**
     * Entries are joined with commas, so pictures a.jpg and b.jpg are stored as "a.jpg,b.jpg". The
     * bean itself neither joins nor splits them.
     */
    private String imageAttachments;
    /**
     * A single String, unlike handWriteImages, which the class comment gives as a list. The bean
     * checks neither.
     */
    private String handWritePath;
    private String handWriteImages;
    /**
     * startTime and endTime are plain Strings. Their format is set by whoever writes them, and any
     * duration must be worked out by parsing both.
     */
    private String startTime;
    private String endTime;

    public StudentAnswer() {
    }

    public StudentAnswer(Long id) {
        this.id = id;
    }

    public StudentAnswer(Long id, String userId, String testId, String questlibId, String parentQuestlibId, String questType, String studentAnswer, String imageAttachments, String handWritePath, String handWriteImages, String startTime, String endTime) {
        this.id = id;
        this.userId = userId;
        this.testId = testId;
        this.questlibId = questlibId;
        this.parentQuestlibId = parentQuestlibId;
        this.questType = questType;
        this.studentAnswer = studentAnswer;
        this.imageAttachments = imageAttachments;
        this.handWritePath = handWritePath;
        this.handWriteImages = handWriteImages;
        this.startTime = startTime;
        this.endTime = endTime;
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

    public String getQuestlibId() {
        return questlibId;
    }

    public void setQuestlibId(String questlibId) {
        this.questlibId = questlibId;
    }

    public String getParentQuestlibId() {
        return parentQuestlibId;
    }

    public void setParentQuestlibId(String parentQuestlibId) {
        this.parentQuestlibId = parentQuestlibId;
    }

    public String getQuestType() {
        return questType;
    }

    public void setQuestType(String questType) {
        this.questType = questType;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    public String getImageAttachments() {
        return imageAttachments;
    }

    public void setImageAttachments(String imageAttachments) {
        this.imageAttachments = imageAttachments;
    }

    public String getHandWritePath() {
        return handWritePath;
    }

    public void setHandWritePath(String handWritePath) {
        this.handWritePath = handWritePath;
    }

    public String getHandWriteImages() {
        return handWriteImages;
    }

    public void setHandWriteImages(String handWriteImages) {
        this.handWriteImages = handWriteImages;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

}
