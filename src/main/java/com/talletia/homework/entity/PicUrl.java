package com.talletia.homework.entity;

import java.io.Serializable;

/**
 * One picture: its url (a local path or a file id), the title it was written with and its type.
 */
public class PicUrl implements Serializable {
    /** The type of the picture of a teacher's or student's handwriting. */
    public static final int Pic_Type_handWrite = 4;

    private String url;
    private String title;
    private int type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
