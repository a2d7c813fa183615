/*
 * Plain mutable holder for one collect bag: numeric id, display name in nameString, and the
 * integer nums. Unset fields stay 0 or null.
 */
package com.talletia.assignwork.entity;

/**
 * One collect bag as the lists show it.
 */
public class CollectItemEntity {
    private int id;
    private String nameString;
    private int nums;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNameString() {
        return nameString;
    }

    public void setNameString(String nameString) {
        this.nameString = nameString;
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }
}
