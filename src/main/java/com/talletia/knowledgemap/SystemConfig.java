/*
 * Holds a folder path under external storage, computed once when the class loads, and the
 * preference store name.
 */
package com.talletia.knowledgemap;

import android.os.Environment;

public class SystemConfig {
	public static final String ROOT_DIR = Environment.getExternalStorageDirectory() + "/.KnowledgeMap/";
	public final static String PREFERENCE_NAME = "KnowledgeMap_Prefs";
}
