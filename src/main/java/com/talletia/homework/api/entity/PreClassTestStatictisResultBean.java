/*
 * Holds a nested tree of result data as plain mutable objects. A top-level wrapper carries three
 * status strings and one DataBean. DataBean groups range-count holders, base task info,
 * per-question records, per-user test records, score groups and per-student results. No member
 * computes, checks or converts anything: each getter returns its field and each setter overwrites
 * it, so whatever code fills the tree decides every value. All nested classes are static, so any
 * level can be built on its own and attached later through a parent's setter. Nothing links a
 * child back to its parent.
 */
package com.talletia.homework.api.entity;

import java.util.List;

/**
 * "课前诊断结果统计" 返回的json数据转换成实体类
 */

public class PreClassTestStatictisResultBean {

    /**
     * The single payload node; every nested holder is reached through it. It reads null until
     * setData runs, so code walking down from the wrapper must check it first, or the first nested
     * getter call throws NullPointerException.
     */
    private DataBean data;
    private String resultMessage;
    /**
     * Kept as a String rather than a boolean, so callers must compare its text. An unset value
     * stays null and does not read as false, so a plain equals on the field itself throws
     * NullPointerException; compare a constant against it instead.
     */
    private String isSuccess;
    /**
     * Stored separately from resultMessage. Neither field is derived from the other, so one can be
     * set while the other stays null.
     */
    private String resultMessageKey;

    public String getResultMessageKey() {
        return resultMessageKey;
    }

