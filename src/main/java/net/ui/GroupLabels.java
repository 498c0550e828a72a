/*
 * Maps mime types to category indexes and indexes to display labels; each index is also a position
 * in LABELS, so the checks and the array must keep the same order.
 */
package net.ui;

/**
 * Categories in the analyzer's colour order: picture, audio, video, document, app, other; then
 * folder.
 */
final class GroupLabels {
    static final int FOLDER = 6;
    private static final String[] LABELS = {"Pictures", "Audio", "Videos", "Documents", "Apps", "Others", "Folders"};

    static String labelFor(int category) {
        return LABELS[category];
    }

    /**
     * Checks run top to bottom and the first match wins: null and unmatched types give 5, and the
     * directory type gives 6. Any type containing "document" counts as a document before
     * CommonUtils.isIconType is consulted.
     */
    static int categoryOf(String mimeType) {
        if (mimeType == null) {
            return 5;
        } else if (ResourceStrings.MIME_DIRECTORY.equals(mimeType)) {
            return FOLDER;
        } else if (mimeType.startsWith("image/")) {
            return 0;
        } else if (mimeType.startsWith("audio/")) {
            return 1;
        } else if (mimeType.startsWith("video/")) {
            return 2;
        } else if (mimeType.startsWith("text/") || mimeType.equals("application/pdf") || mimeType.contains("document")
                || mimeType.contains("msword") || mimeType.contains("excel") || mimeType.contains("powerpoint")) {
            return 3;
        } else if (CommonUtils.isIconType(mimeType)) {
            return 4;
        }
        return 5;
    }
}
