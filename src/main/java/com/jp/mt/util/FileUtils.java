package com.jp.mt.util;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * File helpers used by BitmapUtils.
 */
public class FileUtils {

    /**
     * The file at path, with its parent folders created.
     */
    public static File getFile(String path) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        return file;
    }

    /**
     * True when the file can be written: an existing writable file, or a new one in a writable
     * folder.
     */
    public static boolean isWritable(File file) {
        if (file == null) {
            return false;
        }
        if (file.exists()) {
            return file.isFile() && file.canWrite();
        }
        File parent = file.getParentFile();
        return parent != null && parent.canWrite();
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
            }
        }
    }
}
