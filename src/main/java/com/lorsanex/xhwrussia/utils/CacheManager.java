/*
 * Measures and empties the app's internal and external cache directories by walking them
 * recursively. getTotalCacheSize sums the file lengths and formats the total in KB below 1024 KB,
 * otherwise in MB. clearAllCache deletes everything inside both directories but keeps the
 * directories themselves.
 */
package com.lorsanex.xhwrussia.utils;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache directories (internal and external).
 */
public class CacheManager {

    public static String getTotalCacheSize(Context context) {
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        double kb = size / 1024.0;
        // For example, 512000 bytes gives 500.0 KB, while 3145728 bytes is 3072 KB and is shown as
        // 3.0 MB.
        if (kb < 1024) {
            return String.format(Locale.US, "%.1f KB", kb);
        }
        return String.format(Locale.US, "%.1f MB", kb / 1024);
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        if (file == null) {
            return 0;
        }
        File[] children = file.listFiles();
        if (children == null) {
            // listFiles returns null for a plain file or an unreadable directory, so this counts
            // as a leaf.
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += sizeOf(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            // Children are emptied first because a directory must be empty before delete can
            // remove it.
            child.delete();
        }
    }
}
