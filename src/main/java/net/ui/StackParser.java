package net.ui;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

import com.fie.mag.activity.BaseActivity.DocumentStack;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import app.data.storage.model.FileRecord;

/**
 * A stack is stored as its root's authority and id, then its documents' uris, top first.
 */
public final class StackParser {
    static void parse(byte[] data, DocumentStack<?> stack) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
        stack.reset();
        stack.root = new FileRecord(in.readUTF(), in.readUTF());
        for (int count = in.readInt(); count > 0; count--) {
            stack.addDocument(Uri.parse(in.readUTF()));
        }
    }

    /** Saves the stack under uri. */
    public static void save(ContentResolver resolver, Uri uri, DocumentStack<?> stack) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeUTF(stack.root == null ? "" : stack.root.uri);
            out.writeUTF(stack.root == null ? "" : stack.root.rootId);
            out.writeInt(stack.size());
            for (app.data.entry.FileEntry entry : stack) {
                out.writeUTF(entry.uri.toString());
            }
            ContentValues values = new ContentValues();
            values.put("external", stack.root != null && ResourceStrings.EXTERNAL_AUTHORITY.equals(stack.root.uri));
            values.put("stack", bytes.toByteArray());
            resolver.insert(uri, values);
        } catch (IOException e) {
            ErrorLogger.log(e);
        }
    }
}
