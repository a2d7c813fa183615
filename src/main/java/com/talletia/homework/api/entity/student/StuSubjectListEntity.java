/*
 * Wraps a list of SubjectEntity values, read through a single getter.
 */
package com.talletia.homework.api.entity.student;

import java.util.List;

public class StuSubjectListEntity {
    private List<SubjectEntity> subjects;

    public List<SubjectEntity> getSubjects() {
        return subjects;
    }
}
