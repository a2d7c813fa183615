/*
 * Holds one homework report as a tree of mutable beans: the outer object carries a
 * TestClassEntity, an int isCorrect and one list per question kind, and each of the five typed
 * list element classes nests its own ItemsEntity, which in turn nests an empty ExtendMapEntity. No
 * method computes anything; every setter stores the value or reference it is given and every
 * getter hands it back. A filler builds the tree through setters and public fields, and readers
 * walk it through getters. Apart from two public fields in StuTestListEntity, nothing is
 * initialised, so each list starts null and each int at 0. No method is synchronized, so filling
 * an instance on one thread while reading it on another needs outside coordination.
 */
package com.talletia.homework.api.entity;

import java.util.List;

/**
 * 学生作业报告
 */

public class HomeworkReportByTypeInfo {

	/**
	 * Null until setTestClass is called, because the class has no constructor that creates one, so
	 * getTestClass on a fresh report returns null.
	 */
	private TestClassEntity testClass;
	/**
	 * An int, not a boolean, and setIsCorrect checks no range, so any int value passes through
	 * unchanged; a fresh report reads 0.
	 */
	private int isCorrect;
	/**
	 * Each per-kind list uses its own nested element type, so a JudgeEntity cannot go into single
	 * even though the two classes declare the same fields; moving a question between lists means
	 * copying field by field.
	 */
	private List<SingleEntity> single;
	private List<JudgeEntity> judge;
	private List<FillEntity> fill;
	private List<AnswerTextEntity> answerText;
	/**
	 * StuTestListEntity stores studentScore as float and testId as String, unlike the int fields
	 * in the other question types, so its elements are not interchangeable with theirs.
	 */
	private List<StuTestListEntity> stuTestList;
	/**
	 * Declared with a wildcard, so elements read through this reference come back as Object and
	 * only null can be added; the setter accepts a List of any element type.
	 */
	private List<?> fileRels;
	/**
	 * Kept apart from fileRels; no code here copies or compares one against the other.
	 */
	private List<?> myFileRel;


	/**
	 * No validation, so a value such as -1 or 2 is stored as readily as 0 or 1.
	 */
	public void setIsCorrect(int isCorrect) {
		this.isCorrect = isCorrect;
	}

	/**
	 * Returns the stored list itself, or null when setSingle was never called, so readers must
	 * null-check before iterating.
	 */
	public List<SingleEntity> getSingle() {
		return single;
	}

	/**
	 * Keeps the caller's reference rather than a copy, so adding to that list later also changes
	 * what getSingle returns, and the reverse.
	 */
	public void setSingle(List<SingleEntity> single) {
		this.single = single;
	}

	/**
	 * Returns the same list object that setFill stored, so a caller that sorts or clears it
	 * changes the report too.
	 */
	public List<FillEntity> getFill() {
		return fill;
	}

	/**
	 * The returned object is the one stored, so setters called on it update this report in place.
	 */
	public TestClassEntity getTestClass() {
		return testClass;
	}

	public void setTestClass(TestClassEntity testClass) {
		this.testClass = testClass;
	}

	/**
	 * Passing null clears the list, and getFill then returns null rather than an empty list.
	 */
	public void setFill(List<FillEntity> fill) {
		this.fill = fill;
	}

	/**
	 * Null until setStuTestList runs; the other per-kind lists are separate fields, so this list
	 * is not derived from single, judge, fill or answerText.
	 */
	public List<StuTestListEntity> getStuTestList() {
		return stuTestList;
	}

	public void setStuTestList(List<StuTestListEntity> stuTestList) {
		this.stuTestList = stuTestList;
	}

	public List<JudgeEntity> getJudge() {
		return judge;
	}

	public void setJudge(List<JudgeEntity> judge) {
		this.judge = judge;
	}

	/**
	 * Any element type is accepted, e.g. a List<String> and a List<Integer> are both stored as is,
	 * since the parameter is List<?>.
	 */
	public void setFileRels(List<?> fileRels) {
		this.fileRels = fileRels;
	}

	public void setAnswerText(List<AnswerTextEntity> answerText) {
		this.answerText = answerText;
	}

	public void setMyFileRel(List<?> myFileRel) {
		this.myFileRel = myFileRel;
	}

	/**
	 * Returns the raw int; a report whose setter was never called yields 0, which cannot be told
	 * apart from an explicit setIsCorrect(0).
	 */
	public int getIsCorrect() {
		return isCorrect;
	}

	/**
	 * Returns the stored wildcard list; callers must cast each element to whatever type the filler
	 * put in.
	 */
	public List<?> getFileRels() {
		return fileRels;
	}

	/**
	 * Null until setAnswerText runs, like the other list getters.
	 */
	public List<AnswerTextEntity> getAnswerText() {
		return answerText;
	}

	public List<?> getMyFileRel() {
		return myFileRel;
	}

	/**
	 * Flat record of ints and Strings plus three item lists; equals and hashCode are not
	 * overridden, so two instances with the same testId are unequal and List.contains or indexOf
	 * finds only the same object.
	 */
	public static class SingleEntity {

