/*
 * Stand-in for zzhoujay's RichText SimpleImageFixCallback (not served): lets the caller change an
 * image's size when it is found in the text (onInit) and when it has loaded (onImageReady, with its
 * own width and height).
 */
package com.zzhoujay.richtext.callback;

import com.zzhoujay.richtext.ImageHolder;

public class SimpleImageFixCallback {

    public void onInit(ImageHolder holder) {
    }

    public void onImageReady(ImageHolder holder, int width, int height) {
    }
}
