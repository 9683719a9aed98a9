/*
 * Holds the in-memory chest index, keyed by world, dimension and position, plus the highlight
 * state that the hotkeys and renderer share: highlighted item ids with needed counts, the
 * materials and auto-pull flags, and one located chest. A revision counter rises whenever stored
 * contents change, and StorageHighlightCache uses it to decide when to rebuild. Settings are read
 * from invsearch.json in the config directory and re-read only when the file's modification time
 * changes.
 */
package dev.nick.invsearch.storage;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import net.fabricmc.loader.api.FabricLoader;

/**
 * The index, in memory. Style and colors such as "containerColor": "#33CC66" come from invsearch.json.
 */
final class StorageRepository {
    /**
     * Insertion-ordered, so chests() lists chests in the order they were first recorded; recording
     * a key again keeps its place.
     */
    private final Map<String, ChestRecord> chests = new LinkedHashMap<>();
    /**
     * Maps each item id to its needed count; ids set through setActiveHighlightItemIds get a count
     * of 0.
     */
    private final Map<String, Integer> highlighted = new LinkedHashMap<>();
    private boolean materialsHighlight;
    private boolean autoPullHighlighted;
    private LocatedChestTarget locatedChest;
    private long revision;
    private JsonObject settings;
    /**
     * Null until the first successful read, so the first settings() call always parses the file.
     */
    private FileTime settingsModified;

    static final class ChestRecord {
        final String world_key;
        final String dimension;
        final int x;
        final int y;
        final int z;
        final String container_type;
        final List<InventoryRow> rows;

        ChestRecord(String world_key, String dimension, int x, int y, int z, String container_type, List<InventoryRow> rows) {
            this.world_key = world_key;
            this.dimension = dimension;
            this.x = x;
            this.y = y;
            this.z = z;
            this.container_type = container_type;
            // Copies the rows, so a later change to the caller's list does not alter the stored
            // record.
            this.rows = List.copyOf(rows);
        }
    }

    record InventoryRow(String itemId, String customVariant, int count) {
    }

    record LocatedChestTarget(String world_key, String dimension, int x, int y, int z) {
    }

    /**
     * For example "singleplayer:world 1|minecraft:overworld|1,64,1"; two records at the same spot
     * in the same world and dimension replace each other.
     */
    private static String key(String worldKey, String dimension, int x, int y, int z) {
        return worldKey + "|" + dimension + "|" + x + "," + y + "," + z;
    }

    void recordChest(ChestRecord chest) {
        ChestRecord old = chests.put(key(chest.world_key, chest.dimension, chest.x, chest.y, chest.z), chest);
        // Recording the same rows and container type again leaves revision unchanged, so the
        // scanner writing one chest every tick does not force a cache rebuild.
        if (old == null || !old.rows.equals(chest.rows) || !Objects.equals(old.container_type, chest.container_type)) {
            revision++;
        }
    }

    void removeChest(String worldKey, String dimension, int x, int y, int z) {
        if (chests.remove(key(worldKey, dimension, x, y, z)) != null) {
            revision++;
        }
    }

    List<ChestRecord> chests() {
        return List.copyOf(chests.values());
    }

    long revision() {
        return revision;
    }

    Set<String> activeHighlightItemIds() {
        return Set.copyOf(highlighted.keySet());
    }

    void setActiveHighlightItemIds(List<String> itemIds) {
        highlighted.clear();
        itemIds.forEach(id -> highlighted.put(id, 0));
        materialsHighlight = false;
    }

    /**
     * Rows with a count of 0 or less are dropped, and rows that give the same id from
     * materialItemId are summed, so diamond rows of 6 and 8 give 14. matchingChests counts chests
     * in every world and dimension that hold any row of those ids, custom variants included.
     */
    Map<String, Object> setActiveHighlightMaterials(List<StrutrAapeMaterialsClient.MaterialRow> rows) {
        highlighted.clear();
        for (StrutrAapeMaterialsClient.MaterialRow row : rows) {
            if (row.count() > 0) {
                highlighted.merge(StorageNeededAutoCraftHotkey.materialItemId(row), row.count(), Integer::sum);
            }
        }
        materialsHighlight = true;
        long matchingChests = chests.values().stream()
                .filter(chest -> chest.rows.stream().anyMatch(row -> highlighted.containsKey(row.itemId())))
                .count();
        return Map.of("itemIds", List.copyOf(highlighted.keySet()), "matchingChests", (int) matchingChests);
    }

    boolean activeHighlightMaterialsEnabled() {
        return materialsHighlight;
    }

    LocatedChestTarget activeLocatedChest() {
        return locatedChest;
    }

    void setActiveLocatedChest(LocatedChestTarget locatedChest) {
        this.locatedChest = locatedChest;
    }

    boolean autoPullHighlightedEnabled() {
        return autoPullHighlighted;
    }

    boolean setAutoPullHighlightedEnabled(boolean enabled) {
        return autoPullHighlighted = enabled;
    }

    /**
     * Holds the same entries as highlighted; counts are 0 for ids that were set without materials.
     */
    Map<String, Integer> activeAutoPullTargets() {
        return Map.copyOf(highlighted);
    }

    StorageHighlightStyle highlightStyle() {
        JsonObject settings = settings();
        return settings.has("highlightStyle") && settings.get("highlightStyle").getAsString().equalsIgnoreCase("custom")
                ? StorageHighlightStyle.CUSTOM
                : StorageHighlightStyle.DEFAULT;
    }

    int customHighlightColor(StorageHighlightColor color) {
        String key = color.name().toLowerCase(Locale.ROOT) + "Color";
        JsonObject settings = settings();
        // The value must be '#' followed by hex digits. For "#33CC66", the '#' is dropped, the
        // rest parses to 0x33CC66, and ORing in full alpha gives 0xFF33CC66.
        return settings.has(key) ? 0xFF000000 | Integer.parseInt(settings.get(key).getAsString().substring(1), 16) : color.defaultColor;
    }

    private JsonObject settings() {
        Path file = FabricLoader.getInstance().getConfigDir().resolve("invsearch.json");
        try {
            FileTime modified = Files.getLastModifiedTime(file);
            if (!modified.equals(settingsModified)) {
                settings = JsonParser.parseString(Files.readString(file)).getAsJsonObject();
                settingsModified = modified;
            }
        } catch (IOException | RuntimeException e) {
            // Any read or parse failure, including a missing file or JSON that is not an object,
            // empties settings so defaults apply. settingsModified stays as it was, so the next
            // call tries again.
            settings = new JsonObject();
        }
        return settings;
    }
}
