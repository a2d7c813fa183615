/*
 * Declares an empty type with no fields and no methods, so instances carry no data.
 */
package com.talletia.iteacherwork.api.entity;

public class DeleteTaskByIdEntity {
}
