/*
 * Constants shared by screens and tasks: progress and error texts, preference and fragment keys,
 * ad placements, document authorities and the charset used when writing text. Everything is static
 * and final, and the private constructor prevents instances.
 */
package net.ui;

import android.os.Environment;
import android.provider.DocumentsContract;

/**
 * Fixed texts, keys and ids that the screens and tasks share.
 */
public final class ResourceStrings {
    public static final String HOME_FRAGMENT_TAG = "home";
    public static final String SAVE_MESSAGE = "Saving…";
    public static final String STOP_MESSAGE = "Stopping…";
    public static final String DELETE_MESSAGE = "Deleting…";
    public static final String COMPRESS_MESSAGE = "Compressing…";
    public static final String UNCOMPRESS_MESSAGE = "Extracting…";
    public static final String KEY_PERSIST = "persist";
    public static final String RETRY_TITLE = "Save failed";
    public static final String RETRY_MESSAGE = "Retry";
    /**
     * Same value as the platform's directory mime type, so GroupLabels and IconResolver compare
     * against what providers report.
     */
    public static final String MIME_DIRECTORY = DocumentsContract.Document.MIME_TYPE_DIR;
    /** Group path of folders that sit directly in the storage root; it resolves to the root itself. */
    public static final String ROOT_LABEL = "";
    public static final String AD_RECENTS = "home_recents";
    public static final String AD_STORAGE = "home_storage";
    public static final String DOCUMENT_PATH_PREFIX = "primary:";
    /** The external storage row: home already shows it, so tapping it is only tracked. */
    public static final String STORAGE_ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
    public static final String EVENT_STORAGE_OPENED = "storage_opened";
    public static final String ERROR_READ = "The file could not be read";
    public static final String ERROR_WRITE = "The file could not be written";
    /**
     * Passed to String.getBytes by DocumentWriter, so written text is encoded as UTF-8.
     */
    public static final String CHARSET = "UTF-8";
    /**
     * Provider authorities for external, USB and rooted storage documents.
     */
    public static final String EXTERNAL_AUTHORITY = "com.huge.file.manager.externalstorage.documents";
    public static final String USB_AUTHORITY = "com.huge.file.manager.usbstorage.documents";
    public static final String ROOTED_AUTHORITY = "com.huge.file.manager.rootedstorage.documents";

    private ResourceStrings() {
    }
}
