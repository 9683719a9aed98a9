/*
 * Captures how an item stack differs from the plain stack of its item: as canonical JSON to store,
 * and as a digest of its identity components that names a custom variant. It can also rebuild a
 * stack from that JSON. capture compares a fixed set of identity and presentation components with
 * a fresh defaults stack, and encodes something only when an identity component differs. Results
 * are cached per item id and patch in a 128-entry least-recently-used map that is locked by
 * synchronizing on it. restore parses the stored JSON back into a patch, applies it to a new stack
 * of the named item, and returns null on any failure.
 */
package dev.nick.invsearch.storage;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_7923;
import net.minecraft.class_9326;
import net.minecraft.class_9331;

final class StoredItemData {
    /**
     * Length limit in characters, checked both when encoding and when restoring.
     */
    static final int MAX_SERIALIZED_LENGTH = 64 * 1024;
    /**
     * A difference in any of these marks the stack as custom, and only these go into the variant
     * digest.
     */
    private static final Set<String> IDENTITY = Set.of(
            "minecraft:item_name",
            "minecraft:custom_name",
            "minecraft:item_model",
            "minecraft:custom_model_data",
            "minecraft:custom_data",
            "minecraft:lore"
    );
    /**
     * Saved only together with an identity difference: a stack whose only difference is damage
     * yields EMPTY.
     */
    private static final Set<String> PRESENTATION = Set.of(
            "minecraft:dyed_color",
            "minecraft:rarity",
            "minecraft:enchantment_glint_override",
            "minecraft:damage",
            "minecraft:tooltip_style"
    );
    private static final List<String> SAVED_COMPONENTS = Stream.concat(
            IDENTITY.stream(),
            PRESENTATION.stream()
    ).toList();
    /**
     * Returned for a null or empty stack, an empty patch, no identity difference, or an encoding
     * failure; it is cached like any other result.
     */
    private static final Data EMPTY = new Data("", "");
    /**
     * Access-ordered (third argument true), so get moves an entry to the end, and putting a 129th
     * entry evicts the least recently used one.
     */
    private static final Map<CacheKey, Data> CACHE = new LinkedHashMap<>(128, 0.75f, true) {
        @Override
        protected boolean removeEldestEntry(Map.Entry<CacheKey, Data> entry) {
            return size() > 128;
        }
    };

    private StoredItemData() {
    }

    static String encode(class_1799 stack) {
        return capture(stack).components();
    }

    static String customVariant(class_1799 stack) {
        return capture(stack).variant();
    }

    private static Data capture(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return EMPTY;
        }
        class_9326 patch = stack.method_57380();
        if (patch.method_57848()) {
            return EMPTY;
        }
        CacheKey cacheKey = new CacheKey(class_7923.field_41178.method_10221(stack.method_7909()).toString(), patch);
        // The lock is not held while the result is computed, so two threads can compute the same
        // key; the later put overwrites the earlier one.
        synchronized (CACHE) {
            Data cached = CACHE.get(cacheKey);
            if (cached != null) {
                return cached;
            }
        }
        Data result = EMPTY;
        try {
            class_9326.class_9327 selected = class_9326.method_57841();
            class_1799 defaults = new class_1799(stack.method_7909());
            boolean custom = false;
            // Keep only saved components that differ from the item's defaults.
            for (String id : SAVED_COMPONENTS) {
                // Components are looked up by id, and ids with no registered entry are skipped.
                @SuppressWarnings("unchecked")
                class_9331<Object> type = (class_9331<Object>) class_7923.field_49658
                        .method_10223(class_2960.method_60654(id));
                if (type == null) {
                    continue;
                }
                Object value = stack.method_57824(type);
                // A component set explicitly to its default value counts as no difference.
                if (Objects.equals(value, defaults.method_57824(type))) {
                    continue;
                }
                boolean identity = IDENTITY.contains(id);
                custom |= identity;
                // A null value where the defaults stack has one is recorded as a removal.
                if (value != null) {
                    set(selected, type, value);
                } else {
                    selected.method_57853(type);
                }
            }
            if (custom) {
                Optional<JsonElement> encoded = class_9326.field_49589.encodeStart(
                        JsonOps.INSTANCE,
                        selected.method_57852()
                ).result();
                // If encoding fails or does not give a JSON object, the result stays EMPTY.
                if (encoded.isPresent() && encoded.get().isJsonObject()) {
                    JsonObject data = encoded.get().getAsJsonObject();
                    JsonObject identity = new JsonObject();
                    // Identity keys keep their encoded form, with any "!", so removing an identity
                    // component also changes the digest.
                    for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
                        // Removed components are encoded with a leading "!".
                        String id = entry.getKey().startsWith("!") ? entry.getKey().substring(1) : entry.getKey();
                        if (IDENTITY.contains(id)) {
                            identity.add(entry.getKey(), entry.getValue());
                        }
                    }
                    // The whole patch is preferred, and the selected components are the fallback
                    // if it fails to encode or is too long. If even those exceed the limit, the
                    // stored string is empty but the variant digest is kept.
                    JsonElement complete = class_9326.field_49589.encodeStart(JsonOps.INSTANCE, patch)
                            .result().orElse(data);
                    String serialized = StoredItemDataFormat.canonical(complete);
                    if (serialized.length() > MAX_SERIALIZED_LENGTH) {
                        serialized = StoredItemDataFormat.canonical(data);
                    }
                    result = new Data(
                            serialized.length() <= MAX_SERIALIZED_LENGTH ? serialized : "",
                            StoredItemDataFormat.digest(identity)
                    );
                }
            }
        } catch (RuntimeException ignored) {
            result = EMPTY;
        }
        synchronized (CACHE) {
            CACHE.put(cacheKey, result);
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    private static void set(class_9326.class_9327 builder, class_9331<?> type, Object value) {
        builder.method_57854((class_9331<Object>) type, value);
    }

    static class_1799 restore(String itemId, String serialized) {
        // Rejects the same oversized strings that capture refuses to store.
        if (serialized == null || serialized.isBlank() || serialized.length() > MAX_SERIALIZED_LENGTH) {
            return null;
        }
        try {
            class_2960 id = class_2960.method_12829(itemId);
            if (id == null || !class_7923.field_41178.method_10250(id)) {
                return null;
            }
            JsonElement json = JsonParser.parseString(serialized);
            if (!json.isJsonObject()) {
                return null;
            }
            // The return value is unused; any RuntimeException it throws makes restore return
            // null.
            StoredItemDataFormat.canonical(json);
            Optional<class_9326> patch = class_9326.field_49589.parse(JsonOps.INSTANCE, json).result();
            if (patch.isEmpty()) {
                return null;
            }
            class_1799 stack = new class_1799(class_7923.field_41178.method_10223(id));
            // Guards against items whose new stack is already empty.
            if (stack.method_7960()) {
                return null;
            }
            stack.method_57366(patch.get());
            return stack;
        } catch (RuntimeException ignored) {
            return null;
        }
    }

    private record Data(String components, String variant) {
    }

    /**
     * Record equality relies on itemId and on the patch's own equals and hashCode.
     */
    private record CacheKey(String itemId, class_9326 patch) {
    }
}
