/*
 * Nests classes under subjects: data lists SubjectEntity records, each with stage and subject
 * strings and its own classList of ClassEntity records with string ids.
 */
package com.talletia.knowledgemap.api.entity;

import java.util.List;

public class CourseClassListEntity {
    public class ClassEntity {
        public String classId;
        public String className;
        public String gradeId;
    }

    public class SubjectEntity {
        public String stageId;
        public String subjectId;
        public String stageName;
        public String subjectName;
        public List<ClassEntity> classList;
    }

    public List<SubjectEntity> data;
}
