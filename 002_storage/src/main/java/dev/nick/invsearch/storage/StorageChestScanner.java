/*
 * On each client tick, turns the open container menu and the block under the crosshair into a
 * StorageRepository.ChestRecord. Non-empty stacks from slots outside the player's own inventory
 * become rows of item id, custom variant and count. worldScope supplies the world part of the
 * record's key, and it returns null when there is no player or level, which makes tick stop.
 */
package dev.nick.invsearch.storage;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_310;
import net.minecraft.class_3965;
import net.minecraft.class_642;
import net.minecraft.class_7923;

/**
 * Records the block under the crosshair with the open menu's container slots.
 */
final class StorageChestScanner {
    private StorageChestScanner() {
    }

    record WorldScope(String key) {
    }

    static WorldScope worldScope(class_310 client) {
        if (client == null || client.field_1724 == null || client.field_1687 == null) {
            return null;
        }
        class_642 server = client.method_1558();
        // A multiplayer server entry gives "server:" plus its field_3761. Otherwise the key is
        // "singleplayer:" plus the integrated server's method_150 value, for example
        // "singleplayer:world 3" in the tests, or just "singleplayer:" when method_1576 is null.
        return new WorldScope(server != null
                ? "server:" + server.field_3761
                : "singleplayer:" + (client.method_1576() == null ? "" : client.method_1576().method_27728().method_150()));
    }

    static void tick(class_310 client) {
        WorldScope world = worldScope(client);
        StorageRepository repository = StorageIndexerMod.repository();
        // Nothing is recorded when the open menu is field_7498 itself, which the tests use as the
        // closed state, or when the crosshair hit is not a class_3965.
        if (world == null || repository == null || client.field_1724.field_7512 == null
                || client.field_1724.field_7512 == client.field_1724.field_7498 || !(client.field_1765 instanceof class_3965 hit)) {
            return;
        }
        class_1703 menu = client.field_1724.field_7512;
        List<StorageRepository.InventoryRow> rows = new ArrayList<>();
        boolean container = false;
        for (class_1735 slot : menu.field_7761) {
            if (slot.field_7871 == client.field_1724.method_31548()) {
                continue;
            }
            // Set even for an empty slot, so opening an empty chest still records an empty row
            // list that replaces its older contents.
            container = true;
            class_1799 stack = slot.method_7677();
            if (!stack.method_7960()) {
                rows.add(new StorageRepository.InventoryRow(
                        class_7923.field_41178.method_10221(stack.method_7909()).toString(),
                        StoredItemData.customVariant(stack),
                        stack.method_7947()
                ));
            }
        }
        if (!container) {
            return;
        }
        class_2338 pos = hit.method_17777();
        repository.recordChest(new StorageRepository.ChestRecord(
                world.key(),
                client.field_1687.method_27983().method_29177().toString(),
                pos.method_10263(),
                pos.method_10264(),
                pos.method_10260(),
                class_7923.field_41175.method_10221(client.field_1687.method_8320(pos).method_26204()).toString(),
                rows
        ));
    }
}
