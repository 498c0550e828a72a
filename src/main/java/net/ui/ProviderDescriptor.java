/*
 * Wraps a file descriptor so ProviderWriter can stream to it; the field is package-visible for
 * that reason.
 */
package net.ui;

import android.os.ParcelFileDescriptor;

/**
 * A document opened by its provider for writing.
 */
public class ProviderDescriptor {
    final ParcelFileDescriptor descriptor;

    public ProviderDescriptor(ParcelFileDescriptor descriptor) {
        this.descriptor = descriptor;
    }
}
