/*
 * Stand-in for the ImageItem of the modified PhotoPicker fork (me.iwf.photopicker, not served): a
 * picked image, its upload state (type) and a thumbnail of it.
 */
package me.iwf.photopicker.entity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class ImageItem {

    private static final int THUMBNAIL_SIZE = 256;

    private String imagePath;
    private int type;
    private Bitmap bitmap;

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
        bitmap = null;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /** The image scaled down by powers of two to about THUMBNAIL_SIZE; null if it can't be read. */
    public Bitmap getBitmap() {
        if (bitmap == null && imagePath != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imagePath, options);
            int sample = 1;
            while (options.outWidth / (sample * 2) >= THUMBNAIL_SIZE && options.outHeight / (sample * 2) >= THUMBNAIL_SIZE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            bitmap = BitmapFactory.decodeFile(imagePath, options);
        }
        return bitmap;
    }
}
