/*
 * Declares an empty class with no members or behavior.
 */
package com.talletia.offline_work.api;

public class PlaceHolder {
}
