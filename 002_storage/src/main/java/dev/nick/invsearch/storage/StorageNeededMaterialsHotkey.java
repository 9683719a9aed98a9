/*
 * Toggles the needed-materials chest highlight. If it is already enabled, a press clears it at
 * once by setting an empty item id list. Otherwise it fetches the StrutrAape remaining-materials
 * snapshot with supplyAsync. Through minecraft.execute it passes the rows to the repository and
 * reports how many materials and matching chests are in the map that the repository returns.
 */
package dev.nick.invsearch.storage;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_310;

final class StorageNeededMaterialsHotkey {
    /**
     * Stops overlapping fetches; the callback clears it before any check that might return early.
     */
    private static boolean requestInFlight;

    private StorageNeededMaterialsHotkey() {
    }

    static void toggle(class_310 minecraft) {
        StorageRepository repository = StorageIndexerMod.repository();
        if (minecraft == null || minecraft.field_1724 == null || repository == null) {
            send(minecraft, class_2561.method_43470("[InvSearch] Storage index is not ready yet.")
                    .method_27692(class_124.field_1054));
            return;
        }

        // Clearing works even without StrutrAape, because the install check comes after it.
        if (repository.activeHighlightMaterialsEnabled()) {
            repository.setActiveHighlightItemIds(List.of());
            send(minecraft, class_2561.method_43470("[InvSearch] Cleared needed materials highlight.")
                    .method_27692(class_124.field_1075));
            return;
        }

        if (!StorageIndexerMod.strutrAapeInstalled()) {
            return;
        }
        if (requestInFlight) {
            return;
        }
        requestInFlight = true;
        CompletableFuture.supplyAsync(StrutrAapeMaterialsClient::remainingMaterialsSnapshot)
                .whenComplete((snapshot, error) -> minecraft.execute(() -> {
                    requestInFlight = false;
                    StorageRepository currentRepository = StorageIndexerMod.repository();
                    if (currentRepository == null) {
                        return;
                    }
                    // Failures end quietly here, with no chat message.
                    if (error != null || snapshot == null || !snapshot.available()) {
                        return;
                    }
                    // The returned map is read loosely: itemIds must be a List, with non-String
                    // entries dropped, and matchingChests a Number; anything else reads as an
                    // empty list or 0.
                    Map<String, Object> result = currentRepository.setActiveHighlightMaterials(snapshot.rows());
                    List<String> itemIds = listValue(result.get("itemIds"));
                    int matchingChests = number(result.get("matchingChests"));
                    if (itemIds.isEmpty()) {
                        send(minecraft, class_2561.method_43470("[InvSearch] Needed materials highlight is on. No materials are missing right now.")
                                .method_27692(class_124.field_1075));
                        return;
                    }
                    // Words are pluralized by count: 1 material in 3 chests reads "Highlighting
                    // chests with 1 needed material. 3 matching chests.", and the second sentence
                    // has its own formatting.
                    send(minecraft, class_2561.method_43470("[InvSearch] Highlighting chests with "
                                    + itemIds.size() + " needed material" + (itemIds.size() == 1 ? "" : "s") + ". ")
                            .method_27692(class_124.field_1060)
                            .method_10852(class_2561
                                    .method_43470(matchingChests + " matching chest" + (matchingChests == 1 ? "" : "s") + ".")
                                    .method_27692(class_124.field_1080)));
                }));
    }

    private static void send(class_310 minecraft, class_2561 message) {
        ClientUi.sendSystemMessage(minecraft, message);
    }

    private static int number(Object value) {
        // intValue truncates, so 2.9 becomes 2.
        return value instanceof Number number ? number.intValue() : 0;
    }

    private static List<String> listValue(Object value) {
        if (value instanceof List<?> values) {
            return values.stream().filter(String.class::isInstance).map(String.class::cast).toList();
        }
        return List.of();
    }
}
