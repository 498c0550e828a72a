/*
 * Extends the shared document entry with a public name that mirrors the display name after every
 * read, and tests whether the provider allows copying.
 */
package files.model.entry;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract.Document;

import java.io.FileNotFoundException;

/**
 * A document as the explorer lists it.
 */
public class FileEntry extends app.data.entry.FileEntry {
    public String name;

    public static FileEntry fromUri(ContentResolver resolver, Uri uri) throws FileNotFoundException {
        // Hands load a new instance of this subclass, so the read override below sets name as
        // well.
        return load(new FileEntry(), resolver, uri);
    }

    @Override
    public void read(Cursor cursor, String authority) {
        super.read(cursor, authority);
        // Runs after super.read has set displayName, so name matches the latest read.
        name = displayName;
    }

    public boolean isCopyable() {
        return (flags & Document.FLAG_SUPPORTS_COPY) != 0;
    }
}
