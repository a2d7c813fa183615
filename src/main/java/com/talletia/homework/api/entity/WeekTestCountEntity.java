/*
 * Holds one value: the number of undone homework items, kept as a string.
 */
package com.talletia.homework.api.entity;

public class WeekTestCountEntity {
    private String undoHomeworkNum;

    public String getUndoHomeworkNum() {
        return undoHomeworkNum;
    }
}
