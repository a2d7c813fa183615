/*
 * Empty class in the class-prepare package that declares no members.
 */
package com.talletia.homework.ui.teacher.classprepare;

public class package_info {
}
