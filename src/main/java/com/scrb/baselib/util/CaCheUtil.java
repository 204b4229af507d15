/*
 * getTotalCacheSize sums the internal and external cache folders recursively and formats the
 * total. clearAllCache deletes their contents but keeps the two folders.
 */
package com.scrb.baselib.util;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/** The size of the app's cache folders, and their clearing. */
public class CaCheUtil {
    public static String getTotalCacheSize(Context context) {
        long size = folderSize(context.getCacheDir()) + folderSize(context.getExternalCacheDir());
        double kb = size / 1024.0;
        // Under 1024 bytes the result is 0K.
        if (kb < 1) return "0K";
        String[] units = {"KB", "MB", "GB"};
        int i = 0;
        // Divides until the value is under 1024 or the unit is GB: 5,242,880 bytes is 5120 KB,
        // which becomes 5.0MB.
        while (kb >= 1024 && i < units.length - 1) {
            kb /= 1024;
            i++;
        }
        // Locale.US keeps the decimal point a dot.
        return String.format(Locale.US, "%.1f%s", kb, units[i]);
    }

    public static void clearAllCache(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    private static long folderSize(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) for (File child : children) size += folderSize(child);
        return size;
    }

    private static void clear(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // Children are emptied first because a directory can only be deleted when it is empty.
            clear(child);
            child.delete();
        }
    }
}
