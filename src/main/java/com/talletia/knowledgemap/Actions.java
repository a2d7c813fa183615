/*
 * Declares a public class with no members beyond the implicit default constructor.
 */
package com.talletia.knowledgemap;

public class Actions {
}
