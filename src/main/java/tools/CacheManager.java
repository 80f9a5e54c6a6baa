/*
 * Single shared instance that sums and empties the internal and external cache directories by
 * walking them recursively; the total is shown with one decimal as B, KB, MB or GB.
 */
package tools;

import android.content.Context;

import java.io.File;
import java.util.Locale;

/**
 * Size and clearing of the app's cache dirs (internal and external).
 */
public class CacheManager {

    private static final CacheManager instance = new CacheManager();

    public static CacheManager getInstance() {
        return instance;
    }

    /**
     * Readable size, e.g. "0B", "512B", "12.5KB", "3.2MB".
     */
    public String getCacheSize(Context context) {
        // getExternalCacheDir can be null when external storage is unavailable; sizeOf counts that
        // as 0.
        long size = sizeOf(context.getCacheDir()) + sizeOf(context.getExternalCacheDir());
        // Example: 12800 bytes gives 12.5KB; 1536000 bytes is 1500 KB, which is not below 1024, so
        // it becomes 1.5MB.
        if (size < 1024) return size + "B";
        double kb = size / 1024.0;
        // Locale.US keeps a dot as the decimal separator whatever the device language.
        if (kb < 1024) return String.format(Locale.US, "%.1fKB", kb);
        double mb = kb / 1024.0;
        if (mb < 1024) return String.format(Locale.US, "%.1fMB", mb);
        return String.format(Locale.US, "%.1fGB", mb / 1024.0);
    }

    /**
     * Deletes everything inside the cache dirs; the dirs themselves stay.
     */
    public void clearCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static long sizeOf(File file) {
        // A missing file counts as 0; listFiles returns null for an unreadable dir, which also
        // adds 0.
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) size += sizeOf(child);
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null) return;
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File child : children) {
            // Children are emptied first because File.delete fails on a non-empty directory;
            // failures are ignored, so undeletable files simply remain.
            if (child.isDirectory()) deleteContents(child);
            child.delete();
        }
    }
}
