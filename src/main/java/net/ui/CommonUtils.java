package net.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.io.File;

public final class CommonUtils {
    public static boolean isActivityAlive(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }

    public static boolean canHandleIntent(Context context, Intent intent) {
        return intent.resolveActivity(context.getPackageManager()) != null;
    }

    /** Total bytes of a file, or of everything under a folder. */
    public static long calculateSize(File file) {
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += calculateSize(child);
        }
        return size;
    }

    /** Packages show their own icon rather than a thumbnail. */
    public static boolean isIconType(String mimeType) {
        return "application/vnd.android.package-archive".equals(mimeType);
    }
}
