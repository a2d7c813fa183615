/*
 * Extracts each entry of a zip file into a target directory through ZipFile, copying file entries
 * with one shared 8 KB buffer. Entries whose resolved path falls outside the target directory are
 * skipped. Any IOException makes the whole call return false, and entries already written stay on
 * disk.
 */
package com.talletia.iwork.framework.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 解压 zip 到目标文件夹
 */
public class ZipUtil {

    /** 解压 zipPath 到 targetDir；不落在 targetDir 里的条目跳过。返回是否成功。 */
    public boolean unZip(String zipPath, String targetDir) {
        ZipFile zip = null;
        try {
            zip = new ZipFile(zipPath);
            // The trailing separator makes the prefix test exact: with base /data/out/, a sibling
            // path such as /data/outside/x does not match.
            String base = new File(targetDir).getCanonicalPath() + File.separator;
            byte[] buffer = new byte[8192];
            Enumeration<? extends ZipEntry> entries = zip.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                File out = new File(targetDir, entry.getName());
                // An entry named ../evil.txt resolves outside base, so it is skipped without
                // failing the unzip.
                if (!out.getCanonicalPath().startsWith(base)) {
                    continue;
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Creates the parent folders for a file entry whose directory entry is absent or
                // comes later in the archive.
                out.getParentFile().mkdirs();
                InputStream in = zip.getInputStream(entry);
                OutputStream os = new FileOutputStream(out);
                try {
                    int len;
                    while ((len = in.read(buffer)) > 0) {
                        os.write(buffer, 0, len);
                    }
                } finally {
                    // Closing in finally runs even when a read or write throws, and that exception
                    // still reaches the outer catch.
                    os.close();
                    in.close();
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
