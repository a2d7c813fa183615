/*
 * Plain holder for one album's name, its image count and its image list.
 */
package com.talletia.photo.util;

import java.util.List;

import me.iwf.photopicker.entity.ImageItem;

/**
 * 封装图片相册信心
 */
public class ImageBucket {
    public int count = 0;  //图片总数
    public String bucketName; //相册名字
    public List<ImageItem> imageList;
}
