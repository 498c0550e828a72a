/*
 * Keeps the application context in a static field once the process starts, so static helpers can
 * reach the package manager and content providers without being handed a context.
 */
package app.core;

import android.app.Application;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;

import net.ui.ResourceUtils;

public class DocumentsApp extends Application {
    /**
     * Null until onCreate has run, so shouldHidePopup throws a NullPointerException if it is
     * called earlier.
     */
    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    /** Televisions have no popup menus. */
    public static boolean shouldHidePopup() {
        return appContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
    }

    public static ContentProviderClient acquireProvider(ContentResolver resolver, String authority) {
        return ResourceUtils.acquire(resolver, authority);
    }
}
