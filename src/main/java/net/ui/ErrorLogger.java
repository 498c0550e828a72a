/*
 * Writes a caught throwable to the Android log as a warning under one fixed tag.
 */
package net.ui;

import android.util.Log;

/**
 * Logs a caught failure.
 */
public final class ErrorLogger {
    public static void log(Throwable t) {
        Log.w("FileManager", t);
    }
}
