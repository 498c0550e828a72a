/*
 * Streams bytes to the wrapped descriptor through a stream that closes the descriptor along with
 * itself.
 */
package net.ui;

import android.os.ParcelFileDescriptor;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Writes bytes to a ProviderDescriptor; close releases the descriptor.
 */
class ProviderWriter implements Closeable {
    private final OutputStream output;

    ProviderWriter(ProviderDescriptor descriptor) {
        // AutoCloseOutputStream closes the descriptor when the stream closes, so the descriptor
        // stays open until this writer is closed, for example in try-with-resources.
        output = new ParcelFileDescriptor.AutoCloseOutputStream(descriptor.descriptor);
    }

    void write(byte[] data) throws IOException {
        output.write(data);
    }

    public void close() throws IOException {
        output.close();
    }
}
