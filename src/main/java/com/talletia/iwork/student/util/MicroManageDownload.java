/*
 * Declares a public class with no fields, constructors or methods of its own.
 */
package com.talletia.iwork.student.util;

public class MicroManageDownload {
}
