package com.talletia.live.utils;

import android.content.Context;
import android.text.TextUtils;

import com.talletia.live.R;
import com.talletia.live.api.LiveApi;

public class WorkRichTextUtilsLv {

    /**
     * 只能返回html格式的图片地址
     */
    public static String packageImageToHtml(Context context, String path, String title) {
        String resultPath = path;
        if (!TextUtils.isEmpty(path)) {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                title = TextUtils.isEmpty(title) ? "" : title;
                // The template gets the path first and the title second, and the formatted text is
                // placed after a bare "<" inside the paragraph tags.
                path = String.format(context.getResources().getString(R.string.html_img_new_fullpath_lv), path, title);
                resultPath = "<p><" + path + "</p>";
            } else {
                title = TextUtils.isEmpty(title) ? "" : title;
                path = String.format(context.getResources().getString(R.string.html_img_new_lv), LiveApi.getFileDownloadUrl(path), title);
                resultPath = "<p><" + path + "</p>";
            }
        }
        return resultPath;
    }

    /**
     * 只能返回单独的一个图片地址
     */
    public static String packageImageUrl(Context context, String path) {
        // Null or empty input is returned unchanged; for example, "a/b.png" becomes
        // LiveApi.getFileDownloadUrl("a/b.png").
        String resultPath = path;
        if (!TextUtils.isEmpty(path)) {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                resultPath = path;
            } else {
                resultPath = LiveApi.getFileDownloadUrl(path);
            }
        }
        return resultPath;
    }

    /**
     * 只能返回html格式的语音
     */
    public static String packageVoiceToHtml(Context context, String path, String title) {
        String resultPath = path;
        if (!TextUtils.isEmpty(path)) {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                title = TextUtils.isEmpty(title) ? "" : title;
                path = String.format(context.getResources().getString(R.string.html_voice_fullpath_lv), path, title);
                resultPath = "<p><" + path + "</p>";
            } else {
                title = TextUtils.isEmpty(title) ? "" : title;
                // Unlike the image variant, a relative voice path is not expanded through
                // getFileDownloadUrl before formatting.
                path = String.format(context.getResources().getString(R.string.html_voice_lv), path, title);
                resultPath = "<p><" + path + "</p>";
            }
        }
        return resultPath;
    }

}
