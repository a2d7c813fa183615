/*
 * Holds a teacher's per-class knowledge statistics as plain public fields, with no logic of its
 * own. The outer object carries a text success flag and messages beside two payloads: data wraps a
 * paged DataList, and gradeList carries grade-level results. Both hold lists of Details, one entry
 * per knowledge point, and each entry nests class and grade aggregates, per-student score lists
 * and a list of NoStudUinginfo user records. Every nested type is a non-static inner class, so
 * each instance holds a reference to an enclosing TeacherClassKnowledgeListEntity.
 */
package com.talletia.knowledgemap.api.entity;

import java.io.Serializable;
import java.util.List;

public class TeacherClassKnowledgeListEntity {

    public Data data;
    public GradeList gradeList;
    /**
     * A String rather than a boolean, so callers must compare it as text; nothing here parses or
     * checks it.
     */
    public String isSuccess;
    public String resultMessage;
    public String resultMessageKey;

    /**
     * CreateTime, UpdateTime and Logintime have the same ten long fields but are separate types,
     * so a value of one cannot be assigned to another and converting between them means copying
     * field by field.
     */
    public class CreateTime {
        public long date;
        public long day;
        public long hours;
        public long minutes;
        public long month;
        public long nanos;
        public long seconds;
        public long time;
        public long timezoneOffset;
        public long year;
    }

    /**
     * correct, total, score and imp are stored side by side as given; no ratio or score is derived
     * from them in this class.
     */
    public class StudentScoreDetails implements Serializable {

        public long correct;
        public float imp;
        public float score;
        public String studentId;
        public long total;
        public String userImgPath;
        public String userName;
    }

    public class Data {
        public DataList list;
    }

    public class UpdateTime {
        public long date;
        public long day;
        public long hours;
        public long minutes;
        public long month;
        public long nanos;
        public long seconds;
        public long time;
        public long timezoneOffset;
        public long year;
    }

    /**
     * Has the same fields and types as ClassDetail but is a distinct type, so code that reads both
     * needs two paths or a copy.
     */
    public class GradeDetail implements Serializable {

        public long correct;
        /**
         * Here the range bounds are long, while Details declares fields with the same names as
         * String, so values moved between them need converting.
         */
        public long dataRangeEnd;
        public long dateRangeBegin;
        public float imp;
        public String knowledgeId;
        public float score;
        public long students;
        public long total;

    }

    public class ClassDetail implements Serializable {

        public long correct;
        public long dataRangeEnd;
        public long dateRangeBegin;
        public float imp;
        public String knowledgeId;
        public float score;
        public long students;
        public long total;

    }

    /**
     * The paging values pageCount, pageNo, pageSize and recordsTotal are held as given; nothing
     * here derives pageCount from recordsTotal and pageSize or checks that they agree.
     */
    public class DataList {

        public String classId;
        public List<Details> details;
        public long gradeId;
        public String knowledgeCodes;
        public long pageCount;
        public long pageNo;
        public long pageSize;
        public long recordsTotal;
        public long stage;
        public long stuTotal;
        public String subjectId;
    }

    public class GradeList {

        /**
         * gradeId is a String here but a long in DataList, so matching a grade across the two
         * needs a conversion.
         */
        public String gradeId;
        public String knowledgeCodes;
        public String subjectId;
        public List<Details> details;
    }

    /**
     * The band counts (normalCount, skilledCount, weakCount, noStudyingCount) sit beside the
     * matching lists, but nothing keeps a count equal to its list's size, so either may be read
     * independently.
     */
    public class Details implements Serializable {

        public ClassDetail classDetail;
        public long correct;
        /**
         * String here, unlike the long fields with the same names in ClassDetail and GradeDetail.
         */
        public String dataRangeEnd;
        public String dateRangeBegin;
        public float imp;
        public String knowledgeId;
        public String knowledgeName;
        public long noStudyingCount;
        public long normalCount;
        public float score;
        public long skilledCount;
        public long total;
        public long weakCount;
        public GradeDetail gradeDetail;
        public List<StudentScoreDetails> normalList;                //中等生
        public List<StudentScoreDetails> skilledList;               //优等生
        public List<StudentScoreDetails> studentScoreDetails;
        public List<StudentScoreDetails> weakList;                  //劣等生
        public long pointId;        //知识点Id
        /**
         * transient keeps this field out of Java serialization, so a Details read back from a
         * serialized stream has stuTotal 0 whatever it held before.
         */
        public transient long stuTotal;
        public long students;
        public List<NoStudUinginfo> noStudUinginfo;
    }

    public class Logintime {
        public long date;
        public long day;
        public long hours;
        public long minutes;
        public long month;
        public long nanos;
        public long seconds;
        public long time;
        public long timezoneOffset;
        public long year;
    }

    /**
     * A flat record of user fields mixing long and String types; plural names such as userIds,
     * phones and groupIds are still single Strings, so any splitting into values is left to the
     * reader.
     */
    public class NoStudUinginfo implements Serializable {
        public long ethnicId;
        public String userImgPath;
        public String loginStute;
        public String joinType;
        public String deleteFlag;
        public String fromType;
        public String searchType;
        public long isBindParent;
        public String goodAt;
        public String wid;
        public String leval;
        public String treeNum;
        public String rightCode;
        public String remark;
        public String phones;
        public String partCode;
        public String orderType;
        public String emails;
        public long orderStatus;
        public String userTypes;
        public String weiboType;
        public long currentUserId;
        public String teacherCourse;
        public String isSchool;
        public long nativePlace;
        public String treeName;
        public String phone;
        public String qq;
        public long status;
        public String subjectName;
        public String userName;
        public String postState;
        public long groupId;
        public String userNames;
        public long studentState;
        public String birthPlace;
        public String studentType;
        public String postName;
        public String idCard;
        public long userId;
        public String active;
        public String groupName;
        public long specialtyId;
        public String url;
        public long disabled;
        public String address;
        public String specialtyIds;
        public String notUserIds;
        public String age;
        public String weiboTypes;
        public String password;
        public String userNumbers;
        public String type;
        public String specialtyName;
        public String partId;
        public String groupIds;
        public String className;
        public String email;
        public String description;
        public String partName;
        public String sex;
        public String userNumber;
        public String nickname;
        public String birthDateStr;
        public String circleGroupId;
        public long termyearId;
        public String userIds;
        public String groupFullName;
        public String postFlag;
        public String sign;
        public String userNameOrNumber;
        public String gainName;
        public String userType;

    }

}
