/*
 * Empty public class with no fields or methods of its own.
 */
package com.talletia.wqbook.entity;

public class Entity {
}
