/*
 * Builds the content uris that StateProvider serves, putting the table name in the first path
 * segment, which is where its query and insert look for it.
 */
package app.provider;

import android.net.Uri;

public final class StorageUris {
    public static final String AUTHORITY = "com.huge.file.manager.state";

    /** The saved stack stored under key. */
    public static Uri buildStateUri(String key) {
        // appendPath adds the key as one encoded segment after stack, which is the last segment
        // that the provider reads back as the key.
        return new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath(StateProvider.TABLE_STACK).appendPath(key).build();
    }

    public static Uri buildConnectionsUri() {
        return new Uri.Builder().scheme("content").authority(AUTHORITY).appendPath(StateProvider.TABLE_CONNECTION).build();
    }
}
