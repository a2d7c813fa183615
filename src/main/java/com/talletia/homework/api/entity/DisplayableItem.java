/*
 * Declares no methods, so it only marks implementing types under one common type.
 */
package com.talletia.homework.api.entity;

public interface DisplayableItem {
}
