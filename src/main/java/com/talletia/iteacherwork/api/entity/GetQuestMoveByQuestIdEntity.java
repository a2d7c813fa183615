/*
 * Declares an empty entity type with no fields, accessors or behaviour.
 */
package com.talletia.iteacherwork.api.entity;

public class GetQuestMoveByQuestIdEntity{
}
