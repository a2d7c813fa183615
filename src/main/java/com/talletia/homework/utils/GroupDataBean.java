package com.talletia.homework.utils;

import java.util.List;

/**
 * A titled group of items, for lists shown in sections (for example by day).
 */
public class GroupDataBean<T> {
    private String groupName;
    private List<T> itemData;

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public List<T> getItemData() {
        return itemData;
    }

    public void setItemData(List<T> itemData) {
        this.itemData = itemData;
    }
}
