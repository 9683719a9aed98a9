package dev.nick.invsearch.storage;

import net.minecraft.class_310;

/**
 * supported() is always false and tick does nothing, so auto pull stays off everywhere.
 */
final class StorageAutoPuller {
    private StorageAutoPuller() {
    }

    static boolean supported() {
        return false;
    }

    static void tick(class_310 client) {
    }
}
