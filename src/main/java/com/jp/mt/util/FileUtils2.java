/*
 * Deletes a path and, when it is a folder, everything beneath it.
 */
package com.jp.mt.util;

import java.io.File;

/**
 * Deletes a file, or a folder with everything in it.
 */
public class FileUtils2 {

    public static void deleteFile(String path) {
        if (path == null) {
            return;
        }
        delete(new File(path));
    }

    static void delete(File file) {
        // Children are deleted first because a folder can only be deleted once it is empty;
        // listFiles returns null when the folder cannot be listed.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delete(child);
                }
            }
        }
        file.delete();
    }
}
