package net.ui;

import android.util.Log;

/**
 * Logs a caught failure.
 */
public final class logError {
    public static void log(Throwable t) {
        Log.w("FileManager", t);
    }
}
