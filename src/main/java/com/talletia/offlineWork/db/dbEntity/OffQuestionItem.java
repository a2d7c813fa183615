/*
 * Holds one answer option of a question as string-valued fields plus a Long id, with plain getters
 * and setters and no validation. The option refers to its question only through string ids such as
 * questlibId, tkId and questionitemId; it holds no object reference back, while OffQuestionDetail
 * can carry a list of these options. Flags like answer and isSelected are stored as text, so their
 * meaning is settled by the code that reads and writes them.
 */
package com.talletia.offlineWork.db.dbEntity;

public class OffQuestionItem {

	/**
	 * The only non-String field; it is null after the no-argument constructor.
	 */
	private Long id;

	/** 习题选项创建时间 */
	private String createTime;

	/** 习题选项更新时间 */
	private String updateTime;

	/** 选项序号 */
	private String letter;

	/** 是否为答案 */
	private String answer;

	/** 习题筛选条件 */
	private String partId;

	/** 题库id */
	private String questlibId;

	/** 习题答案id */
	private String tkId;

	/** 习题选项序号 */
	private String itemIndex;

	/** 习题选项id */
	private String questionitemId;

	/** 创建者id */
	private String createUser;

	/** 选项内容 */
	private String itemContent;

	/** 删除标识 */
	private String deleteFlag;

	/** 更新者id */
	private String updateUser;

	/** 是否被选中 */
	private String isSelected;

	/**
	 * Leaves every field null.
	 */
	public OffQuestionItem() {
	}

	public OffQuestionItem(Long id) {
		this.id = id;
	}

	/**
	 * Takes the 14 String fields in their declared order after id; because they share one type, a
	 * misordered call still compiles and fills the wrong fields.
	 */
	public OffQuestionItem(Long id, String createTime, String updateTime,
			String letter, String answer, String partId, String questlibId,
			String tkId, String itemIndex, String questionitemId,
			String createUser, String itemContent, String deleteFlag,
			String updateUser, String isSelected) {
		this.id = id;
		this.createTime = createTime;
		this.updateTime = updateTime;
		this.letter = letter;
		this.answer = answer;
		this.partId = partId;
		this.questlibId = questlibId;
		this.tkId = tkId;
		this.itemIndex = itemIndex;
		this.questionitemId = questionitemId;
		this.createUser = createUser;
		this.itemContent = itemContent;
		this.deleteFlag = deleteFlag;
		this.updateUser = updateUser;
		this.isSelected = isSelected;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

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

	public String getLetter() {
		return letter;
	}

	public void setLetter(String letter) {
		this.letter = letter;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getPartId() {
		return partId;
	}

	public void setPartId(String partId) {
		this.partId = partId;
	}

	public String getQuestlibId() {
		return questlibId;
	}

	public void setQuestlibId(String questlibId) {
		this.questlibId = questlibId;
	}

	public String getTkId() {
		return tkId;
	}

	public void setTkId(String tkId) {
		this.tkId = tkId;
	}

	/**
	 * The option's index is text, so ordering options by it needs parsing: as strings, "10" sorts
	 * before "2".
	 */
	public String getItemIndex() {
		return itemIndex;
	}

	public void setItemIndex(String itemIndex) {
		this.itemIndex = itemIndex;
	}

	public String getQuestionitemId() {
		return questionitemId;
	}

	public void setQuestionitemId(String questionitemId) {
		this.questionitemId = questionitemId;
	}

	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public String getItemContent() {
		return itemContent;
	}

	public void setItemContent(String itemContent) {
		this.itemContent = itemContent;
	}

	public String getDeleteFlag() {
		return deleteFlag;
	}

	public void setDeleteFlag(String deleteFlag) {
		this.deleteFlag = deleteFlag;
	}

	public String getUpdateUser() {
		return updateUser;
	}

	public void setUpdateUser(String updateUser) {
		this.updateUser = updateUser;
	}

	/**
	 * Returns the text as stored, possibly null; no default value is applied.
	 */
	public String getIsSelected() {
		return isSelected;
	}

	public void setIsSelected(String isSelected) {
		this.isSelected = isSelected;
	}
}
