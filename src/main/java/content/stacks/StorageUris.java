/*
 * Builds a saved stack's uri by delegating to the provider's uri builder, so both places produce
 * the same uri.
 */
package content.stacks;

import android.net.Uri;

public final class StorageUris {
    public static Uri forStack(String name) {
        return app.provider.StorageUris.buildStateUri(name);
    }
}
