package com.talletia.homework.api.entity;

/**
 * The base of QuestionDetail.
 */
public class ParcelableEntity {
}
