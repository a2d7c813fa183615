package com.talletia.homework.api.entity;

/**
 * One piece of an answer or a mark as the screens show it. type: 0 text, 1 pictures, 2 voice,
 * 3 link.
 */
public class CommonItem implements DisplayableItem {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
