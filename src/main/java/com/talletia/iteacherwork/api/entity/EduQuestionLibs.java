/*
 * Models one question from the question library: its identifiers, text, difficulty, flags, scores,
 * analysis and answers, plus a list of ItemListBean options and an ExtendMapBean of answer
 * statistics. The class and both nested beans implement Serializable, so a whole question with its
 * options can be written with Java serialization, provided the runtime List held in itemList is
 * serializable too. Every member is a plain field with a getter and setter, and no method derives
 * one value from another. Related fields such as answer, questlibAnswer and answerWord must
 * therefore be kept consistent by the caller.
 */
package com.talletia.iteacherwork.api.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM computes one from the class shape. Adding, removing
 * or retyping a field changes it and makes instances serialized by an earlier build fail to
 * deserialize.
 */
public class EduQuestionLibs implements Serializable {

    /**
     * partId : 94
     * quCurrent : 我是单选题 1ABCD ；2AB；3CD
     * stageId : 11
     * difficuleLevel : 3
     * isCollect : N
     * deleteFlag : N
     * createTime : 2017-03-09 08:23:13
     * createUser : 233
     * type : A
     * useTimes : 0
     * updateTime : 2017-03-09 08:23:13
     * updateUser : 233
     * questlibId : 780
     */

    private int partId;
    private String quCurrent;
    private int stageId;
    private int difficuleLevel;
    /**
     * isCollect, deleteFlag, ifUsedByTeacher and isChoice are Strings holding letter codes such as
     * N from the sample, not booleans. Callers compare text and must allow for null when unset.
     */
    private String isCollect;
    private String deleteFlag;
    private String createTime;
    private int createUser;
    private String type;
    private int useTimes;
    private String updateTime;
    private int updateUser;
    /**
     * Each ItemListBean carries its own questlibId, which the sample shows equal to this one;
     * nothing here keeps the two in step.
     */
    private int questlibId;

    /**
     * questionStatus and questionNum are not in the sample above. questionNum is text, while
     * questionStatus is an int that reads 0 until set.
     */
    private int questionStatus;
    private String questionNum;




    private String detailAnalysis;
    private String content;
    /**
     * parentQuestlibId is an int and reads 0 when unset, so a question with no parent and one
     * never given a parent look the same.
     */
    private int parentQuestlibId;
    private String ifUsedByTeacher;
    /**
     * maxCount and minCount are independent ints; nothing checks that minCount is at most
     * maxCount.
     */
    private int maxCount;
    private int minCount;
    private int indexNo;
    private int defaultScore;
    /**
     * knowledgecode, knowledge_full_name and knowledgeIds are unrelated Strings to this class.
     * Nothing derives one from another, and knowledgeIds stays one piece of text rather than a
     * list.
     */
    private String knowledgecode;
    private String isChoice;
    private String knowledge_full_name;
    private String knowledgeIds;
    /**
     * extendMap is null until set, so reading rightRate or answerTotal through it needs a null
     * check first.
     */
    private ExtendMapBean extendMap;
    /**
     * answer, questlibAnswer and answerWord are three separate Strings with no link between them
     * here. Each ItemListBean also has its own answer field, so setting one never updates the
     * others.
     */
    private String answer;
    private String comeFrom;
    private String collectIds;
    private String questlibAnswer;
    private String answerWord;

    public String getAnswerWord() {
        return answerWord;
    }

