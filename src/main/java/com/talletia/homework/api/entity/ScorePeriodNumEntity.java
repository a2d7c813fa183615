/*
 * Plain holder for six bucket objects and one max/min object, each reached through its own getter
 * and setter on the outer class. Every bucket pairs one String value with a list of StudentEntity,
 * and the max/min object pairs a max String and a min String with a student list for each. The
 * nested classes are declared without static, so they are inner classes. Each instance is bound to
 * an enclosing ScorePeriodNumEntity and must be created from one, for example outer.new
 * NumUp90MapEntity(). No method derives, validates or links values, and all fields start null.
 */
package com.talletia.homework.api.entity;

import java.util.List;

/**
 * All seven fields are independent and null until set. The class does not check that the buckets'
 * student lists are disjoint or that each String value agrees with its list's size.
 */
public class ScorePeriodNumEntity {

    private NumDown50MapEntity numDown50Map;
    private Num50_60MapEntity num50_60Map;
    private Num60_70MapEntity num60_70Map;
    private Num70_80MapEntity num70_80Map;
    private Num80_90MapEntity num80_90Map;
    private NumUp90MapEntity numUp90Map;

    /**
     * Kept apart from the six buckets and typed with two student lists instead of one.
     */
    private MaxMinScoreMapEntity maxMinScoreMap;

    public NumDown50MapEntity getNumDown50Map() {
        return numDown50Map;
    }

    public void setNumDown50Map(NumDown50MapEntity numDown50Map) {
        this.numDown50Map = numDown50Map;
    }

    public Num50_60MapEntity getNum50_60Map() {
        return num50_60Map;
    }

    public void setNum50_60Map(Num50_60MapEntity num50_60Map) {
        this.num50_60Map = num50_60Map;
    }

    public Num60_70MapEntity getNum60_70Map() {
        return num60_70Map;
    }

    public void setNum60_70Map(Num60_70MapEntity num60_70Map) {
        this.num60_70Map = num60_70Map;
    }

    public Num70_80MapEntity getNum70_80Map() {
        return num70_80Map;
    }

    public void setNum70_80Map(Num70_80MapEntity num70_80Map) {
        this.num70_80Map = num70_80Map;
    }

    public Num80_90MapEntity getNum80_90Map() {
        return num80_90Map;
    }

    public void setNum80_90Map(Num80_90MapEntity num80_90Map) {
        this.num80_90Map = num80_90Map;
    }

    public NumUp90MapEntity getNumUp90Map() {
        return numUp90Map;
    }

    public void setNumUp90Map(NumUp90MapEntity numUp90Map) {
        this.numUp90Map = numUp90Map;
    }

    public MaxMinScoreMapEntity getMaxMinScoreMap() {
        return maxMinScoreMap;
    }

    public void setMaxMinScoreMap(MaxMinScoreMapEntity maxMinScoreMap) {
        this.maxMinScoreMap = maxMinScoreMap;
    }

    /**
     * minScore and maxScore are Strings, so ordering or comparing them needs a numeric conversion
     * by the caller. The two lists are separate references and may be null independently.
     */
    public class MaxMinScoreMapEntity{
        private String minScore;
        private List<StudentEntity> maxScoreStudentList;
        private List<StudentEntity> minScoreStudentList;
        private String maxScore;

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

        /**
         * Returns the stored list itself, so changes made through it alter this object.
         */
        public List<StudentEntity> getMaxScoreStudentList() {
            return maxScoreStudentList;
        }

        public void setMaxScoreStudentList(List<StudentEntity> maxScoreStudentList) {
            this.maxScoreStudentList = maxScoreStudentList;
        }

        public List<StudentEntity> getMinScoreStudentList() {
            return minScoreStudentList;
        }

        public void setMinScoreStudentList(List<StudentEntity> minScoreStudentList) {
            this.minScoreStudentList = minScoreStudentList;
        }
    }
    /**
     * The six bucket classes differ only in their class name and the name of their String field.
     * Each keeps its student list under the same testStudentList name, but they share no common
     * type, so code handling them must still go through each type's own getters.
     */
    public class NumUp90MapEntity{
        private String numUp90;
        /**
         * Stored by reference from setTestStudentList, without copying.
         */
        private List<StudentEntity> testStudentList;

        public String getNumUp90() {
            return numUp90;
        }

        public void setNumUp90(String numUp90) {
            this.numUp90 = numUp90;
        }

        public List<StudentEntity> getTestStudentList() {
            return testStudentList;
        }

        public void setTestStudentList(List<StudentEntity> testStudentList) {
            this.testStudentList = testStudentList;
        }
    }
    public class Num80_90MapEntity{
        private String num80_90;
        private List<StudentEntity> testStudentList;

        public String getNum80_90() {
            return num80_90;
        }

        public void setNum80_90(String num80_90) {
            this.num80_90 = num80_90;
        }

        public List<StudentEntity> getTestStudentList() {
            return testStudentList;
        }

        public void setTestStudentList(List<StudentEntity> testStudentList) {
            this.testStudentList = testStudentList;
        }
    }
    public class Num70_80MapEntity{
        private String num70_80;
        private List<StudentEntity> testStudentList;

        public String getNum70_80() {
            return num70_80;
        }

        public void setNum70_80(String num70_80) {
            this.num70_80 = num70_80;
        }

        public List<StudentEntity> getTestStudentList() {
            return testStudentList;
        }

        public void setTestStudentList(List<StudentEntity> testStudentList) {
            this.testStudentList = testStudentList;
        }
    }
    public class Num60_70MapEntity{
        private String num60_70;
        private List<StudentEntity> testStudentList;

        public String getNum60_70() {
            return num60_70;
        }

        public void setNum60_70(String num60_70) {
            this.num60_70 = num60_70;
        }

        public List<StudentEntity> getTestStudentList() {
            return testStudentList;
        }

        public void setTestStudentList(List<StudentEntity> testStudentList) {
            this.testStudentList = testStudentList;
        }
    }
    public class Num50_60MapEntity{
        private String num50_60;
        private List<StudentEntity> testStudentList;

        public String getNum50_60() {
            return num50_60;
        }

        public void setNum50_60(String num50_60) {
            this.num50_60 = num50_60;
        }

        public List<StudentEntity> getTestStudentList() {
            return testStudentList;
        }

        public void setTestStudentList(List<StudentEntity> testStudentList) {
            this.testStudentList = testStudentList;
        }
    }
    /**
     * Same shape as the other buckets; like every inner class here, an instance needs an enclosing
     * ScorePeriodNumEntity.
     */
    public class NumDown50MapEntity{
        private String numDown50;
        private List<StudentEntity> testStudentList;

        public String getNumDown50() {
            return numDown50;
        }

        public void setNumDown50(String numDown50) {
            this.numDown50 = numDown50;
        }

        public List<StudentEntity> getTestStudentList() {
            return testStudentList;
        }

        public void setTestStudentList(List<StudentEntity> testStudentList) {
            this.testStudentList = testStudentList;
        }
    }
}
