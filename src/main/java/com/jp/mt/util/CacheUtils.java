package com.jp.mt.util;

import java.io.File;

/**
 * Clears the app's cache folder, or one cached file.
 */
public class CacheUtils {

    /**
     * Deletes everything inside dir; the folder itself stays.
     */
    public static void clearCache(String dir) {
        if (dir == null) {
            return;
        }
        File[] children = new File(dir).listFiles();
        if (children != null) {
            for (File child : children) {
                FileUtils2.delete(child);
            }
        }
    }

    public static void deleteFile(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (file.isFile()) {
            file.delete();
        }
    }
}
