package com.google.android.gms.common.images;

import android.graphics.Bitmap;
import android.util.LruCache;

final class ImageManager$zza extends LruCache {
    @Override
    protected final void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        super.entryRemoved(evicted, (zzb) key, (Bitmap) oldValue, (Bitmap) newValue);
    }

    // Entry size is the bitmap's size in bytes
    @Override
    protected final int sizeOf(Object key, Object value) {
        Bitmap bitmap = (Bitmap) value;
        // Row bytes include any row padding, so 100 rows of 400 bytes count as 40000 toward the
        // cache size.
        return bitmap.getHeight() * bitmap.getRowBytes();
    }

    // An eighth of the heap, in bytes
    protected ImageManager$zza() {
        super((int) Math.min(Integer.MAX_VALUE, Runtime.getRuntime().maxMemory() / 8));
    }
}