    public void setResultMessageKey(String resultMessageKey) {
        this.resultMessageKey = resultMessageKey;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Replaces the payload reference outright. The previous DataBean is no longer reachable from
     * this wrapper, but any other code still holding it keeps it unchanged, since nothing is
     * copied or cleared.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public String getResultMessage() {
        return resultMessage;
    }

    public void setResultMessage(String resultMessage) {
        this.resultMessage = resultMessage;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    /**
     * Accepts any string, including null or text of any casing. No value is checked here, so
     * whatever the caller stores is exactly what getIsSuccess returns.
     */
    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    /**
     * Groups the payload's parts side by side, and each part may independently be null or empty.
     * Nothing checks that classId or homeworkId here match values inside nested records, such as
     * UserTestListBean.classId.
     */
    public static class DataBean {

        /**
         * Primitive int, so a value never set reads 0 and cannot be told apart from a real id of
         * 0. The same holds for homeworkId below.
         */
        private int classId;
        private int homeworkId;
        private ScorePeriodNumBean scorePeriodNum;
        private TaskBaseInfoBean taskBaseInfo;
        /**
         * Like the other three list fields, it is null until its setter runs. Callers that loop
         * over it should treat null and an empty list alike, or they will throw on a payload that
         * omits it.
         */
        private List<TaskAnswerListBean> taskAnswerList;
        private List<UserTestListBean> userTestList;
        private List<TaskScoreListBean> taskScoreList;
        /**
         * A single object rather than a list, unlike taskStudentList inside it. Reading
         * per-student rows therefore takes two null checks: this field, then its list.
         */
        private TaskStudentBean taskStudent;

        public TaskStudentBean getTaskStudent() {
            return taskStudent;
        }

        public void setTaskStudent(TaskStudentBean taskStudent) {
            this.taskStudent = taskStudent;
        }

        public int getHomeworkId() {
            return homeworkId;
        }

        public void setHomeworkId(int homeworkId) {
            this.homeworkId = homeworkId;
        }

        public int getClassId() {
            return classId;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public TaskBaseInfoBean getTaskBaseInfo() {
            return taskBaseInfo;
        }

        public void setTaskBaseInfo(TaskBaseInfoBean taskBaseInfo) {
            this.taskBaseInfo = taskBaseInfo;
        }

        public ScorePeriodNumBean getScorePeriodNum() {
            return scorePeriodNum;
        }

        public void setScorePeriodNum(ScorePeriodNumBean scorePeriodNum) {
            this.scorePeriodNum = scorePeriodNum;
        }


        public List<TaskAnswerListBean> getTaskAnswerList() {
            return taskAnswerList;
        }

        /**
         * Stores the caller's list itself, not a copy. Adding or removing entries on that list
         * afterwards shows through getTaskAnswerList, and a list returned by the getter can be
         * changed in place by any caller.
         */
        public void setTaskAnswerList(List<TaskAnswerListBean> taskAnswerList) {
            this.taskAnswerList = taskAnswerList;
        }

        public List<UserTestListBean> getUserTestList() {
            return userTestList;
        }

        /**
         * Same by-reference rule as setTaskAnswerList: two DataBeans given the same list share
         * every later change to it.
         */
        public void setUserTestList(List<UserTestListBean> userTestList) {
            this.userTestList = userTestList;
        }

        public List<TaskScoreListBean> getTaskScoreList() {
            return taskScoreList;
        }

        public void setTaskScoreList(List<TaskScoreListBean> taskScoreList) {
            this.taskScoreList = taskScoreList;
        }

        /**
         * Holds seven sibling holders: one with max and min details and six range holders, each
         * pairing a count string with a student list. Nothing here checks that the six counts add
         * up to anything, that counts match list sizes, or that a student sits in only one list.
         */
        public static class ScorePeriodNumBean {
            private MaxMinScoreMapBean maxMinScoreMap;
            /**
             * The accessor names follow the field spelling with an underscore, not the type
             * spelling. For example, the field num50_60Map of type Num5060MapBean is read by
             * getNum50_60Map. A rename must keep field and accessors in step by hand.
             */
            private Num5060MapBean num50_60Map;
            private Num6070MapBean num60_70Map;
            private Num7080MapBean num70_80Map;
            private Num8090MapBean num80_90Map;
            private NumDown50MapBean numDown50Map;
            private NumUp90MapBean numUp90Map;

            public NumUp90MapBean getNumUp90Map() {
                return numUp90Map;
            }

            /**
             * Overwrites the holder reference. Passing null leaves getNumUp90Map returning null
             * rather than an empty holder, so readers of each range must guard for a missing
             * holder, not just an empty list.
             */
            public void setNumUp90Map(NumUp90MapBean numUp90Map) {
                this.numUp90Map = numUp90Map;
            }

            public NumDown50MapBean getNumDown50Map() {
                return numDown50Map;
            }

            public void setNumDown50Map(NumDown50MapBean numDown50Map) {
                this.numDown50Map = numDown50Map;
            }

            public Num8090MapBean getNum80_90Map() {
                return num80_90Map;
            }

            public void setNum80_90Map(Num8090MapBean num80_90Map) {
                this.num80_90Map = num80_90Map;
            }

            public Num7080MapBean getNum70_80Map() {
                return num70_80Map;
            }

            public void setNum70_80Map(Num7080MapBean num70_80Map) {
                this.num70_80Map = num70_80Map;
            }

            public Num6070MapBean getNum60_70Map() {
                return num60_70Map;
            }

            public void setNum60_70Map(Num6070MapBean num60_70Map) {
                this.num60_70Map = num60_70Map;
            }

            public Num5060MapBean getNum50_60Map() {
                return num50_60Map;
            }

            public void setNum50_60Map(Num5060MapBean num50_60Map) {
                this.num50_60Map = num50_60Map;
            }

            public MaxMinScoreMapBean getMaxMinScoreMap() {
                return maxMinScoreMap;
            }

            public void setMaxMinScoreMap(MaxMinScoreMapBean maxMinScoreMap) {
                this.maxMinScoreMap = maxMinScoreMap;
            }

            /**
             * maxScore and minScore are text, so ordering or arithmetic needs parsing first. As
             * strings, "9".compareTo("10") is positive, so a plain string comparison would rank 9
             * above 10.
             */
            public static class MaxMinScoreMapBean {

                private String maxScore;
                private String minScore;
                /**
                 * Its element type differs from minScoreStudentList's even though the two element
                 * classes hold the same fields. One loop cannot walk both lists with a shared
                 * typed variable.
                 */
                private List<MaxScoreStudentListBean> maxScoreStudentList;
                private List<MinScoreStudentListBean> minScoreStudentList;

                public String getMinScore() {
                    return minScore;
                }

                public void setMinScore(String minScore) {
                    this.minScore = minScore;
                }

                public String getMaxScore() {
                    return maxScore;
                }

                public void setMaxScore(String maxScore) {
                    this.maxScore = maxScore;
                }

                public List<MaxScoreStudentListBean> getMaxScoreStudentList() {
                    return maxScoreStudentList;
                }

                public void setMaxScoreStudentList(List<MaxScoreStudentListBean> maxScoreStudentList) {
                    this.maxScoreStudentList = maxScoreStudentList;
                }

                public List<MinScoreStudentListBean> getMinScoreStudentList() {
                    return minScoreStudentList;
                }

                public void setMinScoreStudentList(List<MinScoreStudentListBean> minScoreStudentList) {
                    this.minScoreStudentList = minScoreStudentList;
                }

                /**
                 * Has the same seven fields as MinScoreStudentListBean, TestStudentListBean and
                 * TaskStudentListBean, but the four share no supertype. A List of one cannot hold
                 * the others, and code that reads all of them must handle each type or copy fields
                 * across.
                 */
                public static class MaxScoreStudentListBean {

                    /**
                     * An int here, while TaskAnswerListBean.accuracy and
                     * TaskStudentBean.avgAccuracy are Strings. Combining values from these records
                     * needs a parse on the text side, and an unset int reads 0.
                     */
                    private int accuracy;
                    private int testId;
                    private String userImgPath;
                    private String userName;
                    private int userId;
                    /**
                     * An int rather than a boolean, so any number is accepted and stored
                     * unchanged. Readers compare it against specific values, and an unset field
                     * reads 0.
                     */
                    private int isCorrect;
                    /**
                     * A separate id from testId. Nothing in the class ties the two together or
                     * checks that either is nonzero.
                     */
                    private int userTestId;

                    public int getUserTestId() {
                        return userTestId;
                    }

                    public void setUserTestId(int userTestId) {
                        this.userTestId = userTestId;
                    }

                    public int getAccuracy() {
                        return accuracy;
                    }

                    public void setAccuracy(int accuracy) {
                        this.accuracy = accuracy;
                    }

                    public int getTestId() {
                        return testId;
                    }

                    public void setTestId(int testId) {
                        this.testId = testId;
                    }

                    public String getUserImgPath() {
                        return userImgPath;
                    }

                    public void setUserImgPath(String userImgPath) {
                        this.userImgPath = userImgPath;
                    }

                    public String getUserName() {
                        return userName;
                    }

                    public void setUserName(String userName) {
                        this.userName = userName;
                    }

                    public int getUserId() {
                        return userId;
                    }

                    public void setUserId(int userId) {
                        this.userId = userId;
                    }

                    public int getIsCorrect() {
                        return isCorrect;
                    }

                    public void setIsCorrect(int isCorrect) {
                        this.isCorrect = isCorrect;
                    }
                }

                /**
                 * A field-for-field twin of MaxScoreStudentListBean. Adding or retyping a field in
                 * one is not reflected in the other, so such a change has to be made in every
                 * twin.
                 */
                public static class MinScoreStudentListBean {

                    private int accuracy;
                    private int testId;
                    private String userImgPath;
                    private String userName;
                    private int userId;
                    private int isCorrect;
                    private int userTestId;

                    public int getUserTestId() {
                        return userTestId;
                    }

                    public void setUserTestId(int userTestId) {
                        this.userTestId = userTestId;
                    }

                    public int getAccuracy() {
                        return accuracy;
                    }

                    public void setAccuracy(int accuracy) {
                        this.accuracy = accuracy;
                    }

                    public int getTestId() {
                        return testId;
                    }

                    public void setTestId(int testId) {
                        this.testId = testId;
                    }

                    public String getUserImgPath() {
                        return userImgPath;
                    }

                    public void setUserImgPath(String userImgPath) {
                        this.userImgPath = userImgPath;
                    }

                    public String getUserName() {
                        return userName;
                    }

                    public void setUserName(String userName) {
                        this.userName = userName;
                    }

                    public int getUserId() {
                        return userId;
                    }

                    public void setUserId(int userId) {
                        this.userId = userId;
                    }

                    public int getIsCorrect() {
                        return isCorrect;
                    }

                    public void setIsCorrect(int isCorrect) {
                        this.isCorrect = isCorrect;
                    }
                }
            }

            /**
             * Its student list is declared List<?>, so elements come back as Object. Reading them
             * needs an instanceof check and a cast, and the setter will take a list of any element
             * type, for example a List<String>, without complaint.
             */
            public static class Num5060MapBean {

                /**
                 * The count is kept as text, so a total across ranges needs each value parsed. For
                 * example, summing "3" and "4" as strings with + gives "34", not 7.
                 */
                private String num50_60;
                private List<?> testStudentList;

                public String getNum50_60() {
                    return num50_60;
                }

                public void setNum50_60(String num50_60) {
                    this.num50_60 = num50_60;
                }

                public List<?> getTestStudentList() {
                    return testStudentList;
                }

                public void setTestStudentList(List<?> testStudentList) {
                    this.testStudentList = testStudentList;
                }
            }

            /**
             * The only range holder whose student list has a declared element type. Its five
             * siblings use List<?>, so code written against this holder's TestStudentListBean
             * elements will not compile against the others without casts.
             */
            public static class Num6070MapBean {

                private String num60_70;
                private List<TestStudentListBean> testStudentList;

                public String getNum60_70() {
                    return num60_70;
                }

                public void setNum60_70(String num60_70) {
                    this.num60_70 = num60_70;
                }

                public List<TestStudentListBean> getTestStudentList() {
                    return testStudentList;
                }

                /**
                 * Stores the list reference as given. An empty list and null stay distinct, and
                 * the caller can keep changing the same list afterwards.
                 */
                public void setTestStudentList(List<TestStudentListBean> testStudentList) {
                    this.testStudentList = testStudentList;
                }

                /**
                 * Has the same fields and accessors as the max/min and task student entry classes,
                 * yet is its own type nested inside Num6070MapBean, so its full name includes that
                 * holder's name.
                 */
                public static class TestStudentListBean {

                    private int accuracy;
                    private int testId;
                    private String userImgPath;
                    private String userName;
                    private int userId;
                    private int isCorrect;
                    private int userTestId;

                    public int getUserTestId() {
                        return userTestId;
                    }

                    public void setUserTestId(int userTestId) {
                        this.userTestId = userTestId;
                    }

                    public int getAccuracy() {
                        return accuracy;
                    }

                    public void setAccuracy(int accuracy) {
                        this.accuracy = accuracy;
                    }

                    public int getTestId() {
                        return testId;
                    }

                    public void setTestId(int testId) {
                        this.testId = testId;
                    }

                    public String getUserImgPath() {
                        return userImgPath;
                    }

                    public void setUserImgPath(String userImgPath) {
                        this.userImgPath = userImgPath;
                    }

                    public String getUserName() {
                        return userName;
                    }

                    public void setUserName(String userName) {
                        this.userName = userName;
                    }

                    public int getUserId() {
                        return userId;
                    }

                    public void setUserId(int userId) {
                        this.userId = userId;
                    }

                    public int getIsCorrect() {
                        return isCorrect;
                    }

                    public void setIsCorrect(int isCorrect) {
                        this.isCorrect = isCorrect;
                    }
                }
            }

            /**
             * Has the same shape as Num5060MapBean: a count as text and an untyped list. The count
             * is not computed from the list, so a count of "2" and a list of five entries can
             * coexist.
             */
            public static class Num7080MapBean {

                private String num70_80;
                private List<?> testStudentList;

                public String getNum70_80() {
                    return num70_80;
                }

                public void setNum70_80(String num70_80) {
                    this.num70_80 = num70_80;
                }

                public List<?> getTestStudentList() {
                    return testStudentList;
                }

                public void setTestStudentList(List<?> testStudentList) {
                    this.testStudentList = testStudentList;
                }
            }

            /**
             * Follows the same pattern as its siblings. An unset holder makes the parent's
             * getNum80_90Map return null, and an unset list inside a set holder makes
             * getTestStudentList return null.
             */
            public static class Num8090MapBean {

                private String num80_90;
                private List<?> testStudentList;

                public String getNum80_90() {
                    return num80_90;
                }

                public void setNum80_90(String num80_90) {
                    this.num80_90 = num80_90;
                }

                public List<?> getTestStudentList() {
                    return testStudentList;
                }

                public void setTestStudentList(List<?> testStudentList) {
                    this.testStudentList = testStudentList;
                }
            }

            /**
             * The field numDown50 gives the accessor names getNumDown50 and setNumDown50. As with
             * the other range holders, the list is untyped, so elements must be checked and cast
             * before use.
             */
            public static class NumDown50MapBean {

                private String numDown50;
                private List<?> testStudentList;

                public String getNumDown50() {
                    return numDown50;
                }

                public void setNumDown50(String numDown50) {
                    this.numDown50 = numDown50;
                }

                public List<?> getTestStudentList() {
                    return testStudentList;
                }

                public void setTestStudentList(List<?> testStudentList) {
                    this.testStudentList = testStudentList;
                }
            }

            /**
             * The last of the six range holders, built the same way: a text count with no parsing,
             * plus a List<?> that the setter accepts with any element type.
             */
            public static class NumUp90MapBean {

                private String numUp90;
                private List<?> testStudentList;

                public String getNumUp90() {
                    return numUp90;
                }

                public void setNumUp90(String numUp90) {
                    this.numUp90 = numUp90;
                }

                public List<?> getTestStudentList() {
                    return testStudentList;
                }

                public void setTestStudentList(List<?> testStudentList) {
                    this.testStudentList = testStudentList;
                }
            }
        }

        /**
         * Mixes int counters, text fields and two lists. alredyStu and stuCount are independent
         * ints, and nothing keeps one at or below the other or ties either to the size of
         * unSubmitUsersList.
         */
        public static class TaskBaseInfoBean {

            /**
             * The name is kept exactly as spelled, and its accessors getAlredyStu and setAlredyStu
             * follow it. A value never set reads 0.
             */
            private int alredyStu;
            /**
             * Spelled calssName, with accessors getCalssName and setCalssName to match. Calling a
             * getClassName-style accessor will not reach this field.
             */
            private String calssName;
            private int stuCount;
            /**
             * Any string is accepted and kept as is. No fixed set of values is enforced here, so
             * readers comparing it should handle null and unexpected text.
             */
            private String status;
            private String homeworkType;
            /**
             * Its entries carry only image path, name and id, so they cannot be placed in the
             * lists that take the fuller student entry types.
             */
            private List<UnSubmitUsersListBean> unSubmitUsersList;
            /**
             * A list of single-key wrappers. Reading the keys means calling getKey on each
             * element, and each key may be null if it was never set.
             */
            private List<NoneStuListBean> noneStuList;
            private String textCatalogName;
            private String homeWorkName;

            public String getTextCatalogName() {
                return textCatalogName;
            }

            public void setTextCatalogName(String textCatalogName) {
                this.textCatalogName = textCatalogName;
            }

            public int getAlredyStu() {
                return alredyStu;
            }

            public void setAlredyStu(int alredyStu) {
                this.alredyStu = alredyStu;
            }

            public String getHomeworkType() {
                return homeworkType;
            }

            public void setHomeworkType(String homeworkType) {
                this.homeworkType = homeworkType;
            }

            public String getCalssName() {
                return calssName;
            }

            public void setCalssName(String calssName) {
                this.calssName = calssName;
            }

            public int getStuCount() {
                return stuCount;
            }

            public void setStuCount(int stuCount) {
                this.stuCount = stuCount;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getHomeWorkName() {
                return homeWorkName;
            }

            public void setHomeWorkName(String homeWorkName) {
                this.homeWorkName = homeWorkName;
            }

            /**
             * Returns the stored list itself. Removing an entry through this reference also
             * removes it from what every later caller sees.
             */
            public List<UnSubmitUsersListBean> getUnSubmitUsersList() {
                return unSubmitUsersList;
            }

            public void setUnSubmitUsersList(List<UnSubmitUsersListBean> unSubmitUsersList) {
                this.unSubmitUsersList = unSubmitUsersList;
            }

            public List<NoneStuListBean> getNoneStuList() {
                return noneStuList;
            }

            public void setNoneStuList(List<NoneStuListBean> noneStuList) {
                this.noneStuList = noneStuList;
            }

            /**
             * Holds three of the fields found in the student entry classes, with no accuracy or
             * test ids. Nothing here converts between it and those types.
             */
            public static class UnSubmitUsersListBean {

                private String userImgPath;
                private String userName;
                private int userId;

                public String getUserImgPath() {
                    return userImgPath;
                }

                public void setUserImgPath(String userImgPath) {
                    this.userImgPath = userImgPath;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public int getUserId() {
                    return userId;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }
            }

            /**
             * Wraps one String. An element whose key was never set returns null from getKey, and
             * the class does not reject null or duplicate keys across a list.
             */
            public static class NoneStuListBean {

                private String key;

                public String getKey() {
                    return key;
                }

                public void setKey(String key) {
                    this.key = key;
                }
            }
        }

        /**
         * A per-question record that carries its own answer fields plus a full QuestionLibBean.
         * questlibAnswer, detailAnalysis, content and type exist on both levels, and nothing
         * copies or compares one to the other, so the two may differ.
         */
        public static class TaskAnswerListBean {

            /**
             * A String here, while the student entry classes keep accuracy as an int. Parse it
             * before comparing it numerically with those values.
             */
            private String accuracy;
            private String content;
            /**
             * Four separate ints with no total field. A total must be computed by the caller; for
             * example, countA 3, countB 5, countC 0 and countD 2 add up to 10, and each unset
             * count reads 0.
             */
            private int countA;
            private int countB;
            private int countC;
            private int countD;
            /**
             * A plain int stored unchanged and spelled difficule. It is separate from
             * QuestionLibBean.difficuleLevel, and nothing keeps the two equal.
             */
            private int difficule;
            private String knowledge;
            private String type;
            private int questionId;
            /**
             * May be null even when the record's own fields are set. Reading nested question
             * fields needs a null check on this reference first.
             */
            private QuestionLibBean questionLib;
            private String questlibAnswer;
            private String detailAnalysis;
            /**
             * Typed as LibItemListBean, which matches QuestionLibBean.ItemListBean field for field
             * but is a different class. Items from the two lists cannot be mixed in one typed
             * list.
             */
            private List<LibItemListBean> libItemList;
            /**
             * One of six untyped lists, named zero through five and declared out of numeric order.
             * Each is independent, may be null, and yields Object elements that need casting.
             */
            private List<?> one;
            /**
             * The only list here typed with a nested class, AnswerInfoBean. Its elements still
             * hold only an untyped list, so typed access stops one level down.
             */
            private List<AnswerInfoBean> answerInfo;
            private List<?> two;
            private List<?> three;
            private List<?> zero;
            private List<?> four;
            private List<?> five;

            public int getQuestionId() {
                return questionId;
            }

            public void setQuestionId(int questionId) {
                this.questionId = questionId;
            }

            public QuestionLibBean getQuestionLib() {
                return questionLib;
            }

            public void setQuestionLib(QuestionLibBean questionLib) {
                this.questionLib = questionLib;
            }

            /**
             * Returns the text as stored. An empty or non-numeric value makes Integer.parseInt or
             * Double.parseDouble throw NumberFormatException, so callers parsing it should be
             * ready for that.
             */
            public String getAccuracy() {
                return accuracy;
            }

            public void setAccuracy(String accuracy) {
                this.accuracy = accuracy;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getQuestlibAnswer() {
                return questlibAnswer;
            }

            public void setQuestlibAnswer(String questlibAnswer) {
                this.questlibAnswer = questlibAnswer;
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

            public int getCountA() {
                return countA;
            }

            public void setCountA(int countA) {
                this.countA = countA;
            }

            public int getCountB() {
                return countB;
            }

            public void setCountB(int countB) {
                this.countB = countB;
            }

            public int getCountC() {
                return countC;
            }

            public void setCountC(int countC) {
                this.countC = countC;
            }

            public int getCountD() {
                return countD;
            }

            public void setCountD(int countD) {
                this.countD = countD;
            }

            public int getDifficule() {
                return difficule;
            }

            public void setDifficule(int difficule) {
                this.difficule = difficule;
            }

            public String getKnowledge() {
                return knowledge;
            }

            public void setKnowledge(String knowledge) {
                this.knowledge = knowledge;
            }

            public List<LibItemListBean> getLibItemList() {
                return libItemList;
            }

            public void setLibItemList(List<LibItemListBean> libItemList) {
                this.libItemList = libItemList;
            }

            /**
             * Returns the untyped list as stored. Each element is an Object and must be checked
             * with instanceof before it is cast.
             */
            public List<?> getOne() {
                return one;
            }

            public void setOne(List<?> one) {
                this.one = one;
            }

            public List<AnswerInfoBean> getAnswerInfo() {
                return answerInfo;
            }

            public void setAnswerInfo(List<AnswerInfoBean> answerInfo) {
                this.answerInfo = answerInfo;
            }

            public List<?> getTwo() {
                return two;
            }

            public void setTwo(List<?> two) {
                this.two = two;
            }

            public List<?> getThree() {
                return three;
            }

            public void setThree(List<?> three) {
                this.three = three;
            }

            public List<?> getZero() {
                return zero;
            }

            public void setZero(List<?> zero) {
                this.zero = zero;
            }

            public List<?> getFour() {
                return four;
            }

            public void setFour(List<?> four) {
                this.four = four;
            }

            public List<?> getFive() {
                return five;
            }

            public void setFive(List<?> five) {
                this.five = five;
            }

            /**
             * A large record that stores ids and counts as ints, and times, flags and answers as
             * Strings. No field is parsed or cross-checked, so every int that was never set reads
             * 0 and every String reads null.
             */
            public static class QuestionLibBean {

                private String answer1;
                private String answer2;
                /**
                 * An int, while createTime and updateTime are text. The class does no conversion
                 * between them, so mixing them needs parsing on the caller's side.
                 */
                private int answerTime;
                private String answerWord;
                private String comeFrom;
                private String content;
                private String createTime;
                private int createUser;
                /**
                 * Kept as text with no set of allowed values. The same name appears on
                 * ItemListBean, LibItemListBean and UserTestListBean, and each copy is
                 * independent.
                 */
                private String deleteFlag;
                private String detailAnalysis;
                /**
                 * Stored unchanged with no range check, so negative or very large values pass
                 * through to readers.
                 */
                private int difficuleLevel;
                /**
                 * Typed ExtendMapBean, which has three text fields, unlike the empty
                 * ExtendMapBeanX used by items in itemList.
                 */
                private ExtendMapBean extendMap;
                private String ifUsedByTeacher;
                private String isChoice;
                private String isCollect;
                private int knowledgeId;
                private String knowledgecode;//小知识点code
                /**
                 * No rule here keeps minCount at or below maxCount. Both accept any int, and both
                 * read 0 when unset, which makes them equal by default.
                 */
                private int maxCount;
                private int minCount;
                private int partId;
                private String questionNum;
                private String questlibAnswer;
                private int questlibId;
                private int stageId;
                private int subjectId;
                private String type;
                private String updateTime;
                private int updateUser;
                private int useTimes;
                /**
                 * An untyped list that is never read or written by anything else in this class,
                 * apart from its own accessors.
                 */
                private List<?> eduQuestionLibs;
                /**
                 * Holds ItemListBean entries. Its setter stores the given list itself, so outside
                 * changes to that list show through getItemList.
                 */
                private List<ItemListBean> itemList;
                private String knowledge_full_name;//教材目录 全路径名称
                /**
                 * Kept as one String. This class neither splits nor validates it, so a caller
                 * turning it into ids must split and parse each part, and handle null.
                 */
                private String knowledgeIds;//教材目录id 全路径 多个id之间用逗号隔开
                /**
                 * The matching setAnswerTime sits further down, after the knowledge accessors.
                 * Accessors in this class are not kept in field order, so search by name when
                 * editing.
                 */
                public int getAnswerTime() {
                    return answerTime;
                }
                public String getKnowledge_full_name() {
                    return knowledge_full_name;
                }

                public void setKnowledge_full_name(String knowledge_full_name) {
                    this.knowledge_full_name = knowledge_full_name;
                }

                public String getKnowledgecode() {
                    return knowledgecode;
                }

                public void setKnowledgecode(String knowledgecode) {
                    this.knowledgecode = knowledgecode;
                }

                public String getKnowledgeIds() {
                    return knowledgeIds;
                }

                public void setKnowledgeIds(String knowledgeIds) {
                    this.knowledgeIds = knowledgeIds;
                }

                public void setAnswerTime(int answerTime) {
                    this.answerTime = answerTime;
                }

                public int getPartId() {
                    return partId;
                }

                public void setPartId(int partId) {
                    this.partId = partId;
                }

                public String getAnswer2() {
                    return answer2;
                }

                public void setAnswer2(String answer2) {
                    this.answer2 = answer2;
                }

                public String getType() {
                    return type;
                }

                public void setType(String type) {
                    this.type = type;
                }

                public int getMaxCount() {
                    return maxCount;
                }

                public void setMaxCount(int maxCount) {
                    this.maxCount = maxCount;
                }

                public int getSubjectId() {
                    return subjectId;
                }

                public void setSubjectId(int subjectId) {
                    this.subjectId = subjectId;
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

                public String getAnswer1() {
                    return answer1;
                }

                public void setAnswer1(String answer1) {
                    this.answer1 = answer1;
                }

                public String getDeleteFlag() {
                    return deleteFlag;
                }

                public void setDeleteFlag(String deleteFlag) {
                    this.deleteFlag = deleteFlag;
                }

                public int getKnowledgeId() {
                    return knowledgeId;
                }

                public void setKnowledgeId(int knowledgeId) {
                    this.knowledgeId = knowledgeId;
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

                public String getAnswerWord() {
                    return answerWord;
                }

                public void setAnswerWord(String answerWord) {
                    this.answerWord = answerWord;
                }

                public int getStageId() {
                    return stageId;
                }

                public void setStageId(int stageId) {
                    this.stageId = stageId;
                }

                public String getIsChoice() {
                    return isChoice;
                }

                public void setIsChoice(String isChoice) {
                    this.isChoice = isChoice;
                }

                public String getIfUsedByTeacher() {
                    return ifUsedByTeacher;
                }

                public void setIfUsedByTeacher(String ifUsedByTeacher) {
                    this.ifUsedByTeacher = ifUsedByTeacher;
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

                public List<?> getEduQuestionLibs() {
                    return eduQuestionLibs;
                }

                public void setEduQuestionLibs(List<?> eduQuestionLibs) {
                    this.eduQuestionLibs = eduQuestionLibs;
                }

                public List<ItemListBean> getItemList() {
                    return itemList;
                }

                public void setItemList(List<ItemListBean> itemList) {
                    this.itemList = itemList;
                }

                /**
                 * All three values are text and none is derived here. In particular, rightRate and
                 * answerTotal must each be parsed before any arithmetic, such as checking one
                 * against the other.
                 */
                public static class ExtendMapBean {

                    private String answerTotal;
                    private String choice;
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

                    public String getChoice() {
                        return choice;
                    }

                    public void setChoice(String choice) {
                        this.choice = choice;
                    }
                }

                /**
                 * Has the same fields as LibItemListBean but is a separate type, with its own
                 * empty ExtendMapBeanX. Entries from QuestionLibBean.itemList and
                 * TaskAnswerListBean.libItemList cannot share a typed list.
                 */
                public static class ItemListBean {

                    private String answer;
                    private String createTime;
                    private int createUser;
                    private String deleteFlag;
                    private ExtendMapBeanX extendMap;
                    private String itemContent;
                    /**
                     * itemIndex and letter are stored separately. Nothing maps one to the other,
                     * so index 0 is not tied to any particular letter, and both can be set in
                     * conflict.
                     */
                    private int itemIndex;
                    private String letter;
                    private int partId;
                    private int questionitemId;
                    private int questlibId;
                    /**
                     * An int with the name kept as tkId. Like the other ids here, it reads 0 when
                     * unset.
                     */
                    private int tkId;
                    private String updateTime;
                    private int updateUser;

                    public String getItemContent() {
                        return itemContent;
                    }

                    public void setItemContent(String itemContent) {
                        this.itemContent = itemContent;
                    }

                    public int getTkId() {
                        return tkId;
                    }

                    public void setTkId(int tkId) {
                        this.tkId = tkId;
                    }

                    public int getPartId() {
                        return partId;
                    }

                    public void setPartId(int partId) {
                        this.partId = partId;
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

                    public String getDeleteFlag() {
                        return deleteFlag;
                    }

                    public void setDeleteFlag(String deleteFlag) {
                        this.deleteFlag = deleteFlag;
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

                    public String getCreateTime() {
                        return createTime;
                    }

                    public void setCreateTime(String createTime) {
                        this.createTime = createTime;
                    }

                    public int getQuestionitemId() {
                        return questionitemId;
                    }

                    public void setQuestionitemId(int questionitemId) {
                        this.questionitemId = questionitemId;
                    }

                    public String getLetter() {
                        return letter;
                    }

                    public void setLetter(String letter) {
                        this.letter = letter;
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

                    public int getCreateUser() {
                        return createUser;
                    }

                    public void setCreateUser(int createUser) {
                        this.createUser = createUser;
                    }

                    /**
                     * Has no fields, so an instance carries no data. The parent's getExtendMap can
                     * only show whether a holder was attached (non-null) or not.
                     */
                    public static class ExtendMapBeanX {
                    }
                }
            }

            /**
             * Used by TaskAnswerListBean.libItemList. It matches ItemListBean field for field, so
             * any change to one shape must be repeated in the other by hand.
             */
            public static class LibItemListBean {

                private String answer;
                private String createTime;
                private int createUser;
                private String deleteFlag;
                private ExtendMapBeanXX extendMap;
                private String itemContent;
                private int itemIndex;
                private String letter;
                private int partId;
                private int questionitemId;
                private int questlibId;
                private int tkId;
                private String updateTime;
                private int updateUser;

                public String getItemContent() {
                    return itemContent;
                }

                public void setItemContent(String itemContent) {
                    this.itemContent = itemContent;
                }

                public int getTkId() {
                    return tkId;
                }

                public void setTkId(int tkId) {
                    this.tkId = tkId;
                }

                public int getPartId() {
                    return partId;
                }

                public void setPartId(int partId) {
                    this.partId = partId;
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

                public String getDeleteFlag() {
                    return deleteFlag;
                }

                public void setDeleteFlag(String deleteFlag) {
                    this.deleteFlag = deleteFlag;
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

                public String getCreateTime() {
                    return createTime;
                }

                public void setCreateTime(String createTime) {
                    this.createTime = createTime;
                }

                public int getQuestionitemId() {
                    return questionitemId;
                }

                public void setQuestionitemId(int questionitemId) {
                    this.questionitemId = questionitemId;
                }

                public String getLetter() {
                    return letter;
                }

                public void setLetter(String letter) {
                    this.letter = letter;
                }

                public ExtendMapBeanXX getExtendMap() {
                    return extendMap;
                }

                public void setExtendMap(ExtendMapBeanXX extendMap) {
                    this.extendMap = extendMap;
                }

                public int getItemIndex() {
                    return itemIndex;
                }

                public void setItemIndex(int itemIndex) {
                    this.itemIndex = itemIndex;
                }

                public int getCreateUser() {
                    return createUser;
                }

                public void setCreateUser(int createUser) {
                    this.createUser = createUser;
                }

                /**
                 * Empty, like ExtendMapBeanX and ExtendMapBeanXXX, but a distinct type. An
                 * instance of one cannot be passed to the setExtendMap of a class that expects
                 * another.
                 */
                public static class ExtendMapBeanXX {
                }
            }

            /**
             * Wraps a single untyped list. Its elements come back as Object, and the class
             * supplies no element type to cast to.
             */
            public static class AnswerInfoBean {

                private List<?> itemLists;

                public List<?> getItemLists() {
                    return itemLists;
                }

                public void setItemLists(List<?> itemLists) {
                    this.itemLists = itemLists;
                }
            }
        }

        /**
         * A per-user record with start and end times kept as text, so working out a duration needs
         * both parsed first. Its classId and subjectId are independent of DataBean.classId and
         * QuestionLibBean.subjectId and are not checked against them.
         */
        public static class UserTestListBean {

            /**
             * An int, like accuracy in the student entry classes. It is not linked to them even
             * when userId and testId match.
             */
            private int accuracy;
            private int classId;
            private String createTime;
            private int createUser;
            private String deleteFlag;
            private String endTime;
            /**
             * Typed with the fieldless ExtendMapBeanXXX, so it conveys nothing beyond being set or
             * null.
             */
            private ExtendMapBeanXXX extendMap;
            private int isCorrect;
            private int paperId;
            private String startTime;
            private int subjectId;
            private int testId;
            private int userId;
            private int userTestId;
            /**
             * Unlike the student entry classes, this record has userName but no userImgPath. Code
             * showing an image for a user must look elsewhere.
             */
            private String userName;
            private int partId;
            private String updateTime;
            private int updateUser;

            public int getPartId() {
                return partId;
            }

            public void setPartId(int partId) {
                this.partId = partId;
            }

            public int getAccuracy() {
                return accuracy;
            }

            public void setAccuracy(int accuracy) {
                this.accuracy = accuracy;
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

            public String getUserName() {
                return userName;
            }

            public void setUserName(String userName) {
                this.userName = userName;
            }

            public int getUserId() {
                return userId;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }

            public int getSubjectId() {
                return subjectId;
            }

            public void setSubjectId(int subjectId) {
                this.subjectId = subjectId;
            }

            public String getDeleteFlag() {
                return deleteFlag;
            }

            public void setDeleteFlag(String deleteFlag) {
                this.deleteFlag = deleteFlag;
            }

            public int getUserTestId() {
                return userTestId;
            }

            public void setUserTestId(int userTestId) {
                this.userTestId = userTestId;
            }

            public int getClassId() {
                return classId;
            }

            public void setClassId(int classId) {
                this.classId = classId;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public ExtendMapBeanXXX getExtendMap() {
                return extendMap;
            }

            public void setExtendMap(ExtendMapBeanXXX extendMap) {
                this.extendMap = extendMap;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public int getCreateUser() {
                return createUser;
            }

            public void setCreateUser(int createUser) {
                this.createUser = createUser;
            }

            public int getTestId() {
                return testId;
            }

            public void setTestId(int testId) {
                this.testId = testId;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public int getPaperId() {
                return paperId;
            }

            public void setPaperId(int paperId) {
                this.paperId = paperId;
            }

            public int getIsCorrect() {
                return isCorrect;
            }

            public void setIsCorrect(int isCorrect) {
                this.isCorrect = isCorrect;
            }

            /**
             * Has no fields. It exists only as the declared type of UserTestListBean.extendMap.
             */
            public static class ExtendMapBeanXXX {
            }
        }

        /**
         * countPeople is an int kept apart from userInfo. The two are not kept in step; for
         * example, countPeople may read 0 while userInfo is null or holds entries.
         */
        public static class TaskScoreListBean {

            private int countPeople;
            /**
             * An untyped list, so each element must be checked and cast. Its size is not compared
             * with countPeople anywhere in this class.
             */
            private List<?> userInfo;

            public int getCountPeople() {
                return countPeople;
            }

            public void setCountPeople(int countPeople) {
                this.countPeople = countPeople;
            }

            public List<?> getUserInfo() {
                return userInfo;
            }

            public void setUserInfo(List<?> userInfo) {
                this.userInfo = userInfo;
            }
        }

        /**
         * avgAccuracy is text while correctCount, noCorrectCount and pepleCount are ints. Nothing
         * here enforces correctCount + noCorrectCount == pepleCount; for example, 12 + 3 should
         * give 15, but any three ints are accepted.
         */
        public static class TaskStudentBean {

            /**
             * Not computed from the accuracy values in taskStudentList. An average worked out by
             * the caller from that list can differ from this stored text.
             */
            private String avgAccuracy;
            private int correctCount;
            private int noCorrectCount;
            /**
             * The name is kept as pepleCount, with accessors getPepleCount and setPepleCount. A
             * value never set reads 0, the same as a real count of zero.
             */
            private int pepleCount;
            /**
             * May be null even when the counters above are set. Its size is not checked against
             * pepleCount.
             */
            private List<TaskStudentListBean> taskStudentList;

            public int getCorrectCount() {
                return correctCount;
            }

            public void setCorrectCount(int correctCount) {
                this.correctCount = correctCount;
            }

            public int getPepleCount() {
                return pepleCount;
            }

            public void setPepleCount(int pepleCount) {
                this.pepleCount = pepleCount;
            }

            public int getNoCorrectCount() {
                return noCorrectCount;
            }

            public void setNoCorrectCount(int noCorrectCount) {
                this.noCorrectCount = noCorrectCount;
            }

            public String getAvgAccuracy() {
                return avgAccuracy;
            }

            public void setAvgAccuracy(String avgAccuracy) {
                this.avgAccuracy = avgAccuracy;
            }

            public List<TaskStudentListBean> getTaskStudentList() {
                return taskStudentList;
            }

            /**
             * Stores the given list by reference. Sorting or filtering that list afterwards
             * changes what getTaskStudentList returns for every reader.
             */
            public void setTaskStudentList(List<TaskStudentListBean> taskStudentList) {
                this.taskStudentList = taskStudentList;
            }

            /**
             * The fourth class with the same seven student fields. It is tied to TaskStudentBean
             * by nesting only, so values moved between it and the range or max/min entries must be
             * copied field by field.
             */
            public static class TaskStudentListBean {


                /**
                 * An int percentage-style value stored unchanged, with no range check; -5 or 500
                 * would be kept as given. It reads 0 when unset.
                 */
                private int accuracy;
                private int testId;
                private String userImgPath;
                private String userName;
                private int userId;
                private int isCorrect;
                private int userTestId;

                public int getUserTestId() {
                    return userTestId;
                }

                public void setUserTestId(int userTestId) {
                    this.userTestId = userTestId;
                }

                public int getAccuracy() {
                    return accuracy;
                }

                public void setAccuracy(int accuracy) {
                    this.accuracy = accuracy;
                }

                public int getTestId() {
                    return testId;
                }

                public void setTestId(int testId) {
                    this.testId = testId;
                }

                public String getUserImgPath() {
                    return userImgPath;
                }

                public void setUserImgPath(String userImgPath) {
                    this.userImgPath = userImgPath;
                }

                public String getUserName() {
                    return userName;
                }

                public void setUserName(String userName) {
                    this.userName = userName;
                }

                public int getUserId() {
                    return userId;
                }

                public void setUserId(int userId) {
                    this.userId = userId;
                }

                public int getIsCorrect() {
                    return isCorrect;
                }

                public void setIsCorrect(int isCorrect) {
                    this.isCorrect = isCorrect;
                }

            }

        }

    }
}
