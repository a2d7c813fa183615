/*
 * Groups three result wrappers, MyData, ClassData and GradeData, beside status fields. Each
 * wrapper holds a code, untyped details and err fields, and a Data object whose details list
 * carries Details entries for date ranges. Every toString prints all fields of its class, so
 * printing the outer object renders the whole tree: list elements print through their own
 * toString, and parts that were never set print as null.
 */
package com.talletia.knowledgemap.api.entity;

import java.util.List;

public class StudentClassGradeRatesEntity {


    @Override
	public String toString() {
		return "BODY [resultMessage = " + resultMessage + ", myData = "
				+ myData + ", resultMessageKey = " + resultMessageKey
				+ ", isSuccess = " + isSuccess + ", classData = " + classData
				+ ", gradeData = " + gradeData + "]";
	}

	public String                       resultMessage;
    public MyData myData;
    public String                       resultMessageKey;
    public String                       isSuccess;
    public ClassData classData;
    public GradeData gradeData;

    public class Data {
        @Override
		public String toString() {
			return "Data [gradeId = " + gradeId + ", stage = " + stage
					+ ", subjectId = " + subjectId + ", details = " + details
					+ ", knowledgeId = " + knowledgeId + ", subjectName = "
					+ subjectName + ", schoolId = " + schoolId
					+ ", timeRangeType = " + timeRangeType + ", classId = "
					+ classId + ", studentId = " + studentId + "]";
		}

		public String       gradeId;
        public String       stage;
        public String       subjectId;
		public List<Details> details;
        public String       knowledgeId;
        /**
         * subjectName is typed Object, unlike the String fields around it, so its contents have no
         * fixed shape here and need a cast or type check before use.
         */
        public Object       subjectName;
        public String       schoolId;
        public String       timeRangeType;
        public String       classId;
        public String       studentId;
    }

    public class Details {
        @Override
		public String toString() {
			return "Details [dataRangeEnd = " + dataRangeEnd
					+ ", dateRangeBegin = " + dateRangeBegin
					+ ", averageScore = " + averageScore + ", score = " + score
					+ ", gradeId = " + gradeId + ", masteryLevel = "
					+ masteryLevel + "]";
		}

		/**
		 * The range bounds are plain long values, like the scores. Nothing here orders them or
		 * checks that dateRangeBegin comes before dataRangeEnd.
		 */
		public long   dataRangeEnd;
        public long   dateRangeBegin;
        public long   averageScore;
        public long   score;
        public String gradeId;
        public long   masteryLevel;
    }
    /**
     * MyData, GradeData and ClassData are separate classes with identical fields that differ only
     * in their toString label. One cannot be assigned where another is expected, and their details
     * and err are untyped Object values.
     */
    public class MyData {
        @Override
		public String toString() {
			return "MyData [data = " + data + ", code = " + code
					+ ", details = " + details + ", err = " + err + "]";
		}

		public Data   data;
        public long   code;
        public Object details;
        public Object err;
    }
    public class GradeData {
        @Override
		public String toString() {
			return "GradeData [data = " + data + ", code = " + code
					+ ", details = " + details + ", err = " + err + "]";
		}

		public Data   data;
        public long   code;
        public Object details;
        public Object err;
    }
    public class ClassData {
        @Override
		public String toString() {
			return "ClassData [data = " + data + ", code = " + code
					+ ", details = " + details + ", err = " + err + "]";
		}

		public Data   data;
        public long   code;
        public Object details;
        public Object err;
    }

}
