/*
 * Holds one exercise result as a tree of data objects with no logic: top-level status strings plus
 * three group objects, each pairing a list of question records with a list of student records.
 * Question records carry a list of item records, and all nested types are static classes, so each
 * can be built on its own with no outer instance. Every getter returns the stored reference
 * itself, and every setter stores its argument as given, with no copy, check or default value.
 */
package com.talletia.iteacherwork.api.entity;

import java.util.List;

/**
 * Until a setter runs, every object field here reads null and nothing is created lazily, so
 * callers must null-check each group and each list before walking it.
 */
public class LayeringExercises {

    private DifficultyBean difficulty;
    /**
     * Kept as a String, unlike the boolean isSuccess in QueryQuestsByTypeNumsEntity, so success is
     * told apart by comparing text rather than reading a truth value.
     */
    private String isSuccess;
    private String resultMessage;
    private MediumBean medium;

    private SimpleBean simple;
    private String resultMessageKey;

    public String getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }

    /**
     * Declared after the accessors that use it, which Java allows because the order of instance
     * field declarations does not change how methods reach them.
     */
    private String statusCode;

    public String getResultMessageKey() {
        return resultMessageKey;
    }

    public void setResultMessageKey(String resultMessageKey) {
        this.resultMessageKey = resultMessageKey;
    }

    public SimpleBean getSimple() {
        return simple;
    }

    public void setSimple(SimpleBean simple) {
        this.simple = simple;
    }

    public DifficultyBean getDifficulty() {
        return difficulty;
    }

    public void setDifficulty(DifficultyBean difficulty) {
        this.difficulty = difficulty;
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

    public MediumBean getMedium() {
        return medium;
    }

    public void setMedium(MediumBean medium) {
        this.medium = medium;
    }

    /**
     * Same two-list shape as MediumBean and SimpleBean but a separate type, so one cannot be
     * assigned to another's field; shared handling has to work on the element lists, which use the
     * same EduQuestionBean and StudentBean types in all three.
     */
    public static class DifficultyBean {
        /**
         * The question list and the student list are independent: nothing pairs an entry of one
         * with an entry of the other or checks that their sizes match.
         */
        private List<EduQuestionBean> eduQuestion;
        private List<StudentBean> student;

        public List<StudentBean> getStudent() {
            return student;
        }

        /**
         * Stores the caller's list itself, so later changes made through any other reference to
         * that list show up through getStudent as well.
         */
        public void setStudent(List<StudentBean> student) {
            this.student = student;
        }

        public List<EduQuestionBean> getEduQuestion() {
            return eduQuestion;
        }

        public void setEduQuestion(List<EduQuestionBean> eduQuestion) {
            this.eduQuestion = eduQuestion;
        }
    }

    /**
     * Filled through setMedium; its lists behave exactly as those of DifficultyBean.
     */
    public static class MediumBean {
        private List<EduQuestionBean> eduQuestion;
        private List<StudentBean> student;

        public List<StudentBean> getStudent() {
            return student;
        }

        public void setStudent(List<StudentBean> student) {
            this.student = student;
        }

        public List<EduQuestionBean> getEduQuestion() {
            return eduQuestion;
        }

        public void setEduQuestion(List<EduQuestionBean> eduQuestion) {
            this.eduQuestion = eduQuestion;
        }
    }

    /**
     * Filled through setSimple; its lists behave exactly as those of DifficultyBean.
     */
    public static class SimpleBean {
        private List<EduQuestionBean> eduQuestion;
        private List<StudentBean> student;

        public List<StudentBean> getStudent() {
            return student;
        }

        public void setStudent(List<StudentBean> student) {
            this.student = student;
        }

        public List<EduQuestionBean> getEduQuestion() {
            return eduQuestion;
        }

        public void setEduQuestion(List<EduQuestionBean> eduQuestion) {
            this.eduQuestion = eduQuestion;
        }
    }


    /**
     * One question record, used by all three groups; its ids, counts and levels are primitive
     * ints, so an unset one reads 0 and cannot be told apart from a real 0, while its String
     * fields read null when unset.
     */
    public static class EduQuestionBean {
        private String type;
        private String content;
        private String detailAnalysis;
        private int catalogId;
        /**
         * The underscores stay in the JavaBeans property name, so getKnowledge_full_name maps to
         * knowledge_full_name rather than to a camel-case name.
         */
        private String knowledge_full_name;
        /**
         * Times are raw text; no parsing or format check happens here, so any comparing or sorting
         * by time is left to callers.
         */
        private String updateTime;
        private int textId;
        private String comeFrom;
        private int useTimes;
        private String createTime;
        /**
         * minCount and maxCount are stored separately, and nothing checks that minCount is not
         * above maxCount.
         */
        private int minCount;
        private int maxCount;
        private int createUser;
        private int updateUser;
        /**
         * deleteFlag, isChoice and isCollect are text rather than booleans, and no set of accepted
         * values is enforced.
         */
        private String deleteFlag;
        private String questionNum;
        private String isChoice;
        private String knowledgeIds;
        private int answerTime;
        /**
         * An int here, while QuestionLib and QuestionLibsSendEntity hold a field of the same name
         * as a String, so moving a value between them needs an explicit conversion.
         */
        private int difficuleLevel;
        private String isCollect;
        private int subjectId;
        private int stageId;
        private int questlibId;
        /**
         * answer1, answer2 and questlibAnswer are three separate text fields; none is derived from
         * another or from the item list.
         */
        private String answer1;
        private String answer2;
        private String questlibAnswer;
        private String knowledgecode;
        private int partId;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getTextId() {
            return textId;
        }

        public void setTextId(int textId) {
            this.textId = textId;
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

        /**
         * Reads the itemList field declared further down and returns null until setItemList has
         * been called.
         */
        public List<ItemListBean> getItemList() {
            return itemList;
        }

        public void setItemList(List<ItemListBean> itemList) {
            this.itemList = itemList;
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

        /**
         * Declared after their accessors; the list is the caller's own object as passed to
         * setItemList, not a copy.
         */
        private List<ItemListBean> itemList;
        private ExtendMapBean extendMap;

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

        public int getCatalogId() {
            return catalogId;
        }

        public void setCatalogId(int catalogId) {
            this.catalogId = catalogId;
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
         * One entry of a question's item list; it repeats partId and questlibId, which
         * EduQuestionBean also holds, but nothing keeps the two copies equal.
         */
        public static class ItemListBean {
            private String answer;
            private int partId;
            private int questlibId;
            /**
             * Stored as given; the position of an entry in the list is not tied to itemIndex, and
             * nothing reorders the list by it.
             */
            private int itemIndex;
            private int questionitemId;
            /**
             * Typed as ExtendMapBeanX, a different class from the question's ExtendMapBean, so the
             * two cannot be assigned to each other even though both are empty.
             */
            private ExtendMapBeanX extendMap;
            private int createUser;
            private String createTime;
            private String updateTime;
            private int teId;
            private String itemContent;
            private String deleteFlag;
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

            /**
             * Has no fields, so an instance carries no data beyond being non-null.
             */
            public static class ExtendMapBeanX {
            }

            public int getCreateUser() {
                return createUser;
            }

            public void setCreateUser(int createUser) {
                this.createUser = createUser;
            }


            public int getTeId() {
                return teId;
            }

            public void setTeId(int teId) {
                this.teId = teId;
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

        /**
         * Also has no fields, so getExtendMap can only show whether one was set.
         */
        public static class ExtendMapBean {
        }
    }

    /**
     * One student entry, used by the student lists of all three groups; userId and disabled are
     * ints and read 0 when never set.
     */
    public static class StudentBean {
        /**
         * An int rather than a boolean, with no range enforced, so any integer can be stored.
         */
        private int disabled;
        private String updateTime;
        private int userId;
        /**
         * Plain text; nothing here resolves or checks the path.
         */
        private String userImgPath;
        private String userName;

        public String getUserImgPath() {
            return userImgPath;
        }

        public void setUserImgPath(String userImgPath) {
            this.userImgPath = userImgPath;
        }

        public String getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(String updateTime) {
            this.updateTime = updateTime;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getDisabled() {
            return disabled;
        }

        public void setDisabled(int disabled) {
            this.disabled = disabled;
        }
    }
}
