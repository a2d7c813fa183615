/*
 * Holds a homework id and name with a list of per-knowledge statistics, through setters and
 * getters only. Every statistic in KnowledgeOfWorkEntity, including the counts and the average
 * accuracy, is kept as a String, so any arithmetic or sorting on them needs parsing first.
 */
package com.talletia.homework.api.entity;

import java.util.List;

public class HomeworkKnowledgeOfWork {

    private int homeworkId;
    private String homeworkName;

    private List<KnowledgeOfWorkEntity> statList;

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

    public List<KnowledgeOfWorkEntity> getStatList() {
        return statList;
    }

    public void setStatList(List<KnowledgeOfWorkEntity> statList) {
        this.statList = statList;
    }

    /**
     * Declared without static, so each instance is tied to an enclosing HomeworkKnowledgeOfWork
     * and must be created as outer.new KnowledgeOfWorkEntity(); its constructor takes the outer
     * instance as a hidden argument, so it cannot be built on its own.
     */
    public class KnowledgeOfWorkEntity {
        private String classAvgAccuracy;
        private String commonNum;
        private String goodNum;
        private String knowledgeId;
        private String knowledgeName;
        private String weakNum;
        /**
         * Starts as an empty string rather than null, unlike the other fields here, so
         * getLayeringExercises returns a non-null value before any set call.
         */
        private String layeringExercises="";

        public String getLayeringExercises() {
            return layeringExercises;
        }

        public void setLayeringExercises(String layeringExercises) {
            this.layeringExercises = layeringExercises;
        }

        public String getClassAvgAccuracy() {
            return classAvgAccuracy;
        }

        public void setClassAvgAccuracy(String classAvgAccuracy) {
            this.classAvgAccuracy = classAvgAccuracy;
        }

        public String getCommonNum() {
            return commonNum;
        }

        public void setCommonNum(String commonNum) {
            this.commonNum = commonNum;
        }

        public String getGoodNum() {
            return goodNum;
        }

        public void setGoodNum(String goodNum) {
            this.goodNum = goodNum;
        }

        public String getKnowledgeId() {
            return knowledgeId;
        }

        public void setKnowledgeId(String knowledgeId) {
            this.knowledgeId = knowledgeId;
        }

        public String getKnowledgeName() {
            return knowledgeName;
        }

        public void setKnowledgeName(String knowledgeName) {
            this.knowledgeName = knowledgeName;
        }

        public String getWeakNum() {
            return weakNum;
        }

        public void setWeakNum(String weakNum) {
            this.weakNum = weakNum;
        }
    }
}
