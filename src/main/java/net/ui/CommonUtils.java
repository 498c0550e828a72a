/*
 * Static helpers for activity and intent checks, recursive sizes, stream copying and a
 * package-file type test.
 */
package net.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class CommonUtils {
    public static boolean isActivityAlive(Activity activity) {
        // Returns false for an activity that is null, finishing or destroyed.
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean canHandleIntent(Context context, Intent intent) {
        // resolveActivity returns null when no installed activity accepts the intent.
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /** Total bytes of a file, or of everything under a folder. */
    public static long calculateSize(File file) {
        File[] children = file.listFiles();
        // Null means the entry is not a listable folder, so its own length counts; a folder
        // holding a 3-byte and a 5-byte file gives 8.
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += calculateSize(child);
        }
        return size;
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        // Reads 8 KiB at a time until read returns -1; neither stream is closed here, so the
        // caller owns both.
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
    }

    /** Packages show their own icon rather than a thumbnail. */
    public static boolean isIconType(String mimeType) {
        return "application/vnd.android.package-archive".equals(mimeType);
    }
}
