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

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public List<QuestionInfoEntity> getDATA() {
        return DATA;
    }

    public void setDATA(List<QuestionInfoEntity> DATA) {
        this.DATA = DATA;
    }

    public static class QuestionInfoEntity {
        private String type;
        private String content;
        private String answer;
        private String analysis;
        private String contentFiles;
        private List<QuestionOptionEntity> itemList;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getAnalysis() {
            return analysis;
        }

        public void setAnalysis(String analysis) {
            this.analysis = analysis;
        }

        public String getContentFiles() {
            return contentFiles;
        }

        public void setContentFiles(String contentFiles) {
            this.contentFiles = contentFiles;
        }

        public List<QuestionOptionEntity> getItemList() {
            return itemList;
        }

        public void setItemList(List<QuestionOptionEntity> itemList) {
            this.itemList = itemList;
        }
    }
}
