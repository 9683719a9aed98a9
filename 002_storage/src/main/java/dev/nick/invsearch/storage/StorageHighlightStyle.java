/*
 * StorageRepository picks CUSTOM only when highlightStyle in invsearch.json reads "custom", in any
 * case.
 */
package dev.nick.invsearch.storage;

enum StorageHighlightStyle {
    DEFAULT,
    CUSTOM
}
