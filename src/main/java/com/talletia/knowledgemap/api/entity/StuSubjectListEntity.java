/*
 * Wraps a single StuSubject, a stage with its list of Subject records, held in public fields of
 * inner classes.
 */
package com.talletia.knowledgemap.api.entity;

import java.util.ArrayList;
import java.util.List;

public class StuSubjectListEntity {
    public StuSubject data;

    public class StuSubject {
        public String stageName;
        public String stageId;
        /**
         * Starts as an empty ArrayList, so a new StuSubject can be iterated or added to without a
         * null check.
         */
        public List<Subject> subjects = new ArrayList<>();

    }

    public class Subject {
        public String operateTimeStr;
        public String subjectIdStr;
        public String subjectId;
        public String subjectName;
        public String publishState;
        public String orderBy;
        public String operateTime;
        public String operateUser;
    }
}
