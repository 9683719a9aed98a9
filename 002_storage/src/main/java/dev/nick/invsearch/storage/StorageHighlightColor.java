/*
 * Its name() gives the "containerColor" settings key; the default comes from
 * StorageChestHighlighter.LOGO_VIOLET.
 */
package dev.nick.invsearch.storage;

enum StorageHighlightColor {
    CONTAINER(StorageChestHighlighter.LOGO_VIOLET);

    final int defaultColor;

    StorageHighlightColor(int defaultColor) {
        this.defaultColor = defaultColor;
    }
}
