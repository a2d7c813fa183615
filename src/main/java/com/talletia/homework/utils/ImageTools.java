package com.talletia.homework.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pen snapshots on the sd card: PNG files, read back as bitmaps.
 */
public class ImageTools {

    /** The bitmap of the file, or null if it can't be read. */
    public static Bitmap getPhotoFromSDCard(String path) {
        return path == null ? null : BitmapFactory.decodeFile(path);
    }

    public static void savePhotoToSDCard(String path, Bitmap bitmap) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try {
            FileOutputStream out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
