package com.talletia.iteacherwork.api.entity;

import java.util.List;

/**
 * Reply to task__query: one page of the teacher's homework, each with the classes it went to.
 */
public class TaskQueryEntity {
    private DATABean DATA;

    public static class DATABean {
        private List<ItemsBean> items;
        private int pagesCount;

        public static class ItemsBean {
            private int homeworkId;
            private String homeworkName;
            private String homeworkType;
            private String type;
            private int isQuestionsPhone;
            private int questionCount;
            private String textName;
            private String objectName;
            private ExtendMapBean extendMap;

            public static class ExtendMapBean {
                private List<ClassListBean> classList;

                public static class ClassListBean {
                    private int id;
                    private String deptName;
                    private int classTotal;
                    private StatisticsBean statistics;

                    public static class StatisticsBean {
                        private int uncorrectCount;
                        private TestClassBean testClass;

                        public static class TestClassBean {
                            private int testClassId;
                            private int testId;
                            private int homeworkId;
                            private int classId;
                            private int classTotal;
                            private int correctNumber;
                            private int submitCount;
                            private int submitNumber;
                            private int status;
                            private String startTime;
                            private String endTime;

                            public int getTestClassId() {
                                return testClassId;
                            }

                            public void setTestClassId(int testClassId) {
                                this.testClassId = testClassId;
                            }

                            public int getTestId() {
                                return testId;
                            }

                            public void setTestId(int testId) {
                                this.testId = testId;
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

                            public int getClassTotal() {
                                return classTotal;
                            }

                            public void setClassTotal(int classTotal) {
                                this.classTotal = classTotal;
                            }

                            public int getCorrectNumber() {
                                return correctNumber;
                            }

                            public void setCorrectNumber(int correctNumber) {
                                this.correctNumber = correctNumber;
                            }

                            public int getSubmitCount() {
                                return submitCount;
                            }

                            public void setSubmitCount(int submitCount) {
                                this.submitCount = submitCount;
                            }

                            public int getSubmitNumber() {
                                return submitNumber;
                            }

                            public void setSubmitNumber(int submitNumber) {
                                this.submitNumber = submitNumber;
                            }

                            public int getStatus() {
                                return status;
                            }

                            public void setStatus(int status) {
                                this.status = status;
                            }

                            public String getStartTime() {
                                return startTime;
                            }

                            public void setStartTime(String startTime) {
                                this.startTime = startTime;
                            }

                            public String getEndTime() {
                                return endTime;
                            }

                            public void setEndTime(String endTime) {
                                this.endTime = endTime;
                            }
                        }

                        public int getUncorrectCount() {
                            return uncorrectCount;
                        }

                        public void setUncorrectCount(int uncorrectCount) {
                            this.uncorrectCount = uncorrectCount;
                        }

                        public TestClassBean getTestClass() {
                            return testClass;
                        }

                        public void setTestClass(TestClassBean testClass) {
                            this.testClass = testClass;
                        }
                    }

                    public int getId() {
                        return id;
                    }

                    public void setId(int id) {
                        this.id = id;
                    }

                    public String getDeptName() {
                        return deptName;
                    }

                    public void setDeptName(String deptName) {
                        this.deptName = deptName;
                    }

                    public int getClassTotal() {
                        return classTotal;
                    }

                    public void setClassTotal(int classTotal) {
                        this.classTotal = classTotal;
                    }

                    public StatisticsBean getStatistics() {
                        return statistics;
                    }

                    public void setStatistics(StatisticsBean statistics) {
                        this.statistics = statistics;
                    }
                }

                public List<ClassListBean> getClassList() {
                    return classList;
                }

                public void setClassList(List<ClassListBean> classList) {
                    this.classList = classList;
                }
            }

            public int getHomeworkId() {
                return homeworkId;
            }

            public void setHomeworkId(int homeworkId) {
                this.homeworkId = homeworkId;
            }

            public String getHomeworkName() {
                return homeworkName;
            }

            public void setHomeworkName(String homeworkName) {
                this.homeworkName = homeworkName;
            }

            public String getHomeworkType() {
                return homeworkType;
            }

            public void setHomeworkType(String homeworkType) {
                this.homeworkType = homeworkType;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public int getIsQuestionsPhone() {
                return isQuestionsPhone;
            }

            public void setIsQuestionsPhone(int isQuestionsPhone) {
                this.isQuestionsPhone = isQuestionsPhone;
            }

            public int getQuestionCount() {
                return questionCount;
            }

            public void setQuestionCount(int questionCount) {
                this.questionCount = questionCount;
            }

            public String getTextName() {
                return textName;
            }

            public void setTextName(String textName) {
                this.textName = textName;
            }

            public String getObjectName() {
                return objectName;
            }

            public void setObjectName(String objectName) {
                this.objectName = objectName;
            }

            public ExtendMapBean getExtendMap() {
                return extendMap;
            }

            public void setExtendMap(ExtendMapBean extendMap) {
                this.extendMap = extendMap;
            }
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public int getPagesCount() {
            return pagesCount;
        }

        public void setPagesCount(int pagesCount) {
            this.pagesCount = pagesCount;
        }
    }

    public DATABean getDATA() {
        return DATA;
    }

    public void setDATA(DATABean DATA) {
        this.DATA = DATA;
    }
}
