/*
 * Nests the report in three levels: getData() gives the DataBean, whose getQuestionResult() lists
 * one QuestionResultBean per question. Every level has getters only, so callers walk down the
 * chain and read each key and value pair.
 */
package com.talletia.homework.api.entity.student;

import java.util.List;

/**
 * The report of a practice: counts, rate, and for each question (key) 1 right or 0 wrong.
 */
public class PracticeReportEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int allCount;
        private int rightCount;
        private double rate;
        /**
         * This field has no initializer, so it stays null unless something fills it; callers
         * should check before iterating.
         */
        private List<QuestionResultBean> questionResult;

        public int getAllCount() {
            return allCount;
        }

        public int getRightCount() {
            return rightCount;
        }

        public double getRate() {
            return rate;
        }

        public List<QuestionResultBean> getQuestionResult() {
            return questionResult;
        }

        public static class QuestionResultBean {
            private String key;
            private int value;

            public String getKey() {
                return key;
            }

            public int getValue() {
                return value;
            }
        }
    }
}
