/*
 * Gives the picker its own FileEntry type; fromUri hands load a new instance of this subclass, so
 * the result comes back typed as it.
 */
package app.model.document;

import android.content.ContentResolver;
import android.net.Uri;

import java.io.FileNotFoundException;

/**
 * A document as the document picker lists it.
 */
public class FileEntry extends app.data.entry.FileEntry {
    public static FileEntry fromUri(ContentResolver resolver, Uri uri) throws FileNotFoundException {
        return load(new FileEntry(), resolver, uri);
    }
}
