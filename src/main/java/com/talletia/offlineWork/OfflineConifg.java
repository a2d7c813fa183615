/*
 * Builds the offline-work root folder under external storage and the book download folder beneath
 * it.
 */
package com.talletia.offlineWork;

import android.os.Environment;

public class OfflineConifg {

	public static final String ROOT_DIR = Environment.getExternalStorageDirectory() + "/.ISWork/";

	public static final String OFFLINE_DOWNLOAD_PATH = ROOT_DIR + "offline/book/";
}
