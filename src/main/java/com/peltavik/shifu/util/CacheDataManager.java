/*
 * Measures the internal and external cache folders by walking their trees, and empties both the
 * same way.
 */
package com.peltavik.shifu.util;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;

/**
 * Size and clearing of the app's cache folders (internal and external cache).
 */
public class CacheDataManager {

    /** The cache size as text; an empty cache gives "0.0Byte". */
    public static String getTotalCacheSize(Context context) {
        double size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        String[] units = {"KB", "MB", "GB", "TB"};
        if (size < 1024) return size + "Byte";
        int i = -1;
        // Divides by 1024 per step, up to TB: 1536 bytes becomes 1.5 with i at 0, shown as 1.50KB.
        while (size >= 1024 && i < units.length - 1) {
            size /= 1024;
            i++;
        }
        return new BigDecimal(size).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + units[i];
    }

    public static void clearAllCache(Context context) {
        clear(context.getCacheDir());
        clear(context.getExternalCacheDir());
    }

    private static long sizeOf(File f) {
        // A missing folder, such as an absent external cache, counts as zero.
        if (f == null || !f.exists()) return 0;
        if (f.isFile()) return f.length();
        long size = 0;
        File[] children = f.listFiles();
        if (children != null) for (File c : children) size += sizeOf(c);
        return size;
    }

    private static void clear(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) return;
        for (File c : children) {
            clear(c);
            // Children are emptied before deletion because a folder is deleted only when empty;
            // the cache folders themselves are kept.
            c.delete();
        }
    }
}
