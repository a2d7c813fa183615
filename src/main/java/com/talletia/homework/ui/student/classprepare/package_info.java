/*
 * Empty class with no members in the class-preparation package.
 */
package com.talletia.homework.ui.student.classprepare;

public class package_info {
}
