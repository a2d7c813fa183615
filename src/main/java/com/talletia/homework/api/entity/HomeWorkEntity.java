/*
 * Carries the fields that describe one homework assignment: name, homework type and assignment
 * mode, the course, group or e-book it belongs to, question count, catalog and term, reference
 * answer id, paper id and audit fields. Every field except paperId is a String, so ids and counts
 * pass through as text and are never parsed or checked here. The field comments mark some fields
 * as required, but nothing in this class enforces that.
 */
package com.talletia.homework.api.entity;

public class HomeWorkEntity {

	private String createTime;
	private String updateTime;
	private String textId;
	/**
	 * Any string is accepted; the values listed in the comment are not validated by this class.
	 */
	private String homeworkType;//【必需】：datatype:String。作业类型:(一般作业:HomeworkType_01；群组作业:HomeworkType_02;电子书作业:HomeworkType_03;试卷作业:HomeworkType_04;实时课堂作业:HomeworkType_05,)
	private String homeworkName;//【必需】：datatype:String。作业名称
	private String attQuestionId;//【非必需】：datatype:String。作业参考答案id,如果与电子书章节id相同，则为电子书作业
	private String courseId;//【必需】：datatype:String。课程id (如果关联的是群组，则是群组id；电子书作业则为电子书id)
	private String partId;//【必需】：datatype:String。老师id,即当前老师id。
	private String type;//【必需】：datatype:String。布置作业的方式:(type也应该为HomeworkType_01)
	private String createUser;//【必需】：datatype:String。创建人
	private String homeworkId;//【非必需】：datatype:String。当是电子书布置作业，传递的是该电子书的一级目录id
	/**
	 * Kept as a String, so a caller that uses it as a number must parse it and handle null or
	 * non-numeric text.
	 */
	private String questionCount;//【必需】：datatype:String。题目数量(一般作业的总题数，根据作业的知识点传生成的重组拆分题的数量)
	private String catalogId;//【非必需】：datatype:String。所属系统目录(电子书布置作业课传递该字段值,其他布置该字段可跟type一样)
	/**
	 * The field starts as null, and this class fills in no value, so the caller must supply the
	 * flag.
	 */
	private String deleteFlag;//【必需】：datatype:String。是否删除(默认：删除:0)
	private String termyearId;//【非必需】：datatype:String。通常情况下使用TeachConstant.CURRENT_YEAR_ID。
	private String updateUser;//【必需】：datatype:String。更新人
	/**
	 * paperId is the only int field, so a missing paper reads as 0, while the String ids read as
	 * null.
	 */
	private int paperId;

	public String getCreateTime() {
		return createTime;
	}
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}
	public String getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}
	public String getTextId() {
		return textId;
	}
	public void setTextId(String textId) {
		this.textId = textId;
	}
	public String getHomeworkType() {
		return homeworkType;
	}
	public void setHomeworkType(String homeworkType) {
		this.homeworkType = homeworkType;
	}
	public String getHomeworkName() {
		return homeworkName;
	}
	public void setHomeworkName(String homeworkName) {
		this.homeworkName = homeworkName;
	}
	public String getAttQuestionId() {
		return attQuestionId;
	}
	public void setAttQuestionId(String attQuestionId) {
		this.attQuestionId = attQuestionId;
	}
	public String getCourseId() {
		return courseId;
	}
	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}
	public String getPartId() {
		return partId;
	}
	public void setPartId(String partId) {
		this.partId = partId;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getCreateUser() {
		return createUser;
	}
	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}
	public String getHomeworkId() {
		return homeworkId;
	}
	public void setHomeworkId(String homeworkId) {
		this.homeworkId = homeworkId;
	}
	public String getQuestionCount() {
		return questionCount;
	}
	public void setQuestionCount(String questionCount) {
		this.questionCount = questionCount;
	}
	public String getCatalogId() {
		return catalogId;
	}
	public void setCatalogId(String catalogId) {
		this.catalogId = catalogId;
	}
	public String getDeleteFlag() {
		return deleteFlag;
	}
	public void setDeleteFlag(String deleteFlag) {
		this.deleteFlag = deleteFlag;
	}
	public String getTermyearId() {
		return termyearId;
	}
	public void setTermyearId(String termyearId) {
		this.termyearId = termyearId;
	}
	public String getUpdateUser() {
		return updateUser;
	}
	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}
	public int getPaperId() {
		return paperId;
	}
	public void setPaperId(int paperId) {
		this.paperId = paperId;
	}

}
