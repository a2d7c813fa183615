package com.talletia.iteacherwork.api.entity;

/**
 * Reply with no fields that the callers read; success is the envelope's.
 */
public class DeleteCollectedQuestEntity {
}
