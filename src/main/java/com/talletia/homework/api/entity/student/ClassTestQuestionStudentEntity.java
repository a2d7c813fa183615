/*
 * Wraps a list of questions under the field DATA, which is read through its getter only.
 */
package com.talletia.homework.api.entity.student;

import com.talletia.homework.api.entity.QuestionEntity;
import java.util.List;

public class ClassTestQuestionStudentEntity {
    private List<QuestionEntity> DATA;

    public List<QuestionEntity> getDATA() {
        return DATA;
    }
}
