package dev.nick.invsearch.storage;

enum StorageHighlightColor {
    CONTAINER(0xFF8A64FF);

    final int defaultColor;

    StorageHighlightColor(int defaultColor) {
        this.defaultColor = defaultColor;
    }
}
