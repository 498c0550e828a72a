/*
 * Plain mutable record for one listed document. Size and modification time can be set but have no
 * getters here, and the category is worked out from the mime type each time it is asked for.
 */
package net.ui;

import android.net.Uri;

/**
 * A document the home screen lists.
 */
class FileItem {
    private String name;
    private String path;
    private long size;
    private String mimeType;
    private long modified;
    private Uri uri;

    String getName() {
        return name;
    }

    void setName(String name) {
        this.name = name;
    }

    String getPath() {
        return path;
    }

    void setPath(String path) {
        this.path = path;
    }

    void setSize(long size) {
        this.size = size;
    }

    String getMimeType() {
        return mimeType;
    }

    void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    void setModified(long modified) {
        this.modified = modified;
    }

    Uri getUri() {
        return uri;
    }

    void setUri(Uri uri) {
        this.uri = uri;
    }

    /**
     * Delegates to GroupLabels.categoryOf, so a null mime type gives 5 and the directory type
     * gives the folder category 6.
     */
    int getCategory() {
        return GroupLabels.categoryOf(mimeType);
    }
}
