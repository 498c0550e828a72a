/*
 * Picks icons for the file list. It uses a folder or generic file drawable chosen by type, or for
 * a package archive the icon read from the archive itself.
 */
package net.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.huge.file.manager.R;

final class IconResolver {
    /** The directory type, or the top-level part of a mime type ("image" for "image/png"). */
    static String resolveType(String mimeType) {
        if (mimeType == null || ResourceStrings.MIME_DIRECTORY.equals(mimeType)) {
            return mimeType;
        }
        // Only the part before the first slash is kept; a type with no slash comes back whole.
        return mimeType.split("/")[0];
    }

    static Drawable loadIcon(Context context, String type) {
        return ContextCompat.getDrawable(context, ResourceStrings.MIME_DIRECTORY.equals(type) ? R.drawable.ic_folder : R.drawable.ic_file);
    }

    /** A package's own icon, else the default icon. */
    static Drawable loadIcon(Context context, String path, int defaultIcon) {
        PackageInfo info = context.getPackageManager().getPackageArchiveInfo(path, 0);
        if (info != null) {
            // Both source paths are pointed at the archive so that loadIcon reads resources from
            // the file being listed.
            info.applicationInfo.sourceDir = path;
            info.applicationInfo.publicSourceDir = path;
            return info.applicationInfo.loadIcon(context.getPackageManager());
        }
        return ContextCompat.getDrawable(context, defaultIcon);
    }
}
