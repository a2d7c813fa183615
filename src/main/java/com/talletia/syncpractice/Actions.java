/*
 * Declares an empty public class in this package, with no members.
 */
package com.talletia.syncpractice;

public class Actions {
}
