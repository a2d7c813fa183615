/*
 * Reply for a running class test with its questions in the DATA list. Each QuestionInfoEntity
 * bundles one question's wording, answer and explanation with its options, which are
 * QuestionOptionEntity objects. All values are read through getters only.
 */
package com.talletia.homework.api.entity;

import java.util.List;

/**
 * The questions of a running class test.
 */
public class ClassTestAssignedQuestionEntity {
    private String isSuccess;
    private List<QuestionInfoEntity> DATA;

    public String getIsSuccess() {
        return isSuccess;
    }

    public List<QuestionInfoEntity> getDATA() {
        return DATA;
    }

    public static class QuestionInfoEntity {
        private String type;
        private String content;
        private String answer;
        private String analysis;
        /**
         * contentFiles is a single String, unlike itemList, which is a list.
         */
        private String contentFiles;
        /**
         * getItemList returns this stored list itself, so changes made through it affect the
         * entity.
         */
        private List<QuestionOptionEntity> itemList;

        public String getType() {
            return type;
        }

        public String getContent() {
            return content;
        }

        public String getAnswer() {
            return answer;
        }

        public String getAnalysis() {
            return analysis;
        }

        public String getContentFiles() {
            return contentFiles;
        }

        public List<QuestionOptionEntity> getItemList() {
            return itemList;
        }
    }
}
