/*
 * Mutable holder for a label, a folder path and an item list; HomeAdapter shows the label and path
 * together on a section row, then one row per item.
 */
package net.ui;

import java.util.List;

/**
 * The home screen's items of one category in one folder.
 */
class FileGroup {
    private String label;
    private String path;
    private List<FileItem> items;

    String getLabel() {
        return label;
    }

    void setLabel(String label) {
        this.label = label;
    }

    String getPath() {
        return path;
    }

    void setPath(String path) {
        this.path = path;
    }

    List<FileItem> getItems() {
        return items;
    }

    void setItems(List<FileItem> items) {
        this.items = items;
    }
}
