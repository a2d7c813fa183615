/*
 * Holds one homework report as plain, mutable data. It has header values, class-level submission
 * figures in TestClassEntity, question-bank records in QuLibEntity with their ItemEntity options,
 * and per-student answer records split across the single, fill, answerText, judge, stuTestList and
 * picQuestion lists. No method computes anything: setters assign their argument straight to a
 * field with no checks or copies, and getters return that same value, so a list read from an
 * instance can be changed in place by whoever holds it. Unset fields keep Java defaults (null, 0,
 * false), except StuTestListEntity's ratingFloat and studentScore, which start at -1.
 */
package com.talletia.homework.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Top-level report container. It does not implement Serializable, so the StuTestListEntity objects
 * inside stuTestList and picQuestion can be written with Java serialization on their own, but
 * writing an instance of this class throws NotSerializableException. Every nested type below is
 * static, so none keeps a hidden reference to an instance of this class, and each can be created
 * and passed around without one.
 */
public class HomeworkReportInfo {

    /**
     * Class-level figures for this homework. The field is null until setTestClass runs, so reading
     * its counts or times must start with a null check.
     */
    private TestClassEntity testClass;
    /**
     * An int rather than a boolean, so its meaning rests on the numbers the producer writes, and
     * it reads 0 when never set. Because the getter is getIsCorrect, bean-style tools see a
     * property named isCorrect.
     */
    private int isCorrect;
    /**
     * Report-level subject id. Each QuLibEntity carries its own subjectId, and nothing in this
     * class keeps the two equal.
     */
    private int subjectId;
    /**
     * Question-bank records, each with its own option list. QuLibEntity is a different class from
     * the per-student answer entities in the other lists, so moving data between them means
     * copying field by field.
     */
    private List<QuLibEntity> allQuLibList;
    /**
     * Answer records whose options use SingleEntity.ItemsEntity. That class is separate from the
     * same-named nested classes of the other entities, even where the fields match.
     */
    private List<SingleEntity> single;
    /**
     * Declared with a wildcard element type. Code can read elements only as Object and can add
     * nothing but null, so whatever structure the elements have is known only to the code that
     * filled the list.
     */
    private List<?> fileRels;
    /**
     * Fill records. Unlike SingleEntity and JudgeEntity, FillEntity has no showRightAnswer or
     * showStudentAnswer fields, but it does carry postil and checkuserId.
     */
    private List<FillEntity> fill;
    /**
     * Records that add image strings for student answers and teacher checks, plus detailAnalysis,
     * to the fields they share with FillEntity.
     */
    private List<AnswerTextEntity> answerText;
    /**
     * Same element type as picQuestion. Each element may hold further StuTestListEntity records in
     * subEduTestDetails, so this list is the top level of a tree rather than a flat list.
     */
    private List<StuTestListEntity> stuTestList;
    /**
     * Records whose options use JudgeEntity.ItemsEntity, the only option type in this file that
     * has no answer field.
     */
    private List<JudgeEntity> judge;
    /**
     * Wildcard list like fileRels, with the same rule that elements are read only as Object.
     * Nothing here relates its contents to fileRels.
     */
    private List<?> myFileRel;
    /**
     * Held apart from stuTestList although both share a type. Setting one list never touches the
     * other, and because only references are stored, one StuTestListEntity object can sit in both
     * lists, so a change made through either list is seen in both.
     */
    private List<StuTestListEntity> picQuestion;

    /**
     * Returns the stored list itself, or null if setPicQuestion was never called. Callers that add
     * or remove entries change this report directly.
     */
    public List<StuTestListEntity> getPicQuestion() {
        return picQuestion;
    }

    public void setPicQuestion(List<StuTestListEntity> picQuestion) {
        this.picQuestion = picQuestion;
    }

    /**
     * Returns the live list, so editing it, or editing the itemList of any entry, changes this
     * report.
     */
    public List<QuLibEntity> getAllQuLibList() {
        return allQuLibList;
    }

    public void setAllQuLibList(List<QuLibEntity> allQuLibList) {
        this.allQuLibList = allQuLibList;
    }

    /**
     * The header setters are written above the field declarations they assign. This is valid Java,
     * because the position of a field in the class body does not limit where methods may use it.
     */
    public void setHomeworkName(String homeworkName) {
        this.homeworkName = homeworkName;
    }

    /**
     * Stores the text as given, with no parsing. TestClassEntity keeps its own endTime, and the
     * two may hold different values.
     */
    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Accuracy is kept as text, so averaging or comparing values means parsing them first, and
     * nothing here checks their format.
     */
    public void setAvgAccuracy(String avgAccuracy) {
        this.avgAccuracy = avgAccuracy;
    }

    /**
     * Report-level id. TestClassEntity also has a homeworkId set through its own setter, and
     * nothing keeps the two in step.
     */
    public void setHomeworkId(int homeworkId) {
        this.homeworkId = homeworkId;
    }

