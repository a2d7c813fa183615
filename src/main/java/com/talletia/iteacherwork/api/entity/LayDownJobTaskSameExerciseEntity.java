/*
 * Models a result carrying a list of exercise questions: status strings plus entries that each
 * describe one question by ids, counts, timing, answer texts, knowledge codes and a list of its
 * items. Data nests downward: the result holds DataBean questions, each question holds
 * ItemListBean entries, and each level has its own empty extension-map type. Every accessor stores
 * or returns one field as given, with no checks or copies, so the structure holds exactly what was
 * set.
 */
package com.talletia.iteacherwork.api.entity;

import java.util.List;

public class LayDownJobTaskSameExerciseEntity {

	private String resultMessageKey;
	private String isSuccess;
	private String resultMessage;
	/**
	 * Holds the list reference as given: it is null until setData runs, and an empty list stays
	 * empty rather than becoming null.
	 */
	private List<DataBean> data;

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

	public List<DataBean> getData() {
		return data;
	}

	public void setData(List<DataBean> data) {
		this.data = data;
	}

	/**
	 * Static nested, so each question entry can be built without an outer result. Numeric fields
	 * such as minCount, maxCount, answerTime and useTimes read 0 when never set, which is
	 * indistinguishable from a real zero; String fields read null instead.
	 */
	public static class DataBean {

		private int minCount;
		private String answer1;
		/**
		 * Held as one String rather than a collection; the class does no splitting of it.
		 */
		private String knowledgeIds;
		private int partId;
		/**
		 * isCollect, isChoice and ifUsedByTeacher are Strings rather than booleans, so checks on
		 * them are text comparisons done by callers.
		 */
		private String isCollect;
		private String type;
		private String answer2;
		private int stageId;
		private ExtendMapBean extendMap;
		/**
		 * Accessor names follow the field spelling exactly: knowledge_full_name gives
		 * getKnowledge_full_name and knowledgecode gives getKnowledgecode, so keep field and
		 * accessors in step when renaming either.
		 */
		private String knowledge_full_name;
		private String deleteFlag;
		private int maxCount;
		private String updateTime;
		private int answerTime;
		private int questlibId;
		private String detailAnalysis;
		private String content;
		private String comeFrom;
		private String isChoice;
		/**
		 * questionNum is text while the question's other counts are ints, so numeric comparison or
		 * arithmetic on it needs parsing first.
		 */
		private String questionNum;
		private int createUser;
		private int subjectId;
		private String ifUsedByTeacher;
		private String questlibAnswer;
		private int useTimes;
		private int difficuleLevel;
		private String knowledgecode;
		private int updateUser;
		private String createTime;
		private List<ItemListBean> itemList;

