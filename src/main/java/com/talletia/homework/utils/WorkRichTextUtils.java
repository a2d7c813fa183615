/*
 * Turns a media URL or server path into an HTML snippet or a full URL for rich text. It picks a
 * string-resource template by whether the value is already an absolute http or https URL.
 */
package com.talletia.homework.utils;

import android.content.Context;
import android.text.TextUtils;

import com.talletia.homework.R;
import com.talletia.homework.api.HomeWorkApi;

public class WorkRichTextUtils {
	public static String packageImageToHtml(Context context, String url, String name) {
		// An empty or null url is returned unchanged. A null name becomes "" so the template does
		// not print null. The resource string supplies everything after the opening <.
		if (!TextUtils.isEmpty(url)) {
			if (url.startsWith("http://") || url.startsWith("https://")) {
				if (TextUtils.isEmpty(name)) {
					name = "";
				}
				url = "<p><"
						+ String.format(context.getResources().getString(R.string.html_img_new_fullpath), url, name)
						+ "</p>";
			} else {
				if (TextUtils.isEmpty(name)) {
					name = "";
				}
				url = "<p><"
						+ String.format(context.getResources().getString(R.string.html_img_new),
								HomeWorkApi.getFileDownloadUrl(url), name)
						+ "</p>";
			}
		}
		return url;
	}

	public static String packageImageUrl(Context context, String url) {
		if (!TextUtils.isEmpty(url)) {
			if (url.startsWith("http://") || url.startsWith("https://")) {

			} else {

				// A relative path is resolved through HomeWorkApi.getFileDownloadUrl, while an
				// absolute URL comes back as given.
				url = HomeWorkApi.getFileDownloadUrl(url);

			}
		}
		return url;
	}

	public static String packageVoiceToHtml(Context context, String url, String name) {
		if (!TextUtils.isEmpty(url)) {
			if (url.startsWith("http://") || url.startsWith("https://")) {
				if (TextUtils.isEmpty(name)) {
					name = "";
				}
				url = "<p><"
						+ String.format(context.getResources().getString(R.string.html_voice_fullpath), url, name)
						+ "</p>";
			} else {
				if (TextUtils.isEmpty(name)) {
					name = "";
				}
				// Unlike the image case, a relative voice path goes into the template as it is,
				// without being resolved to a download URL.
				url = "<p><" + String.format(context.getResources().getString(R.string.html_voice), url, name)
						+ "</p>";
			}
		}
		return url;
	}

}