		private String createTime;
		private String showRightAnswer;
		/**
		 * Plain int with no range check; 0 is both the default and a storable value.
		 */
		private int difficulty;
		private int partId;
		private String type;
		/**
		 * An int here, while StuTestListEntity stores studentScore as float; copying 3 from here
		 * into that class widens to 3.0f, and copying back needs a cast that truncates, e.g. 2.5f
		 * becomes 2.
		 */
		private int studentScore;
		private String showStudentAnswer;
		private int userId;
		private String studentAnswer;
		private String deleteFlag;
		private int testScore;
		private int testOrder;
		private int paperId;
		/**
		 * An int here but a String in StuTestListEntity and TestClassEntity, so matching against
		 * those needs a conversion such as String.valueOf(42) giving "42";
		 * Integer.valueOf(42).equals("42") is false.
		 */
		private int testId;
		private String updateTime;
		private String status;
		private int userTestId;
		private String answer;
		private String questlibId;
		private int testDetailId;
		private String content;
		private int createUser;
		private int updateUser;
		/**
		 * itemLists, items and itemList are three independent fields; setting one leaves the other
		 * two untouched and nothing keeps them in step.
		 */
		private List<?> itemLists;
		/**
		 * Holds SingleEntity.ItemsEntity, a type distinct from the ItemsEntity classes nested in
		 * the other question types even where their fields match.
		 */
		private List<ItemsEntity> items;
		private List<?> itemList;
		/**
		 * Public with no accessor pair, so it is read and written directly; code that discovers
		 * properties only through getters and setters will not find it or knowledgeIds.
		 */
		public String knowledge;
		public String knowledgeIds;

		/**
		 * Times are stored as plain Strings with no parsing or format check, so compareTo on them
		 * orders by characters, not by time.
		 */
		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public void setShowRightAnswer(String showRightAnswer) {
			this.showRightAnswer = showRightAnswer;
		}

		public void setDifficulty(int difficulty) {
			this.difficulty = difficulty;
		}

