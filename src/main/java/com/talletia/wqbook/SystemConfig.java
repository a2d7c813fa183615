/*
 * Defines the app's root directory on external storage and the name of its preference file.
 */
package com.talletia.wqbook;

import android.os.Environment;

public class SystemConfig {
    public static final String ROOT_DIR = Environment.getExternalStorageDirectory() + "/.WQNoteBook/";
    public static final String PREFERENCE_NAME = "WQNoteBook_Prefs";
}