    /**
     * Text, like avgAccuracy. Comparing the two numerically needs both strings parsed, and either
     * may be null if its setter never ran.
     */
    public void setMyAccuracy(String myAccuracy) {
        this.myAccuracy = myAccuracy;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Header values of the report. The String fields read null and homeworkId reads 0 until their
     * setters run.
     */
    private String homeworkName;
    private String endTime;
    private String avgAccuracy;
    /**
     * An int, so a report whose id was never set cannot be told apart from one whose id really is
     * 0.
     */
    private int homeworkId;
    private String myAccuracy;
    private String subjectName;
    private String userName;

    /**
     * Keeps the given object by reference, so later changes made through that object, such as a
     * new submit count, show up when this report is read.
     */
    public void setTestClass(TestClassEntity testClass) {
        this.testClass = testClass;
    }

    /**
     * Stores any int without checking its range.
     */
    public void setIsCorrect(int isCorrect) {
        this.isCorrect = isCorrect;
    }

    /**
     * Keeps the caller's list itself, not a copy, so the caller and this report share one list
     * from then on.
     */
    public void setSingle(List<SingleEntity> single) {
        this.single = single;
    }

    /**
     * Accepts a list of any element type. The list keeps its real elements at runtime, but
     * getFileRels can only hand it back as List<?>.
     */
    public void setFileRels(List<?> fileRels) {
        this.fileRels = fileRels;
    }

    public void setFill(List<FillEntity> fill) {
        this.fill = fill;
    }

    public void setAnswerText(List<AnswerTextEntity> answerText) {
        this.answerText = answerText;
    }

    /**
     * Shares the caller's list. The records inside may carry nested children in subEduTestDetails,
     * and those are shared by reference as well.
     */
    public void setStuTestList(List<StuTestListEntity> stuTestList) {
        this.stuTestList = stuTestList;
    }

    public void setJudge(List<JudgeEntity> judge) {
        this.judge = judge;
    }

    /**
     * Stores the reference exactly as given. A null argument clears the field, and a later
     * getMyFileRel returns null.
     */
    public void setMyFileRel(List<?> myFileRel) {
        this.myFileRel = myFileRel;
    }


    public String getHomeworkName() {
        return homeworkName;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getAvgAccuracy() {
        return avgAccuracy;
    }

    public int getHomeworkId() {
        return homeworkId;
    }

    public String getMyAccuracy() {
        return myAccuracy;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Returns null when setTestClass was never called, so chained calls such as
     * getTestClass().getClassTotal() throw NullPointerException in that case.
     */
    public TestClassEntity getTestClass() {
        return testClass;
    }

    /**
     * Returns 0 when the value was never set, which cannot be told apart from a real 0 from the
     * producer.
     */
    public int getIsCorrect() {
        return isCorrect;
    }

    public List<SingleEntity> getSingle() {
        return single;
    }

    public List<?> getFileRels() {
        return fileRels;
    }

    public List<FillEntity> getFill() {
        return fill;
    }

    public List<AnswerTextEntity> getAnswerText() {
        return answerText;
    }

    /**
     * Returns only the top-level records. Nested records are reached through each entry's
     * getSubEduTestDetails, which can be null at any level.
     */
    public List<StuTestListEntity> getStuTestList() {
        return stuTestList;
    }

    public List<JudgeEntity> getJudge() {
        return judge;
    }

    public List<?> getMyFileRel() {
        return myFileRel;
    }

    /**
     * Report-level subjectId. It defaults to 0 and is independent of QuLibEntity.getSubjectId.
     */
    public int getSubjectId() {
        return subjectId;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    /**
     * Submission and timing figures for one homework as given to one class. Counts are stored
     * exactly as supplied, and nothing checks that a submit count stays at or below classTotal, or
     * that startTime comes before endTime.
     */
    public static class TestClassEntity {

        /**
         * Int ids in this class read 0 when unset, so a missing id and an id of 0 look the same.
         */
        private int testClassId;
        /**
         * Independent of the outer report's homeworkId. Each has its own setter and may differ.
         */
        private int homeworkId;
        /**
         * A String here, while SingleEntity, FillEntity, AnswerTextEntity and JudgeEntity store
         * testId as an int. Matching them needs a conversion, for example Integer.parseInt, which
         * throws if the text is null or not a number.
         */
        private String testId;
        private int classId;
        /**
         * Int flag stored exactly as given. It defaults to 0 when never set.
         */
        private int noticeStatus;
        /**
         * One of two separate submit counters, submitNumber and submitCount. Each has its own
         * setter, and neither is derived from the other, so both must be set when they should
         * agree.
         */
        private int submitNumber;
        /**
         * Times are kept as raw text. Nothing here parses, orders or converts them between time
         * zones.
         */
        private String endTime;
        private int classTotal;
        private String startTime;
        private int submitCount;
        /**
         * Unlike the other counters, this one is a String. Arithmetic with submitNumber or
         * classTotal needs it parsed first. For example, Integer.parseInt("12") with classTotal 40
         * gives 12 of 40, and a null value makes parseInt throw.
         */
        private String correctNumber;

        /**
         * Returns the text unchanged, or null if it was never set.
         */
        public String getCorrectNumber() {
            return correctNumber;
        }

        public void setCorrectNumber(String correctNumber) {
            this.correctNumber = correctNumber;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public void setTestClassId(int testClassId) {
            this.testClassId = testClassId;
        }

        public void setHomeworkId(int homeworkId) {
            this.homeworkId = homeworkId;
        }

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

        /**
         * Reads 0 until setSubmitCount runs, whatever submitNumber holds.
         */
        public int getSubmitCount() {
            return submitCount;
        }

        public void setSubmitCount(int submitCount) {
            this.submitCount = submitCount;
        }


    }

    /**
     * A question-bank record with its options in itemList. Fields are set one at a time, and
     * nothing ties answer1, answer2, answerWord or questlibAnswer to one another or to the answers
     * of the options.
     */
    public static class QuLibEntity {

        /**
         * Int ids and counts in this class read 0 when unset.
         */
        private int partId;
        private String answer1;
        private int answerTime;
        private String answerWord;
        private String questionNum;
        private String content;
        /**
         * The underscore carries into its accessors, getKnowledge_full_name and
         * setKnowledge_full_name, so the bean property name keeps it as well.
         */
        private String knowledge_full_name;
        private String answer2;
        private String type;
        /**
         * Fields named like flags here (isCollect, isChoice, isSuccess, deleteFlag, hasTypical)
         * are Strings rather than booleans. They must be compared as text, with equals rather than
         * ==, and read null when unset.
         */
        private String isCollect;
        private String knowledgeIds;
        private String isChoice;
        private String stageId;
        /**
         * An int here, while the answer entities and their option types store questlibId as a
         * String. Joining a QuLibEntity to its answers needs a conversion, such as String.valueOf
         * on this value, which works even when it is 0.
         */
        private int questlibId;
        /**
         * minCount and maxCount are stored independently. Nothing checks that minCount is at most
         * maxCount.
         */
        private int minCount;
        private int maxCount;
        /**
         * The accessors use the same spelling, getDifficuleLevel and setDifficuleLevel, so any
         * code or mapping keyed on the property name must match it exactly.
         */
        private int difficuleLevel;
        private int subjectId;
        private int useTimes;
        private int createUser;
        /**
         * Stored as raw text, like createTime. Nothing here parses it or checks that it is not
         * earlier than createTime.
         */
        private String updateTime;
        private String knowledgecode;
        private String createTime;
        private String deleteFlag;
        private String comeFrom;
        private String detailAnalysis;
        /**
         * A separate String from answer1, answer2 and answerWord, set by its own setter. Changing
         * one of them never updates the others.
         */
        private String questlibAnswer;
        private String resultMessage;
        private int updateUser;
        private String isSuccess;

        /**
         * Returns the text as stored, or null if setCreateTime never ran.
         */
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

        /**
         * Returns 0 when unset. The same name also appears on every option entry, and nothing here
         * checks that they match.
         */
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

        public String getStageId() {
            return stageId;
        }

        public void setStageId(String stageId) {
            this.stageId = stageId;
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

        public String getAnswerWord() {
            return answerWord;
        }

        public void setAnswerWord(String answerWord) {
            this.answerWord = answerWord;
        }

        /**
         * Returns the int id. Comparing it with the String questlibId of an answer record needs
         * one side converted, for example String.valueOf(getQuestlibId()).
         */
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

        /**
         * Reads itemList, which is declared further down. Java allows methods to use fields
         * declared anywhere in the class body.
         */
        public List<ItemEntity> getItemList() {
            return itemList;
        }

        /**
         * Keeps the given list by reference. Later edits to that list, through this object or
         * elsewhere, change this record's options.
         */
        public void setItemList(List<ItemEntity> itemList) {
            this.itemList = itemList;
        }

        public int getSubjectId() {
            return subjectId;
        }

        public void setSubjectId(int subjectId) {
            this.subjectId = subjectId;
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

        public int getUpdateUser() {
            return updateUser;
        }

        public void setUpdateUser(int updateUser) {
            this.updateUser = updateUser;
        }

        public String getKnowledgecode() {
            return knowledgecode;
        }

        public void setKnowledgecode(String knowledgecode) {
            this.knowledgecode = knowledgecode;
        }

        /**
         * The options of this record, typed as QuLibEntity.ItemEntity. The answer entities instead
         * keep a typed items list plus untyped itemList and itemLists lists.
         */
        private List<ItemEntity> itemList;

        public String getIsSuccess() {
            return isSuccess;
        }

        public void setIsSuccess(String isSuccess) {
            this.isSuccess = isSuccess;
        }

        /**
         * Declared next to its accessors rather than with the other fields. Like the other String
         * flags, it is null until set.
         */
        private String hasTypical;

        public String getHasTypical() {
            return hasTypical;
        }

        public void setHasTypical(String hasTypical) {
            this.hasTypical = hasTypical;
        }

        /**
         * Returns the stored text unchanged. It is independent of isSuccess, and setting one does
         * not set the other.
         */
        public String getResultMessage() {
            return resultMessage;
        }

        public void setResultMessage(String resultMessage) {
            this.resultMessage = resultMessage;
        }

        /**
         * One option of a question-bank record. It is the only option type in this file with no
         * extendMap field, so code handling options of several types cannot expect one here.
         */
        public static class ItemEntity {

            /**
             * Also present on StuTestListEntity.ItemsEntity, but on no other answer option type.
             */
            private int tkId;
            /**
             * Stored for each option, apart from the record-level answer fields of QuLibEntity.
             * Nothing here derives one from the other.
             */
            private String answer;
            private int partId;
            private String deleteFlag;
            private String itemContent;
            /**
             * Both an int index and a separate letter are stored. Nothing here derives one from
             * the other, so each must be set on its own.
             */
            private int itemIndex;
            private String letter;
            /**
             * An int, matching QuLibEntity.questlibId, so an option can be compared with its
             * owner's id directly with ==.
             */
            private int questlibId;
            /**
             * Reads 0 until set, so it cannot tell a new, unsaved option from one whose id really
             * is 0.
             */
            private int questionitemId;
            private int createUser;
            private int updateUser;
            private String createTime;
            private String updateTime;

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

            /**
             * Returns the stored index unchanged, or 0 if never set. Sorting options by it relies
             * on the producer assigning distinct values.
             */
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
        }

    }

    /**
     * Per-student answer record with int scores. Its fields match JudgeEntity almost one for one,
     * yet the two classes are unrelated, so code that handles both must either be written twice or
     * map between them.
     */
    public static class SingleEntity {

        private int partId;
        /**
         * Display text kept beside answer. Setting either one leaves the other as it was.
         */
        private String showRightAnswer;
        private String content;
        private String answer;
        private int difficulty;
        private String deleteFlag;
        /**
         * Display text kept beside studentAnswer, with the same rule: each is set on its own.
         */
        private String showStudentAnswer;
        /**
         * Ids here are ints, while StuTestListEntity keeps testDetailId and testId as Strings.
         * Moving values across needs String.valueOf one way and Integer.parseInt the other.
         */
        private int testDetailId;
        private int testId;
        /**
         * testScore and studentScore are ints that default to 0, so a studentScore never set reads
         * the same as a score of 0. StuTestListEntity instead uses a float that starts at -1.
         */
        private int testScore;
        private int testOrder;
        private int paperId;
        private int createUser;
        private int userTestId;
        /**
         * Public, with no getter or setter in this class, so it is read and written only as a
         * field. Tools that look only at getter and setter pairs will not see it.
         */
        public String knowledge;
        private String studentAnswer;
        private String type;
        /**
         * Text id, unlike the int questlibId of QuLibEntity. The comparison rule noted there
         * applies.
         */
        private String questlibId;
        private int studentScore;
        /**
         * Text status, stored as given. Nothing here limits it to a fixed set of values.
         */
        private String status;
        private int userId;
        private int updateUser;
        private String createTime;
        /**
         * Public, like knowledge, and with no accessors in this class. Nothing ties it to the
         * knowledge text.
         */
        public String knowledgeIds;
        private String updateTime;
        /**
         * Typed option list of SingleEntity.ItemsEntity. The untyped itemList and itemLists lists
         * next to it are separate, and nothing copies entries among the three.
         */
        private List<ItemsEntity> items;
        /**
         * Wildcard list. Its elements can be read only as Object, and it is independent of items.
         */
        private List<?> itemList;
        /**
         * Another wildcard list, held apart from itemList. The two names differ only by a trailing
         * s, so each accessor must be matched with care.
         */
        private List<?> itemLists;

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

        /**
         * Stores the list as given, for the itemLists field only. setItemList writes a different
         * field.
         */
        public void setItemLists(List<?> itemLists) {
            this.itemLists = itemLists;
        }

        /**
         * Keeps the caller's list. Options changed through it later also change this record.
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
         * Returns 0 when unset, the same as a real zero score.
         */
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
         * Returns the live typed option list, or null if setItems never ran.
         */
        public List<ItemsEntity> getItems() {
            return items;
        }

        public List<?> getItemList() {
            return itemList;
        }

        /**
         * Option entry for SingleEntity. Its fields match FillEntity.ItemsEntity and
         * AnswerTextEntity.ItemsEntity, but because the classes are separate, an instance of one
         * cannot be placed in a list typed for another.
         */
        public static class ItemsEntity {

            private int partId;
            private String answer;
            private String deleteFlag;
            private String itemContent;
            private int itemIndex;
            private String letter;
            /**
             * A String id, whereas QuLibEntity.ItemEntity keeps an int. Converting is needed to
             * match options from the two places.
             */
            private String questlibId;
            private int questionitemId;
            private int createUser;
            private int updateUser;
            private String createTime;
            private String updateTime;
            /**
             * Points to an ExtendMapEntity, which has no fields, so the only thing this can record
             * is whether it is null.
             */
            private ExtendMapEntity extendMap;

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setLetter(String letter) {
                this.letter = letter;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public void setPartId(int partId) {
                this.partId = partId;
            }

            public void setQuestlibId(String questlibId) {
                this.questlibId = questlibId;
            }

            public void setItemIndex(int itemIndex) {
                this.itemIndex = itemIndex;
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

            public void setItemContent(String itemContent) {
                this.itemContent = itemContent;
            }

            public void setDeleteFlag(String deleteFlag) {
                this.deleteFlag = deleteFlag;
            }

            public void setUpdateUser(int updateUser) {
                this.updateUser = updateUser;
            }

            /**
             * Returns the stored index, or 0 if never set. The letter field is separate and is not
             * derived from it.
             */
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

            public String getAnswer() {
                return answer;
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
             * Has no fields or methods. An instance carries nothing but its presence, so null and
             * non-null are the only states callers can tell apart.
             */
            public static class ExtendMapEntity {
            }
        }


    }

    /**
     * Per-student fill record with int scores. It adds postil and checkuserId to the fields it
     * shares with SingleEntity, and leaves out the two show* display texts.
     */
    public static class FillEntity {

        private int partId;
        private String content;
        private String answer;
        private int difficulty;
        private String deleteFlag;
        private int testDetailId;
        private int testId;
        private int testScore;
        private int testOrder;
        private int paperId;
        private int createUser;
        private int userTestId;
        /**
         * Public, with no accessors in this class, so it is reached only as a field.
         */
        public String knowledge;
        private String studentAnswer;
        private String type;
        private String questlibId;
        /**
         * Int score that defaults to 0, so an unset score reads as 0.
         */
        private int studentScore;
        private String status;
        private int userId;
        private int updateUser;
        private String createTime;
        /**
         * Public and without accessors here, like knowledge.
         */
        public String knowledgeIds;
        private String updateTime;
        /**
         * Typed options of FillEntity.ItemsEntity. This type is not interchangeable with the
         * option types of the other entities.
         */
        private List<ItemsEntity> items;
        private List<?> itemList;
        private List<?> itemLists;
        /**
         * Free text stored as given, and null when unset. StuTestListEntity and AnswerTextEntity
         * also have postil fields, which are set separately.
         */
        private String postil;

        /**
         * Returns the text unchanged, or null if setPostil never ran.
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
         * Declared between the setters. It defaults to 0 until setCheckuserId runs, and the getter
         * appears further down.
         */
        private int checkuserId;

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

        /**
         * Returns the int score. Moving it into StuTestListEntity widens it to float without loss.
         */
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

        /**
         * Returns 0 if no checker id was ever set.
         */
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
         * Option entry for FillEntity. Its fields match the other answer option types that carry
         * an answer, but it is its own class.
         */
        public static class ItemsEntity {
            private int partId;
            private String answer;
            private String deleteFlag;
            private String itemContent;
            private int itemIndex;
            private String letter;
            /**
             * A String id, like the record's own questlibId. Nothing here checks that an option's
             * id matches its record's.
             */
            private String questlibId;
            private int questionitemId;
            private int createUser;
            private int updateUser;
            private String createTime;
            private String updateTime;
            private ExtendMapEntity extendMap;

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setLetter(String letter) {
                this.letter = letter;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public void setPartId(int partId) {
                this.partId = partId;
            }

            public void setQuestlibId(String questlibId) {
                this.questlibId = questlibId;
            }

            public void setItemIndex(int itemIndex) {
                this.itemIndex = itemIndex;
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

            public void setItemContent(String itemContent) {
                this.itemContent = itemContent;
            }

            public void setDeleteFlag(String deleteFlag) {
                this.deleteFlag = deleteFlag;
            }

            public void setUpdateUser(int updateUser) {
                this.updateUser = updateUser;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getLetter() {
                return letter;
            }

            public String getAnswer() {
                return answer;
            }

            public int getPartId() {
                return partId;
            }

            public String getQuestlibId() {
                return questlibId;
            }

            /**
             * Returns the stored index, or 0 if never set.
             */
            public int getItemIndex() {
                return itemIndex;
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

            public String getItemContent() {
                return itemContent;
            }

            public String getDeleteFlag() {
                return deleteFlag;
            }

            public int getUpdateUser() {
                return updateUser;
            }

            /**
             * Empty marker type, like the other ExtendMapEntity classes. It stores no data.
             */
            public static class ExtendMapEntity {
            }
        }
    }

    /**
     * Per-student record for text answers. Unlike SingleEntity, FillEntity and JudgeEntity, it
     * gives its public knowledge and knowledgeIds fields getters and setters as well.
     */
    public static class AnswerTextEntity {

        private int partId;
        private String content;
        private int difficulty;
        private String answer;
        private int testDetailId;
        private int testId;
        private int testScore;
        private int testOrder;
        private int paperId;
        private int createUser;
        private int userTestId;
        /**
         * Int score that defaults to 0. Reading it cannot tell an unscored answer from a zero.
         */
        private int studentScore;
        public String knowledge;
        private String studentAnswer;
        private String type;
        private String questlibId;
        private String deleteFlag;
        private String status;
        private int userId;
        private int updateUser;
        public String knowledgeIds;
        private String createTime;
        private String updateTime;
        private List<ItemsEntity> items;
        private List<?> itemList;
        private List<?> itemLists;
        /**
         * Image references kept as one String each, not as a list. Nothing here splits them into
         * separate images or checks their form.
         */
        private String teacherCheckImgs;
        private String studentAnswerImgs;
        /**
         * Analysis text stored as given. QuLibEntity and StuTestListEntity have their own
         * detailAnalysis fields, and they are not linked.
         */
        private String detailAnalysis;
        private String postil;

        /**
         * Accessor for a public field. Writing through setKnowledge and assigning the field
         * directly have the same effect.
         */
        public String getKnowledge() {
            return knowledge;
        }

        public void setKnowledge(String knowledge) {
            this.knowledge = knowledge;
        }

        /**
         * Also an accessor for a public field, so direct field writes are visible here straight
         * away.
         */
        public String getKnowledgeIds() {
            return knowledgeIds;
        }

        public void setKnowledgeIds(String knowledgeIds) {
            this.knowledgeIds = knowledgeIds;
        }

        /**
         * Returns the raw String. A caller wanting separate images must split it itself.
         */
        public String getTeacherCheckImgs() {
            return teacherCheckImgs;
        }

        public void setTeacherCheckImgs(String teacherCheckImgs) {
            this.teacherCheckImgs = teacherCheckImgs;
        }

        public String getStudentAnswerImgs() {
            return studentAnswerImgs;
        }

        public void setStudentAnswerImgs(String studentAnswerImgs) {
            this.studentAnswerImgs = studentAnswerImgs;
        }

        public String getDetailAnalysis() {
            return detailAnalysis;
        }

        public void setDetailAnalysis(String detailAnalysis) {
            this.detailAnalysis = detailAnalysis;
        }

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
         * Declared between the setters. It reads 0 until setCheckuserId runs.
         */
        private int checkuserId;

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

        /**
         * Returns the int score, 0 when unset.
         */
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
         * Option entry for AnswerTextEntity. It has the same fields as FillEntity.ItemsEntity but
         * is a separate class.
         */
        public static class ItemsEntity {
            private int partId;
            private String answer;
            private String deleteFlag;
            private String itemContent;
            private int itemIndex;
            private String letter;
            private String questlibId;
            private int questionitemId;
            private int createUser;
            private int updateUser;
            private String createTime;
            private String updateTime;
            private ExtendMapEntity extendMap;

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setLetter(String letter) {
                this.letter = letter;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public void setPartId(int partId) {
                this.partId = partId;
            }

            public void setQuestlibId(String questlibId) {
                this.questlibId = questlibId;
            }

            public void setItemIndex(int itemIndex) {
                this.itemIndex = itemIndex;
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

            public void setItemContent(String itemContent) {
                this.itemContent = itemContent;
            }

            public void setDeleteFlag(String deleteFlag) {
                this.deleteFlag = deleteFlag;
            }

            public void setUpdateUser(int updateUser) {
                this.updateUser = updateUser;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getLetter() {
                return letter;
            }

            public String getAnswer() {
                return answer;
            }

            public int getPartId() {
                return partId;
            }

            public String getQuestlibId() {
                return questlibId;
            }

            /**
             * Returns the stored index, or 0 if never set.
             */
            public int getItemIndex() {
                return itemIndex;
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

            public String getItemContent() {
                return itemContent;
            }

            public String getDeleteFlag() {
                return deleteFlag;
            }

            public int getUpdateUser() {
                return updateUser;
            }

            /**
             * Empty marker type. It can show only whether extendMap was set.
             */
            public static class ExtendMapEntity {
            }
        }
    }

    /**
     * The richest answer record. It holds per-question answer data, student display details,
     * praise and rating values, and counts of images, voice clips and links, and it can nest child
     * records of its own type in subEduTestDetails to form a tree. As a Serializable class, Java
     * serialization writes every non-transient field, nested lists included, which works only if
     * each object actually stored there, such as the DisplayableItem entries, is serializable at
     * runtime.
     */
    public static  class StuTestListEntity implements Serializable{
        /**
         * Plain int that defaults to 0. It is not derived from any list, so reordering
         * subEduTestDetails leaves it at whatever was last set.
         */
        private int parentPosition;
        /**
         * Set independently of parentPosition and of the nested lists. It reads 0 until
         * setSubPosition runs.
         */
        private int subPosition;
        /**
         * Kept as one String. Nothing here splits it or ties it to the image or voice counts.
         */
        private String contentFiles;
        private String createTime;
        private String studentName;
        private String postil;
        private String studentImg;
        /**
         * The score and praiseLevel are stored separately, so setting one never updates the other.
         */
        private int praiseScore;
        private String praiseLevel;
        /**
         * Image and voice counts are stored as given. Nothing compares them with the image
         * strings, such as studentAnswerImgs, so the counts and the strings can disagree.
         */
        private int quesTeacherImgNum;
        private int quesTeacherVoiceNum;
        private int quesStudentImgNum;
        /**
         * Text answer kept apart from studentAnswer, with no link between the two fields.
         */
        private String quesStudentTxt;
        /**
         * A String id, stored exactly as given.
         */
        private String correctTaskId;

        /**
         * Returns the String as stored, or null when nothing was set.
         */
        public String getContentFiles() {
            return contentFiles;
        }

        /**
         * Stores the given String in contentFiles.
         */
        public void setContentFiles(String contentFiles) {
            this.contentFiles = contentFiles;
        }

        public void setContentFiles() {
            this.contentFiles = contentFiles;
        }

        public int getSubPosition() {
            return subPosition;
        }

        public void setSubPosition(int subPosition) {
            this.subPosition = subPosition;
        }

        public int getParentPosition() {
            return parentPosition;
        }

        public void setParentPosition(int parentPosition) {
            this.parentPosition = parentPosition;
        }

        /**
         * Returns the stored id, or null if never set.
         */
        public String getCorrectTaskId() {
            return correctTaskId;
        }

        public void setCorrectTaskId(String correctTaskId) {
            this.correctTaskId = correctTaskId;
        }

        /**
         * Returns 0 when unset, because this is an int with no initializer, unlike ratingFloat.
         */
        public int getPraiseScore() {
            return praiseScore;
        }

        public void setPraiseScore(int praiseScore) {
            this.praiseScore = praiseScore;
        }

        public String getPraiseLevel() {
            return praiseLevel;
        }

        public void setPraiseLevel(String praiseLevel) {
            this.praiseLevel = praiseLevel;
        }

        public String getPostil() {
            return postil;
        }

        public void setPostil(String postil) {
            this.postil = postil;
        }

        public String getStudentImg() {
            return studentImg;
        }

        public void setStudentImg(String studentImg) {
            this.studentImg = studentImg;
        }

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getQuesStudentTxt() {
            return quesStudentTxt;
        }

        public void setQuesStudentTxt(String quesStudentTxt) {
            this.quesStudentTxt = quesStudentTxt;
        }

        /**
         * Reads studentAnswerImgs, which is declared just below. Java allows methods to use a
         * field declared later in the class body.
         */
        public String getStudentAnswerImgs() {
            return studentAnswerImgs;
        }

        public void setStudentAnswerImgs(String studentAnswerImgs) {
            this.studentAnswerImgs = studentAnswerImgs;
        }

        /**
         * Declared after its accessors, and null until setStudentAnswerImgs runs.
         */
        private String studentAnswerImgs;


        /**
         * Public and also exposed by getItems_stu and setItems_stu, whose underscore becomes part
         * of the property name. When this record is serialized, each element must be serializable
         * at runtime.
         */
        public List<DisplayableItem> items_stu;

        public List<DisplayableItem> getItems_stu() {
            return items_stu;
        }

        public void setItems_stu(List<DisplayableItem> items_stu) {
            this.items_stu = items_stu;
        }

        /**
         * Teacher-side counterpart list with the same access rules. It is kept apart from
         * items_stu, and setting one never fills the other.
         */
        public List<DisplayableItem> items_tea;

        public List<DisplayableItem> getItems_tea() {
            return items_tea;
        }

        public void setItems_tea(List<DisplayableItem> items_tea) {
            this.items_tea = items_tea;
        }

        /**
         * Starts at -1 rather than 0, so a record whose rating was never set reads -1 through
         * getRatingFloat. For example, averaging ratings of 4 and an unset -1 gives 1.5 unless
         * negative values are skipped.
         */
        public float ratingFloat = -1;

        /**
         * Returns -1 when setRatingFloat never ran, because of the field's initializer.
         */
        public float getRatingFloat() {
            return ratingFloat;
        }

        public void setRatingFloat(float ratingFloat) {
            this.ratingFloat = ratingFloat;
        }

        /**
         * Explicitly 0, which is the same as Java's default for an int field. It is public, so it
         * can also change without going through its setter.
         */
        public int quesStudentUrlLinkNum = 0;

        public int getQuesStudentUrlLinkNum() {
            return quesStudentUrlLinkNum;
        }

        public void setQuesStudentUrlLinkNum(int quesStudentUrlLinkNum) {
            this.quesStudentUrlLinkNum = quesStudentUrlLinkNum;
        }

        /**
         * Public and false until set. Its getter uses the is prefix, isStudentAnswerIsRight, so
         * bean-style tools see a property named studentAnswerIsRight.
         */
        public boolean studentAnswerIsRight;

        public boolean isStudentAnswerIsRight() {
            return studentAnswerIsRight;
        }

        public void setStudentAnswerIsRight(boolean studentAnswerIsRight) {
            this.studentAnswerIsRight = studentAnswerIsRight;
        }

        /**
         * A String, while userId in the same record is an int. Nothing here links the two, so each
         * must be set on its own.
         */
        public String studentId;

        public String getStudentId() {
            return studentId;
        }

        public void setStudentId(String studentId) {
            this.studentId = studentId;
        }

        public int getQuesTeacherImgNum() {
            return quesTeacherImgNum;
        }

        public void setQuesTeacherImgNum(int quesTeacherImgNum) {
            this.quesTeacherImgNum = quesTeacherImgNum;
        }

        public int getQuesStudentImgNum() {
            return quesStudentImgNum;
        }

        public void setQuesStudentImgNum(int quesStudentImgNum) {
            this.quesStudentImgNum = quesStudentImgNum;
        }

        public int getQuesTeacherVoiceNum() {
            return quesTeacherVoiceNum;
        }

        public void setQuesTeacherVoiceNum(int quesTeacherVoiceNum) {
            this.quesTeacherVoiceNum = quesTeacherVoiceNum;
        }

        /**
         * A String, separate from the questionNum field of QuLibEntity. Nothing copies one into
         * the other.
         */
        private String quesNum;

        public String getQuesNum() {
            return quesNum;
        }

        public void setQuesNum(String quesNum) {
            this.quesNum = quesNum;
        }


        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        /**
         * Answer-data fields begin here. They are declared after many accessors, which Java
         * permits.
         */
        private int partId;
        private String showRightAnswer;
        /**
         * Public and also backed by getKnowledge and setKnowledge, so field writes and setter
         * calls are interchangeable.
         */
        public String knowledge;
        private int difficulty;
        /**
         * Public with accessors as well, so both paths reach the same storage.
         */
        public String knowledgeIds;
        private String type;
        /**
         * A float that starts at -1, so an unset score reads -1 rather than 0, and fractional
         * scores are kept. The other answer entities use int scores, so copying one in widens
         * without loss, while copying one out needs a cast that truncates: (int) 2.5f gives 2.
         */
        private float studentScore=-1;
        private String showStudentAnswer;
        private int userId;
        private String studentAnswer;
        private String deleteFlag;
        /**
         * An int, unlike studentScore, so the two mix int and float in arithmetic. For example,
         * 3.5f out of 5 gives 0.7f as a float ratio.
         */
        private int testScore;
        private int testOrder;
        /**
         * An int, while questlibId in this class is a String. Comparing a child's parentQuestlibId
         * with its parent's questlibId needs Integer.parseInt on the parent's value, which throws
         * if that value is null or not a number.
         */
        private int parentQuestlibId;
        private int paperId;
        /**
         * A String here, while most answer entities use an int testId. The same conversion rules
         * apply.
         */
        private String testId;
        private String updateTime;
        private String status;
        private int userTestId;
        private String answer;
        /**
         * A String id stored exactly as given.
         */
        private String attQuestionId;
        private String questlibId;
        private String detailAnalysis;
        private String content;
        /**
         * A String here, while SingleEntity, FillEntity, AnswerTextEntity and JudgeEntity keep
         * testDetailId as an int.
         */
        private String testDetailId;
        private int createUser;
        private int updateUser;
        private List<ItemsEntity> items;
        private List<?> itemList;
        private List<?> itemLists;
        /**
         * Child records of this same type, so a record can nest others to any depth. A recursive
         * walk over this field must expect null at any level, since an unset list stays null.
         */
        private List<StuTestListEntity> subEduTestDetails;

        public void setShowRightAnswer(String showRightAnswer) {
            this.showRightAnswer = showRightAnswer;
        }

        public void setKnowledge(String knowledge) {
            this.knowledge = knowledge;
        }

        public void setDifficulty(int difficulty) {
            this.difficulty = difficulty;
        }

        public void setPartId(int partId) {
            this.partId = partId;
        }

        public void setKnowledgeIds(String knowledgeIds) {
            this.knowledgeIds = knowledgeIds;
        }

        public void setType(String type) {
            this.type = type;
        }

        /**
         * Takes a float. Passing an int score from another entity widens it to float
         * automatically.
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

        public void setParentQuestlibId(int parentQuestlibId) {
            this.parentQuestlibId = parentQuestlibId;
        }

        public void setPaperId(int paperId) {
            this.paperId = paperId;
        }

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

        public void setAttQuestionId(String attQuestionId) {
            this.attQuestionId = attQuestionId;
        }

        public void setQuestlibId(String questlibId) {
            this.questlibId = questlibId;
        }

        public void setDetailAnalysis(String detailAnalysis) {
            this.detailAnalysis = detailAnalysis;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setTestDetailId(String testDetailId) {
            this.testDetailId = testDetailId;
        }

        public void setCreateUser(int createUser) {
            this.createUser = createUser;
        }

        /**
         * Text ratio, stored as given. Nothing here computes it from studentScore and testScore.
         */
        private String ratio;

        public String getRatio() {
            return ratio;
        }

        /**
         * Stores the text unchanged. Any ratio must be worked out and formatted by the caller.
         */
        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        public void setUpdateUser(int updateUser) {
            this.updateUser = updateUser;
        }

        public void setItemLists(List<?> itemLists) {
            this.itemLists = itemLists;
        }

        /**
         * Keeps the caller's list by reference. Children added to that list later show up in this
         * record's tree.
         */
        public void setSubEduTestDetails(List<StuTestListEntity> subEduTestDetails) {
            this.subEduTestDetails = subEduTestDetails;
        }

        public void setItems(List<ItemsEntity> items) {
            this.items = items;
        }

        public void setItemList(List<?> itemList) {
            this.itemList = itemList;
        }

        public String getShowRightAnswer() {
            return showRightAnswer;
        }

        public String getKnowledge() {
            return knowledge;
        }

        public int getDifficulty() {
            return difficulty;
        }

        public int getPartId() {
            return partId;
        }

        public String getKnowledgeIds() {
            return knowledgeIds;
        }

        public String getType() {
            return type;
        }

        /**
         * Returns -1 when the score was never set, because of the field's initializer. For
         * example, a record built with only setTestScore(5) reads -1 here, not 0.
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

        /**
         * Returns 0 when unset, which cannot be told apart from a real id of 0.
         */
        public int getParentQuestlibId() {
            return parentQuestlibId;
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

        public String getAttQuestionId() {
            return attQuestionId;
        }

        public String getQuestlibId() {
            return questlibId;
        }

        public String getDetailAnalysis() {
            return detailAnalysis;
        }

        public String getContent() {
            return content;
        }

        public String getTestDetailId() {
            return testDetailId;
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
         * Returns the live child list, or null. Editing the returned list changes this record's
         * tree.
         */
        public List<StuTestListEntity> getSubEduTestDetails() {
            return subEduTestDetails;
        }

        public List<ItemsEntity> getItems() {
            return items;
        }

        public List<?> getItemList() {
            return itemList;
        }

        /**
         * Option entry that implements Serializable, so the items list of a serialized
         * StuTestListEntity can be written. It also carries tkId, which the other answer option
         * types lack.
         */
        public static class ItemsEntity implements Serializable {

            private int partId;
            private String answer;
            private String deleteFlag;
            private String itemContent;
            private int itemIndex;
            private String letter;
            private int questionitemId;
            private String questlibId;
            private int createUser;
            private int updateUser;
            private String createTime;
            private String updateTime;
            /**
             * Its ExtendMapEntity type is itself Serializable, so a non-null value does not stop
             * this item from being serialized.
             */
            private ExtendMapEntity extendMap;
            /**
             * Also present on QuLibEntity.ItemEntity. It reads 0 when unset.
             */
            private int tkId;

            /**
             * Returns 0 if setTkId never ran.
             */
            public int getTkId() {
                return tkId;
            }

            public void setTkId(int tkId) {
                this.tkId = tkId;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setLetter(String letter) {
                this.letter = letter;
            }

            public void setAnswer(String answer) {
                this.answer = answer;
            }

            public void setPartId(int partId) {
                this.partId = partId;
            }

            public void setQuestlibId(String questlibId) {
                this.questlibId = questlibId;
            }

            public void setItemIndex(int itemIndex) {
                this.itemIndex = itemIndex;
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

            public void setItemContent(String itemContent) {
                this.itemContent = itemContent;
            }

            public void setDeleteFlag(String deleteFlag) {
                this.deleteFlag = deleteFlag;
            }

            public void setUpdateUser(int updateUser) {
                this.updateUser = updateUser;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getLetter() {
                return letter;
            }

            public String getAnswer() {
                return answer;
            }

            public int getPartId() {
                return partId;
            }

            public String getQuestlibId() {
                return questlibId;
            }

            public int getItemIndex() {
                return itemIndex;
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

            public String getItemContent() {
                return itemContent;
            }

            public String getDeleteFlag() {
                return deleteFlag;
            }

            public int getUpdateUser() {
                return updateUser;
            }

            /**
             * Empty and Serializable. It adds no data when written, only whether the reference was
             * null.
             */
            public static class ExtendMapEntity implements Serializable {
            }
        }
    }

    /**
     * Per-student record with int scores and the same show* display texts as SingleEntity, but its
     * options are of a type that has no answer field.
     */
    public static class JudgeEntity {

        private int partId;
        private String showRightAnswer;
        private String content;
        private int difficulty;
        /**
         * JudgeEntity keeps an answer on the record itself, although its option type stores none.
         */
        private String answer;
        private int testDetailId;
        private int testId;
        private int testScore;
        private int testOrder;
        private int paperId;
        private int createUser;
        private int userTestId;
        /**
         * Int score that defaults to 0, so an unset score reads as 0.
         */
        private int studentScore;
        /**
         * Public without accessors here, reached only as a field.
         */
        public String knowledge;
        private String showStudentAnswer;
        private String studentAnswer;
        private String type;
        private String questlibId;
        private String deleteFlag;
        private String status;
        private int userId;
        private int updateUser;
        private String createTime;
        /**
         * Public without accessors in this class, like knowledge.
         */
        public String knowledgeIds;
        private String updateTime;
        /**
         * Typed options of JudgeEntity.ItemsEntity. Entries from other option types cannot be
         * placed in this list.
         */
        private List<ItemsEntity> items;
        private List<?> itemList;
        private List<?> itemLists;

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
         * Option entry with no answer field, so answers for this record type live only in the
         * record's answer and studentAnswer fields.
         */
        public static class ItemsEntity {

            private int partId;
            private String deleteFlag;
            private String itemContent;
            private int itemIndex;
            private String letter;
            /**
             * A String id, like the record's own questlibId. Nothing checks that an option's id
             * matches its record's.
             */
            private String questlibId;
            private int questionitemId;
            private int createUser;
            private int updateUser;
            private String createTime;
            private String updateTime;
            private ExtendMapEntity extendMap;

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public void setUpdateTime(String updateTime) {
                this.updateTime = updateTime;
            }

            public void setLetter(String letter) {
                this.letter = letter;
            }

            public void setPartId(int partId) {
                this.partId = partId;
            }

            public void setQuestlibId(String questlibId) {
                this.questlibId = questlibId;
            }

            public void setItemIndex(int itemIndex) {
                this.itemIndex = itemIndex;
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

            public void setItemContent(String itemContent) {
                this.itemContent = itemContent;
            }

            public void setDeleteFlag(String deleteFlag) {
                this.deleteFlag = deleteFlag;
            }

            public void setUpdateUser(int updateUser) {
                this.updateUser = updateUser;
            }

            public String getCreateTime() {
                return createTime;
            }

            public String getUpdateTime() {
                return updateTime;
            }

            public String getLetter() {
                return letter;
            }

            public int getPartId() {
                return partId;
            }

            public String getQuestlibId() {
                return questlibId;
            }

            /**
             * Returns the stored index, or 0 when unset.
             */
            public int getItemIndex() {
                return itemIndex;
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

            public String getItemContent() {
                return itemContent;
            }

            public String getDeleteFlag() {
                return deleteFlag;
            }

            public int getUpdateUser() {
                return updateUser;
            }

            /**
             * Empty marker type, so only whether extendMap is null carries any meaning.
             */
            public static class ExtendMapEntity {
            }
        }
    }
}
