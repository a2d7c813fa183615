/*
 * Holds one question's record within a test: the question content and answer, the student's answer
 * and score, the teacher's marks and comment, and counts of attached images, voice clips and
 * links. Most values pass through getters and setters that store and return them unchanged, but
 * several fields are also public, so the same state can be changed directly without any setter
 * running. It implements Serializable, so every object it reaches, including the elements of its
 * Object lists, must be serializable for Java serialization of the record to succeed.
 */
package com.talletia.homework.api.entity;

import java.io.Serializable;
import java.util.List;

public class TestDetail implements Serializable {

    /**
     * The only long here; most other ids and codes in this class are Strings, so comparing them
     * numerically needs parsing.
     */
    private long difficulty;

    private String answer;

    private String attQuestionId;

    private String content;

    private String deleteFlag;

    /**
     * paperId, testId and partId are Strings here while TeacherPreClassInfoListBean keeps the same
     * names as ints, so values moved between them need conversion.
     */
    private String paperId;

    private String studentAnswer;

    /**
     * testScore starts at 0 while studentScore starts at -1, so a record with no student score can
     * be told apart from one scored 0.
     */
    private float testScore;

    private String type;

    private String updateTime;

    private String userId;

    private String questlibId;

    private String testId;

    /**
     * Stays -1 until setStudentScore runs; summing scores without skipping it turns 3 + 5 + an
     * unset -1 into 7 instead of 8.
     */
    private float studentScore = -1;

    /**
     * items, itemList and itemLists are three separate List<Object> fields, each with its own
     * accessor pair; nothing links them, and their elements need a cast when read.
     */
    private List<Object> items;

    private List<Object> itemList;

    private String partId;

    private String testDetailId;

    private String testOrder;

    private String status;

    private String updateUser;

    private String createUser;

    private String createTime;

    private List<Object> itemLists;

    private String userTestId;

    private String correctTaskId;

    private String studentAnswerImgs;

    /**
     * Public and also reachable through getItems_stu and setItems_stu, so both paths read and
     * write the same list reference.
     */
    public List<DisplayableItem> items_stu;

    public List<DisplayableItem> items_tea;


    private String teacherCheckImgs;
    private String postil; //老师批阅评语


    /**
     * 答案占比
     */
    private String ratio;
    /**
     * 星级别
     */
    private int praiseLevel;
    /**
     * Separate from praiseLevel; nothing here derives one from the other, and both default to 0.
     */
    private int praiseScore;
    /**
     * 是否正确
     */
    public boolean studentAnswerIsRight;
    /**
     * Public String kept alongside the private userId; the two are stored independently and never
     * compared here.
     */
    public String studentId;

    /**
     * These counts are public ints defaulting to 0, as is quesStudentUrlLinkNum, so a count never
     * set reads as zero attachments.
     */
    public int quesTeacherImgNum;
    public int quesStudentImgNum;
    public int quesTeacherVoiceNum;
    /**
     * A String, so sorting by it is textual and "10" comes before "9".
     */
    public String quesNum;

    /**
     * Starts at -1 like studentScore, so an unset rating stays distinct from a rating of 0.
     */
    public float ratingFloat = -1;


    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getCorrectTaskId() {
        return correctTaskId;
    }

    public void setCorrectTaskId(String correctTaskId) {
        this.correctTaskId = correctTaskId;
    }

    public int getPraiseScore() {
        return praiseScore;
    }

    public void setPraiseScore(int praiseScore) {
        this.praiseScore = praiseScore;
    }

    public int getPraiseLevel() {
        return praiseLevel;
    }

    public void setPraiseLevel(int praiseLevel) {
        this.praiseLevel = praiseLevel;
    }

    public String getQuestlibId() {
        return questlibId;
    }

    public void setQuestlibId(String questlibId) {
        this.questlibId = questlibId;
    }

    public String getAttQuestionId() {
        return attQuestionId;
    }

    public void setAttQuestionId(String attQuestionId) {
        this.attQuestionId = attQuestionId;
    }

    public String getTestId() {
        return testId;
    }

