/*
 * Adds a link title, a link URL and a file type to the shared CommonItem fields.
 */
package com.talletia.homework.entity;

import com.talletia.homework.api.entity.CommonItem;

public class LinkUrlItem extends CommonItem {
    public String linkTitle;
    public String linkUrl;
    public String fileType;
}
