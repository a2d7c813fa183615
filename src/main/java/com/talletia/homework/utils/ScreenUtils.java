package com.talletia.homework.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * The screen's size, and pictures of a view as it is drawn.
 */
public class ScreenUtils extends com.talletia.iwork.framework.utils.ScreenUtils {

    /** Draws the view, with its background, into a new bitmap of its size. */
    public static Bitmap viewShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** A copy of the view's drawing cache. */
    public static Bitmap viewShotByCache(View view) {
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap cache = view.getDrawingCache();
        Bitmap bitmap = cache != null ? Bitmap.createBitmap(cache) : viewShot(view);
        view.destroyDrawingCache();
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }
}
