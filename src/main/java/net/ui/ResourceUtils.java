package net.ui;

import android.content.ContentProviderClient;
import android.content.ContentResolver;

public final class ResourceUtils {
    public static ContentProviderClient acquire(ContentResolver resolver, String authority) {
        return resolver.acquireContentProviderClient(authority);
    }

    public static void close(AutoCloseable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                ErrorLogger.log(e);
            }
        }
    }

    public static void closeQuietly(ContentProviderClient client) {
        close(client);
    }

    public static void releaseQuietly(ContentProviderClient client) {
        close(client);
    }
}
