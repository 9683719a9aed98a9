/*
 * Handles the auto-craft hotkey: after the StrutrAape install check and a player check, it fetches
 * the remaining-materials snapshot with supplyAsync and handles it through minecraft.execute. A
 * static flag ignores repeat presses while a request is pending. missingAfterInventory subtracts
 * what the player carries to decide whether anything is still missing. If nothing is, the user is
 * told so. Otherwise NeededAutoCrafter.craftNow gets the full, unreduced snapshot rows and its
 * result is sent to chat.
 */
package dev.nick.invsearch.storage;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;

final class StorageNeededAutoCraftHotkey {
    /**
     * Set before the async request starts and cleared first in its callback, on failure as well as
     * success.
     */
    private static boolean requestInFlight;

    private StorageNeededAutoCraftHotkey() {
    }

    static void craft(class_310 minecraft) {
        // Without StrutrAape the key does nothing and sends no message.
        if (!StorageIndexerMod.strutrAapeInstalled()) {
            return;
        }
        if (minecraft == null || minecraft.field_1724 == null) {
            send(minecraft, class_2561.method_43470("[InvSearch] Join a world before auto crafting.")
                    .method_27692(class_124.field_1054));
            return;
        }
        if (requestInFlight) {
            return;
        }
        requestInFlight = true;
        send(minecraft, class_2561.method_43470("[InvSearch] Checking StrutrAape needed materials...")
                .method_27692(class_124.field_1080));
        CompletableFuture.supplyAsync(StrutrAapeMaterialsClient::remainingMaterialsSnapshot)
                .whenComplete((snapshot, error) -> minecraft.execute(() -> {
                    requestInFlight = false;
                    if (error != null || snapshot == null || !snapshot.available()) {
                        // If snapshot is null, or its error text is blank, the reason is
                        // "Unavailable"; otherwise the snapshot's own error text is shown, even
                        // when an exception was also reported.
                        String reason = snapshot == null || snapshot.error().isBlank()
                                ? "Unavailable"
                                : snapshot.error();
                        send(minecraft, class_2561.method_43470("[InvSearch] Could not read StrutrAape needed materials: "
                                + reason).method_27692(class_124.field_1054));
                        return;
                    }
                    // The reduced list is only tested for emptiness here.
                    if (missingAfterInventory(minecraft, snapshot.rows()).isEmpty()) {
                        send(minecraft, class_2561.method_43470("[InvSearch] No needed materials are missing right now.")
                                .method_27692(class_124.field_1075));
                        return;
                    }
                    NeededAutoCrafter.AutoCraftResult result = NeededAutoCrafter.craftNow(snapshot.rows());
                    NeededAutoCrafter.sendChat(result);
                }));
    }

    /**
     * Works on a copy of the inventory counts, so carried items used up by one row are not counted
     * again for a later row with the same id. Example: rows needing 5 and 4 of one id while
     * carrying 7: the first is fully covered and leaves 2, the second is covered by 2 and is
     * missing 2.
     */
    private static List<StrutrAapeMaterialsClient.MaterialRow> missingAfterInventory(
            class_310 minecraft,
            List<StrutrAapeMaterialsClient.MaterialRow> rows
    ) {
        Map<String, Integer> carriedCounts = new HashMap<>(PlayerInventoryMaterials.counts(minecraft));
        List<StrutrAapeMaterialsClient.MaterialRow> missingRows = new ArrayList<>();
        for (StrutrAapeMaterialsClient.MaterialRow row : rows) {
            String itemId = materialItemId(row);
            int count = Math.max(0, row.count());
            // Rows with a blank id or a count of zero or less are never reported as missing.
            if (itemId.isBlank() || count <= 0) {
                continue;
            }
            // Items already carried cover part of the need; only the remainder is missing.
            int carried = Math.max(0, carriedCounts.getOrDefault(itemId, 0));
            int covered = Math.min(count, carried);
            if (covered > 0) {
                carriedCounts.put(itemId, carried - covered);
            }
            int missing = count - covered;
            if (missing > 0) {
                missingRows.add(materialWithCount(row, missing));
            }
        }
        // Largest shortfall first.
        missingRows.sort(Comparator.comparingInt(StrutrAapeMaterialsClient.MaterialRow::count).reversed());
        return missingRows;
    }

    /**
     * Rebuilds a row with a new count and recomputes the last two values as full stacks and
     * leftover. maxStackSize is raised to at least 1 so the division cannot be by zero: count 70
     * with stack size 64 gives 1 and 6.
     */
    private static StrutrAapeMaterialsClient.MaterialRow materialWithCount(
            StrutrAapeMaterialsClient.MaterialRow row,
            int count
    ) {
        int maxStackSize = Math.max(1, row.maxStackSize());
        return new StrutrAapeMaterialsClient.MaterialRow(
                row.blockId(),
                row.itemId(),
                count,
                maxStackSize,
                count / maxStackSize,
                count % maxStackSize
        );
    }

    /**
     * The same itemId-then-blockId fallback keys the refresher's signature.
     */
    static String materialItemId(StrutrAapeMaterialsClient.MaterialRow row) {
        return row.itemId().isBlank() ? row.blockId() : row.itemId();
    }

    private static void send(class_310 minecraft, class_2561 message) {
        ClientUi.sendSystemMessage(minecraft, message);
    }
}
