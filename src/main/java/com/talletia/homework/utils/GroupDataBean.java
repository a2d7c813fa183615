package com.talletia.homework.utils;

import java.util.ArrayList;

/**
 * A titled group of items, for lists shown in sections. Groups sort by name from the last to the
 * first, so days ("yyyy-MM-dd") come latest first.
 */
public class GroupDataBean<T> implements Comparable<GroupDataBean<T>> {
    private String groupName;
    private ArrayList<T> itemData;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public ArrayList<T> getItemData() {
        return itemData;
    }

    public void setItemData(ArrayList<T> itemData) {
        this.itemData = itemData;
    }

    @Override
    public int compareTo(GroupDataBean<T> other) {
        return String.valueOf(other.groupName).compareTo(String.valueOf(groupName));
    }
}