		public String getCreateTime() {
			return createTime;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public int getMinCount() {
			return minCount;
		}

		public void setMinCount(int minCount) {
			this.minCount = minCount;
		}

		public String getAnswer1() {
			return answer1;
		}

		public void setAnswer1(String answer1) {
			this.answer1 = answer1;
		}

		public String getKnowledgeIds() {
			return knowledgeIds;
		}

		public void setKnowledgeIds(String knowledgeIds) {
			this.knowledgeIds = knowledgeIds;
		}

		public int getPartId() {
			return partId;
		}

		public void setPartId(int partId) {
			this.partId = partId;
		}

		public String getIsCollect() {
			return isCollect;
		}

		public void setIsCollect(String isCollect) {
			this.isCollect = isCollect;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getAnswer2() {
			return answer2;
		}

		public void setAnswer2(String answer2) {
			this.answer2 = answer2;
		}

		public int getStageId() {
			return stageId;
		}

		public void setStageId(int stageId) {
			this.stageId = stageId;
		}

		public ExtendMapBean getExtendMap() {
			return extendMap;
		}

		public void setExtendMap(ExtendMapBean extendMap) {
			this.extendMap = extendMap;
		}

		public String getKnowledge_full_name() {
			return knowledge_full_name;
		}

		public void setKnowledge_full_name(String knowledge_full_name) {
			this.knowledge_full_name = knowledge_full_name;
		}

		public String getDeleteFlag() {
			return deleteFlag;
		}

		public void setDeleteFlag(String deleteFlag) {
			this.deleteFlag = deleteFlag;
		}

		public int getMaxCount() {
			return maxCount;
		}

		public void setMaxCount(int maxCount) {
			this.maxCount = maxCount;
		}

		public String getUpdateTime() {
			return updateTime;
		}

		public void setUpdateTime(String updateTime) {
			this.updateTime = updateTime;
		}

		public int getAnswerTime() {
			return answerTime;
		}

		public void setAnswerTime(int answerTime) {
			this.answerTime = answerTime;
		}

		public int getQuestlibId() {
			return questlibId;
		}

		public void setQuestlibId(int questlibId) {
			this.questlibId = questlibId;
		}

		public String getDetailAnalysis() {
			return detailAnalysis;
		}

		public void setDetailAnalysis(String detailAnalysis) {
			this.detailAnalysis = detailAnalysis;
		}

		public String getContent() {
			return content;
		}

		public void setContent(String content) {
			this.content = content;
		}

		public String getComeFrom() {
			return comeFrom;
		}

		public void setComeFrom(String comeFrom) {
			this.comeFrom = comeFrom;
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

		public int getSubjectId() {
			return subjectId;
		}

		public void setSubjectId(int subjectId) {
			this.subjectId = subjectId;
		}

		public String getIfUsedByTeacher() {
			return ifUsedByTeacher;
		}

		public void setIfUsedByTeacher(String ifUsedByTeacher) {
			this.ifUsedByTeacher = ifUsedByTeacher;
		}

		public String getQuestlibAnswer() {
			return questlibAnswer;
		}

		public void setQuestlibAnswer(String questlibAnswer) {
			this.questlibAnswer = questlibAnswer;
		}

		public int getUseTimes() {
			return useTimes;
		}

		public void setUseTimes(int useTimes) {
			this.useTimes = useTimes;
		}

		public int getDifficuleLevel() {
			return difficuleLevel;
		}

		public void setDifficuleLevel(int difficuleLevel) {
			this.difficuleLevel = difficuleLevel;
		}

		public String getKnowledgecode() {
			return knowledgecode;
		}

		public void setKnowledgecode(String knowledgecode) {
			this.knowledgecode = knowledgecode;
		}

		public int getUpdateUser() {
			return updateUser;
		}

		public void setUpdateUser(int updateUser) {
			this.updateUser = updateUser;
		}

		/**
		 * Returns the item list itself, so adding items through it changes this question; it is
		 * null until setItemList runs.
		 */
		public List<ItemListBean> getItemList() {
			return itemList;
		}

		public void setItemList(List<ItemListBean> itemList) {
			this.itemList = itemList;
		}

		/**
		 * Declares no members, like the other extension-map types, so an instance holds no data.
		 */
		public static class ExtendMapBean {
		}

		/**
		 * Static nested inside DataBean, so items can exist without any question object. Each item
		 * repeats partId and questlibId, and nothing here checks them against the owning
		 * question's values.
		 */
		public static class ItemListBean {

			private String answer;
			private String createTime;
			private int createUser;
			private String deleteFlag;
			/**
			 * Typed ExtendMapBeanX, a separate class from DataBean.ExtendMapBean, so an instance
			 * of one cannot be assigned where the other is expected even though both are empty.
			 */
			private ExtendMapBeanX extendMap;
			private String itemContent;
			/**
			 * itemIndex and the id fields are ints reading 0 until set; the class does not sort
			 * items by itemIndex, so list order is whatever the setter received.
			 */
			private int itemIndex;
			private int partId;
			private int questionitemId;
			private int questlibId;
			private int tkId;
			private String updateTime;
			private int updateUser;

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

			public String getAnswer() {
				return answer;
			}

			public void setAnswer(String answer) {
				this.answer = answer;
			}

			public int getPartId() {
				return partId;
			}

			public void setPartId(int partId) {
				this.partId = partId;
			}

			public int getQuestlibId() {
				return questlibId;
			}

			public void setQuestlibId(int questlibId) {
				this.questlibId = questlibId;
			}

			public int getTkId() {
				return tkId;
			}

			public void setTkId(int tkId) {
				this.tkId = tkId;
			}

			public int getItemIndex() {
				return itemIndex;
			}

			public void setItemIndex(int itemIndex) {
				this.itemIndex = itemIndex;
			}

			public int getQuestionitemId() {
				return questionitemId;
			}

			public void setQuestionitemId(int questionitemId) {
				this.questionitemId = questionitemId;
			}

			public ExtendMapBeanX getExtendMap() {
				return extendMap;
			}

			public void setExtendMap(ExtendMapBeanX extendMap) {
				this.extendMap = extendMap;
			}

			public int getCreateUser() {
				return createUser;
			}

			public void setCreateUser(int createUser) {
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

			public int getUpdateUser() {
				return updateUser;
			}

			public void setUpdateUser(int updateUser) {
				this.updateUser = updateUser;
			}

			/**
			 * Has no members, so an instance carries nothing beyond its presence.
			 */
			public static class ExtendMapBeanX {
			}
		}
	}
}
