/*
 * Thin helpers over DocumentsContract that build and split document ids by the root-and-path
 * scheme, create, copy and move documents, and load thumbnails. Copying between providers falls
 * back to rebuilding the tree with createDocument and stream copies.
 */
package net.ui;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.net.Uri;
import android.os.CancellationSignal;
import android.provider.DocumentsContract;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.data.entry.FileEntry;

/**
 * Document ids read "rootId:relative/path"; a root's own document is "rootId:".
 */
public final class DocumentUtils {
    public static Uri buildDocumentUri(String authority, String documentId) {
        return DocumentsContract.buildDocumentUri(authority, documentId);
    }

    public static String getDocumentId(Uri uri) {
        return DocumentsContract.getDocumentId(uri);
    }

    /** The document's path below its root: the name of a top-level folder, "" for the root. */
    public static String getDisplayName(Uri uri) {
        String id = getDocumentId(uri);
        // Returns everything after the first colon; for example, root:Music/a.mp3 gives
        // Music/a.mp3, and root: gives an empty string.
        return id.substring(id.indexOf(':') + 1);
    }

    public static Uri resolveChild(Uri parent, String name) {
        // A null or empty name leaves the parent unchanged.
        if (name == null || name.isEmpty()) {
            return parent;
        }
        String id = getDocumentId(parent);
        // No slash is added after the root's colon, so root: with a gives root:a, and root:a with
        // b gives root:a/b; the authority stays the parent's.
        return buildDocumentUri(parent.getAuthority(), id + (id.endsWith(":") ? "" : "/") + name);
    }

    public static Uri createDocument(ContentResolver resolver, Uri parent, String name, String mimeType) throws FileNotFoundException {
        // This method takes the name before the mime type, while DocumentsContract takes them the
        // other way round.
        return DocumentsContract.createDocument(resolver, parent, mimeType, name);
    }

    /** A provider copies only its own documents: another provider's document is written anew. */
    public static Uri copyDocument(ContentResolver resolver, Uri uri, Uri targetParent) throws FileNotFoundException {
        if (uri.getAuthority().equals(targetParent.getAuthority())) {
            // When the authorities match, the provider copies the document itself, folders
            // included.
            return DocumentsContract.copyDocument(resolver, uri, targetParent);
        }
        FileEntry source = FileEntry.fromUri(resolver, uri);
        // The copy keeps the source's display name and mime type.
        Uri target = createDocument(resolver, targetParent, source.displayName, source.mimeType);
        if (source.isDirectory()) {
            // Each child is copied into the new folder, recursing down the tree.
            for (FileEntry child : FileEntry.listChildren(resolver, uri, FileEntry::new)) {
                copyDocument(resolver, child.uri, target);
            }
            return target;
        }
        // Both streams are closed even when the copy fails.
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = resolver.openOutputStream(target)) {
            CommonUtils.copy(in, out);
        } catch (IOException e) {
            // Rethrown as FileNotFoundException so callers deal with a single checked type.
            throw new FileNotFoundException(e.getMessage());
        }
        return target;
    }

    public static Uri moveDocument(ContentResolver resolver, Uri uri, Uri sourceParent, Uri targetParent) throws FileNotFoundException {
        if (sourceParent == null) {
            String id = getDocumentId(uri);
            int cut = id.lastIndexOf('/');
            // Without a given parent, the parent is cut from the id: root:a/b gives root:a, and
            // root:a gives the root itself, root:.
            sourceParent = buildDocumentUri(uri.getAuthority(), cut < 0 ? id.substring(0, id.indexOf(':') + 1) : id.substring(0, cut));
        }
        return DocumentsContract.moveDocument(resolver, uri, sourceParent, targetParent);
    }

    /** The provider's thumbnail, or null when it offers none. */
    public static Bitmap loadThumbnail(ContentResolver resolver, Uri uri, Point size, CancellationSignal signal) {
        try {
            // Any exception, including cancellation through signal, also yields null.
            return DocumentsContract.getDocumentThumbnail(resolver, uri, size, signal);
        } catch (Exception e) {
            return null;
        }
    }
}