    public void setTestId(String testId) {
        this.testId = testId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPaperId() {
        return paperId;
    }

    public void setPaperId(String paperId) {
        this.paperId = paperId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(long difficulty) {
        this.difficulty = difficulty;
    }

    public String getStudentAnswer() {
        return studentAnswer;
    }

    public void setStudentAnswer(String studentAnswer) {
        this.studentAnswer = studentAnswer;
    }

    public float getTestScore() {
        return testScore;
    }

    public void setTestScore(float testScore) {
        this.testScore = testScore;
    }

    public List<Object> getItems() {
        return items;
    }

    public void setItems(List<Object> items) {
        this.items = items;
    }

    public List<Object> getItemList() {
        return itemList;
    }

    public void setItemList(List<Object> itemList) {
        this.itemList = itemList;
    }

    public float getStudentScore() {
        return studentScore;
    }

    public void setStudentScore(float studentScore) {
        this.studentScore = studentScore;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getPartId() {
        return partId;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }

    public String getTestDetailId() {
        return testDetailId;
    }

    public void setTestDetailId(String testDetailId) {
        this.testDetailId = testDetailId;
    }

    public String getTestOrder() {
        return testOrder;
    }

    public void setTestOrder(String testOrder) {
        this.testOrder = testOrder;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(String updateUser) {
        this.updateUser = updateUser;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<Object> getItemLists() {
        return itemLists;
    }

    public void setItemLists(List<Object> itemLists) {
        this.itemLists = itemLists;
    }

    public String getUserTestId() {
        return userTestId;
    }

    public void setUserTestId(String userTestId) {
        this.userTestId = userTestId;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPostil() {
        return postil;
    }

    public void setPostil(String postil) {
        this.postil = postil;
    }

    public String getTeacherCheckImgs() {
        return teacherCheckImgs;
    }

    public void setTeacherCheckImgs(String teacherCheckImgs) {
        this.teacherCheckImgs = teacherCheckImgs;
    }

    public String getStudentAnswerImgs() {
        return studentAnswerImgs;
    }

    public void setStudentAnswerImgs(String studentAnswerImgs) {
        this.studentAnswerImgs = studentAnswerImgs;
    }

    public List<DisplayableItem> getItems_stu() {
        return items_stu;
    }

    public void setItems_stu(List<DisplayableItem> items_stu) {
        this.items_stu = items_stu;
    }

    public List<DisplayableItem> getItems_tea() {
        return items_tea;
    }

    public void setItems_tea(List<DisplayableItem> items_tea) {
        this.items_tea = items_tea;
    }

    public float getRatingFloat() {
        return ratingFloat;
    }

    public void setRatingFloat(float ratingFloat) {
        this.ratingFloat = ratingFloat;
    }

    public int quesStudentUrlLinkNum = 0;

    public int getQuesStudentUrlLinkNum() {
        return quesStudentUrlLinkNum;
    }

    public void setQuesStudentUrlLinkNum(int quesStudentUrlLinkNum) {
        this.quesStudentUrlLinkNum = quesStudentUrlLinkNum;
    }

    /**
     * Reads the public studentAnswerIsRight, which defaults to false, so an unchecked answer and a
     * wrong one look the same.
     */
    public boolean isStudentAnswerIsRight() {
        return studentAnswerIsRight;
    }

    public void setStudentAnswerIsRight(boolean studentAnswerIsRight) {
        this.studentAnswerIsRight = studentAnswerIsRight;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public int getQuesTeacherImgNum() {
        return quesTeacherImgNum;
    }

    public void setQuesTeacherImgNum(int quesTeacherImgNum) {
        this.quesTeacherImgNum = quesTeacherImgNum;
    }

    public int getQuesStudentImgNum() {
        return quesStudentImgNum;
    }

    public void setQuesStudentImgNum(int quesStudentImgNum) {
        this.quesStudentImgNum = quesStudentImgNum;
    }

    public int getQuesTeacherVoiceNum() {
        return quesTeacherVoiceNum;
    }

    public void setQuesTeacherVoiceNum(int quesTeacherVoiceNum) {
        this.quesTeacherVoiceNum = quesTeacherVoiceNum;
    }

    public String getQuesNum() {
        return quesNum;
    }

    public void setQuesNum(String quesNum) {
        this.quesNum = quesNum;
    }
}
