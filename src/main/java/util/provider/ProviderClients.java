package util.provider;

import android.content.ContentProviderClient;
import android.content.ContentResolver;

import net.ui.ResourceUtils;

public final class ProviderClients {
    public static ContentProviderClient acquire(ContentResolver resolver, String authority) {
        return ResourceUtils.acquire(resolver, authority);
    }
}
