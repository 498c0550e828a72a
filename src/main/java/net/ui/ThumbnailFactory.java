package net.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;

final class ThumbnailFactory {
    /** A thumbnail of an image file cut to the given size, or null for anything else. */
    static Bitmap createThumbnail(String path, String mimeType, int width, int height) {
        if (path == null || mimeType == null || !mimeType.startsWith("image/")) {
            return null;
        }
        return ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(path), width, height);
    }
}
