package com.talletia.live.utils;

import android.app.Activity;
import android.net.Uri;

import com.soundcloud.android.crop.Crop;

import java.io.File;

public class ImageUtilsLv {

    /**
     * Starts cropping the picture (result Crop.REQUEST_CROP) and answers where the cropped one
     * will be written.
     */
    public static Uri cropImageWithUri(Activity activity, Uri source) {
        Uri output = Uri.fromFile(new File(activity.getCacheDir(), "live_cover_" + System.currentTimeMillis() + ".jpg"));
        Crop.of(source, output).asSquare().start(activity);
        return output;
    }
}
