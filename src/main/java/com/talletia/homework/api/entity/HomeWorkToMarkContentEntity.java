/*
 * Holds one page of items plus the counters that describe the paging, with setters and getters
 * only. The six counters are stored as given and none is computed from another: setting rowsCount
 * to 25 and pageSize to 10 leaves pagesCount at 0 until it is set separately. Each ItemsEntity
 * bundles scores, ids, text fields and three untyped lists for a single entry, and the outer items
 * list holds those records by reference.
 */
package com.talletia.homework.api.entity;

import java.util.List;

public class HomeWorkToMarkContentEntity {

	/**
	 * All six counters are ints that read 0 until set, so on a fresh object curIndex, preIndex and
	 * nextIndex all report 0 and an unset page cannot be told apart from a page numbered 0.
	 */
	private int rowsCount;
	private int nextIndex;
	private int curIndex;
	private int pageSize;
	private int pagesCount;
	private int preIndex;

	/**
	 * Distinct from ItemsEntity's own items field, which is a List<?>; this one is typed to
	 * ItemsEntity.
	 */
	private List<ItemsEntity> items;

	public void setRowsCount(int rowsCount) {
		this.rowsCount = rowsCount;
	}

	public void setNextIndex(int nextIndex) {
		this.nextIndex = nextIndex;
	}

	public void setCurIndex(int curIndex) {
		this.curIndex = curIndex;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public void setPagesCount(int pagesCount) {
		this.pagesCount = pagesCount;
	}

	public void setPreIndex(int preIndex) {
		this.preIndex = preIndex;
	}

	public void setItems(List<ItemsEntity> items) {
		this.items = items;
	}

	public int getRowsCount() {
		return rowsCount;
	}

	public int getNextIndex() {
		return nextIndex;
	}

	public int getCurIndex() {
		return curIndex;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getPagesCount() {
		return pagesCount;
	}

	public int getPreIndex() {
		return preIndex;
	}

	public List<ItemsEntity> getItems() {
		return items;
	}

	/**
	 * Static nested, so instances are built without an outer object and can be held in lists on
	 * their own.
	 */
	public static class ItemsEntity {
		/**
		 * testScore and studentScore are ints, so a fractional score cannot be held here; both
		 * read 0 until set.
		 */
		private int testScore;
		private int studentScore;
		private String postil;
		private int testOrder;
		private int paperId;
		private int testId;
		/**
		 * createTime and updateTime are plain strings; no parsing or format check happens here.
		 */
		private String createTime;
		private int difficulty;
		private String status;
		private int userTestId;
		private String answer;
		private int questlibId;
		private int testDetailId;
		private String content;
		private int createUser;
		private int updateUser;
		private String updateTime;
		private int partId;
		private String type;
		/**
		 * userId is a String while createUser and updateUser are ints, so comparing them needs a
		 * conversion first.
		 */
		private String userId;
		private String deleteFlag;
		private String userName;

		public int getPartId() {
			return partId;
		}

		public void setPartId(int partId) {
			this.partId = partId;
		}

		public String getUpdateTime() {
			return updateTime;
		}

		public void setUpdateTime(String updateTime) {
			this.updateTime = updateTime;
		}

		/**
		 * These fields sit after some methods, which Java allows; their placement has no effect on
		 * behavior.
		 */
		private String studentAnswer;
		/**
		 * The three List<?> fields accept any list type, but through these references elements can
		 * only be read as Object and nothing but null can be added, so callers must know the real
		 * element type and cast to it.
		 */
		private List<?> itemLists;
		private List<?> items;
		private List<?> itemList;

		public String getPostil() {
			return postil;
		}

		public void setPostil(String postil) {
			this.postil = postil;
		}

		public void setTestScore(int testScore) {
			this.testScore = testScore;
		}

		public void setStudentScore(int studentScore) {
			this.studentScore = studentScore;
		}

		public void setTestOrder(int testOrder) {
			this.testOrder = testOrder;
		}

		public void setPaperId(int paperId) {
			this.paperId = paperId;
		}

		public void setTestId(int testId) {
			this.testId = testId;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public void setDifficulty(int difficulty) {
			this.difficulty = difficulty;
		}

		public void setStatus(String status) {
			this.status = status;
		}

		public void setUserTestId(int userTestId) {
			this.userTestId = userTestId;
		}

		public void setAnswer(String answer) {
			this.answer = answer;
		}

		public void setQuestlibId(int questlibId) {
			this.questlibId = questlibId;
		}

		public void setTestDetailId(int testDetailId) {
			this.testDetailId = testDetailId;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public void setCreateUser(int createUser) {
			this.createUser = createUser;
		}

		public void setUpdateUser(int updateUser) {
			this.updateUser = updateUser;
		}

		public void setItemLists(List<?> itemLists) {
			this.itemLists = itemLists;
		}

		public void setItems(List<?> items) {
			this.items = items;
		}

		public void setItemList(List<?> itemList) {
			this.itemList = itemList;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public void setStudentAnswer(String studentAnswer) {
			this.studentAnswer = studentAnswer;
		}

		public void setDeleteFlag(String deleteFlag) {
			this.deleteFlag = deleteFlag;
		}

		public String getCreateTime() {
			return createTime;
		}

		public int getDifficulty() {
			return difficulty;
		}

		public String getType() {
			return type;
		}

		public int getStudentScore() {
			return studentScore;
		}

		public String getUserId() {
			return userId;
		}

		public String getUserName() {
			return userName;
		}

		public String getStudentAnswer() {
			return studentAnswer;
		}

		public String getDeleteFlag() {
			return deleteFlag;
		}

		public int getTestScore() {
			return testScore;
		}

		public int getTestOrder() {
			return testOrder;
		}

		public int getPaperId() {
			return paperId;
		}

		public int getTestId() {
			return testId;
		}

		public String getStatus() {
			return status;
		}

		public int getUserTestId() {
			return userTestId;
		}

		public String getAnswer() {
			return answer;
		}

		public int getQuestlibId() {
			return questlibId;
		}

		public int getTestDetailId() {
			return testDetailId;
		}

		public String getContent() {
			return content;
		}

		public int getCreateUser() {
			return createUser;
		}

		public int getUpdateUser() {
			return updateUser;
		}

		public List<?> getItemLists() {
			return itemLists;
		}

		public List<?> getItems() {
			return items;
		}

		public List<?> getItemList() {
			return itemList;
		}
	}
}
