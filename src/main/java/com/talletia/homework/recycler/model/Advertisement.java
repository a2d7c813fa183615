/*
 * Marker list item with no fields or behavior of its own.
 */
package com.talletia.homework.recycler.model;

public class Advertisement implements DisplayableItem{
}
