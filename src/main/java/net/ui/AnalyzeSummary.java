/*
 * Walks a folder tree once, at construction, adding each file's length to one of six category
 * slots. The storage's capacity is kept alongside for the chart.
 */
package net.ui;

import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * Bytes per category under a storage's folder, against the storage's capacity.
 */
class AnalyzeSummary {
    /**
     * Slots 0 to 5 hold pictures, audio, video, documents, apps and other, in that order.
     */
    private final long[] sizes = new long[6];
    private final long total;

    AnalyzeSummary(File root, long total) {
        this.total = total;
        add(root);
    }

    private void add(File file) {
        File[] children = file.listFiles();
        // listFiles returns null for anything that is not a listable folder, so that entry is
        // counted as a file.
        if (children != null) {
            for (File child : children) {
                add(child);
            }
        } else {
            String name = file.getName();
            int category = GroupLabels.categoryOf(MimeTypeMap.getSingleton()
                    .getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase()));
            // Any category above 5 lands in the other slot.
            sizes[Math.min(category, 5)] += file.length();
        }
    }

    /** The sizes in the chart's colour order. */
    long[] getSegments() {
        // Returns the internal array itself, not a copy.
        return sizes;
    }

    long getTotal() {
        return total;
    }

    long getPictureSize() {
        return sizes[0];
    }

    long getAudioSize() {
        return sizes[1];
    }

    long getVideoSize() {
        return sizes[2];
    }

    long getDocumentSize() {
        return sizes[3];
    }

    long getAppSize() {
        return sizes[4];
    }

    long getOtherSize() {
        return sizes[5];
    }
}
