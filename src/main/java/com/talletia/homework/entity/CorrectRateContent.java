/*
 * Groups a title with a list of students and a list of answer records, all public fields set
 * directly by callers.
 */
package com.talletia.homework.entity;

import com.talletia.homework.api.entity.AnswerInfoEntity;
import com.talletia.homework.api.entity.StudentEntity;

import java.util.List;

public class CorrectRateContent {
    public String title;
    public List<StudentEntity> contents;
    public List<AnswerInfoEntity> answerInfoEntities;
}
