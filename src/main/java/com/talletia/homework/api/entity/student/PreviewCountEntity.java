/*
 * Holds one int count of items that have not been previewed.
 */
package com.talletia.homework.api.entity.student;

public class PreviewCountEntity {
    private int unPreviewNum;

    public int getUnPreviewNum() {
        return unPreviewNum;
    }
}
