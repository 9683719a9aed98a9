/*
 * Checks a stored chest against the block now at its position. It keeps the record and returns
 * true when the two agree or the position cannot be checked, and otherwise removes the record from
 * the repository and returns false.
 */
package dev.nick.invsearch.storage;

import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_7923;

final class StorageKnownChestValidator {
    private StorageKnownChestValidator() {
    }

    // A null container type accepts any block but air.
    static boolean keepOrRemove(class_310 client, StorageRepository repository, String worldKey, String dimension,
            int x, int y, int z, String containerType) {
        class_2338 pos = new class_2338(x, y, z);
        // An unloaded position keeps its record, which the test with the unloaded chunk at x 40
        // relies on.
        if (client.field_1687 == null || !client.field_1687.method_8477(pos)) {
            return true;
        }
        String blockId = class_7923.field_41175.method_10221(client.field_1687.method_8320(pos).method_26204()).toString();
        if (containerType == null ? !blockId.equals("minecraft:air") : containerType.equals(blockId)) {
            return true;
        }
        repository.removeChest(worldKey, dimension, x, y, z);
        return false;
    }
}
