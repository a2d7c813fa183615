/*
 * Holds the reply to a query for a user's practice records: a status part (key, success flag,
 * message) at the top, a page descriptor in the static nested QueryMyExerciseResultDATA, and one
 * QueryMyExerciseResultItems per record in its items list. Every member is a plain field with a
 * getter and setter, and nothing is computed, validated or defaulted beyond Java's zero and null.
 * A reply read before it is filled therefore reports 0 for every count and null for every string
 * and list.
 */
package com.talletia.syncpractice.api.entity;

import java.util.List;

/**
 * 同步练习的做题记录
* @ClassName: QueryMyExerciseResultEntity 
 */
public class QueryMyExerciseResultEntity{
	/**
	 * Kept as raw text alongside isSuccess and resultMessage; no accessor interprets it.
	 */
	private String resultMessageKey;
	/** 是否成功*/
	private String isSuccess;
	/** 返回的错误信息 */
	private String resultMessage;
    /**
     * Named in upper case, unlike the data field of the sibling reply class, and its accessors
     * follow that spelling as setDATA/getDATA.
     */
    private QueryMyExerciseResultDATA DATA;
	/**
	 * @param resultMessageKey the resultMessageKey to set
	 */
	public void setResultMessageKey(String resultMessageKey) {
		this.resultMessageKey = resultMessageKey;
	}
	public String getResultMessageKey() {
		return resultMessageKey;
	}

	/**
	 * @param isSuccess the isSuccess to set
	 */
	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}
	/**
	 * @return the isSuccess
	 */
	public String getIsSuccess() {
		return isSuccess;
	}
	
	/**
	 * @param resultMessage the resultMessage to set
	 */
	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}
	
	/**
	 * @return the resultMessage
	 */
	public String getResultMessage() {
		return resultMessage;
	}
	
	/**
	 * @param DATA the DATA to set
	 */
	public void setDATA(QueryMyExerciseResultDATA DATA) {
		this.DATA = DATA;
	}
	/**
	 * @return the DATA
	 */
	public QueryMyExerciseResultDATA getDATA() {
		return DATA;
	}
	
	/**
	 * Static, so it can be created without an outer instance. The paging numbers are stored
	 * independently: nothing here derives pagesCount from rowsCount and pageSize, or preIndex and
	 * nextIndex from curIndex, so they agree only as far as the setter calls made them agree.
	 */
	public static class QueryMyExerciseResultDATA{
		/**总条数*/
		private int rowsCount;
		/**下一页*/
		private int nextIndex;
		/**当前页*/
		private int curIndex;
		/**题目*/
		private List<QueryMyExerciseResultItems> items;
		/**每页条目数*/
		private int pageSize;
		/**总页数*/
		private int pagesCount;
		/**上一页*/
		private int preIndex;
		
		public void setRowsCount(int rowsCount) {
			this.rowsCount = rowsCount;
		}
		public int getRowsCount() {
			return rowsCount;
		}
		public void setNextIndex(int nextIndex) {
			this.nextIndex = nextIndex;
		}
		public int getNextIndex() {
			return nextIndex;
		}
		public void setCurIndex(int curIndex) {
			this.curIndex = curIndex;
		}
		public int getCurIndex() {
			return curIndex;
		}
		public void setItems(List<QueryMyExerciseResultItems> items) {
			this.items = items;
		}
		/**
		 * Returns the same list reference that was set, so changes made through it are visible in
		 * this object; null until setItems is called.
		 */
		public List<QueryMyExerciseResultItems> getItems() {
			return items;
		}
		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}
		public int getPageSize() {
			return pageSize;
		}
		public void setPagesCount(int pagesCount) {
			this.pagesCount = pagesCount;
		}
		public int getPagesCount() {
			return pagesCount;
		}
		public void setPreIndex(int preIndex) {
			this.preIndex = preIndex;
		}
		public int getPreIndex() {
			return preIndex;
		}
	}
	
	/**
	 * Not static: each instance is tied to an enclosing QueryMyExerciseResultEntity and, from
	 * outside the class, can only be made as outer.new QueryMyExerciseResultItems().
	 */
	public class QueryMyExerciseResultItems{
		/** 用时*/
		private String useTime;
		/** 提交题数*/
		private int questionNum;
		/** 用户做题类型*/
		private int userTestType;
		/** 试卷ID*/
		private int testId;
		/** 提交试卷时间*/
		private String updateTime;
		/** 创建用户ID*/
		private int userId;
		/** 科目ID*/
		private int subjectId;
		/** 做对题目数量*/
		private int rightNum;
		/** 正确率*/
		private double accuracy;
		/** 试卷来源ID*/
		private int fromType;

		public void setQuestionNum(int questionNum) {
			this.questionNum = questionNum;
		}
		public int getQuestionNum() {
			return questionNum;
		}
		public void setUserTestType(int userTestType) {
			this.userTestType = userTestType;
		}
		public int getUserTestType() {
			return userTestType;
		}
		public void setTestId(int testId) {
			this.testId = testId;
		}
		public int getTestId() {
			return testId;
		}
		public void setUpdateTime(String updateTime) {
			this.updateTime = updateTime;
		}
		public String getUpdateTime() {
			return updateTime;
		}
		public void setUserId(int userId) {
			this.userId = userId;
		}
		public int getUserId() {
			return userId;
		}
		public void setSubjectId(int subjectId) {
			this.subjectId = subjectId;
		}
		public int getSubjectId() {
			return subjectId;
		}
		public void setRightNum(int rightNum) {
			this.rightNum = rightNum;
		}
		public int getRightNum() {
			return rightNum;
		}
		/**
		 * Stored as given; it is not derived from rightNum and questionNum here.
		 */
		public void setAccuracy(double accuracy) {
			this.accuracy = accuracy;
		}
		public double getAccuracy() {
			return accuracy;
		}
		public void setFromType(int fromType) {
			this.fromType = fromType;
		}
		public int getFromType() {
			return fromType;
		}
		/**
		 * useTime and updateTime stay as text; neither is parsed or checked for format.
		 */
		public String getUseTime() {
			return useTime;
		}
		public void setUseTime(String useTime) {
			this.useTime = useTime;
		}
	}
}
