/*
 * Holds one offline homework record as plain mutable fields: record and user identifiers, name,
 * start, finish and elapsed times, subject, textbook, catalog and knowledge-point identifiers,
 * question counts, average correct rate and submit status. OffExerciseRecordDao builds it through
 * the nineteen-argument constructor when reading rows and through the setters when refilling an
 * existing one. It reads the record back through the getters when binding inserts. Every field is
 * a boxed type, so null stands for a NULL column, and no method validates or derives any value.
 */
package com.talletia.offlineWork.db.dbEntity;

public class OffExerciseRecord {

    /**
     * Database key; it stays null until the DAO's insert writes back the row ID through setId.
     */
    private Long id;
    /** 线下作业记录ID */
    private Long offTestId;
    /** 用户ID */
    private String userId;
    /** 线下作业记录名称 */
    private String testName;
    /** 线下作业记录开始时间 */
    private String startTime;
    /** 线下作业记录开始时间(long)  */
    private Long startTime_long;
    /** 线下作业记录完成时间 */
    private String finishTime;
    /** 线下作业记录完成时间(long) */
    private Long finishTime_long;
    /** 线下作业耗时 */
    private String useTime;
    /** 线下作业耗时(long) */
    private Long useTime_long;
    /** 线下作业科目id */
    private String subjectId;
    /** 线下作业教材 */
    private String textId;
    /** 线下作业目录 */
    private String catalogId;
    /** 线下作业知识点 */
    private String knowledgeId;
    /** 作业题目总数 */
    private Integer questionCount;
    /** 作业答对题目数 */
    private Integer rightCount;
    /** 作业未答题目数 */
    private Integer undoCount;
    /** 作业平均正确率 */
    private Float avrgRightRate;
    /** 线下作业提交状态 */
    private Integer status;
	
	/**
	 * Leaves every field null, so inserting this object stores NULL in every column and lets the
	 * database assign the id.
	 */
	public OffExerciseRecord() {
	}

	public OffExerciseRecord(Long id) {
		this.id = id;
	}

	/**
	 * Parameter order matches the table's column order, because OffExerciseRecordDao.readEntity
	 * passes cursor values positionally. With so many adjacent String and Long parameters, a swap
	 * would still compile and would put data in the wrong fields.
	 */
	public OffExerciseRecord(Long id, Long offTestId, String userId,
			String testName, String startTime, Long startTime_long,
			String finishTime, Long finishTime_long, String useTime,
			Long useTime_long, String subjectId, String textId,
			String catalogId, String knowledgeId, Integer questionCount,
			Integer rightCount, Integer undoCount, Float avrgRightRate,
			Integer status) {
		this.id = id;
		this.offTestId = offTestId;
		this.userId = userId;
		this.testName = testName;
		this.startTime = startTime;
		this.startTime_long = startTime_long;
		this.finishTime = finishTime;
		this.finishTime_long = finishTime_long;
		this.useTime = useTime;
		this.useTime_long = useTime_long;
		this.subjectId = subjectId;
		this.textId = textId;
		this.catalogId = catalogId;
		this.knowledgeId = knowledgeId;
		this.questionCount = questionCount;
		this.rightCount = rightCount;
		this.undoCount = undoCount;
		// Nothing here relates avrgRightRate to rightCount or questionCount; each is stored
		// exactly as given.
		this.avrgRightRate = avrgRightRate;
		this.status = status;
	}

	public Long getId() {
		return id;
	}

	/**
	 * Also called by the DAO after an insert, with the new row ID.
	 */
	public void setId(Long id) {
		this.id = id;
	}

	public Long getOffTestId() {
		return offTestId;
	}

	public void setOffTestId(Long offTestId) {
		this.offTestId = offTestId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getTestName() {
		return testName;
	}

	public void setTestName(String testName) {
		this.testName = testName;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public Long getStartTime_long() {
		return startTime_long;
	}

	/**
	 * The text and long forms of each time are separate fields; setting one does not update the
	 * other.
	 */
	public void setStartTime_long(Long startTime_long) {
		this.startTime_long = startTime_long;
	}

	public String getFinishTime() {
		return finishTime;
	}

	public void setFinishTime(String finishTime) {
		this.finishTime = finishTime;
	}

	public Long getFinishTime_long() {
		return finishTime_long;
	}

	public void setFinishTime_long(Long finishTime_long) {
		this.finishTime_long = finishTime_long;
	}

	public String getUseTime() {
		return useTime;
	}

	public void setUseTime(String useTime) {
		this.useTime = useTime;
	}

	public Long getUseTime_long() {
		return useTime_long;
	}

	public void setUseTime_long(Long useTime_long) {
		this.useTime_long = useTime_long;
	}

	public String getSubjectId() {
		return subjectId;
	}

	public void setSubjectId(String subjectId) {
		this.subjectId = subjectId;
	}

	public String getTextId() {
		return textId;
	}

	public void setTextId(String textId) {
		this.textId = textId;
	}

	public String getCatalogId() {
		return catalogId;
	}

	public void setCatalogId(String catalogId) {
		this.catalogId = catalogId;
	}

	public String getKnowledgeId() {
		return knowledgeId;
	}

	public void setKnowledgeId(String knowledgeId) {
		this.knowledgeId = knowledgeId;
	}

	public Integer getQuestionCount() {
		return questionCount;
	}

	public void setQuestionCount(Integer questionCount) {
		this.questionCount = questionCount;
	}

	public Integer getRightCount() {
		return rightCount;
	}

	public void setRightCount(Integer rightCount) {
		this.rightCount = rightCount;
	}

	public Integer getUndoCount() {
		return undoCount;
	}

	public void setUndoCount(Integer undoCount) {
		this.undoCount = undoCount;
	}

	public Float getAvrgRightRate() {
		return avrgRightRate;
	}

	public void setAvrgRightRate(Float avrgRightRate) {
		this.avrgRightRate = avrgRightRate;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

}
