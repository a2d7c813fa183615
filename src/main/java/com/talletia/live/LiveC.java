/*
 * Declares an empty public class with no fields, methods or constructors.
 */
package com.talletia.live;

public class LiveC {
}
