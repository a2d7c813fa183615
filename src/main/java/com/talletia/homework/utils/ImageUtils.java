package com.talletia.homework.utils;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import com.soundcloud.android.crop.Crop;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Paths of picked pictures, cropping, and compressing photos before upload.
 */
public class ImageUtils {

    /** The file path of a file:// or content:// uri, or null. */
    public static String getRealFilePath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
            return uri.getPath();
        }
        return getImagePath(context, uri, null);
    }

    /** The DATA column of a content uri's image, or null. */
    public static String getImagePath(Context context, Uri uri, String selection) {
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /** The path of the picture the system picker handed back (documents, media or file uris). */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getImageOnKitKat(Intent data, Context context) {
        Uri uri = data.getData();
        if (uri == null) {
            return null;
        }
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
                String id = docId.split(":")[1];
                return getImagePath(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        MediaStore.Images.Media._ID + "=" + Long.parseLong(id));
            }
            if ("com.android.providers.downloads.documents".equals(uri.getAuthority())) {
                if (docId.startsWith("raw:")) {
                    return docId.substring(4);
                }
                try {
                    return getImagePath(context, ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.parseLong(docId)), null);
                } catch (NumberFormatException e) {
                    // not a numeric id; query the document uri itself below
                }
            }
        }
        return getRealFilePath(context, uri);
    }

    /** Starts cropping the picture; the result (Crop.REQUEST_CROP) is written to the uri returned. */
    public static Uri cropImageWithUri(Activity activity, Uri source) {
        Uri output = Uri.fromFile(new File(FileUtils.getPhotoNameByTime()));
        Crop.of(source, output).start(activity);
        return output;
    }

    /** Writes the picture as a JPEG of the given quality to the path given; null if it fails. */
    public static String compressImage(String srcPath, String destPath, int quality) {
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);
        if (bitmap == null) {
            return null;
        }
        try {
            FileOutputStream out = new FileOutputStream(destPath);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            out.close();
            return destPath;
        } catch (IOException e) {
            return null;
        }
    }
}
