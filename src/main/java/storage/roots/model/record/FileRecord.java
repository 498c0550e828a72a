package storage.roots.model.record;

import android.net.Uri;

import net.ui.DocumentUtils;

/**
 * A folder named name inside the folder parentUri, on a storage root.
 */
public class FileRecord extends app.data.storage.model.FileRecord {
    public final Uri parentUri;
    public final String name;

    public FileRecord(app.data.storage.model.FileRecord root, String name) {
        super(root);
        parentUri = DocumentUtils.buildDocumentUri(root.uri, root.documentId);
        this.name = name;
    }
}
