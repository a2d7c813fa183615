/*
 * Empty marker type implemented by the list item models.
 */
package com.talletia.homework.recycler.model;

public interface DisplayableItem {
}
