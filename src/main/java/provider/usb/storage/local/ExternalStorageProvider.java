package provider.usb.storage.local;

import android.os.Environment;

import java.io.File;

/**
 * The external storage's documents, under root id "primary".
 */
public class ExternalStorageProvider extends LocalProvider {
    public ExternalStorageProvider() {
        super("primary", "Internal storage");
    }

    @Override
    protected File getRootDir() {
        return Environment.getExternalStorageDirectory();
    }
}
