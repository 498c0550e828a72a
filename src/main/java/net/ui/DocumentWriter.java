/*
 * Writes a string over a file's earlier contents using the shared charset; on failure it logs the
 * error and returns null instead of throwing.
 */
package net.ui;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

final class DocumentWriter {
    /** Writes text over the file; returns the file, or null on failure. */
    static File writeText(File file, String text) {
        // The try-with-resources closes the stream on both paths, so a failed write still releases
        // the file.
        try (OutputStream output = new FileOutputStream(file)) {
            output.write(text.getBytes(ResourceStrings.CHARSET));
            return file;
        } catch (IOException e) {
            ErrorLogger.log(e);
            return null;
        }
    }
}
