/*
 * Wraps one piece of text as a CommonItem, the same base that the picture and voice items extend.
 */
package com.talletia.homework.entity;

import com.talletia.homework.api.entity.CommonItem;

public class TextItem extends CommonItem {
    private String textString;

    public String getTextString() {
        return textString;
    }

    public void setTextString(String textString) {
        this.textString = textString;
    }
}
