/*
 * Splits a path into its last segment and that segment's extension; getFileTypeStuff builds on
 * getFileName.
 */
package com.talletia.assignwork.util;

import java.io.File;

/**
 * 文件名与后缀
 */
public class FileUtils {

    /**
     * 带点的后缀，如 "a/b.pdf" 得 ".pdf"；没有后缀时为 ""
     */
    public static String getFileTypeStuff(String fileName) {
        if (fileName == null) {
            return "";
        }
        // Taking the last segment first means a dot in a folder name, as in "a.b/c", is not read
        // as an extension.
        String name = getFileName(fileName);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot);
    }

    /**
     * 路径的最后一段，如 "/sdcard/a/b.pdf" 得 "b.pdf"
     */
    public static String getFileName(String path) {
        // With no separator, lastIndexOf returns -1 and the whole string is returned; a null path
        // throws.
        return path.substring(path.lastIndexOf(File.separatorChar) + 1);
    }
}
