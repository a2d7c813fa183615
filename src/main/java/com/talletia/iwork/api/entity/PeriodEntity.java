/*
 * Holds one lesson record as plain fields with a getter and setter for each; no method computes,
 * validates or converts anything. It mixes fields prefixed "stu" with display fields such as
 * teacherName, timeState, liveTime and nowTime, and no setter updates any other field. Nearly
 * every value is a String, so times, counts and state codes arrive and leave as text. Only
 * restDate and subjectId are Integer, so they can be null. The class is Serializable, so every
 * field travels with the object when it is serialized.
 */
package com.talletia.iwork.api.entity;

import java.io.Serializable;

public class PeriodEntity implements Serializable{
	/**
	 * Fixed at 1L; if the value changes, bytes serialized under the old value fail to deserialize
	 * with InvalidClassException, so it should change only when old serialized copies may be
	 * dropped.
	 */
	private static final long serialVersionUID = 1L;
	private String stuLiveId;
	private String stuUserId;
	private String stuOrderId;
	private String stuTeacherId;
	private String stuPeriodName;
	private String stuVideoUrl;
	/**
	 * Start and end times are stored as text exactly as set; nothing parses them, so their format
	 * and the order between them depend on whoever fills the object.
	 */
	private String stuStartTime;
	private String stuEndTime;
	/**
	 * A minute count kept as a String: readers must parse it themselves, and a null or non-numeric
	 * value is stored without complaint.
	 */
	private String stuPredictMins;
	private String stuSummary;
	private String stuCreatedDate;
	private String stuLastUpdDate;
	/**
	 * Also text, so a count such as "3" is compared or incremented only after parsing by the
	 * caller.
	 */
	private String stuModificationNum;
	private String stuLiveType;
	private String studyState;
	/**
	 * Kept apart from stuStartTime; setting one never changes the other, so the two can disagree.
	 */
	private String startTime;//上课时间
	private String teacherName;
	private String teacherImg;
	private String timeState;
	/**
	 * Boxed Integer, null until set; unboxing it into an int while it is still null throws
	 * NullPointerException.
	 */
	private Integer restDate;
	private String liveTime;
	private String nowTime;
	/**
	 * The state codes are held as text, so a check for "in class" must be
	 * "2".equals(getLiveState()), not a numeric comparison, and null is possible.
	 */
	private String liveState;//课程状态 1.准备上课2.上课中3.进教室时间4下课
	/**
	 * Boxed like restDate, so a missing subject reads as null rather than 0.
	 */
	private Integer subjectId;//科目id
	private String subjectName;//科目名称
	
	
	
	/**
	 * Each accessor only returns or assigns its field; none checks for null, trims or copies, and
	 * fields not yet set return null.
	 */
	public String getStuLiveId() {
		return stuLiveId;
	}
	public void setStuLiveId(String stuLiveId) {
		this.stuLiveId = stuLiveId;
	}
	public String getStuUserId() {
		return stuUserId;
	}
	public void setStuUserId(String stuUserId) {
		this.stuUserId = stuUserId;
	}
	public String getStuOrderId() {
		return stuOrderId;
	}
	public void setStuOrderId(String stuOrderId) {
		this.stuOrderId = stuOrderId;
	}
	public String getStuTeacherId() {
		return stuTeacherId;
	}
	public void setStuTeacherId(String stuTeacherId) {
		this.stuTeacherId = stuTeacherId;
	}
	public String getStuPeriodName() {
		return stuPeriodName;
	}
	public void setStuPeriodName(String stuPeriodName) {
		this.stuPeriodName = stuPeriodName;
	}
	public String getStuVideoUrl() {
		return stuVideoUrl;
	}
	public void setStuVideoUrl(String stuVideoUrl) {
		this.stuVideoUrl = stuVideoUrl;
	}
	public String getStuStartTime() {
		return stuStartTime;
	}
	public void setStuStartTime(String stuStartTime) {
		this.stuStartTime = stuStartTime;
	}
	public String getStuEndTime() {
		return stuEndTime;
	}
	public void setStuEndTime(String stuEndTime) {
		this.stuEndTime = stuEndTime;
	}
	public String getStuPredictMins() {
		return stuPredictMins;
	}
	public void setStuPredictMins(String stuPredictMins) {
		this.stuPredictMins = stuPredictMins;
	}
	public String getStuSummary() {
		return stuSummary;
	}
	public void setStuSummary(String stuSummary) {
		this.stuSummary = stuSummary;
	}
	public String getStuCreatedDate() {
		return stuCreatedDate;
	}
	public void setStuCreatedDate(String stuCreatedDate) {
		this.stuCreatedDate = stuCreatedDate;
	}
	public String getStuLastUpdDate() {
		return stuLastUpdDate;
	}
	public void setStuLastUpdDate(String stuLastUpdDate) {
		this.stuLastUpdDate = stuLastUpdDate;
	}
	public String getStuModificationNum() {
		return stuModificationNum;
	}
	public void setStuModificationNum(String stuModificationNum) {
		this.stuModificationNum = stuModificationNum;
	}
	
	public String getStuLiveType() {
		return stuLiveType;
	}
	public void setStuLiveType(String stuLiveType) {
		this.stuLiveType = stuLiveType;
	}
	public String getStudyState() {
		return studyState;
	}
	public void setStudyState(String studyState) {
		this.studyState = studyState;
	}
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}
	public String getTeacherName() {
		return teacherName;
	}
	public void setTeacherName(String teacherName) {
		this.teacherName = teacherName;
	}
	public String getTeacherImg() {
		return teacherImg;
	}
	public void setTeacherImg(String teacherImg) {
		this.teacherImg = teacherImg;
	}
	public String getTimeState() {
		return timeState;
	}
	public void setTimeState(String timeState) {
		this.timeState = timeState;
	}
	public Integer getRestDate() {
		return restDate;
	}
	public void setRestDate(Integer restDate) {
		this.restDate = restDate;
	}
	public String getLiveTime() {
		return liveTime;
	}
	public void setLiveTime(String liveTime) {
		this.liveTime = liveTime;
	}
	public String getNowTime() {
		return nowTime;
	}
	public void setNowTime(String nowTime) {
		this.nowTime = nowTime;
	}
	public String getLiveState() {
		return liveState;
	}
	public void setLiveState(String liveState) {
		this.liveState = liveState;
	}
	public Integer getSubjectId() {
		return subjectId;
	}
	public void setSubjectId(Integer subjectId) {
		this.subjectId = subjectId;
	}
	public String getSubjectName() {
		return subjectName;
	}
	public void setSubjectName(String subjectName) {
		this.subjectName = subjectName;
	}
	/**
	 * Static, so it returns the constant without needing an instance; it plays no part in
	 * serialization.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
}
