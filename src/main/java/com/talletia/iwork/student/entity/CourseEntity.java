/*
 * Declares an empty class with no fields, methods or constructors.
 */
package com.talletia.iwork.student.entity;

public class CourseEntity {
}
