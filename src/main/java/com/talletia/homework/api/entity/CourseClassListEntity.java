/*
 * Groups classes under subjects and stages through public fields with no accessors.
 */
package com.talletia.homework.api.entity;

import java.util.List;

public class CourseClassListEntity {
    public List<SubjectEntity> data;

    /**
     * Inner, not static: creating one needs an enclosing instance, as outer.new SubjectEntity().
     */
    public class SubjectEntity {
        public String stageId;
        public String stageName;
        public String subjectId;
        public String subjectName;
        public List<ClassEntity> classList;
    }

    public class ClassEntity {
        public String classId	;
        public String className;
        public String gradeId;
    }
}
