/*
 * Totals item counts by lowercase registry id across the player's inventory, the stack held on the
 * open menu's cursor and the contents of any shulker boxes among them. counts first walks the open
 * menu's slots that are backed by the player inventory and records each inventory index it
 * counted. It then counts only the remaining indexes directly, so each index contributes once.
 * Nested contents are expanded recursively through addStack and multiplied by the count of the
 * holding stack.
 */
package dev.nick.invsearch.storage;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1735;
import net.minecraft.class_1747;
import net.minecraft.class_1799;
import net.minecraft.class_2371;
import net.minecraft.class_2480;
import net.minecraft.class_310;
import net.minecraft.class_7923;
import net.minecraft.class_9288;
import net.minecraft.class_9334;

final class PlayerInventoryMaterials {
    private PlayerInventoryMaterials() {
    }

    static Map<String, Integer> counts(class_310 client) {
        Map<String, Integer> counts = new HashMap<>();
        // With no client or player, an empty map is returned rather than null.
        if (client == null || client.field_1724 == null) {
            return counts;
        }

        class_1661 inventory = client.field_1724.method_31548();
        Set<Integer> countedInventorySlots = addOpenMenuInventoryStacks(
                counts,
                client.field_1724.field_7512,
                inventory
        );

        for (int slot = 0; slot < inventory.method_5439(); slot++) {
            if (!countedInventorySlots.contains(slot)) {
                addStack(counts, inventory.method_5438(slot), 1);
            }
        }

        // The cursor stack sits outside the inventory slots, so it is added separately.
        class_1703 menu = client.field_1724.field_7512;
        if (menu != null) {
            addStack(counts, menu.method_34255(), 1);
        }

        return counts;
    }

    private static Set<Integer> addOpenMenuInventoryStacks(Map<String, Integer> counts,
                                                           class_1703 menu,
                                                           class_1661 inventory) {
        Set<Integer> countedSlots = new HashSet<>();
        if (menu == null || inventory == null) {
            return countedSlots;
        }
        // Slots backed by any other container are skipped through an identity comparison.
        for (class_1735 slot : menu.field_7761) {
            if (slot.field_7871 != inventory) {
                continue;
            }

            int inventorySlot = slot.method_34266();
            // Indexes outside the inventory range are ignored, and a failed add means an earlier
            // slot already counted that index.
            if (inventorySlot < 0 || inventorySlot >= inventory.method_5439() || !countedSlots.add(inventorySlot)) {
                continue;
            }
            addStack(counts, slot.method_7677(), 1);
        }
        return countedSlots;
    }

    private static void addStack(Map<String, Integer> counts, class_1799 stack, int multiplier) {
        if (stack == null || stack.method_7960()) {
            return;
        }
        // A multiplier below one is treated as one. Example: a stack of 2 shulker boxes, each
        // holding 64 of one item, adds 2 under the box id and 128 under the item.
        int count = stack.method_7947() * Math.max(1, multiplier);
        counts.merge(itemId(stack), count, Integer::sum);
        addNestedShulkerStacks(counts, stack, count);
    }

    private static void addNestedShulkerStacks(Map<String, Integer> counts, class_1799 shulkerStack, int parentCount) {
        if (!(shulkerStack.method_7909() instanceof class_1747 blockItem) ||
                !(blockItem.method_7711() instanceof class_2480)) {
            return;
        }

        class_9288 contents = shulkerStack.method_57824(class_9334.field_49622);
        if (contents == null) {
            return;
        }

        // Contents are copied into a fixed 27-entry list prefilled with empty stacks, and addStack
        // skips the empty entries.
        class_2371<class_1799> stacks = class_2371.method_10213(27, class_1799.field_8037);
        contents.method_57492(stacks);
        for (class_1799 stack : stacks) {
            addStack(counts, stack, parentCount);
        }
    }

    private static String itemId(class_1799 stack) {
        return class_7923.field_41178.method_10221(stack.method_7909()).toString().toLowerCase(java.util.Locale.ROOT);
    }
}
