/*
 * Copies a storage root and keeps its provider authority in a final field of its own.
 */
package app.data.model.roots;

/**
 * A storage root as the document picker offers it.
 */
public class FileRecord extends app.data.storage.model.FileRecord {
    public final String authority;

    public FileRecord(app.data.storage.model.FileRecord root) {
        super(root);
        authority = root.uri;
    }
}
