/*
 * Keeps the repository's active highlight materials in step with the StrutrAapeMaterialsClient
 * snapshot while that highlight is enabled; tick is meant to run repeatedly. Static fields
 * remember the current player, level and world key, and all request state resets when any of them
 * changes. At most one snapshot request is pending at a time, and requests start at least
 * REFRESH_INTERVAL_MS apart. Each snapshot is fetched with supplyAsync and handled through
 * minecraft.execute, where a generation check drops results from superseded requests. A signature
 * of the last applied rows skips reapplying unchanged materials.
 */
package dev.nick.invsearch.storage;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CompletableFuture;

import net.minecraft.class_310;

final class StorageMaterialHighlightRefresher {
    /**
     * Minimum gap between starts of two requests: one started at 10000 ms blocks the next until
     * 12000 ms.
     */
    private static final long REFRESH_INTERVAL_MS = 2000;

    /**
     * Cleared only by a callback whose generation is still current, or by a session reset; a
     * superseded callback leaves it alone.
     */
    private static boolean requestInFlight;
    private static long nextRefreshMillis;
    /**
     * Null forces the next successful snapshot to be applied even if its rows match the previous
     * ones.
     */
    private static String lastAppliedSignature;
    /**
     * Player and level are compared by reference with !=, not with equals.
     */
    private static Object sessionPlayer;
    private static Object sessionLevel;
    private static String sessionWorldKey;
    /**
     * Raised both on a session reset and when each request starts, so only the latest request of
     * the current session may apply its result.
     */
    private static long requestGeneration;

    private StorageMaterialHighlightRefresher() {
    }

    static void tick(class_310 minecraft) {
        StorageRepository repository = StorageIndexerMod.repository();
        StorageChestScanner.WorldScope world = StorageChestScanner.worldScope(minecraft);
        Object player = minecraft == null ? null : minecraft.field_1724;
        Object level = minecraft == null ? null : minecraft.field_1687;
        String worldKey = world == null ? null : world.key();
        // A new player, level or world invalidates any pending request and the applied highlight.
        if (sessionPlayer != player || sessionLevel != level || !Objects.equals(sessionWorldKey, worldKey)) {
            sessionPlayer = player;
            sessionLevel = level;
            sessionWorldKey = worldKey;
            requestGeneration++;
            requestInFlight = false;
            nextRefreshMillis = 0;
            lastAppliedSignature = null;
        }
        if (world == null || repository == null) {
            return;
        }
        // Forgetting the signature makes the first refresh after re-enabling apply its rows even
        // if they are unchanged.
        if (!repository.activeHighlightMaterialsEnabled()) {
            lastAppliedSignature = null;
            return;
        }

        long now = System.currentTimeMillis();
        if (requestInFlight || now < nextRefreshMillis) {
            return;
        }
        requestInFlight = true;
        // The callback captures this value and compares it with requestGeneration when it runs.
        long request = ++requestGeneration;
        nextRefreshMillis = now + REFRESH_INTERVAL_MS;
        CompletableFuture.supplyAsync(StrutrAapeMaterialsClient::remainingMaterialsSnapshot)
                .whenComplete((snapshot, error) -> minecraft.execute(() -> {
                    // Ignore results from requests that were superseded.
                    if (request != requestGeneration) {
                        return;
                    }
                    requestInFlight = false;
                    // The callback may run before the next tick's session check, so player, level
                    // and world key are compared again with the values captured when the request
                    // started.
                    StorageChestScanner.WorldScope currentWorld = StorageChestScanner.worldScope(minecraft);
                    if (minecraft.field_1724 != player || minecraft.field_1687 != level
                            || currentWorld == null || !Objects.equals(worldKey, currentWorld.key())) {
                        return;
                    }
                    StorageRepository currentRepository = StorageIndexerMod.repository();
                    if (currentRepository == null || !currentRepository.activeHighlightMaterialsEnabled()) {
                        return;
                    }
                    // requestInFlight is already cleared, so a failed snapshot is retried once the
                    // interval has passed.
                    if (error != null || snapshot == null || !snapshot.available()) {
                        return;
                    }
                    // Rows with a count of zero or less are dropped before both the signature and
                    // the repository update.
                    List<StrutrAapeMaterialsClient.MaterialRow> rows = snapshot.rows().stream()
                            .filter(row -> row.count() > 0)
                            .toList();
                    String signature = signature(rows);
                    if (signature.equals(lastAppliedSignature)) {
                        return;
                    }
                    currentRepository.setActiveHighlightMaterials(rows);
                    lastAppliedSignature = signature;
                }));
    }

    /**
     * Key that ignores row order: each row becomes id:count, using itemId or blockId when itemId
     * is blank; the strings are sorted and joined, so rows stone 3 and dirt 5 give
     * "|dirt:5|stone:3".
     */
    private static String signature(List<StrutrAapeMaterialsClient.MaterialRow> rows) {
        return rows.stream()
                .map(row -> (row.itemId().isBlank() ? row.blockId() : row.itemId()) + ":" + row.count())
                .sorted()
                .reduce("", (left, right) -> left + "|" + right);
    }
}
