/*
 * Declares an empty public class with no fields or methods.
 */
package com.talletia.assignwork;

public class package_info {

}
