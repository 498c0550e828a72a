/*
 * Process-wide helpers that hand out a storage manager built on the application context, provider
 * clients, and one thumbnail cache per thumbnail size. The caches live in a static map for as long
 * as the process does.
 */
package app.core;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.util.LruCache;

import java.util.HashMap;
import java.util.Map;

import net.ui.ResourceUtils;
import net.ui.StorageManager;

public final class FileApp {
    /**
     * Keyed by Point, which compares by x and y, so two Point objects of the same size share one
     * cache.
     */
    private static final Map<Point, LruCache<Uri, Bitmap>> thumbnailCaches = new HashMap<>();

    public static StorageManager getStorageManager(Context context) {
        return new StorageManager(context.getApplicationContext());
    }

    public static ContentProviderClient acquireProviderClient(ContentResolver resolver, String authority) {
        return ResourceUtils.acquire(resolver, authority);
    }

    /** The thumbnails of one size, the 64 last used. */
    public static synchronized LruCache<Uri, Bitmap> getThumbnailCache(Context context, Point size) {
        LruCache<Uri, Bitmap> cache = thumbnailCaches.get(size);
        if (cache == null) {
            cache = new LruCache<>(64);
            // The key is copied so that a caller who later changes its own Point cannot move the
            // cache to a different slot of the map.
            thumbnailCaches.put(new Point(size), cache);
        }
        return cache;
    }
}