		public void setPartId(int partId) {
			this.partId = partId;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setStudentScore(int studentScore) {
			this.studentScore = studentScore;
		}

		public void setShowStudentAnswer(String showStudentAnswer) {
			this.showStudentAnswer = showStudentAnswer;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}

		public void setStudentAnswer(String studentAnswer) {
			this.studentAnswer = studentAnswer;
		}

		public void setDeleteFlag(String deleteFlag) {
			this.deleteFlag = deleteFlag;
		}

		public void setTestScore(int testScore) {
			this.testScore = testScore;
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

		public void setUpdateTime(String updateTime) {
			this.updateTime = updateTime;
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

		public void setQuestlibId(String questlibId) {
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

		/**
		 * Stores the reference as given; a null list stays null and getItems returns it.
		 */
		public void setItems(List<ItemsEntity> items) {
			this.items = items;
		}

		/**
		 * Accepts a list of any element type, unlike setItems, which the compiler restricts to
		 * SingleEntity.ItemsEntity.
		 */
		public void setItemList(List<?> itemList) {
			this.itemList = itemList;
		}

		public String getCreateTime() {
			return createTime;
		}

		public String getShowRightAnswer() {
			return showRightAnswer;
		}

		public int getDifficulty() {
			return difficulty;
		}

		public int getPartId() {
			return partId;
		}

		public String getType() {
			return type;
		}

		public int getStudentScore() {
			return studentScore;
		}

		public String getShowStudentAnswer() {
			return showStudentAnswer;
		}

		public int getUserId() {
			return userId;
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

		public String getUpdateTime() {
			return updateTime;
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

		public String getQuestlibId() {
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

		/**
		 * Returns the live list, so removing an item through it also removes it from this entity.
		 */
		public List<ItemsEntity> getItems() {
			return items;
		}

		public List<?> getItemList() {
			return itemList;
		}

		/**
		 * Per-item record inside SingleEntity.items; itemIndex and letter are separate fields with
		 * no code keeping them consistent, so a caller changing one must update the other itself.
		 */
		public static class ItemsEntity {

			private int itemIndex;
			private String createTime;
			private int questionitemId;
			/**
			 * Its type declares no members, so an extendMap value tells a reader only whether it
			 * is null.
			 */
			private ExtendMapEntity extendMap;
			private int createUser;
			private String updateTime;
			private String letter;
			private String itemContent;
			private int partId;
			private String deleteFlag;
			private String questlibId;
			private int updateUser;
			/**
			 * Present here and in the Fill, AnswerText and StuTestList item types, but absent from
			 * JudgeEntity.ItemsEntity.
			 */
			private String answer;

			public void setItemIndex(int itemIndex) {
				this.itemIndex = itemIndex;
			}

			public void setCreateTime(String createTime) {
				this.createTime = createTime;
			}

			public void setQuestionitemId(int questionitemId) {
				this.questionitemId = questionitemId;
			}

			public void setExtendMap(ExtendMapEntity extendMap) {
				this.extendMap = extendMap;
			}

			public void setCreateUser(int createUser) {
				this.createUser = createUser;
			}

			public void setUpdateTime(String updateTime) {
				this.updateTime = updateTime;
			}

			public void setLetter(String letter) {
				this.letter = letter;
			}

			public void setItemContent(String itemContent) {
				this.itemContent = itemContent;
			}

			public void setPartId(int partId) {
				this.partId = partId;
			}

			public void setDeleteFlag(String deleteFlag) {
				this.deleteFlag = deleteFlag;
			}

			public void setQuestlibId(String questlibId) {
				this.questlibId = questlibId;
			}

			public void setUpdateUser(int updateUser) {
				this.updateUser = updateUser;
			}

			public void setAnswer(String answer) {
				this.answer = answer;
			}

			public int getItemIndex() {
				return itemIndex;
			}

			public String getCreateTime() {
				return createTime;
			}

			public int getQuestionitemId() {
				return questionitemId;
			}

			public ExtendMapEntity getExtendMap() {
				return extendMap;
			}

			public int getCreateUser() {
				return createUser;
			}

			public String getUpdateTime() {
				return updateTime;
			}

			public String getLetter() {
				return letter;
			}

			public String getItemContent() {
				return itemContent;
			}

			public int getPartId() {
				return partId;
			}

			public String getDeleteFlag() {
				return deleteFlag;
			}

			public String getQuestlibId() {
				return questlibId;
			}

			public int getUpdateUser() {
				return updateUser;
			}

			public String getAnswer() {
				return answer;
			}

			/**
			 * Declares no members; each ItemsEntity nests its own, so the five ExtendMapEntity
			 * classes in this file are distinct types and cannot be assigned to one another.
			 */
			public static class ExtendMapEntity {
			}
		}
	}

	/**
	 * Declares the same fields with the same types as SingleEntity, yet the two classes share no
	 * supertype besides Object, so one cannot stand in for the other.
	 */
	public static class JudgeEntity {

		private String createTime;
		private String showRightAnswer;
		private int difficulty;
		private int partId;
		private String type;
		private int studentScore;
		private String showStudentAnswer;
		private int userId;
		private String studentAnswer;
		private String deleteFlag;
		private int testScore;
		private int testOrder;
		private int paperId;
		private int testId;
		private String updateTime;
		private String status;
		private int userTestId;
		private String answer;
		private String questlibId;
		private int testDetailId;
		private String content;
		private int createUser;
		private int updateUser;
		private List<?> itemLists;
		/**
		 * Typed to JudgeEntity.ItemsEntity, so a list built for SingleEntity will not compile
		 * here.
		 */
		private List<ItemsEntity> items;
		private List<?> itemList;
		/**
		 * Public like its counterpart in SingleEntity; direct writes bypass any setter because
		 * none exists.
		 */
		public String knowledge;
		public String knowledgeIds;

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public void setShowRightAnswer(String showRightAnswer) {
			this.showRightAnswer = showRightAnswer;
		}

		public void setDifficulty(int difficulty) {
			this.difficulty = difficulty;
		}

		public void setPartId(int partId) {
			this.partId = partId;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setStudentScore(int studentScore) {
			this.studentScore = studentScore;
		}

		public void setShowStudentAnswer(String showStudentAnswer) {
			this.showStudentAnswer = showStudentAnswer;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}

		public void setStudentAnswer(String studentAnswer) {
			this.studentAnswer = studentAnswer;
		}

		public void setDeleteFlag(String deleteFlag) {
			this.deleteFlag = deleteFlag;
		}

		public void setTestScore(int testScore) {
			this.testScore = testScore;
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

		public void setUpdateTime(String updateTime) {
			this.updateTime = updateTime;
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

		public void setQuestlibId(String questlibId) {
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

		/**
		 * Keeps the caller's list reference; no copy is made.
		 */
		public void setItems(List<ItemsEntity> items) {
			this.items = items;
		}

		public void setItemList(List<?> itemList) {
			this.itemList = itemList;
		}

		public String getCreateTime() {
			return createTime;
		}

		public String getShowRightAnswer() {
			return showRightAnswer;
		}

		public int getDifficulty() {
			return difficulty;
		}

		public int getPartId() {
			return partId;
		}

		public String getType() {
			return type;
		}

		public int getStudentScore() {
			return studentScore;
		}

		public String getShowStudentAnswer() {
			return showStudentAnswer;
		}

		public int getUserId() {
			return userId;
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

		public String getUpdateTime() {
			return updateTime;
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

		public String getQuestlibId() {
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

		public List<ItemsEntity> getItems() {
			return items;
		}

		public List<?> getItemList() {
			return itemList;
		}

		/**
		 * Has no answer field, unlike the ItemsEntity classes of the other question types, so
		 * per-item answer data copied from a SingleEntity item has nowhere to go here.
		 */
		public static class ItemsEntity {

			private int itemIndex;
			private String createTime;
			private int questionitemId;
			/**
			 * An empty type, so the only information this field holds is null or not null.
			 */
			private ExtendMapEntity extendMap;
			private int createUser;
			private String updateTime;
			private String letter;
			private String itemContent;
			private int partId;
			private String deleteFlag;
			private String questlibId;
			private int updateUser;

			public void setItemIndex(int itemIndex) {
				this.itemIndex = itemIndex;
			}

			public void setCreateTime(String createTime) {
				this.createTime = createTime;
			}

			public void setQuestionitemId(int questionitemId) {
				this.questionitemId = questionitemId;
			}

			public void setExtendMap(ExtendMapEntity extendMap) {
				this.extendMap = extendMap;
			}

			public void setCreateUser(int createUser) {
				this.createUser = createUser;
			}

			public void setUpdateTime(String updateTime) {
				this.updateTime = updateTime;
			}

			public void setLetter(String letter) {
				this.letter = letter;
			}

			public void setItemContent(String itemContent) {
				this.itemContent = itemContent;
			}

			public void setPartId(int partId) {
				this.partId = partId;
			}

			public void setDeleteFlag(String deleteFlag) {
				this.deleteFlag = deleteFlag;
			}

			public void setQuestlibId(String questlibId) {
				this.questlibId = questlibId;
			}

			public void setUpdateUser(int updateUser) {
				this.updateUser = updateUser;
			}

			public int getItemIndex() {
				return itemIndex;
			}

			public String getCreateTime() {
				return createTime;
			}

			public int getQuestionitemId() {
				return questionitemId;
			}

			public ExtendMapEntity getExtendMap() {
				return extendMap;
			}

			public int getCreateUser() {
				return createUser;
			}

			public String getUpdateTime() {
				return updateTime;
			}

			public String getLetter() {
				return letter;
			}

			public String getItemContent() {
				return itemContent;
			}

			public int getPartId() {
				return partId;
			}

			public String getDeleteFlag() {
				return deleteFlag;
			}

			public String getQuestlibId() {
				return questlibId;
			}

			public int getUpdateUser() {
				return updateUser;
			}

			/**
			 * Empty like the others and a separate type from
			 * SingleEntity.ItemsEntity.ExtendMapEntity.
			 */
			public static class ExtendMapEntity {
			}
		}
	}

	/**
	 * Compared with SingleEntity it drops showRightAnswer and showStudentAnswer and adds
	 * checkuserId and postil; the remaining shared fields keep the same types.
	 */
	public static class FillEntity {

		private String createTime;
		private int difficulty;
		private int partId;
		private String type;
		private int studentScore;
		private int userId;
		private String studentAnswer;
		private String deleteFlag;
		private int testScore;
		private int testOrder;
		private int paperId;
		private int testId;
		private String updateTime;
		private String status;
		private int userTestId;
		private String answer;
		private String questlibId;
		private int testDetailId;
		private String content;
		private int createUser;
		/**
		 * Plain int defaulting to 0, so an unset value reads the same as an explicit 0.
		 */
		private int checkuserId;
		private int updateUser;
		private List<?> itemLists;
		private List<ItemsEntity> items;
		private List<?> itemList;
		public String knowledge;
		public String knowledgeIds;
		/**
		 * Null until setPostil is called; StuTestListEntity and AnswerTextEntity each have their
		 * own postil field, and nothing copies between them.
		 */
		private String postil;

		/**
		 * Declared before the other accessors, which has no effect on behaviour.
		 */
		public String getPostil() {
			return postil;
		}

		public void setPostil(String postil) {
			this.postil = postil;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public void setDifficulty(int difficulty) {
			this.difficulty = difficulty;
		}

		public void setPartId(int partId) {
			this.partId = partId;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setStudentScore(int studentScore) {
			this.studentScore = studentScore;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}

		public void setStudentAnswer(String studentAnswer) {
			this.studentAnswer = studentAnswer;
		}

		public void setDeleteFlag(String deleteFlag) {
			this.deleteFlag = deleteFlag;
		}

		public void setTestScore(int testScore) {
			this.testScore = testScore;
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

		public void setUpdateTime(String updateTime) {
			this.updateTime = updateTime;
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

		public void setQuestlibId(String questlibId) {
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

		/**
		 * Stores any int with no check.
		 */
		public void setCheckuserId(int checkuserId) {
			this.checkuserId = checkuserId;
		}

		public void setUpdateUser(int updateUser) {
			this.updateUser = updateUser;
		}

		public void setItemLists(List<?> itemLists) {
			this.itemLists = itemLists;
		}

		/**
		 * Only FillEntity.ItemsEntity lists fit; the element type is fixed at compile time.
		 */
		public void setItems(List<ItemsEntity> items) {
			this.items = items;
		}

		public void setItemList(List<?> itemList) {
			this.itemList = itemList;
		}

		public String getCreateTime() {
			return createTime;
		}

		public int getDifficulty() {
			return difficulty;
		}

		public int getPartId() {
			return partId;
		}

		public String getType() {
			return type;
		}

		public int getStudentScore() {
			return studentScore;
		}

		public int getUserId() {
			return userId;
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

		public String getUpdateTime() {
			return updateTime;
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

		public String getQuestlibId() {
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

		public int getCheckuserId() {
			return checkuserId;
		}

		public int getUpdateUser() {
			return updateUser;
		}

		public List<?> getItemLists() {
			return itemLists;
		}

		public List<ItemsEntity> getItems() {
			return items;
		}

		public List<?> getItemList() {
			return itemList;
		}

		/**
		 * Carries the same thirteen fields as SingleEntity.ItemsEntity, including answer, but
		 * remains a separate type.
		 */
		public static class ItemsEntity {

			private int itemIndex;
			private String createTime;
			private int questionitemId;
			private ExtendMapEntity extendMap;
			private int createUser;
			private String updateTime;
			private String letter;
			private String itemContent;
			private int partId;
			private String deleteFlag;
			private String questlibId;
			private int updateUser;
			private String answer;

			public void setItemIndex(int itemIndex) {
				this.itemIndex = itemIndex;
			}

			public void setCreateTime(String createTime) {
				this.createTime = createTime;
			}

			public void setQuestionitemId(int questionitemId) {
				this.questionitemId = questionitemId;
			}

			public void setExtendMap(ExtendMapEntity extendMap) {
				this.extendMap = extendMap;
			}

			public void setCreateUser(int createUser) {
				this.createUser = createUser;
			}

			public void setUpdateTime(String updateTime) {
				this.updateTime = updateTime;
			}

			public void setLetter(String letter) {
				this.letter = letter;
			}

			public void setItemContent(String itemContent) {
				this.itemContent = itemContent;
			}

			public void setPartId(int partId) {
				this.partId = partId;
			}

			public void setDeleteFlag(String deleteFlag) {
				this.deleteFlag = deleteFlag;
			}

			public void setQuestlibId(String questlibId) {
				this.questlibId = questlibId;
			}

			public void setUpdateUser(int updateUser) {
				this.updateUser = updateUser;
			}

			public void setAnswer(String answer) {
				this.answer = answer;
			}

			public int getItemIndex() {
				return itemIndex;
			}

			public String getCreateTime() {
				return createTime;
			}

			public int getQuestionitemId() {
				return questionitemId;
			}

			public ExtendMapEntity getExtendMap() {
				return extendMap;
			}

			public int getCreateUser() {
				return createUser;
			}

			public String getUpdateTime() {
				return updateTime;
			}

			public String getLetter() {
				return letter;
			}

			public String getItemContent() {
				return itemContent;
			}

			public int getPartId() {
				return partId;
			}

			public String getDeleteFlag() {
				return deleteFlag;
			}

			public String getQuestlibId() {
				return questlibId;
			}

			public int getUpdateUser() {
				return updateUser;
			}

			public String getAnswer() {
				return answer;
			}

			public static class ExtendMapEntity {
			}
		}
	}

	/**
	 * Declares the same fields as FillEntity plus studentAnswerImgs; it is still a separate class,
	 * so a FillEntity list cannot hold it.
	 */
	public static class AnswerTextEntity {

		private String createTime;
		private int difficulty;
		private int partId;
		private String type;
		private int studentScore;
		private int userId;
		private String studentAnswer;
		private String deleteFlag;
		private int testScore;
		private int testOrder;
		private int paperId;
		private int testId;
		private String updateTime;
		private String status;
		private int userTestId;
		private String answer;
		private String questlibId;
		private int testDetailId;
		private String content;
		private int createUser;
		private int checkuserId;
		private int updateUser;
		private List<?> itemLists;
		private List<ItemsEntity> items;
		private List<?> itemList;
		public String knowledge;
		public String knowledgeIds;
		/**
		 * A single String rather than a list, so any splitting into several values is left to the
		 * caller.
		 */
		private String studentAnswerImgs;
		private String postil;

		public String getPostil() {
			return postil;
		}

		public void setPostil(String postil) {
			this.postil = postil;
		}

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public void setDifficulty(int difficulty) {
			this.difficulty = difficulty;
		}

		public void setPartId(int partId) {
			this.partId = partId;
		}

		public void setType(String type) {
			this.type = type;
		}

		public void setStudentScore(int studentScore) {
			this.studentScore = studentScore;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}

		public void setStudentAnswer(String studentAnswer) {
			this.studentAnswer = studentAnswer;
		}

		public void setDeleteFlag(String deleteFlag) {
			this.deleteFlag = deleteFlag;
		}

		public void setTestScore(int testScore) {
			this.testScore = testScore;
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

		public void setUpdateTime(String updateTime) {
			this.updateTime = updateTime;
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

		public void setQuestlibId(String questlibId) {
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

		public void setCheckuserId(int checkuserId) {
			this.checkuserId = checkuserId;
		}

		public void setUpdateUser(int updateUser) {
			this.updateUser = updateUser;
		}

		public void setItemLists(List<?> itemLists) {
			this.itemLists = itemLists;
		}

		public void setItems(List<ItemsEntity> items) {
			this.items = items;
		}

		public void setItemList(List<?> itemList) {
			this.itemList = itemList;
		}

		/**
		 * No format check on the value; null is stored as readily as text.
		 */
		public void setStudentAnswerImgs(String studentAnswerImgs) {
			this.studentAnswerImgs = studentAnswerImgs;
		}

		public String getCreateTime() {
			return createTime;
		}

		public int getDifficulty() {
			return difficulty;
		}

		public int getPartId() {
			return partId;
		}

		public String getType() {
			return type;
		}

		public int getStudentScore() {
			return studentScore;
		}

		public int getUserId() {
			return userId;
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

		public String getUpdateTime() {
			return updateTime;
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

		public String getQuestlibId() {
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

		public int getCheckuserId() {
			return checkuserId;
		}

		public int getUpdateUser() {
			return updateUser;
		}

		public List<?> getItemLists() {
			return itemLists;
		}

		/**
		 * Returns the stored list or null; AnswerTextEntity.ItemsEntity is its element type.
		 */
		public List<ItemsEntity> getItems() {
			return items;
		}

		public List<?> getItemList() {
			return itemList;
		}

		/**
		 * Returns exactly what setStudentAnswerImgs stored, null when it was never called.
		 */
		public String getStudentAnswerImgs() {
			return studentAnswerImgs;
		}

		/**
		 * Same field set as FillEntity.ItemsEntity, answer included, but not assignable to it.
		 */
		public static class ItemsEntity {

			private int itemIndex;
			private String createTime;
			private int questionitemId;
			private ExtendMapEntity extendMap;
			private int createUser;
			private String updateTime;
			private String letter;
			private String itemContent;
			private int partId;
			private String deleteFlag;
			private String questlibId;
			private int updateUser;
			private String answer;

			public void setItemIndex(int itemIndex) {
				this.itemIndex = itemIndex;
			}

			public void setCreateTime(String createTime) {
				this.createTime = createTime;
			}

			public void setQuestionitemId(int questionitemId) {
				this.questionitemId = questionitemId;
			}

			public void setExtendMap(ExtendMapEntity extendMap) {
				this.extendMap = extendMap;
			}

			public void setCreateUser(int createUser) {
				this.createUser = createUser;
			}

			public void setUpdateTime(String updateTime) {
				this.updateTime = updateTime;
			}

			public void setLetter(String letter) {
				this.letter = letter;
			}

			public void setItemContent(String itemContent) {
				this.itemContent = itemContent;
			}

			public void setPartId(int partId) {
				this.partId = partId;
			}

			public void setDeleteFlag(String deleteFlag) {
				this.deleteFlag = deleteFlag;
			}

			public void setQuestlibId(String questlibId) {
				this.questlibId = questlibId;
			}

			public void setUpdateUser(int updateUser) {
				this.updateUser = updateUser;
			}

			public void setAnswer(String answer) {
				this.answer = answer;
			}

			public int getItemIndex() {
				return itemIndex;
			}

			public String getCreateTime() {
				return createTime;
			}

			public int getQuestionitemId() {
				return questionitemId;
			}

			public ExtendMapEntity getExtendMap() {
				return extendMap;
			}

			public int getCreateUser() {
				return createUser;
			}

			public String getUpdateTime() {
				return updateTime;
			}

			public String getLetter() {
				return letter;
			}

			public String getItemContent() {
				return itemContent;
			}

			public int getPartId() {
				return partId;
			}

			public String getDeleteFlag() {
				return deleteFlag;
			}

			public String getQuestlibId() {
				return questlibId;
			}

			public int getUpdateUser() {
				return updateUser;
			}

			public String getAnswer() {
				return answer;
			}

			/**
			 * Empty, so instances differ only by identity.
			 */
			public static class ExtendMapEntity {
			}
		}
	}

	/**
	 * Mixes public fields that also have accessors (studentId, items_stu, items_tea, knowledgeIds)
	 * with public fields that have none (studentAnswerIsRight, knowledge, ratingFloat,
	 * quesStudentUrlLinkNum); both routes reach the same storage, so a direct write to studentId
	 * is what getStudentId returns next.
	 */
	public static class StuTestListEntity {

		private String type;
		/**
		 * A String here while userId below is an int, so the two are not directly comparable, e.g.
		 * the String "7" versus the int 7.
		 */
		public String studentId;
		private String studentName;
		private String studentImg;
		/**
		 * Counters here are ints defaulting to 0, while quesNum beside them is a String.
		 */
		private int quesStudentImgNum;
		private String quesStudentTxt;
		/**
		 * Stored as text, so sorting by it orders by characters, e.g. "10" comes before "9";
		 * numeric order needs Integer.parseInt first.
		 */
		private String quesNum;
		private int quesTeacherImgNum;
		private int quesTeacherVoiceNum;
		private String postil;
		/**
		 * items_stu and items_tea hold DisplayableItem, a type apart from the ItemsEntity elements
		 * of items, and the three lists are independent.
		 */
		public List<DisplayableItem> items_stu;
		public List<DisplayableItem> items_tea;
		/**
		 * Public and defaulting to false, so an entity never assigned reads as not right; it is a
		 * boolean separate from the report-level int isCorrect, and nothing here keeps the two in
		 * agreement.
		 */
		public boolean studentAnswerIsRight;//是否正确标识
		public String knowledge;
		public String knowledgeIds;
		/**
		 * The explicit initializer equals the default for an int, so the effect matches leaving it
		 * out.
		 */
		public int quesStudentUrlLinkNum = 0;

		/**
		 * Reads the same public field that callers may also write directly.
		 */
		public String getKnowledgeIds() {
			return knowledgeIds;
		}

		public void setKnowledgeIds(String knowledgeIds) {
			this.knowledgeIds = knowledgeIds;
		}

		public int getQuesStudentImgNum() {
			return quesStudentImgNum;
		}

		public void setQuesStudentImgNum(int quesStudentImgNum) {
			this.quesStudentImgNum = quesStudentImgNum;
		}

		public String getQuesStudentTxt() {
			return quesStudentTxt;
		}

		public void setQuesStudentTxt(String quesStudentTxt) {
			this.quesStudentTxt = quesStudentTxt;
		}

		public String getQuesNum() {
			return quesNum;
		}

		public void setQuesNum(String quesNum) {
			this.quesNum = quesNum;
		}

		public String getStudentName() {
			return studentName;
		}

		public void setStudentName(String studentName) {
			this.studentName = studentName;
		}

		public String getStudentImg() {
			return studentImg;
		}

		public void setStudentImg(String studentImg) {
			this.studentImg = studentImg;
		}

		public int getQuesTeacherImgNum() {
			return quesTeacherImgNum;
		}

		public void setQuesTeacherImgNum(int quesTeacherImgNum) {
			this.quesTeacherImgNum = quesTeacherImgNum;
		}

		public int getQuesTeacherVoiceNum() {
			return quesTeacherVoiceNum;
		}

		public void setQuesTeacherVoiceNum(int quesTeacherVoiceNum) {
			this.quesTeacherVoiceNum = quesTeacherVoiceNum;
		}

		public String getPostil() {
			return postil;
		}

		public void setPostil(String postil) {
			this.postil = postil;
		}

		public String getStudentId() {
			return studentId;
		}

		public void setStudentId(String studentId) {
			this.studentId = studentId;
		}

		public List<DisplayableItem> getItems_stu() {
			return items_stu;
		}

		/**
		 * Stores the reference as given, so the caller and this entity share one list.
		 */
		public void setItems_stu(List<DisplayableItem> items_stu) {
			this.items_stu = items_stu;
		}

		public List<DisplayableItem> getItems_tea() {
			return items_tea;
		}

		public void setItems_tea(List<DisplayableItem> items_tea) {
			this.items_tea = items_tea;
		}

		private String createTime;
		private String showRightAnswer;
		private int difficulty;
		private int partId;
		/**
		 * A float, unlike the int studentScore of the other question types, so fractional scores
		 * such as 2.5f can be stored here.
		 */
		private float studentScore;
		private int userId;
		private String deleteFlag;
		private int testScore;
		private int testOrder;
		private int paperId;
		private String updateTime;
		private String status;
		private int userTestId;
		private int testDetailId;
		private int createUser;
		private int updateUser;

		/**
		 * Starts at -1 instead of 0; no method touches it, so any other value was written directly
		 * to the public field.
		 */
		public float ratingFloat = -1;

		private String studentAnswer;
		/**
		 * A String, matching TestClassEntity.testId rather than the int testId of SingleEntity,
		 * JudgeEntity, FillEntity and AnswerTextEntity.
		 */
		private String testId;
		private String answer;
		private String questlibId;
		private String content;
		private List<?> itemLists;
		private List<ItemsEntity> items;
		private List<?> itemList;
		private String showStudentAnswer;

		public void setCreateTime(String createTime) {
			this.createTime = createTime;
		}

		public void setShowRightAnswer(String showRightAnswer) {
			this.showRightAnswer = showRightAnswer;
		}

		public void setDifficulty(int difficulty) {
			this.difficulty = difficulty;
		}

		public void setPartId(int partId) {
			this.partId = partId;
		}

		public void setType(String type) {
			this.type = type;
		}

		/**
		 * Also accepts an int through widening, e.g. setStudentScore(7) stores 7.0f; ints above
		 * 16777216 may lose precision in a float.
		 */
		public void setStudentScore(float studentScore) {
			this.studentScore = studentScore;
		}

		public void setShowStudentAnswer(String showStudentAnswer) {
			this.showStudentAnswer = showStudentAnswer;
		}

		public void setUserId(int userId) {
			this.userId = userId;
		}

		public void setStudentAnswer(String studentAnswer) {
			this.studentAnswer = studentAnswer;
		}

		public void setDeleteFlag(String deleteFlag) {
			this.deleteFlag = deleteFlag;
		}

		public void setTestScore(int testScore) {
			this.testScore = testScore;
		}

		public void setTestOrder(int testOrder) {
			this.testOrder = testOrder;
		}

		public void setPaperId(int paperId) {
			this.paperId = paperId;
		}

		/**
		 * Takes a String, so a caller holding an int id must convert it, e.g. String.valueOf(42).
		 */
		public void setTestId(String testId) {
			this.testId = testId;
		}

		public void setUpdateTime(String updateTime) {
			this.updateTime = updateTime;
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

		public void setQuestlibId(String questlibId) {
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

		/**
		 * Only StuTestListEntity.ItemsEntity lists fit here; items_stu and items_tea have their
		 * own setters.
		 */
		public void setItems(List<ItemsEntity> items) {
			this.items = items;
		}

		public void setItemList(List<?> itemList) {
			this.itemList = itemList;
		}

		public String getCreateTime() {
			return createTime;
		}

		public String getShowRightAnswer() {
			return showRightAnswer;
		}

		public int getDifficulty() {
			return difficulty;
		}

		public int getPartId() {
			return partId;
		}

		public String getType() {
			return type;
		}

		/**
		 * Returns a float, so callers that expect an int, as with the other question types, need a
		 * cast, which truncates 2.5f to 2.
		 */
		public float getStudentScore() {
			return studentScore;
		}

		public String getShowStudentAnswer() {
			return showStudentAnswer;
		}

		public int getUserId() {
			return userId;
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

		public String getTestId() {
			return testId;
		}

		public String getUpdateTime() {
			return updateTime;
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

		public String getQuestlibId() {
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

		public List<ItemsEntity> getItems() {
			return items;
		}

		public List<?> getItemList() {
			return itemList;
		}

		/**
		 * Declares the same thirteen fields as SingleEntity.ItemsEntity in another order; field
		 * order does not change behaviour, but the two types are still not assignable to each
		 * other.
		 */
		public static class ItemsEntity {

			private String createTime;
			private String answer;
			private int partId;
			private String letter;
			private ExtendMapEntity extendMap;
			private int itemIndex;
			private int questionitemId;
			private int createUser;
			private String itemContent;
			private String deleteFlag;
			private String updateTime;
			private String questlibId;
			private int updateUser;

			public void setCreateTime(String createTime) {
				this.createTime = createTime;
			}

			public void setAnswer(String answer) {
				this.answer = answer;
			}

			public void setPartId(int partId) {
				this.partId = partId;
			}

			public void setLetter(String letter) {
				this.letter = letter;
			}

			public void setExtendMap(ExtendMapEntity extendMap) {
				this.extendMap = extendMap;
			}

			public void setItemIndex(int itemIndex) {
				this.itemIndex = itemIndex;
			}

			public void setQuestionitemId(int questionitemId) {
				this.questionitemId = questionitemId;
			}

			public void setCreateUser(int createUser) {
				this.createUser = createUser;
			}

			public void setItemContent(String itemContent) {
				this.itemContent = itemContent;
			}

			public void setDeleteFlag(String deleteFlag) {
				this.deleteFlag = deleteFlag;
			}

			public void setUpdateTime(String updateTime) {
				this.updateTime = updateTime;
			}

			public void setQuestlibId(String questlibId) {
				this.questlibId = questlibId;
			}

			public void setUpdateUser(int updateUser) {
				this.updateUser = updateUser;
			}

			public String getCreateTime() {
				return createTime;
			}

			public String getAnswer() {
				return answer;
			}

			public int getPartId() {
				return partId;
			}

			public String getLetter() {
				return letter;
			}

			public ExtendMapEntity getExtendMap() {
				return extendMap;
			}

			public int getItemIndex() {
				return itemIndex;
			}

			public int getQuestionitemId() {
				return questionitemId;
			}

			public int getCreateUser() {
				return createUser;
			}

			public String getItemContent() {
				return itemContent;
			}

			public String getDeleteFlag() {
				return deleteFlag;
			}

			public String getUpdateTime() {
				return updateTime;
			}

			public String getQuestlibId() {
				return questlibId;
			}

			public int getUpdateUser() {
				return updateUser;
			}

			/**
			 * Empty like the other four ExtendMapEntity classes and distinct from each of them.
			 */
			public static class ExtendMapEntity {
			}
		}
	}

	/**
	 * testId is a String here, as in StuTestListEntity, and startTime and endTime are Strings with
	 * no check that one precedes the other.
	 */
	public static class TestClassEntity {

		private String startTime;
		private int testClassId;
		private int homeworkId;
		private String testId;
		private int classId;
		private int noticeStatus;
		/**
		 * submitNumber and submitCount are independent ints with separate accessors; nothing keeps
		 * them equal or bounds either by classTotal, e.g. submitCount 35 with classTotal 30 is
		 * stored as is.
		 */
		private int submitNumber;
		private String endTime;
		/**
		 * Defaults to 0; a ratio such as submitCount / classTotal in int arithmetic yields 0 for
		 * 12 / 30 and throws ArithmeticException when classTotal is 0.
		 */
		private int classTotal;
		private int submitCount;

		public void setStartTime(String startTime) {
			this.startTime = startTime;
		}

		public void setTestClassId(int testClassId) {
			this.testClassId = testClassId;
		}

		public void setHomeworkId(int homeworkId) {
			this.homeworkId = homeworkId;
		}

		/**
		 * Takes a String, so ids held as int in SingleEntity and the like must be converted first.
		 */
		public void setTestId(String testId) {
			this.testId = testId;
		}

		public void setClassId(int classId) {
			this.classId = classId;
		}

		public void setNoticeStatus(int noticeStatus) {
			this.noticeStatus = noticeStatus;
		}

		public void setSubmitNumber(int submitNumber) {
			this.submitNumber = submitNumber;
		}

		public void setEndTime(String endTime) {
			this.endTime = endTime;
		}

		public void setClassTotal(int classTotal) {
			this.classTotal = classTotal;
		}

		public String getStartTime() {
			return startTime;
		}

		public int getTestClassId() {
			return testClassId;
		}

		public int getHomeworkId() {
			return homeworkId;
		}

		public String getTestId() {
			return testId;
		}

		public int getClassId() {
			return classId;
		}

		public int getNoticeStatus() {
			return noticeStatus;
		}

		public int getSubmitNumber() {
			return submitNumber;
		}

		public String getEndTime() {
			return endTime;
		}

		public int getClassTotal() {
			return classTotal;
		}

		public int getSubmitCount() {
			return submitCount;
		}

		/**
		 * Stores any int, negatives included, with no cross-check against submitNumber or
		 * classTotal.
		 */
		public void setSubmitCount(int submitCount) {
			this.submitCount = submitCount;
		}
	}
}
