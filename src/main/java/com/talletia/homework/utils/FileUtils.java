package com.talletia.homework.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.talletia.homework.R;
import com.talletia.homework.SystemConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Local files of the homework module: photo names, file:// paths, and opening a downloaded file.
 */
public class FileUtils {

    /** A new photo's path under SystemConfig.PHOTO_PATH, named by the time. */
    public static String getPhotoNameByTime() {
        new File(SystemConfig.PHOTO_PATH).mkdirs();
        return SystemConfig.PHOTO_PATH
                + new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date()) + ".jpg";
    }

    /** The path as a file:// url, the form the answers keep local pictures in. */
    public static String packageLocalFilePath(String path) {
        return path.startsWith("file://") ? path : "file://" + path;
    }

    public static void deleteFile(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /** Makes the folder if it is not there yet. */
    public static void isExist(String dir) {
        File file = new File(dir);
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /** Opens the file in an app that shows files of the type (its extension, e.g. "doc"). */
    public static void openText(Activity activity, String path, String type) {
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(type == null ? "" : type.toLowerCase(Locale.US));
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(new File(path)), mime == null ? "*/*" : mime);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.no_app_open_file, Toast.LENGTH_SHORT).show();
        }
    }
}
