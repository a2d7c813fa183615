package com.talletia.homework.api.entity;

/**
 * A question of an attachment homework's preview; no caller reads it.
 */
public class HomeWorkQuestionListEntity {
}
