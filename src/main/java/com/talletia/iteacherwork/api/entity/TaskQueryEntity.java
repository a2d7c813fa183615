/*
 * Holds one page of task__query as nested beans. DATA carries the page's items and pagesCount.
 * Each item describes one homework and, through extendMap.classList, the classes it went to. Each
 * class row carries statistics, whose testClass holds that class's publication record. Only
 * TestClassBean and StatisticsBean.testClass have setters, so that record can be changed in place
 * while the rest of the tree stays read-only.
 */
package com.talletia.iteacherwork.api.entity;

import java.util.List;

/**
 * Reply to task__query: one page of the teacher's homework, each with the classes it went to.
 */
public class TaskQueryEntity {
    /**
     * Upper-case name matches the reply's key; it is null if the reply has no DATA, so check it
     * before calling getItems.
     */
    private DATABean DATA;

    public static class DATABean {
        /**
         * Rows of this page only; pagesCount is the total number of pages as sent, 0 if absent.
         */
        private List<ItemsBean> items;
        private int pagesCount;

        public static class ItemsBean {
            /**
             * The homework id is an int here, while send entities such as AddTestClassSendEntity
             * take ids as text, so convert it with String.valueOf.
             */
            private int homeworkId;
            private String homeworkName;
            /**
             * homeworkType and type are two separate text fields, both kept as sent.
             */
            private String homeworkType;
            private String type;
            /**
             * Int flag from the reply; like questionCount it is 0 when the key is absent.
             */
            private int isQuestionsPhone;
            private int questionCount;
            private String textName;
            private String objectName;
            private ExtendMapBean extendMap;

            public static class ExtendMapBean {
                /**
                 * Null when the reply omits the class list, so guard before iterating.
                 */
                private List<ClassListBean> classList;

                public static class ClassListBean {
                    private int id;
                    private String deptName;
                    /**
                     * classTotal also exists in TestClassBean; the two fields are separate, and
                     * nothing here keeps them in step.
                     */
                    private int classTotal;
                    private StatisticsBean statistics;

                    public static class StatisticsBean {
                        /**
                         * A count kept as sent. testClass beside it may be null, in which case
                         * this class has no start or end time to read.
                         */
                        private int uncorrectCount;
                        private TestClassBean testClass;

                        public static class TestClassBean {
                            /**
                             * An int here, while AddTestClassEntity.getTestClassId returns text,
                             * so Integer.parseInt is needed before setTestClassId.
                             */
                            private int testClassId;
                            private int testId;
                            private int homeworkId;
                            private int classId;
                            private int classTotal;
                            /**
                             * correctNumber, submitCount and submitNumber are three separate
                             * counters; of them only submitNumber has a getter.
                             */
                            private int correctNumber;
                            private int submitCount;
                            private int submitNumber;
                            /**
                             * status is an int as sent and is 0 if absent; its values are not
                             * interpreted here.
                             */
                            private int status;
                            /**
                             * Times stay as the reply's text, and nothing here parses or checks
                             * them.
                             */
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

                            public int getHomeworkId() {
                                return homeworkId;
                            }

                            public void setHomeworkId(int homeworkId) {
                                this.homeworkId = homeworkId;
                            }

                            public void setClassId(int classId) {
                                this.classId = classId;
                            }

                            public void setClassTotal(int classTotal) {
                                this.classTotal = classTotal;
                            }

                            public void setCorrectNumber(int correctNumber) {
                                this.correctNumber = correctNumber;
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

                        public TestClassBean getTestClass() {
                            return testClass;
                        }

                        /**
                         * Replaces the whole record at once. getStatistics must already be
                         * non-null, since the statistics bean itself has no setter.
                         */
                        public void setTestClass(TestClassBean testClass) {
                            this.testClass = testClass;
                        }
                    }

                    public int getId() {
                        return id;
                    }

                    public String getDeptName() {
                        return deptName;
                    }

                    public int getClassTotal() {
                        return classTotal;
                    }

                    /**
                     * May be null when the reply has no statistics for this class.
                     */
                    public StatisticsBean getStatistics() {
                        return statistics;
                    }
                }

                public List<ClassListBean> getClassList() {
                    return classList;
                }
            }

            public int getHomeworkId() {
                return homeworkId;
            }

            public String getHomeworkName() {
                return homeworkName;
            }

            public String getHomeworkType() {
                return homeworkType;
            }

            public String getType() {
                return type;
            }

            public int getIsQuestionsPhone() {
                return isQuestionsPhone;
            }

            public int getQuestionCount() {
                return questionCount;
            }

            public String getTextName() {
                return textName;
            }

            public String getObjectName() {
                return objectName;
            }

            public ExtendMapBean getExtendMap() {
                return extendMap;
            }
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public int getPagesCount() {
            return pagesCount;
        }
    }

    public DATABean getDATA() {
        return DATA;
    }
}
