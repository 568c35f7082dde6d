// Stand-in for the unserved yuyh ImageSelector: file removal helpers.
package com.yuyh.library.imgsel.utils;

import java.io.File;
import java.io.IOException;

public class FileUtils {
    /** Deletes file if it exists. */
    public static void deleteFile(File file) throws IOException {
        if (file.exists() && !file.delete()) {
            throw new IOException("Could not delete " + file);
        }
    }

    /** Deletes everything inside folder, keeping the folder itself. */
    public static void deleteFolder(File folder) {
        File[] files = folder.listFiles();
        if (files == null) {
            return;
        }
        for (File f : files) {
            if (f.isDirectory()) {
                deleteFolder(f);
            }
            f.delete();
        }
    }
}