    public void setAnswerWord(String answerWord) {
        this.answerWord = answerWord;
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

    public int getQuestionStatus() {
        return questionStatus;
    }

    public void setQuestionStatus(int questionStatus) {
        this.questionStatus = questionStatus;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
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

    public String getDeleteFlag() {
        return deleteFlag;
    }

    public void setDeleteFlag(String deleteFlag) {
        this.deleteFlag = deleteFlag;
    }

    public int getParentQuestlibId() {
        return parentQuestlibId;
    }

    public void setParentQuestlibId(int parentQuestlibId) {
        this.parentQuestlibId = parentQuestlibId;
    }

    public int getQuestlibId() {
        return questlibId;
    }

    public void setQuestlibId(int questlibId) {
        this.questlibId = questlibId;
    }

    public ExtendMapBean getExtendMap() {
        return extendMap;
    }

    public void setExtendMap(ExtendMapBean extendMap) {
        this.extendMap = extendMap;
    }

    public String getComeFrom() {
        return comeFrom;
    }

    public void setComeFrom(String comeFrom) {
        this.comeFrom = comeFrom;
    }

    public String getCollectIds() {
        return collectIds;
    }

    public void setCollectIds(String collectIds) {
        this.collectIds = collectIds;
    }

    public int getDefaultScore() {
        return defaultScore;
    }

    public void setDefaultScore(int defaultScore) {
        this.defaultScore = defaultScore;
    }

    public int getStageId() {
        return stageId;
    }

    public void setStageId(int stageId) {
        this.stageId = stageId;
    }



    public String getKnowledgecode() {
        return knowledgecode;
    }

    public void setKnowledgecode(String knowledgecode) {
        this.knowledgecode = knowledgecode;
    }


    public String getIsChoice() {
        return isChoice;
    }

    public void setIsChoice(String isChoice) {
        this.isChoice = isChoice;
    }

    public String getKnowledge_full_name() {
        return knowledge_full_name;
    }

    public void setKnowledge_full_name(String knowledge_full_name) {
        this.knowledge_full_name = knowledge_full_name;
    }

    public String getIfUsedByTeacher() {
        return ifUsedByTeacher;
    }

    public void setIfUsedByTeacher(String ifUsedByTeacher) {
        this.ifUsedByTeacher = ifUsedByTeacher;
    }

    public String getKnowledgeIds() {
        return knowledgeIds;
    }

    public void setKnowledgeIds(String knowledgeIds) {
        this.knowledgeIds = knowledgeIds;
    }

    public int getIndexNo() {
        return indexNo;
    }

    public void setIndexNo(int indexNo) {
        this.indexNo = indexNo;
    }

    public String getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(String isCollect) {
        this.isCollect = isCollect;
    }

    public int getUpdateUser() {
        return updateUser;
    }

    public void setUpdateUser(int updateUser) {
        this.updateUser = updateUser;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getQuestlibAnswer() {
        return questlibAnswer;
    }

    public void setQuestlibAnswer(String questlibAnswer) {
        this.questlibAnswer = questlibAnswer;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public int getDifficuleLevel() {
        return difficuleLevel;
    }

    public void setDifficuleLevel(int difficuleLevel) {
        this.difficuleLevel = difficuleLevel;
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

    public String getQuestionNum() {
        return questionNum;
    }

    public void setQuestionNum(String questionNum) {
        this.questionNum = questionNum;
    }

    public int getMinCount() {
        return minCount;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public int getCreateUser() {
        return createUser;
    }

    public void setCreateUser(int createUser) {
        this.createUser = createUser;
    }

    public int getUseTimes() {
        return useTimes;
    }

    public void setUseTimes(int useTimes) {
        this.useTimes = useTimes;
    }


    /**
     * itemList holds the options in whatever order the list was filled; ItemListBean has an
     * itemIndex field, but nothing here sorts by it. The field is declared as the List interface,
     * so Java serialization of the question succeeds only if the list object actually set is
     * itself serializable.
     */
    private List<ItemListBean> itemList;

    public List<ItemListBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<ItemListBean> itemList) {
        this.itemList = itemList;
    }

    /**
     * Both statistics are Strings, and rightRate keeps its percent sign as shown in the sample, so
     * numeric use requires stripping and parsing it.
     */
    public static class ExtendMapBean implements Serializable {
        /**
         * answerTotal : 0
         * rightRate : 0.00%
         */

        private String answerTotal;
        private String rightRate;

        public String getRightRate() {
            return rightRate;
        }

        public void setRightRate(String rightRate) {
            this.rightRate = rightRate;
        }


        public String getAnswerTotal() {
            return answerTotal;
        }

        public void setAnswerTotal(String answerTotal) {
            this.answerTotal = answerTotal;
        }
    }

    /**
     * One answer option of the question. It is Serializable so it travels with the outer question
     * when that is serialized.
     */
    public static class ItemListBean implements Serializable {
        /**
         * deleteFlag : N
         * itemContent : <p>AB</p>
         * answer : N
         * questlibId : 780
         * questionitemId : 2345
         * extendMap : {}
         * itemIndex : 0
         */
        private String letter;

        /**
         * letter is not in the sample above and is never filled from any other field here, so it
         * stays null unless a caller sets it.
         */
        public String getLetter() {
            return letter;
        }

        public void setLetter(String letter) {
            this.letter = letter;
        }




        private String deleteFlag;
        private String itemContent;
        /**
         * This answer belongs to the option and is separate from the question's own answer fields;
         * the sample shows a letter code for it.
         */
        private String answer;
        private int questlibId;
        private int questionitemId;
        /**
         * extendMap on an option uses the empty ExtendMapBeanX type, so it carries no data beyond
         * being present or null.
         */
        private ExtendMapBeanX extendMap;
        private int itemIndex;

        public String getDeleteFlag() {
            return deleteFlag;
        }

        public void setDeleteFlag(String deleteFlag) {
            this.deleteFlag = deleteFlag;
        }

        public String getItemContent() {
            return itemContent;
        }

        public void setItemContent(String itemContent) {
            this.itemContent = itemContent;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public int getQuestlibId() {
            return questlibId;
        }

        public void setQuestlibId(int questlibId) {
            this.questlibId = questlibId;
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

        public int getItemIndex() {
            return itemIndex;
        }

        public void setItemIndex(int itemIndex) {
            this.itemIndex = itemIndex;
        }

        /**
         * Has no fields. It implements Serializable so that an option holding one can still be
         * serialized.
         */
        public static class ExtendMapBeanX implements Serializable {
        }
    }
}
