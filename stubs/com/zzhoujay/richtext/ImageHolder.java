/*
 * Stand-in for zzhoujay's RichText ImageHolder (com.zzhoujay.richtext, not served): one image of
 * the rich text, with the size it is drawn at.
 */
package com.zzhoujay.richtext;

public class ImageHolder {

    private final String source;
    int width;
    int height;

    ImageHolder(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
