/*
 * Models a paged list of questions together with a result status. The outer bean carries the
 * success and message fields, QuestionListBean carries the paging numbers and the page's items,
 * and ItemsBean carries one question. Each level holds the next by plain reference, so a caller
 * walks a full response as getQuestionList().getItems() and then the per-item getters, and any
 * level may be null if it was never set. The nested classes are static, so each can be created
 * without an outer instance. No value is checked or derived anywhere.
 */
package com.talletia.homework.api.entity;

import java.util.List;

public class QuestionTopicListBean {


	private String resultMessage;
	private String resultMessageKey;
	/**
	 * The success flag is a String, not a boolean, so callers compare its text. Its only default
	 * is null.
	 */
	private String isSuccess;
	/**
	 * Null until set, so a caller reading items must check both this reference and the list it
	 * returns.
	 */
	private QuestionListBean questionList;
	public QuestionListBean getQuestionList() {
		return questionList;
	}

	public void setQuestionList(QuestionListBean questionList) {
		this.questionList = questionList;
	}

	public String getResultMessageKey() {
		return resultMessageKey;
	}

	public void setResultMessageKey(String resultMessageKey) {
		this.resultMessageKey = resultMessageKey;
	}


	public String getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(String isSuccess) {
		this.isSuccess = isSuccess;
	}


	public String getResultMessage() {
		return resultMessage;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}


	/**
	 * The paging fields are stored exactly as given. Nothing computes pagesCount from rowsCount
	 * and pageSize, or keeps preIndex and nextIndex next to curIndex. A page size of 10 with 25
	 * rows reads as 3 pages only if the sender set pagesCount to 3.
	 */
	public static class QuestionListBean {
		private int rowsCount;
		private int preIndex;
		private int pageSize;
		private int pagesCount;
		private int curIndex;
		/**
		 * The list reference is kept as passed in, not copied, so changes made to it after
		 * setItems show through getItems.
		 */
		private List<ItemsBean> items;
		private int nextIndex;
		public int getRowsCount() {
			return rowsCount;
		}

		public void setRowsCount(int rowsCount) {
			this.rowsCount = rowsCount;
		}

		public int getNextIndex() {
			return nextIndex;
		}

		public void setNextIndex(int nextIndex) {
			this.nextIndex = nextIndex;
		}
		public int getCurIndex() {
			return curIndex;
		}

		public void setCurIndex(int curIndex) {
			this.curIndex = curIndex;
		}

		public int getPageSize() {
			return pageSize;
		}

		public void setPageSize(int pageSize) {
			this.pageSize = pageSize;
		}

		public int getPagesCount() {
			return pagesCount;
		}

		public void setPagesCount(int pagesCount) {
			this.pagesCount = pagesCount;
		}

		public int getPreIndex() {
			return preIndex;
		}

		public void setPreIndex(int preIndex) {
			this.preIndex = preIndex;
		}

		public List<ItemsBean> getItems() {
			return items;
		}

		public void setItems(List<ItemsBean> items) {
			this.items = items;
		}


		public static class ItemsBean {

			/**
			 * isCorrect is an int, while flags such as isCollect and isChoice are Strings, so each
			 * needs its own kind of comparison.
			 */
			private int isCorrect;
			private int minCount;
			private int partId;
			private String isCollect;
			private String type;
			private int questlibId;
			private String content;
			private String isChoice;
			private String questionNum;
			private int createUser;
			private int updateUser;
			private String contentFiles;
			private String createTime;
			private String quCurrent;
			private ExtendMapBean extendMap;
			private String deleteFlag;
			private String updateTime;
			/**
			 * accuracy is free text; no rate format or range is enforced.
			 */
			private String accuracy;
			private int maxCount;
			/**
			 * Both lists use a wildcard element type, so their contents come back as Object and
			 * need a cast before use.
			 */
			private List<?> eduQuestionLibs;
			private List<?> itemList;
			private String ifUsedByTeacher;

			public int getIsCorrect() {
				return isCorrect;
			}

			public void setIsCorrect(int isCorrect) {
				this.isCorrect = isCorrect;
			}
			public String getCreateTime() {
				return createTime;
			}

			public void setCreateTime(String createTime) {
				this.createTime = createTime;
			}

			public String getQuCurrent() {
				return quCurrent;
			}

			public void setQuCurrent(String quCurrent) {
				this.quCurrent = quCurrent;
			}

			public String getUpdateTime() {
				return updateTime;
			}

			public void setUpdateTime(String updateTime) {
				this.updateTime = updateTime;
			}



			public int getMinCount() {
				return minCount;
			}

			public void setMinCount(int minCount) {
				this.minCount = minCount;
			}

			public int getPartId() {
				return partId;
			}

			public void setPartId(int partId) {
				this.partId = partId;
			}

			public String getType() {
				return type;
			}

			public void setType(String type) {
				this.type = type;
			}

			public String getIsCollect() {
				return isCollect;
			}

			public void setIsCollect(String isCollect) {
				this.isCollect = isCollect;
			}

			public int getQuestlibId() {
				return questlibId;
			}

			public void setQuestlibId(int questlibId) {
				this.questlibId = questlibId;
			}

			public String getContent() {
				return content;
			}

			public void setContent(String content) {
				this.content = content;
			}

			public String getIsChoice() {
				return isChoice;
			}

			public void setIsChoice(String isChoice) {
				this.isChoice = isChoice;
			}

			public String getQuestionNum() {
				return questionNum;
			}

			public void setQuestionNum(String questionNum) {
				this.questionNum = questionNum;
			}

			public int getCreateUser() {
				return createUser;
			}

			public void setCreateUser(int createUser) {
				this.createUser = createUser;
			}

			public String getContentFiles() {
				return contentFiles;
			}

			public void setContentFiles(String contentFiles) {
				this.contentFiles = contentFiles;
			}

			public ExtendMapBean getExtendMap() {
				return extendMap;
			}

			public void setExtendMap(ExtendMapBean extendMap) {
				this.extendMap = extendMap;
			}

			public String getIfUsedByTeacher() {
				return ifUsedByTeacher;
			}

			public void setIfUsedByTeacher(String ifUsedByTeacher) {
				this.ifUsedByTeacher = ifUsedByTeacher;
			}
			public String getDeleteFlag() {
				return deleteFlag;
			}

			public void setDeleteFlag(String deleteFlag) {
				this.deleteFlag = deleteFlag;
			}

			public String getAccuracy() {
				return accuracy;
			}

			public void setAccuracy(String accuracy) {
				this.accuracy = accuracy;
			}

			public int getMaxCount() {
				return maxCount;
			}

			public void setMaxCount(int maxCount) {
				this.maxCount = maxCount;
			}
			public int getUpdateUser() {
				return updateUser;
			}

			public void setUpdateUser(int updateUser) {
				this.updateUser = updateUser;
			}
			public List<?> getEduQuestionLibs() {
				return eduQuestionLibs;
			}

			public void setEduQuestionLibs(List<?> eduQuestionLibs) {
				this.eduQuestionLibs = eduQuestionLibs;
			}

			public List<?> getItemList() {
				return itemList;
			}

			public void setItemList(List<?> itemList) {
				this.itemList = itemList;
			}

			/**
			 * Empty placeholder with no fields, so an extendMap object carries no data through
			 * this bean.
			 */
			public static class ExtendMapBean {
			}
		}

	}

}
