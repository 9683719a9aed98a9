/*
 * Caches which chests of one world hold a highlighted item id. It reuses the last MatchSet until
 * the repository, its revision, the highlighted ids or the world key change. The static fields are
 * shared by all callers, so matches is synchronized.
 */
package dev.nick.invsearch.storage;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

final class StorageHighlightCache {
    private static List<Object> cachedKey;
    private static MatchSet cached;

    private StorageHighlightCache() {
    }

    /** exact: a highlighted id as a plain stack; related: only as custom variants. */
    record MatchSet(List<StorageRepository.ChestRecord> exact, List<StorageRepository.ChestRecord> related) {
    }

    static synchronized MatchSet matches(StorageRepository repository, String worldKey) {
        Set<String> ids = repository.activeHighlightItemIds();
        List<Object> key = List.of(repository, repository.revision(), ids, worldKey);
        // Any recordChest or removeChest that changes contents bumps revision and forces a rebuild
        // here.
        if (!key.equals(cachedKey)) {
            List<StorageRepository.ChestRecord> exact = new ArrayList<>();
            List<StorageRepository.ChestRecord> related = new ArrayList<>();
            for (StorageRepository.ChestRecord chest : repository.chests()) {
                if (!chest.world_key.equals(worldKey)) {
                    continue;
                }
                // A chest goes to exact when any row holds a highlighted id with a blank variant,
                // and otherwise to related when only custom variants match, so it never lands in
                // both lists; dimension is not checked.
                if (chest.rows.stream().anyMatch(row -> ids.contains(row.itemId()) && row.customVariant().isBlank())) {
                    exact.add(chest);
                } else if (chest.rows.stream().anyMatch(row -> ids.contains(row.itemId()))) {
                    related.add(chest);
                }
            }
            cached = new MatchSet(exact, related);
            cachedKey = key;
        }
        return cached;
    }
}
