package net.ui;

import android.text.format.Formatter;

import app.core.DocumentsApp;

final class SizeFormatter {
    static String format(long bytes) {
        return Formatter.formatFileSize(DocumentsApp.getAppContext(), bytes);
    }
}
