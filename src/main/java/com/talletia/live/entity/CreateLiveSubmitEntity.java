/*
 * Serializable holder for nine String values gathered before a submission, each with a plain
 * getter and setter. Nothing is validated or converted. A value that is never set stays null, and
 * a numeric or list-like value such as stuPredictMins or studentIds is kept as raw text for the
 * caller to produce and parse.
 */
package com.talletia.live.entity;

import java.io.Serializable;

public class CreateLiveSubmitEntity implements Serializable{
	/**
	 * The fixed serialVersionUID lets serialized instances still load after compatible edits to
	 * the class. Changing it makes previously serialized forms fail with InvalidClassException.
	 */
	private static final long serialVersionUID = -7389097081978130364L;
	private String SERVICE_CODE;
	private String CONSUMER_ID;
	private String stuPeriodName;
	private String filePath;
	private String stuTeacherId;
	private String teacherName;
	private String liveTime;
	private String stuPredictMins;
	private String studentIds;
	public String getSERVICE_CODE() {
		return SERVICE_CODE;
	}
	/**
	 * The parameter name differs from the field only in case, so the plain assignment reaches the
	 * field without this.
	 */
	public void setSERVICE_CODE(String sERVICE_CODE) {
		SERVICE_CODE = sERVICE_CODE;
	}
	public String getCONSUMER_ID() {
		return CONSUMER_ID;
	}
	public void setCONSUMER_ID(String cONSUMER_ID) {
		CONSUMER_ID = cONSUMER_ID;
	}
	public String getStuPeriodName() {
		return stuPeriodName;
	}
	public void setStuPeriodName(String stuPeriodName) {
		this.stuPeriodName = stuPeriodName;
	}
	public String getFilePath() {
		return filePath;
	}
	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}
	public String getStuTeacherId() {
		return stuTeacherId;
	}
	public void setStuTeacherId(String stuTeacherId) {
		this.stuTeacherId = stuTeacherId;
	}
	public String getTeacherName() {
		return teacherName;
	}
	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}
	public String getLiveTime() {
		return liveTime;
	}
	public void setLiveTime(String liveTime) {
		this.liveTime = liveTime;
	}
	public String getStuPredictMins() {
		return stuPredictMins;
	}
	public void setStuPredictMins(String stuPredictMins) {
		this.stuPredictMins = stuPredictMins;
	}
	public String getStudentIds() {
		return studentIds;
	}
	public void setStudentIds(String studentIds) {
		this.studentIds = studentIds;
	}

}
