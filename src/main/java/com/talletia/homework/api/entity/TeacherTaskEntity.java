/*
 * Holds one page of task items: six paging numbers and a list of Items, each tying a Homework, a
 * TestClass, an XyGroup and a CountType together. All state is public fields with no accessors, so
 * any code holding a reference can change it directly.
 */
package com.talletia.homework.api.entity;

import java.util.List;

public class TeacherTaskEntity {
    public long preIndex;

    public long curIndex;

    public long pageSize;

    public long rowsCount;

    public long pagesCount;

    public long nextIndex;

    public List<Items> items;

    /**
     * Items and the other nested classes are inner, not static, so code outside this class needs
     * an enclosing instance to build one, as in task.new Items().
     */
    public class Items {
        public Homework homework;

        public TestClass testClass;

        public XyGroup xyGroup;

        public CountType countType;

    }

    public class CountType {
        public int isQuestionsPhone;

        public int countQuestionsPhone;
    }

    public class XyGroup {
        public Statistics statistics;

        public long classTotal;

        public long id;

        public String deptName;

    }

    /**
     * All three values are Strings, so arithmetic on them needs parsing first, turning "85" into
     * 85 before any average or sum.
     */
    public class Statistics {
        public String avgAccuracy;

        public String uncorrectCount;

        public String correct;

    }

    public class Homework {
        public long catalogId;

        public long paperId;

        public long partId;

        public String deleteFlag;

        public String createTime;

        public long textId;

        public String updateTime;

        public long updateUser;

        public long createUser;

        public Object extendMap;

        public long courseId;

        public String homeworkName;

        public long homeworkId;

        public String homeworkType;

        public String textName;

        public long questionCount;

        public String catalogName;

        public long homeworkReviewCount;

        public String objectName;

        public long termyearId;

    }

    public class TestClass {
        public long classTotal;

        public long classId;

        public long status;

        public long testClassId;

        public long homeworkId;

        public String startTime;

        public long noticeStatus;

        public String endTime;

        public long testId;

        public long submitNumber;

        /**
         * The only float in TestClass, while every other counter there is a long, so mixing it
         * with submitNumber in arithmetic widens the result to float.
         */
        public float correctNumber;

    }

}
