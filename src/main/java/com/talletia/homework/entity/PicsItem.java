package com.talletia.homework.entity;

import com.talletia.homework.api.entity.CommonItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of an answer, in order.
 */
public class PicsItem extends CommonItem {
    private List<PicUrl> picUrls = new ArrayList<PicUrl>();

    public List<PicUrl> getPicUrls() {
        return picUrls;
    }
}
