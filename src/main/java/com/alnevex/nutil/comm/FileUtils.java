/*
 * Recursive deletion for files and directory trees.
 */
package com.alnevex.nutil.comm;

import java.io.File;

/**
 * File helpers.
 */
public final class FileUtils {
    private FileUtils() {
    }

    /** Deletes file, or a directory with everything in it. */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // listFiles returns null on an I/O error, so that directory's children are skipped.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        // The results of deleting the children are ignored. A directory with a child left in it
        // fails here and returns false.
        return file.delete();
    }
}
