package com.talletia.live.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.talletia.live.LiveSysConfig;
import com.talletia.live.R;

import java.io.File;

public class FileUtilsLv {

    /** Opens the file with an app for its type (an extension such as "doc" or "mp4"). */
    public static void openText(Context context, String path, String type) {
        String mime = type == null ? null : MimeTypeMap.getSingleton().getMimeTypeFromExtension(type.toLowerCase());
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(new File(path)), mime == null ? "*/*" : mime)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.open_file_error_lv, Toast.LENGTH_SHORT).show();
        }
    }

    /** A new photo file's path under the photo folder, named by the current time. */
    public static String getPhotoNameByTime() {
        File dir = new File(LiveSysConfig.PHOTO_PATH);
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + ".jpg").getPath();
    }
}
