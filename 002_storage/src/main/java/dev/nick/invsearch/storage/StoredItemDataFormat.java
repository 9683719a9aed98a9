/*
 * Builds a canonical compact JSON string, with object keys sorted at every depth and array order
 * kept, and hashes it with SHA-256 into lowercase hex. Objects that differ only in key order
 * therefore give the same digest.
 */
package dev.nick.invsearch.storage;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HexFormat;

final class StoredItemDataFormat {
    private StoredItemDataFormat() {
    }

    /** Compact JSON with the keys of every object sorted. */
    static String canonical(JsonElement json) {
        return sorted(json).toString();
    }

    private static JsonElement sorted(JsonElement json) {
        if (json.isJsonObject()) {
            JsonObject sorted = new JsonObject();
            // For example, {"b":1,"a":{"d":2,"c":3}} becomes {"a":{"c":3,"d":2},"b":1}.
            json.getAsJsonObject().keySet().stream().sorted()
                    .forEach(key -> sorted.add(key, sorted(json.getAsJsonObject().get(key))));
            return sorted;
        }
        if (json.isJsonArray()) {
            JsonArray sorted = new JsonArray();
            json.getAsJsonArray().forEach(element -> sorted.add(sorted(element)));
            return sorted;
        }
        return json;
    }

    static String digest(JsonElement json) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest(canonical(json).getBytes(StandardCharsets.UTF_8));
            return HexFormat.of().formatHex(hash);
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected to be reached.
            throw new IllegalStateException(e);
        }
    }
}
