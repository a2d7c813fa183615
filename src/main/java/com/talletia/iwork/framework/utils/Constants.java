/*
 * Declares an empty class with no fields or methods.
 */
package com.talletia.iwork.framework.utils;

public class Constants {
}
